/*
 * Holds a server response split into a typed data payload and an info block with a status code and
 * a message, each read only through getters.
 */
package cn.gardarel.refuel.http.utils;

public class ApiResult<T> {
    private T data;
    private InforBean info;
    public T getData() {
        return data;
    }

    public InforBean getInfo() {
        return info;
    }

    public static class InforBean{
        private String message;
        private int status;

        public int getStatus() {
            return status;
        }

        public String  getMessage() {
            return message;
        }
    }
}
