/*
 * Holds one banner entry with its file URL, link address, forward type and weight. The id is read
 * as a long, while every other field is a string.
 */
package cn.gardarel.refuel.model;

public class BannerBean {
    /**
     * "columns": "3", //栏目ID
     * "createDate": 1472179585000,
     * "fileUrl": "0",
     * "forwardType": "0",
     * "id": "366621902650675200",
     * "status": "0",
     * "updateDate": 1472179585000,
     * "weight": "2"
     */

    public String columns;
    public String createDate;
    public String fileUrl;
    public String forwardType;
    public long id;
    public String linkAddr;
    public String status;
    public String updateDate;
    public String weight;
}
