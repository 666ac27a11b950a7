/*
 * Walks the order tab end to end under Robolectric: the member's order list and summary, one
 * finished order's detail, then rating it. Each step answers from stubbed paths keyed by member id
 * m-7 or order number O-5. Amounts in the replies are in fen, and the screens show them in yuan.
 * After the rating is sent, the test expects a second order-list request, which shows the list
 * reloads.
 */
package cn.gardarel.refuel.ui.order.controller;

import static cn.gardarel.refuel.ui.gas.controller.RefuelJobTest.P;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.AppJobTest;
import cn.gardarel.refuel.R;
import cn.gardarel.refuel.ui.main.MainActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import per.wsj.library.AndRatingBar;

/**
 * The logged-in user's order tab lists the orders and totals; a finished order opens its
 * detail, and its "立即评价" button leads to a rating that is sent and makes the list reload.
 */
public class OrderJobTest extends AppJobTest {

    @Before
    public void setUp() throws Exception {
        // m-7 is the path suffix of every stubbed order endpoint below, so the user id must be set
        // before the main screen loads.
        AppApplication.getAppApplication().getConfig().setUserId("m-7");
        AppApplication.getAppApplication().getConfig().setAgreementStatu(true);
    }

    @Test
    public void listDetailAndComment() throws Exception {
        // orderStatus 2 is the finished state, so the row offers the rating button. Money fields
        // are in fen: orderAmountTotal 18500 is shown as 185.00, marketPrice 750 as 7.50 per
        // litre, and couponAmount 1000 as 10.00.
        String order = "{'orderNo':'O-5','orderStatus':2,'oilGunNo':3,'productName':'92#','productNumber':20.5,"
                + "'merchantId':'M1','shopId':'S1','merchantName':'一号站','productAmountTotal':20000,'orderAmountTotal':18500,"
                + "'marketPrice':750,'couponAmount':1000,'discAmount':500,'payName':'加油钱包','payTime':'2026-12-18 10:00'}";
        // There are three endpoints: the member's paged order list, its summary with count and
        // total, and the detail looked up by order number.
        mStub.reply(P + "order/member/m-7", ok("{'list':[" + order + "],'totalPage':1}"));
        mStub.reply(P + "order/orderSummary/member/m-7", ok("{'orderAmountTotal':18500,'orderCount':1}"));
        mStub.reply(P + "order/orderNo/O-5", ok(order));
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.linearLayoutMainProductOrder).performClick();
        RecyclerView list = main.findViewById(R.id.rv_content);
        // The wait lasts until the single order row exists and the summary's orderCount of 1 has
        // reached the sum field.
        waitFor(() -> list.getChildCount() == 1 && "1".equals(text(main, R.id.tv_refuel_sum)));
        // The summary's 18500 fen divided by 100 gives "185.00".
        assertEquals("185.00", text(main, R.id.tv_refuel_total_money));
        // The first load asks for page 1 with 10 orders per page.
        assertEquals("pageNo=1&pageSize=10", mStub.last(P + "order/member/m-7").query);
        View row = list.getChildAt(0);
        // The row text joins oilGunNo 3 with "号枪", the product name, and productNumber 20.5 with
        // "升".
        assertEquals("3号枪  92#  20.5升", ((TextView) row.findViewById(R.id.tv_oil_order_infor)).getText().toString());
        assertEquals("¥185.00", ((TextView) row.findViewById(R.id.tv_oil_order_item_price)).getText().toString());

        row.findViewById(R.id.rl_oil_order_item).performClick();
        Activity detail = Robolectric.buildActivity(RefuelOrderDetailActivity.class, waitForStart(RefuelOrderDetailActivity.class)).setup().get();
        waitFor(() -> "一号站".equals(text(detail, R.id.tv_refuel_station_name)));
        // marketPrice 750 fen becomes 7.50 yuan per litre.
        assertEquals("7.50元/升", text(detail, R.id.tv_price));
        // couponAmount 1000 fen shows as 10.00. The paid amount stays orderAmountTotal, 185.00.
        assertEquals("10.00", text(detail, R.id.tv_coupon_discount));
        assertEquals("¥185.00", text(detail, R.id.tv_real_money));

        // On a finished order, the row's status button opens the rating screen for that order.
        row.findViewById(R.id.tv_status).performClick();
        Activity comment = Robolectric.buildActivity(CommentActivity.class, waitForStart(CommentActivity.class)).setup().get();
        ((AndRatingBar) comment.findViewById(R.id.bar_comment_score)).setRating(4);
        // Four stars are labelled "好".
        assertEquals("好", text(comment, R.id.tv_comment_details));
        ((EditText) comment.findViewById(R.id.edt_comment_word)).setText(" 加油很快 ");
        // The text was entered with a leading and a trailing space. The content sent must arrive
        // trimmed.
        comment.findViewById(R.id.btn_comment).performClick();
        Activity done = Robolectric.buildActivity(CommentSuccessActivity.class, waitForStart(CommentSuccessActivity.class)).setup().get();
        JsonObject sent = JsonParser.parseString(mStub.last(P + "evaluate/order").body).getAsJsonObject();
        assertEquals("O-5", sent.get("orderNo").getAsString());
        // The grade sent is the star count, 4.
        assertEquals(4, sent.get("grade").getAsInt());
        assertEquals("加油很快", sent.get("content").getAsString());
        assertEquals("m-7", sent.get("memberNo").getAsString());
        assertEquals("加油很快", text(done, R.id.tv_comment_details));
        // A second request for the order list within the 5000 limit shows that sending the rating
        // makes the list reload.
        assertTrue(mStub.await(P + "order/member/m-7", 2, 5000));
    }
}
