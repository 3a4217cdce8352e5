package com.soltario.club_19.activity;

import android.content.Intent;
import android.os.Bundle;

import com.soltario.club_19.R;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.InitTask;

/**
 * Start-up step after the splash: sends the start-up API call (InitTask, GET system/init), then
 * opens HomeActivity and finishes. The call is not waited for: a task whose server can't be
 * reached runs no callback, and the user must not be kept out.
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
            }
        });
        task.execute(new String[]{});
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
