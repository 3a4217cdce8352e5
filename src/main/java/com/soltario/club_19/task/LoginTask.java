/*
 * Sends a mobile number and password to HttpService.login, then hands the outcome to
 * resultCallBack: true with the response data, or false with the error message.
 */
package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

public class LoginTask extends HttpAsyncTask<String> {
	public LoginTask(Context context) {
		super(context);
	}

	/**
	 * params[0] is the mobile and params[1] the password; fewer than two params throws
	 * ArrayIndexOutOfBoundsException.
	 */
	@Override
	public HttpResult doWorkBackground(String... params) {
		String mobile = params[0];
		String password = params[1];

		return HttpService.login(mobile, password);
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
