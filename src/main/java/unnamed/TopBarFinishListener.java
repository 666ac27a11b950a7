/*
 * Top-bar listener for JK_UpdateLogingPassWordActivity. The left button finishes the activity and
 * the right button does nothing.
 */
package unnamed;

import com.alvoria.activity.JK_UpdateLogingPassWordActivity;
import com.alvoria.view.MyTopBar;

public class TopBarFinishListener implements MyTopBar.OnLeftAndRightClickListener {
    public final JK_UpdateLogingPassWordActivity activity;

    public TopBarFinishListener(JK_UpdateLogingPassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        this.activity.finish();
    }

    @Override
    public void onRightClick() {

    }
}
