// Stand-in for the app's data server, test-only (stubs/server): the HTTP server on 127.0.0.1 that routes the app's calls.

package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the app's data server (the real one can't be had): a small HTTP server on
 * 127.0.0.1 built on the JDK's com.sun.net.httpserver. It answers the paths of
 * common/Commons.java that the app calls, from an in-memory {@link Store} seeded from
 * stubserver/seed.json; what the app uploads is stored and is what later calls return.
 * Stored files (uploads, the offered app package, point-download zips) are served by GET at
 * their path. Any other path gets 404 with {"message":...}.
 *
 * Use: {@code StubServer s = new StubServer(); s.start();} then point Commons.BASE_URL at
 * {@link #getBaseUrl()}; {@link #stop()} when done.
 */
public class StubServer {

    /** A handler for one path: reads the request, works on the store, returns the JSON reply. */
    public interface Handler {
        JSONObject handle(Request request) throws Exception;
    }

    public final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;
    private ExecutorService executor;

    public StubServer() {
        this(Store.seeded());
    }

    public StubServer(Store store) {
        this.store = store;
        AccountHandlers.register(this);
        ProjectHandlers.register(this);
        LabHandlers.register(this);
    }

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Binds 127.0.0.1 on a free port and starts serving; returns the port. */
    public int start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::dispatch);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.start();
        return getPort();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/", the form Commons.BASE_URL takes (paths are appended to it). */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    private volatile CountDownLatch held;

    /** For tests: requests wait, unanswered, until {@link #release()}. */
    public void hold() {
        held = new CountDownLatch(1);
    }

    public void release() {
        held.countDown();
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            CountDownLatch latch = held;
            if (latch != null) {
                latch.await(10, TimeUnit.SECONDS);
            }
            // The app joins BASE_URL and paths that may start with "/", so leading slashes are
            // dropped: "//statics/x" and "/statics/x" both name "statics/x".
            // (The URI's own getPath would read "//statics/x" as a host name.)
            String path = exchange.getRequestURI().toString().replaceAll("[?#].*$", "").replaceAll("^/+", "");
            Handler handler = routes.get(path);
            if (handler != null) {
                Request request = Request.read(exchange);
                JSONObject reply;
                synchronized (store) {
                    reply = handler.handle(request);
                }
                send(exchange, HttpURLConnection.HTTP_OK, "application/json;charset=UTF-8",
                        JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] file;
            synchronized (store) {
                file = store.files.get(path);
            }
            if (file != null && "GET".equals(exchange.getRequestMethod())) {
                send(exchange, HttpURLConnection.HTTP_OK, contentType(path), file);
                return;
            }
            send(exchange, HttpURLConnection.HTTP_NOT_FOUND, "application/json;charset=UTF-8",
                    message("no such path: " + path).toJSONString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, HttpURLConnection.HTTP_INTERNAL_ERROR, "application/json;charset=UTF-8",
                    message("server error: " + e).toJSONString().getBytes(StandardCharsets.UTF_8));
        }
    }

    static JSONObject message(String text) {
        JSONObject o = new JSONObject();
        o.put("message", text);
        return o;
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".mp4")) return "video/mp4";
        if (p.endsWith(".zip")) return "application/zip";
        if (p.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
