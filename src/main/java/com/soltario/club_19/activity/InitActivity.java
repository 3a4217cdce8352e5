package com.soltario.club_19.activity;

import android.content.Intent;
import android.os.Bundle;

import com.soltario.club_19.R;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.InitTask;

/**
 * Start-up step after the splash: calls the start-up API (InitTask, GET system/init), then opens
 * HomeActivity and finishes. Home opens whether or not the call succeeds, so a failed start-up call
 * does not keep the user out.
 */
public class InitActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init);
    }

    @Override
    void bindUIViews() {
    }

    @Override
    void registerUIAction() {
        InitTask task = new InitTask(this);
        task.setShowProgressDialog(false);
        task.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                startActivity(new Intent(InitActivity.this, HomeActivity.class));
                finish();
            }
        });
        task.execute(new String[]{});
    }
}
