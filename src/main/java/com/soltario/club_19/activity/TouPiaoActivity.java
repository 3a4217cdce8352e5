/*
 * Shows one poll and lets the user vote on it. onCreate binds the views, reads the poll id from
 * the "info_id" extra, and initView requests the details. The details callback fills the title,
 * count, time text and option list, then locks the form when the user has voted or the time text
 * reads "已结束". Tapping an option stores its value in selectStr through onItemTouClick, and the
 * commit click sends that value with the touCheck flag, then reloads the details so the locked
 * state appears.
 */
package com.soltario.club_19.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.soltario.club_19.MainApplication;
import com.soltario.club_19.R;
import com.soltario.club_19.adapter.TouAdapter;
import com.soltario.club_19.custom.view.RecyclerScrollView;
import com.soltario.club_19.customview.FullyLinearManager;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.TouPiaoDetailsBean;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.JoinTouPiaoTask;
import com.soltario.club_19.task.TouPiaoDetalsTask;
import com.soltario.club_19.utils.DateUtilsl;

import java.util.Date;

public class TouPiaoActivity extends BaseActivity implements TouAdapter.TouItemClick {

    @Bind(R.id.tou_name)
    TextView touName;
    @Bind(R.id.tou_time)
    TextView touTime;
    @Bind(R.id.tou_number)
    TextView touNumber;
    @Bind(R.id.tou_check)
    CheckBox touCheck;
    @Bind(R.id.tou_recycler)
    RecyclerView touRecycler;
    @Bind(R.id.tou_scroll)
    RecyclerScrollView touScrollView;
    @Bind(R.id.fa_bu_rl)
    RelativeLayout faBuRl;
    @Bind(R.id.tou_commit)
    TextView commitTv;
    @Bind(R.id.main_ll)
    LinearLayout mainLl;

    /**
     * Poll id from the launching intent; it is "" until onCreate replaces it with the extra, which
     * getStringExtra returns as null when absent.
     */
    private String infoId = "";
    TouAdapter adapter;
    /**
     * Value of the last tapped option; while it is still "", the commit click only shows a toast.
     */
    private String selectStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tou_piao);
        // Binding must follow setContentView, because every bound view is required and does not
        // exist before the layout is set.
        ButterKnife.bind(this);
        infoId = getIntent().getStringExtra("info_id");
        initView();
    }

    @Override
    void bindUIViews() {

    }

    @Override
    void registerUIAction() {

    }

    private void initView() {
        // touCheck starts ticked, so a commit sends "1" as its last parameter unless the user
        // unticks it.
        touCheck.setChecked(true);
        touRecycler.setLayoutManager(new FullyLinearManager(this));
        adapter = new TouAdapter();
        adapter.setCallBack(this);
        touRecycler.setAdapter(adapter);
        getTouDetails(infoId);
    }

    @OnClick({R.id.feed_back, R.id.tou_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.feed_back:
                finish();
                break;
            case R.id.tou_commit:
                // With an empty stored access token no vote is sent; a LoginPopupWindow anchored
                // to mainLl is opened instead.
                if (MySharePreferenceHelper.getAccessToken().equals("")) {
                    // Click handlers already run on the UI thread, so runOnUiThread runs this
                    // Runnable at once.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new LoginPopupWindow(TouPiaoActivity.this, mainLl);
                        }
                    });
                } else {
                    if (!selectStr.equals("")) {
                        if (touCheck.isChecked())
                            touCommit(infoId, selectStr, "1");
                        else
                            touCommit(infoId, selectStr, "0");
                    } else {
                        Toast.makeText(this, "您还没有参与投票哦", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    public void getTouDetails(String id) {
        TouPiaoDetalsTask mTask = new TouPiaoDetalsTask(this);
        String[] params = {MySharePreferenceHelper.getAccessToken(), id};
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    Gson gson = new Gson();
                    TouPiaoDetailsBean bean = gson.fromJson(data, TouPiaoDetailsBean.class);
                    // touScrollView is made visible only on this success path.
                    touScrollView.setVisibility(View.VISIBLE);
                    touName.setText(bean.getTitle());
                    // The (int) cast makes the text show a whole number: a ballot of 12 gives
                    // "共12人参与".
                    touNumber.setText("共" + (int) bean.getBallot() + "人参与");
                    // The count is also kept in the static MainApplication.touTotal, app-wide
                    // state that outlives this screen and is overwritten on each load.
                    MainApplication.touTotal = bean.getBallot();
                    // The times arrive in seconds. Multiplying by 1000L turns them into the
                    // milliseconds Date needs and makes the product a long; for example, 1000 s
                    // becomes 1000000 ms. getTimeCha gets the end time first, and its text is
                    // tested below.
                    touTime.setText(DateUtilsl.getTimeCha(new Date(bean.getEnd_time() * 1000L), new Date(bean.getCreate_time() * 1000L)));
                    // Mode "2" is used for both locked states, already voted or ended, and "1"
                    // only for an open poll not yet voted in. Locking also hides faBuRl and greys
                    // out and disables the commit button.
                    if (bean.isVoted()) {
                        adapter.setDataList(bean.getOptions(), "2");
                        faBuRl.setVisibility(View.GONE);
                        commitTv.setBackgroundColor(Color.parseColor("#C5C5C5"));
                        commitTv.setText("已投票");
                        commitTv.setEnabled(false);
                    } else {
                        adapter.setDataList(bean.getOptions(), "1");
                    }
                    //投票已结束，不能再投票
                    if (touTime.getText().toString().equals("已结束")) {
                        adapter.setDataList(bean.getOptions(), "2");
                        faBuRl.setVisibility(View.GONE);
                        commitTv.setBackgroundColor(Color.parseColor("#C5C5C5"));
                        commitTv.setText("投票已结束");
                        commitTv.setEnabled(false);
                    }
                    // A single refresh covers whichever setDataList call ran last.
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(TouPiaoActivity.this, "error", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mTask.execute(params);
    }

    public void touCommit(String id, String option, String isShare) {
        JoinTouPiaoTask mTask = new JoinTouPiaoTask(this);
        String[] params = {MySharePreferenceHelper.getAccessToken(), id, option, isShare};
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    // After a successful vote the details are fetched again, so the new count and
                    // the voted lock come from the server rather than being set locally.
                    getTouDetails(infoId);
                    Toast.makeText(TouPiaoActivity.this, "投票成功，感谢您的参与！", Toast.LENGTH_SHORT).show();
                } else {
                    // On failure, the response data itself becomes the toast text.
                    Toast.makeText(TouPiaoActivity.this, data, Toast.LENGTH_SHORT).show();
                }
            }
        });
        mTask.execute(params);
    }

    @Override
    public void onItemTouClick(String str, int position) {
        selectStr = str;
        adapter.setCurrentPosition(position);
        adapter.notifyDataSetChanged();
    }
}
