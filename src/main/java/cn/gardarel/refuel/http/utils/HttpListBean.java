/*
 * Response envelope whose result is a BaseListBean of items of type T, beside the usual code,
 * messages and version.
 */
package cn.gardarel.refuel.http.utils;

public class HttpListBean<T> {
    public int code;
    public String msg;
    public String message;
    public String version;
    public BaseListBean<T> result;
}
