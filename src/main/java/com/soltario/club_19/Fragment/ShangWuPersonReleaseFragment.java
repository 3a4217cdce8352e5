/*
 * Shows a paged list of items (20 per page) requested with the flag "no", with pull-to-refresh and
 * load-more. getNewsInfo(1) runs on the first visible load and on each pull-down, and a successful
 * response replaces mNewsAllInfo. initListInfo then rebuilds the adapter, and getPageInfo derives
 * allPage from the total and resets currentPage. onLoadMore advances currentPage, and while it is
 * within allPage, getMoreInfo fetches that page and initMoreInfo appends its rows to
 * mNewsAllInfo's list. Row taps look up ids in that shared list, so it must stay the one the
 * adapter shows.
 */
package com.soltario.club_19.Fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.jalvovo.pullrefresh.listener.OnLoadListener;
import com.jalvovo.pullrefresh.listener.OnRefreshListener;
import com.jalvovo.pullrefresh.scroller.impl.RefreshListView;
import com.soltario.club_19.R;
import com.soltario.club_19.activity.BusinessCenterPeopleDetailsInfoActivity;
import com.soltario.club_19.adapter.DaysNewsZiXunAdapter;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.NewsOldAll;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.NewsInfoTask;

/**
 * 商务个人
 * 
 *
 */
public class ShangWuPersonReleaseFragment extends BaseLazyFragment {
	public boolean isPrepared;
	Gson mGson = new Gson();
	NewsOldAll mNewsAllInfo = null;
	public static ShangWuPersonReleaseFragment shangWuPersonReleaseFragment;
	RefreshListView mTop_credit_list;
	DaysNewsZiXunAdapter mTopAdapter = null;
	/**
	 * allPage stays 0 until a first page with rows arrives, so any earlier load-more just
	 * completes without a request.
	 */
	int allPage = 0;
	/**
	 * Holds the last page requested; getPageInfo resets it to 1 and a failed getMoreInfo steps it
	 * back.
	 */
	int currentPage = 1;

	public static ShangWuPersonReleaseFragment getInstance() {
		if (shangWuPersonReleaseFragment == null) {
			shangWuPersonReleaseFragment = new ShangWuPersonReleaseFragment();
		}
		return shangWuPersonReleaseFragment;
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View inflate = inflater.inflate(R.layout.fragment_days_news, null);
		findView(inflate);
		return inflate;
	}

	private void findView(final View inflate) {
		mTop_credit_list = (RefreshListView) inflate
				.findViewById(R.id.top_active_list);
		initClicklinster();
		isPrepared = true;
		lazyload();
	}

	@Override
	protected void lazyload() {
		// Loads the first page once the views exist and the page is shown, as the sibling lists do.
		if (isPrepared && isVisible) {
			getNewsInfo(1);
			System.out.println("HallInfo  添加数据");
			isPrepared = false;
		}
	}

	/**
	 * The parameter hides the field of the same name; getMoreInfo's callback reaches the field
	 * through the outer instance.
	 */
	private void getNewsInfo(int currentPage) {
		NewsInfoTask topTask = new NewsInfoTask(getActivity());
		topTask.setDialogMessage("正在加载...");
		topTask.setShowProgressDialog(true);

		// The first page sends the token, "no", two empty strings and the page number as a
		// fifth element, as getMoreInfo does.
		String[] params = { MySharePreferenceHelper.getAccessToken(), "no",
				"", "", currentPage + "" };
		topTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {

			@Override
			public void onResult(boolean isSuccess, String data) {
				if (isSuccess) {
					mNewsAllInfo = mGson.fromJson(data, NewsOldAll.class);
				}
				// refreshComplete is called whether or not an adapter exists yet.
				if (null != mTop_credit_list) {
					mTop_credit_list.refreshComplete();
				}
				if (isSuccess) {
					// Only a successful response touches the list, so a failed refresh keeps the
					// rows already shown.
					initListInfo();
				}
			}
		});
		topTask.execute(params);
	}

	/*
	 * 设置listview
	 */
	private void initListInfo() {
		// A non-empty list gets a fresh adapter and a new page count. An empty list with an
		// existing adapter just clears the rows, leaving allPage and currentPage as they were.
		if (null != mNewsAllInfo && null != mNewsAllInfo.getList()
				&& mNewsAllInfo.getList().size() > 0) {

			mTopAdapter = new DaysNewsZiXunAdapter(getActivity(),
					mNewsAllInfo.getList());
			mTop_credit_list.setAdapter(mTopAdapter);
			getPageInfo();
		} else if (null != mTopAdapter && null != mNewsAllInfo
				&& null != mNewsAllInfo.getList()) {
			mTopAdapter.setData(mNewsAllInfo.getList());
		}
	}

	/*
	 * 得到页数
	 */
	private void getPageInfo() {
		// Pages are the total divided by 20, rounded up. For example, a total of 45 gives 45/20 =
		// 2 with remainder 5, so 3 pages; 40 gives 2; any total of 20 or less gives 1.
		int _tempTotal = mNewsAllInfo.getTotal();
		int _tempAllPage = 0;
		if (_tempTotal > 20) {
			int _tempInt1 = _tempTotal / 20;
			int _tempInt2 = _tempTotal % 20;
			if (_tempInt2 > 0) {
				_tempInt1 = _tempInt1 + 1;
			}
			_tempAllPage = _tempInt1;
			allPage = _tempAllPage;
		} else {
			allPage = 1;
		}
		// Resetting after every fresh first page makes the next load-more ask for page 2.
		currentPage = 1;
	}

	/*
	 * 事件的点击
	 */
	private void initClicklinster() {
		mTop_credit_list.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				getNewsInfo(1);
			}
		});

		mTop_credit_list.setOnLoadListener(new OnLoadListener() {

			@Override
			public void onLoadMore() {
				// The counter rises before the check. With allPage 3 and currentPage 3 it becomes
				// 4, so no request is made; each later pull raises it again until a refresh resets
				// it.
				currentPage++;
				if (currentPage <= allPage) {
					getMoreInfo(currentPage);
				} else {
					mTop_credit_list.loadCompelte();
				}
			}
		});
		mTop_credit_list
				.setMyItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						String infoId = mNewsAllInfo.getList().get(position)
								.getId() + "";
						Intent it = new Intent(getActivity(),
								BusinessCenterPeopleDetailsInfoActivity.class);// 个人详情
						it.putExtra("info_id", infoId);
						getActivity().startActivity(it);

					}

				});
	}

	private void getMoreInfo(int currentPage) {
		NewsInfoTask topTask = new NewsInfoTask(getActivity());
		topTask.setDialogMessage("正在加载...");
		topTask.setShowProgressDialog(true);

		String[] params = { MySharePreferenceHelper.getAccessToken(), "no",
				"", "", currentPage + "" };
		topTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {

			@Override
			public void onResult(boolean isSuccess, String data) {
				if (isSuccess) {
					NewsOldAll _tempEventAllInfo = mGson.fromJson(data,
							NewsOldAll.class);
					initMoreInfo(_tempEventAllInfo);
				} else {
					// Undoing the increment makes the next load-more retry the same page.
					ShangWuPersonReleaseFragment.this.currentPage--;
				}
				// The footer is closed only once an adapter exists.
				if (null != mTop_credit_list && null != mTopAdapter) {
					mTop_credit_list.loadCompelte();
				}
			}
		});
		topTask.execute(params);
	}

	private void initMoreInfo(NewsOldAll _tempEventAllInfo) {
		// Rows are appended only onto an existing non-empty list, and only when the new page has
		// rows; an empty page leaves currentPage advanced.
		if (null != mNewsAllInfo && null != mNewsAllInfo.getList()
				&& mNewsAllInfo.getList().size() > 0) {
			if (null != _tempEventAllInfo && null != _tempEventAllInfo.getList()
					&& _tempEventAllInfo.getList().size() > 0) {
				// The rows go into the same list object the adapter was built with, and setData
				// then hands that list back to it.
				mNewsAllInfo.getList().addAll(_tempEventAllInfo.getList());
				mTopAdapter.setData(mNewsAllInfo.getList());
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (shangWuPersonReleaseFragment == this) {
			shangWuPersonReleaseFragment = null;
		}
	}

}
