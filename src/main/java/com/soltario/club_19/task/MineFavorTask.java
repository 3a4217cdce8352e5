package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

/**
 * Calls HttpService.favor for one page; page stays a string and is not validated here.
 */
public class MineFavorTask extends HttpAsyncTask<String> {
	public MineFavorTask(Context context) {
		super(context);
	}

	/**
	 * params are access_token, then page.
	 */
	@Override
	public HttpResult doWorkBackground(String... params) {
		String access_token = params[0];
		String page = params[1];
		return HttpService.favor(access_token,page);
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
