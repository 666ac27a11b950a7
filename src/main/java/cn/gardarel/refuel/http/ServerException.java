/*
 * Keeps the server's code and message. The message also goes to RuntimeException, so getMessage()
 * and getMsg() return the same text.
 */
package cn.gardarel.refuel.http;

/**
 * 服务端返回的code不为200时抛出，ExceptionEngine把它转成同code的ApiException。
 */
public class ServerException extends RuntimeException {
    private final int code;
    private final String msg;

    public ServerException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
