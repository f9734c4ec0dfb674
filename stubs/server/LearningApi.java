/*
 * Part of stubs/server (the replacement for the app's backend).
 * My courses, content and progress endpoints of api.md §3.4: myCourseList, getFullCourseDetail, getUnitdetail, readingManagement, studentDeductedAmount, videoWatchCount, myCourseListProgress, getMyCourseQuizResult;
 * and of §3.7 the live sessions (myLive) and the class schedule (getScheduleList). Also makes the PDF
 * of every PDF unit, served at /media/<name> (the app builds that URL from its base-URL setting).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class LearningApi {
    private LearningApi() {
    }

    /** Adds this area's routes to the server. */
    static void register(Server s) {
        s.route("myCourseList", LearningApi::myCourseList);
        s.route("getFullCourseDetail", LearningApi::fullCourseDetail);
        s.route("getUnitdetail", LearningApi::unitDetail);
        s.route("readingManagement", LearningApi::readingManagement);
        s.route("studentDeductedAmount", LearningApi::openedContent);
        s.route("videoWatchCount", LearningApi::videoWatchCount);
        s.route("myCourseListProgress", LearningApi::progress);
        s.route("getMyCourseQuizResult", LearningApi::quizResults);
        s.route("myLive", LearningApi::myLive);
        s.route("getScheduleList", LearningApi::schedule);
        Store st = s.store();
        for (String id : st.products.keySet()) {
            for (JsonObject u : st.unitsOf(id)) {
                for (JsonElement c : Server.arr(u, "unitContent")) {
                    String name = Server.str(c.getAsJsonObject(), "content");
                    if (Server.str(c.getAsJsonObject(), "unitType").equals("104") && !name.contains("http")) st.media.put(name, pdf(name));
                }
            }
        }
    }

    /** The user's bought courses (ProductBean), filtered by type: "" all, 102/104 unit content type, 105 quizzes, TESTSERIES, WRITTENTESTSERIES. */
    static JsonObject myCourseList(Request r) {
        String uid = r.requireUser();
        JsonArray list = new JsonArray();
        for (JsonObject e : r.store.enrolmentsOf(uid)) {
            JsonObject p = r.store.product(Server.str(e, "courseId"));
            if (p != null && Store.purchased(e) && hasType(r.store, Server.str(p, "productId"), r.q("type"))) list.add(r.store.productBean(p, uid));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Server.ok("Success", data);
    }

    static boolean hasType(Store st, String courseId, String type) {
        if (type.isEmpty()) return true;
        if (type.equals("WRITTENTESTSERIES")) return !st.writtenTestsOf(courseId).isEmpty();
        for (JsonObject u : st.unitsOf(courseId)) {
            String kind = Server.str(u, "type");
            if (type.equals("105") && kind.equals("quiz") || type.equals("TESTSERIES") && kind.equals("testSeries")) return true;
            for (JsonElement c : Server.arr(u, "unitContent")) {
                if (Server.str(c.getAsJsonObject(), "unitType").equals(type)) return true;
            }
        }
        return false;
    }

    /** The course with the user's readingStatus on every unit and videoWatchCount on every recorded session. */
    static JsonObject fullCourseDetail(Request r) {
        String uid = r.requireUser(), id = r.q("courseId");
        JsonObject p = r.store.product(id);
        if (p == null) return Server.fail(404, "Course not found");
        JsonObject d = new JsonObject();
        d.addProperty("courseId", id);
        for (String k : new String[]{"title", "description", "thumbnailImage"}) d.addProperty(k, Server.str(p, k));
        JsonArray links = Server.arr(p, "linkData").deepCopy();
        for (JsonElement l : links) {
            l.getAsJsonObject().addProperty("videoWatchCount", r.store.watchCount(uid, id, Server.str(l.getAsJsonObject(), "room")));
        }
        JsonArray contents = Server.arr(p, "contentsArr").deepCopy();
        for (JsonElement ch : contents) {
            for (JsonElement u : Server.arr(ch.getAsJsonObject(), "data")) withStatus(r.store, uid, id, u.getAsJsonObject());
        }
        d.add("linkData", links);
        d.add("contentsArr", contents);
        return Server.ok("Success", d);
    }

    static JsonObject withStatus(Store st, String uid, String courseId, JsonObject unit) {
        unit.addProperty("readingStatus", st.progress(uid, courseId, Server.str(unit, "id")));
        return unit;
    }

    static JsonObject unitDetail(Request r) {
        String uid = r.requireUser(), unitId = r.q("unitId");
        JsonObject p = r.store.courseOfUnit(unitId);
        if (p == null) return Server.fail(404, "Unit not found");
        String courseId = Server.str(p, "productId");
        return Server.ok("Success", withStatus(r.store, uid, courseId, r.store.unit(courseId, unitId).deepCopy()));
    }

    /** {courseId, unitId, quizId, status START|COMPLETE, type COURSE|UNIT|QUIZ|TESTSERIES}: sets the course's or the item's readingStatus. */
    static JsonObject readingManagement(Request r) {
        String uid = r.requireUser(), type = r.b("type"), status = r.b("status"), courseId = r.b("courseId");
        String item = type.equalsIgnoreCase("UNIT") ? r.b("unitId") : r.b("quizId");
        if (courseId.isEmpty() && r.store.courseOfUnit(item) != null) courseId = Server.str(r.store.courseOfUnit(item), "productId");
        if (type.equalsIgnoreCase("COURSE")) {
            JsonObject e = r.store.enrolment(uid, courseId);
            if (!Store.purchased(e)) return Server.fail(404, "You are not enrolled in this course");
            e.addProperty("readingStatus", status);
        } else {
            if (r.store.unit(courseId, item) == null) return Server.fail(404, "Unit not found");
            r.store.setProgress(uid, courseId, item, status);
        }
        return Server.ok("Status updated", new JsonObject());
    }

    /** {fileName}: logs the content the user opened. */
    static JsonObject openedContent(Request r) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", r.requireUser());
        o.addProperty("fileName", r.b("fileName"));
        o.addProperty("createdAt", Store.now());
        r.store.openedContent.add(o);
        return Server.ok("Success");
    }

    /** {courseId, room}: one more view of a recorded session, refused once its videoTotalWatchCount is used up. */
    static JsonObject videoWatchCount(Request r) {
        String uid = r.requireUser(), id = r.b("courseId"), room = r.b("room");
        JsonObject link = null;
        for (JsonElement l : Server.arr(r.store.product(id), "linkData")) {
            if (Server.str(l.getAsJsonObject(), "room").equals(room)) link = l.getAsJsonObject();
        }
        if (link == null) return Server.fail(404, "Session not found");
        if (r.store.watchCount(uid, id, room) >= Server.toInt(Server.str(link, "videoTotalWatchCount"), 0)) {
            return Server.fail(400, "Sorry, your video watch count has been finished");
        }
        JsonObject d = new JsonObject();
        d.addProperty("videoWatchCount", r.store.addWatch(uid, id, room));
        return Server.ok("Watch count updated", d);
    }

    /** Per bought course: progress = % of its units (units, quizzes, test series) COMPLETE; status NotStart, InProgress or Complete. */
    static JsonObject progress(Request r) {
        String uid = r.requireUser();
        JsonArray list = new JsonArray();
        for (JsonObject e : r.store.enrolmentsOf(uid)) {
            String id = Server.str(e, "courseId"), reading = Server.str(e, "readingStatus");
            JsonObject p = r.store.product(id);
            if (p == null || !Store.purchased(e)) continue;
            List<JsonObject> units = r.store.unitsOf(id);
            int done = 0, begun = 0;
            for (JsonObject u : units) {
                String s = r.store.progress(uid, id, Server.str(u, "id"));
                if (s.equals("COMPLETE")) done++;
                if (!s.isEmpty()) begun++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("courseId", id);
            o.addProperty("title", Server.str(p, "title"));
            o.addProperty("status", reading.equals("COMPLETE") || done > 0 && done == units.size() ? "Complete"
                    : reading.equals("START") || begun > 0 ? "InProgress" : "NotStart");
            o.addProperty("progress", Store.oneDecimal(units.isEmpty() ? 0 : 100.0 * done / units.size()));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Server.ok("Success", data);
    }

    /** Per bought course: its quizzes and test series scored from the user's saved answers, and the course's sums. */
    static JsonObject quizResults(Request r) {
        String uid = r.requireUser();
        JsonArray data = new JsonArray();
        for (JsonObject e : r.store.enrolmentsOf(uid)) {
            String id = Server.str(e, "courseId");
            JsonObject p = r.store.product(id);
            if (p == null || !Store.purchased(e)) continue;
            int[] sum = new int[4];
            JsonArray quizzes = new JsonArray();
            for (JsonObject q : r.store.quizzesOf(id, null)) {
                int[] s = score(r.store, uid, q);
                JsonObject o = counts(new JsonObject(), s);
                o.addProperty("quizId", Server.str(q, "quizId"));
                o.addProperty("name", Server.str(q, "name"));
                quizzes.add(o);
                for (int i = 0; i < 4; i++) sum[i] += s[i];
            }
            JsonObject c = new JsonObject();
            c.addProperty("courseId", id);
            c.addProperty("title", Server.str(p, "title"));
            counts(c, sum).add("quizzes", quizzes);
            data.add(c);
        }
        return Server.ok("Success", data);
    }

    /** {correct, wrong, notAttempted, total}: an answer is right when its values equal the right ones (trimmed, any case). */
    static int[] score(Store st, String uid, JsonObject quiz) {
        int[] s = new int[4];
        Map<String, JsonObject> saved = st.answers.get(Store.key(uid, Server.str(quiz, "quizId")));
        for (JsonElement e : Server.arr(quiz, "questions")) {
            JsonObject q = e.getAsJsonObject();
            JsonObject a = saved == null ? null : saved.get(Server.str(q, "questionId"));
            Set<String> given = new TreeSet<>(String.CASE_INSENSITIVE_ORDER), right = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
            for (JsonElement v : Server.arr(a, "value")) if (!v.getAsString().trim().isEmpty()) given.add(v.getAsString().trim());
            for (JsonElement v : Server.arr(q, "correct")) right.add(v.getAsString().trim());
            s[given.isEmpty() ? 2 : given.equals(right) ? 0 : 1]++;
            s[3]++;
        }
        return s;
    }

    static JsonObject counts(JsonObject o, int[] s) {
        o.addProperty("total", s[3]);
        o.addProperty("obtained", s[0]);
        o.addProperty("correct", s[0]);
        o.addProperty("wrong", s[1]);
        o.addProperty("notAttempted", s[2]);
        return o;
    }

    static JsonObject myLive(Request r) {
        return Server.ok("Success", live(r.store, r.requireUser(), r.q("type")));
    }

    /** The user's live sessions of type 1 webinar, 2 broadcast, 3 podcast (all when no type). */
    static JsonArray live(Store st, String uid, String type) {
        JsonArray list = new JsonArray();
        for (JsonElement e : st.liveSessions) {
            if (type.isEmpty() || Server.str(e.getAsJsonObject(), "type").equals(type)) addOwn(st, uid, e, list);
        }
        return list;
    }

    /** The user's classes on date (yyyy-MM-dd). */
    static JsonObject schedule(Request r) {
        String uid = r.requireUser();
        JsonArray list = new JsonArray();
        for (JsonElement e : r.store.schedule) {
            if (Server.str(e.getAsJsonObject(), "date").equals(r.q("date"))) addOwn(r.store, uid, e, list);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Server.ok("Success", data);
    }

    /** Adds a copy of the live session or class when the user bought its course, under the course's catalogue title. */
    static void addOwn(Store st, String uid, JsonElement e, JsonArray list) {
        String courseId = Server.str(e.getAsJsonObject(), "courseId");
        if (!Store.purchased(st.enrolment(uid, courseId))) return;
        JsonObject o = e.getAsJsonObject().deepCopy();
        o.addProperty("courseName", Server.str(st.product(courseId), "title"));
        list.add(o);
    }

    /** A one-page PDF showing the text. */
    static byte[] pdf(String text) {
        String page = "BT /F1 16 Tf 30 100 Td (" + text.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 300 200]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
                "<</Length " + page.length() + ">>stream\n" + page + "\nendstream", "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n"), xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", b.length()));
            b.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = b.length();
        b.append(xref).append("trailer\n<</Size 6/Root 1 0 R>>\nstartxref\n").append(start).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
