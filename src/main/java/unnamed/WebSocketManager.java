package unnamed;

/**
 * * desc   : WS管理类
 */
public class WebSocketManager {
    
    /**
     * Owns the state machine, the connection and the dispatch objects for one WebSocket.
     */
    public WebSocketConfig options;
    /**
     * 网络状态机
     */
    public WsStateMachine     stateMachine;

    /**
     * 连接
     */
    public ConnectionCallback connection;
    /**
     * 连接事件监听
     */
    public WsConnectionListener connectionListener;
    /**
     * 连接分发
     */
    public WsConnector  connector;
    /**
     * 请求分发
     */
    public RequestDispatcher messageSender;
    /**
     * 事件分发
     */
    public ConnectionContext        dispatcher;
    /**
     * 管理类销毁
     */
    public boolean         destroyed   = false;
    /**
     * 是否手动关闭
     */
    public boolean         manualClose = false;

    /**
     * * desc   : 构造函数
     *
     * @param options WebSocketConfig 配置信息
     * @param connector WsConnector 连接分发
     * @param messageSender RequestDispatcher 请求分发
     */
    public WebSocketManager(WebSocketConfig options, WsConnector connector, RequestDispatcher messageSender) {
        this.options = options;
        this.connector = connector;
        this.messageSender = messageSender;
        // Falls back to a default registry so that the dispatcher is never null.
        this.dispatcher = this.options.getListenerRegistry();
        if (null == this.dispatcher) {
            this.dispatcher = new DefaultListenerRegistry();
        }
        // The listener must exist before the state machine, because it is passed into it.
        this.connectionListener = this.createConnectionListener();
        if (null == this.stateMachine) {
            this.stateMachine = new WsStateMachine(this.options, this.connectionListener);
        }
        // The constructor connects straight away when the state is 0.
        this.init();
    }

    /**
     * * desc   : 初始化
     *
     * @return WebSocketManager
     */
    public WebSocketManager init() {
        // This null check repeats the constructor's, so init() is also safe to call again later.
        if (null == stateMachine) {
            stateMachine = new WsStateMachine(options, connectionListener);
        }
        // State 0 is the only state that triggers a connect here and in connectOrNotify.
        if (stateMachine.getState() == 0) {
            this.connect();
        }
        return this;
    }

    /**
     * * desc   : 创建连接
     *
     * @return ConnectionCallback 连接回调
     */
    public final ConnectionCallback createConnection() {
        // Each new connection gets its own reconnect timer bound to this manager.
        return new WsConnectionImpl(this, new WsReconnectTimer(this));
    }

    /**
     * * desc   : 创建连接
     *
     * @param manager WebSocketManager
     * @return ConnectionCallback 连接回调
     */
    public static ConnectionCallback newConnection(WebSocketManager manager) {
        return manager.createConnection();
    }

    /**
     * * desc   : 创建事件监听
     *
     * @return WsConnectionListener 事件监听
     */
    public final WsConnectionListener createConnectionListener() {
        return new WebSocketEventHandler(this);
    }

    /**
     * * desc   : 获取配置信息
     *
     * @return WebSocketConfig 配置信息
     */
    public WebSocketConfig getOptions() {
        return options;
    }

    /**
     * * desc   : 获取配置信息
     *
     * @param manager WebSocketManager
     * @return WebSocketConfig 配置信息
     */
    public static WebSocketConfig optionsOf(WebSocketManager manager) {
        return manager.options;
    }

    /**
     * * desc   : 获取连接
     *
     * @param manager WebSocketManager
     * @return ConnectionCallback 连接回调
     */
    public static ConnectionCallback getConnection(WebSocketManager manager) {
        return manager.connection;
    }

    /**
     * * desc   : 设置连接
     *
     * @param manager WebSocketManager
     * @param connection ConnectionCallback 连接回调
     * @return ConnectionCallback 连接回调
     */
    public static ConnectionCallback setConnection(WebSocketManager manager, ConnectionCallback connection) {
        manager.connection = connection;
        return connection;
    }

    /**
     * * desc   : 连接服务端
     *
     * @return WebSocketManager
     */
    public WebSocketManager connect() {
        // Calling connect clears the manual-close flag, so automatic reconnects are allowed again.
        manualClose = false;
        if (null == this.connection) {
            this.connection = createConnection();
        }
        // An already active connection is left alone, which prevents duplicate connection
        // attempts.
        if (this.connection.isActive()) {
            return this;
        }
        // Connecting is driven through the connection's onDisconnected path.
        this.connection.onDisconnected();
        return this;
    }

    /**
     * * desc   : 重连
     */
    public void connectOrNotify() {
        // Once destroyed, the manager ignores reconnect requests and only logs them.
        if (destroyed) {
            WsLogger.logDebug("WSManager", "This WebSocketManager is destroyed!");
            return;
        }
        // Only state 0 dials out; any other state just re-announces the connection as connected.
        if (stateMachine.getState() == 0) {
            connector.sendRequest(stateMachine, connectionListener);
        } else {
            if (null != this.connection) {
                this.connection.onConnected();
            }
            WsLogger.logDebug("WSManager", "WebSocket 已连接，请勿重试。");
        }
    }

    /**
     * * desc   : 断开连接
     *
     * @return WebSocketManager
     */
    public WebSocketManager disconnect() {
        // The flag is set before the destroyed check, so a later connect() is still needed to
        // clear it.
        manualClose = true;
        if (destroyed) {
            WsLogger.logDebug("WSManager", "This WebSocketManager is destroyed!");
            return this;
        }
        // Disconnect is skipped when the state is already 0.
        if (stateMachine.getState() != 0) {
            connector.sendClose(stateMachine, connectionListener);
        }
        return this;
    }

    /**
     * * desc   : 注册回调
     *
     * @param callback Callback 服务端回调
     * @return WebSocketManager
     */
    public WebSocketManager addListener(Callback callback) {
        // Callbacks are added to the dispatcher, which is never null after construction.
        dispatcher.attachCallback(callback);
        return this;
    }

    /**
     * * desc   : 是否手动关闭
     *
     * @param manager WebSocketManager
     * @return boolean
     */
    public static boolean isManualClose(WebSocketManager manager) {
        return manager.manualClose;
    }

    /**
     * * desc   : 获取请求发送
     *
     * @param manager WebSocketManager
     * @return RequestDispatcher
     */
    public static RequestDispatcher getMessageSender(WebSocketManager manager) {
        return manager.messageSender;
    }

    /**
     * * desc   : 获取事件分发
     *
     * @param manager WebSocketManager
     * @return ConnectionContext
     */
    public static ConnectionContext getDispatcher(WebSocketManager manager) {
        return manager.dispatcher;
    }


}
