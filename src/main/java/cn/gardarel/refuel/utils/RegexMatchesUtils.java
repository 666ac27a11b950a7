/*
 * Password check whose two lookaheads need a digit and a letter; for example, "abc123" passes,
 * "abcdef" fails, and null fails.
 */
package cn.gardarel.refuel.utils;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegexMatchesUtils {

    /**
     * 密码：英文字母与数字组合（两者都要有），6 至 18 位
     */
    private static final Pattern PWD = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,18}$");

    public static boolean isPwd(String pwd) {
        return pwd != null && PWD.matcher(pwd).matches();
    }
}
