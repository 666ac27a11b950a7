/*
 * Verifies RSA signatures on JSON responses. verify parses the JSON into a flat string map and
 * takes out the "sign" value. It drops blank entries and the sign, sorts the remaining keys into a
 * "k=v&k=v" string, and checks that string against the sign with SHA1withRSA and the given public
 * key. A failure during verification returns false. Malformed JSON throws Gson's parse exception
 * out of verify.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignUtils {

    public static boolean verify(String jsonString, String strPublicKey) {
        // 定义变量
        Map<String, String> map = parseQuery(jsonString);
        // Blank, empty or primitive-free JSON gives null here, and it is reported as unverified.
        if (map == null) {
            return false;
        }
        // A missing sign becomes an empty string, and verification then returns false.
        String sign = safeString(map.get("sign"));
        // map清洗下，干掉值为空、sign字段
        map = filterSignParams(map);
        return verifyWithAlgorithm(map, strPublicKey, "RSA", sign);
    }

    public static Map<String, String> parseQuery(String jsonStr) {
        Map<String, String> map = null;

        Map<String, Object> map1 = SignUtils.parseJson(jsonStr);

        // 解析结果为空时返回null
        if (map1 == null || map1.isEmpty()) {

            return null;
        }

        // 将解析得到的Map<String, Object>转换为Map<String,String>格式(将值全部转为字符串)
        map = new HashMap<String, String>();
        for (String key : map1.keySet()) {
            // Concatenating with "" turns a null value into "null", which isBlank and
            // filterSignParams later drop. A list from an array becomes its toString text.
            map.put(key, "" + map1.get(key));
        }
        return map;
    }

    public static String safeString(Object object) {
        if (object == null)
            return "";
        if (isBlank(object.toString()))
            return "";
        return object.toString();
    }

    /**
     * The literal text "null" counts as blank, just like null and "".
     */
    public static boolean isBlank(String str) {

        return str == null || "".equals(str) || "null".equals(str);
    }

    /**
     * 通过算法检查是否是合法的商户的
     *
     * @param key      验签公钥
     */
    public static boolean verifyWithAlgorithm(Map<String, String> sortedParams, String key, String algorithm, String sign) {
        String content = buildSignContent(sortedParams);
        boolean mark = false;
        // Only "MD5" is singled out, and it always gives false. Any other algorithm name takes the
        // RSA path.
        switch (algorithm) {
            // MD5 验签不支持，结果为false
            case "MD5":
                break;
            default:
                try {
                    // URLDecoder turns '+' into a space, so a sign containing Base64 '+' must
                    // arrive percent-encoded as %2B.
                    sign = URLDecoder.decode(sign, "utf-8");
                    mark = verifyRsa(content, sign, key);
                } catch (Exception e) {
                    mark = false;
                    e.printStackTrace();
                }
        }
        return mark;

    }

    public static Map<String, String> filterSignParams(Map<String, String> params) {
        Map<String, String> pp = new HashMap<String, String>();
        if (params == null || params.size() <= 0) {
            return pp;
        }
        for (String key : params.keySet()) {
            String value = params.get(key);
            // Keys are compared ignoring case, so "Sign" and "SIGN" are dropped as well.
            if (isBlank(key) || isBlank(value) || key.equalsIgnoreCase("sign")) {
                continue;
            }
            pp.put(key, value);
        }
        return pp;
    }


    public static boolean verifyRsa(String testdata, String sign, String publicKey) {
        try {
            // start verify
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            // The key text is decoded by Base64Codec into X.509 SubjectPublicKeyInfo bytes.
            byte[] publicKeyData = Base64Codec.decode(publicKey);
            // 构造X509EncodedKeySpec对象
            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(
                    publicKeyData);
            java.security.PublicKey pk = keyFactory
                    .generatePublic(x509EncodedKeySpec);

            // The content is signed as UTF-8 bytes with SHA-1 and RSA, and the signature is
            // decoded by Base64Codec before checking.
            Signature s = Signature.getInstance("SHA1WithRSA");
            s.initVerify(pk);
            s.update(testdata.getBytes("utf-8"));
            return s.verify(Base64Codec.decode(sign));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String buildSignContent(Map<String, String> sortedParams) {
        List<String> keys = new ArrayList<String>(sortedParams.keySet());
        // Keys are sorted in natural String order, which is case-sensitive. {b=2, a=1} becomes
        // "a=1&b=2", and "Z" sorts before "a".
        java.util.Collections.sort(keys);
        String prestr = "";
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = sortedParams.get(key);
            if (value == null || value == "")
                continue;
            if (i == keys.size() - 1) {// 拼接时，不包括最后一个&字符
                prestr = prestr + key + "=" + value;
            } else {
                prestr = prestr + key + "=" + value + "&";
            }
        }
        return prestr;
    }

    public static Map<String, Object> parseJson(String jsonBody) {
        return parseJsonInto(jsonBody, null);
    }

    public static Map<String, Object> parseJsonInto(String jsonBody, Map<String, Object> map) {
        if (isBlank(jsonBody)) {
            return null;
        }
        // Callers may pass an existing map to merge into; otherwise a new one is created.
        if (map == null) {
            map = new HashMap<String, Object>();
        }

        // 以"xxx"作为顶层的固定key，顶层为基本类型值时存于此key下
        return flattenJson(map, "xxx", new JsonParser().parse(jsonBody));

    }

    /**
     * Flattens nested objects into one map keyed by leaf names only, so {"a":{"b":"1"},"c":"2"}
     * gives {b=1, c=2}. Leaves with the same name overwrite each other, and the last one visited
     * wins. A top-level primitive is stored under the key passed in, which is "xxx" from
     * parseJsonInto.
     */
    public static Map<String, Object> flattenJson(Map<String, Object> map, String key, JsonElement element) {
        if (key == null) {
            throw new RuntimeException("key值不能为null");
        }
        // A null element is kept as a null value under the key.
        if (element == null) {
            map.put(key, element);
            return map;
        }
        if (element.isJsonPrimitive()) {
            map.put(key, element.getAsString());
            return map;
        }
        // JSON null matches none of the three checks, so such entries are left out of the map.
        if (element.isJsonObject()) {
            JsonObject obj = element.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : obj.entrySet()) {
                map = flattenJson(map, entry.getKey(), entry.getValue());
            }
        }
        // An array becomes a list stored under its own key, with one map per element. Each object
        // element is flattened separately, so its keys never reach the outer map.
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (int i = 0, len = array.size(); i < len; i++) {
                Map<String, Object> cMap = new HashMap<String, Object>();
                JsonElement item = array.get(i);
                // A non-object element is stored in its own map under the array's key.
                if (!item.isJsonObject()) {
                    list.add(flattenJson(cMap, key, item));
                    continue;
                }
                JsonObject obj = item.getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : obj.entrySet()) {
                    cMap = flattenJson(cMap, entry.getKey(), entry.getValue());
                }
                list.add(cMap);
            }
            map.put(key, list);
        }
        return map;

    }
}
