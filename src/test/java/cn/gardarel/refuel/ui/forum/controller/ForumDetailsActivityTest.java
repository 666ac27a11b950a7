/*
 * Runs ForumDetailsActivity on article 7 against fixed article, comment-list, like and
 * comment-insert replies. The tests cover drawing the article and nested replies, liking, retrying
 * a failed comment page, showing a reply under a comment that had none, dropping a comment box
 * restored without its article, and handling a comment's answer after its box was closed.
 * openArticle registers the article replies and starts the screen, and sendThroughTheBox fills and
 * sends a box that is already open. sendCommentThenCloseTheBox combines both and dismisses the box
 * before the answer is handled.
 */
package cn.gardarel.refuel.ui.forum.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * An article opens with its author and comments from the server (a reply reads
 * "who 回复 whom：text"), and a like sends the article id with the new like state.
 */
public class ForumDetailsActivityTest extends AppJobTest {
    private static final String API = "/su-oil-app/api/article/";

    @Test
    public void showsArticleAndCommentsAndSendsLike() throws Exception {
        // likeStatus 0 here is why the tap below is expected to send status 1.
        mStub.reply(API + "getArticleDetail", "{\"code\":200,\"result\":{\"id\":7,\"content\":\"今天加满油\",\"nickName\":\"老王\","
                + "\"createUser\":\"u9\",\"viewNum\":\"12\",\"likeStatus\":\"0\",\"commentFlag\":\"0\"}}");
        // count 2 drives the 评论·2条 (comments · 2) heading even though the list holds one comment.
        mStub.reply(API + "getCommentList", "{\"code\":200,\"result\":{\"count\":2,\"page\":{\"list\":[{\"id\":\"11\","
                + "\"articleId\":\"7\",\"userId\":\"u2\",\"nickName\":\"小李\",\"content\":\"好\",\"replyCommentList\":[{\"id\":\"12\","
                + "\"articleId\":\"7\",\"userId\":\"u3\",\"nickName\":\"小张\",\"replyNickName\":\"小李\",\"content\":\"同意\"}]}]}}}");
        mStub.reply(API + "like/status", "{\"code\":200,\"result\":\"ok\"}");
        AppApplication.getAppApplication().getConfig().setUserId("u1");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumDetailsActivity.class)
                .putExtra("forumId", "7");
        ForumDetailsActivity activity = Robolectric.buildActivity(ForumDetailsActivity.class, intent).setup().get();
        // The nested reply is drawn as its nickName, 回复, its replyNickName, a colon and its
        // content.
        String texts = waitForText(activity, "|小张 回复 小李：同意|");

        // The article id requested comes from the forumId extra and travels in the request body.
        assertEquals("7", JsonParser.parseString(mStub.last(API + "getArticleDetail").body).getAsJsonObject().get("id").getAsString());
        assertEquals("老王", text(activity, R.id.tv_name));
        assertEquals("评论·2条", text(activity, R.id.tv_comment_num));
        assertTrue(texts, texts.contains("|小张 回复 小李：同意|"));

        activity.findViewById(R.id.layout_news_bottom_bar_zan).performClick();
        settle(API + "like/status", mStub);
        JsonObject like = JsonParser.parseString(mStub.last(API + "like/status").body).getAsJsonObject();
        assertEquals("7", like.get("articleId").getAsString());
        assertEquals("1", like.get("status").getAsString());
    }

    @Test
    public void failedCommentPageIsAskedForAgain() throws Exception {
        mStub.reply(API + "getArticleDetail", "{\"code\":200,\"result\":{\"id\":7,\"content\":\"今天加满油\",\"nickName\":\"老王\","
                + "\"createUser\":\"u9\",\"viewNum\":\"12\",\"likeStatus\":\"0\",\"commentFlag\":\"0\"}}");
        // A count of 2 against one listed comment leaves page 2 to load.
        mStub.reply(API + "getCommentList", "{\"code\":200,\"result\":{\"count\":2,\"page\":{\"list\":[{\"id\":\"11\","
                + "\"articleId\":\"7\",\"userId\":\"u2\",\"nickName\":\"小李\",\"content\":\"好\"}]}}}");
        AppApplication.getAppApplication().getConfig().setUserId("u1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumDetailsActivity.class)
                .putExtra("forumId", "7");
        ForumDetailsActivity activity = Robolectric.buildActivity(ForumDetailsActivity.class, intent).setup().get();
        settle(API + "getCommentList", mStub);

        mStub.reply(API + "getCommentList", "{\"code\":500,\"msg\":\"失败\"}");
        // Requests page 2, which fails, and the server's msg is shown as a toast.
        activity.onLoadMore(null);
        waitFor(() -> "失败".equals(ShadowToast.getTextOfLatestToast()));
        // A second load-more must ask for page 2 again: three requests in all, the last with
        // pageNum 2 in its body.
        activity.onLoadMore(null);
        assertTrue(mStub.await(API + "getCommentList", 3, 5000));
        assertEquals("2", JsonParser.parseString(mStub.last(API + "getCommentList").body).getAsJsonObject().get("pageNum").getAsString());
    }

    @Test
    public void replyToCommentWithoutRepliesShowsUnderIt() throws Exception {
        // The insert reply carries no nickName, so the replier name shown must come from the
        // nickname set in the config just below.
        mStub.reply("/su-oil-app/api/comment/insert", "{\"code\":200,\"result\":{\"id\":\"31\",\"articleId\":\"7\","
                + "\"userId\":\"u1\",\"content\":\"同去\"}}");
        AppApplication.getAppApplication().getConfig().setNickName("小王");
        ForumDetailsActivity activity = openArticle("[{\"id\":\"11\",\"articleId\":\"7\",\"userId\":\"u2\","
                + "\"nickName\":\"小李\",\"content\":\"好\"}]").get();
        // A top-level comment reads nickName, a colon, then content.
        waitForText(activity, "|小李：好|");

        // The first comment has no reply list yet; reply to it through the comment box.
        activity.findViewById(R.id.comment_layout).performClick();
        // Tapping the comment's layout opened the box as a reply to that comment, so what is sent
        // here is a reply.
        sendThroughTheBox(activity, "同去");
        assertTrue(mStub.await("/su-oil-app/api/comment/insert", 1, 5000));

        String texts = waitForText(activity, "|小王 回复 小李：同去|");
        assertTrue(texts, texts.contains("|小王 回复 小李：同去|"));
    }

    @Test
    public void commentBoxOpenWhenTheScreenIsRecreatedIsClosed() throws Exception {
        // An empty first page is enough here, since only the box's state is checked.
        ActivityController<ForumDetailsActivity> controller = openArticle("[]");
        settle(API + "getCommentList", mStub);
        controller.get().findViewById(R.id.layout_news_bottom_bar_send).performClick();
        // Gives the box time to be added before it is checked.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("forumDetailsDialogFragment"));

        // The system rebuilds the screen (for example on rotation) and restores the comment box
        // without its article; the restored box closes itself.
        controller.recreate();
        // One second of main-thread work lets the restored box close itself.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("forumDetailsDialogFragment"));
    }

    @Test
    public void commentAnsweredAfterTheBoxWasClosedStillReachesTheScreen() throws Exception {
        // A refusal still shows the server's message on the screen.
        sendCommentThenCloseTheBox("{\"code\":500,\"msg\":\"评论太频繁\"}");
        // The refusal's msg ("commenting too often") comes back as the latest toast.
        waitFor(() -> "评论太频繁".equals(ShadowToast.getTextOfLatestToast()));

        // An accepted comment still says so, and the screen loads its comments again.
        int loads = mStub.requests(API + "getCommentList").size();
        sendCommentThenCloseTheBox("{\"code\":200,\"result\":{\"id\":9,\"articleId\":\"7\",\"content\":\"同去\"}}");
        // Waits for at least two more list loads: one from opening the article again inside the
        // helper, and one reload after the accepted comment.
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast())
                && mStub.requests(API + "getCommentList").size() >= loads + 2);
    }

    /** Opens article 7 for user u1, its first comment page holding the given list. */
    private ActivityController<ForumDetailsActivity> openArticle(String comments) {
        // Same article as in the other tests; the comment count is fixed at 1 whatever the list
        // holds.
        mStub.reply(API + "getArticleDetail", "{\"code\":200,\"result\":{\"id\":7,\"content\":\"今天加满油\",\"nickName\":\"老王\","
                + "\"createUser\":\"u9\",\"commentFlag\":\"0\"}}");
        mStub.reply(API + "getCommentList", "{\"code\":200,\"result\":{\"count\":1,\"page\":{\"list\":" + comments + "}}}");
        AppApplication.getAppApplication().getConfig().setUserId("u1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumDetailsActivity.class)
                .putExtra("forumId", "7");
        // Returns the controller rather than the activity, so a test can recreate the screen.
        return Robolectric.buildActivity(ForumDetailsActivity.class, intent).setup();
    }

    /** Types the text into the comment box that was just opened and taps send; returns the box. */
    private DialogFragment sendThroughTheBox(ForumDetailsActivity activity, String text) {
        // There is no null check, so a tap that opens the box must come just before this call;
        // three seconds of main-thread work let the box be added.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        DialogFragment box = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("forumDetailsDialogFragment");
        ((EditText) box.getDialog().findViewById(R.id.layout_pop_pinglun_input)).setText(text);
        box.getDialog().findViewById(R.id.layout_pop_pinglun_btn).performClick();
        return box;
    }

    /**
     * Opens article 7, types and sends a comment that the server answers with the given body, and
     * closes the box (tap outside it) before the answer is handled on the main thread.
     */
    private void sendCommentThenCloseTheBox(String answer) throws Exception {
        mStub.reply("/su-oil-app/api/comment/insert", answer);
        ForumDetailsActivity activity = openArticle("[]").get();
        settle(API + "getCommentList", mStub);
        // Counted first, so the await below waits for this call's request even when an earlier
        // call in the same test already sent one.
        int sent = mStub.requests("/su-oil-app/api/comment/insert").size();
        activity.findViewById(R.id.layout_news_bottom_bar_send).performClick();
        DialogFragment box = sendThroughTheBox(activity, "同去");
        // Per the note above, this is the tap outside the box's content, which dismisses the box.
        box.getDialog().findViewById(R.id.empty).performClick();
        // Applies the dismissal at once, so the check below sees the box detached from the
        // activity.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNull(box.getActivity());
        // The answer is awaited only after the box is gone, so it is handled with no box attached.
        assertTrue(mStub.await("/su-oil-app/api/comment/insert", sent + 1, 5000));
    }
}
