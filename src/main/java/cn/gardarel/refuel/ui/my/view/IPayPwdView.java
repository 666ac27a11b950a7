/*
 * Callbacks for checking whether an entered payment password is correct and for changing whether
 * it is used.
 */
package cn.gardarel.refuel.ui.my.view;

import cn.gardarel.refuel.base.IBaseView;

public interface IPayPwdView extends IBaseView {
    void verifyPayPwdIsCorrect();

    void verifyPayPwdIsIncorrect(String msg);

    void modifyUsePayPwdStatusSuccess();

    void modifyUsePayPwdStatusFailed(String msg);
}
