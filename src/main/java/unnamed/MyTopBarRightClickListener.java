/*
 * Forwards a tap on the title bar's right view to the listener stored in the bar. The listener is
 * read at click time, so one set after wiring still applies.
 */
package unnamed;

import android.view.View;

import com.alvoria.view.MyTopBar;

/**
 * 标题栏右侧按钮：交给标题栏的监听器的 onRightClick；未设置监听器时不处理
 */
public class MyTopBarRightClickListener implements View.OnClickListener {
    public final MyTopBar topBar;

    public MyTopBarRightClickListener(MyTopBar topBar) {
        this.topBar = topBar;
    }

    @Override
    public void onClick(View v) {
        if (MyTopBar.getListener(topBar) != null) {
            MyTopBar.getListener(topBar).onRightClick();
        }
    }
}
