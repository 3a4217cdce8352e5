/*
 * Presents the phone-and-password login screen, or goes straight to HomeActivity when a saved
 * access token is found. The view lookups and listener setup sit in bindUIViews and
 * registerUIAction, and every button routes through the shared onClick. A login tap runs
 * checkInput and then login, which starts a LoginTask; on success the callback stores the user
 * JSON, token, VIP info and id in MySharePreferenceHelper, opens HomeActivity and rebuilds the
 * upload URL. onSizeChange receives size changes from the InputMethodRelativeLayout and hides or
 * restores the lower links.
 */
package com.soltario.club_19.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.soltario.club_19.R;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.UserInfo;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpService;
import com.soltario.club_19.task.LoginTask;
import com.soltario.club_19.utils.StringUtils;

public class LoginActivity extends BaseActivity implements View.OnClickListener,
		InputMethodRelativeLayout.OnSizeChangedListenner {

	/**
	 * Shared by the login callback and checkIsWriteUserInfo to turn user JSON into UserInfo.
	 */
	Gson mGson = new Gson();
	EditText mEditPhone;

	EditText mLogin_password;
	Button mButtonLogin;

	ImageView mImage_xx;
	ImageView mImagePwdRight;

	TextView mLogin_btn_register;
	TextView mLogin_btn_forgot_pwd;

	private InputMethodRelativeLayout layout;
	LinearLayout mlogin_layout, login_container;
	LinearLayout boot;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any non-empty saved token counts as logged in; finishing keeps the login screen out of
		// the back stack.
		if(!TextUtils.isEmpty(MySharePreferenceHelper.getAccessToken())){
			startActivity(new Intent(this, HomeActivity.class));
			finish();
		}
		setContentView(R.layout.activity_login);
	}

	@Override
	void bindUIViews() {
		mEditPhone = (EditText) findViewById(R.id.login_phone_number);
		mLogin_password = (EditText) findViewById(R.id.login_password);
		mImage_xx = (ImageView) findViewById(R.id.login_right_xx);
		mImagePwdRight = (ImageView) findViewById(R.id.login_password_right);
		mButtonLogin = (Button) findViewById(R.id.login_btn_login);
		mLogin_btn_register = (TextView) findViewById(R.id.login_btn_register);
		mLogin_btn_forgot_pwd = (TextView) findViewById(R.id.login_btn_forgot_pwd);
		// Registering here is what makes onSizeChange receive the layout's size-change flag.
		layout = (InputMethodRelativeLayout) findViewById(R.id.loginpage);
		layout.setOnSizeChangedListenner(this);
		mlogin_layout = (LinearLayout) findViewById(R.id.login_layout);
		login_container = (LinearLayout) findViewById(R.id.login_container);
		boot = (LinearLayout) findViewById(R.id.reg_and_forget_password_layout);
	}

	@Override
	void registerUIAction() {
		mButtonLogin.setOnClickListener(this);
		mImage_xx.setOnClickListener(this);
		mLogin_btn_register.setOnClickListener(this);
		mLogin_btn_forgot_pwd.setOnClickListener(this);
		mImagePwdRight.setOnClickListener(this);
		mLogin_password.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// Hides mlogin_layout as soon as any edit to the password begins, before the text
				// actually changes.
				mlogin_layout.setVisibility(View.GONE);
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			// This image leaves for HomeActivity without logging in and closes the login screen.
			case R.id.login_right_xx:
				startActivity(new Intent(this, HomeActivity.class));
				finish();
				break;
			case R.id.login_password_right:
				changePwdEditInputType();
				break;
			case R.id.login_btn_login:
				// login runs only if checkInput passed; on failure checkInput has already shown a
				// toast.
				if (checkInput()) {
					login();
				}
				break;
			case R.id.login_btn_forgot_pwd:
				startActivity(new Intent(this, ForgotPasswordActivity.class));
				break;
			case R.id.login_btn_register:
				startActivity(new Intent(this, RegisterActivity.class));
				break;
		}
	}

	/**
	 * True while the password is shown in plain text; starts false, so the first eye tap reveals
	 * it.
	 */
	boolean flagShowPwd = false;

	/**
	 * Checks run in order and stop at the first failure: empty phone, phone rejected by
	 * StringUtils.isMobileNO, then empty password. For example, an empty phone shows the first
	 * toast and isMobileNO is never called.
	 */
	private boolean checkInput() {
		boolean isValid = false;
		if (mEditPhone.length() <= 0) {
			StringUtils.showToast(getString(R.string.phone_cannot_null), this);
		} else if (!StringUtils.isMobileNO(mEditPhone.getText().toString())) {
			StringUtils.showToast(getString(R.string.phone_cannot_null), this);
		} else if (mLogin_password.length() <= 0) {
			StringUtils.showToast(getString(R.string.check_password), this);
		} else {
			isValid = true;
		}
		return isValid;
	}

	private void changePwdEditInputType() {

		if (!flagShowPwd) {
			flagShowPwd = true;
			// HideReturnsTransformationMethod shows the characters, PasswordTransformationMethod
			// masks them; the eye icon is swapped to match.
			mLogin_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			mImagePwdRight.setImageResource(R.drawable.login_img_eye);
		} else {
			flagShowPwd = false;
			mLogin_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
			mImagePwdRight.setImageResource(R.drawable.login_img_close_eye);
		}

	}

	private void login() {
		// With no network nothing happens here, and no message is shown.
		if (StringUtils.checkNetWorkIsConnect()) {
			// Order matters to LoginTask: phone first, then password.
			String[] params = new String[]
					{mEditPhone.getText().toString(), mLogin_password.getText().toString()};
			LoginTask task = new LoginTask(LoginActivity.this);
			task.setDialogMessage("正在登陆...");
			task.setShowProgressDialog(true);
			task.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {

				@Override
				public void onResult(boolean isSuccess, String data) {
					// A failed result is ignored here, so the user stays on this screen.
					if(isSuccess) {
							// The raw response is stored before parsing, so
							// MySharePreferenceHelper.getUserInfo later returns the full JSON.
							MySharePreferenceHelper.setUserInfo(data);
							UserInfo _userInfo = mGson.fromJson(data, UserInfo.class);
							MySharePreferenceHelper.setAccessToken(_userInfo.getAccess_token());
							MySharePreferenceHelper.setVipInfo(_userInfo.getVip());
							MySharePreferenceHelper.setUserId(_userInfo.getId());
						startActivity(new Intent(LoginActivity.this, HomeActivity.class));
						finish();
						// The static upload URL is rebuilt from the token just stored, so later
						// uploads through HttpService carry it.
						HttpService.URL_SESSION_UPLOAD_IMG = HttpService.ROOT_API + "upload?access_token="
								+ MySharePreferenceHelper.getAccessToken();
					}
				}
			});
			task.execute(params);
		}
	}

	@Override
	public void onSizeChange(boolean flag, int w, int h) {
		// When flag is true the animation runs with fillAfter so the container stays at its end
		// position, and the links are hidden; when false the padding is reset and the links are
		// shown again.
		if (flag) {

			Animation anim = AnimationUtils.loadAnimation(LoginActivity.this, R.anim.login_anim);
			anim.setFillAfter(true);
			login_container.startAnimation(anim);
			boot.setVisibility(View.GONE);
			mlogin_layout.setVisibility(View.GONE);
			mLogin_btn_forgot_pwd.setVisibility(View.GONE);
		}
		else {
			layout.setPadding(0, 0, 0, 0);
			boot.setVisibility(View.VISIBLE);
			mlogin_layout.setVisibility(View.VISIBLE);
			mLogin_btn_forgot_pwd.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 检查用户是否完善了个人资料
	 *
	 * @return boolean
	 */
	private boolean checkIsWriteUserInfo() {
		String userInfo = MySharePreferenceHelper.getUserInfo();
		UserInfo _UserInfo = mGson.fromJson(userInfo, UserInfo.class);
		// True only when the stored JSON parses to a non-null UserInfo whose profile_status is
		// exactly "1".
		return _UserInfo != null && "1".equals(_UserInfo.getProfile_status());
	}
}
