/*
 * Response envelope with a status code, message, signature and string payloads.
 */
package cn.gardarel.refuel.model;

public class PayHttpBean {
    public String list;
    public String sumList;
    public String sign;
    public String msg;
    public int code;
    public String total;
}
