/*
 * Loads a friend list from HttpService.getFriendBaseList using token, cat_id and num. It relays
 * the response to the inherited resultCallBack as true with the data string, or false with the
 * error message.
 */
package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

public class FriendFolOrFansTask extends HttpAsyncTask<String> {
    /**
     * 构造函数
     *
     * @param context
     */
    public FriendFolOrFansTask(Context context) {
        super(context);
    }

    @Override
    public HttpResult doWorkBackground(String... strings) {
        String access_token = strings[0];
        String cat_id = strings[1];
        String num = strings[2];
        HttpResult result = HttpService.getFriendBaseList(access_token,cat_id,num);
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
