/*
 * List-screen callbacks that, on top of IBaseRecyclerView, deliver GiftCardRecordBean entries or a
 * failure message.
 */
package cn.gardarel.refuel.ui.my.view;

import cn.gardarel.refuel.base.IBaseRecyclerView;
import cn.gardarel.refuel.model.GiftCardRecordBean;

import java.util.List;

public interface IGiftCardHistoryView extends IBaseRecyclerView {
    void getGiftCardRecordSuccess(List<GiftCardRecordBean> giftCardRecordBeanList);

    void getGiftCardRecordFailed(String msg);
}
