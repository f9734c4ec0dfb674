/*
 * Replacement for the app's backend (REST API of rest/ApiInterface and the loopj posts): in memory,
 * for tests and the start command.
 *
 * Plain JDK com.sun.net.httpserver + Gson. The seed catalogue is read from stubs/server/data.json
 * (relative to the working directory, the Maven project root; -Dserver.data=<file> overrides it).
 * Each area of the API lives in its own class with a static register(Server) that adds routes.
 * Every reply is HTTP 200 with a JSON object; success or failure is its "code" (api.md §0). Stored
 * media (Store.media) is served as is at /media/<name>.
 *
 *   Server s = Server.start(0);   // free port
 *   String base = "http://127.0.0.1:" + s.port() + "/";
 *   s.stop();
 *
 * Run alone: java -cp <classes>:<gson.jar> server.Server [port]   (default 8080)
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class Server {

    /** One endpoint: returns the JSON object to send (use ok()/fail()), or throws. */
    public interface Handler {
        JsonObject handle(Request r) throws Exception;
    }

    /** Thrown by Request.requireUser(): answered with the 401 body of api.md §0. */
    public static class Unauthorized extends RuntimeException {
        private static final long serialVersionUID = 1L;

        public Unauthorized() {
            super("Session expired");
        }
    }

    /** Throw from a handler to answer fail(code, message). */
    public static class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final int code;

        public Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Serialises replies; keeps explicit JSON nulls (e.g. totalMarks: null). */
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public static final String DEFAULT_DATA = "stubs/server/data.json";

    private final Store store;
    private final Map<String, Handler> routes = new LinkedHashMap<String, Handler>();
    private HttpServer http;
    private ExecutorService executor;
    private boolean log;

    private Server(Store store) {
        this.store = store;
    }

    /** Starts the server on port (0 = a free port) with the seed of data.json and every area's routes. */
    public static Server start(int port) throws IOException {
        Server s = new Server(Store.load(dataFile()));
        s.log = Boolean.getBoolean("server.log");
        LandingApi.register(s);
        AccountApi.register(s);
        CatalogApi.register(s);
        LearningApi.register(s);
        AssessmentApi.register(s);
        SocialApi.register(s);
        ChatApi.register(s);
        s.listen(port);
        return s;
    }

    static Path dataFile() {
        String p = System.getProperty("server.data");
        return Paths.get(p == null || p.isEmpty() ? DEFAULT_DATA : p);
    }

    private void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(port), 0);
        executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            private int n;

            @Override
            public synchronized Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-server-" + (++n));
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(executor);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (executor != null) executor.shutdownNow();
    }

    /** Adds a route; path with or without the leading "/", matched exactly (case-sensitive). */
    public void route(String path, Handler h) {
        routes.put(normalize(path), h);
    }

    /** Strips leading "/" and a trailing "%20"/whitespace ("/StudentViewTest%20" -> "StudentViewTest"). */
    static String normalize(String path) {
        String p = path == null ? "" : path;
        while (p.startsWith("/")) p = p.substring(1);
        boolean changed = true;
        while (changed) {
            changed = false;
            if (p.endsWith("%20")) {
                p = p.substring(0, p.length() - 3);
                changed = true;
            }
            if (p.endsWith(" ")) {
                p = p.substring(0, p.length() - 1);
                changed = true;
            }
        }
        return p;
    }

    private Handler find(String path) {
        Handler h = routes.get(path);
        if (h == null && path.contains("/")) {
            // a base URL with a path prefix (".../api/login"): match the last segment
            h = routes.get(path.substring(path.lastIndexOf('/') + 1));
        }
        return h;
    }

    private void serve(HttpExchange ex) throws IOException {
        JsonObject reply;
        String path = normalize(ex.getRequestURI().getRawPath());
        byte[] file;
        synchronized (store) {
            file = path.startsWith("media/") ? store.media.get(path.substring(6)) : null;
        }
        if (file != null) { // a stored media file, sent as is
            ex.sendResponseHeaders(200, file.length);
            ex.getResponseBody().write(file);
            ex.close();
            return;
        }
        try {
            Map<String, String> headers = new LinkedHashMap<String, String>();
            for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
                if (e.getKey() != null && !e.getValue().isEmpty()) headers.put(e.getKey().toLowerCase(), e.getValue().get(0));
            }
            Request r = new Request(this, ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(), headers,
                    readAll(ex.getRequestBody()));
            Handler h = find(path);
            if (h == null) {
                reply = fail(404, "Not found: /" + path);
            } else {
                synchronized (store) {
                    reply = h.handle(r);
                }
                if (reply == null) reply = ok();
            }
        } catch (Unauthorized e) {
            reply = unauthorized();
        } catch (Failure e) {
            reply = fail(e.code, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = fail(500, e.getMessage() == null ? e.toString() : e.getMessage());
        }
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        if (log) System.err.println(ex.getRequestMethod() + " /" + path + " -> " + str(reply, "code"));
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0) buf.write(b, 0, n);
        return buf.toByteArray();
    }

    // ---------------------------------------------------------------- replies

    /** {"code":200,"success":true,"msg":"Success"} */
    public static JsonObject ok() {
        return ok("Success");
    }

    /** {"code":200,"success":true,"msg":msg} */
    public static JsonObject ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("success", true);
        o.addProperty("msg", msg);
        return o;
    }

    /** ok(msg) plus "data": data. */
    public static JsonObject ok(String msg, JsonElement data) {
        JsonObject o = ok(msg);
        o.add("data", data);
        return o;
    }

    /** {"code":code,"success":false,"msg":msg,"message":msg} */
    public static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("success", false);
        o.addProperty("msg", msg);
        o.addProperty("message", msg);
        return o;
    }

    /** The bad/missing token body of api.md §0. */
    public static JsonObject unauthorized() {
        JsonObject o = fail(401, "Session expired");
        o.addProperty("responseCode", 401);
        o.addProperty("responseMessage", "Session expired");
        return o;
    }

    // ---------------------------------------------------------------- lenient JSON readers

    /** o[key] as text: strings as is, numbers/booleans as written ("1999", "4.5", "true"); "" when absent, null or not a primitive. */
    public static String str(JsonObject o, String key) {
        if (o == null || key == null) return "";
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonPrimitive()) return "";
        return e.getAsString();
    }

    /** First non-empty str(o, key) among aliases: str(o, "postalCode", "postalcode"). */
    public static String str(JsonObject o, String key, String... aliases) {
        String v = str(o, key);
        for (int i = 0; v.isEmpty() && i < aliases.length; i++) v = str(o, aliases[i]);
        return v;
    }

    /** o[key] as a boolean: true, "true" or a non-zero number; false otherwise. */
    public static boolean bool(JsonObject o, String key) {
        String v = str(o, key);
        if (v.equalsIgnoreCase("true")) return true;
        return toDouble(v, 0) != 0;
    }

    /** o[key] when it is an array, else a new empty array (never null). */
    public static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** o[key] when it is an object, else a new empty object (never null). */
    public static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** Integer value of text ("3", "3.0", " 3 "); dflt when empty or not a number. */
    public static int toInt(String s, int dflt) {
        double d = toDouble(s, Double.NaN);
        return Double.isNaN(d) ? dflt : (int) d;
    }

    /** Number value of text; dflt when empty or not a number. */
    public static double toDouble(String s, double dflt) {
        if (s == null || s.trim().isEmpty()) return dflt;
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** A JSON array of strings. */
    public static JsonArray strings(Iterable<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }

    // ---------------------------------------------------------------- main

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        if (System.getProperty("server.log") == null) System.setProperty("server.log", "true");
        if (System.getProperty("server.chatPort") == null) System.setProperty("server.chatPort", String.valueOf(port + 1));
        final Server s = start(port);
        System.out.println("stubs/server listening on http://127.0.0.1:" + s.port() + "/");
        System.out.flush();
        Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
            @Override
            public void run() {
                s.stop();
            }
        }));
        new CountDownLatch(1).await();
    }
}
