/*
 * Holds one page of a paged reply together with its totals. A new instance starts with an empty
 * list and zero totals, and setList stores the given list itself, null included.
 */
package cn.gardarel.refuel.http.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表：当前页的数据、总条数和总页数。
 */
public class BaseListBean<T> {
    private List<T> list = new ArrayList<>();
    private int total;
    private int totalPage;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
