/*
 * Opens the preferences screen on top of the main activity and checks its merchant tabs. The first
 * two tabs each request merchants with their own category id and both list the single stubbed
 * merchant with its distance in km. Exactly one of the lists shows prices. The test polls the main
 * looper until both requests have gone out and both lists have items, then reads the first item
 * straight from each adapter.
 */
package cn.gardarel.refuel.ui.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.AppJobTest;
import cn.gardarel.refuel.R;
import cn.gardarel.refuel.ui.main.MainActivity;
import cn.gardarel.refuel.ui.preferences.controller.MerchListFragment;
import cn.gardarel.refuel.ui.preferences.controller.PreferenceMainFragment;

import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import server.BackendStub;

/**
 * Merchant offers by category: the first two tabs (洗车, 维修) each ask for their own
 * category, and each lists the merchants of the reply with the distance in km; only the car-wash
 * tab shows prices.
 */
public class PreferenceMerchListTest extends AppJobTest {
    /**
     * One endpoint serves every category. The tabs differ only in the category id inside the
     * request body.
     */
    private static final String MERCHANTS = "/su-oil-app/merchants/find/page";

    @Test
    public void eachTabListsItsCategory() throws Exception {
        // Both tabs get the same reply, so the request bodies are what shows that each tab asked
        // for its own category. juli 2345 is the distance value behind the km text.
        mStub.reply(MERCHANTS, "{\"code\":200,\"result\":{\"total\":1,\"totalPage\":1,\"list\":[{\"merchantsName\":\"星光汽车服务\","
                + "\"merchantsAddress\":\"中山路1号\",\"juli\":\"2345\",\"salePrice\":\"25\",\"listingPrice\":\"40\"}]}}");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PreferenceMainFragment preferences = new PreferenceMainFragment();
        // commitNow adds the fragment synchronously, so its child fragments and their lists exist
        // before the polling starts.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, preferences).commitNow();
        // The loop polls up to 80 times with a 100 ms sleep, about 8 seconds. It stops once two
        // requests have gone out and two lists have items. Idling the main looper each pass runs
        // posted work, so the replies reach the adapters.
        for (int i = 0; i < 80 && (mStub.requests(MERCHANTS).size() < 2 || shown(preferences) < 2); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }

        List<BackendStub.Request> sent = mStub.requests(MERCHANTS);
        // Exactly two requests means one per tab and no repeats.
        assertEquals(2, sent.size());
        assertNotEquals(category(sent.get(0)), category(sent.get(1)));
        // 2345 / 1000 = 2.345, rounded HALF_UP to one decimal, gives 2.3, so the expected text is
        // "2.3km".
        String km = new BigDecimal("2345").divide(new BigDecimal("1000"), 1, RoundingMode.HALF_UP) + "km";
        int withPrices = 0;
        // Every child fragment is checked, so each must have a view with a recyclerView holding at
        // least one item.
        for (Fragment f : preferences.getChildFragmentManager().getFragments()) {
            View item = firstItem((RecyclerView) f.getView().findViewById(R.id.recyclerView));
            assertEquals("星光汽车服务", ((TextView) item.findViewById(R.id.tv_merch_name)).getText().toString());
            assertEquals(km, ((TextView) item.findViewById(R.id.tv_distance)).getText().toString());
            if (item.findViewById(R.id.ll_price).getVisibility() == View.VISIBLE) {
                withPrices++;
                assertEquals("25", ((TextView) item.findViewById(R.id.tv_now_price)).getText().toString());
            }
        }
        // Only one of the tabs may show the price block, with salePrice 25.
        assertEquals(1, withPrices);
    }

    /**
     * Reads the category id the tab put in its JSON request body.
     */
    private static String category(BackendStub.Request request) {
        return JsonParser.parseString(request.body).getAsJsonObject().get("merchantsFunctionDictionaryId").getAsString();
    }

    /** The first merchant as the list's adapter shows it. */
    @SuppressWarnings("unchecked")
    private static View firstItem(RecyclerView list) {
        // A fresh view holder for position 0 is created and bound. This reads the item as the
        // adapter renders it, whether or not the list has been laid out.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        return holder.itemView;
    }

    /**
     * Counts only the MerchListFragment children whose view exists and whose adapter has at least
     * one item. The polling loop waits for this to reach 2.
     */
    private static int shown(PreferenceMainFragment preferences) {
        int n = 0;
        for (Fragment f : preferences.getChildFragmentManager().getFragments()) {
            if (f instanceof MerchListFragment && f.getView() != null
                    && ((RecyclerView) f.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0) {
                n++;
            }
        }
        return n;
    }
}
