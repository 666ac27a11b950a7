/*
 * Checks that Md5Encrypt.md5 hashes the UTF-8 bytes of a string, here with Chinese characters,
 * into lower-case hex, and gives null for null.
 */
package com.lansatro.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;

public class Md5EncryptTest {

    @Test
    public void givesLowerCaseHexOfTheUtf8Md5() throws Exception {
        String pwd = "支付密码123456";
        byte[] digest = MessageDigest.getInstance("MD5").digest(pwd.getBytes(StandardCharsets.UTF_8));
        // BigInteger with signum 1 reads the digest as unsigned, and %032x left-pads with zeros,
        // so a first byte below 0x10 still yields 32 digits.
        String expected = String.format("%032x", new BigInteger(1, digest));
        assertEquals(expected, Md5Encrypt.md5(pwd));
        assertNull(Md5Encrypt.md5(null));
    }
}
