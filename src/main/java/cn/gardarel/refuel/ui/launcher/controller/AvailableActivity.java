/*
 * Shows a fixed system-maintenance screen: an immersive header view and a placeholder with an icon
 * and a message, with no buttons or data loading of its own.
 */
package cn.gardarel.refuel.ui.launcher.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.view.ImmersiveView;
import cn.gardarel.refuel.view.PlaceholderView;

/**
 * Description:系统维护的页面
 */
public class AvailableActivity extends AppCompatActivity {


    /**
     * Builds the Intent but does not start it, leaving the flags and the launch to the caller.
     */
    public static Intent getInstance(Context context) {
        return new Intent(context, AvailableActivity.class);
    }

    private ImmersiveView mVImmersiveView;
    private PlaceholderView mPVPlaceholder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_available);
        mVImmersiveView = (ImmersiveView) findViewById(R.id.v_immersive_view);
        mVImmersiveView.openImmersive(this, 0, false);
        mPVPlaceholder = (PlaceholderView) findViewById(R.id.pv_placeholder);
        mPVPlaceholder.showPlaceholderView(R.mipmap.ic_system_update,"啊哦~ 系统维护中~");
    }
}
