/*
 * Checks the limits and side paths of refuelling. Every test starts from a bare caller activity
 * with member m-7 and reuses P and popupView from RefuelJobTest. Four tests go through openPay.
 * openPay scripts an unpaid 200.00 order O-1 with a 5.00 discount and a single 10.00 coupon, then
 * starts RefuelPayActivity with a chosen balance and coupon overlap flag. Each test then acts on
 * the pay screen and reads back the requests sent or the screen started.
 */
package cn.gardarel.refuel.ui.gas.controller;

import static cn.gardarel.refuel.ui.gas.controller.RefuelJobTest.P;
import static cn.gardarel.refuel.ui.gas.controller.RefuelJobTest.popupView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.AppJobTest;
import cn.gardarel.refuel.R;
import cn.gardarel.refuel.ui.home.controller.PayPwdInputLayout;
import cn.gardarel.refuel.ui.recharge.controller.RechargeActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Refuelling rules: the amount range, a coupon that does not stack, the balance check, a pending payment, leaving cancels. */
public class RefuelPayRulesTest extends AppJobTest {
    /**
     * Plain activity used only to launch the screens under test through their jump2Me methods.
     */
    private Activity mCaller;

    @Before
    public void setUp() throws Exception {
        AppApplication.getAppApplication().getConfig().setUserId("m-7");
        mCaller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void amountAbove99999Point99IsRefused() throws Exception {
        mStub.reply(P + "merchant/skuFindBySelective", ok("[{'shelvesNo':'3'}]"));
        SimpleOneClickPayActivity.jump2Me(mCaller, "S-1", "一号站");
        Activity a = Robolectric.buildActivity(SimpleOneClickPayActivity.class, waitForStart(SimpleOneClickPayActivity.class)).setup().get();
        // Waits for the gun list request before typing, so the amount is entered on a loaded
        // screen.
        mStub.await(P + "merchant/skuFindBySelective", 1, 5000);
        a.findViewById(R.id.tv_oil_money).performClick();
        View keys = popupView(a);
        keys.findViewById(R.id.keyboard_tv_1).performClick();
        // 1 followed by five zeros is 100000, one yuan over 99999.99, which brings up the error
        // toast.
        for (int i = 0; i < 5; i++) keys.findViewById(R.id.keyboard_tv_0).performClick();
        a.findViewById(R.id.btn_refuel).performClick();
        assertEquals("请输入正确的订单金额", ShadowToast.getTextOfLatestToast());
        // The refused amount stops before the member account is requested, so that path was never
        // asked.
        assertNull(mStub.last(P + "member/getMemAccountByMemberNo/m-7"));
    }

    @Test
    public void couponThatDoesNotStackDropsTheWalletDiscount() throws Exception {
        // Balance 50000 and overlap 0, so the coupon does not stack with the wallet discount.
        RefuelPayActivity a = openPay(50000, 0);
        a.findViewById(R.id.tv_choice_coupon).performClick();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_coupon);
        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.rl_coupon).performClick();
        Dialog warn = ShadowDialog.getLatestDialog();
        assertEquals("该优惠券不能与加油钱包优惠叠加使用，选择后将不能享受加油钱包优惠",
                ((TextView) warn.findViewById(R.id.tv_remind_msg)).getText().toString());
        // Accepting the warning drops the 500 discount: 20000 less only the 1000 coupon is 19000,
        // shown as 190.00.
        warn.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> "190.00".equals(text(a, R.id.tv_pay_money)));
        JsonObject lock = JsonParser.parseString(mStub.last(P + "order/modify").body).getAsJsonObject();
        assertEquals(0, lock.get("discAmount").getAsLong());
        assertEquals(19000, lock.get("orderAmountTotal").getAsLong());
        assertEquals("-", text(a, R.id.tv_epay_discount));
    }

    @Test
    public void balanceBelowTheAmountDueAsksForARecharge() throws Exception {
        // A balance of 10000 is under the 19500 due after the 500 discount, so pressing pay asks
        // for a recharge instead of a password.
        RefuelPayActivity a = openPay(10000, 1);
        a.findViewById(R.id.tv_go_pay).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_remind_msg) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("您的余额不足，请先充值", ((TextView) d.findViewById(R.id.tv_remind_msg)).getText().toString());
        d.findViewById(R.id.tv_submit).performClick();
        waitForStart(RechargeActivity.class);
        // Choosing recharge sends no password check.
        assertNull(mStub.last(P + "member/checkPassword"));
    }

    @Test
    public void pendingPaymentIsQueriedUntilItFails() throws Exception {
        // orderStatus 0 on the pay reply sends the user to the result query screen rather than to
        // success or failure.
        mStub.reply(P + "pay/order/O-1", ok("{'orderNo':'O-1','orderStatus':0}"));
        RefuelPayActivity a = openPay(50000, 1);
        a.findViewById(R.id.tv_go_pay).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.layout_pay_pwd_input) != null);
        ((PayPwdInputLayout) ShadowDialog.getLatestDialog().findViewById(R.id.layout_pay_pwd_input)).getEditText().setText("135790");
        Intent query = waitForStart(PayResultQueryActivity.class);

        // The query then reports orderStatus 1 with a reason, which the failed screen must show.
        mStub.reply(P + "order/orderNo/O-1", ok("{'orderStatus':1,'payResultDesc':'银行处理失败'}"));
        Activity q = Robolectric.buildActivity(PayResultQueryActivity.class, query).setup().get();
        q.findViewById(R.id.btn_query_result).performClick();
        Intent failed = waitForStart(OrderPayFailedActivity.class);
        Activity f = Robolectric.buildActivity(OrderPayFailedActivity.class, failed).setup().get();
        assertEquals("银行处理失败", text(f, R.id.tv_failed_reason));
    }

    @Test
    public void leavingThePayScreenCancelsTheOrder() throws Exception {
        RefuelPayActivity a = openPay(50000, 1);
        a.onBackPressed();
        // The cancel request is read only after the screen is finishing, as it goes out on
        // leaving.
        waitFor(a::isFinishing);
        assertEquals("PUT", mStub.last(P + "order/cancel/O-1").method);
    }

    /** The pay screen for a 200.00 order with 5.00 wallet discount and one 10.00 coupon. */
    private RefuelPayActivity openPay(long balance, int overlap) throws Exception {
        // Order 20000 fen with a 500 discount; the coupon is worth 1000, with couponOverlap taken
        // from the argument.
        mStub.reply(P + "order/unpaid/orderNo/O-1", ok("{'orderNo':'O-1','productAmountTotal':20000,'discAmount':500}"));
        mStub.reply(P + "coupon/list/m-7", ok("[{'couponNo':'C2','couponFaceValue':1000,'couponOverlap':" + overlap + ",'couponStatus':1,'products':[],'shops':[]}]"));
        mStub.reply(P + "icbc/account/m-7/info", "{'code':200,'data':{'userStatus':1,'hasOpenPayment':1,'hasOpenEpay':1,'setPayPass':1}}".replace('\'', '"'));
        // The balance is passed in the starting intent together with order O-1.
        RefuelPayActivity.jump2Me(mCaller, "O-1", balance);
        RefuelPayActivity a = Robolectric.buildActivity(RefuelPayActivity.class, waitForStart(RefuelPayActivity.class)).setup().get();
        // Returns once the coupon row is shown, after the order, coupon and account loads.
        waitFor(() -> a.findViewById(R.id.tv_choice_coupon) != null && a.findViewById(R.id.tv_choice_coupon).isShown());
        return a;
    }
}
