/*
 * View callbacks for lottery details: a LotteryDetailsModel on success, or a message on failure.
 */
package cn.gardarel.refuel.ui.activity.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.model.LotteryDetailsModel;

public interface ILotteryDetailsView extends IBaseView {

    void getLotteryDetailsSuccess(LotteryDetailsModel bean);

    void getLotteryDetailsFailed(String msg);

}
