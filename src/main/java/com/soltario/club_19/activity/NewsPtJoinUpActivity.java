/*
 * Lets the user sign up for an event. The event arrives as a serializable extra, its image and
 * title fill the header, and the user enters a contact name and phone. bindUIViews finds the views
 * and fills the header, and registerUIAction attaches this activity as the click listener. A
 * submit tap validates the fields and then sends token, event id, name and phone through
 * NewsApplyTask. On success a toast is shown and the screen closes.
 */
package com.soltario.club_19.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltario.club_19.R;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.BusinessCenterViewDetails;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.NewsApplyTask;
import com.soltario.club_19.utils.StringUtils;
import com.soltario.club_19.utils.UserUtils;

/**
 * 活动 我要报名
 */
public class NewsPtJoinUpActivity extends BaseActivity implements View.OnClickListener {

    // 活动bean
    BusinessCenterViewDetails mEventViewDetails = null;
    ImageView mImageBack; // 返回按钮
    ImageView mImageRight; // 右上方图片
    EditText mEditName; // 联系人
    EditText mEditPhone; // 联系电话
    TextView mTextTitle; // 标题
    TextView mTextPrice; // 报名费用
    TextView mTextSubmit; // 提交
    LinearLayout mLinearLayout; // 报名费用-隐藏

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_news_details_enjoy);
    }

    @Override
    void bindUIViews() {
        // The event is passed under the key info_id and may be null; initOldInfo checks for that,
        // but submit reads its id.
        mEventViewDetails = (BusinessCenterViewDetails) getIntent().getSerializableExtra("info_id");
        mImageBack = (ImageView) findViewById(R.id.details_back);
        mImageRight = (ImageView) findViewById(R.id.details_enjoy_car);
        mEditName = (EditText) findViewById(R.id.details_enjoy_edit_name);
        mEditPhone = (EditText) findViewById(R.id.details_enjoy_edit_phone);
        mTextTitle = (TextView) findViewById(R.id.details_enjoy_title);
        mTextPrice = (TextView) findViewById(R.id.details_collect_enjoy_show_money);
        mTextSubmit = (TextView) findViewById(R.id.details_enjoy_buttom);
        mLinearLayout = (LinearLayout) findViewById(R.id.details_enjoy_money);
        // The fee row is always hidden on this screen.
        mLinearLayout.setVisibility(View.GONE);

        initOldInfo();
    }

    private void initOldInfo() {
        if (mEventViewDetails != null) { // 初始化右方图片和标题
            UserUtils.glideSetThumbImg(this,mEventViewDetails.getImg(),mImageRight);
            // The empty-string prefix turns a null title into the text null.
            mTextTitle.setText(""+mEventViewDetails.getTitle());
        }
    }

    @Override
    void registerUIAction() {
        // These views come from bindUIViews, so that method has to run before this one.
        mImageBack.setOnClickListener(this);
        mTextSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.details_back: // 返回按钮
                finish();
                break;
            case R.id.details_enjoy_buttom: // 提交
                if(checkInput()){
                    submit();
                }
                break;
        }
    }

    //检查输入内容
    private boolean checkInput() {
        // Name is checked first, so with both fields empty only the name prompt appears. Each
        // field is only checked for being non-empty.
        boolean flag = false; // 标志验证结果

        if (mEditName.length() <= 0 ){
            StringUtils.showToast("请输入您的姓名!",this);
        } else if (mEditPhone.length() <= 0){
            StringUtils.showToast("请输入您的电话号码!",this);
        } else {
            flag = true;
        }
        return flag;
    }

    //提交数据到服务器
    private void submit() {
        NewsApplyTask mTask = new NewsApplyTask(this);
        mTask.setDialogMessage("正在提交...");
        mTask.setShowProgressDialog(true);
        // The request needs the event from the intent for its id. The parameter order is token,
        // event id, name, phone.
        String[] paramas = {MySharePreferenceHelper.getAccessToken(),""+mEventViewDetails.getId(),
            mEditName.getText().toString(),mEditPhone.getText().toString()};
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                // A failed result is not handled here, and the form stays open.
                if (isSuccess){ // 提交成功
                    StringUtils.showToast("报名成功!\n稍后会有工作人员与您联系",NewsPtJoinUpActivity.this);
                    finish();
                }
            }
        });
        mTask.execute(paramas);
    }


}
