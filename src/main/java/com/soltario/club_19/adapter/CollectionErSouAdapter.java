/*
 * Feeds a swipe-menu RecyclerView with collected entries from a CollectOldCarBean list. Each row
 * shows the owner's avatar and name, an image, a title, a price and an odometer/registration line.
 * The list and click callback arrive through setters, onCreateContentView inflates the row and
 * DefaultViewHolder wraps it, and onBindViewHolder fills it from mList by position. Tapping a row
 * passes that entry's id, as text, to the callback.
 */
package com.soltario.club_19.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
import com.soltario.club_19.R;
import com.soltario.club_19.model.CollectOldCarBean;
import com.soltario.club_19.utils.CircleImageView;
import com.soltario.club_19.utils.StringUtils;

import java.util.List;

public class CollectionErSouAdapter extends SwipeMenuAdapter<CollectionErSouAdapter.DefaultViewHolder> {
    /**
     * Taken from the parent in onCreateContentView and used by Glide while binding, so it is set
     * only once a row view has been created.
     */
    private Context mContext ;
    private List<CollectOldCarBean.ListBean> mList ;
    private UserColOldCarCallBack mCallBack ;
    public interface UserColOldCarCallBack {
        void onItemClick(String type);
    }
    /**
     * Keeps the caller's list by reference and does not notify the RecyclerView, so the caller has
     * to trigger a refresh after swapping data.
     */
    public void setUserColOldCarData(List<CollectOldCarBean.ListBean> mList) {
        this.mList = mList;
    }

    public void setUserColOldCarCallBack(UserColOldCarCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder, which has no null check, is never
        // asked to bind a row.
        return mList==null?0:mList.size();
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_er_sou_che, parent, false);
        return itemView;
    }

    @Override
    public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new DefaultViewHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, final int position) {
        Glide.with(mContext).load(mList.get(position).getData().getOwner().getAvatar()).into(holder.collectionTouXiang);
        Glide.with(mContext).load(mList.get(position).getData().getImg()).into(holder.collectionImg);
        // Joins the odometer, literal suffixes and a date. create_time is multiplied by 1000
        // (1500000000 becomes 1500000000000) before StringUtils.longToDate formats it with
        // STRING_YYYY_Y_MM_M.
        holder.collectionHis.setText(""+mList.get(position).getData().getOdometer()+"万公里"+"/"+StringUtils.longToDate(mList.get(position).getData().getCreate_time()*1000,StringUtils.STRING_YYYY_Y_MM_M)+"上牌");
        holder.collectionName.setText(mList.get(position).getData().getTitle());
        holder.collectionPrice1.setText(""+mList.get(position).getData().getPrice()+"万");
        holder.collectionCompanyName.setText(mList.get(position).getData().getOwner().getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs setUserColOldCarCallBack to have been called before any row is tapped.
                // mList is read at click time with the position captured at bind, so the list must
                // not shrink without a rebind.
                mCallBack.onItemClick(""+mList.get(position).getData().getId());
            }
        });
    }

    static class DefaultViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.collection_img)
        ImageView collectionImg;
        @Bind(R.id.collection_name)
        TextView collectionName;
        @Bind(R.id.collection_his)
        TextView collectionHis;
        @Bind(R.id.collection_price_1)
        TextView collectionPrice1;
        @Bind(R.id.relativeLayout)
        RelativeLayout relativeLayout;
        @Bind(R.id.collection_tou_xiang)
        CircleImageView collectionTouXiang;
        @Bind(R.id.collection_company_name)
        TextView collectionCompanyName;
        public DefaultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
