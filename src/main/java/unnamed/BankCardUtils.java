/*
 * Checks bank card numbers with the Luhn check digit.
 */
package unnamed;

public class BankCardUtils {

    public static boolean isValidBankCard(String bankCard) {

        // Only 15 to 19 characters are checked; any other length returns false. A null bankCard
        // throws on length().
        if (bankCard.length() >= 15 && bankCard.length() <= 19) {

            // The last character is the check digit. The rest is the body that the expected digit
            // is computed from.
            String no = bankCard.substring(0, bankCard.length() - 1);

            char checkBit = luhnCheckDigit(no);

            // 'N' means the body was empty or not all digits.
            if (checkBit == 'N') {

                return false;

            } else {

                if (bankCard.charAt(bankCard.length() - 1) == checkBit) {

                    return true;

                }
            }
        }
        return false;
    }

    /**
     * Walks the digits from the right and doubles every other one, starting with the rightmost.
     * For example, "7992739871" sums to 67; 67 % 10 = 7, and 10 - 7 gives '3'.
     */
    public static char luhnCheckDigit(String cardNoWithoutChecksum) {
        if (cardNoWithoutChecksum != null
                && cardNoWithoutChecksum.trim().length() != 0
                && cardNoWithoutChecksum.matches("\\d+")) {

        } else {
            return 'N'; // 'N'表示非純數字銀聯卡號
        }
        int sum = 0;
        char[] digits = cardNoWithoutChecksum.trim().toCharArray();
        int digit = 0;
        int addend = 0;
        boolean timesTwo = true;

        for (int i = digits.length - 1; i >= 0; i--) {
            digit = digits[i] - '0';
            if (timesTwo) {
                addend = digit * 2;
                // Adds the two digits of the doubled value: 8 doubles to 16, and 1 + 6 = 7.
                addend = addend / 10 + addend % 10;
            } else {
                addend = digit;
            }
            sum += addend;
            timesTwo = !timesTwo;
        }
        int modulus = sum % 10;
        // A sum that is a multiple of 10 gives '0' rather than 10.
        char checkDigit = modulus == 0 ? '0' : (char) ((10 - modulus) + '0');
        return checkDigit;
    }
}
