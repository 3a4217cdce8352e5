package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

/**
 * Calls HttpService.favor for one kind of favourite (type), optionally one page of it; values stay
 * strings and are not validated here.
 */
public class MineFavorTask extends HttpAsyncTask<String> {
	public MineFavorTask(Context context) {
		super(context);
	}

	/**
	 * params are access_token, then type, then an optional page.
	 */
	@Override
	public HttpResult doWorkBackground(String... params) {
		String access_token = params[0];
		String type = params[1];
		String page = params.length > 2 ? params[2] : "";
		return HttpService.favor(access_token,type,page);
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
