/*
 * Plain holder for an account response: user id, status, sign, response code and the balance
 * amounts as doubles.
 */
package cn.gardarel.refuel.model;

public class AccountBean {

    public long userId;
    public String msg;
    public String sign;

    public String userStatus;
    public int code;
    public double allMoney;//总余额
    public double useMoney;//可用余额
    public double frozenMoney;//冻结余额
    public double fixMoney;//固定金额

    public double agentMoney;//代理商余额

}
