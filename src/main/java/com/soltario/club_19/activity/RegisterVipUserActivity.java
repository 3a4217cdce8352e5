/*
 * Collects a VIP upgrade profile (nickname, real name, ID card, birth date, address, sex, avatar
 * and a list of cars) and submits it through UserCenterInfoUpdateTask. Clicks go through one
 * onClick switch. Address and car entries come back as EventBus events handled on the main thread,
 * and an HttpResult event supplies the "img" and "img_url" values. The avatar flow chains activity
 * results: camera or gallery, then crop, then setPicToView. The adapter, the event handlers and
 * row removal all share mAddlists, and they match rows by the id that newCarInfo hands out.
 */
package com.soltario.club_19.activity;

import android.annotation.SuppressLint;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.soltario.club_19.MainApplication;
import com.soltario.club_19.R;
import com.soltario.club_19.address.AddressInitTask;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.helper.SDcardHelper;
import com.soltario.club_19.model.AddCar;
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
import java.util.ArrayList;
import java.util.Calendar;

public class RegisterVipUserActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult, so the
	 * three values must stay distinct.
	 */
	private static final int FROM_CAMERA = 1;
	private static final int FROM_GALLERY = 2;
	private static final int IMAGE_CROP = 3;
	/**
	 * Name of the file in SDcardHelper's temp dir that the camera writes to; the FROM_CAMERA
	 * branch rebuilds the same path from this constant to read it back.
	 */
	private static final String USER_TEMP_ICON_NAME = "user_icon.jpg";
	CircleImageView mHeadImageView;
	EditText mEditNick;
	EditText mEditRealName;
	EditText mEditIdCard;
	LinearLayout mLayoutAge;
	LinearLayout mLayoutAddress;
	ImageView mTextSex;
	TextView mTextAge;
	TextView mTextAddress;
	Button mButtonComplete;
	ImageView mImageBack;
	RelativeLayout mRelativeLayoutAdd;
	ListView mListViewAdd;
	TextView mTextTiaoGuo;

	Gson mGson = new Gson();

	/**
	 * Holds the chosen birth date. It starts at the current time, so the first picker opens on
	 * today and later pickers open on the last chosen date.
	 */
	private Calendar calender = Calendar.getInstance();

	/**
	 * Sent as the sex parameter in login and flipped between "female" and "male" by setSexChange.
	 */
	String sexStr = "female";

	ArrayList<AddCar> mAddlists = new ArrayList<AddCar>();
	/**
	 * Next id that newCarInfo assigns. The seeded first row takes 1, and each add click consumes a
	 * new id before its popup opens; checkIsHave and removeInfo find rows by these ids.
	 */
	int newCarFlag = 1;

	AddCarAdapter mAddCarAdapter = null;

	/**
	 * Set only by the AddressSelect event and null until then; the same handler fills
	 * mTextAddress, which checkInput requires before login reads these ids.
	 */
	AddressSelect currentAddressSelect = null;

	/**
	 * Set only from the "img" key of an HttpResult event and sent unchanged in login, so it stays
	 * empty until such an event arrives.
	 */
	String headImgStr = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers only once, so each posted event reaches this activity a single time; onDestroy
		// unregisters it.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		setContentView(R.layout.activity_vip_base_info);
	}

	@Override
	void bindUIViews() {
		mHeadImageView = (CircleImageView) findViewById(R.id.vip_user_head);
		mEditNick = (EditText) findViewById(R.id.vip_user_nick);
		mEditRealName = (EditText) findViewById(R.id.vip_user_real_name);
		mEditIdCard = (EditText) findViewById(R.id.vip_user_id_card);
		mLayoutAge = (LinearLayout) findViewById(R.id.vip_user_age_linear);
		mLayoutAddress = (LinearLayout) findViewById(R.id.vip_user_address_linear);
		mTextSex = (ImageView) findViewById(R.id.vip_user_sex_img);
		mTextAge = (TextView) findViewById(R.id.vip_user_age_text);
		mTextAddress = (TextView) findViewById(R.id.vip_user_address_text);

		mImageBack = (ImageView) findViewById(R.id.register_back);
		mButtonComplete = (Button) findViewById(R.id.vip_user_complete);
		mRelativeLayoutAdd = (RelativeLayout) findViewById(R.id.vip_base_info_add);
		mListViewAdd = (ListView) findViewById(R.id.vip_user_listview);
		mTextTiaoGuo = (TextView) findViewById(R.id.register_tiaoguo);
		// Seeds one empty row with id 1 so the list always shows a first entry; getView hides that
		// row's remove icon and removeInfo never drops below one row.
		mAddlists.add(newCarInfo("", ""));
		mAddCarAdapter = new AddCarAdapter(mAddlists);
		mListViewAdd.setAdapter(mAddCarAdapter);
	}

	@Override
	void registerUIAction() {
		mTextTiaoGuo.setOnClickListener(this);
		mImageBack.setOnClickListener(this);
		mHeadImageView.setOnClickListener(this);
		mLayoutAge.setOnClickListener(this);
		mLayoutAddress.setOnClickListener(this);
		mButtonComplete.setOnClickListener(this);
		mTextSex.setOnClickListener(this);
		mRelativeLayoutAdd.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.register_back:
			finish();
			break;
		case R.id.register_tiaoguo:
			startActivity(new Intent(this,HomeActivity.class));
			finish();
			break;
		case R.id.vip_user_head:
			// The picture-source popup is anchored at the bottom centre of the view with id
			// person_data_touxiang.
			UserChoseImageHeadActivity kefu = new UserChoseImageHeadActivity(
					this);
			kefu.showAtLocation(findViewById(R.id.person_data_touxiang),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.vip_user_sex_img:
			setSexChange();
			break;
		case R.id.vip_user_age_linear:
			showDatePickerDialog();
			break;
		case R.id.vip_user_address_linear:
			// Reopens the picker at the previously chosen province and city, otherwise at a fixed
			// default pair; the chosen result arrives later as an AddressSelect event.
			if (currentAddressSelect != null) {
				new AddressInitTask(this, true).execute(
						currentAddressSelect.getProvince(),
						currentAddressSelect.getCity());
			} else {
				new AddressInitTask(this, true).execute("四川", "成都");
			}
			break;
		case R.id.vip_base_info_add:
			// The popup gets a blank AddCar with a fresh id, so an AddCar event carrying that id
			// matches no row and checkIsHave appends it.
			new RegiserVipInputppcxPopWindow(this, newCarInfo("", ""));
			break;
		case R.id.vip_user_complete:
			if (checkInput()) {
				login();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Checks the fields in a fixed order and toasts only the first one that fails; age and address
	 * text are non-empty only after the date dialog closes or an address event arrives.
	 */
	private boolean checkInput() {
		boolean checkFlag = false;
		if (mEditNick.length() <= 0) {
			StringUtils.showToast("请输入昵称!", this);
		} else if (mEditRealName.length() <= 0) {
			StringUtils.showToast("请输入姓名!", this);
		} else if (mEditIdCard.length() <= 0) {
			StringUtils.showToast("请输入身份证号!", this);
		} else if (mTextAge.length() <= 0) {
			StringUtils.showToast("请选择年龄!", this);
		} else if (mTextAddress.length() <= 0) {
			StringUtils.showToast("请选择地址!", this);
		} else if (!checkAddCar()) {
			StringUtils.showToast("请添加豪车信息!", this);
		} else {
			checkFlag = true;
		}
		return checkFlag;
	}

	/**
	 * A car counts once any entry has a brand; a null brand or the "" set by newCarInfo counts
	 * as missing.
	 */
	private boolean checkAddCar() {
		if (mAddlists != null) {
			for (AddCar car : mAddlists) {
				if (car.getBrand() != null && car.getBrand().length() > 0) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Serialises every row, placeholder rows with empty brand included, as one JSON array; an
	 * empty list yields "".
	 */
	private String addCar() {
		String addCar = "";
		if (mAddlists != null && mAddlists.size() > 0) {
			addCar = mGson.toJson(mAddlists);
		}

		return addCar;
	}

	private void login() {
		// Without a connection the submit is dropped with no further action here.
		if (!StringUtils.checkNetWorkIsConnect()) {
			return;
		}
		// The array is positional: token, image value, sex, real name, nickname, ID card, birth
		// date, province id, city id, the fixed "vip10", car JSON and an empty last slot.
		// Reordering changes what each slot carries.
		String[] params = { MySharePreferenceHelper.getAccessToken(),
				headImgStr, sexStr, mEditRealName.getText().toString(),
				mEditNick.getText().toString(), mEditIdCard.getText().toString(),
				mTextAge.getText().toString(),
				currentAddressSelect.getProvinceId(),
				currentAddressSelect.getCityId(), "vip10", addCar(), "" };
		UserCenterInfoUpdateTask task = new UserCenterInfoUpdateTask(this);

		task.setDialogMessage("正在提交...");
		task.setShowProgressDialog(true);
		task.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {

			@Override
			public void onResult(boolean isSuccess, String data) {
				// On success the stored user info is parsed and written back through Gson, the
				// stack is cleared down to LoginActivity, and home opens. One exact server message
				// gets the same navigation without rewriting the stored info, and any other
				// failure leaves the user on this screen.
				if (isSuccess) {
					String userInfo = MySharePreferenceHelper.getUserInfo();
					UserInfo _UserInfo = mGson.fromJson(userInfo,
							UserInfo.class);
					MySharePreferenceHelper.setUserInfo(mGson.toJson(_UserInfo));
					MainApplication app = (MainApplication) MainApplication
							.getInstance().getApplicationContext();
					app.getActivityManager().popAllActivityExceptOne(
							LoginActivity.class);
					startActivity(new Intent(RegisterVipUserActivity.this,
							HomeActivity.class));
					finish();
				} else if ("你的会员升级申请正在审核中".equals(data)) {
					MainApplication app = (MainApplication) MainApplication
							.getInstance().getApplicationContext();
					app.getActivityManager().popAllActivityExceptOne(
							LoginActivity.class);
					startActivity(new Intent(RegisterVipUserActivity.this,
							HomeActivity.class));
					finish();
				}
			}
		});
		task.execute(params);
	}

	private void setSexChange() {
		// Any value other than "female" flips back to "female", so the state never leaves these
		// two strings.
		if ("female".equals(sexStr)) {
			sexStr = "male";
			mTextSex.setImageResource(R.drawable.male);
		} else {
			sexStr = "female";
			mTextSex.setImageResource(R.drawable.female);
		}
	}

	@Subscribe(threadMode = ThreadMode.MainThread)
	public void onEventMainThread(AddressSelect event) {
		currentAddressSelect = event;
		// Province and city are joined with two spaces for display only; login sends the ids from
		// the stored AddressSelect.
		mTextAddress.setText(event.getProvince() + "  " + event.getCity());
	}

	@Subscribe(threadMode = ThreadMode.MainThread)
	public void onEventMainThread(AddCar event) {
		// checkIsHave may replace the list object, so setData rebinds the adapter to the current
		// list before the ListView is resized to fit all rows.
		checkIsHave(event);
		mAddCarAdapter.setData(mAddlists);
		setListViewHeightBasedOnChildren(mListViewAdd);
	}

	/**
	 * Replaces the row with the same id in place, otherwise appends. Example: ids [1,2] and an
	 * event with id 2 replace index 1, keeping the order; an event with id 3 gives [1,2,3].
	 */
	private void checkIsHave(AddCar event) {
		if (mAddlists != null && mAddlists.size() > 0) {
			for (int i = 0; i < mAddlists.size(); i++) {
				if (mAddlists.get(i).getId() == event.getId()) {
					mAddlists.remove(i);
					mAddlists.add(i, event);
					return;
				}
			}
			mAddlists.add(event);
		} else {
			// An empty or null list is replaced by a fresh one; the caller passes it to the
			// adapter through setData.
			mAddlists = new ArrayList<AddCar>();
			mAddlists.add(event);
		}
	}

	@Subscribe(threadMode = ThreadMode.MainThread)
	public void onEventMainThread(HttpResult event) {

		// The event data is parsed as a JSON map. "img" is kept for login, and "img_url" becomes
		// the avatar in the stored user info, written back only when that stored info parses to a
		// non-null object.
		@SuppressWarnings("rawtypes")
		LinkedTreeMap tempMap = mGson.fromJson(event.getData(),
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

	private void showDatePickerDialog() {
		/**
		 * 获取date自定义显示时间
		 */
		int year = calender.get(Calendar.YEAR);
		int month = calender.get(Calendar.MONTH);
		int day = calender.get(Calendar.DAY_OF_MONTH);
		// onDateSet only updates calender; the text is written in onDismiss, so closing the dialog
		// without picking still fills the field with calender's value, which is today on a first
		// open.
		DatePickerDialog dialog = new DatePickerDialog(RegisterVipUserActivity.this,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						calender.set(year, monthOfYear, dayOfMonth);
					}
				},
				// 设置初始时间
				year, month, day);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				/**
				 * 选择完时间会报存时间在下方刷新显示更改后的时间选择
				 */
				long time = calender.getTimeInMillis();
				// Formats the stored time with StringUtils' year-month-day pattern, and that text
				// is what login sends as the age value.
				String date = StringUtils.longToDate(time,
						StringUtils.STRING_YYYY_MM_DD);
				/**
				 * 设置文本显示选择的时间
				 */
				mTextAge.setText(date);
			}
		});
		dialog.show();
	}

	private AddCar newCarInfo(String brand, String model) {

		AddCar _addCar = new AddCar();
		// The id is assigned before the increment, so the first call gives id 1 and leaves
		// newCarFlag at 2.
		_addCar.setId(newCarFlag);
		_addCar.setBrand(brand);
		_addCar.setModel(model);
		newCarFlag++;
		return _addCar;
	}

	/**
	 * Binds car rows from a list reference it shares with the activity; setData swaps the
	 * reference and triggers a redraw.
	 */
	class AddCarAdapter extends BaseAdapter {
		ArrayList<AddCar> lists = null;

		public AddCarAdapter(ArrayList<AddCar> _lists) {
			lists = _lists;
		}

		public void setData(ArrayList<AddCar> mAddlists) {
			lists = mAddlists;
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// Reports at least one row whatever the list holds.
			return lists != null && lists.size() > 0 ? lists.size() : 1;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHodler hodler = null;
			if (convertView == null) {
				convertView = View.inflate(RegisterVipUserActivity.this,
						R.layout.adapter_add_car, null);
				hodler = new ViewHodler();
				hodler.removeImg = (ImageView) convertView
						.findViewById(R.id.add_car_remove_img);
				hodler.addEditText = (TextView) convertView
						.findViewById(R.id.add_car_edittext);
				hodler.addSelect = (LinearLayout) convertView
						.findViewById(R.id.add_car_select);
				convertView.setTag(hodler);
			} else {
				hodler = (ViewHodler) convertView.getTag();
			}

			// The first row never shows a remove icon, so the UI cannot remove it.
			if (position == 0) {
				hodler.removeImg.setVisibility(View.GONE);
			} else {
				hodler.removeImg.setVisibility(View.VISIBLE);
			}

			// Shows brand and model joined by a space; a blank placeholder row shows a single
			// space.
			hodler.addEditText.setText(lists.get(position).getBrand() + " "
					+ lists.get(position).getModel());
			// Each tag carries the row's AddCar so the click handlers know their row. Listeners
			// are set again on every bind because convert views are reused for other positions.
			hodler.removeImg.setTag(lists.get(position));
			hodler.removeImg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					removeInfo((AddCar) v.getTag());
				}
			});
			hodler.addSelect.setTag(lists.get(position));
			hodler.addSelect.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Tapping a row reopens the input popup with that row's existing AddCar, so
					// its id is kept and checkIsHave replaces the row in place.
					new RegiserVipInputppcxPopWindow(RegisterVipUserActivity.this,
							(AddCar) v.getTag());
				}
			});

			return convertView;
		}

		private void removeInfo(AddCar addCar) {
			// Does nothing with one row or fewer. Otherwise it removes the first row whose id
			// matches, then rebinds and resizes the list.
			if (mAddlists != null && mAddlists.size() > 1) {
				for (int i = 0; i < mAddlists.size(); i++) {
					if (mAddlists.get(i).getId() == addCar.getId()) {
						mAddlists.remove(i);
						break;
					}
				}
				mAddCarAdapter.setData(mAddlists);
				setListViewHeightBasedOnChildren(mListViewAdd);
			} else {
				return;
			}
		}

		class ViewHodler {
			public TextView addEditText;
			public LinearLayout addSelect;
			public ImageView removeImg;
		}
	}

	public void setListViewHeightBasedOnChildren(ListView listView) {
		// Sums each row's height measured with no constraints, plus one divider between each pair
		// of rows. Example: 3 rows of 120 px with 2 px dividers give 360 + 2 × 2 = 364 px. The
		// cast means it works only with AddCarAdapter.
		AddCarAdapter listAdapter = (AddCarAdapter) listView.getAdapter();
		if (listAdapter != null) {
			int totalHeight = 0;
			int len = listAdapter.getCount();
			for (int i = 0; i < len; i++) {
				View listItem = listAdapter.getView(i, null, listView);
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = totalHeight
					+ listView.getDividerHeight()
					* (listAdapter.getCount() - 1);
			listView.setLayoutParams(params);
		}
	}

	/**
	 * 处理图片选择
	 * 
	 */
	class UserChoseImageHeadActivity extends PopupWindow implements
			View.OnClickListener {
		private Context context;
		private View mPop;
		private TextView mChoseBtn;
		private TextView mCameraImg;
		private TextView mCanelTxt;

		@SuppressLint("InflateParams")
		public UserChoseImageHeadActivity(Context context) {
			this.context = context;
			LayoutInflater inflate = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mPop = inflate.inflate(R.layout.pop_window_upload_camera_img, null);
			mChoseBtn = (TextView) mPop.findViewById(R.id.user_chose_album);
			mCameraImg = (TextView) mPop.findViewById(R.id.user_camera_img);
			mCanelTxt = (TextView) mPop.findViewById(R.id.user_info_canel);
			mChoseBtn.setOnClickListener(this);
			mCameraImg.setOnClickListener(this);
			mCanelTxt.setOnClickListener(this);
			setContentView(mPop);
			setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			setFocusable(true);
			ColorDrawable dw = new ColorDrawable(0xb0000000);
			setBackgroundDrawable(dw);
		}

		@Override
		public void onClick(View v) {
			// Both picture options start the matching chooser and then dismiss the popup; cancel
			// only dismisses.
			switch (v.getId()) {
			case R.id.user_info_canel:
				this.dismiss();
				break;
			case R.id.user_camera_img:
				chooseImage(true);
				this.dismiss();
				break;
			case R.id.user_chose_album:
				chooseImage(false);
				this.dismiss();
				break;
			default:
				break;
			}

		}

	}

	/***
	 * 图片获取渠道
	 * 
	 * @param isCamera
	 */
	private void chooseImage(boolean isCamera) {
		// The camera writes the full image to the fixed temp file through EXTRA_OUTPUT, so the
		// FROM_CAMERA branch reads that file back rather than the result intent. The gallery
		// returns a content URI in the result data.
		if (isCamera) {
			Intent getImageByCamera = new Intent(
					"android.media.action.IMAGE_CAPTURE");
			getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri
					.fromFile(new File(SDcardHelper.getTempDir(),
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
	 * 打开图片裁剪。
	 * 
	 * @param uri
	 */
	public void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		// On KitKat and above the URI is turned into a file path through GetPhotoFrom4 and passed
		// as a file URI; older versions pass the URI as given.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			String url = GetPhotoFrom4
					.getInstance(). /* 从uri取出图片文件路径 */
			getPath(RegisterVipUserActivity.this, uri);
			intent.setDataAndType(
					Uri.fromFile(new File(url)) /*
												 * 将得到的图片文件路径作为参数再进行图片获取
												 */, "image/*");
		} else {
			intent.setDataAndType(uri, "image/*");
		}
		// Requests a square 1:1 crop scaled to 150 by 150 and returned inline, so the bitmap comes
		// back in the result extras under "data".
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
		// Only RESULT_OK results are handled; cancelled results go straight to super.
		if (resultCode == RESULT_OK) {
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
				// The crop result is used only when an intent came back with it.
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
	 * 将bitmap图片设置进ImageView 接收处理之后图片期望的类型Bitmap
	 * 
	 * @param picdata
	 */
	private void setPicToView(Intent picdata) {
		// Shows the cropped bitmap and saves it through GetPhotoFrom4; headImgStr is not changed
		// here and is set only by the HttpResult event.
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			mHeadImageView.setImageBitmap(photo);
			GetPhotoFrom4 g = GetPhotoFrom4.getInstance();
			/**
			 * 保存裁剪后的图片
			 */
			g.saveImageView(RegisterVipUserActivity.this, photo);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the guarded register in onCreate so no events arrive after destruction.
		EventBus.getDefault().unregister(this);
	}
}
