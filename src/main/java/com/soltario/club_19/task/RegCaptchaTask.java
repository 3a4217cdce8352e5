/*
 * Sends a mobile number to HttpService.regCaptcha, with no access token, and reports the outcome
 * to resultCallBack.
 */
package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

public class RegCaptchaTask extends HttpAsyncTask<String> {
	public RegCaptchaTask(Context context) {
		super(context);
	}

	/**
	 * The mobile is forwarded exactly as given, with no format check here.
	 */
	@Override
	public HttpResult doWorkBackground(String... params) {
		String mobile = params[0];
		return HttpService.regCaptcha(mobile);
	}

	@Override
	public void onPostSuccessExecute(HttpResult result) {
		String data = result.getData();
		resultCallBack.onResult(true, data);
	}

	/**
	 * Failure passes false with the error message.
	 */
	@Override
	public void onPostFailExecute(HttpResult result) {
		resultCallBack.onResult(false, result.getErrorMessage());
	}
}
