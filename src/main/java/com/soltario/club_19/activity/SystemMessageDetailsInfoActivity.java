/*
 * Shows one system message, fetched by the id in the "info_id" extra: its title, its formatted
 * creation time and its HTML body in a WebView. registerUIAction wires the back button and starts
 * the request. The request's callback parses the JSON and calls initInfo, which fills the views
 * only if a message was parsed.
 */
package com.soltario.club_19.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.soltario.club_19.R;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.SystemMessageViewDetails;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.SystemMessageDetailsTask;
import com.soltario.club_19.utils.StringUtils;

public class SystemMessageDetailsInfoActivity extends BaseActivity implements View.OnClickListener{
    private String infoId;
    ImageView mImageBakc;
    TextView mTextTitle,mTextTime;
    WebView mWebView;
    /**
     * Null until a request succeeds; initInfo leaves every view unchanged while it is null.
     */
    SystemMessageViewDetails mSystemMessageViewDetails = null;
    Gson mGson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_details);
    }

    @Override
    void bindUIViews() {
        // Sent together with the access token as the request's id in getDetailsInfo.
        infoId = getIntent().getStringExtra("info_id");
        mTextTitle = (TextView) findViewById(R.id.message_details_title);
        mTextTime = (TextView) findViewById(R.id.message_details_time);
        mImageBakc = (ImageView) findViewById(R.id.message_details_back);
        mWebView = (WebView) findViewById(R.id.message_details_webview);
    }

    @Override
    void registerUIAction() {
        mImageBakc.setOnClickListener(this);
        getDetailsInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.message_details_back:
                finish();
                break;
        }
    }

    private void getDetailsInfo(){
        SystemMessageDetailsTask mTask = new SystemMessageDetailsTask(this);
        mTask.setDialogMessage("正在加载...");
        String[] a =  {MySharePreferenceHelper.getAccessToken(),infoId};
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if(isSuccess) {
                    mSystemMessageViewDetails = mGson.fromJson(data, SystemMessageViewDetails.class);
                }
                // Runs on failure too; on the first load the object is then still null, so the
                // screen keeps its empty layout.
                initInfo();
            }
        });
        mTask.execute(a);
    }

    private void initInfo(){
        if(mSystemMessageViewDetails!=null){
            mTextTitle.setText(""+mSystemMessageViewDetails.getTitle());
            // create_time is in seconds. The L suffix makes the product a long, so 1500000000
            // becomes 1500000000000 ms without wrapping at the int limit.
            mTextTime.setText(""+ StringUtils.longToDate(mSystemMessageViewDetails.getCreate_time()*1000L,
                    StringUtils.STRING_YYYY_D_MM_DD_HH_MM));
            // With a null base URL the body loads as standalone HTML, decoded as UTF-8.
            mWebView.loadDataWithBaseURL(null,mSystemMessageViewDetails.getContent(), "text/html", "utf-8", null);
        }
    }
}
