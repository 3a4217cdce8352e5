/*
 * Shows the signed-in user's events in a pull-to-refresh list with paged loading. A refresh
 * fetches page 1 through EventMyInfoTask with the access token and page number. It then replaces
 * mEventAllInfo, builds a new adapter and recomputes allPage. Load-more advances currentPage,
 * fetches that page and appends its items to the same list the adapter shows. Both paths share
 * mEventAllInfo, currentPage and allPage, and registerUIAction uses the views found in
 * bindUIViews, so it must run after it.
 */
package com.soltario.club_19.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.jalvovo.pullrefresh.listener.OnLoadListener;
import com.jalvovo.pullrefresh.listener.OnRefreshListener;
import com.jalvovo.pullrefresh.scroller.impl.RefreshListView;
import com.soltario.club_19.R;
import com.soltario.club_19.adapter.EventAllAdapter;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.EventAll;
import com.soltario.club_19.model.EventListDetails;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.EventMyInfoTask;

public class User_MineHuoDongActivity extends BaseActivity {

	RefreshListView mTop_credit_list;
	ImageView mImageBakc;

	Gson mGson = new Gson();

	EventAll mEventAllInfo = null;
	EventAllAdapter mTopAdapter = null;

	/**
	 * Total page count from the last successful non-empty refresh; it is 0 until then, so any
	 * load-more before that finds currentPage past it and just ends loading.
	 */
	int allPage = 0;
	int currentPage = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mine_join_huodong);

	}

	/*** 绑定UI */
	@Override
	void bindUIViews() {

		mTop_credit_list = (RefreshListView) findViewById(R.id.top_active_list);
		mImageBakc = (ImageView) findViewById(R.id.mine_join_huodong_back);

	}

	/*** 绑定UI事件 */
	@Override
	void registerUIAction() {

		initClicklinster();

		mImageBakc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		getNewsInfo(1);

	}

	/**
	 * The parameter shadows the field currentPage, so this call never changes the paging state;
	 * the page is only sent as the second request parameter.
	 */
	private void getNewsInfo(int currentPage) {

		EventMyInfoTask topTask = new EventMyInfoTask(this);
		topTask.setDialogMessage("正在加载...");
		topTask.setShowProgressDialog(true);
		String[] params = { MySharePreferenceHelper.getAccessToken(),
				currentPage + "" };
		topTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {

			@Override
			public void onResult(boolean isSuccess, String result) {

				if (isSuccess) {
					mEventAllInfo = mGson.fromJson(result, EventAll.class);
				}
				if (mTop_credit_list != null) {

					mTop_credit_list.refreshComplete();

				}

				// Runs only on success, so a failed refresh leaves the current list and page as
				// they are.
				if (isSuccess) {
					initListInfo();
				}

			}
		});
		topTask.execute(params);

	}

	private void initListInfo() {

		// An empty list is handed to the current adapter, if any; page counts stay as they were.
		if (mEventAllInfo != null && mEventAllInfo.getList() != null
				&& mEventAllInfo.getList().size() > 0) {
			// A fresh adapter replaces any earlier one, dropping pages appended by load-more, and
			// getPageInfo resets paging to page 1.
			mTopAdapter = new EventAllAdapter(this, mEventAllInfo.getList(), 1);
			mTop_credit_list.setAdapter(mTopAdapter);
			getPageInfo();
		} else if (mTopAdapter != null && mEventAllInfo != null
				&& mEventAllInfo.getList() != null) {
			mTopAdapter.setData(mEventAllInfo.getList());
		}
	}

	// 20 items per page
	private void getPageInfo() {

		int _tempTotal = mEventAllInfo.getTotal();

		// Ceiling division: a total of 45 gives 45 / 20 = 2 with remainder 5, so 3 pages; totals
		// of 20 or less, including 0, give 1 page.
		if (_tempTotal > 20) {

			int _tempInt1 = _tempTotal / 20;
			int _tempInt2 = _tempTotal % 20;

			if (_tempInt2 > 0) {
				_tempInt1 = _tempInt1 + 1;
			}

			allPage = _tempInt1;

		} else {
			allPage = 1;
		}

		currentPage = 1;

	}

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

				// The counter moves before the check and is not moved back here when it passes
				// allPage; only a successful non-empty refresh resets it through getPageInfo.
				currentPage++;

				if (currentPage <= allPage) {
					getMoreInfo(currentPage);
				} else {
					mTop_credit_list.loadCompelte();
				}
			}
		});

		mTop_credit_list.setMyItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long arg3) {

				// The item is read from mEventAllInfo's list, which initMoreInfo extends in place,
				// so items from appended pages resolve to their ids too.
				String infoId = ""
						+ ((EventListDetails) mEventAllInfo.getList().get(position)).getId();

				Intent it = new Intent(User_MineHuoDongActivity.this,
						JingCaiDetailsActivity.class);
				it.putExtra("info_id", infoId);
				it.putExtra("info_type", "yugao");

				startActivity(it);

			}
		});

	}

	private void getMoreInfo(int currentPage) {

		EventMyInfoTask topTask = new EventMyInfoTask(this);
		topTask.setDialogMessage("正在加载...");
		topTask.setShowProgressDialog(true);
		String[] params = { MySharePreferenceHelper.getAccessToken(),
				currentPage + "" };
		topTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {

			@Override
			public void onResult(boolean isSuccess, String result) {

				if (isSuccess) {
					EventAll mEventAllInfoMore = mGson.fromJson(result,
							EventAll.class);
					initMoreInfo(mEventAllInfoMore);
				} else {
					// Rolls the counter back so the next load-more asks for the same page again;
					// for example, a failed page 2 leaves currentPage at 1.
					User_MineHuoDongActivity.this.currentPage--;
				}
				if (mTop_credit_list != null && mTopAdapter != null) {

					mTop_credit_list.loadCompelte();

				}

			}
		});
		topTask.execute(params);

	}

	private void initMoreInfo(EventAll _tempEventAllInfo) {

		// An empty or missing later page appends nothing, though currentPage has already advanced
		// past it.
		if (mEventAllInfo != null && mEventAllInfo.getList() != null
				&& mEventAllInfo.getList().size() > 0
				&& _tempEventAllInfo != null
				&& _tempEventAllInfo.getList() != null
				&& _tempEventAllInfo.getList().size() > 0) {

			mEventAllInfo.getList().addAll(_tempEventAllInfo.getList());
			mTopAdapter.setData(mEventAllInfo.getList());
		}

	}

}
