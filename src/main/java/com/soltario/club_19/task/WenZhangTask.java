/*
 * Calls HttpService.wenZhangCollection from doWorkBackground with the task's three string
 * arguments, then reports the outcome through resultCallBack: true with the response data on
 * success, false with the error message on failure.
 */
package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

public class WenZhangTask extends HttpAsyncTask<String> {

    public WenZhangTask(Context context) {
        super(context);
    }

    public HttpResult doWorkBackground(String... params) {
        // Order is access_token, id, action; fewer than three arguments throws
        // ArrayIndexOutOfBoundsException.
        String access_token = params[0];
        String id = params[1];
        String action = params[2];
        return HttpService.wenZhangCollection(access_token, id, action);
    }

    public void onPostSuccessExecute(HttpResult result) {
        String data = result.getData();
        resultCallBack.onResult(true, data);
    }

    public void onPostFailExecute(HttpResult result) {
        resultCallBack.onResult(false, result.getErrorMessage());
    }
}
