/*
 * Runnable that sets the given toolbar's navigation icon to R.mipmap.nav_back_white when run, for
 * the pay screen it was built with.
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

import com.alvoria.R;
import com.alvoria.activity.JK_DoPayActivity;

public class ToolbarNavIconTask implements Runnable {
    public final JK_DoPayActivity activity;
    public final Toolbar toolbar;

    public ToolbarNavIconTask(JK_DoPayActivity activity, Toolbar toolbar) {
        this.activity = activity;
        this.toolbar = toolbar;
    }

    @Override
    public void run() {
        toolbar.setNavigationIcon(R.mipmap.nav_back_white);
    }
}
