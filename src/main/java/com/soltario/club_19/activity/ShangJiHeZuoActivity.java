/*
 * Lists cooperation entries in a RecyclerView and handles the adapter's item and PinBi callbacks.
 * initView sets up the list and fetches the data at once with the access token, and every
 * successful fetch replaces the adapter's whole list. Tapping an item opens HeZuoDetailsActivity
 * for that id. The PinBi action needs a login: without one it shows a login popup over the main
 * content; with one it sends the request and, on success, fetches the whole list again.
 */
package com.soltario.club_19.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.soltario.club_19.R;
import com.soltario.club_19.adapter.ShangJiHeZuoAdapter;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.jurisdiction.Jurisdiction;
import com.soltario.club_19.model.HeZuoListBean;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.HeZuoListTask;
import com.soltario.club_19.task.PinBiTask;

public class ShangJiHeZuoActivity extends BaseActivity implements ShangJiHeZuoAdapter.DefaultCallBack{

    @Bind(R.id.he_zuo_recycler)
    RecyclerView heZuoRecycler;
    @Bind(R.id.main_content)
    LinearLayout mainContentLl;

    private ShangJiHeZuoAdapter mAdapter;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shang_ji_he_zuo);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Set before anything else in initView, because the layout manager and onItemClick use it.
        mContext = this;
        heZuoRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        // Tells the RecyclerView that changes to its items never change its own size.
        heZuoRecycler.setHasFixedSize(true);
        mAdapter = new ShangJiHeZuoAdapter();
        // The callback is set before the adapter is attached, so item clicks reach this activity
        // from the start.
        mAdapter.setAdapterDefaultCallBack(this);
        heZuoRecycler.setAdapter(mAdapter);
        getHeZuoListData();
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

    @Override
    public void onItemClick(String id) {
        Intent intent = new Intent(mContext,HeZuoDetailsActivity.class);
        // The id goes under the key "dataId" for the details screen.
        intent.putExtra("dataId",id);
        startActivity(intent);
    }

    @Override
    public void onPinBiClick(String id) {
        if (!Jurisdiction.getIsLogin()){
            // runOnUiThread runs the popup creation at once when already on the UI thread, and
            // posts it otherwise.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new LoginPopupWindow(ShangJiHeZuoActivity.this, mainContentLl);
                }
            });
        }else {
            PinBiTask mTask = new PinBiTask(this);
            mTask.setDialogMessage("正在加载...");
            mTask.setShowProgressDialog(true);
            // The order is token, item id and the fixed type "business".
            String[] params ={MySharePreferenceHelper.getAccessToken(),id,"business"};
            mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
                @Override
                public void onResult(boolean isSuccess, String data) {
                    if (isSuccess){
                        // A success triggers a full reload of the list, so the change shows in the
                        // list.
                        getHeZuoListData();
                    }else {
                        Toast.makeText(ShangJiHeZuoActivity.this, data, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            mTask.execute(params);
        }
    }

    /**
     * Unlike PinBiTask, this task is given no dialog message or progress flag, so the list loads
     * with that task's defaults.
     */
    public void getHeZuoListData(){
        HeZuoListTask mTask = new HeZuoListTask(this);
        String[] params = {MySharePreferenceHelper.getAccessToken()};
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess){
                    Gson gson = new Gson();
                    HeZuoListBean bean = gson.fromJson(data,HeZuoListBean.class);
                    // The parsed list replaces the old one, and notifyDataSetChanged redraws every
                    // row.
                    mAdapter.setHeZuoDataList(bean.getList());
                    mAdapter.notifyDataSetChanged();
                }else {
                    // On failure the data string is the message shown to the user.
                    Toast.makeText(ShangJiHeZuoActivity.this, data, Toast.LENGTH_SHORT).show();
                }
            }
        });
        mTask.execute(params);
    }
}
