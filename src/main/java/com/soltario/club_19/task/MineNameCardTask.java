/*
 * Reads the card for a given user via HttpService.nameCard and relays the data or error message to
 * resultCallBack.
 */
package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

public class MineNameCardTask extends HttpAsyncTask<String> {
	public MineNameCardTask(Context context) {
		super(context);
	}

	/**
	 * Needs access_token then user_id; fewer than two params throws
	 * ArrayIndexOutOfBoundsException.
	 */
	@Override
	public HttpResult doWorkBackground(String... params) {
		String access_token = params[0];
		String user_id = params[1];
		return HttpService.nameCard(access_token, user_id);
	}
	
	/**
	 * Passes true and the unparsed data string.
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
