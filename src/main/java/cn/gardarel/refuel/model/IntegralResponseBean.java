/*
 * One page of Integral entries, with the page number, page size and total count that place the
 * page within the full result.
 */
package cn.gardarel.refuel.model;

import java.util.List;

public class IntegralResponseBean {
    public List<Integral> list;
    public int pageNum;
    public int pageSize;
    public int total;
}
