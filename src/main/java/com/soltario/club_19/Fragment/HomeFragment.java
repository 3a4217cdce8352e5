/*
 * Home screen fragment that shows a banner carousel and a recommendation list built from home
 * data, which comes first from a local preference cache and then from a network fetch whose reply
 * is written back into that cache. onCreateView runs findview, which loads the cached data, sizes
 * the banner area, wires the side drawer menu and pull-to-refresh, and calls lazyload to render.
 * Only then does getThisHomeInfo start the fetch, whose callback renders again. After that
 * callback's first run with no stored access token, a login popup is shown. Some menu entries
 * check login or VIP state before opening a page, and the first resume compares a cached version
 * record with the installed version name to offer an update dialog.
 */
package com.soltario.club_19.Fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.soltario.club_19.R;
import com.soltario.club_19.activity.ForgetActivity_1;
import com.soltario.club_19.activity.HomeDetailWebActivity;
import com.soltario.club_19.activity.Home_HaoCheZhenYingActivity;
import com.soltario.club_19.activity.Home_JingCaiHuoDongActivity;
import com.soltario.club_19.activity.JingCaiDetailsActivity;
import com.soltario.club_19.activity.LoginPopupWindow;
import com.soltario.club_19.activity.NewCarDetailsActivity;
import com.soltario.club_19.activity.OldCarDetailsActivity;
import com.soltario.club_19.activity.QuanNeiActivity;
import com.soltario.club_19.activity.RegisterActivity_1;
import com.soltario.club_19.activity.ShangJiHeZuoActivity;
import com.soltario.club_19.activity.WebViewActivity;
import com.soltario.club_19.activity.ZhuanXiangActivity;
import com.soltario.club_19.adapter.HomeListAdapter;
import com.soltario.club_19.adapter.HomeRecyclerAdapter;
import com.soltario.club_19.custom.view.RecyclerScrollView;
import com.soltario.club_19.customview.FullyLinearManager;
import com.soltario.club_19.dialog.CustomDialog;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.jurisdiction.Jurisdiction;
import com.soltario.club_19.model.HomeInfo;
import com.soltario.club_19.model.SystemVersion;
import com.soltario.club_19.model.UserInfo;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpService;
import com.soltario.club_19.task.GetHomeInfoTask;
import com.soltario.club_19.task.LoginTask;
import com.soltario.club_19.utils.ImageCycleView;
import com.soltario.club_19.utils.StringUtils;
import com.soltario.club_19.utils.VipPopupWindow;
import com.yuyh.library.imgsel.utils.StatusBarCompat;

import cz.msebera.android.httpclient.util.TextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseLazyFragment implements OnClickListener, HomeRecyclerAdapter.CallBack {

	private View layout;
	/**
	 * Holds the instance handed out by getInstance; being static, it outlives each view the
	 * fragment creates.
	 */
	public static HomeFragment hallInfoFragment;
	/**
	 * Set true in findview just before lazyload runs, and reset to false inside lazyload.
	 */
	private boolean isPrepared;
	private LocationClient mLocClient;
	RecyclerView mRecyclerView;
	RecyclerScrollView homeScroll;
	HomeRecyclerAdapter mAdapter;
	RelativeLayout home_imagecycle;
	ImageCycleView mAdView;
	/**
	 * One Gson instance parses the home data, the login reply and the cached version record.
	 */
	Gson mGson = new Gson();
	/**
	 * 主页面的实体集合
	 */
	HomeInfo mHomeInfo = null;
	/**
	 * 首页轮播图集合
	 */
	List<ImageCycleView.ImageInfo> listImageCycle = new ArrayList<>();
	/**
	 * Cleared and refilled by myPagerView each time the carousel is rebuilt.
	 */
	HomeListAdapter mHomeListAdapter = null;

	/**
	 * Creates the fragment on the first call and returns that same object afterward; the null
	 * check has no locking, so it relies on calls from a single thread.
	 */
	public static HomeFragment getInstance() {
		if (hallInfoFragment == null) {
			hallInfoFragment = new HomeFragment();
		}
		return hallInfoFragment;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mLocClient = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		layout = inflater.inflate(R.layout.fragment_home, null);
		StatusBarCompat.compat(getActivity(), getResources().getColor(R.color.button_haoche));
		// findview renders cached data before getThisHomeInfo starts the fetch, so stored content
		// appears while the network reply is pending.
		findview();
		getThisHomeInfo();
		return layout;
	}
	PopupWindow popupWindow;
	TextView menu_1, menu_2, menu_3, menu_4, menu_5;
	ImageView changeIv;
	TextView registerTv, forgetTv;
	Button loginBtn;
	EditText phoneEt, psEt;

	/**
	 * Builds a new popup from zb_home_login on each call and assigns phoneEt, psEt and changeIv,
	 * which checkInput, login and changePwdEditInputType read; those methods therefore depend on
	 * this having run first.
	 */
	public void showLoginPopupWindow() {
		View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.zb_home_login, null);
		// The final true makes the popup focusable, so its text fields can take keyboard input.
		popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);

		ImageView deleteImg = (ImageView) contentView.findViewById(R.id.login_pw_delete);
		deleteImg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		changeIv = (ImageView) contentView.findViewById(R.id.login_password_right);
		changeIv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				changePwdEditInputType();
			}
		});

		phoneEt = (EditText) contentView.findViewById(R.id.login_phone_number);
		psEt = (EditText) contentView.findViewById(R.id.login_password);

		registerTv = (TextView) contentView.findViewById(R.id.login_btn_register);
		registerTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), RegisterActivity_1.class));
			}
		});

		forgetTv = (TextView) contentView.findViewById(R.id.login_btn_forgot_pwd);
		forgetTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), ForgetActivity_1.class));
			}
		});

		loginBtn = (Button) contentView.findViewById(R.id.login_btn_login);
		loginBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkInput()) {
					login();
				}
			}
		});
		popupWindow.setTouchable(true);
		// A non-null background lets an outside touch or the back key dismiss the popup on older
		// Android releases; color 0 keeps it transparent.
		ColorDrawable cd = new ColorDrawable(0);
		popupWindow.setBackgroundDrawable(cd);

		WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
		// Dims the whole activity window to 40% alpha while the popup is open; the dismiss
		// listener below restores it.
		lp.alpha = 0.4f;
		getActivity().getWindow().setAttributes(lp);

		popupWindow.showAtLocation(homeScroll, Gravity.CENTER, 0,
				0);
		// Runs on every kind of dismissal (close icon, successful login, outside touch), so the
		// alpha always returns to 1.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				darkenBackground(1f);
			}
		});
	}

	/**
	 * Sets the activity window's alpha to the given value and adds FLAG_DIM_BEHIND; the only
	 * caller passes 1f to undo the dimming.
	 */
	private void darkenBackground(Float bgcolor) {
		WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
		lp.alpha = bgcolor;
		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		getActivity().getWindow().setAttributes(lp);
	}

	/**
	 * Tracks whether the password field currently shows plain text; false at start.
	 */
	boolean flagShowPwd = false;

	/**
	 * Alternates the password field between plain and masked text and swaps the eye icon to match,
	 * flipping flagShowPwd each time.
	 */
	private void changePwdEditInputType() {
		if (flagShowPwd == false) {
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
	 * Does nothing when StringUtils reports no network. Otherwise it sends phone and password, in
	 * that order, to LoginTask behind a progress dialog. A failed result leaves the popup open for
	 * another try.
	 */
	private void login() {
		if (StringUtils.checkNetWorkIsConnect()) {
			String[] params = new String[]{
					phoneEt.getText().toString(),
					psEt.getText().toString()
			};
			LoginTask lt = new LoginTask(getActivity());
			lt.setDialogMessage("正在登陆...");
			lt.setShowProgressDialog(true);
			lt.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
				@Override
				public void onResult(boolean isSuccess, String data) {
					if (isSuccess) {
						// Stores the raw reply and then parses it, so the cached user JSON and the
						// token and VIP values taken from it stay consistent.
						MySharePreferenceHelper.setUserInfo(data);
						UserInfo _userInfo = mGson.fromJson(data, UserInfo.class);
						MySharePreferenceHelper.setAccessToken(_userInfo.getAccess_token());
						MySharePreferenceHelper.setVipInfo(_userInfo.getVip());
						popupWindow.dismiss();

						// Rebuilds the shared upload URL so that later uploads carry the newly
						// issued token.
						HttpService.URL_SESSION_UPLOAD_IMG = HttpService.ROOT_API + "upload?access_token=" + MySharePreferenceHelper.getAccessToken();

					}
				}
			});
			lt.execute(params);
		}
	}

	/**
	 * Checks in order: phone not empty, phone passing StringUtils.isMobileNO, password not empty.
	 * The first failure shows a toast and returns false; for example an empty phone field yields
	 * phone_cannot_null and false.
	 */
	private boolean checkInput() {
		boolean flag = false;
		if (!(phoneEt.length() > 0)) {
			StringUtils.showToast(getString(R.string.phone_cannot_null), getActivity());
		} else if (!StringUtils.isMobileNO(phoneEt.getText().toString())) {
			StringUtils.showToast(getString(R.string.phone_cannot_null), getActivity());
		} else if (!(psEt.length() > 0)) {
			StringUtils.showToast(getString(R.string.check_password), getActivity());
		} else {
			flag = true;
		}
		return flag;
	}

	TextView home_menu;

	/**
	 * Order matters: the adapter, cached data and banner container must all be set before lazyload
	 * renders them at the end.
	 */
	private void findview() {
		home_menu = (TextView) layout.findViewById(R.id.home_menu_tv);
		homeScroll = (RecyclerScrollView) layout.findViewById(R.id.home_scroll);
		homeScroll.smoothScrollTo(0, 20);
		mRecyclerView = (RecyclerView) layout.findViewById(R.id.home_recycler);
		mRecyclerView.setLayoutManager(new FullyLinearManager(getActivity()));
		mAdapter = new HomeRecyclerAdapter();
		// This fragment receives row clicks through onHomeItemClick.
		mAdapter.setCallBack(this);
		mRecyclerView.setAdapter(mAdapter);
		getHomeInfo();
		initImagecycleView();
		intitView();

		isPrepared = true;
		lazyload();
	}

	/**
	 * 按屏幕宽度设置轮播图区域尺寸
	 */
	private void initImagecycleView() {
		home_imagecycle = (RelativeLayout) layout.findViewById(R.id.home_imagecycle);
		WindowManager wm = getActivity().getWindowManager();
		Display display = wm.getDefaultDisplay();
		ViewGroup.LayoutParams lp = home_imagecycle.getLayoutParams();
		//获取屏幕分辨率
		Point size = new Point();
		display.getSize(size);
		float width = 750.0f / (size.x * 1.0f);
		if (750 <= size.x) {
			lp.width = size.x * 1;
			lp.height = (int) ((500.0f) / width);
		} else {
			lp.width = size.x * 1;
			lp.height = (int) ((500.0f) / width);
		}
		home_imagecycle.setLayoutParams(lp);
	}

	DrawerLayout mDrawerLayout;
	/**
	 * Mirrors the drawer's open state through the listener callbacks, so the menu button knows
	 * whether to close or open it.
	 */
	private boolean isOpen = false;

	private void intitView() {
		//抽屉布局 侧边
		mDrawerLayout = (DrawerLayout) layout.findViewById(R.id.drawer_layout);
		mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {

			}

			@Override
			public void onDrawerOpened(View drawerView) {
				isOpen = true;
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				isOpen = false;
			}

			@Override
			public void onDrawerStateChanged(int newState) {

			}
		});
		home_menu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isOpen) {
					mDrawerLayout.closeDrawers();
				} else {
					mDrawerLayout.openDrawer(Gravity.START);
				}
			}
		});

		menu_1 = (TextView) layout.findViewById(R.id.menu_1);
		menu_1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().startActivity(new Intent(getActivity(), Home_JingCaiHuoDongActivity.class));

			}
		});

		menu_2 = (TextView) layout.findViewById(R.id.menu_2);
		menu_2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().startActivity(new Intent(getActivity(), ShangJiHeZuoActivity.class));

			}
		});

		menu_3 = (TextView) layout.findViewById(R.id.menu_3);
		menu_3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Needs a stored access token; without one it shows this fragment's own login
				// popup instead of opening the page.
				if (TextUtils.isEmpty(MySharePreferenceHelper.getAccessToken())) {
					showLoginPopupWindow();
				} else {
					startActivity(new Intent(getActivity(), QuanNeiActivity.class));
				}
			}
		});

		menu_4 = (TextView) layout.findViewById(R.id.menu_4);
		menu_4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses Jurisdiction's login and VIP checks: a logged-in non-VIP user gets
				// VipPopupWindow, and a logged-out user gets the separate LoginPopupWindow class,
				// both anchored on homeScroll.
				if (Jurisdiction.getIsLogin()) {
					if (Jurisdiction.getIsVip()) {
						getActivity().startActivity(new Intent(getActivity(), ZhuanXiangActivity.class));
					} else {
						new VipPopupWindow(getActivity(), homeScroll);
					}
				} else {
					//没登陆 显示登录窗口
					new LoginPopupWindow(getActivity(), homeScroll);
				}

			}
		});

		menu_5 = (TextView) layout.findViewById(R.id.menu_5);
		menu_5.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().startActivity(new Intent(getActivity(), Home_HaoCheZhenYingActivity.class));
			}
		});
		// Assigned here because the getThisHomeInfo callback calls setRefreshing on it; findview
		// runs before that fetch starts.
		mMainLl = (SwipeRefreshLayout) layout.findViewById(R.id.home_main_content);
		mMainLl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A pull triggers a full refetch; the spinner is stopped in the fetch callback
				// whether or not the fetch succeeded.
				getThisHomeInfo();
			}
		});
		initClickListener();
	}

	private void initClickListener() {
		initClicklinster();
	}

	@Override
	protected void lazyload() {
		myPagerView();
		initListViewInfo();
		System.out.println("HallInfo  添加数据");
		isPrepared = false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

	/**
	 * 读取本地缓存的首页数据
	 */
	private void getHomeInfo() {
		// Leaves mHomeInfo null when no home JSON has been cached yet, as on a first launch.
		String homeStr = MySharePreferenceHelper.getHomeInfo();
		if (!android.text.TextUtils.isEmpty(homeStr)) {
			mHomeInfo = mGson.fromJson(homeStr, HomeInfo.class);
		}
	}

	/**
	 * pagerView滚动
	 */
	private void myPagerView() {
		// Acts only when the slider list is non-empty. It builds a fresh carousel view each time,
		// removing the previous one so repeated refreshes do not stack views in home_imagecycle.
		if (mHomeInfo != null) {
			if (mHomeInfo.getSlider() != null) {
				if (mHomeInfo.getSlider().size() > 0) {
					listImageCycle.clear();
					if (mAdView != null) {
						home_imagecycle.removeView(mAdView);
					}
					mAdView = new ImageCycleView(getActivity());//imagecycle对象
					home_imagecycle.addView(mAdView);
					//设置图片自动轮换的间隔时间
					mAdView.setCycleDelayed(2000);
					//设置底部指示器指示点的样式以及选中与未选中的颜色
					mAdView.setIndicationStyle(ImageCycleView.IndicationStyle.COLOR, Color.BLUE, Color.RED, 1.0F);
					// Copies each slider entry's image, type, object id and url into the
					// carousel's item list.
					for (int i = 0; i < mHomeInfo.getSlider().size(); i++) {
						ImageCycleView.ImageInfo imageInfo = new ImageCycleView.ImageInfo(
								mHomeInfo.getSlider().get(i).getImg(),
								mHomeInfo.getSlider().get(i).getType(),
								mHomeInfo.getSlider().get(i).getObject_id(),
								mHomeInfo.getSlider().get(i).getUrl()
						);
						listImageCycle.add(imageInfo);
					}
					//显示（设置）一组图片数据imageInfos
					mAdView.loadData(listImageCycle, new ImageCycleView.LoadImageCallBack() {
						//加载并显示
						@Override
						public ImageView loadAndDisplay(ImageCycleView.ImageInfo imageInfo) {
							// Builds a new ImageView for each item. It loads the image only when
							// the value is non-null and its text is neither empty nor "null";
							// otherwise it only configures a default failure image and returns the
							// view with no bitmap loaded.
							BitmapUtils bitmapUtils = new BitmapUtils(getActivity());
							ImageView imageView = new ImageView(getActivity());
							if (imageInfo.image != null && !imageInfo.image.toString().equals("") && !imageInfo.image.toString().equals("null")) {
								bitmapUtils.display(imageView, imageInfo.image.toString());
							} else {
								bitmapUtils.configDefaultLoadFailedImage(R.drawable.huadong_bg);
							}
							return imageView;
						}
					});
					//设置轮播图点击事件（按类型打开对应页面）
					mAdView.setOnPageClickListener(new ImageCycleView.OnPageClickListener() {
						@Override
						public void onClick(View imageView, ImageCycleView.ImageInfo imageInfo) {
							// Dispatches on the item type: link opens the web page at url.
							// event_review and event_preview open the event details page with
							// info_type huigu or yugao. sell_new and sell_old open the new-car or
							// used-car details page. Each passes object_id as info_id, and any
							// other type is ignored.
							if (imageInfo != null) {
								if ("link".equals(imageInfo.type)) {
									WebViewActivity.invokeActivity(getActivity(), imageInfo.url.toString(), "豪车圈推荐");
								} else if ("event_review".equals(imageInfo.type)) {
									Intent it = new Intent(getActivity(), JingCaiDetailsActivity.class);
									it.putExtra("info_id", imageInfo.object_id.toString());
									it.putExtra("info_type", "huigu");
									getActivity().startActivity(it);
								} else if ("event_preview".equals(imageInfo.type)) {
									Intent it = new Intent(getActivity(), JingCaiDetailsActivity.class);
									it.putExtra("info_id", imageInfo.object_id.toString());
									it.putExtra("info_type", "yugao");
									getActivity().startActivity(it);
								} else if ("sell_new".equals(imageInfo.type)) {
									Intent it = new Intent(getActivity(), NewCarDetailsActivity.class);
									it.putExtra("info_id", imageInfo.object_id.toString());
									getActivity().startActivity(it);
								} else if ("sell_old".equals(imageInfo.type)) {
									Intent it = new Intent(getActivity(), OldCarDetailsActivity.class);
									it.putExtra("info_id", imageInfo.object_id.toString());
									getActivity().startActivity(it);
								}
							}
						}
					});
				}
			}
		}
	}

	private void initListViewInfo() {
		if (mHomeInfo != null) {
			if (mHomeInfo.getRecommends() != null) {
				if (mHomeInfo.getRecommends().size() > 0) {
					// Only a non-empty list reaches the adapter, so an empty list from a refresh
					// leaves the previous rows on screen.
					mAdapter.setDataList(mHomeInfo.getRecommends());
					mAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	private void initClicklinster() {

	}

	/**
	 * Limits the automatic login popup to the first fetch result of this fragment instance.
	 */
	private boolean isShowWindow = true;

	/**
	 * 实时调取网络
	 */
	public void getThisHomeInfo() {
		// On success the callback caches the raw reply, parses it and re-renders the list, then
		// the carousel. It always stops the refresh spinner, then shows the login popup once if no
		// token is stored. The task gets a single empty-string parameter.
		GetHomeInfoTask _infoTask = new GetHomeInfoTask(getActivity());
		_infoTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
			@Override
			public void onResult(boolean isSuccess, String data) {
				if (isSuccess) {
					MySharePreferenceHelper.setHomeInfo(data);
					mHomeInfo = mGson.fromJson(data, HomeInfo.class);
					initListViewInfo();
					myPagerView();
				}
				mMainLl.setRefreshing(false);
				if (TextUtils.isEmpty(MySharePreferenceHelper.getAccessToken()) && isShowWindow) {
					isShowWindow = false;
					showLoginPopupWindow();
				}
			}
		});
		_infoTask.execute(new String[]{""});
	}

	/**
	 * 传递Id 启动活动
	 */
	private void startIntent(int position) {
		// The position indexes getRecommends directly, so it must lie within that list; the object
		// id is sent as a string in info_id.
		Intent it = new Intent(getActivity(), HomeDetailWebActivity.class);
		if (it != null) {
			it.putExtra("info_id", "" + mHomeInfo.getRecommends().get(position).getObject_id());
			getActivity().startActivity(it);
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		try {
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Makes the version check run only on the first onResume of this instance.
	 */
	boolean flagUpdate = false;

	@Override
	public void onResume() {
		super.onResume();
		if (!flagUpdate) {
			flagUpdate = true;
			checkNewVersion();
		}
	}

	private void checkNewVersion() {
		// Uses the version record cached in preferences; with nothing cached, no check happens.
		if (!android.text.TextUtils.isEmpty(MySharePreferenceHelper.getSystemVersion())) {
			SystemVersion sys = mGson.fromJson(MySharePreferenceHelper.getSystemVersion(), SystemVersion.class);
			isUpdateVersion(sys);
		}
	}

	/**
	 * Any mismatch between the installed versionName and version.getAndroid() opens the dialog,
	 * whichever is higher. For example, installed "1.2" against "1.3" prompts, and so does "1.3"
	 * against "1.2". A lookup failure is only logged.
	 */
	private void isUpdateVersion(SystemVersion version) {
		PackageManager manager = getActivity().getPackageManager();
		try {
			PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
			String infoName = info.versionName;
			if (!infoName.equals(version.getAndroid())) {
				showUpdateVersion(version);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	private void showUpdateVersion(final SystemVersion version) {
		// Posts the dialog to the main looper, so building and showing it happens on the UI
		// thread.
		new Handler(getActivity().getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				final CustomDialog dialog = new CustomDialog(getActivity());
				dialog.hideTile();
				dialog.setTitle("提示");
				dialog.setMessage("当前有新版本,是否需要更新!");
				dialog.setSubmitButtonText("更新");
				dialog.setSubmitButtonClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The update button opens this fixed download page through ACTION_VIEW and
						// closes the dialog; cancel only closes it.
						Uri uri = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.soltario.club_19");
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(intent);
						dialog.dismiss();
					}
				});
				dialog.setCancelButtonText("取消");
				dialog.setCancelButtonClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});
	}

	@Override
	public void onHomeItemClick(int position) {
		if (mHomeInfo != null) {
			if (mHomeInfo.getRecommends() != null) {
				if (mHomeInfo.getRecommends().size() > 0) {
					startIntent(position);
				}
			}
		}
	}

	private PoiInfo lastInfo = null;

	/**
	 * Stores each non-null fix's latitude and longitude as strings in preferences; the hotspot
	 * callback is left empty.
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null) {
				MySharePreferenceHelper.setLat(String.valueOf(location.getLatitude()));
				MySharePreferenceHelper.setLng(String.valueOf(location.getLongitude()));
			}
		}

		@Override
		public void onConnectHotSpotMessage(String s, int i) {

		}
	}

	public MyLocationListenner myListener = new MyLocationListenner();
	/**
	 * Pull-to-refresh container, assigned in intitView and stopped by the home fetch callback.
	 */
	private SwipeRefreshLayout mMainLl;

}
