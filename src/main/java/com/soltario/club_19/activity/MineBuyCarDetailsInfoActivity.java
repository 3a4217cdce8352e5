/*
 * Shows the details of one of the user's car purchase posts. The post id comes from the "info_id"
 * extra, and MineBuyCarDetailsInfoTask fetches it with the stored access token behind a progress
 * dialog. Gson maps the reply into MineBuyCarDetails, and initInfo writes the title, release time,
 * price, color and content into text views. registerUIAction sets the back listener and starts the
 * fetch, so it relies on bindUIViews having found the views first.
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
import com.soltario.club_19.task.MineBuyCarDetailsInfoTask;
import com.soltario.club_19.utils.StringUtils;

public class MineBuyCarDetailsInfoActivity extends BaseActivity implements View.OnClickListener {

    ImageView mImageBakc;

    TextView mTextTitle,mTextReleaseTime,mTextPrice,mTextColor,mTextContent;

    private String infoId;

    MineBuyCarDetails mMineBuyCarDetails = null;

    Gson mGson = new Gson();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_buy_car_details);
    }

    @Override
    void bindUIViews() {

        infoId = getIntent().getStringExtra("info_id");

        mImageBakc = (ImageView) findViewById(R.id.mine_buy_car_details_back);
        mTextTitle = (TextView) findViewById(R.id.mine_buy_car_details_title);
        mTextReleaseTime = (TextView) findViewById(R.id.mine_buy_car_details_release_time);
        mTextPrice = (TextView) findViewById(R.id.mine_buy_car_details_price);
        mTextColor = (TextView) findViewById(R.id.mine_buy_car_details_color);
        mTextContent = (TextView) findViewById(R.id.mine_buy_car_details_content);

    }

    @Override
    void registerUIAction() {
        mImageBakc.setOnClickListener(this);

        getDetailsInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_buy_car_details_back:
                finish();
                break;

            default:
                break;
        }
    }

    private void getDetailsInfo(){
        MineBuyCarDetailsInfoTask mTask = new MineBuyCarDetailsInfoTask(MineBuyCarDetailsInfoActivity.this);
        mTask.setDialogMessage("正在加载...");
        String[] params = new String[]{MySharePreferenceHelper.getAccessToken(),infoId};
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    // On failure the field stays null, and initInfo below leaves the layout's
                    // default texts.
                    mMineBuyCarDetails = mGson.fromJson(data, MineBuyCarDetails.class);
                }
                initInfo();
            }
        });
        mTask.execute(params);
    }

    private void initInfo(){

        if (mMineBuyCarDetails != null){

            // Appending an empty string turns each value into text, whatever its type.
            mTextTitle.setText(mMineBuyCarDetails.getTitle()+"");

            // create_time is taken as seconds; multiplying by 1000L gives milliseconds as a long
            // for longToDate.
            mTextReleaseTime.setText(StringUtils.longToDate(mMineBuyCarDetails.getCreate_time()*1000L,StringUtils.STRING_YYYY_D_MM_DD_HH_MM)+"");

            mTextPrice.setText(mMineBuyCarDetails.getPrice() + "");

            mTextColor.setText(mMineBuyCarDetails.getColor() + "");

            mTextContent.setText(mMineBuyCarDetails.getContent() + "");

        }
    }
}
