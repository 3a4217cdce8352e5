/*
 * Lists collected events from a CollectionJingCaiBean list in a swipe-menu RecyclerView. Each row
 * shows an image, a title, a start date, and a third line whose content depends on process_status.
 * The data list and click callback are set through setters, onCreateContentView inflates
 * adapter_mine_join_huodong and records the context, and onBindViewHolder fills the row by
 * position. A click reports the event id as text plus a status code: 1 for pending events and 2
 * for all others.
 */
package com.soltario.club_19.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
import com.soltario.club_19.R;
import com.soltario.club_19.model.CollectionJingCaiBean;
import com.soltario.club_19.utils.StringUtils;

import java.util.List;

public class CollectionJingCaiAdapter extends SwipeMenuAdapter<CollectionJingCaiAdapter.DefaultViewHolder> {
    private CollectiStoreCallBack mCallBack ;
    private Context mContext ;
    private List<CollectionJingCaiBean.ListBean> mList ;
    /**
     * Keeps the list by reference and does not notify, so the caller must refresh the
     * RecyclerView.
     */
    public void setCollectiStoreData( List<CollectionJingCaiBean.ListBean> mList) {
        this.mList = mList;
    }

    public void setCollectiStoreCallBack(CollectiStoreCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    public interface CollectiStoreCallBack {
         void onItemClick(String eventId, int mStatus);
     }
    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_mine_join_huodong, parent, false);
        return itemView;
    }

    @Override
    public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new DefaultViewHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, final int position) {
        Glide.with(mContext).load(mList.get(position).getData().getImg()).into(holder.eventResultCarBg);
        holder.eventResultTitle.setText(mList.get(position).getData().getTitle());
        // start is cast to long before the multiply, so 1500000000 * 1000 gives 1500000000000
        // instead of overflowing an int. The result is then formatted with STRING_YYYY_MM_DDdd.
        holder.eventResultTime.setText(StringUtils.longToDate((long)mList.get(position).getData().getStart()*1000,StringUtils.STRING_YYYY_MM_DDdd));
        // Declared final so the click listener below can capture the status chosen for this row.
        final int finalStatus;
        // getProcess_status() must be non-null, since equals is called on it.
        if (mList.get(position).getData().getProcess_status().equals("pending")) {
            finalStatus = 1;
            holder.eventResultZan.setText(mList.get(position).getData().getAddress());
            // Clears any drawable left over from a non-pending row this recycled view showed
            // earlier.
            holder.eventResultZan.setCompoundDrawables(null,null,null,null);
        }else {
            finalStatus = 2;
            holder.eventResultZan.setText(""+mList.get(position).getData().getAwesome_times());
            Drawable nav_up=mContext.getResources().getDrawable(R.drawable.search_result_img_zan);
            // setCompoundDrawables uses the drawable's own bounds, so without this step the icon
            // has zero size and does not show.
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            holder.eventResultZan.setCompoundDrawables(nav_up,null,null,null);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallBack !=null) {
                    mCallBack.onItemClick(mList.get(position).getData().getId()+"",finalStatus);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null?0:mList.size();
    }

    static class DefaultViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.event_result_title)
        TextView eventResultTitle;
        @Bind(R.id.event_result_time)
        TextView eventResultTime;
        @Bind(R.id.event_result_zan)
        TextView eventResultZan;
        @Bind(R.id.event_result_car_vedio)
        ImageView eventResultCarVedio;
        @Bind(R.id.event_result_car_bg)
        ImageView eventResultCarBg;
        @Bind(R.id.event_result_car)
        FrameLayout eventResultCar;

        public DefaultViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);        }
    }
}
