/*
 * Callback for clicks in a comment list, covering delete and item clicks. Each call gets a main
 * position, the ForumCommentBean and a sub position.
 */
package cn.gardarel.refuel.ui.forum;

import cn.gardarel.refuel.model.ForumCommentBean;

public interface OnCommentItemClickListener {

    void onDeleteClick(int mainPosition, ForumCommentBean forumCommentBean, int subPosition);

    void onItemClick(int mainPosition, ForumCommentBean forumCommentBean, int subPosition);

}
