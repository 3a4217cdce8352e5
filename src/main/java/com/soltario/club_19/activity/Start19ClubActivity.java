/*
 * Splash screen that fades its root layout in, asks the server for the system version, and after a
 * fixed delay opens InitActivity and closes itself. The delay runs on a thread that each onResume
 * starts and onPause interrupts, so leaving the screen cancels the pending move.
 */
package com.soltario.club_19.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import com.soltario.club_19.R;
import com.soltario.club_19.baidu.BaiDuMapInItNvi;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.SystemBadgeTask;
import com.soltario.club_19.task.SystemVersionTask;

public class Start19ClubActivity extends BaseActivity {
    /**
     * Delay in milliseconds before moving on; the 1500 ms fade finishes before it runs out.
     */
    private static final int sleepTime = 2000;
    private RelativeLayout rootLayout;
    private Thread timerThread;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_19club);
        new BaiDuMapInItNvi(this).initBaiDuNvi();
        rootLayout = (RelativeLayout) findViewById(R.id.splash_root);
        // Fades the root layout from 30% to full opacity.
        AlphaAnimation animation = new AlphaAnimation(0.3f, 1.0f);
        animation.setDuration(1500);
        rootLayout.startAnimation(animation);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    void bindUIViews() {

    }

    @Override
    void registerUIAction() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        getSystemVersion();
        // Every resume starts a new thread with a full 2000 ms wait, so returning to the screen
        // restarts the countdown.
        timerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interrupt from onPause makes sleep throw, which skips both startActivity
                    // and finish.
                    Thread.sleep(sleepTime);
                    startActivity(new Intent(Start19ClubActivity.this, InitActivity.class));
                    finish();
                } catch (InterruptedException e) {
                }
            }
        });
        timerThread.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (timerThread != null) {
            timerThread.interrupt();
            timerThread = null;
        }
    }

    /**
     * Stores the badge only when the request succeeds and returns non-empty data; no progress
     * dialog is shown.
     */
    private void getSystemBadge(){
        SystemBadgeTask task = new SystemBadgeTask(this);
        task.setShowProgressDialog(false);
        String[] a =  {MySharePreferenceHelper.getAccessToken()};
        task.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if(isSuccess&&!TextUtils.isEmpty(data)) {
                    MySharePreferenceHelper.setSystemBadge(data);
                }
            }
        });
        task.execute(a);
    }

    /**
     * Sends the request with no arguments and saves the version only on success with non-empty
     * data; otherwise whatever is already stored is kept.
     */
    private void getSystemVersion(){
        SystemVersionTask task = new SystemVersionTask(this);
        task.setShowProgressDialog(false);
        String[] a =  {};
        task.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if(isSuccess&&!TextUtils.isEmpty(data)) {
                    MySharePreferenceHelper.setSystemVersion(data);
                }
            }
        });
        task.execute(a);
    }

}
