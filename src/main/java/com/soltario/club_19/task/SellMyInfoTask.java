/*
 * Calls HttpService.sell_my with a token and a type, then reports to the callback true with the
 * response data, or false with the error message.
 */
package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

public class SellMyInfoTask extends HttpAsyncTask<String> {

	public SellMyInfoTask(Context context) {
		super(context);
	}

	/**
	 * Reads the token from params[0] and the type from params[1]; fewer than two throws
	 * ArrayIndexOutOfBoundsException.
	 */
	@Override
	public HttpResult doWorkBackground(String... params) {
		String access_token = params[0];
		String type = params[1];
		return HttpService.sell_my(access_token, type);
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
