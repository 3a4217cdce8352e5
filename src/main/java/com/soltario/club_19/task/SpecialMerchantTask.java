/*
 * Calls HttpService.merchant for one page of results matching a search string; the callback gets
 * true with the data, or false with the error message.
 */
package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

/** 
 * 获取特约商家 
 **/
public class SpecialMerchantTask extends HttpAsyncTask<String> {

	public SpecialMerchantTask(Context context) {
		super(context);
	}

	/**
	 * No access token is sent here: params[0] is the search text and params[1] the page.
	 */
	@Override
	public HttpResult doWorkBackground(String... params) {
		String search = params[0];
		String page = params[1];
		return HttpService.merchant(search,page);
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
