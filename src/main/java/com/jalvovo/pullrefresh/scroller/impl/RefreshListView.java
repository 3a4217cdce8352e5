/*
 * Wraps a ListView as the content of a pull-to-refresh container and answers the container's two
 * edge checks. It counts as at the top when the first row is showing and the container's own
 * scroll is no more than the header height. It counts as at the bottom when the most recent scroll
 * callback, which this class gets by listening to its own list, saw the last row on screen.
 */
package com.jalvovo.pullrefresh.scroller.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalvovo.pullrefresh.scroller.RefreshAdaterView;

/**
 * <b>描述：</b>ListView：滑动监听底层<br>
 */
public class RefreshListView extends RefreshAdaterView<ListView> implements
		AbsListView.OnScrollListener {

	public RefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public RefreshListView(Context context) {
		this(context, null);
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}

	@Override
	protected void setupContentView(Context context) {
		// Registering this object as the scroll listener is what keeps the flag read by isBottom
		// current; without it the flag would stay false.
		mContentView = new ListView(context);
		// 设置滑动监听
		mContentView.setOnScrollListener(this);
	}

	/**
	 * 描述：设置item点击监听
	 *
	 * @param listener
	 */
	public void setMyItemClickListener(AdapterView.OnItemClickListener listener) {
		mContentView.setOnItemClickListener(listener);
	}

	@Override
	protected boolean isTop() {
		// Both tests must hold; e.g. with a 120-pixel header, a scrollY of 100 with row 0 visible
		// counts as top, while 130 does not.
		return mContentView.getFirstVisiblePosition() == 0
				&& getScrollY() <= mHeaderView.getMeasuredHeight();
	}

	/**
	 * Cached bottom state, written only by onScroll, so it reads false until the first scroll
	 * callback arrives.
	 */
	boolean flag = false;

	@Override
	protected boolean isBottom() {
		return flag;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 最后一个可见项是列表末项时视为滚到底部
		 if (mContentView != null && mContentView.getAdapter() != null) {
			 // E.g. with 20 items the list is at the bottom only when the last visible position is
			 // 19.
			 if (mContentView.getLastVisiblePosition() == totalItemCount - 1) {
			 flag = true;
			 } else {
			 flag = false;
			 }
		 } else {
		 flag = false;
		 }
	}

}
