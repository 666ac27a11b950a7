package com.lansatro.common.util;

import unnamed.Base64Codec;

/**
 * Base64（标准字母表，'=' 补位，不换行）：编码与解码交给模块里的 unnamed.Base64Codec。
 */
public class Base64 {

    /**
     * 编码；null 返回 null
     */
    public static String encode(byte[] data) {
        return Base64Codec.encode(data);
    }

    /**
     * 解码，跳过空白；null、长度不是 4 的倍数或含非法字符时返回 null
     */
    public static byte[] decode(String str) {
        return Base64Codec.decode(str);
    }
}
