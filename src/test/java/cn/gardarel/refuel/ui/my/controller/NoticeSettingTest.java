/*
 * Follows Settings to the notice screen and checks how its switches reflect and change the
 * server's notice state, using the inherited stub. The list reply names type 2 as off, so recharge
 * starts closed and the coupon switch open. Each switch tap posts flag and type to settingNotice,
 * and the reply decides whether the switch keeps its new state or goes back with the server's
 * reason shown.
 */
package cn.gardarel.refuel.ui.my.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.AppJobTest;
import cn.gardarel.refuel.R;
import cn.gardarel.refuel.view.SwitchView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Notices: Settings' notice row opens the notice settings, which close the types the server
 * lists as off; switching one on sends flag 1 with its type, and a refused switch-off puts the
 * switch back and shows the server's reason.
 */
public class NoticeSettingTest extends AppJobTest {
    private static final String SET = "/su-oil-app/notice/settingNotice";

    @Before
    public void setUp() throws Exception {
        AppApplication.getAppApplication().getConfig().setUserId("u-9");
    }

    @Test
    public void serverStateShownAndSwitchesSent() throws Exception {
        // Only type 2 is listed, so the recharge switch is expected off and the coupon switch,
        // which is not listed, on.
        mStub.reply("/su-oil-app/notice/getNoticeList/u-9", "{\"code\":200,\"result\":{\"result\":[{\"type\":2}]}}");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_app_notice).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(NoticeSettingActivity.class.getName(), intent.getComponent().getClassName());
        // Built from Settings' intent, so it gets any extras set there.
        NoticeSettingActivity notices = Robolectric.buildActivity(NoticeSettingActivity.class, intent).setup().get();
        settle("/su-oil-app/notice/getNoticeList/u-9", mStub);
        SwitchView recharge = notices.findViewById(R.id.switchView_recharge);
        SwitchView coupon = notices.findViewById(R.id.switchView_quan);
        assertFalse(recharge.isOpened());
        assertTrue(coupon.isOpened());

        recharge.performClick();
        settle(SET, mStub);
        JsonObject sent = JsonParser.parseString(mStub.last(SET).body).getAsJsonObject();
        // Flag 1 turns a notice on; type 2 is the recharge switch.
        assertEquals(1, sent.get("flag").getAsInt());
        assertEquals(2, sent.get("type").getAsInt());
        assertEquals("u-9", sent.get("uid").getAsString());
        assertTrue(recharge.isOpened());
        assertEquals("通知开启成功", ShadowToast.getTextOfLatestToast());

        // Primed before the tap so that the switch-off is refused with code 500.
        mStub.reply(SET, "{\"code\":500,\"msg\":\"设置失败，请稍后再试\"}");
        coupon.performClick();
        // Two settingNotice requests in total, the earlier one included, within 10000 ms.
        assertTrue(mStub.await(SET, 2, 10000));
        settle(null, mStub);
        sent = JsonParser.parseString(mStub.last(SET).body).getAsJsonObject();
        // Flag 2 turns a notice off and type 4 is the coupon switch; after the refusal the switch
        // is open again and the reply's msg is toasted.
        assertEquals(2, sent.get("flag").getAsInt());
        assertEquals(4, sent.get("type").getAsInt());
        assertTrue(coupon.isOpened());
        assertEquals("设置失败，请稍后再试", ShadowToast.getTextOfLatestToast());
    }
}
