/*
 * Shows another user's profile card: avatar, nickname, region, three scored stats with bars, and
 * company details. The user id comes from the intent extra info. registerUIAction starts a
 * MineNameCardTask whose reply is parsed into mNameCardAll, and initBaseInfo fills the views from
 * it, leaving them untouched if nothing was parsed. Each bar shows its stat as a percentage of a
 * maximum read from the stored system version, with 5000 as the fallback.
 */
package com.soltario.club_19.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.soltario.club_19.R;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.NameCardAll;
import com.soltario.club_19.model.SystemVersion;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.MineNameCardTask;
import com.soltario.club_19.utils.CircleImageView;
import com.soltario.club_19.utils.UserUtils;

public class OtherPeopleInfoActivity extends BaseActivity implements View.OnClickListener {

    CircleImageView mImageHead;
    TextView mTextName, mTextAddress, mTextShowCar;
    TextView mTextBar2, mTextBar3, mTextBar4;
    ImageView mImageBack;
    //用户信息
    TextView mTextCompany, mTextZhiWei, mTextHangYe;
    SeekBar mSeekBar2, mSeekBar3, mSeekBar4;

    /**
     * Parsed reply. It stays null when the request fails, and then initBaseInfo changes nothing.
     */
    NameCardAll mNameCardAll;
    /**
     * A single Gson instance is reused for both the reply and the stored system version.
     */
    Gson mGson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_peopel_info);
    }

    /**
     * Views are looked up here, so this must run before registerUIAction, which attaches listeners
     * to mImageBack and mTextShowCar.
     */
    @Override
    void bindUIViews() {
        mImageHead = (CircleImageView) findViewById(R.id.user_center_head);
        mTextName = (TextView) findViewById(R.id.user_center_nickname);
        mTextBar2 = (TextView) findViewById(R.id.user_seekbar_text_2);
        mTextBar3 = (TextView) findViewById(R.id.user_seekbar_text_3);
        mTextBar4 = (TextView) findViewById(R.id.user_seekbar_text_4);
        mSeekBar2 = (SeekBar) findViewById(R.id.user_seekbar_2);
        mSeekBar3 = (SeekBar) findViewById(R.id.user_seekbar_3);
        mSeekBar4 = (SeekBar) findViewById(R.id.user_seekbar_4);

        mImageBack = (ImageView) findViewById(R.id.other_peopel_info_back);
        mTextAddress = (TextView) findViewById(R.id.other_peopel_info_address);

        mTextCompany = (TextView) findViewById(R.id.other_peopel_info_company);
        mTextZhiWei = (TextView) findViewById(R.id.other_peopel_info_zhiwei);
        mTextHangYe = (TextView) findViewById(R.id.other_peopel_info_hangye);
        mTextShowCar = (TextView) findViewById(R.id.other_peopel_info_show_car);
    }

    @Override
    void registerUIAction() {
        mImageBack.setOnClickListener(this);
        mTextShowCar.setOnClickListener(this);
        // The request starts once the listeners are in place, and its callback fills the views
        // found in bindUIViews.
        getUserInfo();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.other_peopel_info_back:
                finish();
                break;
            case R.id.other_peopel_info_show_car:
                // The same info extra used to load the profile is passed on as info_id to the car
                // list screen.
                String user_id = getIntent().getStringExtra("info");
                Intent it = new Intent(this,User_MineCheKuActivity.class);
                it.putExtra("info_id",user_id);
                startActivity(it);
                break;
        }
    }

    private void getUserInfo() {
        String user_id = getIntent().getStringExtra("info");
        MineNameCardTask mTask = new MineNameCardTask(this);
        String[] params = new String[]{MySharePreferenceHelper.getAccessToken(), "" + user_id};
        mTask.setDialogMessage("正在加载...");
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                // initBaseInfo runs on failure too; with mNameCardAll still null, it returns
                // without touching the views.
                if (isSuccess) {
                    mNameCardAll = mGson.fromJson(data, NameCardAll.class);
                }
                initBaseInfo();
            }
        });
        mTask.execute(params);
    }

    private void initBaseInfo() {
        if (mNameCardAll != null) {
            // A missing user or avatar shows the camera drawable instead of loading an image.
            if ((mNameCardAll.getUser() != null && mNameCardAll.getUser().getAvatar() != null)) {
                UserUtils.glideSetThumbImg(this, mNameCardAll.getUser().getAvatar(),mImageHead);
            } else {
                mImageHead.setImageResource(R.drawable.camera);
            }
            if (mNameCardAll.getUser() != null && mNameCardAll.getUser().getNick_name() != null) {
                mTextName.setText("" + mNameCardAll.getUser().getNick_name());
            } else {
                mTextName.setText("");
            }
            // The address needs both province and city; if either is empty, the text is cleared.
            if (mNameCardAll.getUser() != null) {
                if (!TextUtils.isEmpty(mNameCardAll.getUser().getProvince_name()) && !TextUtils.isEmpty(mNameCardAll.getUser().getCity_name())) {
                    mTextAddress.setText(mNameCardAll.getUser().getProvince_name() + " " + mNameCardAll.getUser().getCity_name());
                } else {
                    mTextAddress.setText("");
                }
                // Raw stat values are shown as text. setSeekBarProgress is called only here, where
                // getUser is known to be non-null.
                mTextBar2.setText("" + mNameCardAll.getUser().getCredit());
                mTextBar3.setText("" + mNameCardAll.getUser().getActivity());
                mTextBar4.setText("" + mNameCardAll.getUser().getProperty());

                setSeekBarProgress(mNameCardAll);
            }

            // Each company field is shown only when non-empty and is cleared otherwise.
            if(mNameCardAll.getName_card() != null){
                if (!TextUtils.isEmpty(mNameCardAll.getName_card().getCompany_name())) {
                    mTextCompany.setText("" + mNameCardAll.getName_card().getCompany_name());
                } else {
                    mTextCompany.setText("");
                }
                if (!TextUtils.isEmpty(mNameCardAll.getName_card().getPosition())) {
                    mTextZhiWei.setText("" + mNameCardAll.getName_card().getPosition());
                } else {
                    mTextZhiWei.setText("");
                }
                if (!TextUtils.isEmpty(mNameCardAll.getName_card().getBusiness())) {
                    mTextHangYe.setText("" + mNameCardAll.getName_card().getBusiness());
                } else {
                    mTextHangYe.setText("");
                }
            }
        }
    }

    /**
     * Maps each stat to a bar value by dividing it by its maximum, scaling by 100 and truncating
     * toward zero. For example, credit 1234 with the default 5000 gives 1234/5000*100 = 24.68,
     * shown as 24.
     */
    private void setSeekBarProgress(NameCardAll mUserInfo) {
        float maxCredit = 5000;
        float maxActivity = 5000;
        float maxProperty = 5000;

        // Maximums come from the system version JSON saved in preferences; any that is missing or
        // empty keeps 5000.
        if (!TextUtils.isEmpty(MySharePreferenceHelper.getSystemVersion())) {
            SystemVersion sys = mGson.fromJson(MySharePreferenceHelper.getSystemVersion(), SystemVersion.class);
            if (sys != null) {
                if (!TextUtils.isEmpty(sys.getMax_credit())) {
                    maxCredit = Float.parseFloat(sys.getMax_credit());
                }
                if (!TextUtils.isEmpty(sys.getMax_activity())) {
                    maxActivity = Float.parseFloat(sys.getMax_activity());
                }
                if (!TextUtils.isEmpty(sys.getMax_property())) {
                    maxProperty = Float.parseFloat(sys.getMax_property());
                }
            }
        }

        // Multiplying by 1.0f forces float division. A stat above its maximum gives more than 100,
        // which SeekBar clamps to the bar's max.
        int creditPercent = (int) (mUserInfo.getUser().getCredit() * 1.0f / maxCredit * 100.f);
        int activityPercent = (int) (mUserInfo.getUser().getActivity() * 1.0f / maxActivity * 100.f);
        int propertyPercent = (int) (mUserInfo.getUser().getProperty() * 1.0f / maxProperty * 100.f);
        mSeekBar2.setProgress(creditPercent);
        mSeekBar3.setProgress(activityPercent);
        mSeekBar4.setProgress(propertyPercent);

        // The bars are disabled so they only display values and cannot be dragged.
        mSeekBar2.setEnabled(false);
        mSeekBar3.setEnabled(false);
        mSeekBar4.setEnabled(false);
    }
}
