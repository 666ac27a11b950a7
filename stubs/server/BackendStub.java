package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in of the backend (not the real server): a small HTTP server on 127.0.0.1 that answers
 * every path with the reply set for it, or with an empty success reply in the shape the beans
 * read: {"code":"10000","msg":"成功"} under /uppApi (the payment module) and
 * {"code":200,"msg":"成功","message":"成功","result":null} elsewhere (the app's gateways). It
 * records every request (method, path, query, headers, body, form fields) for reading back.
 * Optionally it also serves the payment module's status socket and pushes texts on it.
 * <p>
 * In a test: {@code BackendStub s = new BackendStub().start(); ServerConfig.environment = 0;
 * ServerConfig.devBaseUrl = s.baseUrl(); s.reply("/uppApi/user/getUserInfo", json); ...
 * s.last("/uppApi/user/getUserInfo").form}. From another process: POST the reply body to
 * /__stub/reply?path=/x, GET /__stub/requests?path=/x for what was sent (JSON).
 * Run alone: {@code java -cp ... server.BackendStub [port]}.
 */
public class BackendStub {

    public static final String MODULE_PREFIX = "/uppApi";
    public static final String MODULE_OK = "{\"code\":\"10000\",\"msg\":\"成功\"}";
    public static final String APP_OK = "{\"code\":200,\"msg\":\"成功\",\"message\":\"成功\",\"result\":null}";

    /** One request as the server received it. */
    public static class Request {
        public String method;
        public String path;
        public String query;
        public Map<String, String> headers = new LinkedHashMap<>();
        public String body;
        /** The form fields of a form-encoded body (or of the query), decoded. */
        public Map<String, String> form = new LinkedHashMap<>();
    }

    /** A reply: HTTP status and body. */
    public static class Reply {
        public final int status;
        public final String body;

        public Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    public final Map<String, Reply> replies = new ConcurrentHashMap<>();
    public final List<Request> requests = new CopyOnWriteArrayList<>();
    public HttpServer http;
    public Socket socket;

    public BackendStub start() throws IOException {
        return start(0);
    }

    /** Starts on the port (0: any free one). */
    public BackendStub start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** For ServerConfig's base URL fields and the app's gateway setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public BackendStub reply(String path, String body) {
        return reply(path, 200, body);
    }

    public BackendStub reply(String path, int status, String body) {
        replies.put(path, new Reply(status, body));
        return this;
    }

    /** Every request to the path, oldest first. */
    public List<Request> requests(String path) {
        List<Request> result = new ArrayList<>();
        for (Request r : requests) {
            if (r.path.equals(path)) {
                result.add(r);
            }
        }
        return result;
    }

    /** The latest request to the path, or null. */
    public Request last(String path) {
        List<Request> list = requests(path);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** Waits until the path has been called count times; false on timeout. */
    public boolean await(String path, int count, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (requests(path).size() < count) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(10);
        }
        return true;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
        if (socket != null) {
            try {
                socket.stop(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public Reply replyFor(String path) {
        Reply reply = replies.get(path);
        if (reply != null) {
            return reply;
        }
        return new Reply(200, path.startsWith(MODULE_PREFIX) ? MODULE_OK : APP_OK);
    }

    public void handle(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        request.path = exchange.getRequestURI().getPath();
        request.query = exchange.getRequestURI().getRawQuery();
        for (Map.Entry<String, List<String>> e : exchange.getRequestHeaders().entrySet()) {
            request.headers.put(e.getKey(), String.join(",", e.getValue()));
        }
        request.body = read(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            request.form = parseForm(request.body);
        } else if (request.query != null) {
            request.form = parseForm(request.query);
        }
        Reply reply;
        if (request.path.equals("/__stub/reply")) {
            reply(request.form.get("path"), request.body);
            reply = new Reply(200, "{}");
        } else if (request.path.equals("/__stub/requests")) {
            reply = new Reply(200, new Gson().toJson(requests(request.form.get("path"))));
        } else {
            requests.add(request);
            reply = replyFor(request.path);
        }
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public static Map<String, String> parseForm(String text) throws UnsupportedEncodingException {
        Map<String, String> form = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return form;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return form;
    }

    /**
     * Starts the status socket on a free port; the module's socket URL fields take
     * {@link #socketUrl()}. Blocks until it listens.
     */
    public String startSocket() throws InterruptedException {
        socket = new Socket();
        socket.start();
        if (!socket.started.await(10, TimeUnit.SECONDS)) {
            throw new IllegalStateException("socket did not start");
        }
        return socketUrl();
    }

    /** ws URL up to the user id, as the module's socket URLs end ("...USERINFO_SOCKET="). */
    public String socketUrl() {
        return "ws://127.0.0.1:" + socket.getPort() + "/uppApi/websocket/socketServer.do?USERINFO_SOCKET=";
    }

    /** Sends the text to every open socket client. */
    public void push(String text) {
        socket.broadcast(text);
    }

    /** The socket side: records the paths clients opened, pushes what it is given. */
    public static class Socket extends WebSocketServer {
        public final CountDownLatch started = new CountDownLatch(1);
        public final List<String> opened = new CopyOnWriteArrayList<>();
        public final List<String> received = new CopyOnWriteArrayList<>();

        public Socket() {
            super(new InetSocketAddress("127.0.0.1", 0));
            setReuseAddr(true);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            opened.add(handshake.getResourceDescriptor());
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            received.add(message);
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }

        @Override
        public void onStart() {
            started.countDown();
        }
    }

    /**
     * A flat reply as the payment server signs it: the fields plus "sign", SHA1withRSA over the
     * non-empty fields sorted by name as key=value joined by &amp;, Base64 then URL-encoded. The
     * key is a Base64 PKCS#8 private key (a test's own; the real server's is not known here).
     */
    public static String signedJson(Map<String, String> fields, String privateKeyBase64) throws Exception {
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(fields).entrySet()) {
            if (e.getValue() != null && !e.getValue().isEmpty() && !"null".equals(e.getValue())) {
                content.append(content.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(privateKeyBase64))));
        signer.update(content.toString().getBytes(StandardCharsets.UTF_8));
        Map<String, String> reply = new LinkedHashMap<>(fields);
        reply.put("sign", URLEncoder.encode(Base64.getEncoder().encodeToString(signer.sign()), "UTF-8"));
        return new Gson().toJson(reply);
    }

    public static void main(String[] args) throws Exception {
        BackendStub stub = new BackendStub().start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("backend stand-in: " + stub.baseUrl());
        System.out.println("status socket: " + stub.startSocket());
    }
}
