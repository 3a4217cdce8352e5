/*
 * Feeds a swipe-menu RecyclerView with collected videos: each row shows the thumbnail, title,
 * formatted duration and creation time of the item's video, plus like and favourite icons with
 * their counts. Taps on the like icon, the favourite icon, the video area and the share icon each
 * go to one method of the registered callback, and the adapter itself changes no state on a tap.
 * The list and callback arrive through setters, and the context is captured when row views are
 * created, before any bind.
 */
package com.soltario.club_19.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
import com.soltario.club_19.R;
import com.soltario.club_19.model.CollectionVideoBean;
import com.soltario.club_19.utils.StringUtils;

import java.util.List;

public class CollectionVideoAdapter extends SwipeMenuAdapter<CollectionVideoAdapter.DefaultViewHolder> {

    private Context mContext;
    private List<CollectionVideoBean.ListBean> mList;

    private CollectiStoreCallBack mCallBack;

    public void setCollectiStoreData(List<CollectionVideoBean.ListBean> mList) {
        this.mList = mList;
    }

    public void setCollectiStoreCallBack(CollectiStoreCallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_hot_vedio, parent, false);
    }

    @Override
    public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new DefaultViewHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(final DefaultViewHolder holder, final int position) {

        // create_time is scaled by 1000 in long arithmetic, so a value counted in seconds reaches
        // longToDate as milliseconds without int overflow.
        holder.hotVedioCreateTime.setText(StringUtils.longToDate(mList.get(position).getData().getCreate_time() * 1000L, StringUtils.STRING_YYYY_MM_DD_HH_MM));
        holder.hotVedioTime.setText(getTime(mList.get(position).getData().getYouku().getDuration()));
        holder.hotVedioTitle.setText(mList.get(position).getData().getTitle());

        Glide.with(mContext).load(mList.get(position).getData().getYouku().getThumbnail()).into(holder.hotVedioImage);

        int goods_number = mList.get(position).getData().getAwesome_times();
        // isIs_awesome picks the selected or plain like icon; the count beside it is shown
        // unchanged.
        if (mList.get(position).getData().isIs_awesome()) {
            holder.hotVedioDetailsGoods.setImageResource(R.drawable.icon_zan_select);
        } else {
            holder.hotVedioDetailsGoods.setImageResource(R.drawable.icon_zan);
        }
        holder.hotVedioDetailsGoodsNumber.setText(goods_number + "");

        holder.hotVedioDetailsGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String action;
                // The action is read at tap time from the item's flag: an already liked item sends
                // "cancel", otherwise "enter".
                if (mList.get(position).getData().isIs_awesome()) {
                    action = "cancel";
                } else {
                    action = "enter";
                }
                mCallBack.onItemZan(mList.get(position).getData().getId() + "", action);
            }
        });


        int collect_number = mList.get(position).getData().getFavor_times();
        if (mList.get(position).getData().isIs_favored()) {
            holder.hotVedioDetailsCollect.setImageResource(R.drawable.icon_collection_select);
        } else {
            holder.hotVedioDetailsCollect.setImageResource(R.drawable.icon_back_collection);
        }
        holder.hotVedioDetailsCollectNumber.setText(collect_number + "");

        holder.hotVedioDetailsCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the like callback, this one passes the list entry's favor_id, not the
                // inner data's id.
                mCallBack.onItemCollection(mList.get(position).getFavor_id() + "");
            }
        });

        holder.hotVedioBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view goes along with the youku id.
                mCallBack.onItemPlay(v, mList.get(position).getData().getYouku().getId());
            }
        });

        holder.hotVedioDetailsShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing passes the item's video value and title as the url and text arguments.
                mCallBack.onItemShare(mList.get(position).getData().getVideo(), mList.get(position).getData().getTitle());
            }
        });
    }


    /**
     * Turns a seconds string into mm:ss by truncating the fraction, dividing by 60 for minutes and
     * taking the remainder for seconds, padding each below 10 with a zero. Example: "125.7" gives
     * 125, so 2 and 5, shown as "02:05"; 6000 gives "100:00" since minutes are not capped. Null or
     * empty yields "", and text Double.parseDouble cannot read throws NumberFormatException.
     */
    private String getTime(String duration) {
        String reTimeStr = "";
        if (!TextUtils.isEmpty(duration)) {
            double bb = Double.parseDouble(duration);
            int ss = (int) bb;
            int fz = ss / 60;
            int mz = ss % 60;
            String mzStr;
            if (mz < 10) {
                mzStr = "0" + mz;
            } else {
                mzStr = mz + "";
            }
            String fzStr;
            if (fz < 10) {
                fzStr = "0" + fz;
            } else {
                fzStr = fz + "";
            }
            reTimeStr = fzStr + ":" + mzStr;
        }
        return reTimeStr;
    }


    @Override
    public int getItemCount() {
        // A list never set gives zero rows, so no bind runs before data arrives.
        return mList == null ? 0 : mList.size();
    }


    /**
     * Each method matches one tappable control in a row; the like and favourite ids arrive as text
     * built by appending an empty string.
     */
    public interface CollectiStoreCallBack {
        void onItemZan(String oid, String action);

        void onItemCollection(String oid);

        void onItemPlay(View view, String oid);

        void onItemShare(String url, String text);

    }


    static class DefaultViewHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.hot_vedio_image)
        ImageView hotVedioImage;
        @Bind(R.id.hot_vedio_title)
        TextView hotVedioTitle;
        @Bind(R.id.hot_vedio_time)
        TextView hotVedioTime;
        @Bind(R.id.hot_vedio_bg)
        RelativeLayout hotVedioBg;
        @Bind(R.id.hot_vedio_pview)
        LinearLayout hotVedioPview;
        @Bind(R.id.hot_vedio_create_time)
        TextView hotVedioCreateTime;
        @Bind(R.id.hot_vedio_details_goods)
        ImageView hotVedioDetailsGoods;
        @Bind(R.id.hot_vedio_details_goods_number)
        TextView hotVedioDetailsGoodsNumber;
        @Bind(R.id.hot_vedio_details_collect)
        ImageView hotVedioDetailsCollect;
        @Bind(R.id.hot_vedio_details_collect_number)
        TextView hotVedioDetailsCollectNumber;
        @Bind(R.id.hot_vedio_details_share)
        ImageView hotVedioDetailsShare;


        public DefaultViewHolder(View view) {
            super(view);
            // Binds from itemView, which super(view) has just set to the same view.
            ButterKnife.bind(this, itemView);
        }
    }
}
