/*
 * Pooled text-message holder. setData stores the string, and process hands it with the connection
 * to the listener's onTextMessage, then returns this object to ResponsePool.
 */
package unnamed;

import android.text.TextUtils;

public class TextResponse implements ResponseHandler<String> {
    
    public String text;
    
    @Override
    public String toString() {
        // Null or empty text prints as the word null.
        return String.format("[@TextResponse%s->responseText:%s]", hashCode(), TextUtils.isEmpty(text) ? "null" : text);
    }
    
    @Override
    public void setData(String data) {
        this.text = data;
    }
    
    @Override
    public void process(final WebSocketEventListener listener, final ConnectionContext connection) {
        listener.onTextMessage(this.text, connection);
        // After recycling, another caller may obtain this object, so it must not be used again.
        // The text is not cleared.
        recycle();
    }
    
    public void recycle() {
        ResponsePool.releaseTextResponse(this);
    }
}
