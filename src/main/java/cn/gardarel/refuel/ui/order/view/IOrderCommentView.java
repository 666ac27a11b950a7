/*
 * Callbacks through which an order comment submission reports success or a failure message.
 */
package cn.gardarel.refuel.ui.order.view;

import cn.gardarel.refuel.base.IBaseView;

public interface IOrderCommentView extends IBaseView {

    void commentSuccess();

    void commentFailed(String msg);

}
