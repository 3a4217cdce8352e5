/*
 * Saves card fields (company name, position, business and about-me text) via
 * HttpService.nameCard_save and reports the outcome to resultCallBack.
 */
package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

public class MineNameCardSaveTask extends HttpAsyncTask<String> {
	public MineNameCardSaveTask(Context context) {
		super(context);
	}

	/**
	 * params 0 to 4 are access_token, company_name, position, business, about_me, passed on in the
	 * same order; fewer than five throws ArrayIndexOutOfBoundsException. An empty string is
	 * forwarded as is.
	 */
	@Override
	public HttpResult doWorkBackground(String... params) {
		String access_token = params[0];
		String company_name = params[1];
		String position = params[2];
		String business = params[3];
		String about_me = params[4];
		return HttpService.nameCard_save(access_token, company_name, position, business, about_me);
	}

	@Override
	public void onPostSuccessExecute(HttpResult result) {
		String data = result.getData();
		resultCallBack.onResult(true, data);
	}

	/**
	 * Failure passes false and the HttpResult's error message.
	 */
	@Override
	public void onPostFailExecute(HttpResult result) {
		resultCallBack.onResult(false, result.getErrorMessage());
	}
}
