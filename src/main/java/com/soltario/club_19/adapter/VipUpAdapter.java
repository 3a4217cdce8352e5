/*
 * Drives an editable, expandable list of vehicles. Each row has a numbered header and a
 * collapsible form with brand, model, plate and VIN text, two photos, and delete and expand
 * controls. The row count comes from setAdapterSize (at least one) and is separate from mCarList,
 * which holds the vehicle beans. Reads past the end of mCarList throw and are caught and skipped.
 * isSelect holds each row's expanded flag and mCurrentItemClick the row last toggled, so at most
 * that row is open. Photo results arrive through setImageUrl_1/2, which update mCarList and report
 * the whole list through the callback.
 */
package com.soltario.club_19.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.soltario.club_19.R;
import com.soltario.club_19.model.VipUpCarBean;

import java.util.ArrayList;
import java.util.List;

public class VipUpAdapter extends
		RecyclerView.Adapter<VipUpAdapter.DefaultViewHolder> {

	private Context mContext;
	private vipUpAdapterCallBack mCallBack;
	private int mAdapterSize;
	/**
	 * -1 matches no row, so nothing is expanded until setAdapterSize or a toggle sets it.
	 */
	private int mCurrentItemClick = -1;
	private List<VipUpCarBean> mCarList = new ArrayList<>();
	/**
	 * After setAdapterSize it has one flag per row, or a single flag when the size is 0.
	 */
	private List<Boolean> isSelect = new ArrayList<>();
	private ArrayList<String> mBrandList = new ArrayList<>();

	/**
	 * mAdapterSize is still 0 here, so the loop runs once and i never equals -1, which leaves
	 * isSelect as [false].
	 */
	public VipUpAdapter() {
		isSelect.clear();
		for (int i = 0; i < (mAdapterSize == 0 ? 1 : mAdapterSize); i++) {
			if (i == mAdapterSize - 1) {
				isSelect.add(true);
			} else {
				isSelect.add(false);
			}
		}
	}

	public void setBrandList(ArrayList<String> brandList) {
		this.mBrandList = brandList;
	}

	private String img1Str;
	private String img2Str;

	/**
	 * Photo paths stored on beans are relative and are appended to this base before loading.
	 */
	private String base_url = com.soltario.club_19.network.HttpService.ROOT_API + "upload/";

	/**
	 * With an empty mCarList the url is only held in img1Str until setImageUrl_2 builds a bean.
	 * Otherwise it is set as the license of the bean at position and the list is reported. If
	 * position is past the end, get throws, the catch keeps the url in img1Str and shows it in
	 * vipImg1.
	 */
	@SuppressWarnings("unchecked")
	public void setImageUrl_1(String url_1, int position,
			DefaultViewHolder holder) {

		if (mCarList.size() <= 0) {
			img1Str = url_1;
		} else {

			try {
				mCarList.get(position).setLicense(url_1);
				mCallBack.onResultStr(mCarList);
			} catch (Exception e) {
				img1Str = url_1;
				Glide.with(mContext).load(base_url + img1Str)
						.into(holder.vipImg1);
			}
		}
	}

	/**
	 * The first block mirrors setImageUrl_1 for the photo field. The second block then folds the
	 * row's text fields into mCarList.
	 */
	public void setImageUrl_2(String url_2, int position,
			DefaultViewHolder holder) {
		if (mCarList.size() <= 0) {
			img2Str = url_2;
		} else {
			try {
				mCarList.get(position).setPhoto(url_2);
				mCallBack.onResultStr(mCarList);
			} catch (Exception e) {
				img2Str = url_2;
				Glide.with(mContext).load(base_url + img2Str)
						.into(holder.vipImg2);
			}
		}

		// Copies the row's current fields into the bean at position; a saved bean keeps the photos
		// set on it above. A position past the end throws, and the catch appends a new bean instead.
		try {
			if (mCarList.get(position)!=null) {
				VipUpCarBean bean = mCarList.get(position);
				bean.setBrand(holder.selectSex.getText().toString());
				bean.setModel(holder.addCarXing.getText().toString());
				bean.setLicense_plate(holder.plateTv.getText().toString());
				bean.setVin(holder.userCenterNickname.getText().toString());
				
			} else {
				VipUpCarBean bean = new VipUpCarBean();
				bean.setBrand(holder.selectSex.getText().toString());
				bean.setModel(holder.addCarXing.getText().toString());
				bean.setLicense(img1Str);
				bean.setLicense_plate(holder.plateTv.getText().toString());
				bean.setVin(holder.userCenterNickname.getText().toString());
				bean.setPhoto(img2Str);
				mCarList.add(bean);
			}
			mCallBack.onResultStr(mCarList);
		} catch (Exception e) {
			// The new bean takes the pending img1Str and img2Str, which are then cleared so the
			// next new row starts without photos. Example: with an empty list, setImageUrl_1("a",
			// 0, h) stores "a", and setImageUrl_2("b", 0, h) stores "b". get(0) then throws, and
			// this branch appends a bean with license "a" and photo "b".
			VipUpCarBean bean = new VipUpCarBean();
			bean.setBrand(holder.selectSex.getText().toString());
			bean.setModel(holder.addCarXing.getText().toString());
			bean.setLicense(img1Str);
			bean.setLicense_plate(holder.plateTv.getText().toString());
			bean.setVin(holder.userCenterNickname.getText().toString());
			bean.setPhoto(img2Str);
			mCarList.add(bean);
			img1Str = null;
			img2Str = null;
			mCallBack.onResultStr(mCarList);
		}

	}

	public void setVipAdapterCallBack(vipUpAdapterCallBack callBack) {
		this.mCallBack = callBack;
	}

	/**
	 * 设置当前adapter Size
	 * 
	 * @param adapterSize
	 */
	public void setAdapterSize(int adapterSize, int currentItem, String string) {

		// Opens only the last row. A size of 3 gives isSelect [false, false, true] and
		// mCurrentItemClick 2. A size of 0 gives [false] and -1. currentItem and string are not
		// read, and no notify is sent.
		this.mCurrentItemClick = adapterSize - 1;
		this.mAdapterSize = adapterSize;

		isSelect.clear();

		Gson gson = new Gson();

		for (int i = 0; i < (mAdapterSize == 0 ? 1 : mAdapterSize); i++) {
			if (i == mAdapterSize - 1) {

				isSelect.add(true);

			} else {

				isSelect.add(false);
			}
		}

	}

	@Override
	public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The context kept here is used later by Glide and by the brand picker.
		mContext = parent.getContext();
		return new DefaultViewHolder(LayoutInflater.from(
				parent.getContext()).inflate(R.layout.item_vip_parent, null));
	}

	/**
	 * 给holder赋值
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onBindViewHolder(final DefaultViewHolder holder,
			final int position) {

		// Only the last row is blanked before values from mCarList, if any, are applied below.
		if (position == mAdapterSize - 1) {
			holder.selectSex.setText("");
			holder.addCarXing.setText("");
			holder.plateTv.setText("");
			holder.userCenterNickname.setText("");

			Glide.with(mContext).load("").into(holder.vipImg1);

			Glide.with(mContext).load("").into(holder.vipImg2);
		}
		
		// Both branches rewrite the plate as upper case, so it is normalised whenever focus is
		// gained or lost.
		holder.plateTv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					String plate = holder.plateTv.getText().toString();
					String plateBig = holder.plateTv.getText().toString()
							.toUpperCase();
					holder.plateTv.setText(holder.plateTv.getText().toString()
							.toUpperCase());
				} else {
					String plateBig = holder.plateTv.getText().toString()
							.toUpperCase();
					holder.plateTv.setText(holder.plateTv.getText().toString()
							.toUpperCase());
				}
			}
		});

		// Only the row last toggled can be expanded, and only if its flag is true. It is also the
		// only row whose arrow icon is updated here.
		if (position == mCurrentItemClick) {
			if (isSelect.get(position)) {
				holder.vipSubLl.setVisibility(View.VISIBLE);
				holder.saveTv.setImageResource(R.drawable.icon_vip_up);
			} else {
				holder.vipSubLl.setVisibility(View.GONE);
				holder.saveTv.setImageResource(R.drawable.icon_vip_down);
			}

		} else {
			holder.vipSubLl.setVisibility(View.GONE);
		}

		// Headers count from 1, so row 0 is labelled 座驾1.
		holder.vipParentCar.setText("座驾" + (position + 1));
		holder.vipParentCar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Moving mCurrentItemClick to this row means the full redraw collapses any row
				// that was open before.
				mCurrentItemClick = position;
				isSelect.set(position, !isSelect.get(position));
				// 刷新
				notifyDataSetChanged();
			}
		});

		// A row with no bean throws IndexOutOfBoundsException here. The catch leaves the field as
		// it was.
		try {
			holder.selectSex.setText(mCarList.get(position).getBrand());
		} catch (Exception e) {
		}

		// 选择品牌
		holder.selectSex.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The keyboard is hidden through the callback before the picker is shown over it.
				mCallBack.onHideSoft();
				selectSex(holder.selectSex);
			}
		});

		try {
			holder.addCarXing.setText(mCarList.get(position).getModel());
		} catch (Exception e) {
		}

		try {
			holder.plateTv.setText(mCarList.get(position).getLicense_plate());
		} catch (Exception e) {
		}

		try {
			holder.userCenterNickname.setText(mCarList.get(position).getVin());
		} catch (Exception e) {
		}

		try {
			// A null license still loads base_url plus "null", because string concatenation does
			// not throw.
			Glide.with(mContext).load(base_url + mCarList.get(position).getLicense())
					.into(holder.vipImg1);
		} catch (Exception e) {
		}
		// 上传照片一
		holder.upImg1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				mCallBack.onHideSoft();
				mCallBack.onChosePhoto(holder.vipImg1, "1", position);
			}
		});

		try {
			Glide.with(mContext).load(
					base_url + mCarList.get(position).getPhoto()).into(
					holder.vipImg2);
		} catch (Exception e) {
		}

		// 上传照片二
		holder.upImg2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				mCallBack.onChosePhoto(holder.vipImg2, "2", position);
			}
		});

		// 展开或收起条目
		holder.saveTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCurrentItemClick = position;
				isSelect.set(position, !isSelect.get(position));
				// 刷新
				notifyDataSetChanged();

			}
		});

		// Row 0 never shows delete, so the list always keeps its first row.
		if (position == 0) {
			holder.deleteIv.setVisibility(View.GONE);

		} else {
			holder.deleteIv.setVisibility(View.VISIBLE);
			holder.deleteIv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A row with a bean has it removed and the shortened list reported. A row
					// without one makes remove throw, and the catch shrinks mAdapterSize and calls
					// onDeleteNull instead. Neither path notifies the adapter.
					try {
						mCarList.remove(position);
						mCallBack.onDelete(mCarList);
					} catch (Exception e) {
						mAdapterSize = mAdapterSize - 1;
						mCallBack.onDeleteNull();
					}

				}
			});
		}
	}

	/**
	 * The chosen brand is written only into tv. It reaches a bean when setImageUrl_2 later copies
	 * the row's fields.
	 */
	private void selectSex(final TextView tv) {
		OptionsPickerView pvOptions = new OptionsPickerView(mContext);
		pvOptions.setPicker(mBrandList);
		pvOptions.setCyclic(false);
		pvOptions.setSelectOptions(0);
		pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3) {

				// An empty list or an out-of-range index leaves the text unchanged.
				if (options1 < 0 || options1 >= mBrandList.size()) {
					return;
				}
				tv.setText(mBrandList.get(options1));
			}
		});
		pvOptions.show();
	}

	@Override
	public int getItemCount() {
		// An empty size still shows one row, so a blank form is always present.
		return mAdapterSize == 0 ? 1 : mAdapterSize;
	}

	public static class DefaultViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.vip_parent_car)
		TextView vipParentCar;
		// 保存
		@Bind(R.id.save)
		ImageView saveTv;
		@Bind(R.id.vip_sub_ll)
		LinearLayout vipSubLl;
		@Bind(R.id.select_sex)
		TextView selectSex;
		@Bind(R.id.vip_sub_sex_ll)
		RelativeLayout vipSubSexLl;
		@Bind(R.id.add_car_xing)
		EditText addCarXing;
		@Bind(R.id.car_pai_et)
		EditText plateTv;
		@Bind(R.id.vip_img_1)
		ImageView vipImg1;
		@Bind(R.id.user_center_nickname)
		EditText userCenterNickname;
		@Bind(R.id.vip_img_2)
		ImageView vipImg2;
		@Bind(R.id.textView9)
		TextView upImg1;
		@Bind(R.id.textView10)
		TextView upImg2;
		@Bind(R.id.delete)
		ImageView deleteIv;

		public DefaultViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * onResultStr and onDelete receive the adapter's own mCarList reference, not a copy made here.
	 */
	public interface vipUpAdapterCallBack {
		void onResultStr(List<VipUpCarBean> bean);

		void onDelete(List<VipUpCarBean> bean);

		void onChosePhoto(ImageView img, String flag, int position);

		void onDeleteNull();

		void onHideSoft();
	}
}
