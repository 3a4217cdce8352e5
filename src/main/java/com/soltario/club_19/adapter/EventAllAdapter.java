/*
 * Binds EventListDetails items to event rows showing a title, a creation date, a picture, a video
 * marker and a third text field whose content depends on mStats. Each row's views are cached in a
 * ViewHolder kept as the tag and reused. setData replaces the list and redraws.
 */
package com.soltario.club_19.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltario.club_19.R;
import com.soltario.club_19.model.EventListDetails;
import com.soltario.club_19.utils.StringUtils;
import com.soltario.club_19.utils.UserUtils;

import java.util.List;

/**
 * 活动
 */
public class EventAllAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;

	List<EventListDetails> list;
	private Activity activity;
	/**
	 * 1 puts the address in the third field and removes its icons; 2 puts the like count there;
	 * any other value leaves that field as it was inflated or recycled.
	 */
	private int mStats;

	public EventAllAdapter(Activity topActiveFragment, List<EventListDetails> newList,int stats) {
		activity = topActiveFragment;
		list = newList;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mStats = stats;
	}

	@Override
	public int getCount() {
		// A null or empty list gives 0 rows.
		return list != null && list.size() > 0 ? list.size() : 0;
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
		View vi = convertView;
		ViewHolder holder;
		// Child views are looked up only when a row is first inflated; recycled rows read the
		// holder back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			vi = inflater.inflate(R.layout.adapter_mine_join_huodong, null);
			holder.title = (TextView) vi.findViewById(R.id.event_result_title);
			holder.time = (TextView) vi.findViewById(R.id.event_result_time);
			holder.awesome_times = (TextView) vi.findViewById(R.id.event_result_zan);
			holder.img = (ImageView) vi.findViewById(R.id.event_result_car_bg);
			holder.vedio = (ImageView) vi.findViewById(R.id.event_result_car_vedio);
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}
		EventListDetails _EventDetails = list.get(position);
		// Both branches set visibility so that a recycled row drops the marker of its previous
		// item.
		if(!TextUtils.isEmpty(_EventDetails.getVideo())){
			holder.vedio.setVisibility(View.VISIBLE);
		}else{
			holder.vedio.setVisibility(View.INVISIBLE);
		}
		holder.title.setText(""+_EventDetails.getTitle());
		// The creation time is in seconds and is multiplied by 1000L so the product is a long in
		// milliseconds.
		holder.time.setText(""+ StringUtils.longToDate(_EventDetails.getCreate_time()*1000L, StringUtils.STRING_YYYY_MM_DDdd));
		if(mStats == 1){
			// Passing null for all four sides removes the field's icons; mStats is fixed per
			// adapter, so every row of one list looks the same.
			holder.awesome_times.setCompoundDrawables(null,null,null,null);
			holder.awesome_times.setText(_EventDetails.getAddress());
		}else if(mStats == 2){
			holder.awesome_times.setText(""+_EventDetails.getAwesome_times());//点赞次数
		}
		UserUtils.glideSetThumbImg(activity, _EventDetails.getImg(),holder.img);
		return vi;
	}
	public void setData(List<EventListDetails> newList) {
		list = newList;
		notifyDataSetChanged();
	}
	class ViewHolder {
		TextView title,time,awesome_times;//标题
		ImageView img,vedio;
	}

}
