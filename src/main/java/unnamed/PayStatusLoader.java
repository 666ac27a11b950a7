/*
 * When run, calls send on a new PaymentSender with the activity and its user id, then dispatches
 * the activity's callback through the AppManager singleton, in that order.
 */
package unnamed;

import com.alvoria.activity.JKLibPayMentActivity;

public class PayStatusLoader implements Runnable {
    public final JKLibPayMentActivity activity;

    public PayStatusLoader(JKLibPayMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PaymentSender sender = new PaymentSender();
        sender.send(activity, JKLibPayMentActivity.getUserId(activity));
        AppManager.getInstance().dispatch(JKLibPayMentActivity.getCallback(activity));
    }
}
