/*
 * Shows a paged, pull-to-refresh list of events requested with the "review" filter, and opens a
 * detail screen for a tapped row. Inflating the view finds the list, wires its refresh, load-more
 * and click listeners, marks the fragment prepared and calls lazyload, which fetches page 1 once
 * the fragment is both prepared and visible. A page-1 result replaces mEventAllInfo, builds a new
 * adapter and recomputes the paging counts. Load-more requests then append later pages to that
 * same list; currentPage and allPage are shared between the listeners and the network callbacks.
 * Hiding or showing the fragment requests portrait orientation.
 */
package com.soltario.club_19.Fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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

public class JingCaiHuoDongHuiGuFragment extends BaseLazyFragment{
    /** 视图是否已初始化 */
    public boolean isPrepared;

    public static JingCaiHuoDongHuiGuFragment jingCaiHuoDongHuiGuFragment;
    /**
     * One instance is kept in a static field and handed to every caller, with its loaded data,
     * until onDestroy clears it.
     */
    public static JingCaiHuoDongHuiGuFragment getInstance() {
        if (jingCaiHuoDongHuiGuFragment == null) {
            jingCaiHuoDongHuiGuFragment = new JingCaiHuoDongHuiGuFragment();
        }
        return jingCaiHuoDongHuiGuFragment;
    }
    Gson mGson = new Gson();
    // 活动列表
    RefreshListView mTop_credit_list;
    EventAll mEventAllInfo=null;
    EventAllAdapter mTopAdapter=null;
    /**
     * Stays 0 until a page-1 load with rows succeeds, so load-more before that ends at once:
     * currentPage becomes 2, and 2 <= 0 fails.
     */
    int allPage=0;//总页数
    int currentPage=1; //当前页面
    /***
     * 主界面布局
     */
    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null parent means the container's layout params are not applied to the root; the lint
        // warning for this is suppressed above.
        View inflate = inflater.inflate(R.layout.fragment_days_news, null);
        findView(inflate);
        return inflate;
    }

    private void findView(View inflate) {
        mTop_credit_list = (RefreshListView)inflate.findViewById(R.id.top_active_list);
        initClicklinster();//事件监听
        // Set before lazyload so the first load can start now if the fragment is already visible;
        // if it is not, lazyload returns and the flag stays true for a later call.
        isPrepared=true;
        lazyload();
    }
    @Override
    protected void lazyload() {
        if (!isPrepared || !isVisible) {
            return;
        }else{
            getNewsInfo(1);
            System.out.println("HallInfo  添加数据");
        }
        // Cleared after the request starts, so the automatic load runs once per inflated view;
        // later reloads come from pull-to-refresh.
        isPrepared = false;
    }
    /**
     * 数据获取
     */
    private void getNewsInfo(int currentPage){
        EventInfoTask topTask=new EventInfoTask(getActivity());
        topTask.setDialogMessage("正在加载...");
        topTask.setShowProgressDialog(true);
        // Arguments in order: access token, the "review" filter, two empty strings, and the page
        // number as text.
        String[] params={MySharePreferenceHelper.getAccessToken(),"review","","",currentPage+""};
        topTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if(isSuccess){
                    mEventAllInfo=mGson.fromJson(data, EventAll.class);
                }
                // Runs on failure too, so the refresh header always stops. On failure the list
                // and paging keep what they had.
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
        // An empty list is handed to the old adapter, if any, and leaves allPage and currentPage
        // as they were.
        if(mEventAllInfo!=null&&mEventAllInfo.getList()!=null&&mEventAllInfo.getList().size()>0){
            // Each full reload builds a new adapter over the fresh list, with 2 as its third
            // argument where the preview fragment passes 1.
            mTopAdapter=new EventAllAdapter(getActivity(),mEventAllInfo.getList(),2);
            mTop_credit_list.setAdapter(mTopAdapter);
            getPageInfo();
        }else if(mTopAdapter!=null&&mEventAllInfo!=null&&mEventAllInfo.getList()!=null){
            mTopAdapter.setData(mEventAllInfo.getList());
        }
    }

    /**
     * Rounds up by a page size of 20: a total of 45 gives 2 with remainder 5, so 3 pages; 40 gives
     * exactly 2; any total of 20 or less, including 0, gives 1.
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
                // The counter rises before the check. With allPage 3 and currentPage 3, it becomes
                // 4, fails the check and only closes the footer, and it stays at 4.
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
                // The tap position indexes mEventAllInfo's list, the same list object the adapter
                // was given, and the id is sent as a string.
                String infoId=""+mEventAllInfo.getList().get(position).getId();
                Intent it=new Intent(getActivity(),JingCaiDetailsActivity.class);
                it.putExtra("info_id",infoId);
                // "huigu" tells the detail screen this row comes from the review list; the preview
                // fragment sends "yugao".
                it.putExtra("info_type","huigu");
                getActivity().startActivity(it);
            }
        });
    }
    private void getMoreInfo(int currentPage){
        EventInfoTask topTask=new EventInfoTask(getActivity());
        topTask.setDialogMessage("正在加载...");
        topTask.setShowProgressDialog(true);
        String[] params={MySharePreferenceHelper.getAccessToken(),"review","","",currentPage+""};
        topTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if(isSuccess){
                    EventAll _tempEventAllInfo=mGson.fromJson(data, EventAll.class);
                    initMoreInfo(_tempEventAllInfo);
                }else{
                    // A failed page rolls the shared counter back, so the next load-more asks for
                    // the same page again; the qualified name reaches the field past the
                    // parameter.
                    JingCaiHuoDongHuiGuFragment.this.currentPage--;
                }
                // The footer is closed only once an adapter exists, that is, after a page-1 load
                // that had rows.
                if(mTop_credit_list!=null&&mTopAdapter!=null){
                    mTop_credit_list.loadCompelte();
                }
            }
        });
        topTask.execute(params);
    }

    private void initMoreInfo(EventAll _tempEventAllInfo) {
        // Later pages are appended only when page 1 already holds rows; otherwise the result is
        // dropped, while currentPage stays advanced.
        if(mEventAllInfo!=null&&mEventAllInfo.getList()!=null&&mEventAllInfo.getList().size()>0){
            if(_tempEventAllInfo!=null&&_tempEventAllInfo.getList()!=null&&_tempEventAllInfo.getList().size()>0){
                // Appends in place to the list the adapter already holds, then hands that same
                // list back through setData.
                mEventAllInfo.getList().addAll(_tempEventAllInfo.getList());
                mTopAdapter.setData(mEventAllInfo.getList());
            }
        }
    }
    /**
     * Runs on both hide and show, since hidd is not checked.
     */
    @Override
    public void onHiddenChanged(boolean hidd) {
        // 切换到竖屏
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static field is cleared only if it still points to this instance, so a newer
        // instance held there is kept.
        if(jingCaiHuoDongHuiGuFragment==this){
            jingCaiHuoDongHuiGuFragment=null;
        }
    }
}
