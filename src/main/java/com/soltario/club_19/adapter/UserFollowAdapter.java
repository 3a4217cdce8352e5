/*
 * Lists followed users in a RecyclerView, showing an avatar, a nickname and a follow-state badge
 * for each. onCreateViewHolder captures the Context that Glide needs for avatars during
 * onBindViewHolder. The relation string chooses the badge icon and label, and the same captured
 * value decides what the follow button does when tapped. Taps on the avatar or the whole row ask
 * the UserFollowCallBack to open user details, while the follow button can ask it to follow.
 * setUserFollowData does not refresh, so the caller notifies the adapter.
 */
package com.soltario.club_19.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.soltario.club_19.R;
import com.soltario.club_19.model.UserFollowBean;
import com.soltario.club_19.utils.CircleImageView;

import java.util.List;

public class UserFollowAdapter extends RecyclerView.Adapter<UserFollowAdapter.DefaultViewHolder>{

    private List<UserFollowBean.ListBean> mList;
    private Context mContext;

    public void setUserFollowData(List<UserFollowBean.ListBean> list){
        this.mList  = list;
    }
    private UserFollowCallBack mCallBack;
    public void setUserFollowCallBack(UserFollowCallBack callBack){
        this.mCallBack = callBack;
    }
    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return new DefaultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_follow, null));
    }

    @Override
    public void onBindViewHolder(final DefaultViewHolder holder, final int position) {
        holder.rcmHeadName.setText(mList.get(position).getNick_name());
        Glide.with(mContext).load(mList.get(position).getAvatar()).into(holder.rcmHeadImg);
        // The relation is read once per bind and captured by the click listener below, so a change
        // in the data has no effect until the row is bound again.
        final String stats = mList.get(position).getRelation();
        // Only "none", "followed" and "both" are matched. Any other value leaves the icon and text
        // from the holder's previous use, because recycled views keep their state. equals is
        // called on the relation, so it must not be null.
        if(stats.equals("none")){
            holder.rcmFollowStats.setImageResource(R.drawable.icon_follow_add);
            holder.rcmFollowStatsTv.setText("加关注");
        }else if(stats.equals("followed")){
            holder.rcmFollowStats.setImageResource(R.drawable.icon_follow_ok);
            holder.rcmFollowStatsTv.setText("已关注");
        }else if(stats.equals("both")){
            holder.rcmFollowStats.setImageResource(R.drawable.icon_follow_re_ok);
            holder.rcmFollowStatsTv.setText("相互关注");
        }

        // Only a "none" relation triggers a request, passing the user id and the operation
        // "follow"; taps in the other states do nothing.
        holder.rcmAddLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCallBack != null){
                    if(stats.equals("none")){
                        mCallBack.onUserOperation(String.valueOf(mList.get(position).getUser_id()), "follow");
                    }
                }
            }
        });

        holder.rcmHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Avatar taps go through a null check, so they are ignored while no callback is
                // set.
                if(mCallBack != null) mCallBack.onUserDetails(String.valueOf(mList.get(position).getUser_id()));
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the whole row asks for the same user details as a tap on the avatar.
                mCallBack.onUserDetails(String.valueOf(mList.get(position).getUser_id()));
            }
        });


    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class DefaultViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.rcm_head_img)
        CircleImageView rcmHeadImg;
        @Bind(R.id.rcm_head_name)
        TextView rcmHeadName;
        @Bind(R.id.rcm_follow_stats)
        ImageView rcmFollowStats;
        @Bind(R.id.rcm_follow_stats_tv)
        TextView rcmFollowStatsTv;
        @Bind(R.id.rcm_add_ll)
        LinearLayout rcmAddLl;

        public DefaultViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Events go back to the hosting screen, which performs the navigation or the follow request
     * for the given user id.
     */
    public interface UserFollowCallBack{
        /**
         * 跳转到用户详情
         */
        public void onUserDetails(String id);

        /**
         * 用户对另外一个用户的关注操作
         * @param id 需要对其操作的用户ID
         */
        public void onUserOperation(String id, String stats);
    }
}
