/*
 * Drives the whole path from the splash screen. The link's intent is forwarded to
 * SetWordsActivity, whose start-up requests are checked against the ids in the link, and the
 * receive button of the offered dialog sends the claim. Replies for the personal-center and
 * gift-detail requests are registered before any activity starts, because both are awaited right
 * after start-up.
 */
package cn.gardarel.refuel.ui.activity.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.AppJobTest;
import cn.gardarel.refuel.R;
import cn.gardarel.refuel.general.Config;
import cn.gardarel.refuel.ui.launcher.controller.SplashActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Collect words: a word-gift share link opens the app at the words activity, which loads the
 * activity named in the link, offers the gifted word and claims it for the user.
 */
public class SetWordsFromShareLinkTest extends AppJobTest {
    private static final String SALE = "/su-oil-app/tuyou-sale/";

    @Test
    public void shareLinkOpensTheWordsActivityAndClaimsTheGift() throws Exception {
        // The claim is expected to carry the tuyou user id t-9, not the user id u1.
        Config config = AppApplication.getAppApplication().getConfig();
        config.setUserId("u1");
        config.setTuyouUserId("t-9");
        // lotteryNum 2 is what the chance counter shows, and activity id 7 matches the link's
        // activityId.
        mStub.reply(SALE + "wordActivityApp/personalCenter", "{\"code\":200,\"result\":{\"lotteryNum\":2,"
                + "\"textCollectedVOS\":[{\"wordData\":\"福\",\"wordNumber\":0}],\"wordActivityInfoVO\":{\"wordActivity\":"
                + "{\"id\":7,\"activityStatus\":1,\"startDate\":\"2024-05-01 00:00:00\",\"endDate\":\"2024-05-31 00:00:00\"},"
                + "\"activityRelatedPrizePoolVOS\":[{\"currencyType\":1,\"type\":0}]}}}");
        // The claim sends wordActivityLogId 88 from this reply as giftId, not the link's giftId
        // 31.
        mStub.reply(SALE + "wordActivityApp/giftTextDetails",
                "{\"code\":200,\"result\":{\"receiveStatus\":1,\"wordData\":\"福\",\"wordActivityLogId\":88}}");

        // giftId 31 reappears as wordActivityLogId in the gift-detail request, and activityId 7
        // reappears as wordActivityId in the personal-center request.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://share.example/AA7Y?giftType=3&giftId=31&activityId=7"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SetWordsActivity.class.getName(), next.getComponent().getClassName());

        // Started with the intent the splash screen produced, so the link's parameters reach this
        // activity.
        SetWordsActivity words = Robolectric.buildActivity(SetWordsActivity.class, next).setup().get();
        assertTrue(mStub.await(SALE + "wordActivityApp/personalCenter", 1, 5000));
        JsonObject load = JsonParser.parseString(mStub.last(SALE + "wordActivityApp/personalCenter").body).getAsJsonObject();
        assertEquals(7, load.get("wordActivityId").getAsInt());
        Dialog offer = null;
        // Polls up to 50 times at 100 ms each, running main-looper work every time. Only a showing
        // dialog that holds btn_receive counts, so any other latest dialog keeps the loop going.
        for (int i = 0; i < 50 && offer == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            Dialog d = ShadowDialog.getLatestDialog();
            offer = d != null && d.isShowing() && d.findViewById(R.id.btn_receive) != null ? d : null;
        }
        assertNotNull(offer);
        // The text reads "you still have 2 word-collecting chances", with the 2 taken from
        // lotteryNum.
        assertEquals("你还有 2 次集字机会", ((TextView) words.findViewById(R.id.tv_setwords_lottery_num)).getText().toString());
        JsonObject gift = JsonParser.parseString(mStub.last(SALE + "wordActivityApp/giftTextDetails").body).getAsJsonObject();
        assertEquals(31, gift.get("wordActivityLogId").getAsInt());
        assertEquals("福", ((TextView) offer.findViewById(R.id.tv_show_word)).getText().toString());

        // Receiving the word is what sends the claim, so it is awaited only after this tap.
        offer.findViewById(R.id.btn_receive).performClick();
        assertTrue(mStub.await(SALE + "giftGivingCoupon/receiveCouponByOtherUser", 1, 5000));
        JsonObject claim = JsonParser.parseString(mStub.last(SALE + "giftGivingCoupon/receiveCouponByOtherUser").body).getAsJsonObject();
        assertEquals(88, claim.get("giftId").getAsInt());
        assertEquals("t-9", claim.get("userId").getAsString());
    }
}
