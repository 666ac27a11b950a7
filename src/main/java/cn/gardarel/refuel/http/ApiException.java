/*
 * Carries a display message alongside the cause. getMessage() returns msg once setMsg has set it;
 * otherwise it returns the text Throwable derives from the cause.
 */
package cn.gardarel.refuel.http;

/**
 * 交给订阅者的统一错误：code为HTTP状态、服务端code或ExceptionEngine的类别，msg为提示给用户的文字。
 */
public class ApiException extends Exception {
    private int code;
    private String msg;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String getMessage() {
        return msg != null ? msg : super.getMessage();
    }
}
