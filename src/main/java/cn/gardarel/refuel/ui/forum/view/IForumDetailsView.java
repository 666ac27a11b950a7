/*
 * Callbacks for a single-post details screen, covering the post, its comments, follow, like, save,
 * posting or deleting a comment and deleting the post; each outcome has a success method and a
 * failure method with a message.
 */
package cn.gardarel.refuel.ui.forum.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.model.ForumCommentListBean;
import cn.gardarel.refuel.model.ForumDetailsBean;

public interface IForumDetailsView extends IBaseView {

    void loadSuccess(ForumDetailsBean data);

    void loadFailed(String msg);

    void loadCommentsSuccess(ForumCommentListBean data);
    void loadCommentsFailed(String msg);

    void followSuccess(String msg);
    void followFailed(String msg);

    void zanSuccess(Object data);
    void zanFailed(String msg);

    void saveSuccess(Object data);
    void saveFailed(String msg);

    void commentSuccess();
    void commentFailed(String msg);

    void deleteCommentSuccess();
    void deleteCommentFailed(String msg);

    void deleteForumSuccess();
    void deleteForumFailed(String msg);

}
