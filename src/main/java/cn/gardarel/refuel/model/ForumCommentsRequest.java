/*
 * Plain request body naming the article and which page of its comments to fetch.
 */
package cn.gardarel.refuel.model;

/**
 * 文章评论分页请求.
 */
public class ForumCommentsRequest {

    private String articleId;
    /**
     * The page number and page size are strings, so callers convert them; for example, page 1 of
     * 20 items is sent as "1" and "20".
     */
    private String pageNum;
    private String pageSize;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
