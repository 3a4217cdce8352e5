/*
 * Binds a list of NewsDaily items to rows of an adapter-backed list, each row showing a title, a
 * start date, a like count, a thumbnail and a video marker. Each row's child views are looked up
 * once, kept in a ViewHolder stored as the row's tag, and reused when the widget hands back a
 * recycled row. setData replaces the whole list and asks the widget to redraw.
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
import com.soltario.club_19.model.NewsDaily;
import com.soltario.club_19.model.NewsDailyDetails;
import com.soltario.club_19.utils.StringUtils;
import com.soltario.club_19.utils.UserUtils;

import java.util.List;

/**
 * 活动  new
 */
public class DaysNewsDailyAdapter extends BaseAdapter {

	/**
	 * Set by the constructor, so each instance inflates with its own activity.
	 */
	private LayoutInflater inflater = null;

	List<NewsDaily> list;
	private Activity activity;

	public DaysNewsDailyAdapter(Activity topActiveFragment, List<NewsDaily> newList) {
		activity = topActiveFragment;
		list = newList;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null or empty list gives 0 rows, so the adapter can be built before any data arrives
		// and filled later through setData.
		return list != null && list.size() > 0 ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position as an Integer, not the NewsDaily, so a caller that needs the item
		// must index the list itself.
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
		// A null convertView means no row is free to reuse, so a new one is inflated and its views
		// are cached; otherwise the cached holder is read back from the tag.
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
		NewsDaily _EventDetailsAll = list.get(position);
		NewsDailyDetails _EventDetails =_EventDetailsAll.getNewDailyDetails();
		// Visibility is set in both branches because a recycled row may still show the marker from
		// the item it held before.
		if(!TextUtils.isEmpty(_EventDetails.getVideo())){
			holder.vedio.setVisibility(View.VISIBLE);
		}else{
			holder.vedio.setVisibility(View.INVISIBLE);
		}
		// The empty-string prefix turns the value into text, so a null title is shown as the word
		// null.
		holder.title.setText(""+_EventDetails.getTitle());
		// The start time is in seconds; multiplying by 1000L gives milliseconds as a long, e.g.
		// 1,600,000,000 s becomes 1,600,000,000,000 ms, which is too large for an int.
		holder.time.setText(""+ StringUtils.longToDate(_EventDetails.getStart()*1000L, StringUtils.STRING_YYYY_MM_DD));

		holder.awesome_times.setText(_EventDetails.getAwesome_times() + "人赞");//点赞次数
		UserUtils.glideSetThumbImg(activity, _EventDetails.getImg(),holder.img);


		return vi;
	}
	public void setData(List<NewsDaily> newList) {
		list = newList;
		notifyDataSetChanged();
	}
	class ViewHolder {
		TextView title,time,awesome_times;//标题
		ImageView img,vedio;
	}

}
