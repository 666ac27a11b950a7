/*
 * Hashes a string as UTF-8 with MD5 into 32 lowercase hex digits; null gives null.
 */
package com.lansatro.common.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public class Md5Encrypt {

    /**
     * 字符串按 UTF-8 取 MD5，返回 32 位小写十六进制；null 返回 null
     */
    public static String md5(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xFF turns the signed byte into 0 to 255, so -1 prints "ff"; %02x pads 10 to
                // "0a".
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this only wraps the checked exception.
            throw new IllegalStateException(e);
        }
    }
}
