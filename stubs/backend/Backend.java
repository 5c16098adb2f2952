// Stand-in for the app's own server, which can't be had: a small HTTP server on a loopback port that serves the
// paths the app calls, with real in-memory state seeded from the stubs/backend/seed*.json files. Tests and the start command run
// it and point the app at it with the system property app.server (see app.di.ApiUrls).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Backend {

    /** One path's answer: the data of a successful result, or a Failure. */
    public interface Route {
        Object handle(Request request);
    }

    /** A refused request: its code and message go into the result. */
    public static class Failure {
        final String code;
        final String message;

        public Failure(String code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    /** An answer in its own shape (for calls whose entity is not an api.ApiResult): sent as it is. */
    public static class Raw {
        final Object body;

        public Raw(Object body) {
            this.body = body;
        }
    }

    /** What a route reads: the query, the JSON or form body, and the names of uploaded files. */
    public static class Request {
        public final String path;
        public final Map<String, String> query;
        public final JsonObject body;
        public final int uploads;

        Request(String path, Map<String, String> query, JsonObject body, int uploads) {
            this.path = path;
            this.query = query;
            this.body = body;
            this.uploads = uploads;
        }

        /** A parameter from the body, else from the query; null when absent. */
        public String param(String name) {
            JsonElement value = body.get(name);
            if (value != null && !value.isJsonNull()) {
                return value.isJsonPrimitive() ? value.getAsString() : value.toString();
            }
            return query.get(name);
        }

        public int intParam(String name, int fallback) {
            String value = param(name);
            try {
                return value == null ? fallback : Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    public static final Gson GSON = new Gson();

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, String> pages = new HashMap<>();
    private final Map<String, Route> prefixRoutes = new HashMap<>();
    private final Data data;
    private HttpServer server;

    public Backend() throws IOException {
        this(new File(System.getProperty("backend.seed", "stubs/backend")));
    }

    /** Seeds the state from every seed*.json file of the folder (one per area of the app). */
    public Backend(File seedFolder) throws IOException {
        JsonObject seed = new JsonObject();
        File[] files = seedFolder.listFiles((dir, name) -> name.startsWith("seed") && name.endsWith(".json"));
        java.util.Arrays.sort(files);
        for (File file : files) {
            try (Reader reader = new InputStreamReader(new java.io.FileInputStream(file), StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> entry : new JsonParser().parse(reader).getAsJsonObject().entrySet()) {
                    seed.add(entry.getKey(), entry.getValue());
                }
            }
        }
        data = new Data(seed);
        Routes.registerAll(this, data);
    }

    /** Serves a route at a path below the server's root, e.g. "center/mall/mallList". */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Serves every path that starts with the prefix (paths with ids in them); the route reads request.path. */
    public void routePrefix(String prefix, Route route) {
        prefixRoutes.put(prefix, route);
    }

    /** Serves a plain HTML page at a path below the server's root. */
    public void page(String path, String html) {
        pages.put(path, html);
    }

    public Data data() {
        return data;
    }

    /** Starts on 127.0.0.1 at the port (0: any free one) and returns the server's address. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        return url();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
        byte[] raw = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String html = pages.get(path);
        if (html != null) {
            send(exchange, 200, "text/html;charset=UTF-8", html);
            return;
        }
        Route route = routes.get(path);
        // A route registered with a path ending in "/" serves the paths below it (values carried as path segments).
        for (int cut = path.lastIndexOf('/'); route == null && cut > 0; cut = path.lastIndexOf('/', cut - 1)) {
            route = routes.get(path.substring(0, cut + 1));
        }
        for (Map.Entry<String, Route> entry : prefixRoutes.entrySet()) {
            if (route == null && path.startsWith(entry.getKey())) {
                route = entry.getValue();
            }
        }
        if (route == null) {
            System.err.println("backend: no such path: " + path);
            send(exchange, 404, "text/plain", "no such path: " + path);
            return;
        }
        JsonObject body = new JsonObject();
        int uploads = 0;
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) {
            uploads = text.split("filename=", -1).length - 1;
            // The plain fields of the form (parts without a file) go into the body like a form's.
            for (String part : text.split("\r\n--")) {
                int at = part.indexOf("name=\"");
                int start = part.indexOf("\r\n\r\n");
                if (at >= 0 && start > at && !part.substring(0, start).contains("filename=")) {
                    String name = part.substring(at + 6, part.indexOf('"', at + 6));
                    body.addProperty(name, part.substring(start + 4).replaceFirst("\r\n$", ""));
                }
            }
        } else if (text.startsWith("{")) {
            body = new JsonParser().parse(text).getAsJsonObject();
        } else if (!text.isEmpty()) {
            for (Map.Entry<String, String> entry : parseForm(text).entrySet()) {
                body.addProperty(entry.getKey(), entry.getValue());
            }
        }
        Object answer;
        synchronized (data) {
            answer = route.handle(new Request(path, query, body, uploads));
        }
        if (answer instanceof Raw) {
            send(exchange, 200, "application/json;charset=UTF-8", GSON.toJson(((Raw) answer).body));
            return;
        }
        Map<String, Object> result = new LinkedHashMap<>();
        if (answer instanceof Failure) {
            result.put("success", false);
            result.put("code", ((Failure) answer).code);
            result.put("errorMessage", ((Failure) answer).message);
        } else {
            result.put("success", true);
            result.put("code", "A00000");
            result.put("data", answer);
        }
        send(exchange, 200, "application/json;charset=UTF-8", GSON.toJson(result));
    }

    private static Map<String, String> parseForm(String raw) throws IOException {
        Map<String, String> values = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return values;
        }
        for (String pair : raw.split("&")) {
            int at = pair.indexOf('=');
            String key = at < 0 ? pair : pair.substring(0, at);
            String value = at < 0 ? "" : pair.substring(at + 1);
            values.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return values;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server until stopped: java ... backend.Backend [port]. */
    public static void main(String[] args) throws IOException {
        Backend backend = new Backend();
        System.out.println(backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }
}
