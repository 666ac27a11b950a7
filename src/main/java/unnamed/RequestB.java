package unnamed;

/**
 * 发送失败的回执: the request that could not be sent, an error code (0: the socket was not
 * connected) and the cause. Pooled by ResponsePool.
 */
public class RequestB {

    public WebSocketListener request;
    public int errorCode;
    public Throwable cause;

    public void fill(WebSocketListener request, int errorCode, Throwable cause) {
        this.request = request;
        this.errorCode = errorCode;
        this.cause = cause;
    }

    public WebSocketListener getRequest() {
        return request;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Throwable getCause() {
        return cause;
    }

    /**
     * Clears the fields and returns this object to the pool.
     */
    public void release() {
        fill(null, 0, null);
        ResponsePool.releaseRequest(this);
    }

    @Override
    public String toString() {
        return "[@RequestB" + hashCode() + "->errorCode:" + errorCode + ",cause:" + cause + "]";
    }
}
