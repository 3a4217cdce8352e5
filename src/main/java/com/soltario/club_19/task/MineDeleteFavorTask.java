/*
 * Calls HttpService.favor_delete with an access token and a favor_ids string, then reports the
 * result to resultCallBack.
 */
package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

public class MineDeleteFavorTask extends HttpAsyncTask<String> {
	public MineDeleteFavorTask(Context context) {
		super(context);
	}

	/**
	 * favor_ids is one string forwarded unchanged; whatever format it holds is set by the caller
	 * and HttpService, since nothing here splits or checks it.
	 */
	@Override
	public HttpResult doWorkBackground(String... params) {
		String access_token = params[0];
		String favor_ids = params[1];
		return HttpService.favor_delete(access_token,favor_ids);
	}
	
	/**
	 * Success passes true and the response data straight through.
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
