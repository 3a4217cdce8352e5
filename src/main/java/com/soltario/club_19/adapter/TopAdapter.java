/*
 * Lists TopRankInfo entries as ranking rows, each with a 1-based rank, a nickname, an avatar and
 * one score. Which score field is shown depends on the type chosen at construction. Each getView
 * call reads the stored user info JSON from MySharePreferenceHelper, parses it with Gson into a
 * UserInfo, and colours the row whose id matches that user differently. Rows alternate between two
 * background colours and reuse views through a ViewHolder kept in the tag.
 */
package com.soltario.club_19.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.soltario.club_19.R;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.TopRankInfo;
import com.soltario.club_19.model.UserInfo;
import com.soltario.club_19.utils.CircleImageView;
import com.soltario.club_19.utils.UserUtils;

import java.util.List;

public class TopAdapter extends BaseAdapter {

	private Activity activity;
	List<TopRankInfo> list;
	/**
	 * Picks the right-hand value: 1 shows credit, 2 awesome_times and 3 follower. Any other value
	 * leaves that text as the layout or the last bound row had it.
	 */
	int type=0;
	/**
	 * Set by the constructor, so each instance inflates with its own activity.
	 */
	private LayoutInflater inflater=null;
	Gson mGson = new Gson();

	public TopAdapter(Activity topActiveFragment, List<TopRankInfo> rankList,int ranktype) {

		activity=topActiveFragment;

		list=rankList;

		type=ranktype;

		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {

		return (null != list && list.size() > 0) ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;

		if(convertView==null){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.adapter_top, null);

			holder.topLeft = (TextView)convertView.findViewById(R.id.top_adapter_left);
			holder.name = (TextView)convertView.findViewById(R.id.top_adapter_name);
			holder.topRight = (TextView)convertView.findViewById(R.id.top_adapter_right_money);

			holder.img = (CircleImageView)convertView.findViewById(R.id.top_adapter_img);

			holder.bg = (RelativeLayout)convertView.findViewById(R.id.top_adapter_all_bg);
			convertView.setTag(holder);
		}else{

			holder=(ViewHolder)convertView.getTag();
		}

		String uid = list.get(position).getId();

		// Read and parsed again on every getView call, so a change to the stored user shows on the
		// next redraw.
		String userInfo = MySharePreferenceHelper.getUserInfo();

		UserInfo user = mGson.fromJson(userInfo,UserInfo.class);

		// highlight the row of the logged-in user
		if(uid.equals(user.getId())){
			// Both branches set all three colours, so a recycled row does not keep the highlight
			// from an earlier user row.
			holder.topLeft.setTextColor(Color.rgb(201,21,32));
			holder.name.setTextColor(Color.rgb(201,21,32));
			holder.topRight.setTextColor(Color.rgb(189,41,45));
		}
		else{
			holder.topLeft.setTextColor(Color.rgb(137,136,136));
			holder.name.setTextColor(Color.rgb(137,136,136));
			holder.topRight.setTextColor(Color.rgb(189,41,45));
		}

		// Even positions get the white background and odd positions the lightly tinted one, so
		// rank 1 is white and rank 2 is tinted.
		if(position % 2 == 0){
			holder.bg.setBackgroundColor(Color.rgb(255,255,255));
		}
		else{
			holder.bg.setBackgroundColor(Color.rgb(251,249,249));
		}

		// Either branch shows position plus one, so position 0 reads 1 and position 9 reads 10.
		if(position < 9){
			holder.topLeft.setText(""+(position+1));
		}
		else{
			holder.topLeft.setText(""+(position+1));
		}

		holder.name.setText(list.get(position).getNick_name());

		if(1 == type){
			holder.topRight.setText(list.get(position).getCredit());
		}
		else if(2 == type){
			holder.topRight.setText(list.get(position).getAwesome_times());
		}
		else  if(3 == type){
			holder.topRight.setText(list.get(position).getFollower());
		}

		UserUtils.glideSetThumbImg(activity,list.get(position).getAvatar(),holder.img);

		return convertView;
	}

	/**
	 * Caches one row's views so that reused rows skip the findViewById lookups.
	 */
	class ViewHolder {

		TextView topLeft;
		TextView name;
		TextView topRight;
		CircleImageView img;
		RelativeLayout bg;
	}
}
