package com.alvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.alvoria.activity.JK_QuickPayOrderMentActivity;
import com.alvoria.openapi.QuickPayOrderMentAPI;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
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
 * Job 14, quick pay of an order to a merchant with a bound card (QuickPayOrderMentAPI) against the
 * backend stand-in, up to the pay password, which stays behind the locked secure keyboard.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickPayOrderJobsTest {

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
        server.reply("/uppApi/user/getAccount", signed("code", "10000", "msg", "成功", "useMoney", "88.50", "userId", "u1"));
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

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void quickPayShowsOrderPayeeBalanceAndCardThenStopsAtThePayPassword() throws Exception {
        server.reply("/uppApi/bankBindInfo/getBankCardList", signed("code", "10000", "msg", "成功", "bankCardList",
                "[{\"bankCardNo\":\"6222001234567890\",\"bankName\":\"工商银行\",\"bankCardType\":\"1\",\"tokenKey\":\"T1\"}]"));
        QuickPayOrderMentAPI.StartActivity(host, "ORG1", "u1", "MORG", "m1", privateKey, publicKey, "Q1", "20.00",
                "http://shop.example/bg", "快捷付款", 12);
        JK_QuickPayOrderMentActivity screen = Robolectric.buildActivity(JK_QuickPayOrderMentActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        waitFor(() -> "*三".equals(text(screen, R.id.pay_company)) && "88.50元".equals(text(screen, R.id.keyonyue))
                && screen.userInfo != null && "6222001234567890".equals(screen.selectedBankCardNo));
        assertEquals("Q1", text(screen, R.id.order_no));
        assertEquals("20.00元", text(screen, R.id.pay_money));

        screen.findViewById(R.id.ok_btn).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.pw_EditText) instanceof cn.passguard.PassGuardEdit);
        Thread.sleep(200);
        assertNull(server.last("/uppApi/uppPay/quickPay"));
    }
}
