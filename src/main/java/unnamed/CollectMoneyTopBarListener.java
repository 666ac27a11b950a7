/*
 * Top-bar callback for CollectMoneyActivity: a left-button click finishes the activity, and a
 * right-button click has no effect.
 */
package unnamed;

import com.alvoria.activity.CollectMoneyActivity;
import com.alvoria.view.TopBar;

public class CollectMoneyTopBarListener implements TopBar.OnLeftAndRightClickListener {
    /**
     * 当前Activity
     */
    public final CollectMoneyActivity activity;

    /**
     * 构造方法
     *
     * @param activity CollectMoneyActivity
     */
    public CollectMoneyTopBarListener(CollectMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void onLeftClick() {
        // Finishing the activity is the only effect of a left-button click.
        activity.finish();
    }
}
