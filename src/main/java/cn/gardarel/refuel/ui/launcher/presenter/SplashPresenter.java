/*
 * Splash screen presenter, typed to ISplashView through BaseMVPPresenter, that keeps only the
 * Context it was built with.
 */
package cn.gardarel.refuel.ui.launcher.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.ui.launcher.view.ISplashView;

public class SplashPresenter extends BaseMVPPresenter<ISplashView> {
    private Context mContext;

    public SplashPresenter(Context context) {
        this.mContext = context;
    }
}
