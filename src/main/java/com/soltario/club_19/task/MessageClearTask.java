/*
 * Calls HttpService.clearMessage with only an access token and relays the result to resultCallBack
 * as a success flag plus either the data or the error message.
 */
package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

public class MessageClearTask extends HttpAsyncTask<String> {
	public MessageClearTask(Context context) {
		super(context);
	}

	/**
	 * Only params[0] is read, so further params are ignored; an empty call throws
	 * ArrayIndexOutOfBoundsException.
	 */
	@Override
	public HttpResult doWorkBackground(String... params) {
		String access_token = params[0];
		return HttpService.clearMessage(access_token);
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
