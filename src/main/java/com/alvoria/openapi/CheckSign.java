/*
 * Checks an RSA signature carried inside a JSON response. The JSON is flattened into a map, and
 * every value is turned into a string. The "sign" entry and any empty entries are removed, and the
 * remaining keys are sorted and joined as key=value pairs separated by '&'. That joined text is
 * checked with SHA1withRSA against the URL-decoded, Base64-decoded signature. Any parse or crypto
 * failure is caught, so the check returns false instead of throwing.
 */
package com.alvoria.openapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import unnamed.Base64Codec;

public class CheckSign {

    /**
     * Passes a null map, so the one-argument overload always starts from a new HashMap.
     */
    public static Map<String, Object> JsonToMap(String str) {
        return JsonToMap(str, null);

    }

    /**
     * Returns null for empty input, for the literal "null", or for a document that yields no
     * entries. Values are turned into text by string concatenation, so a null value becomes
     * "null", which paraFilter later drops.
     */
    public static Map<String, String> JsonToStrMap(String str) {
        Map<String, Object> objmap = JsonToMap(str);
        if (objmap == null || objmap.isEmpty()) {
            return null;
        }
        Map<String, String> StrMap = new HashMap<>();
        Iterator it = objmap.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            StrMap.put(key, "" + objmap.get(key));
        }
        return StrMap;
    }

    /**
     * Takes the signature from the "sign" field of the parsed JSON. The other fields are filtered
     * and then verified with the given Base64 public key.
     */
    public static boolean check(String object, String publickey) {
        Map<String, String> map = JsonToStrMap(object);
        if (map == null) {
            return false;
        }
        // obj2str turns a missing sign into "" instead of null.
        String sign = obj2str(map.get("sign"));
        return check(paraFilter(map), publickey, "RSA", sign);
    }

    public static boolean check(Map<String, String> params, String publicKey, String signType, String sign) {
        boolean flag = false;
        String linkString = createLinkString(params);
        switch (signType) {
            case "MD5":
                break;
            default:
                // The sign is expected to be URL-encoded, so it is decoded first. For example, %2B
                // becomes '+' before the Base64 decoding.
                try {
                    sign = URLDecoder.decode(sign, "UTF-8");
                    flag = checkSign(linkString, sign, publicKey);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
        return flag;
    }

    /**
     * publicKey must be a Base64 X.509 SubjectPublicKeyInfo key. content is signed as UTF-8 bytes.
     * Returns false on any exception, such as a malformed key.
     */
    public static boolean checkSign(String content, String sign, String publicKey) {
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            byte[] encodedKey = Base64Codec.decode(publicKey);
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));
            java.security.Signature signature = java.security.Signature.getInstance("SHA1WithRSA");
            signature.initVerify(pubKey);
            signature.update(content.getBytes("utf-8"));

            return signature.verify(Base64Codec.decode(sign));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * Keys are sorted in natural String order, which is case-sensitive, so uppercase keys come
     * before lowercase ones. For example, {b=2, A=1, a=3} gives "A=1&a=3&b=2".
     */
    public static String createLinkString(Map<String, String> map) {
        List<String> keyList = new ArrayList<String>(map.keySet());
        Collections.sort(keyList);
        String linkStr = "";
        for (int i = 0; i < keyList.size(); i++) {
            String key = keyList.get(i);
            String value = map.get(key);
            if (value == null || value == "") {
                continue;
            }
            if (i == keyList.size() - 1) {
                linkStr = linkStr + key + "=" + value;
            } else {
                linkStr = linkStr + key + "=" + value + "&";
            }
        }
        return linkStr;
    }

    /**
     * A blank or "null" string returns null without parsing. Malformed JSON makes Gson throw. A
     * caller-supplied map is filled in place.
     */
    public static Map<String, Object> JsonToMap(String str, Map<String, Object> map) {
        if (isEmpty(str)) {
            return null;
        }
        if (map == null) {
            map = new HashMap<>();
        }
        JsonParser jsonParser = new JsonParser();
        JsonElement jsonElement = jsonParser.parse(str);
        // "xxx" is the key used only when the root is not an object. A primitive root is stored
        // under "xxx", and an array root is stored as a list under "xxx". An object root has its
        // fields merged straight into the map.
        return JsonToMap(map, "xxx", jsonElement);
    }

    public static String obj2str(Object object) {
        if (object == null) {
            return "";
        }
        if (isEmpty(object.toString())) {
            return "";
        } else {
            return object.toString();
        }
    }

    /**
     * The literal text "null" counts as empty, which matches how JsonToStrMap writes null values.
     */
    public static boolean isEmpty(String value) {
        boolean flag = false;
        if (value == null || "".equals(value) || "null".equals(value)) {
            flag = true;
        }
        return flag;
    }

    /**
     * Builds a new map and leaves the input unchanged. It drops entries whose key or value is
     * empty or "null", and any key equal to "sign" in any letter case.
     */
    public static Map<String, String> paraFilter(Map<String, String> parame) {
        Map<String, String> params = new HashMap<>();
        if (parame == null || parame.size() <= 0) {
            return params;
        }
        for (String key : parame.keySet()) {
            String value = parame.get(key);
            if (isEmpty(key) || isEmpty(value) || key.equalsIgnoreCase("sign")) {
                continue;
            }
            params.put(key, value);
        }
        return params;
    }

    /**
     * Nested objects are flattened into the same map, so {"a":{"b":1}} yields {b="1"}. A nested
     * key replaces an outer key with the same name. A JSON null matches none of the branches, so
     * it is not stored.
     */
    public static Map<String, Object> JsonToMap(Map<String, Object> map, String key, JsonElement jsonelem) {
        // A null key throws at once, before anything is stored.
        if (key == null) {
            throw new RuntimeException("key值不能为null");
        }
        if (jsonelem == null) {
            map.put(key, jsonelem);
        } else {
            if (jsonelem.isJsonPrimitive()) {
                map.put(key, jsonelem.getAsString());
            } else if (jsonelem.isJsonObject()) {
                JsonObject jsonObj = jsonelem.getAsJsonObject();
                Set<Entry<String, JsonElement>> entrys = jsonObj.entrySet();
                for (Entry<String, JsonElement> entry : entrys) {
                    map = JsonToMap(map, entry.getKey(), entry.getValue());
                }
            } else if (jsonelem.isJsonArray()) {
                JsonArray jsonArray = jsonelem.getAsJsonArray();
                List<Object> list = new ArrayList<Object>();
                for (int i = 0, len = jsonArray.size(); i < len; i++) {
                    JsonElement item = jsonArray.get(i);
                    if (!item.isJsonObject()) {
                        // Inside an array, primitives are stored as strings and nested arrays are
                        // stored as their JSON text. Objects are flattened into their own map.
                        list.add(item.isJsonPrimitive() ? item.getAsString() : item.toString());
                        continue;
                    }
                    Map<String, Object> arrayMap = new HashMap<String, Object>();
                    JsonObject jsonObj = jsonArray.get(i).getAsJsonObject();
                    Set<Entry<String, JsonElement>> entrys = jsonObj.entrySet();
                    for (Entry<String, JsonElement> entry : entrys) {
                        arrayMap = JsonToMap(arrayMap, entry.getKey(), entry.getValue());
                    }
                    list.add(arrayMap);
                }
                map.put(key, list);
            }
        }
        return map;
    }
}
