/*
 * Lists user search results, each showing an avatar, a nickname, a "province-city" location and a
 * follow status tag. It forwards two actions to SearchCallBack: a tap on the avatar opens that
 * user's home, and a tap on the follow area asks to follow. The list and the callback come in
 * through setters. onCreateViewHolder keeps the parent Context for Glide loads in
 * onBindViewHolder. Each SearchUserBean's relation value decides both how the tag looks and
 * whether a follow tap does anything.
 */
package com.soltario.club_19.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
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
import com.soltario.club_19.R;
import com.soltario.club_19.model.SearchUserBean;
import com.soltario.club_19.utils.CircleImageView;

import java.util.List;

public class SearchUserResultAdapter extends RecyclerView.Adapter<SearchUserResultAdapter.DefaultViewHolder> {

    private List<SearchUserBean> mList;
    private SearchCallBack mCallBack;
    /**
     * Refreshed from the parent whenever a holder is created, and used by Glide while binding.
     */
    private Context mContext;

    public void setSearchUserData(List<SearchUserBean> list){
        mList = list;
    }

    public void setSearchUserCallBack(SearchCallBack callBack){
        mCallBack = callBack;
    }

    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        DefaultViewHolder holder =
                new DefaultViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.item_search_user_result, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(final DefaultViewHolder holder, final int position) {
        Glide.with(mContext).load(mList.get(position).getAvatar()).into(holder.userHead);
        holder.userName.setText(mList.get(position).getNick_name());
        // Province and city are joined with a hyphen, so province A and city B display as "A-B".
        holder.userAddr.setText(mList.get(position).getProvince_name()+"-"+mList.get(position).getCity_name());

        holder.userHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setSearchUserCallBack must have run before an avatar is tapped. The user id is
                // passed as text.
                mCallBack.goUserHome(mList.get(position).getId()+"");
            }
        });

        holder.userAddFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null){
                    // Only a relation of "none" starts a follow. The row's tag image and text are
                    // handed to the callback so it can restyle them after following.
                    if (mList.get(position).getRelation().equals("none")) {
                        mCallBack.addFollow(String.valueOf(mList.get(position).getId()), holder.tagImg, holder.tagTv);
                    }
                }

            }
        });

        // "none" shows the add-friend icon with red text meaning "add follow". "ban" shows the
        // followed icon with dark text meaning "blocked". Any other relation shows the followed
        // icon with text meaning "followed". Every branch sets icon, text and color, so recycled
        // rows are fully reset.
        if (mList.get(position).getRelation().equals("none")){
            holder.tagImg.setImageResource(R.drawable.rcm_add_friend);
            holder.tagTv.setText("加关注");
            holder.tagTv.setTextColor(Color.parseColor("#bd292d"));
        }else if(mList.get(position).getRelation().equals("ban")){
            holder.tagImg.setImageResource(R.drawable.icon_follow_ok);
            holder.tagTv.setText("已拉黑");
            holder.tagTv.setTextColor(Color.parseColor("#222222"));
        }else{
            holder.tagImg.setImageResource(R.drawable.icon_follow_ok);
            holder.tagTv.setText("已关注");
            holder.tagTv.setTextColor(Color.parseColor("#222222"));
        }


    }

    @Override
    public int getItemCount() {
        // A null list yields no rows, so binding waits until setSearchUserData supplies data.
        return mList == null ? 0: mList.size();
    }

    public class DefaultViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_1111)
        ImageView tagImg;
        @Bind(R.id.tv_1111)
        TextView tagTv;
        @Bind(R.id.user_head)
        CircleImageView userHead;
        @Bind(R.id.user_name)
        TextView userName;
        @Bind(R.id.user_addr)
        TextView userAddr;
        @Bind(R.id.user_add_follow)
        LinearLayout userAddFollow;
        @Bind(R.id.tag_1)
        RelativeLayout tag1;
        public DefaultViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * addFollow receives the tapped row's tag views so the implementer can update them in place.
     */
    public interface SearchCallBack{
        void addFollow(String userId, ImageView iv, TextView tv);
        void goUserHome(String userId);
    }
}
