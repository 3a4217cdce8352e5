/*
 * Final step of a password reset that receives the phone number and code from the launching
 * intent, reads a new password from one field, and submits all three through ForgotPasswordTask.
 * Only the back image and the go button are wired up, and both are set in bindUIViews. On success
 * the activity shows a toast and closes.
 */
package com.soltario.club_19.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.soltario.club_19.R;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.ForgotPasswordTask;
import com.soltario.club_19.utils.StringUtils;

public class ForgetActivity_3 extends BaseActivity {

    String phoneNumber;
    String code;

    ImageView mBackImg;
    EditText mPwTv;
    Button mGoBtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zb_forget_3);

        // The extras "number" and "code" are read once here and later sent unchanged, so they are
        // null if the launching intent did not set them.
        phoneNumber = getIntent().getStringExtra("number");
        code = getIntent().getStringExtra("code");
    }

    @Override
    void bindUIViews() {
        mBackImg = (ImageView) findViewById(R.id.edit_delete);
        mBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mPwTv = (EditText) findViewById(R.id.login_phone_number);
        mGoBtn = (Button) findViewById(R.id.login_btn_login);
        mGoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgetActivity_3.this.login();
            }
        });
    }

    @Override
    void registerUIAction() {

    }


    /**
     * Nothing is submitted and no message is shown here when the network check fails.
     */
    private void login() {
        if (StringUtils.checkNetWorkIsConnect()) {
            // The parameter order is phone, code, then new password, the same order
            // ForgotPasswordActivity uses for this task.
            String[] params = {
                    phoneNumber,
                    code,
                    mPwTv.getText().toString(),

            };
            ForgotPasswordTask task = new ForgotPasswordTask(this);
            task.setDialogMessage("正在提交...");
            task.setShowProgressDialog(true);
            task.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
                @Override
                public void onResult(boolean isSuccess, String data) {
                    // A failed result does nothing in this callback, so the screen stays open for
                    // another attempt.
                    if (isSuccess) {
                        StringUtils.showToast("密码修改成功!", ForgetActivity_3.this);
                        finish();
                    }
                }
            });
            task.execute(params);
        }
    }

}
