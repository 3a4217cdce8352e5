/*
 * Shows a paged list of special merchants with pull-to-refresh, load-more, a search button and
 * item taps that open a details screen. getNewsInfo(1) loads page 1 both at start and on refresh,
 * replaces mEventAllInfo and builds a fresh adapter, and getPageInfo derives allPage from the
 * reported total at 20 items per page. Load-more advances the shared currentPage and getMoreInfo
 * appends that page to the same list the adapter shows. Each request is a SpecialMerchantTask with
 * a progress dialog whose result arrives through a callback.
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
import com.soltario.club_19.adapter.SpecialMerchantAdapter;
import com.soltario.club_19.model.SpecialMerchantAll;
import com.soltario.club_19.model.SpecialMerchantDetails;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.SpecialMerchantTask;

public class User_SpecialMerchantActivity extends BaseActivity {

	RefreshListView mTop_credit_list;
	ImageView mImageBakc;
	ImageView mImageSearch;
	Gson mGson = new Gson();
	SpecialMerchantAll mEventAllInfo = null;
	SpecialMerchantAdapter mTopAdapter = null;
	/**
	 * allPage stays 0 until a first page with items arrives; currentPage is 1-based.
	 */
	int allPage = 0;
	int currentPage = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_special_merchant);
	}

	@Override
	void bindUIViews() {
		mTop_credit_list = (RefreshListView) findViewById(R.id.top_active_list);
		mImageBakc = (ImageView) findViewById(R.id.special_merchant_back);
		mImageSearch = (ImageView) findViewById(R.id.special_merchant_search);
	}

	@Override
	void registerUIAction() {
		initClicklinster();
		mImageBakc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mImageSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(User_SpecialMerchantActivity.this, SearchActivity.class));
			}
		});
		mTop_credit_list
				.setMyItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						if (mEventAllInfo != null
								&& mEventAllInfo.getList() != null
								&& mEventAllInfo.getList().size() > 0) {
							// The click position is used directly as the index into the loaded
							// list, and the merchant id is passed as a string under "info_id".
							String infoId = ((SpecialMerchantDetails) mEventAllInfo.getList()
									.get(position))
									.getId()
									+ "";
							Intent it = new Intent(
									User_SpecialMerchantActivity.this,
									SpecialMerchantDetailsInfoActivity.class);
							it.putExtra("info_id", infoId);
							startActivity(it);
						}
					}
				});

		// The first load starts only after the refresh, load and click listeners are in place.
		getNewsInfo(1);
	}

	private void getNewsInfo(int currentPage) {
		SpecialMerchantTask topTask = new SpecialMerchantTask(this);
		topTask.setDialogMessage("正在加载...");
		topTask.setShowProgressDialog(true);
		// The first parameter is an empty string and the second is the page number as text, for
		// example {"", "3"}.
		String[] params = { "", currentPage + "" };

		topTask.addHttpAsyncTaskResultCallBack( new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
			@Override
			public void onResult(boolean isSuccess, String data) {
				if (isSuccess) {
					// On failure the previous data is kept and the list is left as it is.
					mEventAllInfo = mGson.fromJson(data,
							SpecialMerchantAll.class);
				}

				// Runs on every load, even before an adapter exists.
				if (mTop_credit_list != null)
					mTop_credit_list.refreshComplete();
				if (isSuccess) {
					initListInfo();
				}
			}
		});
		topTask.execute(params);
	}
	private void initListInfo(){
		if (mEventAllInfo != null && mEventAllInfo.getList() != null
				&& mEventAllInfo.getList().size() > 0) {
			// A successful page-1 load with items always replaces the adapter; an empty list keeps
			// the old adapter and the old allPage.
			mTopAdapter = new SpecialMerchantAdapter(this,
					mEventAllInfo.getList());
			mTop_credit_list.setAdapter(mTopAdapter);
			getPageInfo();
		}
	}
	private void getPageInfo() {
		// For example, a total of 45 gives 45 / 20 = 2 with remainder 5, so allPage is 3; a total
		// of 40 gives 2; any total up to 20, including 0, gives 1.
		int _tempTotal = mEventAllInfo.getTotal();
		if (_tempTotal > 20) {
			int _tempInt1 = _tempTotal / 20;
			int _tempInt2 = _tempTotal % 20;
			if (_tempInt2 > 0) {
				_tempInt1 += 1;
			}
			allPage = _tempInt1;
		} else {
			allPage = 1;
		}
		// Reset after every page-1 load so that the next load-more asks for page 2.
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
				// Advanced before the request and stepped back if it fails, so a failed page is
				// asked for again. Past allPage it keeps counting and only ends the load.
				currentPage++;
				// For example, before any items have loaded allPage is 0, so the first load-more
				// moves currentPage to 2 and just ends the load.
				if (currentPage <= allPage) {
					getMoreInfo(currentPage);
				} else {
					mTop_credit_list.loadCompelte();
				}
			}
		});
	}

	private void getMoreInfo(int currentPage) {
		SpecialMerchantTask topTask = new SpecialMerchantTask(this);
		topTask.setDialogMessage("正在加载...");
		topTask.setShowProgressDialog(true);
		String[] params = { "", currentPage + "" };
		topTask.addHttpAsyncTaskResultCallBack( new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
			@Override
			public void onResult(boolean isSuccess, String data) {
				if (isSuccess) {
					SpecialMerchantAll _tempEventAllInfo = mGson.fromJson(data,
							SpecialMerchantAll.class);
					initMoreInfo(_tempEventAllInfo);
				} else {
					User_SpecialMerchantActivity.this.currentPage--;
				}

				// The load indicator is only ended once an adapter exists.
				if (mTop_credit_list != null && mTopAdapter != null)
					mTop_credit_list.loadCompelte();
			}
		});
		topTask.execute(params);
	}

	private void initMoreInfo(SpecialMerchantAll _tempEventAllInfo) {
		// Both the current list and the new page must have items; an empty page adds nothing, but
		// currentPage stays advanced.
		if (mEventAllInfo != null && mEventAllInfo.getList() != null
				&& mEventAllInfo.getList().size() > 0
				&& _tempEventAllInfo != null
				&& _tempEventAllInfo.getList() != null
				&& _tempEventAllInfo.getList().size() > 0) {
			mEventAllInfo.getList().addAll(_tempEventAllInfo.getList());
			// The new items are appended to the list already held, and the same grown list is
			// passed back to the adapter.
			mTopAdapter.setData(mEventAllInfo.getList());
		}
	}

}
