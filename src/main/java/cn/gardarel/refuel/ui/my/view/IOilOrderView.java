/*
 * List-screen callbacks that also receive refuel order statistics as a RefuelOrderSatisticsBean,
 * or a failure message.
 */
package cn.gardarel.refuel.ui.my.view;

import cn.gardarel.refuel.base.IBaseRecyclerView;
import cn.gardarel.refuel.model.RefuelOrderSatisticsBean;

public interface IOilOrderView extends IBaseRecyclerView {
    void getRefuelOrderSatisticsSuccess(RefuelOrderSatisticsBean refuelOrderSatisticsBean);

    void getRefuelOrderSatisticsFailed(String msg);
}
