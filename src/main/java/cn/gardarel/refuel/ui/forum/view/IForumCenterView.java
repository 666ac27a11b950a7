/*
 * Callbacks for a user-center screen: the center profile, that user's posts, and follow, like and
 * collect outcomes each arrive through a success method or a failure message.
 */
package cn.gardarel.refuel.ui.forum.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.model.ForumBean;
import cn.gardarel.refuel.model.ForumUserCenter;

import java.util.List;

public interface IForumCenterView extends IBaseView {

    void loadSuccess(ForumUserCenter centerBean);

    void loadFailed(String msg);

    void followSuccess(String userId,String msg);

    void followFailed(String msg);

    void loadForumsSuccess(List<ForumBean> forumList);

    void loadForumsFailed(String msg);

    /**
     * Like and collect successes here carry only the item id, with no message.
     */
    void onZanSuccess(long id);
    void onZanFail(String msg);

    void onCollectSuccess(long id);
    void onCollectFail(String msg);

    void onGetForumItemSuccess(List<ForumBean> forumList);
    void onGetForumItemFail(String msg);

}
