/*
 * Public-field record linking a user id to an article id, with a creation date.
 */
package cn.gardarel.refuel.model;

public class SharePushBean {

    public int id;
    public int articleId;
    public String createDate;
    public String userId;
}
