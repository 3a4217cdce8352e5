/*
 * Static screen that shows the bundled top.html asset in a WebView with JavaScript on; tapping the
 * back image closes it.
 */
package com.soltario.club_19.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.soltario.club_19.R;

public class TopJieShaoActivity extends BaseActivity implements View.OnClickListener {
    WebView mWebView;
    ImageView mImageBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_jieshao);
    }

    @Override
    void bindUIViews() {
        mImageBack = (ImageView) findViewById(R.id.feed_back);
        mWebView = (WebView) findViewById(R.id.system_set_webview);
        // Lets scripts in the page open new windows through window.open; this only matters because
        // JavaScript is enabled on the next line.
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl("file:///android_asset/top.html");
    }

    @Override
    void registerUIAction() {
        mImageBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feed_back:
                finish();
                break;
        }
    }
}
