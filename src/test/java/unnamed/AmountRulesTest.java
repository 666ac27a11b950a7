/*
 * Holds AmountParser and AmountValidator to the rules for amounts typed in yuan. Amounts become
 * whole fen with the fractions of a fen dropped, and are shown with two half-up decimals. Text
 * that is no number counts as zero or as too small, and the payer's IP must be a strict dotted
 * quad.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The amount rules the payment screens apply before anything is sent.
 */
public class AmountRulesTest {

    @Test
    public void parseGivesWholeFenAndZeroForNoNumber() {
        // 12.345 yuan is 1234.5 fen, and intValue drops the half, so the expected value is 1234,
        // not a rounded 1235.
        assertEquals(new BigDecimal("12.345").movePointRight(2).intValue(), AmountParser.parseAmount("12.345"));
        assertEquals(1, AmountParser.parseAmount("0.01"));
        // 0.009 yuan is 0.9 fen, which truncates to 0, the same result as text with no number.
        assertEquals(0, AmountParser.parseAmount("0.009"));
        assertEquals(0, AmountParser.parseAmount(null));
        assertEquals(0, AmountParser.parseAmount(""));
        assertEquals(0, AmountParser.parseAmount("12元"));
    }

    @Test
    public void formatGivesTwoDecimalsHalfUp() {
        // The expected text is worked out with BigDecimal from the string, so 0.005 must come out
        // as 0.01.
        assertEquals(new BigDecimal("0.005").setScale(2, RoundingMode.HALF_UP).toPlainString(), AmountParser.formatAmount("0.005"));
        assertEquals("5.00", AmountParser.formatAmount("5"));
        assertEquals("0.00", AmountParser.formatAmount(null));
        assertEquals("0.00", AmountParser.formatAmount("abc"));
    }

    @Test
    public void compareRejectsZeroNegativeAndNoNumber() {
        assertEquals(0, AmountParser.compareAmount("0.00", "0"));
        assertEquals(1, AmountParser.compareAmount("0.00", "-0.01"));
        assertEquals(-1, AmountParser.compareAmount("0.00", "0.01"));
        // A second argument that is no number ranks below the first, like -0.01, so a check
        // against zero rejects it.
        assertEquals(1, AmountParser.compareAmount("0.00", "一元"));
        assertEquals(1, AmountParser.compareAmount("0.00", null));
    }

    @Test
    public void payerIpMustBeDottedQuad() {
        assertTrue(AmountParser.isValidIp("192.168.0.255"));
        assertFalse(AmountParser.isValidIp("256.1.1.1"));
        assertFalse(AmountParser.isValidIp("1.1.1"));
        // A leading zero in an octet is refused, even though the value lies in range.
        assertFalse(AmountParser.isValidIp("01.1.1.1"));
    }

    @Test
    public void typedAmountIsYuanWithAtMostTwoDecimals() {
        assertTrue(AmountValidator.isValidAmount("0.5"));
        assertTrue(AmountValidator.isValidAmount("50000.00"));
        assertFalse(AmountValidator.isValidAmount("1.234"));
        // "012" fails for its leading zero and "1." for a dot with no digits after it, while "0.5"
        // shows that one decimal is enough.
        assertFalse(AmountValidator.isValidAmount("012"));
        assertFalse(AmountValidator.isValidAmount("1."));
        assertFalse(AmountValidator.isValidAmount("-1"));
        assertFalse(AmountValidator.isValidAmount(""));
        assertFalse(AmountValidator.isValidAmount(null));
    }
}
