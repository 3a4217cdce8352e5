/*
 * Shows the current user's own published items in a pull-to-refresh list. The list loads once when
 * the view is ready and the page is visible, and again on each pull-down. getNewsInfo sends the
 * access token and "create" through NewsMyInfoTask. Its callback parses the JSON into
 * mEventAllInfo, rebuilds the adapter from that list and ends the refresh. Load-more fetches
 * nothing. A row tap reads the item id from the same mEventAllInfo list and opens the details
 * screen with it.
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
import com.soltario.club_19.adapter.NewsIReleaseAdapter;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.NewsMyAll;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.NewsMyInfoTask;

/**
 * 我的资讯我发布的
 * 
 *
 */
public class MineZiXunIReleaseFragment extends BaseLazyFragment {
	public boolean isPrepared;
	Gson mGson = new Gson();
	NewsMyAll mEventAllInfo = null;
	public static MineZiXunIReleaseFragment mineZiXunIReleaseFragment;
	RefreshListView mTop_credit_list;
	NewsIReleaseAdapter mTopAdapter = null;

	/**
	 * Creates the fragment on first call and keeps it in a static field, so every later call
	 * returns that same instance until that instance is destroyed.
	 */
	public static MineZiXunIReleaseFragment getInstance() {
		if (mineZiXunIReleaseFragment == null) {
			mineZiXunIReleaseFragment = new MineZiXunIReleaseFragment();
		}
		return mineZiXunIReleaseFragment;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only the cached instance clears the static field, so destroying another instance does
		// not drop the one getInstance hands out.
		if (mineZiXunIReleaseFragment == this) {
			mineZiXunIReleaseFragment = null;
		}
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
		// The flag is set before lazyload so the first load can run right away if the page is
		// already visible.
		isPrepared = true;
		lazyload();
	}

	@Override
	protected void lazyload() {
		if (isPrepared && isVisible) {
			getNewsInfo();
			System.out.println("HallInfo  添加数据");
			// Clearing the flag limits the automatic load to once per view creation; later reloads
			// come only from pull-to-refresh.
			isPrepared = false;
		}
	}

	public void getNewsInfo() {
		NewsMyInfoTask topTask = new NewsMyInfoTask(getActivity());
		topTask.setDialogMessage("正在加载...");
		topTask.setShowProgressDialog(true);

		String[] params = { MySharePreferenceHelper.getAccessToken(), "create" };
		topTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {

			@Override
			public void onResult(boolean isSuccess, String data) {
				if (isSuccess) {
					// mEventAllInfo is replaced only on success, so after a failed request
					// initListInfo rebuilds from the previous response.
					mEventAllInfo = mGson.fromJson(data, NewsMyAll.class);
				}
				initListInfo();
				// The refresh indicator is closed on both success and failure.
				mTop_credit_list.refreshComplete();
			}
		});
		topTask.execute(params);
	}

	/*
	 * 设置listview
	 */
	private void initListInfo() {
		// A missing list leaves the current adapter in place; an empty one clears the rows.
		if (null != mEventAllInfo && null != mEventAllInfo.getList()) {

			mTopAdapter = new NewsIReleaseAdapter(getActivity(),
					mEventAllInfo.getList());
			mTop_credit_list.setAdapter(mTopAdapter);
		}
	}

	/*
	 * 事件的点击
	 */
	private void initClicklinster() {
		mTop_credit_list.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				getNewsInfo();

			}
		});

		mTop_credit_list.setOnLoadListener(new OnLoadListener() {

			@Override
			public void onLoadMore() {
				// With no paging here, load-more only closes the footer after 1500 ms.
				mTop_credit_list.postDelayed(new Runnable() {

					@Override
					public void run() {
						mTop_credit_list.loadCompelte();
					}
				}, 1500);

			}
		});
		mTop_credit_list
				.setMyItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The position indexes mEventAllInfo's list, which is the list the current
						// adapter was built from.
						String infoId = mEventAllInfo.getList().get(position)
								.getId() + "";
						Intent it = new Intent(getActivity(),
								BusinessCenterPeopleDetailsInfoActivity.class);
						it.putExtra("info_id", infoId);
						getActivity().startActivity(it);

					}

				});
	}
}
