/*
 * Fetches details via the sell endpoint HttpService.sell_view from a token and an id. It hands the
 * inherited resultCallBack true with the data string, or false with the error message.
 */
package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

public class HoweGarageViewDetailsViewTask extends HttpAsyncTask<String> {
    /**
     * 构造函数
     *
     * @param context
     */
    public HoweGarageViewDetailsViewTask(Context context) {
        super(context);
    }

    @Override
    public HttpResult doWorkBackground(String... strings) {
        String access_token = strings[0];
        String id = strings[1];
        HttpResult result = HttpService.sell_view(access_token, id);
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
