/*
 * Callbacks for a user's own posts: loading them, collecting one and deleting one, where a
 * successful delete reports a boolean status.
 */
package cn.gardarel.refuel.ui.my.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.model.MyPublishBean;

public interface IMyPublishView extends IBaseView {
    void getMyPublishSuccess(MyPublishBean myPublishBean);

    void getMyPublishFailed(String msg);

    void collectSuccess();

    void collectFailed(String msg);

    void deleteSuccess(boolean status);

    void deleteFailed(String msg);

}
