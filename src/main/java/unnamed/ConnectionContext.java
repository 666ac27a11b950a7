package unnamed;

/**
 * The side of a connection that the server's events are handed to: one Callback that passes each
 * event on to the callbacks attached to it.
 */
public interface ConnectionContext extends WebSocketConnection {
}
