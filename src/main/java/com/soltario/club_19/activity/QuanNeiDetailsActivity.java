/*
 * Shows a post body inside a WebView that loads a bundled HTML page, and exposes the activity to
 * that page's JavaScript under the name "club". The body arrives as the "details" intent extra.
 * When a bundled page finishes loading, the access token and then the body are pushed into it
 * through senderUsers and senderData. Scripts on the page call back into notToken, personVote,
 * personHome and imgArtworkShow to open a login popup, voting, a profile or an image viewer.
 */
package com.soltario.club_19.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltario.club_19.R;
import com.soltario.club_19.helper.MySharePreferenceHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 豪车圈详情
 */
public class QuanNeiDetailsActivity extends BaseActivity {
    @Bind(R.id.details_collect_number)
    TextView detailsCollectNumber;
    @Bind(R.id.web_view)
    WebView webView;
    @Bind(R.id.main_ll)
    RelativeLayout mMainRl;
    @Bind(R.id.details_collect)
    ImageView detailsCollect;
    @Bind(R.id.details_share)
    ImageView detailsShare;


    /**
     * Holds the raw "details" text. It is concatenated unquoted into a javascript: call, so the
     * page receives it as a JavaScript expression such as an object literal.
     */
    String detailsStr;//正文

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quan_nei);
        // Binding has to come before initView, because initView uses every bound view.
        ButterKnife.bind(this);

        // When the extra is missing this is null, and the later call becomes senderData(null).
        detailsStr = getIntent().getStringExtra("details");
        initView();
    }

    private void initView() {
        detailsCollect.setVisibility(View.GONE);
        detailsShare.setVisibility(View.GONE);
        detailsCollectNumber.setText("豪车圈正文");

        // The page reaches this activity as window.club. Only methods marked @JavascriptInterface
        // are callable from script.
        webView.addJavascriptInterface(this, "club");

        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);//开启javascript的支持
        setting.setDefaultTextEncodingName("utf-8");
        setting.setDomStorageEnabled(true);//DOM存储
        webView.loadUrl("file:///android_asset/html/InsidersDetalis.html");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL itself. Whether it may
                // load is decided by loadOnlyAssetPages.
                return loadOnlyAssetPages(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Pages other than the bundled ones never receive the token or the body.
                if (!isAssetPage(url)) {
                    return;
                }
                try {
                    // Posting runs both javascript: calls on the WebView's thread after this
                    // callback returns. senderUsers is issued before senderData.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:senderUsers('" + MySharePreferenceHelper.getAccessToken() + "')");
                            webView.loadUrl("javascript:senderData(" + detailsStr + ")");
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    void bindUIViews() {

    }

    @Override
    void registerUIAction() {

    }

    /**
     * 收得软键盘
     */
    private void hideSoft() {
        // Using the decor view's window token closes the keyboard whichever field currently has
        // focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 未登录时弹出登录窗口,否则重新向页面发送用户和正文数据
     */
    @JavascriptInterface
    public void notToken(String types) {
        // Bridge methods run off the UI thread, so each branch hands its work to the UI thread
        // before touching views. An empty token is treated as not logged in.
        if (MySharePreferenceHelper.getAccessToken().equals("")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideSoft();
                    new LoginPopupWindow(QuanNeiDetailsActivity.this, mMainRl);
                }
            });
        } else {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // The URL is checked again at run time, since the page shown may have changed
                    // after the script called in.
                    if (!isAssetPage(webView.getUrl())) {
                        return;
                    }
                    webView.loadUrl("javascript:senderUsers('" + MySharePreferenceHelper.getAccessToken() + "')");
                    webView.loadUrl("javascript:senderData(" + detailsStr + ")");
                }
            });
        }
    }

    @JavascriptInterface
    public void personVote(String types) {
        // Expects JSON such as {"msg":12}, which sends "12" as "info_id". Malformed JSON, or a msg
        // that is missing or not an int, is swallowed and nothing opens.
        try {
            JSONObject getStr = new JSONObject(types);
            int msg = getStr.getInt("msg");
            startActivity(new Intent(this, TouPiaoActivity.class).putExtra("info_id",
                    msg + ""));
        } catch (Exception err) {

        }
    }

    @JavascriptInterface
    public void personHome(String types) {
        try {
            JSONObject getStr = new JSONObject(types);
            // Reads "name" as an int, so {"name":34} opens the profile with userId "34". Any parse
            // failure is swallowed silently.
            String msg = String.valueOf(getStr.getInt("name"));
            startActivity(new Intent(this, PersonalHomeActivity.class).putExtra("userId",
                    msg));
        } catch (Exception err) {

        }
    }

    @JavascriptInterface
    public void imgArtworkShow(String types) {
        Log.d("msg", types);
        try {
            // Expects JSON such as {"msg":["a.jpg","b.jpg"]}. Each element goes through toString,
            // which turns that example into the String[] {"a.jpg","b.jpg"} sent as "imgList".
            JSONObject getStr = new JSONObject(types);
            JSONArray jbb = getStr.getJSONArray("msg");
            List<String> mList = new ArrayList<>();
            for (int i = 0; i < jbb.length(); i++) {
                mList.add(jbb.get(i).toString());
            }

            Intent it = new Intent(this, ViewPagerActivity.class);
            String[] arr = mList.toArray(new String[mList.size()]);
            it.putExtra("imgList", arr);
            startActivity(it);

        } catch (Exception err) {
        }
    }

    @OnClick(R.id.feed_back)
    public void onClick() {
        finish();
    }
}
