/*
 * Checks plate numbers and 11-digit mobile numbers against fixed regular expressions.
 */
package cn.gardarel.refuel.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class VerifyUtils {

    /**
     * 7/8位汽车车牌
     *
     * @param carNumber
     * @return
     */
    public static boolean isCarNumberNO(String carNumber) {
        if (TextUtils.isEmpty(carNumber)) return false;
        if (carNumber.length() == 7) {
            String str7 = "^[\u4E00-\u9FA5]{1}[a-hj-np-zA-HJ-NP-Z]{1}[a-hj-np-zA-HJ-NP-Z0-9]{4}[a-hj-np-zA-HJ-NP-Z0-9\u4E00-\u9FA5]$";
            return carNumber.matches(str7);
        } else if (carNumber.length() == 8) {
            // Eight characters must end in either five digits plus D or F, or D or F, a letter or
            // digit, and four digits.
            String str8 = "^[\u4E00-\u9FA5]{1}[a-hj-np-zA-HJ-NP-Z]{1}([0-9]{5}[dfDF]|[dfDF][a-hj-np-zA-HJ-NP-Z0-9][0-9]{4})$";
            return carNumber.matches(str8);
        }
        return false;
    }

    public static boolean isPhoneNumber(String str) throws PatternSyntaxException {
        // A listed three-digit prefix plus eight digits, 11 in total; a 154 prefix fails because
        // 15[0-35-9] skips 4. A null str throws NullPointerException in matcher.
        String regExp = "^((13[0-9])|(15[0-35-9])|(166)|(17[0-8])|(18[0-9])|(19[8-9])|(147)|(145))\\d{8}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(str);
        return m.matches();
    }

}
