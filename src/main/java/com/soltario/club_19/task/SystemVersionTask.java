/*
 * Calls HttpService.system_version and passes the callback true with the response data, or false
 * with the error message.
 */
package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

public class SystemVersionTask extends HttpAsyncTask<String> {

	public SystemVersionTask(Context context) {
		super(context);
	}

	/**
	 * No caller input is used; any params are ignored.
	 */
	@Override
	public HttpResult doWorkBackground(String... params) {
		return HttpService.system_version();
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
