/*
 * Callbacks a card balance screen implements to receive the balance list, recharge result lookups,
 * and their failures.
 */
package cn.gardarel.refuel.ui.pay.view;

import cn.gardarel.refuel.model.CardBalanceData;
import cn.gardarel.refuel.ui.home.model.RechargeResult;

public interface ICardBalanceView {

    void onError(int status, String msg);

    void onBalanceListSuccess(CardBalanceData mCardBalanceListData);

    void getRechargeResultSuccess(RechargeResult rechargeResult);

    void getRechargeResultFailed(String msg);

}
