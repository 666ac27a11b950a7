/*
 * View callbacks for recharge-gift details: a list of RechargeStretegy items on success, or an
 * error message on failure.
 */
package cn.gardarel.refuel.ui.activity.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.ui.home.model.RechargeStretegy;

import java.util.List;

public interface IRechargeGiveDetailView extends IBaseView {

    void getRechargeStrategySuccess(List<RechargeStretegy> rechargeStretegies);

    void getRechargeStrategyFailed(String msg);
}
