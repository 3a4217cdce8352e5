/*
 * Shows the user's saved partner-store favourites in a swipe list and lets each row be removed or
 * opened. It works like the service collection fragment, but passes "store" to the favour task,
 * parses into CollectiStoreBean and opens BusinessDetailsActivity. The first load happens once,
 * when the fragment is both prepared and visible. Later loads happen after a successful delete, or
 * when the detail screen returns RESULT_OK. mList and the adapter share one list, so a swiped
 * row's position reads its favour id straight from mList.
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
import com.soltario.club_19.activity.BusinessDetailsActivity;
import com.soltario.club_19.adapter.CollectionShangJiaAdapter;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.CollectiStoreBean;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.MineDeleteFavorTask;
import com.soltario.club_19.task.MineFavorTask;

import java.util.List;

/**
 * 合作商家收藏页面
 */
public class CollectionShangJiaFragment extends BaseLazyFragment implements CollectionShangJiaAdapter.CollectiStoreCallBack {

    /**
     * Root view from onCreateView, kept so initView can look up the recycler inside it.
     */
    View inflate;
    private Context mContext;
    SwipeMenuRecyclerView swipeMenuRecyclerView;
    private boolean isPrepared;

    /**
     * Replaced as a whole on each successful load; it is null until the first load finishes.
     */
    private List<CollectiStoreBean.ListBean> mList;
    private CollectionShangJiaAdapter mMenuAdapter;
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            // The creator below adds one item to the right menu, so position 0 is the delete
            // button.
            if (menuPosition == 0)
            {
                // The favour id goes through String.valueOf because deleteTask takes its id as a
                // String.
                deleteTask(closeable,String.valueOf(mList.get(adapterPosition).getFavor_id()));
            }
        }
    };

    //滑动删除状态的重要方法
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // The width comes from a dimension resource; MATCH_PARENT makes the button fill the
            // row's height.
            int width = getResources().getDimensionPixelSize(R.dimen.delete_width);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext).setBackgroundColor(Color.rgb(0xbd, 0x29, 0x2d)).setText("删除")
                    .setTextColor(Color.rgb(0xff, 0xff, 0xff)).setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so mContext is ready when the menu creator and
        // onItemClick use it.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.fragment_collection_he_zuo, null);
        initView();
        // If the fragment is already visible when created, this starts the first load; otherwise
        // lazyload does nothing here.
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
        mMenuAdapter = new CollectionShangJiaAdapter();
        mMenuAdapter.setCollectiStoreCallBack(this);
        swipeMenuRecyclerView.setAdapter(mMenuAdapter);

        // Set only after the adapter exists, so the load callback never writes to an adapter that
        // has not been created.
        isPrepared = true;
    }

    @Override
    protected void lazyload() {
        // Clearing isPrepared stops repeat lazyload calls from fetching again; refreshes come from
        // deleteTask and onActivityResult instead.
        if (isPrepared&&isVisible){
            getMineChekuInfo();
            isPrepared = false;
        }
    }

    //加载收藏列表
    private void getMineChekuInfo() {
        MineFavorTask mTask = new MineFavorTask(getActivity());
        // Parameter order is the access token, then the literal "store"; the service fragment
        // passes "merchant" here.
        String[] params = {
                MySharePreferenceHelper.getAccessToken(),
                "store"};
        mTask.setDialogMessage("正在加载...");
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                // On failure the current rows stay as they are.
                if (isSuccess) {
                    Gson gson = new Gson();
                    CollectiStoreBean mBean = gson.fromJson(data, CollectiStoreBean.class);
                    mList = mBean.getList();
                    // The adapter gets the same reference as mList, so adapter positions match
                    // mList indexes when a delete is swiped.
                    mMenuAdapter.setCollectiStoreData(mList);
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
                    // The open swipe menu closes first, then the list is fetched again instead of
                    // one row being removed locally.
                    closeable.smoothCloseMenu();
                    getMineChekuInfo();
                }
            }
        });
        mTask.execute(params);
    }

    @Override
    public void onItemClick(String id) {
        // The intent uses mContext from onAttach and passes the id as "busId"; request code 99 is
        // matched in onActivityResult.
        startActivityForResult(new Intent(mContext, BusinessDetailsActivity.class).putExtra("busId", id), 99);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. For example, a back press returns RESULT_CANCELED (0), so no
        // reload happens.
        if (resultCode == -1 && requestCode == 99) {
            getMineChekuInfo();
        }
    }
}
