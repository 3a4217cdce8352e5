/*
 * Lists collected CollectShangJiBean entries in a RecyclerView whose rows get swipe menus from
 * SwipeMenuAdapter. onCreateContentView inflates the row content, onCompatCreateViewHolder wraps
 * the view the library passes back, and onBindViewHolder fills avatar, nickname, title,
 * description, date, a tag and a count. Data comes in through setColShangJiData, which does not
 * notify the adapter. The click handler calls the callback from setColHeZuoCallBack without a null
 * check, so it must be set before any row can be clicked.
 */
package com.soltario.club_19.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
import com.soltario.club_19.R;
import com.soltario.club_19.model.CollectShangJiBean;
import com.soltario.club_19.utils.CircleImageView;
import com.soltario.club_19.utils.DateUtilsl;

import java.util.List;

public class MenuAdapter extends SwipeMenuAdapter<MenuAdapter.DefaultViewHolder> {

    private Context mContext;
    private List<CollectShangJiBean.ListBean> mList;
    private ColHeZuoCallBack mCallBack;

    public void setColShangJiData(List<CollectShangJiBean.ListBean> list) {
        mList = list;
    }

    public void setColHeZuoCallBack(ColHeZuoCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public int getItemCount() {
        // A null list, before data is set, gives zero rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // Saved here for Glide in onBindViewHolder.
        mContext = parent.getContext();
        // Inflated against the parent for its layout params but not attached, leaving it to the
        // library to place the view.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item, parent, false);
    }

    @Override
    public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new DefaultViewHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, final int position) {

        Glide.with(mContext).load(mList.get(position).getData().getAvatar()).into(holder.collectionImg);
        holder.collectionName.setText(mList.get(position).getData().getNick_name());
        holder.collectionTitle.setText(mList.get(position).getData().getTitle());
        holder.collectionContent.setText(mList.get(position).getData().getDescription());
        // create_time is passed as is, unlike HomeRecyclerAdapter, which scales seconds by 1000
        // first.
        holder.collectionTime.setText(DateUtilsl.getDateToString(mList.get(position).getData().getCreate_time()));
        // Category "A" and industry "B" give the tag "A | B".
        holder.collectionTag.setText(mList.get(position).getData().getCategory() + " | " + mList.get(position).getData().getIndustry());
        holder.collectionNum.setText(mList.get(position).getData().getAwesome_times());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the entry's data id, not the row position, looked up at click time from
                // the current list.
                mCallBack.onHeZuoItemClick(mList.get(position).getData().getId());
            }
        });
    }

    /**
     * Static, so the holder keeps no reference to the adapter.
     */
    static class DefaultViewHolder extends RecyclerView.ViewHolder {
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

        public DefaultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ColHeZuoCallBack {
        void onHeZuoItemClick(int id);
    }
}
