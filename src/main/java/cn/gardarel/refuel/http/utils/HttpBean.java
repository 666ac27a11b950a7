/*
 * Response envelope with a code, two message fields, a version and a generic payload held in
 * result.
 */
package cn.gardarel.refuel.http.utils;

public class HttpBean<T> {
    public int code;
    public String msg;
    public String message;
    public String version;
    public T result;
}
