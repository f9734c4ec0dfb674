/*
 * In-memory state of stubs/server (the replacement for the app's backend): the seed catalogue
 * read from stubs/server/data.json plus everything the app's own calls create (users, tokens,
 * carts, orders, enrolments, progress, answers, ratings, feedback, notifications, written-test
 * state, video watch counts, chat messages, uploaded media). Nothing is persisted.
 *
 * Locking: Server runs every handler inside synchronized (store), so area files need no locking
 * of their own; code running on other threads (e.g. the socket.io chat server) must do the same.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public class Store {

    // ---- seed (catalogue) ----
    /** The whole data.json, as read. */
    public final JsonObject seed;
    /** data.json "landing": bannerContent, courseVideos, testimonial of getmedisquadHomeData. */
    public final JsonObject landing;
    public final Map<String, JsonObject> institutes = new LinkedHashMap<String, JsonObject>();
    /** [{id, category, subcategory:[{id,name}]}] */
    public final JsonArray categories;
    /** productId -> product (productId == courseId); keys as in data.json. */
    public final Map<String, JsonObject> products = new LinkedHashMap<String, JsonObject>();
    /** quizId -> quiz or test series ("kind": "quiz" | "testSeries"), one id space. */
    public final Map<String, JsonObject> quizzes = new LinkedHashMap<String, JsonObject>();
    /** writtenId (as string) -> written test. */
    public final Map<String, JsonObject> writtenTests = new LinkedHashMap<String, JsonObject>();
    /** [{id, type "1"|"2"|"3", courseId, title, date, url}]; the lists add the course's title as courseName. */
    public final JsonArray liveSessions;
    /** [{id, title, courseId, instructorName, date yyyy-MM-dd, startTime, endTime, url}]; likewise. */
    public final JsonArray schedule;
    public final Set<String> baIds = new LinkedHashSet<String>();

    // ---- made by the app's calls ----
    /** userId -> user (api.md §2 User keys + password); the instructors are seeded here. */
    public final Map<String, JsonObject> users = new LinkedHashMap<String, JsonObject>();
    /** token -> userId */
    public final Map<String, String> tokens = new HashMap<String, String>();
    /** email (lower case) -> reset code issued by forgotPassword */
    public final Map<String, String> resetCodes = new HashMap<String, String>();
    /** userId -> productIds in the cart (use cart(userId)) */
    public final Map<String, List<String>> carts = new HashMap<String, List<String>>();
    /** orderId -> order {orderId, razorpayOrderId, userId, products[], paymentOption, status, partPayment, baid, amount, createdAt} */
    public final Map<String, JsonObject> orders = new LinkedHashMap<String, JsonObject>();
    /** key(userId, courseId) -> enrolment (use enrolment()/enrol()); see enrol() for its keys. */
    public final Map<String, JsonObject> enrolments = new LinkedHashMap<String, JsonObject>();
    /** key(userId, courseId, unitOrQuizId) -> readingStatus "" | "START" | "COMPLETE" */
    public final Map<String, String> progress = new HashMap<String, String>();
    /** key(userId, quizId) -> (questionId -> {qid, value:[..], mode, answered:bool}) (use answers()) */
    public final Map<String, Map<String, JsonObject>> answers = new HashMap<String, Map<String, JsonObject>>();
    /** {id, userId, receiverId, ratingType "product"|"instructor", rating (number), reviewsTitle, reviews, createdAt} */
    public final List<JsonObject> ratings = new ArrayList<JsonObject>();
    /** {id, userId, title, description, rating, facultyId, createdAt} */
    public final List<JsonObject> feedback = new ArrayList<JsonObject>();
    /** {id, userId, message, createdAt, read:bool} (use notify()) */
    public final List<JsonObject> notifications = new ArrayList<JsonObject>();
    /** key(userId, writtenId) -> {viewedStatus 0|1|2, startedAt, answersheet|null, totalMarks|null, submittedAt} (use writtenState()) */
    public final Map<String, JsonObject> writtenState = new HashMap<String, JsonObject>();
    /** key(userId, courseId, room) -> times watched */
    public final Map<String, Integer> videoWatch = new HashMap<String, Integer>();
    /** chat messages (api.md §2 ChatMessage, all 15 keys as strings), oldest first */
    public final List<JsonObject> chat = new ArrayList<JsonObject>();
    /** stored upload name -> bytes (addMedia) */
    public final Map<String, byte[]> media = new LinkedHashMap<String, byte[]>();
    /** log of opened content (studentDeductedAmount): {userId, fileName, createdAt} */
    public final List<JsonObject> openedContent = new ArrayList<JsonObject>();

    private long nextId = 1000;
    private final SecureRandom random = new SecureRandom();

    public Store(JsonObject seed) {
        this.seed = seed;
        this.landing = objOrEmpty(seed, "landing");
        for (JsonElement e : arrOrEmpty(seed, "institutes")) {
            JsonObject i = e.getAsJsonObject();
            institutes.put(Server.str(i, "instituteId"), i);
        }
        this.categories = arrOrEmpty(seed, "categories");
        for (JsonElement e : arrOrEmpty(seed, "instructors")) {
            JsonObject u = e.getAsJsonObject();
            users.put(Server.str(u, "userId"), u);
        }
        for (JsonElement e : arrOrEmpty(seed, "products")) {
            JsonObject p = e.getAsJsonObject();
            String id = Server.str(p, "productId");
            if (!p.has("name")) p.addProperty("name", Server.str(p, "title"));
            if (!p.has("contentsArr")) p.add("contentsArr", new JsonArray());
            if (!p.has("linkData")) p.add("linkData", new JsonArray());
            if (!p.has("partPayment")) p.add("partPayment", new JsonArray());
            if (!p.has("instructors")) p.add("instructors", new JsonArray());
            for (JsonElement l : p.getAsJsonArray("linkData")) {
                JsonObject link = l.getAsJsonObject();
                if (!link.has("courseId")) link.addProperty("courseId", id);
                if (!link.has("courseName")) link.addProperty("courseName", Server.str(p, "title"));
            }
            products.put(id, p);
        }
        for (JsonElement e : arrOrEmpty(seed, "quizzes")) {
            JsonObject q = e.getAsJsonObject();
            quizzes.put(Server.str(q, "quizId"), q);
        }
        for (JsonElement e : arrOrEmpty(seed, "writtenTests")) {
            JsonObject w = e.getAsJsonObject();
            writtenTests.put(Server.str(w, "writtenId"), w);
        }
        this.liveSessions = arrOrEmpty(seed, "liveSessions");
        this.schedule = arrOrEmpty(seed, "schedule");
        for (JsonElement e : arrOrEmpty(seed, "baIds")) baIds.add(e.getAsString());
    }

    /** Reads a seed file (UTF-8 JSON object). */
    public static Store load(java.nio.file.Path file) throws java.io.IOException {
        byte[] bytes = java.nio.file.Files.readAllBytes(file);
        return new Store(JsonParser.parseString(new String(bytes, "UTF-8")).getAsJsonObject());
    }

    // ---------------------------------------------------------------- ids, keys, time

    /** A new unique id (decimal string, from 1000 up). */
    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    /** A random hex string of n bytes (tokens, razorpay-like ids). */
    public synchronized String randomHex(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    /** Composite map key: key("u1", "41", "201") = "u1|41|201". */
    public static String key(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) sb.append('|');
            sb.append(parts[i]);
        }
        return sb.toString();
    }

    private static SimpleDateFormat isoFormat() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }

    /** Now as yyyy-MM-dd'T'HH:mm:ss.SSS'Z' (UTC). */
    public static String now() {
        return iso(System.currentTimeMillis());
    }

    public static String iso(long millis) {
        return isoFormat().format(new Date(millis));
    }

    /** Millis of an iso timestamp (or a plain yyyy-MM-dd date); -1 when empty or unparsable. */
    public static long millis(String iso) {
        if (iso == null || iso.isEmpty()) return -1;
        try {
            return isoFormat().parse(iso).getTime();
        } catch (ParseException e) {
            try {
                SimpleDateFormat d = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                d.setTimeZone(TimeZone.getTimeZone("UTC"));
                return d.parse(iso).getTime();
            } catch (ParseException e2) {
                return -1;
            }
        }
    }

    // ---------------------------------------------------------------- catalogue lookups

    public JsonObject institute(String id) {
        return id == null ? null : institutes.get(id);
    }

    public JsonObject product(String id) {
        return id == null ? null : products.get(id);
    }

    public JsonObject quiz(String id) {
        return id == null ? null : quizzes.get(id);
    }

    public JsonObject writtenTest(String id) {
        return id == null ? null : writtenTests.get(id);
    }

    /** Products of an institute, in seed order. */
    public List<JsonObject> productsOf(String instituteId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject p : products.values()) {
            if (Server.str(p, "instituteId").equals(instituteId)) out.add(p);
        }
        return out;
    }

    /** Quizzes and test series of a course (kind "quiz" or "testSeries"; null = both). */
    public List<JsonObject> quizzesOf(String courseId, String kind) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject q : quizzes.values()) {
            if (Server.str(q, "courseId").equals(courseId) && (kind == null || Server.str(q, "kind").equals(kind))) out.add(q);
        }
        return out;
    }

    public List<JsonObject> writtenTestsOf(String courseId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject w : writtenTests.values()) {
            if (Server.str(w, "courseId").equals(courseId)) out.add(w);
        }
        return out;
    }

    /** The category {id, category, subcategory[]} with this id, or null. */
    public JsonObject category(String id) {
        for (JsonElement e : categories) {
            if (Server.str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The subcategory {id, name} with this id, or null. */
    public JsonObject subcategory(String id) {
        JsonObject parent = categoryOfSubcategory(id);
        if (parent == null) return null;
        for (JsonElement s : parent.getAsJsonArray("subcategory")) {
            if (Server.str(s.getAsJsonObject(), "id").equals(id)) return s.getAsJsonObject();
        }
        return null;
    }

    /** The category that holds subcategory id, or null. */
    public JsonObject categoryOfSubcategory(String id) {
        for (JsonElement e : categories) {
            JsonObject c = e.getAsJsonObject();
            for (JsonElement s : Server.arr(c, "subcategory")) {
                if (Server.str(s.getAsJsonObject(), "id").equals(id)) return c;
            }
        }
        return null;
    }

    /** Names for a product's categoryId: [category name, subcategory name] (empty when unknown). */
    public JsonArray categoryNames(JsonObject product) {
        JsonArray out = new JsonArray();
        String sub = Server.str(product, "categoryId");
        JsonObject parent = categoryOfSubcategory(sub);
        if (parent != null) {
            out.add(Server.str(parent, "category"));
            out.add(Server.str(subcategory(sub), "name"));
        } else if (category(sub) != null) {
            out.add(Server.str(category(sub), "category"));
        }
        return out;
    }

    /** The unit/quiz/testSeries item with this id inside a course's contentsArr (null when absent). */
    public JsonObject unit(String courseId, String unitId) {
        JsonObject p = product(courseId);
        if (p == null) return null;
        for (JsonElement ch : Server.arr(p, "contentsArr")) {
            for (JsonElement u : Server.arr(ch.getAsJsonObject(), "data")) {
                if (Server.str(u.getAsJsonObject(), "id").equals(unitId)) return u.getAsJsonObject();
            }
        }
        return null;
    }

    /** The course (product) holding the unit with this id in any course, or null. */
    public JsonObject courseOfUnit(String unitId) {
        for (JsonObject p : products.values()) {
            if (unit(Server.str(p, "productId"), unitId) != null) return p;
        }
        return null;
    }

    /** All items (units, quizzes, test series) of a course, chapter by chapter. */
    public List<JsonObject> unitsOf(String courseId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        JsonObject p = product(courseId);
        if (p == null) return out;
        for (JsonElement ch : Server.arr(p, "contentsArr")) {
            for (JsonElement u : Server.arr(ch.getAsJsonObject(), "data")) out.add(u.getAsJsonObject());
        }
        return out;
    }

    // ---------------------------------------------------------------- users and tokens

    public JsonObject user(String userId) {
        return userId == null ? null : users.get(userId);
    }

    /** User with this email (case-insensitive, trimmed), or null. */
    public JsonObject userByEmail(String email) {
        if (email == null) return null;
        String e = email.trim();
        for (JsonObject u : users.values()) {
            if (Server.str(u, "email").equalsIgnoreCase(e)) return u;
        }
        return null;
    }

    /** Adds a user; gives it a new userId when it has none. Returns the user. */
    public JsonObject addUser(JsonObject user) {
        String id = Server.str(user, "userId");
        if (id.isEmpty()) {
            id = newId();
            user.addProperty("userId", id);
        }
        users.put(id, user);
        return user;
    }

    /** Instructors (users) of a course, from the product's "instructors" ids. */
    public List<JsonObject> instructorsOf(String courseId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        JsonObject p = product(courseId);
        if (p == null) return out;
        for (JsonElement e : Server.arr(p, "instructors")) {
            JsonObject u = user(e.getAsString());
            if (u != null) out.add(u);
        }
        return out;
    }

    /**
     * The api.md §2 User shape of a user (no password), every key a string:
     * {userId, token, firstName, lastName, displayName, email, phone, photo, address, city, state,
     * country, postalCode, userType, instituteId, instituteName}. token may be null ("" then).
     */
    public JsonObject userView(JsonObject u, String token) {
        JsonObject v = new JsonObject();
        v.addProperty("userId", Server.str(u, "userId"));
        v.addProperty("token", token == null ? "" : token);
        String[] keys = {"firstName", "lastName", "displayName", "email", "phone", "photo", "address", "city",
                "state", "country", "postalCode", "userType", "instituteId"};
        for (String k : keys) v.addProperty(k, Server.str(u, k));
        if (Server.str(u, "displayName").isEmpty()) {
            v.addProperty("displayName", (Server.str(u, "firstName") + " " + Server.str(u, "lastName")).trim());
        }
        if (Server.str(u, "userType").isEmpty()) v.addProperty("userType", "STUDENT");
        JsonObject inst = institute(Server.str(u, "instituteId"));
        v.addProperty("instituteName", inst == null ? "" : Server.str(inst, "name"));
        return v;
    }

    /** A new token for the user. */
    public String issueToken(String userId) {
        String t = randomHex(20);
        tokens.put(t, userId);
        return t;
    }

    /** userId of a token, or null. */
    public String userOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    public void revoke(String token) {
        if (token != null) tokens.remove(token);
    }

    // ---------------------------------------------------------------- carts, enrolments, progress

    /** The user's cart (mutable list of productIds, no duplicates expected). */
    public List<String> cart(String userId) {
        List<String> c = carts.get(userId);
        if (c == null) {
            c = new ArrayList<String>();
            carts.put(userId, c);
        }
        return c;
    }

    /** The enrolment of a user in a course, or null. */
    public JsonObject enrolment(String userId, String courseId) {
        return enrolments.get(key(userId, courseId));
    }

    /**
     * Creates (or updates the orderStatus of) an enrolment. Keys:
     * userId, courseId, orderStatus ("104"/"108" purchased, "101"/"102" pending), readingStatus
     * (""/"START"/"COMPLETE"), partpaymentstatus (bool: next instalment due), installmentsPaid (int),
     * nextDue (iso or ""), createdAt.
     */
    public JsonObject enrol(String userId, String courseId, String orderStatus) {
        JsonObject e = enrolment(userId, courseId);
        if (e == null) {
            e = new JsonObject();
            e.addProperty("userId", userId);
            e.addProperty("courseId", courseId);
            e.addProperty("readingStatus", "");
            e.addProperty("partpaymentstatus", false);
            e.addProperty("installmentsPaid", 0);
            e.addProperty("nextDue", "");
            e.addProperty("createdAt", now());
            enrolments.put(key(userId, courseId), e);
        }
        e.addProperty("orderStatus", orderStatus);
        return e;
    }

    /** True when the enrolment's orderStatus is "104" or "108" (bought). */
    public static boolean purchased(JsonObject enrolment) {
        if (enrolment == null) return false;
        String s = Server.str(enrolment, "orderStatus");
        return s.equals("104") || s.equals("108");
    }

    /** Enrolments of a user, oldest first. */
    public List<JsonObject> enrolmentsOf(String userId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject e : enrolments.values()) {
            if (Server.str(e, "userId").equals(userId)) out.add(e);
        }
        return out;
    }

    /** Number of users who bought the course. */
    public int studentCount(String courseId) {
        int n = 0;
        for (JsonObject e : enrolments.values()) {
            if (Server.str(e, "courseId").equals(courseId) && purchased(e)) n++;
        }
        return n;
    }

    /** readingStatus of a unit/quiz for a user ("" when none). */
    public String progress(String userId, String courseId, String itemId) {
        String s = progress.get(key(userId, courseId, itemId));
        return s == null ? "" : s;
    }

    public void setProgress(String userId, String courseId, String itemId, String status) {
        progress.put(key(userId, courseId, itemId), status);
    }

    /** The user's saved answers of a quiz: questionId -> {qid, value:[..], mode, answered}. */
    public Map<String, JsonObject> answers(String userId, String quizId) {
        String k = key(userId, quizId);
        Map<String, JsonObject> m = answers.get(k);
        if (m == null) {
            m = new LinkedHashMap<String, JsonObject>();
            answers.put(k, m);
        }
        return m;
    }

    /** Per-user state of a written test, created as {viewedStatus:0, startedAt:"", answersheet:null, totalMarks:null}. */
    public JsonObject writtenState(String userId, String writtenId) {
        String k = key(userId, writtenId);
        JsonObject s = writtenState.get(k);
        if (s == null) {
            s = new JsonObject();
            s.addProperty("userId", userId);
            s.addProperty("writtenId", writtenId);
            s.addProperty("viewedStatus", 0);
            s.addProperty("startedAt", "");
            s.add("answersheet", JsonNull.INSTANCE);
            s.add("totalMarks", JsonNull.INSTANCE);
            s.addProperty("submittedAt", "");
            writtenState.put(k, s);
        }
        return s;
    }

    public int watchCount(String userId, String courseId, String room) {
        Integer n = videoWatch.get(key(userId, courseId, room));
        return n == null ? 0 : n;
    }

    public int addWatch(String userId, String courseId, String room) {
        int n = watchCount(userId, courseId, room) + 1;
        videoWatch.put(key(userId, courseId, room), n);
        return n;
    }

    // ---------------------------------------------------------------- ratings, notifications, media

    /** Average rating given to receiverId with ratingType ("product" / "instructor"), or null when none. */
    public Double averageRating(String ratingType, String receiverId) {
        double sum = 0;
        int n = 0;
        for (JsonObject r : ratings) {
            if (Server.str(r, "ratingType").equalsIgnoreCase(ratingType) && Server.str(r, "receiverId").equals(receiverId)) {
                sum += Server.toDouble(Server.str(r, "rating"), 0.0);
                n++;
            }
        }
        return n == 0 ? null : sum / n;
    }

    /** One decimal, dot separator: 4.25 -> "4.3", 4 -> "4.0". */
    public static String oneDecimal(double d) {
        return String.format(Locale.US, "%.1f", d);
    }

    /** Adds a notification for a user and returns it. */
    public JsonObject notify(String userId, String message) {
        JsonObject n = new JsonObject();
        n.addProperty("id", newId());
        n.addProperty("userId", userId);
        n.addProperty("message", message);
        n.addProperty("createdAt", now());
        n.addProperty("read", false);
        notifications.add(n);
        return n;
    }

    /** Notifications of a user, newest first. */
    public List<JsonObject> notificationsOf(String userId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (int i = notifications.size() - 1; i >= 0; i--) {
            if (Server.str(notifications.get(i), "userId").equals(userId)) out.add(notifications.get(i));
        }
        return out;
    }

    /** Stores an upload under a new name "<id>-<fileName>" and returns that name. */
    public String saveMedia(String fileName, byte[] bytes) {
        String clean = fileName == null ? "" : fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        String name = newId() + "-" + (clean.isEmpty() ? "upload.bin" : clean);
        media.put(name, bytes);
        return name;
    }

    // ---------------------------------------------------------------- shared views

    /**
     * The api.md §2 ProductBean of a product for a user (userId may be null): every key present,
     * strings non-null; per-user cartStatus, orderStatus, readingStatus, partpaymentstatus from the
     * cart and the enrolment; rating = average of product ratings ("" when none and no seed rating).
     * contentsArr/linkData are not included.
     */
    public JsonObject productBean(JsonObject p, String userId) {
        String id = Server.str(p, "productId");
        JsonObject b = new JsonObject();
        b.addProperty("productId", id);
        b.addProperty("courseId", id);
        b.addProperty("title", Server.str(p, "title"));
        b.addProperty("name", Server.str(p, "name").isEmpty() ? Server.str(p, "title") : Server.str(p, "name"));
        b.addProperty("description", Server.str(p, "description"));
        b.addProperty("thumbnailImage", Server.str(p, "thumbnailImage"));
        b.addProperty("price", Server.str(p, "salePrice"));
        b.addProperty("regularPrice", Server.str(p, "regularPrice"));
        b.addProperty("salePrice", Server.str(p, "salePrice"));
        Double avg = averageRating("product", id);
        b.addProperty("rating", avg != null ? oneDecimal(avg) : Server.str(p, "rating"));
        JsonObject e = userId == null ? null : enrolment(userId, id);
        b.addProperty("orderStatus", e == null ? "" : Server.str(e, "orderStatus"));
        b.addProperty("cartStatus", userId != null && cart(userId).contains(id) ? "1" : "0");
        b.addProperty("readingStatus", e == null ? "" : Server.str(e, "readingStatus"));
        b.addProperty("status", Server.str(p, "status").isEmpty() ? "1" : Server.str(p, "status"));
        b.addProperty("instituteId", Server.str(p, "instituteId"));
        JsonObject inst = institute(Server.str(p, "instituteId"));
        b.addProperty("instituteName", inst == null ? "" : Server.str(inst, "name"));
        b.addProperty("categoryId", Server.str(p, "categoryId"));
        b.addProperty("partpaymentstatus", e != null && Server.bool(e, "partpaymentstatus"));
        b.addProperty("baStatus", Server.bool(p, "baStatus"));
        b.add("partPayment", Server.arr(p, "partPayment").deepCopy());
        return b;
    }

    // ---------------------------------------------------------------- small json helpers

    private static JsonObject objOrEmpty(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static JsonArray arrOrEmpty(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
}
