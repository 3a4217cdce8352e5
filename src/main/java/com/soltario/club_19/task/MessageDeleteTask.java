/*
 * Deletes one message, picked by id, through HttpService.deleteMessage and forwards the outcome to
 * resultCallBack.
 */
package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

public class MessageDeleteTask extends HttpAsyncTask<String> {
	public MessageDeleteTask(Context context) {
		super(context);
	}

	/**
	 * Expects access_token then id; a missing entry throws ArrayIndexOutOfBoundsException.
	 */
	@Override
	public HttpResult doWorkBackground(String... params) {
		String access_token = params[0];
		String id = params[1];
		return HttpService.deleteMessage(access_token,id);
	}
	
	/**
	 * Success and failure each call onResult once, differing only in the flag and in whether
	 * getData or getErrorMessage is passed.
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
