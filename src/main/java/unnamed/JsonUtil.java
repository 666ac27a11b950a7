/*
 * Gson and HashMap helpers that turn a map into JSON text and build small code and msg result
 * maps.
 */
package unnamed;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * json处理工具类
 *
 */
public class JsonUtil {

    /**
     * 把map转换为json字符串,失败时返回空串
     */
    public static String toJson3(Map src) {
        // Callers get "" instead of an exception and have to check for it.
        try {
            return new Gson().toJson(src);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 返回基本的map格式,code,msg
     */
    public static Map buildResult(String code, String msg) {
        // Raw HashMap; a null code or msg is stored as a null value, which HashMap allows.
        Map result = new HashMap<>();
        try {
            result.put("code", code);
            result.put("msg", msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Adds the order number under the key mOrderNo beside code and msg; a null orderNo is kept as
     * a null value.
     */
    public static Map buildOrderResult(String code, String msg, String orderNo) {
        Map result = new HashMap<>();
        try {
            result.put("code", code);
            result.put("msg", msg);
            result.put("mOrderNo", orderNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
