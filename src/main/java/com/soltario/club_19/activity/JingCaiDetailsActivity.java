/*
 * Shows one event's details through a bundled HTML page in a WebView, bridged to native code under
 * the JavaScript name "club". Once the asset page finishes loading, the activity calls the page's
 * eventData with the info id and access token. The page then calls detail with the event JSON,
 * which sets the favourite and like icons and their pending actions, and starts geocoding the
 * address into mLat and mLng. The page's location call offers navigation with those coordinates,
 * and myApply opens sign-up. The icon taps toggle favourite and like through async tasks, which
 * flip the "enter"/"cancel" action strings only on success.
 */
package com.soltario.club_19.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.soltario.club_19.MainApplication;
import com.soltario.club_19.R;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.jurisdiction.Jurisdiction;
import com.soltario.club_19.model.YuGaoBean;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.WonderfulEventViewAwesomeTask;
import com.soltario.club_19.task.WonderfulEventViewFavorTask;
import com.soltario.club_19.utils.MapUtils;
import com.soltario.club_19.utils.ShareUtils;

import java.util.LinkedList;
import java.util.List;

public class JingCaiDetailsActivity extends BaseActivity  {

    @Bind(R.id.dian_zan_iv)
    ImageView dianZanIv;

    @Bind(R.id.details_share)
    ImageView detailsShare;

    @Bind(R.id.details_collect)
    ImageView detailsCollect;

    @Bind(R.id.main_ll)
    RelativeLayout mMianLl;

    @Bind(R.id.web_view)
    WebView webView;
    /**
     * The "info_id" extra. It is passed to the page and used as the id in favourite and like
     * requests.
     */
    private String dataId;
    /**
     * The value "huigu" shows the like icon and tells the page to hide a view after each data
     * load.
     */
    private String infoType="";
    private String mSDCardPath = null;
    private static final String APP_FOLDER_NAME = "BNSDKSimpleDemo";
    public static final String ROUTE_PLAN_NODE = "routePlanNode";
    private static final int authBaseRequestCode = 1;
    private static final int authComRequestCode = 2;
    private static final String[] authBaseArr = {"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.ACCESS_FINE_LOCATION"};
    private static final String[] authComArr = {"android.permission.READ_PHONE_STATE"};
    private boolean hasInitSuccess = false;
    private boolean hasRequestComAuth = false;
    private boolean isBaiDu=false;
    private boolean isGaoDe=false;
    /**
     * Chooses the navigation menu layout. 1 means both map apps, 2 means baiDu only, 3 means gaoDe
     * only. It stays -1 until location finds an app.
     */
    private int mType=-1;

    /**
     * The action the next favourite tap sends. "enter" adds and "cancel" removes. detail sets it,
     * and setCollect flips it only after a successful request.
     */
    private String isCollection = "enter";
    /**
     * The same pending action, for the like icon, kept by setGoods.
     */
    private String isGoods = "enter";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quan_nei);
        // Registers this instance in the static activityList shared by the class.
        activityList.add(this);
        ButterKnife.bind(this);
        dataId = getIntent().getStringExtra("info_id");
        infoType = getIntent().getStringExtra("info_type");
        if(infoType.equals("huigu")){
            dianZanIv.setVisibility(View.VISIBLE);
        }

        // initView runs after ButterKnife.bind because it uses the bound webView.
        initView();
    }


    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leads to HomeActivity when MainApplication.isHome is false, so leaving this screen
        // does not drop out of the app. The back button in onClick does the same.
        if(keyCode== android.view.KeyEvent.KEYCODE_BACK){
            if(!MainApplication.isHome){
                startActivity(new Intent(this,HomeActivity.class));
                finish();
            }else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }



    //获取控件
    private void initView() {
        // Exposes this activity's @JavascriptInterface methods (location, detail, myApply) to the
        // page as "club". The page calls them on a WebView background thread, which is why their
        // UI changes go through runOnUiThread.
        webView.addJavascriptInterface(this,"club");
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setDefaultTextEncodingName("utf-8");
        setting.setDomStorageEnabled(true);
        webView.loadUrl("file:///android_asset/html/WonderfulNotice.html");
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
                // Only bundled asset pages get the eventData call, so the access token is handed
                // to no other page.
                if (!isAssetPage(url)) {
                    return;
                }
                try {
                    // Posting runs the javascript: calls from the view's queue after this callback
                    // returns.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:eventData('" + escapeJs(dataId) + "','" + escapeJs(MySharePreferenceHelper.getAccessToken()) + "')");
                            if (infoType.equals("huigu")) {
                                webView.loadUrl("javascript:ishideView()");
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
     void bindUIViews(){

    }
    @Override
     void registerUIAction(){

    }


    /**
     * The parsed event from detail. It is null until the page has called detail, and share checks
     * for that.
     */
    YuGaoBean bean;
    String authinfo = null;
    @JavascriptInterface
    public void location(String msg){
        Log.d("msg",msg);
        if (MapUtils.isAvilible(this, "com.baidu.BaiduMap")){//传入指定应用包名
            isBaiDu =true;
        }
        if (MapUtils.isAvilible(this, "com.autonavi.minimap")){//传入指定应用包名
            isGaoDe =true;
        }

        String[] stringItems=null;
        // For example, with both apps installed mType is 1 and the menu has two items. With only
        // the gaoDe app, mType is 3 and there is one item.
        if(isBaiDu && isGaoDe){
            mType=1;
            stringItems= new String[]{"使用百度地图进行导航", "使用高德地图进行导航"};
        }else if(isBaiDu && !isGaoDe){
            mType=2;
            stringItems= new String[]{"使用百度地图进行导航"};
        }else if(!isBaiDu && isGaoDe){
            mType=3;
            stringItems= new String[]{"使用高德地图进行导航"};
        }else if(!isBaiDu && !isGaoDe){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(JingCaiDetailsActivity.this,"检测您当前未安装导航软件，请先安装",Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }


        // A final copy of the array, so the Runnable can read it.
        final String[] items = stringItems;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
        final ActionSheetDialog dialog = new ActionSheetDialog(JingCaiDetailsActivity.this, items, mMianLl);
        dialog.isTitleShow(false).show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Menu positions depend on mType. In mode 1, position 0 is baiDu and 1 is gaoDe.
                // Modes 2 and 3 have a single item at position 0.
                switch (mType){
                    case 1:
                        if(position == 0){
                            MapUtils.goLocation(JingCaiDetailsActivity.this,"baiDu",mLng,mLat,bean.getAddress());
                        }
                        if(position == 1){
                            MapUtils.goLocation(JingCaiDetailsActivity.this,"gaoDe",mLng,mLat,bean.getAddress());
                        }
                        break;
                    case 2:
                        if(position == 0){
                            MapUtils.goLocation(JingCaiDetailsActivity.this,"baiDu",mLng,mLat,bean.getAddress());
                        }
                        break;
                    case 3:
                        if(position == 0){
                            MapUtils.goLocation(JingCaiDetailsActivity.this,"gaoDe",mLng,mLat,bean.getAddress());
                        }
                        break;
                }
                // The dialog closes after any item tap, whether or not a case matched.
                dialog.dismiss();
            }
        });
            }
        });

    }

    /**
     * These default to 0.0 and are overwritten only by a successful forward geocode.
     */
    private double mLat;
    private double mLng;

    @JavascriptInterface
    public void detail(String json){
        Gson gson= new Gson();
        bean= gson.fromJson(json,YuGaoBean.class);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bean.isIs_favored()) {
                    isCollection = "cancel";
                    detailsCollect.setImageResource(R.drawable.icon_collection_select);
                } else {
                    isCollection = "enter";
                    detailsCollect.setImageResource(R.drawable.icon_back_collection);
                }

                if (bean.isIs_awesome()) {
                    isGoods = "cancel";
                    dianZanIv.setImageResource(R.drawable.icon_zan_select);
                } else {
                    isGoods = "enter";
                    dianZanIv.setImageResource(R.drawable.icon_zan);
                }
            }
        });

        // A GeoCoder from an earlier detail call is destroyed first, so at most one is alive, and
        // onDestroy releases the last one.
        if(geoCoder!=null){
            geoCoder.destroy();
        }
        geoCoder=GeoCoder.newInstance();
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            // 反地理编码查询结果回调函数
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // Reverse geocoding is never requested, so this result does nothing.
                if (result != null
                        && result.error != SearchResult.ERRORNO.NO_ERROR) {
                }
            }
            // 地理编码查询结果回调函数
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                // On a null or failed result, the previous coordinates stay as they are.
                if (result == null
                        || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    // 无结果时保留原坐标
                }else{
                    mLat=result.getLocation().latitude;
                    mLng=result.getLocation().longitude;
                }
            }
        };
        geoCoder.setOnGetGeoCodeResultListener(listener);
        // Looks up bean's address within the fixed city string. The answer arrives later in
        // onGetGeoCodeResult.
        geoCoder.geocode(new GeoCodeOption().city("成都市").address(bean.getAddress()));
    }

    GeoCoder geoCoder;
    @Override
    protected void onDestroy(){
        super.onDestroy();
        if(geoCoder!=null){
            geoCoder.destroy();
        }
    }


    @JavascriptInterface
    public void myApply(final String data) {
        if(Jurisdiction.getIsLogin()){
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("info_id",bean);
            Intent it = new Intent(this,EventJoinUpActivity.class);
            it.putExtras(mBundle);
            startActivityForResult(it, 999);
        }else{
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new LoginPopupWindow(JingCaiDetailsActivity.this, mMianLl);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from request 999 reloads the page data. It repeats the call made
        // in onPageFinished so the page shows the new sign-up state.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 999:
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:eventData('" + escapeJs(dataId) + "','" + escapeJs(MySharePreferenceHelper.getAccessToken()) + "')");
                            if (infoType.equals("huigu")) {
                                webView.loadUrl("javascript:ishideView()");
                            }
                        }
                    });
                    break;
            }
        }

    }



    //点击事件
    @OnClick({R.id.feed_back, R.id.details_collect,R.id.details_share,R.id.dian_zan_iv})
   public void onClick(View view) {
        switch (view.getId()) {
            case R.id.feed_back:
                if(!MainApplication.isHome){
                    startActivity(new Intent(this,HomeActivity.class));
                    finish();
                }else {
                    finish();
                }
                break;

            case R.id.details_collect:
                if (!Jurisdiction.getIsLogin()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new LoginPopupWindow(JingCaiDetailsActivity.this, mMianLl);
                        }
                    });
                } else {
                    // The current pending action is sent, and the icon and state change only in
                    // setCollect's callback.
                    setCollect(dataId, isCollection);
                }

                break;

            case R.id.details_share:
                if (bean != null) {
                    // Share uses bean's own id, not dataId, and does nothing before detail has
                    // supplied bean.
                    ShareUtils.shareJingCai(this,bean.getTitle(),bean.getImg(),""+bean.getId());
                }
                break;

            case R.id.dian_zan_iv:
                if (!Jurisdiction.getIsLogin()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new LoginPopupWindow(JingCaiDetailsActivity.this, mMianLl);
                        }
                    });
                } else {
                    setGoods(dataId, isGoods);
                }
                break;
        }

    }


    /**
     * Sends the token, id and action through the like task with a progress dialog. On success the
     * icon switches and isGoods flips. For example, "enter" leads to the selected icon and
     * "cancel". On failure, the returned text is toasted and the state is left unchanged.
     */
    private void setGoods(final String infoId, final String action) {
        WonderfulEventViewAwesomeTask mTask = new WonderfulEventViewAwesomeTask(this);
        mTask.setDialogMessage("正在加载...");
        String[] params = new String[]{MySharePreferenceHelper.getAccessToken(), infoId, action};
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    if (action.equals("enter")) {
                        dianZanIv.setImageResource(R.drawable.icon_zan_select);
                        isGoods = "cancel";

                    } else {
                        dianZanIv.setImageResource(R.drawable.icon_zan);
                        isGoods = "enter";
                    }


                } else {
                    Toast.makeText(JingCaiDetailsActivity.this, data, Toast.LENGTH_SHORT).show();
                }
            }
        });
        mTask.execute(params);
    }



    /**
     * Works like setGoods, but for the favourite icon and isCollection through the favour task.
     */
    private void setCollect(final String id, final String action) {
        WonderfulEventViewFavorTask mTask = new WonderfulEventViewFavorTask(this);
        mTask.setDialogMessage("正在加载...");
        String[] params = new String[]{MySharePreferenceHelper.getAccessToken(), id, action};
        mTask.setShowProgressDialog(true);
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
                } else {
                    Toast.makeText(JingCaiDetailsActivity.this, data, Toast.LENGTH_SHORT).show();
                }
            }
        });
        mTask.execute(params);
    }



    /**
     * A shared static list. Each onCreate adds its own instance.
     */
    public static List<Activity> activityList = new LinkedList<>();

    /**
     * String.valueOf turns null into the text "null". Letters, digits, underscore, hyphen and dot
     * pass through unchanged, including non-ASCII letters.
     */
    private static String escapeJs(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '.') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }



}
