/*
 * Callbacks for the login screen covering three requests: the token send with an untyped result,
 * login returning a GetUserInfoBean, and SMS code delivery.
 */
package cn.gardarel.refuel.ui.my.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.model.GetUserInfoBean;

public interface ILoginView extends IBaseView {

    void sendTokenToUmonSuccess(Object data);

    void sendTokenToUmonFail(String msg);

    void loginSuccess(GetUserInfoBean getUserInfoBean);

    void loginFail(String msg);

    void getSmsCodeSuccess();

    void getSmsCodeFail(String msg);
}
