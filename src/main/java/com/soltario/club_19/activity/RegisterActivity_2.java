/*
 * Second registration step: reads the phone number from the launching Intent, shows it, and
 * collects a verification code typed into four boxes. The boxes are joined and passed with the
 * number to RegisterActivity_3. A 60-second MyCountDownTimer starts as soon as the views are bound
 * and drives the resend label. Only after onFinish writes the resend text does a tap on that label
 * request a new code through RegCaptchaTask and restart the timer. onDestroy cancels the timer so
 * its callbacks stop writing to the label.
 */
package com.soltario.club_19.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.soltario.club_19.R;
import com.soltario.club_19.dialog.CustomDialog;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.RegCaptchaTask;
import com.soltario.club_19.utils.StringUtils;

public class RegisterActivity_2 extends BaseActivity {

    /**
     * The four single-character boxes whose texts are joined in order, et1 first, to form the code
     * passed to the next step.
     */
    private EditText et1, et2, et3, et4;

    TextView rCodeTv, mCurrentNumber, subTitleTv;

    ImageView deleteImg;

    Button goBtn;

    /**
     * Read from the "phoneNumber" extra; if it is absent this is null, and getRegistCode then
     * sends nothing.
     */
    String phoneNumber;

    MyCountDownTimer timer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zb_edit_msg_2);

        phoneNumber = getIntent().getStringExtra("phoneNumber");

        bindUIViews();
    }

    @Override
    public void bindUIViews() {

        et1 = (EditText) findViewById(R.id.msg_1);
        et2 = (EditText) findViewById(R.id.msg_2);
        et3 = (EditText) findViewById(R.id.msg_3);
        et4 = (EditText) findViewById(R.id.msg_4);

        deleteImg = (ImageView) findViewById(R.id.edit_delete);
        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        subTitleTv = (TextView) findViewById(R.id.edit_sub_go);
        subTitleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shwoVipJieShao();
            }
        });

        rCodeTv = (TextView) findViewById(R.id.dao_ji_shi_tv);
        rCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label holds this text only after onFinish has run, so taps during the
                // countdown, while it shows seconds left, do nothing.
                if (rCodeTv.getText().toString().equals("重新获取")) {
                    getRegistCode();
                    // The same timer restarts from 60 seconds whether or not getRegistCode
                    // actually sent a request.
                    timer.start();
                }
            }
        });

        mCurrentNumber = (TextView) findViewById(R.id.login_phone_number);
        mCurrentNumber.setText(phoneNumber);

        goBtn = (Button) findViewById(R.id.login_btn_login);
        goBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegisterActivity_2.this, RegisterActivity_3.class);
                intent.putExtra("number", phoneNumber);
                // Plain concatenation without checks: boxes "1", "2", "3", "4" give "1234", and
                // empty boxes just make the string shorter.
                intent.putExtra("code", et1.getText().toString()+et2.getText().toString()+et3.getText().toString()+et4.getText().toString());
                startActivity(intent);
                // Closing this screen means Back from step three does not return to it.
                finish();

            }
        });

        // 60 * 1000 = 60000 ms in total with a tick every 1000 ms, so the label counts down about
        // once per second.
        timer = new MyCountDownTimer(rCodeTv, 60 * 1000, 1000);
        timer.start();

    }

    @Override
    protected void onDestroy() {
        // The timer is only assigned in bindUIViews; cancelling stops pending onTick and onFinish
        // calls from writing to rCodeTv after destruction.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    void registerUIAction() {

    }

    private void getRegistCode() {
        String tel = phoneNumber;
        String[] params = {tel};
        // A request goes out only for a non-null, 11-character number that StringUtils.isMobileNO
        // accepts; otherwise nothing happens and no message is shown.
        if (tel != null && !tel.equals("") && tel.length() == 11 &&
                StringUtils.isMobileNO(tel)) {
            RegCaptchaTask task = new RegCaptchaTask(this);
            task.setShowProgressDialog(true);
            task.setDialogMessage("正在获取验证码...");
            task.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
                @Override
                public void onResult(boolean isSuccess, String data) {
                    // Only success is reported; a failed request gives no feedback here.
                    if (isSuccess) {
                        Toast.makeText(RegisterActivity_2.this,
                                "验证码获取成功,请注意查收!", Toast.LENGTH_SHORT
                        ).show();
                    }
                }
            });
            task.execute(params);
        }
    }

    /**
     * Non-static inner class: onTick writes to the tv it was given, but onFinish writes to the
     * activity's rCodeTv; both are the same view here.
     */
    public class MyCountDownTimer extends CountDownTimer {

        TextView tv;

        public MyCountDownTimer(TextView tv, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.tv = tv;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, e.g. 5999 ms left shows 5.
            tv.setText(millisUntilFinished / 1000 + "后可重发");
        }

        @Override
        public void onFinish() {
            rCodeTv.setText("重新获取");
        }
    }

    /**
     * One-button dialog with a fixed title and message; the submit button only dismisses it.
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
