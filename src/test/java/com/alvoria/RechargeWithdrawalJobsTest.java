/*
 * Tests the recharge and withdrawal screens. Each helper registers a card list with one card
 * (tokenKey T1, ending 7890), starts the entry class with request code 6, builds the started
 * activity and waits until the asynchronous user info and card or balance have arrived. Recharge
 * goes on through the pay-way sheet to the union pay H5 page built from the cashier reply.
 * Withdrawal goes through the password dialog, whose locked keyboard yields no hash, so the test
 * calls the handler directly with PASSWORD_HASH. Failure cases answer one query with HTTP 500 and
 * check what the screen still offers or asks for.
 */
package com.alvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvoria.activity.H5UnionPayActivity;
import com.alvoria.activity.RechargeActivity;
import com.alvoria.activity.WalletCashWithdrawalActivity;
import com.alvoria.openapi.RechargeAPI;
import com.alvoria.openapi.WalletCashWithdrawalAPI;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Moving money with the payment module against the backend stand-in: recharge through the
 * union pay H5 page (RechargeAPI) and withdrawal (WalletCashWithdrawalAPI) up to the pay password
 * and, with a hash handed to the handler that takes the password, on to the caller's result.
 */
public class RechargeWithdrawalJobsTest extends ModuleJobTest {

    @Before
    public void account() throws Exception {
        // The balance 88.50 here is what the withdrawal screen shows and what its all-money button
        // fills in.
        server.reply("/uppApi/user/getAccount", signed("code", "10000", "msg", "成功", "useMoney", "88.50", "userId", "u1"));
    }

    @Test
    public void rechargeThroughUnionPayOpensTheBankPageWithTheCashiersOrder() throws Exception {
        // The cashier reply is unsigned; serviceToUrl points back at the test server, and onlyUuid
        // U1 is read back later from the H5 page's payBean.
        server.reply("/uppApi/uppPay/cashier", "{\"merchantNo\":\"M1\",\"onlyUuid\":\"U1\",\"mOrderNo\":\"R1\","
                + "\"serviceToUrl\":\"" + server.baseUrl() + "/bank/pay\"}");
        RechargeActivity screen = rechargeOneHundredWithASavedCard();
        Dialog choice = payWays();
        RecyclerView ways = choice.findViewById(R.id.recyclerView);
        // Three pay ways are listed, with union pay first; the failed-balance test shows the saved
        // card at index 1.
        assertEquals(3, ways.getAdapter().getItemCount());
        assertEquals("银联充值", ((TextView) ways.getChildAt(0).findViewById(R.id.pay_card)).getText().toString());
        // Picking union pay and confirming sends the cashier request, after which the screen
        // starts the H5 page; waitFor polls until that intent exists.
        ways.getChildAt(0).performClick();
        choice.findViewById(R.id.btn_register).performClick();

        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        JsonObject order = biz("/uppApi/uppPay/cashier");
        assertEquals("R1", order.get("mOrderNo").getAsString());
        // The amount goes out as typed, 100, not formatted to two decimals.
        assertEquals("100", order.get("rechargeAmt").getAsString());
        assertEquals("http://shop.example/bg", order.get("bgUrl").getAsString());
        H5UnionPayActivity bank = Robolectric.buildActivity(H5UnionPayActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("确认支付", text(bank, R.id.toolbar_img_title));
        WebView page = bank.findViewById(R.id.webview_pay);
        // The page is loaded from a bundled form asset, not from serviceToUrl directly.
        assertEquals("file:///android_asset/web/form.html", shadowOf(page).getLastLoadedUrl());
        assertEquals("U1", bank.payBean.getOnlyUuid());
    }

    @Test
    public void aFailedBalanceQueryStillOffersTheSavedCard() throws Exception {
        // Overrides the base account reply with HTTP 500, so the balance query fails while the
        // card list still arrives.
        server.reply("/uppApi/user/getAccount", 500, "");
        rechargeOneHundredWithASavedCard();
        RecyclerView ways = payWays().findViewById(R.id.recyclerView);
        assertEquals(3, ways.getAdapter().getItemCount());
        // The saved card is shown as bank name plus its last four digits: 6222001234567890 gives
        // 7890.
        assertEquals("工商银行(7890)", ((TextView) ways.getChildAt(1).findViewById(R.id.pay_card)).getText().toString());
    }

    @Test
    public void typingOverTheSelectedAmountReplacesIt() throws Exception {
        WalletCashWithdrawalActivity screen = openWithdrawal();
        EditText money = screen.findViewById(R.id.edit_money);
        money.setText("50");
        // Replacing characters 0 to 2 of 50 with 8 stands for the user typing over the amount; the
        // field must end up holding only 8.
        money.getText().replace(0, 2, "8");
        assertEquals("8", money.getText().toString());
    }

    @Test
    public void withdrawalShowsBalanceAndCardAndSendsTheSmsCode() throws Exception {
        server.reply("/uppApi/user/sendMsgApi", signed("code", "10000", "msg", "验证码已发送"));
        WalletCashWithdrawalActivity screen = openWithdrawal();
        screen.findViewById(R.id.allMoney).performClick();
        // The all-money button copies the 88.50 balance into the amount field.
        assertEquals("88.50", text(screen, R.id.edit_money));
        screen.findViewById(R.id.send_sms_code).performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // msgType tixian marks a withdrawal code request, as against zhuce in registration.
        assertEquals("tixian", biz("/uppApi/user/sendMsgApi").get("msgType").getAsString());
    }

    @Test
    public void withdrawalWithThePasswordSendsAmountAndSmsCodeAndTheCallerGetsItsResult() throws Exception {
        server.reply("/uppApi/uppPay/batchPayOrder", signed("code", "10000", "msg", "提现成功"));
        WalletCashWithdrawalActivity screen = openWithdrawal();
        ((EditText) screen.findViewById(R.id.edit_money)).setText("50");
        ((EditText) screen.findViewById(R.id.sms_code)).setText("654321");
        // The amount and SMS code typed before the dialog opens are what the batchPayOrder request
        // must carry.
        passwordDialog(screen.findViewById(R.id.ok_btn));
        // What the password box hands on once full, with a hash the locked keyboard cannot give.
        WalletCashWithdrawalActivity.requestWithdraw(screen, PASSWORD_HASH, "T1");

        // The withdrawal reply's message appears as a toast; the screen is already finishing by
        // the time it is checked.
        waitFor(() -> "提现成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = biz("/uppApi/uppPay/batchPayOrder");
        assertEquals("50", order.get("rechargeAmt").getAsString());
        assertEquals("654321", order.get("code").getAsString());
        assertEquals("6222001234567890", order.get("bankCardNo").getAsString());
        assertEquals(PASSWORD_HASH, order.get("payPassWord").getAsString());
        assertTrue(screen.isFinishing());
        // The result code is the request code 6 the entry class was started with, and the intent's
        // resultCode is the reply's code 10000 as an int.
        assertEquals(6, shadowOf(screen).getResultCode());
        assertEquals(10000, shadowOf(screen).getResultIntent().getIntExtra("resultCode", 0));
    }

    @Test
    public void confirmingWithdrawalAfterTheCardQueryFailedAsksForACard() throws Exception {
        // With the card list query failing no card is selected, so confirming stops at a toast
        // asking for a card.
        server.reply("/uppApi/bankBindInfo/getBankCardList", 500, "");
        WalletCashWithdrawalAPI.StartActivity(host, "ORG1", "u1", privateKey, publicKey, "W1", 6);
        WalletCashWithdrawalActivity screen = Robolectric.buildActivity(WalletCashWithdrawalActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // Waits until the failing card list request has been made, so the click below comes after
        // that failure rather than racing it.
        waitFor(() -> "88.50".equals(text(screen, R.id.userMoney)) && screen.userInfo != null
                && server.last("/uppApi/bankBindInfo/getBankCardList") != null);
        ((EditText) screen.findViewById(R.id.edit_money)).setText("50");
        // The card list never arrived, so confirming asks for a card first.
        screen.findViewById(R.id.ok_btn).performClick();
        assertEquals("请先添加银行卡", ShadowToast.getTextOfLatestToast());
    }

    /** The withdrawal screen once the balance and the first card are shown. */
    WalletCashWithdrawalActivity openWithdrawal() throws Exception {
        server.reply("/uppApi/bankBindInfo/getBankCardList", signed("code", "10000", "msg", "成功", "bankCardList",
                "[{\"bankCardNo\":\"6222001234567890\",\"bankName\":\"工商银行\",\"bankCardType\":\"1\",\"tokenKey\":\"T1\"}]"));
        WalletCashWithdrawalAPI.StartActivity(host, "ORG1", "u1", privateKey, publicKey, "W1", 6);
        WalletCashWithdrawalActivity screen = Robolectric.buildActivity(WalletCashWithdrawalActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The card text joins bank name and last four digits; waiting for it means the card with
        // tokenKey T1 is selected before a test goes on.
        waitFor(() -> "88.50".equals(text(screen, R.id.userMoney)) && "工商银行(7890)".equals(text(screen, R.id.wd_textView))
                && screen.userInfo != null);
        return screen;
    }

    /** Opens the recharge screen for a user with one saved card and asks to recharge 100 yuan. */
    private RechargeActivity rechargeOneHundredWithASavedCard() throws Exception {
        server.reply("/uppApi/bankBindInfo/getBankCardList", signed("code", "10000", "msg", "成功", "bankCardList",
                "[{\"bankCardNo\":\"6222001234567890\",\"bankName\":\"工商银行\",\"bankCardType\":\"1\",\"tokenKey\":\"T1\"}]"));
        RechargeAPI.StartActivity(host, "ORG1", "u1", privateKey, publicKey, "R1", "http://shop.example/bg",
                "http://shop.example/page", "余额充值", 6);
        RechargeActivity screen = Robolectric.buildActivity(RechargeActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // Only userInfo is awaited here; the balance reply may still be pending, which payWays
        // waits for.
        waitFor(() -> screen.userInfo != null);

        ((EditText) screen.findViewById(R.id.edit_money)).setText("100");
        // Confirming opens the pay-way sheet that payWays waits for once the balance query has
        // come back.
        screen.findViewById(R.id.ok_btn).performClick();
        return screen;
    }
}
