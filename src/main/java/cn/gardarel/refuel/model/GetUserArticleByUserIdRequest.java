/*
 * Request holding two string ids, queryUserId and userId, with plain getters and setters and no
 * check that either is set.
 */
package cn.gardarel.refuel.model;

public class GetUserArticleByUserIdRequest {
    private String queryUserId;
    private String userId;

    public String getQueryUserId() {
        return queryUserId;
    }

    public void setQueryUserId(String queryUserId) {
        this.queryUserId = queryUserId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
