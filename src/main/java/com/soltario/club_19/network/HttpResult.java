/*
 * Carries one request's outcome: a numeric status, a data string and the server's message, read
 * from the JSON keys named here. A new instance reports NETWORK_ERROR until a status is set, and
 * only status 0 counts as success.
 */
package com.soltario.club_19.network;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.soltario.club_19.MainApplication;

public class HttpResult
{
    /**
     * 成功返回
     */
    public static final int IS_SUCCESS = 0;
    /**
     * 网络错误
     */
    public static final int NETWORK_ERROR = -2;
    /**
     * 超时错误
     */
    public static final int TIME_OUT = -1;

    /** 网路不可用  */
    public static final int NETWORK_UNAVAILABLE = -3;

    /**
     * Statuscode 标签
     */
    public static final String JC_STATUS_CODE = "error_code";
    /**
     * Errormessage 标签
     */
    public static final String JC_ERROR = "tip";
    /**
     * Data 数据标签
     */
    public static final String JC_DATA = "data";

    /**
     * The -2 default lets any path that never reads a server response report failure without
     * setting a code.
     */
    private int statusCode = NETWORK_ERROR;
    private String data;
    private String errorMessage;

    public int getStatusCode()
    {
        return statusCode;
    }

    public void setStatusCode(int statusCode)
    {
        this.statusCode = statusCode;
    }

    public String getData()
    {
        return data;
    }

    public void setData(String data)
    {
        this.data = data;
    }

    public String getErrorMessage()
    {
        int status = statusCode;
        Toast.makeText(MainApplication.getInstance(), errorMessage, Toast.LENGTH_SHORT);
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage)
    {
        this.errorMessage = errorMessage;

    }

    public boolean isSuccess()
    {
        return statusCode == IS_SUCCESS;
    }

    private void againLogin() {
        Activity active = MainApplication.getInstance().getActivityManager().currentActivity();
        Intent it = new Intent();
        active.startActivity(it);
    }
}
