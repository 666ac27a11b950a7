/*
 * Response envelope whose generic payload is held in the paging field, beside the usual code,
 * messages and version.
 */
package cn.gardarel.refuel.http.utils;

/**
 * 分页对象
 */
public class HttpPageBean<T> {
    public int code;
    public String msg;
    public String message;
    public String version;
    public T paging;
}
