/*
 * Registration screen that takes a phone number, an SMS code, a password and a share field. The
 * code is requested through RegCaptchaTask; once checkInput passes, the form is submitted through
 * RegisterTask. On success the returned user JSON, token, id and vip level are stored in
 * MySharePreferenceHelper and the upload URL is rebuilt with the new token. The next screen then
 * depends on the vip level. onCreate only sets the layout: view lookup and listener wiring live in
 * the bindUIViews and registerUIAction overrides.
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
import com.soltario.club_19.task.RegCaptchaTask;
import com.soltario.club_19.task.RegisterTask;
import com.soltario.club_19.utils.StringUtils;
import com.soltario.club_19.utils.TimeButton;

/**
 * desc : 注册界面
 */

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    EditText mEditPhone, mCode, mPassWord, mShare;
    ImageView mImageBack, mImagePwdRight;
    Button mButtonNext;
    TimeButton mTimeButton;
    TextView mTextViewVipJieshao, mTextViewServiceRole;
    /**
     * One Gson instance is reused to parse every registration response.
     */
    Gson mGson = new Gson();
    /**
     * false means the password is masked. Each tap on the eye icon flips this flag and the
     * transformation method together.
     */
    boolean flagShowPwd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
    }

    @Override
    void bindUIViews() {
        mEditPhone = (EditText) findViewById(R.id.register_phone);
        mCode = (EditText) findViewById(R.id.register_code);
        mPassWord = (EditText) findViewById(R.id.register_password);
        mShare = (EditText) findViewById(R.id.register_share);

        mImagePwdRight = (ImageView) findViewById(R.id.register_password_right);
        mImageBack = (ImageView) findViewById(R.id.register_back);

        mButtonNext = (Button) findViewById(R.id.register_next);
        mTimeButton = (TimeButton) findViewById(R.id.register_get_code);

        mTextViewVipJieshao = (TextView) findViewById(R.id.register_vip_jieshao);
        mTextViewServiceRole = (TextView) findViewById(R.id.service_role);
    }

    @Override
    void registerUIAction() {
        mButtonNext.setOnClickListener(this);
        mImageBack.setOnClickListener(this);
        mTextViewVipJieshao.setOnClickListener(this);
        mTextViewServiceRole.setOnClickListener(this);
        mTimeButton.setOnClickListener(this);
        mImagePwdRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.register_back:
                finish();
                break;
            case R.id.register_vip_jieshao:
                shwoVipJieShao();
                break;
            case R.id.register_get_code:
                getRegistCode();
                break;
            case R.id.register_password_right:
                changePwdEditInputType();
                break;
            case R.id.register_next:
                if (checkInput()) {
                    login();
                }
                break;
            case R.id.service_role:
                new FuWuXieYiPopWindow(this);
                break;
        }
    }

    /**
     * 显示vip 介绍
     */
    private void shwoVipJieShao() {
        final CustomDialog cusTom = new CustomDialog(this);
        cusTom.setTitle("会员介绍");
        cusTom.setMessage("豪车圈会员是指19号公路俱乐部正式会员，所有正式会员均可使用APP所有版面，拥有享受会员权益，并保障会员隐私权利。");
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

    /**
     * 效验输入
     *
     * @return true 效验成功
     */
    private boolean checkInput() {
        // Checks run in order: phone empty, phone format, code, password. The first failure shows
        // its toast and the rest are skipped. The share field is never checked, so it may be
        // submitted empty.
        boolean _result = false;
        if (mEditPhone.length() <= 0) {
            StringUtils.showToast(getString(R.string.phone_cannot_null), this);
        } else {
            if (!StringUtils.isMobileNO(mEditPhone.getText().toString())) {
                StringUtils.showToast(getString(R.string.phone_cannot_null), this);
            } else {
                if (mCode.length() <= 0) {
                    StringUtils.showToast(getString(R.string.hint_register_input_code), this);
                } else {
                    if (mPassWord.length() <= 0) {
                        StringUtils.showToast(getString(R.string.check_password), this);
                    } else {
                        _result = true;
                    }
                }
            }
        }
        return _result;
    }

    /**
     * 注册登录
     */
    private void login() {
        //检测网络
        boolean isConn = StringUtils.checkNetWorkIsConnect();
        // Without a connection the method returns without any message.
        if (isConn) {
            // Values are passed to execute in the order phone, share, code, password.
            String[] _data = {
                    mEditPhone.getText().toString(), mShare.getText().toString(),
                    mCode.getText().toString(), mPassWord.getText().toString()
            };
            RegisterTask task = new RegisterTask(this);
            task.setDialogMessage("正在提交...");
            task.setShowProgressDialog(true);
            task.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
                @Override
                public void onResult(boolean isSuccess, String data) {
                    if (isSuccess) {
                        // The raw response JSON is stored first. Token, id and vip level are then
                        // taken from the parsed copy.
                        MySharePreferenceHelper.setUserInfo(data);
                        UserInfo _userInfo = mGson.fromJson(data, UserInfo.class);
                        MySharePreferenceHelper.setAccessToken(_userInfo.getAccess_token());
                        MySharePreferenceHelper.setUserId(_userInfo.getId());
                        MySharePreferenceHelper.setVipInfo(_userInfo.getVip());
                        //判断是否有认证了,未认证前往认证,否则进入登录
                        if ("vip0".equals(_userInfo.getVip())) {
                            //未认证则去完善信息
                            startActivity(new Intent(RegisterActivity.this, RegisterPtUserActivity.class));
                        } else {
                            //去vip 注册界面
                            startActivity(new Intent(RegisterActivity.this, RegisterVipUserActivity.class));
                        }
                        // The static field is rebuilt so later uploads carry the new token, as
                        // ROOT_API + "upload?access_token=" + token.
                        HttpService.URL_SESSION_UPLOAD_IMG = HttpService.ROOT_API + "upload?access_token="
                                + MySharePreferenceHelper.getAccessToken();

                    }
                }
            });
            task.execute(_data);
        }
    }

    /**
     * 切换密码显示方式
     */
    private void changePwdEditInputType() {
        // Masked becomes plain text with the open-eye icon. Plain text becomes masked with the
        // closed-eye icon.
        if (!flagShowPwd) {
            flagShowPwd = true;
            mPassWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mImagePwdRight.setImageResource(R.drawable.login_img_eye);
        } else {
            flagShowPwd = false;
            mPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mImagePwdRight.setImageResource(R.drawable.login_img_close_eye);
        }
    }

    //获得验证码
    private void getRegistCode() {
        String tel = mEditPhone.getText().toString();
        String[] data = {tel};
        // checkPhoneNum receives the raw text before any local check, even when no request is sent
        // afterwards.
        mTimeButton.checkPhoneNum(tel);
        // A request goes out only for an 11-character number that also passes isMobileNO.
        // Otherwise the method does nothing more. A failed request shows no message.
        if (tel != null && !tel.equals("") && tel.length() == 11) {
            if (StringUtils.isMobileNO(tel)) {
                RegCaptchaTask task = new RegCaptchaTask(this);
                task.setShowProgressDialog(true);
                task.setDialogMessage("正在获取验证码...");
                task.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
                    @Override
                    public void onResult(boolean isSuccess, String data) {
                        if (isSuccess) {
                            Toast.makeText(RegisterActivity.this, "验证码获取成功,请注意查收!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                task.execute(data);
            }
        }
    }
}
