/*
 * Read-only record of one gift card transaction. The string fields start as empty strings, so
 * their getters return "" rather than null when the data leaves them out.
 */
package cn.gardarel.refuel.model;

public class GiftCardRecordBean {

    private float amount;
    private String cardNum = "";
    private String createdTime = "";
    private String orderNo = "";


    public float getAmount() {
        return amount;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

}
