/*
 * Stand-in for the app's server (the REST API of ui/ApiService and intefaces/*, the plugin catalogue, the
 * EPG, the Socket.IO session channel). It is no copy of the real server: one small HTTP server on localhost
 * that keeps its data in memory and does the work its routes describe. Each part of the app registers its
 * routes in its own class (see Routes). Started by the tests and by the README's start command, it points
 * the native stand-in's settings (stubs/libapp) at itself.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AppServer {
    public static final Gson GSON = new Gson();

    /** Handles one request that matched a route. */
    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, List<String>> headers;
        public final byte[] body;
        /** The route's pattern matched against the path: group(1)... are its parameters. */
        public final Matcher match;

        Request(String method, String path, Map<String, String> query, Map<String, List<String>> headers, byte[] body, Matcher match) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
            this.match = match;
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) return e.getValue().get(0);
            }
            return null;
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body as a JSON object (an empty one when there is none). */
        public JsonObject json() {
            String text = text().trim();
            if (text.isEmpty()) return new JsonObject();
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        public String param(int group) {
            return URLDecoder.decode(match.group(group), StandardCharsets.UTF_8);
        }
    }

    public static final class Response {
        public final int status;
        public final String contentType;
        public final byte[] body;
        /** Extra response headers (Content-Range, Accept-Ranges...). */
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(int status, Object value) {
            String text = value instanceof JsonElement ? value.toString() : GSON.toJson(value);
            return new Response(status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        public static Response ok(Object value) {
            return json(200, value);
        }

        public static Response text(int status, String contentType, String text) {
            return new Response(status, contentType, text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    /** What each part keeps, by its name. */
    public final Map<String, Object> parts = new LinkedHashMap<>();

    private AppServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "app-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        Routes.registerAll(this);
    }

    /** Starts a server on a free port of this machine and points the app's settings at it. */
    public static AppServer start() throws IOException {
        return start(0);
    }

    public static AppServer start(int port) throws IOException {
        AppServer server = new AppServer(port);
        server.http.start();
        String base = server.baseUrl();
        for (String key : new String[] {"app.api.base", "app.movie.base", "app.movie.play.base"}) {
            System.setProperty(key, base);
        }
        return server;
    }

    public String baseUrl() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        // Parts that hold their own servers or threads (the account part's Socket.IO server) close with it.
        for (Object part : parts.values()) {
            if (part instanceof AutoCloseable) {
                try {
                    ((AutoCloseable) part).close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /** Adds a route: method ("GET", "POST"... or "*") and a regular expression for the whole path (no leading slash). */
    public void route(String method, String pathRegex, Handler handler) {
        routes.add(new Route(method, Pattern.compile(pathRegex), handler));
    }

    /** Serves every path under prefix with a raw handler (for an endless stream, which a Response can't hold). */
    public void context(String prefix, com.sun.net.httpserver.HttpHandler handler) {
        http.createContext(prefix, handler);
    }

    /** The state a part keeps, made on first use. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T part(String name, java.util.function.Supplier<T> make) {
        Object value = parts.get(name);
        if (value == null) {
            value = make.get(); // may itself ask for other parts
            parts.put(name, value);
        }
        return (T) value;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath().replaceFirst("^/+", "");
            Map<String, String> query = new LinkedHashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int i = pair.indexOf('=');
                    String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
                    query.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
            byte[] body = readAll(exchange.getRequestBody());
            Response response = null;
            for (Route route : routes) {
                if (!route.method.equals("*") && !route.method.equalsIgnoreCase(exchange.getRequestMethod())) continue;
                Matcher m = route.pattern.matcher(path);
                if (!m.matches()) continue;
                response = route.handler.handle(new Request(exchange.getRequestMethod(), path, query,
                        exchange.getRequestHeaders(), body, m));
                break;
            }
            if (response == null) response = Response.json(404, Map.of("status", false, "message", "not found: " + path));
            exchange.getResponseHeaders().set("Content-Type", response.contentType);
            for (Map.Entry<String, String> h : response.headers.entrySet()) exchange.getResponseHeaders().set(h.getKey(), h.getValue());
            exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
            if (response.body.length > 0) exchange.getResponseBody().write(response.body);
        } catch (Exception e) {
            byte[] msg = ("{\"status\":false,\"message\":\"" + e.getClass().getSimpleName() + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, msg.length);
            exchange.getResponseBody().write(msg);
        } finally {
            exchange.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** Runs the server alone: java stubserver.AppServer [port]. */
    public static void main(String[] args) throws Exception {
        AppServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("app server at " + server.baseUrl());
        Thread.currentThread().join();
    }
}
