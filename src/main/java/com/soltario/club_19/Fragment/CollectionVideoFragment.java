/*
 * Shows the signed-in user's favourited videos in a swipe-menu list and plays a chosen one inline
 * in a single embedded Youku player view. onCreateView builds the player manager and the list,
 * then lazyload fetches the favourites once the fragment is both prepared and visible.
 * Swipe-delete, like and unfavourite callbacks each send a request and reload the whole list on
 * success. Playback moves the one shared mYoukuPlayerView between containers: onItemPlay puts it
 * into the clicked row's parent, and orientation changes move it between that row (playingView)
 * and the full-area container playingViewAll. The lifecycle overrides forward to the player
 * manager, which initView creates during onCreateView.
 */
package com.soltario.club_19.Fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.youku.player.ApiManager;
import com.youku.player.VideoQuality;
import com.youku.player.base.YoukuBasePlayerManager;
import com.youku.player.base.YoukuPlayer;
import com.youku.player.base.YoukuPlayerView;
import com.soltario.club_19.R;
import com.soltario.club_19.activity.UserCollectionActivity;
import com.soltario.club_19.adapter.CollectionVideoAdapter;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.CollectionVideoBean;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.MineDeleteFavorTask;
import com.soltario.club_19.task.MineFavorTask;
import com.soltario.club_19.task.VedioAwesomeTask;
import com.soltario.club_19.utils.ShareUtils;

import java.util.List;

public class CollectionVideoFragment extends BaseLazyFragment implements CollectionVideoAdapter.CollectiStoreCallBack{


    /**
     * The single player view reused for every row; initYouKuView replaces it each time
     * initVedioPlayer runs.
     */
    YoukuPlayerView mYoukuPlayerView;
    View inflate;
    /**
     * Set true by initView and cleared after the first fetch, so lazyload loads the list only once
     * per view creation.
     */
    private boolean isPrepared;
    SwipeMenuRecyclerView swipeMenuRecyclerView;
    private CollectionVideoAdapter mMenuAdapter;
    private Context mContext;
    /**
     * Latest favourites from the server, indexed by adapter position in the menu listener, so it
     * stays null until the first successful fetch.
     */
    private List<CollectionVideoBean.ListBean> mList;
    /**
     * Drives playback and receives every lifecycle call forwarded below; its
     * onInitializationSuccess fills youkuPlayer.
     */
    private YoukuBasePlayerManager basePlayerManager;

    /**
     * Null until the manager reports initialization; onItemPlay ignores clicks while it is null.
     */
    public YoukuPlayer youkuPlayer;
    public String vid = null;
    public String[] vids = {"XMTU3NTkzMDk2MA", "XMTQwMDExNzQ1Ng"};

    /**
     * Row container currently holding the player view, or null before the first play; the
     * orientation handlers move the player out of and back into it.
     */
    LinearLayout playingView = null;
    /**
     * Full-area container that hosts the player in landscape and is emptied again in portrait.
     */
    LinearLayout playingViewAll;


    /*
     *删除收藏
     */
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {

        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            // The menu creator adds only one item, so position 0 is the delete item; the closeable
            // is passed on so the menu closes only after the server confirms.
            switch (menuPosition) {
                case 0://删除收藏
                    deleteTask(closeable, String.valueOf(mList.get(adapterPosition).getFavor_id()));
                    break;
            }
        }
    };

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {

            // 定义一个用于显示该Item的菜单：删除
            // MATCH_PARENT 自适应高度，保持和Item一样高
            int width = getResources().getDimensionPixelSize(R.dimen.delete_width);
            // Each row gets one right-swipe item whose width comes from R.dimen.delete_width and
            // whose height matches the row.
            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                    .setBackgroundColor(Color.rgb(0xbd, 0x29, 0x2d))
                    .setText("删除")
                    .setTextColor(Color.rgb(0xff, 0xff, 0xff))
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem);

        }
    };


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building swipe menu items, which need a Context.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent, so the layout's root layout_ attributes are not resolved
        // against container.
        inflate = inflater.inflate(R.layout.fragment_collection_he_zuo, null);
        //获取个人收藏视频信息
        initView();
        // initView has just set isPrepared, so this fetches immediately only if isVisible is
        // already true.
        lazyload();
        return inflate;
    }

    /**
     * The row view that the player displaced, put back into playingView when another video starts.
     */
    RelativeLayout reAll = null;

    private void initVedioPlayer() {
        // Releases any earlier manager before the field is overwritten with a new one.
        if (basePlayerManager != null) {
            basePlayerManager.onDestroy();
        }
        basePlayerManager = new YoukuBasePlayerManager(getActivity()){

            @Override
            public void setPadHorizontalLayout() {

            }

            @Override
            public void onInitializationSuccess(YoukuPlayer player) {
                // youkuPlayer is stored only here, so onItemPlay can start playback only after
                // this callback has run.
                addPlugins();
                youkuPlayer=player;
            }

            @Override
            public void onSmallscreenListener() {

            }

            @Override
            public void onFullscreenListener() {

            }
        };
        // Must run before initYouKuView, because the new view is initialized with this manager.
        basePlayerManager.onCreate();
        initYouKuView();
    }

    private void initYouKuView() {
        // A fresh view is built each time; the previous one is not reused.
        mYoukuPlayerView = null;
        mYoukuPlayerView = new YoukuPlayerView(getActivity());
        addViewParams();
        mYoukuPlayerView.initialize(basePlayerManager);
    }

    private void addViewParams() {
        if (mYoukuPlayerView != null) {
            // Both small and full-screen params fill the parent, so the container decides the
            // player's size.
            mYoukuPlayerView.setSmallScreenLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
            mYoukuPlayerView.setFullScreenLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The manager is told about the new orientation before any views are moved.
        basePlayerManager.onConfigurationChanged(newConfig);


        // Portrait: after 500 ms playingViewAll shrinks to wrap content and is emptied, and the
        // player returns to its row only if that row is currently empty.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            UserCollectionActivity.setState(true);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LinearLayout.LayoutParams mp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    playingViewAll.setLayoutParams(mp);
                    if (playingViewAll.getChildCount() > 0) {
                        playingViewAll.removeAllViews();
                    }

                    if (playingView != null && playingView.getChildCount() <= 0) {
                        // The player is blacked out while quality is reapplied and it is
                        // reattached, then the black cover is removed.
                        mYoukuPlayerView.setPlayerBlack();
                        change(VideoQuality.STANDARD);
                        playingView.addView(mYoukuPlayerView);

                        mYoukuPlayerView.setPlayerBlackGone();
                    }

                }
            }, 500);
        }

        // Landscape: after 500 ms playingViewAll fills the screen; if a row holds the player, it
        // moves here and the activity state is set false, otherwise the state stays true.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LinearLayout.LayoutParams mp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    playingViewAll.setLayoutParams(mp);
                    if (playingView != null && playingView.getChildCount() > 0) {
                        UserCollectionActivity.setState(false);
                        playingView.removeAllViews();
                        change(VideoQuality.STANDARD);
                        playingViewAll.addView(mYoukuPlayerView);
                    } else {
                        UserCollectionActivity.setState(true);
                    }

                }
            }, 500);

        }

    }

    /**
     * 获取控件及初始化
     */
    private void initView() {
        initVedioPlayer();
        playingViewAll = (LinearLayout) inflate.findViewById(R.id.hot_vedio_allpview);
        // 拿到这个RecyclerView；
        swipeMenuRecyclerView = (SwipeMenuRecyclerView) inflate.findViewById(R.id.swipe_recycler);
        swipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeMenuRecyclerView.setHasFixedSize(true);
        swipeMenuRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // 这里设置菜单创建器。
        swipeMenuRecyclerView.setSwipeMenuCreator(swipeMenuCreator);

        // 设置菜单点击监听器
        swipeMenuRecyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
          /*
          设置适配器
         */
        mMenuAdapter = new CollectionVideoAdapter();
        mMenuAdapter.setCollectiStoreCallBack(this);
        swipeMenuRecyclerView.setAdapter(mMenuAdapter);

        isPrepared = true;

    }


    /**
     * A result of 0 shows a not-supported toast; any exception is shown as a toast with its
     * message instead of propagating.
     */
    private void change(VideoQuality videoQuality) {

        try {
            int result = ApiManager.getInstance().changeVideoQuality(videoQuality, basePlayerManager);
            if (result == 0) {
                Toast.makeText(getActivity(), "不支持此清晰度", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // This and the other lifecycle overrides call super first and then forward to the manager,
        // relying on initView having created it.
        basePlayerManager.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        basePlayerManager.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
        basePlayerManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        basePlayerManager.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        basePlayerManager.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        basePlayerManager.onStop();
    }

    @Override
    protected void lazyload() {

        // Both flags are needed; clearing isPrepared stops later visibility changes from fetching
        // again.
        if (isPrepared && isVisible) {
            getMineChekuInfo();
            isPrepared = false;
        }
    }
    /**
     * 获取个人收藏视频信息
     */
    private void getMineChekuInfo() {
        MineFavorTask mTask = new MineFavorTask(getActivity());
        String[] params = new String[]{MySharePreferenceHelper.getAccessToken(), "video"};
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    Gson gson = new Gson();
                    // Replaces mList wholesale and hands the same list to the adapter, so
                    // positions in the menu listener match the rows shown.
                    mList = gson.fromJson(data, CollectionVideoBean.class).getList();
                    mMenuAdapter.setCollectiStoreData(mList);
                    mMenuAdapter.notifyDataSetChanged();
                }
            }
        });
        mTask.execute(params);

    }

    /**
     * 删除指定位置的收藏
     */

    private void deleteTask(final Closeable closeable, String ids) {

        // ids is the favor_id of the swiped item; on success the list is reloaded from the server
        // rather than edited locally.
        MineDeleteFavorTask mTask = new MineDeleteFavorTask(getActivity());
        String[] params = new String[]{MySharePreferenceHelper.getAccessToken(), ids};
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    // On failure the menu stays open and the list is unchanged.
                    closeable.smoothCloseMenu();// 关闭被点击的菜单。
                    getMineChekuInfo();
                }
            }
        });
        mTask.execute(params);
    }

    @Override
    public void onItemShare(String vId, String vName) {
        // The id and name from the adapter are passed to ShareUtils unchanged.
        ShareUtils.shareVideo(getActivity(), vId, vName);
    }

    @Override
    public void onItemZan(String vid, String status) {
        // Shows a progress dialog and reloads the list on success, so the displayed like state
        // comes from the server.
        VedioAwesomeTask vTask = new VedioAwesomeTask(getActivity());
        String[] params = new String[]{MySharePreferenceHelper.getAccessToken(), vid, status};
        vTask.setShowProgressDialog(true);
        vTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    getMineChekuInfo();
                }
            }
        });
        vTask.execute(params);
    }

    @Override
    public void onItemCollection(String vId) {
        // Sends vId to the same delete task the swipe menu uses, then reloads the list on success.
        MineDeleteFavorTask mTask = new MineDeleteFavorTask(getActivity());
        String[] params = new String[]{MySharePreferenceHelper.getAccessToken(), vId};
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    getMineChekuInfo();
                }
            }
        });
        mTask.execute(params);
    }

    @Override
    public void onItemPlay(final View view, final String vId) {

        // Before switching videos, the previously playing row gets its original view back and made
        // visible.
        if (playingView != null) {
            playingView.removeAllViews();
            if (reAll != null) {
                playingView.addView(reAll);
                reAll.setVisibility(View.VISIBLE);
            }
        }


        // Waits 500 ms before moving the player; nothing happens if the player is not initialized
        // yet.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (youkuPlayer == null) {
                    return;
                }
                // The clicked view's parent is cast to LinearLayout and emptied, so the player
                // view takes over that row's content.
                LinearLayout mPView = (LinearLayout) view.getParent();

                mPView.removeAllViews();

                // Both branches call playVideo and add the view; the only difference is stopping
                // the current video first when one is playing.
                if (youkuPlayer.mMediaPlayerDelegate.isPlaying()) {
                    youkuPlayer.mMediaPlayerDelegate.stop();
                    youkuPlayer.playVideo(vId);
                    mPView.addView(mYoukuPlayerView);
                } else {
                    youkuPlayer.playVideo(vId);
                    mPView.addView(mYoukuPlayerView);
                }
                // Remembered so the next play or rotation can restore this row.
                reAll = (RelativeLayout) view;
                playingView = mPView;
                // Redraws all rows after the player has been moved.
                mMenuAdapter.notifyDataSetChanged();


            }
        }, 500);


    }
}
