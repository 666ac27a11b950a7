/*
 * Formats dates for display in Chinese, either as text relative to the current clock or in fixed
 * patterns; a null date gives an empty string.
 */
package cn.gardarel.refuel.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 发布时间的显示
 */
public class TimeUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 相对现在的时间：1 分钟内“刚刚”，1 小时内“N分钟前”，1 天内“N小时前”，7 天内“N天前”，更早显示 yyyy-MM-dd
     */
    public static String timeConversion(Date date) {
        if (date == null) {
            return "";
        }
        // A future date gives a negative diff and so shows 刚刚.
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            // Integer division floors, so 119 seconds gives 1分钟前.
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 7 * DAY) {
            // 6 days 23 hours gives 6天前; exactly 7 days falls through to the date form.
            return diff / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * 有效期日期，如 2024.05.01
     */
    public static String getFormatDate(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(date);
    }
}
