/*
 * Shows a pull-to-refresh list of daily news fetched from the server page by page, and opens a
 * detail screen when an item is tapped. onCreateView binds the list, wires the refresh, load-more
 * and click listeners, then marks the fragment prepared so lazyload fetches page 1 once the
 * inherited isVisible flag allows it. Page 1 comes from NewsDailyTask and replaces the adapter and
 * page count, while later pages come from NewsInfoTask and are appended to the shared mNewsAllInfo
 * list. Item clicks read from that same accumulated list.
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
import com.soltario.club_19.activity.WonderfulEventBackDetailsInfoActivity;
import com.soltario.club_19.activity.WonderfulEventYuGaoDetailsInfoActivity;
import com.soltario.club_19.adapter.DaysNewsDailyAdapter;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.NewsAll;
import com.soltario.club_19.model.NewsDaily;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.NewsDailyTask;
import com.soltario.club_19.task.NewsInfoTask;

public class DaysNewZiXunHuoDongFragment extends BaseLazyFragment {

    public DaysNewZiXunHuoDongFragment() {
    }

    /**
     * Static slot for the shared instance, set by getInstance and cleared in onDestroy.
     */
    public static DaysNewZiXunHuoDongFragment daysNewZiXunHuoDongFragment;

    /**
     * Returns the same cached instance on every call after the first until that instance is
     * destroyed, so its fields and loaded list persist between uses.
     */
    public static DaysNewZiXunHuoDongFragment getInstance() {
        if (daysNewZiXunHuoDongFragment == null) {
            daysNewZiXunHuoDongFragment = new DaysNewZiXunHuoDongFragment();
        }
        return daysNewZiXunHuoDongFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the slot only when it still points to this instance, so destroying some other
        // instance cannot drop the cached one.
        if (daysNewZiXunHuoDongFragment == this) {
            daysNewZiXunHuoDongFragment = null;
        }
    }

    RefreshListView mTop_credit_list;

    /**
     * 控制一次，保证一次加载数据
     */
    public boolean isPrepared;
    Gson mGson = new Gson();

    /**
     * Holds every loaded item: page 1 replaces it, later pages are appended to its list, and item
     * clicks index into it by position.
     */
    NewsAll mNewsAllInfo = null;
    DaysNewsDailyAdapter mTopAdapter = null;
    /**
     * allPage is computed by getPageInfo, and currentPage is the last page requested by load-more.
     */
    int allPage = 0;
    int currentPage = 1;

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_days_news, null);

        findView(view);

        return view;
    }

    private void findView(View view) {
        mTop_credit_list = (RefreshListView) view.findViewById(R.id.top_active_list);
        initClicklinster();
        // Set before calling lazyload so the first visible call can fetch.
        isPrepared = true;
        lazyload();

    }


    @Override
    protected void lazyload() {
        if (isPrepared && isVisible) {
            getNewsInfo(1);
            System.out.println("HallInfo  添加数据");
            // Cleared after fetching, so later lazyload calls do not reload page 1.
            isPrepared = false;
        }
    }


    private void getNewsInfo(int currentPage) {
        NewsDailyTask topTask = new NewsDailyTask(getActivity());
        topTask.setDialogMessage("正在加载...");
        topTask.setShowProgressDialog(true);
        // Request arguments in order: access token, then the page number as a string.
        String[] params = new String[]{MySharePreferenceHelper.getAccessToken(), currentPage + ""};
        topTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                // Ends the refresh spinner whether the request succeeded or not.
                if (mTop_credit_list != null) {
                    mTop_credit_list.refreshComplete();
                }
                if (isSuccess) {
                    mNewsAllInfo = mGson.fromJson(data, NewsAll.class);
                    // This runs only on success; on failure mNewsAllInfo keeps its earlier value
                    // and the list is left as it is.
                    initListInfo();
                }
            }
        });
        topTask.execute(params);
    }

    private void initListInfo() {

        // A null or empty result leaves the previous adapter, list and page count in place.
        if (mNewsAllInfo != null && mNewsAllInfo.getList() != null && mNewsAllInfo.getList().size() > 0) {
            // A fresh adapter over page 1 replaces any pages appended earlier.
            mTopAdapter = new DaysNewsDailyAdapter(getActivity(), mNewsAllInfo.getList());
            mTop_credit_list.setAdapter(mTopAdapter);
            getPageInfo();
        }
    }


    // 每页 20 条，计算总页数
    private void getPageInfo() {
        int _tempTotal = mNewsAllInfo.getTotal();
        // Example: a total of 45 gives 45 / 20 = 2 with remainder 5, so 3 pages. Any total of 20
        // or less, including 0, gives 1 page.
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
        // Resets paging, because the list now holds only page 1.
        currentPage = 1;
    }

    private void initClicklinster() {
        //i添加加载刷新

        mTop_credit_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getNewsInfo(1);
            }
        });

        // 添加加载更多
        mTop_credit_list.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the check. With allPage 3, a fourth load-more makes it 4 and
                // only ends the loading state.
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
                if (mNewsAllInfo != null && mNewsAllInfo.getList() != null && mNewsAllInfo.getList().size() > 0) {
                    // The click position is used directly as the index into the accumulated list.
                    NewsDaily _NewsDaily = mNewsAllInfo.getList().get(position);

                    // Items of any other type do nothing when tapped.
                    if ("event_review".equals(_NewsDaily.getType())) {
                        String infoId = _NewsDaily.getNewDailyDetails().getId() + "";
                        Intent it = new Intent(getActivity(), WonderfulEventBackDetailsInfoActivity.class);
                        it.putExtra("info_id", infoId);
                        getActivity().startActivity(it);
                    } else if ("event_preview".equals(_NewsDaily.getType())) {
                        String infoId = _NewsDaily.getNewDailyDetails().getId() + "";
                        Intent it = new Intent(getActivity(), WonderfulEventYuGaoDetailsInfoActivity.class);
                        it.putExtra("info_id", infoId);
                        getActivity().startActivity(it);
                    }
                }
            }
        });

    }

    private void getMoreInfo(int currentPage) {
        NewsInfoTask topTask = new NewsInfoTask(getActivity());
        topTask.setDialogMessage("正在加载...");
        topTask.setShowProgressDialog(true);
        // Five arguments in order: token, "all", two empty strings, then the page number.
        String[] params = new String[]{MySharePreferenceHelper.getAccessToken(), "all", "","",currentPage + ""};
        topTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    NewsAll _tempEventAllInfo = mGson.fromJson(data, NewsAll.class);
                    initMoreInfo(_tempEventAllInfo);
                } else {
                    // Rolls the page back on failure so the next load-more asks for the same page
                    // again. The field is qualified because the parameter shadows it.
                    DaysNewZiXunHuoDongFragment.this.currentPage--;
                }
                // The loading state is ended only once an adapter exists, meaning page 1 has
                // loaded.
                if ((mTop_credit_list != null) && (mTopAdapter != null)) {
                    mTop_credit_list.loadCompelte();
                }
            }
        });
        topTask.execute(params);
    }

    private void initMoreInfo(NewsAll _tempEventAllInfo) {
        // A new page is appended only when page 1 already filled the list. Otherwise the fetched
        // page is dropped, and an empty page changes nothing.
        if (mNewsAllInfo != null && mNewsAllInfo.getList() != null && mNewsAllInfo.getList().size() > 0) {
            if (_tempEventAllInfo != null && _tempEventAllInfo.getList() != null && _tempEventAllInfo.getList().size() > 0) {
                mNewsAllInfo.getList().addAll(_tempEventAllInfo.getList());
                mTopAdapter.setData(mNewsAllInfo.getList());
            }
        }
    }
}
