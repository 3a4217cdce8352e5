/*
 * Runs a membership upgrade form. The user types a nickname, real name and ID number, picks sex,
 * birth date and area, attaches ID card, driving and licence photos, and lists cars through
 * VipUpAdapter; login then sends everything as sixteen indexed values through
 * UserCenterInfoUpdateTask. Each photo goes through a popup, the camera or gallery, a 150x150
 * crop, and setPicToView, which shows the bitmap and passes it to UpImgUtils.uploadPrint. The
 * String and HttpResult event handlers read an "img" address, file it by mType (the field naming
 * the slot of the pending pick), and reset mType to empty. A new pick overwrites the slot of any
 * earlier one still pending.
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
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.soltario.club_19.R;
import com.soltario.club_19.adapter.VipUpAdapter;
import com.soltario.club_19.address.AddressInitTask;
import com.soltario.club_19.custom.view.RecyclerScrollView;
import com.soltario.club_19.customview.FullyLinearManager;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.helper.SDcardHelper;
import com.soltario.club_19.model.AddressSelect;
import com.soltario.club_19.model.SysBrandBean;
import com.soltario.club_19.model.UserInfo;
import com.soltario.club_19.model.VipUpCarBean;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.task.BrandTask;
import com.soltario.club_19.task.UserCenterInfoUpdateTask;
import com.soltario.club_19.utils.CircleImageView;
import com.soltario.club_19.utils.GetPhotoFrom4;
import com.soltario.club_19.utils.StringUtils;
import com.soltario.club_19.utils.UpImgUtils;
import com.soltario.club_19.utils.UserUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the adapter's callback. The adapter reports photo taps, keyboard hiding and car-list
 * changes here, and the activity keeps mCarList and its JSON form mCommitStr in step.
 */
public class VipUpActivity extends BaseActivity implements VipUpAdapter.vipUpAdapterCallBack{

    @Bind(R.id.vip_recycler)
    RecyclerView vipRecycler;
    @Bind(R.id.vip_scroll_view)
    RecyclerScrollView mScrollView;

    @Bind(R.id.vip_user_head)
    CircleImageView vipUserHead;

    @Bind(R.id.vip_user_nick)
    EditText vipUserNick;
    @Bind(R.id.vip_user_name)
    EditText vipUserName;
    @Bind(R.id.vip_user_card)
    EditText vipUserCard;

    /**
     * These are the preview images for the four ID photos. The forwardtv, backtv, drivetv and
     * licencetv buttons start a pick and pass one of them as the image to fill.
     */
    @Bind(R.id.forward)
    ImageView cardf;
    @Bind(R.id.back)
    ImageView cardb;
    @Bind(R.id.drive)
    ImageView drive;
    @Bind(R.id.licence)
    ImageView licence;

    @Bind(R.id.vip_user_sex)
    TextView vipUserSex;
    @Bind(R.id.vip_user_age)
    TextView vipUserAge;
    @Bind(R.id.vip_user_area)
    TextView vipUserArea;

    @Bind(R.id.add_car)
    TextView addCar;
    @Bind(R.id.main_content)
    LinearLayout main_ll;

    /**
     * Nickname, real name and ID number are read only at submit time. mSexStr and mAgeStr stay
     * null until their picker is used; login requires mAgeStr but sends mSexStr as it is.
     */
    private String mNickStr;
    private String mRealStr;
    private String mCardStr;
    private String mSexStr;
    private String mAgeStr;

    /**
     * Adapter row whose car photo is being picked. The ID-photo buttons store negative values
     * (-100 to -102), and only the "1" and "2" branches of the upload handlers read this field
     * back.
     */
    private int mCurrentPosition;
    /**
     * Image view that receives the cropped bitmap for every non-empty mType. onChosePhoto sets it,
     * and the head-photo path leaves it unchanged.
     */
    private ImageView mAdaImg;
    private VipUpAdapter mAdapter;

    /**
     * parserBrand appends to this list and nothing clears it, so it keeps the order of the parsed
     * array.
     */
    private List<SysBrandBean> mBrandBaseList = new ArrayList<SysBrandBean>();
    private  String base_url = com.soltario.club_19.network.HttpService.ROOT_API + "upload/";
    private static final String USER_TEMP_ICON_NAME = "user_icon.jpg";
    /**
     * Request codes for startActivityForResult. onActivityResult uses them to chain the camera or
     * gallery into the crop step, and the crop into setPicToView.
     */
    private static final int FROM_CAMERA = 1;
    private static final int FROM_GALLERY = 2;
    private static final int IMAGE_CROP = 3;

    /**
     * Uploaded image addresses keyed by cardf, cardb, drive and licence. login requires the first
     * three and sends licence even when it is absent, in which case HashMap.get gives null.
     */
    Map<String,String> imgMap = new HashMap<String,String>();

    /**
     * An empty string means the head photo, so resetting to empty after each reply makes the head
     * the default target.
     */
    private String mType="";//空:头像，1:车辆照片1，2:车辆照片2，cardf：身份证正面，cardb：身份证反面，drive：驾驶证，licence：行驶证
    /**
     * Car rows as last reported by the adapter. Each callback assigns the adapter's list reference
     * rather than copying its contents.
     */
    private List<VipUpCarBean> mCarList = new ArrayList<>();
    /**
     * JSON text of mCarList, rebuilt by getVehiclesStr on each list change. It is sent as value 10
     * and also passed to the adapter when a row is added.
     */
    private String mCommitStr = "";

    /**
     * Replaced by each AddressSelect event. login turns a null province or city id into an empty
     * string, and selectArea falls back to a fixed province and city when either name is null.
     */
    AddressSelect currentAddressSelect = new AddressSelect();
    /**
     * Address of the uploaded head image, set when a reply arrives while mType is empty. It is
     * sent as value 1 and stays empty if no head was uploaded.
     */
    String headImgStr="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind has to run before initView, which uses the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_up);

        ButterKnife.bind(this);

        // The isRegistered check avoids EventBus's error for registering the same subscriber
        // twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        initView();
        // getSysBrand runs after initView because its callback calls into mAdapter, which initView
        // creates.
        getSysBrand();
    }
    /**
     * Fetches brands with the stored access token. A failed request is ignored, so the adapter
     * gets no brand list.
     */
    private void getSysBrand(){
        BrandTask mTask = new BrandTask(this);
        String [] params = {MySharePreferenceHelper.getAccessToken()};
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if(isSuccess){
                    parserBrand(data);
                }
            }
        });
        mTask.execute(params);
    }
    /**
     * Parses the callback's brand JSON array and caches it only once it fully parsed. Entries are
     * appended without clearing, so each call adds to the list. Any parse error is swallowed and
     * the adapter keeps its old brand list.
     */
    private void parserBrand(String sysBrandStr){
        try {
            Gson colorGson = new Gson();
            JSONArray ja = new JSONArray(sysBrandStr);
            for (int i = 0; i < ja.length(); i++) {
                SysBrandBean bean = colorGson.fromJson(ja.get(i).toString(),SysBrandBean.class);
                mBrandBaseList.add(bean);
            }
            MySharePreferenceHelper.setSysBrand(sysBrandStr);
            mAdapter.setBrandList(getBrandStrList());
        } catch (Exception e) {
        }
    }
    /**
     * Maps the cached beans to their names in list order, so index i in the adapter's list matches
     * mBrandBaseList.get(i).
     */
    private ArrayList<String> getBrandStrList(){
        ArrayList<String> mBrandStrList = new ArrayList<String>();
        for (int i = 0; i < mBrandBaseList.size(); i++) {
            mBrandStrList.add(mBrandBaseList.get(i).getName());
        }
        return mBrandStrList;
    }
    @Override
    void bindUIViews() {

    }
    //=============================EventBus、===============================
    // 同一app中订阅者订阅事件，发布者发布事件耦合程度低，按顺序
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(HttpResult event) {
        // Files an upload reply by mType. An empty type sets the head address, "1" and "2" go to
        // the adapter along with that row's view holder (null when the row is not laid out), and
        // the four ID types go into imgMap. Afterwards mType is reset so the next reply defaults
        // to the head.
        Gson gson = new Gson();
        // Gson parses the JSON object into a LinkedTreeMap, so "img" keeps whatever JSON type it
        // had, and each cast below expects a string.
        LinkedTreeMap<?,?> tempMap = gson.fromJson(event.getData(), LinkedTreeMap.class);
        if(mType.equals("")){
            headImgStr = (String)tempMap.get("img");
        }else if(mType.equals("1")){
            mAdapter.setImageUrl_1((String)tempMap.get("img"), mCurrentPosition, (VipUpAdapter.DefaultViewHolder)vipRecycler.findViewHolderForAdapterPosition(mCurrentPosition));
        }else if(mType.equals("2")){
            mAdapter.setImageUrl_2((String)tempMap.get("img"), mCurrentPosition, (VipUpAdapter.DefaultViewHolder)vipRecycler.findViewHolderForAdapterPosition(mCurrentPosition));
        }else if(mType.equals("cardf")){
            imgMap.put(mType,(String)tempMap.get("img"));
        }else if(mType.equals("cardb")){
            imgMap.put(mType,(String)tempMap.get("img"));
        }else if(mType.equals("drive")){
            imgMap.put(mType,(String)tempMap.get("img"));
        }else if(mType.equals("licence")){
            imgMap.put(mType,(String)tempMap.get("img"));
        }
        mType = "";
    }
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(String event) {
        // Uses the same routing as the HttpResult handler, but parses raw JSON text. Any failure,
        // such as a missing "img" key making getString throw, still clears mType and shows a retry
        // toast, so a bad reply leaves no stale slot.
        Log.d("msg22222",event);
        try {
            JSONObject jb = new JSONObject(event);
            if(mType.equals("")){
                headImgStr = (String)jb.getString("img");
            }else if(mType.equals("1")){
                mAdapter.setImageUrl_1((String)jb.getString("img"), mCurrentPosition, (VipUpAdapter.DefaultViewHolder)vipRecycler.findViewHolderForAdapterPosition(mCurrentPosition));
            }else if(mType.equals("2")){
                mAdapter.setImageUrl_2((String)jb.getString("img"), mCurrentPosition, (VipUpAdapter.DefaultViewHolder)vipRecycler.findViewHolderForAdapterPosition(mCurrentPosition));
            }else if(mType.equals("cardf")){
                imgMap.put(mType,(String)jb.get("img"));
            }else if(mType.equals("cardb")){
                imgMap.put(mType,(String)jb.get("img"));
            }else if(mType.equals("drive")){
                imgMap.put(mType,(String)jb.get("img"));
            }else if(mType.equals("licence")){
                imgMap.put(mType,(String)jb.get("img"));
            }
            mType="";
        } catch (Exception e) {
            Log.e("VipUpActivity", "upload reply", e);
            mType="";
            Toast.makeText(this,"图片上传失败，请重试",Toast.LENGTH_SHORT).show();
        }
    }

    private void initView(){
        Gson gson = new Gson();
        // The stored user-info JSON may be absent; Gson returns null for null input, and the check
        // below covers that case.
        UserInfo userInfo = gson.fromJson(MySharePreferenceHelper.getUserInfo(), UserInfo.class);
        if(userInfo==null||userInfo.getAvatar()==null){
            vipUserHead.setImageResource(R.drawable.camera);
        }else{
            UserUtils.glideSetThumbImg(this, userInfo.getAvatar() == null ? "" : userInfo.getAvatar(), vipUserHead);
        }
        // The adapter gets this activity as its callback before it is attached, and it exists
        // before getSysBrand's callback can call setBrandList on it.
        mAdapter = new VipUpAdapter();
        mAdapter.setVipAdapterCallBack(this);
        vipRecycler.setLayoutManager(new FullyLinearManager(this));
        vipRecycler.setAdapter(mAdapter);
        mScrollView.smoothScrollTo(0, 20);
    }

    @Override
    void registerUIAction() {

    }

    @Override
    public void onChosePhoto(ImageView imgView,String type,int position) {
        // Records the slot (image view, type and row) before the popup opens, because the later
        // crop and upload steps read these fields instead of receiving them. For example, drivetv
        // calls this with (drive, "drive", -102), so the crop appears in drive and the reply is
        // stored in imgMap under drive.
        mAdaImg = imgView;
        mType = type;
        mCurrentPosition = position;

        UserChoseImageHeadActivity kefu = new UserChoseImageHeadActivity(this);
        try{
            hideSoft();
            // Shows the popup at the bottom, anchored to main_ll. An exception while showing is
            // swallowed, and the slot fields stay set.
            kefu.showAtLocation(main_ll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
        }catch (Exception e){
        }
    }

    @Override
    public void onHideSoft() {
        hideSoft();
    }

    @Override
    public void onResultStr(List<VipUpCarBean> list) {
        // Each list change re-serializes the whole list, so mCommitStr matches mCarList.
        mCarList = list;
        getVehiclesStr();
    }

    @Override
    public void onDeleteNull() {
        // Only redraws; mCarList and mCommitStr keep their previous values.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDelete(List<VipUpCarBean> list) {
        mCarList = list;
        getVehiclesStr();
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({
            R.id.user_center_back,R.id.vip_user_head,R.id.forwardtv,R.id.backtv,R.id.drivetv,R.id.vip_user_sex,R.id.vip_user_age,R.id.vip_user_area,R.id.licencetv,
            R.id.add_car,R.id.vip_user_commit})
    public void onClick(View view){
        // All eleven bound ids route here. The ID-photo buttons reuse onChosePhoto with negative
        // positions, which keeps them apart from the non-negative adapter rows.
        switch (view.getId()){
            case R.id.user_center_back:
                hideSoft();
                finish();
                break;
            case R.id.vip_user_head:
                //选择头像
                mType = "";
                // The head photo sets mType to empty and leaves mAdaImg unchanged, since
                // setPicToView writes the head bitmap straight into vipUserHead.
                hideSoft();
                UserChoseImageHeadActivity kefu = new UserChoseImageHeadActivity(this);
                // Anchors the popup to the focused view, or to main_ll when nothing has focus.
                View v = getCurrentFocus();
                if(v==null){
                    v = main_ll;
                }
                kefu.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
                break;
            case R.id.forwardtv:
                onChosePhoto(cardf,"cardf",-100);
                break;
            case R.id.backtv:
                onChosePhoto(cardb,"cardb",-101);
                break;
            case R.id.drivetv:
                onChosePhoto(drive,"drive",-102);
                break;
            case R.id.vip_user_sex:
                hideSoft();
                selectSex();
                break;
            case R.id.vip_user_age:
                hideSoft();
                selectAge();
                break;
            case R.id.vip_user_area:
                hideSoft();
                selectArea();
                break;
            case R.id.licencetv:
                onChosePhoto(licence,"licence",-102);
                break;
            case R.id.add_car:
                new VipUpCarBean();
                // Asks the adapter for one more row than the cars reported so far, passing -1 and
                // the current JSON. For example, with two cars it asks for three rows.
                mAdapter.setAdapterSize(mCarList.size()+1, -1, mCommitStr);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.vip_user_commit:
                // login checks the form and submits it.
                login();
                break;
            default:
                break;
        }
    }
    private void login(){
        // With no network the method does nothing: no toast and no request.
        if(StringUtils.checkNetWorkIsConnect()){
            mRealStr = vipUserName.getText().toString();
            mNickStr = vipUserNick.getText().toString();
            mCardStr = vipUserCard.getText().toString();
            // Required fields are real name, nickname, ID number, a birth date from the picker,
            // and uploaded front, back and drive images. Licence, head image, sex and area are not
            // checked here.
            if (mRealStr.equals("") || mNickStr.equals("") ||mCardStr.equals("")
                    ||TextUtils.isEmpty(mAgeStr)||TextUtils.isEmpty(imgMap.get("cardf"))||TextUtils.isEmpty(imgMap.get("cardb"))
                    ||TextUtils.isEmpty(imgMap.get("drive"))) {
                Toast.makeText(this,"请填写完整资料",Toast.LENGTH_SHORT).show();
            } else {
                // Only the length is checked, so any 18 characters pass.
                if(mCardStr.length()!=18){
                    Toast.makeText(this,"请填写正确的身份证号码",Toast.LENGTH_SHORT).show();
                }else{
                    // The array is filled by index, so moving a value changes which slot the task
                    // receives it in. Slot 11 is always empty, and slot 15 is null when no licence
                    // was uploaded.
                    String [] params = new String[16];
                    params[0] = MySharePreferenceHelper.getAccessToken();
                    params[1] = headImgStr;
                    params[2] = mSexStr;
                    params[3] = mRealStr;
                    params[4] = mNickStr;
                    params[5] = mCardStr;
                    params[6] = mAgeStr;
                    params[7] = currentAddressSelect.getProvinceId()==null?"":currentAddressSelect.getProvinceId();
                    params[8] = currentAddressSelect.getCityId()==null?"":currentAddressSelect.getCityId();
                    params[9] = "vip10";//vip类型
                    params[10] = mCommitStr;
                    params[11] = "";
                    params[12] = imgMap.get("cardf");
                    params[13] = imgMap.get("cardb");
                    params[14] = imgMap.get("drive");
                    params[15] = imgMap.get("licence");

                    UserCenterInfoUpdateTask task = new UserCenterInfoUpdateTask(this);
                    task.setDialogMessage("正在提交...");
                    task.setShowProgressDialog(true);
                    task.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
                        @Override
                        public void onResult(boolean isSuccess, String data) {
                            // On success the reply becomes the stored user info, with the current
                            // access token put back into it, and the screen closes. On failure the
                            // reply text itself is shown.
                            if(isSuccess){
                                StringUtils.showToast("提交审核资料成功,请耐心等待审核...",VipUpActivity.this);
                                Gson gson = new Gson();
                                UserInfo user = gson.fromJson(data, UserInfo.class);
                                user.setAccess_token(MySharePreferenceHelper.getAccessToken());
                                String str = gson.toJson(user);
                                MySharePreferenceHelper.setUserInfo(str);
                                finish();
                            }else{
                                StringUtils.showToast(data,VipUpActivity.this);
                            }
                        }
                    });
                    task.execute(params);
                }
            }
        }
    }


    private void hideSoft(){
        // Hides the keyboard through the decor view's window token, so it works whichever field
        // has focus.
        if (this.getWindow().getDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
            }
        }
    }
    private void selectSex(){
        // The picker shows the two labels. The chosen label becomes male or female in mSexStr and
        // is displayed as shown.
        OptionsPickerView pvOptions = new OptionsPickerView(this);
        final ArrayList<String> mList = new ArrayList<>();
        mList.add("男");
        mList.add("女");
        pvOptions.setPicker(mList);
        pvOptions.setCyclic(false);
        pvOptions.setSelectOptions(0);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                if(mList.get(options1).equals("男")){
                    mSexStr = "male";
                }else{
                    mSexStr = "female";
                }
                vipUserSex.setText(mList.get(options1));
            }
        });
        pvOptions.show();
    }
    private void selectAge(){
        // The year range is the current year plus or minus fifty. If the current year is Y, years
        // Y-50 through Y+50 can be picked.
        final TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        Calendar calendar = Calendar.getInstance();

        pvTime.setTitle("日期时间选择");
        //设置选择区域,当前年份前后各50年
        pvTime.setRange(calendar.get(Calendar.YEAR)-50, calendar.get(Calendar.YEAR)+50);
        //设置默认时间
        pvTime.setTime(null);
        //设置是否循环滚动
        pvTime.setCyclic(true);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The date is kept as zero-padded year-month-day text, the same text login sends
                // as the age value.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                mAgeStr = formatter.format(date);
                vipUserAge.setText(formatter.format(date));
            }
        });
        pvTime.show();
    }
    private void selectArea(){
        // Opens the address picker at the last chosen province and city, or at the fixed defaults.
        // The AddressSelect handler below records whatever selection is posted.
        if(currentAddressSelect!=null&&currentAddressSelect.getProvince()!=null&&currentAddressSelect.getCity()!=null){
            new AddressInitTask(this, true).execute(currentAddressSelect.getProvince(), currentAddressSelect.getCity());
        }else{
            new AddressInitTask(this, true).execute("四川", "成都");
        }

    }
    // 在onCreate()方法中注册EventBus后，就可在其他业务逻辑代码中调用
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(AddressSelect event) {
        // Keeps the whole selection, so login later reads its ids and selectArea reopens at its
        // names.
        currentAddressSelect = event;
        vipUserArea.setText(event.getProvince()+"  "+event.getCity());
    }
    private void chooseImage(boolean isCamera) {
        if (isCamera) {
            // The camera writes the full photo to a fixed temp file, which the FROM_CAMERA branch
            // of onActivityResult reads back by the same name.
            Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(SDcardHelper.getTempDir(), USER_TEMP_ICON_NAME)));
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
        // On API 19 and up, the chosen URI is first resolved to a file path, and the crop is given
        // a file URI.
        if (Build.VERSION.SDK_INT >= 19) {
            String url=GetPhotoFrom4.getInstance().getPath(this, uri);
            intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
        } else {
            intent.setDataAndType(uri, "image/*");
        }
        // Requests a square 150x150 crop returned inline as the "data" extra, which setPicToView
        // reads.
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, IMAGE_CROP);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled or failed results skip every step, so mType keeps the slot set when the pick
        // began.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case FROM_CAMERA:
                    // 拍照结果保存在临时文件中，裁剪该文件
                    File file = new File(SDcardHelper.getTempDir(), USER_TEMP_ICON_NAME);
                    startPhotoZoom(Uri.fromFile(file));
                    break;
                case FROM_GALLERY:
                    startPhotoZoom(data.getData());
                    break;
                case IMAGE_CROP:
                    // A crop result without a data intent is dropped without any message.
                    if (data != null) {
                        setPicToView(data);
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    private void setPicToView(Intent picdata) {
        // Shows the crop in the slot named by mType and uploads it. Every known non-empty type
        // draws into mAdaImg, so onChosePhoto must have run for that slot first. mType is left
        // unchanged here because the upload reply handlers still need it.
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            if(mType.equals("")){
                vipUserHead.setImageBitmap(photo);
            }else if(mType.equals("1")){
                mAdaImg.setImageBitmap(photo);
            }else if(mType.equals("2")){
                mAdaImg.setImageBitmap(photo);
            } else if(mType.equals("cardf")){
                mAdaImg.setImageBitmap(photo);
            } else if(mType.equals("cardb")){
                mAdaImg.setImageBitmap(photo);
            } else if(mType.equals("drive")){
                mAdaImg.setImageBitmap(photo);
            } else if(mType.equals("licence")){
                mAdaImg.setImageBitmap(photo);
            }
            // The upload starts even when mType matches no branch. In that case no preview
            // changes, but the reply handlers still reset mType.
            UpImgUtils.uploadPrint(photo);
        }
    }
    /**
     * Full-screen popup that offers album, camera or cancel. Album and camera start the image
     * chain and then dismiss the popup.
     */
    class UserChoseImageHeadActivity extends PopupWindow implements View.OnClickListener{
        private Context context;
        private View mPop;
        private TextView mChoseBtn;
        private TextView mCameraImg ;
        private TextView mCanelTxt;
        @SuppressWarnings("ResourceType")
        public UserChoseImageHeadActivity(Context context){
            super();
            this.context = context;
            mPop = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.pop_window_upload_camera_img, null);
            mChoseBtn = (TextView)mPop.findViewById(R.id.user_chose_album);
            mCameraImg = (TextView)mPop.findViewById(R.id.user_camera_img);
            mCanelTxt = (TextView)mPop.findViewById(R.id.user_info_canel);

            mChoseBtn.setOnClickListener(this);
            mCameraImg.setOnClickListener(this);
            mCanelTxt.setOnClickListener(this);
            this.setContentView(mPop);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setFocusable(true);
            // Translucent black background behind the options, at alpha 0xb0 out of 0xff. The
            // popup is focusable, so it takes key input such as back.
            ColorDrawable dw = new ColorDrawable(0xb0000000);
            this.setBackgroundDrawable(dw);
        }
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.user_info_canel:
                    this.dismiss();
                    break;
                case R.id.user_camera_img:
                    chooseImage(true);
                    this.dismiss();
                    break;
                case R.id.user_chose_album:
                    chooseImage(false);
                    this.dismiss();
                    break;
            }
        }
    }

    /**
     * fastjson serializes the car list; an empty list gives "[]".
     */
    private void getVehiclesStr(){
        mCommitStr = JSON.toJSONString(mCarList);
    }

}
