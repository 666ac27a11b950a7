/*
 * Callbacks for loading a UserDetailBean for a page screen, or a message when loading fails.
 */
package cn.gardarel.refuel.ui.my.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.model.UserDetailBean;

public interface IJsMyPageView extends IBaseView {
    void getUserInfoSuccess(UserDetailBean data);

    void getUserInfoFailed(String msg);
}
