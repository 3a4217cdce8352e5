/*
 * Shows the user's favourite articles in a list whose rows open a swipe menu. The view is built in
 * onCreateView, and the first fetch runs through lazyload only once the view is prepared and the
 * fragment is visible. Each fetch replaces mList and the adapter data. The single right-side
 * delete item sends a delete request and then fetches the whole list again. Tapping a row opens
 * the article detail screen with request code 99, and an OK result from that screen also fetches
 * again.
 */
package com.soltario.club_19.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.soltario.club_19.R;
import com.soltario.club_19.activity.HomeDetailWebActivity;
import com.soltario.club_19.adapter.CollectionArticleAdapter;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.CollectionArticleBean;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.MineDeleteFavorTask;
import com.soltario.club_19.task.MineFavorTask;

import java.util.List;

/**
 * <b>描述：</b>收藏资讯<br>
 *
 */
public class CollectionArticleFragment extends BaseLazyFragment implements
		CollectionArticleAdapter.CollectiStoreCallBack {

	// 滚动菜单控件
	SwipeMenuRecyclerView swipeMenuRecyclerView;
	// 滚动菜单适配器
	private CollectionArticleAdapter mMenuAdapter;
	/**
	 * Captured in onAttach and used to build the menu items and the detail intent.
	 */
	private Context mContext;
	View inflate;
	/**
	 * True once the views exist, cleared after the first fetch, so lazyload loads at most once per
	 * created view.
	 */
	private boolean isPrepared;
	/**
	 * Last fetched rows; swipe-menu adapter positions are looked up in this list, so it must match
	 * what the adapter shows.
	 */
	private List<CollectionArticleBean.ListBean> mList;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.mContext = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the container's layout parameters are not applied to the
		// root view.
		inflate = inflater.inflate(R.layout.fragment_collection_he_zuo, null);
		// 初始化控件
		initView();
		// Loads now only if isVisible is already true; otherwise nothing is fetched here.
		lazyload();
		return inflate;
	}

	/**
	 * 描述：初始化控件
	 */
	private void initView() {
		swipeMenuRecyclerView = (SwipeMenuRecyclerView) inflate.findViewById(R.id.swipe_recycler);
		swipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		swipeMenuRecyclerView.setHasFixedSize(true);
		swipeMenuRecyclerView.setItemAnimator(new DefaultItemAnimator());
		// The creator and listener are field initialisers, so they already exist by the time
		// onCreateView calls initView.
		swipeMenuRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
		swipeMenuRecyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
		mMenuAdapter = new CollectionArticleAdapter();
		mMenuAdapter.setCollectiStoreCallBack(this);
		swipeMenuRecyclerView.setAdapter(mMenuAdapter);
		isPrepared = true;
	}

	@Override
	protected void lazyload() {
		if (isPrepared && isVisible) {
			getMineChekuInfo();
			isPrepared = false;
		}
	}

	/**
	 * 请求我的收藏资料
	 */
	private void getMineChekuInfo() {
		MineFavorTask mTask = new MineFavorTask(getActivity());
		// The second parameter picks the favourite category, here the article list.
		String[] param = new String[]{MySharePreferenceHelper.getAccessToken(),"article"};
		mTask.setDialogMessage("正在加载...");
		mTask.setShowProgressDialog(true);
		mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
			@Override
			public void onResult(boolean isSuccess, String resultJson) {
				if (isSuccess) {
					Gson gson = new Gson();
					// Replaces mList as a whole, so later swipe positions index into the newest
					// response.
					mList = gson.fromJson(resultJson,
							CollectionArticleBean.class).getList();
					mMenuAdapter.setCollectiStoreData(mList);
					mMenuAdapter.notifyDataSetChanged();
				}
			}
		});
		mTask.execute(param);
	}

	/**
	 * item菜单点击监听
	 */
	private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
		@Override
		public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
			if (menuPosition == 0) {
				// Position 0 is the only item swipeMenuCreator adds, the delete button; the
				// numeric favor_id is sent as a string.
				deleteTask(closeable, String.valueOf(mList.get(adapterPosition).getFavor_id()));
				}
		}
	};


	/**
	 * 描述：删除收藏
	 */
	private void deleteTask(final Closeable closeable, String id){
		MineDeleteFavorTask mTask = new MineDeleteFavorTask(getActivity());
		String[] param = new String[]{MySharePreferenceHelper.getAccessToken(),id};
		mTask.setDialogMessage("正在加载...");
		mTask.setShowProgressDialog(true);
		mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
			@Override
			public void onResult(boolean isSuccess, String resultJson) {
				if (isSuccess) {
					// The list is reloaded from the server instead of removing the row locally,
					// which keeps mList and the adapter in step.
					closeable.smoothCloseMenu();// 关闭被点击的菜单。
						getMineChekuInfo();
				}
			}
		});
		mTask.execute(param);
	}

	/**
	 * 描述：菜单创建器。在Item要创建菜单的时候调用。
	 */
	private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
		@Override
		public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
			// Width comes from a dimension resource in pixels; the height fills the row.
			int width = getResources().getDimensionPixelSize(R.dimen.delete_width);
			int height = ViewGroup.LayoutParams.MATCH_PARENT;
			SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
					.setBackgroundColor(Color.rgb(189, 41, 45))
					.setText("删除")
					.setTextColor(Color.rgb(255, 255, 255))
					.setWidth(width)
					.setHeight(height);
			// Only the right-side menu gets an item; the left menu stays empty.
			swipeRightMenu.addMenuItem(deleteItem);// 添加菜单到右侧。
		}
	};

	@Override
	public void onItemClick(String id) {
		// Reached through the adapter callback registered in initView, with the id of the tapped
		// article.
		Intent mInt = new Intent(mContext,HomeDetailWebActivity.class);
		mInt.putExtra("info_id",id);
		startActivityForResult(mInt,99);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result for request 99 triggers a reload, so leaving the detail screen without
		// setting a result does not fetch again.
		if (resultCode == Activity.RESULT_OK && requestCode == 99) {
			getMineChekuInfo();
		}
	}
}
