/*
 * Part of stubs/server (the replacement for the app's backend).
 * Quiz, test series and written test endpoints of api.md §3.5-3.6: getQuizDetail, getTestQuizDetail, quizSingleSaveSubmit, quizSaveSubmit, getQuizResult, StudentTestList, StudentViewTest, addMedia, StudentSubmitTest, rankcard.
 * Quizzes and test series share one id space (Store.quizzes); a student's answers are kept in
 * Store.answers(userId, quizId) and scored against the seed's "correct" names. Written tests keep
 * per-student state in Store.writtenState; "marks" of a seeded written test are other students' marks.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AssessmentApi {
    private AssessmentApi() {
    }

    /** Adds this area's routes to the server. */
    static void register(Server s) {
        s.route("getQuizDetail", AssessmentApi::quizDetail);
        s.route("getTestQuizDetail", AssessmentApi::quizDetail);
        s.route("quizSingleSaveSubmit", r -> {
            String uid = r.requireUser();
            JsonObject quiz = enrolledQuiz(r.store, uid, r.b("quizId"));
            save(r.store.answers(uid, Server.str(quiz, "quizId")), Server.obj(r.body, "answerData"));
            return Server.ok("Answer saved");
        });
        s.route("quizSaveSubmit", AssessmentApi::saveSubmit);
        s.route("getQuizResult", AssessmentApi::result);
        s.route("StudentTestList", r -> {
            String uid = r.requireUser();
            if (!Store.purchased(r.store.enrolment(uid, r.q("courseId")))) return Server.fail(403, "You are not enrolled in this course");
            JsonArray list = new JsonArray();
            for (JsonObject w : r.store.writtenTestsOf(r.q("courseId"))) list.add(writtenItem(r.store, uid, w));
            JsonObject data = new JsonObject();
            data.add("listdata", list);
            return Server.ok("Success", data);
        });
        s.route("StudentViewTest", r -> {
            String uid = r.requireUser();
            JsonObject w = writtenTest(r.store, r.param("writtenId"));
            if (!Store.purchased(r.store.enrolment(uid, Server.str(w, "courseId")))) return Server.fail(403, "You are not enrolled in this course");
            if (ended(w)) return Server.fail(400, "This test is over");
            JsonObject state = r.store.writtenState(uid, Server.str(w, "writtenId"));
            if (Server.str(state, "viewedStatus").equals("0")) {
                state.addProperty("viewedStatus", 1);
                state.addProperty("startedAt", Store.now());
            }
            return Server.ok("Test started");
        });
        s.route("addMedia", r -> {
            r.requireUser();
            Map.Entry<String, byte[]> file = part(r, "media");
            if (file == null) return Server.fail(400, "No file uploaded");
            return Server.ok("File uploaded", new JsonPrimitive(r.store.saveMedia(file.getKey(), file.getValue())));
        });
        s.route("StudentSubmitTest", r -> {
            String uid = r.requireUser();
            JsonObject w = writtenTest(r.store, r.param("writtenId"));
            if (!r.param("instituteId").equals(Server.str(w, "instituteId"))) return Server.fail(400, "Wrong institute");
            if (!r.store.media.containsKey(r.param("reload_pdf"))) return Server.fail(400, "Upload the answer sheet first");
            JsonObject state = r.store.writtenState(uid, Server.str(w, "writtenId"));
            state.addProperty("viewedStatus", 2);
            state.addProperty("answersheet", r.param("reload_pdf"));
            state.addProperty("submittedAt", Store.now());
            return Server.ok("Answer sheet submitted");
        });
        s.route("rankcard", AssessmentApi::rankcard);
    }

    /** The quiz with this id, when the user has bought its course; else a 404/403 failure. */
    static JsonObject enrolledQuiz(Store st, String uid, String quizId) {
        JsonObject quiz = st.quiz(quizId);
        if (quiz == null) throw new Server.Failure(404, "Quiz not found");
        if (!Store.purchased(st.enrolment(uid, Server.str(quiz, "courseId")))) {
            throw new Server.Failure(403, "You are not enrolled in this course");
        }
        return quiz;
    }

    /** api.md §2 QuizeListBean with the user's saved answers (answerStatus 1 = answered). */
    static JsonObject quizDetail(Request r) {
        String uid = r.requireUser();
        JsonObject quiz = enrolledQuiz(r.store, uid, r.q("quizId"));
        Map<String, JsonObject> saved = r.store.answers(uid, Server.str(quiz, "quizId"));
        JsonArray questions = new JsonArray();
        for (JsonElement e : Server.arr(quiz, "questions")) {
            JsonObject q = e.getAsJsonObject();
            JsonObject a = saved.get(Server.str(q, "questionId"));
            JsonObject o = new JsonObject();
            for (String k : new String[]{"questionId", "answerType", "title", "description", "questionImage"}) {
                o.addProperty(k, Server.str(q, k));
            }
            o.add("options", Server.arr(q, "options").deepCopy());
            o.add("answerData", Server.arr(a, "value").deepCopy());
            o.addProperty("answerStatus", a != null && Server.bool(a, "answered") ? 1 : 0);
            questions.add(o);
        }
        JsonObject data = new JsonObject();
        for (String k : new String[]{"quizId", "courseId", "name", "duration", "durationType"}) {
            data.addProperty(k, Server.str(quiz, k));
        }
        data.add("questionsData", questions);
        return Server.ok("Success", data);
    }

    /**
     * Stores one {qid, value, mode}: the text values (nulls dropped), answered when one is not blank.
     */
    static void save(Map<String, JsonObject> saved, JsonObject a) {
        String qid = Server.str(a, "qid");
        if (qid.isEmpty()) return;
        JsonArray value = new JsonArray();
        boolean answered = false;
        for (JsonElement v : Server.arr(a, "value")) {
            if (!v.isJsonPrimitive()) continue;
            value.add(v.getAsString());
            answered |= !v.getAsString().trim().isEmpty();
        }
        JsonObject o = new JsonObject();
        o.addProperty("qid", qid);
        o.add("value", value);
        o.addProperty("mode", answered ? "" : "skip");
        o.addProperty("answered", answered);
        saved.put(qid, o);
    }

    /** Body {answerData:[{qid, value, mode}..], courseId, quizId, status SAVE|SUBMIT}; {} is accepted. */
    static JsonObject saveSubmit(Request r) {
        String uid = r.requireUser();
        if (r.b("quizId").isEmpty()) return Server.ok("Nothing to save");
        JsonObject quiz = enrolledQuiz(r.store, uid, r.b("quizId"));
        Map<String, JsonObject> saved = r.store.answers(uid, Server.str(quiz, "quizId"));
        JsonArray answers = Server.arr(r.body, "answerData");
        for (JsonElement e : answers) {
            if (!e.isJsonObject()) return Server.fail(400, "Each answer must be an object");
        }
        for (JsonElement e : answers) save(saved, e.getAsJsonObject());
        if (!r.b("status").equalsIgnoreCase("SUBMIT")) return Server.ok("Quiz saved");
        r.store.setProgress(uid, Server.str(quiz, "courseId"), Server.str(quiz, "quizId"), "COMPLETE");
        return Server.ok("Quiz submitted");
    }

    /** {total, obtained, correct, wrong, notAttempted}: one mark per question right. */
    static JsonObject result(Request r) {
        String uid = r.requireUser();
        JsonObject quiz = enrolledQuiz(r.store, uid, r.q("quizId"));
        Map<String, JsonObject> saved = r.store.answers(uid, Server.str(quiz, "quizId"));
        JsonArray questions = Server.arr(quiz, "questions");
        int correct = 0, wrong = 0, skipped = 0;
        for (JsonElement e : questions) {
            JsonObject q = e.getAsJsonObject();
            Set<String> given = names(Server.arr(saved.get(Server.str(q, "questionId")), "value"));
            Set<String> right = names(Server.arr(q, "correct"));
            if (given.isEmpty()) skipped++;
            else if (Server.str(q, "answerType").equals("102") ? given.equals(right) : given.size() == 1 && right.containsAll(given)) correct++;
            else wrong++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", questions.size());
        data.addProperty("obtained", correct);
        data.addProperty("correct", correct);
        data.addProperty("wrong", wrong);
        data.addProperty("notAttempted", skipped);
        return Server.ok("Success", data);
    }

    /** The non-blank values, trimmed and in lower case. */
    static Set<String> names(JsonArray values) {
        Set<String> out = new HashSet<String>();
        for (JsonElement v : values) {
            if (v.isJsonPrimitive() && !v.getAsString().trim().isEmpty()) out.add(v.getAsString().trim().toLowerCase(Locale.ROOT));
        }
        return out;
    }

    static JsonObject writtenTest(Store st, String writtenId) {
        JsonObject w = st.writtenTest(writtenId);
        if (w == null) throw new Server.Failure(404, "Written test not found");
        return w;
    }

    static boolean ended(JsonObject w) {
        return Store.millis(Server.str(w, "endDate")) < System.currentTimeMillis();
    }

    /** WrittenTestSeriesBean.Data.Listdatum of a test for a user (api.md §3.6). */
    static JsonObject writtenItem(Store st, String uid, JsonObject w) {
        JsonObject state = st.writtenState(uid, Server.str(w, "writtenId"));
        JsonObject o = w.deepCopy();
        o.remove("marks");
        int viewed = Server.toInt(Server.str(state, "viewedStatus"), 0);
        long seconds = Server.toInt(Server.str(w, "subscriptionDuration"), 0) * (Server.str(w, "durationType").equals("hour") ? 3600L : 60L);
        long left = seconds - (System.currentTimeMillis() - Store.millis(Server.str(state, "startedAt"))) / 1000;
        o.addProperty("viewedStatus", viewed);
        o.addProperty("status", state.get("answersheet").isJsonNull() ? 0 : 1);
        o.addProperty("endStatus", ended(w) ? 1 : 0);
        o.add("endTime", viewed == 1 ? new JsonPrimitive(Math.max(0, left)) : JsonNull.INSTANCE);
        o.add("answersheet", state.get("answersheet"));
        o.add("totalMarks", state.get("totalMarks"));
        return o;
    }

    /** The seeded marks and the marked sheets of a written test, best first; 10 a page (page 0 first). */
    static JsonObject rankcard(Request r) {
        r.requireUser();
        JsonObject w = writtenTest(r.store, r.q("writtenId"));
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonElement e : Server.arr(w, "marks")) rows.add(e.getAsJsonObject().deepCopy());
        for (JsonObject state : r.store.writtenState.values()) {
            JsonObject u = r.store.user(Server.str(state, "userId"));
            if (!Server.str(state, "writtenId").equals(Server.str(w, "writtenId")) || u == null || state.get("totalMarks").isJsonNull()) continue;
            JsonObject row = r.store.userView(u, null);
            row.add("totalMarks", state.get("totalMarks"));
            rows.add(row);
        }
        rows.sort((a, b) -> Double.compare(marks(b), marks(a)));
        JsonArray list = new JsonArray();
        int from = Math.min(Server.toInt(r.q("page"), 0) * 10, rows.size());
        for (JsonObject row : rows.subList(from, rows.size())) {
            int rank = 1;
            for (JsonObject other : rows) if (marks(other) > marks(row)) rank++;
            JsonObject o = new JsonObject();
            o.addProperty("rank", rank);
            for (String k : new String[]{"userId", "displayName", "photo", "totalMarks"}) o.addProperty(k, Server.str(row, k));
            o.addProperty("testMarks", Server.str(w, "testMarks"));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("ranklist", list);
        return Server.ok("Success", data);
    }

    static double marks(JsonObject row) {
        return Server.toDouble(Server.str(row, "totalMarks"), 0);
    }

    /** The part with this name of a multipart/form-data body: (file name, bytes), or null. */
    static Map.Entry<String, byte[]> part(Request r, String name) {
        int b = r.contentType.indexOf("boundary=");
        if (b < 0) return null;
        String boundary = "--" + r.contentType.substring(b + 9).split(";")[0].replace("\"", "").trim();
        for (String p : new String(r.raw, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int head = p.indexOf("\r\n\r\n");
            if (head < 0 || !p.substring(0, head).contains("; name=\"" + name + "\"")) continue;
            String content = p.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(p.substring(0, head));
            return new AbstractMap.SimpleEntry<String, byte[]>(m.find() ? m.group(1) : "", content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return null;
    }
}
