/*
 * Screen for composing a post from text, picked images, an optional location and a visibility
 * scope, and then publishing it. Images are picked in an image selector, opened once the camera
 * permission is granted, and shown in a three-column grid through GoodsCommentImgAdapter, which
 * calls back here to add or remove them. Location and visibility come back from other screens
 * through onActivityResult and are kept in fields. Publishing runs in two steps: upImg uploads the
 * selected images and collects their URLs, and pubCareLife sends the post with those URLs only
 * when no upload reported an error.
 */
package com.soltario.club_19.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltario.club_19.R;
import com.soltario.club_19.adapter.GoodsCommentImgAdapter;
import com.soltario.club_19.customview.FullyGridLayoutManager;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;
import com.soltario.club_19.task.PubCarTask;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PubCarLifeActivity extends BaseActivity implements GoodsCommentImgAdapter.GoodsCommentCallBack {
    @Bind(R.id.pub_car_recycler)
    RecyclerView pubCarRecycler;
    @Bind(R.id.pub_bottom_rl)
    LinearLayout pubBottomRl;
    @Bind(R.id.pub_car_location)
    TextView pubCarLocation;
    @Bind(R.id.pub_car_visibility)
    TextView pubCarVisibility;
    @Bind(R.id.pub_content)
    EditText pubContentEt;

    private Context mContext;
    /**
     * Holds the grid contents: the selected image paths followed by the "default" entry added in
     * initView, which stays last because new paths are inserted at index 0.
     */
    private List<String> mImageStrList = new ArrayList<>();
    private GoodsCommentImgAdapter mAdapter;
    private final static int REQUEST_CODE = 123;
    /**
     * Holds the paths returned by the selector; it is passed back as the initial selection when
     * the selector reopens, and it is the list that upImg uploads.
     */
    private ArrayList<String> mResults = new ArrayList<>();
    private final int MY_PERMISSIONS_REQUEST_CAMERA_CODE = 4;
    private int mSize = 0;
    /**
     * hasError and upImgUrl belong to one publish attempt: upImg resets them and the upload
     * callbacks fill them in.
     */
    private boolean hasError = false;
    private String upImgUrl = "";
    /**
     * Set from the address search result (request code 88); they stay empty strings when no
     * location was chosen and are sent as such.
     */
    private String location = "", lat = "", lng = "";
    private ProgressDialog dialog;
    /**
     * Visibility sent with the post; it starts as "all" and changes only through the result of
     * request code 99.
     */
    private String scope = "all";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pub_care_life);
        // The isRegistered check keeps register from being called twice for the same instance;
        // onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this);
        mContext = PubCarLifeActivity.this;
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        // Every later change to this list is handed to the adapter again through
        // setGoodsCommentData followed by notifyDataSetChanged.
        mImageStrList.add("default");
        pubCarRecycler.setLayoutManager(new FullyGridLayoutManager(mContext, 3));
        mAdapter = new GoodsCommentImgAdapter();
        mAdapter.setGoodsCommentImgCallBack(this);
        mAdapter.setGoodsCommentData(mImageStrList);
        pubCarRecycler.setAdapter(mAdapter);
    }

    @OnClick({R.id.feed_back, R.id.day_news_search, R.id.pub_car_location, R.id.pub_car_visibility})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.feed_back:
                finish();
                break;
            case R.id.day_news_search:
                // Only the text is required; images, location and visibility may stay at their
                // defaults, and a non-empty text starts the upload step.
                if (pubContentEt.getText().toString().equals("")) {
                    Toast.makeText(this, "您还没有发布完整的信息哦，暂时不能发布，快去填写吧。", Toast.LENGTH_SHORT).show();
                } else {
                    upImg();
                }
                break;
            case R.id.pub_car_location:
                Intent intent = new Intent(this, SearchAddrActivity.class);
                // Request codes 88 and 99 are matched in onActivityResult to read back the address
                // and the visibility choice.
                startActivityForResult(intent, 88);
                break;
            case R.id.pub_car_visibility:
                Intent visibilityIntent = new Intent(this, WhoCanLookActivity.class);
                startActivityForResult(visibilityIntent, 99);
                break;
        }
    }


    @Override
    void bindUIViews() {

    }

    @Override
    void registerUIAction() {

    }

    @Override
    public void onChoseImgUpload() {
        // When the camera permission is already held, the selector opens at once; otherwise
        // onRequestPermissionsResult opens it after the user grants the permission, and a denial
        // does nothing.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    MY_PERMISSIONS_REQUEST_CAMERA_CODE);
        } else {
            chosePhotoForm();
        }
    }

    @Override
    public void onRemoveImg(String url) {
        // The path is removed from both lists, so the next upload and the next selector launch no
        // longer include it.
        if (mResults.contains(url)) {
            mResults.remove(url);
        }
        mImageStrList.remove(url);
        mAdapter.setGoodsCommentData(mImageStrList);
        mAdapter.notifyDataSetChanged();
    }

    private void chosePhotoForm() {
        Intent intent = new Intent(PubCarLifeActivity.this, ImagesSelectorActivity.class);
        intent.putExtra("selector_show_camera", true);
        // Passing mResults preselects the images already chosen, so the selector returns the full
        // new selection rather than only the additions.
        intent.putStringArrayListExtra("selector_initial_selected_list", mResults);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // An empty grantResults array means the request was interrupted, and it is handled
            // like a denial.
            case MY_PERMISSIONS_REQUEST_CAMERA_CODE: {
                //摄像，选择图片
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    chosePhotoForm();
                }
                break;
            }
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE:
                // mResults is replaced by the selector's list; a null list clears the grid
                // completely, the "default" entry included.
                if (data != null) {
                    //获取选择器返回的数据
                    mResults = data.getStringArrayListExtra("selector_results");
                    List<String> resultStr = new ArrayList<>();
                    if (mResults == null) {
                        mImageStrList.clear();
                        mAdapter.setGoodsCommentData(mImageStrList);
                        mAdapter.notifyDataSetChanged();
                        return;
                    } else {
                        // Two passes bring the grid in line with the selection while keeping the
                        // existing order. The first pass drops paths no longer selected, iterating
                        // backwards so removals do not shift indexes not yet visited. The second
                        // collects newly selected paths and inserts them in front. Example: grid
                        // [a, b, default] with selection [b, c] becomes [b, default] and then [c,
                        // b, default].
                        for (int i = mImageStrList.size() - 1; i >= 0; i--) {
                            if (!"default".equals(mImageStrList.get(i)) && !mResults.contains(mImageStrList.get(i))) {
                                mImageStrList.remove(i);
                            }
                        }
                        for (int i = 0; i < mResults.size(); i++) {
                            if (!mImageStrList.contains(mResults.get(i))) {
                                resultStr.add(mResults.get(i));
                            }
                        }
                        mImageStrList.addAll(0, resultStr);
                        mAdapter.setGoodsCommentData(mImageStrList);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    return;
                }
                break;
            case 88:
                if (resultCode == RESULT_OK) {
                    // Only a RESULT_OK answer updates location, latitude and longitude; cancelling
                    // keeps the previous values.
                    location = data.getStringExtra("addressResult");
                    lat = data.getStringExtra("lat");
                    lng = data.getStringExtra("lng");
                    pubCarLocation.setText(data.getStringExtra("addressResult"));
                }

                break;
            case 99:
                if (resultCode == RESULT_OK) {
                    // lookType 1, 2 and 3 map to scope all, following and private, each with a
                    // matching label. A missing extra counts as 1, and any other value leaves
                    // scope and label unchanged.
                    int lookType = data.getIntExtra("lookType", 1);
                    switch (lookType) {
                        case 1:
                            scope = "all";
                            pubCarVisibility.setText("所有人可见");
                            break;
                        case 2:
                            scope = "following";
                            pubCarVisibility.setText("我关注的人可见");
                            break;
                        case 3:
                            scope = "private";
                            pubCarVisibility.setText("仅自己可见");
                            break;
                    }
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 事件接收，在UI线程中执行
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(HttpResult event) {


    }

    private void upImg() {
        // Clears the state of a previous attempt, so an earlier failed upload cannot block this
        // one or add its URLs to it.
        hasError = false;
        upImgUrl = "";

        dialog = new ProgressDialog(this);
        dialog.setMessage("正在发布，请稍后...");
        // Touching outside dismisses the dialog, but the upload and publish go on regardless.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        HttpService.startUploadImgs(mResults, new HttpService.UploadImgCallBack() {

            @Override
            public void success(JSONObject data) {
                try {
                    String url = data.getString("img");
                    // Each uploaded image adds its URL plus a comma in the order the callbacks
                    // arrive, so URLs "u1" and "u2" give "u1,u2,". A response without "img" is
                    // skipped after its exception is printed.
                    upImgUrl += url + ",";

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error() {
                hasError = true;

                // The dialog and toast work is posted to the main looper, so it runs on the UI
                // thread whichever thread calls error.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        Toast.makeText(PubCarLifeActivity.this, "上传图片失败!", Toast.LENGTH_SHORT).show();

                    }
                });
            }

            @Override
            public void complete() {
                // The post is sent only if no upload reported an error; after an error, error has
                // already closed the dialog and nothing is sent.
                if (!hasError) {
                    pubCareLife(pubContentEt.getText().toString(), upImgUrl, scope);

                }
            }
        });

    }

    private void pubCareLife(String content, String images, String scope) {
        PubCarTask mTask = new PubCarTask(this);
        // PubCarTask receives its arguments by position: access token, text, comma-joined image
        // URLs, scope, location, latitude, longitude.
        String[] params = new String[]{
                MySharePreferenceHelper.getAccessToken(),
                content, images, scope, location, lat, lng
        };

        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {

                // The dialog opened by upImg is closed on either outcome. Success closes the
                // screen, while failure shows the returned data text as the toast message.
                if (dialog != null) dialog.dismiss();

                if (isSuccess) {
                    Toast.makeText(PubCarLifeActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(PubCarLifeActivity.this, data, Toast.LENGTH_SHORT).show();
                }

            }
        });
        mTask.execute(params);
    }


}
