package cn.gardarel.refuel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.gardarel.refuel.http.main.HttpManager;
import cn.gardarel.refuel.utils.ClickUtils;
import cn.gardarel.refuel.utils.ToastUitl;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.BackendStub;

/**
 * What the app's job tests share: the backend stand-in that the app's gateway points at, the static
 * guards that outlive a test put back, waiting for the app, and reading back what a screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppJobTest {
    protected BackendStub mStub;

    @Before
    public void startStub() throws Exception {
        mStub = new BackendStub().start();
        HttpManager.setGateway(mStub.baseUrl());
        freshStatics();
    }

    @After
    public void stopStub() {
        HttpManager.setGateway(null);
        mStub.stop();
    }

    /**
     * ToastUitl keeps one Toast and ClickUtils the last taps' times in static fields, which outlive a
     * test's application and clock: each test starts them afresh.
     */
    public static void freshStatics() throws Exception {
        set(ToastUitl.class, "toast", null);
        set(ClickUtils.class, "sLastDoubleClickTime", 0L);
        set(ClickUtils.class, "sLastFastClickTime", 0L);
    }

    private static void set(Class<?> owner, String name, Object value) throws Exception {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** A success reply of the app's gateways with the result written in single quotes. */
    public static String ok(String result) {
        return ("{'code':200,'result':" + result + "}").replace('\'', '"');
    }

    /** Runs the main looper until the path has been called (if given), then a little longer. */
    public static void settle(String path, BackendStub stub) throws InterruptedException {
        for (int i = 0; i < 200 && path != null && stub.requests(path).isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        if (path != null) {
            assertTrue("no request to " + path, stub.await(path, 1, 1));
        }
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean ok = done.getAsBoolean();
        for (int i = 0; i < 100 && !ok; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            ok = done.getAsBoolean();
        }
        assertTrue("toast: " + ShadowToast.getTextOfLatestToast(), ok);
    }

    /** Waits for the app to start the screen (other intents, e.g. permission requests, are skipped). */
    public static Intent waitForStart(Class<?> screen) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                    return (next[0] = i) != null;
                }
            }
            return false;
        });
        return next[0];
    }

    /** The screen that the activity started next (a permission request before it skipped), built and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lets the replies come back until the screen, laid out full size, shows the text; returns all its visible texts. */
    public static String waitForText(Activity activity, String text) throws InterruptedException {
        String shown = "";
        for (int i = 0; i < 50 && !shown.contains(text); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            shown = texts(root);
        }
        return shown;
    }

    /** The texts of the visible views, each followed by "|". */
    public static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }
}
