/*
 * Wraps HttpService.joinTou in an HttpAsyncTask: doWorkBackground makes the request, and the post
 * hooks report to resultCallBack as true with the response data or false with the error message.
 */
package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

public class JoinTouPiaoTask extends HttpAsyncTask<String> {
	public JoinTouPiaoTask(Context context) {
		super(context);
	}

	/**
	 * Needs at least four params in the order access_token, id, option, share; fewer throws
	 * ArrayIndexOutOfBoundsException, and extras are ignored.
	 */
	@Override
	public HttpResult doWorkBackground(String... params) {
		String access_token = params[0];
		String id = params[1];
		String option = params[2];
		String share = params[3];

		return HttpService.joinTou(access_token, id, option, share);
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
