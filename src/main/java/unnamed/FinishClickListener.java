/*
 * Click listener that finishes the pay-password screen it holds, closing it so the activity
 * beneath it on the back stack shows again.
 */
package unnamed;

import android.view.View;

import com.alvoria.activity.JK_PayPassWordTypeActivity;

/**
 * 点击关闭当前页面
 */
public class FinishClickListener implements View.OnClickListener {
    public final JK_PayPassWordTypeActivity activity;

    public FinishClickListener(JK_PayPassWordTypeActivity jK_PayPassWordTypeActivity) {
        this.activity = jK_PayPassWordTypeActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
