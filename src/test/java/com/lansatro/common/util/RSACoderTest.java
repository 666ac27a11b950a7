/*
 * Uses keys from RSACoder's own initKey to check that data the JDK's default RSA cipher encrypts
 * under the public key comes back through decryptByPrivateKey. It also checks that data encrypted
 * under the private key comes back through decryptByPublicKey, and that a private key from a
 * second initKey fails with BadPaddingException.
 */
package com.lansatro.common.util;

import static org.junit.Assert.assertArrayEquals;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;

import org.junit.Test;

public class RSACoderTest {

    private static final byte[] DATA = "6222020200112233".getBytes(StandardCharsets.UTF_8);

    @Test
    public void decryptsWhatTheJdkEncryptedWithEitherKey() throws Exception {
        // The casts rely on the map holding Key objects under PUBLIC_KEY and PRIVATE_KEY, the same
        // map that getPrivateKey and getPublicKey are given.
        Map<String, Object> keys = RSACoder.initKey();
        Cipher cipher = Cipher.getInstance("RSA");

        cipher.init(Cipher.ENCRYPT_MODE, (Key) keys.get(RSACoder.PUBLIC_KEY));
        assertArrayEquals(DATA, RSACoder.decryptByPrivateKey(cipher.doFinal(DATA), RSACoder.getPrivateKey(keys)));

        cipher.init(Cipher.ENCRYPT_MODE, (Key) keys.get(RSACoder.PRIVATE_KEY));
        assertArrayEquals(DATA, RSACoder.decryptByPublicKey(cipher.doFinal(DATA), RSACoder.getPublicKey(keys)));
    }

    @Test(expected = BadPaddingException.class)
    public void wrongPrivateKeyFails() throws Exception {
        Map<String, Object> keys = RSACoder.initKey();
        Cipher cipher = Cipher.getInstance("RSA");
        cipher.init(Cipher.ENCRYPT_MODE, (Key) keys.get(RSACoder.PUBLIC_KEY));
        RSACoder.decryptByPrivateKey(cipher.doFinal(DATA), RSACoder.getPrivateKey(RSACoder.initKey()));
    }
}
