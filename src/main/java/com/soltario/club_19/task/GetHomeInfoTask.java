/*
 * Loads home data from HttpService.system_home, with no arguments or token, and passes it to the
 * inherited resultCallBack: true with the data string, or false with the error message.
 */
package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

public class GetHomeInfoTask extends HttpAsyncTask<String> {
    /**
     * 构造函数
     *
     * @param context
     */
    public GetHomeInfoTask(Context context) {
        super(context);
    }

    @Override
    public HttpResult doWorkBackground(String... strings) {
        HttpResult result = HttpService.system_home();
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
