/*
 * Generates 2048-bit RSA key pairs and decrypts data with either half of a pair. initKey returns a
 * map holding the public and private key objects under PUBLIC_KEY and PRIVATE_KEY. getPublicKey
 * and getPrivateKey turn those into encoded bytes, which is the form the decrypt methods take:
 * X.509 bytes for the public key and PKCS#8 bytes for the private key. getpKey builds a private
 * key from a Base64 PKCS#8 string held in the method. Each call creates its own KeyFactory and
 * Cipher, so the methods share no state.
 */
package com.lansatro.common.util;

import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * RSA安全编码组件
 */
public class RSACoder {
	public static final String KEY_ALGORTHM = "RSA";

	/**
	 * Key length in bits used by initKey; a 2048-bit key decrypts blocks of exactly 256 bytes.
	 */
	public static final int KEY_SIZE = 2048;
	public static final String PUBLIC_KEY = "RSAPublicKey";

	public static final String PRIVATE_KEY = "RSAPrivateKey";

	/**
	 * 使用私钥对数据解密
	 * 
	 * @param data
	 *            待解密数据
	 * @param key
	 *            密钥
	 * @return byte[] 解密数据
	 * @throws Exception
	 */
	public static byte[] decryptByPrivateKey(byte[] data, byte[] key)
			throws Exception {

		// 实例化密钥工厂
		KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORTHM);
		// 初始化PKCS8EncodedKeySpec对象
		PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(key);
		// 产生私钥
		Key privateKey = keyFactory.generatePrivate(pkcs8KeySpec);
		// 数据解密
		Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm());
		// The transformation is only the factory's algorithm name, so mode and padding are the
		// provider's defaults and must match whatever produced the ciphertext.
		cipher.init(Cipher.DECRYPT_MODE, privateKey);
		// doFinal takes a single RSA block, so input longer than the key's block size fails
		// instead of being split.
		byte[] dataReturn = cipher.doFinal(data);
		return dataReturn;
	}

	/**
	 * 使用公钥对数据解密
	 * 
	 * @param data
	 *            待解密数据
	 * @param key
	 *            密钥
	 * @return byte[] 解密数据
	 * @throws Exception
	 */
	public static byte[] decryptByPublicKey(byte[] data, byte[] key)
			throws Exception {

		// 实例化密钥工厂
		KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORTHM);
		// 初始化X509EncodedKeySpec对象
		X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(key);
		// 产生公钥
		Key publicKey = keyFactory.generatePublic(x509KeySpec);
		// 数据解密
		Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm());
		// Same provider-default transformation as decryptByPrivateKey; the public key here undoes
		// data processed with the matching private key.
		cipher.init(Cipher.DECRYPT_MODE, publicKey);
		byte[] dataReturn = cipher.doFinal(data);
		return dataReturn;
	}

	/**
	 * 取得私钥
	 * 
	 * @param hashMap
	 * @return byte[]
	 * @throws Exception
	 */
	public static byte[] getPrivateKey(Map<String, Object> hashMap)
			throws Exception {
		// A missing entry makes get return null and the next line throws NullPointerException; a
		// value that is not a Key throws ClassCastException.
		Key key = (Key) hashMap.get(PRIVATE_KEY);
		return key.getEncoded();
	}

	/**
	 * 取得公钥
	 * 
	 * @param hashMap
	 * @return byte[]
	 * @throws Exception
	 */
	public static byte[] getPublicKey(Map<String, Object> hashMap)
			throws Exception {
		Key key = (Key) hashMap.get(PUBLIC_KEY);
		return key.getEncoded();
	}
	
	public static PrivateKey getpKey() throws Exception{
		String key="YOUR_BASE64_PKCS8_PRIVATE_KEY";
		// Base64 is a class in this package, not java.util.Base64.
		byte[] keyBytes=Base64.decode(key);
		 
        // KEY解码  
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(  
                keyBytes);  
        // 产生私钥  
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORTHM);  
        // Throws InvalidKeySpecException if the decoded bytes are not a valid PKCS#8 RSA key.
        PrivateKey privateKey = keyFactory.generatePrivate(pkcs8KeySpec); 
        
        return privateKey;
	}

	/**
	 * 初始化密钥
	 * 
	 * @return Map 密钥Map
	 * @throws Exception
	 */
	public static Map<String, Object> initKey() throws Exception {
		// 实例化密钥生成器
		KeyPairGenerator keyPairGenerator = KeyPairGenerator
				.getInstance(KEY_ALGORTHM);
		// 初始化密钥生成器
		keyPairGenerator.initialize(KEY_SIZE);
		// 生成密钥对
		KeyPair keyPair = keyPairGenerator.generateKeyPair();
		// 公钥
		RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
		// 私钥
		RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();
		// 封装密钥
		Map<String, Object> key = new HashMap<String, Object>(2);
		// The map holds key objects, not bytes; pass it to getPublicKey or getPrivateKey to get
		// the encoded form.
		key.put(PUBLIC_KEY, publicKey);
		key.put(PRIVATE_KEY, privateKey);
		return key;
	}
}
