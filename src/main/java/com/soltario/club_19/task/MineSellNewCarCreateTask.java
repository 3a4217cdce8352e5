/*
 * Sends brand, price, minPrice, company and phone to HttpService.sellInfo_create and reports the
 * outcome to resultCallBack.
 */
package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

public class MineSellNewCarCreateTask extends HttpAsyncTask<String> {
	public MineSellNewCarCreateTask(Context context) {
		super(context);
	}

	/**
	 * Caller order is access_token, brand, price, minPrice, company, phone, but sellInfo_create
	 * receives minPrice last: params {t, b, "100", "90", c, p} become sellInfo_create(t, b, "100",
	 * c, p, "90").
	 */
	@Override
	public HttpResult doWorkBackground(String... params) {
		String access_token = params[0];
		String brand = params[1];
		String price = params[2];
		String minPrice = params[3];
		String company = params[4];
		String phone = params[5];
		return HttpService.sellInfo_create(access_token,brand,price,company,phone,minPrice);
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
