package com.alvoria;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.alvoria.activity.JK_QuickPayOrderMentActivity;
import com.alvoria.bean.BankCardListBean;
import com.alvoria.openapi.QuickPayOrderMentAPI;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/**
 * Quick pay of an order to a merchant with a bound card (QuickPayOrderMentAPI) against the
 * backend stand-in: up to the pay password, which stays behind the locked secure keyboard, and with a
 * hash handed to the handler that takes the password, on to the caller's result.
 */
public class QuickPayOrderJobsTest extends ModuleJobTest {

    @Before
    public void account() throws Exception {
        server.reply("/uppApi/user/getAccount", signed("code", "10000", "msg", "成功", "useMoney", "88.50", "userId", "u1"));
    }

    @Test
    public void quickPayShowsOrderPayeeBalanceAndCard() throws Exception {
        JK_QuickPayOrderMentActivity screen = openQuickPay();
        assertEquals("Q1", text(screen, R.id.order_no));
        assertEquals("20.00元", text(screen, R.id.pay_money));
    }

    @Test
    public void quickPayWithThePasswordSendsTheChosenCardAndTheCallerGetsItsResult() throws Exception {
        server.reply("/uppApi/uppPay/quickPay", signed("code", "10000", "msg", "支付成功"));
        JK_QuickPayOrderMentActivity screen = openQuickPay();
        passwordDialog(screen.findViewById(R.id.ok_btn));
        // What the password dialog's pay button hands on, with a hash the locked keyboard cannot give.
        JK_QuickPayOrderMentActivity.submitPayFor(screen, PASSWORD_HASH, JK_QuickPayOrderMentActivity.getSelectedBankCardId(screen));

        waitFor(screen::isFinishing);
        JsonObject pay = biz("/uppApi/uppPay/quickPay");
        assertEquals("6222001234567890", pay.get("bankCardNo").getAsString());
        assertEquals("T1", pay.get("tokenKey").getAsString());
        assertEquals("20.00", pay.get("rechargeAmt").getAsString());
        assertEquals(PASSWORD_HASH, pay.get("payPassWord").getAsString());
        assertEquals(12, shadowOf(screen).getResultCode());
        assertEquals(10000, shadowOf(screen).getResultIntent().getIntExtra("resultCode", 0));
    }

    @Test
    public void cardsQueriedAgainAfterABindAreEachListedOnce() throws Exception {
        JK_QuickPayOrderMentActivity screen = openQuickPay();
        server.reply("/uppApi/bankBindInfo/getBankCardList", signed("code", "10000", "msg", "成功", "bankCardList",
                "[{\"bankCardNo\":\"6222001234567890\",\"bankName\":\"工商银行\",\"bankCardType\":\"1\",\"tokenKey\":\"T1\"},"
                        + "{\"bankCardNo\":\"6222009876543210\",\"bankName\":\"建设银行\",\"bankCardType\":\"1\",\"tokenKey\":\"T2\"}]"));
        // What the screen does once a new card is bound: it asks for the cards again.
        screen.queryBankCards();
        List<BankCardListBean> cards = JK_QuickPayOrderMentActivity.getBankCardList(screen);
        waitFor(() -> cards.size() >= 2 && "6222009876543210".equals(cards.get(cards.size() - 1).getBankCardNo()));
        assertEquals(2, cards.size());
    }

    /** The quick-pay screen once the payee, the balance and the first card are shown. */
    JK_QuickPayOrderMentActivity openQuickPay() throws Exception {
        server.reply("/uppApi/bankBindInfo/getBankCardList", signed("code", "10000", "msg", "成功", "bankCardList",
                "[{\"bankCardNo\":\"6222001234567890\",\"bankName\":\"工商银行\",\"bankCardType\":\"1\",\"tokenKey\":\"T1\"}]"));
        QuickPayOrderMentAPI.StartActivity(host, "ORG1", "u1", "MORG", "m1", privateKey, publicKey, "Q1", "20.00",
                "http://shop.example/bg", "快捷付款", 12);
        JK_QuickPayOrderMentActivity screen = Robolectric.buildActivity(JK_QuickPayOrderMentActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> "*三".equals(text(screen, R.id.pay_company)) && "88.50元".equals(text(screen, R.id.keyonyue))
                && screen.userInfo != null && "6222001234567890".equals(screen.selectedBankCardNo));
        return screen;
    }
}
