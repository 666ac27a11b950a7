package com.alvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvoria.activity.CollectMoneyActivity;
import com.alvoria.activity.H5UnionPayActivity;
import com.alvoria.activity.JKLibPayMentActivity;
import com.alvoria.activity.JK_DoPayActivity;
import com.alvoria.activity.JK_MPayActivity;
import com.alvoria.activity.RechargeActivity;
import com.alvoria.activity.WalletCashWithdrawalActivity;
import com.alvoria.zxing.CaptureActivity;
import com.alvoria.openapi.CollectMoneyAPI;
import com.alvoria.openapi.DoPayAPI;
import com.alvoria.openapi.QRCodePayAPI;
import com.alvoria.openapi.RechargeAPI;
import com.alvoria.openapi.SweepCodeAPI;
import com.alvoria.openapi.WalletCashWithdrawalAPI;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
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
 * Job 14, the payment module's paying screens, started through the openapi entry classes with the
 * caller's own key pair, against the backend stand-in: the cashiers of an order (DoPayAPI: balance
 * pay with the pay password behind the locked secure keyboard, union pay), the pay code
 * (QRCodePayAPI), recharge through the union pay H5 page (RechargeAPI), withdrawal
 * (WalletCashWithdrawalAPI), collect money (CollectMoneyAPI), the scanner
 * (SweepCodeAPI), and the rules under them.
 */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    BackendStub server;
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
        KeyPair keys = generator.generateKeyPair();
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

    JK_MPayActivity openCashier(String amount) {
        DoPayAPI.startSDKPay(host, privateKey, publicKey, "m1", "MORG", "A100", amount, "ORG1", "u1", "加油", "", 3);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return intent == null ? null : Robolectric.buildActivity(JK_MPayActivity.class, intent).setup().get();
    }

    @Test
    public void cashierShowsTheOrderAndPayeeThenAsksForThePayPassword() throws Exception {
        JK_MPayActivity screen = openCashier("100");

        waitFor(() -> "*三".equals(text(screen, R.id.pay_company)));
        assertEquals("商品名称:加油", text(screen, R.id.pay_name));
        assertEquals("￥" + new BigDecimal("100").setScale(2), text(screen, R.id.pay_money));
        assertEquals("商户订单号:A100", text(screen, R.id.morder_no));
        assertEquals(2, server.requests("/uppApi/user/getUserInfo").size());

        screen.findViewById(R.id.pay_ok).performClick();
        Dialog password = ShadowDialog.getLatestDialog();
        assertTrue(password.isShowing());
        assertTrue(password.findViewById(R.id.pw_EditText) instanceof cn.passguard.PassGuardEdit);
        Thread.sleep(200);
        assertNull(server.last("/uppApi/order/fenzhangPay/mergeBalancePay"));
    }

    @Test
    public void cashierBackReportsTheCancelToTheCallerAndAZeroAmountOpensNothing() throws Exception {
        JK_MPayActivity screen = openCashier("100");
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertTrue(screen.isFinishing());
        assertEquals(3, shadowOf(screen).getResultCode());
        Intent data = shadowOf(screen).getResultIntent();
        assertEquals(90001, data.getIntExtra("resultCode", 0));
        JsonObject result = JsonParser.parseString(data.getStringExtra("resultJson")).getAsJsonObject();
        assertEquals("用户取消", result.get("msg").getAsString());
        assertEquals("A100", result.get("mOrderNo").getAsString());

        assertNull(openCashier("0.00"));
        assertEquals("rechargeAmt错误", ShadowToast.getTextOfLatestToast());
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
    public void rechargeThroughUnionPayOpensTheBankPageWithTheCashiersOrder() throws Exception {
        server.reply("/uppApi/bankBindInfo/getBankCardList", signed("code", "10000", "msg", "成功", "bankCardList",
                "[{\"bankCardNo\":\"6222001234567890\",\"bankName\":\"工商银行\",\"bankCardType\":\"1\",\"tokenKey\":\"T1\"}]"));
        server.reply("/uppApi/uppPay/cashier", "{\"merchantNo\":\"M1\",\"onlyUuid\":\"U1\",\"mOrderNo\":\"R1\","
                + "\"serviceToUrl\":\"" + server.baseUrl() + "/bank/pay\"}");
        RechargeAPI.StartActivity(host, "ORG1", "u1", privateKey, publicKey, "R1", "http://shop.example/bg",
                "http://shop.example/page", "余额充值", 6);
        RechargeActivity screen = Robolectric.buildActivity(RechargeActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> screen.userInfo != null);

        ((EditText) screen.findViewById(R.id.edit_money)).setText("100");
        screen.findViewById(R.id.ok_btn).performClick();
        waitFor(() -> server.last("/uppApi/user/getAccount") != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_register) != null);
        Dialog choice = ShadowDialog.getLatestDialog();
        RecyclerView ways = choice.findViewById(R.id.recyclerView);
        ways.measure(1080, 1920);
        ways.layout(0, 0, 1080, 1920);
        assertEquals(3, ways.getAdapter().getItemCount());
        assertEquals("银联充值", ((TextView) ways.getChildAt(0).findViewById(R.id.pay_card)).getText().toString());
        ways.getChildAt(0).performClick();
        choice.findViewById(R.id.btn_register).performClick();

        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        JsonObject order = biz("/uppApi/uppPay/cashier");
        assertEquals("R1", order.get("mOrderNo").getAsString());
        assertEquals("100", order.get("rechargeAmt").getAsString());
        assertEquals("http://shop.example/bg", order.get("bgUrl").getAsString());
        H5UnionPayActivity bank = Robolectric.buildActivity(H5UnionPayActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("确认支付", text(bank, R.id.toolbar_img_title));
        WebView page = bank.findViewById(R.id.webview_pay);
        assertEquals("file:///android_asset/web/form.html", shadowOf(page).getLastLoadedUrl());
        assertEquals("U1", bank.payBean.getOnlyUuid());
    }

    @Test
    public void withdrawalShowsBalanceAndCardSendsTheSmsCodeAndStopsAtThePayPassword() throws Exception {
        server.reply("/uppApi/bankBindInfo/getBankCardList", signed("code", "10000", "msg", "成功", "bankCardList",
                "[{\"bankCardNo\":\"6222001234567890\",\"bankName\":\"工商银行\",\"bankCardType\":\"1\",\"tokenKey\":\"T1\"}]"));
        server.reply("/uppApi/user/sendMsgApi", signed("code", "10000", "msg", "验证码已发送"));
        WalletCashWithdrawalAPI.StartActivity(host, "ORG1", "u1", privateKey, publicKey, "W1", 6);
        WalletCashWithdrawalActivity screen = Robolectric.buildActivity(WalletCashWithdrawalActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        waitFor(() -> "88.50".equals(text(screen, R.id.userMoney)) && "工商银行(7890)".equals(text(screen, R.id.wd_textView))
                && screen.userInfo != null);
        screen.findViewById(R.id.allMoney).performClick();
        assertEquals("88.50", text(screen, R.id.edit_money));
        screen.findViewById(R.id.send_sms_code).performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("tixian", biz("/uppApi/user/sendMsgApi").get("msgType").getAsString());

        ((EditText) screen.findViewById(R.id.sms_code)).setText("123456");
        screen.findViewById(R.id.ok_btn).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.pw_EditText) instanceof cn.passguard.PassGuardEdit);
        Thread.sleep(200);
        assertNull(server.last("/uppApi/uppPay/batchPayOrder"));
    }

    @Test
    public void orderPaidByUnionPayOnTheCashierSendsPayerAndPayeeApart() throws Exception {
        server.reply("/uppApi/bankBindInfo/getBankCardList", signed("code", "10000", "msg", "成功"));
        server.reply("/uppApi/uppPay/cashier", "{\"merchantNo\":\"M1\",\"onlyUuid\":\"U2\",\"mOrderNo\":\"A100\"}");
        DoPayAPI.startDOPay(host, privateKey, publicKey, "m1", "MORG", "A100", "100", "ORG1", "u1", "加油", "", 3,
                "http://shop.example/bg", "http://shop.example/page");
        JK_DoPayActivity screen = Robolectric.buildActivity(JK_DoPayActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> "商户订单号:A100".equals(text(screen, R.id.morder_no)) && server.requests("/uppApi/user/getUserInfo").size() == 2);
        shadowOf(Looper.getMainLooper()).idle();

        screen.findViewById(R.id.pay_ok).performClick();
        waitFor(() -> server.last("/uppApi/user/getAccount") != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_register) != null);
        Dialog choice = ShadowDialog.getLatestDialog();
        RecyclerView ways = choice.findViewById(R.id.recyclerView);
        ways.measure(1080, 1920);
        ways.layout(0, 0, 1080, 1920);
        assertEquals("银联支付", ((TextView) ways.getChildAt(0).findViewById(R.id.pay_card)).getText().toString());
        assertEquals("余额支付", ((TextView) ways.getChildAt(1).findViewById(R.id.pay_card)).getText().toString());
        choice.findViewById(R.id.btn_register).performClick();

        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        JsonObject order = biz("/uppApi/uppPay/cashier");
        assertEquals("u1", order.get("payUserId").getAsString());
        assertEquals("m1", order.get("userId").getAsString());
        assertEquals("MORG", order.get("merchantOrgNo").getAsString());
        assertEquals(H5UnionPayActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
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
        scanner.handleDecode(new Result("https://shop.example/not-a-collect-code", null, null, BarcodeFormat.QR_CODE));

        assertEquals("不支持该条码/二维码", ShadowToast.getTextOfLatestToast());
        assertTrue(scanner.isFinishing());
        JsonObject result = JsonParser.parseString(shadowOf(scanner).getResultIntent().getStringExtra("resultJson")).getAsJsonObject();
        assertEquals("90001", result.get("code").getAsString());
        assertEquals("S1", result.get("mOrderNo").getAsString());
        assertNull(shadowOf(scanner).getNextStartedActivity());
    }
}
