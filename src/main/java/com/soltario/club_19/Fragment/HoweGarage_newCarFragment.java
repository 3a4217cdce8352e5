/*
 * Shows a pull-to-refresh, paged list of new-car listings fetched by SellInfoTask and filtered by
 * brand, model, color and price. Filters come from two places: a three-column DropDownMenu built
 * from a FilterBean stored in shared preferences, and HoweGargePopWindow selections that come back
 * as GarageSelectedResult events over EventBus. A filter change or a pull-to-refresh requests page
 * 1 and replaces mSellAllInfo and the adapter, while load-more requests the next page and appends
 * it to the same list. The pin* filter strings, currentPage and allPage are shared by all request
 * callbacks, so each request sends whatever filters are current when it is built.
 */
package com.soltario.club_19.Fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jayfang.dropdownmenu.DropDownMenu;
import com.jayfang.dropdownmenu.OnMenuSelectedListener;
import com.jalvovo.pullrefresh.listener.OnLoadListener;
import com.jalvovo.pullrefresh.listener.OnRefreshListener;
import com.jalvovo.pullrefresh.scroller.impl.RefreshListView;
import com.soltario.club_19.MainApplication;
import com.soltario.club_19.R;
import com.soltario.club_19.activity.HoweGargePopWindow;
import com.soltario.club_19.activity.NewCarDetailsActivity;
import com.soltario.club_19.adapter.DaysNewsHaoCheAdapter;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.FilterBean;
import com.soltario.club_19.model.GarageSelectedResult;
import com.soltario.club_19.model.SellAll;
import com.soltario.club_19.model.SellDetails;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.SellInfoTask;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class HoweGarage_newCarFragment extends BaseLazyFragment implements View.OnClickListener {

	/**
	 * Set once the views are bound, and cleared by lazyload after the first load so the initial
	 * fetch happens at most once per view creation.
	 */
	public boolean isPrepared;
	RefreshListView mTop_credit_list = null;
	public static HoweGarage_newCarFragment newCarFragment = null;
	Gson mGson = new Gson();
	SellAll mSellAllInfo = null;
	DaysNewsHaoCheAdapter mTopAdapter = null;
	GarageSelectedResult mGarageSelectedResult = null;
	int allPage = 0;
	/**
	 * One-based page index; getPageInfo resets it to 1 after each full reload.
	 */
	int currentPage = 1;
	View inflate = null;
	RelativeLayout mRelativeLayoutStats;
	RelativeLayout mRelativeLayoutPinpai;
	RelativeLayout mRelativeLayoutChexing;
	RelativeLayout mRelativeLayoutColor;
	RelativeLayout mRelativeLayoutPrice;

	TextView mTextViewPinpai;
	TextView mTextViewChexing;
	TextView mTextViewColor;
	TextView mTextViewPrice;
	DropDownMenu mMenu;

	final String[] strings = {"品牌", "颜色" , "价格"};
	List<String[]> items;
	FilterBean bean;

	/**
	 * Filter values sent with every request; an empty string means no filter for that field.
	 */
	String pinPai = "";
	String pinChexing = "";
	String pinColor = "";
	String pinPrice = "";

	/**
	 * Lazily creates one shared instance kept in the static field; onDestroy clears the field so
	 * the next call builds a fresh fragment.
	 */
	public static HoweGarage_newCarFragment getInstance() {
		if (newCarFragment == null) {
			newCarFragment = new HoweGarage_newCarFragment();
		}
		return newCarFragment;
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The guard stops a second registration when onCreateView runs again on the same fragment
		// instance.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		inflate = inflater.inflate(R.layout.fragment_howe_new_car, null);
		findView(inflate);
		return inflate;
	}

	private void findView(View inflate) {

		mMenu = (DropDownMenu) inflate.findViewById(R.id.menu);


		// Three columns, matching the three titles in strings and the three arrays added to items
		// below.
		mMenu.setmMenuCount(3);
		mMenu.setmShowCount(6);
		mMenu.setShowCheck(true);
		mMenu.setmMenuTitleTextSize(14);
		mMenu.setmMenuTitleTextColor(Color.parseColor("#777777"));
		mMenu.setmMenuListTextSize(14);
		mMenu.setmMenuListTextColor(Color.BLACK);
		mMenu.setmMenuBackColor(Color.parseColor("#ffffff"));
		mMenu.setmMenuPressedBackColor(Color.WHITE);
		mMenu.setmMenuPressedTitleTextColor(Color.parseColor("#bd292d"));
		mMenu.setShowDivider(true);

		mMenu.setDefaultMenuTitle(strings);

		items=new ArrayList<>();

		String  s = MySharePreferenceHelper.getSystemSellFilter();
		Gson gson = new Gson();

		// The brand, color and price lists built from this bean must keep the bean's order,
		// because onSelected maps a row back to the bean by index.
		bean = gson.fromJson(s, FilterBean.class);

	     List<String> mBrandList=new ArrayList<>();
		int i;
		for (i = 0; i < bean.getBrand().size(); i++) {
			mBrandList.add(bean.getBrand().get(i).getName());

		}
		// Row 0 of each column shows the column title, which onSelected treats as clearing that
		// filter.
		mBrandList.add(0, "品牌");
		items.add(mBrandList.toArray(new String[mBrandList.size()]));
		List<String> mColorList=new ArrayList<>();

		for (i = 0; i <bean.getColor().size() ; i++) {
			mColorList.add(bean.getColor().get(i).getName());

		}
		mColorList.add(0, "颜色");
		items.add(mColorList.toArray(new String[mColorList.size()]));

		List<String> mPriceList=new ArrayList<>();

		for (i = 0; i <bean.getPrice().size() ; i++) {
			mPriceList.add(bean.getPrice().get(i).getLabel());
		}

		mPriceList.add(0, "价格");
		items.add(mPriceList.toArray(new String[mPriceList.size()]));
		mMenu.setmMenuItems(items);

		mMenu.setMenuSelectedListener(new OnMenuSelectedListener() {

			@Override
			public void onSelected(View listview, int RowIndex,
								   int ColumnIndex) {
				// Row 0 of each column is the "all" entry, so filter rows are offset by one
				if (ColumnIndex==0){
					if (RowIndex == 0){
						pinPai = "";
					}else{
						// For example, row 3 maps to bean.getBrand().get(2), the third brand.
						pinPai = "" + bean.getBrand().get(RowIndex - 1).getId();
					}
				}else if (ColumnIndex == 1){
					if (RowIndex == 0){
						pinColor = "";
					}else{
						pinColor = "" + bean.getColor().get(RowIndex - 1).getId();
					}
				}else if (ColumnIndex==2){
					if (RowIndex == 0){
						pinPrice = "";
					}else{
						pinPrice = "" + bean.getPrice().get(RowIndex - 1).getValue();
					}
				}
				Log.i("MainActivity",pinPai+","+pinColor+","+pinPrice);
				// Any column change reloads from page 1 with all current filters.
				getNewsSelectInfo(1);
			}

		});
		mTop_credit_list = (RefreshListView) inflate.findViewById(R.id.top_active_list);

		mRelativeLayoutStats = (RelativeLayout) inflate.findViewById(R.id.howe_garge_selected_stats);
		mRelativeLayoutStats.setVisibility(View.GONE);
		mRelativeLayoutPinpai = (RelativeLayout) inflate.findViewById(R.id.howe_garge_selected_pinpai);
		mRelativeLayoutChexing = (RelativeLayout) inflate.findViewById(R.id.howe_garge_selected_chexing);
		mRelativeLayoutColor = (RelativeLayout) inflate.findViewById(R.id.howe_garge_selected_color);
		mRelativeLayoutPrice = (RelativeLayout) inflate.findViewById(R.id.howe_garge_selected_price);

		mTextViewPinpai = (TextView) inflate.findViewById(R.id.howe_garage_text_pinpai);
		mTextViewChexing = (TextView) inflate.findViewById(R.id.howe_garage_text_chexing);
		mTextViewColor = (TextView) inflate.findViewById(R.id.howe_garage_text_yanse);
		mTextViewPrice = (TextView) inflate.findViewById(R.id.howe_garage_text_money);

		mRelativeLayoutPinpai.setOnClickListener(this);
		mRelativeLayoutChexing.setOnClickListener(this);
		mRelativeLayoutColor.setOnClickListener(this);
		mRelativeLayoutPrice.setOnClickListener(this);
		initClicklinster();
		isPrepared = true;
		// Called here so the first load starts at once if the fragment is already visible;
		// otherwise nothing loads until lazyload runs again with isVisible set.
		lazyload();
	}

	@Override
	protected void lazyload() {
		if(isPrepared && isVisible){
			// Load page 1 once, then clear isPrepared so repeated visibility changes do not
			// refetch.
			getNewsInfo(1);
			System.out.println("HallInfo  添加数据");
			isPrepared = false;
		}
	}

	private void getNewsInfo(int currentPage) {
		SellInfoTask topTask = new SellInfoTask(getActivity());
		topTask.setDialogMessage("正在加载...");
		topTask.setShowProgressDialog(true);
		// Positional request parameters; getMoreInfo and getNewsSelectInfo build the same array,
		// so any change to the order must be made in all three.
		String [] params = new String[]{
				MySharePreferenceHelper.getAccessToken(),
				"new","",pinPai,pinChexing,pinColor,pinPrice,currentPage+"",""
		};
		topTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
			@Override
			public void onResult(boolean isSuccess, String data) {
				if (isSuccess) {
					mSellAllInfo = mGson.fromJson(data, SellAll.class);
				}
				// refreshComplete is called whether or not an adapter exists yet.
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

	/**
	 * Rebuilds the adapter from mSellAllInfo rather than updating the old one, which also drops
	 * any pages appended by load-more.
	 */
	private void initListInfo() {
		if (mSellAllInfo != null) {
			mTopAdapter = new DaysNewsHaoCheAdapter(getActivity(), mSellAllInfo.getList(),true);
			mTop_credit_list.setAdapter(mTopAdapter);
			getPageInfo();
		}
	}

	// Pages hold 20 entries each
	private void getPageInfo() {
		// Example: a total of 45 gives 45 / 20 = 2 with remainder 5, so allPage is 3; any total of
		// 20 or less, including 0, gives 1.
		int _tempTotal = mSellAllInfo.getTotal();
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
				// The page is advanced before the check; if it passes allPage, only the loading
				// footer is closed and currentPage stays past the end until the next full reload
				// resets it.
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
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// Owner type "store" sets the global isBus flag to "1", and any other type sets
				// "0", before the detail screen opens.
				if (mSellAllInfo.getList().get(position).getOwner().getType().equals("store")){
					MainApplication.isBus = "1";
				}else {
					MainApplication.isBus = "0";
				}
				// The position indexes mSellAllInfo's list directly, so the adapter must show that
				// same list in the same order.
				String infoId = "" + mSellAllInfo.getList().get(position).getId();
				Intent it = new Intent(getActivity(), NewCarDetailsActivity.class);
				it.putExtra("info_id", infoId);
				it.putExtra("info_type", "NEW");
				getActivity().startActivity(it);
			}
		});
	}

	private void getMoreInfo(int currentPage) {
		SellInfoTask topTask = new SellInfoTask(getActivity());
		topTask.setDialogMessage("正在加载...");
		topTask.setShowProgressDialog(true);
		String [] params = new String[]{
				MySharePreferenceHelper.getAccessToken(),
				"new","",pinPai,pinChexing,pinColor,pinPrice,currentPage+"",""
		};

		topTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
			@Override
			public void onResult(boolean isSuccess, String data) {
				if (isSuccess) {
					SellAll _tempEventAllInfo = mGson.fromJson(data, SellAll.class);
					initMoreInfo(_tempEventAllInfo);
				} else {
					// The parameter shadows the field, hence the qualified name; going back one
					// page lets the next load-more retry the page that failed.
					HoweGarage_newCarFragment.this.currentPage--;
				}
				if (mTop_credit_list != null && mTopAdapter != null) {
					mTop_credit_list.loadCompelte();
				}
			}
		});
		topTask.execute(params);
	}

	private void initMoreInfo(SellAll _tempEventAllInfo) {
		// Appends only when both the current list and the new page are non-empty, so an empty page
		// leaves the list as it is.
		if (mSellAllInfo != null && mSellAllInfo.getList() != null && mSellAllInfo.getList().size() > 0 && _tempEventAllInfo != null
				&& _tempEventAllInfo.getList() != null && _tempEventAllInfo.getList().size() > 0) {
			mSellAllInfo.getList().addAll(_tempEventAllInfo.getList());
			mTopAdapter.setData(mSellAllInfo.getList());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.howe_garge_selected_pinpai:
				// The second argument picks the picker mode, which comes back as the event id
				// handled in onEventMainThread.
				new HoweGargePopWindow(getActivity(),1,"");
				break;
			case R.id.howe_garge_selected_chexing:
				String _tempStr = "";
				// Only the last event is kept, so the brand name is passed to the model picker
				// only if the brand picker produced the most recent result.
				if (mGarageSelectedResult != null && mGarageSelectedResult.getId() == 1){
					_tempStr = mGarageSelectedResult.getSelectedName();
				}
				new HoweGargePopWindow(getActivity(),2,_tempStr);
				break;
			case R.id.howe_garge_selected_color:
				new HoweGargePopWindow(getActivity(),3,"");
				break;
			case R.id.howe_garge_selected_price:
				new HoweGargePopWindow(getActivity(),4,"");
				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// Clears the shared instance only if it is this one, so a newer instance stored by
		// getInstance is not dropped.
		if (newCarFragment == this) {
			newCarFragment = null;
		}
	}


	/**
	 * Receives picker results on the main thread, so the TextViews can be updated directly.
	 */
	@Subscribe(threadMode = ThreadMode.MainThread)
	public void onEventMainThread(GarageSelectedResult _event) {
		mGarageSelectedResult = _event;
		switch (_event.getId()) {
			case 1:
				// The "不限" choice restores the column title as the label, while its selected value
				// is still stored as the filter.
				mTextViewPinpai.setText(_event.getSelectedName().equals("不限") ? "品牌" : _event.getSelectedName());
				pinPai = "" + _event.getSelectedValue();
				break;
			case 2:
				// Unlike the other cases, the model name is shown as given, without replacing
				// "不限".
				mTextViewChexing.setText(_event.getSelectedName());
				pinChexing = "" + _event.getSelectedValue();
				break;
			case 3:
				mTextViewColor.setText(_event.getSelectedName().equals("不限") ? "颜色" : _event.getSelectedName());
				pinColor = "" + _event.getSelectedValue();
				break;
			case 4:
				mTextViewPrice.setText(_event.getSelectedName().equals("不限") ? "价格" : _event.getSelectedName());
				pinPrice = "" + _event.getSelectedValue();
				break;
		}

		// Every picker result reloads page 1 with the updated filters.
		getNewsSelectInfo(1);
	}

	private void getNewsSelectInfo(int currentPage) {
		SellInfoTask topTask = new SellInfoTask(getActivity());
		topTask.setDialogMessage("正在加载...");
		topTask.setShowProgressDialog(true);
		String [] params = new String[]{
				MySharePreferenceHelper.getAccessToken(),
				"new","",pinPai,pinChexing,pinColor,pinPrice,currentPage+"",""
		};
		topTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
			@Override
			public void onResult(boolean isSuccess, String data) {
				if (isSuccess) {
					mSellAllInfo = mGson.fromJson(data, SellAll.class);
				}
				// Unlike getNewsInfo, the refresh indicator is closed only once an adapter exists.
				if (mTop_credit_list != null && mTopAdapter != null) {
					mTop_credit_list.refreshComplete();
				}
				// Runs whether or not the request succeeded; on failure the adapter is rebuilt
				// from the previous mSellAllInfo and the page count is reset.
				initListInfo();
			}
		});
		topTask.execute(params);

	}
}
