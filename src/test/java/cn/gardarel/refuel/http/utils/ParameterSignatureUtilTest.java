/*
 * Checks ParameterSignatureUtil.SHA1 against a SHA-1 digest computed here from the parameter names
 * sorted from z to a, each followed by its value, with the secret appended last.
 */
package cn.gardarel.refuel.http.utils;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import okhttp3.HttpUrl;
import org.junit.Test;

public class ParameterSignatureUtilTest {

    static String sha1Hex(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8));
        // Signum 1 keeps the digest non-negative, and %040x pads it to 40 hex digits, so a digest
        // that starts with zero bytes keeps its leading zeros.
        return String.format("%040x", new BigInteger(1, d));
    }

    @Test
    public void signsParameterNamesSortedZToAWithTheirValuesAndTheSecret() throws Exception {
        HttpUrl url = HttpUrl.parse("https://gateway.example/app/list?b=2&a=1&c=%E6%B2%B9");
        // The query b=2&a=1&c=... is signed in the order c, b, a, and c's value is signed in
        // decoded form, not percent-encoded.
        String expected = sha1Hex("c油" + "b2" + "a1" + "SIGN_SECRET_PLACEHOLDER");
        assertEquals(expected, new ParameterSignatureUtil().SHA1(url));
    }

    @Test
    public void urlWithoutParametersSignsTheSecretAlone() throws Exception {
        HttpUrl url = HttpUrl.parse("https://gateway.example/app/list");
        // With no query, only the secret is hashed.
        assertEquals(sha1Hex("SIGN_SECRET_PLACEHOLDER"), new ParameterSignatureUtil().SHA1(url));
    }
}
