/*
 * Shows the about page: a back arrow, a row that opens the official site in WebViewActivity, and a
 * row that starts a phone call through StringUtils.callPhone. bindUIViews looks up the three views
 * and registerUIAction makes this activity their click listener, so registerUIAction must run
 * after bindUIViews or the fields are null.
 */
package com.soltario.club_19.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.soltario.club_19.R;
import com.soltario.club_19.utils.StringUtils;

/**
 * 关于页面
 */
public class User_About19Activity extends BaseActivity implements View.OnClickListener {

    ImageView mImageBack;
    RelativeLayout mRelativeWWW, mRelativePhone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate only sets the layout; the views are looked up in bindUIViews.
        setContentView(R.layout.activity_about_19);

    }

    @Override
    void bindUIViews() {
        mImageBack = (ImageView) findViewById(R.id.about_19_back);
        mRelativeWWW = (RelativeLayout) findViewById(R.id.about_19_www);
        mRelativePhone = (RelativeLayout) findViewById(R.id.about_19_phone);

    }

    @Override
    void registerUIAction() {
        mImageBack.setOnClickListener(this);
        mRelativeWWW.setOnClickListener(this);
        mRelativePhone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.about_19_back:
                finish();
                break;
            case R.id.about_19_www:
                WebViewActivity.invokeActivity(this, "http://www.official-site.example/", "官方网站");
                break;
            case R.id.about_19_phone:
                StringUtils.callPhone("222", "02812345678", this);
                break;
        }
    }
}
