/*
 * Shows a scrolling list of fixed video ids and plays the tapped one inside that row, using one
 * shared player view. initVedioPlayer builds the player manager, calls its onCreate, then creates
 * and initializes the player view; the manager's success callback stores the player, and row taps
 * do nothing until it has run. The single player view moves between containers: the last tapped
 * row (playingView) in portrait, and the full-size playingViewAll container in landscape,
 * re-parented 500 ms after each orientation change. Lifecycle, key, back, search and low-memory
 * events are passed on to the manager.
 */
package com.soltario.club_19.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.jalvovo.pullrefresh.scroller.impl.RefreshListView;
import android.widget.Toast;

import com.baseproject.utils.Logger;
import com.youku.player.ApiManager;
import com.youku.player.VideoQuality;
import com.youku.player.base.YoukuBasePlayerManager;
import com.youku.player.base.YoukuPlayer;
import com.youku.player.base.YoukuPlayerView;
import com.soltario.club_19.R;

public class Home_HotVedioActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Ids handed to the adapter; a row's position indexes this array to pick the id passed to
	 * playVideo, so the list shows exactly two rows.
	 */
	String[] vids = new String[] { "XMTU3NTkzMDk2MA", "XMTQwMDExNzQ1Ng" };
	private String vid;
	/**
	 * Row container that currently holds the player view; null until the first tap, and the target
	 * the player returns to when the screen turns back to portrait.
	 */
	LinearLayout playingView = null;
	RefreshListView mListView;
	HotVedioAdapter mHotVedioAdapter;
	ImageView mBackImageView, mSearchImageView;
	LinearLayout playingViewAll;
	private YoukuPlayer youkuPlayer;
	private YoukuBasePlayerManager basePlayerManager;
	YoukuPlayerView mYoukuPlayerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_hot_video);
	}

	@Override
	void bindUIViews() {
		initVedioPlayer();
		mListView = (RefreshListView) findViewById(R.id.hot_vedio_listview);
		mBackImageView = (ImageView) findViewById(R.id.hot_vedio_back);
		mSearchImageView = (ImageView) findViewById(R.id.hot_vedio_search);
		playingViewAll = (LinearLayout) findViewById(R.id.hot_vedio_allpview);
		// The adapter keeps this same array, so its row count follows vids.length.
		mHotVedioAdapter = new HotVedioAdapter(this, vids);
		mListView.setAdapter(mHotVedioAdapter);

	}

	@Override
	void registerUIAction() {
		mBackImageView.setOnClickListener(this);
		mSearchImageView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hot_vedio_back:
			finish();
			break;

		case R.id.hot_vedio_search:
			startActivity(new Intent(this, SearchActivity.class));
			break;
		}
	}

	/**
	 * A new player view is created on each call; layout params are set on it before initialize
	 * hands it the manager.
	 */
	private void initYouKuView() {

		/**
		 * 创建YoukuPlayerView
		 */
		mYoukuPlayerView = null;
		mYoukuPlayerView = new YoukuPlayerView(this);
		/**
		 * 设置播放器的视图的布局参数 MATCH_PARENT MATCH_PARENT
		 */
		addViewParams();

		/**
		 * 初始化YoukuPlayerView
		 */
		mYoukuPlayerView.initialize(basePlayerManager);

	}

	/**
	 * Small and full screen layouts both fill the parent, so the player takes the size of
	 * whichever container it is added to.
	 */
	private void addViewParams() {
		if (mYoukuPlayerView != null) {
			/**
			 * 优酷播放器的小屏布局 MATCH_PARENT MATCH_PARENT
			 */
			mYoukuPlayerView.setSmallScreenLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

			/**
			 * 优酷播放器的大屏布局 MATCH_PARENT MATCH_PARENT
			 */
			mYoukuPlayerView.setFullScreenLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		}
	}

	/**
	 * The manager is an anonymous subclass; its onCreate is called before initYouKuView passes it
	 * to the view's initialize.
	 */
	private void initVedioPlayer() {
		// 创建YoukuBasePlayerManager
		basePlayerManager = new YoukuBasePlayerManager(this) {

			// Until this runs youkuPlayer stays null and the row click handler returns early.
			@Override
			public void onInitializationSuccess(YoukuPlayer player) {
				// 添加插件
				addPlugins();
				// 保存player，方便对播放器进行调用
				Home_HotVedioActivity.this.youkuPlayer = player;
			}

			// These screen-mode hooks are left empty; moving the player on rotation is done in
			// onConfigurationChanged.
			@Override
			public void setPadHorizontalLayout() {
			}

			@Override
			public void onSmallscreenListener() {
			}

			@Override
			public void onFullscreenListener() {
			}
		};

		basePlayerManager.onCreate();

		// 初始化优酷播放器控件
		initYouKuView();
	}

	@Override
	public void onBackPressed() {
		Logger.d("sgh", "onBackPressed before super");
		super.onBackPressed();
		Logger.d("sgh", "onBackPressed");
		basePlayerManager.onBackPressed();
	}

	/**
	 * The manager is told first, then the view is moved after a 500 ms delay on the main thread.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		basePlayerManager.onConfigurationChanged(newConfig);
		// Portrait: the full container shrinks to wrap content and is emptied, and the player goes
		// back to the last tapped row only if that row is empty, with the black cover shown during
		// the swap.
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					LinearLayout.LayoutParams mp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					playingViewAll.setLayoutParams(mp);
					if (playingViewAll.getChildCount() > 0) {
						playingViewAll.removeAllViews();
					}
					if (playingView != null) {
						if (playingView.getChildCount() <= 0) {
							mYoukuPlayerView.setPlayerBlack();
							change(VideoQuality.STANDARD);
							playingView.addView(mYoukuPlayerView);
							mYoukuPlayerView.setPlayerBlackGone();
						}
					}

				}
			}, 500);

		}
		// Landscape: the full container fills the parent, the row is emptied, and the player is
		// added to the full container.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					LinearLayout.LayoutParams mp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT);
					playingViewAll.setLayoutParams(mp);
					if (playingView != null && playingView.getChildCount() > 0) {
						playingView.removeAllViews();
					}
					// Standard quality is requested on each move between containers.
					change(VideoQuality.STANDARD);
					playingViewAll.addView(mYoukuPlayerView);

				}
			}, 500);
		}
	}

	/**
	 * A return of 0 from changeVideoQuality shows a toast that the quality is not supported; any
	 * exception is caught and its message toasted instead of propagating.
	 */
	private void change(VideoQuality vq) {
		try {
			int ret = ApiManager.getInstance().changeVideoQuality(vq,
					basePlayerManager);
			if (ret == 0) {
				Toast.makeText(Home_HotVedioActivity.this, "不支持此清晰度",
						2000).show();
			}
		} catch (Exception e) {
			Toast.makeText(Home_HotVedioActivity.this, e.getMessage(),
					2000).show();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		basePlayerManager.onDestroy();
	}

	/**
	 * The manager sees the key first; its result is replaced by the superclass result only when
	 * shouldCallSuperKeyDown returns true.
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
	 * Rows are empty containers that the player view is dropped into; getItem and getItemId both
	 * return the position itself.
	 */
	public class HotVedioAdapter extends BaseAdapter {
		class ViewHolder {
			LinearLayout mLinearLayout;
		}

		private Activity activity;
		// 字段值
		String[] list;
		private LayoutInflater inflater = null;

		public HotVedioAdapter(Activity activity, String[] array) {
			this.activity = activity;
			this.list = array;
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// A null or empty array yields zero rows.
			return list != null && list.length > 0 ? list.length : 0;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Inflated rows are reused through the ViewHolder tag, but the click listener is set again
		 * on each call so its captured position matches the row's current position.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.adapter_hot_vedio,
						null);
				holder.mLinearLayout = (LinearLayout) convertView
						.findViewById(R.id.hot_vedio_pview);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.mLinearLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (youkuPlayer == null) {
						return;
					}
					// 从原布局移除
					if (playingView != null) {
						playingView.removeAllViews();
					}
					// If something is playing it is stopped before the new id plays; both branches
					// then add the player view to the tapped row.
					if (youkuPlayer.mMediaPlayerDelegate.isPlaying()) {
						youkuPlayer.mMediaPlayerDelegate.stop();
						youkuPlayer.playVideo(list[position]);
						((LinearLayout) v).addView(mYoukuPlayerView);
					} else {
						youkuPlayer.playVideo(list[position]);
						((LinearLayout) v).addView(mYoukuPlayerView);
					}
					// Remembered so a later return to portrait can put the player back in this
					// row.
					playingView = (LinearLayout) v;
				}
			});

			return convertView;
		}
	}

}
