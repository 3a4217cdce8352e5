/*
 * Shows the detail page of a garage car entry whose id comes in the "info_id" intent extra.
 * bindUIViews looks up the views. registerUIAction attaches click listeners and starts
 * getDetailsInfo, which sends the access token and id through GarageViewTask, parses the reply
 * with Gson into mGarageViewAll, and lets initInfo fill the views and seed the favour and like
 * flags and counts. setCollect and setGoods send "enter" or "cancel" based on the current flag. On
 * success they flip the flag, move the count by one and swap the icon. Either way they re-enable
 * the controls through setCollectEabled.
 */
package com.soltario.club_19.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.soltario.club_19.R;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.GarageViewAll;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.GarageViewAwesomeTask;
import com.soltario.club_19.task.GarageViewFavorTask;
import com.soltario.club_19.task.GarageViewTask;
import com.soltario.club_19.utils.StringUtils;
import com.soltario.club_19.utils.UserUtils;

public class HoweGarageOldCarDetailsInfoActivity extends BaseActivity implements View.OnClickListener{
	ImageView mImageBakc; //返回键
	ImageView mImageCollect,mImageGoods,mImageShare; //收藏 点赞 分享
	ImageView mImageBg; //车的大图片
	
	TextView mTextTitle,mTextTime,mTextCheJiaHao,mTextAddress,mTextPrice,mTextUpCard,mTextColor,mTextLiChengShu; //标题，时间，车架号，地址，价格，上牌时间, 颜色，里程数
	TextView mTextButtonDetails; //底部按钮
	TextView mTextCollect,mTextGoods,mTextPayNumber; //收藏数量，点赞数量, 评论数量
	
	/**
	 * 车架详情实体类
	 */
	GarageViewAll mGarageViewAll = null;
	
	/**
	 * Gson
	 */
	Gson mGson = new Gson();
	
	/**
	 * 是否收藏
	 */
	boolean is_Collect = false;
	/**
	 * 收藏次数
	 */
	int collect_number = 0;
	
	/**
	 * 是否是点赞
	 */
	boolean is_Goods = false;
	/**
	 * 点赞次数
	 */
	int goods_number = 0;
	
	/**
	 * 详情id
	 */
	private String infoId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_howe_garage_oldcar_details);
	}

	@Override
	void bindUIViews() {
		// This id is the second request parameter in each of the three tasks below, after the
		// access token.
		infoId = getIntent().getStringExtra("info_id");
		mImageBakc = (ImageView) findViewById(R.id.garage_oldcar_details_back);
		mImageCollect = (ImageView) findViewById(R.id.garage_oldcar_details_collect);
		mImageGoods = (ImageView) findViewById(R.id.garage_oldcar_details_goods);
		mImageShare = (ImageView) findViewById(R.id.garage_oldcar_details_share);
		mImageBg = (ImageView) findViewById(R.id.garage_oldcar_details_imgs);
		mTextCollect = (TextView) findViewById(R.id.garage_oldcar_details_collect_number);
		mTextGoods = (TextView) findViewById(R.id.garage_oldcar_details_goods_number);
		mTextTitle = (TextView) findViewById(R.id.garage_oldcar_details_title);
		mTextTime = (TextView) findViewById(R.id.garage_oldcar_details_release_time);
		mTextCheJiaHao = (TextView) findViewById(R.id.garage_oldcar_details_vin);
		mTextPrice = (TextView) findViewById(R.id.garage_oldcar_details_price);
		mTextButtonDetails = (TextView) findViewById(R.id.garage_oldcar_details_button_details);
	}

	@Override
	void registerUIAction() {
		mImageBakc.setOnClickListener(this);
		mImageCollect.setOnClickListener(this);
		mImageGoods.setOnClickListener(this);
		mImageShare.setOnClickListener(this);
		mImageBg.setOnClickListener(this);
		
		// Loading starts only here, after bindUIViews has found the views that initInfo later
		// writes into.
		getDetailsInfo();
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}
	
	
	/**
	 * Example: is_Goods is false and goods_number is 5. The request sends "enter", and on success
	 * is_Goods becomes true, the count shows 6 and the filled icon is set. With is_Goods true it
	 * sends "cancel" and counts down instead.
	 */
	private void setGoods() {
		GarageViewAwesomeTask mTask = new GarageViewAwesomeTask(HoweGarageOldCarDetailsInfoActivity.this);
		mTask.setDialogMessage("正在加载...");
		String s = "enter";
		if(is_Goods){
			s = "cancel";
		}
		// Parameter order is access token, entry id, then the "enter" or "cancel" action.
		String[] params = new String[]{MySharePreferenceHelper.getAccessToken(), infoId, s};
		mTask.setShowProgressDialog(true);
		mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
			@Override
			public void onResult(boolean isSuccess, String data) {
				if(isSuccess){
					String _context = "";
					if(is_Goods){
						_context = "已取消点赞!";
						is_Goods = false;
						goods_number = goods_number - 1;
						mImageGoods.setImageResource(R.drawable.details_goods_canel);
					}else{
						_context = "点赞成功!";
						is_Goods = true;
						goods_number = goods_number + 1;
						mImageGoods.setImageResource(R.drawable.details_goods);
					}
					mTextGoods.setText(""+goods_number);
					StringUtils.showToast(_context, HoweGarageOldCarDetailsInfoActivity.this);
				}
				// Runs whether or not the request succeeded. A failed toggle leaves the flag and
				// count as they were but still re-enables the controls.
				setCollectEabled(true);
			}
		});
		mTask.execute(params);
	}

	/**
	 * Mirrors setGoods for favouring: "enter" when not yet favoured, "cancel" when favoured. A
	 * successful reply flips is_Collect, adjusts collect_number by one and swaps the collect icon.
	 */
	private void setCollect() {
		GarageViewFavorTask mTask = new GarageViewFavorTask(HoweGarageOldCarDetailsInfoActivity.this);
		mTask.setDialogMessage("正在加载...");
		String s = "enter";
		if(is_Collect){
			s = "cancel";
		}
		String[] params = new String[]{MySharePreferenceHelper.getAccessToken(), infoId, s};
		mTask.setShowProgressDialog(true);
		mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
			@Override
			public void onResult(boolean isSuccess, String data) {
				if(isSuccess){
					String _context = "";
					if(is_Collect){
						_context = "已取消收藏!";
						is_Collect = false;
						collect_number = collect_number - 1;
						mImageCollect.setImageResource(R.drawable.details_collect_canel);
					}else{
						_context = "收藏成功!";
						is_Collect = true;
						collect_number = collect_number + 1;
						mImageCollect.setImageResource(R.drawable.details_collect);
					}
					mTextCollect.setText(""+collect_number);
					StringUtils.showToast(_context, HoweGarageOldCarDetailsInfoActivity.this);
				}
				setCollectEabled(true);
			}
		});
		mTask.execute(params);
	}

	/**
	 * 获取详情信息
	 */
	private void getDetailsInfo() {
		GarageViewTask mTask = new GarageViewTask(HoweGarageOldCarDetailsInfoActivity.this);
		mTask.setDialogMessage("正在加载...");
		// Only the token and id are sent. The response body arrives as the JSON string in
		// onResult.
		String[] params = new String[]{MySharePreferenceHelper.getAccessToken(), infoId};
		mTask.setShowProgressDialog(true);
		mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
			@Override
			public void onResult(boolean isSuccess, String data) {
				if(isSuccess){
					// The reply is parsed only on success. initInfo still runs on failure but does
					// nothing while mGarageViewAll is null, so the views keep their layout
					// defaults.
					mGarageViewAll = mGson.fromJson(data, GarageViewAll.class);
				}
				initInfo();
			}
		});
		mTask.execute(params);
	}

	/**
	 * 初始化信息表
	 */
	private void initInfo() {
		// A null mGarageViewAll (no successful load yet) skips every update below. The flags and
		// counts then stay at false and 0.
		if(mGarageViewAll != null){
			if(mGarageViewAll.getCar().isIs_favored()){
				mImageCollect.setImageResource(R.drawable.details_collect);
				is_Collect = true;
			}else{
				is_Collect = false;
				mImageCollect.setImageResource(R.drawable.details_collect_canel);
			}
			// The server count is read through toString and parsed, so "12" gives 12, and a
			// non-numeric value throws NumberFormatException. Later toggles change this count
			// locally by one.
			collect_number = Integer.parseInt(mGarageViewAll.getCar().getFavor_times().toString());
			mTextCollect.setText(""+collect_number);
			
			if(mGarageViewAll.getCar().isIs_awesome()){
				mImageGoods.setImageResource(R.drawable.details_goods);
				is_Goods = true;
			}else{
				is_Goods = false;
				mImageGoods.setImageResource(R.drawable.details_goods_canel);
			}
			goods_number = Integer.parseInt(mGarageViewAll.getCar().getAwesome_times().toString());
			mTextGoods.setText(""+goods_number);
			
			// img_cursor is 1-based (garage/create sends "1" for the first image, and
			// MineCarkuDetailsInfoActivity reads it so): a cursor of 1 shows slider[0].
			if(mGarageViewAll.getCar().getSlider() != null 
					&& mGarageViewAll.getCar().getSlider().length > 0){
				//图片
				UserUtils.glideSetThumbImg(HoweGarageOldCarDetailsInfoActivity.this,
						""+mGarageViewAll.getCar().getSlider()[mGarageViewAll.getCar().getImg_cursor()-1],
						mImageBg);
			}
			
			// The creation time, in seconds, is formatted with the year-to-minute pattern, then
			// "发布" is appended.
			mTextTime.setText(StringUtils.longToDate(mGarageViewAll.getCar().getCreate_time()*1000L, StringUtils.STRING_YYYY_MM_DD_HH_MM)+"发布");
			// String concatenation turns a null title or content into the text "null" rather than
			// failing.
			mTextTitle.setText(""+mGarageViewAll.getCar().getTitle());
			mTextCheJiaHao.setText(""+mGarageViewAll.getUser().getNick_name());
			// Province and city names are joined with no separator, for example "AB" from "A" and
			// "B".
			mTextPrice.setText(mGarageViewAll.getUser().getProvince_name() + mGarageViewAll.getUser().getCity_name());
			mTextButtonDetails.setText(""+mGarageViewAll.getCar().getContent());
			
		}
	}


	/**
	 * Enables or disables the collect, like and image controls and the time text together.
	 */
	private void setCollectEabled(boolean enabled){
		mImageCollect.setEnabled(enabled);
		mImageGoods.setEnabled(enabled);
		mImageBg.setEnabled(enabled);
		mTextTime.setEnabled(enabled);
	}
	
}
