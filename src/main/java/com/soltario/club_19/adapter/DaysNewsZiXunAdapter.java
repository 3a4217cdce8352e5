/*
 * Binds a list of NewsDetails items to news rows, each showing a title, a subtitle and a
 * thumbnail. Each row's views are looked up once and cached in a ViewHolder kept as the row's tag,
 * so recycled rows skip the lookups. setData replaces the list and triggers a redraw.
 */
package com.soltario.club_19.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltario.club_19.R;
import com.soltario.club_19.model.NewsDetails;
import com.soltario.club_19.utils.UserUtils;

import java.util.List;

/**
 * 资讯 new
 */
public class DaysNewsZiXunAdapter extends BaseAdapter {

	/**
	 * Set by the constructor, so each instance inflates with its own activity.
	 */
	private LayoutInflater inflater = null;

	List<NewsDetails> list;
	private Activity activity;


	public DaysNewsZiXunAdapter(Activity topActiveFragment, List<NewsDetails> newList) {
		activity = topActiveFragment;
		list = newList;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null or empty list gives 0 rows, so the list can stay null until setData is called.
		return list != null && list.size() > 0 ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the NewsDetails, so callers read items from the list directly.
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
		// A new row is inflated only when no recycled row is offered; otherwise the holder comes
		// back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			vi = inflater.inflate(R.layout.adapter_day_news, null);
			holder.title = (TextView) vi.findViewById(R.id.day_news_title);
			holder.sub_title = (TextView) vi.findViewById(R.id.day_news_details);
			holder.img = (ImageView) vi.findViewById(R.id.day_news_car);
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}
		NewsDetails _NewsDetails = list.get(position);
		// The empty-string prefix turns the value into text, so a null title or subtitle is shown
		// as the word null.
		holder.title.setText(""+_NewsDetails.getTitle());
		holder.sub_title.setText(""+_NewsDetails.getSub_title());
		// The thumbnail is loaded with the activity as context through UserUtils.
		UserUtils.glideSetThumbImg(activity, _NewsDetails.getImg(),holder.img);
		return vi;
	}
	/**
	 * Swaps in the new list reference and asks the widget to rebuild its visible rows.
	 */
	public void setData(List<NewsDetails> newList) {
		list = newList;
		notifyDataSetChanged();
	}
	class ViewHolder {
		TextView title ;//标题
		TextView sub_title;//副标题
		ImageView img;

	}

}
