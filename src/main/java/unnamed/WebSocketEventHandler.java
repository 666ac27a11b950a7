/*
 * Receives socket events and routes each one either to the manager's current connection object,
 * which drives reconnecting, or to the configured response handler, which notifies listeners
 * through the manager's dispatcher. It reads and replaces the manager's connection and checks the
 * manager's manual-close flag. An active connection absorbs errors itself, while an absent or
 * inactive one leaves them to the response handler.
 */
package unnamed;

/**
 * * desc   : 事件监听
 */
public class WebSocketEventHandler implements WsConnectionListener {
    
    public final WebSocketManager manager;

    /**
     * * desc   : 构造函数
     *
     * @param manager WebSocketManager
     */
    public WebSocketEventHandler(WebSocketManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(final Throwable throwable) {
        // An active connection handles the error itself; otherwise the failure goes straight to
        // the response handler.
        if (WebSocketManager.getConnection(manager) != null && WebSocketManager.getConnection(manager).isActive()) {
            WebSocketManager.getConnection(manager).onError(throwable);
        } else {
            WebSocketManager.optionsOf(manager).getResponseHandler().onFailure(throwable, WebSocketManager.getDispatcher(manager));
        }
    }

    @Override
    public void onConnected() {
        if (null != WebSocketManager.getConnection(manager)) {
            WebSocketManager.getConnection(manager).onConnected();
        }

        // Listeners hear onConnected here and onDisconnected when the socket drops.
        WebSocketManager.optionsOf(manager).getResponseHandler().onConnected(WebSocketManager.getDispatcher(manager));
    }

    @Override
    public void onDisconnected() {
        if (null != WebSocketManager.getConnection(manager) && WebSocketManager.getConnection(manager).isActive()) {
            // While the connection is active, a manual close is reported as a disconnect. An
            // unexpected drop is instead fed to the connection as an error with no cause.
            if (WebSocketManager.isManualClose(manager)) { // 手动关闭
                WebSocketManager.optionsOf(manager).getResponseHandler().onDisconnected(WebSocketManager.getDispatcher(manager));
            } else { // 意外断开
                WebSocketManager.getConnection(manager).onError(null);
            }
        } else {
            WebSocketManager.optionsOf(manager).getResponseHandler().onDisconnected(WebSocketManager.getDispatcher(manager));

            // After the disconnect is reported, a manual close stops here. Otherwise a connection
            // is created if none exists and is told of the error and then the disconnect, which is
            // the same call connect uses to start connecting.
            if (WebSocketManager.isManualClose(manager)) {
                return;
            }

            if (null == WebSocketManager.getConnection(manager)) {
                WebSocketManager.setConnection(manager, WebSocketManager.newConnection(manager));
            }

            WebSocketManager.getConnection(manager).onError(null);
            WebSocketManager.getConnection(manager).onDisconnected();
        }
    }

    @Override
    public void onMessageSent(final WebSocketListener webSocketListener, int tag, Throwable throwable) {
        // A pooled request object, filled with the listener, the tag and the cause before it is
        // dispatched.
        RequestB handler = ResponsePool.obtainRequest();
        handler.fill(webSocketListener, tag, throwable);

        // With main-thread delivery on, the request is queued on the message sender; otherwise the
        // response handler receives it on the calling thread.
        if (WebSocketManager.optionsOf(manager).isOnMainThread()) {
            WebSocketManager.getMessageSender(manager).enqueueRequest(handler, WebSocketManager.optionsOf(manager).getResponseHandler(), WebSocketManager.getDispatcher(manager));
        } else {
            WebSocketManager.optionsOf(manager).getResponseHandler().onHandshake(handler, WebSocketManager.getDispatcher(manager));
        }
        // A tag of 0 calls connect unless the close was manual. connect clears the manual-close
        // flag and does nothing more if the connection is already active.
        if (!WebSocketManager.isManualClose(manager) && tag == 0) {
            //重连
            WsLogger.logDebug("WSManager", "数据发送失败，网络未连接，开始重连。。。");
            manager.connect();
        }

    }

    @Override
    public void onRequestSent(ResponseHandler response) {
        // Uses the same thread choice as onMessageSent: queue the response when main-thread
        // delivery is on, otherwise process it in place.
        if (WebSocketManager.optionsOf(manager).isOnMainThread()) {
            WebSocketManager.getMessageSender(manager).enqueueRequest(response, WebSocketManager.optionsOf(manager).getResponseHandler(), WebSocketManager.getDispatcher(manager));
        } else {
            response.process(WebSocketManager.optionsOf(manager).getResponseHandler(), WebSocketManager.getDispatcher(manager));
        }
    }
}
