/*
 * Shows one used-car listing in a WebView page loaded from the app's assets and acts as the Java
 * side of that page. When the page finishes loading, the listing id and access token are pushed
 * into it through JavaScript. The page calls back through the methods exposed under the name club,
 * and pushDeatils fills bean, infoId and the favourite state that later clicks depend on. The
 * collect button toggles the favourite through a background task: isCollection is the action it
 * sends, and that value flips only when the request succeeds.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.soltario.club_19.MainApplication;
import com.soltario.club_19.R;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.OldCarDetailsBean;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.HoweGarageViewFavorTask;
import com.soltario.club_19.utils.ShareUtils;

import cz.msebera.android.httpclient.util.TextUtils;

import org.json.JSONObject;

public class OldCarDetailsActivity extends BaseActivity {
    @Bind(R.id.details_collect_number)
    TextView detailsCollectNumber;

    @Bind(R.id.web_view)
    WebView webView;

    @Bind(R.id.details_collect)
    ImageView detailsCollect;
    @Bind(R.id.details_share)
    ImageView detailsShare;
    @Bind(R.id.main_ll)
    RelativeLayout mainRl;


    /**
     * Listing id, first read from the intent in onCreate and then replaced by the id in the page's
     * data once pushDeatils runs.
     */
    private String infoId ="";

    /**
     * Parsed listing, set by pushDeatils. It stays null until the page sends it, so sharing does
     * nothing before then.
     */
    OldCarDetailsBean bean;
    /**
     * Favourite action to send next: enter when not favourited, cancel when favourited. It starts
     * as enter until the page reports the real state.
     */
    private String isCollection = "enter";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quan_nei);
        ButterKnife.bind(this);
        // Must come before initView, because the page-finished handler injects this id into the
        // page.
        infoId = getIntent().getStringExtra("info_id");
        initView();
    }
    
    private void initView(){
        detailsCollectNumber.setText("");
        // Exposes this activity's @JavascriptInterface methods to the page under the name club.
        webView.addJavascriptInterface(this, "club");
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setDefaultTextEncodingName("utf-8");
        setting.setDomStorageEnabled(true);
        
        webView.loadUrl("file:///android_asset/html/UsedCarsDetails.html");
        // Navigation requests are handed to loadOnlyAssetPages, and its boolean is returned as is;
        // true stops the WebView from loading the URL itself.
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
                // Pages for which isAssetPage is false get nothing injected.
                if (!isAssetPage(url)) {
                    return;
                }

                try {
                    // Posting queues the injected scripts on the WebView's thread, to run after
                    // this callback returns.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            // infoId and the token are spliced between single quotes into the
                            // call; for example, id 42 gives setUsers('42','<token>').
                            webView.loadUrl("javascript:setUsers('" + infoId + "','" + MySharePreferenceHelper.getAccessToken() + "')");
                            // An isBus value of "1" hides view 3, and any other value hides view
                            // 1.
                            if (MainApplication.isBus.equals("1")){
                                webView.loadUrl("javascript:hideView('3')");
                            }else {
                                webView.loadUrl("javascript:hideView('1')");
                            }

                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        
    }

    /**
     * Called from the page with JSON whose msg field holds the listing. The wrapper is parsed with
     * JSONObject, then the msg text is parsed with Gson.
     */
    @JavascriptInterface
    public void pushDeatils(String str) {
        Log.d("msg", str);
        try {
            JSONObject jo = new JSONObject(str);
            String sa = jo.getString("msg");
            bean = new Gson().fromJson(sa, OldCarDetailsBean.class);
            // The id from the page replaces the intent's id, so later favourite requests use it.
            infoId = String.valueOf(bean.getId());

            final boolean favored = bean.isIs_favored();
            // JavaScript bridge calls arrive off the UI thread, so the icon and isCollection are
            // updated on it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(favored){
                        isCollection = "cancel";
                        detailsCollect.setImageResource(R.drawable.icon_collection_select);
                    }else{
                        isCollection = "enter";
                        detailsCollect.setImageResource(R.drawable.icon_back_collection);
                    }
                }
            });
        } catch (Exception e) {
            // Parse failures are only logged, and the icon is left as it was.
            Log.d("msg", e.toString());
        }
    }
    /**
     * Opens the listing whose integer id is in msg as a new instance of this activity and closes
     * the current one, so a related listing replaces this screen rather than stacking on it. Any
     * error, including a non-integer msg, is ignored.
     */
    @JavascriptInterface
    public void pushItemDetails(String str) {

        try {
            JSONObject jo = new JSONObject(str);
            int id = jo.getInt("msg");
            startActivity(new Intent(this,OldCarDetailsActivity.class).putExtra("info_id",""+id));
            finish();

        } catch (Exception e) {
        }
    }


    /**
     * Passes bean's slider image URLs to the viewer as a String array extra named imgList; bean
     * must already be set by pushDeatils.
     */
    @JavascriptInterface
    public void imgArtworkShow(String str) {
        Intent it = new Intent(this, ViewPagerActivity.class);
        String[] arr = bean.getSlider().toArray(new String[bean.getSlider().size()]);
        it.putExtra("imgList", arr);
        startActivity(it);
    }

    /**
     * The business id sent is taken from bean's owner, not from busId, so bean must already be
     * set.
     */
    @JavascriptInterface
    public void pushBusiness(final String busId) {
       startActivity(new Intent(this, BusinessDetailsActivity.class).putExtra("busId",String.valueOf(bean.getOwner().getId())));
    }
    @JavascriptInterface
    public void pushIntention(String str) {
        try {
            // Without an access token, a login popup anchored on mainRl is shown on the UI thread
            // instead of opening BuyAllCarActivity.
            if(TextUtils.isEmpty(MySharePreferenceHelper.getAccessToken())){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new LoginPopupWindow(OldCarDetailsActivity.this, mainRl);
                    }
                });

            }else {
                // The listing for the next screen comes from the dats object in the page's
                // message, not from bean. It is passed as a Serializable under info_id, with type
                // old.
                JSONObject jbb = (new JSONObject(str)).getJSONObject("dats");
                OldCarDetailsBean mHoweGarageOldViewDetails = new Gson().fromJson(jbb.toString() ,OldCarDetailsBean.class);
                Bundle mBundle =new Bundle();
                mBundle.putSerializable("info_id",mHoweGarageOldViewDetails);
                mBundle.putString("type","old");
                Intent it = new Intent(this, BuyAllCarActivity.class);
                it.putExtras(mBundle);
                startActivity(it);
            }

        }catch (Exception e){
            Log.d("error",e.toString());
        }
    }

    @Override
    void bindUIViews() {

    }

    @Override
    void registerUIAction() {
    }
    /**
     * Bound to the back view together with onClick(View), which also finishes on that id.
     */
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
                // Sends the current id with the pending action; the icon changes only once the
                // request succeeds.
                setCollect(infoId,isCollection);
                break;
            case R.id.details_share:

                if (bean != null) {
                    ShareUtils.shareCar(this,bean.getTitle(),bean.getImg(),""+bean.getId());
                }
                break;
        }
    }
    /**
     * Runs the favourite request with the token, id and action, in that order. On success the icon
     * and isCollection switch to the opposite state, and RESULT_OK is set for the caller; for
     * example, sending enter shows the selected icon and makes the next tap send cancel. On
     * failure the returned text is shown as a toast.
     */
    private void setCollect(String infoId, final String action) {
        HoweGarageViewFavorTask mTask = new HoweGarageViewFavorTask(this);
        mTask.setDialogMessage("正在加载...");
        String[] params = new String[]{MySharePreferenceHelper.getAccessToken(), infoId, action};
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {

                    if (action.equals("enter")) {
                        detailsCollect.setImageResource(R.drawable.icon_collection_select);
                        isCollection = "cancel";
                    } else {
                        detailsCollect.setImageResource(R.drawable.icon_back_collection);
                        isCollection = "enter";
                    }
                    setResult(RESULT_OK);
                } else {
                    Toast.makeText(OldCarDetailsActivity.this, data, Toast.LENGTH_SHORT).show();
                }
            }
        });
        mTask.execute(params);
    }

}
