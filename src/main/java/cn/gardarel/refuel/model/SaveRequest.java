/*
 * Plain request body of three strings; because type reports the article's state before the action,
 * it is "1" when the member is removing a collection.
 */
package cn.gardarel.refuel.model;

/**
 * 收藏与取消收藏：type 为当前状态, 1 已收藏.
 */
public class SaveRequest {

    private String userId;
    private String articleId;
    private String type;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
