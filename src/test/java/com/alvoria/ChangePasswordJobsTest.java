package com.alvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alvoria.activity.JK_PayPassWordTypeActivity;
import com.alvoria.activity.JK_UpdatePayPassWordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Changing the pay password, opened from the password-type screen, against the backend stand-in.
 */
public class ChangePasswordJobsTest extends ModuleJobTest {

    @Test
    public void sendingTheCodeBeforeTheUserInfoArrivedSaysTheUserInfoIsMissing() throws Exception {
        server.reply("/uppApi/user/getUserInfo", 500, "");
        JK_UpdatePayPassWordActivity screen = openChangePayPassword();
        waitFor(() -> server.last("/uppApi/user/getUserInfo") != null);
        // Without the user's info there is no phone number to send the code to.
        screen.findViewById(R.id.send_sms_code).performClick();
        assertEquals("用户信息错误", ShadowToast.getTextOfLatestToast());
        Thread.sleep(200);
        assertNull(server.last("/uppApi/user/sendMsgApi"));
    }

    /** Opens the password-type screen and taps its change button, which opens the pay-password change. */
    private JK_UpdatePayPassWordActivity openChangePayPassword() {
        Intent intent = new Intent(host, JK_PayPassWordTypeActivity.class).putExtra("orgNo", "ORG1").putExtra("userId", "u1")
                .putExtra("phone", "13812345678").putExtra("private_key", privateKey).putExtra("public_Key", publicKey);
        JK_PayPassWordTypeActivity type = Robolectric.buildActivity(JK_PayPassWordTypeActivity.class, intent).setup().get();
        type.findViewById(R.id.btn_register1).performClick();
        return Robolectric.buildActivity(JK_UpdatePayPassWordActivity.class, shadowOf(type).getNextStartedActivity())
                .setup().get();
    }
}
