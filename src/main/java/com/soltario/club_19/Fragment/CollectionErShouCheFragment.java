/*
 * Lists the user's favourite second-hand car listings with a swipe-to-delete menu on each row.
 * onCreateView builds the list and adapter, and lazyload makes the first favourites request under
 * the "sell_old" category once the fragment is both prepared and visible. A delete tap closes the
 * menu, shows a toast naming the row and menu index, and sends the delete. On success it fetches
 * the list again. Row taps open the car detail screen for a result, and an OK result reloads the
 * list.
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
import android.widget.Toast;

import com.google.gson.Gson;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.soltario.club_19.R;
import com.soltario.club_19.activity.OldCarDetailsActivity;
import com.soltario.club_19.adapter.CollectionErSouAdapter;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.CollectOldCarBean;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.MineDeleteFavorTask;
import com.soltario.club_19.task.MineFavorTask;

import java.util.List;

/**
 * <b>描述：</b>收藏二手车<br>
 *
 */
public class CollectionErShouCheFragment extends BaseLazyFragment implements
		CollectionErSouAdapter.UserColOldCarCallBack {

	// 滚动菜单控件
	SwipeMenuRecyclerView swipeMenuRecyclerView;
	// 滚动菜单适配器
	private CollectionErSouAdapter mMenuAdapter;
	/**
	 * Set in onAttach and used for the toasts, the menu items and nothing else.
	 */
	private Context mContext;
	View inflate;
	/**
	 * Guards lazyload: set when the views are built, cleared after the first request, so a second
	 * call does nothing until the view is created again.
	 */
	private boolean isPrepared;
	/**
	 * Holds the rows from the last response; menu clicks read favor_id from it by adapter
	 * position.
	 */
	private List<CollectOldCarBean.ListBean> mList;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.mContext = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The null parent means the root view's layout parameters are not taken from the
		// container.
		inflate = inflater.inflate(R.layout.fragment_collection_he_zuo, null);
		// 初始化控件
		initView();
		// Only fetches if isVisible is already set at this point; otherwise this call loads
		// nothing.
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
		swipeMenuRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
		swipeMenuRecyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
		mMenuAdapter = new CollectionErSouAdapter();
		mMenuAdapter.setUserColOldCarCallBack(this);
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
		// The category string selects second-hand car favourites from the same request used by
		// other favourite lists.
		String[] param = new String[]{MySharePreferenceHelper.getAccessToken(),"sell_old"};
		mTask.setDialogMessage("正在加载...");
		mTask.setShowProgressDialog(true);
		mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
			@Override
			public void onResult(boolean isSuccess, String resultJson) {
				if (isSuccess) {
					Gson gson = new Gson();
					// The parsed list replaces mList outright, so positions in later menu clicks
					// refer to the newest data.
					mList = gson.fromJson(resultJson,
							CollectOldCarBean.class).getList();
					// The adapter receives the same list object, and notifyDataSetChanged redraws
					// every row.
					mMenuAdapter.setUserColOldCarData(mList);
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
			// The menu is closed as soon as any item is tapped, before the delete request is even
			// sent.
			closeable.smoothCloseMenu();// 关闭被点击的菜单。
			// direction -1 is reported as the right-side menu and 1 as the left; e.g. row 3, item
			// 0 shows "list第3; 右侧菜单第0".
			if (direction == -1) {
				Toast.makeText(mContext, "list第" + adapterPosition + "; 右侧菜单第" + menuPosition, Toast.LENGTH_SHORT).show();
			} else if (direction == 1) {
				Toast.makeText(mContext, "list第" + adapterPosition + "; 左侧菜单第" + menuPosition, Toast.LENGTH_SHORT).show();
			}
			if (menuPosition == 0) {
				// Only position 0 exists, the delete button; here favor_id is already a String and
				// is passed as is.
				deleteTask(closeable, mList.get(adapterPosition).getFavor_id());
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
				// Reloading the full list after success keeps mList aligned with the server rather
				// than patching the adapter.
				if (isSuccess) {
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
			// Pixel width from a dimension resource; the height fills the row.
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

		// Request code 99 is matched again in onActivityResult to decide whether to reload.
		startActivityForResult(new Intent(getActivity(),
				OldCarDetailsActivity.class).putExtra("info_id",
				id), 99);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both the result code and the request code must match, so other results leave the list as
		// it is.
		if (resultCode == Activity.RESULT_OK && requestCode == 99) {
			getMineChekuInfo();
		}
	}
}
