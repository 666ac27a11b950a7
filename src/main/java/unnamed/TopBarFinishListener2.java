/*
 * Top bar listener for the login-password screen: the right-hand click finishes the activity, and
 * the left-hand click does nothing.
 */
package unnamed;

import com.alvoria.activity.JK_SetLogingPassWordActivity;
import com.alvoria.view.MyTopBar;

/**
 * 标题栏点击返回按钮监听
 *
 */
public class TopBarFinishListener2 implements MyTopBar.OnLeftAndRightClickListener {
    public final JK_SetLogingPassWordActivity activity;

    public TopBarFinishListener2(JK_SetLogingPassWordActivity jK_SetLogingPassWordActivity) {
        this.activity = jK_SetLogingPassWordActivity;
    }

    @Override
    public void onLeftClick() {
    }

    @Override
    public void onRightClick() {
        this.activity.finish();
    }
}
