/*
 * One-screen password reset, where the user enters a phone number, requests a code through the
 * TimeButton, then enters the code and a new password and submits. All four clickable views share
 * this activity as their listener, and onClick dispatches by view id. Submission is gated by
 * checkInput. The code request applies its own phone-number check. flagShowPwd records whether the
 * password field is currently shown as plain text, and only the eye image changes it.
 */
package com.soltario.club_19.activity;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.soltario.club_19.R;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.ForgotPasswordCaptchaTask;
import com.soltario.club_19.task.ForgotPasswordTask;
import com.soltario.club_19.utils.StringUtils;
import com.soltario.club_19.utils.TimeButton;

public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener {

    EditText mEditPhone;
    EditText mCode;
    EditText mPassWord;
    ImageView mImagePwdRight;
    ImageView mImageBack;
    Button mButtonNext;
    TimeButton mTimeButton;
    Gson mGson = new Gson();

    /**
     * False means the password is masked, which is how the field starts.
     */
    boolean flagShowPwd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
    }

    @Override
    void bindUIViews() {
        mEditPhone = (EditText) findViewById(R.id.register_phone);
        mCode = (EditText) findViewById(R.id.register_code);
        mPassWord = (EditText) findViewById(R.id.register_password);
        mImagePwdRight = (ImageView) findViewById(R.id.register_password_right);
        mImageBack = (ImageView) findViewById(R.id.register_back);
        mButtonNext = (Button) findViewById(R.id.register_next);
        mTimeButton = (TimeButton) findViewById(R.id.register_get_code);

    }

    @Override
    void registerUIAction() {
        // Registering this activity for all four views routes every tap into the one onClick
        // switch below.
        mButtonNext.setOnClickListener(this);
        mImageBack.setOnClickListener(this);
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
            case R.id.register_get_code:
                getRegistCode();
                break;
            case R.id.register_password_right:
                changePwdEditInputType();
                break;
            case R.id.register_next:
                // The new password is sent only after every field passes checkInput.
                if (checkInput()) {
                    login();
                }
                break;
        }
    }

    //保证不为空

    private boolean checkInput() {
        // The checks run in order and the first failure wins, showing exactly one toast. For
        // example, an empty phone field shows the phone message, and the code and password fields
        // are not checked at all.
        boolean result = false;

        if (mEditPhone.length() <= 0) {
            StringUtils.showToast(getString(R.string.phone_cannot_null), this);
        } else if (!StringUtils.isMobileNO(mEditPhone.getText().toString())) {
            StringUtils.showToast(getString(R.string.phone_cannot_null), this);
        } else if (mCode.length() <= 0) {
            StringUtils.showToast(getString(R.string.hint_register_input_code), this);
        } else if (mPassWord.length() <= 0) {
            // The password only has to be non-empty, because no length or content rule is applied
            // here.
            StringUtils.showToast(getString(R.string.check_password), this);
        } else {
            result = true;
        }

        return result;
    }

    //请求网络修改密码
    private void login() {
        if (StringUtils.checkNetWorkIsConnect()) {
            // Parameters go to the task as phone, code, then new password, the same order
            // ForgetActivity_3 uses.
            String[] params = {
                    mEditPhone.getText().toString(),
                    mCode.getText().toString(),
                    mPassWord.getText().toString(),

            };
            ForgotPasswordTask task = new ForgotPasswordTask(this);
            task.setDialogMessage("正在提交...");
            task.setShowProgressDialog(true);
            task.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
                @Override
                public void onResult(boolean isSuccess, String data) {
                    if (isSuccess) {
                        StringUtils.showToast("密码修改成功!", ForgotPasswordActivity.this);
                        finish();
                    }
                }
            });
            task.execute(params);
        }
    }

    private void changePwdEditInputType() {
        // Each tap flips the state. The first tap shows plain text and the open-eye image, and the
        // second tap masks the field again with the closed-eye image.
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

    private void getRegistCode() {
        String tel = mEditPhone.getText().toString();
        // The trailing comma still gives a one-element array holding only the phone number.
        String[] params = {tel,};
        mTimeButton.checkPhoneNum(tel);
        // A request is sent only for an 11-character number that isMobileNO accepts. For example,
        // a 10-digit entry sends nothing.
        if (tel != null && !tel.equals("") && tel.length() == 11 && StringUtils.isMobileNO(tel)) {
            ForgotPasswordCaptchaTask task = new ForgotPasswordCaptchaTask(this);
            task.setShowProgressDialog(true);
            task.setDialogMessage("正在获取验证码...");
            task.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
                @Override
                public void onResult(boolean isSuccess, String data) {
                    if (isSuccess) {
                        Toast.makeText(ForgotPasswordActivity.this, "验证码获取成功,请注意查收!", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            task.execute(params);
        }
    }

}
