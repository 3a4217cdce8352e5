/*
 * Submits a news entry through HttpService.news_create inside an HttpAsyncTask: doWorkBackground
 * reads eight positional string arguments, and the success or fail hook forwards the response data
 * with true or the error message with false to resultCallBack.
 */
package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

/**
 * 管理发布接口
 */

public class ZiXunReleaseTask extends HttpAsyncTask<String> {

    public ZiXunReleaseTask(Context context) {
        super(context);
    }

    public HttpResult doWorkBackground(String... params) {
        // Eight arguments are required in this exact order: access_token, id, title, sub_title,
        // start, end, thumb, content; passing fewer throws ArrayIndexOutOfBoundsException.
        String access_token = params[0];
        String id = params[1];
        String title = params[2];
        String sub_title = params[3];
        String start = params[4];
        String end = params[5];
        String thumb = params[6];
        String content = params[7];

        return HttpService.news_create(access_token, id, title, sub_title, start, end, thumb, content);
    }

    public void onPostSuccessExecute(HttpResult result) {
        String data = result.getData();
        resultCallBack.onResult(true, data);
    }

    public void onPostFailExecute(HttpResult result) {
        resultCallBack.onResult(false, result.getErrorMessage());
    }
}
