/*
 * Lets the user type feedback and send it. Tapping submit runs checkInput, which shows a toast if
 * the text box is empty. submit then posts the text through FeedBackTask behind a progress dialog
 * and closes the screen once the server reports success. The back image only finishes the
 * activity.
 */
package com.soltario.club_19.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltario.club_19.R;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.FeedBackTask;
import com.soltario.club_19.utils.StringUtils;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
    }

    ImageView mImageBack;
    EditText mEditText;
    TextView mTextSubmit;

    @Override
    void bindUIViews() {
        mImageBack = (ImageView) findViewById(R.id.feed_back);
        mEditText = (EditText) findViewById(R.id.feed_back_write);
        mTextSubmit = (TextView) findViewById(R.id.feed_back_submit);
    }

    @Override
    void registerUIAction() {
        mImageBack.setOnClickListener(this);
        mTextSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feed_back:
                finish();
                break;
            case R.id.feed_back_submit:
                if (checkInput()) {
                    submit();
                }
                break;
        }

    }

    private boolean checkInput() {
        boolean isValid = false;
        // Only length is checked, so text made of spaces passes.
        if (mEditText.length() <= 0) {
            StringUtils.showToast("请输入您反馈的意见!", this);
        } else {
            isValid = true;
        }
        return isValid;
    }


    private void submit() {
        FeedBackTask mTask = new FeedBackTask(this);
        mTask.setDialogMessage("正在提交...");
        mTask.setShowProgressDialog(true);
        // The feedback text is the only parameter, and no access token is sent with it.
        String[] params = new String[]{mEditText.getText().toString()};

        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                // On failure the screen stays open with the text intact, so the user can send it
                // again.
                if (isSuccess) {
                    StringUtils.showToast("您的反馈已经提交!", FeedBackActivity.this);
                    finish();
                }
            }
        });
        mTask.execute(params);

    }
}
