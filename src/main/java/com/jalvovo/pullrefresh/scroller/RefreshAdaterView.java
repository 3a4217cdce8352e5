package com.jalvovo.pullrefresh.scroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.jalvovo.pullrefresh.R;
import com.jalvovo.pullrefresh.listener.OnLoadListener;
import com.jalvovo.pullrefresh.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * <b>描述：</b>下拉刷新、上拉加载更多的列表容器<br>
 * Children from top to bottom: the header (pull_to_refresh_header), the list the subclass makes in
 * setupContentView, and the footer (pull_to_refresh_footer). The container scrolls itself: at rest
 * its scrollY equals the header height, so only the list shows. Pulling down at the top of the list
 * (isTop) uncovers the header; released once it is fully shown, it stays while
 * OnRefreshListener.onRefresh runs, until refreshComplete(). Reaching the bottom of the list
 * (isBottom) uncovers the footer and calls OnLoadListener.onLoadMore, until loadCompelte().
 */
public abstract class RefreshAdaterView<T extends AbsListView> extends ViewGroup implements
		AbsListView.OnScrollListener {

	private static final int STATUS_IDLE = 0;
	private static final int STATUS_PULL_TO_REFRESH = 1;
	private static final int STATUS_RELEASE_TO_REFRESH = 2;
	private static final int STATUS_REFRESHING = 3;
	private static final int STATUS_LOADING = 4;

	/** Duration of the scroll back after a release or a completed refresh / load, in ms. */
	private static final int SCROLL_DURATION = 300;

	/** 列表，由子类在setupContentView中创建 */
	protected T mContentView;
	/** 刷新头 */
	protected View mHeaderView;
	/** 加载更多尾 */
	protected View mFooterView;

	private ImageView mArrowImageView;
	private ProgressBar mHeaderProgressBar;
	private TextView mTipsTextView;
	private TextView mTimeTextView;
	private ProgressBar mFooterProgressBar;
	private TextView mFooterTextView;

	private Scroller mScroller;
	private int mTouchSlop;
	/** scrollY at rest, which hides the header: the header's measured height. */
	private int mInitScrollY;
	/** Raw y of the last ACTION_DOWN, and of the point where a pull began. */
	private int mDownY;
	/** scrollY when a pull began. */
	private int mPullStartScrollY;
	private int mStatus = STATUS_IDLE;

	private OnRefreshListener mOnRefreshListener;
	private OnLoadListener mLoadListener;

	public RefreshAdaterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mScroller = new Scroller(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		LayoutInflater inflater = LayoutInflater.from(context);
		mHeaderView = inflater.inflate(R.layout.pull_to_refresh_header, this, false);
		mArrowImageView = (ImageView) mHeaderView.findViewById(R.id.pull_to_arrow_image);
		mHeaderProgressBar = (ProgressBar) mHeaderView.findViewById(R.id.pull_to_refresh_progress);
		mTipsTextView = (TextView) mHeaderView.findViewById(R.id.pull_to_refresh_text);
		mTimeTextView = (TextView) mHeaderView.findViewById(R.id.pull_to_refresh_updated_at);
		addView(mHeaderView);

		setupContentView(context);
		addView(mContentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		mFooterView = inflater.inflate(R.layout.pull_to_refresh_footer, this, false);
		mFooterProgressBar = (ProgressBar) mFooterView.findViewById(R.id.pull_to_loading_progress);
		mFooterTextView = (TextView) mFooterView.findViewById(R.id.pull_to_loading_text);
		addView(mFooterView);
	}

	/**
	 * 描述：创建列表并赋给mContentView（构造函数中调用）
	 */
	protected abstract void setupContentView(Context context);

	/**
	 * 描述：列表是否在顶部，此时可下拉刷新
	 */
	protected abstract boolean isTop();

	/**
	 * 描述：列表是否在底部，此时加载更多
	 */
	protected abstract boolean isBottom();

	public void setAdapter(ListAdapter adapter) {
		mContentView.setAdapter(adapter);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mOnRefreshListener = listener;
	}

	public void setOnLoadListener(OnLoadListener listener) {
		mLoadListener = listener;
	}

	/**
	 * 描述：刷新结束，收起刷新头。Does nothing unless a refresh is running, so it may be called after
	 * any first-page load.
	 */
	public void refreshComplete() {
		if (mStatus != STATUS_REFRESHING) {
			return;
		}
		mStatus = STATUS_IDLE;
		mHeaderProgressBar.setVisibility(View.GONE);
		mArrowImageView.setRotation(0f);
		mArrowImageView.setVisibility(View.VISIBLE);
		mTipsTextView.setText(R.string.pull_to_refresh_pull_label);
		mTimeTextView.setText(getContext().getString(R.string.pull_to_refresh_update_time_label)
				+ new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date()));
		smoothScrollTo(mInitScrollY);
	}

	/**
	 * 描述：加载更多结束，收起加载尾。Does nothing unless a load is running.
	 */
	public void loadCompelte() {
		if (mStatus != STATUS_LOADING) {
			return;
		}
		mStatus = STATUS_IDLE;
		mFooterProgressBar.setVisibility(View.GONE);
		mFooterTextView.setText(R.string.load_mode_label);
		smoothScrollTo(mInitScrollY);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滑动停止在底部时加载更多
		if (scrollState == SCROLL_STATE_IDLE && isBottom()) {
			loadMore();
		}
	}

	private void loadMore() {
		if (mLoadListener == null || mStatus != STATUS_IDLE) {
			return;
		}
		mStatus = STATUS_LOADING;
		mFooterProgressBar.setVisibility(View.VISIBLE);
		mFooterTextView.setText(R.string.pull_to_refresh_load_label);
		smoothScrollTo(mInitScrollY + mFooterView.getMeasuredHeight());
		mLoadListener.onLoadMore();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int wrapSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		mHeaderView.measure(childWidthSpec, wrapSpec);
		mFooterView.measure(childWidthSpec, wrapSpec);
		// The list gets the container's own height, so at rest it fills the visible area.
		mContentView.measure(childWidthSpec, heightMeasureSpec);
		setMeasuredDimension(width, resolveSize(mContentView.getMeasuredHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int top = mHeaderView.getMeasuredHeight();
		mHeaderView.layout(0, 0, width, top);
		int contentHeight = getMeasuredHeight();
		mContentView.layout(0, top, width, top + contentHeight);
		top += contentHeight;
		mFooterView.layout(0, top, width, top + mFooterView.getMeasuredHeight());

		mInitScrollY = mHeaderView.getMeasuredHeight();
		// At rest the header is scrolled out of sight; a pull, refresh or load in progress keeps
		// its position.
		if (mStatus == STATUS_IDLE && mScroller.isFinished()) {
			scrollTo(0, mInitScrollY);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				mDownY = (int) ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (mStatus != STATUS_IDLE) {
					break;
				}
				int y = (int) ev.getRawY();
				int dy = y - mDownY;
				if (dy > mTouchSlop && mOnRefreshListener != null && isTop()) {
					// 开始下拉：之后的事件由onTouchEvent处理
					mScroller.forceFinished(true);
					mDownY = y;
					mPullStartScrollY = getScrollY();
					mStatus = STATUS_PULL_TO_REFRESH;
					return true;
				}
				if (dy < -mTouchSlop && isBottom()) {
					// 在底部继续上拉：加载更多，列表照常处理手势
					loadMore();
				}
				break;
			default:
				break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				mDownY = (int) event.getRawY();
				return true;
			case MotionEvent.ACTION_MOVE:
				if (mStatus == STATUS_IDLE && (int) event.getRawY() - mDownY > mTouchSlop
						&& mOnRefreshListener != null && isTop()) {
					// Reached when the list itself did not take the gesture (e.g. it is empty).
					mScroller.forceFinished(true);
					mDownY = (int) event.getRawY();
					mPullStartScrollY = getScrollY();
					mStatus = STATUS_PULL_TO_REFRESH;
				}
				if (mStatus == STATUS_PULL_TO_REFRESH || mStatus == STATUS_RELEASE_TO_REFRESH) {
					pull((int) event.getRawY() - mDownY);
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				release();
				return true;
			default:
				return true;
		}
	}

	/**
	 * Moves the header by half the finger's travel, between hidden (mInitScrollY) and pulled to
	 * twice its height, and switches the tip once the header is fully shown.
	 */
	private void pull(int distance) {
		int target = mPullStartScrollY - distance / 2;
		if (target > mInitScrollY) {
			target = mInitScrollY;
		}
		if (target < -mInitScrollY) {
			target = -mInitScrollY;
		}
		scrollTo(0, target);
		if (target <= 0) {
			if (mStatus != STATUS_RELEASE_TO_REFRESH) {
				mStatus = STATUS_RELEASE_TO_REFRESH;
				mArrowImageView.setRotation(180f);
				mTipsTextView.setText(R.string.pull_to_refresh_release_label);
			}
		} else if (mStatus != STATUS_PULL_TO_REFRESH) {
			mStatus = STATUS_PULL_TO_REFRESH;
			mArrowImageView.setRotation(0f);
			mTipsTextView.setText(R.string.pull_to_refresh_pull_label);
		}
	}

	private void release() {
		if (mStatus == STATUS_RELEASE_TO_REFRESH) {
			mStatus = STATUS_REFRESHING;
			mArrowImageView.setVisibility(View.GONE);
			mHeaderProgressBar.setVisibility(View.VISIBLE);
			mTipsTextView.setText(R.string.pull_to_refresh_refreshing_label);
			smoothScrollTo(0);
			mOnRefreshListener.onRefresh();
		} else if (mStatus == STATUS_PULL_TO_REFRESH) {
			// 未拉满，收回刷新头
			mStatus = STATUS_IDLE;
			smoothScrollTo(mInitScrollY);
		}
	}

	private void smoothScrollTo(int y) {
		mScroller.forceFinished(true);
		mScroller.startScroll(0, getScrollY(), 0, y - getScrollY(), SCROLL_DURATION);
		removeCallbacks(mScrollStep);
		postOnAnimation(mScrollStep);
	}

	/**
	 * One frame of the scroll started by smoothScrollTo; posts itself again until the scroll ends.
	 */
	private final Runnable mScrollStep = new Runnable() {
		@Override
		public void run() {
			if (mScroller.computeScrollOffset()) {
				scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
				postOnAnimation(this);
			}
		}
	};
}
