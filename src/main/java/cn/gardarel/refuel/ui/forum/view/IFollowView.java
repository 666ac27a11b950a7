/*
 * Callbacks for a followed-users screen: one pair reports loaded users or an error, another a
 * follow action's message.
 */
package cn.gardarel.refuel.ui.forum.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.model.UserByFollowedBean;

import java.util.List;

public interface IFollowView extends IBaseView {

    void loadSuccess(List<UserByFollowedBean> userList);

    void loadFailed(String msg);

    void followSuccess(String msg);

    void followFailed(String msg);

}
