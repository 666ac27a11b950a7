/*
 * Request body naming who acts, on which article and which way; all three fields are strings, and
 * nothing here checks them.
 */
package cn.gardarel.refuel.model;

/**
 * Collects (type 0) or un-collects (type 1) an article for userId.
 */
public class CollectRequest {

    private String userId;
    private String articleId;
    /**
     * A string, so the two actions travel as the text "0" and "1" rather than as numbers.
     */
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
