/*
 * Starts registration the way an invite link does: SplashActivity is built with an ACTION_VIEW
 * link carrying userUid, and the intent it starts is replayed into RegisterActivity. The first
 * test primes signUp and signIn replies, fills the form and polls until Config reports a login,
 * then checks both request bodies, the stored uid and the success dialog. The second test agrees
 * the privacy policy and clears the first-run flag before following the link. It then advances the
 * main looper six seconds for the splash countdown and checks that nothing more is started.
 */
package cn.gardarel.refuel.ui.my.controller;

import static cn.gardarel.refuel.ui.my.controller.LoginActivityTest.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.AppJobTest;
import cn.gardarel.refuel.R;
import cn.gardarel.refuel.http.main.HttpManager;
import cn.gardarel.refuel.ui.launcher.controller.SplashActivity;
import cn.gardarel.refuel.ui.my.license_keyboard.CarNumLayout;
import cn.gardarel.refuel.utils.SPUtil;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * An invite link that opens the app while nobody is logged in leads to registration carrying the
 * sharer's id; the sign-up (phone, code, password, plate, sharer) is followed by a login with the same
 * phone and password, which stores the session and shows the success dialog. With the privacy policy
 * agreed earlier, the splash's countdown does not bring the main screen over registration.
 */
public class RegisterActivityTest extends AppJobTest {
    private static final String AUTH = "/su-oil-app/memberAuths/";

    @Test
    public void inviteLinkRegistersWithTheSharer() throws Exception {
        HttpManager.setGateway(mStub.baseUrl());
        mStub.reply(AUTH + "signUp", "{\"code\":200,\"result\":{\"uid\":\"u-90\"}}");
        mStub.reply(AUTH + "signIn", "{\"code\":200,\"result\":{\"uid\":\"u-90\",\"token\":\"tk-90\"}}");

        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, registerFromInviteLink()).setup().get();
        ((EditText) activity.findViewById(R.id.register_phone)).setText("13900000090");
        activity.findViewById(R.id.register_send_code).performClick();
        assertTrue(mStub.await(AUTH + "send", 1, 5000));
        // Business type 0 for registration.
        assertEquals("0", json(mStub.last(AUTH + "send").body).get("businessType").getAsString());

        ((EditText) activity.findViewById(R.id.register_code)).setText("654321");
        ((EditText) activity.findViewById(R.id.register_pwd)).setText("abc123");
        ((CarNumLayout) activity.findViewById(R.id.carNumLayout)).getEditTextView().setText("A12345");
        ((CheckBox) activity.findViewById(R.id.cb_agreement)).setChecked(true);
        activity.findViewById(R.id.register_next).performClick();

        // Login follows sign-up, so polling on isLogged waits out both requests, for up to 50
        // rounds of 100 ms.
        for (int i = 0; i < 50 && !AppApplication.getAppApplication().getConfig().isLogged(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        JsonObject signUp = json(mStub.last(AUTH + "signUp").body);
        // The sharer id is the link's userUid parameter.
        assertEquals("sharer-7", signUp.get("sharerId").getAsString());
        assertEquals("苏A12345", signUp.get("carNumber").getAsString());
        assertEquals("654321", signUp.get("verificationCode").getAsString());
        // The follow-up login uses the registration password abc123.
        assertEquals("abc123", json(mStub.last(AUTH + "signIn").body).get("credential").getAsString());
        assertEquals("u-90", AppApplication.getAppApplication().getConfig().getUserId());
        // Read once after polling; if the dialog has not shown yet, getLatestDialog gives null and
        // this line throws.
        TextView sure = ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure);
        assertTrue(sure.isShown());
    }

    @Test
    public void inviteLinkAfterAgreedPolicyIsNotFollowedByTheMainScreen() throws Exception {
        // Policy agreed and not a first run, so the splash has no agreement step before routing.
        SPUtil.putBoolean(RuntimeEnvironment.getApplication(), "AGREE_PRIVACY_POLICY", true);
        AppApplication.getAppApplication().getConfig().setFirstIn(false);
        registerFromInviteLink();
        // Six seconds of looper time pass without real waiting, long enough for the countdown to
        // fire if it is still scheduled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Nothing was started on the application after the register screen, so the main screen
        // does not follow.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static Intent registerFromInviteLink() {
        // The userUid query parameter is the sharer id that sign-up sends.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/invite?userUid=sharer-7"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Fails here unless the splash routes a logged-out invite link to registration.
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }
}
