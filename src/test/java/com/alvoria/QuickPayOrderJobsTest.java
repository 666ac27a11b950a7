package com.alvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alvoria.activity.JK_QuickPayOrderMentActivity;
import com.alvoria.openapi.QuickPayOrderMentAPI;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 14, quick pay of an order to a merchant with a bound card (QuickPayOrderMentAPI) against the
 * backend stand-in, up to the pay password, which stays behind the locked secure keyboard.
 */
public class QuickPayOrderJobsTest extends ModuleJobTest {

    @Before
    public void account() throws Exception {
        server.reply("/uppApi/user/getAccount", signed("code", "10000", "msg", "成功", "useMoney", "88.50", "userId", "u1"));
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
