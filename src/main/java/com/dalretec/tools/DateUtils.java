/*
 * Formats epoch milliseconds and compares or subtracts date strings. Each method builds a new
 * SimpleDateFormat per call, except compareDateDay, which stores its formatter in a static field
 * shared across calls. compareDate, compareTheDate and compareDateDay catch ParseException and
 * return 0, and formatByType returns an empty string on any exception.
 */
package com.dalretec.tools;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期比较工具
 */
public class DateUtils {

    private static SimpleDateFormat mFormat;

    public static String getData(String timestamp) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The string must hold decimal epoch milliseconds; otherwise Long.valueOf throws
        // NumberFormatException, which is not caught here.
        long millis = Long.valueOf(timestamp);
        return formatter.format(new Date(millis));
    }

    // 格式化输出时间,返回特定类型的时间格式
    public static String formatByType(String type, Long time) {
        // Any exception, such as an invalid pattern or a null time failing to unbox, is caught and
        // falls through to the empty-string return.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(type);
            return sdf.format(new Date(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // 获取系统日期
    public String getSystemDate() {
        // HH is the 24-hour clock, as in getData and compareDate, so 14:05 prints as 14:05.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }


    /**
     * 比较两个日期的大小
     * <p>
     * 两个日期相同，返回1
     * date1>date2 返回1
     * date1< date2,返回-1
     * 解析失败返回0
     */
    public static int compareDate(String date1, String date2) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            // Both strings are parsed before the equality test, so identical but unparseable
            // strings still return 0.
            Date date = df.parse(date1);
            Date now = df.parse(date2);
            // Textually equal strings return 1, the same as a later date1. Strings naming the same
            // minute but written differently fall to the else branch and return -1.
            if (date1.equals(date2)) {
                return 1;
            } else if (date.getTime() > now.getTime()) {
                return 1;
            } else {
                return -1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * 比较日期天数：返回date2比date1晚的整天数，不足一天或解析失败返回0
     */
    public static long compareDateDay(String date1, String date2, String format) {
        // A null or empty pattern falls back to the default. The chosen formatter goes into the
        // static mFormat, which every call replaces.
        if (!TextUtils.isEmpty(format)) {
            mFormat = new SimpleDateFormat(format);
        } else {
            mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }
        long nd = 1000 * 24 * 60 * 60;// 一天的毫秒
        long nh = 1000 * 60 * 60;// 一小时的毫秒
        long nm = 1000 * 60;// 一分钟的毫秒
        long ns = 1000;// 一秒钟的毫秒
        long diff;
        long day = 0;
        try {
            diff = mFormat.parse(date2).getTime() - mFormat.parse(date1).getTime();// 获得两个时间的毫秒时间差异
            // Integer division truncates toward zero: a 47-hour gap is 169200000 ms, and dividing
            // by 86400000 gives 1. When date2 is earlier, the gap is negative, day is 0 or less,
            // and the method returns 0.
            day = diff / nd;// 计算差多少天
            long hour = diff % nd / nh;// 计算差多少小时
            long min = diff % nd % nh / nm;// 计算差多少分钟
            long sec = diff % nd % nh % nm / ns;// 计算差多少秒
            if (day >= 1) {
                return day;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * date1>date2返回1，相等时返回-2，date1<date2返回-1，解析失败返回0
     */
    public static int compareTheDate(String date1, String date2) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = df.parse(date1);
            dt2 = df.parse(date2);
            if (dt1.getTime() > dt2.getTime()) {
                return 1;
            } else if (dt1.getTime() == dt2.getTime()) {
                // Equality has its own code, -2, whereas compareDate returns 1 for equal strings.
                return -2;
            } else {
                return -1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
