/*
 * Receives one transfer record's details, or an error message, from its presenter.
 */
package cn.gardarel.refuel.ui.main.view;

import cn.gardarel.refuel.ui.main.model.TransferDetailBean;

public interface ITransferAccountView {

    void getTransferAccountDetailsSuccess(TransferDetailBean data);
    void getTransferAccountDetailsFail(String message);
}
