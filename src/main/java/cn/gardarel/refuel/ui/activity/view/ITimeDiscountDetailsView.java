/*
 * Declares the same two methods as IActivityDetailsView, with the same ActivityDetialsBean
 * payload.
 */
package cn.gardarel.refuel.ui.activity.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.model.ActivityDetialsBean;

public interface ITimeDiscountDetailsView extends IBaseView {

    void getActivityDetialsSuccess(ActivityDetialsBean bean);

    void getActivityDetialsFailed(String msg);

}
