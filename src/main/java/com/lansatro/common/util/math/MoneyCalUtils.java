/*
 * Converts amounts between fen (hundredths) and yuan, and compares, divides and multiplies yuan
 * amounts with two-decimal precision. Double and float inputs are first turned into BigDecimal
 * through Double.toString or Float.toString, so the short decimal form is used rather than the
 * binary expansion. Yuan results are rounded HALF_UP to two decimals and fen results HALF_UP to
 * whole units; double results go back through doubleValue.
 */
package com.lansatro.common.util.math;

import java.math.BigDecimal;

/**
 * 货币转换和货币计算实用类
 * 
 */
public class MoneyCalUtils {
	/** 分转元** */
	public static BigDecimal fenToBdYuan(long priInFen) {
		// 12345 fen becomes "12345.0", divided by 100.0 at scale 2 gives 123.45; longs beyond 2^53
		// lose precision in the double conversion.
		BigDecimal yuan = new BigDecimal(Double.toString(priInFen))
				.divide(new BigDecimal(Double.toString(100.0)), 2,
						BigDecimal.ROUND_HALF_UP);
		return yuan;
	}

	/** 分转元** */
	public static double fenToYuan(long priInFen) {
		BigDecimal yuan = new BigDecimal(Double.toString(priInFen))
				.divide(new BigDecimal(Double.toString(100.0)), 2,
						BigDecimal.ROUND_HALF_UP);
		return yuan.doubleValue();
	}

	/** 格式化元为两位小数 **/
	public static String format(BigDecimal priInYuan) {
		// Rounds HALF_UP, unlike DecimalFormatUtils: 0.005 gives "0.01". A null amount throws
		// NullPointerException.
		BigDecimal priInYuanFormat = priInYuan.setScale(2,
				BigDecimal.ROUND_HALF_UP);
		return priInYuanFormat.toString();
	}

	public static void main(String[] args) {
		BigDecimal bd = new BigDecimal("0.005");
		System.out.println(format(bd));
	}

	/**
	 * 判断两个金额是否相同
	 * 
	 * @param priInYuan1
	 *            金额1
	 * @param priInYuan2
	 *            金额2
	 * @return boolean 如果两个金额相同，返回true，否则，返回false
	 */
	public static boolean moneyEqual(double priInYuan1, double priInYuan2) {
		BigDecimal priInYuan1Format = new BigDecimal(
				Double.toString(priInYuan1)).setScale(2,
				BigDecimal.ROUND_HALF_UP);
		BigDecimal priInYuan2Format = new BigDecimal(
				Double.toString(priInYuan2)).setScale(2,
				BigDecimal.ROUND_HALF_UP);
		// Double.toString(1.005) is "1.005", which rounds to 1.01, so moneyEqual(1.005, 1.01) is
		// true.
		return priInYuan1Format.compareTo(priInYuan2Format) == 0 ? true : false;
	}

	/**
	 * 金额元除以份数
	 * @param priInYuan
	 *            总金额元
	 * @param number
	 *            份数
	 * @return double 单份金额元
	 */
	public static double yuanDivCount(double priInYuan, int number) {
		// A count of 0 throws ArithmeticException; 10.0 split into 3 gives 3.33.
		BigDecimal divInYuan = new BigDecimal(Double.toString(priInYuan))
				.divide(new BigDecimal(Double.toString(number)), 2,
						BigDecimal.ROUND_HALF_UP);
		return divInYuan.doubleValue();
	}

	/**
	 * 元乘以份数
	 * @param priInYuan
	 *            单份金额元
	 * @param number
	 *            份数
	 * @return double 总金额元
	 */
	public static double yuanMulCount(double priInYuan, int number) {
		BigDecimal multInYuan = new BigDecimal(Double.toString(priInYuan))
				.multiply(new BigDecimal(Double.toString(number)));

		// Rounded only after multiplying, so 3.335 times 2 gives 6.67, not 6.68.
		multInYuan = multInYuan.setScale(2, BigDecimal.ROUND_HALF_UP);
		return multInYuan.doubleValue();
	}

	/** 元转分 **/
	public static BigDecimal yuanToBdFen(double priInYuan) {
		BigDecimal fen = new BigDecimal(Double.toString(priInYuan))
				.multiply(new BigDecimal(Double.toString(100.0)));
		// 0.015 yuan gives 1.5000 fen, which rounds HALF_UP to 2.
		fen = fen.setScale(0, BigDecimal.ROUND_HALF_UP);
		return fen;
	}

	/** 元转分 **/
	public static long yuanToFen(double priInYuan) {
		BigDecimal fen = new BigDecimal(Double.toString(priInYuan))
				.multiply(new BigDecimal(Double.toString(100.0)));
		fen = fen.setScale(0, BigDecimal.ROUND_HALF_UP);
		// longValue keeps only the low 64 bits for amounts outside the long range.
		return fen.longValue();
	}

	/** 分转元 **/
	public static BigDecimal fenToBdYuan(BigDecimal priInFen) {
		// 5 fen gives 0.05; a null argument throws NullPointerException.
		BigDecimal yuan = priInFen.divide(
				new BigDecimal(Double.toString(100.0)), 2,
				BigDecimal.ROUND_HALF_UP);
		return yuan;
	}

	/** 分转元 **/
	public static double fenToYuan(BigDecimal priInFen) {
		BigDecimal yuan = priInFen.divide(
				new BigDecimal(Double.toString(100.0)), 2,
				BigDecimal.ROUND_HALF_UP);
		return yuan.doubleValue();
	}

	/**
	 * 判断两个金额是否相同
	 * @param priInYuan1
	 *            金额元1
	 * @param priInYuan2
	 *            金额元2
	 * @return 如果两个金额相同，返回true，否则，返回false boolean
	 */
	public static boolean moneyEqual(float priInYuan1, float priInYuan2) {
		// Float.toString keeps the float's short decimal form, so 0.1f is read as 0.1.
		BigDecimal priInYuan1Format = new BigDecimal(
				Float.toString(priInYuan1)).setScale(2,
				BigDecimal.ROUND_HALF_UP);
		BigDecimal priInYuan2Format = new BigDecimal(
				Float.toString(priInYuan2)).setScale(2,
				BigDecimal.ROUND_HALF_UP);
		return priInYuan1Format.compareTo(priInYuan2Format) == 0 ? true : false;
	}

	/** 元转分 **/
	public static BigDecimal yuanToBdFen(BigDecimal priInYuan) {
		BigDecimal fen = priInYuan.multiply(new BigDecimal(Double
				.toString(100.0)));
		fen = fen.setScale(0, BigDecimal.ROUND_HALF_UP);
		return fen;
	}

	/** 元转分 **/
	public static long yuanToFen(BigDecimal priInYuan) {
		BigDecimal fen = priInYuan
				.multiply(new BigDecimal(Double.toString(100.0)));
		fen = fen.setScale(0, BigDecimal.ROUND_HALF_UP);
		return fen.longValue();
	}

	/**
	 * 判断两个金额是否相同
	 * @param priInYuan1
	 *            金额1
	 * @param priInYuan2
	 *            金额2
	 * @return boolean 如果两个金额相同，返回true，否则，返回false
	 */
	public static boolean moneyEqual(BigDecimal priInYuan1, BigDecimal priInYuan2) {
		// Both amounts are rounded before comparing, and compareTo ignores scale, so 1.0 and 1.004
		// are equal.
		BigDecimal priInYuan1Format = priInYuan1.setScale(2,
				BigDecimal.ROUND_HALF_UP);
		BigDecimal priInYuan2Format = priInYuan2.setScale(2,
				BigDecimal.ROUND_HALF_UP);

		return priInYuan1Format.compareTo(priInYuan2Format) == 0 ? true : false;
	}
}
