/*
 * Receives the pay way chosen in the selection dialog, stores it on the payment activity, updates
 * the pay labels and creates an order for it.
 */
package unnamed;

import com.alvoria.activity.JKLibPayMentActivity;
import com.alvoria.bean.PayWayBean;
import com.alvoria.openapi.ISelectPayListener;

public class ResultListener implements ISelectPayListener {
    public final JKLibPayMentActivity activity;

    public ResultListener(JKLibPayMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object, int position, String balance) {
        this.activity.payWayBean = (PayWayBean) object;
        JKLibPayMentActivity.setSessionKey(this.activity, this.activity.payWayBean.getTokenKey());
        // Id 1 selects the balance: pay type "1", the available balance shown in the label, and no
        // card number. Any other id is a card: pay type "2", with its bank name and card number
        // stored.
        if (this.activity.payWayBean.getId() == 1) {
            JKLibPayMentActivity.setSelectedPayType(this.activity, "1");
            this.activity.wdTextView.setText("余额");
            this.activity.payTypeText.setText("(可用余额￥" + balance + ")");
            JKLibPayMentActivity.setSelectedChannel(this.activity, this.activity.payWayBean.getBankCode());
            JKLibPayMentActivity.setSelectedCardNo(this.activity, null);
            JKLibPayMentActivity.setSelectedChannel(this.activity, this.activity.payWayBean.getBankCode());
        } else {
            JKLibPayMentActivity.setSelectedPayType(this.activity, "2");
            this.activity.wdTextView.setText(this.activity.payWayBean.getBankName());
            JKLibPayMentActivity.setSelectedCardNo(this.activity, this.activity.payWayBean.getBankCardNo());
            JKLibPayMentActivity.setSelectedChannel(this.activity, this.activity.payWayBean.getBankCode());
            JKLibPayMentActivity.setSelectedChannel(this.activity, this.activity.payWayBean.getBankCode());
            // Needs a card number of at least four characters; for a number ending in 1234, the
            // label reads (**** **** **** 1234).
            this.activity.payTypeText.setText("(**** **** **** " + this.activity.payWayBean.getBankCardNo().substring(this.activity.payWayBean.getBankCardNo().length() - 4, this.activity.payWayBean.getBankCardNo().length()) + ")");
        }
        // Runs in both branches, using the chosen way's bank code, the card number read back from
        // the activity, and the session key set from its token key.
        JKLibPayMentActivity.createOrder(this.activity, JKLibPayMentActivity.getPayType(this.activity), this.activity.payWayBean.getBankCode(), JKLibPayMentActivity.getSelectedCardNo(this.activity), JKLibPayMentActivity.getSessionKey(this.activity));
    }
}
