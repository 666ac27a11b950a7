/*
 * Callbacks that OpenWalletVerifyPresenter drives: SMS code verification (failure with code and
 * message), SMS sending, and the OpenAccountQuery result or its failure message.
 */
package cn.gardarel.refuel.ui.wallet.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.ui.wallet.model.OpenAccountQuery;

public interface IOpenWalletVerifyView extends IBaseView {

    void verifySmsCodeSuccess();

    void verifySmsCodeFail(int code ,String msg);

    void sendSmsCodeSuccess();

    void sendSmsCodeFail(String msg);

    void getOpenAccountQuerySuccess(OpenAccountQuery info);

    void getOpenAccountQueryFail(String msg);
}
