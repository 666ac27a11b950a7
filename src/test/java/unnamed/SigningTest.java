/*
 * Makes one RSA key pair for the whole class and signs reply content with it through jdkSign. It
 * then checks that SignUtils.verify and CheckSign.check accept JSON replies that carry that
 * URL-encoded signature and reject them once a signed value changes. It also checks that RsaUtils
 * loads line-wrapped Base64 keys, and that its private-key encryption and public-key decryption
 * match PKCS#1-padded JDK RSA in both directions.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alvoria.openapi.CheckSign;

import org.junit.BeforeClass;
import org.junit.Test;

import java.net.URLEncoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * The module's RSA: reply signatures checked by SignUtils and CheckSign, keys loaded by RsaUtils,
 * and RsaUtils' private-key encryption, each against the JDK's own Signature and Cipher.
 */
public class SigningTest {

    /**
     * These are set once in makeKeys and shared by every test. publicKey is the Base64 of the
     * key's X.509 encoding, which is the form both checkers take.
     */
    static KeyPair keys;
    static String publicKey;

    @BeforeClass
    public static void makeKeys() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keys = generator.generateKeyPair();
        publicKey = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    /**
     * Signs the UTF-8 bytes of content and returns the signature as standard Base64, before any
     * URL-encoding.
     */
    static String jdkSign(String content) throws Exception {
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(content.getBytes("UTF-8"));
        return Base64.getEncoder().encodeToString(signer.sign());
    }

    @Test
    public void signUtilsAcceptsSignedReplyAndRejectsChangedOne() throws Exception {
        // The server sends the signature URL-encoded, as both checkers expect.
        String sign = URLEncoder.encode(jdkSign("code=10000&msg=成功&userId=u1"), "UTF-8");
        // The signed content is the reply's other fields sorted by name and joined as key=value
        // with &, with sign left out: code, msg, userId.
        String reply = "{\"code\":\"10000\",\"msg\":\"成功\",\"userId\":\"u1\",\"sign\":\"" + sign + "\"}";

        assertTrue(SignUtils.verify(reply, publicKey));
        // Changing userId to u2 leaves the signature as it was, so verification must fail.
        assertFalse(SignUtils.verify(reply.replace("u1", "u2"), publicKey));
    }

    @Test
    public void checkSignCoversNestedFields() throws Exception {
        // The fields nested in data are signed together with the top-level ones, all sorted by
        // name (amount, code, mOrderNo), and data itself is not a signed key.
        String sign = URLEncoder.encode(jdkSign("amount=0.01&code=10000&mOrderNo=A1"), "UTF-8");
        String reply = "{\"code\":\"10000\",\"data\":{\"mOrderNo\":\"A1\",\"amount\":\"0.01\"},\"sign\":\"" + sign + "\"}";

        assertTrue(CheckSign.check(reply, publicKey));
        // Changing the nested amount must break the check, which shows that nested fields are
        // covered.
        assertFalse(CheckSign.check(reply.replace("0.01", "1.00"), publicKey));
    }

    @Test
    public void rsaUtilsLoadsBase64KeysWithLineBreaks() throws Exception {
        // The MIME encoder breaks lines every 76 characters with CRLF, so the loader has to skip
        // the line breaks.
        String wrappedPrivate = Base64.getMimeEncoder().encodeToString(keys.getPrivate().getEncoded());
        String wrappedPublic = Base64.getMimeEncoder().encodeToString(keys.getPublic().getEncoded());

        // The keys are compared with equals, so the loaded key must have the same value as the
        // generated one.
        assertEquals(keys.getPrivate(), RsaUtils.loadPrivateKey(wrappedPrivate));
        assertEquals(keys.getPublic(), RsaUtils.loadPublicKey(wrappedPublic));
    }

    @Test
    public void rsaUtilsPrivateEncryptionIsUndoneByThePublicKey() throws Exception {
        byte[] text = "13812345678".getBytes("UTF-8");

        byte[] encrypted = RsaUtils.encryptWithPrivateKey(text, keys.getPrivate().getEncoded());
        // The JDK cipher with PKCS#1 padding, decrypting under the public key, must undo what
        // RsaUtils encrypted under the private key.
        Cipher jdk = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        jdk.init(Cipher.DECRYPT_MODE, keys.getPublic());
        assertArrayEquals(text, jdk.doFinal(encrypted));

        jdk.init(Cipher.ENCRYPT_MODE, keys.getPrivate());
        // In the reverse direction, the JDK encrypts under the private key and RsaUtils must
        // decrypt with the encoded public key bytes.
        assertArrayEquals(text, RsaUtils.decryptWithPublicKey(jdk.doFinal(text), keys.getPublic().getEncoded()));
    }
}
