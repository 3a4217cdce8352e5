/*
 * Shows a pull-to-refresh list of videos and plays a chosen one inline, inside its own row, with
 * one shared embedded player view. onCreateView sets up the player manager and its view, binds the
 * widgets and calls lazyload, which fetches page 1 once the fragment is both prepared and visible.
 * A refresh replaces mEventAllInfo and builds a new adapter, while load-more merges the next page
 * into the same list by id. The adapter moves the single player view into the clicked row's
 * container and records that row in playingView and reAll, so the next click or a screen rotation
 * can move it again. Lifecycle callbacks are passed on to the player manager.
 */
package com.soltario.club_19.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jalvovo.pullrefresh.listener.OnLoadListener;
import com.jalvovo.pullrefresh.listener.OnRefreshListener;
import com.jalvovo.pullrefresh.scroller.impl.RefreshListView;
import com.youku.player.ApiManager;
import com.youku.player.VideoQuality;
import com.youku.player.base.YoukuBasePlayerManager;
import com.youku.player.base.YoukuPlayer;
import com.youku.player.base.YoukuPlayerView;
import com.soltario.club_19.MainApplication;
import com.soltario.club_19.R;
import com.soltario.club_19.activity.Home_JingCaiHuoDongActivity;
import com.soltario.club_19.activity.LoginPopupWindow;
import com.soltario.club_19.activity.SearchActivity;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.jurisdiction.Jurisdiction;
import com.soltario.club_19.model.CollectionVideoBean;
import com.soltario.club_19.model.VedioAll;
import com.soltario.club_19.model.VedioListDetails;
import com.soltario.club_19.model.VedioYouKuDetails;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.MineFavorTask;
import com.soltario.club_19.task.VedioAwesomeTask;
import com.soltario.club_19.task.VedioFavorTask;
import com.soltario.club_19.task.VedioTask;
import com.soltario.club_19.utils.ShareUtils;
import com.soltario.club_19.utils.StringUtils;
import com.soltario.club_19.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class JingCaiHuoDongHotVedioFragment extends BaseLazyFragment implements View.OnClickListener {

    /**
     * Root view returned by onCreateView; every findViewById in bindUIViews goes through it.
     */
    View inflate;
    RefreshListView mTop_credit_list;
    /**
     * Set true once the views are bound; lazyload clears it after its first fetch, so the same
     * view does not fetch page 1 again.
     */
    public boolean isPrepared;
    /**
     * Shared instance handed out by getInstance and cleared in onDestroy, but only while it still
     * points to the instance being destroyed.
     */
    static public JingCaiHuoDongHotVedioFragment jingCaiHuoDongHotVedioFragment;
    ImageView mBackImageView;
    YoukuPlayerView mYoukuPlayerView;
    ImageView mSearchImageView;
    LinearLayout mainContentLl;
    LinearLayout playingViewAll;
    //加载优酷
    private YoukuBasePlayerManager basePlayerManager;
    /**
     * Stays null until the manager reports onInitializationSuccess, which is why refresh, getView
     * and the row click test it before use.
     */
    public YoukuPlayer youkuPlayer;
    /**
     * Id of the video most recently asked to play; it is written only by the row click handler.
     */
    public String vid = null;
    public String[] vids = {"XMTU3NTkzMDk2MA", "XMTQwMDExNzQ1Ng"};

    /**
     * Creates the instance on first call and then returns the same object until onDestroy clears
     * the static field.
     */
    public static JingCaiHuoDongHotVedioFragment getInstance() {
        if (jingCaiHuoDongHotVedioFragment == null) {
            jingCaiHuoDongHotVedioFragment = new JingCaiHuoDongHotVedioFragment();
        }
        return jingCaiHuoDongHotVedioFragment;
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root layout_ attributes are not applied; the
        // annotation above only silences the lint warning about this.
        inflate = inflater.inflate(R.layout.fragment_hot_video, null);
        bindUIViews();
        return inflate;
    }

    /**
     * The order matters: the player manager must exist before its view is built, the widgets must
     * be found before listeners go on them, and isPrepared must be true before lazyload can fetch.
     */
    void bindUIViews() {
        // Only creates the player view here; it is not attached to any container until a row is
        // clicked.
        initVedioPlayer();
        mainContentLl = (LinearLayout) inflate.findViewById(R.id.main_content);
        mTop_credit_list = (RefreshListView) inflate.findViewById(R.id.hot_vedio_listview);
        mBackImageView = (ImageView) inflate.findViewById(R.id.hot_vedio_back);
        mSearchImageView = (ImageView) inflate.findViewById(R.id.hot_vedio_search);
        playingViewAll = (LinearLayout) inflate.findViewById(R.id.hot_vedio_allpview);
        registerUIAction();
        isPrepared = true;
        lazyload();
    }

    void registerUIAction() {
        mBackImageView.setOnClickListener(this);
        mSearchImageView.setOnClickListener(this);
        initClicklinster();
    }

    /**
     * A pull-down stops and releases any playing video before reloading page 1; a pull-up asks for
     * the next page while one remains.
     */
    private void initClicklinster() {
        mTop_credit_list.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Each level is checked because the player and its delegate exist only after the
                // asynchronous initialization has finished.
                if (youkuPlayer != null) {
                    if (youkuPlayer.mMediaPlayerDelegate != null) {
                        if (youkuPlayer.mMediaPlayerDelegate.isPlaying()) {
                            youkuPlayer.mMediaPlayerDelegate.stop();
                            youkuPlayer.mMediaPlayerDelegate.release();
                        }
                    }
                }
                // Always page 1; getPageInfo resets currentPage to 1 once a non-empty result
                // arrives.
                getNewsInfo(1);
            }
        });
        mTop_credit_list.setOnLoadListener(new OnLoadListener() {

            @Override
            public void onLoadMore() {
                // The page is advanced before the request, and getMoreInfo moves it back on
                // failure. With allPage 3 and currentPage 3, the pull makes it 4, so 4 > 3 and
                // only the footer closes. currentPage then stays above allPage until a refresh
                // brings data and getPageInfo resets it.
                currentPage++;
                if (currentPage <= allPage) {
                    getMoreInfo(currentPage);
                } else {
                    mTop_credit_list.loadCompelte();
                }
            }
        });
    }


    Gson mGson = new Gson();
    /**
     * Holds the whole list on screen. A successful refresh replaces it, load-more appends to its
     * list, and a failed refresh leaves the previous value in place.
     */
    VedioAll mEventAllInfo = null;
    HotVedioAdapter mHotVedioAdapter;
    /**
     * Computed by getPageInfo from the server total, at 20 items per page.
     */
    int allPage = 0;// 总页数
    int currentPage = 1;// 当前页

    /**
     * The parameter hides the field of the same name; it is used only as the page value sent to
     * VedioTask.
     */
    private void getNewsInfo(int currentPage) {
        // When mCurrentVideoStats is 2 the list comes from MineFavorTask, which takes no page
        // number. Its result replaces the current list, as in the other branch.
        if (MainApplication.mCurrentVideoStats == 2) {
            MineFavorTask mTask = new MineFavorTask(getActivity());
            // The access token plus the type string that the favourites request expects.
            String[] params = { MySharePreferenceHelper.getAccessToken(), "video" };
            mTask.setDialogMessage("正在加载...");
            mTask.setShowProgressDialog(true);
            mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {

                @Override
                public void onResult(boolean isSuccess, String data) {
                    if (isSuccess) {
                        mEventAllInfo = favoredVideos(data);
                    }
                    if (mTop_credit_list != null) {
                        mTop_credit_list.refreshComplete();
                    }
                    // Runs on failure too, so the previous mEventAllInfo, if it has items, is
                    // shown again in a new adapter.
                    initListInfo();
                }
            });
            mTask.execute(params);
        } else {
            VedioTask topTask = new VedioTask(getActivity());
            topTask.setDialogMessage("正在加载...");
            topTask.setShowProgressDialog(true);
            // Access token, an empty second value, and the page number sent as text.
            String[] params = { MySharePreferenceHelper.getAccessToken(), "", currentPage + "" };
            topTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {

                @Override
                public void onResult(boolean isSuccess, String data) {
                    if (isSuccess) {
                        // Gson throws JsonSyntaxException if the body is not valid JSON for
                        // VedioAll, and then the lines after this one do not run.
                        mEventAllInfo = mGson.fromJson(data, VedioAll.class);
                    }
                    // The refresh header is closed whether or not an adapter exists yet.
                    if (mTop_credit_list != null) {
                        mTop_credit_list.refreshComplete();
                    }
                    initListInfo();
                }
            });
            topTask.execute(params);
        }
    }

    /**
     * Builds a new adapter for each refresh, but only when there are items. On an empty or missing
     * list the old adapter stays, and allPage and currentPage are left as they were.
     */
    private void initListInfo() {
        if (mEventAllInfo != null && mEventAllInfo.getList() != null && mEventAllInfo.getList().size() > 0) {
            mHotVedioAdapter = new HotVedioAdapter(getActivity(), mEventAllInfo.getList());
            mTop_credit_list.setAdapter(mHotVedioAdapter);
            // Page counts are recomputed only after the list has been shown.
            getPageInfo();
        }
    }

    /**
     * allPage is the total divided by 20, rounded up, and never less than 1. Total 45 gives 45/20
     * = 2, remainder 5, so 3 pages; total 40 gives 2 pages; totals of 0 to 20 give 1 page.
     * currentPage is reset to 1 at the end.
     */
    private void getPageInfo() {
        int _tempTotal = mEventAllInfo.getTotal();
        int _tempInt1 = 0;
        int _tempInt2 = 0;
        if (_tempTotal > 20) {
            _tempInt1 = _tempTotal / 20;
            _tempInt2 = _tempTotal % 20;
            if (_tempInt2 > 0) {
                _tempInt1++;
            }
            allPage = _tempInt1;
        } else {
            allPage = 1;
        }
        currentPage = 1;
    }

    /**
     * The favourites branch sends the same request as getNewsInfo, with no page number.
     * initMoreInfo then drops any item whose id is already in the list.
     */
    private void getMoreInfo(int currentPage) {

        if (MainApplication.mCurrentVideoStats == 2) {
            MineFavorTask mTask = new MineFavorTask(getActivity());
            String[] params = { MySharePreferenceHelper.getAccessToken(), "video" };
            mTask.setDialogMessage("正在加载...");
            mTask.setShowProgressDialog(true);
            mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {

                @Override
                public void onResult(boolean isSuccess, String data) {
                    if (isSuccess) {
                        // The converted result goes into a separate object, so the list already
                        // shown is changed only through the merge.
                        VedioAll _tempEventAllInfo = favoredVideos(data);
                        initMoreInfo(_tempEventAllInfo);
                    } else {
                        // Undoes the increment made in onLoadMore, so the next pull asks for the
                        // same page again.
                        JingCaiHuoDongHotVedioFragment.this.currentPage--;
                    }
                    // The loading footer is closed only once an adapter has been set.
                    if (mTop_credit_list != null && mHotVedioAdapter != null) {
                        mTop_credit_list.loadCompelte();
                    }
                }
            });
            mTask.execute(params);
        } else {

            VedioTask topTask = new VedioTask(getActivity());
            topTask.setDialogMessage("正在加载...");
            topTask.setShowProgressDialog(true);
            String[] params = { MySharePreferenceHelper.getAccessToken(), "", currentPage + "" };
            topTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {

                @Override
                public void onResult(boolean isSuccess, String data) {
                    if (isSuccess) {
                        VedioAll _tempEventAllInfo = mGson.fromJson(data, VedioAll.class);
                        initMoreInfo(_tempEventAllInfo);
                    } else {
                        JingCaiHuoDongHotVedioFragment.this.currentPage--;
                    }
                    if (mTop_credit_list != null && mHotVedioAdapter != null) {
                        mTop_credit_list.loadCompelte();
                    }
                }
            });
            topTask.execute(params);
        }
    }

    /**
     * favor?type=video answers favourites ({list:[{favor_id, data}]}, as in my collections); their
     * videos make the list.
     */
    private VedioAll favoredVideos(String data) {
        // The total is set to the number of favourites, so getPageInfo turns 25 favourites into 2
        // pages and 20 or fewer into 1 page.
        VedioAll all = new VedioAll();
        List<VedioListDetails> videos = new ArrayList<>();
        // Each favourite entry becomes one row through its data object, in the order the response
        // gives them.
        for (CollectionVideoBean.ListBean favor : mGson.fromJson(data, CollectionVideoBean.class).getList()) {
            videos.add(favor.getData());
        }
        all.setList(videos);
        all.setTotal(videos.size());
        return all;
    }

    /**
     * Merges only into a list that already has items, and only when the new page has items. Each
     * incoming id is checked against every id already present. With ids 1,2,3 shown and 3,4
     * received, only 4 is added, at the end.
     */
    private void initMoreInfo(VedioAll _tempEventAllInfo) {
        if (mEventAllInfo != null && mEventAllInfo.getList() != null && mEventAllInfo.getList().size() > 0) {
            if (_tempEventAllInfo != null && _tempEventAllInfo.getList() != null
                && _tempEventAllInfo.getList().size() > 0) {
                for (int i = 0; i < _tempEventAllInfo.getList().size(); i++) {
                    boolean isAdd = true;
                    // Ids are plain ints, so == compares their values.
                    int terid = _tempEventAllInfo.getList().get(i).getId();
                    for (int j = 0; j < mEventAllInfo.getList().size(); j++) {
                        if (terid == mEventAllInfo.getList().get(j).getId()) {
                            isAdd = false;
                            break;
                        }
                    }
                    if (isAdd) {
                        mEventAllInfo.getList().add(_tempEventAllInfo.getList().get(i));
                    }
                }
                // The adapter already holds this same list object from its constructor, so this
                // call mainly tells the list view to redraw.
                mHotVedioAdapter.setData(mEventAllInfo.getList());
            }
        }

    }

    /**
     * Fetches only when the views are bound and the inherited isVisible flag is set. Clearing
     * isPrepared afterwards limits this to one first load for each created view.
     */
    @Override
    protected void lazyload() {
        // fragment已经显示
        if (isPrepared && isVisible) {
            getNewsInfo(1);
            // Writes a debug line to standard output.
            System.out.println("HallInfo  添加数据");
            isPrepared = false;
        }
    }

    @Override
    public void onClick(View v) {
        // Back closes the host activity; search opens SearchActivity on top of it.
        switch (v.getId()) {
        case R.id.hot_vedio_back:
            getActivity().finish();
            break;
        case R.id.hot_vedio_search:
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            startActivity(intent);
            break;
        default:
            break;
        }
    }

    /**
     * Builds a new player view, applies its layout params and then binds it to basePlayerManager,
     * which must already exist.
     */
    private void initYouKuView() {
        mYoukuPlayerView = null;
        mYoukuPlayerView = new YoukuPlayerView(getActivity());
        addViewParams();
        mYoukuPlayerView.initialize(basePlayerManager);
    }

    /**
     * The small-screen and full-screen params both fill the parent, so the container that holds
     * the view sets its size.
     */
    private void addViewParams() {
        if (mYoukuPlayerView != null) {
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
            mYoukuPlayerView.setSmallScreenLayoutParams(mLayoutParams);
            mYoukuPlayerView.setFullScreenLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        }

    }

    /**
     * Creates the manager with the hooks it needs and calls its onCreate before the player view is
     * bound to it.
     */
    private void initVedioPlayer() {
        basePlayerManager = new YoukuBasePlayerManager(getActivity()) {

            // Pad layout and screen-mode callbacks do nothing here; rotation is handled in
            // onConfigurationChanged instead.
            @Override
            public void setPadHorizontalLayout() {

            }

            @Override
            public void onInitializationSuccess(YoukuPlayer player) {
                // Plugins are added first, and only then is the ready player stored for the other
                // methods to use.
                addPlugins();
                youkuPlayer = player;
            }

            @Override
            public void onSmallscreenListener() {

            }

            @Override
            public void onFullscreenListener() {

            }

        };
        basePlayerManager.onCreate();
        initYouKuView();
    }

    /**
     * After passing the change to the manager, this moves the player view between the row
     * container (playingView) and the full-screen container (playingViewAll). The host activity's
     * state flag is set true in portrait, and set false only when the player really moves to full
     * screen.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        basePlayerManager.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {// 竖屏 全部
                                                                          // 重新加载
            Home_JingCaiHuoDongActivity.setState(true);
            // The move runs 500 ms later on the current thread's looper rather than inside this
            // callback.
            new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LinearLayout.LayoutParams mp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                            // In portrait the full-screen container shrinks back to its content
                            // height once it is emptied.
                            playingViewAll.setLayoutParams(mp);
                            if (playingViewAll.getChildCount() > 0) {
                                playingViewAll.removeAllViews();// 清空全屏父視頻
                            }
                            // The player goes back only when the row container exists and is
                            // empty, which is the state left after a move to full screen.
                            if (playingView != null && playingView.getChildCount() <= 0) {
                                mYoukuPlayerView.setPlayerBlack();
                                // Asks for standard quality on each move; change shows a short
                                // message if that fails.
                                change(VideoQuality.STANDARD);
                                playingView.addView(mYoukuPlayerView);// 回复 小屏坐标
                                mYoukuPlayerView.setPlayerBlackGone();
                            }
                        }
                    }, 500);
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏 只加载一个
            new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LinearLayout.LayoutParams mp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
                            playingViewAll.setLayoutParams(mp);
                            // The view is moved only when a row holds it; otherwise nothing is
                            // playing inline and the state flag stays true.
                            if (playingView != null && playingView.getChildCount() > 0) {
                                Home_JingCaiHuoDongActivity.setState(false);
                                playingView.removeAllViews();// 清空小屏幕父视图
                                change(VideoQuality.STANDARD);
                                playingViewAll.addView(mYoukuPlayerView);// 全屏父视图只有一个
                            } else {
                                Home_JingCaiHuoDongActivity.setState(true);
                            }
                        }
                    }, 500);

        }
    }

    /**
     * A result of 0 from changeVideoQuality shows the not-supported message; any exception is
     * shown as its message text.
     */
    private void change(VideoQuality quality) {
        try {
            int result = ApiManager.getInstance().changeVideoQuality(quality, basePlayerManager);
            if (result == 0) {
                Toast.makeText(getActivity(), "不支持此清晰度", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Releases the player manager and clears the shared instance so getInstance builds a new one
     * next time.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        basePlayerManager.onDestroy();
        if (jingCaiHuoDongHotVedioFragment == this) {
            jingCaiHuoDongHotVedioFragment = null;
        }
    }

    /**
     * This method and the lifecycle overrides below each pass the matching callback on to the
     * player manager, after calling the fragment's own handling.
     */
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

    /**
     * Row container that holds the player view at the moment; the row click sets it and rotation
     * reads it.
     */
    LinearLayout playingView = null;

    /**
     * list is what the rows show, and copyList keeps the list passed to the constructor; both
     * start as the same object. reAll keeps the background view that was taken out of the playing
     * row.
     */
    public class HotVedioAdapter extends BaseAdapter {

        private LayoutInflater inflater = null;
        private Activity activity;
        List<VedioListDetails> list;
        List<VedioListDetails> copyList;

        /**
         * The activity is used for inflating rows and for building the like and favourite tasks.
         */
        public HotVedioAdapter(Activity topActiveFragment, List<VedioListDetails> list2) {
            activity = topActiveFragment;
            list = list2;
            copyList = list2;
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Replaces only the list being shown; copyList keeps the list from the constructor.
         */
        public void setData(List<VedioListDetails> list2) {
            list = list2;
            JingCaiHuoDongHotVedioFragment.HotVedioAdapter.this.notifyDataSetChanged();
        }

        /**
         * Returns 0 for a null or empty list, so the view shows no rows.
         */
        public int getCount() {
            return list != null && list.size() > 0 ? list.size() : 0;
        }

        /**
         * Returns the position itself rather than the row's data; the rows read their data from
         * list instead.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses the holder stored in a recycled row view, then rebinds every field and listener
         * for the current position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.adapter_hot_vedio, null);
                holder.mLinearLayout = (LinearLayout)convertView.findViewById(R.id.hot_vedio_pview);
                holder.time = (TextView) convertView.findViewById(R.id.hot_vedio_time);
                holder.title = (TextView) convertView.findViewById(R.id.hot_vedio_title);
                holder.img = (ImageView) convertView.findViewById(R.id.hot_vedio_image);
                holder.bg = ((RelativeLayout) convertView.findViewById(R.id.hot_vedio_bg));
                holder.createTime = ((TextView) convertView.findViewById(R.id.hot_vedio_create_time));
                holder.goodsNumber = ((TextView) convertView.findViewById(R.id.hot_vedio_details_goods_number));
                holder.collectNumber = ((TextView) convertView.findViewById(R.id.hot_vedio_details_collect_number));
                holder.goods = ((ImageView) convertView.findViewById(R.id.hot_vedio_details_goods));
                holder.collect = ((ImageView) convertView.findViewById(R.id.hot_vedio_details_collect));
                holder.share = ((ImageView) convertView.findViewById(R.id.hot_vedio_details_share));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            VedioListDetails _VedioListDetails = list.get(position);
            VedioYouKuDetails _VedioYouKuDetails = _VedioListDetails.getYouku();

            // create_time is multiplied by 1000 to turn seconds into milliseconds, and the long
            // literal keeps this from overflowing int: 1,500,000,000 × 1000 is far above
            // 2,147,483,647.
            holder.createTime.setText(StringUtils.longToDate(_VedioListDetails.getCreate_time() * 1000L,
                StringUtils.STRING_YYYY_MM_DD_HH_MM));
            // Items without player details show an empty duration, title and thumbnail.
            holder.time.setText(_VedioYouKuDetails != null ? getTime(_VedioYouKuDetails.getDuration()) : "");
            holder.title.setText(_VedioYouKuDetails != null ? _VedioYouKuDetails.getTitle() : "");
            String sUrl = _VedioYouKuDetails != null ? _VedioYouKuDetails.getThumbnail() : "";
            UserUtils.glideSetThumbImg(activity, sUrl, holder.img);
            int goods_number = _VedioListDetails.getAwesome_times();
            if (_VedioListDetails.isIs_awesome()) {//1赞
                holder.goods.setImageResource(R.drawable.icon_zan_select);
            } else {
                holder.goods.setImageResource(R.drawable.icon_zan);
            }
            holder.goodsNumber.setText(goods_number + "");
            // The tags form a chain: each icon carries its count view, and the count view carries
            // the item. goods and collect read this chain when they attach their listeners, so it
            // must be set before the calls below.
            holder.goodsNumber.setTag(_VedioListDetails);
            int collect_number = _VedioListDetails.getFavor_times();
            if (_VedioListDetails.isIs_favored()) {//1收藏
                holder.collect.setImageResource(R.drawable.icon_collection_select);
            } else {
                holder.collect.setImageResource(R.drawable.icon_back_collection);
            }
            holder.collectNumber.setText(collect_number + "");
            holder.collectNumber.setTag(_VedioListDetails);
            holder.goods.setTag(holder.goodsNumber);
            holder.collect.setTag(holder.collectNumber);
            holder.share.setTag(_VedioListDetails);//分享
            // Listeners are attached again on every bind, so a recycled row acts on its current
            // item and not on the one it showed before.
            goods(holder.goods);
            collect(holder.collect);
            share(holder.share);//分享
            // getView reads youkuPlayer, which is only set in onInitializationSuccess, so it is
            // checked for null before use.
            if (youkuPlayer != null && youkuPlayer.mMediaPlayerDelegate != null
                && youkuPlayer.mMediaPlayerDelegate.isPlaying()) {
                // The player view's tag holds the id of the video last set to play.
                String temp = (String) mYoukuPlayerView.getTag();
                if (_VedioYouKuDetails != null && temp.equals(_VedioYouKuDetails.getId())) {
                }
            }
            // The click handler reads the player details back from this tag.
            holder.bg.setTag(_VedioYouKuDetails);
            if (holder.bg.getTag() != null && ((VedioYouKuDetails) holder.bg.getTag()).isShow()) {
                holder.bg.setVisibility(View.VISIBLE);
            } else {
                holder.bg.setVisibility(View.VISIBLE);
            }
            // First puts the background back into the previous playing row and resets the rows to
            // copyList. After 500 ms it empties the clicked row's container and attaches the
            // shared player view there to play the chosen id.
            holder.bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (playingView != null) {
                        playingView.removeAllViews();
                        if (reAll != null) {
                            playingView.addView(reAll);
                            reAll.setVisibility(View.VISIBLE);
                            setData(copyList);
                        }
                    }
                    new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Clicks made before the player has finished initializing do
                                    // nothing.
                                    if (youkuPlayer == null) {
                                        return;
                                    }
                                    VedioYouKuDetails _VedioYouKuDetails = (VedioYouKuDetails) v.getTag();
                                    if (_VedioYouKuDetails == null) {
                                        Toast.makeText(getActivity(), "该视频播放异常，请稍后重试", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // The clicked background's parent is the row container;
                                        // emptying it also removes the background, which is kept
                                        // in reAll so it can be put back later.
                                        LinearLayout mPView = (LinearLayout) v.getParent();
                                        mPView.removeAllViews();
                                        // A video that is still playing is stopped first; both
                                        // branches then play the new id and attach the player
                                        // view.
                                        if (youkuPlayer.mMediaPlayerDelegate.isPlaying()) {
                                            youkuPlayer.mMediaPlayerDelegate.stop();
                                            vid = _VedioYouKuDetails.getId();
                                            youkuPlayer.playVideo(vid);
                                            mPView.addView(mYoukuPlayerView);// 小屏幕
                                        } else {
                                            vid = _VedioYouKuDetails.getId();
                                            youkuPlayer.playVideo(vid);
                                            mPView.addView(mYoukuPlayerView);
                                        }
                                        mYoukuPlayerView.setTag(_VedioYouKuDetails.getId());// 记录要播放的id
                                        _VedioYouKuDetails.setShow(false);
                                        // Flips the show flag of the matching entry in copyList.
                                        setInfo(_VedioYouKuDetails);
                                        v.setTag(_VedioYouKuDetails);
                                        mPView.setTag(v);
                                        // Recorded so the next row click or rotation can find both
                                        // the background and the container to restore.
                                        reAll = (RelativeLayout) v;
                                        playingView = mPView;
                                        notifyDataSetChanged();
                                    }
                                }
                            }, 500);

                }
            });
            return convertView;
        }

        RelativeLayout reAll = null;

        /**
         * Flips the show flag of the first entry in copyList whose video id matches, then returns.
         * Entries with no player details are skipped, and if nothing matches, nothing changes.
         */
        private void setInfo(VedioYouKuDetails _VedioYouKuDetails) {
            String rId = _VedioYouKuDetails.getId();
            if (copyList != null && copyList.size() > 0) {
                for (int i = 0; i < copyList.size(); i++) {
                    if (copyList.get(i).getYouku() != null && rId.equals(copyList.get(i).getYouku().getId())) {
                        if (copyList.get(i).getYouku().isShow()) {
                            copyList.get(i).getYouku().setShow(false);
                            return;
                        } else {
                            copyList.get(i).getYouku().setShow(true);
                            return;
                        }
                    }
                }
            }
        }

        /**
         * The count view and the item are read from the tag chain when the listener is attached. A
         * guest only gets a LoginPopupWindow built over mainContentLl. A logged-in user sends
         * cancel if the item is already liked and enter if not.
         */
        private void goods(ImageView goods) {
            final TextView _goodsNumber = (TextView) goods.getTag();
            final VedioListDetails _VedioListDetails = (VedioListDetails) _goodsNumber.getTag();
            goods.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View v) {
                    if (!Jurisdiction.getIsLogin()) {
                        LoginPopupWindow mPopwindow = new LoginPopupWindow(getActivity(), mainContentLl);
                    } else {
                        VedioAwesomeTask vTask = new VedioAwesomeTask(activity);
                        String _str = "";
                        if ((_VedioListDetails.isIs_awesome())) {
                            _str = "cancel";
                        } else {
                            _str = "enter";
                        }
                        String[] params = { MySharePreferenceHelper.getAccessToken(), _VedioListDetails.getId() + "", _str };
                        vTask.setShowProgressDialog(true);
                        vTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {

                            @Override
                            public void onResult(boolean isSuccess, String data) {
                                if (isSuccess) {
                                    // On success the count comes from the item, not from the text.
                                    // Example: 7 and not liked becomes 8 and liked; 8 and liked
                                    // becomes 7 and not liked.
                                    int goods_number = _VedioListDetails.getAwesome_times();
                                    String _context = "";
                                    if ((_VedioListDetails.isIs_awesome())) {
                                        goods_number--;
                                        _context = "已取消点赞!";
                                        ((ImageView) v).setImageResource(R.drawable.icon_zan);
                                        _VedioListDetails.setIs_awesome(false);
                                    } else {
                                        goods_number++;
                                        _context = "点赞成功!";
                                        ((ImageView) v).setImageResource(R.drawable.icon_zan_select);
                                        _VedioListDetails.setIs_awesome(true);
                                    }
                                    _goodsNumber.setText(goods_number + "");
                                    _VedioListDetails.setAwesome_times(goods_number);
                                    // The tags are set again so the chain still holds for the next
                                    // click on this icon.
                                    _goodsNumber.setTag(_VedioListDetails);
                                    v.setTag(_goodsNumber);
                                    StringUtils.showToast(_context, activity);
                                }
                            }
                        });
                        vTask.execute(params);
                    }
                }
            });
        }

        /**
         * Works like goods but for favourites: it sends cancel or enter based on isIs_favored,
         * then on success changes the favourite count by one and swaps the icon.
         */
        private void collect(ImageView goods) {
            final TextView _goodsNumber = (TextView) goods.getTag();
            final VedioListDetails _VedioListDetails = (VedioListDetails) _goodsNumber.getTag();
            goods.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View v) {
                    if (!Jurisdiction.getIsLogin()) {
                        LoginPopupWindow mPopwindow = new LoginPopupWindow(getActivity(), mainContentLl);
                    } else {
                        VedioFavorTask vTask = new VedioFavorTask(activity);
                        String _str = "";
                        if ((_VedioListDetails.isIs_favored())) {
                            _str = "cancel";
                        } else {
                            _str = "enter";
                        }
                        String[] params = { MySharePreferenceHelper.getAccessToken(), _VedioListDetails.getId() + "", _str };
                        vTask.setShowProgressDialog(true);
                        vTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {

                            @Override
                            public void onResult(boolean isSuccess, String data) {
                                if (isSuccess) {
                                    int goods_number = _VedioListDetails.getFavor_times();
                                    String _context = "";
                                    if ((_VedioListDetails.isIs_favored())) {
                                        goods_number--;
                                        _context = "已取消收藏!";
                                        ((ImageView) v).setImageResource(R.drawable.icon_back_collection);
                                        _VedioListDetails.setIs_favored(false);
                                    } else {
                                        goods_number++;
                                        _context = "收藏成功!";
                                        ((ImageView) v).setImageResource(R.drawable.icon_collection_select);
                                        _VedioListDetails.setIs_favored(true);
                                    }
                                    _goodsNumber.setText(goods_number + "");
                                    _VedioListDetails.setFavor_times(goods_number);
                                    _goodsNumber.setTag(_VedioListDetails);
                                    v.setTag(_goodsNumber);
                                    StringUtils.showToast(_context, activity);
                                }
                            }
                        });
                        vTask.execute(params);
                    }
                }
            });
        }

        /**
         * The item is read from the tag at bind time; its video value, turned into text, and its
         * title are passed to ShareUtils.shareVideo.
         */
        private void share(ImageView share) {
            final VedioListDetails _VedioListDetails = (VedioListDetails) share.getTag();
            share.setOnClickListener(new View.OnClickListener() {//分享
                public void onClick(final View v) {
                    ShareUtils.shareVideo(activity, _VedioListDetails.getVideo() + "", _VedioListDetails.getTitle());
                }
            });
        }

        /**
         * Caches the views of one row so getView looks them up only when a new row view is
         * inflated.
         */
        class ViewHolder {
            RelativeLayout bg;
            ImageView img;
            TextView title;
            TextView time;
            LinearLayout mLinearLayout;
            TextView createTime, goodsNumber, collectNumber;
            ImageView goods, collect;
            ImageView share;
        }

        /**
         * Reads the duration as seconds, drops the fraction and formats it as mm:ss, padding both
         * parts to two digits. Minutes have no upper limit. "125.7" gives 125, which is 02:05, and
         * "3725" gives 62:05. An empty or null value gives "". Text that is not a number makes
         * Double.parseDouble throw NumberFormatException.
         */
        private String getTime(String duration) {
            String reTimeStr = "";
            if (!TextUtils.isEmpty(duration)) {
                double bb = Double.parseDouble(duration);
                int ss = (int) bb;
                int fz = ss / 60;
                int mz = ss % 60;
                String mzStr = "";
                if (mz < 10) {
                    mzStr = "0" + mz;
                } else {
                    mzStr = mz + "";
                }
                String fzStr = "";
                if (fz < 10) {
                    fzStr = "0" + fz;
                } else {
                    fzStr = fz + "";
                }
                reTimeStr = fzStr + ":" + mzStr;
            }
            return reTimeStr;
        }

    }
}
