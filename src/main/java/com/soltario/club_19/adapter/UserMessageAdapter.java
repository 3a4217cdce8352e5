/*
 * Shows friend messages in a RecyclerView, filling each row with avatar, nickname, formatted time
 * and content. A tap or long press hands the row's user id to a registered callback. The list
 * given to setMessageData is read directly by binding and by the click listeners, and the adapter
 * never calls notify itself, so the caller refreshes after changing data.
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
import com.soltario.club_19.R;
import com.soltario.club_19.model.UserMessageBean;
import com.soltario.club_19.utils.CircleImageView;
import com.soltario.club_19.utils.StringUtils;

import java.util.List;

public class UserMessageAdapter extends
		RecyclerView.Adapter<UserMessageAdapter.DefaultViewHolder> {
	private List<UserMessageBean.FriendsBean> mList;
	private Context mContext;
	public MessageCallBack mCallBack;

	public void setCallBack(MessageCallBack callBack) {
		this.mCallBack = callBack;
	}

	/**
	 * Keeps the caller's list reference and does not notify, so rows only change on the next
	 * refresh.
	 */
	public void setMessageData(List<UserMessageBean.FriendsBean> list) {
		this.mList = list;
	}

	@Override
	public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The context captured here is what Glide uses in onBindViewHolder, so binding depends on
		// a holder having been created first.
		mContext = parent.getContext();
		return new DefaultViewHolder(LayoutInflater.from(mContext).inflate(
				R.layout.item_message, null));
	}

	@Override
	public void onBindViewHolder(DefaultViewHolder holder, final int position) {
		Glide.with(mContext).load(mList.get(position).getAvatar())
				.into(holder.messageImg);

		// The multiplication uses 1000L so it is done in long arithmetic; a create_time of 1500 is
		// passed on as 1500000.
		holder.messageTime.setText(StringUtils.longToDate(
				mList.get(position).getCreate_time() * 1000L, "yyyy-MM-dd HH:mm:ss"));

		holder.messageTitle.setText(mList.get(position).getNick_name());
		holder.messageContent.setText(mList.get(position).getContent());
		// Both listeners read mList at the position captured when this row was bound.
		holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (mCallBack != null) {
					mCallBack.onItemLongClick(String.valueOf(mList.get(position).getUser_id()));
				}
				// Returning true consumes the long press, so releasing it does not also fire
				// the click listener below.
				return true;
			}
		});

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mCallBack != null) {
					// A click passes both the user id, converted with String.valueOf, and the
					// nickname; a long press passes only the id.
					mCallBack.onItemClick(String.valueOf(mList.get(position).getUser_id()),mList.get(position).getNick_name());
				}

			}
		});
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero rows, so the adapter can be attached before any data is set.
		return mList == null ? 0 : mList.size();
	}

	public class DefaultViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.message_img)
		CircleImageView messageImg;
		@Bind(R.id.message_title)
		TextView messageTitle;
		@Bind(R.id.message_time)
		TextView messageTime;
		@Bind(R.id.message_content)
		TextView messageContent;

		public DefaultViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	public interface MessageCallBack {
		void onItemClick(String userId,String username);
		void onItemLongClick(String userId);
	}
}
