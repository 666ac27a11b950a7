package cn.gardarel.refuel.ui.home.controller;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import cn.gardarel.refuel.ui.home.TitleWebActivity;
import cn.gardarel.refuel.utils.ToastUitl;

/**
 * Shows an H5 page that may pay (banner links, the partner game): http and https pages load in
 * place, other schemes (a wallet or pay app's) are handed to the app that handles them.
 */
public class PayWebActivity extends TitleWebActivity {

    @Override
    protected boolean overrideUrl(String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            ToastUitl.showShort("未安装可以打开此页面的应用");
        }
        return true;
    }
}
