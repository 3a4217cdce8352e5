/*
 * Opens the ShareSDK one-key share sheet for club content. Each public entry point chooses a title
 * and text, getUrl turns a content type and id into a page link, and share attaches a logo that
 * writeShareImage copies from the app assets into external storage. Type codes 1 to 5 pick the
 * event, news, merchant, garage and sell pages, and any other code falls back to the site root.
 */
package com.soltario.club_19.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.io.File;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import java.io.FileOutputStream;
import java.io.InputStream;

public class ShareSDKmodel {
	
	public static String SHARESTR = "http://www.club.example/";
	public static String SHAR_EVENT="http://203.0.113.10/h5/event/view?id=";
	public static String SHAR_NEWS="http://203.0.113.10/h5/news/view?id=";
	public static String SHAR_MERCHANT="http://203.0.113.10/h5/merchant/view?id=";
	public static String SHAR_GARAGE="http://203.0.113.10/h5/garage/view?id=";
	public static String SHAR_CARS_NO="http://203.0.113.10/h5/sell/view?id=";
	// 精彩活动
	public static int EVENT_TYPE=1;
	// 热点资讯
	public static int NEWS_TYPE=2;
	// 商家
	public static int MERCHANT_TYPE=3;
	// 车库
	public static int GARAGE_TYPE=4;
	// 二手车
	public static int CARS_NO_TYPE=5;

	private static String getUrl(int type,String id){
		String reStr = "";
		// The cases use literal numbers that match EVENT_TYPE through CARS_NO_TYPE, so changing
		// those non-final fields does not change the mapping; type 3 with id 42 gives
		// SHAR_MERCHANT followed by 42.
		switch(type){
			case 1:
				reStr += SHAR_EVENT+id;
				break;
			case 2:
				reStr +=SHAR_NEWS+id;
				break;
			case 3:
				reStr +=SHAR_MERCHANT+id;
				break;
			case 4:
				reStr +=SHAR_GARAGE+id;
				break;
			case 5:
				reStr +=SHAR_CARS_NO+id;
				break;
			default:
				reStr +=SHARESTR;
		}
		return reStr;
	}

	public static void showVedioShares(Activity a, String url,
			String content) {
		share(a, "热门视频", content, url);
	}

	public static void showShares(Activity a) {
		// Type 0 reaches the default branch, so the link is SHARESTR and the empty id is not used.
		share(a, "19俱乐部", "19俱乐部", getUrl(0, ""));
	}

	public static void showShare(String title,Activity a,int type,String id) {
		share(a, title, title, getUrl(type, id));
	}

	public static void showShareAddFriends(Activity a) {
		share(a, "邀请好友", "邀请好友加入19俱乐部", getUrl(0, ""));
	}

	/**
	 * Opens the one-key share sheet with the page link as url and titleUrl and the bundled logo
	 * as the image, as ShareUtils does.
	 */
	private static void share(Activity a, String title, String text, String url) {
		ShareSDK.initSDK(a);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setTitle(title);
		oks.setText(text);
		oks.setUrl(url);
		oks.setTitleUrl(url);
		// The logo is written again on every share, and an empty path is passed along when no file
		// exists.
		oks.setImagePath(writeShareImage(a));
		oks.show(a);
	}

	public static String writeShareImage(Context context) {
		String dir = "/sdcard/Image/";
		String filename = "about_19_logo.png";
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			is = context.getResources().getAssets().open(filename);
			int size;
			byte[] buffer = new byte[1024];
			creatSDDir2(dir);
			fos = new FileOutputStream(dir + "/" + filename);
			// Copies 1 KB at a time and stops when read returns 0 or -1.
			while ((size = is.read(buffer)) > 0) {
				fos.write(buffer, 0, size);
			}
			fos.flush();
			System.out.println("success");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (fos != null) fos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (is != null) is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// A path is returned whenever the file exists, so a file left by an earlier run is still
		// returned even if this copy failed partway.
		File file = new File(dir + "/" + filename);
		String path = "";
		if (file != null && file.exists()) {
			path = file.getAbsolutePath();
		} else {
			Log.e("XYZ--------FileUtils",
					"path===" + (file == null ? "" : file.getAbsolutePath()));
		}
		return path;
	}

	/** 在SD卡上创建文件夹 */

	public static File creatSDDir2(String dir) {
		File dirFile = new File(dir);
		if (!dirFile.exists()) {
			// mkdir creates only the last directory level and its result is ignored, so a failure
			// shows up later when the output stream cannot be opened.
			dirFile.mkdir();
		}
		return dirFile;
	}
}
