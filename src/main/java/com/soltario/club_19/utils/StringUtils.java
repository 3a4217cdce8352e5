/*
 * Static helpers shared across the app: blank and empty string checks, formatting of millisecond,
 * second and elapsed-time values with the pattern fields below, phone number checks, toasts, a
 * status bar height lookup and a confirm-then-call dialog. Several helpers reach the app through
 * the MainApplication singleton, so they can be called without passing a Context. getHomeInfo and
 * getSystemSellFilter start background tasks and return at once, and their results show up later
 * in MySharePreferenceHelper.
 */
package com.soltario.club_19.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.soltario.club_19.MainApplication;
import com.soltario.club_19.dialog.CustomDialog;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.GetHomeInfoTask;
import com.soltario.club_19.task.SystemSellfilterTask;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    public static Toast mToast;

    /**
     * Pattern strings for longToDate and intSSToDate; they are public and not final, so any caller
     * can reassign them for the whole app.
     */
    public static String STRING_YYYY_MM_DDdd = "yyyy年MM月dd日 HH:mm";
    public static String STRING_YYYY_MM_DD = "yyyy-MM-dd";
    public static String STRING_YYYYd_MMd_DDd = "yyyy年-MM月-dd日";
    public static String STRING_YYYY_MM = "yyyy-MM";
    public static String STRING_YYYY_Y_MM_M = "yyyy年MM月";
    public static String STRING_YYYY = "yyyy年";
    public static String STRING_MM_DD_HH_MM = "MM-dd HH:mm";
    public static String STRING_MM_DD = "MM月dd日";
    public static String STRING_mm_ss = "mm:ss";
    public static String STRING_hh_mm_ss = "HH:mm:ss";
    public static String STRING_YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
    public static String STRING_YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";
    public static String STRING_YYYY_D_MM_DD_HH_MM = "yyyy.MM.dd HH:mm";

    public static final char HEX_DIGITS[] = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * application实例
     */
    private static final MainApplication APPLICATION = MainApplication
            .getInstance();

    /**
     * True for null, "" and whitespace-only strings such as "  "; isEmpty alone returns false for
     * that last case.
     */
    public static boolean isBlank(String text) {
        return isEmpty(text) || text.trim().isEmpty();
    }

    public static boolean isEmpty(String text) {
        return text != null ? text.isEmpty() : true;
    }

    /**
     * 从application中得到字符串资源
     *
     * @param resId 字符串资源的id
     * @return 字符串
     */
    public static String getString(int resId) {
        MainApplication.getInstance().getActivityManager().currentActivity();
        return APPLICATION.getString(resId);
    }


    /**
     * Formats an epoch time given in milliseconds in the device's default time zone and locale; a
     * new SimpleDateFormat is built on each call.
     */
    public static String longToDate(long create_time, String type) {
        SimpleDateFormat sf = new SimpleDateFormat(type);
        Date da = new Date(create_time);
        String str = sf.format(da);
        return str;
    }

    public static String intSSToDate(int create_time, String type) {
        SimpleDateFormat sf = new SimpleDateFormat(type);
        // The 1000L literal makes the product a long; with int 1000, any time past about 2,147,483
        // seconds after the epoch would overflow before widening. Input 1 becomes 1000 ms.
        long castTime = create_time * 1000L;
        Date da = new Date(castTime);
        String str = sf.format(da);
        return str;
    }

    /**
     * Creates one directory named yourPath under the external storage root, and only while that
     * storage is mounted; mkdir makes no parent directories, so for "a/b" nothing is created
     * unless "a" already exists.
     */
    public static void checkOrCreateFile(String yourPath) {
        boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        if (sdCardExist) {
            File sd = Environment.getExternalStorageDirectory();//获取跟目录
            String path = sd.getPath() + "/" + yourPath;
            File file = new File(path);
            if (!file.exists()) {
                file.mkdir();
            }
        }
    }

    /**
     * The whole string must match: eleven digits, a 1 followed by 3, 4, 5, 7 or 8, so
     * "13800000000" passes while a leading +86 or surrounding spaces fail.
     */
    public static boolean isMobileNO(String mobiles) {

        Pattern p = Pattern.compile("[1][34578]\\d{9}");

        Matcher m = p.matcher(mobiles);

        return m.matches();
    }

    private static Toast initToast(Context context) {
        if (mToast == null) {
            mToast = new Toast(context);
        }
        return mToast;
    }

    public static void showToast(String titleStr, Context context) {

        initToast(context);
        Toast.makeText(context, titleStr, Toast.LENGTH_SHORT).show();
    }

    public static boolean strNotNull(String str) {
        return str != null && !"".equals(str);
    }

    /**
     * Turns a count of seconds into HH:mm:ss with each part below 10 padded with a zero; 3725
     * gives 1 h, 2 min, 5 s, so "01:02:05". Hours are not wrapped, so 360000 gives "100:00:00".
     */
    public static String longCoverToString(long time) {
        String hhstr = "";
        String mmstr = "";
        String ssstr = "";

        long hh = (time / 3600);
        long mm = (time % 3600) / 60;
        long ss = (time % 60);

        if (hh < 10) hhstr = "0" + hh;
        else hhstr = "" + hh;
        if (mm < 10) mmstr = "0" + mm;
        else mmstr = "" + mm;
        if (ss < 10) ssstr = "0" + ss;
        else ssstr = "" + ss;

        return hhstr + ":" + mmstr + ":" + ssstr;
    }

    /**
     * 检测网络是否可用
     */
    public static boolean checkNetWorkIsConnect() {
        boolean isConnect = false;
        isConnect = HttpUtils.isConnect();
        // Uses the application context so the warning can show without an Activity; the caller
        // still gets false and decides what to do.
        if (!isConnect) {
            Toast.makeText(MainApplication.getInstance(), "当前网络连接不可用,请检查网络连接!", Toast.LENGTH_SHORT).show();
        }
        return isConnect;
    }


    /**
     * Only a successful result overwrites the cached home info, so a failed request leaves the
     * previous cached value in place.
     */
    public static void getHomeInfo() {
        //getHomeInfoTask
        GetHomeInfoTask task = new GetHomeInfoTask(MainApplication.getInstance());
        task.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {

            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    MySharePreferenceHelper.setHomeInfo(data);
                }
            }
        });
        task.execute("");
    }

    /**
     * Same pattern as getHomeInfo, caching the sell filter data only on success.
     */
    public static void getSystemSellFilter() {
        SystemSellfilterTask task = new SystemSellfilterTask(MainApplication.getInstance());
        task.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {

            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    MySharePreferenceHelper.setSystemSellFilter(data);
                }
            }
        });
        task.execute("");
    }

    public static int getStatusBarHeight() {

        Class<?> c = null;

        Object obj = null;

        Field field = null;

        int x = 0, statusBarHeight = 0;

        try {

            // Reads the framework's private status_bar_height resource id by reflection, then
            // converts that dimension to pixels for the current display.
            c = Class.forName("com.android.internal.R$dimen");

            obj = c.newInstance();

            field = c.getField("status_bar_height");

            x = Integer.parseInt(field.get(obj).toString());

            statusBarHeight = MainApplication.getInstance().getResources().getDimensionPixelSize(x);

        } catch (Exception e1) {

            e1.printStackTrace();

            // Any failure in the reflection chain falls back to a fixed 75 pixels, whatever the
            // screen density.
            statusBarHeight = 75;

        }

        return statusBarHeight;
    }

    /**
     * 主动拨打指定电话
     *
     * @param flag
     * @param tel
     */
    public static void callPhone(String flag, String tel, final Activity _currentA) {
        final String _callstr = tel;
        // An empty or null flag makes the whole call do nothing, not even the empty-number toast.
        if (!TextUtils.isEmpty(flag)) {
            if (TextUtils.isEmpty(_callstr)) {
                StringUtils.showToast("电话号码为空!", _currentA);
            } else {
                final String _callTel = _callstr;
                final CustomDialog _cusTom = new CustomDialog(_currentA);
                _cusTom.setTitle("提示:");
                _cusTom.setMessage("是否拨打:" + _callTel);
                _cusTom.setSubmitButtonText("拨打");
                _cusTom.setCancelButtonText("取消");
                _cusTom.setSubmitButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // ACTION_CALL places the call directly instead of opening the dialer, so
                        // it needs the CALL_PHONE permission; the dialog is the only confirmation
                        // the user sees.
                        Intent intent2 = new Intent("android.intent.action.CALL", Uri.parse("tel:" + _callTel));
                        _currentA.startActivity(intent2);
                        _cusTom.dismiss();
                    }
                });
                _cusTom.show();
            }
        }
    }
}
