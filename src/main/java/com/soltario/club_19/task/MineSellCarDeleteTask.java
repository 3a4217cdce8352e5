/*
 * Deletes one entry by id through HttpService.sell_delete and reports the outcome to
 * resultCallBack.
 */
package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

public class MineSellCarDeleteTask extends HttpAsyncTask<String> {
	public MineSellCarDeleteTask(Context context) {
		super(context);
	}

	/**
	 * params are access_token then id; fewer than two throws ArrayIndexOutOfBoundsException, and
	 * both are forwarded unchecked.
	 */
	@Override
	public HttpResult doWorkBackground(String... params) {
		String access_token = params[0];
		String id = params[1];
		return HttpService.sell_delete(access_token,id);
	}
	
	@Override
    public void onPostSuccessExecute(HttpResult result) {
        String data = result.getData();
        resultCallBack.onResult(true, data);
    }
    
    /**
     * Failure passes false with the error message.
     */
    @Override
    public void onPostFailExecute(HttpResult result) {
        resultCallBack.onResult(false, result.getErrorMessage());
    }
}
