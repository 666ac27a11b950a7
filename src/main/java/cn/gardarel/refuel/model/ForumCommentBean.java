/*
 * Holds one comment and, for a top-level comment, its replies as nested instances of the same
 * class. Each field has a plain getter and setter; comments refer to each other by id strings,
 * except through replyCommentList, which holds the reply objects themselves.
 */
package cn.gardarel.refuel.model;

import java.util.Date;
import java.util.List;

/**
 * 文章评论；一级评论的 replyCommentList 是它的回复, 回复的 parentId 是一级评论的 id.
 */
public class ForumCommentBean {

    /**
     * This comment's own id; each reply under it carries this value in parentId.
     */
    private String id;
    private String articleId;
    private String userId;
    private String nickName;
    private String userAvatar;
    private String content;
    /**
     * A java.util.Date, unlike the string times in IncentivesList and Integral, so it needs
     * formatting before display.
     */
    private Date createDate;
    private String parentId;
    /**
     * replyUserId and replyNickName describe the member this reply answers, not the author; the
     * author's own id and name are userId and nickName.
     */
    private String replyUserId;
    private String replyNickName;
    /**
     * Null until set, so a reader must check it before iterating.
     */
    private List<ForumCommentBean> replyCommentList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public String getReplyNickName() {
        return replyNickName;
    }

    public void setReplyNickName(String replyNickName) {
        this.replyNickName = replyNickName;
    }

    public List<ForumCommentBean> getReplyCommentList() {
        return replyCommentList;
    }

    public void setReplyCommentList(List<ForumCommentBean> replyCommentList) {
        this.replyCommentList = replyCommentList;
    }
}
