/*
 * Calls HttpService.news_my with an access token and a type string and relays the outcome to
 * resultCallBack.
 */
package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

public class NewsMyInfoTask extends HttpAsyncTask<String> {
	public NewsMyInfoTask(Context context) {
		super(context);
	}

	/**
	 * No page param is read, so this request carries no paging argument.
	 */
	@Override
	public HttpResult doWorkBackground(String... params) {
		String access_token = params[0];
		String type = params[1];
		return HttpService.news_my(access_token, type);
	}

	/**
	 * Success passes true and the unparsed data.
	 */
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
