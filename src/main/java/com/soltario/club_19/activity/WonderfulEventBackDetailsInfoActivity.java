/*
 * Shows the details of a finished event. It reads the event id from the launching Intent, fetches
 * the details with the stored access token, and then fills in the title, header image, HTML body
 * and the favorite and like counters. Tapping favorite or like sends an "enter" or "cancel"
 * request, chosen from the current local flag. Only a successful reply flips that flag, moves the
 * counter by one and swaps the icon. The flags and counts are seeded from the fetched details and
 * after that change only locally; they are never read back from the server.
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
import com.soltario.club_19.model.EventViewDetails;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.EventDetailsViewTask;
import com.soltario.club_19.task.WonderfulEventViewAwesomeTask;
import com.soltario.club_19.task.WonderfulEventViewFavorTask;
import com.soltario.club_19.utils.ShareSDKmodel;
import com.soltario.club_19.utils.StringUtils;
import com.soltario.club_19.utils.UserUtils;

//视图返图的详情
public class WonderfulEventBackDetailsInfoActivity extends  BaseActivity implements View.OnClickListener {
    /**
     * These views are assigned in bindUIViews and stay null until then, so registerUIAction and
     * every callback below depend on that method having run first.
     */
    ImageView mImageBakc, mImageGoods, mImageCollect, mImageShare, mImageBg;
    TextView mTextCollect, mTextGoods, mTextTitle;
    WebView mWebView;

    /**
     * Stays null until a details request succeeds; share and initInfo check it, so neither does
     * anything before then.
     */
    EventViewDetails mEventViewDetails = null;
    Gson mGson = new Gson();
    /**
     * Local copies of the user's favorite and like state and counts. The flags decide whether the
     * next toggle sends "enter" or "cancel".
     */
    boolean is_Collect = false;
    int collect_number = 0;
    boolean is_Goods = false;
    int goods_number = 0;
    private String infoId;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wonderful_event_back_details);
    }

    @Override
    void bindUIViews() {
        // Event id sent as the second parameter of every request on this screen; a missing extra
        // leaves it null and it is still sent.
        infoId = getIntent().getStringExtra("info_id");
        mImageBakc = (ImageView) findViewById(R.id.wonderful_event_details_back);
        mImageGoods = (ImageView) findViewById(R.id.wonderful_event_details_goods);
        mImageCollect = (ImageView) findViewById(R.id.wonderful_event_details_collect);
        mImageShare = (ImageView) findViewById(R.id.wonderful_event_details_share);
        mImageBg = (ImageView) findViewById(R.id.wonderful_event_details_imgs);
        mTextCollect = (TextView) findViewById(R.id.wonderful_event_details_collect_number);
        mTextGoods = (TextView) findViewById(R.id.wonderful_event_details_goods_number);
        mTextTitle = (TextView) findViewById(R.id.wonderful_event_details_title);
        mWebView = (WebView) findViewById(R.id.wonderful_event_details_webview);
    }

    @Override
    void registerUIAction() {
        mImageBakc.setOnClickListener(this);
        mImageCollect.setOnClickListener(this);
        mImageGoods.setOnClickListener(this);
        mImageShare.setOnClickListener(this);
        // The fetch starts here, after the listeners are attached. Before it completes, the
        // toggles act on the default false flags and zero counts.
        getDetailsInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wonderful_event_details_back:
                this.finish();
                break;
            case R.id.wonderful_event_details_collect:
                // Favorite, like and header image are disabled before the request, so a second tap
                // cannot send the same not-yet-flipped action twice. The callback turns them back
                // on.
                setCollectEabled(false);
                setCollect();
                break;
            case R.id.wonderful_event_details_share:
                // Sharing needs the loaded title and id; appending "" turns each value into a
                // String.
                if (mEventViewDetails != null) {
                    ShareSDKmodel.showShare(mEventViewDetails.getTitle() + "", WonderfulEventBackDetailsInfoActivity.this,
                            ShareSDKmodel.EVENT_TYPE, mEventViewDetails.getId() + "");
                }
                break;
            case R.id.wonderful_event_details_goods:
                setCollectEabled(false);
                setGoods();
                break;
        }
    }

    //加载点赞操作
    private void setGoods() {
        WonderfulEventViewAwesomeTask mTask = new WonderfulEventViewAwesomeTask(this);
        mTask.setDialogMessage("正在加载...");
        // Already liked sends "cancel", otherwise "enter".
        String action = is_Goods ? "cancel" : "enter";
        // Parameter order is access token, event id, action.
        String params[] = new String[]{MySharePreferenceHelper.getAccessToken(), infoId, action};
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                // Example: liked with 5 likes, a successful "cancel" sets is_Goods to false, shows
                // 4 and the empty icon. A failed one leaves 5 and the liked icon untouched.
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
                    StringUtils.showToast(message, WonderfulEventBackDetailsInfoActivity.this);
                }
                // Runs on failure too, so a failed request does not leave the buttons locked.
                setCollectEabled(true);
            }
        });
        mTask.execute(params);
    }

    //收藏操作
    private void setCollect() {
        WonderfulEventViewFavorTask mTask = new WonderfulEventViewFavorTask(this);
        mTask.setDialogMessage("正在加载...");
        // Uses the same rule as likes: "cancel" when already favored, otherwise "enter".
        String action = is_Collect ? "cancel" : "enter";
        String params[] = new String[]{MySharePreferenceHelper.getAccessToken(), infoId, action};
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                // Example: not favored with 2 favorites, a successful "enter" sets is_Collect to
                // true, shows 3 and the filled icon.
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
                    StringUtils.showToast(message, WonderfulEventBackDetailsInfoActivity.this);
                }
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
                // On failure the field keeps its earlier value, null on the first load, and
                // initInfo then leaves the screen as it is.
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
        // Resets flags, icons and counters from the server values is_favored, favor_times,
        // is_awesome and awesome_times, replacing any local counts.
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
            // Without an image URL the header keeps whatever the layout shows.
            if (mEventViewDetails.getImg() != null) {
                UserUtils.glideSetThumbImg(this, "" + mEventViewDetails.getImg(), mImageBg);
            }
            mTextTitle.setText( mEventViewDetails.getTitle()+"");
            // The body is HTML text rendered with no base URL, so relative links in it have
            // nothing to resolve against.
            mWebView.loadDataWithBaseURL(null, mEventViewDetails.getContent(), "text/html", "utf-8", null);
        }
    }


    /**
     * Enables or disables favorite, like and header image together; back and share are not
     * affected.
     */
    private void setCollectEabled(boolean nutBool) {
        mImageCollect.setEnabled(nutBool);
        mImageGoods.setEnabled(nutBool);
        mImageBg.setEnabled(nutBool);
    }
}
