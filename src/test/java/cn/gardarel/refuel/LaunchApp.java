package cn.gardarel.refuel;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import cn.gardarel.refuel.http.main.HttpManager;
import cn.gardarel.refuel.ui.launcher.controller.GuideActivity;
import cn.gardarel.refuel.ui.main.MainActivity;
import server.BackendStub;
import unnamed.ServerConfig;

/**
 * Starts the app as a user does: the backend stand-in on 127.0.0.1, the app's gateway setting and the
 * payment module's ServerConfig pointed at it, then the manifest's MAIN/LAUNCHER activity under
 * Robolectric. It follows the app's own route (dialogs answered with their confirm button, the splash
 * countdown run out, the first start's guide paged through), with the home tab's first data set on the
 * stand-in. It prints the visible texts of each screen and the requests the app sent, and saves a PNG of
 * the last screen.
 * Run: mvn -B -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    /** okhttp's request log would bury the screens' texts; kept here so the setting is not collected. */
    private static final Logger OKHTTP_LOG = Logger.getLogger("okhttp3.OkHttpClient");

    @Test
    public void launch() throws Exception {
        OKHTTP_LOG.setLevel(Level.OFF);
        BackendStub stub = new BackendStub().start();
        // the first data of the home tab, in the shape the app's beans read
        String api = "/su-oil-app/";
        stub.reply(api + "appVersion/getAppVersion", "{\"code\":200,\"result\":{\"version\":\"0\",\"apkUrl\":\"http://127.0.0.1/app.apk\",\"type\":1}}");
        stub.reply(api + "merchant/spuSelectBySelective", "{\"code\":200,\"result\":[{\"id\":\"92\",\"spuName\":\"92#\"},{\"id\":\"95\",\"spuName\":\"95#\"}]}");
        stub.reply(api + "merchant/selectByBrand", "{\"code\":200,\"result\":[{\"id\":\"1\",\"brandName\":\"中石化\"}]}");
        stub.reply(api + "icbc/account//info", "{\"code\":200,\"data\":{\"userStatus\":0}}");
        stub.reply(api + "activity/selectUnderWayInviteActivity/1", "{\"code\":200,\"data\":[]}");
        stub.reply(api + "merchant/serchShop", "{\"code\":200,\"result\":{\"pageSize\":1,\"data\":["
                + "{\"shopNo\":\"S001\",\"shopName\":\"人民路加油站\",\"costPrice\":712,\"originalPrice\":745,\"score\":4.8,"
                + "\"province\":\"上海市\",\"city\":\"\",\"area\":\"黄浦区\",\"address\":\"人民路1号\",\"distance\":1200}]}}");
        HttpManager.setGateway(stub.baseUrl());
        ServerConfig.environment = 0;
        ServerConfig.devBaseUrl = stub.baseUrl();

        // the device lets the app locate it, and knows where it is
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        for (int screen = 0; screen < 4 && intent != null; screen++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, intent).setup().get();
            settle();
            System.out.println("== " + cls.getSimpleName());
            dump(activity.getWindow().getDecorView(), "  ");
            for (Dialog dialog : new ArrayList<>(ShadowDialog.getShownDialogs())) {
                if (!dialog.isShowing()) continue;
                System.out.println("  dialog:");
                dump(dialog.getWindow().getDecorView(), "    ");
                View confirm = findClickableWithText(dialog.getWindow().getDecorView(), "同意");
                if (confirm != null) {
                    System.out.println("    -> 同意");
                    confirm.performClick();
                }
                settle();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            if (activity instanceof GuideActivity) {
                // the user swipes to the last guide page and enters
                ViewPager pager = activity.findViewById(R.id.vp_guide);
                pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
                System.out.println("  -> 立即体验");
                activity.findViewById(R.id.btn_guide_enter).performClick();
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }
        settle();
        if (activity instanceof MainActivity) {
            System.out.println("== MainActivity, after the agreement and the location fix");
            dump(activity.getWindow().getDecorView(), "  ");
        }
        System.out.println("requests the app sent to the stand-in:");
        for (BackendStub.Request r : stub.requests) System.out.println("  " + r.method + " " + r.path);
        View root = activity.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + root.getWidth() + "x" + root.getHeight() + " -> target/screenshot.png");
        stub.stop();
    }

    /** Lets the requests to the stand-in come back and the main looper run what they posted. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static View findClickableWithText(View v, String text) {
        if (v instanceof TextView && v.isClickable() && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findClickableWithText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent);
        }
    }
}
