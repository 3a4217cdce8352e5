/*
 * Binds favourite-article entries to rows of a swipe-menu RecyclerView. The swipe library asks
 * onCreateContentView for the row layout, then onCompatCreateViewHolder wraps the row view it is
 * handed into a DefaultViewHolder, which looks up the four row views once. onBindViewHolder fills
 * those views from the entry's nested data object and sets a click listener that looks up the
 * callback only when tapped. Both the list and the callback come from outside, and until a list is
 * set the adapter reports no rows.
 */
package com.soltario.club_19.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
import com.soltario.club_19.R;
import com.soltario.club_19.model.CollectionArticleBean;
import com.soltario.club_19.utils.DateUtilsl;

import java.util.List;

/**
 * Swipe-menu list of favourite articles. Each row shows the article's image, title, summary and
 * date, laid out like the home recommendations, and reports a click with the article's id.
 */
public class CollectionArticleAdapter extends SwipeMenuAdapter<CollectionArticleAdapter.DefaultViewHolder> {
    private Context mContext;
    private List<CollectionArticleBean.ListBean> mList;
    /**
     * Checked at click time, so it may be set after rows are bound.
     */
    private CollectiStoreCallBack mCallBack;

    public interface CollectiStoreCallBack {
        void onItemClick(String id);
    }

    /**
     * Stores the list by reference without notifying, so callers must refresh after setting it.
     */
    public void setCollectiStoreData(List<CollectionArticleBean.ListBean> list) {
        this.mList = list;
    }

    public void setCollectiStoreCallBack(CollectiStoreCallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // Kept for the Glide call in onBindViewHolder.
        mContext = parent.getContext();
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_day_news, parent, false);
    }

    @Override
    public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new DefaultViewHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, final int position) {
        // The shown fields come from the entry's nested data object, not the entry itself.
        CollectionArticleBean.ListBean.DataBean data = mList.get(position).getData();
        Glide.with(mContext).load(data.getImg()).into(holder.dayNewsCar);
        holder.dayNewsTitle.setText(data.getTitle());
        holder.dayNewsDetails.setText(data.getSub_title());
        // create_time is in seconds.
        holder.dayNewsTime.setText(DateUtilsl.getDateToHomeString(data.getCreate_time() * 1000L));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallBack != null) {
                    // The id is sent as text, read from the list as it stands when the row is
                    // clicked.
                    mCallBack.onItemClick(String.valueOf(mList.get(position).getData().getId()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
        return mList == null ? 0 : mList.size();
    }

    static class DefaultViewHolder extends RecyclerView.ViewHolder {
        ImageView dayNewsCar;
        TextView dayNewsTitle;
        TextView dayNewsDetails;
        TextView dayNewsTime;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            // These lookups run once per holder, and every later bind reuses the found views.
            dayNewsCar = (ImageView) itemView.findViewById(R.id.day_news_car);
            dayNewsTitle = (TextView) itemView.findViewById(R.id.day_news_title);
            dayNewsDetails = (TextView) itemView.findViewById(R.id.day_news_details);
            dayNewsTime = (TextView) itemView.findViewById(R.id.day_news_time);
        }
    }
}
