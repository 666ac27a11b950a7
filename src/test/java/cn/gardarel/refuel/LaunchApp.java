package cn.gardarel.refuel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

import cn.gardarel.refuel.http.main.HttpManager;
import server.BackendStub;
import unnamed.ServerConfig;

/**
 * Starts the app as a user does: the backend stand-in on 127.0.0.1, the app's gateway setting and the
 * payment module's ServerConfig pointed at it, then the manifest's MAIN/LAUNCHER activity under
 * Robolectric. It follows the app's own route (dialogs answered with their confirm button, the splash
 * countdown run out), prints the visible texts of each screen and saves a PNG of the last one.
 * Run: mvn -B -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        BackendStub stub = new BackendStub().start();
        HttpManager.setGateway(stub.baseUrl());
        ServerConfig.environment = 0;
        ServerConfig.devBaseUrl = stub.baseUrl();

        Context ctx = RuntimeEnvironment.getApplication();
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        Activity activity = null;
        for (int screen = 0; screen < 4 && intent != null; screen++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, intent).setup().get();
            settle();
            System.out.println("== " + cls.getName());
            dump(activity.getWindow().getDecorView(), "  ");
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("  dialog:");
                dump(dialog.getWindow().getDecorView(), "    ");
                View confirm = findClickableWithText(dialog.getWindow().getDecorView(), "同意");
                if (confirm != null) confirm.performClick();
                settle();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            intent = shadowOf(activity).getNextStartedActivity();
        }
        settle();
        View root = activity.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + root.getWidth() + "x" + root.getHeight() + " -> target/screenshot.png");
        stub.stop();
    }

    /** Lets the requests to the stand-in come back and the main looper run what they posted. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static View findClickableWithText(View v, String text) {
        if (v instanceof TextView && v.isClickable() && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findClickableWithText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent);
        }
    }
}
