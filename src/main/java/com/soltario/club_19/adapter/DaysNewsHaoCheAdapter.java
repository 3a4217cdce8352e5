/*
 * Binds SellDetails listings to garage rows showing title, owner name and avatar, a medal icon, an
 * approval icon, a picture and price text. The flagNew value passed to the constructor picks one
 * of two layouts for the time and price fields: official price plus price for new cars, or
 * creation date plus member price for everything else. Rows are reused through a ViewHolder kept
 * as the row's tag, so each visibility and text is set on every bind. setData replaces the list
 * and redraws.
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
import com.soltario.club_19.model.SellDetails;
import com.soltario.club_19.utils.CircleImageView;
import com.soltario.club_19.utils.StringUtils;
import com.soltario.club_19.utils.UserUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 车库  myGarage
 */
public class DaysNewsHaoCheAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;

	List<SellDetails> list;
	private Activity activity;

	/**
	 * Prices that are not whole numbers are shown with two decimals, e.g. 12.5 becomes "12.50".
	 */
	DecimalFormat df = new DecimalFormat("0.00");
	/**
	 * Fixed for the life of the adapter; true selects the new-car price layout in getView.
	 */
	boolean flagNew = false;

	public DaysNewsHaoCheAdapter(Activity topActiveFragment, List<SellDetails> newList,boolean flagNew) {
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
			vi = inflater.inflate(R.layout.adapter_howe_garage, null);
			holder.title = (TextView) vi.findViewById(R.id.howe_garage_title);
			holder.time = (TextView) vi.findViewById(R.id.howe_garage_time);
			holder.price = (TextView) vi.findViewById(R.id.howe_garage_text_money);
			holder.img = (ImageView) vi.findViewById(R.id.day_news_car);
			holder.cirImg =(CircleImageView)vi.findViewById(R.id.ku_img);
			holder.nameTv = (TextView) vi.findViewById(R.id.ku_company_name);
			holder.img_1 =(ImageView)vi.findViewById(R.id.ren_img_1);//皇冠,认证 (车库皇冠)
			holder.img_2 = (ImageView)vi.findViewById(R.id.ren_img_2);//卖车认证
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}

		SellDetails _NewsDetails = list.get(position);
		//是否被认证过,皇冠,原皇冠,铜皇冠显示
		if(!_NewsDetails.getStatus().equals("approved")){
			holder.img_2.setVisibility(View.GONE);
		}else{
			holder.img_2.setVisibility(View.VISIBLE);//审核通过的显示
		}

		// 复用的视图可能曾被隐藏
		holder.img_1.setVisibility(View.VISIBLE);
		// The owner and its medal must be non-null. Any medal other than gold, silver or copper
		// hides the icon, which is why it was made visible just above for recycled rows.
		if(_NewsDetails.getOwner().getMedal().equals("gold")){
			holder.img_1.setImageResource(R.drawable.icon_jing_pai);//经纪人金皇冠
		}else if(_NewsDetails.getOwner().getMedal().equals("silver")){
			holder.img_1.setImageResource(R.drawable.icon_yin_pai);//经纪人银皇冠
		}else if(_NewsDetails.getOwner().getMedal().equals("copper")){
			holder.img_1.setImageResource(R.drawable.icon_tong_pai);//经纪人铜皇冠
		}else{
			//非经纪人
			holder.img_1.setVisibility(View.GONE);
		}

		holder.title.setText(""+_NewsDetails.getTitle());
		holder.nameTv.setText(_NewsDetails.getOwner().getName());

		UserUtils.glideSetThumbImg(activity, _NewsDetails.getOwner().getAvatar(),holder.cirImg);

		// In the new-car layout the time field holds the official price rather than a date.
		if (flagNew){//新车
			if(!TextUtils.isEmpty(_NewsDetails.getOfficial_price())){
				// isEmpty guards only null and empty text; a non-numeric value would make
				// parseDouble throw NumberFormatException.
				double off_Price =  Double.parseDouble(_NewsDetails.getOfficial_price());
				// A whole number drops its decimals: 35.0 gives "官方价:35万", while 35.8 gives
				// "官方价:35.80万".
				if(off_Price%1 == 0) {
					holder.time.setText("官方价:" + (int) off_Price + "万");
				}else{
					String value =df.format(off_Price);
					holder.time.setText("官方价:"+value+"万");
				}
			}else{
				holder.time.setText("");
			}

			if(!TextUtils.isEmpty(_NewsDetails.getPrice())){
				double dPrice =  Double.parseDouble(_NewsDetails.getPrice());
				// The same whole-number rule applies to the price, e.g. 20.0 gives "20万" and 20.25
				// gives "20.25万".
				if(dPrice%1 == 0) {
					holder.price.setText((int) dPrice + "万");
				}else{
					String value =df.format(dPrice);
					holder.price.setText(value+"万");
				}
			}else{
				holder.price.setText("");
			}
		}else{
			// The creation time is in seconds and is multiplied by 1000L to get milliseconds
			// before formatting.
			holder.time.setText(""+ StringUtils.longToDate(_NewsDetails.getCreate_time() * 1000L, StringUtils.STRING_YYYY_Y_MM_M));//时间
			if(!TextUtils.isEmpty(_NewsDetails.getPrice())){
				double dPrice =  Double.parseDouble(_NewsDetails.getPrice());
				// This path always uses two decimals, so a price of 20 shows as "会员价:20.00".
				String value =df.format(dPrice);
				holder.price.setText("会员价:"+value);
			}else{
				holder.price.setText("");
			}
		}
		// The main picture is loaded last, after all the text fields are set.
		UserUtils.glideSetThumbImg(activity, _NewsDetails.getImg(),holder.img);

		return vi;
	}
	public void setData(List<SellDetails> newList) {
		list = newList;
		notifyDataSetChanged();
	}
	class ViewHolder {
		TextView title ,time ,price ,nameTv;//标题
		ImageView img ,img_1,img_2;//img_1皇冠,认证 (车库皇冠),img_2卖车认证
		CircleImageView cirImg;

	}

}
