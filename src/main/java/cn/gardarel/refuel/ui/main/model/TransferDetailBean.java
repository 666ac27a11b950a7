/*
 * Read-only record of one transfer: its number, the amount, the sender and receiver phone numbers
 * and the creation time, all kept as strings with getters only.
 */
package cn.gardarel.refuel.ui.main.model;

/**
 * 转赠详情
 */
public class TransferDetailBean {
    private String transferNo;
    private String amount;
    private String phoneNumber;
    private String receivePhoneNumber;
    private String createdTime;

    public String getTransferNo() {
        return transferNo;
    }

    public String getAmount() {
        return amount;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getReceivePhoneNumber() {
        return receivePhoneNumber;
    }

    public String getCreatedTime() {
        return createdTime;
    }
}
