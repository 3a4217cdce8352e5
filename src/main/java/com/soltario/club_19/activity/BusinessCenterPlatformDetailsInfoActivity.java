/*
 * Shows a platform business-centre entry: it fetches the entry by the intent's "info_id", then
 * fills the favourite state, count, header image and HTML body. mEventViewDetails stays null until
 * the fetch succeeds, and the share and join buttons check it themselves before use. Favourite
 * taps go through a separate task whose callback flips is_Collect and moves collect_number by one
 * locally. registerUIAction relies on bindUIViews having set the views, and it starts the details
 * request once the listeners are in place.
 */
package com.soltario.club_19.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.soltario.club_19.R;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.BusinessCenterViewDetails;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.BusinessCenterViewDetailsViewTask;
import com.soltario.club_19.task.BusinessCenterViewFavorTask;
import com.soltario.club_19.utils.ShareSDKmodel;
import com.soltario.club_19.utils.StringUtils;
import com.soltario.club_19.utils.UserUtils;

/**
 * 平台资料详情入口
 */
public class BusinessCenterPlatformDetailsInfoActivity extends BaseActivity implements View.OnClickListener {
    ImageView mImageBakc, mImageCollect, mImageShare, mImageBg;
    TextView mTextCollect;
    WebView mWebView;
    TextView mTextButton;
    /**
     * Parsed details, null until a successful fetch; the join screen receives the whole object.
     */
    BusinessCenterViewDetails mEventViewDetails = null;
    Gson mGson = new Gson();
    /**
     * Current favourite state; it decides whether setCollect sends "cancel" (true) or "enter"
     * (false).
     */
    boolean is_Collect = false;
    /**
     * Shown favourite count, seeded from the server and adjusted by one per successful toggle.
     */
    int collect_number = 0;
    boolean is_Goods = false;
    int goods_number = 0;
    /**
     * Entry id from the "info_id" intent extra, used by both requests.
     */
    private String infoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_center_platform_details);
    }

    @Override
    void bindUIViews() {
        infoId = getIntent().getStringExtra("info_id");
        mImageBakc = ((ImageView) findViewById(R.id.wonderful_event_details_back));
        mImageCollect = ((ImageView) findViewById(R.id.wonderful_event_details_collect));
        mImageShare = ((ImageView) findViewById(R.id.wonderful_event_details_share));
        mImageBg = ((ImageView) findViewById(R.id.wonderful_event_details_imgs));
        mTextCollect = ((TextView) findViewById(R.id.wonderful_event_details_collect_number));
        mTextButton = ((TextView) findViewById(R.id.wonderful_event_details_button));
        mWebView = ((WebView) findViewById(R.id.wonderful_event_details_webview));

    }

    @Override
    void registerUIAction() {
        mImageBakc.setOnClickListener(this);
        mImageCollect.setOnClickListener(this);
        mTextButton.setOnClickListener(this);
        mImageShare.setOnClickListener(this);

        // Loading starts only after all listeners are registered.
        getDetailsInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wonderful_event_details_back:
                finish();
                break;
            case R.id.wonderful_event_details_collect:
                // Disabled here and enabled again in the task callback, which blocks a second
                // toggle while one is in flight.
                setCollectEabled(false);
                setCollect();
                break;
            case R.id.wonderful_event_details_share:
                // If no details have loaded, sharing is skipped silently.
                if (mEventViewDetails != null) {
                    ShareSDKmodel.showShare("" + mEventViewDetails.getTitle(), this, ShareSDKmodel.NEWS_TYPE, "" + mEventViewDetails.getId());
                }
                break;
            case R.id.wonderful_event_details_button:
                // Breaks out before building the bundle when nothing has loaded yet.
                if (mEventViewDetails == null) {
                    break;
                }
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("info_id", mEventViewDetails);
                Intent it = new Intent(this, NewsPtJoinUpActivity.class);
                it.putExtras(mBundle);
                startActivity(it);
                break;
        }
    }

    /**
     * Sends the inverse of is_Collect. For example, with is_Collect true and a count of 3 it sends
     * "cancel"; a success then leaves is_Collect false, the hollow icon and a count of 2, and
     * shows a toast.
     */
    private void setCollect() {
        BusinessCenterViewFavorTask mTask = new BusinessCenterViewFavorTask(this);
        mTask.setDialogMessage("正在加载...");
        String s = (is_Collect ? "cancel" : "enter");
        String[] params = {MySharePreferenceHelper.getAccessToken(), infoId, s};
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    String _context = "";
                    if (is_Collect) {
                        _context = "已取消收藏!";
                        is_Collect = false;
                        collect_number--;
                        mImageCollect.setImageResource(R.drawable.details_collect_canel);
                    } else {
                        _context = "收藏成功!";
                        is_Collect = true;
                        collect_number++;
                        mImageCollect.setImageResource(R.drawable.details_collect);
                    }
                    mTextCollect.setText("" + collect_number);
                    StringUtils.showToast(_context, BusinessCenterPlatformDetailsInfoActivity.this);
                }
                // Enabled again whether or not the request succeeded.
                setCollectEabled(true);
            }
        });
        mTask.execute(params);
    }

    /**
     * Fetches details with the access token and id and parses them with Gson on success. initInfo
     * is called in both cases and does nothing while no details exist.
     */
    private void getDetailsInfo() {
        BusinessCenterViewDetailsViewTask mTask = new BusinessCenterViewDetailsViewTask(this);
        mTask.setDialogMessage("正在加载...");
        String[] params = {MySharePreferenceHelper.getAccessToken(), infoId};
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    mEventViewDetails = mGson.fromJson(data, BusinessCenterViewDetails.class);
                }
                initInfo();
            }
        });
        mTask.execute(params);
    }

    /**
     * Resets the local favourite state and count from the server values, then draws the header
     * image if present and the HTML body.
     */
    private void initInfo() {
        if (mEventViewDetails != null) {
            if (mEventViewDetails.isIs_favored()) {
                mImageCollect.setImageResource(R.drawable.details_collect);
                is_Collect = true;
            } else {
                is_Collect = false;
                mImageCollect.setImageResource(R.drawable.details_collect_canel);
            }
            collect_number = mEventViewDetails.getFavor_times();
            mTextCollect.setText("" + collect_number);
            if (mEventViewDetails.getImg() != null) {
                UserUtils.glideSetThumbImg(this, "" + mEventViewDetails.getImg(), mImageBg);
            }

            // Loads the HTML string directly, as UTF-8 with a null base URL.
            mWebView.loadDataWithBaseURL(null, mEventViewDetails.getContent_html(), "text/html", "utf-8", null);
        }
    }

    /**
     * Sets the enabled state of the favourite icon and the header image together.
     */
    private void setCollectEabled(boolean enabled) {
        mImageCollect.setEnabled(enabled);
        mImageBg.setEnabled(enabled);
    }
}
