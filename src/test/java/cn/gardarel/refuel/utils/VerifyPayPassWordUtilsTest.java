/*
 * Starts a backend stub before each test and points the app's dev server address at it, then
 * drives VerifyPayPassWordUtils from a bare host activity, checks the intent it starts, builds
 * that screen from the same intent and feeds the screen's back-key result to the host so the
 * listener can be heard.
 */
package cn.gardarel.refuel.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.alvoria.R;
import com.alvoria.activity.JK_SetPayPassWordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import cn.gardarel.refuel.general.Config;
import cn.passguard.PassGuardEdit;
import server.BackendStub;
import unnamed.ServerConfig;

/**
 * The pay password as the app opens it: VerifyPayPassWordUtils starts the payment module's
 * set-pay-password screen for the logged user and hears its result. The new password goes only
 * through the secure keyboard, which stays locked, so the job is tried up to it and back out.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyPayPassWordUtilsTest {

    /**
     * A fresh stub per test, stopped in tearDown so no reply carries over to the next test.
     */
    BackendStub server;

    @Before
    public void setUp() throws Exception {
        server = new BackendStub().start();
        ServerConfig.environment = 0;
        ServerConfig.devBaseUrl = server.baseUrl();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void opensThePayPasswordScreenForTheLoggedUserAndHearsTheCancel() throws Exception {
        AppCompatActivity app = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The user and org number saved here are what the started intent is expected to carry.
        Config config = new Config(app);
        config.setUserId("u1");
        config.setRegisterOgrNo("ORG1");
        List<String> heard = new ArrayList<>();
        new VerifyPayPassWordUtils().startVerify(app, config, new VerifyPayPassWordUtils.OnVerifyResultListener() {
            @Override
            public void verifySuccess() {
                heard.add("success");
            }

            @Override
            public void verifyCancel() {
                heard.add("cancel");
            }
        });
        ShadowActivity.IntentForResult opened = shadowOf(app).getNextStartedActivityForResult();
        assertEquals(JK_SetPayPassWordActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals("u1", opened.intent.getStringExtra("userId"));
        assertEquals("ORG1", opened.intent.getStringExtra("orgNo"));
        JK_SetPayPassWordActivity screen = Robolectric.buildActivity(JK_SetPayPassWordActivity.class, opened.intent).setup().get();
        // The password field is the secure keyboard's edit, so the test goes no further than
        // confirming it is there.
        assertTrue(screen.findViewById(R.id.user_login_phone) instanceof PassGuardEdit);

        // Back on this screen sets the extra resultCode to 90001, the cancel code.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(90001, shadowOf(screen).getResultIntent().getIntExtra("resultCode", 0));
        // Handing the result back to the host is what reaches the listener; only verifyCancel
        // should fire.
        shadowOf(app).receiveResult(opened.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("[cancel]", heard.toString());
    }
}
