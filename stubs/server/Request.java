/*
 * One HTTP request to stubs/server (the replacement for the app's backend), already parsed:
 * method, path, query parameters, JSON body, url-encoded form fields, raw body and headers, plus
 * the user of the Authorization token.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Request {
    public final Server server;
    public final Store store;
    /** "GET", "POST", ... */
    public final String method;
    /** Route path without leading "/" and without a trailing "%20"/space, e.g. "getMasterData". */
    public final String path;
    /** Query parameters, URL-decoded; a parameter sent empty ("page=") is present as "". */
    public final Map<String, String> query;
    /** Header name in lower case -> first value. */
    public final Map<String, String> headers;
    /** Content-Type header ("" when none), e.g. "multipart/form-data; boundary=..". */
    public final String contentType;
    /** The body as sent. */
    public final byte[] raw;
    /** The JSON body when it is an object; an empty object otherwise (never null). */
    public final JsonObject body;
    /** The parsed JSON body of any kind (object, array, ...), or null when the body is not JSON. */
    public final JsonElement json;
    /** Fields of an application/x-www-form-urlencoded body (empty otherwise). */
    public final Map<String, String> form;

    Request(Server server, String method, String path, String rawQuery, Map<String, String> headers, byte[] raw) {
        this.server = server;
        this.store = server.store();
        this.method = method;
        this.path = path;
        this.query = parseUrlEncoded(rawQuery);
        this.headers = headers;
        String ct = headers.get("content-type");
        this.contentType = ct == null ? "" : ct;
        this.raw = raw == null ? new byte[0] : raw;
        String lower = contentType.toLowerCase();
        Map<String, String> f = new LinkedHashMap<String, String>();
        JsonElement parsed = null;
        if (lower.startsWith("application/x-www-form-urlencoded")) {
            f = parseUrlEncoded(new String(this.raw, StandardCharsets.UTF_8));
        } else if (!lower.startsWith("multipart/")) {
            String text = new String(this.raw, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{") || text.startsWith("[")) {
                try {
                    parsed = JsonParser.parseString(text);
                } catch (RuntimeException e) {
                    parsed = null; // not JSON after all: body stays {}
                }
            }
        }
        this.form = f;
        this.json = parsed;
        this.body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
    }

    /** Query parameter, "" when absent. */
    public String q(String name) {
        String v = query.get(name);
        return v == null ? "" : v;
    }

    /** Body field (lenient: string/number/boolean as text), "" when absent or null. */
    public String b(String name) {
        return Server.str(body, name);
    }

    /** Form field, "" when absent. */
    public String f(String name) {
        String v = form.get(name);
        return v == null ? "" : v;
    }

    /**
     * First non-empty value among the given names (aliases), looked up in the JSON body, then the
     * form fields, then the query; "" when none. E.g. param("phone", "mobile").
     */
    public String param(String... names) {
        for (String n : names) {
            String v = Server.str(body, n);
            if (!v.isEmpty()) return v;
            v = f(n);
            if (!v.isEmpty()) return v;
            v = q(n);
            if (!v.isEmpty()) return v;
        }
        return "";
    }

    /** Header value (name case-insensitive), "" when absent. */
    public String header(String name) {
        String v = headers.get(name.toLowerCase());
        return v == null ? "" : v;
    }

    /** The token of the Authorization header ("Bearer " prefix tolerated), "" when none. */
    public String token() {
        String t = header("Authorization").trim();
        if (t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7).trim();
        return t;
    }

    /** userId of the Authorization token, or null when there is no valid token. */
    public String userId() {
        String t = token();
        if (t.isEmpty()) return null;
        String id = store.userOf(t);
        return id != null && store.user(id) != null ? id : null;
    }

    /** userId of the token; throws Server.Unauthorized (-> the 401 body of api.md §0) when none. */
    public String requireUser() {
        String id = userId();
        if (id == null) throw new Server.Unauthorized();
        return id;
    }

    /** The user record of the token; throws Server.Unauthorized when none. */
    public JsonObject user() {
        return store.user(requireUser());
    }

    static Map<String, String> parseUrlEncoded(String s) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(decode(k), decode(v));
        }
        return m;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
