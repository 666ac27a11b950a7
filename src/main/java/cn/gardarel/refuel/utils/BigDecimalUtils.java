/*
 * Arithmetic helpers that route doubles through BigDecimal, so rounding happens once, half up, at
 * the chosen scale, before the result is turned back into a double.
 */
package cn.gardarel.refuel.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * double 的精确运算，四舍五入
 */
public class BigDecimalUtils {

    /**
     * 未给位数时除法保留的小数位数
     */
    private static final int DEF_DIV_SCALE = 10;

    /**
     * 相除，保留 10 位小数
     */
    public static double div(double v1, double v2) {
        return divDouble(v1, v2, DEF_DIV_SCALE);
    }

    /**
     * 相除，保留 scale 位小数
     */
    public static double divDouble(double v1, double v2, int scale) {
        // BigDecimal.valueOf uses the double's shortest decimal form, so 0.1 stays 0.1. 1 divided
        // by 3 at scale 2 gives 0.33, and v2 of 0 throws ArithmeticException.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 相乘，保留 scale 位小数
     */
    public static double mulDouble(double v1, double v2, int scale) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 数字字符串保留 scale 位小数；空字符串得 0
     */
    public static double round2(String value, int scale) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        // Text that is not a number throws NumberFormatException; " 2.345 " at scale 2 gives 2.35.
        return new BigDecimal(value.trim()).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
