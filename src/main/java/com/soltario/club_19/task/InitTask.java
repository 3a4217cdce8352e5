/*
 * Requests initial data from HttpService.getInit and passes it to the inherited resultCallBack:
 * true with the data string on success, or false with the error message on failure.
 */
package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

public class InitTask extends HttpAsyncTask<String> {
    /**
     * 构造函数
     *
     * @param context
     */
    public InitTask(Context context) {
        super(context);
    }

    @Override
    public HttpResult doWorkBackground(String... strings) {
        HttpResult result = HttpService.getInit();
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
