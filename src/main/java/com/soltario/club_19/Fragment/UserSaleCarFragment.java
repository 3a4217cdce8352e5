/*
 * Shows the signed-in user's cars offered for sale in a list and opens a detail screen when one is
 * tapped. onCreateView inflates the layout, initView wires the list and marks the view prepared,
 * and lazyload starts the fetch only when the view is prepared and visible. The fetch result is
 * parsed into mMineCarsAll, which both the new adapter and the click handler read, so positions in
 * the list match indexes in that model. The adapter gets mHandler, through which it can ask the
 * fragment to fetch the list again.
 */
package com.soltario.club_19.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.soltario.club_19.R;
import com.soltario.club_19.activity.OldCarDetailsActivity;
import com.soltario.club_19.adapter.MineSellCarAdapter;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.MineBuyCarAll;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.SellMyInfoTask;

public class UserSaleCarFragment extends BaseLazyFragment {

    View inflate;

    private boolean isPrepared;

    Gson mGson = new Gson();
    ListView mListView;


    MineSellCarAdapter mMineCheKuAdapter = null;
    MineBuyCarAll mMineCarsAll = null;

    /**
     * One shared instance held statically, so getInstance returns the same fragment object on
     * every call after the first.
     */
    public static UserSaleCarFragment mineFragment;

    public static UserSaleCarFragment getInstance() {
        if (mineFragment == null) {
            mineFragment = new UserSaleCarFragment();
        }
        return mineFragment;
    }

    @Override
    protected void lazyload() {
        // isVisible comes from the base class; clearing isPrepared afterwards makes the fetch run
        // once per created view rather than on every later lazyload call.
        if (isPrepared && isVisible) {
            getMineChekuInfo();
            isPrepared = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so no container layout params are applied to the root.
        inflate = inflater.inflate(R.layout.fragment_user_love_car, null);
        initView();
        // initView has already set isPrepared, so if the fragment is visible at this point the
        // data loads right away.
        lazyload();
        return inflate;
    }

    private void initView() {

        mListView = (ListView) inflate.findViewById(R.id.photo_wall);
        isPrepared = true;// 初始化完成


        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The position indexes the same list that was given to the adapter; the numeric id
                // becomes a string by concatenation, for example 42 becomes "42".
                String infoId = "" + mMineCarsAll.getList().get(position).getId();
                Intent it = new Intent(getActivity(),
                        OldCarDetailsActivity.class);
                it.putExtra("info_id", infoId);
                startActivity(it);

            }
        });
    }

    private void getMineChekuInfo() {
        SellMyInfoTask mTask = new SellMyInfoTask(getActivity());
        // Sends the stored access token and the fixed value "create" as the two task parameters.
        String[] params = {MySharePreferenceHelper.getAccessToken()
                , "create"};
        mTask.setDialogMessage("" +
                "正在加载...");
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                // On failure mMineCarsAll keeps its earlier value, so initListViewInfo rebuilds
                // the list from the previous data, or does nothing if nothing was loaded yet.
                if (isSuccess) {
                    mMineCarsAll = mGson.fromJson(data,
                            MineBuyCarAll.class);
                }
                initListViewInfo();
            }
        });
        mTask.execute(params);
    }

    private void initListViewInfo() {
        if (mMineCarsAll != null) {
            // A new adapter is built on every load, so a refresh replaces the whole list instead
            // of updating the old adapter.
            mMineCheKuAdapter = new MineSellCarAdapter(getActivity(), mMineCarsAll.getList(), mListView, mHandler);
            mListView.setAdapter(mMineCheKuAdapter);
        }
    }

    /**
     * The adapter is given this handler. When handleMessage is called for a message with what 1,
     * the list is fetched again.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    getMineChekuInfo();
                    break;
            }
            // Messages whose what is not 1 do nothing here and go straight to the base handler.
            super.handleMessage(msg);
        }
    };
}
