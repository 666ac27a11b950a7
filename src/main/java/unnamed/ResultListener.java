package unnamed;

import com.alvoria.activity.JKLibPayMentActivity;
import com.alvoria.bean.PayWayBean;
import com.alvoria.openapi.ISelectPayListener;

/**
 * Applies the chosen pay way to the payment screen and requests payment with it at once.
 */
public class ResultListener implements ISelectPayListener {
    public final JKLibPayMentActivity activity;

    public ResultListener(JKLibPayMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object, int position, String balance) {
        this.activity.payWay = (PayWayBean) object;
        JKLibPayMentActivity.setSessionKey(this.activity, this.activity.payWay.getTokenKey());
        // Id 1 is shown as the balance; every other id is handled as a bank card.
        if (this.activity.payWay.getId() == 1) {
            JKLibPayMentActivity.setPayType(this.activity, "1");
            this.activity.wdTextView.setText("余额");
            this.activity.payTypeView.setText("(可用余额￥" + balance + ")");
            JKLibPayMentActivity.setChannelKey(this.activity, this.activity.payWay.getBankCode());
            // Balance payments carry no card number.
            JKLibPayMentActivity.setSelectedCardNo(this.activity, null);
            JKLibPayMentActivity.setPayChannelCode(this.activity, this.activity.payWay.getBankCode());
        } else {
            JKLibPayMentActivity.setPayType(this.activity, "2");
            this.activity.wdTextView.setText(this.activity.payWay.getBankName());
            JKLibPayMentActivity.setSelectedCardNo(this.activity, this.activity.payWay.getBankCardNo());
            JKLibPayMentActivity.setChannelKey(this.activity, this.activity.payWay.getBankCode());
            JKLibPayMentActivity.setPayChannelCode(this.activity, this.activity.payWay.getBankCode());
            // Shows only the last four digits. A card number shorter than four characters makes
            // substring throw.
            this.activity.payTypeView.setText("(**** **** **** " + this.activity.payWay.getBankCardNo().substring(this.activity.payWay.getBankCardNo().length() - 4, this.activity.payWay.getBankCardNo().length()) + ")");
        }
        // Sends the values just set, so the request matches what the screen shows.
        JKLibPayMentActivity.requestPay(this.activity, JKLibPayMentActivity.getPayType(this.activity), this.activity.payWay.getBankCode(), JKLibPayMentActivity.getSelectedCardNo(this.activity), JKLibPayMentActivity.getSessionKey(this.activity));
    }
}
