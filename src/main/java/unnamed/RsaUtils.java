package unnamed;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA helpers; keys arrive as Base64 text or as raw encoded bytes.
 */
public class RsaUtils {

    /**
     * 初始化私钥
     *
     * @param privateKey String
     * @return PrivateKey
     * @throws Exception Exception
     */
    public static PrivateKey loadPrivateKey(String privateKey) throws Exception {
        // The string must be Base64 of a PKCS#8 key; bad input throws.
        byte[] buffer = Base64Codec.decode(privateKey);

        // 取出私钥
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(buffer);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PrivateKey privateKey1 = keyFactory.generatePrivate(keySpec);
        return privateKey1;
    }

    /**
     * 初始化公钥
     *
     * @param publicKey String
     * @return publickey
     * @throws Exception Exception
     */
    public static PublicKey loadPublicKey(String publicKey) throws Exception {
        // The string must be Base64 of an X.509 SubjectPublicKeyInfo key.
        byte[] buffer = Base64Codec.decode(publicKey);

        // 取出公钥
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(buffer);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePublic(x509EncodedKeySpec);
    }

    /**
     * 通过私钥加密
     *
     * @param encryptedTxt 待加密的文本
     * @param privateKey   私钥
     * @return 返回加密的字节序列
     * @throws Exception Exception
     */
    public static byte[] encryptWithPrivateKey(byte[] encryptedTxt, byte[] privateKey) throws Exception {

        // The private key bytes must be PKCS#8 encoded; with PKCS1 padding the input must be at
        // least 11 bytes shorter than the key's modulus length.
        PrivateKey prikey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(privateKey));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, prikey);
        return cipher.doFinal(encryptedTxt);


    }

    /**
     * 通过公钥解密
     *
     * @param sign      待解密的字节序列
     * @param publicKey 公钥
     * @return 解密后的签名
     * @throws Exception Exception
     */
    public static byte[] decryptWithPublicKey(byte[] sign, byte[] publicKey) throws Exception {

        // The pair to encryptWithPrivateKey: the public key undoes that step and recovers the
        // original bytes.
        PublicKey pubKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(publicKey));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pubKey);
        return cipher.doFinal(sign);


    }

}
