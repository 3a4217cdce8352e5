/*
 * Shows home recommendation entries in a RecyclerView, each row with a Glide-loaded image,
 * subtitle, title and formatted creation time. The host passes entries through setDataList and a
 * click listener through setCallBack. Neither call refreshes the view, so the caller notifies the
 * adapter after changing data. onCreateViewHolder records the parent's context, which
 * onBindViewHolder then hands to Glide, so binding depends on at least one holder having been
 * created first.
 */
package com.soltario.club_19.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.soltario.club_19.R;
import com.soltario.club_19.model.Home_RecommendsInfo;
import com.soltario.club_19.utils.DateUtilsl;

import java.util.List;

public class HomeRecyclerAdapter extends RecyclerView.Adapter<HomeRecyclerAdapter.DefaultViewHolder> {
    List<Home_RecommendsInfo> mList;
    private Context mContext;
    private CallBack mCallBack;

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Keeps the caller's list by reference; changes to it show up only after the caller notifies
     * the adapter.
     */
    public void setDataList(List<Home_RecommendsInfo> list) {
        mList = list;
    }

    public HomeRecyclerAdapter() {
    }

    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Saved for Glide in onBindViewHolder, which has no parent to take a context from.
        mContext = parent.getContext();
        return new DefaultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_day_news, null));
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, final int position) {
        Glide.with(mContext).load(mList.get(position).getImg()).into(holder.dayNewsCar);
        holder.dayNewsDetails.setText(mList.get(position).getSub_title());
        holder.dayNewsTitle.setText(mList.get(position).getTitle());
        // A new listener is set on every bind; it captures the position given at that bind and
        // passes that position, not an entry id, to the callback.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, a click does nothing.
                if (mCallBack != null) {
                    mCallBack.onHomeItemClick(position);
                }
            }
        });
        // create time is in seconds
        holder.dayNewsTime.setText(DateUtilsl.getDateToHomeString(mList.get(position).getCreate_time() * 1000L));
    }

    @Override
    public int getItemCount() {
        // A null list, before setDataList is called, gives zero rows.
        return mList == null ? 0 : mList.size();
    }

    public class DefaultViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.day_news_title)
        TextView dayNewsTitle;
        @Bind(R.id.day_news_details)
        TextView dayNewsDetails;
        @Bind(R.id.day_news_car)
        ImageView dayNewsCar;
        @Bind(R.id.day_news_time)
        TextView dayNewsTime;

        public DefaultViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public interface CallBack {
        /**
         * Called with the clicked row's adapter position.
         */
        void onHomeItemClick(int id);
    }
}
