package cn.gardarel.refuel.ui.forum.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.R;
import cn.gardarel.refuel.http.main.HttpManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 10: an article opens with its author and comments from the server (a reply reads
 * "who 回复 whom：text"), and a like sends the article id with the new like state.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumDetailsActivityTest {
    private HttpServer mServer;
    private final Map<String, String> mSent = new ConcurrentHashMap<>();

    @After
    public void tearDown() {
        HttpManager.setGateway(null);
        if (mServer != null) {
            mServer.stop(0);
        }
    }

    @Test
    public void showsArticleAndCommentsAndSendsLike() throws Exception {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            mSent.put(name, okio.Okio.buffer(okio.Okio.source(exchange.getRequestBody())).readUtf8());
            String result = "\"ok\"";
            if (name.equals("getArticleDetail")) {
                result = "{\"id\":7,\"content\":\"今天加满油\",\"nickName\":\"老王\",\"createUser\":\"u9\","
                        + "\"viewNum\":\"12\",\"likeStatus\":\"0\",\"commentFlag\":\"0\"}";
            } else if (name.equals("getCommentList")) {
                result = "{\"count\":2,\"page\":{\"list\":[{\"id\":\"11\",\"articleId\":\"7\",\"userId\":\"u2\","
                        + "\"nickName\":\"小李\",\"content\":\"好\",\"replyCommentList\":[{\"id\":\"12\",\"articleId\":\"7\","
                        + "\"userId\":\"u3\",\"nickName\":\"小张\",\"replyNickName\":\"小李\",\"content\":\"同意\"}]}]}}";
            }
            byte[] body = ("{\"code\":200,\"result\":" + result + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        mServer.start();
        HttpManager.setGateway("http://127.0.0.1:" + mServer.getAddress().getPort());
        AppApplication.getAppApplication().getConfig().setUserId("u1");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumDetailsActivity.class)
                .putExtra("forumId", "7");
        ForumDetailsActivity activity = Robolectric.buildActivity(ForumDetailsActivity.class, intent).setup().get();
        List<String> texts = waitForText(activity, "小张 回复 小李：同意");

        assertEquals("7", JsonParser.parseString(mSent.get("getArticleDetail")).getAsJsonObject().get("id").getAsString());
        assertEquals("老王", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("评论·2条", ((TextView) activity.findViewById(R.id.tv_comment_num)).getText().toString());
        assertTrue(texts.toString(), texts.contains("小张 回复 小李：同意"));

        activity.findViewById(R.id.layout_news_bottom_bar_zan).performClick();
        for (int i = 0; i < 50 && !mSent.containsKey("status"); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        JsonObject like = JsonParser.parseString(mSent.get("status")).getAsJsonObject();
        assertEquals("7", like.get("articleId").getAsString());
        assertEquals("1", like.get("status").getAsString());
    }

    private static List<String> waitForText(ForumDetailsActivity activity, String wanted) throws InterruptedException {
        List<String> texts = new CopyOnWriteArrayList<>();
        for (int i = 0; i < 50 && !texts.contains(wanted); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            texts.clear();
            collect(root, texts);
        }
        return texts;
    }

    private static void collect(View v, List<String> out) {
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
