/*
 * Feeds a swipe-menu RecyclerView with collected services: each row shows a Glide-loaded image, a
 * name and a flow of tag labels built from the item's special offers, and a row tap reports the
 * item's id as text to the registered callback. The list and callback are set from outside, and
 * the context is taken from the parent in onCreateContentView, which runs before any bind that
 * uses it.
 */
package com.soltario.club_19.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.soltario.club_19.customview.XCFlowLayout;
import com.soltario.club_19.model.CollectServiceBean;

import java.util.List;

public class CollectionServiceAdapter extends SwipeMenuAdapter<CollectionServiceAdapter.DefaultViewHolder> {

    private List<CollectServiceBean.ListBean> mList;
    private Context mContext;
    private CollectServiceCarCallBack mCallBack;

    /**
     * One margin object, 16 px left and right and 8 px top and bottom once the constructor runs,
     * is passed with every tag view added to the flow layout.
     */
    ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    public CollectionServiceAdapter() {
        lp.leftMargin = 16;
        lp.rightMargin = 16;
        lp.topMargin = 8;
        lp.bottomMargin = 8;
    }

    /**
     * Keeps the caller's list reference as is; nothing here tells the adapter the data changed.
     */
    public void setCollectServiceData(List<CollectServiceBean.ListBean> mList) {
        this.mList = mList;
    }

    public void setCollectServiceCallBack(CollectServiceCarCallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        mContext  = parent.getContext();
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service, parent, false);
    }

    @Override
    public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new DefaultViewHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(final DefaultViewHolder holder, final int position) {
        Glide.with(mContext).load(mList.get(position).getData().getImg()).into(holder.collectionImg);
        holder.collectionName.setText(mList.get(position).getData().getName());

        // Recycled holders still carry the previous row's tags, so they are cleared before the new
        // ones are added.
        holder.collectServiceXf.removeAllViews();
        // A null or empty offer list leaves the flow layout empty.
        if (mList.get(position).getData().getSpecial_offer() != null && mList.get(position).getData().getSpecial_offer().size() > 0) {
            for (int i = 0; i < mList.get(position).getData().getSpecial_offer().size(); i++) {
                TextView view = new TextView(mContext);
                // Each offer element is cast to String, so a non-string element throws
                // ClassCastException.
                String temp  = (String) mList.get(position).getData().getSpecial_offer().get(i);
                view.setText(temp);
                view.setTextColor(Color.parseColor("#222222"));
                view.setPadding(8, 8, 8, 8);
                view.setBackgroundResource(R.drawable.item_tag_bc);
                holder.collectServiceXf.addView(view, lp);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id becomes text by concatenation with an empty string, e.g. 42 becomes "42".
                mCallBack.onItemClick(mList.get(position).getData().getId() + "");
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public interface CollectServiceCarCallBack {
        void onItemClick(String oid);
    }

    static class DefaultViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.collection_img)
        ImageView collectionImg;
        @Bind(R.id.collection_name)
        TextView collectionName;
        @Bind(R.id.collect_service_xf)
        XCFlowLayout collectServiceXf;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
