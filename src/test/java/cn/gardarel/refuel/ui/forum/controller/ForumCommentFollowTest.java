/*
 * Opens article 7 with fixed detail, empty comment-list and insert replies, writes a comment
 * through the box opened from the bottom bar, and then taps the author's follow button. The checks
 * run in that order: the comment request's body, the reload of the comment list, and the follow
 * request's body.
 */
package cn.gardarel.refuel.ui.forum.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.AppJobTest;
import cn.gardarel.refuel.R;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Taking part: on an article a comment is written in the comment box and sent with the
 * article id, after which the comments are loaded again; following the author sends the author's id.
 */
public class ForumCommentFollowTest extends AppJobTest {
    private static final String API = "/su-oil-app/api/";

    @Test
    public void commentsAndFollowsTheAuthor() throws Exception {
        // u1 is expected back as userId in the follow request.
        AppApplication.getAppApplication().getConfig().setUserId("u1");
        // createUser u9 is the id sent as attentionUserId when following.
        mStub.reply(API + "article/getArticleDetail", "{\"code\":200,\"result\":{\"id\":7,\"content\":\"今天加满油\","
                + "\"nickName\":\"老王\",\"createUser\":\"u9\",\"commentFlag\":\"0\",\"attentionStatus\":\"0\"}}");
        mStub.reply(API + "article/getCommentList", "{\"code\":200,\"result\":{\"count\":0,\"page\":{\"list\":[]}}}");
        mStub.reply(API + "comment/insert", "{\"code\":200,\"result\":{\"id\":\"21\",\"articleId\":\"7\",\"content\":\"同去\"}}");

        // forumId 7 is the article id the comment must carry.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumDetailsActivity.class).putExtra("forumId", "7");
        ForumDetailsActivity details = Robolectric.buildActivity(ForumDetailsActivity.class, intent).setup().get();
        settle(API + "article/getCommentList", mStub);
        details.findViewById(R.id.layout_news_bottom_bar_send).performClick();
        // Gives the comment box time to be added before it is looked up by its tag.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        DialogFragment box = (DialogFragment) details.getSupportFragmentManager().findFragmentByTag("forumDetailsDialogFragment");
        assertNotNull(box);
        ((EditText) box.getDialog().findViewById(R.id.layout_pop_pinglun_input)).setText("同去");
        box.getDialog().findViewById(R.id.layout_pop_pinglun_btn).performClick();
        assertTrue(mStub.await(API + "comment/insert", 1, 5000));
        JsonObject comment = JsonParser.parseString(mStub.last(API + "comment/insert").body).getAsJsonObject();
        assertEquals("7", comment.get("articleId").getAsString());
        assertEquals("同去", comment.get("content").getAsString());
        // Polls for up to 5 s until a second comment-list request arrives. The first came from
        // opening the article; the second is the reload after the accepted comment.
        for (int i = 0; i < 50 && mStub.requests(API + "article/getCommentList").size() < 2; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // 评论成功 means the comment was accepted.
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, mStub.requests(API + "article/getCommentList").size());

        // Runs pending main-thread work before the follow tap.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // On this screen, iv_like is the view whose tap sends the follow request.
        details.findViewById(R.id.iv_like).performClick();
        assertTrue(mStub.await(API + "userAttention/attention", 1, 5000));
        JsonObject follow = JsonParser.parseString(mStub.last(API + "userAttention/attention").body).getAsJsonObject();
        assertEquals("u9", follow.get("attentionUserId").getAsString());
        assertEquals("u1", follow.get("userId").getAsString());
    }
}
