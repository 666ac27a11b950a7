/*
 * Callbacks for changing an ETC number: success, or failure with a message.
 */
package cn.gardarel.refuel.ui.my.view;

import cn.gardarel.refuel.base.IBaseView;

public interface IEtcNumModifyView extends IBaseView {
    void etcNumModifySuccess();

    void etcNumModifyFailed(String msg);
}
