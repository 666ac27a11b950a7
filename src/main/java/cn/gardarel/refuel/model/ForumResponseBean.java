/*
 * One page of forum articles, with the total count, page number and page size.
 */
package cn.gardarel.refuel.model;

import java.util.List;

public class ForumResponseBean {

    public int total;
    public int pageNum;
    public int pageSize;
    public List<ForumBean> list;


}
