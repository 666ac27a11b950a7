/*
 * Drives SearchForumActivity under Robolectric against the inherited mStub. mStub is given a reply
 * body for each request path and is later read back for the requests it recorded. Each test first
 * sets the user id in the app config and registers its replies. It then acts on the real views
 * through the editor action, load more or a reported post change. Finally it polls the main looper
 * until the screen shows the expected result. The first two tests register the search path a
 * second time partway through, so the later request gets a failing reply.
 */
package cn.gardarel.refuel.ui.forum.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.AppJobTest;
import cn.gardarel.refuel.R;
import cn.gardarel.refuel.utils.ArticleOperationModel;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Search: the keyboard's search key sends the typed keyword and the screen lists the related
 * topics; a failed search shows the server's message in the empty state.
 */
public class SearchForumTest extends AppJobTest {
    /**
     * Search request path, used both to script replies and to read back the requests the screen
     * sent.
     */
    private static final String SEARCH = "/su-oil-app/api/article/getArticleList";

    @Test
    public void searchShowsTopicsOrTheFailure() throws Exception {
        AppApplication.getAppApplication().getConfig().setUserId("u1");
        // The reply holds only a themeList with two entries, which is why the topic header is
        // expected to count 2.
        mStub.reply(SEARCH, "{\"code\":200,\"result\":{\"themeList\":[{\"id\":1,\"name\":\"加油攻略\"},{\"id\":2,\"name\":\"省油\"}]}}");

        SearchForumActivity search = Robolectric.buildActivity(SearchForumActivity.class).setup().get();
        EditText box = search.findViewById(R.id.et_search);
        // Padded with spaces on purpose: the keyword sent in the request is checked below to be
        // the two characters without them.
        box.setText(" 加油 ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(mStub.await(SEARCH, 1, 5000));
        assertEquals("加油", JsonParser.parseString(mStub.last(SEARCH).body).getAsJsonObject().get("keyword").getAsString());
        TextView topics = search.findViewById(R.id.tv_theme);
        // Polls at most 50 times, 100 ms apart, running queued main-thread work each time, so the
        // reply gets about 5 seconds to reach the view; it ends as soon as the header has any
        // text.
        for (int i = 0; i < 50 && topics.getText().length() == 0; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("相关话题 · 2个", topics.getText().toString());

        mStub.reply("/su-oil-app/api/article/getHotArticleList", "{\"code\":200,\"result\":{\"total\":0,\"list\":[]}}");
        // From now on the search path answers with code 500, so the next editor action, with the
        // same keyword still in the box, gets the failure.
        mStub.reply(SEARCH, "{\"code\":500,\"msg\":\"搜索服务繁忙\"}");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TextView empty = search.findViewById(R.id.tv_empty);
        // contentEquals compares against the view's CharSequence directly; polling stops once the
        // server message is shown.
        for (int i = 0; i < 50 && !"搜索服务繁忙".contentEquals(empty.getText()); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("搜索服务繁忙", empty.getText().toString());
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty_layout).getVisibility());
    }

    @Test
    public void failedLaterPageKeepsTheShownPosts() throws Exception {
        AppApplication.getAppApplication().getConfig().setUserId("u1");
        // First page: 2 posts out of a total of 5.
        mStub.reply(SEARCH, "{\"code\":200,\"result\":{\"articleList\":{\"total\":5,\"list\":["
                + "{\"id\":1,\"title\":\"加油攻略\",\"content\":\"多\",\"userType\":\"1\"},{\"id\":2,\"title\":\"省油\",\"content\":\"少\",\"userType\":\"1\"}]}}}");
        SearchForumActivity search = Robolectric.buildActivity(SearchForumActivity.class).setup().get();
        EditText box = search.findViewById(R.id.et_search);
        box.setText("加油");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView posts = search.findViewById(R.id.rv_forum_list);
        waitFor(() -> posts.getAdapter().getItemCount() == 2);

        mStub.reply(SEARCH, "{\"code\":500,\"msg\":\"搜索服务繁忙\"}");
        // Load more is called directly with the refresh layout rather than by a swipe; the second
        // search request awaited below is that later page, which now fails.
        search.onLoadMore(search.findViewById(R.id.smart_refresh_layout));
        assertTrue(mStub.await(SEARCH, 2, 5000));
        // Runs the inherited settle step so the failed reply is handled before checking that the
        // empty state stays hidden and the 2 posts remain.
        settle(null, mStub);
        assertEquals(View.GONE, search.findViewById(R.id.empty_layout).getVisibility());
        assertEquals(2, posts.getAdapter().getItemCount());
    }

    @Test
    public void closedSearchNoLongerReloadsChangedPosts() throws Exception {
        String item = "/su-oil-app/api/article/getArticleCommentListById";
        // Screens left open by other tests also reload changed posts; this test's ones send user u5.
        AppApplication.getAppApplication().getConfig().setUserId("u5");
        // This screen is set up and torn down through destroy before the change is reported; only
        // the second one stays open.
        ActivityController<SearchForumActivity> closed = Robolectric.buildActivity(SearchForumActivity.class).setup();
        closed.pause().stop().destroy();
        ActivityController<SearchForumActivity> open = Robolectric.buildActivity(SearchForumActivity.class).setup();

        // The detail screen reports a change to post 77: the open search screen asks for it again,
        // the closed one does not.
        ArticleOperationModel.updateArticleOperationStatus("77", 1);
        // Requests are matched on the u5 user id in the body, so ones sent by screens left from
        // other tests do not count.
        waitFor(() -> mStub.requests(item).stream().anyMatch(r -> r.body.contains("\"userId\":\"u5\"")));
        settle(null, mStub);
        // Exactly one: if the destroyed screen had also asked, the count would be 2.
        assertEquals(1, mStub.requests(item).stream().filter(r -> r.body.contains("\"userId\":\"u5\"")).count());
        open.pause().stop().destroy();
    }
}
