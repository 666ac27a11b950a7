package cn.gardarel.refuel.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.general.Config;

/**
 * Base of the app's screens: creates the presenter and attaches this screen to it before the
 * subclass's onCreate body runs, and detaches it in onDestroy so late replies find no view.
 */
public abstract class BaseMVPActivity<V, P extends BaseMVPPresenter<V>> extends AppCompatActivity {

    protected P appPresenter;
    /** 当前用户的设置 */
    protected Config mConfig;
    protected Context mContext;

    protected abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mConfig = AppApplication.getAppApplication().getConfig();
        appPresenter = createPresenter();
        if (appPresenter != null) {
            appPresenter.attachView((V) this);
        }
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (appPresenter != null) {
            appPresenter.detachView();
        }
    }
}
