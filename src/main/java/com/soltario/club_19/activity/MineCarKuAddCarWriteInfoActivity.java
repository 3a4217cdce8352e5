/*
 * Collects a car's brand, free-typed model, body colour and a cropped 4:3 photo, then posts them
 * with GarageCreateTask. Brand and colour choices come from JSON arrays cached in
 * MySharePreferenceHelper; when a cache is empty, BrandTask or ColorTask fetches the data and
 * caches it only after it parses. Tapping the photo area opens a popup to pick camera or gallery;
 * the result goes through the system crop activity and the cropped bitmap is shown and saved. The
 * image value sent on submit is whatever "img" string the latest HttpResult event delivered
 * through EventBus, which is registered in onCreate and unregistered in onDestroy.
 */
package com.soltario.club_19.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.soltario.club_19.R;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.helper.SDcardHelper;
import com.soltario.club_19.loadmoreimg.Bimp;
import com.soltario.club_19.model.ImageMoreResult;
import com.soltario.club_19.model.SysBrandBean;
import com.soltario.club_19.model.SysColorBean;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.task.BrandTask;
import com.soltario.club_19.task.ColorTask;
import com.soltario.club_19.task.GarageCreateTask;
import com.soltario.club_19.utils.GetPhotoFrom4;
import com.soltario.club_19.utils.StringUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * The request-code constants let onActivityResult tell which of the three chained activities
 * (camera, gallery, crop) has returned.
 */
public class MineCarKuAddCarWriteInfoActivity extends BaseActivity implements View.OnClickListener {

    /* 用来标识请求照相功能的activity */
    private static final int FROM_CAMERA = 1;
    /* 用来标识请求相册选图的activity */
    private static final int FROM_GALLERY = 2;
    /* 用来标识请求裁剪图片后的activity */
    private static final int IMAGE_CROP = 3;
    /* 用来标识封装的TempIcon名字 */
    private static final String USER_TEMP_ICON_NAME = "bg_icon.jpg";


    /**
     * Brand and colour are read-only TextViews that open pickers, so their ids are only set
     * through the pickers; the model field is an EditText whose typed text is sent as is.
     */
    @Override
    void bindUIViews() {
        mImageBakc = (TextView) findViewById(R.id.system_back);
        mImagehead = (ImageView) findViewById(R.id.mine_carku_write_head);
        mTextSubmit = (TextView) findViewById(R.id.mine_carku_write_submit);
        mEditPinPai = (TextView) findViewById(R.id.mine_carku_write_pinpai);
        mEditPinPai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBrandPick();
            }
        });
        mEditCheXing = (EditText) findViewById(R.id.mine_carku_write_chexing);
        mEditColor = (TextView) findViewById(R.id.mine_carku_write_color);
        mEditColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showColorPick();
            }
        });
        initImagecycleView();
    }

    /**
     * Sizes the photo view to the full screen width and a height that keeps a 750:562 ratio.
     */
    private void initImagecycleView() {
        mSelectCarLayout = (ImageView) findViewById(R.id.mine_carku_write_bg);
        Display display = getWindowManager().getDefaultDisplay();
        ViewGroup.LayoutParams lp = mSelectCarLayout.getLayoutParams();
        Point size = new Point();
        display.getSize(size);
        // width here is the scale factor 750/screenWidth, so height = 562 / (750/screenWidth) =
        // 562 × screenWidth / 750; for a 1080 px screen that is about 809 px.
        float width = 750 / (size.x * 1.0f);
        if (750 <= size.x) {
            lp.width = size.x * 1;
            lp.height = (int) (562 / width);
        } else {
            lp.width = size.x * 1;
            lp.height = (int) (562 / width);
        }
        mSelectCarLayout.setLayoutParams(lp);
    }

    @Override
    void registerUIAction() {
        mImageBakc.setOnClickListener(this);
        mSelectCarLayout.setOnClickListener(this);
        mTextSubmit.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.system_back:
                finish();
                break;
            case R.id.mine_carku_write_bg:
                // A new popup is built on each tap and anchored to the bottom of the window over
                // the photo view.
                UserChoseImageHeadActivity kefu = new UserChoseImageHeadActivity(this);
                kefu.showAtLocation(findViewById(R.id.mine_carku_write_bg), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.mine_carku_write_submit:
                // Nothing is sent unless checkInput passes, so a missing brand or colour only
                // produces a toast.
                if (checkInput()) {
                    submitInfo();
                }
                break;
        }
    }

    private List<SysBrandBean> mBrandBaseList = new ArrayList<>();
    private int mCurrentBrandId;

    /**
     * Names are added in the same order as mBrandBaseList, so a picker index maps directly to the
     * bean at that index.
     */
    private ArrayList<String> getBrandStrList() {
        ArrayList<String> mBrandStrList = new ArrayList<>();
        for (int i = 0; i < mBrandBaseList.size(); i++) {
            mBrandStrList.add(mBrandBaseList.get(i).getName());
        }
        return mBrandStrList;
    }

    private List<Integer> mModelIdList = new ArrayList<>();

    /**
     * For the brand whose id matches, each model name is added to the returned list and its id is
     * appended to mModelIdList in the same order, so the picker index can be used to look up the
     * id.
     */
    private ArrayList<String> getModelStrList(int brandId) {
        ArrayList<String> mBrandStrList = new ArrayList<>();
        for (int i = 0; i < mBrandBaseList.size(); i++) {
            if (mBrandBaseList.get(i).getId() == brandId) {
                for (int j = 0; j < mBrandBaseList.get(i).getModel().size(); j++) {
                    mBrandStrList.add(mBrandBaseList.get(i).getModel().get(j).getName());
                    mModelIdList.add(mBrandBaseList.get(i).getModel().get(j).getId());
                }
            }
        }
        return mBrandStrList;
    }

    private void showBrandPick() {
        OptionsPickerView pvOptions = new OptionsPickerView<>(this);
        pvOptions.setTitle("品牌");
        pvOptions.setPicker(getBrandStrList());
        pvOptions.setCyclic(false);
        pvOptions.setSelectOptions(0);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Guards against an index outside the list, for example when the brand list is
                // still empty because loading failed or has not finished.
                if (options1 < 0 || options1 >= mBrandBaseList.size()) {
                    return;
                }
                // When a different brand is picked, the stored model id is reset to 0 so a model
                // from the earlier brand is not kept.
                if (!mEditPinPai.getText().toString().equals(getBrandStrList().get(options1))) {
                    mEditPinPai.setText("");
                    mCurrentModelId = 0;
                }
                mEditPinPai.setText(getBrandStrList().get(options1));
                // The brand id, not the shown name, is what checkInput tests and submitInfo sends.
                mCurrentBrandId = mBrandBaseList.get(options1).getId();

            }
        });
        pvOptions.show();
    }

    private int mCurrentModelId;

    /**
     * Lists the models of the brand in mCurrentBrandId; the callback rebuilds the same list to
     * turn the chosen index into a name and an id.
     */
    private void showModelPick() {
        OptionsPickerView pvOptions = new OptionsPickerView<>(this);
        pvOptions.setTitle("车型");
        pvOptions.setPicker(getModelStrList(mCurrentBrandId));
        pvOptions.setCyclic(false);
        pvOptions.setSelectOptions(0);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                mEditCheXing.setText(getModelStrList(mCurrentBrandId).get(options1));
                mCurrentModelId = mModelIdList.get(options1);
            }
        });
        pvOptions.show();
    }

    /**
     * 0 means no colour has been chosen; checkInput relies on that value.
     */
    private int mSysColorId = 0;
    /**
     * colorBeanList and colorStrList are filled together, one entry each per colour, so an index
     * in the name list picks the matching bean.
     */
    private List<SysColorBean> colorBeanList = new ArrayList<>();
    private ArrayList<String> colorStrList = new ArrayList<>();

    private void showColorPick() {
        OptionsPickerView pvOptions = new OptionsPickerView<>(this);
        pvOptions.setTitle("车体颜色");
        pvOptions.setPicker(colorStrList);
        pvOptions.setCyclic(false);
        pvOptions.setSelectOptions(0);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Same bounds guard as the brand picker, for a colour list that is empty or still
                // loading.
                if (options1 < 0 || options1 >= colorBeanList.size()) {
                    return;
                }
                mEditColor.setText(colorStrList.get(options1));
                mSysColorId = colorBeanList.get(options1).getId();
            }
        });
        pvOptions.show();
    }


    /**
     * Checks brand first, then colour, and shows only the first missing item; the model text and
     * the photo are not checked.
     */
    private boolean checkInput() {
        boolean result = false;
        if (mCurrentBrandId == 0) {
            StringUtils.showToast("请输入品牌!", this);
        } else if (mSysColorId == 0) {
            StringUtils.showToast("请输入车体颜色!", this);
        } else {
            result = true;
        }
        return result;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must come before any HttpResult event can arrive, or the image value would
        // be missed.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_mine_car_ku_write_car_info);
        String sysBrandStr = MySharePreferenceHelper.getSysBrand();
        // An empty cached string means no list was stored, so the list is fetched from the network
        // instead of parsed.
        if (sysBrandStr.equals("")) {
            getSysBrand();
        } else {
            // A parse error is caught and ignored, leaving the brand list empty or partly filled
            // with no message to the user.
            try {
                Gson colorGson = new Gson();
                JSONArray ja = new JSONArray(sysBrandStr);
                for (int i = 0; i < ja.length(); i++) {
                    SysBrandBean bean = colorGson.fromJson(ja.get(i).toString(),
                            SysBrandBean.class);
                    mBrandBaseList.add(bean);
                }
            } catch (Exception e) {
            }
        }
        String sysColorStr = MySharePreferenceHelper.getSysColor();
        if (sysColorStr.equals("")) {
            getSysColor();
        } else {
            try {
                Gson colorGson = new Gson();
                JSONArray ja = new JSONArray(sysColorStr);
                for (int i = 0; i < ja.length(); i++) {
                    SysColorBean bean = colorGson.fromJson(ja.get(i).toString(),
                            SysColorBean.class);
                    colorStrList.add(bean.getName());
                    colorBeanList.add(bean);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * The request carries only the access token; beans are appended to mBrandBaseList when the
     * callback reports success.
     */
    private void getSysBrand() {
        BrandTask mTask = new BrandTask(this);
        String[] params = new String[]{
                MySharePreferenceHelper.getAccessToken()};
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    // The raw response is cached only after it parses, so a bad response is
                    // requested again on a later launch.
                    try {
                        Gson brandGson = new Gson();
                        JSONArray ja = new JSONArray(data);
                        for (int i = 0; i < ja.length(); i++) {
                            SysBrandBean bean = brandGson.fromJson(ja.get(i).toString(),
                                    SysBrandBean.class);
                            mBrandBaseList.add(bean);
                        }
                        MySharePreferenceHelper.setSysBrand(data);
                    } catch (Exception e) {
                    }
                }
            }
        });
        mTask.execute(params);
    }

    /**
     * Works like getSysBrand but fills both colour lists; because the cache write comes after the
     * loop, a response that fails to parse is not stored.
     */
    private void getSysColor() {
        ColorTask mTask = new ColorTask(this);
        String[] params = new String[]{
                MySharePreferenceHelper.getAccessToken()};
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    try {
                        Gson colorGson = new Gson();
                        JSONArray ja = new JSONArray(data);
                        for (int i = 0; i < ja.length(); i++) {
                            SysColorBean bean = colorGson.fromJson(ja.get(i).toString(),
                                    SysColorBean.class);
                            colorStrList.add(bean.getName());
                            colorBeanList.add(bean);
                        }
                        MySharePreferenceHelper.setSysColor(data);
                    } catch (Exception e) {
                    }
                }
            }
        });
        mTask.execute(params);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(ImageMoreResult event) {
    }

    /**
     * Reads the event's data as a JSON object and keeps its "img" field; each event overwrites the
     * earlier value, so the last one received before submit is sent.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(HttpResult event) {
        Gson mGson = new Gson();
        images = (String) mGson.fromJson(event.getData(), LinkedTreeMap.class).get("img");
    }

    /**
     * Stays empty until an HttpResult event arrives, and an empty value is still sent if the user
     * submits without one.
     */
    String images = "";

    private void submitInfo() {
        GarageCreateTask mTask = new GarageCreateTask(this);
        // Parameters are positional: token, an empty value, brand id, model text, colour id, image
        // value, "1" and a final empty value; GarageCreateTask reads them in this order.
        String[] params = new String[]{
                MySharePreferenceHelper.getAccessToken(), "",
                "" + mCurrentBrandId, mEditCheXing.getText().toString(),
                "" + mSysColorId, images, "1",
                ""};
        mTask.setDialogMessage("正在提交...");
        // A progress dialog with the message above is shown while the request runs.
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                // Only success shows the toast and closes the screen; on failure the form stays
                // open with its input kept.
                if (isSuccess) {
                    StringUtils.showToast("发布成功!", MineCarKuAddCarWriteInfoActivity.this);
                    finish();
                }
            }
        });
        mTask.execute(params);
    }

    /**
     * 相机拍照或从相册选择图片
     */
    private void chooseImage(boolean isCamera) {
        if (isCamera) {
            // The camera writes the full image to a fixed temp file rather than returning it, so
            // the FROM_CAMERA branch reopens that same file.
            Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(SDcardHelper
                    .getTempDir(), USER_TEMP_ICON_NAME)));
            startActivityForResult(getImageByCamera, FROM_CAMERA);

        } else {
            Intent getImage = new Intent(Intent.ACTION_GET_CONTENT);
            getImage.addCategory(Intent.CATEGORY_OPENABLE);
            getImage.setType("image/*");
            startActivityForResult(getImage, FROM_GALLERY);
        }
    }


    /**
     * 调用系统的裁剪功能
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // On API 19 and above the picked URI is turned into a file path by GetPhotoFrom4 and
        // passed as a file URI; below that the original URI is passed unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
            String url = GetPhotoFrom4.getInstance().getPath(this, uri);
            intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
        } else {
            intent.setDataAndType(uri, "image/*");
        }
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 4);
        intent.putExtra("aspectY", 3);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 375);
        // 281 is 375 × 3 / 4 = 281.25 rounded down, which keeps the 4:3 aspect set above.
        intent.putExtra("outputY", 281);
        // With return-data the crop result carries the bitmap in the "data" extra, which
        // setPicToView reads.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, IMAGE_CROP);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so the camera or gallery → crop → display chain
        // stops at that step.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case FROM_CAMERA:
                    File file = new File(SDcardHelper.getTempDir(), USER_TEMP_ICON_NAME);
                    startPhotoZoom(Uri.fromFile(file));
                    break;
                case FROM_GALLERY:
                    // The gallery result's URI goes straight to cropping.
                    startPhotoZoom(data.getData());
                    break;
                case IMAGE_CROP:
                    // The crop result is used only when an intent came back, since its extras hold
                    // the bitmap.
                    if (data != null) {
                        setPicToView(data);
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the cropped bitmap in the photo view and passes it to GetPhotoFrom4.saveImageView; if
     * the extras are missing, nothing changes.
     */
    private void setPicToView(Intent picdata) {
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            mSelectCarLayout.setImageBitmap(photo);
            GetPhotoFrom4.getInstance().saveImageView(this, photo);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so events stop being delivered to this activity
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
        Bimp.resetInfo();
    }

    /**
     * Full-screen popup with a semi-transparent black background that offers album, camera or
     * cancel.
     */
    class UserChoseImageHeadActivity extends PopupWindow implements View.OnClickListener {
        private Context context;
        private View mPop;
        private TextView mChoseBtn;
        private TextView mCameraImg;
        private TextView mCanelTxt;

        public UserChoseImageHeadActivity(Context context) {
            this.context = context;
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context
                    .LAYOUT_INFLATER_SERVICE);
            mPop = inflater.inflate(R.layout.pop_window_upload_camera_img, null);
            mChoseBtn = (TextView) mPop.findViewById(R.id.user_chose_album);
            mCameraImg = (TextView) mPop.findViewById(R.id.user_camera_img);
            mCanelTxt = (TextView) mPop.findViewById(R.id.user_info_canel);
            mChoseBtn.setOnClickListener(this);
            mCameraImg.setOnClickListener(this);
            mCanelTxt.setOnClickListener(this);
            setContentView(mPop);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // Being focusable lets the popup take touches and key events while shown.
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
            }
        }
    }


    /**
     * Assigned in bindUIViews and used by registerUIAction and the handlers, so they are null
     * until bindUIViews has run.
     */
    TextView mImageBakc, mEditPinPai, mEditColor;
    EditText mEditCheXing;
    ImageView mImagehead, mSelectCarLayout;
    TextView mTextSubmit;
}
