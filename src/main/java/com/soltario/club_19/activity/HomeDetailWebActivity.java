/*
 * Shows a bundled HTML detail page in a WebView and links it to native code in both directions.
 * When the page finishes loading, the item id from the launching intent and the stored access
 * token are passed into the page's getUser script. The page calls back through the "club"
 * JavaScript interface with the detail JSON, login checks and requests to open comments.
 * isCollection holds the action the collect button will send next. The page's favored flag sets
 * it, and each successful WenZhangTask request flips it. Sharing uses the last bean the page
 * delivered.
 */
package com.soltario.club_19.activity;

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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.soltario.club_19.R;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.HomeBean;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.WenZhangTask;
import com.soltario.club_19.utils.ShareUtils;

import cz.msebera.android.httpclient.util.TextUtils;

public class HomeDetailWebActivity extends BaseActivity {

    @Bind(R.id.main_ll)
    RelativeLayout mainRl;  // 整个Layout布局
    @Bind(R.id.web_view)
    WebView webView;// 用来显示网页的webview
    @Bind(R.id.details_collect)
    ImageView detailsCollect;// 收藏按钮
    @Bind(R.id.details_share)
    ImageView detailsShare;
    @Bind(R.id.details_collect_number)
    TextView titleTv; // 显示标题
    /**
     * Starts as "enter" and keeps that value until pushdata reports that the item is already
     * favored.
     */
    private String isCollection = "enter";  // 收藏参数，收藏:"enter"; 取消收藏:"cancel"
    private String infoId;
    /**
     * Stays null until the page calls pushdata, and the share button does nothing while it is
     * null.
     */
    HomeBean bean;
    private static final String DETAIL_PAGE_URL = "file:///android_asset/html/RecommendDeatils.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quan_nei);
        ButterKnife.bind(this);
        // If the extra is absent, infoId is null and string concatenation sends the text "null" to
        // getUser.
        infoId = getIntent().getStringExtra("info_id");
        initView();
    }

    private void initView() {
        detailsCollect.setVisibility(View.GONE);
        titleTv.setText("资讯详情");
        titleTv.setVisibility(View.VISIBLE);
        // Exposes this activity's @JavascriptInterface methods to page scripts under the name
        // "club". It is registered before loadUrl so the object is present when the page loads.
        webView.addJavascriptInterface(this, "club");
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setDefaultTextEncodingName("utf-8");
        setting.setDomStorageEnabled(true);
        webView.loadUrl(DETAIL_PAGE_URL);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {    // 本地页面在当前webview里跳转，其它链接交给浏览器打开
                return loadOnlyAssetPages(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            //网页加载完成时调用，把资讯id和token传给网页
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                try {
                    // Posting defers the script call until the current WebViewClient callback has
                    // returned.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            sendUserToPage();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Injects the id and token only while the current URL starts with the bundled detail page, so
     * no other page loaded in this view receives them.
     */
    private void sendUserToPage() {
        String currentUrl = webView.getUrl();
        if (currentUrl != null && currentUrl.startsWith(DETAIL_PAGE_URL)) {
            webView.loadUrl("javascript:getUser('" + infoId + "','" + MySharePreferenceHelper.getAccessToken() + "')");
        }
    }
    /**
     *  判断是否收藏过
     **/
    @JavascriptInterface // Js调用Native所必须使用的Annotation
    public void pushdata(String json){  //pushdata:方法名 json：传递的参数  获取资讯详情
        // JavascriptInterface methods run on the WebView's bridge thread, not the UI thread, so
        // the parsed result is handed to runOnUiThread.
        Log.d("msg", json);
        Gson gson = new Gson();
        final HomeBean parsed = gson.fromJson(json, HomeBean.class);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // bean and the collect icon are only changed on the UI thread, the same thread on
                // which onClick reads them.
                bean = parsed;
                if (bean.isIs_favored()){   // 是否收藏，收藏的话则收藏参数等于cancel，没有收藏的话收藏参数等于 enter
                    isCollection = "cancel";
                    detailsCollect.setImageResource(R.drawable.icon_collection_select);
                }else{
                    isCollection = "enter";
                    detailsCollect.setImageResource(R.drawable.icon_back_collection);
                }
            }
        });
    }

    @JavascriptInterface // Js调用Native所必须使用的Annotation
    public void logonAlerte(String json){   // logonAlerte:方法名 json：传递的参数    判断是否登录
       // The json argument is ignored. With no token, a login popup is anchored on mainRl;
       // otherwise the id and token are sent to the page again.
       runOnUiThread(new Runnable() {
           @Override
           public void run() {
               if (TextUtils.isEmpty(MySharePreferenceHelper.getAccessToken())){
                   new LoginPopupWindow(HomeDetailWebActivity.this,mainRl);
               }else{
                   webView.post(new Runnable() {
                       @Override
                       public void run() {
                           sendUserToPage();
                       }
                   });
               }
           }
       });
    }

    @JavascriptInterface // Js调用Native所必须使用的Annotation
    public void pushComment(String json){
        // Unlike the other bridge methods, this one starts the comments screen straight from the
        // bridge thread with the same info_id.
        Intent it = new Intent(this,MoreCommentActivity.class);
        it.putExtra("info_id",infoId);
        startActivity(it);//打开一个全部评论页面
    }

    @JavascriptInterface // Js调用Native所必须使用的Annotation
    public void alertConten(String json){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(MySharePreferenceHelper.getAccessToken())){
                    new LoginPopupWindow(HomeDetailWebActivity.this,mainRl);
                }else{
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            sendUserToPage();
                        }
                    });
                }
            }
        });
    }

    /**
     * ButterKnife binds the views in onCreate, so these hooks have nothing to do.
     */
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
                // Hides the soft keyboard before finishing so it does not remain open over the
                // previous screen.
                InputMethodManager inputMedthod = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
                if (inputMedthod != null) {
                    inputMedthod.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                finish();
                break;
            case R.id.details_collect:
                // Sends whichever action isCollection currently holds, and the request's result
                // decides the next one.
                setCollect(infoId, isCollection); // 设置是否收藏
                break;
            case R.id.details_share:
                if (bean != null) {
                    // Concatenating with "" turns the numeric id into the string the share helper
                    // takes.
                    ShareUtils.shareWenZhang(this, bean.getTitle(), bean.getImg(), "" + bean.getId());
                }
                break;
            default:
                break;
        }
    }
    // 收藏
    private void setCollect(String infoId, final String action){
        WenZhangTask mTask = new WenZhangTask(this);
        mTask.setDialogMessage("正在加载...");
        // Parameter order is token, item id, action.
        String[] params = {MySharePreferenceHelper.getAccessToken(),infoId,action};
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                // On success with "enter", the item has just been favored, so the icon shows
                // selected and the next tap sends "cancel". The else branch is the reverse.
                if (isSuccess){
                    if (action.equals("enter")){
                        detailsCollect.setImageResource(R.drawable.icon_collection_select);
                        isCollection = "cancel";
                        Toast.makeText(HomeDetailWebActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                    }else{
                        detailsCollect.setImageResource(R.drawable.icon_back_collection);
                        isCollection = "enter";
                        Toast.makeText(HomeDetailWebActivity.this,"收藏失败",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    // On failure the server's data is shown and isCollection is unchanged, so the
                    // next tap repeats the same action.
                    Toast.makeText(HomeDetailWebActivity.this,data, Toast.LENGTH_SHORT).show();
                }
            }
        });
        mTask.execute(params);
    }

}
