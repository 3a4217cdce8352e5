/*
 * Lists the users who follow a given user and lets the viewer follow people from that list.
 * onCreate reads the userId extra, sets a title depending on whether it is the signed-in user, and
 * loads the follower list into a UserFollowAdapter. The adapter reports taps through the callback
 * methods, which either open a profile or send a follow request that reloads the list on success.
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
import com.soltario.club_19.task.FriendTask;

public class OtherFollowActivity extends BaseActivity implements UserFollowAdapter.UserFollowCallBack {
    @Bind(R.id.details_collect_number)
    TextView titleTv;
    @Bind(R.id.follow_recycler)
    RecyclerView followRecycler;
    UserFollowAdapter mAdapter;

    String userId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_follow);
        ButterKnife.bind(this);
        userId = getIntent().getStringExtra("userId");
        // userId must be present in the intent, since equals is called on it. A match with
        // MainApplication.userId selects the title for one's own followers.
        if(userId.equals(MainApplication.userId)){
            titleTv.setText("关注我的人");
        }else{
            titleTv.setText("关注他的人");
        }
        initView();
    }

    private void initView(){
        followRecycler.setLayoutManager(new LinearLayoutManager(this));
        followRecycler.setHasFixedSize(true);
        mAdapter = new UserFollowAdapter();
        mAdapter.setUserFollowCallBack(this);
        followRecycler.setAdapter(mAdapter);

        getUserFollowList();
    }
    @Override
    void bindUIViews() {

    }

    @Override
    void registerUIAction() {

    }

    @OnClick(R.id.feed_back)
    public void onClick() {
        finish();
    }


    /**
     * Requests the follower list of userId, using the follower argument, and replaces the
     * adapter's data with the list from the parsed reply. On failure the returned text is shown as
     * a toast.
     */
    private void getUserFollowList(){
        FriendFolOrFansTask mTask = new FriendFolOrFansTask(this);

        String[] params = new String[]{MySharePreferenceHelper.getAccessToken(),userId,"follower"};
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if(isSuccess){
                    Log.d("result",data);
                    Gson gson  = new Gson();
                    UserFollowBean bean = gson.fromJson(data,UserFollowBean.class);

                    mAdapter.setUserFollowData(bean.getList());
                    mAdapter.notifyDataSetChanged();
                }else {
                    Toast.makeText(OtherFollowActivity.this,data,Toast.LENGTH_SHORT).show();

                }
            }
        });

        mTask.execute(params);
    }

    /**
     * The userId parameter is the person to act on, not the field, and action is passed through
     * from the adapter unchanged. On success a fixed message is shown and the whole list is
     * reloaded, so the adapter shows fresh states.
     */
    public void addFollowFriend(String userId , final String action){

        FriendTask mTask = new FriendTask(this);

        String[] params = new String[]{MySharePreferenceHelper.getAccessToken(),userId,action};
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if(isSuccess){
                    Toast.makeText(OtherFollowActivity.this,"关注成功",Toast.LENGTH_SHORT).show();
                    getUserFollowList();

                }else {
                    Toast.makeText(OtherFollowActivity.this,data,Toast.LENGTH_SHORT).show();

                }
            }
        });

        mTask.execute(params);

    }

    @Override
    public void onUserDetails(String userId) {
        startActivity(new Intent(this,PersonalHomeActivity.class).putExtra("userId",userId));
    }

    @Override
    public void onUserOperation(String userId, String action) {
        addFollowFriend(userId,action);
    }
}
