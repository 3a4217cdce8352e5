/*
 * Lets the signed-in user view and edit a profile: nickname, names, ID number, gender, birthday,
 * region, tags, bio and avatar. Profile data comes from the JSON cached by MySharePreferenceHelper
 * or, when that is empty, from UserCenterInfoTask, and initBaseInfo copies it into the views.
 * Pickers, the tag screen and the photo chain (camera or gallery, then crop) write back into views
 * and into fields such as sexStr, currentAddressSelect and headImgStr. login sends those fields
 * through UserCenterInfoUpdateTask. EventBus handlers, registered in onCreate and removed in
 * onDestroy, receive the chosen region and the avatar replies.
 */
package com.soltario.club_19.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.soltario.club_19.R;
import com.soltario.club_19.address.AddressInitTask;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.helper.SDcardHelper;
import com.soltario.club_19.model.AddressSelect;
import com.soltario.club_19.model.UserInfo;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.task.UserCenterInfoTask;
import com.soltario.club_19.task.UserCenterInfoUpdateTask;
import com.soltario.club_19.utils.CircleImageView;
import com.soltario.club_19.utils.GetPhotoFrom4;
import com.soltario.club_19.utils.StringUtils;
import com.soltario.club_19.utils.UpImgUtils;
import com.soltario.club_19.utils.UserUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class User_InfoActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * 返回
	 */
	ImageView mImageBack;

	/**
	 * 保存
	 */
	TextView mImageSave;
	/**
	 * 头像
	 */
	CircleImageView mHeadImageView;

	/**
	 * 昵称
	 */
	EditText mEditNick;

	/**
	 * 姓名
	 */
	EditText mEditRealName;

	/**
	 * 身份证号
	 */
	EditText mEditIdCard;

	/**
	 * 性别
	 */
	TextView mSexTv;

	/**
	 * 年龄
	 */
	TextView mAgeTv;

	/**
	 * 所在地区
	 */
	TextView mAreaTv;
	// 个人标签
	RelativeLayout mTagRl;
	TextView mTagTv;

	/**
	 * 电话
	 */
	TextView mTextPhone;
	// 标签
	TextView tagTv;

	/** 本地使用 仅仅是转换用 不进行存储卡存储 */
	Gson mGson = new Gson();

	/**
	 * Parsed profile; null until the cache or the network fetch fills it, and initBaseInfo shows
	 * nothing while it stays null.
	 */
	UserInfo mUserInfo;

	/**
	 * Shared by showDatePickerDialog: its listener sets the date and its dismiss handler reads it,
	 * so a reopened dialog starts at the last chosen date.
	 */
	private Calendar calender = Calendar.getInstance();

	/**
	 * Gender value sent on save; the picker writes only "female" or "male", and initBaseInfo may
	 * replace it with whatever gender the profile holds.
	 */
	String sexStr = "female";

	/**
	 * Starts empty, so its province and city are null and the region picker opens at a fixed
	 * default until an AddressSelect event replaces it; null ids are sent as empty strings.
	 */
	AddressSelect currentAddressSelect = new AddressSelect();

	/**
	 * Image key sent on save; it stays empty unless an avatar reply event sets it, so saving
	 * without a new photo sends an empty string.
	 */
	String headImgStr = "";

	EditText mPioEdit;

	/**
	 * Request codes told apart in onActivityResult; the tag screen uses 999, which must not clash
	 * with them.
	 */
	private static final int FROM_CAMERA = 1; // 拍照

	private static final int FROM_GALLERY = 2; // 从相册里面

	private static final int IMAGE_CROP = 3; // 裁剪

	private static final String USER_TEMP_ICON_NAME = "user_icon.jpg";// 拍照的临时头像文件名

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The guard stops a second registration of the same instance; onDestroy unregisters.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		setContentView(R.layout.activity_user_base_info);
		// 有缓存的用户信息时直接解析
		if (!TextUtils.isEmpty(MySharePreferenceHelper.getUserInfo())) {
			// Cached JSON wins over a fetch: with it, initOldInfo shows the profile without
			// sending a request.
			mUserInfo = new Gson().fromJson(
					MySharePreferenceHelper.getUserInfo(), UserInfo.class);
		}

	}

	@Override
	void bindUIViews() {
		mHeadImageView = (CircleImageView) findViewById(R.id.user_center_head);
		mEditNick = (EditText) findViewById(R.id.user_center_nickname);
		mEditRealName = (EditText) findViewById(R.id.user_center_realname);
		mEditIdCard = (EditText) findViewById(R.id.user_center_idcard);
		mSexTv = (TextView) findViewById(R.id.select_sex);
		mAgeTv = (TextView) findViewById(R.id.select_age);
		mAreaTv = (TextView) findViewById(R.id.user_center_address_text);
		mTagRl = (RelativeLayout) findViewById(R.id.user_center_tag_select);
		mImageBack = (ImageView) findViewById(R.id.user_center_back);
		mImageSave = (TextView) findViewById(R.id.user_center_save);
		mTextPhone = (TextView) findViewById(R.id.user_center_phone);
		tagTv = (TextView) findViewById(R.id.select_tag);
		mPioEdit = (EditText) findViewById(R.id.editText);

	}

	@Override
	void registerUIAction() {
		mSexTv.setOnClickListener(this);
		mAgeTv.setOnClickListener(this);
		mAreaTv.setOnClickListener(this);
		mImageBack.setOnClickListener(this);
		mImageSave.setOnClickListener(this);
		mHeadImageView.setOnClickListener(this);
		mTagRl.setOnClickListener(this);
		// Loading starts only after the listeners are set, so the views exist when initBaseInfo
		// fills them.
		initOldInfo();
	}

	private void initOldInfo() {
		if (mUserInfo != null) {
			initBaseInfo();
		} else {
			getUserInfo();
		}

	}

	private void initBaseInfo() {
		if (mUserInfo != null) {
			UserUtils.glideSetThumbImg(
					this,
					mUserInfo.getAvatar() == null ? "" : mUserInfo.getAvatar(),
					mHeadImageView);

			// The "" + prefix alone would print "null" for a missing field; the null checks turn
			// it into empty text instead.
			mEditNick.setText(""
					+ (mUserInfo.getNick_name() == null ? "" : mUserInfo
					.getNick_name()));
			mEditRealName.setText(""
					+ (mUserInfo.getReal_name() == null ? "" : mUserInfo
					.getReal_name()));
			mEditIdCard.setText(""
					+ (mUserInfo.getId_card_num() == null ? "" : mUserInfo
					.getId_card_num()));
			mAgeTv.setText(""
					+ (mUserInfo.getBirthday() == null ? "" : mUserInfo
					.getBirthday()));
			mTextPhone.setText(""
					+ (mUserInfo.getMobile() == null ? "" : mUserInfo
					.getMobile()));
			// Either part may be missing; with both missing the text is empty.
			mAreaTv.setText((mUserInfo.getProvince_name() == null ? ""
					: mUserInfo.getProvince_name())
					+ (mUserInfo.getCity_name() == null ? ""
					: mUserInfo.getCity_name()));
			// Any gender other than exactly "female", null included, shows the male label.
			sexStr = mUserInfo.getGender();
			if ("female".equals(sexStr)) {
				mSexTv.setText("女");
			} else {
				mSexTv.setText("男");
			}
			mPioEdit.setText(mUserInfo.getBio());
			tagTv.setText(getUserTag(mUserInfo.getTags()));
		}
	}

	/**
	 * Puts a # before each tag and a space between tags, e.g. [run, swim] gives "#run #swim"; a
	 * null or empty list gives "".
	 */
	private String getUserTag(List<String> list) {
		String s = "";
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				if (i == list.size() - 1) {
					s = s + "#" + list.get(i);
				} else {
					s = s + "#" + list.get(i) + " ";
				}
			}
		}
		return s;
	}

	private void getUserInfo() {
		UserCenterInfoTask mTask = new UserCenterInfoTask(this);
		String[] params = { MySharePreferenceHelper.getAccessToken() };
		mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
			@Override
			public void onResult(boolean isSuccess, String data) {
				// initBaseInfo runs on failure too; with no profile it leaves the fields as they
				// are.
				if (isSuccess) {
					mUserInfo = mGson.fromJson(data, UserInfo.class);
				}
				initBaseInfo();
			}
		});
		mTask.execute(params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.user_center_back:
				finish();
				break;
			case R.id.user_center_save:
				// Saving only goes ahead when every required text is non-empty; checkInput stops
				// at the first empty one and shows a toast.
				if (checkInput()) {
					login();
				}
				break;
			case R.id.user_center_head:
				UserChoseImageHeadActivity popWindow = new UserChoseImageHeadActivity(
						this);
				// The popup is anchored to the person_data_touxiang view at bottom centre.
				popWindow.showAtLocation(
						User_InfoActivity.this
								.findViewById(R.id.person_data_touxiang),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			case R.id.select_sex:
				final OptionsPickerView pvOptions = new OptionsPickerView(this);
				final ArrayList mList = new ArrayList<String>();
				mList.add("男");
				mList.add("女");
				pvOptions.setPicker(mList);
				pvOptions.setCyclic(false);
				// The picker always opens on the first entry, whatever label is shown.
				pvOptions.setSelectOptions(0);
				pvOptions
						.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
							@Override
							public void onOptionsSelect(int options1,
														int option2, int options3) {
								mSexTv.setText((String) mList.get(options1));
								// Label to value: the second entry maps to "female", any other to
								// "male".
								if (((String) mList.get(options1))
										.equals("女")) {
									sexStr = "female";
								} else {
									sexStr = "male";
								}
							}
						});
				pvOptions.show();
				break;
			case R.id.user_center_age_select:
				showDatePickerDialog();
				break;
			case R.id.select_age:
				TimePickerView pvTime = new TimePickerView(this,
						TimePickerView.Type.YEAR_MONTH_DAY);
				Calendar calendar = Calendar.getInstance();
				pvTime.setTitle("日期时间选择");
				// The wheel spans 101 years, 50 on either side of the current year; cyclic lets it
				// wrap around.
				pvTime.setRange(calendar.get(Calendar.YEAR) - 50,
						calendar.get(Calendar.YEAR) + 50);
				pvTime.setTime(null);
				pvTime.setCyclic(true);
				pvTime.setCancelable(true);
				// 时间选择后回调
				pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
					@Override
					public void onTimeSelect(Date date) {
						// Written as yyyy-MM-dd, and login sends this text unchanged as the
						// birthday.
						SimpleDateFormat oFmt = new SimpleDateFormat(
								"yyyy-MM-dd");
						mAgeTv.setText(oFmt.format(date));
					}
				});
				pvTime.show();
				break;
			case R.id.user_center_address_text:
				if (currentAddressSelect == null
						|| currentAddressSelect.getProvince() == null
						|| currentAddressSelect.getCity() == null) {
					// Without a full previous choice the picker opens at a fixed default province
					// and city; the AddressSelect handler below stores what the user picks.
					new AddressInitTask(this, true).execute("四川", "成都");
				} else {
					new AddressInitTask(
							this,
							true).execute(
							currentAddressSelect.getProvince(),
							currentAddressSelect.getCity());
				}
				break;
			case R.id.user_center_tag_select:
				startActivityForResult(new Intent(this,
						ActivityInfoTag.class), 999);
				break;
			case R.id.select_area:
				if (currentAddressSelect == null
						|| currentAddressSelect.getProvince() == null
						|| currentAddressSelect.getCity() == null) {
					// Same branch as the address text case, for the select_area id.
					new AddressInitTask(this, true).execute("四川", "成都");
				} else {
					new AddressInitTask(
							this,
							true).execute(
							currentAddressSelect.getProvince(),
							currentAddressSelect.getCity());
				}
				break;
		}
	}

	private boolean checkInput() {
		if (mEditNick.length() <= 0) {
			StringUtils.showToast("请输入昵称!", this);
			return false;
		}

		if (mEditRealName.length() <= 0) {
			StringUtils.showToast("请输入姓名!", this);
			return false;
		}
		if (mEditIdCard.length() <= 0) {
			StringUtils.showToast("请输入身份证号!", this);
			return false;
		}
		if (mAgeTv.length() <= 0) {
			StringUtils.showToast("请选择年龄!", this);
			return false;
		}
		if (mAreaTv.length() <= 0) {
			StringUtils.showToast("请选择地址!", this);
			return false;
		}
		return true;
	}

	private void login() {

		// Nothing is sent when there is no network.
		if (StringUtils.checkNetWorkIsConnect()) {
			// Twelve positional values in a fixed order: token, image key, gender, empty,
			// nickname, empty, birthday text, province id, city id, two empties, bio.
			String[] params = { MySharePreferenceHelper.getAccessToken(),
					headImgStr, sexStr, "", mEditNick.getText().toString(),
					"", mAgeTv.getText().toString(),
					currentAddressSelect.getProvinceId() == null ? ""
							: currentAddressSelect.getProvinceId(),
					currentAddressSelect.getCityId() == null ? ""
							: currentAddressSelect.getCityId(), "", "",
					mPioEdit.getText().toString() };
			UserCenterInfoUpdateTask task = new UserCenterInfoUpdateTask(this);
			task.setDialogMessage("正在提交...");
			task.setShowProgressDialog(true);
			task.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
				@Override
				public void onResult(boolean isSuccess, String data) {
					// On success the reply is parsed and serialized back into the cache, replacing
					// the cached profile, and the screen closes; on failure the screen stays open.
					if (isSuccess) {
						StringUtils.showToast("保存成功!", User_InfoActivity.this);
						Gson gson = new Gson();
						UserInfo user = gson.fromJson(data, UserInfo.class);
						String str = gson.toJson(user);
						MySharePreferenceHelper.setUserInfo(str);
						finish();
					}
				}
			});
			task.execute(params);
		}
	}

	private void setSexChange() {

	}

	/**
	 * Full-screen popup with album, camera and cancel choices; each photo choice calls chooseImage
	 * and then dismisses.
	 */
	class UserChoseImageHeadActivity extends PopupWindow implements
			View.OnClickListener {
		private View mPop;
		private TextView mChoseBtn, mCameraImg, mCanelTxt;
		private Context context;

		public UserChoseImageHeadActivity(Context context) {
			this.context = context;
			LayoutInflater mInflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mPop = mInflater.inflate(R.layout.pop_window_upload_camera_img,
					null);
			mChoseBtn = (TextView) mPop.findViewById(R.id.user_chose_album);
			mCameraImg = (TextView) mPop.findViewById(R.id.user_camera_img);
			mCanelTxt = (TextView) mPop.findViewById(R.id.user_info_canel);
			mChoseBtn.setOnClickListener(this);
			mCameraImg.setOnClickListener(this);
			mCanelTxt.setOnClickListener(this);
			this.setContentView(mPop);
			this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			this.setFocusable(true);
			// Translucent black backdrop, with alpha 0xb0 out of 0xff, over the screen behind the
			// choices.
			ColorDrawable dw = new ColorDrawable(0xb0000000);
			this.setBackgroundDrawable(dw);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.user_info_canel:
					dismiss();
					break;
				case R.id.user_camera_img:
					chooseImage(true);
					dismiss();
					break;
				case R.id.user_chose_album:
					chooseImage(false);
					dismiss();
					break;
				default:
					break;
			}
		}

	}


	private void showDatePickerDialog() {
		int year = calender.get(Calendar.YEAR);
		int month = calender.get(Calendar.MONTH);
		int day = calender.get(Calendar.DAY_OF_MONTH);
		DatePickerDialog mDatePicker = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {
					public void onDateSet(DatePicker view, int year,
										  int monthOfYear, int dayOfMonth) {
						// Only updates calender; the text is written by the dismiss handler.
						calender.set(year, monthOfYear, dayOfMonth);
					}
				}, year, month, day);
		mDatePicker.setCanceledOnTouchOutside(false);
		// Runs on every close, cancel included, so the text shows calender's value: the last date
		// set, or the current time if none was set.
		mDatePicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				long time = calender.getTimeInMillis();
				String date = StringUtils.longToDate(time,
						StringUtils.STRING_YYYY_MM_DD);
				mAgeTv.setText(date);
			}
		});
		mDatePicker.show();
	}

	private void chooseImage(boolean isCamera) {
		if (isCamera) {
			Intent getImageByCamera = new Intent(
					"android.media.action.IMAGE_CAPTURE");
			// The camera writes to a fixed temp file, which onActivityResult reads back by name
			// instead of using the returned intent.
			getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(SDcardHelper.getTempDir(),
							USER_TEMP_ICON_NAME)));
			startActivityForResult(getImageByCamera, FROM_CAMERA);
		} else {
			Intent getImage = new Intent(Intent.ACTION_GET_CONTENT);
			getImage.addCategory(Intent.CATEGORY_OPENABLE);
			getImage.setType("image/*");
			startActivityForResult(getImage, FROM_GALLERY);
		}
	}

	public void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		// From API 19 the uri is passed through GetPhotoFrom4's getPath and sent on as a file uri;
		// older versions pass it unchanged.
		if (Build.VERSION.SDK_INT >= 19) {
			String url = GetPhotoFrom4.getInstance().getPath(this, uri);
			intent.setDataAndType(Uri.fromFile(new File(url)),
					"image/*");
		} else {
			intent.setDataAndType(uri, "image/*");
		}
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, IMAGE_CROP);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only OK results are handled; all results are still passed to super.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case FROM_CAMERA:
					File file = new File(SDcardHelper.getTempDir(),
							USER_TEMP_ICON_NAME);
					startPhotoZoom(Uri.fromFile(file));
					break;
				case FROM_GALLERY:
					startPhotoZoom(data.getData());
					break;
				case IMAGE_CROP:
					if (data != null) {
						setPicToView(data);
					}
					break;
				// Tag screen result: its mUserTag text replaces the tag label.
				case 999:
					String s = data.getStringExtra("mUserTag");
					tagTv.setText(s);
					break;
				default:
					break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void setPicToView(Intent picdata) {
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			mHeadImageView.setImageBitmap(photo);
			// The cropped bitmap is shown at once and also handed to UpImgUtils.uploadPrint.
			UpImgUtils.uploadPrint(photo);
		}
	}

	@Subscribe(threadMode = ThreadMode.MainThread)
	public void onEventMainThread(AddressSelect event) {
		// Stored so the next picker opens at this region and its ids go out on save.
		currentAddressSelect = event;
		mAreaTv.setText(event.getProvince() + "  " + event.getCity());
	}

	@Subscribe(threadMode = ThreadMode.MainThread)
	public void onEventMainThread(HttpResult event) {
		// Avatar reply as an HttpResult: "img" becomes headImgStr for the next save, and "img_url"
		// becomes the cached avatar when a profile is cached.
		LinkedTreeMap<?, ?> tempMap = mGson.fromJson(event.getData(),
				LinkedTreeMap.class);
		headImgStr = (String) tempMap.get("img");
		String userInfo = MySharePreferenceHelper.getUserInfo();
		UserInfo _UserInfo = mGson.fromJson(userInfo, UserInfo.class);
		String shareMyUrl = (String) tempMap.get("img_url");
		if (_UserInfo != null) {
			_UserInfo.setAvatar(shareMyUrl);
			MySharePreferenceHelper.setUserInfo(mGson.toJson(_UserInfo));
		}
	}

	@Subscribe(threadMode = ThreadMode.MainThread)
	public void onEventMainThread(String event) {
		Log.d("msg22222", event);
		try {
			// Same avatar reply as a JSON string; any failure, such as a missing key or no cached
			// profile, is caught and logged, and the cache is left unchanged.
			JSONObject jb = new JSONObject(event);
			String userInfo = MySharePreferenceHelper.getUserInfo();
			UserInfo _UserInfo = mGson.fromJson(userInfo, UserInfo.class);
			headImgStr = jb.getString("img");
			String shareMyUrl = jb.getString("img_url");
			_UserInfo.setAvatar(shareMyUrl);
			MySharePreferenceHelper.setUserInfo(mGson.toJson(_UserInfo));
		} catch (Exception e) {
			Log.e("User_InfoActivity", "avatar reply not applied", e);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate, so events stop reaching a finished screen.
		EventBus.getDefault().unregister(this);
	}
}
