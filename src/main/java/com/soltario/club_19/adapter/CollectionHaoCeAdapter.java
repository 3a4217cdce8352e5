/*
 * Drives a swipe-menu RecyclerView of collected items from a CollectHaoCarBean list. Each row
 * shows the owner's avatar and name, an image, a title and the awesome_times count. Data and click
 * callback arrive through setters. onCreateContentView inflates item_collection_hao_car and
 * records the context, onCompatCreateViewHolder wraps the view, and onBindViewHolder fills it by
 * position. Tapping a row hands the entry's id, as text, to the callback when one is set.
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
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
import com.soltario.club_19.R;
import com.soltario.club_19.model.CollectHaoCarBean;
import com.soltario.club_19.utils.CircleImageView;

import java.util.List;

public class CollectionHaoCeAdapter extends SwipeMenuAdapter<CollectionHaoCeAdapter.DefaultViewHolder> {
    /**
     * Captured from the parent when a row view is created; Glide in onBindViewHolder depends on
     * it.
     */
    private Context mContext ;
    private List<CollectHaoCarBean.ListBean> mList ;
    private CollectHaoCarCallBack mCallBack ;
    public interface CollectHaoCarCallBack {
       void onItemClick(String mUrl);
    }
    /**
     * Stores the list by reference without any notify call, so the RecyclerView redraws only when
     * the caller asks.
     */
    public void setCollectHaoCarData(List<CollectHaoCarBean.ListBean> mList) {
        this.mList = mList;
    }

    public void setCollectHaoCarCallBack(CollectHaoCarCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection_hao_car, parent, false);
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
        holder.collectionName.setText(mList.get(position).getData().getTitle());
        holder.collectionCompanyName.setText(mList.get(position).getData().getOwner().getName());
        // Prefixing an empty string turns the count into text. Passing an int straight to setText
        // would be read as a string resource id.
        holder.collectionZanNumber.setText(""+mList.get(position).getData().getAwesome_times());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click is ignored when no callback was registered. The id comes from mList at
                // click time, using the position captured at bind.
                if (mCallBack !=null) {
                    mCallBack.onItemClick(""+mList.get(position).getData().getId());
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return mList == null?0:mList.size();
    }

    static class  DefaultViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.collection_img)
        ImageView collectionImg;
        @Bind(R.id.collection_name)
        TextView collectionName;
        @Bind(R.id.collection_tou_xiang)
        CircleImageView collectionTouXiang;
        @Bind(R.id.collection_company_name)
        TextView collectionCompanyName;
        @Bind(R.id.collection_zan_number)
        TextView collectionZanNumber;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
