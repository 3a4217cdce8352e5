/*
 * Plays one video in an embedded Youku player and shows its title, time, like and favourite
 * counts, with like, favourite and share buttons. The video comes from a SearchListInfo passed in
 * the intent, or from a fixed fallback id when none is passed. bindUIViews builds the player
 * manager, reads the intent and fills the UI. Playback starts only once the player reports
 * initialization success. Every lifecycle, key and configuration callback is forwarded to the
 * player manager. Like and favourite each send one network task, and the local flags and counters
 * flip only when that task succeeds.
 */
package com.soltario.club_19.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baseproject.utils.Logger;
import com.youku.player.base.YoukuBasePlayerManager;
import com.youku.player.base.YoukuPlayer;
import com.youku.player.base.YoukuPlayerView;
import com.soltario.club_19.R;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.SearchListInfo;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.VedioAwesomeTask;
import com.soltario.club_19.task.VedioFavorTask;
import com.soltario.club_19.utils.ShareSDKmodel;
import com.soltario.club_19.utils.StringUtils;

public class VedioDetailsActivity extends BaseActivity implements View.OnClickListener {
    ImageView mImageViewBack, mImageGoods, mImageCollect, mImageShare;
    TextView mTextTitle, mTextTime, mTextCollect, mTextGoods;
    /**
     * Created in bindUIViews; every forwarded lifecycle callback dereferences it, so bindUIViews
     * must have run before any of them.
     */
    private YoukuBasePlayerManager basePlayerManager;
    private YoukuPlayerView mYoukuPlayerView;
    /**
     * Assigned only in onInitializationSuccess; goPlay dereferences it, so it depends on that
     * callback having run.
     */
    private YoukuPlayer youkuPlayer;
    RelativeLayout mTop;
    /**
     * Either the id cut out of the info's video string by getVId, the fixed fallback when the
     * intent has no info, or "" when that string has no usable id.
     */
    private String vid;
    /**
     * Mirrors whether the video is favourited; set by initInfo and flipped by the favourite
     * callback, and it picks "cancel" or "enter" for the next request.
     */
    boolean is_Collect = false;

    /**
     * Shown favourite count, seeded from the info and moved by one on each successful favourite
     * toggle.
     */
    int collect_number = 0;

    /**
     * Same as is_Collect, for the like button.
     */
    boolean is_Goods = false;

    int goods_number = 0;


    /**
     * Null when the intent carried no "info_id"; the like, favourite and share clicks then do
     * nothing, and initInfo leaves the views untouched.
     */
    SearchListInfo searchListInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view lookups in bindUIViews need this layout to be set first.
        setContentView(R.layout.activity_vedio_detaisl);
    }

    @Override
    public void onBackPressed() {

        Logger.d("sgh", "onBackPressed before super");
        super.onBackPressed();
        Logger.d("sgh", "onBackPressed");
        basePlayerManager.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        basePlayerManager.onConfigurationChanged(newConfig);
        // Only portrait and landscape change the top bar; any other orientation value leaves it as
        // it was.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mTop.setVisibility(View.VISIBLE);
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mTop.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        basePlayerManager.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = basePlayerManager.onKeyDown(keyCode, event);
        // 播放器要求时交给Activity处理按键
        if (basePlayerManager.shouldCallSuperKeyDown()) {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        basePlayerManager.onLowMemory();
    }

    @Override
    protected void onPause() {
        super.onPause();
        basePlayerManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        basePlayerManager.onResume();
    }

    @Override
    public boolean onSearchRequested() {
        return basePlayerManager.onSearchRequested();

    }

    @Override
    protected void onStart() {
        super.onStart();
        basePlayerManager.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        basePlayerManager.onStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // vid and searchListInfo are refreshed here; initInfo then refreshes the title, time, flags
        // and counters when the new intent carries info.
        getIntentData(intent);
        initInfo();
        goPlay();
    }

    private void getIntentData(Intent intent) {
        if (intent != null) {
            // A missing extra gives null here, which selects the fallback id below.
            searchListInfo = (SearchListInfo) intent.getSerializableExtra("info_id");
            if (searchListInfo == null) {
                vid = "XODQwMTY4NDg0";
            } else {
                // getVId reads searchListInfo, so it must be set before this call, as it is just
                // above.
                vid = getVId();
            }

        }
    }

    private void goPlay() {
        youkuPlayer.playVideo(vid);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vedio_details_back:
                finish();
                break;
            case R.id.hot_vedio_details_goods:
                // Controls are disabled before the request and re-enabled in its callback, so a
                // second tap can't start another request while one is running.
                if (searchListInfo == null) break;
                // This also disables the share button until the request finishes.
                setCollectEabled(false);
                setGoods();
                break;
            case R.id.hot_vedio_details_collect:
                if (searchListInfo == null) break;
                setCollectEabled(false);
                setCollect();
                break;
            case R.id.hot_vedio_details_share:
                if (searchListInfo == null) break;
                ShareSDKmodel.showVedioShares(this, searchListInfo.getVideo(), searchListInfo.getTitle());
                break;
        }
    }

    @Override
    void bindUIViews() {
        mTop = (RelativeLayout) findViewById(R.id.vedio_details_top);
        mImageViewBack = (ImageView) findViewById(R.id.vedio_details_back);
        mImageGoods = (ImageView) findViewById(R.id.hot_vedio_details_goods);
        mImageCollect = (ImageView) findViewById(R.id.hot_vedio_details_collect);
        mImageShare = (ImageView) findViewById(R.id.hot_vedio_details_share);
        mTextTitle = (TextView) findViewById(R.id.vedio_details_title);
        mTextTime = (TextView) findViewById(R.id.hot_vedio_time);
        mTextCollect = (TextView) findViewById(R.id.hot_vedio_details_collect_number);
        mTextGoods = (TextView) findViewById(R.id.hot_vedio_details_goods_number);
        // The overrides left empty take no action for pad layout, small-screen or full-screen
        // events.
        basePlayerManager = new YoukuBasePlayerManager(this) {

            @Override
            public void setPadHorizontalLayout() {
            }

            @Override
            public void onInitializationSuccess(YoukuPlayer player) {


                // Playing only after the player is assigned keeps goPlay from using a null
                // youkuPlayer.
                addPlugins();
                youkuPlayer = player;
                goPlay();

            }

            @Override
            public void onSmallscreenListener() {

            }

            @Override
            public void onFullscreenListener() {

            }
        };

        // The manager's onCreate runs before the player view is initialized with it.
        basePlayerManager.onCreate();
        getIntentData(getIntent());
        mYoukuPlayerView = (YoukuPlayerView) findViewById(R.id.full_holder);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width and natural height in small
        // screen, and both dimensions filled in full screen.
        mYoukuPlayerView.setSmallScreenLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        mYoukuPlayerView.setFullScreenLayoutParams(new LinearLayout.LayoutParams(-1, -1));

        mYoukuPlayerView.initialize(basePlayerManager);
        initInfo();
    }

    /**
     * Extracts the id from the info's video string. It takes the text before the first "==", then
     * the part between the first and second "id_". Example: "v_show/id_ABC==.html" gives
     * "v_show/id_ABC", which splits to ["v_show/", "ABC"], so the result is "ABC". It returns ""
     * when the string is empty or has no "id_" before the "==".
     */
    private String getVId() {
        String sendId = "";
        String _vedio = searchListInfo.getVideo();
        if (!TextUtils.isEmpty(_vedio)) {
            String[] tempStr = _vedio.split("==");
            String[] tempStr2 = null;
            if (tempStr != null && tempStr.length > 0 && !TextUtils.isEmpty(tempStr[0])) {
                tempStr2 = tempStr[0].split("id_");
            }
            if (tempStr2 != null && tempStr2.length > 1 && !TextUtils.isEmpty(tempStr2[1])) {
                sendId = tempStr2[1];
            }
        }
        return sendId;
    }


    private void initInfo() {
        if (searchListInfo != null) {

            if (searchListInfo.isIs_favored()) {
                mImageCollect.setImageResource(R.drawable.details_collect);
                is_Collect = true;
            } else {
                is_Collect = false;
                mImageCollect.setImageResource(R.drawable.details_collect_canel);
            }
            // parseInt throws NumberFormatException if the favour count is not a plain decimal
            // integer, or is null.
            collect_number = Integer.parseInt(searchListInfo.getFavor_times());
            mTextCollect.setText(collect_number + "");

            if (searchListInfo.isIs_awesome()) {
                mImageGoods.setImageResource(R.drawable.details_goods);
                is_Goods = true;
            } else {
                is_Goods = false;
                mImageGoods.setImageResource(R.drawable.details_goods_canel);
            }
            goods_number = Integer.parseInt(searchListInfo.getAwesome_times());
            mTextGoods.setText(goods_number + "");
            // create_time is multiplied by 1000 to get milliseconds, so it is read as seconds; for
            // example, 60 becomes 60000 ms.
            mTextTime.setText(StringUtils.longToDate(((long) searchListInfo.getCreate_time()) * 1000L, StringUtils.STRING_YYYY_D_MM_DD_HH_MM));
            // An empty title keeps whatever the title view already shows.
            if (!TextUtils.isEmpty(searchListInfo.getTitle())) {
                mTextTitle.setText(searchListInfo.getTitle());
            }
        }
    }

    @Override
    void registerUIAction() {
        mImageViewBack.setOnClickListener(this);
        mImageCollect.setOnClickListener(this);
        mImageGoods.setOnClickListener(this);
        mImageShare.setOnClickListener(this);

    }

    private void setGoods() {
        VedioAwesomeTask mTask = new VedioAwesomeTask(this);
        mTask.setDialogMessage("正在加载...");
        // The action sent is the opposite of the current state: "cancel" when already liked,
        // "enter" otherwise.
        String s = is_Goods ? "cancel" : "enter";
        // The task gets its parameters in this order: access token, video id as text, action.
        String[] params = {MySharePreferenceHelper.getAccessToken(),searchListInfo.getId()+"",s};
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                // On failure nothing changes locally, so the flag and count keep matching the last
                // confirmed state.
                if (isSuccess) {
                    String _context;
                    if (is_Goods) {
                        _context = "已取消点赞!";
                        is_Goods = false;
                        // The count is adjusted here rather than re-read from the server; for
                        // example, 5 likes with is_Goods true becomes 4 after a successful cancel.
                        goods_number--;
                        mImageGoods.setImageResource(R.drawable.details_goods_canel);
                    } else {
                        _context = "点赞成功!";
                        is_Goods = true;
                        goods_number++;
                        mImageGoods.setImageResource(R.drawable.details_goods);
                    }
                    mTextGoods.setText(goods_number + "");
                    StringUtils.showToast(_context, VedioDetailsActivity.this);
                }
                // Runs on success and on failure, undoing the disable done in onClick.
                setCollectEabled(true);
            }
        });
        mTask.execute(params);
    }

    private void setCollect() {
        VedioFavorTask mTask = new VedioFavorTask(this);
        mTask.setDialogMessage("正在加载...");
        // Same protocol as setGoods, but with the favourite task and the collect flag and count.
        String s = is_Collect ? "cancel" : "enter";
        String[] params = {MySharePreferenceHelper.getAccessToken(),searchListInfo.getId()+"",s};
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    String _context;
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
                    mTextCollect.setText(collect_number + "");
                    StringUtils.showToast(_context, VedioDetailsActivity.this);
                }
                setCollectEabled(true);
            }
        });
        mTask.execute(params);
    }

    /**
     * Toggles all three action buttons together; share is included, although only the like and
     * favourite requests use this.
     */
    private void setCollectEabled(boolean enabled) {
        mImageCollect.setEnabled(enabled);
        mImageGoods.setEnabled(enabled);
        mImageShare.setEnabled(enabled);
    }
}
