/*
 * Callbacks for registration: sending the verification code, registering and logging in, where
 * register and login successes both deliver a GetUserInfoBean.
 */
package cn.gardarel.refuel.ui.my.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.model.GetUserInfoBean;

public interface IRegisterView extends IBaseView {
    void sendCodeSuccess();

    void sendCodeFail(String msg);

    void registerSuccess(GetUserInfoBean getUserInfoBean);

    void registerFail(String msg);

    void loginSuccess(GetUserInfoBean getUserInfoBean);

    void loginFail(String msg);
}
