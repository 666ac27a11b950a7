/*
 * Both tests store user u-9 and phone 13700009999 in the config. The first walks Settings,
 * CheckTeleActivity and ChangeTeleActivity, taking each screen from the intent the one before
 * started. After each submit it waits for the request on mStub and checks the recorded body. The
 * second builds the change screen on its own and checks that nothing is sent.
 */
package cn.gardarel.refuel.ui.my.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.AppJobTest;
import cn.gardarel.refuel.R;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Changing the bound phone from Settings: the old phone is checked with its SMS code, the new
 * one is sent with its own code, and the success dialog leads to a fresh login. A new phone equal to
 * the old one is refused without a request.
 */
public class ChangePhoneTest extends AppJobTest {
    private static final String CHANGE = "/su-oil-app/member/phoneChange";

    @Before
    public void setUp() throws Exception {
        // The userUid and the old phone in the change request both come from these config values.
        AppApplication.getAppApplication().getConfig().setUserId("u-9");
        AppApplication.getAppApplication().getConfig().setPhoneNum("13700009999");
    }

    /**
     * Returns the last recorded body for the path. If none was recorded, last gives null and
     * reading its body throws, which fails the test.
     */
    private JsonObject body(String path) {
        return JsonParser.parseString(mStub.last(path).body).getAsJsonObject();
    }

    @Test
    public void oldPhoneCheckedThenNewPhoneSent() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_login_tel_setting).performClick();
        CheckTeleActivity check = next(settings, CheckTeleActivity.class);
        // The stored 13700009999 shows as 137****9999, with its middle four digits hidden.
        assertEquals("137****9999", text(check.getWindow().getDecorView(), R.id.edt_tele));
        check.findViewById(R.id.send_code).performClick();
        settle("/su-oil-app/memberAuths/send", mStub);
        // The code request for checking the old phone carries businessType 5.
        assertEquals("5", body("/su-oil-app/memberAuths/send").get("businessType").getAsString());
        ((EditText) check.findViewById(R.id.edt_code)).setText("111222");
        check.findViewById(R.id.btn_setting_pay_pwd).performClick();
        settle("/su-oil-app/member/checkPhone", mStub);
        // The full stored phone is sent, not the masked text on screen, together with the code
        // typed into edt_code.
        JsonObject sent = body("/su-oil-app/member/checkPhone");
        assertEquals("13700009999", sent.get("phone").getAsString());
        assertEquals("111222", sent.get("verificationCode").getAsString());

        ChangeTeleActivity change = next(check, ChangeTeleActivity.class);
        ((EditText) change.findViewById(R.id.edt_tele)).setText("13800001111");
        ((EditText) change.findViewById(R.id.edt_code)).setText("333444");
        change.findViewById(R.id.btn_setting).performClick();
        settle(CHANGE, mStub);
        sent = body(CHANGE);
        assertEquals("13800001111", sent.get("newMobilePhone").getAsString());
        // The change request names both phones, the old one taken from the config rather than from
        // any field.
        assertEquals("13700009999", sent.get("phone").getAsString());
        assertEquals("u-9", sent.get("userUid").getAsString());
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("手机号修改成功！", text(done.getWindow().getDecorView(), R.id.tv_remind_msg));
        done.findViewById(R.id.tv_sure).performClick();
        // Confirming the success dialog starts login and finishes the change screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        assertTrue(change.isFinishing());
    }

    @Test
    public void samePhoneIsRefused() throws Exception {
        // Built directly, without the check step, since only the equality rule is under test.
        ChangeTeleActivity change = Robolectric.buildActivity(ChangeTeleActivity.class).setup().get();
        ((EditText) change.findViewById(R.id.edt_tele)).setText("13700009999");
        ((EditText) change.findViewById(R.id.edt_code)).setText("333444");
        change.findViewById(R.id.btn_setting).performClick();
        settle(null, mStub);
        assertEquals("修改失败！新手机不能与旧手机号相同", ShadowToast.getTextOfLatestToast());
        // No phoneChange request is recorded, so the equal numbers were refused before any call.
        assertTrue(mStub.requests(CHANGE).isEmpty());
    }
}
