/*
 * Runs one poll step for the payment screen: unless polling is off or the screen is finishing, it
 * asks the activity to create a new order from the current selections and session key.
 */
package unnamed;

import com.alvoria.activity.JKLibPayMentActivity;

/**
 * 付款码轮询：每次轮询按当前选择的付款方式重新生成付款码（未选择时用余额）
 */
public class StatusQueryTask implements Runnable {
    public final PollHandler handler;

    public StatusQueryTask(PollHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        JKLibPayMentActivity activity = handler.activity;
        if (!activity.queryEnabled || activity.isFinishing()) {
            return;
        }
        // When a selection is unset, the pay type falls back to "1" and the channel falls back to
        // the activity's qbTag.
        String payType = activity.selectedPayType == null ? "1" : activity.selectedPayType;
        String channel = activity.selectedChannel == null ? activity.qbTag : activity.selectedChannel;
        String tokenKey = activity.sessionKey;
        JKLibPayMentActivity.createOrder(activity, payType, channel, activity.selectedCardNo, tokenKey);
    }
}
