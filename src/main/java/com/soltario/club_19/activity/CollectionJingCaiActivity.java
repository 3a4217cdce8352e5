/*
 * Shows the user's saved favorites of the "event" type in a swipe list, where a right swipe
 * reveals a delete action and a tapped row opens a detail screen. onCreateView inflates the
 * layout, initView wires the list and adapter and marks the fragment prepared, and lazyload then
 * starts the first fetch only if the fragment is also visible. getMineChekuInfo parses the server
 * reply into mList and hands that same list to the adapter. The delete handler looks up the
 * favorite id in mList by adapter position. After a successful delete the menu closes and the
 * whole list is fetched again.
 */
package com.soltario.club_19.activity;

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
import com.soltario.club_19.Fragment.BaseLazyFragment;
import com.soltario.club_19.R;
import com.soltario.club_19.adapter.CollectionJingCaiAdapter;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.CollectionJingCaiBean;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.MineDeleteFavorTask;
import com.soltario.club_19.task.MineFavorTask;

import java.util.List;

public class CollectionJingCaiActivity extends BaseLazyFragment implements CollectionJingCaiAdapter.CollectiStoreCallBack {
    private CollectionJingCaiAdapter mMenuAdapter;
    /**
     * Holds the last fetched rows and stays null until the first successful fetch; the swipe
     * handler indexes it by adapter position, so it must match what the adapter shows.
     */
    private List<CollectionJingCaiBean.ListBean> mList;
    /**
     * Set true by initView and cleared once a fetch is issued, so lazyload starts at most one
     * request per initView call.
     */
    private boolean isPrepared;

    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            // swipeMenuCreator adds one item to the right menu, so index 0 is the delete button.
            if (menuPosition == 0) {
                // The favor_id of the swiped row becomes the id sent to the delete request.
                deleteTask(closeable, String.valueOf(mList.get(adapterPosition).getFavor_id()));
            }
        }
    };

    private Context mContext;
    SwipeMenuRecyclerView swipeMenuRecyclerView;
    View inflate;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so that swipeMenuCreator can build its menu items with this context.
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout root's XML layout parameters are not resolved
        // against a container.
        inflate = inflater.inflate(R.layout.fragment_collection_he_zuo, null);
        initView();
        // Runs after initView has set isPrepared, so the first fetch starts here if the fragment
        // is already visible.
        lazyload();
        return inflate;
    }

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // The button width comes from the delete_width dimension, and MATCH_PARENT makes the
            // button as tall as the row.
            int width = getResources().getDimensionPixelSize(R.dimen.delete_width);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext).setBackgroundColor(Color.rgb(189, 41, 45)) // 点击的背景。
                    .setText("删除") // 文字。
                    .setTextColor(Color.rgb(255, 255, 255)) // 文字颜色。
                    .setWidth(width) // 宽度。
                    .setHeight(height); // 高。
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    private void initView() {
        swipeMenuRecyclerView = (SwipeMenuRecyclerView) inflate.findViewById(R.id.swipe_recycler);
        swipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));// 布局管理器。
        swipeMenuRecyclerView.setHasFixedSize(true);// 如果Item够简单，高度是确定的，打开FixSize将提高性能。
        swipeMenuRecyclerView.setItemAnimator(new DefaultItemAnimator());// 设置Item默认动画，加也行，不加也行。
        swipeMenuRecyclerView.setSwipeMenuCreator(swipeMenuCreator);// 菜单创建器。
        swipeMenuRecyclerView.setSwipeMenuItemClickListener(menuItemClickListener);// Item的Menu点击回调。

        mMenuAdapter = new CollectionJingCaiAdapter();
        // The fragment registers itself as the adapter's row-click callback, so row taps arrive in
        // onItemClick.
        mMenuAdapter.setCollectiStoreCallBack(this);
        swipeMenuRecyclerView.setAdapter(mMenuAdapter);

        isPrepared = true;
    }

    @Override
    protected void lazyload() {
        // Both conditions must hold: the views exist because initView has run, and isVisible,
        // which comes from the base class, is true.
        if (!isPrepared || !isVisible) {
            return;
        }
        getMineChekuInfo();
        //执行网络请求
        isPrepared = false;
    }


    private void getMineChekuInfo() {
        MineFavorTask mTask = new MineFavorTask(getActivity());
        String accessToken = MySharePreferenceHelper.getAccessToken();
        // Parameter order is access token first, then the favorite category, here "event".
        String[] params = new String[]{accessToken, "event"};
        mTask.setDialogMessage("正在加载...");
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                // On failure nothing changes, and the previous list stays on screen.
                if (isSuccess) {
                    Gson gson = new Gson();
                    CollectionJingCaiBean infoBean = gson.fromJson(data, CollectionJingCaiBean.class);
                    // The new list replaces mList and the same reference goes to the adapter,
                    // which keeps delete lookups in step with the displayed rows.
                    mList = infoBean.getList();
                    // 更新数据
                    mMenuAdapter.setCollectiStoreData(mList);
                    mMenuAdapter.notifyDataSetChanged();
                }
            }
        });
        mTask.execute(params);
    }

    /**
     * Deletes one favorite by id; on success it closes the swipe menu and reloads from the server
     * rather than removing the row locally.
     */
    private void deleteTask(final Closeable closeable, String ids) {
        MineDeleteFavorTask mTask = new MineDeleteFavorTask(getActivity());
        String accessToken = MySharePreferenceHelper.getAccessToken();
        String[] params = new String[]{accessToken, ids};
        mTask.setDialogMessage("正在加载...");
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    closeable.smoothCloseMenu();// 关闭被点击的菜单。
                    // Reloading replaces mList, so the positions used by later swipes match the
                    // server's current list.
                    getMineChekuInfo();
                }
            }
        });
        mTask.execute(params);
    }

    @Override
    public void onItemClick(String id, int stats) {
        // A stats value of 1 opens the detail screen in "yugao" mode and any other value uses
        // "huigu"; both pass the row id under "info_id".
        if (stats == 1) {//预告
            // 跳转
            Intent it = new Intent(getActivity(), JingCaiDetailsActivity.class);
            it.putExtra("info_id", id);
            it.putExtra("info_type", "yugao");
            getActivity().startActivity(it);
        } else {
            Intent it = new Intent(getActivity(), JingCaiDetailsActivity.class);
            it.putExtra("info_id", id);
            it.putExtra("info_type", "huigu");
            getActivity().startActivity(it);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is the value of Activity.RESULT_OK, so an OK result for request code 99 reloads the
        // list.
        if (resultCode == -1 && requestCode == 99) {
            getMineChekuInfo();
        }

    }
}
