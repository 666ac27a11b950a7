/*
 * Drives PayPresenter under Robolectric against a local BackendStub that ServerConfig's
 * development base URL is pointed at before each test. The anonymous PayCallback appends to lists
 * that each test reads after the call. The stub's request log then shows whether anything went
 * out. For the online case, a form is built and signed with CipherUtil. The test then waits on the
 * stub and idles the main looper until the reply arrives, and finally checks the signature of what
 * was posted with the JDK.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import server.BackendStub;

/**
 * PayPresenter's paths: offline, or behind a proxy for a payment, nothing is sent and the message
 * goes to the screen; online the signed form reaches the server at ServerConfig's base URL and the reply comes back to the
 * screen's callback with the request's tag.
 */
@RunWith(RobolectricTestRunner.class)
public class PayPresenterTest {

    /**
     * Every callback is recorded in arrival order, and JUnit makes a new instance per test, so
     * each test starts with empty lists.
     */
    final List<String> infos = new ArrayList<>();
    final List<Integer> tags = new ArrayList<>();
    final List<String> errors = new ArrayList<>();
    final PayCallback view = new PayCallback() {
        @Override
        public void showPayInfo(String data, int choice) {
            infos.add(data);
            tags.add(choice);
        }

        @Override
        public void showErrMsg(String msg) {
            errors.add(msg);
        }
    };

    BackendStub server;
    Context context;

    @Before
    public void setUp() throws Exception {
        server = new BackendStub().start();
        // Both fields are static and are set here, so that the presenter's requests go to this
        // test's stub. They keep these values for any later test in the same JVM.
        ServerConfig.environment = 0;
        ServerConfig.devBaseUrl = server.baseUrl();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void offlineRequestSendsNothingAndTellsTheScreen() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, ConnectivityManager reports the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);

        new PayPresenter(view).requestO(context, new HashMap<String, String>(), 1);

        // The message is asserted straight after the call without idling the looper, so it must
        // already have reached showErrMsg and a toast by the time requestO returns.
        assertEquals("[请先连接网络]", errors.toString());
        assertEquals("请先连接网络", ShadowToast.getTextOfLatestToast());
        // The pause gives a request started on another thread time to reach the stub before the
        // empty log is checked.
        Thread.sleep(200);
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void proxyBlocksThePaymentRequest() throws Exception {
        // The proxy is declared through the standard http.proxyHost and http.proxyPort system
        // properties. The finally block clears them even if requestL throws, so later tests see no
        // proxy.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "8888");
        try {
            new PayPresenter(view).requestL(context, new HashMap<String, String>(), 1);
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }

        assertEquals("[不能使用代理网络]", errors.toString());
        Thread.sleep(200);
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void signedRequestReachesServerAndReplyReachesCallback() throws Exception {
        // A fresh key pair is made here. Its private half, as Base64 of the PKCS#8 bytes, signs
        // the parameters, and its public half later checks what the server received.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        String privateKey = Base64.getEncoder().encodeToString(keys.getPrivate().getEncoded());
        String reply = "{\"code\":\"10000\",\"msg\":\"成功\",\"userName\":\"13812345678\"}";
        // The stub answers this path with the fixed JSON body, which must reach showPayInfo
        // unchanged.
        server.reply("/uppApi/user/getUserInfo", reply);

        Map<String, String> biz = new HashMap<>();
        biz.put("userId", "u1");
        biz.put("orgNo", "o1");
        @SuppressWarnings("unchecked")
        Map<String, String> params = CipherUtil.signParams(CipherUtil.buildBaseParams(biz), privateKey);
        new PayPresenter(view).requestO(context, params, 9);

        // First the test waits up to ten seconds for the request. The reply is delivered through
        // the main looper, which the test idles by hand every 10 ms until a result appears or ten
        // more seconds pass.
        assertTrue(server.await("/uppApi/user/getUserInfo", 1, 10000));
        long end = System.currentTimeMillis() + 10000;
        while (infos.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("[" + reply + "]", infos.toString());
        // The tag 9 given to requestO comes back as showPayInfo's second argument, which lets the
        // screen match the reply to its request.
        assertEquals("[9]", tags.toString());
        assertTrue(errors.isEmpty());

        BackendStub.Request sent = server.last("/uppApi/user/getUserInfo");
        assertEquals("POST", sent.method);
        // bizContent is URL-encoded JSON, so it is decoded before it is parsed.
        JsonObject bizSent = JsonParser.parseString(URLDecoder.decode(sent.form.get("bizContent"), "UTF-8")).getAsJsonObject();
        assertEquals("u1", bizSent.get("userId").getAsString());
        assertEquals("o1", bizSent.get("orgNo").getAsString());
        assertEquals("RSA", sent.form.get("signType"));
        assertNull(sent.form.get("service"));
        // The signature covers the other fields, sorted by name, as key=value joined by &.
        TreeMap<String, String> signed = new TreeMap<>(sent.form);
        // sign is taken out before the content is built, because the signature cannot cover
        // itself.
        String sign = signed.remove("sign");
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, String> e : signed.entrySet()) {
            content.append(content.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        Signature verifier = Signature.getInstance("SHA1withRSA");
        verifier.initVerify(keys.getPublic());
        verifier.update(content.toString().getBytes("UTF-8"));
        assertTrue(verifier.verify(Base64.getDecoder().decode(sign)));
    }
}
