/*
 * Gives subclasses a window with no title and FLAG_SECURE set, and keeps the font scale at the
 * default so system font size settings do not change text size. onCreate calls setContentView with
 * getLayoutResId and then initData followed by initViews, so initData runs before initViews.
 * Subclasses therefore cannot rely in initData on anything that initViews sets up.
 * onConfigurationChanged reapplies the font reset whenever a new configuration brings a
 * non-default scale.
 */
package com.alvoria.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public abstract class JK_BaseActivity extends AppCompatActivity {

    @Override
    public Resources getResources() {//还原字体大小，不受系统字体影响
        Resources resources = super.getResources();
        // Any scale other than 1.0, such as 1.3 from a large-text setting, replaces the
        // configuration with setToDefaults. That resets every field, not only fontScale.
        if (resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reapplies the reset before the superclass handles the new configuration.
        if (newConfig.fontScale != 1.0f)
            getResources();
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(getLayoutResId());


        initData();

        initViews();


    }
    public abstract int getLayoutResId();

    public abstract void initViews();

    public abstract void initData();

}
