/*
 * Loads a single unpaged list of items requested with the "join" filter and shows it in a
 * pull-to-refresh list. After inflation the listeners are set and lazyload fetches once the
 * fragment is prepared and visible. Each callback rebuilds the adapter from mEventAllInfo.
 * Load-more makes no request and only closes the footer after a delay. A tap opens one of two
 * detail screens, chosen by the row's is_system flag.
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
import com.soltario.club_19.activity.BusinessCenterPeopleDetailsInfoActivity;
import com.soltario.club_19.activity.BusinessCenterPlatformDetailsInfoActivity;
import com.soltario.club_19.adapter.NewsIJoinAdapter;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.NewsMyAll;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.NewsMyInfoTask;

public class MineZiXunIJionFragment extends BaseLazyFragment {
    /** 视图是否已初始化 */
    public boolean isPrepared;

    public static MineZiXunIJionFragment mineZiXunIJionFragment;
    /**
     * The instance lives in a static field and is reused by every caller, together with its loaded
     * data, until that instance is destroyed.
     */
    public static MineZiXunIJionFragment getInstance() {
        if (mineZiXunIJionFragment == null) {
            mineZiXunIJionFragment = new MineZiXunIJionFragment();
        }
        return mineZiXunIJionFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only clears the static field if it still refers to this instance, so a newer stored
        // instance is not lost.
        if (mineZiXunIJionFragment == this) {
            mineZiXunIJionFragment = null;
        }
    }
    Gson mGson = new Gson();

    // 资讯列表
    RefreshListView mTop_credit_list;
    NewsMyAll mEventAllInfo=null;
    NewsIJoinAdapter mTopAdapter=null;
    /***
     * 主界面布局
     */
    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_days_news, null);
        findView(inflate);
        return inflate;
    }

    private void findView(View inflate) {
        mTop_credit_list = (RefreshListView)inflate.findViewById(R.id.top_active_list);
        initClicklinster();//事件监听
        // Set before lazyload so a visible fragment loads right away; if it is not visible yet,
        // the flag stays true for a later lazyload call.
        isPrepared=true;
        lazyload();
    }
    @Override
    protected void lazyload() {
        if (!isPrepared || !isVisible) {
            return;
        }else{
            getNewsInfo();
            System.out.println("HallInfo  添加数据");
        }
        // Cleared once the request has started, so the automatic load runs a single time per view;
        // pull-to-refresh drives reloads.
        isPrepared = false;
    }
    /**
     * 数据获取
     */
    public void getNewsInfo(){
        NewsMyInfoTask topTask=new NewsMyInfoTask(getActivity());
        topTask.setDialogMessage("正在加载...");
        topTask.setShowProgressDialog(true);
        // Only the access token and the "join" filter are sent; there is no page argument.
        String[] params={MySharePreferenceHelper.getAccessToken(),"join"};
        topTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if(isSuccess){
                    mEventAllInfo=mGson.fromJson(data, NewsMyAll.class);
                }
                // Called on failure as well; mEventAllInfo then keeps its last value, so the list
                // is rebuilt from the earlier data, or left as it is if nothing has loaded.
                initListInfo();
                // Not null-checked as in the event fragments; it relies on findView having set the
                // list before any request.
                mTop_credit_list.refreshComplete();
            }
        });
        topTask.execute(params);
    }

    private void initListInfo() {
        // A missing list keeps the current adapter; an empty one clears the rows.
        if(mEventAllInfo!=null&&mEventAllInfo.getList()!=null){
            // A fresh adapter is built on every call that has a list, so the whole list is
            // redrawn.
            mTopAdapter=new NewsIJoinAdapter(getActivity(),mEventAllInfo.getList());
            mTop_credit_list.setAdapter(mTopAdapter);
        }
    }

    private void initClicklinster() {
        mTop_credit_list.setOnRefreshListener(new OnRefreshListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onRefresh() {
                getNewsInfo();
            }
        });
        mTop_credit_list.setOnLoadListener(new OnLoadListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onLoadMore() {
                // Nothing is fetched: after 1500 ms the footer is simply closed, because the whole
                // list arrives in one response.
                mTop_credit_list.postDelayed(new Runnable() {
                    @Override
                    public void run()  {
                        mTop_credit_list.loadCompelte();
                    }
                }, 1500) ;
            }
        });
        mTop_credit_list.setMyItemClickListener(new  AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?>parent, View view, int position, long id) {
                // The flag picks the detail screen; both branches pass only info_id, the row id as
                // a string.
                if(mEventAllInfo.getList().get(position).isIs_system()){
                    //1、系统的  2、人的
                    String infoId=""+mEventAllInfo.getList().get(position).getId();
                    Intent it=new Intent(getActivity(),BusinessCenterPlatformDetailsInfoActivity.class);
                    it.putExtra("info_id",infoId);
                    getActivity().startActivity(it);
                }else{
                    String infoId=""+mEventAllInfo.getList().get(position).getId();
                    Intent it=new Intent(getActivity(),BusinessCenterPeopleDetailsInfoActivity.class);
                    it.putExtra("info_id",infoId);
                    getActivity().startActivity(it);
                }
            }
        });
    }
}
