/*
 * Forwards three strings to HttpService.shangJiCollect and reports to the callback true with the
 * response data, or false with the error message.
 */
package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

public class ShangJiCollectionTask extends HttpAsyncTask<String> {

	public ShangJiCollectionTask(Context context) {
		super(context);
	}

	/**
	 * The three params go over unnamed, in the order given; fewer than three throws
	 * ArrayIndexOutOfBoundsException.
	 */
	@Override
	public HttpResult doWorkBackground(String... params) {
		return HttpService.shangJiCollect(params[0],params[1],params[2]);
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
