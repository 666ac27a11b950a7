/*
 * Plain request body of three strings; page number and size are sent as text, so page 2 of 10
 * items becomes "2" and "10".
 */
package cn.gardarel.refuel.model;

/**
 * Asks for one page of the user's own articles.
 */
public class GetMyReplyRequest {

    private String userId;
    private String pageNum;
    private String pageSize;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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
