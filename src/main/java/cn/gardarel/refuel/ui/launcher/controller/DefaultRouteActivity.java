/*
 * Fallback link route target: it sets no layout, only a title asking for the link key to be
 * configured.
 */
package cn.gardarel.refuel.ui.launcher.controller;

import android.app.Activity;
import android.os.Bundle;

/**
 * Description: 极光魔链,SDK，配置路由跳转页,默认的路由页面。
 */
public class DefaultRouteActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("极光魔链，默认跳转页！请配置jmlink key！");
    }
}
