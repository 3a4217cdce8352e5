package com.soltario.club_19.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soltario.club_19.R;
import com.soltario.club_19.adapter.RcmFriendAdapter;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.RcmFriendBean;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.RcmFrinendTask;

import java.util.List;

/**
 * 推荐好友: the users the server recommends (RcmFrinendTask, GET friend/recommend, whose data is a
 * JSON array of {id, nick_name, avatar}). A row's button follows the user; its avatar opens the
 * user's homepage.
 */
public class RcmFriendActivity extends BaseActivity implements RcmFriendAdapter.RcmFriendCallBack {

    View mBack;
    RecyclerView mRecyclerView;
    RcmFriendAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rcm_friend);
    }

    @Override
    void bindUIViews() {
        mBack = findViewById(R.id.feed_back);
        mRecyclerView = (RecyclerView) findViewById(R.id.rcm_friend_recycler);
    }

    @Override
    void registerUIAction() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RcmFriendAdapter();
        // The adapter sends follow requests only while a callback is set.
        mAdapter.setRcmCallBack(this);
        mRecyclerView.setAdapter(mAdapter);
        getRcmFriendList();
    }

    private void getRcmFriendList() {
        RcmFrinendTask mTask = new RcmFrinendTask(this);
        String[] params = {MySharePreferenceHelper.getAccessToken()};
        mTask.setDialogMessage("正在加载...");
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    List<RcmFriendBean> list = new Gson().fromJson(data,
                            new TypeToken<List<RcmFriendBean>>() {
                            }.getType());
                    mAdapter.setRcmFriendData(list);
                    mAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(RcmFriendActivity.this, data, Toast.LENGTH_SHORT).show();
                }
            }
        });
        mTask.execute(params);
    }

    /**
     * The adapter sends the follow request itself and updates the row, so nothing is left to do.
     */
    @Override
    public void onFriendOperation(String userId, String status) {
    }

    @Override
    public void onFriendDetails(String userId) {
        startActivity(new Intent(this, PersonalHomeActivity.class).putExtra("userId", userId));
    }
}
