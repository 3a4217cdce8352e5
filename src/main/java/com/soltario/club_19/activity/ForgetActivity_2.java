/*
 * Second step of password recovery. It shows the phone number from step one, collects a code typed
 * across four boxes, and forwards the number and the joined code to ForgetActivity_3. A 60-second
 * countdown starts when the views are bound, and the resend label shows the seconds left while it
 * runs. When the countdown ends the label reads "重新获取", and only then does a tap request a new
 * code and restart the timer. onDestroy cancels the timer so no ticks arrive after the screen
 * closes.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soltario.club_19.R;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.ForgotPasswordCaptchaTask;
import com.soltario.club_19.utils.StringUtils;

public class ForgetActivity_2 extends BaseActivity {

    @Bind(R.id.edit_1)
    EditText edit1;
    @Bind(R.id.edit_2)
    EditText edit2;
    @Bind(R.id.edit_3)
    EditText edit3;
    @Bind(R.id.edit_4)
    EditText edit4;

    @Override
    void bindUIViews() {
        mBackImg = (ImageView) findViewById(R.id.edit_delete);
        mBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mGoBtn = (Button) findViewById(R.id.login_btn_login);
        mGoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ForgetActivity_2.this, ForgetActivity_3.class);
                intent.putExtra("number", phoneNumber);
                // Joins the four boxes in order, so boxes holding 1, 2, 3 and 4 give "1234"; the
                // boxes are not checked, so an empty box just makes the code shorter.
                intent.putExtra("code", edit1.getText().toString() + edit2.getText().toString() + edit3.getText().toString() + edit4.getText().toString());
                startActivity(intent);
                finish();
            }
        });

        mReCodeTv = (TextView) findViewById(R.id.dao_ji_shi_tv);
        mReCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text doubles as state: it holds the seconds text during the countdown,
                // so taps are ignored until onFinish sets this string.
                if (mReCodeTv.getText().toString().equals("重新获取")) {
                    getRegistCode();
                    mTimer.start();
                }
            }
        });
        // Counts down 60000 ms in 1000 ms ticks, updating the label each second.
        mTimer = new MyCountDownTimer(mReCodeTv, 60000, 1000);
        mTimer.start();
    }

    String phoneNumber;
    TextView mPhoneTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zb_forget_2);
        // Reads the number that ForgetActivity_1 put under "phoneNumber"; it is shown in mPhoneTv
        // and read back from there for resends.
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        mPhoneTv = (TextView) findViewById(R.id.login_phone_number);
        mPhoneTv.setText(phoneNumber);
        // Fills edit1 to edit4 through the ViewBinder, and runs after setContentView so that those
        // views exist.
        ButterKnife.bind(this);
    }

    @Override
    void registerUIAction() {

    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where the timer was never created.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    ImageView mBackImg;
    Button mGoBtn;
    TextView mReCodeTv;
    MyCountDownTimer mTimer;

    private void getRegistCode() {
        // The number is taken from the displayed TextView rather than from the phoneNumber field.
        String tel = mPhoneTv.getText().toString();
        String[] params = new String[]{tel};//输入参数
        // Uses the same 11-character mobile check as step one; if it fails no request is sent, but
        // the caller still restarts the timer.
        if (tel != null && !tel.equals("") && tel.length() == 11 && StringUtils.isMobileNO(tel)) {
            ForgotPasswordCaptchaTask task = new ForgotPasswordCaptchaTask(ForgetActivity_2.this);
            task.setShowProgressDialog(true);
            task.setDialogMessage("正在获取验证码...");
            task.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
                @Override
                public void onResult(boolean isSuccess, String data) {
                    // A failed request shows no message on this screen.
                    if (isSuccess) {
                        Toast.makeText(ForgetActivity_2.this, "验证码获取成功,请注意查收!", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            task.execute(params);
        }
    }

    /**
     * Writes the remaining time into the TextView it was given; as an inner class it can also
     * reach the activity's mReCodeTv in onFinish.
     */
    public class MyCountDownTimer extends CountDownTimer {
        TextView tv17;

        public MyCountDownTimer(TextView tv, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            tv17 = tv;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 59400 ms left shows as 59.
            tv17.setText(millisUntilFinished / 1000 + "后可重发");
        }

        @Override
        public void onFinish() {
            // Writes to mReCodeTv rather than tv17; these are the same view because the timer is
            // built with mReCodeTv.
            mReCodeTv.setText("重新获取");
        }

    }
}
