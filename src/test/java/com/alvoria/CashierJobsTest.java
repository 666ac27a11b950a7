/*
 * Drives the two cashier screens that DoPayAPI opens against the stubbed backend, which answers
 * getAccount with a balance in every test. openCashier starts the SDK cashier and builds it from
 * the host's intent, or returns null when the API starts nothing; openDoPay does the same for the
 * other cashier and taps pay until the pay ways dialog opens. As the secure keyboard stays locked,
 * the tests call the handler that takes the password directly with a prepared hash, then check the
 * request fields and the result or screen that follows.
 */
package com.alvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvoria.activity.H5UnionPayActivity;
import com.alvoria.activity.JK_DoPayActivity;
import com.alvoria.activity.JK_MPayActivity;
import com.alvoria.activity.JK_NewPaySuccessActivity;
import com.alvoria.activity.JK_PaySuccessActivity;
import com.alvoria.openapi.DoPayAPI;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import unnamed.PayClickListener;
import unnamed.PaymentView;

/**
 * Paying an order through the payment module's cashiers (DoPayAPI) against the backend
 * stand-in: balance pay up to the pay password (behind the locked secure keyboard) and, with a hash
 * handed to the handler that takes the password, on to the caller's result; the result a cancel hands
 * back, the amount rule, and union pay with payer and payee apart.
 */
public class CashierJobsTest extends ModuleJobTest {

    /**
     * Every test needs the payer's account, so the balance reply is set before each one.
     */
    @Before
    public void account() throws Exception {
        server.reply("/uppApi/user/getAccount", signed("code", "10000", "msg", "成功", "useMoney", "88.50", "userId", "u1"));
    }

    JK_MPayActivity openCashier(String amount) {
        // The request code 3 returns as the cashier's result code; the amount is passed through as
        // given.
        DoPayAPI.startSDKPay(host, privateKey, publicKey, "m1", "MORG", "A100", amount, "ORG1", "u1", "加油", "", 3);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // A null intent means the API showed an error and opened nothing, as the zero amount case
        // expects.
        return intent == null ? null : Robolectric.buildActivity(JK_MPayActivity.class, intent).setup().get();
    }

    @Test
    public void cashierShowsTheOrderAndPayee() throws Exception {
        JK_MPayActivity screen = openCashier("100");

        // Both the masked payee name and the loaded user info must be in before the order details
        // are read.
        waitFor(() -> "*三".equals(text(screen, R.id.pay_company)) && screen.userInfo != null);
        assertEquals("商品名称:加油", text(screen, R.id.pay_name));
        // The amount is shown with two decimals, so 100 reads as 100.00.
        assertEquals("￥" + new BigDecimal("100").setScale(2), text(screen, R.id.pay_money));
        waitFor(() -> "商户订单号:A100".equals(text(screen, R.id.morder_no)));
        // By now the cashier has asked for user info exactly twice.
        assertEquals(2, server.requests("/uppApi/user/getUserInfo").size());
    }

    @Test
    public void balancePayWithThePasswordSendsOrderAmountAndHashThenTheCallerGetsItsResult() throws Exception {
        server.reply("/uppApi/order/fenzhangPay/mergeBalancePay", signed("code", "10000", "msg", "成功"));
        JK_MPayActivity screen = openCashier("100");
        waitFor(() -> screen.userInfo != null);
        // Opens the password dialog from the pay button; typing into it is not possible here.
        passwordDialog(screen.findViewById(R.id.pay_ok));
        // What the password dialog's pay button hands on, with a hash the locked keyboard cannot give.
        JK_MPayActivity.doSubmitPayment(screen, PASSWORD_HASH);

        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        JsonObject pay = biz("/uppApi/order/fenzhangPay/mergeBalancePay");
        assertEquals("A100", pay.get("mOrderNo").getAsString());
        // The amount goes to the server as the caller gave it, not reformatted.
        assertEquals("100", pay.get("rechargeAmt").getAsString());
        assertEquals(PASSWORD_HASH, pay.get("payPassWord").getAsString());
        Intent success = shadowOf(screen).getNextStartedActivity();
        JK_PaySuccessActivity done = Robolectric.buildActivity(JK_PaySuccessActivity.class, success).setup().get();
        done.findViewById(R.id.add_new_bank).performClick();
        // The success page's button finishes it with a result that the cashier turns into its own
        // result for the caller.
        shadowOf(screen).receiveResult(success, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());

        // Request code 3 from openCashier, with 10000 and the order number in the extras.
        assertEquals(3, shadowOf(screen).getResultCode());
        Intent data = shadowOf(screen).getResultIntent();
        assertEquals(10000, data.getIntExtra("resultCode", 0));
        assertEquals("A100", JsonParser.parseString(data.getStringExtra("resultJson")).getAsJsonObject().get("mOrderNo").getAsString());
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

        // A zero amount is refused by the API with a toast, so no cashier is built.
        assertNull(openCashier("0.00"));
        assertEquals("rechargeAmt错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orderPaidByUnionPayOnTheCashierSendsPayerAndPayeeApart() throws Exception {
        // The union pay reply is unsigned plain JSON.
        server.reply("/uppApi/uppPay/cashier", "{\"merchantNo\":\"M1\",\"onlyUuid\":\"U2\",\"mOrderNo\":\"A100\"}");
        JK_DoPayActivity screen = openDoPay("100");
        Dialog choice = payWays();
        RecyclerView ways = choice.findViewById(R.id.recyclerView);
        // Union pay is listed first and is what the button uses when no row is picked.
        assertEquals("银联支付", ((TextView) ways.getChildAt(0).findViewById(R.id.pay_card)).getText().toString());
        assertEquals("余额支付", ((TextView) ways.getChildAt(1).findViewById(R.id.pay_card)).getText().toString());
        choice.findViewById(R.id.btn_register).performClick();

        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        JsonObject order = biz("/uppApi/uppPay/cashier");
        // The payer is u1 and the merchant m1, sent in separate fields with the merchant's org
        // number.
        assertEquals("u1", order.get("payUserId").getAsString());
        assertEquals("m1", order.get("userId").getAsString());
        assertEquals("MORG", order.get("merchantOrgNo").getAsString());
        assertEquals(H5UnionPayActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void orderPaidFromTheBalanceWithThePasswordSendsBalancePayThenOpensTheSuccessPage() throws Exception {
        server.reply("/uppApi/uppPay/balancePay", signed("code", "10000", "msg", "支付成功"));
        // 20.00 is sent back unchanged in rechargeAmt, two decimals and all.
        JK_DoPayActivity screen = openDoPay("20.00");
        Dialog choice = payWays();
        ((RecyclerView) choice.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        // The password dialog's pay button holds the pay sheet; its balance pay takes the password's hash.
        View pay = passwordDialog(choice.findViewById(R.id.btn_register)).findViewById(R.id.pay);
        // The paymentView comes from the click listener on the dialog's pay button, the same sheet
        // the button would use.
        PaymentView.doRequestBalancePay(((PayClickListener) shadowOf(pay).getOnClickListener()).paymentView, PASSWORD_HASH);

        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        JsonObject order = biz("/uppApi/uppPay/balancePay");
        assertEquals("A100", order.get("mOrderNo").getAsString());
        assertEquals("20.00", order.get("rechargeAmt").getAsString());
        assertEquals("u1", order.get("payUserId").getAsString());
        assertEquals("m1", order.get("userId").getAsString());
        assertEquals(PASSWORD_HASH, order.get("payPassWord").getAsString());
        Intent success = shadowOf(screen).getNextStartedActivity();
        // Balance pay on this cashier ends on the newer success page, which carries the order
        // number.
        assertEquals(JK_NewPaySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("A100", success.getStringExtra("mOrderNo"));
    }

    /** DoPayAPI's cashier with its pay button tapped once the payer's info is back. */
    JK_DoPayActivity openDoPay(String amount) throws Exception {
        // With no cards replied, the pay ways offered are union pay and balance.
        server.reply("/uppApi/bankBindInfo/getBankCardList", signed("code", "10000", "msg", "成功"));
        DoPayAPI.startDOPay(host, privateKey, publicKey, "m1", "MORG", "A100", amount, "ORG1", "u1", "加油", "", 3,
                "http://shop.example/bg", "http://shop.example/page");
        JK_DoPayActivity screen = Robolectric.buildActivity(JK_DoPayActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The order number showing means the cashier has finished loading the order.
        waitFor(() -> "商户订单号:A100".equals(text(screen, R.id.morder_no)));
        // Until the payer's info has come back a tap only says "用户信息错误"; then it opens the pay ways.
        waitFor(() -> {
            // Clearing toasts on each try means a null text shows this very tap opened the pay
            // ways.
            ShadowToast.reset();
            screen.findViewById(R.id.pay_ok).performClick();
            return ShadowToast.getTextOfLatestToast() == null;
        });
        return screen;
    }
}
