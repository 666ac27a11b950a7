/*
 * Checks the DoubleUtil and BigDecimalUtils number helpers behind gift, activity and coupon
 * amounts: decimal sums and products, half-up rounding to whole days, progress percentages, and
 * fen-to-yuan division.
 */
package cn.gardarel.refuel.utils;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.junit.Test;

public class DoubleUtilTest {

    @Test
    public void giftPlusIncentiveFundIsShownInYuan() {
        // 10.5 plus 0.25 gives 10.75, shown with two decimals.
        assertEquals(new BigDecimal("10.5").add(new BigDecimal("0.25")).setScale(2, RoundingMode.HALF_UP).toPlainString(),
                DoubleUtil.parseYuan(DoubleUtil.add("10.5", "0.25")));
        assertEquals("12.30", DoubleUtil.parse2Decimal(12.3f));
    }

    @Test
    public void activityConditionRoundsHalfUpToWholeDays() {
        // Half-up: 2.5 rounds to 3, and empty text counts as 0.
        assertEquals("3", DoubleUtil.round4("2.5"));
        assertEquals("2", DoubleUtil.round4("2.49"));
        assertEquals("0", DoubleUtil.round4(""));
    }

    @Test
    public void incentiveProgressIsFundOverConditionTimes80() {
        String proportion = DoubleUtil.divide("50", "100");
        assertEquals(40, DoubleUtil.mul2(DoubleUtil.mul(proportion, 0.8), 100.0));
        // 1/3 times 0.8 is about 0.2667, times 100 about 26.67, and the expected 26 shows mul2
        // drops the fraction rather than rounding.
        assertEquals(26, DoubleUtil.mul2(DoubleUtil.mul(DoubleUtil.divide("1", "3"), 0.8), 100.0));
        assertEquals("1.2", DoubleUtil.divide("1234", "1000", 1));
        // A zero divisor gives "0" instead of an exception.
        assertEquals("0", DoubleUtil.divide("50", "0"));
    }

    @Test
    public void couponAmountsInFenAreShownInYuan() {
        assertEquals(new BigDecimal("1234").divide(new BigDecimal(100)).doubleValue(), BigDecimalUtils.div(1234, 100.0), 0);
        assertEquals(0.33, BigDecimalUtils.divDouble(33.333, 100.0, 2), 0);
        assertEquals(8.5, BigDecimalUtils.mulDouble(0.85, 10.0, 1), 0);
        assertEquals(0, BigDecimalUtils.round2(null, 2), 0);
        // 0.004 at two places rounds down to 0.
        assertEquals(0, BigDecimalUtils.round2("0.004", 2), 0);
    }
}
