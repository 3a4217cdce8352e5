/*
 * Shows the user's system messages in a pull-to-refresh list. registerUIAction sets the handlers
 * and starts one SystemMessageTask request, whose reply is parsed into mEventAllInfo and bound
 * through SystemMessageAdapter. Tapping a row opens SystemMessageDetailsInfoActivity with that
 * message's id.
 */
package com.soltario.club_19.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jalvovo.pullrefresh.listener.OnLoadListener;
import com.jalvovo.pullrefresh.listener.OnRefreshListener;
import com.jalvovo.pullrefresh.scroller.impl.RefreshListView;
import com.soltario.club_19.R;
import com.soltario.club_19.adapter.SystemMessageAdapter;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.SystemMessageAll;
import com.soltario.club_19.model.SystemMessageDetails;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.SystemMessageTask;

public class User_MessageCenterActivity extends BaseActivity {


    ImageView mImageBakc;
    RefreshListView mTop_credit_list;

    /**
     * 本地使用 仅仅是转换用 不进行存储卡存储
     */
    Gson mGson = new Gson();

    /**
     * Last parsed reply; it stays null when the request fails, and item clicks read rows from it
     * by position.
     */
    SystemMessageAll mEventAllInfo = null;

    SystemMessageAdapter mTopAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
    }

    @Override
    void bindUIViews() {
        mTop_credit_list = (RefreshListView) findViewById(R.id.top_active_list);
        mImageBakc = (ImageView) findViewById(R.id.system_set_back);

    }

    @Override
    void registerUIAction() {
        mImageBakc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User_MessageCenterActivity.this.finish();
            }
        });
        getNewsInfo();

        // 下拉刷新回调方法
        mTop_credit_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only shows a toast and ends the refresh indicator after 1500 ms; no data is
                // requested again.
                Toast.makeText(getApplicationContext(), "refreshing", Toast.LENGTH_SHORT).show();
                // 模拟耗时，1.5s后关闭刷新
                mTop_credit_list.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        mTop_credit_list.refreshComplete();
                    }

                }, 1500);
            }

        });

        // 设置回调接口
        mTop_credit_list.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onLoadMore() {
                // Same pattern for load-more: the footer closes after 1500 ms and no new rows are
                // added.
                Toast.makeText(getApplicationContext(), "loading", Toast.LENGTH_SHORT).show();
                // 模拟加载1.5s后，隐藏加载显示
                mTop_credit_list.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        mTop_credit_list.loadCompelte();
                    }
                }, 1500);
            }
        });
        mTop_credit_list.setMyItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id is sent as a string under info_id.
                String infoId = "" + ((SystemMessageDetails) mEventAllInfo.getList().get(position)).getId();
                Intent it = new Intent(User_MessageCenterActivity.this, SystemMessageDetailsInfoActivity.class);
                it.putExtra("info_id", infoId);
                startActivity(it);

            }
        });
    }

    private void getNewsInfo() {
        SystemMessageTask topTask = new SystemMessageTask(this);
        topTask.setDialogMessage("正在加载...");
        topTask.setShowProgressDialog(true);
        // Access token plus an empty second value.
        String[] params = {MySharePreferenceHelper.getAccessToken(), ""};
        topTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    mEventAllInfo = mGson.fromJson(data,
                            SystemMessageAll.class);
                }
                // initListInfo runs on failure too, and then leaves the list untouched.
                initListInfo();
            }
        });
        topTask.execute(params);
    }

    private void initListInfo() {
        // An adapter is set only when at least one message came back; an empty or failed reply
        // leaves the list without one.
        if (mEventAllInfo != null && mEventAllInfo.getList() != null && mEventAllInfo.getList().size() > 0) {
            mTopAdapter = new SystemMessageAdapter(this, mEventAllInfo.getList());
            mTop_credit_list.setAdapter(mTopAdapter);
        }
    }


}
