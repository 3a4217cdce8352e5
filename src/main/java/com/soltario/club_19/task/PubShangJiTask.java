package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

/**
 * 发布商机: calls HttpService.pubShangJi (business/create). Success passes the response data, failure
 * the error message.
 */
public class PubShangJiTask extends HttpAsyncTask<String> {
	public PubShangJiTask(Context context) {
		super(context);
	}

	/**
	 * Eleven params in order: access_token, title, industry_id, category_id, description, detail,
	 * name, tel, province_id, city_id, images.
	 */
	@Override
	public HttpResult doWorkBackground(String... params) {
		String access_token = params[0];
		String title = params[1];
		String industry_id = params[2];
		String category_id = params[3];
		String description = params[4];
		String detail = params[5];
		String name = params[6];
		String tel = params[7];
		String province_id = params[8];
		String city_id = params[9];
		String images = params[10];

		return HttpService.pubShangJi(access_token, title, category_id, industry_id, description, detail,
				name, tel, province_id, city_id, images);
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
