package cn.gardarel.refuel.constant;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 程序相关常量类
 *
 */

public class CommonConstant {

    /**
     * --------------------------货币单位相关----------------------------
     * 分
     */
    public static final float MINUTE = 100f;

    /**
     * 将整形（分）转换为金额，单位：元
     */
    public static String getMoney(long money) {
        if (money == 0) {
            return "0.00";
        }
        // Cents to yuan: 1234 becomes 12.34 and 5 becomes 0.05.
        float yuanMoney = money / MINUTE;
        // The pattern always gives two decimals, so 12.3 prints as "12.30".
        DecimalFormat format = new DecimalFormat("0.00");
        return format.format(yuanMoney);
    }

    /**
     * 将金额（元）转变为 分，四舍五入
     */
    public static long stringToLongMoney(String money) {
        // Example: "12.345" times 100.0 gives 1234.5000, and half-up rounding makes that 1235; a
        // non-numeric string makes the BigDecimal constructor throw NumberFormatException.
        return new BigDecimal(money).multiply(new BigDecimal("100.0")).setScale(0, BigDecimal.ROUND_HALF_UP).longValue();
    }
}
