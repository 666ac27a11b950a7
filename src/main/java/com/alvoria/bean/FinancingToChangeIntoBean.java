/*
 * Holds the paging values pageNum, pageSize, pages and total together with code, msg, sign and a
 * list field. All are stored as Strings with pass-through accessors, and the class implements
 * Serializable.
 */
package com.alvoria.bean;

import java.io.Serializable;

public class FinancingToChangeIntoBean implements Serializable {
    /**
     * The paging counts are Strings, so a caller must parse them, for example with
     * Integer.parseInt(pageNum), and handle null or non-numeric text itself.
     */
    public String pageNum;
    public String pageSize;
    public String pages;
    public String total;
    public String code;
    public String msg;
    /**
     * list is a single String rather than a collection, and this class does not split or parse it.
     */
    public String list;
    public String sign;

    public String getCode() {
        return code;
    }

    public String getList() {
        return list;
    }

    public String getMsg() {
        return msg;
    }

    public String getPageNum() {
        return pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getPages() {
        return pages;
    }

    public String getSign() {
        return sign;
    }

    public String getTotal() {
        return total;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setList(String list) {
        this.list = list;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
