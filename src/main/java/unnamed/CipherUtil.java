/*
 * Builds and signs the request maps for the payment calls. Each build method puts the caller's map
 * into a fresh HashMap only as the bizContent value, which is serialised to JSON by Gson and then
 * URL-encoded. Alongside it go fixed common fields (signType RSA, charSet UTF-8, version,
 * sdkVersion, source, phoneModel) and a millisecond timestamp. Three builders also set a service
 * name; buildBaseParams does not. signParams runs last on a built map, as OrgLoadRunnable does: it
 * signs the map with RSA and adds the result under sign.
 */
package unnamed;

import com.google.gson.Gson;
import com.lansatro.common.util.RSA;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 安全工具类.
 *
 */
public class CipherUtil {

    /**
     * 合并支付订单,转换参数
     *
     * @param params 原始参数
     * @return 添加公共参数后的键值对
     */
    public static Map buildMergePayParams(Map<String, String> params) {
        // The caller's map is never modified; only its JSON form reaches the result.
        Map<String, String> result = new HashMap<>();
        LogUtil.logError("参数", "" + params);
        try {
            result.put("service", "mergePayOrder");
            result.put("signType", "RSA");
            result.put("charSet", "UTF-8");
            // Milliseconds since the epoch as a decimal string, taken when the map is built rather
            // than when it is signed.
            result.put("timestamp", System.currentTimeMillis() + "");
            result.put("version", "1.0");
            result.put("sdkVersion", "4.0.1");
            result.put("source", "SDK");
            result.put("phoneModel", "Android");
            //参数
            String params_result = URLEncoder.encode(new Gson().toJson(params), "UTF-8");
            result.put("bizContent", params_result);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 不带service的公共参数,转换参数
     *
     * @param params 原始参数
     * @return 添加公共参数后的键值对
     */
    public static Map buildBaseParams(Map<String, String> params) {
        Map<String, String> result = new HashMap<>();

        LogUtil.logError("参数", "" + params);
        try {
            //必填
            result.put("signType", "RSA");
            result.put("charSet", "UTF-8");
            result.put("timestamp", System.currentTimeMillis() + "");
            result.put("version", "1.0");
            result.put("sdkVersion", "4.0.1");
            result.put("source", "SDK");
            result.put("phoneModel", "Android");

            //参数
            String params_result = URLEncoder.encode(new Gson().toJson(params), "UTF-8");
            result.put("bizContent", params_result);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 商户下单支付,转换参数
     *
     * @param params 原始参数
     * @return 添加公共参数后的键值对
     */
    public static Map buildPayParams(Map<String, String> params) {
        Map<String, String> result = new HashMap<>();
        LogUtil.logError("参数", "" + params);
        try {
            //必填
            result.put("service", "payOrder");
            result.put("signType", "RSA");
            result.put("charSet", "UTF-8");
            result.put("timestamp", System.currentTimeMillis() + "");
            result.put("version", "1.0");
            result.put("sdkVersion", "4.0.1");
            result.put("source", "SDK");
            result.put("phoneModel", "Android");
            //参数
            String params_result = URLEncoder.encode(new Gson().toJson(params), "UTF-8");
            result.put("bizContent", params_result);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 银行卡支付,转换参数
     *
     * @param params 原始参数
     * @return 添加公共参数后的键值对
     */
    public static Map buildBankPayParams(Map<String, String> params) {
        Map<String, String> result = new HashMap<>();
        LogUtil.logError("参数", "" + params);
        try {
            //必填
            result.put("service", "bankPayOrder");
            result.put("isSdk", "1");
            result.put("signType", "RSA");
            result.put("charSet", "UTF-8");
            result.put("timestamp", System.currentTimeMillis() + "");
            result.put("version", "1.0");
            result.put("sdkVersion", "4.0.1");
            result.put("source", "SDK");
            result.put("phoneModel", "Android");
            //参数
            String params_result = URLEncoder.encode(new Gson().toJson(params), "UTF-8");
            result.put("bizContent", params_result);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 添加签名
     *
     * @param params     拼装好的参数
     * @param privateKey 签名用的私钥
     * @return 返回添加签名后的键值对
     */
    public static Map signParams(Map<String, String> params, String privateKey) {

        // The content is built before sign is put, so the signature never covers its own value.
        String data = SignUtils.buildSignContent(params);

        String signResult = RSA.sign(data, privateKey, "UTF-8");
        // The passed map itself gains the sign entry and is returned, so the caller's object is
        // changed.
        params.put("sign", signResult);
        LogUtil.logError("下单完整参数", new Gson().toJson(params));
        return params;
    }
}
