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
import com.soltario.club_19.model.SystemMessageDetails;
import com.soltario.club_19.utils.StringUtils;

import java.util.List;

/**
 * ListView adapter for SystemMessageDetails rows, each with a text and a read-state icon.
 */
public class SystemMessageAdapter extends BaseAdapter {

	private Activity activity;
	List<SystemMessageDetails> list;

	/**
	 * Set by the constructor, so each instance inflates with its own activity.
	 */
	private LayoutInflater inflater=null;
	public SystemMessageAdapter(Activity topActiveFragment,
								List<SystemMessageDetails> details) {

		activity=topActiveFragment;

		list=details;

		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {

		// A null list and an empty list both give 0.
		return (null != list && list.size() > 0) ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the index, not the element.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final SystemMessageAdapter.ViewHolder holder;

		// The holder lives in the view's tag. A recycled view keeps the previous row's contents
		// until they are overwritten below.
		if(convertView==null){
			holder = new SystemMessageAdapter.ViewHolder();
			convertView = inflater.inflate(R.layout.adapter_message_center, null);

			holder.title = (TextView)convertView.findViewById(R.id.message_title_text);

			holder.time = (TextView)convertView.findViewById(R.id.message_time_text);

			holder.detalis = (TextView)convertView.findViewById(R.id.message_details_text);

			holder.img = (ImageView)convertView.findViewById(R.id.message_left_img);

			convertView.setTag(holder);
		}else{

			holder=(SystemMessageAdapter.ViewHolder)convertView.getTag();
		}

		SystemMessageDetails mSpecialMerchantDetails = list.get(position);

		holder.detalis.setText(mSpecialMerchantDetails.getTitle()+"");
		if(mSpecialMerchantDetails.getCreate_time() >0){
			StringUtils.longToDate(mSpecialMerchantDetails.getCreate_time(), StringUtils.STRING_YYYY_D_MM_DD_HH_MM);
		}
		else{
			StringUtils.longToDate(System.currentTimeMillis(), StringUtils.STRING_YYYY_D_MM_DD_HH_MM);
		}



		// The icon is set in both branches so a recycled row never keeps the previous row's icon.
		if(mSpecialMerchantDetails.isIs_new()){
			holder.img.setImageResource(R.drawable.message_old_message);
		}
		else{
			holder.img.setImageResource(R.drawable.message_new_message);
		}

		return convertView;
	}

	class ViewHolder {

		TextView title;
		TextView time;
		TextView detalis;
		ImageView img;
	}
}
