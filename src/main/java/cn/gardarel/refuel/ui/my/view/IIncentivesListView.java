/*
 * List-screen callbacks that receive one IncentiveBalance object for the incentive list, or a
 * failure message.
 */
package cn.gardarel.refuel.ui.my.view;

import cn.gardarel.refuel.base.IBaseRecyclerView;
import cn.gardarel.refuel.model.IncentiveBalance;

public interface IIncentivesListView extends IBaseRecyclerView {

    //获取激励额列表
    void getIncentiveBalanceSuccess(IncentiveBalance incentiveBalance);

    void getIncentiveBalanceFailed(String msg);

}
