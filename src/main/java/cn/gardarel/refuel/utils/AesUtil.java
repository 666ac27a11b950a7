/*
 * Encrypts and decrypts strings with AES, with the key and the ciphertext passed as Base64 text.
 * decrypt decodes both inputs, decrypts, and reads UTF-8, while encrypt runs the reverse path.
 */
package cn.gardarel.refuel.utils;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 *      PS: aes 加密数据处理
 */
public class AesUtil {
    //密钥
    public static final String ENCRYPT_KEY = "YOUR_BASE64_AES_KEY";
    //算法
    private static final String KEY_ALGORITHM = "AES";
    public static final String TOKEN = "hqt_content";

    /**
     * 解密
     *
     * @param sKey
     * @param sSrc
     * @return
     */
    public static String decrypt(String sKey, String sSrc) {
        String encoding = "UTF-8";
        try {
            // The key string must decode to a length AES accepts (16, 24 or 32 bytes); otherwise
            // init throws and the catch returns null.
            byte[] raw = Base64.decode(sKey, Base64.DEFAULT);
            byte[] encrypted1 = Base64.decode(sSrc, Base64.DEFAULT);//先用base64解密
            Key key = new SecretKeySpec(raw, KEY_ALGORITHM);
            // Plain "AES" leaves mode and padding to the provider default, so the other side must
            // use that same default.
            Cipher cipher = Cipher.getInstance(KEY_ALGORITHM);//"算法/模式/补码方式"
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] original = cipher.doFinal(encrypted1);
            String originalString = new String(original, encoding);
            return originalString;
        } catch (Exception e) {
            LogUtils.e("decrypt","解析错误------------------------");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 加密
     *
     * @param sSrc
     * @param sKey
     * @return '
     */
    public static String encrypt(String sSrc, String sKey) {
        // The argument order is the reverse of decrypt, source first and then key, and failure
        // returns an empty string rather than null, so callers check each direction differently.
        String encoding = "UTF-8";
        try {
            byte[] raw = Base64.decode(sKey, Base64.DEFAULT);
            Key key = new SecretKeySpec(raw, KEY_ALGORITHM);
            Cipher cipher = Cipher.getInstance(KEY_ALGORITHM);//"算法/模式/补码方式"
            byte[] encrypted = sSrc.getBytes(encoding);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] original = cipher.doFinal(encrypted);
            // Base64.DEFAULT output contains line breaks, which decrypt's DEFAULT decoding
            // accepts.
            String originalString = Base64.encodeToString(original,Base64.DEFAULT);//此处使用BASE64做转码
            return originalString;
        } catch (Exception e) {
            LogUtils.e("encrypt","解析错误-----------------------");
            e.printStackTrace();
            return "";
        }
    }
}
