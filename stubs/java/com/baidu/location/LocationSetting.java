// Part of the Baidu location/search stand-in: the device position it reports. There is no
// location service here, so the position comes from Java system properties:
// club19.location.lat, club19.location.lng, club19.location.city and club19.location.addr
// (defaults: the centre of Chengdu).
package com.baidu.location;

import com.baidu.mapapi.model.LatLng;

public final class LocationSetting {

    private LocationSetting() {
    }

    public static double latitude() {
        return Double.parseDouble(System.getProperty("club19.location.lat", "30.659462"));
    }

    public static double longitude() {
        return Double.parseDouble(System.getProperty("club19.location.lng", "104.065735"));
    }

    public static String city() {
        return System.getProperty("club19.location.city", "成都市");
    }

    public static String address() {
        return System.getProperty("club19.location.addr", "四川省成都市");
    }

    public static LatLng latLng() {
        return new LatLng(latitude(), longitude());
    }
}
