/*
 * Creates a garage entry via HttpService.garage_create from eight positional task arguments. It
 * reports the response to the inherited resultCallBack: true with the data string, or false with
 * the error message.
 */
package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

public class GarageCreateTask extends HttpAsyncTask<String> {
    /**
     * 构造函数
     *
     * @param context
     */
    public GarageCreateTask(Context context) {
        super(context);
    }

    @Override
    public HttpResult doWorkBackground(String... strings) {
        String access_token = strings[0];
        String k_garage_id = strings[1];
        String brand = strings[2];
        String model = strings[3];
        String color = strings[4];
        String album_images = strings[5];
        String album_covers = strings[6];
        String content = strings[7];
        HttpResult result = HttpService.garage_create(access_token, k_garage_id, brand, model, color,album_images,album_covers,content);
        return result;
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
