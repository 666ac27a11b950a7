package com.alvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvoria.activity.H5UnionPayActivity;
import com.alvoria.activity.JK_DoPayActivity;
import com.alvoria.activity.JK_MPayActivity;
import com.alvoria.openapi.DoPayAPI;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/**
 * Job 14, paying an order through the payment module's cashiers (DoPayAPI) against the backend
 * stand-in: balance pay up to the pay password (behind the locked secure keyboard), the result a
 * cancel hands back, the amount rule, and union pay with payer and payee apart.
 */
public class CashierJobsTest extends ModuleJobTest {

    @Before
    public void account() throws Exception {
        server.reply("/uppApi/user/getAccount", signed("code", "10000", "msg", "成功", "useMoney", "88.50", "userId", "u1"));
    }

    JK_MPayActivity openCashier(String amount) {
        DoPayAPI.startSDKPay(host, privateKey, publicKey, "m1", "MORG", "A100", amount, "ORG1", "u1", "加油", "", 3);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return intent == null ? null : Robolectric.buildActivity(JK_MPayActivity.class, intent).setup().get();
    }

    @Test
    public void cashierShowsTheOrderAndPayeeThenAsksForThePayPassword() throws Exception {
        JK_MPayActivity screen = openCashier("100");

        waitFor(() -> "*三".equals(text(screen, R.id.pay_company)) && screen.userInfo != null);
        assertEquals("商品名称:加油", text(screen, R.id.pay_name));
        assertEquals("￥" + new BigDecimal("100").setScale(2), text(screen, R.id.pay_money));
        waitFor(() -> "商户订单号:A100".equals(text(screen, R.id.morder_no)));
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
    public void orderPaidByUnionPayOnTheCashierSendsPayerAndPayeeApart() throws Exception {
        server.reply("/uppApi/bankBindInfo/getBankCardList", signed("code", "10000", "msg", "成功"));
        server.reply("/uppApi/uppPay/cashier", "{\"merchantNo\":\"M1\",\"onlyUuid\":\"U2\",\"mOrderNo\":\"A100\"}");
        DoPayAPI.startDOPay(host, privateKey, publicKey, "m1", "MORG", "A100", "100", "ORG1", "u1", "加油", "", 3,
                "http://shop.example/bg", "http://shop.example/page");
        JK_DoPayActivity screen = Robolectric.buildActivity(JK_DoPayActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> "商户订单号:A100".equals(text(screen, R.id.morder_no)));
        // Until the payer's info has come back a tap only says "用户信息错误"; then it opens the pay ways.
        waitFor(() -> {
            ShadowToast.reset();
            screen.findViewById(R.id.pay_ok).performClick();
            return ShadowToast.getTextOfLatestToast() == null;
        });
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
}
