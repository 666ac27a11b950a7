/*
 * Holds three int values behind getters only. With no constructor or setters in the class, each
 * stays 0 unless something outside its own code assigns it.
 */
package cn.gardarel.refuel.ui.gas.bean;

public class UserAttendActivityBean {

    private int poolType;

    private int poolName;

    // 发放的积分数量
    private int sendPoolCount;

    public int getPoolType() {
        return poolType;
    }

    public int getPoolName() {
        return poolName;
    }

    public int getSendPoolCount() {
        return sendPoolCount;
    }
}
