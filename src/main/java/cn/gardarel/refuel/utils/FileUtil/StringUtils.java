/*
 * Null-safe emptiness checks for strings and lists; a string of only spaces still counts as having
 * length.
 */
package cn.gardarel.refuel.utils.FileUtil;

import java.util.List;

/**
 * 字符串、列表判空
 */
public class StringUtils {

    /**
     * 非 null 且长度大于 0
     */
    public static boolean hasLength(CharSequence str) {
        return str != null && str.length() > 0;
    }

    /**
     * 非 null 且至少有一项
     */
    public static boolean isNotNullList(List<?> list) {
        return list != null && !list.isEmpty();
    }
}
