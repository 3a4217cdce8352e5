/*
 * Shows HTML passed in the intent inside a WebView that has JavaScript turned on. The intent also
 * supplies the header title. The back button closes the screen.
 */
package com.soltario.club_19.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltario.club_19.R;

public class ShowMoreImageActivity extends BaseActivity implements View.OnClickListener {
    TextView mTextTitle;
    WebView mWebView;
    ImageView mImageBack;
    String slider_html = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_jieshao);
    }

    @Override
    void bindUIViews() {
        // The "info_id" extra carries the HTML markup itself rather than an id; it is null when
        // the extra is absent.
        slider_html = getIntent().getStringExtra("info_id");
        mTextTitle = (TextView) findViewById(R.id.details_collect_number);
        mTextTitle.setText(getIntent().getStringExtra("info_title"));
        mImageBack = (ImageView) findViewById(R.id.feed_back);
        mWebView = (WebView) findViewById(R.id.system_set_webview);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // With a null base URL, the markup is loaded as data and relative links have nothing to
        // resolve against.
        mWebView.loadDataWithBaseURL(null, slider_html, "text/html", "utf-8", null);
    }

    @Override
    void registerUIAction() {
        mImageBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back is the only view given a listener, so it is the only case.
            case R.id.feed_back:
                finish();
                break;
        }
    }

}
