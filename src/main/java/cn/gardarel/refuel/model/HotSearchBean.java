/*
 * One keyword entry; status is a string, so checking whether a keyword is hot means comparing it
 * with the text "1".
 */
package cn.gardarel.refuel.model;

/**
 * 热门搜索词；status 1 为热门.
 */
public class HotSearchBean {

    private String keyword;
    private String status;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
