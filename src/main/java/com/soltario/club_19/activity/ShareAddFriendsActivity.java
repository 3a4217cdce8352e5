/*
 * Collects a line of feedback text and submits it with FeedBackTask while a progress dialog is
 * shown. bindUIViews finds the back button, text box and submit button, and registerUIAction
 * attaches this activity as their click listener. Both need the layout set in onCreate. A submit
 * tap runs checkInput first and calls submit only when some text was entered. The screen closes
 * after a successful submission.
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

public class ShareAddFriendsActivity extends BaseActivity implements View.OnClickListener {
    EditText mEditText;
    TextView mTextSubmit;
    ImageView mImageBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shareadd);
    }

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
        // This is the text length, so input made only of spaces still passes.
        if (mEditText.length() <= 0) {
            StringUtils.showToast("请输入您反馈的意见!", this);
            return false;
        }
        return true;
    }

    private void submit() {
        FeedBackTask mTask = new FeedBackTask(this);
        mTask.setDialogMessage("正在提交...");
        mTask.setShowProgressDialog(true);

        // The feedback text is the only parameter.
        String params[] = new String[]{
                mEditText.getText().toString()
        };
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean success, String result) {
                // On failure nothing is shown and the screen stays open for another try.
                if (success) {
                    StringUtils.showToast("您的反馈已经提交!", ShareAddFriendsActivity.this);
                    finish();
                }
            }
        });
        mTask.execute(params);
    }

}
