package com.zenbero.hsnew.utils;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 数字与时间工具: price rounding/formatting, timestamps and "x ago" labels.
 */
public class NumUtils {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * True when the TextView's text needs more than maxLines lines at its current width
     * (false while the view has no width yet).
     */
    public static boolean judgeFull(TextView textView, int maxLines) {
        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (width <= 0) {
            return false;
        }
        StaticLayout layout = new StaticLayout(textView.getText(), textView.getPaint(), width,
                Layout.Alignment.ALIGN_NORMAL, textView.getLineSpacingMultiplier(),
                textView.getLineSpacingExtra(), textView.getIncludeFontPadding());
        return layout.getLineCount() > maxLines;
    }

    /**
     * 四舍五入取整, e.g. 5.2 → 5, 5.5 → 6, 5.7 → 6.
     */
    public static int getInt(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }

    /**
     * 保留两位小数, e.g. 12.345 → "12.35", 3 → "3.00".
     */
    public static String getDoubleTwoNumPoint(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 日期转时间戳(毫秒). Reads the leading "yyyy-MM-dd" of the text (a time after it is
     * ignored); unreadable text gives 0.
     */
    public static long dateToStamp(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 毫秒时间戳的年份, e.g. "2019".
     */
    public static String stampToYear(long timeMillis) {
        return new SimpleDateFormat("yyyy").format(new Date(timeMillis));
    }

    /**
     * 毫秒时间戳的月份, not padded: March gives "3".
     */
    public static String stampToMonth(long timeMillis) {
        return new SimpleDateFormat("M").format(new Date(timeMillis));
    }

    /**
     * Second timestamp passed through its "yyyy-MM-dd HH:mm:ss" text and read back, so it is
     * whole seconds of the device time zone.
     */
    public static long getLongNumByStr(long seconds) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(DATE_TIME);
        String text = format.format(new Date(seconds * 1000));
        return format.parse(text).getTime() / 1000;
    }

    /**
     * 距今时间描述. diffSeconds is now minus addTimeSeconds: under a minute "刚刚", then
     * "N分钟前", "N小时前", "N天前" up to a week, older ones the date "yyyy-MM-dd" of addTimeSeconds.
     */
    public static String getTimeAgo(long diffSeconds, long addTimeSeconds) {
        if (diffSeconds < 60) {
            return "刚刚";
        } else if (diffSeconds < 3600) {
            return diffSeconds / 60 + "分钟前";
        } else if (diffSeconds < 86400) {
            return diffSeconds / 3600 + "小时前";
        } else if (diffSeconds < 7 * 86400) {
            return diffSeconds / 86400 + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(addTimeSeconds * 1000));
    }

    /**
     * The second timestamp as text, the form the server uses for add_time.
     */
    public static String getLongNumPoint(long seconds) {
        return String.valueOf(seconds);
    }
}
