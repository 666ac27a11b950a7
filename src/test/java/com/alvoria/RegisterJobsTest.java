/*
 * Registration tests start RegisterAPI with request code 7 and type a phone number. The first
 * checks that the SMS request carries the phone and the zhuce type, then shows that with the
 * password field behind the locked keyboard, pressing register only toasts and sends no
 * registerUser request. The second signs the reply with a freshly made key while the screen gets
 * the original key pair, so the reply's signature check fails and the send button stays enabled.
 */
package com.alvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alvoria.activity.JK_RegisterActivity;
import com.alvoria.openapi.RegisterAPI;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.security.KeyPairGenerator;
import java.util.Base64;

/**
 * Registering a payment user (RegisterAPI) against the backend stand-in: the SMS code is
 * sent, the login password stays behind the locked secure keyboard, and a reply whose signature
 * fails is refused.
 */
public class RegisterJobsTest extends ModuleJobTest {

    @Test
    public void registerSendsTheSmsCodeButThePasswordStaysBehindTheLockedKeyboard() throws Exception {
        server.reply("/uppApi/user/sendMsgApi", signed("code", "10000", "msg", "验证码已发送"));
        RegisterAPI.StartActivity(host, "ORG1", privateKey, publicKey, 7);
        JK_RegisterActivity screen = Robolectric.buildActivity(JK_RegisterActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        ((EditText) screen.findViewById(R.id.user_login_phone)).setText("13812345678");
        screen.findViewById(R.id.send_sms_code).performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject sms = biz("/uppApi/user/sendMsgApi");
        assertEquals("13812345678", sms.get("phone").getAsString());
        assertEquals("zhuce", sms.get("msgType").getAsString());

        ((EditText) screen.findViewById(R.id.user_login_sms_code)).setText("123456");
        ((CheckBox) screen.findViewById(R.id.checkbox)).setChecked(true);
        screen.findViewById(R.id.btn_register).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // The short sleep gives any background request time to reach the server before asserting
        // none was made.
        Thread.sleep(200);
        assertNull(server.last("/uppApi/user/registerUser"));
    }

    @Test
    public void replySignedWithAnotherKeyIsRefused() throws Exception {
        String goodKey = privateKey;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        // signed() reads the privateKey field, so replacing it makes the reply's signature come
        // from a key that does not match the public key handed to the screen.
        privateKey = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPrivate().getEncoded());
        server.reply("/uppApi/user/sendMsgApi", signed("code", "10000", "msg", "验证码已发送"));
        // The screen gets the saved original key; only the reply is signed with the new one.
        RegisterAPI.StartActivity(host, "ORG1", goodKey, publicKey, 7);
        JK_RegisterActivity screen = Robolectric.buildActivity(JK_RegisterActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        ((EditText) screen.findViewById(R.id.user_login_phone)).setText("13812345678");
        screen.findViewById(R.id.send_sms_code).performClick();
        waitFor(() -> "验签失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the refused reply the send button stays enabled, so the user can ask for a code
        // again.
        assertTrue(((TextView) screen.findViewById(R.id.send_sms_code)).isEnabled());
    }
}
