/*
 * Publishes a post with content, images, scope and a location (name plus lat and lng) through
 * HttpService.pubCarLife and reports the outcome to resultCallBack.
 */
package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

public class PubCarTask extends HttpAsyncTask<String> {
	public PubCarTask(Context context) {
		super(context);
	}

	/**
	 * Seven params, indices 0 to 6; lat and lng stay strings and are not parsed or range-checked,
	 * so any value reaches pubCarLife unchanged.
	 */
	@Override
	public HttpResult doWorkBackground(String... params) {
		String access_token = params[0];
		String content = params[1];
		String images = params[2];
		String scope = params[3];
		String location = params[4];
		String lat = params[5];
		String lng = params[6];

		return HttpService.pubCarLife(access_token,content,images,scope,location,lat,lng);
	}
	
	/**
	 * Success passes true and the data string.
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
