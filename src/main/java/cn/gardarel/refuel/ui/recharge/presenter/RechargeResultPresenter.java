package cn.gardarel.refuel.ui.recharge.presenter;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.ui.recharge.view.IRechargeResultView;

/**
 * <p><b>Package:</b> cn.gardarel.refuel.ui.recharge.presenter </p>
 * <p><b>Project:</b> interal </p>
 * <p><b>Description:</b> 充值结果 </p>
 */

public class RechargeResultPresenter extends BaseMVPPresenter<IRechargeResultView> {
}
