/*
 * Runs the settings screen: a back button, help and feedback pages, a cache size readout with a
 * clear action, a version check and logout. A version string stored as JSON in shared preferences
 * is parsed into SystemVersion and compared with the installed versionName both to show a
 * new-version marker when the views are bound and to offer an update dialog on demand. The numeric
 * cache size read in bindUIViews decides whether the clear label shows text and whether tapping it
 * clears anything. Logout asks for confirmation, then removes the push alias, closes every other
 * activity except HomeActivity, reopens HomeActivity and clears stored login data.
 */
package com.soltario.club_19.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.soltario.club_19.MainApplication;
import com.soltario.club_19.R;
import com.soltario.club_19.dialog.CustomDialog;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.SystemVersion;
import com.soltario.club_19.utils.ClearCache;
import com.soltario.club_19.utils.StringUtils;

public class User_SetActivity extends BaseActivity implements
		View.OnClickListener {
	ImageView mImageBack;
	RelativeLayout mLogOutLayout;
	RelativeLayout mHelpLayout;
	RelativeLayout mYiJIanFanKuiLayout;
	RelativeLayout mClearLayout;
	RelativeLayout mUpdateLayout;
	RelativeLayout mAboutLayout;
	ImageView mImageNew;
	TextView mTextCache;
	TextView mTextClear;
	Gson mGson = new Gson();
	PushAgent mPushAgent;
	String cacheSize = "0KB";
	/**
	 * Numeric cache size read in bindUIViews; a value above 0 both shows the clear label and lets
	 * a click on it clear the cache.
	 */
	double cacheSizeDouble = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_system_set);
	}

	@Override
	void bindUIViews() {
		mImageBack = (ImageView) findViewById(R.id.system_set_back);
		mLogOutLayout = (RelativeLayout) findViewById(R.id.system_set_logout);
		mHelpLayout = (RelativeLayout) findViewById(R.id.system_help);
		mYiJIanFanKuiLayout = (RelativeLayout) findViewById(R.id.system_yijian_back);
		mClearLayout = (RelativeLayout) findViewById(R.id.system_clear);
		mUpdateLayout = (RelativeLayout) findViewById(R.id.system_udapter);
		mAboutLayout = (RelativeLayout) findViewById(R.id.system_about);
		mImageNew = (ImageView) findViewById(R.id.system_set_update_img);
		mTextCache = (TextView) findViewById(R.id.cache_text);
		mTextClear = (TextView) findViewById(R.id.cache_text_button);

		// An empty stored version hides the marker; a non-empty one that parses to null leaves the
		// marker as the layout sets it.
		if (!TextUtils.isEmpty(MySharePreferenceHelper.getSystemVersion())) {
			SystemVersion sys = mGson.fromJson(
					MySharePreferenceHelper.getSystemVersion(),
					SystemVersion.class);
			if (sys != null) {
				PackageManager manager = getPackageManager();

				PackageInfo info;
				try {
					info = manager.getPackageInfo(getPackageName(), 0);
					String infoName = info.versionName;
					// Any difference from the stored version shows the marker, not only a higher
					// one, and a null stored value also counts as different; if the package lookup
					// throws, the marker keeps its layout state.
					if (!infoName.equals(sys.getAndroid())) {
						mImageNew.setVisibility(View.VISIBLE);
					}else{
						mImageNew.setVisibility(View.GONE);
					}
				} catch (NameNotFoundException e) {
					e.printStackTrace();
				}
			}

		} else {
			mImageNew.setVisibility(View.GONE);
		}

		// If getCacheSize throws, cacheSizeDouble stays 0 and the labels keep their layout text,
		// so a tap on the clear label does nothing.
		try {
			// 获取当前缓存，若缓存为空则清除按钮不显示文字
			cacheSizeDouble = ClearCache.getCacheSize(this);
			// For example, a size of 0 leaves the clear label blank, while any positive size shows
			// the clear text.
			if (cacheSizeDouble > 0) {
				mTextClear.setText("立即清除");
			} else {
				mTextClear.setText("");
			}
			cacheSize = ClearCache.getTotalCacheSize(this);
			mTextCache.setText("缓存大小：" + cacheSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	void registerUIAction() {
		mImageBack.setOnClickListener(this);
		mLogOutLayout.setOnClickListener(this);
		mHelpLayout.setOnClickListener(this);
		mYiJIanFanKuiLayout.setOnClickListener(this);
		mClearLayout.setOnClickListener(this);
		mUpdateLayout.setOnClickListener(this);
		mAboutLayout.setOnClickListener(this);
		mTextClear.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.system_set_back:
			finish();
			break;
		case R.id.system_help:
			WebViewActivity.invokeActivity(this,"http://www.baidu.com", "使用帮助");
			break;
		case R.id.system_yijian_back:
			startActivity(new Intent(this, FeedBackActivity.class));
			break;
		case R.id.cache_text_button:
			// 点击清除
			if (cacheSizeDouble > 0) {
				mTextClear.setText("正在清除缓存...");
				ClearCache.clearAllCache(this);
				new android.os.Handler(getMainLooper()).postDelayed(
						new Runnable() {
							@Override
							public void run() {
								mTextCache.setText("缓存大小：0KB");
								mTextClear.setText("清除完成");
							}
						}, 1500);
			}
			break;

		case R.id.system_udapter:
			// 检查版本，并提示更新
			checkNewVersion();
			break;
		case R.id.system_about:
			startActivity(new Intent(this, About19ClubActivity.class));
			break;
		case R.id.system_set_logout:
			// 退出当前登录
			exitLog();
			break;
		}
	}

	private void exitLog() {
		// The push agent is fetched only when logout is requested, and the dialog's submit handler
		// uses it.
		mPushAgent = PushAgent.getInstance(this);

		final CustomDialog cus = new CustomDialog(this);
		cus.setTitle("退出提示");
		cus.setMessage("确定退出登录?");
		cus.setSubmitButtonText("确定");
		cus.setCancelButtonText("取消");

		cus.setSubmitButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cus.dismiss();
				// The callback body is empty, so the result is ignored and logout goes on without
				// waiting for it.
				mPushAgent.removeAlias(MainApplication.mAlisStr, MainApplication.mAlisType,
                        new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean isSuccess, String message) {
                            }
                        });
				// 获取homeActivity的栈,并销毁名字不是"HomeActivity"的Activity
				MainApplication app = (MainApplication) MainApplication.getInstance()
						.getApplicationContext();
				app.getActivityManager().popAllActivityExceptOne(HomeActivity.class);

				startActivity(new Intent(User_SetActivity.this,HomeActivity.class));

				// Stored login data is cleared after HomeActivity has been started, and finish
				// removes this screen from the stack.
				MySharePreferenceHelper.exit();
				finish();
			}
		});

		cus.show();
	}

	private void checkNewVersion() {

		// With no stored version the app is reported as up to date without any comparison.
		if (!TextUtils.isEmpty(MySharePreferenceHelper.getSystemVersion())) {
			SystemVersion sys = mGson.fromJson(
					MySharePreferenceHelper.getSystemVersion(),
					SystemVersion.class);
			isUpdateVersion(sys);
		} else {
			StringUtils.showToast("当前版本已是最新版本!", this);
		}

	}

	private void isUpdateVersion(SystemVersion systemVersion) {
		PackageManager manager = getPackageManager();

		try {
			PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
			String infoName = info.versionName;
			// Same rule as in bindUIViews: an equal versionName gives the up-to-date toast and any
			// other value opens the update dialog.
			if (!infoName.equals(systemVersion.getAndroid())) {
				showUpdateVersion(systemVersion);
			} else {
				StringUtils.showToast("当前版本已是最新版本!", this);
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

	}

	private void showUpdateVersion(SystemVersion systemVersion) {
		// The dialog is built in a runnable posted to the main looper, so it appears after the
		// current click handling returns.
		new android.os.Handler(getMainLooper()).post(new Runnable() {
          @Override
            public void run() {
				final CustomDialog dialog = new CustomDialog(
						User_SetActivity.this);
				dialog.hideTile();
				dialog.setTitle("提示");
				dialog.setMessage("当前有新版本,是否需要更新!");
				dialog.setSubmitButtonText("更新");
				dialog.setSubmitButtonClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						Uri uri = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.soltario.club_19");
						// ACTION_VIEW hands the store page address to whatever app handles it.
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(intent);
					}
				});

				dialog.setCancelButtonText("取消");
				dialog.setCancelButtonClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});
	}
}
