/*
 * Collects the rest of a new user's profile and submits it through UserCenterInfoUpdateTask:
 * nickname, real name, sex, birth date, province/city and an avatar. The pickers fill mSexStr and
 * mAgeStr. The address arrives as an AddressSelect event on EventBus, and an HttpResult event
 * supplies headImgStr from its "img" field. The avatar path runs from a popup to the camera or
 * gallery, then a crop activity, then display and saving through GetPhotoFrom4. Commit is only
 * sent when sex, birth date, province id, city id and nickname are all set. On success the
 * returned user JSON is stored in preferences and the screen closes.
 */
package com.soltario.club_19.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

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
import com.soltario.club_19.task.UserCenterInfoUpdateTask;
import com.soltario.club_19.utils.CircleImageView;
import com.soltario.club_19.utils.GetPhotoFrom4;
import com.soltario.club_19.utils.StringUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 注册进行中,接着完善个人资料
 */
public class RegisterActivity_4 extends BaseActivity {

	TextView vipTv, subTitleTv;
	EditText mEditNick, mEditReal;
	Button commitBtn;
	CircleImageView mHeadImageView;
	ImageView deleteImg;
	UserInfo mUserInfo;
	TextView sexTv, ageTv, areaTv;

	/**
	 * mAgeStr holds the birth date as "yyyy-MM-dd" and mSexStr holds "male" or "female"; both stay
	 * null until their picker is used, which blocks commit.
	 */
	private String mAgeStr, mSexStr;
	/**
	 * Starts empty, so its province and city ids are null until an AddressSelect event replaces
	 * the whole object; commit checks those ids.
	 */
	AddressSelect currentAddressSelect = new AddressSelect();

	/**
	 * Sent as the avatar parameter on commit; it stays empty if no HttpResult event has arrived.
	 */
	String headImgStr = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.zb_edit_msg_4);
		// Checking isRegistered first keeps the same subscriber from being registered twice.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	private void hideSoft() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// Using the decor view's window token hides the keyboard whichever field currently has
			// focus.
			imm.hideSoftInputFromWindow(getWindow().getDecorView()
					.getWindowToken(), 0);
		}
	}

	/**
	 * 绑定控件
	 */
	@Override
	void bindUIViews() {
		vipTv = (TextView) findViewById(R.id.vip_up);
		vipTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(RegisterActivity_4.this,
						VipUpActivity.class));
			}
		});
		mEditNick = (EditText) findViewById(R.id.edit_nick);
		mEditReal = (EditText) findViewById(R.id.edit_real);
		// 提交
		commitBtn = (Button) findViewById(R.id.login_btn_login);
		commitBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Real name is not checked here, so it may be submitted empty.
				if (mAgeStr == null || mAgeStr.equals("")
						|| mSexStr == null || mSexStr.equals("")
						|| currentAddressSelect.getProvinceId() == null
						|| currentAddressSelect.getCityId() == null
						|| mEditNick.getText().toString().equals("")) {
					Toast.makeText(RegisterActivity_4.this, "请提交完整资料",
							Toast.LENGTH_SHORT).show();
				} else {
					login(mEditNick.getText().toString(), mEditReal.getText()
							.toString());
				}
			}
		});
		mHeadImageView = (CircleImageView) findViewById(R.id.user_center_head);
		mHeadImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hideSoft();
				// The popup is sized to fill the parent, so with its translucent background it
				// covers the window; the anchor view supplies the window to show in.
				RegisterActivity_4.UserChoseImageHeadActivity kefu = new UserChoseImageHeadActivity(
						RegisterActivity_4.this);
				kefu.showAtLocation(
						RegisterActivity_4.this
								.findViewById(R.id.person_data_touxiang),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
		deleteImg = (ImageView) findViewById(R.id.edit_delete);
		deleteImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hideSoft();
				// Closes without submitting anything entered so far.
				RegisterActivity_4.this.finish();
			}
		});
		subTitleTv = (TextView) findViewById(R.id.edit_sub_go);
		subTitleTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Like the delete icon, this skips the profile step without submitting.
				RegisterActivity_4.this.finish();
			}
		});
		sexTv = (TextView) findViewById(R.id.select_sex);

		sexTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hideSoft();
				final OptionsPickerView pvOptions = new OptionsPickerView(
						RegisterActivity_4.this);
				final ArrayList<String> mList = new ArrayList<String>();
				mList.add("男");
				mList.add("女");
				// Index 0 is male and index 1 is female; the listener relies on this order.
				pvOptions.setPicker(mList);// 添加数据
				pvOptions.setCyclic(false);
				// 设置默认选中的项目
				pvOptions.setSelectOptions(0);
				// 监听确定选择按钮
				pvOptions
						.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
							@Override
							public void onOptionsSelect(int options1,
									int option2, int options3) {
								// The label keeps the Chinese text while the field stores the API
								// value, e.g. options1 = 1 gives "女", so mSexStr becomes "female".
								mSexStr = mList.get(options1);
								if (mSexStr.equals("男")) {
									mSexStr = "male";
								} else {
									mSexStr = "female";
								}
								sexTv.setText(mList.get(options1));
							}
						});
				pvOptions.show();
			}
		});
		ageTv = (TextView) findViewById(R.id.select_age);

		ageTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hideSoft();
				TimePickerView pvTime = new TimePickerView(
						RegisterActivity_4.this, TimePickerView.Type.YEAR_MONTH_DAY);
				Calendar calendar = Calendar.getInstance(); // 当前日期
				pvTime.setTitle("日期时间选择");
				// Years run from fifty before to fifty after the current year.
				pvTime.setRange(calendar.get(Calendar.YEAR) - 50,
						calendar.get(Calendar.YEAR) + 50);
				pvTime.setTime(null);
				pvTime.setCyclic(true);
				pvTime.setCancelable(true);
				// 时间选择后回调
				pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

					@Override
					public void onTimeSelect(Date date) {
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy-MM-dd");
						// The same zero-padded "yyyy-MM-dd" string is used for the label and for
						// the value sent on commit.
						mAgeStr = sdf.format(date);
						ageTv.setText(sdf.format(date));
					}

				});
				pvTime.show();
			}
		});
		areaTv = (TextView) findViewById(R.id.select_area);
		areaTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hideSoft();
				// Reopens the picker at the previous province and city if one was chosen;
				// otherwise it starts at a fixed default. The AddressSelect subscriber below
				// stores any selection posted on the bus.
				if (currentAddressSelect != null
						&& currentAddressSelect.getProvince() != null
						&& currentAddressSelect.getCity() != null) {
					new AddressInitTask(RegisterActivity_4.this, true)
							.execute(new String[] {
									currentAddressSelect.getProvince(),
									currentAddressSelect.getCity() });
				} else {
					new AddressInitTask(RegisterActivity_4.this, true)
							.execute(new String[] { "四川", "成都" });
				}
			}
		});
	}

	@Override
	void registerUIAction() {

	}

	/**
	 * Does nothing, and shows nothing, when there is no network. The token comes from preferences,
	 * and the twelve strings go to the task by position. Null province or city ids become "", and
	 * unused slots are filled with "", so the order must match what the task expects.
	 */
	private void login(String nickName, String realName) {
		if (StringUtils.checkNetWorkIsConnect()) {
			String token = MySharePreferenceHelper.getAccessToken();

			UserCenterInfoUpdateTask task = new UserCenterInfoUpdateTask(
					RegisterActivity_4.this);
			task.setDialogMessage("正在提交...");
			task.setShowProgressDialog(true);
			task.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {

				@Override
				public void onResult(boolean isSuccess, String data) {
					// A failed result leaves the activity open with its inputs intact.
					if (isSuccess) {

						StringUtils.showToast("资料提交成功!",
								RegisterActivity_4.this);
						Gson gson = new Gson();
						// Parsing into UserInfo and serializing again stores only the fields
						// UserInfo declares.
						UserInfo user = gson.fromJson(data, UserInfo.class);
						String userJson = gson.toJson(user);
						MySharePreferenceHelper.setUserInfo(userJson);
						RegisterActivity_4.this.finish();
					}
				}
			});
			task.execute(new String[] { token, headImgStr, mSexStr, realName,
					nickName, "", mAgeStr,
					currentAddressSelect.getProvinceId() == null ? ""
							: currentAddressSelect.getProvinceId(),
					currentAddressSelect.getCityId() == null ? ""
							: currentAddressSelect.getCityId(), "", "", "" });

		}
	}

	@Subscribe(threadMode = ThreadMode.MainThread)
	public void onEventMainThread(AddressSelect event) {
		// Replacing the whole object means commit uses the ids from the latest event; the label
		// shows province and city separated by two spaces.
		currentAddressSelect = event;
		areaTv.setText(event.getProvince() + "  " + event.getCity());
	}

	@Subscribe(threadMode = ThreadMode.MainThread)
	public void onEventMainThread(HttpResult event) {
		Gson mGson = new Gson();
		// The "img" and "img_url" values are cast to String, so they must be strings in the
		// response; a missing key yields null. The stored user's avatar is only updated when
		// stored user info parses to a non-null object.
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering stops events from reaching a destroyed activity.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * A full-screen, focusable popup with a translucent black background offering album, camera or
	 * cancel.
	 */
	class UserChoseImageHeadActivity extends PopupWindow implements
			View.OnClickListener {
		private TextView mChoseBtn;
		private TextView mCameraImg;
		private TextView mCanelTxt;
		private Context context;
		private View mPop;

		public UserChoseImageHeadActivity(Context context) {
			super();
			this.context = context;
			LayoutInflater inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mPop = inflater.inflate(R.layout.pop_window_upload_camera_img, null);
			mChoseBtn = (TextView) mPop.findViewById(R.id.user_chose_album);
			mCameraImg = (TextView) mPop.findViewById(R.id.user_camera_img);
			mCanelTxt = (TextView) mPop.findViewById(R.id.user_info_canel);
			mChoseBtn.setOnClickListener(this);
			mCameraImg.setOnClickListener(this);
			mCanelTxt.setOnClickListener(this);
			this.setContentView(mPop);
			this.setWidth(LayoutParams.FILL_PARENT);
			this.setHeight(LayoutParams.FILL_PARENT);
			this.setFocusable(true);
			ColorDrawable dw = new ColorDrawable(0xb0000000);
			this.setBackgroundDrawable(dw);
		}

		@Override
		public void onClick(View v) {
			// Each choice dismisses the popup; the camera and album choices launch their picker
			// first.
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

	/**
	 * The camera writes its full image to the fixed temp file user_icon.jpg, so the result intent
	 * is not needed. The gallery returns a content URI in the result data.
	 */
	private void chooseImage(boolean isCamera) {
		if (isCamera) {
			Intent getImageByCamera = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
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

	/**
	 * These request codes let onActivityResult tell the three returning activities apart.
	 */
	private static final int FROM_CAMERA = 1;
	private static final int FROM_GALLERY = 2;
	private static final int IMAGE_CROP = 3;

	/**
	 * On API 19 and above the URI is first resolved to a file path by GetPhotoFrom4 and wrapped as
	 * a file URI. The crop is 1:1 at 150×150, and "return-data" asks for the bitmap back in the
	 * "data" extra.
	 */
	public void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		if (android.os.Build.VERSION.SDK_INT >= 19) {
			String url = GetPhotoFrom4.getInstance().getPath(this, uri);
			intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
		} else {
			intent.setDataAndType(uri, "image/*");
		}
		// 设置裁剪
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, IMAGE_CROP);
	}

	private static final String USER_TEMP_ICON_NAME = "user_icon.jpg";

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored, but super is still called for every result.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// 如果是直接从相册获取
			case FROM_GALLERY:
				startPhotoZoom(data.getData());
				break;
			// 如果是调用相机拍照时
			case FROM_CAMERA:
				// Reads back the same temp file that chooseImage gave the camera as its output.
				File temp = new File(SDcardHelper.getTempDir(),
						USER_TEMP_ICON_NAME);
				startPhotoZoom(Uri.fromFile(temp));
				break;
			// 取得裁剪后的图片
			case IMAGE_CROP:
				if (data != null) {
					setPicToView(data);
				}
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 保存裁剪之后的图片数据
	 *
	 * @param picdata
	 */
	private void setPicToView(Intent picdata) {
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			// The cropped bitmap comes from the "data" extra requested in startPhotoZoom; it is
			// shown in the head view and saved.
			Bitmap photo = extras.getParcelable("data");
			mHeadImageView.setImageBitmap(photo);
			GetPhotoFrom4.getInstance().saveImageView(
					RegisterActivity_4.this, photo);

		}
	}
}
