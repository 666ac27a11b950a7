/*
 * Callbacks a presenter uses to hand this view the user's bound bank cards, or an error message.
 */
package cn.gardarel.refuel.ui.recharge.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.ui.wallet.model.BindingBankCard;

import java.util.List;

public interface IChooseBankCardView extends IBaseView {
    void getBankCardListSuccess(List<BindingBankCard> bindingBankCards);

    void getBankCardListFailed(String msg);
}
