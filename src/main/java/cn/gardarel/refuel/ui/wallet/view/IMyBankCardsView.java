/*
 * Callbacks for the bank card screen: the fetched BindingBankCard list or a failure message, and
 * the unbind result.
 */
package cn.gardarel.refuel.ui.wallet.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.ui.wallet.model.BindingBankCard;

import java.util.List;

public interface IMyBankCardsView  extends IBaseView {

    void getMyBankCardsSuccess(List<BindingBankCard> bankCardList);

    void getMyBankCardsFailed(String msg);

    void unBindBankCardSuccess();

    void unBindBankCardFailed(String msg);
}
