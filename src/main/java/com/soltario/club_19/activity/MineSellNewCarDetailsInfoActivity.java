/*
 * Shows the details of one purchase listing. The "info_id" extra and the stored access token are
 * sent through SellInfoViewDetailsTask, and the JSON reply is parsed into MineBuyCarDetails.
 * initInfo then writes its title, release time and price into the views bound in bindUIViews. Only
 * the back button reacts to taps.
 */
package com.soltario.club_19.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.soltario.club_19.R;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.MineBuyCarDetails;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.SellInfoViewDetailsTask;
import com.soltario.club_19.utils.StringUtils;

/**
 * 收购车详情
 */
public class MineSellNewCarDetailsInfoActivity extends BaseActivity implements View.OnClickListener {
    private String infoId;

    ImageView mImageBakc;
    TextView mTextTitle;
    TextView mTextReleaseTime;
    TextView mTextPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_sell_new_car_details);
    }

    @Override
    void bindUIViews() {
        // infoId is null when the launching intent carries no "info_id" extra; it is passed
        // unchanged as the request's second parameter.
        infoId = getIntent().getStringExtra("info_id");

        mImageBakc = (ImageView) findViewById(R.id.mine_buy_car_details_back);

        mTextTitle = (TextView) findViewById(R.id.mine_buy_car_details_title);
        mTextReleaseTime = (TextView) findViewById(R.id.mine_buy_car_details_release_time);
        mTextPrice = (TextView) findViewById(R.id.mine_buy_car_details_price);
    }

    @Override
    void registerUIAction() {
        mImageBakc.setOnClickListener(this);
        // The detail request starts once the back listener is attached, so the screen can be
        // closed while loading.
        getDetailsInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_buy_car_details_back: {
                this.finish();
                break;
            }
        }
    }

    Gson mGson = new Gson();

    private void getDetailsInfo() {
        SellInfoViewDetailsTask mTask = new SellInfoViewDetailsTask(this);
        mTask.setDialogMessage("正在加载...");
        String[] params = {MySharePreferenceHelper.getAccessToken(), infoId};
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    // Only a successful reply sets the model; on failure it stays null and
                    // initInfo changes nothing.
                    mMineBuyCarDetails = mGson.fromJson(data, MineBuyCarDetails.class);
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

    MineBuyCarDetails mMineBuyCarDetails = null;

    private void initInfo() {
        if (mMineBuyCarDetails != null) {
            mTextTitle.setText("" + mMineBuyCarDetails.getTitle());
            // create_time is in seconds; multiplying by 1000L gives milliseconds in long
            // arithmetic, e.g. 1600000000 becomes 1600000000000, before formatting.
            mTextReleaseTime.setText("" + StringUtils.longToDate(mMineBuyCarDetails.getCreate_time() * 1000L,
                    StringUtils.STRING_YYYY_D_MM_DD_HH_MM));
            // String concatenation turns the price into text whatever its type, and a null price
            // shows as "null".
            mTextPrice.setText("" + mMineBuyCarDetails.getPrice());
        }
    }
}
