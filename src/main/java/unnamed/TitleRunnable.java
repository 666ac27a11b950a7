/*
 * Runnable that sets the toolbar's navigation icon to the white back mipmap when run, so posting
 * it defers the change until the target thread's queue reaches it.
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

import com.alvoria.R;
import com.alvoria.activity.JKLibPayMentActivity;

/**
 * 设置导航栏返回图标
 */
public class TitleRunnable implements Runnable {
    public final JKLibPayMentActivity activity;
    public final Toolbar toolbar;

    public TitleRunnable(JKLibPayMentActivity jkLibPayMentActivity, Toolbar toolbar) {
        this.activity = jkLibPayMentActivity;
        this.toolbar = toolbar;
    }

    @Override
    public void run() {
        this.toolbar.setNavigationIcon(R.mipmap.nav_back_white);
    }
}
