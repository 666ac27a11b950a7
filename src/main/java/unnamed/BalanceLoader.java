/*
 * Wraps one call to JKLibPayMentActivity.loadBalance for a given activity in a Runnable, so that
 * call can be handed to a thread or handler.
 */
package unnamed;

import com.alvoria.activity.JKLibPayMentActivity;

public class BalanceLoader implements Runnable {
    public final JKLibPayMentActivity activity;

    public BalanceLoader(JKLibPayMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        JKLibPayMentActivity.loadBalance(activity);
    }
}
