package cn.gardarel.refuel.ui.my.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.R;
import cn.gardarel.refuel.http.main.HttpManager;
import cn.gardarel.refuel.http.utils.HttpHeaderUtil;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 2: a password login sends the phone and password to the sign-in endpoint; the reply's uid and
 * token become the logged-in user and the request header's token, and the screen closes with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private HttpServer mServer;

    @After
    public void tearDown() {
        HttpManager.setGateway(null);
        if (mServer != null) {
            mServer.stop(0);
        }
    }

    @Test
    public void passwordLoginStoresTheSession() throws Exception {
        final String[] sent = new String[2];
        final CountDownLatch answered = new CountDownLatch(1);
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                sent[0] = exchange.getRequestURI().getPath();
                sent[1] = okio.Okio.buffer(okio.Okio.source(in)).readUtf8();
            }
            byte[] body = "{\"code\":200,\"result\":{\"uid\":\"u-81\",\"token\":\"tk-81\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
            answered.countDown();
        });
        mServer.start();
        HttpManager.setGateway("http://127.0.0.1:" + mServer.getAddress().getPort());

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_login_phone)).setText("13800000081");
        ((EditText) activity.findViewById(R.id.edt_login_pwd)).setText("abc12345");
        activity.findViewById(R.id.btn_login).performClick();

        assertTrue(answered.await(10, TimeUnit.SECONDS));
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }

        assertEquals("/su-oil-app/memberAuths/signIn", sent[0]);
        JsonObject body = JsonParser.parseString(sent[1]).getAsJsonObject();
        assertEquals("13800000081", body.get("phone").getAsString());
        assertEquals("abc12345", body.get("credential").getAsString());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertEquals("u-81", AppApplication.getAppApplication().getConfig().getUserId());
        assertTrue(AppApplication.getAppApplication().getConfig().isLogged());
        assertEquals("tk-81", HttpHeaderUtil.INSTANCE.getToken(activity));
    }
}
