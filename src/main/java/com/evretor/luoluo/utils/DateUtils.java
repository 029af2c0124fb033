/*
 * Converts between epoch milliseconds and formatted date strings with SimpleDateFormat, splits a
 * millisecond gap into day, hour, minute and second parts, and shifts a yyyy-MM-dd date by whole
 * days; every method is static and builds its own formatter on each call.
 */
package com.evretor.luoluo.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * Type codes for DateCount: 0 to 3 select the day, hour, minute or second part.
     */
    public static int DAY = 0;
    public static int HOUR = 1;
    public static int MIN = 2;
    public static int SECOND = 3;


    /**
     * 获取当前的事件戳
     */
    public static long getCurTimeLong() {
        return System.currentTimeMillis();
    }

    /**
     * 获取当前的时间
     *
     * @return
     */
    public static String getCurDate(String formatStr) {
        // No locale is given here, so the device's default locale shapes names and digits.
        SimpleDateFormat format = new SimpleDateFormat(formatStr);
        return format.format(new Date());
    }

    /**
     * 根据时间戳获取日期
     *
     * @param time
     * @return
     */
    public static String getDateToString(long time, String formatStr) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat(formatStr);
        return sf.format(d);

    }

    /**
     * 根据日期转换成时间戳
     *
     * @param time
     * @return
     */
    public static long getStringToDate(String time, String formatStr) {
        SimpleDateFormat sf = new SimpleDateFormat(formatStr);
        Date date = new Date();
        try {
            date = sf.parse(time);
        } catch (ParseException e) {
            // On a parse failure date still holds the time of its creation, so the current time in
            // millis is returned instead of an error.
            e.printStackTrace();
        }
        return date.getTime();
    }


    /**
     * 比较两个时间差
     *
     * @param nowTime
     * @param endTime
     * @return
     */
    public static long DateCount(long nowTime, long endTime, int type) {
        long diff = nowTime - endTime;  //得到两者的毫秒数
        // Each part is what remains after the larger units: a gap of 90061000 ms gives 1 day, 1
        // hour, 1 minute and 1 second; when endTime is later the parts come out negative, since
        // integer division truncates toward zero.
        long day = diff / (60 * 60 * 24 * 1000);
        long hour = diff / (60 * 60 * 1000) - day * 24;
        long min = diff / (60 * 1000) - day * 24 * 60 - hour * 60;
        long sec = diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;
        if (type == 0) {
            return day;
        } else if (type == 1) {
            return hour;
        } else if (type == 2) {
            return min;
        } else {
            return sec;
        }

    }


    /**
     * 增加或者减少天数，获取日期
     *
     * @param date
     * @param dayCount
     */
    public static String DayCount(String date, int dayCount) {
        // 格式化日期时候采用format
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            Date calendarDate = format.parse(date); //把字符串转换成日期类型

            Calendar cal = Calendar.getInstance(); //获得一个日历的实例
            cal.setTime(calendarDate);    //初始化日历
            // Calendar.add carries into month and year, so adding past a month or year end moves
            // into the next one, and a negative dayCount goes back.
            cal.add(Calendar.DAY_OF_YEAR, dayCount); //在cal基础上增加
            calendarDate = cal.getTime();
            return format.format(calendarDate);
        } catch (ParseException pe) {
            pe.printStackTrace();
            // An unparsable input returns the string "0" rather than a date.
            return "0";
        }
    }
}
