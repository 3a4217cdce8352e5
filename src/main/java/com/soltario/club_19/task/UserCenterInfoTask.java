/*
 * Calls HttpService.user_center with only an access token; the callback gets true with the data,
 * or false with the error message.
 */
package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

public class UserCenterInfoTask extends HttpAsyncTask<String> {

	public UserCenterInfoTask(Context context) {
		super(context);
	}

	/**
	 * Only params[0] is read; an empty array throws ArrayIndexOutOfBoundsException.
	 */
	@Override
	public HttpResult doWorkBackground(String... params) {
		String access_token = params[0];
		return HttpService.user_center(access_token);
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
