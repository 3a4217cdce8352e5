/*
 * Shows a service's details in a WebView that loads a bundled HTML page and talks to it through a
 * JavaScript bridge named "club". onCreate reads info_id. Once the asset page finishes loading, it
 * calls the page's getDatas with that id and the access token, both escaped. The page answers
 * through favoredStute with JSON, which fills bean and sets the favourite icon and isCollection.
 * Collecting, sharing and image viewing do nothing until bean is set. isCollection holds the
 * action the next collect tap sends: "enter" to add a favourite, "cancel" to remove one.
 */
package com.soltario.club_19.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.soltario.club_19.R;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.ServiceDetailBean;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.SpecialMerchantFavorTask;
import com.soltario.club_19.utils.ShareUtils;

import org.json.JSONObject;

public class ServiceDetailsActivity extends BaseActivity {

    @Bind(R.id.details_collect_number)
    TextView detailsCollectNumber;
    @Bind(R.id.web_view)
    WebView webView;
    @Bind(R.id.details_collect)
    ImageView detailsCollect;
    @Bind(R.id.details_share)
    ImageView detailsShare;

    /**
     * Starts as "enter"; favoredStute and a successful setCollect flip it between "enter" and
     * "cancel".
     */
    private String isCollection = "enter";
    private String dataId;
    private String mPhoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quan_nei);
        ButterKnife.bind(this);
        //获取详情Id
        dataId = getIntent().getStringExtra("info_id");
        initView();
    }

    private void initView() {
        detailsCollectNumber.setText("服务详情");
        // Exposes this activity's @JavascriptInterface methods to the page's scripts as the global
        // object club.
        webView.addJavascriptInterface(this, "club");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 启用js
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        webView.loadUrl("file:///android_asset/html/ServiceDetails.html");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return loadOnlyAssetPages(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // getDatas is only injected into pages that isAssetPage accepts; any other
                // finished page is left alone.
                if (!isAssetPage(url)) {
                    return;
                }
                try {
                    // Posting queues the script call on the WebView's own message queue, after the
                    // current load callback returns.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:getDatas('" + escapeJsString(dataId) + "','" + escapeJsString(MySharePreferenceHelper.getAccessToken()) + "')");
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private static String escapeJsString(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '-' || c == '_' || c == '.') {
                sb.append(c);
            } else {
                // A Java char is 16 bits, so %04x always produces exactly four hex digits; a
                // character outside the basic plane arrives as two surrogate chars and gets two
                // escapes.
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * Stays null until the page reports through favoredStute; the click handlers and showDIcussImg
     * check it first.
     */
    private ServiceDetailBean bean;
    @JavascriptInterface
    public void favoredStute(String string) {
        Log.d("msg", string);
        Gson gson = new Gson();
        bean = gson.fromJson(string, ServiceDetailBean.class);
        final boolean favored = bean.isIs_favored();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (favored) {
                    isCollection = "cancel";
                    detailsCollect.setImageResource(R.drawable.icon_collection_select);
                } else {
                    isCollection = "enter";
                    detailsCollect.setImageResource(R.drawable.icon_back_collection);
                }
            }
        });
    }

    //展示图片
    @JavascriptInterface
    public void showDIcussImg(String imgUrl) {
        // Opens the pager with every slider image from bean as the imgList extra.
        if (bean != null) {
            Intent it = new Intent(ServiceDetailsActivity.this, ViewPagerActivity.class);
            String[] imgList = bean.getSlider().toArray(new String[bean.getSlider().size()]);
            it.putExtra("imgList", imgList);
            startActivity(it);
        }
    }
    //拨打电话
    @JavascriptInterface
    public void callUp(String string){
        // Expects JSON holding a "phone" key. Without the CALL_PHONE permission it only requests
        // it, under request code 999, and keeps the number in mPhoneNumber. Malformed JSON or a
        // missing key is caught and nothing happens.
        try {
            JSONObject obj = new JSONObject(string);
            String phoneNumber = obj.getString("phone");
            mPhoneNumber = phoneNumber;
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED){
                //申请拨号权限
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CALL_PHONE},999);
            }else {
                //跳到打电话
                Intent intent=new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ mPhoneNumber));
                // ACTION_CALL starts the call directly instead of opening the dialer, which is why
                // the permission check comes first.
                startActivity(intent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Empty; required by BaseActivity.
     */
    @Override
    void bindUIViews() {

    }

    @Override
    void registerUIAction() {

    }

    @OnClick(R.id.feed_back)
    public void onClick() {
        finish();
    }

    @OnClick({R.id.feed_back, R.id.details_collect, R.id.details_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.feed_back:
                finish();
                break;
            case R.id.details_collect:
                // Collecting needs bean, so taps before the page has reported are ignored.
                if (bean != null) {
                    setCollect(dataId, isCollection);
                }
                break;
            case R.id.details_share:
                if (bean != null) {
                    // Appending "" turns the bean's id into the string the share helper takes.
                    ShareUtils.shareService(this, bean.getName(), bean.getImg(), bean.getId() + "");
                }
                break;
        }
    }

    /**
     * Sends the token, the service id and the action, in that order, to the favourite task. On
     * success it flips the icon and isCollection to the opposite action and returns RESULT_OK to
     * the caller. On failure it shows the returned text.
     */
    private void setCollect(String infoId, final String action) {
        SpecialMerchantFavorTask mTask = new SpecialMerchantFavorTask(this);
        mTask.setDialogMessage("正在加载...");
        String[] params = {MySharePreferenceHelper.getAccessToken(), infoId, action};
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    // Tests the action captured when the request was sent, not the current
                    // isCollection.
                    if (action.equals("enter")) {
                        detailsCollect.setImageResource(R.drawable.icon_collection_select);
                        isCollection = "cancel";
                        Toast.makeText(ServiceDetailsActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                    } else {
                        detailsCollect.setImageResource(R.drawable.icon_back_collection);
                        isCollection = "enter";
                        Toast.makeText(ServiceDetailsActivity.this, "收藏失败", Toast.LENGTH_SHORT).show();
                    }
                    // Set after either adding or removing, so a caller started for a result sees
                    // RESULT_OK whenever the favourite state changed.
                    setResult(Activity.RESULT_OK);
                } else {
                    Toast.makeText(ServiceDetailsActivity.this, data, Toast.LENGTH_SHORT).show();
                }
            }
        });
        mTask.execute(params);
    }

}
