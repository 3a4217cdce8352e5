/*
 * Runs process-wide setup when the app starts and keeps shared state other code reads through
 * getInstance and public static fields. onCreate first records the static context and instance,
 * then starts the map SDK, Fresco and push registration, and marks the current thread as the main
 * thread. It then configures logging, builds the image loader with a disk cache in a fixed
 * directory, starts several startup data loads and creates the video player configuration. Clicks
 * on notifications that carry custom JSON open an event detail screen when their type names a
 * preview or a review.
 */
package com.soltario.club_19;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mapapi.SDKInitializer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.youku.player.YoukuPlayerBaseConfiguration;
import com.soltario.club_19.activity.JingCaiDetailsActivity;
import com.soltario.club_19.helper.MyActivityManager;
import com.soltario.club_19.jurisdiction.Jurisdiction;
import com.soltario.club_19.model.PushAll;
import com.soltario.club_19.utils.LogFactory;
import com.soltario.club_19.utils.StringUtils;
import com.soltario.club_19.utils.ThreadUtils;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

public class MainApplication extends Application {
	private static Handler mainHandler;
	public static Context applicationContext;

	private ImageLoader mImageLoader;
	/**
	 * Absolute directory that creatSDDir makes and the image disk cache writes into.
	 */
	public static final String SDPATH = "/sdcard/19club";
	private static MainApplication sInstance;
	private Handler mHandler = new Handler();
	private MyActivityManager activityManager = null;

	public static YoukuPlayerBaseConfiguration configuration;

	public final String PREF_USERNAME = "username";

	private PushAgent mPushAgent;

	public static int mCurrentVideoStats = 0;

	public static int UP_IMG_SIZE = 0;
	public static int Current_img_position = 0;

	public static float touTotal = 0;

	public static String isBus = "0";

	public static boolean isHome = false;

	public static String userId = "";
	public static String mAlisStr = "";
	public static String mAlisType = "";
	public static boolean isReHome = false;
	@Override
	public void onCreate() {
		super.onCreate();

		// Set before any other initialisation so anything started below that reads
		// applicationContext or getInstance already sees a value.
		applicationContext = this;

		sInstance = this;

		SDKInitializer.initialize(getApplicationContext());

		Fresco.initialize(this);
		initYouMengPush();
		// in ui thread!
		ThreadUtils.setMainThread(Thread.currentThread());
		LogFactory.configureLogbackDirectly();
		activityManager = MyActivityManager.getScreenManager();

		// 初始化imageloader
		mImageLoader = initImageLoader(this, mImageLoader);

		StringUtils.getHomeInfo();

		StringUtils.getSystemSellFilter();

		Jurisdiction.getUserInfo();

		configuration = new YoukuPlayerBaseConfiguration(this) {
			@Override
			public Class<? extends Activity> getCachingActivityClass() {
				return null;
			}

			@Override
			public Class<? extends Activity> getCachedActivityClass() {
				return null;
			}

			@Override
			public String configDownloadPath() {
				return null;
			}
		};
	}

	public ImageLoader initImageLoader(Context context, ImageLoader imageLoader) {
		imageLoader = ImageLoader.getInstance();
		if (imageLoader.isInited()) { // 初始化之前先检查一下是否已经初始化过
			imageLoader.destroy();// 如果已经初始化过，先销毁再重新初始化
		}
		// The library loader is a process-wide singleton, so any earlier configuration was
		// destroyed just above before this init.
		imageLoader.init(initImageLoaderConfig(context)); // ImageLoader的初始化

		return imageLoader;
	}

	private ImageLoaderConfiguration initImageLoaderConfig(Context context) {
		DiskCache discCache = null;
		try {
			// LRU disk cache in the fixed directory with MD5 file names, no reserve directory,
			// maximum size 0 and at most 100 files; if it throws, discCache stays null and is
			// passed to the builder unchanged.
			discCache = new LruDiscCache(creatSDDir(), null, new Md5FileNameGenerator(), 0, 100);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Loader threads run at priority 3, only one cached size per image is kept in memory, and
		// the newest queued request is served first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.threadPriority(3)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				//缓存100个图片
				.discCacheFileCount(100)
				//队列模式 先进后出
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.discCache(discCache).build(); // Own cache
						// directory
		return config;
	}

	public MyActivityManager getActivityManager() {
		return activityManager;
	}

	public static MainApplication getInstance() {
		return sInstance;
	}

	public Handler getHandler() {
		return mHandler;
	}

	/**
	 * 获取单例的ImageLoader
	 *
	 */
	public ImageLoader getmImageLoader() {
		return mImageLoader;
	}

	/**
	 * @param mImageLoader
	 */
	public void setmImageLoader(ImageLoader mImageLoader) {
		this.mImageLoader = mImageLoader;
	}

	// 如果目录已存在 直接返回，否则创建目录
	public File creatSDDir() {
		// mkdir creates only the last path element, and the directory object is returned whether
		// or not it now exists.
		File dir = new File(SDPATH);
		if (!dir.exists()) {
			dir.mkdir();
		}
		return dir;
	}

	public static void setMainhandler(Handler handler) {
		mainHandler = handler;
	}

	private void initYouMengPush() {
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.register(new IUmengRegisterCallback() {

			@Override
			public void onSuccess(String deviceToken) {
				// 注册成功会返回device token
				System.out.println("---------application start：" + deviceToken);
			}

			@Override
			public void onFailure(String s, String s1) {
				System.out.println("---------application start：" + s + "," + s1);
			}
		});
		UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
			@Override
			public void dealWithCustomAction(Context context, UMessage msg) {
				try {
					JSONObject mJs = new JSONObject(msg.custom);
					// getString and getInt throw when "type" or "object_id" is missing or not
					// convertible, so such messages end in the catch block and are only logged.
					if (!TextUtils.isEmpty(mJs.getString("type"))) {
						String mStr = mJs.getString("type");
						int object_id = mJs.getInt("object_id");
						// The preview and review types both open JingCaiDetailsActivity with
						// object_id as a string; they differ only in info_type, "yugao" or
						// "huigu".
						if (mStr.equals("normal")) {
						} else if (mStr.equals("event_preview")) {
							// 跳转到预告
							Intent it = new Intent(getInstance(),
									JingCaiDetailsActivity.class);
							it.putExtra("info_id", object_id + "");
							it.putExtra("info_type", "yugao");
							// NEW_TASK is required because the start comes from the application
							// context rather than from an activity.
							it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(it);
						} else if (mStr.equals("event_review")) {
							// 跳转到回顾
							Intent it = new Intent(getInstance(),
									JingCaiDetailsActivity.class);
							it.putExtra("info_id", object_id + "");
							it.putExtra("info_type", "huigu");
							it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(it);
						} else if (mStr.equals("merchant")) {
						}
					}
				} catch (Exception e) {
					String error = e.toString();
					Log.d("error", error);
				}

			}
		};
		mPushAgent.setNotificationClickHandler(notificationClickHandler);
	}

	private void startIntent(PushAll mPushHome) {
	}
}
