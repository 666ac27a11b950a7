/*
 * Callbacks receiving an IntegralResponseBean when the detail request succeeds, or a failure
 * message.
 */
package cn.gardarel.refuel.ui.my.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.model.IntegralResponseBean;

public interface IIntegralDetailsView extends IBaseView {
    void getIntegralSuccess(IntegralResponseBean responseBean);

    void getIntegralFail(String msg);
}
