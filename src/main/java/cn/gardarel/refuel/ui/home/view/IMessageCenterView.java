/*
 * Callbacks that give a message center view a MessageCountBean, or a failure message when loading
 * fails.
 */
package cn.gardarel.refuel.ui.home.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.model.MessageCountBean;

public interface IMessageCenterView extends IBaseView {
    void messageCountSuccess (MessageCountBean messageCountBean);
    void messageCountFailed (String msg);
}
