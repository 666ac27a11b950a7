/*
 * Callbacks delivering the list of recharge patterns to choose from, or an error message on
 * failure.
 */
package cn.gardarel.refuel.ui.recharge.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.ui.recharge.model.RechargePattern;

import java.util.List;

public interface IRechargeView extends IBaseView {
    void getRechargePatternSuccess(List<RechargePattern> rechargePatternList);

    void getRechargePatternFailed(String msg);
}
