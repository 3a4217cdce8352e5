/*
 * Shows a web page in a WebView under a title bar, with the URL and title taken from the intent
 * extras "url" and "title", which invokeActivity sets. bindUIViews finds the views and sets the
 * title, registerUIAction sets up the WebView's drawing, settings and link handling, and onCreate
 * loads the URL. Links clicked inside the page open in the same WebView, and the back image closes
 * the activity.
 */
package com.soltario.club_19.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltario.club_19.R;

public class WebViewActivity extends BaseActivity {
    private WebView mWebView;
    private WebSettings mSettings;
    TextView mTextViewTitle;
    ImageView mTextViewBack;
    /**
     * Read once when the class loads; it gates the version-specific calls below.
     */
    private static int API = Build.VERSION.SDK_INT;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        String url = getIntent().getStringExtra("url");
        // mWebView is assigned in bindUIViews, so this load needs that hook to have run by this
        // point; a missing "url" extra gives null here.
        mWebView.loadUrl(url);

    }


    /**
     * Starts this activity with the two extras that onCreate and bindUIViews read back.
     */
    public static void invokeActivity(Context context, String url,String title) {
        Intent it = new Intent(context, WebViewActivity.class);
        it.putExtra("url", url);
        it.putExtra("title",title);
        context.startActivity(it);
    }

    @Override
    void bindUIViews() {
        String title = getIntent().getStringExtra("title");
        mWebView = (WebView) findViewById(R.id.webview);
        mTextViewTitle = (TextView) findViewById(R.id.txt_sys_mes_title);
        mTextViewBack = (ImageView) findViewById(R.id.txt_sys_message_back);
        mTextViewTitle.setText(title);
    }

    @Override
    void registerUIAction() {
        mWebView.setFocusableInTouchMode(true);
        mWebView.setFocusable(true);
        mWebView.setAnimationCacheEnabled(false);
        mWebView.setDrawingCacheBackgroundColor(0x00000000);
        mWebView.setDrawingCacheEnabled(true);
        mWebView.setBackgroundColor(Color.WHITE);

        // API 19 and 20 get no layer, and every other level gets a software layer.
        if (API >= 19 && API <= 20) {
            mWebView.setLayerType(View.LAYER_TYPE_NONE, new Paint());
        } else {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, new Paint());
        }

        // View.setBackground exists only from API 16, so older versions use the deprecated
        // setBackgroundDrawable.
        if (API > 15) {
            mWebView.setBackground(null);
        } else {
            mWebView.setBackgroundDrawable(null);
        }

        mWebView.setWillNotCacheDrawing(false);
        mWebView.setAlwaysDrawnWithCacheEnabled(false);
        mWebView.setSaveEnabled(true);

        mWebView.setWebViewClient(new MyWebViewClient());
        mSettings = mWebView.getSettings();
        initializeSettings(mSettings);

        mTextViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initializeSettings(WebSettings settings) {
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);

        if (API > 16) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }

        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        if (API < 19) {
            settings.setPluginState(WebSettings.PluginState.OFF);
        }
        // setSavePassword is deprecated from API 18, so it is only called below that level.
        if (API < 18) {
            // mSettings and settings are the same object here, since mSettings is assigned just
            // before this method is called.
            mSettings.setSavePassword(true);
        }
        mSettings.setSaveFormData(true);
        mSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mSettings.setJavaScriptEnabled(true);
    }

    /**
     * Returning true after loadUrl keeps every navigation inside this WebView instead of passing
     * it to another app.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

}
