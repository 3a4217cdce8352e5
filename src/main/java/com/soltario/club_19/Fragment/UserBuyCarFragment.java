/*
 * Shows the current user's purchased cars in a list. The data is fetched with the access token
 * once the view exists and the fragment is visible, and a progress dialog is shown while it loads.
 * The parsed result is kept in mMineCarsAll and wrapped in a new MineBuyCarAdapter. The adapter is
 * given the list view and mHandler, so a message with what 1 reloads the data.
 */
package com.soltario.club_19.Fragment;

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
import com.soltario.club_19.adapter.MineBuyCarAdapter;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.MineBuyCarAll;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.MineBuyCarInfoTask;

public class UserBuyCarFragment extends BaseLazyFragment
{
    /**
     * Static holder behind getInstance; onDestroy clears it only when it still refers to the
     * instance being destroyed.
     */
    public static UserBuyCarFragment mineFragment;
    View                             inflate;
    ListView                         mListView;
    Gson                             mGson             = new Gson();
    MineBuyCarAdapter                mMineCheKuAdapter = null;
    MineBuyCarAll                    mMineCarsAll      = null;
    private boolean isPrepared;

    /**
     * Lazily creates one shared instance held in a static field; later calls return the same
     * object until that instance is destroyed.
     */
    public static UserBuyCarFragment getInstance()
    {
        if (mineFragment == null)
        {
            mineFragment = new UserBuyCarFragment();
        }
        return mineFragment;
    }

    /**
     * Handed to the adapter; a message with what 1 makes handleMessage reload the list.
     */
    Handler mHandler = new Handler()
                     {
                         public void handleMessage(Message message)
                         {
                             switch (message.what)
                             {
                                 case 1:
                                     getMineChekuInfo();
                                     break;
                             }
                             // Messages with any other what value are simply passed to the base
                             // Handler.
                             super.handleMessage(message);
                         }
                     };

    @Override
    protected void lazyload()
    {
        // The load runs at most once per prepared view, because isPrepared is reset right after.
        if (isPrepared && isVisible)
        {
            getMineChekuInfo();
            isPrepared = false;
        }

    }

    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState)
    {
        inflate = inflater.inflate(R.layout.fragment_user_love_car,null);
        initView();
        // Called here because initView has just set isPrepared, so an already visible fragment
        // loads at once without waiting for a visibility change.
        lazyload();
        return inflate;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Prevents a newer instance from being cleared by an older one being destroyed.
        if (mineFragment == this)
        {
            mineFragment = null;
        }
    }

    private void initView()
    {
        mListView = (ListView) inflate.findViewById(R.id.photo_wall);
        isPrepared = true;
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent,View view,int position,long id)
            {

            }
        });
    }

    private void getMineChekuInfo()
    {
        MineBuyCarInfoTask mTask = new MineBuyCarInfoTask(getActivity());
        String[] parmas = new String[]
                { MySharePreferenceHelper.getAccessToken() };
        mTask.setDialogMessage("正在加载...");
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack()
        {

            @Override
            public void onResult(boolean isSuccess,String params)
            {
                if (isSuccess)
                {
                    // On failure mMineCarsAll keeps its previous value, so a failed reload still
                    // redraws the last good data.
                    mMineCarsAll = mGson.fromJson(params,MineBuyCarAll.class);
                }
                initListViewInfo();
            }
        });
        mTask.execute(parmas);
    }

    private void initListViewInfo()
    {
        // Both branches install a new adapter; before any successful load it receives a null list,
        // so the list view is reset rather than left as it was.
        if (mMineCarsAll != null)
        {
            mMineCheKuAdapter = new MineBuyCarAdapter(getActivity(),mMineCarsAll.getList(),mListView,
                    mHandler);
            mListView.setAdapter(mMineCheKuAdapter);
        }
        else
        {
            mMineCheKuAdapter = new MineBuyCarAdapter(getActivity(),null,mListView,mHandler);
            mListView.setAdapter(mMineCheKuAdapter);
        }
    }
}
