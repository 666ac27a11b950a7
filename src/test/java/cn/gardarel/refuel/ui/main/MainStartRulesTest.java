package cn.gardarel.refuel.ui.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.R;
import cn.gardarel.refuel.http.main.HttpManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.BackendStub;

/**
 * Job 1's rules: declining the user agreement closes the main screen before any version check; a forced
 * update (type 2) from the version check shows a dialog that the back key cannot dismiss.
 */
@RunWith(RobolectricTestRunner.class)
public class MainStartRulesTest {
    private static final String VERSION = "/su-oil-app/appVersion/getAppVersion";
    private final BackendStub mStub = new BackendStub();

    @Before
    public void setUp() throws Exception {
        HttpManager.setGateway(mStub.start().baseUrl());
        mStub.reply("/su-oil-app/merchant/selectByBrand", "{\"code\":200,\"result\":[]}");
        mStub.reply("/su-oil-app/icbc/account//info", "{\"code\":200,\"data\":{\"userStatus\":0}}");
        mStub.reply("/su-oil-app/activity/selectUnderWayInviteActivity/1", "{\"code\":200,\"data\":[]}");
    }

    @After
    public void tearDown() {
        HttpManager.setGateway(null);
        mStub.stop();
    }

    @Test
    public void decliningTheAgreementClosesMain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog agreement = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.tv_cancel) != null) agreement = d;
        }
        assertNotNull(agreement);
        agreement.findViewById(R.id.tv_cancel).performClick();
        assertTrue(main.isFinishing());
        assertFalse(AppApplication.getAppApplication().getConfig().getAgreementStatu());
        assertFalse(mStub.await(VERSION, 1, 500));
    }

    @Test
    public void forcedUpdateCannotBeDismissed() throws Exception {
        mStub.reply(VERSION, "{\"code\":200,\"result\":{\"version\":\"999\",\"versionName\":\"9.9.9\","
                + "\"apkUrl\":\"http://127.0.0.1/app.apk\",\"type\":2,\"upgradePoint\":\"修复支付问题\"}}");
        AppApplication.getAppApplication().getConfig().setAgreementStatu(true);
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog update = null;
        for (int i = 0; i < 50 && update == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains("修复支付问题")) update = d;
        }
        assertNotNull(update);
        update.onBackPressed();
        assertTrue(update.isShowing());
    }

    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }
}
