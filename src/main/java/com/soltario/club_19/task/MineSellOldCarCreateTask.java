/*
 * Submits a fourteen-field record (id, vehicle details, province and city ids, price, odometer,
 * deal_times, images and content) to HttpService.sell_create and reports the outcome to
 * resultCallBack.
 */
package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

public class MineSellOldCarCreateTask extends HttpAsyncTask<String> {
	public MineSellOldCarCreateTask(Context context) {
		super(context);
	}

	/**
	 * params must hold fourteen strings, indices 0 to 13, in exactly the order read below, which
	 * is also sell_create's argument order; thirteen or fewer throws
	 * ArrayIndexOutOfBoundsException.
	 */
	@Override
	public HttpResult doWorkBackground(String... params) {
		String access_token = params[0];
		String id = params[1];
		String brand = params[2];
		String model = params[3];
		String color = params[4];
		String registration_date = params[5];
		String vin_num = params[6];
		String province_id = params[7];
		String city_id = params[8];
		String price = params[9];
		String odometer = params[10];
		String deal_times = params[11];
		// images travels as one string like every other field; nothing is split, encoded or
		// checked here.
		String images = params[12];
		String content = params[13];
		return HttpService.sell_create(access_token,id,brand,model,color,registration_date,vin_num,province_id,city_id,price,odometer,deal_times,images,content);
	}
	
	/**
	 * Success passes true and the response data to the callback.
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
