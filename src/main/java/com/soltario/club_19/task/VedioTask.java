/*
 * Fetches a page of videos through HttpService.video inside an HttpAsyncTask, then forwards the
 * response data with true, or the error message with false, to resultCallBack from the matching
 * success or fail hook.
 */
package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

/**
 * 视频接口
 */

public class VedioTask extends HttpAsyncTask<String> {

    public VedioTask(Context context) {
        super(context);
    }

    public HttpResult doWorkBackground(String... params) {
        // Arguments are access_token, search, page in that order; page is passed on as a string,
        // not parsed here.
        String access_token = params[0];
        String search = params[1];
        String page = params[2];
        return HttpService.video(access_token, search, page);
    }

    public void onPostSuccessExecute(HttpResult result) {
        String data = result.getData();
        resultCallBack.onResult(true, data);
    }

    public void onPostFailExecute(HttpResult result) {
        resultCallBack.onResult(false, result.getErrorMessage());
    }
}
