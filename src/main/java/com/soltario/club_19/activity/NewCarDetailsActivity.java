/*
 * Shows a car's details from a bundled HTML page in a WebView and lets the user favor, share or
 * enquire about it. Once the page finishes loading, it is told the item id, the stored access
 * token and the MainApplication.isBus flag. It then calls back into this activity through the
 * methods marked JavascriptInterface. detail stores the parsed car in bean and the favor state in
 * isCollection, and sharing, opening the business and viewing images all read bean, so they depend
 * on detail having run. Favoring goes through setCollect, which sends isCollection to the server
 * and flips it on success.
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
import com.soltario.club_19.model.NewCarDetailsBean;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.HoweGarageViewFavorTask;
import com.soltario.club_19.utils.ShareUtils;

import cz.msebera.android.httpclient.util.TextUtils;

import org.json.JSONObject;

public class NewCarDetailsActivity extends BaseActivity {

    @Bind(R.id.details_collect_number)
    TextView detailsCollectNumber;
    @Bind(R.id.web_view)
    WebView webView;
    @Bind(R.id.details_collect)
    ImageView detailsCollect;
    @Bind(R.id.details_share)
    ImageView detailsShare;
    @Bind(R.id.main_ll )
    RelativeLayout mainRl;

    /**
     * Holds the action the next favor tap sends: enter to add, cancel to remove. It starts as
     * enter and is reset by detail and by each successful setCollect.
     */
    private String isCollection = "enter";

    /**
     * Starts as the intent's info_id and is replaced by the id in the page's detail data.
     */
    private String infoId;
    private String infoType;
    private NewCarDetailsBean bean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quan_nei);
        ButterKnife.bind(this);
        infoId = getIntent().getStringExtra("info_id");
        // Only the value Second changes behaviour: the page is then asked to run hideView.
        infoType = getIntent().getStringExtra("info_type");
        initView();
    }

    private void initView() {
        // Starts empty; no other code in this class writes this label.
        detailsCollectNumber.setText("");
        webView.addJavascriptInterface(this,"club");
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setDefaultTextEncodingName("utf-8");
        setting.setDomStorageEnabled(true);
        webView.loadUrl("file:///android_asset/html/NewCarDetalis.html");
        webView.setWebViewClient(new WebViewClient() {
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
                if (!isAssetPage(url)) {
                    return;
                }
                try {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Each value is placed inside single quotes in the script, and a null
                            // id or token becomes the text null. For infoId 42 the call starts
                            // setUsers('42', ...).
                            webView.loadUrl("javascript:setUsers('" + infoId + "','" + MySharePreferenceHelper.getAccessToken() + "','"+ MainApplication.isBus+"')");
                            if (infoType != null && infoType.equals("Second")) {
                                webView.loadUrl("javascript:hideView()");
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @JavascriptInterface
    public void detail(String param){
        Log.d("msg",param);
        Gson gson = new Gson();
        try {
            // A parse failure logs and returns, leaving bean and infoId as they were.
            bean = gson.fromJson(param,NewCarDetailsBean.class);
        }catch (Exception e){
            Log.d("msg",e.getMessage());
            return;
        }
        // From here on, favor requests use the id the page reported, not the intent's.
        infoId = bean.getId()+"";
        // Captures this parse's result, so the UI update reflects it even if a later detail call
        // replaces bean.
        final NewCarDetailsBean detailsBean = bean;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Syncs icon and next action with the server state: a favored car shows the
                // selected icon and makes the next tap send cancel.
                if (detailsBean.isIs_favored()){
                    isCollection = "cancel";
                    detailsCollect.setImageResource(R.drawable.icon_collection_select);
                }else {
                    isCollection = "enter";
                    detailsCollect.setImageResource(R.drawable.icon_back_collection);
                }
            }
        });
    }

    @JavascriptInterface
    public void pushItemDetails(String param){
        try{
            JSONObject jb = new JSONObject(param);
            // Expects JSON like {"msg":7}. The new screen gets info_id 7 and info_type NEW, and
            // this screen finishes, so going back skips it. Parse errors are dropped silently.
            int id = jb.getInt("msg");
            startActivity(new Intent(this,NewCarDetailsActivity.class).putExtra("info_id",""+id).putExtra("info_type","NEW"));
            finish();
        }catch (Exception e){}
    }

    @JavascriptInterface
    public void pushBusiness(String param){
        // Reads the owner id from bean, so detail must have filled bean first; param is not used.
        startActivity(new Intent(this, BusinessDetailsActivity.class).putExtra("busId", String.valueOf(bean.getOwner().getId())));
    }

    @JavascriptInterface
    public void imgArtworkShow(String param){
        Intent it = new Intent(this, ViewPagerActivity.class);
        // Copies the slider image list into an array for the intent extra; this also needs bean
        // from detail.
        String[] arr = bean.getSlider().toArray(new String[bean.getSlider().size()]);
        it.putExtra("imgList", arr);
        startActivity(it);
    }
    @JavascriptInterface
    public void pushIntention(final String param){
        try {
            // An empty or null stored token opens the login popup, built on the UI thread and
            // anchored on mainRl.
            if (TextUtils.isEmpty(MySharePreferenceHelper.getAccessToken())) { //弹出登录
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new LoginPopupWindow(NewCarDetailsActivity.this, mainRl);
                    }
                });
            } else {
                JSONObject jbb = new JSONObject(param);
                // The car data sits under the key dats of the page's JSON. It is re-parsed into
                // NewCarDetailsBean and passed as a serializable extra named info_id with type
                // new. Any parse error is logged and nothing is started.
                JSONObject jb = jbb.getJSONObject("dats");
                NewCarDetailsBean mHoweGarageOldViewDetails = new Gson().fromJson(jb.toString(),NewCarDetailsBean.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("info_id", mHoweGarageOldViewDetails);
                mBundle.putString("type","new");
                Intent it = new Intent(this, BuyAllCarActivity.class);
                it.putExtras(mBundle);
                startActivity(it);
            }
        }catch (Exception e ){
            Log.d("error",e.toString());
        }

    }

    private void setCollect(String info_id, final String type) {
        HoweGarageViewFavorTask mTask = new HoweGarageViewFavorTask(this);
        mTask.setDialogMessage("正在加载...");
        // The task takes its parameters in this order: token, item id, action.
        String[] params = {MySharePreferenceHelper.getAccessToken(),info_id,type};
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    // Success flips the state: after enter the icon shows selected and the next
                    // tap sends cancel; after cancel it goes back to enter.
                    if (type.equals("enter")) {
                        detailsCollect.setImageResource(R.drawable.icon_collection_select);
                        isCollection = "cancel";
                        Toast.makeText(NewCarDetailsActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                    }else {
                        detailsCollect.setImageResource(R.drawable.icon_back_collection);
                        isCollection = "enter";
                        Toast.makeText(NewCarDetailsActivity.this, "收藏失败", Toast.LENGTH_SHORT).show();
                    }
                    // Reports RESULT_OK to the calling screen after either successful change.
                    setResult(RESULT_OK);
                }else {
                    // On failure the state is left as it was and data is shown as the message.
                    Toast.makeText(NewCarDetailsActivity.this,data,Toast.LENGTH_SHORT).show();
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

    @OnClick(R.id.feed_back)
    public void onClick() {
        finish();
    }

    @OnClick({R.id.feed_back, R.id.details_collect, R.id.details_share})
    public void onClick(View view) {
        // The back button's id also reaches this method but has no case here; onClick() handles
        // it.
        switch (view.getId()) {
            case R.id.details_collect:
                setCollect(infoId,isCollection);
                break;
            case R.id.details_share:
                // Share does nothing until detail has supplied bean.
                if (bean != null) {
                    ShareUtils.shareCar(this, bean.getTitle(), bean.getImg(),""+bean.getId());
                }
                break;
        }
    }
}
