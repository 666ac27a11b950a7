/*
 * Callbacks for the phone-number screen: set or reset, code sending, and check and change steps,
 * whose successes carry untyped Object results.
 */
package cn.gardarel.refuel.ui.my.view;

import cn.gardarel.refuel.base.IBaseView;

public interface ISetTeleView extends IBaseView {
    void setOrResetTeleSuccess();

    void setOrResetTeleFailed(String msg);

    void sendCodeSuccess();

    void sendCodeFail(String msg);

    void checkTeleSuccess(Object t);

    void checkTeleFailed(String msg);

    void changeTeleSuccess(Object t);

    void changeTeleFailed(String msg);
}
