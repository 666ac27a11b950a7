/*
 * Callbacks reporting whether opening the wallet succeeded, or failed with a message.
 */
package cn.gardarel.refuel.ui.wallet.view;

import cn.gardarel.refuel.base.IBaseView;

public interface IOpenWalletView extends IBaseView {

    void openWalletSuccess();

    void openWalletFailed(String msg);
}
