/*
 * Drives PublishArticleActivity through its input checks and a full publish. The first test taps
 * publish with no text, then with text but no topic, checking the toast each time and that no
 * article request went out. After it picks the only topic and hands in a picked PNG, publishing
 * uploads the picture first and then sends the article with the ids from both replies. The second
 * test checks that text made only of whitespace counts as empty.
 */
package cn.gardarel.refuel.ui.forum.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.AppJobTest;
import cn.gardarel.refuel.R;
import cn.gardarel.refuel.ui.imagepicker.bean.ImageItem;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Publishing: a post needs text and a topic (each missing one stops it with a message and no
 * request); a picked picture is uploaded first and the post then carries the returned picture id.
 */
public class PublishArticleTest extends AppJobTest {
    private static final String ADD = "/su-oil-app/api/article/add";
    private static final String UPLOAD = "/su-oil-app/api/file/uploadBatch";

    @Test
    public void checksTextAndTopicThenUploadsThePictureAndPublishes() throws Exception {
        AppApplication.getAppApplication().getConfig().setUserId("u1");
        // One topic, id 3, which is what themeIds must carry.
        mStub.reply("/su-oil-app/api/article/getThemeList", "{\"code\":200,\"result\":[{\"id\":\"3\",\"name\":\"自驾游\"}]}");
        // The upload answers with picture id 505, which is expected as picIds in the article
        // request.
        mStub.reply(UPLOAD, "{\"code\":200,\"result\":[{\"id\":505}]}");
        mStub.reply(ADD, "{\"code\":200,\"result\":99}");

        PublishArticleActivity publish = Robolectric.buildActivity(PublishArticleActivity.class,
                PublishArticleActivity.getInstance(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView topics = publish.findViewById(R.id.rv_hot_topic_content);
        // Polls for up to 5 s until the topic list has loaded into the adapter.
        for (int i = 0; i < 50 && topics.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        publish.findViewById(R.id.tv_operation).performClick();
        // 请输入帖子内容 asks for the post text.
        assertEquals("请输入帖子内容", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.et_send_article_content)).setText("周末自驾加满油");
        publish.findViewById(R.id.tv_operation).performClick();
        // 请选择话题 asks for a topic; while either check fails, no article request is sent.
        assertEquals("请选择话题", ShadowToast.getTextOfLatestToast());
        assertNull(mStub.last(ADD));

        // Builds and binds the first topic's row through the adapter and taps it, which chooses
        // topic 3.
        RecyclerView.ViewHolder topic = topics.getAdapter().createViewHolder(topics, topics.getAdapter().getItemViewType(0));
        topics.getAdapter().bindViewHolder(topic, 0);
        topic.itemView.findViewById(R.id.tv_publish_hot_topic).performClick();
        // A real 40×30 PNG is written to the cache directory, so the upload has a readable file.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "road.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = picture.getAbsolutePath();
        item.mimeType = "image/png";
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        // Hands the picked image to the activity the way a picker result arrives: request code
        // REQUEST_CODE_SELECT, result code 1004, and the list under extra_result_items.
        publish.onActivityResult(PublishArticleActivity.REQUEST_CODE_SELECT, 1004, new Intent().putExtra("extra_result_items", picked));
        publish.findViewById(R.id.tv_operation).performClick();

        // Polls for up to 8 s, since the article request only follows a finished upload.
        for (int i = 0; i < 80 && mStub.last(ADD) == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // The picture went out as a multipart form.
        assertTrue(mStub.last(UPLOAD).headers.get("Content-type").startsWith("multipart/form-data"));
        JsonObject post = JsonParser.parseString(mStub.last(ADD).body).getAsJsonObject();
        assertEquals("周末自驾加满油", post.get("content").getAsString());
        assertEquals("3", post.get("themeIds").getAsString());
        assertEquals("505", post.get("picIds").getAsString());
        // Waits up to 3 s for the activity to close after the article reply.
        for (int i = 0; i < 30 && !publish.isFinishing(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(publish.isFinishing());
    }

    @Test
    public void blankTextIsNotPublished() throws Exception {
        AppApplication.getAppApplication().getConfig().setUserId("u1");
        PublishArticleActivity publish = Robolectric.buildActivity(PublishArticleActivity.class,
                PublishArticleActivity.getInstance(RuntimeEnvironment.getApplication())).setup().get();
        ((EditText) publish.findViewById(R.id.et_send_article_content)).setText("  \n ");
        // Spaces and a newline count as no text and give the same toast as an empty box.
        publish.findViewById(R.id.tv_operation).performClick();
        assertEquals("请输入帖子内容", ShadowToast.getTextOfLatestToast());
        settle(null, mStub);
        assertNull(mStub.last(ADD));
    }
}
