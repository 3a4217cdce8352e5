/*
 * Queries events through HttpService.event with five positional task arguments and reports the
 * result to the inherited resultCallBack: true with the data string, or false with the error
 * message.
 */
package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

public class EventInfoTask extends HttpAsyncTask<String> {
    /**
     * 构造函数
     *
     * @param context
     */
    public EventInfoTask(Context context) {
        super(context);
    }

    @Override
    public HttpResult doWorkBackground(String... strings) {
        String access_token = strings[0];
        String cat_id = strings[1];
        String today = strings[2];
        String keywords = strings[3];
        String num = strings[4];
        HttpResult result = HttpService.event(access_token, cat_id, today, keywords, num);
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
