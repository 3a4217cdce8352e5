/*
 * Shows a paged list of car sale listings fetched with SellInfoTask, with pull-to-refresh,
 * load-more and item clicks that open a detail screen. findView wires the listeners and marks the
 * fragment prepared, then lazyload loads page 1 once while visible. A non-empty first page
 * rebuilds the adapter and recomputes allPage; load-more requests the next page and appends it to
 * mSellAllInfo's list, undoing the page increment on failure. getInstance hands out one static
 * instance until onDestroy clears it.
 */
package com.soltario.club_19.Fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.jalvovo.pullrefresh.listener.OnLoadListener;
import com.jalvovo.pullrefresh.listener.OnRefreshListener;
import com.jalvovo.pullrefresh.scroller.impl.RefreshListView;
import com.soltario.club_19.R;
import com.soltario.club_19.activity.Howe_GarageNewViewDetailsInfoActivity;
import com.soltario.club_19.activity.Howe_GarageOldViewDetailsInfoActivity;
import com.soltario.club_19.adapter.DaysNewsHaoCheAdapter;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.SellAll;
import com.soltario.club_19.model.SellDetails;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.SellInfoTask;

public class DaysNewHaoCheKuDongFragment extends BaseLazyFragment {

    RefreshListView mTop_credit_list;
    /**
     * One Gson instance parses every response.
     */
    Gson mGson = new Gson();
    /**
     * Holds the accumulated list; load-more appends into it and item clicks index it by position.
     */
    SellAll mSellAllInfo = null;
    DaysNewsHaoCheAdapter mTopAdapter = null;
    public static DaysNewHaoCheKuDongFragment daysNewHaoCheKuDongFragment;
    public boolean isPrepared;

    /**
     * allPage stays 0 until the first non-empty page sets it.
     */
    int allPage = 0;// 总页数
    int currentPage = 1;// 当前页数


    /**
     * Returns the same static instance on every call once the first one is created, until that
     * instance is destroyed.
     */
    public static DaysNewHaoCheKuDongFragment getInstance() {
        if (null == daysNewHaoCheKuDongFragment) {
            daysNewHaoCheKuDongFragment = new DaysNewHaoCheKuDongFragment();
        }
        return daysNewHaoCheKuDongFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only when the static field points to this instance, so destroying an older
        // fragment cannot drop a newer one.
        if (daysNewHaoCheKuDongFragment == this) {
            daysNewHaoCheKuDongFragment = null;
        }
    }

    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_ attributes are not resolved against
        // container.
        View inflate = inflater.inflate(R.layout.fragment_days_news, null);
        findView(inflate);
        return inflate;
    }

    private void findView(View fragmentView) {
        mTop_credit_list = (RefreshListView) fragmentView
                .findViewById(R.id.top_active_list);
        initClicklinster();
        // Set before lazyload so that call can fetch at once if the fragment is already visible.
        isPrepared = true;
        lazyload();
    }



    @Override
    protected void lazyload() {

        if (isPrepared && isVisible) {
            // Always page 1; later pages come only through load-more.
            getNewsInfo(1);
            System.out.println("HallInfo  添加数据");
            isPrepared = false;
        }
    }

    /**
     * 获取车辆列表
     */
    private void getNewsInfo(int currentPage) {
        SellInfoTask topTask = new SellInfoTask(getActivity());
        topTask.setDialogMessage("正在加载...");
        topTask.setShowProgressDialog(true);
        // Nine parameters: token, "all", five empty filters, the page number as text, for
        // example "1", and an empty process_status.
        String[] params = new String[]{MySharePreferenceHelper.getAccessToken(),
                "all", "", "", "", "", "", "" + currentPage, ""};
        topTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    mSellAllInfo = mGson.fromJson(data, SellAll.class);
                }
                // 如果是刷新的，需要关掉刷新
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
     * 初始化车辆列表
     */
    private void initListInfo() {
        // A non-empty page builds a new adapter and resets paging; an empty but non-null list only
        // updates an existing adapter, and with no adapter nothing is shown.
        if (mSellAllInfo != null && mSellAllInfo.getList() != null
                && mSellAllInfo.getList().size() > 0) {
            mTopAdapter = new DaysNewsHaoCheAdapter(getActivity(),
                    mSellAllInfo.getList(), false);
            mTop_credit_list.setAdapter(mTopAdapter);
            getPageInfo();
        } else if (mTopAdapter != null && mSellAllInfo != null
                && mSellAllInfo.getList() != null) {
            mTopAdapter.setData(mSellAllInfo.getList());
        }
    }

    /**
     * 获取页数信息
     */
    private void getPageInfo() {

        // Pages hold 20 items and the count is rounded up: a total of 45 gives 45 / 20 = 2 with
        // remainder 5, so 3 pages; 40 gives 2; any total of 20 or less, including 0, gives 1.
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

        // Reset so the next load-more asks for page 2.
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
                // Incremented before the check: with allPage 3, two pulls fetch pages 2 and 3, and
                // a third makes currentPage 4 and only ends the load indicator.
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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mSellAllInfo's list directly; is_new decides which detail
                // activity receives the id, passed as text under info_id.
                if (((SellDetails) mSellAllInfo.getList().get(position)).isIs_new()) {
                    String infoId = ((SellDetails) mSellAllInfo.getList().get(position)).getId()
                            + "";
                    Intent it = new Intent(getActivity(),
                            Howe_GarageNewViewDetailsInfoActivity.class);
                    it.putExtra("info_id", infoId);
                    getActivity().startActivity(it);

                } else {
                    String infoId = ((SellDetails) mSellAllInfo.getList().get(position)).getId()
                            + "";
                    Intent it = new Intent(getActivity(),
                            Howe_GarageOldViewDetailsInfoActivity.class);
                    it.putExtra("info_id", infoId);
                    getActivity().startActivity(it);
                }
            }


        });
    }

    /**
     * 获取下一页车辆信息
     */
    private void getMoreInfo(int currentPage) {
        SellInfoTask topTask = new SellInfoTask(getActivity());
        topTask.setDialogMessage("正在加载...");
        topTask.setShowProgressDialog(true);
        // Same nine parameters as getNewsInfo, with the requested page number in eighth place.
        String[] params = new String[]{MySharePreferenceHelper.getAccessToken(),
                "all", "", "", "", "", "", "" + currentPage, ""};
        topTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    SellAll _tempEventAllInfo = mGson.fromJson(data,
                            SellAll.class);
                    initMoreInfo(_tempEventAllInfo);
                } else {
                    // The parameter shadows the field, so the field is named explicitly; rolling
                    // it back makes the next pull ask for the same page again.
                    DaysNewHaoCheKuDongFragment.this.currentPage--;
                }
                // 结束加载更多
                if (mTop_credit_list != null && mTopAdapter != null) {
                    mTop_credit_list.loadCompelte();

                }
            }
        });
        topTask.execute(params);
    }

    /**
     * 添加更多方法
     *
     * @param _tempEventAllInfo
     */
    private void initMoreInfo(SellAll _tempEventAllInfo) {
        // Appends only when both the current and the new lists are non-empty; an empty page leaves
        // the list as it was.
        if (mSellAllInfo != null && mSellAllInfo.getList() != null
                && mSellAllInfo.getList().size() > 0 && _tempEventAllInfo != null
                && _tempEventAllInfo.getList() != null
                && _tempEventAllInfo.getList().size() > 0) {
            mSellAllInfo.getList().addAll(_tempEventAllInfo.getList());
            mTopAdapter.setData(mSellAllInfo.getList());
        }
    }

}
