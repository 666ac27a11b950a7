/*
 * A mutable holder for one row of the wallet's income and expenditure list, with plain getters and
 * setters and no checks. Amounts stay as strings in fen, so showing yuan means dividing by 100;
 * for example "1250" becomes 12.50.
 */
package cn.gardarel.refuel.ui.wallet.model;

/**
 * One wallet movement; amounts are in fen as strings. type 1 is a refuel payment at merchantName, 2 a recharge.
 */
public class IncomeExpenditureDetail {

    /**
     * Any int is accepted; nothing here limits it to 1 or 2.
     */
    private int type;
    private String balance;
    private String afterBalance;
    /**
     * Kept as received; DateUtils.getStringByFormat(String, String) can reformat it when it is in
     * yyyy-MM-dd HH:mm:ss or yyyy-MM-dd form.
     */
    private String createTime;
    private String merchantName;
    private String orderNo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getAfterBalance() {
        return afterBalance;
    }

    public void setAfterBalance(String afterBalance) {
        this.afterBalance = afterBalance;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
