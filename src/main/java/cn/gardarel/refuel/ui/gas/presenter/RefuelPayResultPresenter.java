/*
 * A presenter typed to the nested IRefuelPayView.IRefuelPayResultView, with a getOrderDetails
 * entry point that takes an order number and a context.
 */
package cn.gardarel.refuel.ui.gas.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.ui.gas.view.IRefuelPayView;

public class RefuelPayResultPresenter extends BaseMVPPresenter<IRefuelPayView.IRefuelPayResultView> {

    public void getOrderDetails(String orderNo, Context context) {
    }
}
