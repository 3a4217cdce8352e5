/*
 * Shows a comment list page bundled in the app's assets inside a WebView, passing it the item id
 * received in the intent. The page is loaded with JavaScript enabled and this activity exposed to
 * it as club. Once an accepted page finishes loading, the activity calls the page's getUser with
 * the id. The page reports the comment count back through pushHeader, which updates the header
 * label, and the back control finishes the activity.
 */
package com.soltario.club_19.activity;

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

import com.soltario.club_19.R;

import org.json.JSONObject;

public class MoreCommentActivity extends BaseActivity {

    @Bind(R.id.details_collect_number)
    TextView detailsCollectNumber;
    @Bind(R.id.details_collect)
    ImageView detailsCollect;
    @Bind(R.id.details_share)
    ImageView detailsShare;
    @Bind(R.id.web_view)
    WebView webView;

    private String infoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quan_nei);
        ButterKnife.bind(this);
        // Read before initView, since the page-finished callback embeds it in script; a missing
        // extra becomes the text null in that call.
        infoId = getIntent().getStringExtra("info_id");
        initView();
    }

    private void initView() {
        detailsCollect.setVisibility(View.GONE);
        // Registers this activity under the name club so the page's script can call pushHeader.
        webView.addJavascriptInterface(this,"club");
        detailsShare.setVisibility(View.GONE);
        detailsCollectNumber.setVisibility(View.VISIBLE);
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setDefaultTextEncodingName("utf-8");
        setting.setDomStorageEnabled(true);
        webView.loadUrl("file:///android_asset/html/CommentList.html");
        webView.setWebViewClient(new WebViewClient(){
            // Navigation is left to loadOnlyAssetPages in the base class; its boolean decides
            // whether the WebView skips the load.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return loadOnlyAssetPages(view, url);
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view,url);
                // Pages rejected by isAssetPage get no script call.
                if (!isAssetPage(url)) {
                    return;
                }
                try {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:getUser('"+infoId+"')");
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }


    @JavascriptInterface
    public void pushHeader(String param){
        try {
            JSONObject jb = new JSONObject(param);
            // The page sends JSON like {"msg":12}; a missing or non-integer msg throws and is only
            // logged, leaving the label unchanged.
            final int number = jb.getInt("msg");
            // JavaScript interface calls arrive on a WebView background thread, so the label
            // update is moved to the UI thread; for 12 the label reads 评论(12).
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    detailsCollectNumber.setText("评论(" + number + ")");
                }
            });
        }catch (Exception e){
            Log.d("msg",e.toString());
        }
    }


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
}
