/*
 * Drives the settings screen and the third-party account screen under Robolectric against stubbed
 * server replies. The first bindings reply fills in the phone and the QQ row with its nickname,
 * while the WeChat row keeps its bind label. Clicking QQ's status sends a cancel request. Because
 * the stub's bindings reply is swapped beforehand, the reload after cancelling brings back an
 * empty list.
 */
package cn.gardarel.refuel.ui.my.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.AppJobTest;
import cn.gardarel.refuel.R;

import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Third accounts: Settings' account row opens the bindings the server lists (QQ bound with
 * its nickname); unbinding sends that binding's id and the reloaded list shows QQ free again.
 */
public class ThirdAccountTest extends AppJobTest {
    private static final String BINDS = "/su-oil-app/app/api/third/login/accountBinds";
    private static final String CANCEL = "/su-oil-app/app/api/third/login/cancelAccountBind";

    @Before
    public void setUp() throws Exception {
        // "u-9" matches the userId in the stubbed replies, so the account the screen loads is the
        // one configured here.
        AppApplication.getAppApplication().getConfig().setUserId("u-9");
    }

    @Test
    public void bindingsShownAndQqUnbound() throws Exception {
        // The only binding has bindType 2 and id 7. It fills the QQ row, and id 7 is what the
        // cancel must later send.
        mStub.reply(BINDS, "{\"code\":200,\"result\":{\"userId\":\"u-9\",\"phoneNum\":\"13700009999\","
                + "\"list\":[{\"id\":7,\"bindType\":2,\"nickName\":\"小Q\"}]}}");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_account).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(ThirdAccountActivity.class.getName(), intent.getComponent().getClassName());
        ThirdAccountActivity accounts = Robolectric.buildActivity(ThirdAccountActivity.class, intent).setup().get();
        settle(BINDS, mStub);
        View root = accounts.getWindow().getDecorView();
        assertEquals("13700009999", text(root, R.id.third_account_phone));
        assertEquals("QQ：小Q", text(root, R.id.third_account_qq_name));
        assertEquals("绑  定", text(root, R.id.third_account_wechat_status));

        // The reply is replaced before the click, so the reload after cancelling gets an empty
        // list rather than the QQ binding again.
        mStub.reply(BINDS, "{\"code\":200,\"result\":{\"userId\":\"u-9\",\"phoneNum\":\"13700009999\",\"list\":[]}}");
        accounts.findViewById(R.id.third_account_qq_status).performClick();
        settle(CANCEL, mStub);
        assertEquals(7, JsonParser.parseString(mStub.last(CANCEL).body).getAsJsonObject().get("id").getAsInt());
        // The bindings path must be requested a second time, once on opening and once after the
        // cancel, within the 10000 limit.
        assertTrue(mStub.await(BINDS, 2, 10000));
        settle(null, mStub);
        // With no bindings left, the name falls back to plain "QQ" and the status to the bind
        // label.
        assertEquals("QQ", text(root, R.id.third_account_qq_name));
        assertEquals("绑  定", text(root, R.id.third_account_qq_status));
    }
}
