/*
 * Collects a car purchase request and sends it to the server. When the views are bound, it starts
 * two requests, for brands and for colours. Their callbacks fill parallel lists that back the
 * brand and colour pickers. The new-or-used choice comes from a popup window and reaches this
 * activity as a message to the handler, which sets select and the mTextCar label. On submit,
 * checkInput checks the required fields in a fixed order. submitInfo then posts the displayed
 * texts with the access token and closes the screen on success.
 */
package com.soltario.club_19.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.soltario.club_19.R;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.SysBrandBean;
import com.soltario.club_19.model.SysColorBean;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.BrandTask;
import com.soltario.club_19.task.ColorTask;
import com.soltario.club_19.task.MineBuyCarCreateTask;
import com.soltario.club_19.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 我能买车 -- 填写求购信息
 */

public class ICanBuyCarWriteInfoActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_i_can_buy_car_write_car_info);
    }

    /**
     * Both pickers open from taps on plain TextViews, so brand and colour can only be chosen from
     * the fetched lists, never typed. The two fetches start here and finish asynchronously, so a
     * picker opened before its reply arrives shows an empty list.
     */
    @Override
    void bindUIViews() {
        mImageBakc = (ImageView) findViewById(R.id.system_back);
        mTextCar = (TextView)findViewById(R.id.ican_buy_car_select_text);
        mTextSubmit = (TextView)findViewById(R.id.ican_buy_car_submit);
        mEditPinPai = (TextView)findViewById(R.id.ican_buy_car_pinpai);
        mEditPinPai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes any keyboard left open by the text fields before the picker appears over
                // the window.
                hideSoft();
                showBrandPick();
            }
        });
        mEditCheXing = (EditText)findViewById(R.id.ican_buy_car_chexing);
        mEditPrice = (EditText)findViewById(R.id.ican_buy_car_select_price);
        mEditColor = (TextView)findViewById(R.id.ican_buy_car_color);
        mEditColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoft();
                showColorPick();
            }
        });
        mEditDetails = (EditText)findViewById(R.id.ican_buy_car_details);
        mSelectCarLayout = (LinearLayout)findViewById(R.id.ican_buy_car_select_layout);


        // The two requests run independently with no order between them, and each callback fills
        // only its own list.
        getSysBrand();
        getSysColor();

    }

    /**
     * Uses the decor view's window token, so the keyboard is dismissed whichever field currently
     * has focus; a null manager is skipped silently.
     */
    private void hideSoft(){
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm!=null){
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Uses the view fields assigned in bindUIViews, so bindUIViews must have run first or these
     * calls fail on null.
     */
    @Override
    void registerUIAction() {
        mImageBakc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                hideSoft();
                finish();
            }
        });
        mSelectCarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoft();
                // The handler below reads a message with what equal to 1; that is the only way
                // select and the mTextCar label change.
                new SelectNewOrOldCarPopWindow(ICanBuyCarWriteInfoActivity.this, handler);
            }
        });

        mTextSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless every required field passes checkInput.
                if(checkInput()){
                    submitInfo();
                }
            }
        });
    }


    /**
     * Each array element is converted back to its JSON text and parsed by Gson. The bean and its
     * name are appended to colorBeanList and colorStrList together, so the same index refers to
     * the same colour in both.
     */
    private void getSysColor(){

        ColorTask mTask = new ColorTask(this);
        String[] params = {MySharePreferenceHelper.getAccessToken()};
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {

                if(isSuccess){

                    try {
                        Gson colorGson = new Gson();
                        JSONArray ja = new JSONArray(data);
                        for (int i = 0; i < ja.length(); i++) {

                            SysColorBean bean = colorGson.fromJson(ja.get(i).toString(), SysColorBean.class);
                            colorStrList.add(bean.getName());
                            colorBeanList.add(bean);
                        }
                        // Reached only if every element parsed, because an exception skips
                        // straight to the catch.
                        MySharePreferenceHelper.setSysColor(data);
                    }
                    catch (Exception ex){

                    }
                }
            }
        });
        mTask.execute(params);
    }

    /**
     * Brand parsing is handed to parserBrand. An unsuccessful result leaves mBrandBaseList empty,
     * and the brand picker then has nothing to show.
     */
    private void getSysBrand(){

        BrandTask mTask = new BrandTask(this);
        String[] params = {MySharePreferenceHelper.getAccessToken()};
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


    private void parserBrand(String sysBrandStr){


        try {
            Gson colorGson = new Gson();
            JSONArray ja = new JSONArray(sysBrandStr);
            for (int i = 0; i < ja.length(); i++) {

                // Appends in server order; that order is what index positions in getBrandStrList
                // and the brand picker refer to.
                SysBrandBean bean = colorGson.fromJson(ja.get(i).toString(), SysBrandBean.class);

                mBrandBaseList.add(bean);

            }
            // The raw JSON is cached only after it fully parsed, so a bad response is not stored.
            MySharePreferenceHelper.setSysBrand(sysBrandStr);
        }
        catch (Exception ex){

        }


    }

    private void parserColor(){
        String sysColorStr = MySharePreferenceHelper.getSysColor();

        try {
            Gson colorGson = new Gson();
            JSONArray ja = new JSONArray(sysColorStr);
            for (int i = 0; i < ja.length(); i++) {

                SysColorBean bean = colorGson.fromJson(ja.get(i).toString(), SysColorBean.class);

                colorStrList.add(bean.getName());
                colorBeanList.add(bean);

            }
        }
        catch (Exception ex){

        }
    }

    /**
     * Rebuilds the name list from mBrandBaseList on every call, so entry i is always the name of
     * mBrandBaseList.get(i). This alignment is what lets the brand picker's index select the right
     * bean.
     */
    private ArrayList<String> getBrandStrList(){
        ArrayList<String> mBrandStrList = new ArrayList<>();

        for(int i=0; i<mBrandBaseList.size(); i++){
            mBrandStrList.add(mBrandBaseList.get(i).getName());
        }
        return mBrandStrList;
    }


    private ArrayList<String> getModelStrList(int brandId){
        ArrayList<String> mBrandStrList = new ArrayList<>();

        for(int i=0; i<mBrandBaseList.size(); i++){
            if(mBrandBaseList.get(i).getId() == brandId){
                for(int j=0; j<mBrandBaseList.get(i).getModel().size(); j++){
                    mBrandStrList.add(mBrandBaseList.get(i).getModel().get(j).getName());
                    mModelIdList.add(mBrandBaseList.get(i).getModel().get(j).getId());
                }
            }
        }


        return mBrandStrList;
    }

    private void showBrandPick(){
        OptionsPickerView pvOptions = new OptionsPickerView(this);
        pvOptions.setTitle("品牌");
        pvOptions.setPicker(getBrandStrList());
        pvOptions.setCyclic(false);
        pvOptions.setSelectOptions(0);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Rejects an index outside the list. With no brands loaded the size is 0, so every
                // index returns here and the text stays unchanged.
                if(options1 < 0 || options1 >= mBrandBaseList.size()){
                    return;
                }
                mEditPinPai.setText(getBrandStrList().get(options1));
                // The id is kept separately, while submitInfo sends the displayed name from
                // mEditPinPai.
                mCurrentBrandId = mBrandBaseList.get(options1).getId();
            }
        });
        pvOptions.show();
    }

    private void showModelPick(){

        if(mCurrentBrandId == 0){
            Toast.makeText(this, "请先选择品牌", Toast.LENGTH_SHORT).show();
        }
        else{
            OptionsPickerView pvOptions = new OptionsPickerView(this);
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
    }

    /**
     * Indices line up because getSysColor adds each colour's name and bean together. For example,
     * picking index 2 shows colorStrList.get(2) and stores colorBeanList.get(2)'s id.
     */
    private void showColorPick(){
        OptionsPickerView pvOptions = new OptionsPickerView(this);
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
     * Stops at the first empty field, shows one toast for it and returns false. For example, with
     * both brand and colour empty, only the brand message appears. The details field is optional
     * and is never checked.
     */
    private boolean checkInput(){

        boolean flag = false;
        // mTextCar is empty until the handler receives a 0 or 1, so this also catches a missing
        // new-or-used choice.
        if(mTextCar.length()<=0){
            StringUtils.showToast("请选择新车或二手车!", this);
        }
        else if(mEditPinPai.length()<=0){
            StringUtils.showToast("请输入品牌!", this);
        }
        else if(mEditCheXing.getText().toString().equals("")){
            StringUtils.showToast("请输入车型!", this);
        }
        else if(mEditColor.length()<=0){
            StringUtils.showToast("请输入车体颜色!", this);
        }
        else if(mEditPrice.length()<=0){
            StringUtils.showToast("请输入期望价格!", this);
        }
        else
            flag = true;


        return flag;
    }

    /**
     * The array order is the order in which the values go to the task, so moving an entry changes
     * what each position carries. A progress dialog shows while the request runs. An unsuccessful
     * result does nothing here, so the screen stays open with its input intact.
     */
    private void submitInfo(){

        MineBuyCarCreateTask mTask = new MineBuyCarCreateTask(this);
        String[] params = {
                MySharePreferenceHelper.getAccessToken(),
                mEditPinPai.getText().toString(),
                mEditCheXing.getText().toString(),
                mEditColor.getText().toString(),
                mEditPrice.getText().toString(),
                // 新车值为1，二手车值为0
                select+"",
                mEditDetails.getText().toString(),
        };


        mTask.setDialogMessage("正在提交...");
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if(isSuccess){
                    StringUtils.showToast("提交成功，请您保持通讯畅通!", ICanBuyCarWriteInfoActivity.this);
                    finish();
                }
            }
        });
        mTask.execute(params);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:

                    // The object's string form is parsed as an integer, so an object whose text is
                    // not a number throws NumberFormatException here.
                    select = Integer.parseInt(String.valueOf(msg.obj));
                    if(mTextCar != null) {
                        if(select==1){
                            mTextCar.setText("新车");
                        }
                        else if(select == 0){
                            mTextCar.setText("二手车");
                        }
                        else{
                            // Any other value clears the label, and checkInput will then reject
                            // the form.
                            mTextCar.setText("");
                        }
                    }

                    break;

                default:
                    break;
            }
        }
    };

    /**
     * -1 means no choice yet. It is never sent, because checkInput needs mTextCar filled, which
     * only happens for 0 or 1.
     */
    int select = -1;
    EditText mEditCheXing;
    EditText mEditPrice;
    TextView mEditColor;
    TextView mEditPinPai;
    EditText mEditDetails;
    ImageView mImageBakc;
    LinearLayout mSelectCarLayout;
    TextView mTextCar;
    TextView mTextSubmit;


    /**
     * Filled by parserBrand, with each call appending rather than replacing.
     */
    private List<SysBrandBean> mBrandBaseList = new ArrayList<>();
    private List <Integer> mModelIdList = new ArrayList<>();

    /**
     * Stays 0 until a brand is picked.
     */
    private int mCurrentBrandId;
    private int mCurrentModelId;
    private int mSysColorId = 0;

    /**
     * Parallel to colorStrList, and both are always appended in the same step.
     */
    private List<SysColorBean> colorBeanList = new ArrayList<>();
    private ArrayList<String> colorStrList = new ArrayList<>();


}
