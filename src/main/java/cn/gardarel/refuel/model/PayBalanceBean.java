/*
 * Public-field record of one balance change, with the balance after it, the changed amount, its
 * type and the order and user involved.
 */
package cn.gardarel.refuel.model;

public class PayBalanceBean {

    public double afterMoney;
    public double beforeMoney;//充值之前的余额
    public double changeMoney;
    public String changeTime;
    public String changeTimeStr;
    public int changeType;
    public long id;
    public String moneyType;
    public String orderNo;
    public long orgId;
    public String orgNo;
    public long userId;
    public String userName;

}
