/*
 * Runs a refuelling purchase across four screens. Each next activity is built from the intent the
 * previous screen started, since Robolectric does not launch it by itself. Replies are scripted
 * per path on the inherited mStub, and member id m-7 is set before every test. Amounts in replies
 * and requests are in fen: 20000 is 200.00 yuan, 500 is the 5.00 wallet discount and 1000 is the
 * 10.00 coupon. The second test reaches the success screen from a result query, and the third
 * exercises the number keypad popup alone. P and popupView are public static and reused by
 * RefuelPayRulesTest.
 */
package cn.gardarel.refuel.ui.gas.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.AppJobTest;
import cn.gardarel.refuel.R;
import cn.gardarel.refuel.ui.home.controller.OilStationDetailsActivity;
import cn.gardarel.refuel.ui.home.controller.PayPwdInputLayout;
import cn.gardarel.refuel.view.NumberKeyboardPopup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * From a station, pick gun 3 and key in 200 yuan; the order goes out in fen with the
 * member's plate, the pay screen shows the order less the wallet discount, a stacking coupon takes
 * its face value off as well, the pay password pays that amount and the success screen shows it.
 */
public class RefuelJobTest extends AppJobTest {
    /**
     * Path prefix shared by every scripted request here and in RefuelPayRulesTest.
     */
    public static final String P = "/su-oil-app/";
    private Application mApp;

    @Before
    public void setUp() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        AppApplication.getAppApplication().getConfig().setUserId("m-7");
    }

    @Test
    public void orderAndPayWithACoupon() throws Exception {
        mStub.reply(P + "merchant/shopDetail/S-1", ok("{'shopNo':'S-1','shopName':'一号站'}"));
        mStub.reply(P + "merchant/skuOilPrice/S-1", ok("[]"));
        mStub.reply(P + "activity/selectUnderWayRefuelActivity/S-1", ok("[]"));
        // The only gun, shelvesNo 3, is what the order request later carries as oilGunNo.
        mStub.reply(P + "merchant/skuFindBySelective", ok("[{'shelvesNo':'3','skuName':'92#','costPrice':720}]"));
        // The member account supplies the plate that the order request must carry as carNo.
        mStub.reply(P + "member/getMemAccountByMemberNo/m-7", ok("{'accountBalance':50000,'carNumber':'粤B12345'}"));
        // The order number O-77 from this reply becomes the suffix of every later order and pay
        // path.
        mStub.reply(P + "order/init", ok("'O-77'"));
        Intent station = new Intent(mApp, OilStationDetailsActivity.class).putExtra("data.key", "S-1");
        Activity details = Robolectric.buildActivity(OilStationDetailsActivity.class, station).setup().get();
        waitFor(() -> details.findViewById(R.id.btn_buy) != null);
        details.findViewById(R.id.btn_buy).performClick();
        Activity order = Robolectric.buildActivity(SimpleOneClickPayActivity.class, waitForStart(SimpleOneClickPayActivity.class)).setup().get();
        // the guns' popup opens once their list has come back ("无油枪数据" before)
        waitFor(() -> {
            order.findViewById(R.id.layout_oil_gun).performClick();
            return shadowOf(mApp).getLatestPopupWindow() != null;
        });
        // popupView runs pending main-thread work first, so the gun list popup opened just above
        // is the latest one.
        RecyclerView guns = popupView(order).findViewById(R.id.rv_gun_number);
        waitFor(() -> guns.getChildCount() > 0);
        guns.getChildAt(0).findViewById(R.id.item_oil_gun_num).performClick();
        order.findViewById(R.id.tv_oil_money).performClick();
        View keys = popupView(order);
        // Keys 2, 0, 0 then confirm enter 200 yuan, which the order request carries as 20000 fen.
        for (int key : new int[]{R.id.keyboard_tv_2, R.id.keyboard_tv_0, R.id.keyboard_tv_0, R.id.keyboard_tv_sure}) {
            keys.findViewById(key).performClick();
        }
        order.findViewById(R.id.btn_refuel).performClick();
        Intent pay = waitForStart(RefuelPayActivity.class);
        JsonObject sent = JsonParser.parseString(mStub.last(P + "order/init").body).getAsJsonObject();
        assertEquals(20000, sent.get("productAmountTotal").getAsLong());
        assertEquals("3", sent.get("oilGunNo").getAsString());
        assertEquals("粤B12345", sent.get("carNo").getAsString());

        // Order 20000 less discAmount 500 is 19500, shown as 195.00 on the pay screen.
        mStub.reply(P + "order/unpaid/orderNo/O-77", ok("{'orderNo':'O-77','productAmountTotal':20000,'discAmount':500}"));
        // couponOverlap 1 lets this coupon stack with the wallet discount; with 0,
        // RefuelPayRulesTest shows a warning dialog instead.
        mStub.reply(P + "coupon/list/m-7", ok("[{'couponNo':'C1','couponFaceValue':1000,'couponOverlap':1,'couponStatus':1,'products':[],'shops':[]}]"));
        // This path answers with a data key rather than result, so its body is written out in full
        // instead of passing through ok.
        mStub.reply(P + "icbc/account/m-7/info", "{'code':200,'data':{'userStatus':1,'hasOpenPayment':1,'hasOpenEpay':1,'setPayPass':1}}".replace('\'', '"'));
        // The paid order's details feed the success screen: 20000 less the 1000 coupon and the 500
        // discount gives orderAmountTotal 18500.
        mStub.reply(P + "pay/order/O-77", ok("{'orderStatus':2,'oilGunNo':3,'productAmountTotal':20000,'orderAmountTotal':18500,'couponAmount':1000,'discAmount':500}"));
        RefuelPayActivity payScreen = Robolectric.buildActivity(RefuelPayActivity.class, pay).setup().get();
        // The coupon row being shown is taken as the sign that the pay screen has finished
        // loading.
        waitFor(() -> payScreen.findViewById(R.id.tv_choice_coupon) != null && payScreen.findViewById(R.id.tv_choice_coupon).isShown());
        TextView due = payScreen.findViewById(R.id.tv_pay_money);
        assertEquals("195.00", due.getText().toString());
        payScreen.findViewById(R.id.tv_choice_coupon).performClick();
        RecyclerView coupons = ShadowDialog.getLatestDialog().findViewById(R.id.rv_coupon);
        waitFor(() -> coupons.getChildCount() > 0);
        coupons.getChildAt(0).findViewById(R.id.rl_coupon).performClick();
        // 19500 less the 1000 coupon is 18500, shown as 185.00 and also sent in the order modify
        // request.
        waitFor(() -> "185.00".equals(due.getText().toString()));
        assertEquals(18500, JsonParser.parseString(mStub.last(P + "order/modify").body).getAsJsonObject().get("orderAmountTotal").getAsLong());

        payScreen.findViewById(R.id.tv_go_pay).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.layout_pay_pwd_input) != null);
        ((PayPwdInputLayout) ShadowDialog.getLatestDialog().findViewById(R.id.layout_pay_pwd_input)).getEditText().setText("135790");
        Intent success = waitForStart(RefuelPaySuccessActivity.class);
        assertTrue(mStub.last(P + "member/checkPassword").body.contains("\"payPassword\":\"135790\""));
        // The pay request carries the amount due in its query string, not in a body.
        assertEquals("orderAmountTotal=18500", mStub.last(P + "pay/order/O-77").query);
        Activity done = Robolectric.buildActivity(RefuelPaySuccessActivity.class, success).setup().get();
        // The success line shows gun 3 and the product total of 20000 fen as 200.00.
        assertEquals("3号枪 200.00元 已支付成功！", ((TextView) done.findViewById(R.id.tv_order_infor)).getText().toString());
        // 15.00 is the coupon 1000 plus the discount 500, in fen.
        assertEquals("15.00", ((TextView) done.findViewById(R.id.tv_discount_money)).getText().toString());
    }

    @Test
    public void aQueriedPaidOrderShowsItsPayTimeOnce() throws Exception {
        mStub.reply(P + "order/orderNo/O-8", ok("{'orderNo':'O-8','orderStatus':2,'oilGunNo':5,'payTime':'2024-06-01 08:30:00'}"));
        Activity query = Robolectric.buildActivity(PayResultQueryActivity.class, PayResultQueryActivity.getIntent(mApp, "O-8")).setup().get();
        query.findViewById(R.id.btn_query_result).performClick();
        Activity done = Robolectric.buildActivity(RefuelPaySuccessActivity.class, waitForStart(RefuelPaySuccessActivity.class)).setup().get();
        assertEquals("2024-06-01 08:30:00", text(done, R.id.tv_pay_time));
    }

    @Test
    public void aDigitAfterDeletingFromAShortcutAmountExtendsIt() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String[] amount = new String[1];
        // The callback writes each reported amount into amount[0], so the assertion sees the
        // latest one.
        View keys = new NumberKeyboardPopup(host, content -> amount[0] = content).getContentView();
        RecyclerView prices = keys.findViewById(R.id.rv_price);
        // Measuring and laying out at 1080 by 1920 makes the shortcut list create its rows, which
        // getChildAt needs.
        prices.measure(1080, 1920);
        prices.layout(0, 0, 1080, 1920);
        // shortcut 200, one delete leaves 20, then 5 makes 205
        prices.getChildAt(1).performClick();
        keys.findViewById(R.id.keyboard_tv_delete).performClick();
        keys.findViewById(R.id.keyboard_tv_5).performClick();
        // The delete edits the shortcut value instead of clearing it, so 5 is appended to the
        // remaining 20.
        assertEquals("205", amount[0]);
    }

    /**
     * Runs pending main-thread work, then returns the content of the most recent popup window
     * shown in the application, so it gives the gun list or keypad only if that popup was the last
     * one opened.
     */
    public static View popupView(Activity a) {
        ShadowLooper.idleMainLooper();
        return shadowOf(a.getApplication()).getLatestPopupWindow().getContentView();
    }
}
