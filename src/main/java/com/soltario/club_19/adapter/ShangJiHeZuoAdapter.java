/*
 * Shows HeZuoListBean.ListBean entries in a RecyclerView, one inflated R.layout.item row each, and
 * reports taps through a DefaultCallBack. The owner hands in the list with setHeZuoDataList and
 * the listener with setAdapterDefaultCallBack. onCreateViewHolder stores the parent's Context, and
 * onBindViewHolder then uses it to load each avatar with Glide. Both click handlers pass the
 * entry's id as a String: a row tap goes to onItemClick and a tap on the img view goes to
 * onPinBiClick.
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
import com.soltario.club_19.model.HeZuoListBean;
import com.soltario.club_19.utils.CircleImageView;
import com.soltario.club_19.utils.DateUtilsl;

import java.util.List;

public class ShangJiHeZuoAdapter extends RecyclerView.Adapter<ShangJiHeZuoAdapter.DefaultViewHolder> {
    private DefaultCallBack mCallBack;
    private List<HeZuoListBean.ListBean> mList;
    private Context mContext;

    /**
     * Only swaps the reference; nothing here calls notifyDataSetChanged, so the caller has to
     * notify the adapter itself.
     */
    public void setHeZuoDataList(List<HeZuoListBean.ListBean> list) {
        this.mList = list;
    }

    public void setAdapterDefaultCallBack(DefaultCallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Glide in onBindViewHolder uses this context, so at least one create has to come before
        // any bind; RecyclerView creates a holder before binding it.
        mContext = parent.getContext();
        return new DefaultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item, null));
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, final int position) {
        // The listener is replaced on every bind, so a recycled row reports the id of the entry it
        // now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.onItemClick(String.valueOf(mList.get(position).getId()));
                }
            }
        });
        Glide.with (mContext).load (mList.get (position).getAvatar ()).into(holder.collectionImg);
        holder.collectionName.setText(mList.get(position).getNick_name());
        holder.collectionTitle.setText(mList.get(position).getTitle());
        holder.collectionContent.setText(mList.get(position).getDescription());
        // The L suffix makes the product long, so a stamp such as 1500000000 becomes 1500000000000
        // instead of overflowing int arithmetic.
        holder.collectionTime.setText(DateUtilsl.stampToDate(mList.get(position).getCreate_time()*1000L));
        // Joins two fields with a bar, so category A and industry B show as A | B.
        holder.collectionTag.setText(mList.get(position).getCategory()+" | "+mList.get(position).getIndustry());
        holder.collectionNum.setText(mList.get(position).getAwesome_times());

        holder.img.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                mCallBack.onPinBiClick (String.valueOf (mList.get (position).getId ()));
            }
        });

        // Both branches set visibility, so a recycled row never keeps the previous entry's state.
        // The img view shows only when getUser_id is 0.
        if (mList.get (position).getUser_id () == 0){
            holder.img.setVisibility (View.VISIBLE);
        }else {
            holder.img.setVisibility (View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        // A list that was never set gives zero rows, so the adapter can be attached before any
        // data arrives.
        return mList == null ? 0 : mList.size();
    }

    public class DefaultViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.collection_img)
        CircleImageView collectionImg;
        @Bind(R.id.collection_name)
        TextView collectionName;
        @Bind(R.id.collection_time)
        TextView collectionTime;
        @Bind(R.id.collection_title)
        TextView collectionTitle;
        @Bind(R.id.collection_content)
        TextView collectionContent;
        @Bind(R.id.collection_tag)
        TextView collectionTag;
        @Bind(R.id.collection_num)
        TextView collectionNum;
        @Bind(R.id.shang_ji_delete)
        ImageView img;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface DefaultCallBack {
        void onItemClick(String id);

        void onPinBiClick(String id);
    }
}
