/*
 * Shows a leaderboard ranked by the "follower" field, with a pinned row for the current user's own
 * position above the list. When the view is created, the views are bound and isPrepared is set,
 * and lazyload then fetches the ranking only once the fragment is also visible. The task callback
 * caches the raw JSON in preferences, parses it into mTopAllInfo, and rebuilds both the pinned row
 * and the list adapter from that shared field. List clicks read the same field to find which
 * user's home page to open.
 */
package com.soltario.club_19.Fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.soltario.club_19.R;
import com.soltario.club_19.activity.PersonalHomeActivity;
import com.soltario.club_19.adapter.TopAdapter;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.NewTopAllInfo;
import com.soltario.club_19.model.TopRankInfo;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.TopInfoTask;
import com.soltario.club_19.utils.CircleImageView;
import com.soltario.club_19.utils.UserUtils;

public class TopLocalLordFragment extends BaseLazyFragment
{
    ListView                   mTop_credit_list;
    Gson                       mGson                     = new Gson();
    NewTopAllInfo              mTopAllInfo               = null;
    /**
     * Static holder behind getInstance; it is cleared in onDestroy only when it still points at
     * the instance being destroyed.
     */
    public static TopLocalLordFragment topLocalLordFragment = null;
    TopAdapter                 mTopAdapter               = null;
    TextView                   pinMingTv;
    RelativeLayout             relativeTopShow;
    CircleImageView            imageTopHead;
    TextView                   textNumber;
    TextView                   textName;
    TextView                   textValue;
    /**
     * Set true once the views are bound, then reset after the first load so that later visibility
     * changes do not fetch again.
     */
    public boolean isPrepared;

    /**
     * Lazily creates one shared instance held in a static field; later calls return that same
     * object until that instance is destroyed.
     */
    public static TopLocalLordFragment getInstance()
    {
        if (topLocalLordFragment == null)
        {
            topLocalLordFragment = new TopLocalLordFragment();
        }
        return topLocalLordFragment;
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState)
    {
        View inflate = inflater.inflate(R.layout.fragment_top_locallord,null);
        findView(inflate);
        return inflate;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The identity check keeps a newer instance that replaced this one from being wiped when
        // the old one is destroyed.
        if (topLocalLordFragment == this)
        {
            topLocalLordFragment = null;
        }
    }

    private void findView(View inflate)
    {
        mTop_credit_list = (ListView) inflate.findViewById(R.id.top_active_list);
        initTopView(inflate);
        initClicklinster();
        // Must be set before lazyload, since lazyload does nothing unless the views already exist.
        isPrepared = true;
        lazyload();
    }

    @Override
    protected void lazyload()
    {
        // Both flags are needed: bound views without visibility defer the load, and visibility
        // before onCreateView finds no views yet.
        if (isPrepared && isVisible)
        {
            initListItemClick();
            getTopInfo();
            System.out.println("HallInfo  添加数据");
            isPrepared = false;
        }
    }

    private void initListItemClick()
    {
        mTop_credit_list.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent,View view,int position,long id)
            {
                // The size check stops a tap on a row beyond the parsed rank list from throwing;
                // for a list of 10, positions 0 to 9 open a profile and nothing happens otherwise.
                if (mTopAllInfo != null
                        && mTopAllInfo.getList() != null
                        && mTopAllInfo.getList().getRank() != null
                        && mTopAllInfo.getList().getRank().size() > position)
                {
                    TopRankInfo topRankInfo =
                            (TopRankInfo) mTopAllInfo.getList().getRank().get(position);
                    startActivity(new Intent(getActivity(),PersonalHomeActivity.class)
                            .putExtra("userId",topRankInfo.getId()));
                }
            }
        });
    }

    private void initOldTopInfo()
    {
        // Reads back the JSON that getTopInfo stored on a successful fetch; when nothing is stored
        // it falls back to a network request.
        String _temoInfo = MySharePreferenceHelper.getRankInfo();
        if (!TextUtils.isEmpty(_temoInfo))
        {
            mTopAllInfo = mGson.fromJson(_temoInfo,NewTopAllInfo.class);
            initListInfo();
        }
        else
        {
            getTopInfo();
        }
    }

    private void getTopInfo()
    {
        TopInfoTask topTask = new TopInfoTask(getActivity());
        String[] parmas = new String[]
                { MySharePreferenceHelper.getAccessToken(),"follower" };
        topTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack()
        {
            @Override
            public void onResult(boolean isSuccess,String params)
            {
                if (isSuccess)
                {
                    // The raw response is cached before parsing, so the cache keeps the server
                    // text even if parsing yields an incomplete object.
                    MySharePreferenceHelper.setRankInfo(params);
                    mTopAllInfo = mGson.fromJson(params,NewTopAllInfo.class);
                }
                // Runs on failure too, which redraws from whatever mTopAllInfo already held; if
                // that is still null the list is left untouched.
                initListInfo();
            }
        });
        topTask.execute(parmas);
    }

    private void initListInfo()
    {
        if (mTopAllInfo != null && mTopAllInfo.getList() != null)
        {
            initTopInfo();
            // A fresh adapter is created on each load rather than updating the old one.
            mTopAdapter = new TopAdapter(getActivity(),mTopAllInfo.getList().getRank(),3);
            mTop_credit_list.setAdapter(mTopAdapter);
        }
    }

    private void initClicklinster()
    {

    }

    private void initTopView(View inflate)
    {
        pinMingTv = (TextView) inflate.findViewById(R.id.pai_ming);
        relativeTopShow = (RelativeLayout) inflate.findViewById(R.id.top_adapter_all_bg);
        imageTopHead = (CircleImageView) inflate.findViewById(R.id.top_adapter_img);
        textNumber = (TextView) inflate.findViewById(R.id.top_adapter_left);
        textName = (TextView) inflate.findViewById(R.id.top_adapter_name);
        textValue = (TextView) inflate.findViewById(R.id.top_adapter_right_money);
        relativeTopShow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Ignores taps until a ranking with a positive total has loaded; unlike list taps,
                // no userId extra is attached.
                if (mTopAllInfo != null && mTopAllInfo.getTotal() > 0)
                {
                    startActivity(new Intent(getActivity(),PersonalHomeActivity.class));
                }
            }
        });
    }

    private void initTopInfo()
    {
        // The pinned row needs a positive total and the user's own entry; otherwise it is hidden,
        // so an empty ranking shows no row.
        if (mTopAllInfo != null
                && mTopAllInfo.getTotal() > 0
                && mTopAllInfo.getList() != null
                && mTopAllInfo.getList().getMy() != null)
        {
            relativeTopShow.setVisibility(View.VISIBLE);
            UserUtils.glideSetThumbImg(getActivity(),mTopAllInfo.getList().getMy()
                    .getInfo().getAvatar(),imageTopHead);
            // Wraps the position in the rank text, for example position 5 becomes 第5名.
            pinMingTv.setText("第"+mTopAllInfo.getList().getMy().getPos()+"名");
            // Concatenating with an empty string turns a null nickname or count into the text
            // "null" instead of throwing.
            textName.setText(""+mTopAllInfo.getList().getMy().getInfo().getNick_name());
            textValue.setText( ""+mTopAllInfo.getList().getMy().getInfo().getFollower());
        }
        else
        {
            relativeTopShow.setVisibility(View.GONE);
        }
    }
}
