/*
 * Binds SellDetails listings to car rows with a title, owner name and avatar, an approval icon, a
 * sold overlay, a picture and price text. flagNew, fixed in the constructor, picks the layout for
 * the time and price fields: official price and member price for new cars, or mileage with date
 * and price for used cars. Rows reuse their views through a ViewHolder kept as the tag, so every
 * visibility, color and text is set on each bind. setData replaces the list and redraws.
 */
package com.soltario.club_19.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltario.club_19.R;
import com.soltario.club_19.model.SellDetails;
import com.soltario.club_19.utils.CircleImageView;
import com.soltario.club_19.utils.StringUtils;
import com.soltario.club_19.utils.UserUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 二手车---新车
 */
public class ErShouCheAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;

	List<SellDetails> list;
	private Activity activity;
	boolean flagNew = false;//true 新车 false 二手车
	DecimalFormat df = new DecimalFormat("0.00");

	public ErShouCheAdapter(Activity topActiveFragment, List<SellDetails> newList,boolean flagNew) {
		activity = topActiveFragment;
		list = newList;
		this.flagNew = flagNew;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		if (convertView == null) {
			holder = new ViewHolder();
			vi = inflater.inflate(R.layout.item_er_shou_ce, null);
			// The overlay that marks a listing as sold.
			holder.sellAll = (FrameLayout)vi.findViewById(R.id.hide_fl);
			holder.title = (TextView) vi.findViewById(R.id.howe_garage_title);
			holder.time = (TextView) vi.findViewById(R.id.howe_garage_time);
			holder.price = (TextView) vi.findViewById(R.id.howe_garage_text_money);
			holder.img = (ImageView) vi.findViewById(R.id.day_news_car);
			holder.cirImg =(CircleImageView)vi.findViewById(R.id.ku_img);
			holder.nameTv = (TextView) vi.findViewById(R.id.textView4);

			holder.img_1 =(ImageView)vi.findViewById(R.id.ren_img_1);//审核

			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}
		SellDetails _NewsDetails = list.get(position);

		//根据process_status是否显示销售完成
		if("completed".equals(_NewsDetails.getProcess_status())){
			// Calling equals on the literal lets a null process status count as not completed.
			// Both branches set visibility and title color, so a recycled row does not keep the
			// previous item's grey title.
			holder.sellAll.setVisibility(View.VISIBLE);
			holder.title.setTextColor(Color.parseColor("#6E6E6E"));
		}else{
			holder.sellAll.setVisibility(View.GONE);
			holder.title.setTextColor(Color.parseColor("#010101"));
		}
		//根据状态图标是否显示,
		if("approved".equals(_NewsDetails.getStatus())){//审核通过显示
			// A null status counts as not approved; INVISIBLE hides the icon but keeps its space
			// in the layout.
			holder.img_1.setVisibility(View.VISIBLE);
		}else{
			holder.img_1.setVisibility(View.INVISIBLE);
		}


		holder.title.setText(""+_NewsDetails.getTitle());

		UserUtils.glideSetThumbImg(activity, _NewsDetails.getOwner().getAvatar(),holder.cirImg);
		holder.nameTv.setText(_NewsDetails.getOwner().getName());
		if(flagNew){//新车
			if(!TextUtils.isEmpty(_NewsDetails.getOfficial_price())){
				double off_Price =  Double.parseDouble(_NewsDetails.getOfficial_price());

				// The official price always has two decimals here, e.g. 30 becomes "30.00万".
				String off_value =df.format(off_Price);
				holder.time.setText(off_value+"万");

			}else{
				holder.time.setText("");
			}

			if(!TextUtils.isEmpty(_NewsDetails.getPrice())){
				double dPrice =  Double.parseDouble(_NewsDetails.getPrice());
				// The member price drops its decimals when whole: 28.0 gives "会员价:28", while 28.5
				// gives "会员价:28.50".
				if(dPrice%1 == 0) {
					holder.price.setText("会员价:" +(int)dPrice);
				}else{
					String value =df.format(dPrice);
					holder.price.setText("会员价:"+value);
				}

			}else{
				holder.price.setText("");
			}
		}else{//二手车
			// The odometer value is followed by "万公里/" and the creation date (seconds multiplied
			// by 1000L to get milliseconds), then "上牌"; an odometer of 3 gives text that starts
			// "3万公里/".
			holder.time.setText(_NewsDetails.getOdometer()+"万公里/"+ StringUtils.longToDate(_NewsDetails.getCreate_time() * 1000L, StringUtils.STRING_YYYY_Y_MM_M)+"上牌");

			if(!TextUtils.isEmpty(_NewsDetails.getPrice())){
				double dPrice =  Double.parseDouble(_NewsDetails.getPrice());
				// A whole price shows without decimals, e.g. 15.0 gives "15万", and otherwise with
				// two, e.g. 15.5 gives "15.50万".
				if(dPrice%1 == 0) {
					holder.price.setText((int)dPrice + "万");
				}else{
					String value =df.format(dPrice);
					holder.price.setText(value+"万");
				}

			}else{
				holder.price.setText("");
			}
		}
		// The picture is loaded after the text fields are set.
		UserUtils.glideSetThumbImg(activity, _NewsDetails.getImg(),holder.img);

		return vi;
	}
	public void setData(List<SellDetails> newList) {
		list = newList;
		notifyDataSetChanged();
	}
	class ViewHolder {
		TextView title,time ,price, nameTv;//标题
		ImageView img ,img_1 ,img_2;
		CircleImageView cirImg;
		FrameLayout sellAll;
	}

}
