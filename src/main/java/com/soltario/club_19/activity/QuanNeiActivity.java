/*
 * Shows a local HTML page in a web view and lets that page drive native navigation. Page scripts
 * call the methods marked @JavascriptInterface through the name "club"; each takes a JSON string,
 * reads its "msg" value and opens another activity with it. In the other direction, the activity
 * calls page functions through javascript: URLs. It passes the access token once an accepted page
 * finishes loading, and it asks for more data when the view is scrolled to the bottom.
 */
package com.soltario.club_19.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltario.club_19.MainApplication;
import com.soltario.club_19.R;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.utils.ObservableWebView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuanNeiActivity extends BaseActivity {
    @Bind(R.id.web_view)
    ObservableWebView webView;
    @Bind(R.id.details_collect)
    ImageView detailsCollect;
    @Bind(R.id.details_share)
    ImageView detailsShare;
    @Bind(R.id.details_collect_number)
    TextView detailsCollectNumber;
    @Bind(R.id.personal_center_tv)
    TextView personalTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quan_nei);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The shared header is used as a plain titled bar: the collect and share icons are hidden
        // and the personal-center link is shown.
        detailsCollectNumber.setText("圈内圈外");
        detailsCollect.setVisibility(View.GONE);
        detailsShare.setVisibility(View.GONE);
        personalTv.setVisibility(View.VISIBLE);

        // Registering this activity makes each method below marked @JavascriptInterface callable
        // from page script on the "club" object.
        webView.addJavascriptInterface(this, "club");

        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setDefaultTextEncodingName("utf-8");
        setting.setDomStorageEnabled(true);
        webView.loadUrl("file:///android_asset/html/Insiders.html");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the web view from loading the URL itself, so
                // loadOnlyAssetPages decides which navigations go through.
                return loadOnlyAssetPages(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The token is sent only to pages that isAssetPage accepts.
                if (!isAssetPage(url)) {
                    return;
                }
                try {
                    // Posting to the view runs the script call on the UI thread after the current
                    // callback returns.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:senderUsers('" + MySharePreferenceHelper.getAccessToken() + "')");
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

//        滚动到底部时加载更多数据
        webView.setOnScrollChangedCallback(new ObservableWebView.OnScrollChangedCallback() {

            @Override
            public void onShow(boolean isScrollToUp) {

            }

            @Override
            public void onScroll(int scale, int position) {

                // Content height is in CSS pixels, so it is multiplied by the scale before being
                // compared with screen pixels. Example: content 1000 at scale 2 gives 2000, and a
                // view height of 1500 plus scrollY 500 also gives 2000. The difference of 0 is
                // under 1, so upLoadData is called. This fires on every scroll callback while the
                // bottom is reached.
                float contentHeight = webView.getContentHeight() * webView.getScale();             //网页内容的高度
                float webViewHeight = webView.getHeight() + webView.getScrollY();

                if (contentHeight - webViewHeight < 1) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:upLoadData()");
                        }
                    });
                }
            }
        });
    }

    /**
     * pushTopMesg, pushDetalis, personHome and imgArtworkShow catch every exception silently, so a
     * string that is not JSON or lacks a suitable "msg" opens nothing.
     */
    @JavascriptInterface
    public void pushTopMesg(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            int infoId = jsonObject.getInt("msg");
            // The integer id is sent as a string extra; msg 42 becomes "42".
            startActivity(new Intent(this, HomeDetailWebActivity.class).putExtra("info_id", infoId + ""));
        } catch (Exception e) {
        }
    }

    @JavascriptInterface
    public void pushDetalis(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            JSONObject msgObject = jsonObject.getJSONObject("msg");
            // The whole msg object is forwarded as JSON text for the details screen to read.
            startActivity(new Intent(this, QuanNeiDetailsActivity.class).putExtra("details", msgObject.toString()));
        } catch (Exception e) {
        }
    }

    @JavascriptInterface
    public void personHome(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            String userId = jsonObject.getInt("msg") + "";
            startActivity(new Intent(this, PersonalHomeActivity.class).putExtra("userId", userId));
        } catch (Exception e) {
        }
    }

    @JavascriptInterface
    public void pushMotor(String s) {
        // The argument is ignored; the call only opens the screen.
        startActivity(new Intent(this, RcmFriendActivity.class));
    }

    @JavascriptInterface
    public void imgArtworkShow(String s) {
        Log.d("msg", s);
        try {
            JSONObject jsonObject = new JSONObject(s);
            JSONArray msgArray = jsonObject.getJSONArray("msg");
            List<String> mList = new ArrayList<>();
            for (int i = 0; i < msgArray.length(); i++) {
                // Each array element goes through toString, so numbers or nested objects enter the
                // image list in their text form.
                mList.add(msgArray.get(i).toString());
            }
            Intent intent = new Intent(this, ViewPagerActivity.class);
            String[] arr = mList.toArray(new String[mList.size()]);
            intent.putExtra("imgList", arr);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    @OnClick({R.id.feed_back, R.id.personal_center_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.feed_back:
                finish();
                break;
            case R.id.personal_center_tv:
                Intent intent = new Intent(this, PersonalHomeActivity.class);
                // The own profile uses MainApplication.userId, whereas profiles opened from the
                // page use the id in the page's message.
                intent.putExtra("userId", MainApplication.userId);
                startActivity(intent);
                break;
        }
    }

    @Override
    void bindUIViews() {

    }

    @Override
    void registerUIAction() {

    }
}
