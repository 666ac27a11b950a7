/*
 * Decimal arithmetic on money strings through BigDecimal: each input is parsed by toDecimal,
 * combined, and rounded half-up to a fixed scale. The result is returned as plain text, a double
 * or a long.
 */
package cn.gardarel.refuel.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额计算（分与元的换算等），四舍五入；空字符串按 0 计
 */
public class MoneyCalculateUtils {

    private static BigDecimal toDecimal(String value) {
        // Trims before parsing, so " 1.5 " parses as 1.5; a blank or non-numeric string throws
        // NumberFormatException.
        return TextUtils.isEmpty(value) ? BigDecimal.ZERO : new BigDecimal(value.trim());
    }

    private static BigDecimal div(String v1, String v2, int scale) {
        BigDecimal divisor = toDecimal(v2);
        // A zero divisor returns zero at the requested scale instead of letting divide throw
        // ArithmeticException.
        if (divisor.signum() == 0) {
            return BigDecimal.ZERO.setScale(scale);
        }
        // Rounds half-up at the given scale; for example, 10/3 at scale 2 gives 3.33, and 2/3
        // gives 0.67.
        return toDecimal(v1).divide(divisor, scale, RoundingMode.HALF_UP);
    }

    /**
     * 相除保留两位小数，如分转元 divide("500", "100") 得 "5.00"；除数为 0 时得 "0.00"
     */
    public static String divide(String v1, String v2) {
        // toPlainString avoids exponent notation, so a tiny quotient prints as "0.00" rather than
        // in E form.
        return div(v1, v2, 2).toPlainString();
    }

    /**
     * 相除保留两位小数，返回数值
     */
    public static Double divide2(String v1, String v2) {
        return div(v1, v2, 2).doubleValue();
    }

    /**
     * 比例换算，如百分数 divide3("5", 100) 得 "0.0500"（保留四位小数）
     */
    public static String divide3(String v1, int v2) {
        return div(v1, String.valueOf(v2), 4).toPlainString();
    }

    /**
     * 相乘保留两位小数
     */
    public static String multiply(String v1, String v2) {
        // Rounds the exact product, so "1.005" × "1" gives "1.01".
        return toDecimal(v1).multiply(toDecimal(v2)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 相乘取整，如元转分 multiply2("0.5", "100") 得 50
     */
    public static long multiply2(String v1, String v2) {
        // Rounds half-up to whole units; for example, "0.125" × "100" = 12.5 gives 13.
        return toDecimal(v1).multiply(toDecimal(v2)).setScale(0, RoundingMode.HALF_UP).longValue();
    }

    /**
     * 相加保留两位小数
     */
    public static String addition(String v1, String v2) {
        return toDecimal(v1).add(toDecimal(v2)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 比较大小：小于得 -1，相等得 0，大于得 1
     */
    public static int compareTo(String v1, String v2) {
        // BigDecimal.compareTo ignores scale, so "1.0" and "1.00" compare equal.
        return toDecimal(v1).compareTo(toDecimal(v2));
    }
}
