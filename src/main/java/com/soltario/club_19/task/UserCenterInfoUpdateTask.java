/*
 * Sends twelve fixed string fields straight to HttpService.user_center_update and bundles up to
 * four image values into one JSON string passed as its last argument. The callback receives true
 * with the response data, or false with the error message.
 */
package com.soltario.club_19.task;

import android.content.Context;
import android.text.TextUtils;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCenterInfoUpdateTask extends HttpAsyncTask<String> {

	public UserCenterInfoUpdateTask(Context context) {
		super(context);
	}

	/**
	 * Params 0 to 11 are required and positional; fewer than twelve throws
	 * ArrayIndexOutOfBoundsException.
	 */
	@Override
	public HttpResult doWorkBackground(String... params) {
		String access_token = params[0];
		String avatar = params[1];
		String gender = params[2];
		String real_name = params[3];
		String nick_name = params[4];
		String id_card_num = params[5];
		String birthday = params[6];
		String province_id = params[7];
		String city_id = params[8];
		String apply_rank = params[9];
		String vehicles = params[10];
		String special_vehicle_infos = params[11];

		// Optional image parameters; missing ones are sent as empty strings
		String cardf="";
		String cardb="";
		String drive="";
		String businessLicense="";
		// Each check guards its own index, so with 14 params cardf and cardb are set while drive
		// and businessLicense stay empty.
		if(params.length>12)
			cardf = params[12];
		if(params.length>13)
			cardb = params[13];
		if(params.length>14)
			drive = params[14];
		if(params.length>15)
			businessLicense = params[15];

		// The object always carries all four keys, because TextUtils.isEmpty turns a null entry
		// into "" rather than letting put drop the key.
		JSONObject naObj = new JSONObject();
		try {
			naObj.put("id_card_a", TextUtils.isEmpty(cardf) ? "" : cardf);
			naObj.put("id_card_b", TextUtils.isEmpty(cardb) ? "" : cardb);
			naObj.put("drive_licence", TextUtils.isEmpty(drive) ? "" : drive);
			naObj.put("business_license", TextUtils.isEmpty(businessLicense) ? "" : businessLicense);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return HttpService.user_center_update(access_token, avatar, gender, real_name, nick_name, id_card_num, birthday, province_id, city_id, apply_rank, vehicles, special_vehicle_infos,naObj.toString());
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
