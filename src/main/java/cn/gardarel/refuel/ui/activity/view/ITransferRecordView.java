/*
 * Callbacks that TransferRecordPresenter calls for the record list, for the share-word result of a
 * gift, and for gift details. Unlike the other view interfaces here, it does not extend IBaseView.
 */
package cn.gardarel.refuel.ui.activity.view;

import cn.gardarel.refuel.ui.activity.model.GiftTextDetail;
import cn.gardarel.refuel.ui.activity.model.ShareWordBean;
import cn.gardarel.refuel.ui.activity.model.TransferRecord;

import java.util.List;

public interface ITransferRecordView {


    void showTransferRecordSuccess(List<TransferRecord> list);

    void showTransferRecordFailed(String msg);

    void getShareWordsSuccess(ShareWordBean shareWordBean);

    void getShareWordsFailed(String msg);

    void getGiftTextDetailSuccess(GiftTextDetail giftTextDetail);

    void getGiftTextDetailFailed(String msg);
}
