/*
 * Callbacks for reading and changing the ETC status; both success callbacks take no data, and
 * failures carry a message.
 */
package cn.gardarel.refuel.ui.my.view;

import cn.gardarel.refuel.base.IBaseView;

public interface IEtcStatusSettingView extends IBaseView {
    void getEtcStatusSuccess();

    void getEtcStatusFailed(String msg);

    void modifyETCStatusSuccess();

    void modifyETCStatusFailed(String msg);

}
