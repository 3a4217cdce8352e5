/*
 * Opens driving directions in the Baidu Map app for a destination given as latitude and longitude
 * strings, or shows a dialog when that app isn't installed. Before it uses the current position,
 * it reads the saved latitude and longitude. If either is missing, it starts a one-off
 * LocationStation fix that saves them later. Coordinates read from preferences go through the
 * lenient parseDouble, so missing values become 0.0.
 */
package com.soltario.club_19.baidu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.utils.MapUtils;

import org.slf4j.Marker;

/**
 * 路线规划服务
 *
 */
public class BaiduMapUtilMine {

	private Context context;

	Activity activtiy;

	/**
	 * 定义终点、途经点信息
	 */
	LatLng postionLat = null;
	LatLng llA = null;
	LatLng llB = null;
	LatLng llC = null;
	private Marker mMarkerA;
	private Marker mMarkerB;
	private Marker mMarkerC;
	private Marker mMarkerD;

	public Double _Lat;
	public Double _Lng;

	public BaiduMapUtilMine(Context context) {
		this.context = context;
	}

	public BaiduMapUtilMine(Context context, Activity activtiy) {
		this.context = context;
		this.activtiy = activtiy;
	}

	/**
	 * 设置路径规划的起点和终点
	 */
	public void startRoutePlanDriving(String Lat, String Lng) {
		if (MySharePreferenceHelper.getLat() == null || MySharePreferenceHelper.getLng() == null) {
			final LocationStation station = new LocationStation(context);
			station.getLocationStation();
		}
		// Unlike the static parseDouble, these calls throw on null or malformed input; "abc"
		// raises NumberFormatException before any navigation.
		_Lat = Double.parseDouble(Lat);
		_Lng = Double.parseDouble(Lng);
		// 定位是异步的，保存的位置可能仍为空
		llA = new LatLng(parseDouble(MySharePreferenceHelper.getLat()), parseDouble(MySharePreferenceHelper.getLng()));
		llB = new LatLng(_Lat, _Lng);
		LatLng start = llA;
		postionLat = llB;
		// The Baidu Map app drives the route, as the event directions hand theirs over to it.
		if (MapUtils.isAvilible(context, "com.baidu.BaiduMap")) {
			MapUtils.goLocation(context, "baiDu", _Lng, _Lat, "");
		} else {
			showDialog();
		}
	}

	public void showDialog() {
		// Builds on the Activity given to the two-argument constructor, and both buttons just
		// dismiss the dialog.
		final AlertDialog.Builder normalDialog = new AlertDialog.Builder(activtiy);
		normalDialog.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
		normalDialog.setTitle("提示");
		normalDialog.setPositiveButton("确认",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		normalDialog.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		normalDialog.create().show();
	}

	/**
	 * Sets the current position and the given position as start and end points.
	 *
	 * @param str_lat
	 * @param str_lng
	 * @return always an empty string
	 */
	public String getDistance(String str_lat, String str_lng) {
		// Fills llA with the saved position and llB with the given point, using 0.0 for any
		// missing or bad value.
		if (MySharePreferenceHelper.getLat() == null || MySharePreferenceHelper.getLng() == null) {
			final LocationStation station = new LocationStation(context);
			station.getLocationStation();
		}
		llA = new LatLng(parseDouble(MySharePreferenceHelper.getLat()), parseDouble(MySharePreferenceHelper.getLng()));

		llB = new LatLng(parseDouble(str_lat), parseDouble(str_lng));
		return "";
	}

	/**
	 * Returns 0.0 for null, empty or unparseable text instead of throwing, so "31.2" gives 31.2
	 * and "abc" gives 0.0.
	 */
	public static double parseDouble(String doubleStr) {
		double d = 0.0;
		if (doubleStr != null && !"".equals(doubleStr)) {
			try {
				d = Double.parseDouble(doubleStr);
			} catch (Exception e) {
				// ignore
			}
		}
		return d;
	}


    public void getLatAndLon() {
        final String lat = MySharePreferenceHelper.getLat();
        final String lng = MySharePreferenceHelper.getLng();

        // TextUtils.isEmpty treats both null and empty strings as missing, so either case starts a
        // location request whose result arrives asynchronously.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            final LocationStation station = new LocationStation(context);
            station.getLocationStation();
        }

    }

}
