/*
 * Exercises both login modes of LoginActivity against the stub from AppJobTest, with the phone
 * field filled in setUp. Each tap goes through click, which resets statics first so the screen's
 * double-click guard passes. Replies are primed with mStub.reply before the tap that triggers
 * them. Because replies arrive asynchronously, the tests idle the main looper in 100 ms steps
 * until the activity finishes or the expected toast appears, then check the request bodies and the
 * stored session. json is shared with the other tests in this package.
 */
package cn.gardarel.refuel.ui.my.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.AppJobTest;
import cn.gardarel.refuel.R;
import cn.gardarel.refuel.http.utils.HttpHeaderUtil;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Log in with a password or with an SMS code; the reply's uid and token become the logged-in
 * user and the request header's token, and the screen closes with RESULT_OK. A wrong code's error reply
 * is shown and keeps the screen; a code of the wrong length sends nothing.
 */
public class LoginActivityTest extends AppJobTest {
    private static final String AUTH = "/su-oil-app/memberAuths/";
    /**
     * A fresh LoginActivity per test, created and resumed by setup() in setUp.
     */
    private LoginActivity mActivity;

    @Before
    public void setUp() throws Exception {
        mActivity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) mActivity.findViewById(R.id.edt_login_phone)).setText("13800000081");
    }

    @Test
    public void passwordLoginStoresTheSession() throws Exception {
        // Primed before the tap so the sign-in reply carries uid u-81 and token tk-81, which the
        // asserts below expect in Config and in the header token.
        mStub.reply(AUTH + "signIn", "{\"code\":200,\"result\":{\"uid\":\"u-81\",\"token\":\"tk-81\"}}");
        ((EditText) mActivity.findViewById(R.id.edt_login_pwd)).setText("abc12345");
        click(R.id.btn_login);
        // Returns quietly on timeout, leaving the isFinishing assert to report the failure.
        waitUntilFinishing();

        JsonObject body = json(mStub.last(AUTH + "signIn").body);
        assertEquals("13800000081", body.get("phone").getAsString());
        assertEquals("abc12345", body.get("credential").getAsString());
        assertTrue(mActivity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(mActivity).getResultCode());
        assertEquals("u-81", AppApplication.getAppApplication().getConfig().getUserId());
        assertTrue(AppApplication.getAppApplication().getConfig().isLogged());
        assertEquals("tk-81", HttpHeaderUtil.INSTANCE.getToken(mActivity));
    }

    @Test
    public void codeLoginShowsAWrongCodeThenLogsIn() throws Exception {
        // Switches to SMS-code login; the send request then carries business type 1 and the phone
        // from setUp.
        click(R.id.tv_login_switch);
        click(R.id.tv_login_send_code);
        assertTrue(mStub.await(AUTH + "send", 1, 5000));
        JsonObject send = json(mStub.last(AUTH + "send").body);
        assertEquals("1", send.get("businessType").getAsString());
        assertEquals("13800000081", send.get("phoneNumber").getAsString());

        EditText code = mActivity.findViewById(R.id.edt_login_code);
        // Five digits: the length check rejects it locally, shows the wrong-code toast and sends
        // no signInByCode request.
        code.setText("12345");
        click(R.id.btn_login);
        assertEquals("请输入正确验证码", ShadowToast.getTextOfLatestToast());
        assertTrue(mStub.requests(AUTH + "signInByCode").isEmpty());

        // The 1201 reply's msg is what the screen is expected to toast, while the screen stays
        // open.
        mStub.reply(AUTH + "signInByCode", "{\"code\":1201,\"msg\":\"验证码错误\"}");
        code.setText("123456");
        click(R.id.btn_login);
        assertTrue(mStub.await(AUTH + "signInByCode", 1, 5000));
        // Idles until that toast appears, or for 50 rounds at most; the following assert reports a
        // timeout.
        for (int i = 0; i < 50 && !"验证码错误".equals(ShadowToast.getTextOfLatestToast()); i++) idle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(mActivity.isFinishing());
        assertEquals("123456", json(mStub.last(AUTH + "signInByCode").body).get("verificationCode").getAsString());

        // The code field still holds 123456, so the next tap resends it, this time answered with
        // success.
        mStub.reply(AUTH + "signInByCode", "{\"code\":200,\"result\":{\"uid\":\"u-82\",\"token\":\"tk-82\"}}");
        click(R.id.btn_login);
        waitUntilFinishing();
        assertEquals(Activity.RESULT_OK, shadowOf(mActivity).getResultCode());
        assertEquals("u-82", AppApplication.getAppApplication().getConfig().getUserId());
    }

    /** A tap after the screen's double-click guard has passed. */
    private void click(int id) throws Exception {
        // Resetting before every tap keeps quick successive taps from being taken as a double
        // click.
        freshStatics();
        mActivity.findViewById(id).performClick();
    }

    private void idle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void waitUntilFinishing() throws InterruptedException {
        for (int i = 0; i < 50 && !mActivity.isFinishing(); i++) idle();
    }

    static JsonObject json(String body) {
        // Throws if the body is not a JSON object; the other screen tests reach it through a
        // static import.
        return JsonParser.parseString(body).getAsJsonObject();
    }
}
