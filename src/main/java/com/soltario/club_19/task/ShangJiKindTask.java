/*
 * Calls HttpService.getShangJiKind; the callback receives true and the response data, or false and
 * the error message.
 */
package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

//商机种类
public class ShangJiKindTask extends HttpAsyncTask<String> {

	public ShangJiKindTask(Context context) {
		super(context);
	}

	/**
	 * Params are ignored, so the request needs no caller input.
	 */
	@Override
	public HttpResult doWorkBackground(String... params) {
		return HttpService.getShangJiKind();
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
