/*
 * Callbacks a presenter invokes on an article-list screen, pairing each request with a success
 * method carrying its result and a failure method carrying a message.
 */
package cn.gardarel.refuel.ui.forum.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.model.ForumBean;
import cn.gardarel.refuel.model.ForumResponseBean;

import java.util.List;

public interface IArticleListView extends IBaseView {

    void onGetForumListSuccess(ForumResponseBean data);
    void onGetForumListFail(String msg);

    void onFollowSuccess(String userId,String msg);
    void onFollowFail(String msg);

    /**
     * Follow, like and collect successes carry the affected user or article id along with the
     * message.
     */
    void onZantSuccess(long id,String msg);
    void onZanFail(String msg);

    void onCollectSuccess(long id,String msg);
    void onCollectFail(String msg);

    void onGetForumItemSuccess(List<ForumBean> forumList);
    void onGetForumItemFail(String msg);

}
