/*
 * Abstract Callback base that supplies empty ping and pong handlers, leaving subclasses to
 * implement the remaining events; its name is fixed at construction.
 */
package unnamed;

import org.java_websocket.framing.Framedata;

public abstract class SimpleWsListener implements Callback {

    public final String name;

    public SimpleWsListener() {
        name = "SimpleListener";
    }

    @Override
    public void onPing(Framedata framedata) {

    }

    @Override
    public void onPong(Framedata framedata) {

    }
}
