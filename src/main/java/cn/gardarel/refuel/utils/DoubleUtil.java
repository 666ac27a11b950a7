/*
 * Money helpers that take and return decimal strings. Each input goes through toDecimal, so null
 * or empty counts as 0 and text that is not a number throws NumberFormatException.
 */
package cn.gardarel.refuel.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额（元）的十进制运算，四舍五入；空字符串按 0 计
 */
public class DoubleUtil {

    private static BigDecimal toDecimal(String value) {
        return TextUtils.isEmpty(value) ? BigDecimal.ZERO : new BigDecimal(value.trim());
    }

    /**
     * 保留两位小数，如 5.5f 得 "5.50"
     */
    public static String parse2Decimal(float value) {
        // Float.toString gives the shortest decimal form, so 0.1f becomes "0.10" rather than
        // reflecting its binary value.
        return new BigDecimal(Float.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 两数相加
     */
    public static String add(String v1, String v2) {
        return toDecimal(v1).add(toDecimal(v2)).toPlainString();
    }

    /**
     * 按元显示，保留两位小数
     */
    public static String parseYuan(String value) {
        return toDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 四舍五入取整，如 "2.5" 得 "3"
     */
    public static String round4(String value) {
        return toDecimal(value).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 相除，保留两位小数；除数为 0 时得 "0"
     */
    public static String divide(String v1, String v2) {
        return divide(v1, v2, 2);
    }

    /**
     * 相除，保留 scale 位小数；除数为 0 时得 "0"
     */
    public static String divide(String v1, String v2, int scale) {
        BigDecimal divisor = toDecimal(v2);
        if (divisor.signum() == 0) {
            return "0";
        }
        // "10" divided by "3" gives "3.33"; the zero check above prevents the ArithmeticException
        // this call would throw.
        return toDecimal(v1).divide(divisor, scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 相乘
     */
    public static Double mul(String v1, Double v2) {
        // v2 must not be null, because unboxing it for valueOf throws NullPointerException; the
        // exact product is then converted to the nearest double.
        return toDecimal(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * 相乘后舍去小数取整
     */
    public static int mul2(Double v1, Double v2) {
        // intValue drops the fraction toward zero, so 2.99 times 1 gives 2 and -2.5 times 1 gives
        // -2; a product beyond the int range wraps instead of failing.
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).intValue();
    }
}
