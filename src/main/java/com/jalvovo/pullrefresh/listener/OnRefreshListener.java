package com.jalvovo.pullrefresh.listener;

/**
 * <b>描述：</b>下拉刷新监听<br>
 * Called once when the header has been pulled past its height and released. The list stays in
 * the refreshing state until refreshComplete() is called on it.
 */
public interface OnRefreshListener {

	void onRefresh();
}
