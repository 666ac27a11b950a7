/*
 * Checks that RSA.sign's signature, made from UTF-8 content and a Base64 private key, verifies
 * with the JDK's SHA1withRSA, and that unusable key text gives null instead of an exception.
 */
package com.lansatro.common.util;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

import org.junit.Test;

public class RSATest {

    @Test
    public void signatureVerifiesWithTheJdkSha1WithRsa() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        // getEncoded gives the PKCS#8 form of the private key, and sign is handed that form as
        // Base64 text.
        String privateKey = java.util.Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded());
        String content = "amount=100&orderNo=A1&service=payOrder";

        String sign = RSA.sign(content, privateKey, "UTF-8");

        // The verifier uses the same algorithm and UTF-8 bytes that sign was told to use, so any
        // other charset or digest would make verify return false.
        Signature verifier = Signature.getInstance("SHA1withRSA");
        verifier.initVerify(pair.getPublic());
        verifier.update(content.getBytes(StandardCharsets.UTF_8));
        assertTrue(verifier.verify(java.util.Base64.getDecoder().decode(sign)));
    }

    @Test
    public void badPrivateKeyGivesNoSignature() {
        assertNull(RSA.sign("a=1", "bm90IGEga2V5", "UTF-8"));
        assertNull(RSA.sign("a=1", "not base64", "UTF-8"));
    }
}
