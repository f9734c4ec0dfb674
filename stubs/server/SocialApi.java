/*
 * Part of stubs/server (the replacement for the app's backend).
 * Notification (§3.7), rating, feedback and instructor (§3.8) endpoints of api.md.
 * Notifications are the user's own (Store.notify adds them on events); ratings and feedback are
 * stored as sent; instructor ratings are the average of the ratings given to them.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;

public class SocialApi {
    private SocialApi() {
    }

    /** Adds this area's routes to the server. */
    static void register(Server s) {
        s.route("getNotificationList", r -> {
            JsonArray data = new JsonArray();
            for (JsonObject n : r.store.notificationsOf(r.requireUser())) data.add(n.deepCopy());
            return Server.ok("Success", data);
        });
        s.route("updateNotiReadStatus", r -> {
            for (JsonObject n : r.store.notificationsOf(r.requireUser())) n.addProperty("read", true);
            return Server.ok();
        });
        s.route("deleteNotificationList", r -> {
            String uid = r.requireUser();
            for (Iterator<JsonObject> it = r.store.notifications.iterator(); it.hasNext(); ) {
                if (Server.str(it.next(), "userId").equals(uid)) it.remove();
            }
            return Server.ok("All notifications deleted");
        });
        s.route("getRating", r -> getRating(r.store, r.requireUser(), r.param("receiverId"), r.param("ratingType")));
        s.route("addRating", r -> addRating(r));
        s.route("addFeedback", r -> addFeedback(r));
        s.route("getCourseInstructorList", r -> {
            r.requireUser();
            if (r.store.product(r.param("courseId")) == null) return Server.fail(404, "Course not found");
            JsonArray data = new JsonArray();
            for (JsonObject u : r.store.instructorsOf(r.param("courseId"))) {
                JsonObject i = new JsonObject();
                i.addProperty("userId", Server.str(u, "userId"));
                i.addProperty("displayName", Server.str(r.store.userView(u, null), "displayName"));
                i.addProperty("rating", instructorRating(r.store, u));
                String photo = Server.str(u, "photo");
                i.addProperty("photo", photo.isEmpty() || photo.startsWith("http") ? photo : MEDIA + photo);
                data.add(i);
            }
            return Server.ok("Success", data);
        });
        s.route("getInstructorDetails", r -> {
            r.requireUser();
            JsonObject u = instructor(r.store, r.param("userId"));
            if (u == null) return Server.fail(404, "Instructor not found");
            JsonObject v = r.store.userView(u, null);
            int[] counts = new int[4];
            for (JsonElement e : r.store.liveSessions) {
                JsonObject l = e.getAsJsonObject();
                int type = Server.toInt(Server.str(l, "type"), 0);
                if (type >= 1 && type <= 3 && r.store.instructorsOf(Server.str(l, "courseId")).contains(u)) counts[type]++;
            }
            JsonObject d = new JsonObject();
            d.addProperty("userId", Server.str(u, "userId"));
            d.addProperty("displayName", Server.str(v, "displayName"));
            d.addProperty("photo", Server.str(u, "photo"));
            d.addProperty("webinarCount", String.valueOf(counts[1]));
            d.addProperty("broadcastCount", String.valueOf(counts[2]));
            d.addProperty("podcastCount", String.valueOf(counts[3]));
            d.addProperty("instituteName", Server.str(v, "instituteName"));
            d.addProperty("rating", instructorRating(r.store, u));
            d.addProperty("email", Server.str(u, "email"));
            return Server.ok("Success", d);
        });
    }

    /** Prefix the list screen's photo needs (it loads photo as a full URL). */
    static final String MEDIA = "https://media.example/public/live/";

    /** The user with this id when it is an instructor, else null. */
    static JsonObject instructor(Store st, String id) {
        JsonObject u = st.user(id);
        return u != null && Server.str(u, "userType").equalsIgnoreCase("INSTRUCTOR") ? u : null;
    }

    /** Average of the instructor's ratings, else the seed rating, else "0.0". */
    static String instructorRating(Store st, JsonObject u) {
        Double avg = st.averageRating("instructor", Server.str(u, "userId"));
        if (avg != null) return Store.oneDecimal(avg);
        return Store.oneDecimal(Server.toDouble(Server.str(u, "rating"), 0));
    }

    /** Reviews given to receiverId with ratingType, newest first, with the reviewer's name and photo. */
    static JsonObject getRating(Store st, String uid, String receiverId, String ratingType) {
        String type = ratingType.isEmpty() ? "product" : ratingType;
        JsonArray data = new JsonArray();
        for (int i = st.ratings.size() - 1; i >= 0; i--) {
            JsonObject g = st.ratings.get(i);
            if (!Server.str(g, "ratingType").equalsIgnoreCase(type) || !Server.str(g, "receiverId").equals(receiverId)) continue;
            JsonObject reviewer = st.user(Server.str(g, "userId"));
            JsonObject o = new JsonObject();
            o.addProperty("reviewsTitle", Server.str(g, "reviewsTitle"));
            o.addProperty("reviews", Server.str(g, "reviews"));
            o.addProperty("displayName", reviewer == null ? "" : Server.str(st.userView(reviewer, null), "displayName"));
            o.addProperty("rating", Server.str(g, "rating"));
            o.addProperty("userImage", reviewer == null ? "" : Server.str(reviewer, "photo"));
            o.addProperty("createdAt", Server.str(g, "createdAt"));
            data.add(o);
        }
        return Server.ok("Success", data);
    }

    /** Body {rating (number), reviewsTitle, reviews, receiverId, ratingType "product"|"instructor"}. */
    static JsonObject addRating(Request r) {
        String uid = r.requireUser();
        String type = r.param("ratingType");
        String receiver = r.param("receiverId");
        double rating = Server.toDouble(r.param("rating"), 0);
        if (rating <= 0 || rating > 5) return Server.fail(400, "Please give a rating from 1 to 5");
        if (type.equalsIgnoreCase("product") ? r.store.product(receiver) == null
                : !type.equalsIgnoreCase("instructor") || instructor(r.store, receiver) == null) {
            return Server.fail(404, "Nothing to review with id " + receiver);
        }
        JsonObject g = new JsonObject();
        g.addProperty("id", r.store.newId());
        g.addProperty("userId", uid);
        g.addProperty("receiverId", receiver);
        g.addProperty("ratingType", type.toLowerCase());
        g.addProperty("rating", rating);
        g.addProperty("reviewsTitle", r.param("reviewsTitle"));
        g.addProperty("reviews", r.param("reviews"));
        g.addProperty("createdAt", Store.now());
        r.store.ratings.add(g);
        return Server.ok("Your review has been added");
    }

    /** Body {title, description, rating (text), facultyId}; the reply's data is the stored feedback. */
    static JsonObject addFeedback(Request r) {
        String uid = r.requireUser();
        if (r.param("title").trim().isEmpty() || r.param("description").trim().isEmpty()) {
            return Server.fail(400, "Title and description are required");
        }
        JsonObject f = new JsonObject();
        f.addProperty("id", r.store.newId());
        f.addProperty("userId", uid);
        f.addProperty("title", r.param("title"));
        f.addProperty("description", r.param("description"));
        f.addProperty("rating", r.param("rating"));
        f.addProperty("facultyId", r.param("facultyId"));
        f.addProperty("createdAt", Store.now());
        r.store.feedback.add(f);
        return Server.ok("Feedback sent", f.deepCopy());
    }
}
