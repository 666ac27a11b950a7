/*
 * Checks MoneyCalUtils: conversion between fen and yuan, multiplying yuan by a count rounded
 * half-up to the fen, equality to the fen, and that dividing into zero parts throws
 * ArithmeticException.
 */
package com.lansatro.common.util.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.junit.Test;

public class MoneyCalUtilsTest {

    @Test
    public void convertsBetweenFenAndYuanRoundingHalfUp() {
        assertEquals(new BigDecimal("123.45"), MoneyCalUtils.fenToBdYuan(12345L));
        // The expected value comes from BigDecimal on the decimal text, so 1.005 yuan must give
        // 101 fen, even though the double 1.005 lies just below 1.005.
        assertEquals(new BigDecimal("1.005").movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValue(),
                MoneyCalUtils.yuanToFen(1.005));
        assertEquals(new BigDecimal("0.335").multiply(new BigDecimal(3)).setScale(2, RoundingMode.HALF_UP).doubleValue(),
                MoneyCalUtils.yuanMulCount(0.335, 3), 0);
    }

    @Test
    public void comparesAmountsToTheFen() {
        assertTrue(MoneyCalUtils.moneyEqual(1.004, 1.0));
        assertFalse(MoneyCalUtils.moneyEqual(1.005, 1.0));
    }

    @Test(expected = ArithmeticException.class)
    public void splittingIntoZeroPartsFails() {
        MoneyCalUtils.yuanDivCount(10, 0);
    }
}
