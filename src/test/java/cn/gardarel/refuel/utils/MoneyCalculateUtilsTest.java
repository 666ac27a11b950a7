/*
 * Checks MoneyCalculateUtils string arithmetic on amounts: fen divided into yuan with two
 * decimals, yuan multiplied into whole fen, a percentage gift added onto a recharge, comparison by
 * value, and what empty input, a zero divisor or non-numeric text give.
 */
package cn.gardarel.refuel.utils;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.junit.Test;

/** Recharge and wallet amounts: the server counts fen, the screens show yuan. */
public class MoneyCalculateUtilsTest {

    @Test
    public void fenIsShownAsYuanWithTwoDecimals() {
        assertEquals(new BigDecimal(12345).movePointLeft(2).toPlainString(), MoneyCalculateUtils.divide("12345", "100"));
        assertEquals("5.00", MoneyCalculateUtils.divide(String.valueOf(500), "100"));
        assertEquals(Double.valueOf(new BigDecimal("1999").movePointLeft(2).doubleValue()), MoneyCalculateUtils.divide2("1999", "100"));
    }

    @Test
    public void yuanIsSentAsWholeFenRoundedHalfUp() {
        assertEquals(50L, MoneyCalculateUtils.multiply2("0.5", "100"));
        // 0.015 yuan is 1.5 fen, which half-up makes 2.
        assertEquals(new BigDecimal("0.015").movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValue(),
                MoneyCalculateUtils.multiply2("0.015", "100"));
    }

    @Test
    public void percentageGiftAndTotal() {
        // divide3 turns 5 percent into 0.05, so 200 gives a 10.00 gift and 210.00 in all.
        String give = MoneyCalculateUtils.multiply("200", MoneyCalculateUtils.divide3("5", 100));
        assertEquals(new BigDecimal("200").multiply(new BigDecimal("0.05")).setScale(2).toPlainString(), give);
        assertEquals("210.00", MoneyCalculateUtils.addition("200", give));
        // 33.75 times 0.10 is 3.375, rounded half up to 3.38.
        assertEquals("3.38", MoneyCalculateUtils.multiply("33.75", MoneyCalculateUtils.divide3("10", 100)));
    }

    @Test
    public void comparesByValue() {
        // Scale is ignored: 1.50 and 1.5 compare equal.
        assertEquals(0, MoneyCalculateUtils.compareTo("1.50", "1.5"));
        assertEquals(-1, MoneyCalculateUtils.compareTo("0.009", "0.01"));
        assertEquals(1, MoneyCalculateUtils.compareTo("100000", "99999.99"));
    }

    @Test
    public void missingAmountOrZeroDivisorShowsZero() {
        assertEquals("0.00", MoneyCalculateUtils.divide(null, "100"));
        assertEquals("0.00", MoneyCalculateUtils.divide("500", "0"));
        assertEquals(0L, MoneyCalculateUtils.multiply2("", "100"));
    }

    @Test(expected = NumberFormatException.class)
    public void textThatIsNoNumberIsRejected() {
        // The trailing letter in the second amount makes it no number.
        MoneyCalculateUtils.compareTo("0.", "0.01x");
    }
}
