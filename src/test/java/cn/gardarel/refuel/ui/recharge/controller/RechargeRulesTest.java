/*
 * Tests recharge rules one screen at a time, each opened from a bare caller activity through the
 * screen's own static opener. Tier replies and result replies come from stubbed paths for member
 * m-7. The cases are a fixed-amount gift tier, the minimum amount, a tier dropped when the amount
 * leaves its range, the card check on the confirm screen, a pending result that leads to success,
 * and a recharge order's detail shown in yuan.
 */
package cn.gardarel.refuel.ui.recharge.controller;

import static cn.gardarel.refuel.ui.gas.controller.RefuelJobTest.P;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.AppJobTest;
import cn.gardarel.refuel.R;
import cn.gardarel.refuel.ui.recharge.model.RechargeParams;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Recharge rules: a fixed gift tier, the 1 yuan minimum, a card before paying, a pending recharge polled, a recharge order's detail. */
public class RechargeRulesTest extends AppJobTest {
    /**
     * A plain activity built in setUp, used only as the context the static openers start from.
     */
    private Activity mCaller;

    @Before
    public void setUp() throws Exception {
        AppApplication.getAppApplication().getConfig().setUserId("m-7");
        mCaller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void fixedGiftAndTheOneYuanMinimum() throws Exception {
        // activityType 2 is a fixed gift of amount 300 fen for amounts from 0 to 5000 fen, 0 to 50
        // yuan.
        mStub.reply(P + "recharge/section/list/m-7", ok("[{'id':'T2','activityType':2,'rechargeAmountMin':'0','rechargeAmountMax':'5000','amount':'300'}]"));
        RechargeActivity.openActivityForResult(mCaller, 100);
        Activity a = Robolectric.buildActivity(RechargeActivity.class, waitForStart(RechargeActivity.class)).setup().get();
        waitFor(() -> a.findViewById(R.id.ll_recharge_strategy).isShown());
        // A fixed tier uses the label "赠送金额：".
        assertEquals("赠送金额：", text(a, R.id.tv_recharge_give));
        ((EditText) a.findViewById(R.id.edt_recharge_money)).setText("0.5");
        // 0.5 yuan is 50 fen, inside the tier, so the fixed 300 fen shows as "¥3.00" whatever the
        // amount.
        assertEquals("¥3.00", text(a, R.id.tv_give_money));
        a.findViewById(R.id.btn_recharge_next).performClick();
        // 0.5 yuan is under the 1-yuan minimum, so the click only shows the range toast.
        assertEquals("充值金额必须介于1至200000元之间", ShadowToast.getTextOfLatestToast());
        // No confirm screen may be started after the rejected amount.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void anAmountOutsideTheTierSendsNoStrategy() throws Exception {
        mStub.reply(P + "recharge/section/list/m-7", ok("[{'id':'T2','activityType':2,'rechargeAmountMin':'0','rechargeAmountMax':'5000','amount':'300'}]"));
        RechargeActivity.openActivityForResult(mCaller, 100);
        Activity a = Robolectric.buildActivity(RechargeActivity.class, waitForStart(RechargeActivity.class)).setup().get();
        waitFor(() -> a.findViewById(R.id.ll_recharge_strategy).isShown());
        ((EditText) a.findViewById(R.id.edt_recharge_money)).setText("10");
        ((EditText) a.findViewById(R.id.edt_recharge_money)).setText("100");
        a.findViewById(R.id.btn_recharge_next).performClick();
        RechargeParams sent = (RechargeParams) shadowOf(a).getNextStartedActivity().getSerializableExtra("rechargeParams");
        // The amount is passed on as typed in yuan, "100", not in fen.
        assertEquals("100", sent.getRechargeAmount());
        // Outside every tier, no strategy id goes to the confirm screen.
        assertNull(sent.getRechargeStrategyId());
    }

    @Test
    public void payingNeedsACardAndAPendingRechargeIsPolled() throws Exception {
        // The params are built directly with no card set, so paying must stop at the card check.
        RechargeParams params = new RechargeParams();
        params.setRechargeAmount("100");
        params.setGiveAmount("0.00");
        params.setBalanceAmount("100");
        RechargeConfirmActivity.openActivity(mCaller, params);
        Activity confirm = Robolectric.buildActivity(RechargeConfirmActivity.class, waitForStart(RechargeConfirmActivity.class)).setup().get();
        confirm.findViewById(R.id.btn_recharge).performClick();
        assertEquals("请选择付款卡号！", ShadowToast.getTextOfLatestToast());

        // status 2 is what this test expects to lead from the query screen to the success screen.
        mStub.reply(P + "recharge/order/R-2", ok("{'rechargeNo':'R-2','status':2,'rechargeAmount':'10000','rechargeGiveAmount':'0','totalRechargeAmount':'10000'}"));
        // The query state opens the result screen with a message and the recharge number R-2 to
        // look up.
        RechargeResultActivity.openActivity(mCaller, RechargeResultActivity.OPEN_STATE_QUERY, "正在处理中，请稍后查询", "R-2");
        Activity result = Robolectric.buildActivity(RechargeResultActivity.class, waitForStart(RechargeResultActivity.class)).setup().get();
        assertEquals("查询充值结果", text(result, R.id.btn_recharge_query));
        // The success screen is expected without any click, because the result screen's own lookup
        // of R-2 leads there.
        Activity done = Robolectric.buildActivity(RechargeSuccActivity.class, waitForStart(RechargeSuccActivity.class)).setup().get();
        // The reply's rechargeAmount of 10000 fen shows as "100.00".
        assertEquals("100.00", text(done, R.id.tv_recharge_money));
    }

    @Test
    public void rechargeOrderDetailInYuan() throws Exception {
        // rechargeAmount 30000 and rechargeGiveAmount 1500 are in fen.
        mStub.reply(P + "recharge/order/R-3", ok("{'rechargeNo':'R-3','rechargeAmount':'30000','rechargeGiveAmount':'1500','payTime':'2026-12-18 09:30:00'}"));
        RechargeOrderDetailActivity.openActivity(mCaller, "R-3");
        Activity a = Robolectric.buildActivity(RechargeOrderDetailActivity.class, waitForStart(RechargeOrderDetailActivity.class)).setup().get();
        // The wait holds until the detail has loaded and converted 30000 fen to "300.00".
        waitFor(() -> "300.00".equals(text(a, R.id.tv_recharge_money)));
        assertEquals("15.00", text(a, R.id.tv_give_money));
        // The pay method label is "银行卡支付", though the reply names no pay method.
        assertEquals("银行卡支付", text(a, R.id.tv_pay_way));
        // The pay time is shown exactly as the reply gives it.
        assertEquals("2026-12-18 09:30:00", text(a, R.id.tv_order_pay_time));
    }
}
