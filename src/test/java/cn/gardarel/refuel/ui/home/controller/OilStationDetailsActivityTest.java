/*
 * Starts OilStationDetailsActivity through its jump2Me from a bare activity, with the HttpManager
 * gateway set to mStub. It checks the shown text once a comment appears. The first test follows
 * the all-comments link into StationAllCommentActivity and counts requests on the station's
 * evaluate path before and after building it. The second scripts a failing details reply and
 * checks what is, and is not, asked next.
 */
package cn.gardarel.refuel.ui.home.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.gardarel.refuel.AppJobTest;
import cn.gardarel.refuel.R;
import cn.gardarel.refuel.http.main.HttpManager;
import cn.gardarel.refuel.ui.my.controller.StationAllCommentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * A station opened from the home list shows the stand-in's details, prices and comments; "all
 * comments" opens the station's comment list, which asks for that station's first page and shows it. A
 * failed details reply shows the retry placeholder (and asks for nothing else); tapping it asks again.
 */
public class OilStationDetailsActivityTest extends AppJobTest {
    private static final String API = "/su-oil-app/";

    @Test
    public void detailsPricesAndAllComments() throws Exception {
        HttpManager.setGateway(mStub.baseUrl());
        // Province, city, area and address are expected joined with no separators.
        mStub.reply(API + "merchant/shopDetail/S7", "{\"code\":200,\"result\":{\"shopNo\":\"S7\",\"shopName\":\"滨江加油站\","
                + "\"businessStartTime\":\"06:00\",\"businessEndTime\":\"22:00\",\"province\":\"浙江省\",\"city\":\"杭州市\","
                + "\"area\":\"滨江区\",\"address\":\"江南大道8号\"}}");
        mStub.reply(API + "merchant/skuOilPrice/S7", "{\"code\":200,\"result\":[{\"skuName\":\"95#\",\"costPrice\":698,\"originalPrice\":731}]}");
        mStub.reply(API + "activity/selectUnderWayRefuelActivity/S7", "{\"code\":200,\"data\":[]}");
        mStub.reply(API + "evaluate/shop/S7", "{\"code\":200,\"result\":{\"total\":1,\"totalPage\":1,\"list\":"
                + "[{\"nickName\":\"老王\",\"content\":\"加油很快\",\"grade\":5,\"createTime\":\"2026-12-01 10:00:00\"}]}}");

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        OilStationDetailsActivity.jump2Me(home, "S7", 4.5f, 800);
        Intent open = shadowOf(home).getNextStartedActivity();
        OilStationDetailsActivity details = Robolectric.buildActivity(OilStationDetailsActivity.class, open).setup().get();
        // Waits for the comment text, then checks the other parts in the same shown text.
        String shown = waitForText(details, "加油很快");
        assertTrue(shown, shown.contains("滨江加油站"));
        assertTrue(shown, shown.contains("营业时间：06:00 - 22:00"));
        assertTrue(shown, shown.contains("浙江省杭州市滨江区江南大道8号"));
        assertTrue(shown, shown.contains("95#"));
        assertTrue(shown, shown.contains("老王"));

        details.findViewById(R.id.tv_check_all_comment).performClick();
        Intent all = shadowOf(details).getNextStartedActivity();
        assertEquals(StationAllCommentActivity.class.getName(), all.getComponent().getClassName());
        // Counted before the comments screen is built, so exactly one more request means it asked
        // once for its own page.
        int before = mStub.requests(API + "evaluate/shop/S7").size();
        StationAllCommentActivity comments = Robolectric.buildActivity(StationAllCommentActivity.class, all).setup().get();
        assertTrue(waitForText(comments, "加油很快").contains("老王"));
        assertEquals(before + 1, mStub.requests(API + "evaluate/shop/S7").size());
    }

    @Test
    public void failedDetailsShowRetry() throws Exception {
        HttpManager.setGateway(mStub.baseUrl());
        mStub.reply(API + "merchant/shopDetail/S8", "{\"code\":500,\"msg\":\"店铺不存在\"}");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        OilStationDetailsActivity.jump2Me(home, "S8", 0f, 0);
        OilStationDetailsActivity details = Robolectric.buildActivity(OilStationDetailsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(waitForText(details, "数据获取失败，请重试~").contains("数据获取失败，请重试~"));
        // After a failed details reply the price path is never asked.
        assertTrue(mStub.requests(API + "merchant/skuOilPrice/S8").isEmpty());
        // Tapping the placeholder repeats the details request, so two are awaited.
        details.findViewById(R.id.placeholderView).performClick();
        assertTrue(mStub.await(API + "merchant/shopDetail/S8", 2, 5000));
    }
}
