/*
 * Calls HttpService.sell with a type, day, brand, model, color and price filter plus paging; the
 * callback gets true with the data, or false with the error message.
 */
package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

public class SellInfoTask extends HttpAsyncTask<String> {

	public SellInfoTask(Context context) {
		super(context);
	}

	/**
	 * All nine values are positional strings, page and limit included, so callers must keep this
	 * order; fewer than nine throws ArrayIndexOutOfBoundsException.
	 */
	@Override
	public HttpResult doWorkBackground(String... params) {
		String access_token = params[0];
		String type = params[1];
		String today = params[2];
		String brand_id = params[3];
		String model_id = params[4];
		String color_id = params[5];
		String price = params[6];
		String page = params[7];
		String limit = params[8];
		return HttpService.sell(access_token,type,today,brand_id,model_id,color_id,price,page,limit);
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
