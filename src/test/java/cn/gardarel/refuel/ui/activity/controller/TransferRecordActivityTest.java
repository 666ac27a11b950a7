/*
 * Runs TransferRecordActivity against fixed list replies and checks what it renders and the query
 * and body of its list requests. The second test checks that a failed page is not counted as
 * loaded, so the next load-more asks for the same page number again.
 */
package cn.gardarel.refuel.ui.activity.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.AppJobTest;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The word-transfer records ask for the user's first page and show each record: who
 * received a word, or "未领取" with a share-again link when the server allows it.
 */
public class TransferRecordActivityTest extends AppJobTest {
    private static final String LIST = "/su-oil-app/tuyou-sale/giftGivingCoupon/giftGivingOrReceiveCouponList";

    @Test
    public void listsTransfers() throws Exception {
        // The first record has a receiver (giftUserId 5 and a name), which gives the "received by"
        // line. The second has giftUserId 0 and showButton true, which gives 未领取 (not received)
        // and the share-again button.
        mStub.reply(LIST, "{\"code\":200,\"result\":{\"total\":2,\"list\":["
                + "{\"couponName\":\"福\",\"createTime\":\"2024-01-02\",\"giftUserId\":5,\"giftUserName\":\"阿珍\"},"
                + "{\"couponName\":\"禄\",\"createTime\":\"2024-01-03\",\"giftUserId\":0,\"showButton\":true}]}}");
        AppApplication.getAppApplication().getConfig().setTuyouUserId("t-55");

        TransferRecordActivity activity = Robolectric.buildActivity(TransferRecordActivity.class).setup().get();
        String texts = waitForText(activity, "|未领取|");

        // First page with 20 records per page, sent in the query rather than the body.
        assertEquals("pageNum=1&pageSize=20", mStub.last(LIST).query);
        JsonObject body = JsonParser.parseString(mStub.last(LIST).body).getAsJsonObject();
        // The body's userId is the tuyou user id set above.
        assertEquals("t-55", body.get("userId").getAsString());
        // couponName becomes the quoted word in the "word transferred successfully" line.
        assertTrue(texts, texts.contains("|\"福\"字转赠成功|"));
        assertTrue(texts, texts.contains("|已被阿珍领取|"));
        assertTrue(texts, texts.contains("|未领取|"));
        assertTrue(texts, texts.contains("|再次分享|"));
    }

    @Test
    public void failedPageIsAskedForAgain() throws Exception {
        // A total of 2 with only one record listed leaves a further page to load.
        mStub.reply(LIST, "{\"code\":200,\"result\":{\"total\":2,\"list\":["
                + "{\"couponName\":\"福\",\"createTime\":\"2024-01-02\",\"giftUserId\":5,\"giftUserName\":\"阿珍\"}]}}");
        TransferRecordActivity activity = Robolectric.buildActivity(TransferRecordActivity.class).setup().get();
        assertTrue(waitForText(activity, "|已被阿珍领取|").contains("|已被阿珍领取|"));

        mStub.reply(LIST, "{\"code\":500,\"msg\":\"失败\"}");
        // Asks for page 2, which fails; the screen then shows the no-transfer-records text checked
        // next.
        activity.onLoadMore(null);
        assertTrue(waitForText(activity, "|暂无转赠记录|").contains("|暂无转赠记录|"));
        assertEquals("pageNum=2&pageSize=20", mStub.last(LIST).query);

        // Asks for page 2 again, not page 3: three list requests in all, the last still with
        // pageNum=2.
        activity.onLoadMore(null);
        assertTrue(mStub.await(LIST, 3, 5000));
        assertEquals("pageNum=2&pageSize=20", mStub.last(LIST).query);
    }
}
