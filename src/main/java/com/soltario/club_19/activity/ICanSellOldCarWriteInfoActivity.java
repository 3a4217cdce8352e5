/*
 * Collects the details of a used car for sale and publishes them in two network stages. Brand and
 * colour lists come from cached JSON in MySharePreferenceHelper or, when nothing is cached, from
 * BrandTask and ColorTask, and they feed the option pickers. Images are chosen in
 * ICanSellCarUpload8ImageActivity and kept in the shared Bimp state; this screen reads that state
 * on return and deletes it on destroy. The address arrives as an AddressSelect event over
 * EventBus. On submit, checkInput gates the flow, every image is uploaded first, and the form is
 * sent with MineSellOldCarCreateTask only if no upload failed.
 */
package com.soltario.club_19.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.soltario.club_19.R;
import com.soltario.club_19.address.AddressInitTask;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.loadmoreimg.Bimp;
import com.soltario.club_19.model.AddressSelect;
import com.soltario.club_19.model.ImageMoreResult;
import com.soltario.club_19.model.SysBrandBean;
import com.soltario.club_19.model.SysColorBean;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpService;
import com.soltario.club_19.task.BrandTask;
import com.soltario.club_19.task.ColorTask;
import com.soltario.club_19.task.MineSellOldCarCreateTask;
import com.soltario.club_19.utils.StringUtils;
import com.soltario.club_19.utils.UserUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for the sell-a-used-car form; BaseActivity drives it through bindUIViews and
 * registerUIAction.
 */
public class ICanSellOldCarWriteInfoActivity extends BaseActivity{

    TextView mImageBakc;
    TextView mEditPinPai,mEditColor;
    EditText mEditchexing,mEditVin,mEditContent, mEditPrice,mEditLicheng,mEditPaynumber;
    TextView mTextUpTime,mTextAddress,mTextUpLoad8Image,mTextSubmit;
    LinearLayout mLinearSelectUpTime,mLinearSelectAddress,mLinearUpLoad8Image;
    int countImages = 0;
    ImageView upImgBc;
    /**
     * Comma-joined image URLs built by the upload callbacks, e.g. "u1,u2," after two uploads;
     * reset before each submit attempt.
     */
    String images = "";
    /**
     * Province and city ids stay empty until an AddressSelect event arrives, and they are sent as
     * they are in submitInfo.
     */
    String province_id = "";
    String city_id = "";
    /**
     * Last chosen address; when the address row is tapped again it seeds the picker in place of
     * the default pair.
     */
    AddressSelect currentAddressSelect = null;
    /**
     * Holds the first registration date; it starts at the current moment and the date picker both
     * reads it and writes it.
     */
    private Calendar calender = Calendar.getInstance();

    /**
     * Brand beans in the order the pickers show them, so a picker index is also an index into this
     * list.
     */
    private List<SysBrandBean> mBrandBaseList = new ArrayList<>();
    /**
     * 0 means no brand chosen; checkInput and showModelPick both test for 0.
     */
    private int mCurrentBrandId;
    /**
     * Model ids appended by getModelStrList in the same order as the model names it returns, so a
     * picker index maps to an id.
     */
    private List<Integer> mModelIdList = new ArrayList<>();
    private int mCurrentModelId;
    /**
     * 0 means no colour chosen, which checkInput rejects.
     */
    private int mSysColorId = 0;
    /**
     * colorBeanList and colorStrList are filled together, so the same index gives a bean and its
     * shown name.
     */
    private List<SysColorBean> colorBeanList = new ArrayList<>();
    private ArrayList<String> colorStrList = new ArrayList<>();

    /**
     * Set by the upload error callback and read in complete(), so one failed image stops the whole
     * submission.
     */
    private boolean hasError = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any task starts so AddressSelect events are delivered; onDestroy
        // removes the registration.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_i_can_sell_old_car_write_info);
        // An empty cached string means the brand list has never been fetched. getSysBrand() parses
        // the response and stores it once it parsed; otherwise the cached JSON is parsed at once.
        if (MySharePreferenceHelper.getSysBrand().equals("")){
            getSysBrand();
        }else{
            parserBrand();
        }

        if (MySharePreferenceHelper.getSysColor().equals("")){
            getSysColor();
        }else{
            parserColor();
        }
    }
    /**
     * Parses the cached brand array one element at a time with Gson; if any element fails, the
     * catch ends the loop and the brands added so far remain.
     */
    private void parserBrand(){
        String sysBrandStr = MySharePreferenceHelper.getSysBrand();
        try{
            Gson colorGson = new Gson();
            JSONArray ja = new JSONArray(sysBrandStr);
            for (int i = 0; i < ja.length(); i++) {
                SysBrandBean bean = colorGson.fromJson(ja.get(i).toString(), SysBrandBean.class);
                mBrandBaseList.add(bean);
            }
        }catch (Exception e){}
    }
    /**
     * Same approach as parserBrand, but each name is also copied into colorStrList for the picker.
     */
    private void parserColor(){
        String sysColorStr = MySharePreferenceHelper.getSysColor();
        try{
            Gson colorGson = new Gson();
            JSONArray ja = new JSONArray(sysColorStr);
            for (int i = 0; i < ja.length(); i++) {
                SysColorBean bean = colorGson.fromJson(ja.get(i).toString(), SysColorBean.class);
                colorStrList.add(bean.getName());
                colorBeanList.add(bean);
            }
        }catch (Exception e){}
    }

    /**
     * Uses the decor view's window token, so the keyboard closes whichever field has focus; it is
     * called before each picker opens and before finishing.
     */
    private void hideSoft(){
        // 强制隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    void bindUIViews() {
        this.upImgBc = (ImageView) findViewById(R.id.up_img_bc);
        mImageBakc = (TextView) findViewById(R.id.system_back);
        mEditPinPai = (TextView) findViewById(R.id.i_can_sell_old_car_pinpai);
        mEditPinPai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoft();
                showBrandPick();
            }
        });
        mEditchexing = (EditText) findViewById(R.id.i_can_sell_old_car_chexing);
        mEditchexing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mEditVin = (EditText) findViewById(R.id.i_can_sell_old_car_vin);
        mEditColor = (TextView) findViewById(R.id.i_can_sell_old_car_color);
        mEditColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoft();
                showColorPick();
            }
        });

        mEditPrice = (EditText) findViewById(R.id.i_can_sell_old_car_price);
        mEditLicheng = (EditText) findViewById(R.id.i_can_sell_old_car_licheng);
        mEditPaynumber = (EditText) findViewById(R.id.i_can_sell_old_car_pay_number);
        mEditContent = (EditText) findViewById(R.id.i_can_sell_old_car_content);
        mTextUpTime = (TextView) findViewById(R.id.i_can_sell_old_car_uptime);
        mTextAddress = (TextView) findViewById(R.id.i_can_sell_old_car_address);
        mTextSubmit = (TextView) findViewById(R.id.i_can_sell_old_car_submit);
        mTextUpLoad8Image = (TextView) findViewById(R.id.i_can_sell_old_car_upload_imgnumber);
        mLinearSelectAddress = (LinearLayout) findViewById(R.id.i_can_sell_old_car_select_address);
        mLinearSelectUpTime = (LinearLayout) findViewById(R.id.i_can_sell_old_car_select_uptime);
        initImagecycleView();
    }

    /**
     * Builds a new name list each call from mBrandBaseList, so it reflects brands loaded after
     * onCreate as well.
     */
    private ArrayList<String> getBrandStrList(){
        ArrayList<String> mBrandStrList = new ArrayList<>();
        for(int i =0; i< mBrandBaseList.size(); i++){
            mBrandStrList.add(mBrandBaseList.get(i).getName());
        }
        return mBrandStrList;
    }
    /**
     * Scans every brand for a matching id and collects that brand's model names, adding their ids
     * to mModelIdList alongside; an unknown id gives an empty list.
     */
    private ArrayList<String> getModelStrList(int brandId){
        ArrayList<String> mBrandStrList = new ArrayList<>();
        for(int i =0; i< mBrandBaseList.size(); i++){
            if(mBrandBaseList.get(i).getId() == brandId){
                for(int a = 0; a< mBrandBaseList.get(i).getModel().size(); a++){
                    mBrandStrList.add(mBrandBaseList.get(i).getModel().get(a).getName());
                    mModelIdList.add(mBrandBaseList.get(i).getModel().get(a).getId());
                }
            }
        }
        return mBrandStrList;
    }
    /**
     * The picker starts at the first brand; a selection records both the shown name and the brand
     * id used on submit.
     */
    private void showBrandPick(){
        OptionsPickerView<String> pvOptions = new OptionsPickerView<String>(this);
        pvOptions.setTitle("品牌");
        pvOptions.setPicker(getBrandStrList());
        pvOptions.setCyclic(false);
        pvOptions.setSelectOptions(0);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Guards against an index outside the loaded brands, e.g. a selection made while
                // the list is still empty.
                if(options1 < 0 || options1 >= mBrandBaseList.size()){
                    return;
                }
                mEditPinPai.setText(getBrandStrList().get(options1));
                mCurrentBrandId = mBrandBaseList.get(options1).getId();
            }
        });
        pvOptions.show();
    }
    /**
     * Refuses to open and shows a toast while mCurrentBrandId is still 0.
     */
    private void showModelPick(){
        if(mCurrentBrandId == 0){
            Toast.makeText(this,"请先选择品牌",Toast.LENGTH_SHORT).show();
        }else{
            OptionsPickerView<String> pvOptions = new OptionsPickerView<String>(this);
            pvOptions.setTitle("车型");
            pvOptions.setPicker(getModelStrList(mCurrentBrandId));
            pvOptions.setCyclic(false);
            pvOptions.setSelectOptions(0);
            pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    mEditchexing.setText(getModelStrList(mCurrentBrandId).get(options1));
                    mCurrentModelId = mModelIdList.get(options1);
                }
            });
            pvOptions.show();
        }
    }
    /**
     * Uses colorStrList directly, so the picker shows whatever colours have been parsed when it
     * opens.
     */
    private void showColorPick(){
        OptionsPickerView<String> pvOptions = new OptionsPickerView<String>(this);
        pvOptions.setTitle("车体颜色");
        pvOptions.setPicker(colorStrList);
        pvOptions.setCyclic(false);
        pvOptions.setSelectOptions(0);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                if(options1 < 0 || options1 >= colorBeanList.size()){
                    return;
                }
                mEditColor.setText(colorStrList.get(options1));
                mSysColorId = colorBeanList.get(options1).getId();
            }
        });
        pvOptions.show();
    }

    /**
     * Sizes the image upload area to the full screen width and keeps a 750 by 562 proportion.
     */
    private void initImagecycleView(){
        this.mLinearUpLoad8Image = (LinearLayout) findViewById(R.id.i_can_sell_old_car_upload_img_click);
        Display display = getWindowManager().getDefaultDisplay();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mLinearUpLoad8Image.getLayoutParams();
        Point size = new Point();
        display.getSize(size);
        // Example: a 1080-pixel-wide screen gives width = 750/1080 ≈ 0.694, so the height is
        // (int)(562/0.694) = 809 and the width is 1080.
        float width = 750f / (size.x * 1f);
        if (750 <= size.x ) {
            lp.width = size.x * 1;
            lp.height = (int) (562f / width);
        } else {
            lp.width = size.x * 1;
            lp.height = (int) (562f / width);
        }
        this.mLinearUpLoad8Image.setLayoutParams(lp);
    }

    @Override
    void registerUIAction() {
        mImageBakc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoft();
                finish();
            }
        });

        mTextSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is uploaded unless every field passes checkInput, which also requires
                // eight images.
                if(checkInput()){
                    ArrayList<String> list = new ArrayList<>();
                    // Only non-empty paths from the shared Bimp list are uploaded.
                    for(String d:Bimp.drr){
                        if(!TextUtils.isEmpty(d)){
                            list.add(d);
                        }
                    }
                    // Both are reset so that a retry after a failed attempt starts from no URLs
                    // and no error.
                    images = "";
                    hasError = false;
                    final ProgressDialog dialog = new ProgressDialog(ICanSellOldCarWriteInfoActivity.this);
                    dialog.setMessage("正在发布，请稍后...");
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    // success is called once per uploaded image and error on a failure; complete
                    // ends the batch, and submitInfo runs only from there.
                    HttpService.startUploadImgs(list, new HttpService.UploadImgCallBack() {
                        @Override
                        public void success(JSONObject data) {
                            try {
                                String url = data.getString("img");
                                // Appends in the order success calls arrive, so the URL order
                                // follows the callbacks and not necessarily the list.
                                images = images + url + ",";
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void error() {
                            hasError = true;
                            // The toast is posted to the main looper, so it shows on the UI thread
                            // whichever thread calls error().
                            final Handler mHandler = new Handler(Looper.getMainLooper());
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(ICanSellOldCarWriteInfoActivity.this,"上传图片失败!",Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        @Override
                        public void complete() {
                            dialog.dismiss();
                            // Any single error in the batch stops the form from being sent, and
                            // the user must tap submit again.
                            if (!hasError){
                                submitInfo();
                            }
                        }
                    });

                }
            }
        });
        mLinearUpLoad8Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image picker screen fills the shared Bimp state, which onRestart reads when
                // this screen returns.
                startActivity(new Intent(ICanSellOldCarWriteInfoActivity.this,ICanSellCarUpload8ImageActivity.class));
            }
        });
        mLinearSelectAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopens the address picker at the previous selection, or at a fixed default
                // province and city when there is none.
                if(currentAddressSelect != null){
                    new AddressInitTask(ICanSellOldCarWriteInfoActivity.this, true).execute(currentAddressSelect.getProvince(), currentAddressSelect.getCity());
                }else {
                    new AddressInitTask(ICanSellOldCarWriteInfoActivity.this, true).execute("四川", "成都");
                }
            }
        });
        mLinearSelectUpTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog();
            }
        });
    }
    /**
     * Checks run in form order and stop at the first failure, so only one toast shows; brand and
     * colour are checked by their ids, not by the shown text.
     */
    private boolean checkInput(){
        boolean ret = false;

        if(mCurrentBrandId == 0){
            StringUtils.showToast("请输入品牌!",this);
        }else if(mEditchexing.getText().toString().equals("")){
            StringUtils.showToast("请输入车型!",this);
        }else if(mEditVin.length() <= 0){
            StringUtils.showToast("请输入车架号!",this);
        }else if(mSysColorId == 0){
            StringUtils.showToast("请输入车体颜色!",this);
        }else if(mTextUpTime.length() <= 0){
            StringUtils.showToast("请选择首次上牌时间!",this);
        }else if(mEditPrice.length() <= 0){
            StringUtils.showToast("请输入预售价格!",this);
        }else if(mTextAddress.length() <= 0){
            StringUtils.showToast("请选择车辆所在地!",this);
        }else if(mEditLicheng.length() <= 0){
            StringUtils.showToast("请输入行驶里程!",this);
        }else if(mEditPaynumber.length() <= 0){
            StringUtils.showToast("请输入过户次数!",this);
        }
        else if(Bimp.max < 8){
            StringUtils.showToast("您还需要上传"+(8-Bimp.max)+"张图片",this);
        }else{
            ret = true;
        }

        return ret;
    }

    /**
     * Receives ImageMoreResult events and takes no action on them.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(ImageMoreResult event) {
    }

    /**
     * Runs on the main thread, so it can set the address text directly; the stored ids are what
     * submitInfo sends.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(AddressSelect event) {
        currentAddressSelect = event;
        mTextAddress.setText(event.getProvince()+"  " +event.getCity());
        province_id = currentAddressSelect.getProvinceId();
        city_id = currentAddressSelect.getCityId();
   }

    /**
     * The array is positional, so moving an entry changes what each slot carries; slots 1 and 2
     * are sent empty.
     */
    private void submitInfo(){
        MineSellOldCarCreateTask mTask = new MineSellOldCarCreateTask(this);
        String params[] = {
                MySharePreferenceHelper.getAccessToken(),
                "",
                ""+mCurrentBrandId,
                ""+mEditchexing.getText().toString(),
                ""+mSysColorId,
                mTextUpTime.getText().toString(),
                mEditVin.getText().toString(),
                province_id,
                city_id,
                mEditPrice.getText().toString(),
                mEditLicheng.getText().toString(),
                mEditPaynumber.getText().toString(),
                images,
                mEditContent.getText().toString(),
        };
        mTask.setDialogMessage("正在提交...");
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                // On failure nothing happens here and the screen stays open with its input.
                if (isSuccess) {
                    StringUtils.showToast("发布成功!",ICanSellOldCarWriteInfoActivity.this);
                    finish();
                }
            }
        });
        mTask.execute(params);
    }
    /**
     * Opens at the date held in calender, so reopening shows the last chosen date.
     */
    private void showDatePickerDialog() {
        int year = calender.get(Calendar.YEAR);
        int month = calender.get(Calendar.MONTH);
        int day = calender.get(Calendar.DATE);

        DatePickerDialog dialog = new DatePickerDialog(this,
        new DatePickerDialog.OnDateSetListener(){
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                calender.set(year, monthOfYear, dayOfMonth);
            }

        }, year, month, day);
        dialog.setCanceledOnTouchOutside(false);
        // The text is set on any dismissal, so closing without choosing still fills in the date
        // held in calender, which starts as today.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                long time = calender.getTimeInMillis();
                final String date = StringUtils.longToDate(time, StringUtils.STRING_YYYY_MM_DD);
                mTextUpTime.setText(date);
            }
        });
        dialog.show();
    }

    /**
     * Runs on return from the image picker and refreshes the view from Bimp, not from an activity
     * result.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Caps the shown count at 8, e.g. Bimp.max 10 is shown as 8.
        mTextUpLoad8Image.setText("已添加"+(Bimp.max<=8?Bimp.max:8)+"张图");
        // The first non-null path becomes the cover thumbnail; with none, the previous image
        // stays.
        if(Bimp.drr.size()>0){
            for (int i =0;i<Bimp.drr.size();i++ ){
                if(Bimp.drr.get(i) != null) {
                    UserUtils.glideSetThumbImg(this,Bimp.drr.get(i),upImgBc);
                    break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Bimp.resetInfo();//重置
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fetches brands only when the cache is empty; beans are added to mBrandBaseList as parsed, so
     * a picker opened earlier shows a shorter list.
     */
    private void getSysBrand(){
        BrandTask mTask = new BrandTask(this);
        String params[] = {
                MySharePreferenceHelper.getAccessToken(),
        };
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    // The raw response is cached only after it parses, so a bad response is
                    // requested again on a later launch.
                    try{
                        Gson brandGson = new Gson();
                        JSONArray ja = new JSONArray(data);
                        for (int i = 0; i < ja.length(); i++) {
                            SysBrandBean bean = brandGson.fromJson(ja.get(i).toString(), SysBrandBean.class);
                            mBrandBaseList.add(bean);
                        }
                        MySharePreferenceHelper.setSysBrand(data);
                    }catch (Exception e){
                    }
                } else {
                    // On failure the task's data string is shown as the error toast and nothing is
                    // cached, so the next launch fetches again.
                    Toast.makeText(ICanSellOldCarWriteInfoActivity.this, data, Toast.LENGTH_SHORT).show();
                }
            }
        });
        mTask.execute(params);
    }
    /**
     * Fetches colours with ColorTask when no colour JSON is cached, and follows the same
     * cache-after-parse rule as getSysBrand.
     */
    private void getSysColor(){
        ColorTask mTask = new ColorTask(this);
        String params[] = {
                MySharePreferenceHelper.getAccessToken(),
        };
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    // Same parsing as parserColor(), filling both colour lists in step. Errors are
                    // swallowed, so a bad response leaves the picker partly filled or empty and is
                    // not cached.
                    try{
                        Gson colorGson = new Gson();
                        JSONArray ja = new JSONArray(data);
                        for (int i = 0; i < ja.length(); i++) {
                            SysColorBean bean = colorGson.fromJson(ja.get(i).toString(), SysColorBean.class);
                            colorStrList.add(bean.getName());
                            colorBeanList.add(bean);
                        }
                        MySharePreferenceHelper.setSysColor(data);
                    }catch (Exception e){
                    }

                } else {
                    // As with brands, a failed request shows the returned text and leaves the
                    // colour cache empty.
                    Toast.makeText(ICanSellOldCarWriteInfoActivity.this, data, Toast.LENGTH_SHORT).show();
                }
            }
        });
        mTask.execute(params);
   }
}
