/*
 * Settings screen callbacks for loading user details and version information, each success
 * carrying its bean and each failure a message.
 */
package cn.gardarel.refuel.ui.my.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.model.UserDetailBean;
import cn.gardarel.refuel.model.VersionResultBean;

public interface ISettingView extends IBaseView {
    void getUserInfoSuccess(UserDetailBean data);

    void getUserInfoFailed(String msg);

    void getVersionSuccess(VersionResultBean versionResultBean);

    void getVersionFailed(String msg);
}
