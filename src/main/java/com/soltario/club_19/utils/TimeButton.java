package com.soltario.club_19.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.Toast;

/**
 * "Get code" button for SMS verification: once a valid phone number is given it is disabled and
 * counts down, then it can be pressed again.
 */
public class TimeButton extends Button {

    /** Seconds to wait before another code can be requested. */
    private static final int COUNT_SECONDS = 60;

    private CharSequence mOriginalText;
    private CountDownTimer mTimer;

    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Checks the number the code is about to be sent to: an empty or invalid number is reported
     * with a toast; a valid one starts the countdown.
     */
    public void checkPhoneNum(String phone) {
        if (phone == null || phone.trim().length() == 0) {
            Toast.makeText(getContext(), "请输入手机号码", Toast.LENGTH_SHORT).show();
        } else if (phone.length() != 11 || !StringUtils.isMobileNO(phone)) {
            Toast.makeText(getContext(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        } else {
            startCountDown();
        }
    }

    private void startCountDown() {
        if (mTimer != null) {
            return;
        }
        mOriginalText = getText();
        setEnabled(false);
        setText(COUNT_SECONDS + "秒后重新获取");
        mTimer = new CountDownTimer(COUNT_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(((millisUntilFinished + 999) / 1000) + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                reset();
            }
        };
        mTimer.start();
    }

    private void reset() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        setText(mOriginalText);
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mTimer != null) {
            reset();
        }
        super.onDetachedFromWindow();
    }
}
