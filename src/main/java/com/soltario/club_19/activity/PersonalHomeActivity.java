/*
 * Shows a user's profile as a bundled HTML page in a WebView, and lets the page's JavaScript call
 * into this activity through the object registered as "club". When the page finishes loading it is
 * given the profile user id and access token through senderUsersScript. The same call is sent
 * again after each successful server action (signature update, follow change, post deletion,
 * banner upload) and after the tag editor returns OK, so the page redraws from fresh data. Each
 * JavaScript callback parses a JSON string, usually its "msg" key, and then opens another activity
 * or switches to the UI thread to show a dialog. userRelation must run before clickAlet and
 * myLabels, because they read the relation and isSelf values it stores.
 */
package com.soltario.club_19.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.soltario.club_19.R;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.helper.SDcardHelper;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.task.DeleteQuanMsgTask;
import com.soltario.club_19.task.FriendTask;
import com.soltario.club_19.task.UserCenterInfoUpdateTask;
import com.soltario.club_19.task.upBannerTask;
import com.soltario.club_19.utils.GetPhotoFrom4;
import com.soltario.club_19.utils.StringUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonalHomeActivity extends BaseActivity {
    /**
     * Request codes sent with startActivityForResult and matched in onActivityResult. The tag
     * editor uses the literal 99 instead of a constant.
     */
    private static final int FROM_CAMERA = 1;
    private static final int FROM_GALLERY = 2;
    private static final int IMAGE_CROP = 3;
    /**
     * File name in SDcardHelper's temp dir where the camera writes its picture. onActivityResult
     * rebuilds the same path to find that picture.
     */
    private static final String USER_TEMP_ICON_NAME = "user_icon.jpg";

    @Bind(R.id.web_view)
    WebView webView;
    @Bind(R.id.main_layout)
    LinearLayout mainLayout;
    @Bind(R.id.details_collect_number)
    android.widget.TextView titleTv;
    /**
     * Context used for the action sheets built in JavaScript callbacks.
     */
    private Context mContext;
    /**
     * Set by userRelation. It stays false until the page reports the relation, so myLabels does
     * nothing before that.
     */
    private boolean isSelf;
    /**
     * Relation string reported by the page. clickAlet tests it against "none", "followed", "both"
     * and "ban".
     */
    private String mCurrentUserStats;
    /**
     * Id of the profile being shown. initView replaces a null id, or one equal to the stored id,
     * with the stored id.
     */
    private String userId = "";

    @Override
    void bindUIViews() {

    }

    @Override
    void registerUIAction() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_circle_home);
        // The isRegistered check keeps the same subscriber from being registered twice. onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Binding has to follow setContentView so the views exist. initView, which uses titleTv
        // and webView, has to follow the binding.
        ButterKnife.bind(this);
        mContext = this;
        // This is null when the caller passed no "userId" extra. initView handles that case.
        userId = getIntent().getStringExtra("userId");
        initView();
    }

    private void initView() {
        // Example: with extra "42" and stored id "7", the other-user title is shown and 42 is
        // kept. With a null extra or "7", the else branch stores "7" in userId, so later script
        // calls get the stored id, not the missing extra.
        if (userId != null && !userId.equals(MySharePreferenceHelper.getUserId())) {
            titleTv.setText("他的主页");
        } else {
            userId = MySharePreferenceHelper.getUserId();
            titleTv.setText("我的主页");
        }
        // Only methods marked @JavascriptInterface are callable from page script. WebView calls
        // them on its own background thread, which is why the dialog-showing callbacks use
        // runOnUiThread.
        webView.addJavascriptInterface(this, "club");
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setDefaultTextEncodingName("utf-8");
        setting.setDomStorageEnabled(true);
        webView.loadUrl("file:///android_asset/html/CircleHome.html");
        webView.setWebViewClient(new WebViewClient() {

            // Returning true stops the WebView from loading the URL itself. loadOnlyAssetPages
            // makes that decision.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return loadOnlyAssetPages(view, url);
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Pages that fail isAssetPage return early, so only asset pages receive the user
                // id and access token.
                if (!isAssetPage(url)) {
                    return;
                }
                try {
                    // post queues the script load on the view's message queue instead of running
                    // it inside this callback.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl(senderUsersScript(userId));
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * JSONObject.quote turns each value into a quoted, escaped JavaScript string literal. For
     * example, uid ab"c becomes "ab\"c", so quotes in an id or token cannot end the argument
     * early.
     */
    private static String senderUsersScript(String uid) {
        return "javascript:senderUsers(" + JSONObject.quote(uid) + ","
                + JSONObject.quote(MySharePreferenceHelper.getAccessToken()) + ")";
    }

    @JavascriptInterface
    public void iconShowIMg(String json) {
        // Expects {"msg": url}. It opens the image viewer with a one-element array. Bad JSON or a
        // missing key falls into the empty catch and nothing opens.
        Log.d("msg", json);
        try {
            JSONObject object = new JSONObject(json);
            String headUrl = object.getString("msg");
            Intent it = new Intent(this, ViewPagerActivity.class);
            String[] arr = new String[]{headUrl};
            it.putExtra("imgList", arr);
            startActivity(it);
        } catch (Exception e) {

        }
    }

    @JavascriptInterface
    public void showToast(final String message) {
        // Shows a fixed no-permission toast on the UI thread, because interface calls arrive on
        // another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(PersonalHomeActivity.this, "对不起，您暂无权限", Toast.LENGTH_SHORT).show();

            }
        });
    }

    @JavascriptInterface
    public void imgArtworkShow(String json) {
        // "msg" must be an array. Each element is turned into text with toString, so
        // ["a.jpg","b.jpg"] opens the viewer with two images in page order.
        Log.d("msg", json);
        try {
            JSONObject object = new JSONObject(json);
            JSONArray msgArray = object.getJSONArray("msg");
            List<String> mList = new ArrayList<>();
            for (int i = 0; i < msgArray.length(); i++) {
                mList.add(msgArray.get(i).toString());
            }
            Intent it = new Intent(this, ViewPagerActivity.class);
            String[] arr = mList.toArray(new String[mList.size()]);
            it.putExtra("imgList", arr);
            startActivity(it);
        } catch (Exception e) {

        }
    }

    @JavascriptInterface
    public void MyFollow(String json) {
        try {
            // A type of 1 opens OtherFollowActivity and any other integer opens
            // UserFollowActivity. Both receive the displayed profile's userId.
            JSONObject object = new JSONObject(json);
            int type = object.getInt("type");
            if (type == 1) {
                startActivity(new Intent(this, OtherFollowActivity.class).putExtra("userId", userId));
            } else {
                startActivity(new Intent(this, UserFollowActivity.class).putExtra("userId", userId));
            }
        } catch (Exception e) {

        }
    }

    @JavascriptInterface
    public void userRelation(String json) {
        // A parse failure leaves the earlier relation and isSelf values unchanged.
        try {
            JSONObject jsonObject = new JSONObject(json);
            mCurrentUserStats = jsonObject.getString("msg");
            isSelf = jsonObject.getBoolean("isSelf");
        } catch (Exception e) {

        }
    }

    @JavascriptInterface
    public void myLabels(String json) {
        // Only the user's own profile opens the tag editor. Request code 99 makes onActivityResult
        // refresh the page when the editor returns OK.
        if (isSelf) {
            startActivityForResult(new Intent(this, ActivityInfoTag.class), 99);
        }
    }

    @JavascriptInterface
    public void pushSignature(String json) {
        // msg is the current signature. It is shown as both the prefill and the hint of the edit
        // dialog.
        try {
            JSONObject jsonObject = new JSONObject(json);
            final String msg = jsonObject.getString("msg");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showGroupNameDialog(msg);
                }
            });
        } catch (Exception e) {

        }
    }

    private void showGroupNameDialog(String Name) {
        // inputRange(2, 16) lets the positive button submit only text of 2 to 16 characters. The
        // false passed to input disallows empty input.
        new MaterialDialog.Builder(PersonalHomeActivity.this)
                .title("个性签名")
                .content("请输入个性签名")
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                .inputRange(2, 16)
                .positiveText("提交")
                .input(Name, Name, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        String groupName = input.toString();
                        login(groupName);
                    }
                }).show();
    }

    /**
     * Sends a signature update only when the network is connected. Without a connection it does
     * nothing, with no message to the user.
     */
    private void login(String signature) {
        if (StringUtils.checkNetWorkIsConnect()) {
            // Twelve positional parameters: the access token, ten empty strings, then the
            // signature at index 11. Only the position tells the task which value is which.
            String[] params = new String[]{MySharePreferenceHelper.getAccessToken(), "", "", "", "", "", "", "", "", "", "", signature};
            final UserCenterInfoUpdateTask task = new UserCenterInfoUpdateTask(PersonalHomeActivity.this);
            task.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
                @Override
                public void onResult(boolean result, String data) {
                    if (result) {
                        try {
                            webView.post(new Runnable() {
                                @Override
                                public void run() {
                                    webView.loadUrl(senderUsersScript(userId));
                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            task.execute(params);
        }
    }

    @JavascriptInterface
    public void showGarage(String json) {
        // The displayed profile id is passed under the key "info_id", not "userId".
        startActivity(new Intent(this, UserCarActivity.class).putExtra("info_id", userId));
    }

    @JavascriptInterface
    public void pushActionSheet(String json) {

        try {
            final JSONObject jsonObject = new JSONObject(json);
            // getInt needs a numeric "msg". org.json also converts numeric strings such as "12".
            int msgId = jsonObject.getInt("msg");
            final String m_Id = String.valueOf(msgId);
            final String[] stringItems = {"删除"};
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // One-item sheet anchored on mainLayout. Position 0 deletes the post whose id
                    // came from the page.
                    final ActionSheetDialog dialog = new ActionSheetDialog(mContext, stringItems, mainLayout);
                    dialog.isTitleShow(false).show();
                    dialog.setOnOperItemClickL(new OnOperItemClickL() {
                        @Override
                        public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (position == 0) {
                                deleteQuanMsg(m_Id);
                            }

                            dialog.dismiss();
                        }
                    });
                }
            });
            Log.d("msg", json);
        } catch (Exception e) {

        }
    }

    @JavascriptInterface
    public void pushPrivate(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int msg = jsonObject.getInt("msg");
            // This local userId hides the field. The private-message screen gets the id sent by
            // the page, not the displayed profile's id.
            String userId = String.valueOf(msg);
            startActivity(new Intent(this, UserMsgDetailsActivity.class).putExtra("userId", userId));
        } catch (Exception e) {

        }
    }

    @JavascriptInterface
    public void pushDetalis(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject msg = jsonObject.getJSONObject("msg");
            // The nested "msg" object is passed on as JSON text under "details".
            startActivity(new Intent(this, QuanNeiDetailsActivity.class).putExtra("details", msg.toString()));
        } catch (Exception e) {
        }
    }

    @JavascriptInterface
    public void clickAlet(String json) {
        // Picks the sheet for the current relation. "none" offers follow or ban, "followed" and
        // "both" offer unfollow or ban, and "ban" offers unban. Any other value shows nothing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mCurrentUserStats.equals("none")) {//未关注未拉黑
                    followUserCancel();
                } else if (mCurrentUserStats.equals("followed")) {//已关注
                    followUser();
                } else if (mCurrentUserStats.equals("both")) {//互相关注
                    followUser();
                } else if (mCurrentUserStats.equals("ban")) {//已拉黑
                    blackUser();
                }
            }
        });
    }

    private void followUser() {
        final String[] stringItems = {"取消关注", "拉黑"};
        // Position 0 sends "unfollow" and position 1 sends "ban" for the displayed profile.
        final ActionSheetDialog dialog = new ActionSheetDialog(mContext, stringItems, mainLayout);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    addFollowFriend(userId, "unfollow");
                } else if (position == 1) {
                    addFollowFriend(userId, "ban");
                }

                dialog.dismiss();
            }
        });
    }

    private void followUserCancel() {
        final String[] stringItems = {"关注", "拉黑"};
        // Position 0 sends "follow" and position 1 sends "ban". The dialog is dismissed after
        // either choice.
        final ActionSheetDialog dialog = new ActionSheetDialog(mContext, stringItems, mainLayout);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    addFollowFriend(userId, "follow");
                } else if (position == 1) {
                    addFollowFriend(userId, "ban");
                }
                dialog.dismiss();
            }
        });
    }

    private void blackUser() {
        final String[] stringItems = {"取消拉黑"};
        // The only item, position 0, sends "unban".
        final ActionSheetDialog dialog = new ActionSheetDialog(mContext, stringItems, mainLayout);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    addFollowFriend(userId, "unban");
                }

                dialog.dismiss();
            }
        });
    }

    /**
     * 关注用户
     */
    public void addFollowFriend(final String userId, String action) {
        // Sends the access token, target id and action word to the server. On success it reloads
        // the page data. The userId parameter hides the field, but every caller here passes the
        // field, so the refresh targets the same profile. On failure nothing happens.
        FriendTask mTask = new FriendTask(this);
        String[] params = new String[]{MySharePreferenceHelper.getAccessToken(), userId, action};

        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean result, String data) {
                if (result) {
                    try {
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl(senderUsersScript(userId));
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        mTask.execute(params);
    }

    private void deleteQuanMsg(String id) {
        // Deletes the post with the given id. A success refreshes the page, so the deleted post
        // disappears. A failure is ignored.
        DeleteQuanMsgTask mTask = new DeleteQuanMsgTask(this);
        String[] params = new String[]{MySharePreferenceHelper.getAccessToken(), id};
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean result, String data) {
                if (result) {
                    try {
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl(senderUsersScript(userId));
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        mTask.execute(params);
    }

    @OnClick(R.id.feed_back)
    public void onClick() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch needs RESULT_OK, so a cancelled camera, picker, crop or tag editor leaves
        // everything unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case FROM_CAMERA:
                    // The camera was given EXTRA_OUTPUT, so the result carries no image URI. The
                    // file is found again at the same temp path.
                    File file = new File(SDcardHelper.getTempDir(), USER_TEMP_ICON_NAME);
                    Uri uri = Uri.fromFile(file);
                    startPhotoZoom(uri);
                    break;
                case FROM_GALLERY:
                    // The gallery result's data URI goes straight to the crop step.
                    startPhotoZoom(data.getData());
                    break;
                case IMAGE_CROP:
                    // The cropped bitmap comes back in the intent extras because the crop request
                    // set "return-data" to true.
                    if (data != null) {
                        setPicToView(data);
                    }
                    break;
                case 99:
                    try {
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl(senderUsersScript(userId));
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(HttpResult event) {
        // Runs for any HttpResult posted while this activity is registered. The event data is
        // parsed as a generic JSON map, and its "img" string becomes the new banner value sent by
        // touCommit.
        Gson mGson = new Gson();
        String headImgStr = (String) mGson
                .fromJson(event.getData(), LinkedTreeMap.class).get("img");
        touCommit(headImgStr);
    }

    public void touCommit(String banner) {
        // Uploads the banner value with the access token. On success it refreshes the page; on
        // failure it shows the returned data as a toast.
        upBannerTask mTask = new upBannerTask(this);
        String[] params = new String[]{MySharePreferenceHelper.getAccessToken(), banner};
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean result, String data) {
                if (result) {
                    try {
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl(senderUsersScript(userId));
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(PersonalHomeActivity.this, data, Toast.LENGTH_SHORT).show();
                }
            }
        });
        mTask.execute(params);
    }

    @JavascriptInterface
    public void bgImg(String json) {
        // Opens the image-source popup at the bottom of main_layout. The popup is built on the UI
        // thread because this call arrives from the WebView thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UserChoseImageHeadActivity popupWindow = new UserChoseImageHeadActivity(PersonalHomeActivity.this);
                popupWindow.showAtLocation(PersonalHomeActivity.this.findViewById(R.id.main_layout),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }

    /**
     * Full-screen, focusable popup with three choices. Camera and album each call chooseImage and
     * then dismiss, while cancel only dismisses.
     */
    class UserChoseImageHeadActivity extends PopupWindow implements View.OnClickListener {
        private View mPop;
        private Context context;
        private TextView mCanelTxt, mCameraImg, mChoseBtn;

        public UserChoseImageHeadActivity(Context context) {
            super();
            this.context = context;
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The layout is inflated without a parent, because the popup window gives it its size
            // through setWidth and setHeight.
            mPop = inflater.inflate(R.layout.pop_window_upload_camera_img, null);
            mChoseBtn = (TextView) mPop.findViewById(R.id.user_chose_album);
            mCameraImg = (TextView) mPop.findViewById(R.id.user_camera_img);
            mCanelTxt = (TextView) mPop.findViewById(R.id.user_info_canel);

            mChoseBtn.setOnClickListener(this);
            mCameraImg.setOnClickListener(this);
            mCanelTxt.setOnClickListener(this);
            setContentView(mPop);
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            setFocusable(true);
            ColorDrawable dw = new ColorDrawable(0xb0000000);
            setBackgroundDrawable(dw);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.user_info_canel:
                    dismiss();
                    break;
                case R.id.user_camera_img:
                    chooseImage(true);
                    dismiss();
                    break;
                case R.id.user_chose_album:
                    chooseImage(false);
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so HttpResult events stop arriving after the
        // activity ends.
        EventBus.getDefault().unregister(this);
    }

    /**
     * @param isCamera 此处为true时，调用相机，false则调用相册
     */
    private void chooseImage(boolean isCamera) {
        if (isCamera) {
            Intent getImageByCamera = new Intent(
                    "android.media.action.IMAGE_CAPTURE");
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(SDcardHelper.getTempDir(), USER_TEMP_ICON_NAME)));
            startActivityForResult(getImageByCamera, FROM_CAMERA);
        } else {
            Intent getImage = new Intent(Intent.ACTION_GET_CONTENT);
            getImage.addCategory(Intent.CATEGORY_OPENABLE);
            getImage.setType("image/*");
            startActivityForResult(getImage, FROM_GALLERY);
        }
    }

    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        String url = "";
        // On API 19 and later, the picked URI is turned into a file path by GetPhotoFrom4 and
        // passed to the crop as a file URI. Older versions pass the URI unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
            url = GetPhotoFrom4.getInstance().getPath(PersonalHomeActivity.this, uri);
            intent.setDataAndType(Uri.fromFile(new File(url)),
                    "image/*");
        } else {
            intent.setDataAndType(uri, "image/*");
        }
        // 设置裁剪
        intent.putExtra("crop", "true");
        // A 4:3 aspect with a 375-pixel width gives a height of 375 × 3 / 4 = 281.25, written as
        // 281.
        intent.putExtra("aspectX", 4);
        intent.putExtra("aspectY", 3);
        intent.putExtra("outputX", 375);
        intent.putExtra("outputY", 281);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, IMAGE_CROP);
        intent.putExtra("crop", "true");

    }


    private void setPicToView(Intent picdata) {
        // Extras with no bundle are skipped. Otherwise the "data" bitmap from the crop goes to
        // saveImageView.
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            GetPhotoFrom4.getInstance().saveImageView(PersonalHomeActivity.this, photo);
        }
    }

}
