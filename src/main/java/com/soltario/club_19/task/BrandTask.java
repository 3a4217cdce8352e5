/*
 * Fetches brand data from HttpService.system_brand and reports it through the inherited
 * resultCallBack: the data string with true on success, or the error message with false on
 * failure.
 */
package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

public class BrandTask extends HttpAsyncTask<String> {
    /**
     * 构造函数
     *
     * @param context
     */
    public BrandTask(Context context) {
        super(context);
    }

    @Override
    public HttpResult doWorkBackground(String... strings) {
        HttpResult result = HttpService.system_brand();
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
