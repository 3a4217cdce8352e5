/*
 * Adapts the xUtils RequestCallBack to two string callbacks for subclasses. The response body is
 * parsed as JSON, and its status field picks the branch: the data field goes to onSuccess, and
 * fixed texts go to onFailure. Transport failures also reach the string onFailure, carrying the
 * library's message.
 */
package com.soltario.club_19.utils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

public abstract class BaseCallBack extends RequestCallBack {
    public abstract void onSuccess(String data);
    public abstract void onFailure(String error);

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        try {
            JSONObject jb = new JSONObject(responseInfo.result.toString());
            // 获取状态码
            int status = jb.getInt("status");
            // Status 200 passes the data field on, and 1022 and 1030 map to fixed messages. Any
            // other code yields an empty error string, the same text a parse failure gives.
            switch (status) {            //根据请求结果分发数据
                case 200:
                    String data = jb.getString("data");
                    onSuccess(data);
                    break;
                case 1022:
                    onFailure("短信验证码不存在或无效");
                    break;
                case 1030:
                    onFailure("该比赛已关注过");
                    break;
                default:
                    onFailure("");
                    break;
            }
        } catch (Exception e) {
            // If the body is not JSON or lacks "status" or "data", the error is printed and
            // reported as an empty error string.
            e.printStackTrace();
            onFailure("");
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        this.onFailure(s);
    }

}
