/*
 * Shows a detail page rendered by a local HTML asset in a WebView and exchanges data with it
 * through a JavaScript bridge named "club". When the asset finishes loading, Java calls the page's
 * userData function with the info id and access token. The page then calls printData with JSON
 * detail, which stores bean, replaces infoId and sets the favorite icon. Tapping the detailsShare
 * image toggles the favorite through GarageViewFavorTask, using isCollection as the action and
 * flipping it on success. imgArtworkShow reads bean, so it depends on printData having run first.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.soltario.club_19.R;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.GarageDetailsBean;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.GarageViewFavorTask;

public class GarageDetailsActivity extends BaseActivity {


    @Bind(R.id.details_collect_number)
    TextView detailsCollectNumber;
    @Bind(R.id.web_view)
    WebView webView;
    @Bind(R.id.details_collect)
    ImageView detailsCollect;
    @Bind(R.id.details_share)
    ImageView detailsShare;
    private String infoId;
    GarageDetailsBean bean;
    /**
     * Holds the action for the next favorite tap: "enter" adds the favorite and "cancel" removes
     * it. It starts as "enter" until printData reports the item as favored.
     */
    private String isCollection = "enter";
    private static final String PAGE_URL = "file:///android_asset/html/GarageDetalis.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quan_nei);
        ButterKnife.bind(this);
        infoId = getIntent().getStringExtra("info_id");
        initView();
    }

    private void initView() {
        // The collect image is hidden, and detailsShare serves as the favorite toggle instead.
        detailsCollect.setVisibility(View.GONE);
        detailsShare.setImageResource(R.drawable.icon_back_collection);
        // The page can call the @JavascriptInterface methods of this activity as the object club.
        webView.addJavascriptInterface(this, "club");
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setDefaultTextEncodingName("utf-8");
        setting.setDomStorageEnabled(true);
        webView.loadUrl(PAGE_URL);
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
                // Only pages whose URL starts with PAGE_URL receive the id and token.
                if (url == null || !url.startsWith(PAGE_URL)) {
                    return;
                }
                try {
                    // Posting runs the javascript: load after this callback has returned rather
                    // than inside it.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Both values pass through jsString, so quotes or backslashes in them
                            // cannot end the single-quoted JavaScript literals.
                            webView.loadUrl("javascript:userData('" + jsString(infoId) + "','" + jsString(MySharePreferenceHelper.getAccessToken()) + "')");
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private static String jsString(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int p = hex.length(); p < 4; p++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        return sb.toString();
    }

    @JavascriptInterface
    public void imgArtworkShow(String s) {
        Intent it = new Intent(GarageDetailsActivity.this, ViewPagerActivity.class);
        // The slider image URLs from the stored bean become a String array extra named imgList for
        // the pager screen.
        String[] arr = bean.getCar().getSlider().toArray(new String[bean.getCar().getSlider().size()]);
        it.putExtra("imgList", arr);
        startActivity(it);
    }


    @JavascriptInterface
    public void printData(String s) {// 接收页面传来的详情数据
        // Replaces bean and infoId with the values from the page's JSON, so later favorite
        // requests use the id that the page reports.
        bean = new Gson().fromJson(s, GarageDetailsBean.class);
        infoId = String.valueOf(bean.getCar().getId());
        final boolean favored = bean.getCar().isIs_favored();
        // Bridge calls do not arrive on the UI thread, so the icon and action change is posted to
        // it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (favored) {
                    isCollection = "cancel";
                    detailsShare.setImageResource(R.drawable.icon_collection_select);
                } else {
                    isCollection = "enter";
                    detailsShare.setImageResource(R.drawable.icon_back_collection);
                }
            }
        });
    }

    private void setCollect(String infoId, final String action) {

        GarageViewFavorTask mTask = new GarageViewFavorTask(this);

        mTask.setDialogMessage("正在加载...");

        // The task receives access token, info id, then action, in that order.
        String[] params = {
                MySharePreferenceHelper.getAccessToken(),
                infoId,
                action

        };
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                // State flips only on success. A failed request leaves both the icon and
                // isCollection unchanged, so the same action is retried on the next tap.
                if (isSuccess) {
                    if (action.equals("enter")) {
                        detailsShare.setImageResource(R.drawable.icon_collection_select);
                        isCollection = "cancel";
                    } else {
                        detailsShare.setImageResource(R.drawable.icon_back_collection);
                        isCollection = "enter";
                    }
                }
            }
        });
        mTask.execute(params);
    }


    @Override
    void bindUIViews() {

    }

    @Override
    void registerUIAction() {

    }

    @OnClick({R.id.feed_back, R.id.details_collect, R.id.details_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.feed_back:
                finish();
                break;
            case R.id.details_collect:
                // No action is taken, and the view is hidden in initView anyway.
                break;
            case R.id.details_share:
                // The current isCollection value decides whether this tap adds or removes the
                // favorite.
                setCollect(infoId, isCollection);
                break;
        }
    }

}
