package cn.gardarel.refuel.ui.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.R;
import cn.gardarel.refuel.http.main.HttpManager;
import cn.gardarel.refuel.ui.launcher.controller.SplashActivity;
import cn.gardarel.refuel.ui.main.MainActivity;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.After;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 1: the launcher's splash skips to the main screen, whose first run asks for the user agreement
 * and keeps the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private HttpServer mServer;

    @After
    public void tearDown() {
        HttpManager.setGateway(null);
        if (mServer != null) {
            mServer.stop(0);
        }
    }

    @Test
    public void splashSkipOpensMainWhichAsksForTheAgreement() throws Exception {
        // the main screen's requests go to a local gateway that has no data for them
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", exchange -> {
            byte[] body = "{\"code\":4004,\"msg\":\"暂无数据\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        mServer.start();
        HttpManager.setGateway("http://127.0.0.1:" + mServer.getAddress().getPort());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.skip_ll).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(main.findViewById(R.id.ivMainHome).isSelected());
        Dialog agreement = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.tv_agreement_content) != null) {
                agreement = d;
            }
        }
        assertNotNull(agreement);
        TextView content = agreement.findViewById(R.id.tv_agreement_content);
        assertTrue(content.getText().toString().contains("《用户协议》"));
        assertFalse(AppApplication.getAppApplication().getConfig().getAgreementStatu());
        agreement.findViewById(R.id.bt_sure).performClick();
        assertTrue(AppApplication.getAppApplication().getConfig().getAgreementStatu());
    }
}
