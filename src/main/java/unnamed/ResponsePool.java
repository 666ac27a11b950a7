/*
 * Static pools that reuse websocket request and response holders. Each obtain method polls its
 * queue and creates a new instance when the queue is empty. Release methods offer an instance
 * back, and TextResponse releases itself after process. ArrayDeque is not thread-safe, so
 * concurrent obtain and release calls need outside synchronization.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Queue;

import org.java_websocket.framing.Framedata;

public class ResponsePool {
    
    /**
     * Seven is only the initial capacity. ArrayDeque grows as needed, so the pools have no size
     * cap.
     */
    private static final int MAX_POOL_SIZE = 7;
    
    public static Queue<RequestB> requestPool = new ArrayDeque<>(MAX_POOL_SIZE);
    
    public static Queue<TextResponse> textResponsePool = new ArrayDeque<>(MAX_POOL_SIZE);
    public static Queue<ByteBufferResponse> binaryResponsePool = new ArrayDeque<>(MAX_POOL_SIZE);
    /**
     * framedataPool holds PingResponse objects and controlFramePool holds PongResponse objects,
     * whatever the field names suggest.
     */
    public static Queue<PingResponse> framedataPool = new ArrayDeque<>(MAX_POOL_SIZE);
    public static Queue<PongResponse> controlFramePool = new ArrayDeque<>(MAX_POOL_SIZE);
    
    @SuppressWarnings("unchecked")
    public static ResponseHandler<Framedata> obtainFrameHandler() {
        // The raw ResponseHandler type lets both a pooled instance and a new one be returned as
        // the generic type, under the suppressed unchecked warning.
        ResponseHandler handler = framedataPool.poll();
        return handler == null ? new PingResponse() : handler;
    }
    
    @SuppressWarnings("unchecked")
    public static ResponseHandler<Framedata> obtainControlFrameHandler() {
        ResponseHandler handler = controlFramePool.poll();
        return handler == null ? new PongResponse() : handler;
    }
    
    @SuppressWarnings("unchecked")
    public static ResponseHandler<ByteBuffer> obtainBinaryHandler() {
        ResponseHandler handler = binaryResponsePool.poll();
        return handler == null ? new ByteBufferResponse() : handler;
    }
    
    /**
     * @return ResponseHandler which encapsulates text data.
     */
    @SuppressWarnings("unchecked")
    public static ResponseHandler<String> obtainTextHandler() {
        ResponseHandler handler = textResponsePool.poll();
        return handler == null ? new TextResponse() : handler;
    }
    
    public static RequestB obtainRequest() {
        RequestB request = requestPool.poll();
        return request == null ? new RequestB() : request;
    }
    
    /**
     * Offering to an unbounded ArrayDeque always succeeds, but offering null throws
     * NullPointerException. Releasing the same instance twice lets two later callers obtain one
     * object.
     */
    public static void releaseRequest(RequestB request) {
        requestPool.offer(request);
    }
    
    public static void releaseTextResponse(TextResponse tr) {
        textResponsePool.offer(tr);
    }
    
    public static void releaseBinaryResponse(ByteBufferResponse tr) {
        binaryResponsePool.offer(tr);
    }
    
}
