package unnamed;

/**
 * 用户名脱敏: a user name that is a mobile number shows as 138****5678; the screens show other
 * names as they are.
 */
public class NameMaskUtil {

    /**
     * A mainland mobile number: 11 digits, 1 then 3-9.
     */
    public static boolean isMobileNumber(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    public static boolean isPhoneNumber(String phone) {
        return isMobileNumber(phone);
    }

    public static boolean isPhoneValid(String phone) {
        return isMobileNumber(phone);
    }

    /**
     * A name needs masking when it is a mobile number.
     */
    public static boolean needsMask(String name) {
        return isMobileNumber(name);
    }

    public static boolean shouldMask(String name) {
        return isMobileNumber(name);
    }

    public static boolean isEmpty(String name) {
        return name == null || name.length() == 0 || "null".equals(name);
    }

    /**
     * Keeps the first 3 and the last 4 characters of a name of 7 or more, starring the middle;
     * a shorter name keeps only its last character. Null or empty gives "".
     */
    public static String mask(String name) {
        if (isEmpty(name)) {
            return "";
        }
        int len = name.length();
        if (len >= 7) {
            return name.substring(0, 3) + "****" + name.substring(len - 4);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i < len; i++) {
            sb.append('*');
        }
        return sb.append(name.charAt(len - 1)).toString();
    }

    public static String maskName(String name) {
        return mask(name);
    }

    public static String maskMobileNumber(String phone) {
        return mask(phone);
    }
}
