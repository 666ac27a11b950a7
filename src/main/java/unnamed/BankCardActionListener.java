/*
 * On a click, sends a request about the bank card at this row position. The request is built from
 * the holder's activity (user, org, card token and card number), wrapped with CipherUtil's base
 * params and signed with the private key.
 */
package unnamed;

import android.view.View;

import com.alvoria.activity.JK_MyBankCardListActivity;

import java.util.HashMap;
import java.util.Map;

public class BankCardActionListener implements View.OnClickListener {
    public final BankCardListHolder holder;
    /**
     * Index into the activity's bankCardList; it must be in range when the click happens.
     */
    public final int position;

    public BankCardActionListener(BankCardListHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> paramsMap = new HashMap();
        paramsMap.put("userId", JK_MyBankCardListActivity.getUserId(this.holder.activity));
        paramsMap.put("orgNo", JK_MyBankCardListActivity.getOrgNo(this.holder.activity));
        paramsMap.put("tokenKey", this.holder.activity.bankCardList.get(this.position).getTokenKey());
        paramsMap.put("bankCardNo", this.holder.activity.bankCardList.get(this.position).getBankCardNo());
        // The position is stored and the loading indicator shown before the request goes out with
        // request type 3.
        JK_MyBankCardListActivity.setSelectedPosition(this.holder.activity, this.position);
        this.holder.activity.showLoading();
        JK_MyBankCardListActivity.getPresenter(this.holder.activity).requestT(this.holder.activity.getApplicationContext(), CipherUtil.signParams(CipherUtil.buildBaseParams(paramsMap), JK_MyBankCardListActivity.getPrivateKey(this.holder.activity)), 3);
    }
}
