/*
 * Both tests store an accepted agreement and station id s8 in the app config before building main.
 * Main then asks the has-applet-station endpoint for s8, and that reply, the string true or false,
 * decides what the fourth tab holds. Each test first awaits that request on mStub. It then idles
 * the main looper in bounded loops of up to 50 rounds of 100 ms until the tab's content, which
 * loads asynchronously, appears.
 */
package cn.gardarel.refuel.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.AppJobTest;
import cn.gardarel.refuel.R;
import cn.gardarel.refuel.ui.forum.controller.ForumMainFragment;
import cn.gardarel.refuel.ui.preferences.controller.PreferenceMainFragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * Jobs 10 and 12 from the main screen: its fourth tab is the forum (车友会) with the server's topics
 * and articles, or the merchant offers
 * (优惠) when the server says the user's station has an applet entry.
 */
public class MainFourthTabTest extends AppJobTest {
    /**
     * The station id at the end of this path must match the one setUp stores, or main's request
     * would not get this reply.
     */
    private static final String APPLETS = "/su-oil-app/tuyou-erp/stations/has-applet-station/s8";

    @Before
    public void setUp() throws Exception {
        // Marked as agreed so that main goes on to its start requests instead of waiting on the
        // agreement dialog used in MainStartRulesTest.
        AppApplication.getAppApplication().getConfig().setAgreementStatu(true);
        AppApplication.getAppApplication().getConfig().setStationId("s8");
    }

    @Test
    public void forumTabOpensTheForumWithTheServersTopicsAndArticles() throws Exception {
        // A result of the string false keeps the fourth tab as the forum.
        mStub.reply(APPLETS, "{\"code\":200,\"result\":\"false\"}");
        mStub.reply("/su-oil-app/api/article/getArticleCommentList", "{\"code\":200,\"result\":{\"total\":1,"
                + "\"list\":[{\"id\":5,\"nickName\":\"老王\",\"viewType\":\"1\",\"content\":\"油价降了\"}]}}");
        mStub.reply("/su-oil-app/api/article/getThemeList", "{\"code\":200,\"result\":[{\"id\":\"3\",\"name\":\"自驾游\"}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Awaiting the applet check first makes the tab click below happen after main has asked
        // which content the fourth tab gets.
        assertTrue(mStub.await(APPLETS, 1, 5000));
        main.findViewById(R.id.linearLayoutMainForum).performClick();
        ViewPager pager = main.findViewById(R.id.vp_main_content);
        // Index 3 is the fourth page, the one the forum row switches the pager to.
        assertEquals(3, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.ivMainForum).isSelected());
        assertFalse(main.findViewById(R.id.ivMainHome).isSelected());
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(3);
        assertTrue(page instanceof ForumMainFragment);
        TabLayout topics = page.getView().findViewById(R.id.tl_forum_topic);
        // The wait asks for at least three topic tabs, because the server's single topic is
        // expected at index 2 with two tabs before it.
        for (int i = 0; i < 50 && topics.getTabCount() < 3; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("车友会", ((TextView) page.getView().findViewById(R.id.tv_title)).getText().toString());
        assertEquals("自驾游", topics.getTabAt(2).getText().toString());
        // The article list belongs to the forum page's first child fragment, not to the page
        // itself.
        RecyclerView articles = page.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_forum_article);
        for (int i = 0; i < 50 && articles.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // A row is created and bound by hand, so the check does not depend on the RecyclerView
        // having laid out any children.
        RecyclerView.ViewHolder row = articles.getAdapter().createViewHolder(articles, articles.getAdapter().getItemViewType(0));
        articles.getAdapter().bindViewHolder(row, 0);
        assertEquals("老王", ((TextView) row.itemView.findViewById(R.id.tv_forum_item_user_name)).getText().toString());
        assertEquals("油价降了", ((TextView) row.itemView.findViewById(R.id.tv_forum_item_content)).getText().toString());
    }

    @Test
    public void stationWithAppletGetsTheOffersTab() throws Exception {
        // The string true marks station s8 as having an applet entry.
        mStub.reply(APPLETS, "{\"code\":200,\"result\":\"true\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(mStub.await(APPLETS, 1, 5000));
        TextView label = main.findViewById(R.id.tvMainForum);
        // The label changes only after the reply is handled, so it is polled. contentEquals
        // compares the CharSequence without turning it into a String.
        for (int i = 0; i < 50 && !"优惠".contentEquals(label.getText()); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("优惠", label.getText().toString());
        // The reply is also kept in the config, where isApplets reads it back.
        assertTrue(AppApplication.getAppApplication().getConfig().isApplets());
        main.findViewById(R.id.linearLayoutMainForum).performClick();
        ShadowLooper.idleMainLooper();
        Fragment page = ((FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.vp_main_content)).getAdapter()).getItem(3);
        // The fragment is passed as the assertion message, so a failure shows which page came back
        // instead.
        assertTrue(String.valueOf(page), page instanceof PreferenceMainFragment);
        assertEquals("优惠", ((TextView) page.getView().findViewById(R.id.tv_title)).getText().toString());
    }
}
