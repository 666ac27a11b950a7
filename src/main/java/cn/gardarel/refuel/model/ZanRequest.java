/*
 * Carries a like or an unlike of one article: the article's id and the wanted state.
 */
package cn.gardarel.refuel.model;

/**
 * 点赞与取消点赞：status 为目标状态, 1 点赞.
 */
public class ZanRequest {

    private String articleId;
    /**
     * status is a string, so the like value is "1", not the int 1.
     */
    private String status;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
