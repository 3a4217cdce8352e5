/*
 * Submits an event application through HttpService.event_apply using five positional task
 * arguments. It relays the response to the inherited resultCallBack as true plus the data string,
 * or false plus the error message.
 */
package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

public class EventApplyTask extends HttpAsyncTask<String> {
    /**
     * 构造函数
     *
     * @param context
     */
    public EventApplyTask(Context context) {
        super(context);
    }

    @Override
    public HttpResult doWorkBackground(String... strings) {
        String access_token = strings[0];
        String id = strings[1];
        String name = strings[2];
        String mobile = strings[3];
        String remark = strings[4];
        HttpResult result = HttpService.event_apply(access_token, id, name, mobile, remark);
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
