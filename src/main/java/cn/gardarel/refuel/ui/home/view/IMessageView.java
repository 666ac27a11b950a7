/*
 * Callbacks through which a message view receives a list of MessageBean items or a failure
 * message.
 */
package cn.gardarel.refuel.ui.home.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.model.MessageBean;

import java.util.List;

public interface IMessageView extends IBaseView {
    void loadMessageSuccess(List<MessageBean> list);

    void loadMessageFailed(String msg);
}
