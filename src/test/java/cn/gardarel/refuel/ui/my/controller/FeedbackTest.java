/*
 * Both tests reach the form through Settings using the open helper, which fills the phone and
 * content and submits. They then wait on mStub and check the toast. The first also checks the sent
 * body and that the form finishes. The second checks that no feedback request was recorded.
 */
package cn.gardarel.refuel.ui.my.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.AppJobTest;
import cn.gardarel.refuel.R;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Feedback: Settings' feedback row opens the form; a contact phone and a text are sent for
 * the user (no pictures) and the form closes; a phone that is not a mobile number sends nothing.
 */
public class FeedbackTest extends AppJobTest {
    private static final String ADD = "/su-oil-app/api/feedback/add";

    @Before
    public void setUp() throws Exception {
        // The userId in the feedback body comes from this config value.
        AppApplication.getAppApplication().getConfig().setUserId("u-9");
    }

    /**
     * Returns the form after its submit click, so callers can check whether it is finishing. The
     * submit's request may still be pending when this returns.
     */
    private FeedbackActivity open(String phone, String content) {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_feedback).performClick();
        // The feedback screen is taken from the intent Settings started, not built directly.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), intent.getComponent().getClassName());
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        ((EditText) feedback.findViewById(R.id.et_feed_back_title)).setText(phone);
        ((EditText) feedback.findViewById(R.id.et_feed_back_content)).setText(content);
        feedback.findViewById(R.id.tv_feed_back_submit).performClick();
        return feedback;
    }

    @Test
    public void feedbackIsSentForTheUser() throws Exception {
        FeedbackActivity feedback = open("13700009999", "加油机扫码很慢");
        settle(ADD, mStub);
        JsonObject sent = JsonParser.parseString(mStub.last(ADD).body).getAsJsonObject();
        assertEquals("u-9", sent.get("userId").getAsString());
        assertEquals("13700009999", sent.get("phoneNum").getAsString());
        assertEquals("加油机扫码很慢", sent.get("content").getAsString());
        assertEquals("反馈内容提交成功", ShadowToast.getTextOfLatestToast());
        // A successful submit closes the form after its toast.
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void wrongPhoneSendsNothing() throws Exception {
        // An 11-digit number the form rejects, so only a toast follows.
        open("12345678901", "加油机扫码很慢");
        settle(null, mStub);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // No feedback request is recorded, so validation happened before any call.
        assertTrue(mStub.requests(ADD).isEmpty());
    }
}
