/*
 * Handles reconnect outcomes for the manager. A disconnect logs the failure, then calls the
 * response handler's onFailure with null and the manager's dispatcher; a connect only logs.
 */
package unnamed;

public class WsReconnectTimer implements ConnectionCallback.ConnectionStateListener {
    public final WebSocketManager manager;

    public WsReconnectTimer(WebSocketManager webSocketManager) {
        manager = webSocketManager;
    }

    @Override
    public void onDisconnected() {
        WsLogger.logDebug("WSManager", "重连失败");
        WebSocketManager.optionsOf(manager).getResponseHandler().onFailure(null, WebSocketManager.getDispatcher(manager));
    }

    @Override
    public void onConnected() {
        WsLogger.logDebug("WSManager", "重连成功");
    }
}
