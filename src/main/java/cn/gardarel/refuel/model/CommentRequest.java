/*
 * Request body for one new comment; the same shape serves a top-level comment and a reply, which
 * differ only in whether parentId and replyUserId are filled.
 */
package cn.gardarel.refuel.model;

/**
 * 发表评论或回复：articleId 文章, parentId 一级评论, replyUserId 被回复的人.
 */
public class CommentRequest {

    private String articleId;
    private String userId;
    private String content;
    /**
     * The member being answered, which is not always the author of the top-level comment, since a
     * reply can answer another reply.
     */
    private String replyUserId;
    /**
     * For a reply, this holds the top-level comment's id; ForumCommentBean keeps replies one level
     * under their top comment, so a reply to a reply still points at that top comment.
     */
    private String parentId;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
