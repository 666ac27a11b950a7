package unnamed;

/**
 * onOpen and onConnected are separate calls. onClose carries the status code and any error.
 */
public interface WsConnectionListener {
    /**
     * 连接断开
     */
    void onDisconnected();

    /**
     * 连接失败
     *
     * @param webSocket WebSocket 实例
     * @param code      状态码
     * @param throwable 异常错误日志
     */
    void onMessageSent(WebSocketListener webSocket, int code, Throwable throwable);

    /**
     * 获取后台消息
     *
     * @param handler 消息的Handler
     */
    void onRequestSent(ResponseHandler handler);

    /**
     * 连接后台错误信息
     *
     * @param error 错误日志
     */
    void onError(Throwable error);

    /**
     * 后台连接成功
     */
    void onConnected();
}
