/*
 * Calls HttpService.message_details for one message, reporting to the callback true with the data,
 * or false with the error message.
 */
package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

/** 
 * 系统消息详情
 **/
public class SystemMessageDetailsTask extends HttpAsyncTask<String> {

	public SystemMessageDetailsTask(Context context) {
		super(context);
	}

	/**
	 * Expects the token then the message id; fewer than two params throws
	 * ArrayIndexOutOfBoundsException.
	 */
	@Override
	public HttpResult doWorkBackground(String... params) {
		String access_token = params[0];
		String id = params[1];
		return HttpService.message_details(access_token, id);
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
