/*
 * Converts a decimal amount string to whole cents with BigDecimal and drops any fraction of a
 * cent.
 */
package unnamed;

import java.math.BigDecimal;

public class MoneyUtil {
    public static int toCents(String amount) {
        int rs = 0;
        try {
            BigDecimal b1 = new BigDecimal(amount);
            BigDecimal b2 = new BigDecimal(100);
            b1 = b1.multiply(b2);
            // intValue truncates: "12.345" becomes 1234.5 and then 1234; text that is not a number
            // yields 0.
            rs = b1.intValue();
        } catch (NumberFormatException e) {
            return 0;
        }
        return rs;
    }
}
