/*
 * Two-string request body; the article id travels as text, while ForumDetailsBean holds it as a
 * long.
 */
package cn.gardarel.refuel.model;

/**
 * 文章详情请求；userId 有值时服务端返回关注、点赞、收藏状态.
 */
public class ForumDetailsRequest {

    private String id;
    private String userId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
