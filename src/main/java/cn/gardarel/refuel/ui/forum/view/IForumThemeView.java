/*
 * Callbacks for a topic's post list, reporting loaded posts, follow, like and collect results, and
 * refreshed post items, each with a failure counterpart taking a message.
 */
package cn.gardarel.refuel.ui.forum.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.model.ForumBean;

import java.util.List;

public interface IForumThemeView extends IBaseView {

    void loadForumsSuccess(List<ForumBean> forumList);

    void loadForumsFailed(String msg);

    void followSuccess(String userId,String msg);
    void followFailed(String msg);

    void onZantSuccess(long id,String msg);
    void onZanFail(String msg);

    void onCollectSuccess(long id);
    void onCollectFail(String msg);

    void onGetForumItemSuccess(List<ForumBean> forumList);
    void onGetForumItemFail(String msg);

}
