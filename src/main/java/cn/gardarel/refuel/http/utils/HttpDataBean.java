/*
 * Same envelope as the result-based wrapper, except the generic payload is held in a field named
 * data.
 */
package cn.gardarel.refuel.http.utils;

public class HttpDataBean<T> {
    public int code;
    public String msg;
    public String message;
    public String version;
    public T data;
}
