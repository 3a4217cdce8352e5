/*
 * Uploads a banner through HttpService.uploadBanner as an HttpAsyncTask: doWorkBackground passes a
 * token and banner value to the service, and the success or fail hook hands resultCallBack either
 * true with the response data or false with the error message.
 */
package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

public class upBannerTask extends HttpAsyncTask<String> {
    public upBannerTask(Context context) {
        super(context);
    }

    @Override
    public HttpResult doWorkBackground(String... params) {
        // 第一个参数是access_token
        String access_token = params[0];
        // 第二个参数是banner
        String banner = params[1];
        // 调用uploadBanner
        return HttpService.uploadBanner(access_token, banner);
    }

    @Override
    public void onPostSuccessExecute(HttpResult result) {
        String data = result.getData();
        // A success result that carries no data is forwarded to the callback unchanged, with true.
        resultCallBack.onResult(true, data);
    }

    @Override
    public void onPostFailExecute(HttpResult result) {
        resultCallBack.onResult(false, result.getErrorMessage());
    }
}
