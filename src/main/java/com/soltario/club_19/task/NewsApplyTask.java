/*
 * Sends a name and tel for item id to HttpService.news_apply and reports the outcome to
 * resultCallBack.
 */
package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

public class NewsApplyTask extends HttpAsyncTask<String> {
	public NewsApplyTask(Context context) {
		super(context);
	}

	/**
	 * Four params in the order access_token, id, name, tel, forwarded in that same order without
	 * checks.
	 */
	@Override
	public HttpResult doWorkBackground(String... params) {
		String access_token = params[0];
		String id = params[1];
		String name = params[2];
		String tel = params[3];
		return HttpService.news_apply(access_token, id, name, tel);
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
