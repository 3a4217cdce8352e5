/*
 * Fetches one entry by id through HttpService.inquiry_view and passes its data, or the error
 * message on failure, to resultCallBack.
 */
package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

public class MineBuyCarDetailsInfoTask extends HttpAsyncTask<String> {
	public MineBuyCarDetailsInfoTask(Context context) {
		super(context);
	}

	/**
	 * Same layout as the delete tasks: access_token then id, forwarded as strings without checks.
	 */
	@Override
	public HttpResult doWorkBackground(String... params) {
		String access_token = params[0];
		String id = params[1];
		return HttpService.inquiry_view(access_token,id);
	}
	
	/**
	 * The data string reaches the callback unparsed, so decoding it is left to the listener.
	 */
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
