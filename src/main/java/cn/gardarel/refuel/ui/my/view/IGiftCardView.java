/*
 * The same callback pair as IGiftCardHistoryView, declared separately, delivering
 * GiftCardRecordBean records or a failure message.
 */
package cn.gardarel.refuel.ui.my.view;

import cn.gardarel.refuel.base.IBaseRecyclerView;
import cn.gardarel.refuel.model.GiftCardRecordBean;

import java.util.List;

public interface IGiftCardView extends IBaseRecyclerView {
    void getGiftCardRecordSuccess(List<GiftCardRecordBean> giftCardRecordBeanList);

    void getGiftCardRecordFailed(String msg);
}
