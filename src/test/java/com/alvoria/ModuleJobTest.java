package com.alvoria;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.BackendStub;
import unnamed.ServerConfig;

/**
 * What the payment module's job tests share: the backend stand-in that ServerConfig points at, the caller's
 * own RSA key pair (the keys a caller hands to the openapi entry classes), a host activity that starts the
 * module, a signed user-info reply, a pay password's hash (the locked secure keyboard gives none), and
 * reading back the signed bizContent a request carried.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ModuleJobTest {

    /** A made-up hash of a pay password, handed to the handler that takes the password. */
    static final String PASSWORD_HASH = "0123456789abcdef0123456789abcdef";

    BackendStub server;
    KeyPair keys;
    String privateKey;
    String publicKey;
    Activity host;

    @Before
    public void setUp() throws Exception {
        server = new BackendStub().start();
        ServerConfig.environment = 0;
        ServerConfig.devBaseUrl = server.baseUrl();
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keys = generator.generateKeyPair();
        privateKey = Base64.getEncoder().encodeToString(keys.getPrivate().getEncoded());
        publicKey = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
        host = Robolectric.buildActivity(Activity.class).setup().get();
        server.reply("/uppApi/user/getUserInfo", signed("code", "10000", "msg", "成功", "status", "1", "payPwd", "1",
                "userId", "u1", "userName", "13812345678", "idCardName", "张三", "idCardNo", "110101199001011234"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A reply signed as the payment server signs, with the test's own key. */
    String signed(String... kv) throws Exception {
        Map<String, String> fields = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            fields.put(kv[i], kv[i + 1]);
        }
        return BackendStub.signedJson(fields, privateKey);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    JsonObject biz(String path) throws Exception {
        return JsonParser.parseString(URLDecoder.decode(server.last(path).form.get("bizContent"), "UTF-8")).getAsJsonObject();
    }

    /** Taps a pay button: the pay password dialog opens on PassGuard's (locked) secure keyboard. */
    static Dialog passwordDialog(View payButton) {
        payButton.performClick();
        Dialog password = ShadowDialog.getLatestDialog();
        assertTrue(password.isShowing() && password.findViewById(R.id.pw_EditText) instanceof cn.passguard.PassGuardEdit);
        return password;
    }

    /** The pay-way sheet once the balance is back, its list laid out. */
    Dialog payWays() throws InterruptedException {
        waitFor(() -> server.last("/uppApi/user/getAccount") != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_register) != null);
        Dialog choice = ShadowDialog.getLatestDialog();
        RecyclerView ways = choice.findViewById(R.id.recyclerView);
        ways.measure(1080, 1920);
        ways.layout(0, 0, 1080, 1920);
        return choice;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
