/*
 * Callbacks for the outcome of binding a gift card; a failure carries a message.
 */
package cn.gardarel.refuel.ui.my.view;

import cn.gardarel.refuel.base.IBaseView;

public interface IBindGiftCardView extends IBaseView {
    void bindGiftCardSuccess();

    void bindGiftCardFailed(String msg);
}
