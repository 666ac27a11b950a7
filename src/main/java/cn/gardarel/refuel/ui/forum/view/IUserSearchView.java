/*
 * Callbacks for user search: results arrive as a user list plus a count, and follow actions report
 * a message.
 */
package cn.gardarel.refuel.ui.forum.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.model.UserByFollowedBean;

import java.util.List;

public interface IUserSearchView extends IBaseView {

    void loadSuccess(List<UserByFollowedBean> list,int num);
    void loadFailed(String msg);

    void followSuccess(String msg);
    void followFailed(String msg);

}
