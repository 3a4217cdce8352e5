/*
 * Registers with mobile, invite_code, captcha and password via HttpService.reg, without any access
 * token, and reports the outcome to resultCallBack.
 */
package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

public class RegisterTask extends HttpAsyncTask<String> {
	public RegisterTask(Context context) {
		super(context);
	}

	/**
	 * Four params in that order, forwarded unchanged; an empty invite_code string is passed on
	 * like any other value.
	 */
	@Override
	public HttpResult doWorkBackground(String... params) {
		String mobile = params[0];
		String invite_code = params[1];
		String captcha = params[2];
		String password = params[3];
		return HttpService.reg(mobile,invite_code,captcha,password);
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
