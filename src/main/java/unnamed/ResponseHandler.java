/*
 * Holder contract: setData stores a payload of type T, and process receives an event listener and
 * a connection.
 */
package unnamed;

public interface ResponseHandler<T> {
    void process(WebSocketEventListener listener, ConnectionContext connection);
    void setData(T response);
}
