/*
 * Callbacks for the wallet-opening result screen: the OpenAccountQuery result or its error, and
 * the outcome of protocol maintenance.
 */
package cn.gardarel.refuel.ui.wallet.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.ui.wallet.model.OpenAccountQuery;

public interface IOpenWalletResultView extends IBaseView {

    void getOpenAccountQuerySuccess(OpenAccountQuery info);

    void getOpenAccountQueryFail(String msg);

    void protocolMaintenanceSuccess();

    void protocolMaintenanceFail(String msg);
}
