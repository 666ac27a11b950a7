package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额换算: yuan strings to whole fen (分) for comparing, and to two-decimal text for showing.
 */
public class AmountParser {

    /**
     * Yuan to fen, fractions of a fen dropped ("12.345" gives 1234); null or text that is not a
     * number gives 0.
     */
    public static int parseAmount(String amount) {
        return amount == null ? 0 : MoneyUtil.toCents(amount.trim());
    }

    public static int toCents(String amount) {
        return parseAmount(amount);
    }

    public static int toInt(String amount) {
        return parseAmount(amount);
    }

    /**
     * Yuan with two decimals, half up ("5" gives "5.00", "0.005" gives "0.01"); null or text that
     * is not a number gives "0.00".
     */
    public static String formatAmount(String amount) {
        try {
            return new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return "0.00";
        }
    }

    public static String format(String amount) {
        return formatAmount(amount);
    }

    /**
     * -1, 0 or 1 as a is below, equal to or above b. When either is not a number the result is 1,
     * so compareAmount("0.00", x) rejects x as the callers reject amounts not above zero.
     */
    public static int compareAmount(String a, String b) {
        try {
            return Integer.signum(new BigDecimal(a.trim()).compareTo(new BigDecimal(b.trim())));
        } catch (RuntimeException e) {
            return 1;
        }
    }

    public static int compare(String a, String b) {
        return compareAmount(a, b);
    }

    /**
     * A dotted IPv4 address, four parts of 0-255 without leading zeros.
     */
    public static boolean isValidIp(String ip) {
        return ip != null && ip.matches("((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");
    }
}
