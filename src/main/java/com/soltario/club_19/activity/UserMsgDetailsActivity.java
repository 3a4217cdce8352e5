/*
 * Runs a one-to-one chat page as bundled HTML in a WebView and bridges it to native screens.
 * onCreate reads the peer's userId and userName from the intent. initView then loads the page and,
 * once it finishes, calls the page's getUser with the peer id, the access token and the user's own
 * id. The page calls back through the object exposed as club: systemMsg opens HeZuoDetailsActivity
 * or OldCarDetailsActivity, pushImg opens ViewPagerActivity, and selectimg starts the
 * camera-permission check and the one-image picker. onActivityResult uploads the picked image with
 * HttpService and passes the returned values to the page's sendImg, and the activity registers
 * with EventBus in onCreate and unregisters in onDestroy.
 */
package com.soltario.club_19.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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

import com.soltario.club_19.R;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 私聊
 */
public class UserMsgDetailsActivity extends BaseActivity {
    @Bind(R.id.details_collect_number)
    TextView title;
    @Bind(R.id.web_view)
    WebView webView;
    @Bind(R.id.details_collect)
    ImageView detailsCollect;
    @Bind(R.id.details_share)
    ImageView detailsShare;

    private String userId;
    private String userName;
    /**
     * Request code that ties the camera permission request to onRequestPermissionsResult.
     */
    private final int MY_PERMISSIONS_REQUEST_CAMERA_CODE = 4;
    private ArrayList<String> mResults = new ArrayList<>();
    /**
     * Request code that ties the picker launch to onActivityResult.
     */
    private static final int REQUEST_CODE = 123;
    private Context mContext;
    /**
     * Set by the upload success callback just before the posted sendImg call reads them; they keep
     * the last upload's values.
     */
    String bimg = "";
    String img = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quan_nei);
        // The guard matters because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        mContext = this;
        userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");
        // userName comes from the caller's extra, e.g. "SystemNotice" when opened from the system
        // notice.
        title.setText(userName);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        detailsCollect.setVisibility(View.GONE);
        detailsShare.setVisibility(View.GONE);
        // Exposes this activity's @JavascriptInterface methods to the page under the name club.
        webView.addJavascriptInterface(this, "club");
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setDefaultTextEncodingName("utf-8");
        setting.setDomStorageEnabled(true);
        webView.loadUrl("file:///android_asset/html/communication.html");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each navigation is decided by loadOnlyAssetPages; returning true keeps the
                // WebView from loading the URL itself.
                return loadOnlyAssetPages(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Pages that isAssetPage rejects never receive the user's token.
                if (!isAssetPage(url)) {
                    return;
                }
                try {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Each argument goes through jsString so quotes or backslashes in the
                            // ids or token cannot break the script; a null value arrives as the
                            // string "null".
                            webView.loadUrl("javascript:getUser(" + jsString(userId) + "," + jsString(MySharePreferenceHelper.getAccessToken()) + "," + jsString(String.valueOf(MySharePreferenceHelper.getUserId())) + ")");
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Builds a quoted JavaScript string literal: JSONObject.quote escapes quotes, backslashes and
     * control characters, so a"b becomes "a\"b". Null maps to the text null inside quotes, not to
     * JavaScript null.
     */
    private static String jsString(String value) {
        return JSONObject.quote(value == null ? "null" : value);
    }

    @JavascriptInterface
    public void systemMsg(String s) {
        Log.d("msg", s);
        try {
            JSONObject jb = new JSONObject(s);
            String type = jb.getString("type");
            String id = jb.getString("objId");
            if (type.equals("business")) {//合作
                Intent intent = new Intent(mContext, HeZuoDetailsActivity.class);
                intent.putExtra("dataId", id);
                startActivity(intent);
            } else if (type.equals("sell_old")) {//二手车
                startActivity(new Intent(mContext, OldCarDetailsActivity.class).putExtra("info_id", id));
            }
        } catch (Exception e) {

        }
    }

    @JavascriptInterface
    public void pushImg(String s) {
        Log.d("msg", s);
        try {
            JSONObject js = new JSONObject(s);
            String url = js.getString("msg");
            Intent it = new Intent(this, ViewPagerActivity.class);
            String[] arr = {url};
            it.putExtra("imgList", arr);
            startActivity(it);
        } catch (Exception e) {

        }
    }

    @JavascriptInterface
    public void selectimg(String s) {
        try {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA_CODE);
            } else {
                chosePhotoForm();
            }
        } catch (Exception e) {
            Log.d("error", e.toString());
        }
    }

    /**
     * Allows at most one image and offers the camera; the result returns to onActivityResult under
     * REQUEST_CODE.
     */
    private void chosePhotoForm() {
        Intent intent = new Intent(this, ImagesSelectorActivity.class);
        intent.putExtra("selector_show_camera", true);
        intent.putExtra("selector_max_image_number", 1);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CAMERA_CODE:
                // grantResults can be empty when the request is interrupted, hence the length
                // check before reading the first entry.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    chosePhotoForm();
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE:
                // With no data, e.g. when the picker is cancelled, the method returns without
                // calling super.
                if (data != null) {
                    // Get the result list of select image paths
                    mResults = data.getStringArrayListExtra("selector_results");
                    final ProgressDialog dialog = new ProgressDialog(this);
                    dialog.setMessage("正在发布，请稍后...");
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    // The progress dialog is closed by complete or error; a tap outside it also
                    // closes it early.
                    HttpService.startUploadImgs(mResults, new HttpService.UploadImgCallBack() {
                        @Override
                        public void success(JSONObject data) {
                            try {
                                // The reply's img and img_url values become sendImg's first and
                                // second arguments.
                                bimg = data.getString("img");
                                img = data.getString("img_url");
                                try {
                                    webView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            webView.loadUrl("javascript:sendImg(" + jsString(bimg) + "," + jsString(img) + ")");
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void error() {
                            // Posted to the main looper so the dismiss and the toast run on the UI
                            // thread, whatever thread calls error.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    Toast.makeText(UserMsgDetailsActivity.this, "上传图片失败!", Toast.LENGTH_SHORT).show();
                                }
                            });

                        }

                        @Override
                        public void complete() {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }

                    });
                    break;
                }
                return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    void bindUIViews() {

    }

    @Override
    void registerUIAction() {

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(HttpResult event) {
    }

    @OnClick(R.id.feed_back)
    public void onClick() {
        finish();
    }

}
