package com.alvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.alvoria.activity.CollectMoneyActivity;
import com.alvoria.activity.JKLibPayMentActivity;
import com.alvoria.openapi.CollectMoneyAPI;
import com.alvoria.openapi.QRCodePayAPI;
import com.alvoria.openapi.SweepCodeAPI;
import com.alvoria.zxing.CaptureActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.BackendStub;
import unnamed.AppManager;
import unnamed.ServerConfig;

/**
 * Job 14, the payment module's codes against the backend stand-in: my pay code (QRCodePayAPI, with
 * the status socket), collect money (CollectMoneyAPI), and the scanner (SweepCodeAPI) refusing a
 * code it cannot open.
 */
@RunWith(RobolectricTestRunner.class)
public class PayCodeJobsTest {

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
        ServerConfig.devSocketUrl = server.startSocket();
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
        AppManager.getInstance().closeSocket();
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
    public void payCodeShowsTheBalanceAndTheCodeTheServerMade() throws Exception {
        server.reply("/uppApi/user/getQrCode", signed("code", "10000", "msg", "成功", "codeNo", "283456789012345678", "userId", "u1"));
        QRCodePayAPI.startPay(host, "ORG1", "u1", privateKey, publicKey, 4);
        JKLibPayMentActivity screen = Robolectric.buildActivity(JKLibPayMentActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        waitFor(() -> "(可用余额￥88.50)".equals(text(screen, R.id.pay_type)));
        waitFor(() -> "点击条码查看数字".equals(text(screen, R.id.content)));
        JsonObject order = biz("/uppApi/user/getQrCode");
        assertEquals("u1", order.get("userId").getAsString());
        assertEquals("ORG1", order.get("orgNo").getAsString());
        assertEquals("283456789012345678", screen.payMentBean.getCodeNo());
        // The status socket listens for this user's payment.
        waitFor(() -> server.socket.opened.contains("/uppApi/websocket/socketServer.do?USERINFO_SOCKET=u1"));
    }

    @Test
    public void collectMoneyShowsThePayeeAndAsksTheServerForItsCode() throws Exception {
        server.reply("/uppApi/user/getQrCode", signed("code", "10000", "msg", "成功", "orgNo", "ORG1", "userId", "u1"));
        CollectMoneyAPI.StartActivity(host, "u1", "ORG1", privateKey, publicKey, 8);
        CollectMoneyActivity screen = Robolectric.buildActivity(CollectMoneyActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        waitFor(() -> "*三".equals(text(screen, R.id.username)) && server.last("/uppApi/user/getQrCode") != null);
        assertEquals("u1", biz("/uppApi/user/getQrCode").get("userId").getAsString());
        assertEquals("ORG1", biz("/uppApi/user/getQrCode").get("orgNo").getAsString());
    }

    @Test
    public void scannedCodeTheModuleCannotOpenIsRefusedWith90001() throws Exception {
        SweepCodeAPI.startSweepCode(host, "ORG1", "u1", privateKey, publicKey, "S1", 10, "扫码付款");
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The beep after a scan: the media stand-in plays any sound for 0.2 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        scanner.handleDecode(new Result("https://shop.example/not-a-collect-code", null, null, BarcodeFormat.QR_CODE));

        assertEquals("不支持该条码/二维码", ShadowToast.getTextOfLatestToast());
        assertTrue(scanner.isFinishing());
        JsonObject result = JsonParser.parseString(shadowOf(scanner).getResultIntent().getStringExtra("resultJson")).getAsJsonObject();
        assertEquals("90001", result.get("code").getAsString());
        assertEquals("S1", result.get("mOrderNo").getAsString());
        assertNull(shadowOf(scanner).getNextStartedActivity());
    }
}
