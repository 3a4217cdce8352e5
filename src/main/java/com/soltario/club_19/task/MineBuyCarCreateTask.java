/*
 * Submits a seven-field form (token plus brand, model, color, price, condition, content) to
 * HttpService.inquiry_create and reports the outcome to resultCallBack.
 */
package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

public class MineBuyCarCreateTask extends HttpAsyncTask<String> {
	public MineBuyCarCreateTask(Context context) {
		super(context);
	}

	/**
	 * Position matters: params 0 to 6 map one to one onto inquiry_create's arguments in the same
	 * order, so two swapped values land in the wrong fields. price stays a string and is not
	 * parsed here, and fewer than seven params throws.
	 */
	@Override
	public HttpResult doWorkBackground(String... params) {
		String access_token = params[0];
		String brand = params[1];
		String model = params[2];
		String color = params[3];
		String price = params[4];
		String condition = params[5];
		String content = params[6];
		return HttpService.inquiry_create(access_token, brand, model, color, price, condition, content);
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
