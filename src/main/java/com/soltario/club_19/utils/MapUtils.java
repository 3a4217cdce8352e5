package com.soltario.club_19.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * Hands a destination over to an installed map app (Baidu Map or Amap) for navigation.
 */
public class MapUtils {

    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
    private static final String GAODE_PACKAGE = "com.autonavi.minimap";

    /**
     * True when a package with this name is installed.
     */
    public static boolean isAvilible(Context context, String packageName) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (PackageInfo info : packages) {
                if (info.packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Starts driving navigation to (lat, lng) in the map app named by type: "baiDu" for Baidu Map,
     * "gaoDe" for Amap. The coordinates are Baidu's (bd09ll, as its geocoder returns them); for
     * Amap they are converted to gcj02 first. address names the destination.
     */
    public static void goLocation(Context context, String type, double lng, double lat, String address) {
        String name = encode(address == null ? "" : address);
        Intent intent;
        if ("baiDu".equals(type)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?destination=latlng:"
                    + lat + "," + lng + "|name:" + name + "&coord_type=bd09ll&mode=driving&src="
                    + context.getPackageName()));
            intent.setPackage(BAIDU_PACKAGE);
        } else if ("gaoDe".equals(type)) {
            double[] gcj = bd09ToGcj02(lat, lng);
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://navi?sourceApplication="
                    + context.getPackageName() + "&poiname=" + name + "&lat=" + gcj[0] + "&lon=" + gcj[1]
                    + "&dev=0&style=2"));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setPackage(GAODE_PACKAGE);
        } else {
            return;
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            Toast.makeText(context, "未找到地图应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Baidu bd09 to gcj02 ("Mars" coordinates used by Amap): returns {lat, lng}.
     */
    private static double[] bd09ToGcj02(double bdLat, double bdLng) {
        double xPi = Math.PI * 3000.0 / 180.0;
        double x = bdLng - 0.0065;
        double y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
