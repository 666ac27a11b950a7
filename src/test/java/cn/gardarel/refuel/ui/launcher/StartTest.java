/*
 * Drives a first start end to end under Robolectric. Replies for the shop search, products, brand,
 * account and invite endpoints are set on mStub, location permissions are granted and a GPS fix is
 * simulated, and then the launcher activity is built. Each later screen is built from the intent
 * the previous one started, so the test walks splash, guide and main in that order. The final
 * checks read both the views and the request bodies mStub recorded, which shows what each screen
 * sent.
 */
package cn.gardarel.refuel.ui.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.AppJobTest;
import cn.gardarel.refuel.R;
import cn.gardarel.refuel.ui.launcher.controller.GuideActivity;
import cn.gardarel.refuel.ui.main.MainActivity;
import cn.gardarel.refuel.ui.my.controller.LoginActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.BackendStub;

/**
 * From the launcher through the privacy policy, the countdown and the first start's guide to the
 * main screen, whose agreement leads to the location fix and the home tab's stations from the stand-in;
 * the version check goes out, and the order tab asks a logged-out user to log in.
 */
public class StartTest extends AppJobTest {

    @Test
    public void launcherToMainShowsTheStandInsStations() throws Exception {
        // Only one station comes back. Its costPrice 698 must appear in the home row as 6.98, and
        // its shopName is matched as row text.
        mStub.reply("/su-oil-app/merchant/serchShop", "{\"code\":200,\"result\":{\"pageSize\":1,\"data\":[{\"shopNo\":\"S7\","
                + "\"shopName\":\"滨江加油站\",\"costPrice\":698,\"originalPrice\":731,\"province\":\"浙江省\",\"city\":\"杭州市\","
                + "\"area\":\"滨江区\",\"address\":\"江南大道8号\",\"distance\":800}]}}");
        // The first product's id 95 is the spuNo that the shop search sent after this reply must
        // carry.
        mStub.reply("/su-oil-app/merchant/spuSelectBySelective", "{\"code\":200,\"result\":[{\"id\":\"95\",\"spuName\":\"95#\"}]}");
        mStub.reply("/su-oil-app/merchant/selectByBrand", "{\"code\":200,\"result\":[]}");
        mStub.reply("/su-oil-app/icbc/account//info", "{\"code\":200,\"data\":{\"userStatus\":0}}");
        mStub.reply("/su-oil-app/activity/selectUnderWayInviteActivity/1", "{\"code\":200,\"data\":[]}");
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted on the application's shadow before any activity exists, so every
        // screen built later already holds them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // Latitude 30.2 is the value the shop search request must later send as its lat field.
        here.setLatitude(30.2);
        here.setLongitude(120.2);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        // The splash class is read from the launch intent, not named, so the test starts at
        // whatever activity the manifest marks as the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        // no countdown before the privacy policy is agreed to
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        // Confirming the privacy dialog is what starts the countdown. Another five seconds of
        // main-looper time then lets it run out and start the next screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_privacy_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // On a first start, the countdown leads to the guide rather than straight to main.
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        guide.findViewById(R.id.btn_guide_enter).performClick();
        next = shadowOf(guide).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Main may show several dialogs at start. Each one still showing that has a bt_sure button
        // is confirmed, and dialogs already closed are passed over by the isShowing check.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.bt_sure) != null) d.findViewById(R.id.bt_sure).performClick();
        }

        RecyclerView list = main.findViewById(R.id.home_car_club_rv);
        // the list may first be asked for before the products arrive; the products' reply asks again with the first one
        for (int i = 0; i < 100 && (list.getChildCount() == 0 || !searchedWith95()); i++) {
            // Up to 100 rounds of 100 ms, about ten seconds, give the network threads time to
            // answer. Each round idles the main looper so the results they posted reach the list.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The version check may still be in flight, so it is awaited for up to 5000 ms before its
        // body's type is checked as 1.
        assertTrue(mStub.await("/su-oil-app/appVersion/getAppVersion", 1, 5000));
        assertEquals("1", json(mStub.last("/su-oil-app/appVersion/getAppVersion").body).get("type").getAsString());
        // Only the most recent shop search is checked: the one sent after the products arrived.
        JsonObject query = json(mStub.last("/su-oil-app/merchant/serchShop").body);
        assertEquals("95", query.get("spuNo").getAsString());
        assertEquals("30.2", query.get("lat").getAsString());
        assertEquals(1, list.getChildCount());
        assertTrue(texts(list.getChildAt(0)).contains("滨江加油站"));
        assertTrue(texts(list.getChildAt(0)).contains("6.98"));

        // a logged-out user's order tab opens the login screen and leaves home selected
        main.findViewById(R.id.linearLayoutMainProductOrder).performClick();
        // getNextStartedActivity returns the intent main started for the tab click.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.findViewById(R.id.ivMainHome).isSelected());
        assertFalse(main.findViewById(R.id.ivMainProductOrder).isSelected());
    }

    /**
     * Returns true once the latest recorded shop search carried spuNo 95. While no search is
     * recorded, last is null and this returns false, so the wait loop keeps going.
     */
    private boolean searchedWith95() {
        BackendStub.Request last = mStub.last("/su-oil-app/merchant/serchShop");
        return last != null && "95".equals(json(last.body).get("spuNo").getAsString());
    }

    /**
     * Parses a recorded request body. A body that is not a JSON object makes Gson throw, which
     * fails the test.
     */
    private static JsonObject json(String body) {
        return JsonParser.parseString(body).getAsJsonObject();
    }
}
