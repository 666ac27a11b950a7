/*
 * Drives the password reset against the stub server inherited from AppJobTest. The login screen's
 * forgot-password link yields an intent, and that intent is replayed into FindPwdActivity. The
 * screen then posts a send-code request and, once the password passes local validation, a
 * pwdChange request. The test reads both bodies back from the stub, polls the main looper until
 * the result dialog shows, and follows its confirm button back to a new login task.
 */
package cn.gardarel.refuel.ui.my.controller;

import static cn.gardarel.refuel.ui.my.controller.LoginActivityTest.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import cn.gardarel.refuel.AppJobTest;
import cn.gardarel.refuel.R;
import cn.gardarel.refuel.http.main.HttpManager;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The login screen's "forgot password" opens the find-password screen; it sends a code of type 2,
 * refuses a password without letters and digits, and on the stand-in's success shows the success dialog,
 * whose button starts the login afresh.
 */
public class FindPwdActivityTest extends AppJobTest {
    /**
     * Prefix of the member-auth endpoints; the send and pwdChange paths are appended to it both
     * for awaiting requests and for reading recorded bodies.
     */
    private static final String AUTH = "/su-oil-app/memberAuths/";

    @Test
    public void resetPasswordWithCode() throws Exception {
        // Points the HTTP layer at the stub before any screen is built, so the flow's requests
        // reach it.
        HttpManager.setGateway(mStub.baseUrl());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Reset after building login and before the tap, as LoginActivityTest's click helper does,
        // so the screen's double-click guard lets the tap through.
        freshStatics();
        login.findViewById(R.id.tv_login_forget_pwd).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(FindPwdActivity.class.getName(), next.getComponent().getClassName());

        // Built from the captured intent rather than a bare one, so the screen gets whatever
        // extras login put on it.
        FindPwdActivity activity = Robolectric.buildActivity(FindPwdActivity.class, next).setup().get();
        ((EditText) activity.findViewById(R.id.register_phone)).setText("13700000070");
        activity.findViewById(R.id.register_send_code).performClick();
        // Waits up to 5000 ms for one send request before its body is read.
        assertTrue(mStub.await(AUTH + "send", 1, 5000));
        assertEquals("2", json(mStub.last(AUTH + "send").body).get("businessType").getAsString());

        ((EditText) activity.findViewById(R.id.register_code)).setText("111222");
        EditText pwd = activity.findViewById(R.id.register_pwd);
        pwd.setText("abcdefg");
        activity.findViewById(R.id.findpwd_next).performClick();
        // abcdefg has letters but no digit, so the screen rejects it: the rule toast shows and no
        // pwdChange request is made.
        assertEquals("请输入英文数字组合的密码，且位数为6至18位", ShadowToast.getTextOfLatestToast());
        assertTrue(mStub.requests(AUTH + "pwdChange").isEmpty());

        // abc777 mixes letters and digits and is 6 characters long, inside the 6 to 18 range the
        // toast states, so it passes.
        pwd.setText("abc777");
        activity.findViewById(R.id.findpwd_next).performClick();
        assertTrue(mStub.await(AUTH + "pwdChange", 1, 5000));
        Dialog done = null;
        // Up to 50 rounds of 100 ms, about 5 s, idling the main looper each round so the reply's
        // callback can run; it stops at the first showing dialog that has the remind-message view,
        // and if none appears done stays null and the asserts below throw.
        for (int i = 0; i < 50 && done == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing() && d.findViewById(R.id.tv_remind_msg) != null) done = d;
        }
        JsonObject body = json(mStub.last(AUTH + "pwdChange").body);
        assertEquals("13700000070", body.get("phone").getAsString());
        assertEquals("abc777", body.get("newPassword").getAsString());
        assertEquals("111222", body.get("verificationCode").getAsString());
        assertEquals("密码修改成功！", ((TextView) done.findViewById(R.id.tv_remind_msg)).getText().toString());
        done.findViewById(R.id.tv_sure).performClick();
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), again.getComponent().getClassName());
        // The restart intent must carry FLAG_ACTIVITY_CLEAR_TASK; the mask test passes whatever
        // other flags are also set.
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
