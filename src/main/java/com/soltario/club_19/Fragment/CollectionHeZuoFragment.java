/*
 * Shows the user's saved favorites of the "business" category in a swipeable list, where a row can
 * be deleted or opened for details. onCreateView inflates the layout and initView attaches a
 * right-side delete menu plus a MenuAdapter that reports row taps back here. lazyload then
 * triggers the first fetch. getMineChekuInfo parses the response into mList and the adapter. A
 * delete from the swipe menu, or a RESULT_OK return from the details screen under request code 99,
 * reloads the whole list.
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
import android.widget.Toast;

import com.google.gson.Gson;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.soltario.club_19.R;
import com.soltario.club_19.activity.HeZuoDetailsActivity;
import com.soltario.club_19.adapter.MenuAdapter;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.CollectShangJiBean;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.MineDeleteFavorTask;
import com.soltario.club_19.task.MineFavorTask;

import java.util.List;

public class CollectionHeZuoFragment extends BaseLazyFragment
        implements MenuAdapter.ColHeZuoCallBack{

    SwipeMenuRecyclerView swipeMenuRecyclerView;
    View inflate;
    private Context mContext;
    private MenuAdapter mMenuAdapter;
    /**
     * Null until the first successful fetch, then replaced on every reload; the swipe listener
     * looks up favor ids in it by adapter position.
     */
    private List<CollectShangJiBean.ListBean> mList;
    /**
     * True from the end of initView until the first load begins, which limits lazyload to one
     * fetch per created view.
     */
    private boolean isPrepared;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for the swipe menu items, the toasts and the details Intent, all of which need a
        // Context after attachment.
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent; initView has to run before lazyload, since lazyload only
        // fetches once isPrepared is set there.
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



        mMenuAdapter = new MenuAdapter();
        mMenuAdapter.setColHeZuoCallBack(this);
        swipeMenuRecyclerView.setAdapter(mMenuAdapter);

        isPrepared = true;
    }

    @Override
    protected void lazyload() {
        // isVisible comes from BaseLazyFragment; when it is false nothing is fetched and
        // isPrepared stays true, leaving the load for a later call.
        if (isPrepared && isVisible) {
            getMineChekuInfo();
            isPrepared = false;
        }
    }


    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        // A toast reports the row and menu index for either side, with direction -1 meaning right
        // and 1 meaning left. Then menu index 0 triggers deletion. Only the right menu gets an
        // item, so a left-side toast cannot come from a real menu item.
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            // -1：右侧菜单，1：左侧菜单
            if (direction == -1)
                Toast.makeText(mContext,
                        "list第" + adapterPosition + "; 右侧菜单第" + menuPosition, Toast.LENGTH_SHORT).show();
            else if (direction == 1)
                Toast.makeText(mContext,
                        "list第" + adapterPosition + "; 左侧菜单第" + menuPosition, Toast.LENGTH_SHORT).show();

            if (menuPosition == 0) {
                // Assumes mList has been loaded and matches the adapter's rows, so adapterPosition
                // is a valid index.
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
            // Delete buttons take their width from the delete_width dimension and stretch to the
            // row's height.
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

        MineFavorTask mTask = new MineFavorTask(getActivity());

        // Params are the access token and the category string "business"; unlike the delete
        // request, no progress dialog is configured for this fetch.
        String[] params = new String[]
                {
                        MySharePreferenceHelper.getAccessToken(),
                        "business",
                };

        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {

            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    Gson gson = new Gson();
                    CollectShangJiBean info = gson.fromJson(data, CollectShangJiBean.class);
                    // The same list reference goes to mList and the adapter; if the request fails,
                    // the previously shown list and mList stay as they were.
                    mList = info.getList();
                    mMenuAdapter.setColShangJiData(mList);
                    mMenuAdapter.notifyDataSetChanged();

                }
            }
        });
        mTask.execute(params);
    }

    /**
     * Sends the token and favor id; only on success is the swiped row closed and the list
     * refetched, so a failed delete leaves the menu open.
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
    public void onHeZuoItemClick(int id) {
        Intent intent = new Intent(mContext, HeZuoDetailsActivity.class);
        // The int id is turned into a String by concatenating it with an empty string, so the
        // details screen receives "dataId" as text; for example, id 42 becomes "42".
        intent.putExtra("dataId", "" + id);
        // Request code 99 is what onActivityResult checks before reloading.
        startActivityForResult(intent, 99);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is Activity.RESULT_OK; the list is reloaded only when the details screen finishes
        // with RESULT_OK for request code 99, and other results leave it unchanged.
        if (resultCode == -1 && requestCode == 99) {
            getMineChekuInfo();
        }
    }
}
