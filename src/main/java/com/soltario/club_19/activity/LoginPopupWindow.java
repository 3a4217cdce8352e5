/*
 * Builds a centered login popup and shows it straight from the constructor over parentView,
 * dimming the host activity's window to alpha 0.4 until the popup is dismissed. Although the class
 * extends PopupWindow, the form is shown and dismissed through the inner popupWindow field. The
 * login flow matches LoginActivity: checkInput, then a LoginTask whose callback stores the user
 * JSON, token, VIP info and id in MySharePreferenceHelper. On success it dismisses the popup
 * instead of navigating, which triggers the dismiss listener to restore full brightness; on
 * failure it toasts the returned data.
 */
package com.soltario.club_19.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.soltario.club_19.R;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.UserInfo;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpService;
import com.soltario.club_19.task.LoginTask;
import com.soltario.club_19.utils.StringUtils;

public class LoginPopupWindow extends PopupWindow implements View.OnClickListener{
	Activity mActivity;
	EditText phoneEt,psEt;
	TextView registerTv,forgetTv;
	/**
	 * The popup actually displayed; the enclosing object itself is never shown.
	 */
	PopupWindow popupWindow;
	ImageView changeIv;
	Button loginBtn;
	@Override
	public void onClick(View v) {
	}

	/**
	 * The popup appears as soon as this constructor returns; parentView supplies the window that
	 * showAtLocation attaches to.
	 */
	public LoginPopupWindow(final Activity context, View parentView) {
		this.mActivity = context;

		// 设置view
		final View contentView = LayoutInflater.from(context).inflate(R.layout.zb_home_login, null);
		// 设置pop窗体
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// 回退取消弹出窗
		ImageView deleteImg  = (ImageView) contentView.findViewById(R.id.login_pw_delete);
		deleteImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		// 密码输入框的(隐藏/显示)点击事件
		changeIv = (ImageView) contentView.findViewById(R.id.login_password_right);
		changeIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changePwdEditInputType();
			}
		});
		
		phoneEt = (EditText) contentView.findViewById(R.id.login_phone_number);
		psEt = (EditText) contentView.findViewById(R.id.login_password);
		registerTv = (TextView) contentView.findViewById(R.id.login_btn_register);
		registerTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context, RegisterActivity_1.class));
			}
		});
		forgetTv = (TextView) contentView.findViewById(R.id.login_btn_forgot_pwd);
		forgetTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context, ForgetActivity_1.class));
			}
		});
		loginBtn = (Button) contentView.findViewById(R.id.login_btn_login);
		loginBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(checkInput()){
					login();
				}
			}
		});
		// 设置弹出窗体可点击
		popupWindow.setTouchable(true);
		// A fully transparent background, so only the inflated layout's own visuals are visible.
		ColorDrawable cd = new ColorDrawable(0x00000000);
		popupWindow.setBackgroundDrawable(cd);
		// 背景颜色变暗
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		// Dims the host activity's whole window; poponDismissListener sets it back to 1f.
		lp.alpha = 0.4f;
		context.getWindow().setAttributes(lp);
		popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
		// 设置popupWindow关闭监听，用于还原操作
		popupWindow.setOnDismissListener(new poponDismissListener());
	}
	/** 弹出窗关闭事件实现 */
	class poponDismissListener implements OnDismissListener {
		@Override
		public void onDismiss() {
			// 1f is fully opaque, undoing the 0.4 dimming applied in the constructor.
			darkenBackground(1f);
		}
	}

	/** 设置窗口背景透明度 */
	private void darkenBackground(Float bgcolor) {
		WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
		lp.alpha = bgcolor;
		// Sets FLAG_DIM_BEHIND together with the new alpha in the same attribute update.
		mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		mActivity.getWindow().setAttributes(lp);
	}

	/**
	 * True while the password is shown in plain text; starts false, so the first tap reveals it.
	 */
	boolean flagShowPwd = false;
//密码输入框显示下密码
	private void changePwdEditInputType() {
		if (!flagShowPwd) {
			flagShowPwd = true;
			psEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			changeIv.setImageResource(R.drawable.icon_login_show_pw);
		} else {
			flagShowPwd = false;
			psEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
			changeIv.setImageResource(R.drawable.icon_login_dismiss_pw);
		}

	}
	/**
	 * Same task setup as LoginActivity.login; with no network it does nothing.
	 */
	private void login() {
		if (StringUtils.checkNetWorkIsConnect()) {
			String[] params = new String[]
					{phoneEt.getText().toString(), psEt.getText().toString()};
			LoginTask task = new LoginTask(mActivity);
			task.setDialogMessage("正在登陆...");
			task.setShowProgressDialog(true);
			task.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {

				@Override
				public void onResult(boolean isSuccess, String data) {
					if(isSuccess) {
							MySharePreferenceHelper.setUserInfo(data);
							Gson mGson = new Gson();
							UserInfo _userInfo = mGson.fromJson(data, UserInfo.class);
							MySharePreferenceHelper.setAccessToken(_userInfo.getAccess_token());
							MySharePreferenceHelper.setVipInfo(_userInfo.getVip());
							MySharePreferenceHelper.setUserId(_userInfo.getId());
							// Dismissing here also runs poponDismissListener, which restores the
							// activity's brightness; the host activity stays open.
							popupWindow.dismiss();
							
							HttpService.URL_SESSION_UPLOAD_IMG = HttpService.ROOT_API + "upload?access_token="
									+ MySharePreferenceHelper.getAccessToken();
					}else{
						// On failure the callback's data string is shown directly as the toast
						// text.
						Toast.makeText(mActivity, data, Toast.LENGTH_SHORT).show();
					}
				}
			});
			task.execute(params);
		}
	}
	/**
	 * Same ordered checks as in LoginActivity: empty phone, invalid phone, then empty password;
	 * only the first failure is reported.
	 */
	private boolean checkInput() {
		boolean isValid = false;
		if (phoneEt.length() <= 0) {
			StringUtils.showToast(mActivity.getString(R.string.phone_cannot_null), mActivity);
		} else if (!StringUtils.isMobileNO(phoneEt.getText().toString())) {
			StringUtils.showToast(mActivity.getString(R.string.phone_cannot_null), mActivity);
		} else if (psEt.length() <= 0) {
			StringUtils.showToast(mActivity.getString(R.string.check_password), mActivity);
		} else {
			isValid = true;
		}
		return isValid;
	}
}
