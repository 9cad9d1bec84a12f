/*
 * Stand-in: the one local HTTP server that takes the place of the app's outside servers (the app's
 * backend, the ad server, the data and sign-in endpoints, the upload and video hosts) while the
 * app runs in its host (Robolectric). Each stand-in registers its paths here; the app reaches the
 * server through the system property "stub.url".
 */
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class StubServer {
    public static final String PROPERTY = "stub.url";
    private static final Map<String, HttpHandler> HANDLERS = new ConcurrentHashMap<>();
    private static HttpServer server;

    private StubServer() {
    }

    /** Starts the server on a free local port (once), installs the stand-ins, sets stub.url (every call). */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
            server.createContext("/", StubServer::dispatch);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        // Each Robolectric sandbox has its own server: the property names this sandbox's one.
        System.setProperty(PROPERTY, "http://localhost:" + server.getAddress().getPort());
        return url();
    }

    public static String url() {
        return System.getProperty(PROPERTY);
    }

    /** Routes requests whose path starts with the given prefix to the handler. */
    public static void register(String pathPrefix, HttpHandler handler) {
        HANDLERS.put(pathPrefix, handler);
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            System.clearProperty(PROPERTY);
        }
    }

    private static void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        HttpHandler best = null;
        int bestLength = -1;
        for (Map.Entry<String, HttpHandler> entry : HANDLERS.entrySet()) {
            if (path.startsWith(entry.getKey()) && entry.getKey().length() > bestLength) {
                best = entry.getValue();
                bestLength = entry.getKey().length();
            }
        }
        try {
            if (best == null) {
                respond(exchange, 404, "text/plain", ("no stand-in for " + path).getBytes("UTF-8"));
            } else {
                best.handle(exchange);
            }
        } catch (RuntimeException e) {
            respond(exchange, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
        } finally {
            exchange.close();
        }
    }

    public static byte[] readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void respond(HttpExchange exchange, int status, String contentType, byte[] body)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
