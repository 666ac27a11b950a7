/*
 * Both tests build main with replies set for the brand, account and invite endpoints, then act on
 * a dialog main shows at start. The first finds the agreement dialog and declines it. The second
 * stores an accepted agreement, replies to the version check with type 2, and polls for the update
 * dialog by its text.
 */
package cn.gardarel.refuel.ui.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.AppJobTest;
import cn.gardarel.refuel.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Start rules: declining the user agreement closes the main screen before any version check; a forced
 * update (type 2) from the version check shows a dialog that the back key cannot dismiss.
 */
public class MainStartRulesTest extends AppJobTest {
    /**
     * Used both to reply with a forced update and to check that no version check was sent.
     */
    private static final String VERSION = "/su-oil-app/appVersion/getAppVersion";

    @Before
    public void setUp() throws Exception {
        mStub.reply("/su-oil-app/merchant/selectByBrand", "{\"code\":200,\"result\":[]}");
        mStub.reply("/su-oil-app/icbc/account//info", "{\"code\":200,\"data\":{\"userStatus\":0}}");
        mStub.reply("/su-oil-app/activity/selectUnderWayInviteActivity/1", "{\"code\":200,\"data\":[]}");
    }

    @Test
    public void decliningTheAgreementClosesMain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog agreement = null;
        // The agreement dialog is picked out by its tv_cancel button, so its place among the shown
        // dialogs does not matter. If several match, the last one wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.tv_cancel) != null) agreement = d;
        }
        assertNotNull(agreement);
        agreement.findViewById(R.id.tv_cancel).performClick();
        assertTrue(main.isFinishing());
        assertFalse(AppApplication.getAppApplication().getConfig().getAgreementStatu());
        // Waiting only 500 ms and expecting false shows that declining stopped main before it sent
        // the version check.
        assertFalse(mStub.await(VERSION, 1, 500));
    }

    @Test
    public void forcedUpdateCannotBeDismissed() throws Exception {
        // type 2 marks the update as forced. The upgradePoint text is what later identifies the
        // dialog among any others.
        mStub.reply(VERSION, "{\"code\":200,\"result\":{\"version\":\"999\",\"versionName\":\"9.9.9\","
                + "\"apkUrl\":\"http://127.0.0.1/app.apk\",\"type\":2,\"upgradePoint\":\"修复支付问题\"}}");
        // Agreement is stored before main is built, so no agreement dialog stands between start
        // and the version check.
        AppApplication.getAppApplication().getConfig().setAgreementStatu(true);
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog update = null;
        // The latest dialog is checked each round, since other dialogs may be shown before the
        // update arrives. There are up to 50 rounds of 100 ms.
        for (int i = 0; i < 50 && update == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains("修复支付问题")) update = d;
        }
        assertNotNull(update);
        // Pressing back on the dialog itself must leave it showing.
        update.onBackPressed();
        assertTrue(update.isShowing());
    }
}
