/*
 * A bottom-anchored dialog offering three map apps. Tapping one builds that app's own URI with the
 * station name and coordinates, starts it by explicit package, and then closes the dialog. Cancel
 * just closes it. If the chosen app cannot be found, the ActivityNotFoundException is turned into
 * a toast naming the app.
 */
package cn.gardarel.refuel.view;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.utils.ToastUitl;

/**
 * Lets the user pick a map app (AMap, Baidu, Tencent) to navigate to a station; the coordinates
 * are GCJ-02. A map app that is not installed gets a toast instead.
 */
public class XNavigationDialog extends Dialog implements View.OnClickListener {
    private final String mName;
    private final double mLat;
    private final double mLng;

    public XNavigationDialog(Context context, String name, int themeResId, double lat, double lng) {
        super(context, themeResId);
        // A null name becomes an empty string, so neither the title nor the encoded URI parameter
        // contains "null".
        mName = name == null ? "" : name;
        mLat = lat;
        mLng = lng;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_x_navigation);
        Window window = getWindow();
        if (window != null) {
            // Anchored to the bottom at full width and content height, so the dialog sits along
            // the bottom edge of the screen.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        ((TextView) findViewById(R.id.tv_navi_title)).setText(mName);
        findViewById(R.id.tv_navi_amap).setOnClickListener(this);
        findViewById(R.id.tv_navi_baidu).setOnClickListener(this);
        findViewById(R.id.tv_navi_tencent).setOnClickListener(this);
        findViewById(R.id.tv_navi_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_navi_amap) {
            // The name is URI-encoded because it may contain spaces or characters that would break
            // the query; the coordinates are appended in Java's default double formatting.
            open("com.autonavi.minimap", "androidamap://navi?sourceApplication=refuel&poiname=" + Uri.encode(mName)
                    + "&lat=" + mLat + "&lon=" + mLng + "&dev=0&style=2", "高德地图");
        } else if (id == R.id.tv_navi_baidu) {
            open("com.baidu.BaiduMap", "baidumap://map/direction?destination=latlng:" + mLat + "," + mLng
                    + "|name:" + Uri.encode(mName) + "&coord_type=gcj02&mode=driving", "百度地图");
        } else if (id == R.id.tv_navi_tencent) {
            open("com.tencent.map", "qqmap://map/routeplan?type=drive&to=" + Uri.encode(mName)
                    + "&tocoord=" + mLat + "," + mLng + "&referer=refuel", "腾讯地图");
        }
        // Runs for every button, including cancel, after any launch attempt.
        dismiss();
    }

    private void open(String packageName, String uri, String appName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // With a package set, only that app can handle the URI; when it is not installed,
        // startActivity throws instead of offering other apps.
        intent.setPackage(packageName);
        // NEW_TASK lets startActivity work when the dialog's context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUitl.showShort("您尚未安装" + appName);
        }
    }
}
