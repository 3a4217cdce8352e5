/*
 * Lists recommended friends in a RecyclerView, each row showing a nick name, an avatar loaded by
 * Glide and a follow button. The data list and callback are set through setters, and the context
 * is taken when holders are created. A follow tap starts a FriendTask. On success the user id goes
 * into mFollowedIds, which every bind checks so that recycled rows keep the followed look. An
 * avatar tap passes the user's id to the callback's onFriendDetails.
 */
package com.soltario.club_19.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.soltario.club_19.R;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.RcmFriendBean;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.FriendTask;
import com.soltario.club_19.utils.CircleImageView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RcmFriendAdapter extends RecyclerView.Adapter<RcmFriendAdapter.DefaultViewHolder> {
    private List<RcmFriendBean> mList;
    private RcmFriendCallBack mCallBack;
    private Context mContext;
    /**
     * Ids, as strings, of users followed through this adapter. The set only grows and is kept
     * apart from the holders, so it outlives view recycling.
     */
    private final Set<String> mFollowedIds = new HashSet<>();

    /**
     * Only stores the list; nothing here tells the RecyclerView to refresh.
     */
    public void setRcmFriendData(List<RcmFriendBean> list) {
        this.mList = list;
    }

    public void setRcmCallBack(RcmFriendCallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This is set before any bind runs, because RecyclerView creates a holder before binding
        // it. Glide and FriendTask both use it.
        mContext = parent.getContext();
        return new DefaultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rcm_friend, null));
    }

    @Override
    public void onBindViewHolder(final DefaultViewHolder holder, final int position) {
        holder.rcmFriendName.setText(mList.get(position).getNick_name());
        // The row is reset to the look captured at holder creation before the followed state is
        // applied. Without the reset, a holder that showed "已关注" for one user would keep it when
        // rebound to a user who is not followed.
        holder.addImg.setImageDrawable(holder.defaultAddImg);
        holder.addTv.setText(holder.defaultAddText);
        holder.addTv.setTextColor(holder.defaultAddColors);
        if (mFollowedIds.contains(String.valueOf(mList.get(position).getId()))) {
            showFollowed(holder.addImg, holder.addTv);
        }

        Glide.with(mContext)
                .load(mList.get(position).getAvatar())
                .into(holder.rcmHeadImg);

        holder.rcmFriendAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text check stops a second request for a row already shown as followed. A
                // follow also needs a callback to be set, although nothing here calls it.
                if (null != mCallBack && !holder.addTv.getText().equals("已关注")) {
                    addFollowFriend(String.valueOf(mList.get(position).getId()), "follow", holder.addImg, holder.addTv);
                }
            }
        });

        holder.rcmHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mCallBack) mCallBack.onFriendDetails(String.valueOf(mList.get(position).getId()));
            }
        });
    }

    /**
     * Parameters go to FriendTask in the order access token, user id, action. On success the views
     * passed in change and the id is kept for later binds; the list item is not updated.
     */
    private void addFollowFriend(String userId, String action, final ImageView iv, final TextView tv) {
        FriendTask mTask = new FriendTask(mContext);
        // FriendTask receives its parameters in this order: access token, user id, action.
        String[] params = {MySharePreferenceHelper.getAccessToken(), userId, action};
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    // Recording the id means later binds of any holder for this user show the
                    // followed look. On failure, the returned data is shown as the toast text.
                    mFollowedIds.add(userId);
                    showFollowed(iv, tv);
                    Toast.makeText(mContext, "关注成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, data, Toast.LENGTH_SHORT).show();
                }
            }
        });
        mTask.execute(params);
    }

    /**
     * Shared by bind and the success path so that both give the same followed look: the check
     * icon, the "已关注" text and a dark grey colour.
     */
    private static void showFollowed(ImageView iv, TextView tv) {
        iv.setImageResource(R.drawable.icon_follow_ok);
        tv.setText("已关注");
        tv.setTextColor(Color.parseColor("#222222"));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mList == null ? 0 : mList.size();
    }

    public class DefaultViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.add_img)
        ImageView addImg;
        @Bind(R.id.add_tv)
        TextView addTv;
        @Bind(R.id.rcm_head_img)
        CircleImageView rcmHeadImg;
        @Bind(R.id.rcm_friend_name)
        TextView rcmFriendName;
        @Bind(R.id.rcm_friend_add)
        LinearLayout rcmFriendAdd;
        /**
         * Captured from the freshly inflated layout, before any bind changes these views, so they
         * hold the layout's own unfollowed look.
         */
        final CharSequence defaultAddText;
        final ColorStateList defaultAddColors;
        final Drawable defaultAddImg;

        public DefaultViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            defaultAddText = addTv.getText();
            defaultAddColors = addTv.getTextColors();
            defaultAddImg = addImg.getDrawable();
        }
    }

    /**
     * Lets the screen react to row taps. This adapter calls only onFriendDetails.
     */
    public interface RcmFriendCallBack {
        public void onFriendOperation(String userId, String status);
        public void onFriendDetails(String userId);
    }
}
