/*
 * Runs the form for publishing a listing with photos, an industry and a category, contact details
 * and a city. On creation it requests the option lists from the server and fills parallel name and
 * id lists that feed two option pickers. A city picker task and an EventBus AddressSelect event
 * supply the province and city ids. Chosen images come back from a selector activity and are
 * merged into the adapter's list, which keeps a "default" add button last. Submitting validates
 * every field and the phone number, uploads the images, joins their returned urls, and then posts
 * the whole form in one task.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.soltario.club_19.R;
import com.soltario.club_19.adapter.GoodsCommentImgAdapter;
import com.soltario.club_19.address.AddressInitTask;
import com.soltario.club_19.customview.FullyGridLayoutManager;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.AddressSelect;
import com.soltario.club_19.model.ShangJiKindBean;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;
import com.soltario.club_19.task.PubShangJiTask;
import com.soltario.club_19.task.ShangJiKindTask;
import com.soltario.club_19.utils.StringUtils;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter calls back here when the add tile or a remove action is tapped.
 */
public class ActivityPubShangJi extends BaseActivity implements GoodsCommentImgAdapter.GoodsCommentCallBack {
    private Context mContext;

    @Bind(R.id.image_recycler)
    RecyclerView imageRecycler;
    @Bind(R.id.pub_shang_name)
    EditText pubShangName;
    @Bind(R.id.pub_shang_kind)
    TextView pubShangKind;
    @Bind(R.id.pub_shang_cate_groy)
    TextView pubShangCateGroy;
    @Bind(R.id.pub_shang_content_1)
    EditText pubShangContent1;
    @Bind(R.id.pub_shang_content_2)
    EditText pubShangContent2;
    @Bind(R.id.pub_shang_user_name)
    EditText pubShangUserName;
    @Bind(R.id.pub_shang_tell)
    EditText pubShangTell;
    @Bind(R.id.pub_shang_city)
    TextView pubShangCity;

    private GoodsCommentImgAdapter mAdapter;

    /**
     * mImageStrList is what the grid shows: selected paths followed by the "default" tile.
     * mResults is the selector's own result list, sent back as the initial selection and used as
     * the upload list.
     */
    private List<String> mImageStrList = new ArrayList<>();
    private ArrayList<String> mResults = new ArrayList<>();

    /**
     * Request code for the camera permission prompt, checked in onRequestPermissionsResult.
     * REQUEST_CODE marks the image selector's result.
     */
    private final int MY_PERMISSIONS_REQUEST_CAMERA_CODE = 4;
    private static final int REQUEST_CODE = 123;

    /**
     * Form values read on submit. The ids stay "" until a picker or address event sets them, and
     * submit refuses any empty value.
     */
    private String title = "";
    private String category_id = "";
    private String description = "";
    private String industry_id = "";
    private String detail = "";
    private String name = "";
    private String tel = "";
    private String provice_id = "";
    private String city_id = "";
    private int mSize = 0;
    private ProgressDialog dialog;
    private String urls = "";
    /**
     * hasError is set by the upload error callback so complete() skips publishing. upImgUrl
     * collects the returned image urls.
     */
    private boolean hasError = false;
    private String upImgUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pub_shang_ji);

        mContext = ActivityPubShangJi.this;
        // Registering twice would make EventBus throw, so the default bus is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Views must be bound before initView, which uses imageRecycler.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        //初始化数据
        getShangJiKind();
        //初始默认传递”default“为resultList没有时的照片添加按钮
        mImageStrList.add("default");
        // Three tiles per row in the image grid.
        imageRecycler.setLayoutManager(new FullyGridLayoutManager(mContext, 3));
        mAdapter = new GoodsCommentImgAdapter();
        mAdapter.setGoodsCommentImgCallBack(this);
        mAdapter.setGoodsCommentData(mImageStrList);
        imageRecycler.setAdapter(mAdapter);
    }

    @Override
    void bindUIViews() {

    }

    @Override
    void registerUIAction() {

    }

    @Override
    public void onChoseImgUpload() {
        // The selector is opened with its camera enabled, so camera permission is asked for first.
        // The selector opens from the permission result once permission is granted.
        if (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    MY_PERMISSIONS_REQUEST_CAMERA_CODE);
        } else {
            chosePhotoForm();
        }
    }

    @Override
    public void onRemoveImg(String url) {
        //当删除此条数据时，删除选择的结果集中的该数据
        if (mResults.contains(url)) {
            mResults.remove(url);
        }
        // The tile is dropped from the grid. An entry that is not present leaves the list
        // unchanged.
        mImageStrList.remove(url);
        //重设adapter的数据
        mAdapter.setGoodsCommentData(mImageStrList);
        mAdapter.notifyDataSetChanged();
    }

    private void chosePhotoForm() {
        Intent intent = new Intent(ActivityPubShangJi.this, ImagesSelectorActivity.class);
        // The selector reads these extras: show the camera, and pre-check the paths already in
        // mResults.
        intent.putExtra("selector_show_camera", true);
        //默认选择列表数据
        // 默认选择图片,回填选项,ArrayList<String>类型
        intent.putStringArrayListExtra("selector_initial_selected_list", mResults);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CAMERA_CODE: {
                // grantResults can be empty when the prompt is interrupted. A denial simply leaves
                // the selector closed.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //已授权，打开图片选择
                    chosePhotoForm();
                }
                break;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE:
                // With no data, for example after a cancel, the method returns at once and the
                // super call is skipped.
                if (data == null) {
                    return;
                }
                // The selector returns its full selection, which replaces mResults outright.
                mResults = data.getStringArrayListExtra("selector_results");
                List<String> resultStr = new ArrayList<>();
                if (mResults != null) {
                    // The loop walks backwards so that removing an entry does not shift the
                    // indices still to be visited. It drops deselected paths and always keeps
                    // "default". Example: [a, b, default] with results [b, c] becomes [b,
                    // default].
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
                    // New paths go in front so "default" stays last. Continuing the example,
                    // resultStr [c] gives [c, b, default].
                    mImageStrList.addAll(0, resultStr);
                    mAdapter.setGoodsCommentData(mImageStrList);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // A null result clears the grid, including the "default" tile, and returns
                    // before the super call.
                    mImageStrList.clear();
                    mAdapter.setGoodsCommentData(mImageStrList);
                    mAdapter.notifyDataSetChanged();
                    return;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void hideSoft() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The decor view's window token hides the keyboard whichever field has focus.
        View v = getWindow().getDecorView();
        if (imm != null)
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @OnClick({R.id.system_back, R.id.pub_shang_commit, R.id.pub_shang_city, R.id.pub_shang_cate_groy, R.id.pub_shang_kind})
    public void onClick(View view) {
        // Each picker hides the keyboard first. pub_shang_kind opens selectCateGory and
        // pub_shang_cate_groy opens selectKind.
        switch (view.getId()) {
            case R.id.system_back:
                hideSoft();
                finish();
                break;
            case R.id.pub_shang_kind:
                hideSoft();
                selectCateGory();
                break;
            case R.id.pub_shang_cate_groy:
                hideSoft();
                selectKind();
                break;
            case R.id.pub_shang_city:
                hideSoft();
                selectArea();
                break;
            case R.id.pub_shang_commit:
                title = pubShangName.getText().toString();
                description = pubShangContent1.getText().toString();
                detail = pubShangContent2.getText().toString();
                name = pubShangUserName.getText().toString();
                tel = pubShangTell.getText().toString();
                // All five text fields and all four ids must be non-empty. Otherwise a "fill in
                // everything" toast is shown and nothing is sent.
                if (title.equals("") || description.equals("") || detail.equals("")
                        ||name.equals("") || tel.equals("")||category_id.equals("")||industry_id.equals("")||provice_id.equals("")||city_id.equals("")) {
                    Toast.makeText(this, "请填写完整信息", Toast.LENGTH_SHORT).show();
                } else {
                    // The phone number must also pass StringUtils.isMobileNO before any upload
                    // starts.
                    if (!StringUtils.isMobileNO(tel)) {
                        Toast.makeText(this, "请填写正确手机号", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    upImg();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(HttpResult event) {
    }


    private void upImg() {
        hasError = false;
        upImgUrl = "";
        // A new progress dialog is made on each submit. It is closed by the upload error path or
        // by the publish result.
        dialog = new ProgressDialog(this);
        dialog.setMessage("正在发布，请稍后...");
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // success is called with each uploaded image's JSON, error on failure, and complete at the
        // end. Publishing waits for complete.
        HttpService.startUploadImgs(mResults, new HttpService.UploadImgCallBack() {
            @Override
            public void success(JSONObject data) {
                try {
                    String url = data.getString("img");
                    // Each url is followed by a comma, so the urls a and b become "a,b,". A reply
                    // without "img" is logged and skipped.
                    upImgUrl += url + ",";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error() {
                hasError = true;
                // The dismiss and the toast are posted to the main looper so the UI work runs on
                // the UI thread, whatever thread reports the failure.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        Toast.makeText(ActivityPubShangJi.this, "上传图片失败!", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void complete() {
                // If any upload failed, no publish is sent; the error path has already closed the
                // dialog.
                if (!hasError) {
                    pubShangJi(title, category_id, industry_id, description, detail, name, tel, provice_id, city_id, upImgUrl);
                }
            }
        });
    }

    private void selectKind() {
        // Shows the industry names. The chosen index reads the same position in mIndustryIdList
        // into category_id.
        OptionsPickerView pvOptions = new OptionsPickerView(this);
        pvOptions.setTitle("项目种类");
        pvOptions.setPicker(mIndustryStrList);
        pvOptions.setCyclic(false);
        pvOptions.setSelectOptions(0);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                pubShangCateGroy.setText(mIndustryStrList.get(options1));
                category_id = mIndustryIdList.get(options1);
            }
        });
        pvOptions.show();
    }

    private void selectCateGory() {
        // Shows the category names. The chosen index reads the same position in mCategoryIdList
        // into industry_id and sets the pub_shang_kind text.
        OptionsPickerView pvOptions = new OptionsPickerView(this);
        pvOptions.setTitle("行业类别");
        pvOptions.setPicker(mCategoryStrList);
        pvOptions.setCyclic(false);
        pvOptions.setSelectOptions(0);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                pubShangKind.setText(mCategoryStrList.get(options1));
                industry_id = mCategoryIdList.get(options1);
            }
        });
        pvOptions.show();
    }

    /**
     * Starts empty, so the first city picker opens on the fixed default. Later it holds the last
     * AddressSelect event.
     */
    AddressSelect currentAddressSelect = new AddressSelect();

    private void selectArea() {
        // The picker is seeded with the last chosen province and city when both are known.
        if (currentAddressSelect != null && currentAddressSelect.getProvince() != null && currentAddressSelect.getCity() != null) {
            new AddressInitTask(ActivityPubShangJi.this, true).execute(currentAddressSelect.getProvince(), currentAddressSelect.getCity());
        } else {
            new AddressInitTask(ActivityPubShangJi.this, true).execute("四川", "成都");
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(AddressSelect event) {
        // Keeping the event lets the next selectArea call reopen on this choice. The ids are what
        // submit checks and sends.
        currentAddressSelect = event;
        provice_id = event.getProvinceId();
        city_id = event.getCityId();
        pubShangCity.setText(event.getProvince() + "  " + event.getCity());
    }

    public void pubShangJi(String title, String category_id, String industry_id,
                           String description, String detail, String name, String tel, String provice_id, String city_id, String images) {
        PubShangJiTask mTask = new PubShangJiTask(this);
        // The server gets the token first, then the title, then industry_id before category_id,
        // which is the reverse of this method's parameter order.
        String[] params = {MySharePreferenceHelper.getAccessToken(), title, industry_id, category_id, description, detail, name,
                tel, provice_id, city_id, images};
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                // The dialog is closed on both outcomes. On failure the returned data is shown as
                // the message and the form stays open.
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (isSuccess) {
                    Toast.makeText(ActivityPubShangJi.this, "您的信息已提交，待工作人员审核后会与您联系", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(ActivityPubShangJi.this, data, Toast.LENGTH_SHORT).show();
                }
            }
        });
        mTask.execute(params);
    }

    /**
     * Each name list lines up index by index with its id list, and the pickers depend on that.
     * Both lists stay empty until getShangJiKind's reply arrives.
     */
    private ArrayList<String> mCategoryStrList = new ArrayList<>();

    private ArrayList<String> mIndustryStrList = new ArrayList<>();

    private ArrayList<String> mCategoryIdList = new ArrayList<>();

    private ArrayList<String> mIndustryIdList = new ArrayList<>();

    /**
     * Called once from initView. A successful reply appends entries to all four lists and stores
     * the raw JSON. A failure shows the returned data as a toast.
     */
    public void getShangJiKind() {
        ShangJiKindTask mTask = new ShangJiKindTask(this);
        String[] params = {MySharePreferenceHelper.getAccessToken()};
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    // The raw JSON is cached in preferences, in the same form that readShangJiKind
                    // parses.
                    MySharePreferenceHelper.setShangJiKind(data);
                    Gson gson = new Gson();
                    ShangJiKindBean bean = gson.fromJson(data, ShangJiKindBean.class);
                    for (int i = 0; i < bean.getCategory().size(); i++) {
                        mCategoryStrList.add(bean.getCategory().get(i).getName());
                        mCategoryIdList.add(String.valueOf(bean.getCategory().get(i).getId()));
                    }
                    for (int j = 0; j < bean.getIndustry().size(); j++) {
                        mIndustryStrList.add(bean.getIndustry().get(j).getName());
                        mIndustryIdList.add(String.valueOf(bean.getIndustry().get(j).getId()));
                    }
                } else {
                    Toast.makeText(ActivityPubShangJi.this, data, Toast.LENGTH_SHORT).show();
                }
            }
        });
        mTask.execute(params);
    }

    /**
     * Rebuilds the four lists from the cached JSON using the same parsing as getShangJiKind. It
     * appends without clearing the lists first.
     */
    private void readShangJiKind() {
        Gson gson = new Gson();
        ShangJiKindBean bean = gson.fromJson(MySharePreferenceHelper.getShangJiKind(), ShangJiKindBean.class);
        for (int i = 0; i < bean.getCategory().size(); i++) {
            mCategoryStrList.add(bean.getCategory().get(i).getName());
            mCategoryIdList.add(String.valueOf(bean.getCategory().get(i).getId()));
        }
        for (int a = 0; a < bean.getIndustry().size(); a++) {
            mIndustryStrList.add(bean.getIndustry().get(a).getName());
            mIndustryIdList.add(String.valueOf(bean.getIndustry().get(a).getId()));
        }
    }
}
