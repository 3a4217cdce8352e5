/*
 * Screen where a user states an intent to buy a new or used car. The intent's "type" extra decides
 * which of two layout sections is shown, and the "info_id" extra carries the serialized car bean
 * used to fill that section. The name and phone fields are prefilled from user info stored as JSON
 * in preferences. Submit validates both fields, then sends the access token, car id, name and
 * phone through SellApplyTask, and the screen closes only after the server reports success.
 */
package com.soltario.club_19.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.soltario.club_19.R;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.HoweGarageViewDetails;
import com.soltario.club_19.model.NewCarDetailsBean;
import com.soltario.club_19.model.OldCarDetailsBean;
import com.soltario.club_19.model.UserInfo;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.SellApplyTask;
import com.soltario.club_19.utils.CircleImageView;
import com.soltario.club_19.utils.StringUtils;
import com.soltario.club_19.utils.UserUtils;

/**
 * The annotated fields are bound by ButterKnife.bind in onCreate, while the unannotated ones are
 * found by hand in bindUIViews.
 */
public class BuyAllCarActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.day_news_car)
    ImageView dayNewsCar;
    @Bind(R.id.howe_garage_title)
    TextView howeGarageTitle;
    @Bind(R.id.howe_garage_text_money)
    TextView howeGarageTextMoney;
    @Bind(R.id.howe_garage_time)
    TextView howeGarageTime;
    @Bind(R.id.ku_img)
    CircleImageView kuImg;
    @Bind(R.id.ku_company_name)
    TextView kuCompanyName;
    @Bind(R.id.ren_img_1)
    ImageView renImg1;
    @Bind(R.id.ren_img_2)
    ImageView renImg2;
    @Bind(R.id.new_rl)
    RelativeLayout newRl;
    @Bind(R.id.old_car_img)
    ImageView oldCarImg;
    @Bind(R.id.old_car_title)
    TextView oldCarTitle;
    @Bind(R.id.old_car_money)
    TextView oldCarMoney;
    @Bind(R.id.old_car_time)
    TextView oldCarTime;
    @Bind(R.id.old_car_user_img)
    CircleImageView oldCarUserImg;
    @Bind(R.id.old_car_user_img_tag)
    ImageView oldCarUserImgTag;
    @Bind(R.id.old_rl)
    RelativeLayout oldRl;
    ImageView mImageBack;
    EditText mEditName;
    EditText mEditPhone;
    TextView mTextPrice;
    TextView mTextSubmit;
    /**
     * Read from the "type" extra in bindUIViews. The value "new" picks the new-car section, and
     * any other value picks the used-car section.
     */
    private String type;
    LinearLayout mLinearLayout;
    HoweGarageViewDetails mEventViewDetails = null;
    /**
     * Id of the car being asked about, stored as a string. It is set from the intent's bean in
     * initOldInfo and sent as the second request parameter in submit.
     */
    private String infoId = "";
    @Bind(R.id.textView4)
    TextView oldcarTv;

    /**
     * initOldInfo reads type, which only bindUIViews assigns, so bindUIViews must already have run
     * when this method reaches it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_all_car);
        ButterKnife.bind(this);
        initOldInfo();
    }
    /**
     * Besides finding the views, this fills the name and phone inputs from the stored user info.
     * Any exception during parsing or reading stops the prefill and leaves the fields as they
     * were.
     */
    @Override
    void bindUIViews() {
        type = getIntent().getStringExtra("type");
        mImageBack = (ImageView)findViewById(R.id.details_back);
        mEditName = (EditText)findViewById(R.id.details_enjoy_edit_name);
        mEditPhone = (EditText)findViewById(R.id.details_enjoy_edit_phone);
        mTextPrice = (TextView)findViewById(R.id.details_collect_enjoy_show_money);
        mTextSubmit = (TextView)findViewById(R.id.details_enjoy_buttom);
        mLinearLayout = (LinearLayout)findViewById(R.id.details_enjoy_money);
        try{
            Gson gson = new Gson();
            UserInfo info = gson.fromJson(MySharePreferenceHelper.getUserInfo(),UserInfo.class);
            mEditName.setText(info.getReal_name());
            mEditPhone.setText(info.getMobile());
        }catch (Exception e){

        }
    }

    /**
     * Shows one section and hides the other, then copies the bean's image, title, price, official
     * price and owner into that section. For a new car with price 25, the money text reads "25万".
     * The used-car section appends "万元" instead.
     */
    private void initOldInfo(){
        if (type.equals("new")){
            newRl.setVisibility(View.VISIBLE);
            oldRl.setVisibility(View.GONE);
            // The "info_id" extra must hold a NewCarDetailsBean here and an OldCarDetailsBean in
            // the else branch, otherwise the cast fails.
            NewCarDetailsBean newCarDetailsBean = (NewCarDetailsBean)getIntent().getSerializableExtra("info_id");
            infoId = newCarDetailsBean.getId()+"";
            UserUtils.glideSetThumbImg(BuyAllCarActivity.this, newCarDetailsBean.getImg(), dayNewsCar);
            howeGarageTitle.setText(newCarDetailsBean.getTitle());
            howeGarageTextMoney.setText(newCarDetailsBean.getPrice()+"万");
            howeGarageTime.setText("官网价："+newCarDetailsBean.getOfficial_price()+"万");
            UserUtils.glideSetThumbImg(BuyAllCarActivity.this,newCarDetailsBean.getOwner().getAvatar(), kuImg);
            kuCompanyName.setText(newCarDetailsBean.getOwner().getName());
        }else {
            newRl.setVisibility(View.GONE);
            oldRl.setVisibility(View.VISIBLE);
            OldCarDetailsBean oldCarDetailsBean = (OldCarDetailsBean)getIntent().getSerializableExtra("info_id");
            infoId = oldCarDetailsBean.getId()+"";

            UserUtils.glideSetThumbImg(BuyAllCarActivity.this, oldCarDetailsBean.getImg(), oldCarImg);
            oldCarTitle.setText(oldCarDetailsBean.getTitle());
            oldCarMoney.setText(oldCarDetailsBean.getPrice()+"万元");
            oldCarTime.setText("官网价："+oldCarDetailsBean.getOfficial_price()+"万元");
            oldcarTv.setText(oldCarDetailsBean.getOwner().getName());
            UserUtils.glideSetThumbImg(BuyAllCarActivity.this,oldCarDetailsBean.getOwner().getAvatar(), oldCarUserImg);
        }
    }

    @Override
    void registerUIAction() {
        mImageBack.setOnClickListener(this);
        mTextSubmit.setOnClickListener(this);
    }

    /**
     * Submit runs the request only when checkInput passes. A failed check has already shown its
     * own toast.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.details_back:
                finish();
                break;
            case R.id.details_enjoy_buttom:
                if(checkInput()) {
                    submit();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and only the first failure is reported: empty name, then empty phone,
     * then a phone that StringUtils.isMobileNO rejects. It returns true only when all three pass.
     */
    private boolean checkInput(){
        boolean bool = false;
        if(mEditName.length() <= 0) {
            StringUtils.showToast("请输入您的姓名!", BuyAllCarActivity.this);
        }else if(mEditPhone.length() <= 0) {
            StringUtils.showToast("请输入您的电话号码!", BuyAllCarActivity.this);
        }else if(!StringUtils.isMobileNO(mEditPhone.getText().toString())) {
            StringUtils.showToast("请输入正确电话号码!", BuyAllCarActivity.this);
        }else {
            bool = true;
        }
        return bool;
    }

    /**
     * The task shows a progress dialog while the request runs. The parameter order is token, id,
     * name, phone.
     */
    private void submit(){
        SellApplyTask mTask = new SellApplyTask(this);
        mTask.setDialogMessage("正在提交...");
        mTask.setShowProgressDialog(true);
        String[] param = {MySharePreferenceHelper.getAccessToken(),""+infoId,mEditName.getText().toString(),
                mEditPhone.getText().toString()};
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {

            @Override
            public void onResult(boolean isSuccess, String data) {
                // On failure the callback does nothing, so the screen stays open with the user's
                // input intact.
                if(isSuccess) {
                    StringUtils.showToast("买车意向已提交!\n稍后会有工作人员与您联系", BuyAllCarActivity.this);
                    BuyAllCarActivity.this.finish();
                }
            }
        });
        mTask.execute(param);
    }
}
