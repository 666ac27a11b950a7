/*
 * Checks MapSignUtil's prepay envelope and its RSA signing. The first test decodes the bizContent
 * of the envelope and compares it with the input order map. The second signs with a freshly
 * generated private key and verifies with the JDK's SHA1withRSA against the exact string expected
 * to be signed. The third shows that an unusable key still leaves a sign entry, with a null value.
 */
package cn.gardarel.refuel.utils.AppSign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import org.junit.Test;

public class MapSignUtilTest {

    /**
     * A new map on each call, so it can be passed to the code and built again for the equality
     * check.
     */
    private static Map<String, String> order() {
        Map<String, String> p = new HashMap<>();
        p.put("orderNo", "NO1");
        p.put("amount", "100");
        return p;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void prepayEnvelopeCarriesTheOrderAsUrlEncodedJson() throws Exception {
        Map<String, String> envelope = MapSignUtil.PayPstmt(order());
        assertEquals("mergePayOrder", envelope.get("service"));
        assertEquals("RSA", envelope.get("signType"));
        // bizContent holds the order as JSON that has been URL-encoded, so it is decoded before
        // parsing.
        String json = URLDecoder.decode(envelope.get("bizContent"), "UTF-8");
        // The values are all strings, so Gson's Map equals a new order() entry by entry.
        assertEquals(order(), new Gson().fromJson(json, Map.class));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void signCoversSortedNonEmptyParamsAndVerifiesWithTheJdk() throws Exception {
        // A fresh 1024-bit key pair each run, so the test depends on no stored key.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        Map<String, String> params = new HashMap<>();
        params.put("version", "1.0");
        params.put("bizContent", "%7B%7D");
        params.put("charSet", "UTF-8");
        // An empty value, expected to be left out of the signed string.
        params.put("remark", "");

        // The private key goes in as Base64 of its encoded PKCS#8 bytes.
        Map<String, String> signed = MapSignUtil.createSign(params,
                Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded()));

        Signature verifier = Signature.getInstance("SHA1withRSA");
        verifier.initVerify(pair.getPublic());
        // Keys are sorted by name, empty values are skipped and pairs are joined with &, while
        // values stay as given, so %7B%7D is signed as is.
        verifier.update("bizContent=%7B%7D&charSet=UTF-8&version=1.0".getBytes(StandardCharsets.UTF_8));
        assertTrue(verifier.verify(Base64.getDecoder().decode(signed.get("sign"))));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void badPrivateKeyLeavesTheSignEmpty() {
        // This string does not parse as a private key.
        Map<String, String> signed = MapSignUtil.createSign(order(), "bm90IGEga2V5");
        assertTrue(signed.containsKey("sign"));
        // The sign key is still added, with a null value, rather than left out.
        assertNull(signed.get("sign"));
    }
}
