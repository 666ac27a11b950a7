/*
 * Holds the record returned after adding a collection entry. Ids and timestamps are kept as
 * strings, although the sample shows numeric timestamps.
 */
package cn.gardarel.refuel.model;

public class AddCollectResultBean {
    /**
     * "createDate": 1483070242000,
     * "delFlag": "0",
     * "id": "382740347403624448",
     * "status": "1",
     * "updateDate": 1483070242000,
     * "userId": "3"
     */
    public int articleId;
    public String createDate;
    public String delFlag;
    public String id;
    public String status;
    public String updateDate;
    public String userId;

}
