/*
 * Shows one category of dedicated services in a RecyclerView and opens a detail screen for the
 * item the adapter reports. getInstance stores the category number as stats, both in a field and
 * in the fragment arguments, and onCreateView reads it back before building the adapter. initView
 * sets up the list and marks it prepared, and lazyload then runs getData once while the fragment
 * is visible. getData fetches the items for that category and pushes them into the existing
 * adapter.
 */
package com.soltario.club_19.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.soltario.club_19.R;
import com.soltario.club_19.activity.ServiceDetailsActivity;
import com.soltario.club_19.adapter.ZhuanXiangAdapter;
import com.soltario.club_19.model.ZhuanXiangBean;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.ZhuanXiangTask;

public class ZhuanXiangFragment extends BaseLazyFragment implements ZhuanXiangAdapter.CallBack {

    /**
     * Called by the adapter through its CallBack; the id is passed on as the "info_id" extra.
     */
    @Override
    public void onItemClick(String infoId) {
        startActivity(new Intent(getActivity(), ServiceDetailsActivity.class)
                .putExtra("info_id", infoId));
    }

    public static ZhuanXiangFragment getInstance(int stats) {
        ZhuanXiangFragment zf = new ZhuanXiangFragment();
        zf.mStats = stats;
        Bundle args = new Bundle();
        // The arguments Bundle is kept when the system recreates the fragment, while the mStats
        // field is not, so onCreateView reads the value from here.
        args.putInt("stats", stats);
        zf.setArguments(args);

        return zf;
    }

    View inflate;
    private boolean isPrepared;
    private int mStats;
    private Context mContext;
    private RecyclerView mXRecyclerView;
    ZhuanXiangAdapter mAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the layout manager created in initView.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.fragment_zhuan_xiang, null);
        if (getArguments() != null) {
            // Falls back to the current field value if the key is missing.
            mStats = getArguments().getInt("stats", mStats);
        }
        initView();
        lazyload();
        return inflate;
    }

    private void initView() {
        mXRecyclerView = (RecyclerView) inflate.findViewById(R.id.user_order_recycler);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is created empty with the category number; data is added later by getData.
        mAdapter = new ZhuanXiangAdapter(mStats);
        mAdapter.setCallBack(this);

        mXRecyclerView.setAdapter(mAdapter);
        isPrepared = true;
    }

    @Override
    protected void lazyload() {
        if (isPrepared && isVisible) {
            // The category number goes out as text, for example stats 3 becomes "3"; isPrepared is
            // then cleared so the request is not repeated for this view.
            getData(String.valueOf(mStats));
            isPrepared = false;
        }
    }

    private void getData(String kindId) {
        ZhuanXiangTask mTask = new ZhuanXiangTask(getActivity());
        // The first parameter is sent empty and the second is the category.
        String[] params = {"", kindId};
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    Gson gson = new Gson();
                    ZhuanXiangBean bean = gson.fromJson(data, ZhuanXiangBean.class);
                    // Replaces the adapter's data and then refreshes the whole list.
                    mAdapter.setZhuanXiangData(bean.getList());
                    mAdapter.notifyDataSetChanged();
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), data, Toast.LENGTH_SHORT).show();
                }
            }
        });
        mTask.execute(params);

    }
}
