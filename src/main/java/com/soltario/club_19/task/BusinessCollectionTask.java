/*
 * Forwards a token, id and action to HttpService.businessCollection and relays the response to the
 * inherited resultCallBack: success gives true plus the data string, failure gives false plus the
 * error message.
 */
package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

public class BusinessCollectionTask extends HttpAsyncTask<String> {
    /**
     * 构造函数
     *
     * @param context
     */
    public BusinessCollectionTask(Context context) {
        super(context);
    }

    @Override
    public HttpResult doWorkBackground(String... strings) {
        String access_token = strings[0];
        String id = strings[1];
        String action = strings[2];
        HttpResult result = HttpService.businessCollection(access_token, id,action);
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
