/*
 * Shows one user's cars along with that user's card. onCreate reads the user id from the "info_id"
 * extra and picks the title by comparing it with the stored user id. initView then sets up the
 * list and requests the data. On success the callback passes the cars to the adapter and fills the
 * avatar, nickname and region from the same response.
 */
package com.soltario.club_19.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.soltario.club_19.R;
import com.soltario.club_19.adapter.UserCarAdapter;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.UserCarBean;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.MineCheKuInfoTask;
import com.soltario.club_19.utils.CircleImageView;

public class UserCarActivity extends BaseActivity implements UserCarAdapter.userCarCallBack {

    @Bind(R.id.zuo_jia_recycler)
    RecyclerView zuoJiaRecycler;
    @Bind(R.id.details_collect_number)
    TextView tv;
    @Bind(R.id.user_mine_name_card_head)
    CircleImageView userMineNameCardHead;
    @Bind(R.id.user_mine_name_card_person_name)
    TextView userMineNameCardPersonName;
    @Bind(R.id.user_mine_name_card_address)
    TextView userMineNameCardAddress;

    private UserCarAdapter mAdapter;
    /**
     * Id of the user whose cars are shown; onCreate replaces it with the "info_id" extra.
     */
    String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_car);
        ButterKnife.bind(this);
        userId = getIntent().getStringExtra("info_id");
        // The id is compared with the one held by MySharePreferenceHelper, so "我的座驾" appears only
        // when the two match and "TA的座驾" otherwise.
        if (userId.equals(MySharePreferenceHelper.getUserId())) {
            tv.setText("我的座驾");
        } else {
            tv.setText("TA的座驾");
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
        zuoJiaRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new UserCarAdapter();
        // The adapter's item click and delete callbacks come back to this activity, whose handlers
        // take no action.
        mAdapter.setUserCarCallBack(this);
        zuoJiaRecycler.setAdapter(mAdapter);
        getMineChekuInfo();
    }

    @OnClick(R.id.feed_back)
    public void onClick() {
        finish();
    }

    @Override
    public void onItemClick(String id) {
    }


    @Override
    public void onItemDelete(String id) {
    }

    private void getMineChekuInfo() {
        MineCheKuInfoTask mTask = new MineCheKuInfoTask(this);
        String[] params = {MySharePreferenceHelper.getAccessToken(), userId};
        // Unlike the other requests in these screens, this one asks the task for a progress dialog
        // carrying the loading message.
        mTask.setDialogMessage("正在加载...");
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    Gson gson = new Gson();
                    UserCarBean bean = gson.fromJson(data, UserCarBean.class);
                    mAdapter.setUserCarData(bean.getCars());
                    mAdapter.notifyDataSetChanged();
                    // Glide loads the avatar asynchronously into the circular head view and ties
                    // the request to this activity's lifecycle.
                    Glide.with(UserCarActivity.this).load(bean.getUser().getAvatar()).into(userMineNameCardHead);
                    userMineNameCardPersonName.setText(bean.getUser().getNick_name());
                    // Province and city are joined by one space, so "P" and "C" give "P C". On
                    // failure the callback does nothing, and the card keeps what the layout shows.
                    userMineNameCardAddress.setText(bean.getUser().getProvince_name() + " " + bean.getUser().getCity_name());
                }
            }
        });
        mTask.execute(params);
    }
}
