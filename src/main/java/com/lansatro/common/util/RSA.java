/*
 * Signs a string with SHA1WithRSA using a Base64-encoded PKCS#8 private key and returns the
 * signature in Base64, or null when anything fails.
 */
package com.lansatro.common.util;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * RSA 签名（SHA1WithRSA，与支付服务端验签 CheckSign 一致）
 */
public class RSA {

    public static final String SIGN_ALGORITHMS = "SHA1WithRSA";

    /**
     * 用私钥签名
     *
     * @param content      待签名字符串
     * @param privateKey   Base64 编码的 PKCS#8 私钥
     * @param inputCharset 待签名字符串的编码
     * @return Base64 编码的签名；私钥无效或编码不支持时返回 null
     */
    public static String sign(String content, String privateKey, String inputCharset) {
        try {
            byte[] keyBytes = Base64.decode(privateKey);
            // Key text that is not valid Base64 gives null without trying to sign.
            if (keyBytes == null) {
                return null;
            }
            PrivateKey priKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
            Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
            signature.initSign(priKey);
            // An unknown charset name or null content throws here and ends in the catch below with
            // null.
            signature.update(content.getBytes(inputCharset));
            return Base64.encode(signature.sign());
        } catch (Exception e) {
            // Every failure, from the key format to signing, is printed and turned into a null
            // return.
            e.printStackTrace();
        }
        return null;
    }
}
