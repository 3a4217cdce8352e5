/*
 * Shows a paged, pull-to-refresh list of events requested with the "preview" filter, and opens a
 * detail screen when a row is tapped. Once the view is inflated, the list is found, its refresh,
 * load-more and click listeners are set, and lazyload fetches page 1 if the fragment is prepared
 * and visible. Page 1 replaces mEventAllInfo, creates a new adapter and resets the paging counts.
 * Each later page is appended to that list, with currentPage and allPage shared by the listeners
 * and the request callbacks.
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
import com.soltario.club_19.activity.JingCaiDetailsActivity;
import com.soltario.club_19.adapter.EventAllAdapter;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.EventAll;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.EventInfoTask;

public class JingCaiHuoDongYuGaoFragment extends BaseLazyFragment {
    /** 视图是否已初始化 */
    public boolean isPrepared;

    public static JingCaiHuoDongYuGaoFragment jingCaiHuoDongYuGaoFragment;
    /**
     * Callers all get the instance held in the static field, along with whatever it has loaded,
     * until onDestroy clears it.
     */
    public static JingCaiHuoDongYuGaoFragment getInstance() {
        if (jingCaiHuoDongYuGaoFragment == null) {
            jingCaiHuoDongYuGaoFragment = new JingCaiHuoDongYuGaoFragment();
        }
        return jingCaiHuoDongYuGaoFragment;
    }
    Gson mGson = new Gson();
    // 活动列表
    RefreshListView mTop_credit_list;
    EventAll mEventAllInfo=null;
    EventAllAdapter mTopAdapter=null;

    /**
     * Remains 0 until page 1 comes back with rows, so an early load-more moves currentPage to 2,
     * finds 2 > 0 and just closes the footer.
     */
    int allPage=0;//总页数
    int currentPage=1; //当前页面
    /***
     * 主界面布局
     */
    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating without a parent leaves the container's layout params off the root view, which
        // is why the lint warning is suppressed.
        View inflate = inflater.inflate(R.layout.fragment_days_news, null);
        findView(inflate);
        return inflate;
    }

    private void findView(View inflate) {
        mTop_credit_list = (RefreshListView)inflate.findViewById(R.id.top_active_list);
        initClicklinster();//事件监听
        // Raised before lazyload so an already visible fragment loads now; otherwise lazyload
        // returns and the flag stays set for a later call.
        isPrepared=true;
        lazyload();
    }
    @Override
    protected void lazyload() {

        if (!isPrepared || !isVisible) {
            return;
        }else{
            getNewsInfo(1);
        }
        // Dropping the flag after the request starts limits the automatic load to one per inflated
        // view.
        isPrepared = false;
    }
    /**
     * 数据获取
     */
    private void getNewsInfo(int currentPage){
        EventInfoTask topTask=new EventInfoTask(getActivity());
        topTask.setDialogMessage("正在加载...");
        topTask.setShowProgressDialog(true);
        // Request arguments: access token, the "preview" filter, two empty strings, then the page
        // number as a string.
        String[] params={MySharePreferenceHelper.getAccessToken(),"preview","","",currentPage+""};
        topTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if(isSuccess){
                    mEventAllInfo=mGson.fromJson(data, EventAll.class);
                }
                // Called whether or not the request succeeded, so the refresh header never stays
                // open. A failure leaves the previous data and paging as they are.
                if(mTop_credit_list!=null){
                    mTop_credit_list.refreshComplete();
                }
                if(isSuccess){
                    initListInfo();
                }
            }
        });
        topTask.execute(params);
    }

    private void initListInfo() {
        // With an empty list, the old adapter, if any, gets it and the paging state stays
        // unchanged.
        if(mEventAllInfo!=null&&mEventAllInfo.getList()!=null&&mEventAllInfo.getList().size()>0){
            // A new adapter is built on every full reload; its third argument is 1 here and 2 in
            // the review fragment.
            mTopAdapter=new EventAllAdapter(getActivity(),mEventAllInfo.getList(),1);
            mTop_credit_list.setAdapter(mTopAdapter);
            getPageInfo();
        }else if(mTopAdapter!=null&&mEventAllInfo!=null&&mEventAllInfo.getList()!=null){
            mTopAdapter.setData(mEventAllInfo.getList());
        }
    }

    /**
     * Page count is the total divided by 20, rounded up: 61 gives 3 remainder 1, so 4 pages; 60
     * gives 3; 20 or less, 0 included, gives 1.
     */
    private void getPageInfo(){
        int _tempTotal=mEventAllInfo.getTotal();
        int _tempInt1,_tempInt2;
        if(_tempTotal>20){
            _tempInt1=_tempTotal/20;
            _tempInt2=_tempTotal%20;
            if(_tempInt2>0)
                _tempInt1++;
            allPage=_tempInt1;
        }else{
            allPage=1;
        }
        currentPage=1;
    }
    private void initClicklinster() {
        mTop_credit_list.setOnRefreshListener(new OnRefreshListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onRefresh() {
                getNewsInfo(1);
            }
        });
        mTop_credit_list.setOnLoadListener(new OnLoadListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onLoadMore() {
                // Incremented before the check. With allPage 2 and currentPage 2, the counter
                // becomes 3, the footer closes and no request is made, and it keeps the value 3.
                currentPage++;
                if(currentPage<=allPage){
                    getMoreInfo(currentPage);
                }else{
                    mTop_credit_list.loadCompelte();
                }
            }
        });

        mTop_credit_list.setMyItemClickListener(new  AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?>parent, View view, int position, long id) {
                // The position indexes mEventAllInfo's list, which is also the adapter's list; the
                // id is sent as a string.
                String infoId=""+mEventAllInfo.getList().get(position).getId();
                Intent it=new Intent(getActivity(),JingCaiDetailsActivity.class);
                it.putExtra("info_id",infoId);
                // "yugao" marks the row as coming from the preview list; the review fragment sends
                // "huigu".
                it.putExtra("info_type","yugao");
                getActivity().startActivity(it);
            }
        });
    }
    private void getMoreInfo(int currentPage){
        EventInfoTask topTask=new EventInfoTask(getActivity());
        topTask.setDialogMessage("正在加载...");
        topTask.setShowProgressDialog(true);
        String[] params={MySharePreferenceHelper.getAccessToken(),"preview","","",currentPage+""};
        topTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if(isSuccess){
                    EventAll _tempEventAllInfo=mGson.fromJson(data, EventAll.class);
                    initMoreInfo(_tempEventAllInfo);
                }else{
                    // On failure the counter goes back one, so the next load-more retries that
                    // page; the fragment-qualified name reaches the field and not the parameter.
                    JingCaiHuoDongYuGaoFragment.this.currentPage--;
                }
                // Without an adapter, meaning no page 1 with rows has loaded, the footer is not
                // closed here.
                if(mTop_credit_list!=null&&mTopAdapter!=null){
                    mTop_credit_list.loadCompelte();
                }
            }
        });
        topTask.execute(params);
    }

    private void initMoreInfo(EventAll _tempEventAllInfo) {
        // A later page is kept only when page 1 already has rows; otherwise it is discarded,
        // though currentPage remains advanced.
        if(mEventAllInfo!=null&&mEventAllInfo.getList()!=null&&mEventAllInfo.getList().size()>0){
            if(_tempEventAllInfo!=null&&_tempEventAllInfo.getList()!=null&&_tempEventAllInfo.getList().size()>0){
                // The new rows are added to the adapter's own list, and that same list is passed
                // to setData to redraw.
                mEventAllInfo.getList().addAll(_tempEventAllInfo.getList());
                mTopAdapter.setData(mEventAllInfo.getList());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static field is cleared only when it still refers to this instance, so a replacement
        // already stored there survives.
        if(jingCaiHuoDongYuGaoFragment==this){
            jingCaiHuoDongYuGaoFragment=null;
        }
    }
}
