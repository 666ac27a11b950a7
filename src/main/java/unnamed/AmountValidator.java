package unnamed;

/**
 * 金额格式校验: a yuan amount as typed, a whole number without leading zeros and at most two
 * decimals ("0.5", "12", "12.30"). Its size (above 0, within the balance) is checked apart.
 */
public class AmountValidator {

    public static boolean isValidAmount(String amount) {
        return amount != null && amount.matches("(0|[1-9]\\d*)(\\.\\d{1,2})?");
    }
}
