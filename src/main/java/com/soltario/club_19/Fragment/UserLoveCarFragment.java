/*
 * Lists the cars of the user whose id comes from the host activity's "info_id" extra. onCreateView
 * inflates the layout and binds the list, then lazyload fetches the cars once per view creation,
 * provided the fragment is visible. The response is parsed with Gson and passed to
 * MineCheKuAdapter together with the list view and the user id.
 */
package com.soltario.club_19.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.soltario.club_19.R;
import com.soltario.club_19.adapter.MineCheKuAdapter;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.MineCarsAll;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.MineCheKuInfoTask;

public class UserLoveCarFragment extends BaseLazyFragment {

    /**
     * Shared instance reused by getInstance; nothing in this class ever clears it.
     */
    public static UserLoveCarFragment mineFragment;

    public static UserLoveCarFragment getInstance() {
        if (mineFragment == null) {
            mineFragment = new UserLoveCarFragment();
        }
        return mineFragment;
    }

    View inflate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.fragment_user_love_car, null);
        initView();
        lazyload();
        return inflate;
    }

    private void initView() {
        // getStringExtra returns null when the activity was started without info_id, replacing the
        // empty default.
        userId = getActivity().getIntent().getStringExtra("info_id");
        mListView = (ListView) inflate.findViewById(R.id.photo_wall);
        // isPrepared is raised here, so the lazyload call that follows in onCreateView can fetch
        // at once if the fragment is visible.
        isPrepared = true;
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (null != mMineCheKuAdapter && mMineCarsAll.getCars() != null && mMineCarsAll.getCars().size() > 0) {
                }
            }
        });
    }

    private boolean isPrepared;

    @Override
    protected void lazyload() {
        // Fetches only once the views exist and the base-class isVisible flag is true; clearing
        // isPrepared afterwards stops repeat requests until the view is created again.
        if (!isPrepared || !isVisible)
        {
            return;
        }
        getMineChekuInfo();
        isPrepared = false;
    }

    Gson mGson = new Gson();
    MineCheKuAdapter mMineCheKuAdapter = null;
    MineCarsAll mMineCarsAll = null;
    ListView mListView;
    String userId = "";

    //车库信息
    private void getMineChekuInfo() {
        MineCheKuInfoTask mTask = new MineCheKuInfoTask(getActivity());
        // The access token and the viewed user's id are the two request parameters, and a progress
        // dialog is shown while the request runs.
        String[] params = {MySharePreferenceHelper.getAccessToken(), userId};
        mTask.setDialogMessage("正在加载...");
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    mMineCarsAll = mGson.fromJson(data, MineCarsAll.class);
                }
                // Also called after a failure; if no earlier parse succeeded, mMineCarsAll is null
                // and the list gets no adapter.
                initListViewInfo();
            }
        });
        mTask.execute(params);
    }

    //初始化listView
    private void initListViewInfo() {
        if (null != mMineCarsAll) {
            mMineCarsAll.getUser();
            // A new adapter is built on every load from the current cars list and set on the list
            // view.
            mMineCheKuAdapter = new MineCheKuAdapter(getActivity(), mMineCarsAll.getCars(), mListView, userId);
            mListView.setAdapter(mMineCheKuAdapter);
        }
    }
}
