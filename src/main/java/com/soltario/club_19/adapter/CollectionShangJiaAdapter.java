/*
 * Feeds a swipe-menu RecyclerView with collected stores: each row shows a Glide-loaded image, the
 * store name, its medal text and the counts of goods on sale and sold, and tapping a row hands the
 * store's id as text to the registered callback. Data and callback come in through the setters,
 * and the context is taken from the parent when a row view is created, before binding uses it.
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
import com.soltario.club_19.model.CollectiStoreBean;

import java.util.List;

public class CollectionShangJiaAdapter extends SwipeMenuAdapter<CollectionShangJiaAdapter.DefaultViewHolder> {

    private Context mContext;
    private List<CollectiStoreBean.ListBean> mList;


    private CollectiStoreCallBack mCallBack;

    /**
     * Only stores the list reference; the adapter is not notified here.
     */
    public void setCollectiStoreData(List<CollectiStoreBean.ListBean> mList) {
        this.mList = mList;
    }

    public void setCollectiStoreCallBack(CollectiStoreCallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shang_jia, parent, false);
    }

    @Override
    public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new DefaultViewHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(final DefaultViewHolder holder, final int position) {
        Glide.with(mContext).load(mList.get(position).getData().getImg()).into(holder.collectionImg);
        holder.collectionName.setText(mList.get(position).getData().getName());
        holder.collectionHis.setText(mList.get(position).getData().getMedal());
        // The counts are prefixed with fixed on-sale and sold labels, so a selling value of 12
        // shows as 在售：12.
        holder.collectionPrice1.setText("在售：" + mList.get(position).getData().getSelling());
        holder.collectionPrice2.setText("已售：" + mList.get(position).getData().getSold());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Concatenating with an empty string turns the id into text, e.g. 7 becomes "7".
                mCallBack.onItemClick(mList.get(position).getData().getId() + "");
            }
        });

    }

    @Override
    public int getItemCount() {
        // A list that was never set yields zero rows instead of a null dereference.
        return mList == null ? 0 : mList.size();
    }

    public interface CollectiStoreCallBack {
        void onItemClick(String oid);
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
        @Bind(R.id.collection_price_2)
        TextView collectionPrice2;
        @Bind(R.id.relativeLayout)
        RelativeLayout relativeLayout;


        public DefaultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
