/*
 * Numeric and date helpers: radix conversions, splitting a 16-bit value into bytes and joining
 * them back, calendar arithmetic in the default time zone, a height-to-stride lookup, a weekday
 * bitmask and grouped number formatting. The only state the methods share is the two DecimalFormat
 * instances.
 */
package com.soltario.club_19.utils;

import java.text.DecimalFormat;
import java.util.Calendar;

public class MathUtils {
    public static float mRate;
    /**
     * At least one digit before the point and exactly one after, grouped in threes, so 1234.56f
     * gives 1,234.6 with comma grouping.
     */
    private static DecimalFormat Format = new DecimalFormat(
            "###,###,###,##0.0");
    private static DecimalFormat FormatInteger = new DecimalFormat(
            "###,###,###,##0");

    public static String integerToBinaryStr(int value) {
        return Integer.toBinaryString(value);
    }

    public static String integerToHexStr(int value) {
        return Integer.toHexString(value);
    }

    public static byte integerToByte(int value) {
        return Integer.valueOf(value).byteValue();
    }

    public static int binaryToInteger(String value) {
        return Integer.valueOf(value, 2);
    }

    public static int hexToInteger(String value) {
        return Integer.valueOf(value, 16);
    }

    public static Integer getHigh(int value) {
        // Keeps bits 8 to 15, so 0x1234 gives 0x12, and bits above 16 are dropped.
        return (value & 0xff00) >> 8;
    }

    public static Integer getLow(int value) {
        return value & 0x00ff;
    }

    public static int getIntegerFromHex(int high, int low) {
        // Reverses getHigh and getLow when both are 0 to 255: 0x12 and 0x34 give 0x1234.
        return (high << 8) | low;
    }

    /**
     * 根据生日算出年龄
     * @param birthDate 出生日期
     * @return 年龄
     */
    public static int getAge(long birthDate){
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(birthDate);
        int birthYear = ca.get(Calendar.YEAR) ;
        ca.setTimeInMillis(System.currentTimeMillis());
        int nowYear = ca.get(Calendar.YEAR) ;
        // Compares calendar years only, so someone born in December gets 1 the following January.
        return nowYear - birthYear;
    }

    /**
     * 获取基准时间毫秒值
     */
    public static long getBaseTimeInMills(){
        Calendar cal =Calendar.getInstance();
        // The month is zero-based, and the millisecond field is not reset, so it keeps its value
        // from the current time.
        cal.set(2000, 0, 1, 0, 0, 0);
        return cal.getTimeInMillis();
    }

    /**
     * 检查是否是当天
     */
    public static boolean checkTimeIsEqual(long time){
        // The argument is in seconds; days come from integer division of epoch milliseconds, so
        // they are UTC days: 86400 gives day 1.
        long timeInMills =  time *1000L;
        int dayFirst =(int) (timeInMills/(24*60*60*1000));
        int daySecond =(int) (System.currentTimeMillis()/(24*60*60*1000));
        return dayFirst ==daySecond;
    }

    public static byte getByteFromDays(boolean[] daysOfWeek){
        Integer b = 0;
        int index = 0;
        for (boolean e : daysOfWeek) {
            if (e) {
                // Entry i sets bit i, so {true,false,true} gives 5; an eighth true entry makes the
                // byte negative, and entries beyond eight are lost in the cast.
                b = (int) (b + Math.pow(2, index));
            }
            index++;
        }
        return b.byteValue();
    }
    /**
     * 设置传入目标日期的结束那一刻（当日23:59:59.999...）
     */
    public static long getOneDayEndTime(long time){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);

        return  calendar.getTimeInMillis();
    }
    /**
     * 设置传入目标日期的开始那一刻（当日00:00:01）
     */
    public static long getOneDayStartTime(long time){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 1);
        calendar.set(Calendar.MILLISECOND, 0);
        return  calendar.getTimeInMillis();
    }
    /**
     * 根据身高获取步距
     */
    public static int getStepDistance(int height){
        int result = 0;
        // Each band includes its lower bound, so 165 gives 65, 180 gives 75, and 195 or above
        // reaches the final 85.
        if (height >= 165 && height < 180){
            result = 65;
        }else if (height >= 145 && height < 165){
            result = 55;
        }else if (height < 145){
            result = 45;
        }else if((height >= 180 && height < 195)){
            result = 75;
        }else {
            result = 85;
        }
        return  result;
    }
    public static String formatFloat(float f)
    {
        return Format.format(f);
    }
    public static String formatInteger(int i){
        return FormatInteger.format(i);
    }
}
