/*
 * Callbacks for password recovery: sending a verification code and modifying the password, each
 * reporting success or a failure message.
 */
package cn.gardarel.refuel.ui.my.view;

import cn.gardarel.refuel.base.IBaseView;

public interface IFindPwdView extends IBaseView {
    void sendCodeSuccess();

    void sendCodeFail(String msg);

    void modifyPwdSuccess();

    void modifyPwdFail(String msg);
}
