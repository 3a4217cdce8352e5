/*
 * Entry screen that skips itself when an access token is already stored and goes straight to the
 * home screen. Otherwise it offers login, registration or browsing without an account. Each choice
 * opens its screen and finishes this one, so pressing back there does not return here.
 */
package com.soltario.club_19.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.soltario.club_19.R;
import com.soltario.club_19.helper.MySharePreferenceHelper;

import cz.msebera.android.httpclient.util.TextUtils;

public class YuLoginActivity extends BaseActivity implements View.OnClickListener {

    TextView mTextLogin, mTextRegister, mTextGuangguang;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //线判断是否已经登录，如果登录就进入app
        final String accessToken = MySharePreferenceHelper.getAccessToken();
        // finish() only schedules the close; onCreate carries on and the layout below is still set
        // for this closing instance.
        if (!TextUtils.isEmpty(accessToken)) {
            startActivity(new Intent(YuLoginActivity.this, HomeActivity.class));
            finish();
        }
        setContentView(R.layout.activity_yu_login);
    }

    @Override
    void bindUIViews() {
        mTextLogin = (TextView) findViewById(R.id.yu_login_login);
        mTextRegister = (TextView) findViewById(R.id.yu_login_register);
        mTextGuangguang = (TextView) findViewById(R.id.yu_login_guangguang);
    }

    @Override
    void registerUIAction() {
        mTextLogin.setOnClickListener(this);
        mTextRegister.setOnClickListener(this);
        mTextGuangguang.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Browsing opens the home screen with no stored token.
            case R.id.yu_login_guangguang://进入APP主页面
                startActivity(new Intent(YuLoginActivity.this, HomeActivity.class));
                finish();
                break;
            case R.id.yu_login_register://注册按钮
                startActivity(new Intent(YuLoginActivity.this, RegisterActivity.class));
                finish();
                break;
            case R.id.yu_login_login://登录按钮
                startActivity(new Intent(YuLoginActivity.this, LoginActivity.class));
                finish();
                break;
        }
    }

}
