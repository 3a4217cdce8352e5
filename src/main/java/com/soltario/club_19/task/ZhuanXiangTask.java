/*
 * Requests data through HttpService.getZhuanXiang inside an HttpAsyncTask and reports true with
 * the response data, or false with the error message, to resultCallBack.
 */
package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

/**
 * 获取专项
 */
public class ZhuanXiangTask extends HttpAsyncTask<String> {

    public ZhuanXiangTask(Context context) {
        super(context);
    }

    public HttpResult doWorkBackground(String... args) {
        // Unlike the other tasks no access token is sent; the arguments are search then cid, and
        // fewer than two throws ArrayIndexOutOfBoundsException.
        String search = args[0];
        String cid = args[1];
        return HttpService.getZhuanXiang(search, cid);
    }

    public void onPostSuccessExecute(HttpResult result) {
        String data = result.getData();
        resultCallBack.onResult(true, data);
    }

    public void onPostFailExecute(HttpResult result) {
        resultCallBack.onResult(false, result.getErrorMessage());
    }
}
