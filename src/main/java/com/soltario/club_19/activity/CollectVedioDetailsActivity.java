/*
 * Plays a Youku video for a collected item and lets the user like, favorite or share it.
 * bindUIViews creates a YoukuBasePlayerManager, reads the video id from the intent and initializes
 * the player view. The manager's success callback stores the player and starts playback. The
 * activity forwards its lifecycle, key, configuration and back events to the manager. Like and
 * favorite each send a toggle request with the item id and an action of "enter" or "cancel". They
 * disable all three action buttons until the callback runs, and update the local state and count
 * only on success.
 */
package com.soltario.club_19.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.soltario.club_19.model.MineCollectDetails;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.VedioAwesomeTask;
import com.soltario.club_19.task.VedioFavorTask;
import com.soltario.club_19.utils.ShareSDKmodel;
import com.soltario.club_19.utils.StringUtils;

public class CollectVedioDetailsActivity extends BaseActivity  implements View.OnClickListener{
    /**
     * Created in bindUIViews. Every lifecycle override dereferences it, so bindUIViews must run
     * before those callbacks.
     */
    private  YoukuBasePlayerManager basePlayerManager;
    private  YoukuPlayerView mYoukuPlayerView;
    /**
     * Assigned only in onInitializationSuccess. goPlay uses it, so playback can start only after
     * the player reports initialization.
     */
    private  YoukuPlayer youkuPlayer;
    RelativeLayout mTop;
    ImageView mImageViewBack;

    ImageView mImageGoods;
    ImageView mImageCollect;
    ImageView mImageShare;
    TextView mTextTitle;
    TextView mTextTime;
    TextView mTextCollect;
    /**
     * Local favorite state and count. They start at false and 0 and change only after a successful
     * favorite request. For example, a successful "enter" takes the count from 0 to 1, and a later
     * "cancel" takes it back to 0.
     */
    boolean is_Collect = false;
    int collect_number = 0;

    TextView mTextGoods;
    /**
     * Local like state and count, kept the same way as the favorite pair: they change only on a
     * successful like request.
     */
    boolean is_Goods = false;
    int goods_number = 0;
    /**
     * Item taken from the "aaabbbb" extra. When it is null, like, favorite and share do nothing,
     * and getVId cannot be used.
     */
    MineCollectDetails searchListInfo = null;
    private String vid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_vedio_detaisl);
    }

    @Override
    public void onBackPressed() {
        Logger.d("sgh", "onBackPressed before super");
        super.onBackPressed();
        Logger.d("sgh", "onBackPressed");
        basePlayerManager.onBackPressed();
    }

    /**
     * The top bar is hidden in landscape and shown in portrait. Any other orientation leaves its
     * visibility unchanged.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        basePlayerManager.onConfigurationChanged(newConfig);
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

    /**
     * The player manager handles the key first. The superclass is asked only when the manager says
     * so, and then its result replaces the manager's.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = basePlayerManager.onKeyDown(keyCode, event);
        if (basePlayerManager.shouldCallSuperKeyDown()) {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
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

    /**
     * Reloads the item and video id from the new intent and plays it at once. This relies on
     * youkuPlayer having already been set by the initialization callback.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getIntentData(intent);
        goPlay();
    }

    /**
     * Picks the video id in order of precedence. A non-empty "info_id" string is used first.
     * Otherwise a fixed fallback id is used when there is no item, and an id parsed from the
     * item's video string when there is one. A null intent leaves both fields unchanged.
     */
    private void getIntentData(Intent intent){
        if(intent != null){
            searchListInfo = (MineCollectDetails)intent.getSerializableExtra("aaabbbb");
            String vedio = intent.getStringExtra("info_id");
            if (!TextUtils.isEmpty(vedio)){
                vid = vedio;
            }else {
                if (searchListInfo == null)
                    vid = "XODQwMTY4NDg0";
                else
                    vid = getVId();
            }
        }
    }

    private void goPlay(){
        youkuPlayer.playVideo(vid);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vedio_details_back:
                this.finish();
                break;
            case R.id.hot_vedio_details_goods:
                if (searchListInfo == null) break;
                setCollectEabled(false);
                setGoods();
                break;
            case R.id.hot_vedio_details_collect:
                if (searchListInfo == null) break;
                setCollectEabled(false);
                setCollect();
                break;
            case R.id.hot_vedio_details_share:
                if (searchListInfo != null)
                    ShareSDKmodel.showVedioShares(CollectVedioDetailsActivity.this,searchListInfo.getVideo(),searchListInfo.getTitle());
                break;
            default:
                break;
        }
    }

    @Override
    void bindUIViews() {
        mTop = (RelativeLayout)findViewById(R.id.vedio_details_top);
        mImageViewBack = (ImageView) findViewById(R.id.vedio_details_back);
        mImageGoods = (ImageView) findViewById(R.id.hot_vedio_details_goods);
        mImageCollect = (ImageView) findViewById(R.id.hot_vedio_details_collect);
        mImageShare = (ImageView) findViewById(R.id.hot_vedio_details_share);
        mTextTitle = (TextView) findViewById(R.id.vedio_details_title);
        mTextTime = (TextView) findViewById(R.id.hot_vedio_time);
        mTextCollect = (TextView) findViewById(R.id.hot_vedio_details_collect_number);
        mTextGoods = (TextView) findViewById(R.id.hot_vedio_details_goods_number);
        // The layout hooks are left empty. Only the initialization callback does work: it adds
        // plugins, stores the player and plays vid.
        basePlayerManager = new YoukuBasePlayerManager(this) {
            @Override
            public void setPadHorizontalLayout() {
            }

            @Override
            public void onInitializationSuccess(YoukuPlayer player) {
                addPlugins();
                CollectVedioDetailsActivity.this.youkuPlayer = player;
                CollectVedioDetailsActivity.this.goPlay();
            }

            @Override
            public void onFullscreenListener() {
            }

            @Override
            public void onSmallscreenListener() {
            }
        };

        basePlayerManager.onCreate();
        // Read before the player view is initialized, so vid is already set when the success
        // callback calls goPlay.
        getIntentData(getIntent());
        mYoukuPlayerView = (YoukuPlayerView) findViewById(R.id.full_holder);
        mYoukuPlayerView.setSmallScreenLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mYoukuPlayerView.setFullScreenLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mYoukuPlayerView.initialize(basePlayerManager);
        initInfo();
    }

    // Extracts the Youku video id from a URL of the form "...id_<vid>==..."
    private String getVId(){
        // Example: for the video string "v/id_abc==.html", splitting on "==" gives "v/id_abc", and
        // splitting that on "id_" gives ["v/", "abc"], so "abc" is returned. With no "id_" the
        // second split has one element and "" is returned.
        String sendId = "";
        String _vedio = searchListInfo.getVideo();
        if(!TextUtils.isEmpty(_vedio)){
            String[] tempStr =_vedio.split("==");
            String[] tempStr2 = null;
            if(tempStr!=null &&!TextUtils.isEmpty(tempStr[0])){
                tempStr2 = tempStr[0].split("id_");
            }
            if(tempStr2 != null && tempStr2.length > 1 &&!TextUtils.isEmpty(tempStr2[1])){
                sendId = tempStr2[1];
            }
        }
        return sendId;
    }

    private void initInfo() {
        if (searchListInfo != null) {
        }
    }


    @Override
    void registerUIAction() {
        mImageViewBack.setOnClickListener(this);
        mImageCollect.setOnClickListener(this);
        mImageGoods.setOnClickListener(this);
        mImageShare.setOnClickListener(this);
    }


    /**
     * Sends "cancel" when the item is already liked and "enter" otherwise. The parameters are
     * token, item id, action. The callback flips is_Goods, moves the count by one and swaps the
     * icon only when the request succeeds.
     */
    private void setGoods(){
        VedioAwesomeTask mTask = new VedioAwesomeTask(this);
        mTask.setDialogMessage("正在加载...");
        String s = "";
        if (is_Goods){
            s="cancel";
        }else {
            s="enter";
        }
        String[] param = {MySharePreferenceHelper.getAccessToken(),""+searchListInfo.getId(),s};
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {

            @Override
            public void onResult(boolean isSuccess, String data) {
                if(isSuccess) {
                    String _context = "";
                    if(is_Goods) {
                        _context = "已取消点赞!";
                        is_Goods = false;
                        goods_number--;
                        mImageGoods.setImageResource(R.drawable.details_goods_canel);
                    }else {
                        _context = "点赞成功!";
                        is_Goods = true;
                        goods_number++;
                        mImageGoods.setImageResource(R.drawable.details_goods);
                    }
                    mTextGoods.setText(goods_number+"");
                    StringUtils.showToast(_context, CollectVedioDetailsActivity.this);
                }
                // Re-enabled whether or not the request succeeded, so a failure does not leave the
                // buttons locked.
                setCollectEabled(true);

            }
        });
        mTask.execute(param);
    }
    /**
     * Same flow as setGoods, but through VedioFavorTask and the favorite state, count and icon.
     */
    private void setCollect(){
        VedioFavorTask mTask = new VedioFavorTask(this);
        mTask.setDialogMessage("正在加载...");
        String s = "";
        if (is_Collect){
            s = "cancel";
        }else {
            s = "enter";
        }
        String[] param = {MySharePreferenceHelper.getAccessToken(),""+searchListInfo.getId(),s};
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {

            @Override
            public void onResult(boolean isSuccess, String data) {
                if(isSuccess) {
                    String _context = "";
                    if(is_Collect) {
                        _context = "已取消收藏!";
                        is_Collect = false;
                        collect_number--;
                        mImageCollect.setImageResource(R.drawable.details_collect_canel);
                    }else {
                        _context = "收藏成功!";
                        is_Collect = true;
                        collect_number++;
                        mImageCollect.setImageResource(R.drawable.details_collect);
                    }
                    mTextCollect.setText(collect_number+"");
                    StringUtils.showToast(_context, CollectVedioDetailsActivity.this);
                }
                setCollectEabled(true);

            }
        });
        mTask.execute(param);
    }

    /**
     * Toggles the favorite, like and share buttons together. The click handler disables them
     * before a toggle request so that a second tap cannot send a request while one is in progress.
     */
    private void setCollectEabled(boolean enabled) {
        mImageCollect.setEnabled(enabled);
        mImageGoods.setEnabled(enabled);

        mImageShare.setEnabled(enabled);
    }

}
