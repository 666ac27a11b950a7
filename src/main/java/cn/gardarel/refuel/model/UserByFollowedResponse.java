/*
 * Holds one page of users together with the total count across all pages.
 */
package cn.gardarel.refuel.model;

import java.util.List;

/**
 * 用户列表分页：list 本页, total 总数.
 */
public class UserByFollowedResponse {

    private int total;
    /**
     * Returned as stored, so it stays null until it is set.
     */
    private List<UserByFollowedBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<UserByFollowedBean> getList() {
        return list;
    }

    public void setList(List<UserByFollowedBean> list) {
        this.list = list;
    }
}
