/*
 * Collects a new user's profile (avatar, nickname, real name, sex, birth date and region), submits
 * it, and then opens the home screen. The activity registers on EventBus in onCreate and
 * unregisters in onDestroy. Between those calls, region picks arrive as AddressSelect events and
 * avatar responses arrive as HttpResult events, both delivered on the main thread. The avatar flow
 * runs from the popup's buttons to chooseImage, then onActivityResult, then startPhotoZoom, then
 * back to onActivityResult, which passes the cropped bitmap to setPicToView. The complete button
 * runs checkInput and then login, which sends the fields gathered by these paths.
 */
package com.soltario.club_19.activity;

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
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.soltario.club_19.MainApplication;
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
import java.util.Calendar;

public class RegisterPtUserActivity extends BaseActivity implements android.view.View.OnClickListener {

	
	/**
	 * Shared by chooseImage and the FROM_CAMERA branch of onActivityResult: the camera writes to
	 * this file under SDcardHelper.getTempDir(), and the result handler reads the same path back.
	 */
	private static final String USER_TEMP_ICON_NAME = "user_icon.jpg";
	
	  /**
	   * Request codes that let onActivityResult tell apart the camera, gallery and crop calls to
	   * startActivityForResult.
	   */
	  private static final int FROM_CAMERA = 1;  
	  private static final int FROM_GALLERY = 2;  
	  private static final int IMAGE_CROP = 3;  

	CircleImageView mHeadImageView;
	
	EditText mEditNick;
	
	EditText mEditRealName;
	
	LinearLayout mLayoutAge;
	
	LinearLayout mLayoutAddress;
	
	Button mButtonComplete;
	
	ImageView mTextSex;
	
	TextView mTextAge;
	
	TextView mTextAddress;
	
	TextView mTextTiaoGuo;
	
	ImageView mImageBack;
	
	Gson mGson = new Gson();
	boolean flagShowPwd = false;
	/**
	 * Holds the chosen birth date, starting at the current time; the date dialog opens at this
	 * value and writes the pick back into it.
	 */
	private Calendar calender = Calendar.getInstance();
	
	/**
	 * Toggled between "female" and "male" by setSexChange and sent unchanged as the sex parameter.
	 */
	String sexStr = "female";
	
	/**
	 * Stays null until the first AddressSelect event; login reads its province and city ids
	 * directly from it.
	 */
	AddressSelect currentAddressSelect = null;
	
	/**
	 * Empty until an HttpResult event supplies the "img" value; if no avatar response arrives, the
	 * empty string is what gets submitted.
	 */
	String headImgStr = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The guard keeps a second register call from running if the activity is already
		// subscribed.
		if(!EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().register(this);
		}
		setContentView(R.layout.activity_write_user_base_info);
	}
	@Override
	void bindUIViews() {
		mHeadImageView = (CircleImageView) findViewById(R.id.pt_user_head);
		mEditNick = (EditText) findViewById(R.id.pt_user_nick);
		mEditRealName = (EditText) findViewById(R.id.pt_user_real_name);
		mLayoutAge = (LinearLayout) findViewById(R.id.pt_user_age_linear);
		mLayoutAddress = (LinearLayout) findViewById(R.id.pt_user_address_linear);
		mTextSex = (ImageView) findViewById(R.id.pt_user_sex_img);
		mTextAge = (TextView) findViewById(R.id.pt_user_age_text);
		mTextAddress = (TextView) findViewById(R.id.pt_user_address_text);
		mImageBack = (ImageView) findViewById(R.id.register_back);
		mButtonComplete = (Button) findViewById(R.id.pt_user_complete);
		mTextTiaoGuo = (TextView) findViewById(R.id.register_tiaoguo);
	}

	@Override
	void registerUIAction() {
		mHeadImageView.setOnClickListener(this);
		mLayoutAge.setOnClickListener(this);
		mLayoutAddress.setOnClickListener(this);
		mButtonComplete.setOnClickListener(this);
		mTextSex.setOnClickListener(this);
		mTextTiaoGuo.setOnClickListener(this);
		mImageBack.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_back:
			finish();
			break;
		// Skips the profile step: opens the home screen and closes this one.
		case R.id.register_tiaoguo:
			startActivity(new Intent(this,HomeActivity.class));
			finish();
			break;
		case R.id.pt_user_head:
			// The popup fills the screen from the bottom; its album and camera entries call
			// chooseImage on this activity.
			UserChoseImageHeadActivity chooseImagePop = new UserChoseImageHeadActivity(this);
			chooseImagePop.showAtLocation(findViewById(R.id.pt_user_head), 
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.pt_user_sex_img:
			setSexChange();
			break;
		case R.id.pt_user_age_linear:
			showDatePickerDialog();
			break;
		case R.id.pt_user_address_linear:
			// The address picker opens at the last selected province and city, or at a fixed
			// default pair on first use.
			if(currentAddressSelect!=null){
				AddressInitTask addressTask = new AddressInitTask(this, true);
				addressTask.execute(currentAddressSelect.getProvince(),currentAddressSelect.getCity());
			}else{
				AddressInitTask addressTask = new AddressInitTask(this, true);
				addressTask.execute("四川","成都");
			}
			break;
		case R.id.pt_user_complete:
			// Submission happens only when every required field has text.
			if(checkInput()){
				login();
			}
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * 输入检查
	 */
	private boolean checkInput(){
		// Fields are checked in order, and only the first empty one is reported. For example, with
		// nickname "a" and an empty real name, only the name toast shows and false is returned.
		boolean flag = false;
		if(mEditNick.length()<=0){
			StringUtils.showToast("请输入昵称!", RegisterPtUserActivity.this);
		}else if(mEditRealName.length()<=0){
			StringUtils.showToast("请输入姓名!", RegisterPtUserActivity.this);
		}else if(mTextAge.length()<=0){
			StringUtils.showToast("请选择年龄!", RegisterPtUserActivity.this);
		}else if(mTextAddress.length()<=0){
			StringUtils.showToast("请选择地址!", RegisterPtUserActivity.this);
		}else{
			flag = true;
		}
		return flag;
	
	}
	
	@Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(AddressSelect event) {
		// Stores the whole selection because login later needs its ids, while the text view shows
		// only the names.
		currentAddressSelect = event;
		mTextAddress.setText(event.getProvince()+"  "+event.getCity());
    }
	
	@Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(HttpResult event) {
		// The response data is parsed as a generic map. "img" is kept for the profile submission,
		// and "img_url" becomes the avatar in the cached UserInfo JSON. If nothing is cached, Gson
		// returns null and only headImgStr changes.
		LinkedTreeMap<?, ?> tempMap = mGson.fromJson(event.getData(), LinkedTreeMap.class);
		headImgStr = (String) tempMap.get("img");
		String userInfoJson = MySharePreferenceHelper.getUserInfo();
		UserInfo userInfoObj = mGson.fromJson(userInfoJson, UserInfo.class);
		String avatarUrl = (String) tempMap.get("img_url");
		if (userInfoObj != null) {
			userInfoObj.setAvatar(avatarUrl);
			MySharePreferenceHelper.setUserInfo(mGson.toJson(userInfoObj));
		}
    }
	
    /**
     * 网络已连接时提交用户资料
     */
    private void login() {
        // Without a network connection the method returns silently, with no message to the user.
        if (StringUtils.checkNetWorkIsConnect()) {
        	UserCenterInfoUpdateTask loginTask = null;
        	// The task takes its arguments by position, so this order must match what
        	// UserCenterInfoUpdateTask reads. Empty strings fill the slots that this screen does
        	// not collect, and the birth date text fills the age slot.
        	String[] params = {MySharePreferenceHelper.getAccessToken(),
        			headImgStr,sexStr,mEditRealName.getText().toString(),mEditNick.getText().toString(),"",
        			mTextAge.getText().toString(),currentAddressSelect.getProvinceId(),currentAddressSelect.getCityId(),
        			"","",""
        	};
            loginTask = new UserCenterInfoUpdateTask(this);
            loginTask.setDialogMessage("正在提交...");
            loginTask.setShowProgressDialog(true);
            loginTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {

                @Override
                public void onResult(boolean isSuccess, String data) {
                    if (isSuccess) {
                    	 // On success the cached user info is read and written back. The
                    	 // application's activity manager is then asked to pop all activities
                    	 // except LoginActivity before the home screen starts.
                    	 String userInfoJson = MySharePreferenceHelper.getUserInfo();
                        UserInfo userInfoObj = mGson.fromJson(userInfoJson, UserInfo.class);
                        MySharePreferenceHelper.setUserInfo(mGson.toJson(userInfoObj));
                        ((MainApplication)MainApplication.
                        		getInstance().getApplicationContext()).
                        		getActivityManager().popAllActivityExceptOne(LoginActivity.class);
                        startActivity(new Intent(RegisterPtUserActivity.this,HomeActivity.class));
                    }
                }

            });
            loginTask.execute(params);
        }
    }
    

    
    private void setSexChange(){
		// Any value other than "female" switches back to female, so the field only ever holds one
		// of the two strings.
		if("female".equals(sexStr)){
			sexStr = "male";
			mTextSex.setImageResource(R.drawable.male);
		}else{
			sexStr = "female";
			mTextSex.setImageResource(R.drawable.female);
		}
	}

	private void showDatePickerDialog(){
		// The dialog opens at calender's current value; on first open that is today.
		int year = calender.get(Calendar.YEAR);
		int month = calender.get(Calendar.MONTH);
		int day = calender.get(Calendar.DAY_OF_MONTH);
		DatePickerDialog mDialog = new DatePickerDialog(this,
		new DatePickerDialog.OnDateSetListener() {
			
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				// Only calender is updated here. The text is set in onDismiss, so closing the
				// dialog without choosing still writes calender's current date into mTextAge.
				calender.set(year, monthOfYear, dayOfMonth);
			}
		}, year, month, day);
		mDialog.setCanceledOnTouchOutside(false);
		
		mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				long time = calender.getTimeInMillis();
			      // Formats the millis with StringUtils.STRING_YYYY_MM_DD. This date string is
			      // what checkInput tests and what login sends.
			      String date = StringUtils.longToDate(time, StringUtils.STRING_YYYY_MM_DD);
			      mTextAge.setText(date);
			}
		});
		mDialog.show();
	}
	
	
	private void chooseImage(boolean isCamera) {
		if(isCamera){
			Intent getImageByCamera= new Intent("android.media.action.IMAGE_CAPTURE");  
	        // Because EXTRA_OUTPUT is set, the camera saves the photo to the temp file, and the
	        // FROM_CAMERA branch reads it from there rather than from the result intent.
	        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(SDcardHelper.getTempDir() , USER_TEMP_ICON_NAME)));
	        startActivityForResult(getImageByCamera, FROM_CAMERA);  
		}else{
			 // Asks for any openable image; the chosen content Uri comes back in the result
			 // intent's data.
			 Intent getImage = new Intent(Intent.ACTION_GET_CONTENT);  
			 getImage.addCategory(Intent.CATEGORY_OPENABLE);  
			 getImage.setType("image/*");  
			 startActivityForResult(getImage, FROM_GALLERY);
		}
	}

	/** 
	 * 裁剪图片 
	 *  
	 * @param uri 
	 */  
	 public void startPhotoZoom(Uri uri){
		// On SDK 19 and above, the Uri is turned into a file path by GetPhotoFrom4.getPath and
		// passed as a file Uri; older versions pass the Uri unchanged.
		Intent intent = new Intent("com.android.camera.action.CROP");
		//根据版本适配  
        if (android.os.Build.VERSION.SDK_INT >= 19) {  
        	String url =GetPhotoFrom4.getInstance().getPath(this, uri);
            intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
        } else {  
            intent.setDataAndType(uri, "image/*");   
        }  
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
		 // -1 equals Activity.RESULT_OK, so cancelled or failed results skip every branch and only
		 // reach super.
		 if (resultCode == -1) {  
	            switch (requestCode) {  
	            case FROM_CAMERA:  
	                File file = new File(SDcardHelper.getTempDir() , USER_TEMP_ICON_NAME);  
	                startPhotoZoom(Uri.fromFile(file));  
	                break;  
	  
	            case FROM_GALLERY:  
	                // The gallery Uri goes straight into cropping; the camera case builds its Uri
	                // from the known temp file instead.
	                Uri uri = data.getData();
	                startPhotoZoom(uri);  
	                break;  
  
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

	private void setPicToView(Intent picdata) {  
        Bundle extras = picdata.getExtras();  
        if (extras != null) {  
            // Reads the bitmap that the crop intent returned through return-data, shows it in the
            // round view and passes it to GetPhotoFrom4.saveImageView.
            Bitmap photo = extras.getParcelable("data");  
            mHeadImageView.setImageBitmap(photo);  
            GetPhotoFrom4.getInstance().saveImageView(this, photo);  
        }  
    }  
	
	
	/**
	 * Popup offering album, camera or cancel. It is full screen and focusable, with a
	 * semi-transparent dark background, and each choice dismisses it.
	 */
	class UserChoseImageHeadActivity extends PopupWindow implements View.OnClickListener {  
		  
	    private View mPop;  
	    private TextView mChoseBtn;  
	    private TextView mCameraImg;  
	    private TextView mCanelTxt;  
	  
	    private Context context;  
	  
	    public UserChoseImageHeadActivity(Context context) {  
	        this.context = context;  
	        LayoutInflater inflater = (LayoutInflater) this.context  
	                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
	        // 引入Pop_window布局  
	        mPop = inflater.inflate(R.layout.pop_window_upload_camera_img, null);  
	        mChoseBtn = (TextView) mPop.findViewById(R.id.user_chose_album);  
	        mCameraImg = (TextView) mPop.findViewById(R.id.user_camera_img);  
	        mCanelTxt = (TextView) mPop.findViewById(R.id.user_info_canel);  
	  
	        // 添加按键事件监听  
	        mChoseBtn.setOnClickListener(this);  
	        mCameraImg.setOnClickListener(this);  
	        mCanelTxt.setOnClickListener(this);  
	  
	        setContentView(mPop);  
	  
	        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出窗体的宽  
	        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出窗体的高  
	        this.setFocusable(true);// 设置弹出窗体可点击  
	        ColorDrawable dw = new ColorDrawable(0xb0000000);// 实例化一个ColorDrawable颜色为半透明  
	        this.setBackgroundDrawable(dw);  

	    }  
	  
	  
	    @Override  
	    public void onClick(View v) {  
	        switch (v.getId()) {  
	            case R.id.user_info_canel:  
	                this.dismiss();  
	                break;
	            case R.id.user_camera_img:  
	            	// Starts the camera or gallery request first and then closes the popup; the
	            	// result still arrives in the enclosing activity's onActivityResult.
	            	chooseImage(true);
	            	this.dismiss();
	            	break;
	            case R.id.user_chose_album:  //相册选取
	            	chooseImage(false);
	                this.dismiss();  
	                break;  
	            default:  
	                break;  
	        }  
	  
	    }  
	  
	}  

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the registration in onCreate, so no event handler runs after the activity is
		// gone.
		EventBus.getDefault().unregister(this);
	}
	
}
