/*
 * Shows car search results in a RecyclerView, one row per SearchCarBean.ListBean, and reports row
 * taps to a registered callback. The owner supplies the list through setSearchCarDataList and the
 * listener through setSearchCarCallBack. Neither setter sends a change notification.
 * onCreateViewHolder inflates the row and keeps the parent's Context. onBindViewHolder then uses
 * that Context for Glide image loads and fills text, images and badge visibility from the item at
 * that position.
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
import com.soltario.club_19.model.SearchCarBean;
import com.soltario.club_19.utils.CircleImageView;

import java.util.List;

public class SearchCarResultAdapter extends RecyclerView.Adapter<SearchCarResultAdapter.DefaultViewHolder> {

    private searchCarCallBack mCallBack;
    private List<SearchCarBean.ListBean> mList;
    /**
     * Taken from the parent each time a holder is created. Binding relies on it, which works
     * because RecyclerView creates a holder before binding it.
     */
    private Context mContext;

    public void setSearchCarDataList(List<SearchCarBean.ListBean> list){
        mList = list;
    }

    public void setSearchCarCallBack(searchCarCallBack callBack){
        mCallBack = callBack;
    }

    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        DefaultViewHolder holder =
                new DefaultViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.adapter_howe_garage, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, final int position) {
        Glide.with(mContext).load(mList.get(position).getImg()).into(holder.dayNewsCar);

        // Each item's getOwner() must be non-null, because the avatar, company name and medal all
        // read from it.
        Glide.with(mContext).load(mList.get(position).getOwner().getAvatar()).into(holder.kuImg);
        holder.howeGarageTitle.setText(mList.get(position).getTitle());
        // The price gets a Chinese "member price:" prefix. The official price gets a unit suffix
        // meaning ten thousand yuan, so an official price of 25 displays as 25 followed by that
        // unit.
        holder.howeGarageTextMoney.setText("会员价："+mList.get(position).getPrice());
        holder.howeGarageTime.setText(mList.get(position).getOfficial_price()+"万元");
        holder.kuCompanyName.setText(mList.get(position).getOwner().getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null){
                    // The id is turned into text by concatenation and sent with the item's
                    // isIs_new flag. With no callback set, the tap is ignored.
                    mCallBack.onSearchCarItemClick(mList.get(position).getId()+"",mList.get(position).isIs_new());
                }
            }
        });

        // The second badge shows only when status equals "approved". Any other value hides it,
        // which also clears a badge left on a recycled row.
        if (mList.get(position).getStatus().equals("approved")){
            holder.renImg2.setVisibility(View.VISIBLE);
        }else{
            holder.renImg2.setVisibility(View.GONE);
        }
        // recycled holders may have the medal hidden from an earlier item
        holder.renImg1.setVisibility(View.VISIBLE);
        // "gold", "silver" and "copper" each select their own drawable. Any other medal value
        // hides the image that was made visible just above.
        if (mList.get(position).getOwner().getMedal().equals("gold")){
            holder.renImg1.setImageResource(R.drawable.icon_jing_pai);
        }else if (mList.get(position).getOwner().getMedal().equals("silver")){
            holder.renImg1.setImageResource(R.drawable.icon_yin_pai);
        }else if (mList.get(position).getOwner().getMedal().equals("copper")){
            holder.renImg1.setImageResource(R.drawable.icon_tong_pai);
        }else{
            holder.renImg1.setVisibility(View.GONE);
        }



    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so no bind happens before setSearchCarDataList supplies
        // data.
        return mList == null ? 0 : mList.size();
    }

    /**
     * ButterKnife.bind in the constructor fills these package-private fields through the matching
     * binder in this package.
     */
    public class DefaultViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.day_news_car)
        ImageView dayNewsCar;
        @Bind(R.id.howe_garage_title)
        TextView howeGarageTitle;
        @Bind(R.id.howe_garage_text_money)
        TextView howeGarageTextMoney;
        @Bind(R.id.howe_garage_time)
        TextView howeGarageTime;
        @Bind(R.id.ku_img)
        CircleImageView kuImg;
        @Bind(R.id.ku_company_name)
        TextView kuCompanyName;
        @Bind(R.id.ren_img_1)
        ImageView renImg1;
        @Bind(R.id.ren_img_2)
        ImageView renImg2;

        public DefaultViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * isNew carries the tapped item's isIs_new flag, alongside its id as text.
     */
    public interface searchCarCallBack{
        void onSearchCarItemClick(String id, boolean isNew);
    }
}
