/*
 * Feeds an adapter-backed list with one R.layout.adapter_special_merchant row per
 * SpecialMerchantDetails entry: a title, a rating text, an address, a thumbnail and five star
 * icons. The inflater comes from the Activity given to the constructor, and the same Activity is
 * passed to UserUtils.glideSetThumbImg for each thumbnail. getView reuses recycled rows through a
 * ViewHolder kept in the view's tag. setData swaps the list and asks the widget to redraw.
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
import com.soltario.club_19.model.SpecialMerchantDetails;
import com.soltario.club_19.utils.UserUtils;

import java.util.List;

public class SpecialMerchantAdapter extends BaseAdapter {

	/**
	 * Used both to get the inflater service and as the context for each thumbnail load.
	 */
	private Activity activity;
	/**
	 * May be null; getCount treats null and empty the same and reports zero rows.
	 */
	List<SpecialMerchantDetails> list;

	/**
	 * Per instance, taken from the activity passed to the constructor.
	 */
	private LayoutInflater inflater=null;
	public SpecialMerchantAdapter(Activity topActiveFragment,
			List<SpecialMerchantDetails> details) {

		activity=topActiveFragment;

		list=details;

		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {

		// Returns 0 for a null list as well as an empty one, so a missing list shows as an empty
		// widget.
		return (null != list && list.size() > 0) ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the entry, as getItemId does.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final SpecialMerchantAdapter.ViewHolder holder;

		// A new row is inflated and its views are looked up once. A recycled row gets its holder
		// back from the tag, which every row created here carries.
		if(convertView==null){
			holder = new SpecialMerchantAdapter.ViewHolder();
			// With null as the parent, the row is inflated without reference to the list's layout
			// parameters.
			convertView = inflater.inflate(R.layout.adapter_special_merchant, null);

			holder.title = (TextView)convertView.findViewById(R.id.special_merchant_title);

			holder.pingfen = (TextView)convertView.findViewById(R.id.special_merchant_pingfen);

			holder. address = (TextView)convertView.findViewById(R.id.special_merchant_address);

			holder.img = (ImageView)convertView.findViewById(R.id.special_merchant_img_bg);

			holder.start1 = (ImageView)convertView.findViewById(R.id.special_merchant_xingxing_1);
			holder.start2 = (ImageView)convertView.findViewById(R.id.special_merchant_xingxing_2);
			holder.start3 = (ImageView)convertView.findViewById(R.id.special_merchant_xingxing_3);
			holder.start4 = (ImageView)convertView.findViewById(R.id.special_merchant_xingxing_4);
			holder.start5 = (ImageView)convertView.findViewById(R.id.special_merchant_xingxing_5);

			// Stored so the else branch can recover the holder without repeating the findViewById
			// calls.
			convertView.setTag(holder);
		}else{

			holder=(SpecialMerchantAdapter.ViewHolder)convertView.getTag();
		}

		SpecialMerchantDetails mSpecialMerchantDetails = list.get(position);

		// Concatenating with "" turns a null name into the text null instead of throwing.
		holder.title.setText(mSpecialMerchantDetails.getName()+"");
		// The decimal part is fixed text, not taken from the data: a star value of 4 shows as
		// 4.0分.
		holder.pingfen.setText(mSpecialMerchantDetails.getStar()+".0分");
		holder.address.setText(mSpecialMerchantDetails.getAddress()+"");
		// Stars 0 to 5 fill that many icons and empty the rest. Any other value leaves the icons
		// as they were in the layout or the previously bound row.
		switch (mSpecialMerchantDetails.getStar()) {
			case 1:
				holder.start1.setImageResource(R.drawable.special_merchant_1_xing_img);
				holder.start2.setImageResource(R.drawable.special_merchant_no_xing_img);
				holder.start3.setImageResource(R.drawable.special_merchant_no_xing_img);
				holder.start4.setImageResource(R.drawable.special_merchant_no_xing_img);
				holder.start5.setImageResource(R.drawable.special_merchant_no_xing_img);
				break;
			case 2:
				holder.start1.setImageResource(R.drawable.special_merchant_1_xing_img);
				holder.start2.setImageResource(R.drawable.special_merchant_1_xing_img);
				holder.start3.setImageResource(R.drawable.special_merchant_no_xing_img);
				holder.start4.setImageResource(R.drawable.special_merchant_no_xing_img);
				holder.start5.setImageResource(R.drawable.special_merchant_no_xing_img);
				break;
			case 3:
				holder.start1.setImageResource(R.drawable.special_merchant_1_xing_img);
				holder.start2.setImageResource(R.drawable.special_merchant_1_xing_img);
				holder.start3.setImageResource(R.drawable.special_merchant_1_xing_img);
				holder.start4.setImageResource(R.drawable.special_merchant_no_xing_img);
				holder.start5.setImageResource(R.drawable.special_merchant_no_xing_img);
				break;
			case 4:
				holder.start1.setImageResource(R.drawable.special_merchant_1_xing_img);
				holder.start2.setImageResource(R.drawable.special_merchant_1_xing_img);
				holder.start3.setImageResource(R.drawable.special_merchant_1_xing_img);
				holder.start4.setImageResource(R.drawable.special_merchant_1_xing_img);
				holder.start5.setImageResource(R.drawable.special_merchant_no_xing_img);
				break;
			case 5:
				holder.start1.setImageResource(R.drawable.special_merchant_1_xing_img);
				holder.start2.setImageResource(R.drawable.special_merchant_1_xing_img);
				holder.start3.setImageResource(R.drawable.special_merchant_1_xing_img);
				holder.start4.setImageResource(R.drawable.special_merchant_1_xing_img);
				holder.start5.setImageResource(R.drawable.special_merchant_1_xing_img);
				break;
			case 0:
				holder.start1.setImageResource(R.drawable.special_merchant_no_xing_img);
				holder.start2.setImageResource(R.drawable.special_merchant_no_xing_img);
				holder.start3.setImageResource(R.drawable.special_merchant_no_xing_img);
				holder.start4.setImageResource(R.drawable.special_merchant_no_xing_img);
				holder.start5.setImageResource(R.drawable.special_merchant_no_xing_img);
				break;
			default:
				break;
		}

		// A null image URL is replaced with an empty string, so the helper always receives a
		// non-null String.
		UserUtils.glideSetThumbImg(activity,mSpecialMerchantDetails.getImg() == null ? "":mSpecialMerchantDetails.getImg(),holder.img);

		return convertView;
	}

	/**
	 * Replaces the list and calls notifyDataSetChanged, so the widget queries getCount again and
	 * rebinds the visible rows.
	 */
	public void setData(List<SpecialMerchantDetails> details) {
		list = details;
		this.notifyDataSetChanged();
	}

	/**
	 * Holds one row's views. start1 to start5 match the ids _1 to _5 and are filled from start1
	 * upward, as the switch in getView shows.
	 */
	class ViewHolder {

		TextView title;
		TextView pingfen;
		TextView address;
		ImageView img;
		ImageView start1;
		ImageView start2;
		ImageView start3;
		ImageView start4;
		ImageView start5;
	}
}
