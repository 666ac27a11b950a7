/*
 * Checks AesUtil against the JDK's own AES/ECB/PKCS5Padding cipher, using one fixed 16-byte key.
 * AesUtil takes the key as Base64 and exchanges ciphertext as Base64 text, so each test converts
 * at that edge. The last test pins down the failure results: null from decrypt and an empty string
 * from encrypt.
 */
package cn.gardarel.refuel.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AesUtilTest {

    /**
     * Sixteen ASCII bytes, which makes an AES-128 key.
     */
    private static final byte[] RAW_KEY = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);
    /**
     * AesUtil takes its key Base64-encoded, not as raw bytes.
     */
    private static final String KEY = Base64.getEncoder().encodeToString(RAW_KEY);
    private static final String TEXT = "{\"cardNo\":\"6222020200112233\",\"name\":\"张三\"}";

    /**
     * The reference cipher that AesUtil's output must match in both directions.
     */
    private static Cipher jdkAes(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(RAW_KEY, "AES"));
        return cipher;
    }

    @Test
    public void encryptsAsAesEcbInBase64() throws Exception {
        String encrypted = AesUtil.encrypt(TEXT, KEY);
        // The MIME decoder ignores line breaks, so it still decodes if AesUtil wraps its Base64
        // output.
        byte[] plain = jdkAes(Cipher.DECRYPT_MODE).doFinal(Base64.getMimeDecoder().decode(encrypted));
        assertEquals(TEXT, new String(plain, StandardCharsets.UTF_8));
    }

    @Test
    public void decryptsWhatTheJdkEncrypted() throws Exception {
        String encrypted = Base64.getEncoder().encodeToString(jdkAes(Cipher.ENCRYPT_MODE).doFinal(TEXT.getBytes(StandardCharsets.UTF_8)));
        // decrypt takes the key first and the data second, the opposite order to encrypt.
        assertEquals(TEXT, AesUtil.decrypt(KEY, encrypted));
    }

    @Test
    public void badKeyOrDataGivesNullOrEmpty() {
        // Decrypting with a different 16-byte key is expected to give null.
        assertNull(AesUtil.decrypt(Base64.getEncoder().encodeToString("fedcba9876543210".getBytes()), AesUtil.encrypt(TEXT, KEY)));
        // A 5-byte key is not a valid AES key length, and encrypt is expected to return an empty
        // string for it.
        assertEquals("", AesUtil.encrypt(TEXT, Base64.getEncoder().encodeToString(new byte[5])));
    }
}
