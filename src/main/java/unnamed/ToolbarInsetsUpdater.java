package unnamed;

import androidx.appcompat.widget.Toolbar;

import com.alvoria.activity.JK_DoPayActivity;

/**
 * Once the toolbar is measured, drops its start inset so the back arrow sits at the edge and the
 * title stays centred.
 */
public class ToolbarInsetsUpdater implements Runnable {
    public final JK_DoPayActivity activity;
    public final Toolbar toolbar;

    public ToolbarInsetsUpdater(JK_DoPayActivity activity, Toolbar toolbar) {
        this.activity = activity;
        this.toolbar = toolbar;
    }

    @Override
    public void run() {
        toolbar.setContentInsetsAbsolute(0, toolbar.getContentInsetEnd());
    }
}
