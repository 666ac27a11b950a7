/*
 * Callbacks reporting whether adding a bank card succeeded or failed with a message.
 */
package cn.gardarel.refuel.ui.wallet.view;

import cn.gardarel.refuel.base.IBaseView;

public interface IBindingBankCardView extends IBaseView {

    void addMyBankCardsFailed(String msg);

    void addBankCardSuccess();
}
