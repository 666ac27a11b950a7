/*
 * Public-field description of a stored picture: file name, size and suffix, storage path and HTTP
 * URL, plus creation and update audit values.
 */
package cn.gardarel.refuel.model;

public class PicResultBean {

    public String createDate;
    public String createUser;
    public String fileName;
    public String fileSize;
    public String fileSuffix;
    public long id;
    public String picAddr;
    public String picHttpUrl;
    public String remark;
    public String status;
    public String type;
    public String updateDate;
    public String updateUser;
}
