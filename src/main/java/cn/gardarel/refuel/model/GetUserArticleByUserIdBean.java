package cn.gardarel.refuel.model;

import java.util.List;

/**
 * The articles of one user, as another user sees them.
 */
public class GetUserArticleByUserIdBean {

    private int total;
    private List<MyPublishBean.ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<MyPublishBean.ListBean> getList() {
        return list;
    }
}
