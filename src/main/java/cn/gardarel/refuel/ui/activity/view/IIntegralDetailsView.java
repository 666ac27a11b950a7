/*
 * View callbacks for integral activity details: an IntegralActivityBean on success, or an error
 * message on failure.
 */
package cn.gardarel.refuel.ui.activity.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.ui.home.model.IntegralActivityBean;

public interface IIntegralDetailsView extends IBaseView {

    void getIntegralDetialsSuccess(IntegralActivityBean bean);

    void getIntegralDetialsFailed(String msg);

}
