/*
 * Shows the user's saved favorites of the "garage" category in a swipeable list, where a row can
 * be deleted or opened. onCreateView inflates the layout and initView wires the recycler with a
 * right-side delete menu and an adapter that calls back into this fragment. lazyload then fetches
 * the list once the view is prepared and visible. getMineChekuInfo stores the parsed rows in mList
 * and hands them to the adapter. The menu listener reads a favor id from mList by adapter
 * position, and deleteTask removes that favorite on the server and refetches the whole list.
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
import com.soltario.club_19.activity.GarageDetailsActivity;
import com.soltario.club_19.adapter.CollectionHaoCeAdapter;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.CollectHaoCarBean;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.MineDeleteFavorTask;
import com.soltario.club_19.task.MineFavorTask;

import java.util.List;

public class CollectionHaoCheFragment extends BaseLazyFragment
        implements CollectionHaoCeAdapter.CollectHaoCarCallBack {

    SwipeMenuRecyclerView swipeMenuRecyclerView;
    View inflate;
    private Context mContext;
    private CollectionHaoCeAdapter mMenuAdapter;
    /**
     * Null until the first successful fetch, then replaced wholesale on each refetch; the swipe
     * listener indexes it by adapter position.
     */
    private List<CollectHaoCarBean.ListBean> mList;
    /**
     * Set true at the end of initView and cleared when a load starts, so lazyload fetches at most
     * once per created view.
     */
    private boolean isPrepared;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building swipe menu items, which needs a Context by the time the menu creator
        // runs.
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the XML root's layout params are not resolved against
        // the container; initView must run before lazyload because lazyload depends on the
        // isPrepared flag and the adapter that initView sets up.
        inflate = inflater.inflate(R.layout.fragment_collection_he_zuo, null);
        initView();
        lazyload();
        return inflate;
    }

    private void initView() {
        swipeMenuRecyclerView = (SwipeMenuRecyclerView) inflate.findViewById(R.id.swipe_recycler);
        swipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));// 布局管理器。
        swipeMenuRecyclerView.setHasFixedSize(true);// 如果Item够简单，高度是确定的，打开FixSize将提高性能。
        swipeMenuRecyclerView.setItemAnimator(new DefaultItemAnimator());// 设置Item默认动画，加也行，不加也行。
        swipeMenuRecyclerView.setSwipeMenuCreator(swipeMenuCreator);// 添加滑动菜单。
        swipeMenuRecyclerView.setSwipeMenuItemClickListener(menuItemClickListener); // 菜单点击监听。

        mMenuAdapter = new CollectionHaoCeAdapter();
        mMenuAdapter.setCollectHaoCarCallBack(this);
        swipeMenuRecyclerView.setAdapter(mMenuAdapter);

        isPrepared = true;
    }

    @Override
    protected void lazyload() {
        // isVisible is inherited from BaseLazyFragment; if it is false here, nothing is fetched
        // and isPrepared stays true, so a later call can still load.
        if (isPrepared && isVisible) {
            getMineChekuInfo();
            isPrepared = false;
        }
    }


    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            // The creator adds a single item to the right menu, so position 0 is the delete
            // button; the lookup assumes mList holds the rows the adapter is showing.
            if (menuPosition == 0) {
                deleteTask(closeable, String.valueOf(mList.get(adapterPosition).getFavor_id()));
            }
        }
    };

    /**
     * 菜单创建器。在Item要创建菜单的时候调用。
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Each delete button is delete_width pixels wide and as tall as its row.
            int width = getResources().getDimensionPixelSize(R.dimen.delete_width);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            // 1. MATCH_PARENT 自适应高度，保持和Item一样高;

            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                    .setBackgroundColor(Color.rgb(0xbd, 0x29, 0x2d)).setText("删除")
                    .setTextColor(Color.rgb(0xff, 0xff, 0xff)).
                            setWidth(width).
                            setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };


    private void getMineChekuInfo() {

        // A new task is built per request; params are the stored access token followed by the
        // category string "garage".
        MineFavorTask mTask = new MineFavorTask(getActivity());

        String[] params = new String[]
                {
                        MySharePreferenceHelper.getAccessToken(),
                        "garage",
                };

        mTask.setDialogMessage("正在加载...");
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {

            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    Gson gson = new Gson();
                    CollectHaoCarBean info = gson.fromJson(data, CollectHaoCarBean.class);
                    // mList is replaced and the same reference is given to the adapter, so swipe
                    // positions and displayed rows come from one list; a failed request leaves the
                    // previous list untouched.
                    mList = info.getList();
                    mMenuAdapter.setCollectHaoCarData(mList);
                    mMenuAdapter.notifyDataSetChanged();

                }
            }
        });
        mTask.execute(params);
    }

    /**
     * Deletes one favorite by its id string; the open row is closed and the list reloaded only
     * after the server reports success, so on failure the menu stays open and nothing changes
     * locally.
     */
    private void deleteTask(final Closeable closeable, String ids) {
        MineDeleteFavorTask mTask = new MineDeleteFavorTask(getActivity());

        String[] params = new String[]
                {
                        MySharePreferenceHelper.getAccessToken(),
                        ids,
                };

        mTask.setDialogMessage("正在加载...");
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {

            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    //关闭菜单。
                    closeable.smoothCloseMenu();
                    getMineChekuInfo();
                }
            }
        });
        mTask.execute(params);
    }

    @Override
    public void onItemClick(String id) {
        // The id reported by the adapter becomes the info_id extra; the activity is started
        // without a request code, so returning from it does not refresh this list.
        Intent it = new Intent(getActivity(), GarageDetailsActivity.class);
        it.putExtra("info_id", id);
        startActivity(it);
    }
}
