/*
 * Sends access_token, id and type to HttpService.pinBi and reports the result to resultCallBack.
 */
package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

public class PinBiTask extends HttpAsyncTask<String> {
	public PinBiTask(Context context) {
		super(context);
	}

	/**
	 * Three params are required in that order; fewer throws ArrayIndexOutOfBoundsException.
	 */
	@Override
	public HttpResult doWorkBackground(String... params) {
		String access_token = params[0];
		String id = params[1];
		String type = params[2];

		return HttpService.pinBi(access_token,id,type);
	}
	
	/**
	 * Success passes true and the response data.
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
