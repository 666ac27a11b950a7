/*
 * Builds the parameter maps for an RSA-signed payment gateway request and signs them. Each of the
 * four builders puts the same envelope fields (sign type, charset, version and a millisecond
 * timestamp) into a new map, adds the business parameters as Gson JSON that is URL-encoded as
 * UTF-8 under bizContent, and three of them also set a service name. createSign then turns a
 * finished map into a link string through SignUtil, signs it with RSA using the given private key
 * and stores the result under "sign". Build the map first and sign it last: the signature covers
 * only the entries present when createSign runs.
 */
package cn.gardarel.refuel.utils.AppSign;

import com.google.gson.Gson;
import com.lansatro.common.util.RSA;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * MapSignUtil 是一个 专注于生成各种 验签的工具类
 * */
public class MapSignUtil
{
    /**
     * 预支付签名
     * */
    public static  Map PayPstmt(Map<String, String> requestParams) {
        Map<String,String> parma = new HashMap<String, String>();
        try {
            parma.put("service","mergePayOrder");
            parma.put("signType","RSA");
            parma.put("charSet","UTF-8");
            // The timestamp is the current epoch time in milliseconds as a decimal string, so two
            // otherwise identical calls produce different maps and therefore different signatures.
            parma.put("timestamp",System.currentTimeMillis()+"");
            parma.put("version","1.0");
            // The JSON is URL-encoded before it is signed, so the signature is computed over the
            // encoded form and not the raw JSON.
            parma.put("bizContent", URLEncoder.encode(new Gson().toJson(requestParams),"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // If the encoding throws, the stack trace is printed and the map is still returned,
            // with the envelope fields but without bizContent.
            e.printStackTrace();
        }
        return parma;
    }

    /**
     * 快捷支付本地签名
     * */
    public static  Map QuickPayPstmt(Map<String, String> requestParams) {
        Map<String,String> parma = new HashMap<String, String>();
        try {
            parma.put("service","payOrder");
            parma.put("signType","RSA");
            parma.put("charSet","UTF-8");
            parma.put("timestamp",System.currentTimeMillis()+"");
            parma.put("version","1.0");
            parma.put("bizContent", URLEncoder.encode(new Gson().toJson(requestParams),"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return parma;
    }


    /**
     * 快捷支付本地签名
     * */
    public static  Map  bankPayOrderPstmt(Map<String, String> requestParams) {
        Map<String,String> parma = new HashMap<String, String>();
        try {
            parma.put("service","bankPayOrder");
            // Apart from the service name, isSdk = "1" is the only field that sets this map apart
            // from the other builders.
            parma.put("isSdk","1");
            parma.put("signType","RSA");
            parma.put("charSet","UTF-8");
            parma.put("timestamp",System.currentTimeMillis()+"");
            parma.put("version","1.0");
            parma.put("bizContent", URLEncoder.encode(new Gson().toJson(requestParams),"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return parma;
    }


    /**
     * Same envelope as the other builders but with no service entry, so the caller must add one
     * before calling createSign if the gateway needs it.
     */
    public static  Map Pstmt(Map<String, String> requestParams) {
        Map<String,String> parma = new HashMap<String, String>();
        try {
            parma.put("signType","RSA");
            parma.put("charSet","UTF-8");
            parma.put("timestamp",System.currentTimeMillis()+"");
            parma.put("version","1.0");
            parma.put("bizContent", URLEncoder.encode(new Gson().toJson(requestParams),"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return parma;
    }


    /**
     * Changes the map it is given and returns that same instance; pri is the private key text
     * passed to RSA.sign with UTF-8 as the charset.
     */
    public static  Map createSign(Map<String, String> requestParams,String pri){
        String param= SignUtil.createLinkString(requestParams);
        String sign = RSA.sign(param, pri, "UTF-8");
        // "sign" is put only after the string has been built, so on a map that has no "sign" entry
        // yet the signature does not cover itself.
        requestParams.put("sign",sign);
        return requestParams;

    }

}
