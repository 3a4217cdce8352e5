/*
 * Keeps small app settings and cached data as strings in one private SharedPreferences file, read
 * and written through static getter/setter pairs. The file, its reader and a single shared Editor
 * are created when the class is first loaded, from the application instance.
 * MainApplication.getInstance() must therefore already return the app by then. Every public setter
 * goes through setString, which puts the value and calls apply: the in-memory value changes at
 * once and the disk write happens in the background. Every getter returns an empty string for a
 * key never written, so a missing value looks the same as a stored empty one.
 */
package com.soltario.club_19.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.soltario.club_19.MainApplication;

public class MySharePreferenceHelper {


    /**
     * Static initialisation order matters here: CONTEXT must be set before PREFERENCES, and
     * PREFERENCES before EDITOR, because each one uses the field above it.
     */
    private static final MainApplication CONTEXT = MainApplication.getInstance();
    private static final String COMMON_PREFERENCE_NAME = "19_club_setting.xml";
    private static final SharedPreferences PREFERENCES = CONTEXT.getSharedPreferences(COMMON_PREFERENCE_NAME, Context.MODE_PRIVATE);
    /**
     * One Editor is shared by all setters. Each put is applied right away, so no setter leaves
     * changes pending for the next one.
     */
    private static final SharedPreferences.Editor EDITOR = PREFERENCES.edit();

    private static final String LOGIN_ACCESS_TOKEN = "login_access_token";
    private static final String SYS_BRAND = "sys_brand";
    private static final String SYS_COLOR = "sys_color";
    private static final String SHANG_JI_KIND = "shang_ji_kind";
    private static final String USER_ID = "user_id";
    private static final String DEVICE_TOKEN = "device_token";
    private static final String USER_INFO = "user_info";
    private static final String HOME_INFO = "home_info";
    private static final String TOP_INFO = "top_info";
    private static final String VIP_INFO = "vip_info";
    private static final String SYSTEM_BADGE = "system_badge";
    private static final String SYSTEM_VERSION = "system_version";
    private static final String SEARCH_HISTORY = "search_history";
    private static final String SYSTEM_SELLFILTER = "system_sellfilter";
    private static final String LAT = "lat";
    private static final String LNG = "lng";

    private static void setString(final String key, final String value) {
        EDITOR.putString(key, value);
        EDITOR.apply();
    }

    private static void setInt(final String key, final int value) {
        EDITOR.putInt(key, value);
        EDITOR.apply();
    }

    public static void setShang(final String data) {
        // Stored under the literal key "shang_ji" rather than the SHANG_JI_KIND constant, so
        // setShangJiKind writes a separate entry.
        setString("shang_ji", data);
    }


    public static String getShang() {
        return PREFERENCES.getString("shang_ji", "");
    }

    public static void setUserId(final String data) {
        // Uses the literal key "userId", and getUserId reads the same literal, so the two must be
        // changed together.
        setString("userId", data);
    }


    public static String getUserId() {
        return PREFERENCES.getString("userId", "");
    }

    public static void setSysBrand(final String data) {
        setString(SYS_BRAND, data);
    }

    public static String getSysBrand() {
        return PREFERENCES.getString(SYS_BRAND, "");
    }


    public static void setSysColor(final String data) {
        setString(SYS_COLOR, data);
    }

    public static String getSysColor() {
        return PREFERENCES.getString(SYS_COLOR, "");
    }

    public static void setShangJiKind(final String data) {
        setString(SHANG_JI_KIND, data);
    }

    public static String getShangJiKind() {
        return PREFERENCES.getString(SHANG_JI_KIND, "");
    }
    /**
     *  access_token
     */
    public static void setAccessToken(final String accessToken) {
        // After exit writes an empty string here, getAccessToken returns "" just as it does for a
        // token that was never set.
        setString(LOGIN_ACCESS_TOKEN, accessToken);
    }

    public static String getAccessToken() {
        return PREFERENCES.getString(LOGIN_ACCESS_TOKEN, "");
    }



    /**
     *  设备token
     */
    public static void setDeviceToken(final String accessToken) {
        setString(DEVICE_TOKEN, accessToken);
    }

    public static String getDeviceToken() {
        return PREFERENCES.getString(DEVICE_TOKEN, "");
    }


    /**
     *   我的
     */
    public static void setUserInfo(final String accessToken) {
        // Here and in the setters below, the argument is stored exactly as given, so any
        // structured data must already be a string.
        setString(USER_INFO, accessToken);
    }

    public static String getUserInfo() {
        return PREFERENCES.getString(USER_INFO, "");
    }



    /**
     *   首页设置缓存
     */
    public static void setHomeInfo(final String accessToken) {
        setString(HOME_INFO, accessToken);
    }

    public static String getHomeInfo() {
        return PREFERENCES.getString(HOME_INFO, "");
    }


    /**
     *  升级排名
     */
    public static void setRankInfo(final String accessToken) {
        setString(TOP_INFO, accessToken);
    }

    public static String getRankInfo() {
        return PREFERENCES.getString(TOP_INFO, "");
    }

    /**
     *   vip信息
     */
    public static void setVipInfo(final String accessToken) {
        setString(VIP_INFO, accessToken);
    }

    public static String getVipInfo() {
        return PREFERENCES.getString(VIP_INFO, "");
    }


    /**
     *  系统消息条数
     */
    public static void setSystemBadge(final String accessToken) {
        // The badge count is kept as a string, so readers must parse it. An unset badge reads as
        // "" rather than 0.
        setString(SYSTEM_BADGE, accessToken);
    }

    public static String getSystemBadge() {
        return PREFERENCES.getString(SYSTEM_BADGE, "");
    }


    /**
     * 系统版本
     */
    public static void setSystemVersion(final String accessToken) {
        setString(SYSTEM_VERSION, accessToken);
    }

    public static String getSystemVersion() {
        return PREFERENCES.getString(SYSTEM_VERSION, "");
    }

    /**
     * 搜索历史记录
     */
    public static void setSearchHistory(final String accessToken) {
        setString(SEARCH_HISTORY, accessToken);
    }

    public static String getSearchHistory() {
        return PREFERENCES.getString(SEARCH_HISTORY, "");
    }

    /**
     *  在售车筛选项
     */
    public static void setSystemSellFilter(final String accessToken) {
        setString(SYSTEM_SELLFILTER, accessToken);
    }

    public static String getSystemSellFilter() {
        return PREFERENCES.getString(SYSTEM_SELLFILTER, "");
    }



    /**
     * 纬度
     */
    public static void setLat(final String lat) {
        // Latitude and longitude are separate entries written by two apply calls. A read between
        // setLat and setLng can see one new coordinate and one old one.
        setString(LAT, lat);
    }

    public static String getLat() {
        return PREFERENCES.getString(LAT, "");
    }


    /**
     *  经度
     */
    public static void setLng(final String lng) {
        setString(LNG, lng);
    }

    public static String getLng() {
        return PREFERENCES.getString(LNG, "");
    }

    public static void exit() {
        // Clears only the access token; the user id, the cached info and every other entry stay in
        // the file.
        setAccessToken("");
    }
}
