/*
 * Drives three openapi entry points of the payment module under Robolectric against a BackendStub
 * server. Each test registers signed replies, calls the entry class on the host activity, builds
 * the activity it started from the captured intent, then polls with waitFor until the asynchronous
 * replies reach the screen. The Before method adds a socket endpoint and an account reply on top
 * of the base setUp. The After method closes the socket through AppManager's shared instance.
 * Requests are checked through biz, which decodes the bizContent form field the module sent.
 */
package com.alvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppManager;
import unnamed.ServerConfig;

/**
 * The payment module's codes against the backend stand-in: my pay code (QRCodePayAPI, with
 * the status socket), collect money (CollectMoneyAPI), and the scanner (SweepCodeAPI) refusing a
 * code it cannot open.
 */
public class PayCodeJobsTest extends ModuleJobTest {

    /**
     * Runs after the base setUp, so server already exists; devSocketUrl must point at the server's
     * socket before any entry class is started, since the pay code test later expects its socket
     * path to have been opened there.
     */
    @Before
    public void socketAndAccount() throws Exception {
        ServerConfig.devSocketUrl = server.startSocket();
        // The useMoney value 88.50 is what the pay code screen later shows inside its balance
        // text.
        server.reply("/uppApi/user/getAccount", signed("code", "10000", "msg", "成功", "useMoney", "88.50", "userId", "u1"));
    }

    @After
    public void closeSocket() {
        AppManager.getInstance().closeSocket();
    }

    @Test
    public void payCodeShowsTheBalanceAndTheCodeTheServerMade() throws Exception {
        // The codeNo in this reply is the number the screen keeps in payMentBean, read back by the
        // assertion on getCodeNo below.
        server.reply("/uppApi/user/getQrCode", signed("code", "10000", "msg", "成功", "codeNo", "283456789012345678", "userId", "u1"));
        // The final argument 4 is the request code; the entry class starts its screen from the
        // host, and the test takes that intent from the host's shadow.
        QRCodePayAPI.startPay(host, "ORG1", "u1", privateKey, publicKey, 4);
        JKLibPayMentActivity screen = Robolectric.buildActivity(JKLibPayMentActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        // waitFor idles the main looper between polls, so a reply handed over from a network
        // thread gets applied to the views; the expected text wraps the 88.50 from the account
        // reply.
        waitFor(() -> "(可用余额￥88.50)".equals(text(screen, R.id.pay_type)));
        waitFor(() -> "点击条码查看数字".equals(text(screen, R.id.content)));
        // biz reads the last getQrCode request, URL-decodes its bizContent and parses it as JSON,
        // so the order fields can be compared.
        JsonObject order = biz("/uppApi/user/getQrCode");
        assertEquals("u1", order.get("userId").getAsString());
        assertEquals("ORG1", order.get("orgNo").getAsString());
        assertEquals("283456789012345678", screen.payMentBean.getCodeNo());
        // The status socket listens for this user's payment.
        waitFor(() -> server.socket.opened.contains("/uppApi/websocket/socketServer.do?USERINFO_SOCKET=u1"));
    }

    @Test
    public void collectMoneyShowsThePayeeAndAsksTheServerForItsCode() throws Exception {
        // This reply carries no codeNo; the test only checks the payee shown and that the request
        // carried the caller's user and organisation.
        server.reply("/uppApi/user/getQrCode", signed("code", "10000", "msg", "成功", "orgNo", "ORG1", "userId", "u1"));
        CollectMoneyAPI.StartActivity(host, "u1", "ORG1", privateKey, publicKey, 8);
        CollectMoneyActivity screen = Robolectric.buildActivity(CollectMoneyActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        // The masked payee name comes from the idCardName in the user info reply set up in the
        // base class, shown as an asterisk plus its last character.
        waitFor(() -> "*三".equals(text(screen, R.id.username)) && server.last("/uppApi/user/getQrCode") != null);
        assertEquals("u1", biz("/uppApi/user/getQrCode").get("userId").getAsString());
        assertEquals("ORG1", biz("/uppApi/user/getQrCode").get("orgNo").getAsString());
    }

    @Test
    public void scannedCodeTheModuleCannotOpenIsRefusedWith90001() throws Exception {
        // S1 is the caller's order number; it comes back as mOrderNo in the result JSON.
        SweepCodeAPI.startSweepCode(host, "ORG1", "u1", privateKey, publicKey, "S1", 10, "扫码付款");
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The beep after a scan: the media stand-in plays any sound for 0.2 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // handleDecode is called directly with a decoded Result, skipping the camera; this URL is
        // not a code the module can open, so the scanner refuses it.
        scanner.handleDecode(new Result("https://shop.example/not-a-collect-code", null, null, BarcodeFormat.QR_CODE));

        assertEquals("不支持该条码/二维码", ShadowToast.getTextOfLatestToast());
        // Refusing finishes the scanner with a result for the caller rather than opening another
        // screen, which the last assertion checks.
        assertTrue(scanner.isFinishing());
        // The result intent carries a JSON string under resultJson holding code 90001 and the
        // caller's order number.
        JsonObject result = JsonParser.parseString(shadowOf(scanner).getResultIntent().getStringExtra("resultJson")).getAsJsonObject();
        assertEquals("90001", result.get("code").getAsString());
        assertEquals("S1", result.get("mOrderNo").getAsString());
        assertNull(shadowOf(scanner).getNextStartedActivity());
    }
}
