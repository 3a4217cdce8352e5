/*
 * Formats timestamps and countdowns as Chinese-labelled or plain strings, and parses a date-time
 * string into epoch milliseconds. Most methods create a new default-locale SimpleDateFormat, store
 * it in the shared static field and then format, so that field holds only the last pattern used.
 */
package com.soltario.club_19.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class RogerDateUtils {
    private static SimpleDateFormat dateFormat = null;

    /**
     * 根据倒计时显示倒计时
     */
    public static String getDaoJIShi(long downCount) {
        // downCount is in seconds, so 3725 gives 1 hour, 2 minutes and 5 seconds; the cast is
        // applied before the division, so values beyond the int range wrap.
        int h = (int) downCount / 3600;
        int m = (int) (downCount - h * 3600) / 60;
        int s = (int) (downCount - h * 3600 - m * 60);
        return h + "小时" + m + "分钟" + s + "秒";
    }

    /**
     * 根据倒计时显示倒计时
     */
    public static String getDaoJIShiHome(long downCount) {
        int h = (int) downCount / 3600;
        int m = (int) (downCount - h * 3600) / 60;
        int s = (int) (downCount - h * 3600 - m * 60);
        // Same split as getDaoJIShi, joined with commas: 3725 gives "1,2,5".
        return h + "," + m + "," + s;
    }

    public static String getDateToString(long time) {
        /**
         * 根据 时间戳 获得 时间字符串
         */
        Date d = new Date(time);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return dateFormat.format(d);
    }

    public static String getDateToStringForMatch(long time) {
        Date d = new Date(time);
        dateFormat = new SimpleDateFormat("MM月dd日", Locale.getDefault());
        return dateFormat.format(d);
    }

    public static String getDateToLongString(long time) {
        Date d = new Date(time);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return dateFormat.format(d);
    }

    public static String getCurrentMonth() {
        Date d = new Date();
        dateFormat = new SimpleDateFormat("MM", Locale.getDefault());
        return dateFormat.format(d);
    }

    public static String getCurrentHMS() {
        Date d = new Date();
        dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        return dateFormat.format(d);
    }

    public static String getCurrentHour() {
        Date d = new Date();
        dateFormat = new SimpleDateFormat("HH", Locale.getDefault());
        return dateFormat.format(d);
    }

    public static String getCurrentMinus() {
        Date d = new Date();
        dateFormat = new SimpleDateFormat("mm", Locale.getDefault());
        return dateFormat.format(d);
    }

    // 得到当前的时间
    public static String getCurrentDay() {
        Date date = new Date();// 取时间
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, 0);
        date = calendar.getTime();
        // Built as a local object, so this method leaves the shared field unchanged.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter.format(date);

        return dateString;
    }

    /**
     * @param s 字符串的日期格式的计算
     */
    public static String dateToTimeCuo(String s) {
        // Returns the epoch milliseconds as a decimal string, read in the default time zone, or an
        // empty string when s is null or does not match yyyy-MM-dd HH:mm:ss.
        String result = "";
        try {
            SimpleDateFormat myFmt = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            Date date = myFmt.parse(s);
            result = String.valueOf(date.getTime());
        } catch (Exception e) {
        }
        return result;
    }

}
