/*
 * Calls HttpService.inquiry with just an access token and relays the returned data or error
 * message to resultCallBack.
 */
package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

public class MineBuyCarInfoTask extends HttpAsyncTask<String> {
	public MineBuyCarInfoTask(Context context) {
		super(context);
	}

	/**
	 * Needs one param; nothing besides the token is sent, so there is no paging or id argument
	 * here.
	 */
	@Override
	public HttpResult doWorkBackground(String... params) {
		String access_token = params[0];
		return HttpService.inquiry(access_token);
	}
	
	@Override
    public void onPostSuccessExecute(HttpResult result) {
        String data = result.getData();
        resultCallBack.onResult(true, data);
    }
    
    /**
     * Failure reports false with the error message, so the callback must check the flag before
     * treating the string as data.
     */
    @Override
    public void onPostFailExecute(HttpResult result) {
        resultCallBack.onResult(false, result.getErrorMessage());
    }
}
