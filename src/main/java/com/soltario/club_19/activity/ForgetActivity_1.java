/*
 * First step of password recovery. It takes a phone number, asks the server to send a verification
 * code, and on success opens ForgetActivity_2 with that number and closes itself. The button first
 * runs checkInput, and getRegistCode then applies a stricter check before sending the request.
 * When the request fails, the reply text from the server is shown as a toast.
 */
package com.soltario.club_19.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.soltario.club_19.R;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.ForgotPasswordCaptchaTask;
import com.soltario.club_19.utils.StringUtils;

public class ForgetActivity_1 extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zb_forget_1);
    }

    @Override
    void bindUIViews() {
        // The view with id edit_delete serves as the back button on this screen.
        mBackImg = (ImageView) findViewById(R.id.edit_delete);
        mBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mPhoneEt = (EditText) findViewById(R.id.login_phone_number);
        mGoBtn = (Button) findViewById(R.id.login_btn_login);
        mGoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkInput()) {
                    getRegistCode();
                }
            }
        });
    }

    /**
     * Left empty because bindUIViews already attaches both listeners.
     */
    @Override
    void registerUIAction() {

    }

    ImageView mBackImg;
    Button mGoBtn;
    EditText mPhoneEt;


    private void getRegistCode() {
        String tel = mPhoneEt.getText().toString();
        String[] params = new String[]{tel};//输入参数
        // The number must be exactly 11 characters and pass StringUtils.isMobileNO; if not, no
        // request is sent and no message is shown here.
        if (tel != null && !tel.equals("") && tel.length() == 11 && StringUtils.isMobileNO(tel)) {
            ForgotPasswordCaptchaTask task = new ForgotPasswordCaptchaTask(ForgetActivity_1.this);
            task.setShowProgressDialog(true);
            task.setDialogMessage("正在获取验证码...");
            task.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
                @Override
                public void onResult(boolean isSuccess, String data) {
                    if (isSuccess) {
                        Toast.makeText(ForgetActivity_1.this, "验证码获取成功,请注意查收!", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(ForgetActivity_1.this, ForgetActivity_2.class);
                        // Passed under the key "phoneNumber", which ForgetActivity_2 reads in
                        // onCreate.
                        intent.putExtra("phoneNumber", mPhoneEt.getText().toString());
                        startActivity(intent);
                        // Finishing removes this screen from the back stack, so going back from
                        // step two does not return here.
                        finish();
                    } else {
                        Toast.makeText(ForgetActivity_1.this, data, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            task.execute(params);
        }
    }


    private boolean checkInput() {
        boolean isValid = false;
        // An empty number and a number rejected by isMobileNO both show the phone_cannot_null
        // string.
        if (mPhoneEt.length() <= 0) {
            StringUtils.showToast(getString(R.string.phone_cannot_null), ForgetActivity_1.this);
        } else if (!StringUtils.isMobileNO(mPhoneEt.getText().toString())) {
            StringUtils.showToast(getString(R.string.phone_cannot_null), ForgetActivity_1.this);
        } else {
            isValid = true;
        }
        return isValid;
    }
}
