/*
 * Lists the user's cars in a RecyclerView with one layout per row. setUserCarData stores the list
 * without refreshing, so the caller must notify the adapter afterwards. onCreateViewHolder keeps
 * the parent's Context so that onBindViewHolder can load each car image with Glide. Each bind
 * fills the image and the car title from the CarsBean at that position. The userCarCallBack
 * interface declares click and delete events keyed by a string id.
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
import com.soltario.club_19.R;
import com.soltario.club_19.model.UserCarBean;

import java.util.List;

public class UserCarAdapter extends RecyclerView.Adapter<UserCarAdapter.DefaultViewHolder>{


    private List<UserCarBean.CarsBean> mList;
    private Context mContext;
    public void setUserCarData(List<UserCarBean.CarsBean> list){
        this.mList = list;
    }

    private userCarCallBack mCallBack;
    public void setUserCarCallBack(userCarCallBack callBack){
        this.mCallBack = callBack;
    }

    public interface userCarCallBack{
        public void onItemClick(String id);
        public void onItemDelete(String id);
    }

    @Override
    public DefaultViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Caching the context here works because RecyclerView always creates a holder before it
        // binds one.
        mContext = parent.getContext();
        return new DefaultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_mine_che_ku, null));
    }

    @Override
    public void onBindViewHolder(final DefaultViewHolder holder, final int position) {
        // Glide loads the image URL or path asynchronously into the row image and ties the request
        // to this context.
        Glide.with(mContext).load(mList.get(position).getImg()).into(holder.mineCheKuImg);
        holder.carTitle.setText(mList.get(position).getTitle());


    }

    @Override
    public int getItemCount() {
        // Returns 0 until setUserCarData supplies a list.
        return mList == null ? 0 : mList.size();
    }

    public class DefaultViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.mine_che_ku_img)
        ImageView mineCheKuImg;
        @Bind(R.id.mine_che_ku_title)
        TextView mineCheKuTitle;
        @Bind(R.id.car_title)
        TextView carTitle;
        @Bind(R.id.status_tv)
        TextView statusTv;
        @Bind(R.id.mine_che_ku_show_status)
        RelativeLayout mineCheKuShowStatus;

        public DefaultViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
