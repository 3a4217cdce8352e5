/*
 * Shows one car-for-sale listing. It sends the stored access token and the "info_id" extra through
 * HoweGarageViewDetailsViewTask and parses the JSON reply into HoweGarageViewDetails. initInfo
 * then writes the title, release date, price, VIN, color, registration date, location, mileage and
 * deal count into the views bound in bindUIViews. Loading starts from registerUIAction, and the
 * only click handled closes the screen.
 */
package com.soltario.club_19.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.soltario.club_19.R;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.HoweGarageViewDetails;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.HoweGarageViewDetailsViewTask;
import com.soltario.club_19.utils.StringUtils;

/**
 * 售车详情
 */
public class MineSellOldViewDetailsInfoActivity extends BaseActivity implements View.OnClickListener {
    private String infoId;

    ImageView mImageBakc;
    TextView mTextTitle;
    TextView mTextReleaseTime;
    TextView mTextPrice;
    TextView mTextVin;
    TextView mTextColor;
    TextView mTextCreateTime;
    TextView mTextAddress;
    TextView mTextGongli;
    TextView mTextPayNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_sell_oldcar_details);
    }

    @Override
    void bindUIViews() {
        // infoId is null when the launching intent has no "info_id" extra; it is passed unchanged
        // as the request's second parameter.
        infoId = getIntent().getStringExtra("info_id");
        mImageBakc = (ImageView) findViewById(R.id.garage_oldcar_details_back);
        mTextTitle = (TextView) findViewById(R.id.garage_oldcar_details_title);
        mTextReleaseTime = (TextView) findViewById(R.id.luxury_car_time);
        mTextPrice = (TextView) findViewById(R.id.garage_oldcar_details_price);
        mTextVin = (TextView) findViewById(R.id.garage_oldcar_details_chejiahao);
        mTextColor = (TextView) findViewById(R.id.garage_oldcar_details_color);
        mTextCreateTime = (TextView) findViewById(R.id.garage_oldcar_details_upcard_time);
        mTextAddress = (TextView) findViewById(R.id.garage_oldcar_details_address);
        mTextGongli = (TextView) findViewById(R.id.garage_oldcar_details_lichengshu);
        mTextPayNumber = (TextView) findViewById(R.id.garage_oldcar_details_pay_number);
    }

    @Override
    void registerUIAction() {
        mImageBakc.setOnClickListener(this);
        getDetailsInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.garage_oldcar_details_back: {
                this.finish();
                break;
            }
        }
    }

    Gson mGson = new Gson();

    private void getDetailsInfo() {
        HoweGarageViewDetailsViewTask mTask = new HoweGarageViewDetailsViewTask(this);
        mTask.setDialogMessage("正在加载...");
        String[] params = {MySharePreferenceHelper.getAccessToken(), infoId};
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                // Only a successful reply replaces the model; otherwise initInfo finds it null and
                // leaves every view unchanged.
                if (isSuccess) {
                    mHoweGarageOldViewDetails = mGson.fromJson(data, HoweGarageViewDetails.class);
                }
                initInfo();
            }
        });
        mTask.execute(params);
    }

    boolean is_Collect = false;
    int collect_number = 0;

    boolean is_Goods = false;
    int goods_number = 0;

    HoweGarageViewDetails mHoweGarageOldViewDetails = null;

    private void initInfo() {
        if (mHoweGarageOldViewDetails != null) {
            mTextTitle.setText("" + mHoweGarageOldViewDetails.getTitle());
            // The seconds timestamp is scaled to milliseconds as a long, e.g. 1600000000 becomes
            // 1600000000000, before it is formatted.
            mTextReleaseTime.setText("" + StringUtils.longToDate(mHoweGarageOldViewDetails.getCreate_time() * 1000L,
                    StringUtils.STRING_YYYYd_MMd_DDd));
            mTextPrice.setText("" + mHoweGarageOldViewDetails.getPrice());
            mTextVin.setText("" + mHoweGarageOldViewDetails.getVin_num());
            mTextColor.setText("" + mHoweGarageOldViewDetails.getColor());
            // The registration date is shown as the getter returns it, without the timestamp
            // conversion used for the release time.
            mTextCreateTime.setText("" + mHoweGarageOldViewDetails.getRegistration_date());
            // Province and city are joined with a single space; a null name appears as "null"
            // through string concatenation.
            mTextAddress.setText(mHoweGarageOldViewDetails.getProvince_name() + " " + mHoweGarageOldViewDetails.getCity_name());
            // Mileage gets the unit 万公里 (ten thousand kilometres) appended, so a value of 3.5
            // reads "3.5万公里".
            mTextGongli.setText("" + mHoweGarageOldViewDetails.getOdometer() + "万公里");
            // The deal count gets the suffix 次, e.g. 2 shows as "2次".
            mTextPayNumber.setText("" + mHoweGarageOldViewDetails.getDeal_times() + "次");
        }
    }
}
