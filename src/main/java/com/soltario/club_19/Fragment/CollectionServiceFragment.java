/*
 * Shows the user's saved service favourites in a swipe list and lets each row be removed or
 * opened. The list is fetched once when the fragment is both prepared and visible. It is fetched
 * again after a delete succeeds, or after the detail screen returns RESULT_OK. mList holds the
 * parsed rows and is the same list the adapter draws, so swipe positions map straight to favour
 * ids. Each request passes the stored access token to a task that shows a progress dialog and
 * reports back through one result callback.
 */
package com.soltario.club_19.Fragment;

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
import com.soltario.club_19.activity.ServiceDetailsActivity;
import com.soltario.club_19.adapter.CollectionServiceAdapter;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.CollectServiceBean;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.MineDeleteFavorTask;
import com.soltario.club_19.task.MineFavorTask;

import java.util.List;

/**
 * 服务收藏页面
 */
public class CollectionServiceFragment extends BaseLazyFragment implements CollectionServiceAdapter.CollectServiceCarCallBack {

    /**
     * Root view from onCreateView, kept so initView can look up the recycler inside it.
     */
    View inflate;
    private Context mContext;
    SwipeMenuRecyclerView swipeMenuRecyclerView;
    private boolean isPrepared;

    /**
     * Replaced as a whole on each successful load; until the first load finishes it is null.
     */
    private List<CollectServiceBean.ListBean> mList;
    private CollectionServiceAdapter mMenuAdapter;
    /**
     * Handles taps on the swipe menu, and reads the favour id by position from mList.
     */
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            // The creator below adds a single item to the right menu, so position 0 is the delete
            // button.
            if (menuPosition == 0)
            {
                deleteTask(closeable,mList.get(adapterPosition).getFavor_id());
            }
        }
    };

    //滑动删除状态的重要方法
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // The width comes from a dimension resource; MATCH_PARENT makes the button as tall as
            // the row.
            int width = getResources().getDimensionPixelSize(R.dimen.delete_width);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext).setBackgroundColor(Color.rgb(0xbd, 0x29, 0x2d)).setText("删除")
                    .setTextColor(Color.rgb(0xff, 0xff, 0xff)).setWidth(width).setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so mContext is set before the menu creator builds the
        // delete item.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.fragment_collection_he_zuo, null);
        initView();
        // If the fragment is already visible at creation, this starts the first load at once; if
        // not, lazyload does nothing here.
        lazyload();
        return inflate;
    }

    private void initView() {
        swipeMenuRecyclerView = (SwipeMenuRecyclerView) inflate.findViewById(R.id.swipe_recycler);
        swipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));// 布局管理器。
        swipeMenuRecyclerView.setHasFixedSize(true);// 如果Item够简单，高度是确定的，打开FixSize将提高性能。
        swipeMenuRecyclerView.setItemAnimator(new DefaultItemAnimator());// 设置Item默认动画，加也行，不加也行。
        swipeMenuRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        swipeMenuRecyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
        mMenuAdapter = new CollectionServiceAdapter();
        mMenuAdapter.setCollectServiceCallBack(this);
        swipeMenuRecyclerView.setAdapter(mMenuAdapter);
        // Set only after the adapter is attached, so no load can start before mMenuAdapter, which
        // the result callback writes to, exists.
        isPrepared = true;
    }

    @Override
    protected void lazyload() {
        // Clearing isPrepared makes this a one-time load; later refreshes come from deleteTask and
        // onActivityResult, which call getMineChekuInfo directly.
        if (isPrepared&&isVisible){
            getMineChekuInfo();
            isPrepared = false;
        }
    }

    //加载收藏列表
    private void getMineChekuInfo() {
        MineFavorTask mTask = new MineFavorTask(getActivity());
        // Parameter order is the access token, then the literal "merchant"; the other collection
        // fragment passes "store" in this slot.
        String[] params = {
                MySharePreferenceHelper.getAccessToken(),
                "merchant"};
        mTask.setDialogMessage("正在加载...");
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                // On failure nothing changes, so the rows already shown stay on screen.
                if (isSuccess) {
                    Gson gson = new Gson();
                    CollectServiceBean mBean = gson.fromJson(data, CollectServiceBean.class);
                    mList = mBean.getList();
                    // The adapter gets the same list reference as mList, which keeps adapter
                    // positions and mList indexes in step.
                    mMenuAdapter.setCollectServiceData(mList);
                    mMenuAdapter.notifyDataSetChanged();
                }
            }
        });
        mTask.execute(params);
    }

    //删除
    private void deleteTask(final Closeable closeable, String ids) {
        MineDeleteFavorTask mTask = new MineDeleteFavorTask(getActivity());
        String[] params = {
                MySharePreferenceHelper.getAccessToken(),
                ids
                         };
        mTask.setDialogMessage("正在加载...");
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    // Closes the open swipe menu before the reload redraws the rows.
                    closeable.smoothCloseMenu();
                    // Reloads the whole list from the server instead of removing the row locally,
                    // so mList and the adapter are replaced together.
                    getMineChekuInfo();
                }
            }
        });
        mTask.execute(params);
    }

    @Override
    public void onItemClick(String id) {
        // Request code 99 is the one onActivityResult checks for before it refreshes.
        startActivityForResult(new Intent(getActivity(), ServiceDetailsActivity.class).putExtra("info_id", id), 99);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. A return with any other result, such as RESULT_CANCELED (0)
        // from a plain back press, leaves the list as it is.
        if (resultCode == -1 && requestCode == 99) {
            getMineChekuInfo();
        }
    }
}
