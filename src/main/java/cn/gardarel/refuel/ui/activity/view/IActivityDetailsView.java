/*
 * View callbacks for activity details: an ActivityDetialsBean on success, or a message on failure.
 */
package cn.gardarel.refuel.ui.activity.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.model.ActivityDetialsBean;

public interface IActivityDetailsView extends IBaseView {

    void getActivityDetialsSuccess(ActivityDetialsBean bean);

    void getActivityDetialsFailed(String msg);

}
