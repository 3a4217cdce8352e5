/*
 * Calls HttpService.forgotPwd with a mobile number, a captcha and a password, then reports to the
 * inherited resultCallBack: true plus the data string, or false plus the error message.
 */
package com.soltario.club_19.task;

import android.content.Context;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

public class ForgotPasswordTask extends HttpAsyncTask<String> {
    /**
     * 构造函数
     *
     * @param context
     */
    public ForgotPasswordTask(Context context) {
        super(context);
    }

    @Override
    public HttpResult doWorkBackground(String... strings) {
        String mobile = strings[0];
        String captcha = strings[1];
        String password = strings[2];
        HttpResult result = HttpService.forgotPwd(mobile,captcha,password);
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
