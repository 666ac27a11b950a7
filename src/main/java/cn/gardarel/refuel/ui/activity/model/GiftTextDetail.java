/*
 * Holds the details of a transferred item: the donor's id and name, a receive status code, a word
 * activity log id and the word text. Each field has a plain getter and setter, and there is no
 * other logic.
 */
package cn.gardarel.refuel.ui.activity.model;

/**
 * 查看转赠详情
 */
public class GiftTextDetail {

    private int donorUserId;
    private String donorUserName;
    /**
     * Receive status is kept as a raw int, and no meaning for its values is defined here.
     */
    private int receiveStatus;
    private int wordActivityLogId;
    private String wordData;

    public int getDonorUserId() {
        return donorUserId;
    }

    public void setDonorUserId(int donorUserId) {
        this.donorUserId = donorUserId;
    }

    public String getDonorUserName() {
        return donorUserName;
    }

    public void setDonorUserName(String donorUserName) {
        this.donorUserName = donorUserName;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public int getWordActivityLogId() {
        return wordActivityLogId;
    }

    public void setWordActivityLogId(int wordActivityLogId) {
        this.wordActivityLogId = wordActivityLogId;
    }

    public String getWordData() {
        return wordData;
    }

    public void setWordData(String wordData) {
        this.wordData = wordData;
    }
}
