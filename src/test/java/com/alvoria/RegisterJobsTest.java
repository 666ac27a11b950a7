package com.alvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alvoria.activity.JK_RegisterActivity;
import com.alvoria.openapi.RegisterAPI;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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
 * Job 13, registering a payment user (RegisterAPI) against the backend stand-in: the SMS code is
 * sent, the login password stays behind the locked secure keyboard, and a reply whose signature
 * fails is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobsTest {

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

    @Test
    public void registerSendsTheSmsCodeButThePasswordStaysBehindTheLockedKeyboard() throws Exception {
        server.reply("/uppApi/user/sendMsgApi", signed("code", "10000", "msg", "验证码已发送"));
        RegisterAPI.StartActivity(host, "ORG1", privateKey, publicKey, 7);
        JK_RegisterActivity screen = Robolectric.buildActivity(JK_RegisterActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        ((EditText) screen.findViewById(R.id.user_login_phone)).setText("13812345678");
        screen.findViewById(R.id.send_sms_code).performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject sms = biz("/uppApi/user/sendMsgApi");
        assertEquals("13812345678", sms.get("phone").getAsString());
        assertEquals("zhuce", sms.get("msgType").getAsString());

        ((EditText) screen.findViewById(R.id.user_login_sms_code)).setText("123456");
        ((CheckBox) screen.findViewById(R.id.checkbox)).setChecked(true);
        screen.findViewById(R.id.btn_register).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        Thread.sleep(200);
        assertNull(server.last("/uppApi/user/registerUser"));
    }

    @Test
    public void replySignedWithAnotherKeyIsRefused() throws Exception {
        String goodKey = privateKey;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        privateKey = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPrivate().getEncoded());
        server.reply("/uppApi/user/sendMsgApi", signed("code", "10000", "msg", "验证码已发送"));
        RegisterAPI.StartActivity(host, "ORG1", goodKey, publicKey, 7);
        JK_RegisterActivity screen = Robolectric.buildActivity(JK_RegisterActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        ((EditText) screen.findViewById(R.id.user_login_phone)).setText("13812345678");
        screen.findViewById(R.id.send_sms_code).performClick();
        waitFor(() -> "验签失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(((TextView) screen.findViewById(R.id.send_sms_code)).isEnabled());
    }
}
