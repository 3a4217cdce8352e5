/*
 * Final registration step: takes the phone number and verification code passed by
 * RegisterActivity_2 as "number" and "code", lets the user enter a password and a second field,
 * and submits all four through RegisterTask. On success the returned JSON is stored whole, then
 * parsed with Gson into UserInfo. Its access token, id and vip value are saved through
 * MySharePreferenceHelper, and the upload URL in HttpService is rebuilt with the new token. A
 * "vip0" result moves on to RegisterActivity_4; a failure shows the server's text or a fallback
 * toast. The eye icon toggles password visibility through flagShowPwd.
 */
package com.soltario.club_19.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.soltario.club_19.R;
import com.soltario.club_19.dialog.CustomDialog;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.UserInfo;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpService;
import com.soltario.club_19.task.RegisterTask;
import com.soltario.club_19.utils.StringUtils;

public class RegisterActivity_3 extends BaseActivity {

    ImageView clearImg;

    EditText pwEt;

    EditText tuiEt;

    TextView subTitleTv, service_roleTv;

    ImageView deleteImg;

    Button btn;

    /**
     * False means the password is masked; changePwdEditInputType flips this flag together with the
     * field's transformation and the icon, so the three stay in step.
     */
    boolean flagShowPwd = false;

    /**
     * Filled from the "number" and "code" extras; code is the four boxes of the previous step
     * joined into one string.
     */
    String code, phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zb_edit_msg_3);
        phoneNumber = getIntent().getStringExtra("number");
        code = getIntent().getStringExtra("code");
    }

    @Override
    void bindUIViews() {
        service_roleTv = (TextView)findViewById(R.id.service_role);
        service_roleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the popup is built here; no reference to it is kept.
                new FuWuXieYiPopWindow(RegisterActivity_3.this);
            }
        });

        clearImg = (ImageView) findViewById(R.id.login_password_right);
        clearImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePwdEditInputType();
            }
        });
        deleteImg = (ImageView) findViewById(R.id.edit_delete);
        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        subTitleTv = (TextView)findViewById(R.id.edit_sub_go);
        subTitleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shwoVipJieShao();
            }
        });
        // Despite its id, this field holds the password: it is the one masked and unmasked, and
        // its text is the last request parameter.
        pwEt = (EditText) findViewById(R.id.login_phone_number);
        tuiEt = (EditText) findViewById(R.id.tui_et);
        btn = (Button) findViewById(R.id.login_btn_login);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void changePwdEditInputType() {

        // Showing swaps in HideReturnsTransformationMethod to reveal the characters; the else
        // branch restores the masking.
        if (flagShowPwd == false) {
            flagShowPwd = true;
            pwEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            clearImg.setImageResource(R.drawable.icon_login_show_pw);

        } else {
            flagShowPwd = false;
            pwEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            clearImg.setImageResource(R.drawable.icon_login_dismiss_pw);

        }
    }

    private void login() {
        // When there is no network the tap does nothing and shows no message.
        if (StringUtils.checkNetWorkIsConnect()) {

            // RegisterTask receives the values by position: number, tuiEt text, code, password.
            String[] params = {phoneNumber, tuiEt.getText().toString(),
                    code, pwEt.getText().toString()};
            RegisterTask task = new RegisterTask(this);
            task.setDialogMessage("正在提交...");
            task.setShowProgressDialog(true);
            task.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
                @Override
                public void onResult(boolean isSuccess, String data) {
                    if (isSuccess) {
                        // The raw JSON is stored before it is parsed, so the full response is
                        // saved apart from the single fields below.
                        MySharePreferenceHelper.setUserInfo(data);
                        Gson mGson = new Gson();
                        UserInfo  _userInfo = mGson.fromJson(data, UserInfo.class);
                        MySharePreferenceHelper.setAccessToken(_userInfo.getAccess_token());
                        MySharePreferenceHelper.setUserId(_userInfo.getId());
                        MySharePreferenceHelper.setVipInfo(_userInfo.getVip());
                        // Putting the constant first means a null vip simply skips this branch.
                        if("vip0".equals(_userInfo.getVip())){
                            /*为vip0 跳转到 RegisterActivity_4*/
                            startActivity(new Intent(RegisterActivity_3.this, RegisterActivity_4.class));
                            // finish only schedules closing; the callback goes on and still
                            // rebuilds the upload URL below.
                            finish();
                        }
                        // Runs on every successful registration and uses the token just saved,
                        // giving ROOT_API + "upload?access_token=" + token.
                        HttpService.URL_SESSION_UPLOAD_IMG = HttpService.ROOT_API + "upload?access_token="
                                + MySharePreferenceHelper.getAccessToken();
                    } else {
                        // A null data shows the fixed fallback text; otherwise the server's string
                        // is shown as it is.
                        Toast.makeText(RegisterActivity_3.this, data == null ? "服务器异常，请稍后再试" : data, Toast.LENGTH_SHORT
                        ).show();
                    }
                }
            });
            task.execute(params);
        }
    }

    @Override
    void registerUIAction() {

    }

    /**
     * The same one-button dialog as in step two; its submit button only dismisses it.
     */
    private void shwoVipJieShao() {
        final CustomDialog cusTom = new CustomDialog(this);
        cusTom.setTitle("会员介绍");
        cusTom.setMessage("样例社区会员是指示例车友会正式会员，所有正式会员均可使用APP所有版面，拥有享受会员权益，并保障会员隐私权利。");
        cusTom.setSubmitButtonText("确定");
        cusTom.hideCancelButton();
        cusTom.setSubmitButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cusTom.dismiss();
            }
        });
        cusTom.show();
    }
}
