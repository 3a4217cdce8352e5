/*
 * Sign-up form for an event. It shows the event handed over by the launching screen, pre-fills
 * name and phone from the stored user profile, and submits an application. bindUIViews reads the
 * intent extra, binds the views and fills them through initOldInfo, and registerUIAction attaches
 * the back and submit listeners. A submit tap must pass checkInput, and submit then sends the
 * token, event id and form fields. On success the screen returns RESULT_OK and closes.
 */
package com.soltario.club_19.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.soltario.club_19.R;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.UserInfo;
import com.soltario.club_19.model.YuGaoBean;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.EventApplyTask;
import com.soltario.club_19.utils.DateUtilsl;
import com.soltario.club_19.utils.StringUtils;
import com.soltario.club_19.utils.UserUtils;

public class EventJoinUpActivity extends BaseActivity implements View.OnClickListener {

    @Override
    void bindUIViews() {
        // The extra named "info_id" carries a whole serialized YuGaoBean, not just an id; if the
        // extra is absent the field stays null.
        mEventViewDetails = (YuGaoBean) getIntent().getSerializableExtra("info_id");
        mImageBack = (ImageView) findViewById(R.id.details_back);
        mImageRight = (ImageView) findViewById(R.id.details_enjoy_car);
        mEditName = (EditText) findViewById(R.id.details_enjoy_edit_name);
        mEditPhone = (EditText) findViewById(R.id.details_enjoy_edit_phone);
        mEditRemark = (EditText) findViewById(R.id.pub_shang_content_1);
        mTextTitle = (TextView) findViewById(R.id.details_enjoy_title);
        mTextPrice = (TextView) findViewById(R.id.details_collect_enjoy_show_money);
        mTextSubmit = (TextView) findViewById(R.id.details_enjoy_buttom);
        mTextTime = (TextView) findViewById(R.id.details_enjoy_time);
        mTextAddress = (TextView) findViewById(R.id.details_enjoy_address);
        initOldInfo();
    }

    ImageView mImageBack;
    ImageView mImageRight;
    EditText mEditName;
    EditText mEditPhone;
    EditText mEditRemark;
    TextView mTextTitle;
    TextView mTextPrice;
    TextView mTextTime;
    TextView mTextAddress;
    TextView mTextSubmit;


    private void initOldInfo() {
        if (mEventViewDetails != null) {
            UserUtils.glideSetThumbImg(this, mEventViewDetails.getImg(), mImageRight);
            mTextTitle.setText(mEventViewDetails.getTitle() + "");
            mTextPrice.setText(mEventViewDetails.getMoney() + "");
            // create_time is in seconds and the L suffix keeps the multiplication in long
            // arithmetic, so 1500000000 becomes 1500000000000 ms without int overflow.
            mTextTime.setText(DateUtilsl.getDateToString(mEventViewDetails.getCreate_time() * 1000L));
            mTextAddress.setText(mEventViewDetails.getAddress_detail());
        }
        // If the stored profile is missing or cannot be parsed, the exception is swallowed and
        // name and phone stay empty for the user to type.
        try {
            Gson gson = new Gson();
            UserInfo infoBean = gson.fromJson(MySharePreferenceHelper.getUserInfo(), UserInfo.class);
            mEditName.setText(infoBean.getReal_name());
            mEditPhone.setText(infoBean.getMobile());
        } catch (Exception e) {
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_news_details_enjoy);
    }

    @Override
    void registerUIAction() {
        mImageBack.setOnClickListener(this);
        mTextSubmit.setOnClickListener(this);
    }

    /**
     * Stays null until bindUIViews reads the intent; initOldInfo skips the event section while it
     * is null.
     */
    YuGaoBean mEventViewDetails = null;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.details_back:
                finish();
                break;
            case R.id.details_enjoy_buttom:
                if (checkInput()) {
                    submit();
                }
                break;
        }

    }

    private boolean checkInput() {
        boolean isValid = false;
        // Only emptiness is checked and the phone format is not validated; the remark is optional.
        if (mEditName.length() <= 0) {
            StringUtils.showToast("请输入您的姓名!", this);
        } else if (mEditPhone.length() <= 0) {
            StringUtils.showToast("请输入您的电话号码!", this);
        } else {
            isValid = true;
        }
        return isValid;
    }

    private void submit() {
        EventApplyTask mTask = new EventApplyTask(this);
        mTask.setDialogMessage("正在提交...");
        mTask.setShowProgressDialog(true);
        // Parameter order is token, event id, name, phone, remark, and the event id is read from
        // mEventViewDetails, so the event extra is assumed present here.
        String[] params = new String[]{MySharePreferenceHelper.getAccessToken(), mEventViewDetails.getId() + "",
                mEditName.getText().toString(), mEditPhone.getText().toString(), mEditRemark.getText().toString()};

        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    StringUtils.showToast("报名成功!\n稍后会有工作人员与您联系", EventJoinUpActivity.this);
                    // RESULT_OK tells the launching screen that the application went through; on
                    // failure the form stays open and shows no message here.
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
        mTask.execute(params);
    }
}
