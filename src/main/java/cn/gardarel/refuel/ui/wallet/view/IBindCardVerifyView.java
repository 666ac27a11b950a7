/*
 * Callbacks for the bank-card SMS step: code verification, whose failure reports a code and
 * message, and code sending.
 */
package cn.gardarel.refuel.ui.wallet.view;

import cn.gardarel.refuel.base.IBaseView;

public interface IBindCardVerifyView extends IBaseView {

    void verifySmsCodeSuccess();

    void verifySmsCodeFail(int code ,String msg);

    void sendSmsCodeSuccess();

    void sendSmsCodeFail(String msg);
}
