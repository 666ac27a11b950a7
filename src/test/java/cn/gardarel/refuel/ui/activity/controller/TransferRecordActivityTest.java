package cn.gardarel.refuel.ui.activity.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.http.main.HttpManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 11: the word-transfer records ask for the user's first page and show each record: who
 * received a word, or "未领取" with a share-again link when the server allows it.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferRecordActivityTest {
    private HttpServer mServer;

    @After
    public void tearDown() {
        HttpManager.setGateway(null);
        if (mServer != null) {
            mServer.stop(0);
        }
    }

    @Test
    public void listsTransfers() throws Exception {
        final String[] sent = new String[2];
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", exchange -> {
            sent[0] = exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getQuery();
            sent[1] = okio.Okio.buffer(okio.Okio.source(exchange.getRequestBody())).readUtf8();
            byte[] body = ("{\"code\":200,\"result\":{\"total\":2,\"list\":["
                    + "{\"couponName\":\"福\",\"createTime\":\"2024-01-02\",\"giftUserId\":5,\"giftUserName\":\"阿珍\"},"
                    + "{\"couponName\":\"禄\",\"createTime\":\"2024-01-03\",\"giftUserId\":0,\"showButton\":true}]}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        mServer.start();
        HttpManager.setGateway("http://127.0.0.1:" + mServer.getAddress().getPort());
        AppApplication.getAppApplication().getConfig().setTuyouUserId("t-55");

        TransferRecordActivity activity = Robolectric.buildActivity(TransferRecordActivity.class).setup().get();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 50 && !texts.contains("未领取"); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            texts.clear();
            collect(root, texts);
        }

        assertTrue(sent[0], sent[0].endsWith("/giftGivingOrReceiveCouponList?pageNum=1&pageSize=20"));
        JsonObject body = JsonParser.parseString(sent[1]).getAsJsonObject();
        assertEquals("t-55", body.get("userId").getAsString());
        assertTrue(texts.toString(), texts.contains("\"福\"字转赠成功"));
        assertTrue(texts.toString(), texts.contains("已被阿珍领取"));
        assertTrue(texts.toString(), texts.contains("未领取"));
        assertTrue(texts.toString(), texts.contains("再次分享"));
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
