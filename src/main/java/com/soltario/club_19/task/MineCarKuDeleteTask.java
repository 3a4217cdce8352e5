/*
 * Deletes one item by id through HttpService.garage_delete and reports the outcome to
 * resultCallBack.
 */
package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

public class MineCarKuDeleteTask extends HttpAsyncTask<String> {
	public MineCarKuDeleteTask(Context context) {
		super(context);
	}

	/**
	 * params are access_token then id; fewer than two throws ArrayIndexOutOfBoundsException, and
	 * extras are ignored.
	 */
	@Override
	public HttpResult doWorkBackground(String... params) {
		String access_token = params[0];
		String id = params[1];
		return HttpService.garage_delete(access_token,id);
	}
	
	/**
	 * On success the callback gets true and the raw data string from the HttpResult.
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
