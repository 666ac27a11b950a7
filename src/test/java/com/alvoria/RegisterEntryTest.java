package com.alvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alvoria.activity.JK_RegisterActivity;
import com.alvoria.openapi.RegisterAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The payment module starts from its openapi entry class: RegisterAPI opens the register screen
 * with the caller's organisation and keys, and the screen shows its form.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterEntryTest {

    @Test
    public void registerApiOpensTheRegisterScreen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RegisterAPI.StartActivity(host, "ORG1", "private-key", "public-key", 7);

        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(JK_RegisterActivity.class.getName(), intent.getComponent().getClassName());
        JK_RegisterActivity screen = Robolectric.buildActivity(JK_RegisterActivity.class, intent).setup().get();

        assertFalse(screen.isFinishing());
        assertEquals("注册", ((TextView) screen.findViewById(R.id.toolbar_img_title)).getText().toString());
        assertEquals("ORG1", screen.orgNo);
    }
}
