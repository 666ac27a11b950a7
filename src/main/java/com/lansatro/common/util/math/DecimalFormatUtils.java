/*
 * Formats numbers as text with two decimals, either plain or as a percentage. The BigDecimal,
 * float and double overloads share two DecimalFormat instances and lock on each while formatting,
 * since a DecimalFormat is not thread-safe; the String overload uses String.format instead.
 */
package com.lansatro.common.util.math;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 数字格式化
 */
public abstract class DecimalFormatUtils {

	/**
	 * DecimalFormat rounds HALF_EVEN by default, so new BigDecimal("0.125") formats as "0.12", not
	 * "0.13".
	 */
	public static DecimalFormat normalFormater = new DecimalFormat("0.00");
	public static DecimalFormat percentFormater = new DecimalFormat("0.00%");
	
	public static final String NORMAL_PATTERN = "0.00";
	public static final String PERCENT_PATTERN = "0.00%";
	
	/**
	 * 转化为保留两位小数的形式。
	 * 0.386->0.39
	 * @param d
	 */
	public static String format(BigDecimal d) {
		// A null amount returns the pattern text "0.00" as its zero value.
		if(d == null) return NORMAL_PATTERN;
		synchronized (normalFormater) { return normalFormater.format(d); }
	}
	
	/**
	 * 转化为百分比形式,并保留两位小数。
	 * 0.386->38.60%
	 * @param d
	 */
	public static String percentFormat(double d){
        // Multiplies by 100 before formatting: 0.386 becomes "38.60%".
        synchronized (percentFormater) { return percentFormater.format(d); }
	}
	
	/**
	 * 转化为保留两位小数的形式。
	 * 0.386->0.39
	 * @param f
	 */
	public static String format(float f) {
		synchronized (normalFormater) { return normalFormater.format(f); }
	}

	/**
	 * 转化为保留两位小数的形式。
	 * 0.386->0.39
	 * @param d
	 */
	public static String format(double d) {
		synchronized (normalFormater) { return normalFormater.format(d); }
	}
	
	/**
	 * 转化为保留两位小数的形式。
	 * 0.386->0.39
	 * @param d
	 */
	public static String format(String d) {
		if(d == null) return NORMAL_PATTERN;
		// String.format rounds HALF_UP and uses the default locale's decimal separator;
		// non-numeric text throws NumberFormatException.
		return String.format("%1.2f", Float.parseFloat(d)); //$NON-NLS-1$
	}
}
