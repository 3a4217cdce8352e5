package com.jalvovo.pullrefresh.listener;

/**
 * <b>描述：</b>上拉加载更多监听<br>
 * Called once when the list reaches its bottom. The footer stays shown until loadCompelte() is
 * called on the list.
 */
public interface OnLoadListener {

	void onLoadMore();
}
