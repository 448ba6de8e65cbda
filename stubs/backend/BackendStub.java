/*
 * Stand-in for the app's backend (backend.example and apps.example): a small HTTP server on
 * loopback that the app reaches as its HTTP proxy. It serves the ad ids and the app grid from
 * stubs/backend/backend-data.json and counts the launches per package in memory.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * The backend: GET /api/ad_response.php, POST /api/SaveAppCount.php, GET /grid/GetAppGrid.php.
 */
public final class BackendStub {

    /** The data file, relative to the working directory. */
    private static final String DATA_FILE = "stubs/backend/backend-data.json";

    private final HttpServer server;

    /** Ad ids per package: "ads" of the data file. */
    private final JSONObject ads;

    /** All stored apps: "apps" of the data file. */
    private final JSONArray apps;

    /** SaveAppCount calls per package. */
    private final Map<String, Integer> counts = new HashMap<>();

    private BackendStub(HttpServer server, JSONObject data) throws JSONException {
        this.server = server;
        this.ads = data.getJSONObject("ads");
        this.apps = data.getJSONArray("apps");
    }

    /**
     * Reads the data file and starts serving on 127.0.0.1 at the port (0: any free port).
     */
    public static BackendStub start(int port) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final BackendStub stub;
        try {
            stub = new BackendStub(server, new JSONObject(text));
        } catch (JSONException e) {
            throw new IOException("bad " + DATA_FILE, e);
        }
        server.createContext("/", stub::handle);
        server.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Routes by path; proxied requests carry absolute URIs, whose path is used the same way.
     */
    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/api/ad_response.php")) {
                String pkg = param(exchange.getRequestURI().getRawQuery(), "package");
                JSONArray data = new JSONArray();
                if (pkg != null && ads.has(pkg)) {
                    data.put(ads.getJSONObject(pkg));
                }
                send(exchange, 200, "application/json", new JSONObject().put("data", data).toString());
            } else if (path.equals("/api/SaveAppCount.php")) {
                String pkg = param(readBody(exchange), "package");
                int count;
                synchronized (counts) {
                    count = counts.containsKey(pkg) ? counts.get(pkg) + 1 : 1;
                    counts.put(pkg, count);
                }
                send(exchange, 200, "text/plain", String.valueOf(count));
            } else if (path.equals("/grid/GetAppGrid.php")) {
                String pkg = param(exchange.getRequestURI().getRawQuery(), "package");
                JSONArray data = new JSONArray();
                for (int i = 0; i < apps.length(); i++) {
                    JSONObject app = apps.getJSONObject(i);
                    if (!app.getString("appPackageName").equals(pkg)) {
                        data.put(app);
                    }
                }
                send(exchange, 200, "application/json", new JSONObject().put("data", data).toString());
            } else {
                send(exchange, 404, "text/plain", "not found");
            }
        } catch (JSONException e) {
            send(exchange, 500, "text/plain", e.toString());
        }
    }

    /** The url-decoded value of a field of a query or form body, or null. */
    private static String param(String encoded, String name) throws UnsupportedEncodingException {
        if (encoded == null) {
            return null;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            if (key.equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
