/*
 * Shows one record, chosen by the "dataId" intent extra, in a WebView that runs a bundled HTML
 * page, with native back, collect and share buttons. Once that page finishes loading, the activity
 * calls the page's getDatas with the id and the stored access token. The page answers through the
 * "club" JavaScript object. detail hands over the record as JSON, which sets bean and the collect
 * state, discuss opens the follow-up screen, and showAlert requests the data again or asks for
 * login. The collect and share buttons depend on state that detail sets.
 */
package com.soltario.club_19.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.soltario.club_19.R;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.ShangJIDetailsBean;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.ShangJiCollectionTask;
import com.soltario.club_19.utils.ShareUtils;

import cz.msebera.android.httpclient.util.TextUtils;

public class HeZuoDetailsActivity extends BaseActivity {
    @Bind(R.id.details_collect_number)
    TextView                detailsCollectNumber;
    @Bind(R.id.web_view)
    WebView                 webView;
    @Bind(R.id.details_collect)
    ImageView               detailsCollect;
    @Bind(R.id.details_share)
    ImageView               detailsShare;
    @Bind(R.id.main_ll)
    RelativeLayout         mainRl;

    /**
     * Action sent on the next collect tap. "enter" collects the record and "cancel" removes it.
     * detail and a successful collectionCommit keep it in step with the icon.
     */
    private String isCollection = "enter";
    private String dataId;
    /**
     * Record parsed by detail. It is null until the page has called detail, which is why share
     * checks it first.
     */
    ShangJIDetailsBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quan_nei);
        ButterKnife.bind(this);
        // If the extra is missing, dataId is null, and jsStringLiteral then sends the text null to
        // the page.
        this.dataId = getIntent().getStringExtra("dataId");
        initView();
    }

    private void initView() {
        detailsCollectNumber.setText("商机详情");
        // Makes this activity's @JavascriptInterface methods available to page scripts as the
        // object club.
        webView.addJavascriptInterface(this, "club");
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setDefaultTextEncodingName("utf-8");
        setting.setDomStorageEnabled(true);
        webView.loadUrl("file:///android_asset/html/collaborationDetails.html");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return loadOnlyAssetPages(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only the details page triggers the data request. startsWith also accepts that
                // URL with a query or fragment added.
                if (url == null || !url.startsWith("file:///android_asset/html/collaborationDetails.html")) {
                    return;
                }
                try {
                    // post runs the javascript: call on the WebView's thread after the current
                    // callback has returned.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:getDatas(" + jsStringLiteral(dataId) + ", " + jsStringLiteral(MySharePreferenceHelper.getAccessToken()) + ")");
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private static String jsStringLiteral(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length() + 2);
        sb.append('\'');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                sb.append("\\u").append(Integer.toHexString(0x10000 | c).substring(1));
            }
        }
        sb.append('\'');
        return sb.toString();
    }

    @JavascriptInterface
    public void discuss(String data) {
        // Without a token, the login popup is built on the UI thread. Otherwise the follow-up
        // screen gets the current bean, which is null if detail has not run yet.
        if (TextUtils.isEmpty(MySharePreferenceHelper.getAccessToken())) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new LoginPopupWindow(HeZuoDetailsActivity.this, mainRl);
                }
            });
        } else {
            Intent intent = new Intent(this, ShangJiJieQiaActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("detailsBean", bean);
            intent.putExtras(bundle);
            startActivity(intent);

        }
    }

    @JavascriptInterface
    public void detail(String json) {
        Gson gson = new Gson();
        // Each call replaces bean. The record's is_favored flag sets both the next collect action
        // and the icon.
        bean = gson.fromJson(json, ShangJIDetailsBean.class);
        // called on the JavaScript bridge thread, so view updates go to the UI thread
        if (bean.isIs_favored()) {
            isCollection = "cancel";
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    detailsCollect.setImageResource(R.drawable.icon_collection_select);
                }
            });
        } else {
            isCollection = "enter";
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    detailsCollect.setImageResource(R.drawable.icon_back_collection);
                }
            });
        }
    }

    @JavascriptInterface
    public void showAlert(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With a token, this asks the page to fetch the record again with the same id and
                // the current token. Without one, it prompts for login.
                if (TextUtils.isEmpty(MySharePreferenceHelper.getAccessToken())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new LoginPopupWindow(HeZuoDetailsActivity.this, mainRl);
                        }
                    });
                } else {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:getDatas(" + jsStringLiteral(dataId) + ", " + jsStringLiteral(MySharePreferenceHelper.getAccessToken()) + ")");
                        }
                    });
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

    @OnClick({R.id.feed_back, R.id.details_collect, R.id.details_share})
    public void onClick(View view) {
        // All three bound ids arrive here through the binder, and the switch picks the action by
        // id.
        switch (view.getId()) {
            case R.id.feed_back:
                finish();
                break;
            case R.id.details_collect:
                // Collecting needs a login. Once logged in, the tap sends whichever action
                // isCollection currently holds.
                if (TextUtils.isEmpty(MySharePreferenceHelper.getAccessToken())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new LoginPopupWindow(HeZuoDetailsActivity.this, mainRl);
                        }
                    });
                } else {
                    collectionCommit(dataId, isCollection);
                }
                break;
            case R.id.details_share:
                // Share waits for detail, because the title and id come from bean.
                if (bean != null) {
                    ShareUtils.shareShangJi(this, bean.getTitle(), "", bean.getId() + "");
                }
                break;
        }
    }

    /**
     * Runs ShangJiCollectionTask with the token, record id and action, in that order. The callback
     * changes the icon and flips isCollection only on success. A failed request leaves the state
     * unchanged and shows the returned data text as a toast.
     */
    public void collectionCommit(String id, final String action) {
        ShangJiCollectionTask mTask = new ShangJiCollectionTask(this);
        String[] params = new String[]{MySharePreferenceHelper.getAccessToken(), id, action};
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {

            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    if (action.equals("enter")) {
                        detailsCollect.setImageResource(R.drawable.icon_collection_select);
                        isCollection = "cancel";
                        Toast.makeText(HeZuoDetailsActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                    } else {
                        detailsCollect.setImageResource(R.drawable.icon_back_collection);
                        isCollection = "enter";
                        Toast.makeText(HeZuoDetailsActivity.this, "收藏取消", Toast.LENGTH_SHORT).show();
                    }
                    // -1 is the value of Activity.RESULT_OK, so the caller sees a successful
                    // result once the collect state has changed.
                    setResult(-1);
                } else {
                    Toast.makeText(HeZuoDetailsActivity.this, data, Toast.LENGTH_SHORT).show();
                }
            }
        });
        mTask.execute(params);
    }
}
