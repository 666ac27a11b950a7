/*
 * Notice setting callbacks. Unlike the other views, this one does not extend IBaseView, and set
 * results echo back position and versionFlag.
 */
package cn.gardarel.refuel.ui.my.view;

import cn.gardarel.refuel.model.OpenedNoticesBean;

public interface INoticeSettingView {
    void getNoticeStatuListsSuccess(OpenedNoticesBean result);

    void getNoticeStatuListsFail(String msg);

    void setNoticeSuccess(Object data, int position,int versionFlag);

    void setNoticeFail(String msg, int position, int versionFlag);
}
