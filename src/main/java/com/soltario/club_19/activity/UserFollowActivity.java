/*
 * Lists the people a given user follows. onCreate takes the user id from the "userId" extra and
 * titles the screen by comparing it with MainApplication.userId. initView builds the list and
 * sends one "following" request. A successful reply is parsed and handed to the adapter; a failed
 * one is shown as a toast. Tapping a person opens PersonalHomeActivity for that user.
 */
package com.soltario.club_19.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.soltario.club_19.MainApplication;
import com.soltario.club_19.R;
import com.soltario.club_19.adapter.UserFollowAdapter;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.UserFollowBean;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.FriendFolOrFansTask;

public class UserFollowActivity extends BaseActivity implements UserFollowAdapter.UserFollowCallBack {

    @Bind(R.id.follow_recycler)
    RecyclerView followRecycler;
    UserFollowAdapter mAdapter;
    String userId;
    @Bind(R.id.details_collect_number)
    TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_follow);
        ButterKnife.bind(this);
        userId = getIntent().getStringExtra("userId");
        // Unlike UserCarActivity, this compares with the static MainApplication.userId rather than
        // the stored preference, so the "我关注的人" caption depends on that field being set.
        if (userId.equals(MainApplication.userId)) {
            titleTv.setText("我关注的人");
        } else {
            titleTv.setText("他关注的人");
        }
        initView();
    }

    @Override
    void bindUIViews() {

    }

    @Override
    void registerUIAction() {

    }

    private void initView() {
        followRecycler.setLayoutManager(new LinearLayoutManager(this));
        // setHasFixedSize(true) tells RecyclerView that content changes never alter its own size,
        // so it can skip relaying out the view itself.
        followRecycler.setHasFixedSize(true);
        mAdapter = new UserFollowAdapter();
        mAdapter.setUserFollowCallBack(this);
        followRecycler.setAdapter(mAdapter);
        getUserFollowList();
    }

    @OnClick(R.id.feed_back)
    public void onClick() {
        finish();
    }

    @Override
    public void onUserOperation(String userId, String action) {

    }

    @Override
    public void onUserDetails(String userId) {
        // The tapped user's id is forwarded under the same "userId" key that this screen reads for
        // itself.
        startActivity(new Intent(this, PersonalHomeActivity.class).putExtra("userId", userId));
    }

    private void getUserFollowList() {
        FriendFolOrFansTask mTask = new FriendFolOrFansTask(this);
        String[] params = {MySharePreferenceHelper.getAccessToken(), userId, "following"};
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    // The raw response is logged under the tag "result" before parsing.
                    Log.d("result", data);
                    Gson gson = new Gson();
                    UserFollowBean bean = gson.fromJson(data, UserFollowBean.class);
                    mAdapter.setUserFollowData(bean.getList());
                    mAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(UserFollowActivity.this, data, Toast.LENGTH_SHORT).show();
                }
            }
        });
        mTask.execute(params);
    }
}
