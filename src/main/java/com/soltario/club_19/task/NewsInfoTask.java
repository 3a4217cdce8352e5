/*
 * Queries HttpService.news with four filter strings (is_system, today, search, page) and passes
 * the data or error message to resultCallBack.
 */
package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

public class NewsInfoTask extends HttpAsyncTask<String> {
	public NewsInfoTask(Context context) {
		super(context);
	}

	/**
	 * Every index from 0 to 4 is read, so a caller must supply all five strings even when a filter
	 * is not wanted.
	 */
	@Override
	public HttpResult doWorkBackground(String... params) {
		String access_token = params[0];
		String is_system = params[1];
		String today = params[2];
		String search = params[3];
		String page = params[4];
		return HttpService.news(access_token, is_system, today, search, page);
	}

	@Override
	public void onPostSuccessExecute(HttpResult result) {
		String data = result.getData();
		resultCallBack.onResult(true, data);
	}

	@Override
	public void onPostFailExecute(HttpResult result) {
		resultCallBack.onResult(false, result.getErrorMessage());
	}
}
