/*
 * Each test follows screens the way a user reaches them. The intent one step starts is read back
 * from a shadow and used to build the next activity, and views are read only after polling the
 * main looper until the replies mStub holds have arrived. One path starts from a broadcast, one
 * from calling MyReceiver directly, and one from NoticeMessageActivity on its own.
 */
package cn.gardarel.refuel.ui.main.controller;

import static cn.gardarel.refuel.ui.gas.controller.RefuelJobTest.P;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.AppJobTest;
import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.MyReceiver;
import cn.gardarel.refuel.ui.activity.controller.LotteryDetailsActivity;
import cn.gardarel.refuel.ui.main.MainActivity;
import cn.gardarel.refuel.ui.order.controller.RefuelOrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Activities as the app reaches them: an opened push notification brings up the main screen, which opens
 * the notice list; an activity notice there opens that activity's details (here a lottery). A refuel
 * order's push, broadcast to the receiver the manifest declares, opens that order's detail.
 */
public class EventFromPushTest extends AppJobTest {

    @Before
    public void setUp() throws Exception {
        // Every test here builds main or reaches it, so the agreement is stored as accepted first.
        AppApplication.getAppApplication().getConfig().setAgreementStatu(true);
    }

    @Test
    public void orderPushOpensThatOrdersDetail() throws Exception {
        // The order reply is registered before the broadcast because the detail screen asks for
        // O-8 as soon as it starts. Its oilGunNo 5 must show as 5号枪.
        mStub.reply(P + "order/orderNo/O-8", ok("{'orderNo':'O-8','merchantName':'二号站','oilGunNo':5}"));
        // The extra's msg_type 1 and id O-8 are what route this push to that order's detail.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"msg_type\":\"1\",\"id\":\"O-8\"}"));
        // Main is built from the intent the push started, and the detail from the one main
        // started, so the route runs push to main to detail.
        Robolectric.buildActivity(MainActivity.class, waitForStart(MainActivity.class)).setup();
        Activity detail = Robolectric.buildActivity(RefuelOrderDetailActivity.class, waitForStart(RefuelOrderDetailActivity.class)).setup().get();
        waitFor(() -> "二号站".equals(text(detail.getWindow().getDecorView(), R.id.tv_refuel_station_name)));
        assertEquals("5号枪", text(detail.getWindow().getDecorView(), R.id.tv_gun_no));
    }

    @Test
    public void aRechargeNoticeWithoutItsExtendFieldShowsBlankAndOpensNothing() throws Exception {
        // The only row has msgType 2 and no extendFild, so only its createTime has anything to
        // show.
        mStub.reply("/su-oil-app/tuyou-sms/ym-push/log/page", "{\"code\":200,\"result\":{\"total\":1,\"list\":[{\"msgType\":2,"
                + "\"createTime\":\"2024-05-02 09:00\"}]}}");
        NoticeMessageActivity list = Robolectric.buildActivity(NoticeMessageActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_message);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(0));
        rows.getAdapter().bindViewHolder(row, 0);
        assertEquals("2024-05-02 09:00", text(row.itemView, R.id.tv_notice_time));
        // The three detail fields are present but empty, with no placeholder text.
        assertEquals("", text(row.itemView, R.id.tv_give_money));
        assertEquals("", text(row.itemView, R.id.tv_recharge_station));
        assertEquals("", text(row.itemView, R.id.tv_pay_way));
        row.itemView.performClick();
        // With no extendFild to read, the click starts nothing and the shadow has no intent to
        // return.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void pushOpensNoticesAndAnActivityNoticeOpensItsDetails() throws Exception {
        // This phone must appear in the notice-list request body, as checked after the list loads.
        AppApplication.getAppApplication().getConfig().setPhoneNum("13800000000");
        // The row's extendFild carries activity id 66, the id the details screen then requests,
        // and the name 幸运刮刮乐 shown in the row.
        mStub.reply("/su-oil-app/tuyou-sms/ym-push/log/page", "{\"code\":200,\"result\":{\"total\":1,\"list\":[{\"msgType\":3,"
                + "\"createTime\":\"2024-05-01 10:00\",\"extendFild\":{\"msgType\":3,\"activityClass\":1,\"activityId\":\"66\","
                + "\"activityName\":\"幸运刮刮乐\",\"activityType\":\"抽奖\"}}]}}");
        // Start and end times are cut to their dates, and ruleType 2 with ruleDate [1,15] must
        // read 每月1、15号. Together they make the period text asserted at the end.
        mStub.reply("/su-oil-app/tuyou-sale/draw-activity/web/66", "{\"code\":200,\"result\":{\"activityName\":\"五一刮刮乐\","
                + "\"startTime\":\"2024-05-01 00:00:00\",\"endTime\":\"2024-05-31 23:59:59\",\"ruleType\":2,\"ruleDate\":[1,15],\"timeList\":[],\"drawSuperConditions\":[]}}");

        // An empty JSON extra carries no message type. The receiver is called directly here rather
        // than through a broadcast.
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", "{}");
        new MyReceiver().onReceive(RuntimeEnvironment.getApplication(), opened);
        // The receiver starts main through the application context, so the intent is read from the
        // application's shadow.
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Intent notices = shadowOf(mainActivity).getNextStartedActivity();
        // Intents that main started without a component are skipped until one naming a class
        // appears. If the queue empties, notices is null and the assertion below fails.
        while (notices != null && notices.getComponent() == null) {
            notices = shadowOf(mainActivity).getNextStartedActivity();
        }
        assertEquals(NoticeMessageActivity.class.getName(), notices.getComponent().getClassName());

        NoticeMessageActivity list = Robolectric.buildActivity(NoticeMessageActivity.class, notices).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_message);
        // The notice list loads asynchronously. There are up to 50 rounds of 100 ms.
        for (int i = 0; i < 50 && rows.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(mStub.last("/su-oil-app/tuyou-sms/ym-push/log/page").body.contains("13800000000"));
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(0));
        rows.getAdapter().bindViewHolder(row, 0);
        assertTrue(texts(row.itemView).contains("幸运刮刮乐"));
        // Clicking the bound row is what starts the details screen, whose intent is read back from
        // the list's shadow.
        row.itemView.performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(LotteryDetailsActivity.class.getName(), details.getComponent().getClassName());

        LotteryDetailsActivity lottery = Robolectric.buildActivity(LotteryDetailsActivity.class, details).setup().get();
        TextView name = lottery.findViewById(R.id.tv_coupon_name);
        // The name stays empty until activity 66's reply is handled, so its length is polled.
        for (int i = 0; i < 50 && name.getText().length() == 0; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("五一刮刮乐", name.getText().toString());
        assertEquals("2024-05-01 至 2024-05-31  每月1、15号",
                ((TextView) lottery.findViewById(R.id.tv_activity_period)).getText().toString());
    }
}
