/*
 * Calls HttpService.event_my with a token and a num value and relays the response to the inherited
 * resultCallBack: true plus the data string, or false plus the error message.
 */
package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

public class EventMyInfoTask extends HttpAsyncTask<String> {
    /**
     * 构造函数
     *
     * @param context
     */
    public EventMyInfoTask(Context context) {
        super(context);
    }

    @Override
    public HttpResult doWorkBackground(String... strings) {
        String access_token = strings[0];
        String num = strings[1];
        HttpResult result = HttpService.event_my(access_token, num);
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
