/*
 * Callbacks that give a message list view one MessageListBean, or a failure message if the request
 * fails.
 */
package cn.gardarel.refuel.ui.home.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.ui.my.model.MessageListBean;

public interface IMessageListView extends IBaseView {
    void getMessageListSuccess(MessageListBean messageListBean);
    void getMessageListFailed(String msg);
}
