/*
 * Converts between date strings and epoch timestamps with SimpleDateFormat, and turns a seconds
 * timestamp into a Chinese relative-time phrase. Each formatter is created per call and uses the
 * default locale and time zone unless a Locale is passed. The converters that take a string return
 * an empty string for null. Their names say whether the input is read as seconds (multiplied by
 * 1000) or as milliseconds.
 */
package com.zenbero.hsnew.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * 日期转时间戳(毫秒)
     *
     * @param time
     * @param pattern
     * @return
     */
    public static long dateToStamp(String time, String pattern) throws ParseException {
        // Parsing uses the default time zone; text that does not match pattern throws
        // ParseException.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date date = format.parse(time);
        return date.getTime();
    }

    /**
     * 时间戳转日期
     *
     * @param timeMillis
     * @param pattern
     * @return
     */
    public static String stampToDateByLong(long timeMillis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(new Date(timeMillis));
    }

    /**
     * 时间戳转日期
     * 这个时间戳获取的时候没有毫秒/1000
     *
     * @param s
     * @param pattern
     * @return
     */
    public static String stampToDatecyq(String s, String pattern) {
        String res = "";
        if (s != null) {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            // The string is read as seconds, so "60" becomes 60000 ms; a non-numeric value throws
            // NumberFormatException.
            Long timeSeconds = new Long(s);// 装换为long类型
            res = format.format(new Date(timeSeconds * 1000));// 转换为String类型
        }
        return res;
    }

    /**
     * 时间戳转日期
     * s*1000，秒转换为毫秒
     *
     * @param s
     * @param pattern
     * @return
     */
    public static String stampToDateBy1000(String s, String pattern) {
        String res = "";
        if (s != null) {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            Long timeMillis = new Long(s) * 1000;// 装换为long类型
            res = format.format(new Date(timeMillis));// 转换为String类型
        }
        return res;
    }


    /**
     * 时间戳转日期
     * 这个时间戳获取的时候本身为毫秒
     *
     * @param s
     * @param pattern
     * @return
     */
    public static String stampToDate(String s, String pattern) {
        String res = "";
        if (s != null) {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            // Unlike the other string converters, s is taken as milliseconds already.
            Long timeMillis = new Long(s);// 装换为long类型
            res = format.format(new Date(timeMillis));// 转换为String类型
        }
        return res;
    }

    public static String stampToDay(String s) {
        String res = "";
        if (s != null) {
            SimpleDateFormat format = new SimpleDateFormat("dd");
            Long timeMillis = new Long(s) * 1000;// 装换为long类型
            res = format.format(new Date(timeMillis));// 转换为String类型
        }
        return res;
    }

    public static String stampToMonth(String s) {
        String res = "";
        if (s != null) {
            // "M" gives the month without a leading zero, e.g. 3 rather than 03, while
            // stampToDay's "dd" pads to two digits.
            SimpleDateFormat format = new SimpleDateFormat("M");
            Long timeMillis = new Long(s) * 1000;// 装换为long类型
            res = format.format(new Date(timeMillis));// 转换为String类型
        }
        return res;
    }

    public static String dealDateFormat(String oldDateStr) throws ParseException {
        Date dateT = null;
        Date dateS = null;
        String dateStr;
        // Input must carry milliseconds and an ISO offset such as +08:00 or Z, e.g.
        // "...T10:15:30.000+08:00".
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
        dateS = df.parse(oldDateStr);

        df = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.UK);

        // Date.toString is English text in the default zone, so it is reparsed with UK names. The
        // round trip drops the milliseconds, and the final pattern renders the instant in local
        // time.
        dateT = df.parse(dateS.toString());
        df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateStr = df.format(dateT);

        return dateStr;
    }

    /**
     * 参数为秒级时间戳，返回距今的大致时间
     *
     * @param d
     * @return
     */
    public static String getAgoTime(Long d) {
        long nowMillis = System.currentTimeMillis();//当前时间毫秒数
        String str = "";
        // d is in seconds, so the current time is truncated to seconds before subtracting.
        long diff = nowMillis / 1000 - d;//整除相减得到秒为单位的差值

        Log.e("getAgoTime", "getTime=" + nowMillis + ",,,d=" + d);
        // Each test is integer division: diff 2000 gives 2000/1800 = 1 and 2000/3600 = 0, so
        // "一小时前". Any negative diff (a future d) lands in the first branch, "半小时内".
        if (diff / 1800 < 1) {
            str = "半小时内";
        } else {
            if (diff / 3600 < 1) {
                str = "一小时前";
            } else {
                if (diff / 7200 < 1) {
                    str = "两小时内";
                } else {
                    str = "两小时前";
                }
            }
        }

        return str;
    }

    /**
     * 参数为秒级时间戳，返回距今的时间描述
     *
     * @param d
     * @return
     */
    public static String getAgoTime2(Long d) {
        String str = "";
        long nowMillis = System.currentTimeMillis();//当前时间毫秒数
        long diff = nowMillis / 1000 - d;//整除相减得到秒为单位的差值

        Log.e("getAgoTime", "getTime=" + nowMillis + ",,,d=" + d);
        // Zero or future timestamps fall to the else branch and return "不能小于0".
        if (diff > 0) {
            // Units are fixed approximations (a year is 365 days, a month 30 days, a week 7 days),
            // and the largest non-zero unit wins: diff 100000 gives days 1 and hours 27, so "1天前".
            long year = diff / 31536000;//年
            long month = diff / 2592000;//月
            long week = diff / 604800;//周
            long days = diff / 86400;//天
            long hour = diff / 3600; //小时
            long min = diff / 60;//分钟
            if (year > 0) {
                str = year + "年前";
            } else if (month > 0) {
                str = month + "个月前";
            } else if (week > 0) {
                str = week + "周前";
            } else if (days > 0) {
                str = days + "天前";
            } else if (hour > 0) {
                str = hour + "小时前";
            } else if (min > 0) {
                str = min + "分钟前";
            } else {
                str = "刚刚";
            }
        }else {
            str = "不能小于0";
        }
        return str;
    }
}
