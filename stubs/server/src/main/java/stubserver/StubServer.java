/*
 * Stand-in for the app's backends (the CGI, cloud, user-growth and push hosts), which can't be had. A plain JDK HTTP
 * server: every request is answered from the state in State (seeded from seed.json) and the request itself.
 * The app reaches it through the system property network.server, which replaces the scheme and host of every base
 * URL and keeps the host name as the first path segment.
 */
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    /** Answers one request: a String is sent as text, a byte[] as a file, anything else as JSON. */
    public interface Route {
        Object answer(Request request);
    }

    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        /** the raw body (the file itself when it is sent as the whole body) */
        public byte[] body = new byte[0];
        /** the file part of a multipart/form-data body, with its file name; null without one */
        public byte[] file;
        public String fileName = "";
        final HttpExchange exchange;

        Request(HttpExchange exchange, String path) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = path;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public String header(String name) {
            String value = exchange.getRequestHeaders().getFirst(name);
            return value == null ? "" : value;
        }
    }

    private static final Gson GSON = new Gson();
    public final State state = State.seed();
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;

    public StubServer() {
        Users.register(this);
        UserGrow.register(this);
        Config.register(this);
        Zhengwu.register(this);
        Accounts.register(this);
        News.register(this);
        Witness.register(this);
        Push.register(this);
    }

    /** Serves path (relative, without the host segment); a CGI action is given as "path#action". */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Starts on the port, or leaves it to the server already listening there. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer();
        try {
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (BindException alreadyRunning) {
            return null;
        }
        server.http.createContext("/", server::handle);
        server.http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8760;
        start(port);
        System.out.println("stub server on http://127.0.0.1:" + port + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            int slash = path.indexOf('/');
            if (slash > 0 && path.substring(0, slash).contains(".")) {
                path = path.substring(slash + 1);
            }
            Request request = new Request(exchange, path);
            parse(exchange.getRequestURI().getRawQuery(), request.params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            request.body = readAll(exchange.getRequestBody());
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(request.body, StandardCharsets.UTF_8), request.params);
            } else if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(type, request);
            }
            Route route = routes.get(path + "#" + request.param("action"));
            if (route == null) {
                route = routes.get(path);
            }
            if (route == null && path.startsWith("files/")) {
                route = routes.get("files/");
            }
            if (route == null) {
                // a path that ends in an id: the route of its folder ("comment/list/" for "comment/list/501")
                route = routes.get(path.substring(0, path.lastIndexOf('/') + 1));
            }
            Object answer = route == null ? null : route.answer(request);
            if (answer == null) {
                send(exchange, 404, "text/plain", "not found: " + path);
            } else if (answer instanceof String) {
                send(exchange, 200, "text/plain; charset=utf-8", (String) answer);
            } else if (answer instanceof byte[]) {
                String guessed = URLConnection.guessContentTypeFromName(path);
                send(exchange, 200, guessed == null ? "application/octet-stream" : guessed, (byte[]) answer);
            } else {
                send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(answer));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        send(exchange, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parse(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Fields of a multipart/form-data body go to the params; its (one) file part to file and fileName. */
    private static void parseMultipart(String type, Request request) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!boundary.find()) {
            return;
        }
        // ISO-8859-1 keeps one char per byte, so a file part's bytes come back unchanged
        String body = new String(request.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + Pattern.quote(boundary.group(1)))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headersEnd);
            int end = part.endsWith("\r\n") ? part.length() - 2 : part.length();
            String content = part.substring(headersEnd + 4, Math.max(headersEnd + 4, end));
            Matcher name = Pattern.compile("(?i)[; ]name=\"([^\"]*)\"").matcher(headers);
            Matcher fileName = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(headers);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName.find()) {
                request.file = bytes;
                request.fileName = new String(fileName.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            } else if (name.find()) {
                request.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    /** The answer every backend gives: statecode 1 with the data. */
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = answer(1, "成功");
        answer.put("data", data);
        return answer;
    }

    /** A refusal: statecode 0 and the reason. */
    public static Map<String, Object> fail(String message) {
        return answer(0, message);
    }

    private static Map<String, Object> answer(int statecode, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("statecode", statecode);
        answer.put("ErrorID", statecode == 1 ? 0 : 1);
        answer.put("message", message);
        return answer;
    }
}
