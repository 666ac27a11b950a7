/*
 * Callbacks for setting or resetting the payment password and for sending its verification code.
 */
package cn.gardarel.refuel.ui.my.view;

import cn.gardarel.refuel.base.IBaseView;

public interface ISetPayPwdView extends IBaseView {
    void setOrResetPayPwdSuccess();

    void setOrResetPayPwdFailed(String msg);

    void sendCodeSuccess();

    void sendCodeFail(String msg);
}
