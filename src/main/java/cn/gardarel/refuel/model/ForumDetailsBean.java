/*
 * Holds one article for its detail screen: text, author, view count, pictures and topics, plus the
 * reading member's relation to it. Every field has a plain getter and setter with no checks.
 * Because the flags stay strings, they must be compared as text, for example
 * "1".equals(getLikeStatus()).
 */
package cn.gardarel.refuel.model;

import java.util.Date;
import java.util.List;

/**
 * 文章详情. Flags are strings as the server sends them: attentionStatus, likeStatus and
 * collectStatus "1" means set; essenceFlag "1" marks an essence article; commentFlag "0" allows
 * comments; viewType "0" shows the title line.
 */
public class ForumDetailsBean {

    /**
     * A long here, while ForumDetailsRequest carries the same id as a String, so passing it
     * between the two needs a conversion such as String.valueOf(id).
     */
    private long id;
    private String title;
    private String content;
    private String nickName;
    private String userAvatar;
    private String createUser;
    private Date releaseDate;
    /**
     * A string, so it must be parsed before any arithmetic; for example, "12" becomes 13 after one
     * more view only via Integer.parseInt.
     */
    private String viewNum;
    private String viewType;
    /**
     * These three flags depend on the reading member; ForumDetailsRequest notes that they are
     * filled only when its userId is set, so without one they should not be relied on.
     */
    private String attentionStatus;
    private String likeStatus;
    private String collectStatus;
    private String essenceFlag;
    /**
     * commentFlag reads differently from the status flags: "0" is its allowing value, so it must
     * not be tested the way likeStatus is.
     */
    private String commentFlag;
    /**
     * Null until set, so readers check it before iterating.
     */
    private List<String> picLs;
    /**
     * An article can carry several topics, one ThemeLsBean each.
     */
    private List<ThemeLsBean> themeLs;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public Date getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(Date releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getViewNum() {
        return viewNum;
    }

    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getAttentionStatus() {
        return attentionStatus;
    }

    public void setAttentionStatus(String attentionStatus) {
        this.attentionStatus = attentionStatus;
    }

    public String getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(String likeStatus) {
        this.likeStatus = likeStatus;
    }

    public String getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(String collectStatus) {
        this.collectStatus = collectStatus;
    }

    public String getEssenceFlag() {
        return essenceFlag;
    }

    public void setEssenceFlag(String essenceFlag) {
        this.essenceFlag = essenceFlag;
    }

    public String getCommentFlag() {
        return commentFlag;
    }

    public void setCommentFlag(String commentFlag) {
        this.commentFlag = commentFlag;
    }

    public List<String> getPicLs() {
        return picLs;
    }

    public void setPicLs(List<String> picLs) {
        this.picLs = picLs;
    }

    public List<ThemeLsBean> getThemeLs() {
        return themeLs;
    }

    public void setThemeLs(List<ThemeLsBean> themeLs) {
        this.themeLs = themeLs;
    }

    /**
     * 文章所属话题.
     */
    public static class ThemeLsBean {
        /**
         * A long, like the article id.
         */
        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
