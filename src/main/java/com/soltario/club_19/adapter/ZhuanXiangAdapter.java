/*
 * RecyclerView adapter that shows items, each with a title, an image loaded through Glide and a
 * row of tag views built from the item's special-offer strings. Data comes in through
 * setZhuanXiangData and is read on each bind. A tap on an item reports that item's id as a string
 * to an optional CallBack. One margin params object, created in the constructor, is shared by
 * every tag view.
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
import com.soltario.club_19.R;
import com.soltario.club_19.customview.XCFlowLayout;
import com.soltario.club_19.model.ZhuanXiangBean;

import java.util.List;

public class ZhuanXiangAdapter extends RecyclerView.Adapter<ZhuanXiangAdapter.DefaultViewHolder>{

    private List<ZhuanXiangBean.ListBean> mList;
    private Context mContext;
    private CallBack mCallBack;

    private int    mStats;
    public  ZhuanXiangAdapter(int stats){
        mStats  =   stats;

        // Margins are pixel values, and this same object is passed to every addView call for tags.
        lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 16;
        lp.rightMargin = 16;
        lp.topMargin = 8;
        lp.bottomMargin = 8;
    }

    public void setZhuanXiangData(List<ZhuanXiangBean.ListBean> list){
        // Only the reference is kept and no change is signalled, so the caller notifies the
        // adapter after setting data.
        mList   =   list;
    }

    public void setCallBack(CallBack callBack){
        mCallBack       =       callBack;
    }


    public interface CallBack {
        void onItemClick(String id);
    }

    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context captured here is reused by onBindViewHolder for Glide and for creating tag
        // views.
        mContext    =   parent.getContext();
        return new DefaultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zhuan_xiang,null));
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, final int position) {

        holder.itemZhuanTitle.setText(mList.get(position).getName());
        Glide.with(mContext).load(mList.get(position).getImg()).into(holder.itemZhuanImg);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time selects the id, so an item with id 42 reports
                // "42". Nothing happens when no callback is set.
                if (mCallBack!=null)mCallBack.onItemClick(String.valueOf(mList.get(position).getId()));
            }
        });

        // 添加标签
        holder.itemZhuanLayout.removeAllViews();
        // The layout was cleared just before because holders are recycled; without that, a reused
        // row would keep the previous item's tags. A null or empty offer list leaves the layout
        // empty, and three offers add three tags.
        if(mList.get(position).getSpecial_offer()!=null && mList.get(position).getSpecial_offer().size()>0){
            for(int i=0;i<mList.get(position).getSpecial_offer().size();i++){
                TextView tagTextView = new TextView(mContext);
                final String text = mList.get(position).getSpecial_offer().get(i);
                tagTextView.setText(text);
                tagTextView.setTextColor(Color.parseColor("#cfcfcf"));
                tagTextView.setPadding(8, 8, 8, 8);
                // Registering a listener makes the tag clickable, so a tap on a tag is consumed by
                // it and doesn't reach the item's click handler.
                tagTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                tagTextView.setBackgroundResource(R.drawable.item_tag_bc);
                holder.itemZhuanLayout.addView(tagTextView, lp);
            }
        }

    }

    @Override
    public int getItemCount() {
        // A list that was never set yields zero rows.
        return mList==null?0:mList.size();
    }

    ViewGroup.MarginLayoutParams lp;

   public static class DefaultViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.item_zhuan_img)
        ImageView itemZhuanImg;
        @Bind(R.id.item_zhuan_title)
        TextView itemZhuanTitle;
       @Bind(R.id.item_zhuan_layout)
       XCFlowLayout itemZhuanLayout;


        public DefaultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }

    }
}
