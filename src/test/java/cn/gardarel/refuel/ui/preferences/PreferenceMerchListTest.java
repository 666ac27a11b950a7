package cn.gardarel.refuel.ui.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.http.main.HttpManager;
import cn.gardarel.refuel.ui.main.MainActivity;
import cn.gardarel.refuel.ui.preferences.controller.MerchListFragment;
import cn.gardarel.refuel.ui.preferences.controller.PreferenceMainFragment;

import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 12, merchant offers by category: the first two tabs (洗车, 维修) each ask for their own
 * category, and each lists the merchants of the reply with the distance in km; only the car-wash
 * tab shows prices.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferenceMerchListTest {
    private static final String MERCHANTS = "/su-oil-app/merchants/find/page";
    private HttpServer mServer;

    @After
    public void tearDown() {
        HttpManager.setGateway(null);
        if (mServer != null) {
            mServer.stop(0);
        }
    }

    @Test
    public void eachTabListsItsCategory() throws Exception {
        final List<String> categories = new CopyOnWriteArrayList<>();
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", exchange -> {
            String reply = "{\"code\":200,\"result\":null}";
            try (InputStream in = exchange.getRequestBody()) {
                String sent = okio.Okio.buffer(okio.Okio.source(in)).readUtf8();
                if (MERCHANTS.equals(exchange.getRequestURI().getPath())) {
                    categories.add(JsonParser.parseString(sent).getAsJsonObject().get("merchantsFunctionDictionaryId").getAsString());
                    reply = "{\"code\":200,\"result\":{\"total\":1,\"totalPage\":1,\"list\":[{\"merchantsName\":\"星光汽车服务\","
                            + "\"merchantsAddress\":\"中山路1号\",\"juli\":\"2345\",\"salePrice\":\"25\",\"listingPrice\":\"40\"}]}}";
                }
            }
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        mServer.start();
        HttpManager.setGateway("http://127.0.0.1:" + mServer.getAddress().getPort());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PreferenceMainFragment preferences = new PreferenceMainFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, preferences).commitNow();
        for (int i = 0; i < 80 && (categories.size() < 2 || shown(preferences) < 2); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(2, categories.size());
        assertNotEquals(categories.get(0), categories.get(1));
        String km = new BigDecimal("2345").divide(new BigDecimal("1000"), 1, RoundingMode.HALF_UP) + "km";
        int withPrices = 0;
        for (Fragment f : preferences.getChildFragmentManager().getFragments()) {
            View item = firstItem((RecyclerView) f.getView().findViewById(R.id.recyclerView));
            assertEquals("星光汽车服务", ((TextView) item.findViewById(R.id.tv_merch_name)).getText().toString());
            assertEquals(km, ((TextView) item.findViewById(R.id.tv_distance)).getText().toString());
            if (item.findViewById(R.id.ll_price).getVisibility() == View.VISIBLE) {
                withPrices++;
                assertEquals("25", ((TextView) item.findViewById(R.id.tv_now_price)).getText().toString());
            }
        }
        assertEquals(1, withPrices);
    }

    /** The first merchant as the list's adapter shows it. */
    @SuppressWarnings("unchecked")
    private static View firstItem(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        return holder.itemView;
    }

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
