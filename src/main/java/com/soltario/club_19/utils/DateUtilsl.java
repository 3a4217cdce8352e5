/*
 * Turns timestamps into display strings and measures how far a time lies from now. Static helpers
 * take milliseconds, while the instance helpers multiply their argument by 1000 first, so they
 * expect seconds. Each instance formatter call stores a new formatter in the shared sf field.
 */
package com.soltario.club_19.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtilsl {

    /**
     * Replaced by every instance formatting call, so it holds whichever pattern was used last.
     */
    private SimpleDateFormat sf = null;

    /**
     * 剩余时间
     */
    public static String getTimeCha(Date starDate, Date endDate) {
        // The countdown runs from now to starDate. Example: 90,061,000 ms left gives day 1, hour
        // 25−24=1, min 1501−1440−60=1, which is shown as 剩余1天1小时1分.
        long cha = starDate.getTime() - new Date().getTime();
        StringBuilder sb = new StringBuilder();
        // A start time equal to now, or one already past, gives 已结束.
        if (cha > 0) {
            long day = cha / (1000 * 60 * 60 * 24);
            long hour = (cha / (1000 * 60 * 60) - day * 24);
            long min = ((cha / (60 * 1000)) - day * 24 * 60 - hour * 60);
            long s = (cha / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);

            return sb.append("剩余").append(day).append("天")
                    .append(hour).append("小时")
                    .append(min).append("分").toString();
        } else {
            return "已结束";
        }


    }

    /**
     * 获取当前的时间
     *
     * @return
     */
    public static String getCurrentDate() {
        Date currentTime = new Date();
        // Uses the same pattern as getDateToString, so getCompareDateToString can compare their
        // first ten characters.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return sf.format(currentTime);
    }

    /**
     * 把时间戳转成String
     *
     * @param postionTime
     * @return
     */
    public static String getDateToString(long postionTime) {
        Date d = new Date(postionTime);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return sf.format(d);
    }


    /**
     * Takes milliseconds and gives the same yyyy-MM-dd HH:mm form as getDateToString.
     */
    public static String stampToDate(long lt) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

    public static String getDateToStringMsg(long postionTime) {
        // Milliseconds in; the result holds only the date, in yyyy/MM/dd form.
        Date d = new Date(postionTime);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd");
        return sf.format(d);
    }

    /**
     * 把时间戳转成String
     *
     * @param postionTime
     * @return
     */
    public static String getDateToHomeString(long postionTime) {
        Date d = new Date(postionTime);
        SimpleDateFormat sf = new SimpleDateFormat("MM月dd日  |  HH:mm", Locale.getDefault());
        return sf.format(d);
    }

    /**
     * 把时间戳（秒）转成String
     *
     * @param time
     * @return
     */
    public String getDateToString_Type2(long time) {
        // Seconds become milliseconds; a value above Long.MAX_VALUE/1000 would overflow.
        time = time * 1000;
        Date d = new Date(time);
        sf = new SimpleDateFormat("MM月dd日", Locale.getDefault());
        return sf.format(d);
    }

    /**
     * 比较时间，如果为当天，则只显示时间，不是当天则显示年月日
     *
     * @param Time
     * @return
     */
    public String getCompareDateToString(long Time) {
        // Both strings have the yyyy-MM-dd HH:mm form, so characters 0–9 are the date and those
        // from index 11 on are the time. A timestamp from today returns HH:mm; any other day
        // returns yyyy-MM-dd.
        Time = Time * 1000;
        String currentDate = getCurrentDate();
        String postionDate = getDateToString(Time);
        if (currentDate.substring(0, 10).equals(postionDate.substring(0, 10))) {
            return postionDate.substring(11);
        } else {
            return postionDate.substring(0, 10);
        }

    }

    /**
     * 中文的年月日
     *
     * @param time
     * @return
     */
    public String getDataToStringofChiness(long time) {
        time = time * 1000;
        Date d = new Date(time);
        sf = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        return sf.format(d);
    }

    /**
     * 返回yyyy-MM-dd HH:mm格式时间
     *
     * @param time
     * @return
     */
    public String getDataToStringofStyle(long time) {
        time = time * 1000;
        Date d = new Date(time);
        sf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return sf.format(d);
    }

    public static int getCalculationMonth(long targetTime) {
        // Delegates directly; the argument is in seconds.
        int calMonthTime = getCurrentTime(targetTime);
        return calMonthTime;
    }

    /**
     * @param targetTime 传入的时间戳
     * @return 1-12，超出范围返回13
     */
    public static int getCurrentTime(long targetTime) {
        // Counts the months from the target month to the current one, counting both ends, within
        // the last twelve months. Each year and month is read by formatting in the default locale
        // and parsing the result as an int.
        Date currentD = new Date();
        SimpleDateFormat _currentYear = new SimpleDateFormat("yyyy", Locale.getDefault());
        SimpleDateFormat _currentMonth = new SimpleDateFormat("MM", Locale.getDefault());


        targetTime = targetTime * 1000;
        Date targetD = new Date(targetTime);
        SimpleDateFormat _targetYear = new SimpleDateFormat("yyyy", Locale.getDefault());
        SimpleDateFormat _targetMonth = new SimpleDateFormat("MM", Locale.getDefault());
        // 转为int 类型的变量
        int currentYear = Integer.parseInt(_currentYear.format(currentD));
        int currentMonth = Integer.parseInt(_currentMonth.format(currentD));
        int targetYear = Integer.parseInt(_targetYear.format(targetD));
        int targetMonth = Integer.parseInt(_targetMonth.format(targetD));
        // 自制的日期
        int calMonthTime = 0;
        // Same year: the loop returns i+1 when targetMonth equals currentMonth−i, which is
        // currentMonth−targetMonth+1. For example, a target in January seen in March gives 3. A
        // target month later in the year than now falls through to 13.
        if (targetYear == currentYear) {
            for (int i = 0; i < currentMonth; i++) {
                calMonthTime++;
                if (targetMonth == currentMonth - i) {
                    return calMonthTime;
                }
            }
            return 13;
        } else if (targetYear == currentYear - 1) {
            // Previous year: the result is currentMonth+1+(12−targetMonth). For example, a target
            // in November seen in March gives 3+1+1=5. This is only done when the target month is
            // after the current month, because otherwise the span would exceed twelve months.
            calMonthTime = currentMonth + 1;
            if (targetMonth > currentMonth) {
                for (int i = 0; i < 12 - targetMonth; i++) {
                    calMonthTime++;
                }
                return calMonthTime;
            }
            return 13;
        } else {
            // Targets in the future, or two or more years back, give 13.
            return 13;
        }
    }

    /**
     * 包装的年月对象组合
     *
     */
    public static class YearAndMonth {
        /**
         * Plain mutable holder for a target and a current year and month; every field defaults to
         * 0.
         */
        private int targetTimeYear;
        private int targetTimeMonth;
        private int currentTimeYear;
        private int currentTimeMonth;

        public int getTargetTimeYear() {
            return targetTimeYear;
        }

        public void setTargetTimeYear(int targetTimeYear) {
            this.targetTimeYear = targetTimeYear;
        }

        public int getTargetTimeMonth() {
            return targetTimeMonth;
        }

        public void setTargetTimeMonth(int targetTimeMonth) {
            this.targetTimeMonth = targetTimeMonth;
        }

        public int getCurrentTimeYear() {
            return currentTimeYear;
        }

        public void setCurrentTimeYear(int currentTimeYear) {
            this.currentTimeYear = currentTimeYear;
        }

        public int getCurrentTimeMonth() {
            return currentTimeMonth;
        }

        public void setCurrentTimeMonth(int currentTimeMonth) {
            this.currentTimeMonth = currentTimeMonth;
        }
    }

}
