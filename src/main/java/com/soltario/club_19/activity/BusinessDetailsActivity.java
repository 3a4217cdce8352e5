/*
 * Shows a business's details in a WebView that loads a bundled HTML page, hands the page the
 * business id and access token once it finishes loading, and receives data back through a script
 * bridge named "club". The page's detail callback sets the favourite icon and isCollection, the
 * next action to send, while carDetalis opens a new-car or used-car screen. The share icon doubles
 * as the favourite toggle because the real favourite icon is hidden, and each successful toggle
 * flips isCollection between "enter" and "cancel". Views are bound through ButterKnife in
 * onCreate, so the base class hooks are left empty.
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltario.club_19.R;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.BusinessCollectionTask;

import org.json.JSONObject;

public class BusinessDetailsActivity extends BaseActivity {


    @Bind(R.id.details_collect_number)
    TextView detailsCollectNumber;
    @Bind(R.id.web_view)
    WebView webView;
    @Bind(R.id.details_collect)
    ImageView detailsCollect;
    @Bind(R.id.details_share)
    ImageView detailsShare;

    /**
     * Serves as both the page loaded at start and the prefix checked before data is handed to the
     * page.
     */
    private static final String DETAILS_PAGE_URL = "file:///android_asset/html/carBusinessDetalis.html";

    private String busId;
    /**
     * Action sent by the next favourite tap: "enter" adds, "cancel" removes. detail and setCollect
     * keep it in step with the server.
     */
    private String isCollection="enter";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quan_nei);

        // Must run after setContentView so the annotated fields find their views before initView
        // uses them.
        ButterKnife.bind(this);

        busId = getIntent().getStringExtra("busId");

        initView();

    }

    private void initView() {
        // The favourite icon is hidden and the share icon takes over its role, starting with the
        // not-favourited image.
        detailsCollect.setVisibility(View.GONE);
        detailsShare.setImageResource(R.drawable.icon_back_collection);
        detailsCollectNumber.setText("商家详情");

        // Exposes this activity's @JavascriptInterface methods to page scripts as club.detail and
        // club.carDetalis.
        webView.addJavascriptInterface(this, "club");
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setDefaultTextEncodingName("utf-8");
        setting.setDomStorageEnabled(true);
        webView.loadUrl(DETAILS_PAGE_URL);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Delegates each navigation decision to loadOnlyAssetPages.
                return loadOnlyAssetPages(view, url);
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only the bundled details page receives the id and token; any other page that
                // finishes loading is ignored.
                if (url == null || !url.startsWith(DETAILS_PAGE_URL)) {
                    return;
                }
                try {
                    // Posting queues the script call on the view's thread to run after the current
                    // callback returns.
                    webView.post(new Runnable() {
                        public void run() {

                            // values are quoted as JS string literals so they cannot break out of the call
                            webView.loadUrl("javascript:getDatas(" +
                                    JSONObject.quote(String.valueOf(busId)) + "," +
                                    JSONObject.quote(String.valueOf(MySharePreferenceHelper.getAccessToken())) + ")");

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Called from page script with the details JSON on a background thread, so the view changes go
     * through runOnUiThread. Only is_favored is read; a payload that fails to parse or lacks the
     * key leaves the state as it was.
     */
    @JavascriptInterface
    public void detail(String s){
        Log.d("msg", s);
        try {

            final boolean isCollect=(new JSONObject(s)).getBoolean("is_favored");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A favourited business shows the selected icon and makes the next tap send
                    // "cancel".
                    if (isCollect){
                        isCollection="cancel";
                        detailsShare.setImageResource(R.drawable.icon_collection_select);
                    }else {
                        isCollection="enter";
                        detailsShare.setImageResource(R.drawable.icon_back_collection);

                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Called by page script with JSON holding isNew and id. For example, {"isNew":true,"id":12}
     * opens the new-car screen with info_id "12", and false opens the used-car screen; both pass
     * info_type "Second". Missing keys or bad JSON open nothing.
     */
    @JavascriptInterface
    public void carDetalis(String s){
        try {
        Log.d("msg", s);
        JSONObject jb = new JSONObject(s);
        boolean isNew = jb.getBoolean("isNew");
        int id = jb.getInt("id");
        if (isNew){
            startActivity(new Intent(this, NewCarDetailsActivity.class)
                    .putExtra("info_id","" + id)
                    .putExtra("info_type","Second"));
        }else{
            startActivity(new Intent(this, OldCarDetailsActivity.class)
                    .putExtra("info_id","" + id)
                    .putExtra("info_type","Second"));

        }
        } catch (Exception e) {

    }
    }
    @Override
    void bindUIViews() {

    }

    @Override
    void registerUIAction() {

    }

    /**
     * Posts the given action for the business and, on success, swaps the icon and flips
     * isCollection to the opposite action. On failure the returned data is shown as a toast and
     * the state is unchanged.
     */
    private void setCollect(String infoId, final String action) {
        BusinessCollectionTask mTask = new BusinessCollectionTask(this);
        mTask.setDialogMessage("正在加载...");
        String[] params = {MySharePreferenceHelper.getAccessToken(), infoId, action};
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {

                    // After a successful "enter" the next tap must send "cancel", and after
                    // "cancel" it must send "enter".
                    if (action.equals("enter")) {
                        detailsShare.setImageResource(R.drawable.icon_collection_select);
                        isCollection="cancel";
                        Toast.makeText(BusinessDetailsActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                    } else {
                        detailsShare.setImageResource(R.drawable.icon_back_collection);
                        isCollection="enter";
                        Toast.makeText(BusinessDetailsActivity.this, "收藏失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(BusinessDetailsActivity.this, data, Toast.LENGTH_SHORT).show();
                }
            }
        });
        mTask.execute(params);
    }


    @OnClick({R.id.feed_back, R.id.details_collect, R.id.details_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.feed_back:
                finish();
                break;
            case R.id.details_collect:
                // Both ids run the same toggle; taps come from the share icon because the
                // favourite icon is hidden.
                setCollect(busId,isCollection);
                break;
            case R.id.details_share:
                setCollect(busId,isCollection);
                break;

        }
    }
}
