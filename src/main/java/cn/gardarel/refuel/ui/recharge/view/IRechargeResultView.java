package cn.gardarel.refuel.ui.recharge.view;

import cn.gardarel.refuel.base.IBaseView;

/**
 * 充值结果
 */
public interface IRechargeResultView extends IBaseView {


}
