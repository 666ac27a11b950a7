/*
 * Connection type that is itself a Callback and can have another Callback attached.
 */
package unnamed;

public interface WebSocketConnection extends Callback {
    void attachCallback(Callback callback);
}
