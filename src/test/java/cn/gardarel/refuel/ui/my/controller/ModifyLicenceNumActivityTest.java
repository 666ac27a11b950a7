/*
 * Runs ModifyLicenceNumActivity in Robolectric against a JDK HttpServer on a loopback port picked
 * by the system, instead of the shared stub, so it keeps its own teardown. Key presses go straight
 * to the KeyboardView's action listener, reached by reflection, by finding the key whose label
 * matches. The server handler records the request path and body, replies, and counts down a latch.
 * The test waits on the latch, then idles the main looper until the activity finishes, before
 * checking the sent JSON and the stored car number.
 */
package cn.gardarel.refuel.ui.my.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.MotionEvent;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.R;
import cn.gardarel.refuel.http.main.HttpManager;
import cn.gardarel.refuel.ui.my.license_keyboard.CarNumLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The licence plate: the plate typed on the plate keyboard (province key, then letters and
 * digits) is sent as the user's carNo, and once the server accepts it the plate is the user's and
 * the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyLicenceNumActivityTest {
    /**
     * Null until the test creates it, hence the check in tearDown.
     */
    private HttpServer mServer;

    @After
    public void tearDown() {
        // Clears the gateway so later tests in the same JVM do not post to a stopped server.
        HttpManager.setGateway(null);
        if (mServer != null) {
            mServer.stop(0);
        }
    }

    private static void press(KeyboardView keyboardView, String label) throws Exception {
        // getOnKeyboardActionListener is not public, so reflection with setAccessible is used to
        // reach it.
        Method m = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        m.setAccessible(true);
        KeyboardView.OnKeyboardActionListener listener = (KeyboardView.OnKeyboardActionListener) m.invoke(keyboardView);
        for (Keyboard.Key key : keyboardView.getKeyboard().getKeys()) {
            // Keys without a label are skipped; the first key whose label equals the text gets its
            // primary code sent together with all its codes, as a real tap would.
            if (key.label != null && label.contentEquals(key.label)) {
                listener.onKey(key.codes[0], key.codes);
                return;
            }
        }
        // Fails when no key on the keyboard now shown has that label.
        throw new AssertionError("no key " + label);
    }

    @Test
    public void typedPlateIsSentAndKept() throws Exception {
        // Slot 0 holds the request path and slot 1 the body; the server thread writes them, and
        // they are read only after the latch.
        final String[] sent = new String[2];
        final CountDownLatch answered = new CountDownLatch(1);
        // Port 0 lets the system choose a free port; the real one is read back for the gateway.
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                sent[0] = exchange.getRequestURI().getPath();
                sent[1] = okio.Okio.buffer(okio.Okio.source(in)).readUtf8();
            }
            byte[] body = "{\"code\":200,\"result\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            // Sends the exact length, so the client reads the fixed JSON body without chunking.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
            // Counted down only after the response is written, so a returning await means the
            // client has a reply to handle.
            answered.countDown();
        });
        mServer.start();
        HttpManager.setGateway("http://127.0.0.1:" + mServer.getAddress().getPort());
        AppApplication.getAppApplication().getConfig().setUserId("u-9");

        ModifyLicenceNumActivity activity = Robolectric.buildActivity(ModifyLicenceNumActivity.class).setup().get();
        CarNumLayout carNumLayout = activity.findViewById(R.id.carNumLayout);
        KeyboardView keyboardView = activity.findViewById(R.id.keyboard_view);
        // A down touch on the province view is what brings up the province keys, so 京 can be
        // found.
        carNumLayout.getProvinceChoiceTv().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        press(keyboardView, "京");
        // A, 1, 2, 3, 4, 9 give A12349; 删除 removes the last character, giving A1234; then 5 gives
        // A12345.
        for (String key : new String[]{"A", "1", "2", "3", "4", "9", "删除", "5"}) {
            press(keyboardView, key);
        }
        assertEquals("京", carNumLayout.getProvinceChoiceTv().getText().toString());
        assertEquals("A12345", carNumLayout.getEditTextView().getText().toString());
        // The modify button is enabled once the plate is complete.
        assertTrue(activity.findViewById(R.id.tv_modify).isEnabled());

        activity.findViewById(R.id.tv_modify).performClick();
        assertTrue(answered.await(10, TimeUnit.SECONDS));
        // About 5 s at most, 100 ms at a time, idling the main looper so the reply callback can
        // finish the screen.
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }

        assertEquals("/su-oil-app/ucenter/user/modify-user", sent[0]);
        JsonObject body = JsonParser.parseString(sent[1]).getAsJsonObject();
        // carNo joins the province and the typed part: 京 plus A12345.
        assertEquals("京A12345", body.get("carNo").getAsString());
        assertEquals("u-9", body.get("userId").getAsString());
        assertTrue(activity.isFinishing());
        assertEquals("京A12345", AppApplication.getAppApplication().getConfig().getCarNo());
    }
}
