/*
 * Shows the details of an upcoming event with favorite, like, share and a sign-up button. It reads
 * the event id from the Intent, loads the details with the stored access token, and fills the
 * title, image, HTML body and counters. It also sets the sign-up button by comparing current
 * members with capacity. Favorite and like send "enter" or "cancel" based on the local flag and
 * change flag, count and icon only when the request succeeds. Sign-up goes on to the join screen
 * with the loaded details only for a logged-in VIP; otherwise the login or VIP prompt is shown.
 */
package com.soltario.club_19.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.soltario.club_19.R;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.jurisdiction.Jurisdiction;
import com.soltario.club_19.model.EventViewDetails;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.EventDetailsViewTask;
import com.soltario.club_19.task.WonderfulEventViewAwesomeTask;
import com.soltario.club_19.task.WonderfulEventViewFavorTask;
import com.soltario.club_19.utils.ShareSDKmodel;
import com.soltario.club_19.utils.StringUtils;
import com.soltario.club_19.utils.UserUtils;

//视图即将开始详情
public class WonderfulEventYuGaoDetailsInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Assigned in bindUIViews; registerUIAction and the callbacks depend on these being set first.
     */
    ImageView mImageBakc, mImageGoods, mImageCollect, mImageShare, mImageBg;
    TextView mTextCollect, mTextGoods, mTextButton, mTextTitle;
    WebView mWebView;

    /**
     * Null until a successful load; share and sign-up are ignored while it is null.
     */
    EventViewDetails mEventViewDetails = null;
    Gson mGson = new Gson();
    /**
     * Local mirror of the user's state and counts; each toggle reads the flag to pick its action
     * and updates it only on success.
     */
    boolean is_Collect = false;
    int collect_number = 0;
    boolean is_Goods = false;
    int goods_number = 0;
    private String infoId;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wonderful_event_details);
    }

    @Override
    void bindUIViews() {
        // Event id sent with every request here; null if the extra was not supplied.
        infoId = getIntent().getStringExtra("info_id");
        mImageBakc = (ImageView) findViewById(R.id.wonderful_event_details_back);
        mImageGoods = (ImageView) findViewById(R.id.wonderful_event_details_goods);
        mImageCollect = (ImageView) findViewById(R.id.wonderful_event_details_collect);
        mImageShare = (ImageView) findViewById(R.id.wonderful_event_details_share);
        mImageBg = (ImageView) findViewById(R.id.wonderful_event_details_imgs);
        mTextCollect = (TextView) findViewById(R.id.wonderful_event_details_collect_number);
        mTextGoods = (TextView) findViewById(R.id.wonderful_event_details_goods_number);
        mTextButton = (TextView) findViewById(R.id.wonderful_event_details_button);
        mTextTitle = (TextView) findViewById(R.id.wonderful_event_details_title);
        mWebView = (WebView) findViewById(R.id.wonderful_event_details_webview);
    }

    @Override
    void registerUIAction() {
        mImageBakc.setOnClickListener(this);
        mImageCollect.setOnClickListener(this);
        mImageGoods.setOnClickListener(this);
        mImageShare.setOnClickListener(this);
        mTextButton.setOnClickListener(this);
        // Loading starts once the listeners are attached; toggles tapped before it completes start
        // from the default false flags and zero counts.
        getDetailsInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wonderful_event_details_back:
                this.finish();
                break;
            case R.id.wonderful_event_details_collect:
                // Disabling the toggle views keeps a second tap from sending the same action again
                // before the first reply flips the flag.
                setCollectEabled(false);
                setCollect();
                break;
            case R.id.wonderful_event_details_share:
                // Share needs the loaded title and id, turned into strings by appending "".
                if (mEventViewDetails != null) {
                    ShareSDKmodel.showShare(mEventViewDetails.getTitle() + "", WonderfulEventYuGaoDetailsInfoActivity.this
                            , ShareSDKmodel.EVENT_TYPE, mEventViewDetails.getId() + "");
                }
                break;
            case R.id.wonderful_event_details_button:
                // Sign-up needs the loaded details, so it is ignored until they exist.
                if (mEventViewDetails == null) {
                    break;
                }
                // Checked in this order: not logged in shows the login prompt; logged in but not
                // VIP shows the VIP prompt; only both passing opens the join screen.
                if (Jurisdiction.getIsLogin()) {
                    if (Jurisdiction.getIsVip()) {
                        Bundle mBundle = new Bundle();
                        // The whole details object is passed as a Serializable under the key
                        // "info_id", not just the id string.
                        mBundle.putSerializable("info_id", mEventViewDetails);
                        Intent it = new Intent(WonderfulEventYuGaoDetailsInfoActivity.this, EventJoinUpActivity.class);
                        it.putExtras(mBundle);
                        startActivity(it);
                    } else {
                        Jurisdiction.notVip(WonderfulEventYuGaoDetailsInfoActivity.this);
                    }

                } else {
                    Jurisdiction.notLogin(WonderfulEventYuGaoDetailsInfoActivity.this);
                }
                break;
            case R.id.wonderful_event_details_goods:
                // Uses the same locking as favorite; both toggles are disabled while either
                // request runs.
                setCollectEabled(false);
                setGoods();
                break;
        }
    }

    //加载点赞操作
    private void setGoods() {
        WonderfulEventViewAwesomeTask mTask = new WonderfulEventViewAwesomeTask(this);
        mTask.setDialogMessage("正在加载...");
        // "cancel" when already liked, otherwise "enter"; parameters follow as token, event id,
        // action.
        String action = is_Goods ? "cancel" : "enter";
        String params[] = new String[]{MySharePreferenceHelper.getAccessToken(), infoId, action};
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                // Example: 7 likes and not liked, a successful "enter" shows 8 and the filled
                // icon; a failure leaves 7 and the empty icon.
                if (isSuccess) {
                    String message;
                    if (is_Goods) {
                        message = "已取消点赞!";
                        is_Goods = false;
                        goods_number--;
                        mImageGoods.setImageResource(R.drawable.details_goods_canel);
                    } else {
                        message = "点赞成功!";
                        is_Goods = true;
                        goods_number++;
                        mImageGoods.setImageResource(R.drawable.details_goods);
                    }
                    mTextGoods.setText(goods_number + "");
                    StringUtils.showToast(message, WonderfulEventYuGaoDetailsInfoActivity.this);
                }
                // Re-enabled whether or not the request succeeded.
                setCollectEabled(true);
            }
        });
        mTask.execute(params);
    }

    //收藏操作
    private void setCollect() {
        WonderfulEventViewFavorTask mTask = new WonderfulEventViewFavorTask(this);
        mTask.setDialogMessage("正在加载...");
        // Same choice as likes: already favored sends "cancel", else "enter".
        String action = is_Collect ? "cancel" : "enter";
        String params[] = new String[]{MySharePreferenceHelper.getAccessToken(), infoId, action};
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                // Only a success moves the count by one and swaps the icon; a failure changes
                // nothing shown.
                if (isSuccess) {
                    String message;
                    if (is_Collect) {
                        message = "已取消收藏!";
                        is_Collect = false;
                        collect_number--;
                        mImageCollect.setImageResource(R.drawable.details_collect_canel);
                    } else {
                        message = "收藏成功!";
                        is_Collect = true;
                        collect_number++;
                        mImageCollect.setImageResource(R.drawable.details_collect);
                    }
                    mTextCollect.setText(collect_number + "");
                    StringUtils.showToast(message, WonderfulEventYuGaoDetailsInfoActivity.this);
                }
                // Runs on both outcomes so the toggles never stay disabled after a reply.
                setCollectEabled(true);
            }
        });
        mTask.execute(params);
    }

    //加载详情
    private void getDetailsInfo() {
        EventDetailsViewTask mTask = new EventDetailsViewTask(this);
        mTask.setDialogMessage("正在加载...");
        String params[] = new String[]{MySharePreferenceHelper.getAccessToken(), infoId};
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                // A failed load keeps the previous value; with null, initInfo skips everything.
                if (isSuccess) {
                    mEventViewDetails = mGson.fromJson(data, EventViewDetails.class);
                }
                initInfo();
            }
        });
        mTask.execute(params);
    }

    //初始化
    private void initInfo() {
        // Overwrites any local counts with the server values and sets the sign-up button state.
        if (mEventViewDetails != null) {
            if (mEventViewDetails.isIs_favored()) {
                mImageCollect.setImageResource(R.drawable.details_collect);
                is_Collect = true;
            } else {
                is_Collect = false;
                mImageCollect.setImageResource(R.drawable.details_collect_canel);
            }
            collect_number = mEventViewDetails.getFavor_times();
            mTextCollect.setText(collect_number + "");
            if (mEventViewDetails.isIs_awesome()) {
                mImageGoods.setImageResource(R.drawable.details_goods);
                is_Goods = true;
            } else {
                is_Goods = false;
                mImageGoods.setImageResource(R.drawable.details_goods_canel);
            }
            goods_number = mEventViewDetails.getAwesome_times();
            mTextGoods.setText(goods_number + "");
            // Skipped without an image URL, leaving the header as the layout has it.
            if (mEventViewDetails.getImg() != null) {
                UserUtils.glideSetThumbImg(this, "" + mEventViewDetails.getImg(), mImageBg);
            }
            // Content is rendered as an HTML string, utf-8, with no base URL.
            mWebView.loadDataWithBaseURL(null, mEventViewDetails.getContent(), "text/html", "utf-8", null);


            // Strictly less than capacity enables sign-up. Example: capacity 20 with 19 members
            // shows "立即报名" in white; 20 members disables the button and shows the full notice in
            // red.
            if (mEventViewDetails.getCurrent_members() < mEventViewDetails.getCapacity()) {
                mTextButton.setText("立即报名");
                mTextButton.setEnabled(true);
                mTextButton.setTextColor(Color.rgb(255, 255, 255));
            } else {
                mTextButton.setText("人数已满，看看其他活动吧~");
                mTextButton.setEnabled(false);
                mTextButton.setTextColor(Color.rgb(210, 102, 105));
            }

            mTextTitle.setText( mEventViewDetails.getTitle()+"");
        }
    }

    /**
     * Toggles favorite, like and header image together; back, share and sign-up are not affected.
     */
    private void setCollectEabled(boolean nutBool) {
        mImageCollect.setEnabled(nutBool);
        mImageGoods.setEnabled(nutBool);
        mImageBg.setEnabled(nutBool);
    }
}
