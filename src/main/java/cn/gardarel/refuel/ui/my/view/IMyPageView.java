/*
 * Callbacks for the personal page: a user details load, and a mobile user info load whose failure
 * passes a numeric error code alongside the message.
 */
package cn.gardarel.refuel.ui.my.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.model.UserDetailBean;
import cn.gardarel.refuel.ui.wallet.model.MobileUserInfo;

public interface IMyPageView extends IBaseView {
    void getUserInfoSuccess(UserDetailBean data);

    void getUserInfoFailed(String msg);

    void getMobileUserInfoSuccess(MobileUserInfo mobileUserInfo);
    void getMobileUserInfoFailed(int errorCode,String msg);
}
