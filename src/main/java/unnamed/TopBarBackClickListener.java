/*
 * Forwards a click to the top bar's listener as onRightClick, and does nothing when no listener is
 * set.
 */
package unnamed;

import android.view.View;

import com.alvoria.view.TopBar;

public class TopBarBackClickListener implements View.OnClickListener {
    public final TopBar topBar;

    public TopBarBackClickListener(TopBar topBar) {
        this.topBar = topBar;
    }

    @Override
    public void onClick(View v) {
        if (TopBar.getListener(this.topBar) != null) {
            TopBar.getListener(this.topBar).onRightClick();
        }
    }
}
