/*
 * Despite the Garage in its name, it calls HttpService.sell_awesome with a token, an id and an
 * action. It then reports to the inherited resultCallBack: true with the data string, or false
 * with the error message.
 */
package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

public class HoweGarageViewAwesomeTask extends HttpAsyncTask<String> {
    /**
     * 构造函数
     *
     * @param context
     */
    public HoweGarageViewAwesomeTask(Context context) {
        super(context);
    }

    @Override
    public HttpResult doWorkBackground(String... strings) {
        String access_token = strings[0];
        String id = strings[1];
        String action = strings[2];
        HttpResult result = HttpService.sell_awesome(access_token, id, action);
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
