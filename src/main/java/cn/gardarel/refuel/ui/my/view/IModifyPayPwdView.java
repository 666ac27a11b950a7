/*
 * Callbacks for changing the payment password: success, or failure with a message.
 */
package cn.gardarel.refuel.ui.my.view;

import cn.gardarel.refuel.base.IBaseView;

public interface IModifyPayPwdView extends IBaseView {
    void modifyPayPwdSuccess();

    void modifyPayPwdFailed(String msg);
}
