/*
 * Builds the canonical string that a signature is computed over from a parameter map, so the same
 * parameters always give the same text whatever order the map iterates in.
 */
package cn.gardarel.refuel.utils.AppSign;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 待签名串
 */
public class SignUtil {

    /**
     * 参数名按字典序排列，拼成 key1=value1&key2=value2；空值和sign本身不参与。
     */
    public static String createLinkString(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        // Natural String order compares UTF-16 code units, so "Zeta" sorts before "alpha".
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            String value = params.get(key);
            // A key whose value is "" gives the same string as an absent key, for example {b=,
            // a=1} yields a=1.
            if (value == null || value.isEmpty() || "sign".equals(key)) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(key).append('=').append(value);
        }
        return sb.toString();
    }
}
