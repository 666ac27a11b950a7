/*
 * Converts between Date and text with SimpleDateFormat in the China locale, building a new
 * formatter on each call because SimpleDateFormat is not thread-safe. The string-to-string
 * overload chains parsing and formatting, and every failure ends as null or an empty string rather
 * than an exception.
 */
package cn.gardarel.refuel.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与解析
 */
public class DateUtils {

    public static final String dateFormatYMD = "yyyy-MM-dd";
    public static final String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";
    public static final String dateFormatMD2 = "MM.dd";

    /**
     * 日期按格式输出
     */
    public static String getStringByFormat(Date date, String format) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * 接口给的时间字符串（yyyy-MM-dd HH:mm:ss 或 yyyy-MM-dd）按格式输出；无法解析时得 ""
     */
    public static String getStringByFormat(String strDate, String format) {
        // The full pattern must come first: parse ignores trailing text, so yyyy-MM-dd would also
        // accept a full timestamp and silently drop its time. A date-only string fails here and
        // then matches the short pattern.
        Date date = getDateByFormat(strDate, dateFormatYMDHMS);
        if (date == null) {
            date = getDateByFormat(strDate, dateFormatYMD);
        }
        return getStringByFormat(date, format);
    }

    /**
     * 按格式解析；空或无法解析时得 null
     */
    public static Date getDateByFormat(String strDate, String format) {
        if (TextUtils.isEmpty(strDate)) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling them
        // over; text after a successful match is still ignored.
        sdf.setLenient(false);
        try {
            return sdf.parse(strDate.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 当前时间按格式输出
     */
    public static String getCurrentDate(String format) {
        return getStringByFormat(new Date(), format);
    }
}
