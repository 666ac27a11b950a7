package unnamed;

import java.net.Proxy;
import java.util.Map;

import org.java_websocket.drafts.Draft;

/**
 * desc   : 参数配置
 */
public class WebSocketConfig {
    /**
     * url地址
     */
    public String                url;
    /**
     * 是否自动重连
     */
    public boolean               reconnectEnabled  = true;
    /**
     * 连接超时
     */
    public int                   connectTimeout    = 60;
    /**
     * 重连次数
     */
    public int                   retryCount        = 0;
    /**
     * 心跳时间
     */
    public int                   pingInterval      = 10;
    /**
     * 协议
     */
    public Draft                 draft;
    /**
     * 请求头
     */
    public Map<String, String>   headers;
    /**
     * proxy
     */
    public Proxy                 proxy;
    /**
     * 服务端事件回调
     */
    public ConnectionContext     listenerRegistry;
    /**
     * WebSocketEventListener
     */
    public WebSocketEventListener responseHandler;
    /**
     * 是否在主线程分发
     */
    public boolean               onMainThread;

    /**
     * 设置连接超时
     */
    public void setConnectTimeout(int connectTimeout) {
        // The connect timeout is stored as a plain int with no range check.
        this.connectTimeout = connectTimeout;
    }

    /**
     * 设置心跳时间
     */
    public void setPingInterval(int pingInterval) {
        // No check here stops a zero or negative ping interval.
        this.pingInterval = pingInterval;
    }

    /**
     * 设置构造
     *
     * @param url 地址
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 获取地址
     *
     * @return String
     */
    public String getUrl() {
        return url;
    }

    /**
     * 获取协议
     *
     * @return Draft
     */
    public Draft getDraft() {
        return draft;
    }

    /**
     * 请求头
     *
     * @return Map
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * 代理
     *
     * @return Proxy
     */
    public Proxy getProxy() {
        return proxy;
    }

    /**
     * 心跳时间
     *
     * @return int
     */
    public int getPingInterval() {
        return pingInterval;
    }

    /**
     * 回调管理，由WebSocketManager进行分发
     *
     * @return ConnectionContext
     */
    public ConnectionContext getListenerRegistry() {
        return listenerRegistry;
    }

    /**
     * 回调
     * @return WebSocketEventListener
     */
    public WebSocketEventListener getResponseHandler() {
        // Lazily creates a default handler, so this getter never returns null.
        if (null == responseHandler) {
            responseHandler = new DefaultResponseHandler();
        }
        return responseHandler;
    }

    /**
     * 判断返回事件是否在主线程分发
     * @return boolean
     */
    public boolean isOnMainThread() {
        // This defaults to false, in which case responses are handled on the calling thread.
        return onMainThread;
    }

    /**
     * 判断是否需要重连
     * @return boolean
     */
    public boolean isReconnectEnabled() {
        // Reconnect is on by default.
        return reconnectEnabled;
    }

    /**
     * 设置是否重连
     * @param reconnectEnabled 是否重连
     */
    public void setReconnectEnabled(boolean reconnectEnabled) {
        this.reconnectEnabled = reconnectEnabled;
    }

    /**
     * 获取连接超时
     * @return int
     */
    public int getConnectTimeout() {
        // The default connect timeout is 60.
        return connectTimeout;
    }

    /**
     * 重连次数
     * @return int
     */
    public int getRetryCount() {
        // The default retry count is 0.
        return retryCount;
    }

    /**
     * 重连次数
     * @param retryCount 次数
     */
    public void setRetryCount(int retryCount) {
        // No check here stops a negative retry count.
        this.retryCount = retryCount;
    }
    
}
