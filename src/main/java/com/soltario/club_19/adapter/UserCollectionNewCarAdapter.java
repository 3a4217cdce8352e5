/*
 * Shows the user's collected new cars in a swipe-menu list built on SwipeMenuAdapter. The library
 * calls onCreateContentView to inflate the row content, which also captures the Context, and then
 * onCompatCreateViewHolder to wrap that content view in a DefaultViewHolder. onBindViewHolder
 * fills each row from the nested data and owner objects of the ListBean, using Glide for the two
 * images. A tap on a row sends the car's id, as a string, to the UserColNewCarCallBack.
 * setUserColNewCarData does not refresh the list, so the caller must notify the adapter.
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
import com.soltario.club_19.model.CollectNewCarBean;
import com.soltario.club_19.utils.CircleImageView;

import java.util.List;

public class UserCollectionNewCarAdapter extends SwipeMenuAdapter<UserCollectionNewCarAdapter.DefaultViewHolder>{


    private Context mContext;
    private List<CollectNewCarBean.ListBean> mList;

    public void setUserColNewCarData(List<CollectNewCarBean.ListBean> list){
        this.mList = list;
    }

    private UserColNewCarCallBack mCallBack;

    public void setUserColNewCarCallBack(UserColNewCarCallBack callBack){
        this.mCallBack = callBack;
    }

    public interface UserColNewCarCallBack{
        public void onItemClick(String id);
    }

    @Override
    public void onBindViewHolder(final DefaultViewHolder holder, final int position) {
        // Each entry must have non-null data and owner objects, since the chained getters are
        // dereferenced directly.
        Glide.with(mContext).load(mList.get(position).getData().getOwner().getAvatar()).into(holder.collectionTouXiang);
        Glide.with(mContext).load(mList.get(position).getData().getImg()).into(holder.collectionImg);
        holder.collectionName.setText(mList.get(position).getData().getTitle());

        // The price is shown with the 万 unit appended, and the official price is also prefixed
        // with its label. For example, a price value of 25 is shown as "25万".
        holder.collectionPrice1.setText(mList.get(position).getData().getPrice()+"万");
        holder.collectionPrice2.setText("官方价："+mList.get(position).getData().getOfficial_price()+"万");
        holder.collectionCompanyName.setText(mList.get(position).getData().getOwner().getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Concatenating with "" turns the id into a String, whatever its numeric type.
                mCallBack.onItemClick(""+mList.get(position).getData().getId());
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // Passing the parent with attachToRoot set to false keeps the layout params from the XML
        // root without adding the view to the parent, which the swipe adapter does itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_car, parent, false);
    }

    @Override
    public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        // The view passed in is the content view from onCreateContentView, so the ButterKnife
        // lookups find the row's own ids.
        return new DefaultViewHolder(realContentView);
    }

    static class DefaultViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.relativeLayout)
        RelativeLayout relativeLayout;

        @Bind(R.id.collection_tou_xiang)
        CircleImageView collectionTouXiang;
        @Bind(R.id.collection_company_name)
        TextView collectionCompanyName;

        @Bind(R.id.collection_img)
        ImageView collectionImg;
        @Bind(R.id.collection_name)
        TextView collectionName;
        @Bind(R.id.collection_price_1)
        TextView collectionPrice1;
        @Bind(R.id.collection_price_2)
        TextView collectionPrice2;

        public DefaultViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
