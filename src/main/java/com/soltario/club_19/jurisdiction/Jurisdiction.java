/*
 * Gates features on the stored login and membership state and prompts the user when a gate fails.
 * getIsLogin and getIsVip only read values kept by MySharePreferenceHelper. getUserInfo refreshes
 * those values from the server in the background, so the VIP check reflects the last successful
 * fetch. notLogin and notVip show a CustomDialog whose submit button trims the activity stack with
 * HomeActivity as the one kept, then opens the login or upgrade screen.
 */
package com.soltario.club_19.jurisdiction;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.soltario.club_19.MainApplication;
import com.soltario.club_19.activity.HomeActivity;
import com.soltario.club_19.activity.LoginActivity;
import com.soltario.club_19.activity.VipUpActivity;
import com.soltario.club_19.dialog.CustomDialog;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.UserInfo;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.UserCenterInfoTask;

public class Jurisdiction{

    /**
     * Logged in means a stored access token that is neither null nor empty, since
     * TextUtils.isEmpty treats null as empty.
     */
    public static boolean getIsLogin(){
        boolean result = false;
        if (!TextUtils.isEmpty(MySharePreferenceHelper.getAccessToken())){
            result = true;
        }else{
            result = false;
        }
        return result;
    }

    /**
     * True only when the stored VIP value equals the literal "vip10" exactly. Null, empty or any
     * other string, such as "vip1", gives false.
     */
    public static boolean getIsVip(){
        boolean result = false;
        if (!TextUtils.isEmpty(MySharePreferenceHelper.getVipInfo())){
            String userinfo = MySharePreferenceHelper.getVipInfo();
            if(userinfo != null && !TextUtils.isEmpty(userinfo) && ("vip10").equals(userinfo)){
                result = true;
            }
        }else{
            result = false;
        }
        return result;
    }

    /**
     * Nothing navigates unless the submit button is pressed. The submit action leads to
     * LoginActivity.
     */
    public static void notLogin(final Activity context) {
        final CustomDialog custon = new CustomDialog(context);
        custon.setTitle("提示");
        custon.setMessage("您好,由于您还未注册,暂时不能进行查看,如需注册请点击注册");
        custon.setSubmitButtonText("注册");
        custon.setCancelButtonText("取消");
        custon.setSubmitButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Steps run in order: reach the activity manager through the application, trim the
            // back stack, start the login screen, finish the calling activity, then dismiss the
            // dialog.
            MainApplication app = (MainApplication) MainApplication.getInstance().getApplicationContext();
            app.getActivityManager().popAllActivityExceptOne(HomeActivity.class);
            context.startActivity(new Intent(context, LoginActivity.class));
            context.finish();
            custon.dismiss();
            }
        });
        custon.show();
    }

    /**
     * Same flow as notLogin, except that the submit action opens VipUpActivity instead of
     * LoginActivity.
     */
    public static void notVip(final Activity context) {
        final CustomDialog custon = new CustomDialog(context);
        custon.setTitle("提示");
        custon.setMessage("请先会升级为会员");
        custon.setSubmitButtonText("会员升级");
        custon.setCancelButtonText("取消");
        custon.setSubmitButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainApplication app = (MainApplication) MainApplication.getInstance().getApplicationContext();
                app.getActivityManager().popAllActivityExceptOne(HomeActivity.class);
                context.startActivity(new Intent(context, VipUpActivity.class));
                context.finish();
                custon.dismiss();
            }
        });
        custon.show();
    }

    /**
     * Does nothing without a stored token. Otherwise the request runs asynchronously, so this
     * returns before any result is stored.
     */
    public static void getUserInfo(){
        if(!TextUtils.isEmpty(MySharePreferenceHelper.getAccessToken())){
            UserCenterInfoTask mTask = new UserCenterInfoTask(MainApplication.getInstance());
            String params[] = new String[1];
            // The token is the task's only parameter.
            params[0] = MySharePreferenceHelper.getAccessToken();
            mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
                @Override
                public void onResult(boolean isSuccess, String data) {
                    // On failure the stored VIP and user values stay as they were.
                    if (isSuccess){
                        Gson mGson = new Gson();
                        UserInfo _userInfo = mGson.fromJson(data,UserInfo.class);

                        // The VIP field is saved on its own so getIsVip can compare it, while the
                        // raw response JSON is saved whole as the user info.
                        MySharePreferenceHelper.setVipInfo(_userInfo.getVip());
                        MySharePreferenceHelper.setUserInfo(data);
                    }
                }
            });
            mTask.execute(params);
        }
    }
}
