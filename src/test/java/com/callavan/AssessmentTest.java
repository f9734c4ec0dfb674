/*
 * Drives the quiz, test-series and written-test screens under Robolectric against the stub server,
 * using its store both to set up state and to check results. Tests seed state straight into the
 * store (enrolment in course 41, saved answers, written-test records). They open screens from
 * hand-built intents that carry the extras those screens read and click real views. Then they
 * assert on shown text, started intents and what the store saved. Helpers support this: list lays
 * a RecyclerView out tall enough to bind every row, withText finds options by their label, and
 * offline takes a step with the base URL on a closed port to check the error path before the test
 * repeats the step online.
 */
package com.callavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callavan.allinneractivities.MyCourseDetailActivity;
import com.callavan.allinneractivities.QuizListActivity;
import com.callavan.allinneractivities.WrittenTestSeries.DisplayWrittenTestSeriesActivity;
import com.callavan.allinneractivities.WrittenTestSeries.WrittenTestListActivity;
import com.callavan.allinneractivities.WrittenTestSeries.WrittenTestRankListActivity;
import com.callavan.allinneractivities.WrittenTestSeries.WrittenTestSeriesResultActivity;
import com.callavan.allinneractivities.quiz.DisplayQuizActivity;
import com.callavan.allinneractivities.quiz.QuizResultActivity;
import com.callavan.allinneractivities.quiz.QuizeFirstActivity;
import com.callavan.allinneractivities.test_series.DisplayTestSeriesActivity;
import com.callavan.allinneractivities.test_series.TestSeriesFirstActivity;
import com.callavan.allinneractivities.test_series.TestSeriesResultActivity;
import com.callavan.bean.WrittenTestSeriesBean;
import com.callavan.database.DatabaseHandler;
import com.callavan.rest.ApiClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Server;
import server.Store;

public class AssessmentTest extends AppTestBase {

    /** A logged-in student who bought course 41 (quiz 301, test series 303, written tests 501/502). */
    private static String student(String name) {
        // loginAs seeds the user and sets the session; enrol then gives the user course 41, whose
        // quiz, test series and written tests the tests below open.
        String uid = loginAs(name);
        Store store = server.store();
        synchronized (store) {
            store.enrol(uid, "41", "104");
        }
        return uid;
    }

    /** A saved answer, as the app's earlier calls would have left it. */
    private static void answer(String uid, String quizId, String qid, String... values) {
        Store store = server.store();
        synchronized (store) {
            // Builds the record the app's save calls would leave. For example, answer(uid, "301",
            // "3012", "Cell wall") stores value ["Cell wall"] with answered true; with no values
            // it stores an empty list and answered false, which counts as a skip.
            JsonObject a = new JsonObject();
            a.addProperty("qid", qid);
            a.add("value", Server.strings(Arrays.asList(values)));
            a.addProperty("answered", values.length > 0);
            store.answers(uid, quizId).put(qid, a);
        }
    }

    private static List<String> saved(String uid, String quizId, String qid) {
        synchronized (server.store()) {
            // Reads the value array back as a plain List so it can be compared with Arrays.asList;
            // the question must already have a saved record.
            return new Gson().fromJson(server.store().answers(uid, quizId).get(qid).get("value"), List.class);
        }
    }

    private static JsonObject written(String uid, String writtenId) {
        synchronized (server.store()) {
            // Returns the store's own state object, so the result and rank tests edit it in place,
            // under the lock, to seed marks and a sheet.
            return server.store().writtenState(uid, writtenId);
        }
    }

    private static Intent quizIntent(Class<?> screen, String quizId, String name) {
        // The same extras serve the first screen, the quiz screen and the test-series screen;
        // QuiestionCount "3" matches the three questions that quiz 301 and test series 303 each
        // hold.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("quizeID", quizId).putExtra("CourseId", "41")
                .putExtra("QuizName", name).putExtra("courseName", "NEET Biology Complete").putExtra("QuiestionCount", "3")
                .putExtra("QuizNumber", "1");
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs create, start and resume, so the screen sends its first request at once.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The first view below root that is a TextView showing exactly text. */
    private static <T extends TextView> T withText(View root, Class<T> type, String text) {
        // Searches depth first, checking a parent before its children, for an exact text match. It
        // returns null when nothing matches, so a following click fails straight away.
        if (type.isInstance(root) && ((TextView) root).getText().toString().equals(text)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = withText(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // A 1000 by 6000 pixel layout is tall enough that every row of these short lists is bound
        // and reachable through getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 6000);
        return list;
    }

    /** The row of the list whose answer layout (fill-in, radio or checkbox) is shown. */
    private static View shown(RecyclerView rows, int layoutId) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Each question row carries every answer layout and shows only the one for its type,
            // so the visible layout identifies the question.
            if (rows.getChildAt(i).findViewById(layoutId).getVisibility() == View.VISIBLE) return rows.getChildAt(i);
        }
        throw new AssertionError("no row shows its answer layout");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent started(Activity activity) throws Exception {
        // peek waits without taking the intent, and get then takes it, so a later call sees the
        // next one.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Read from the app's resources, so the expected error text follows the string resource.
     */
    private static final String WHOOPS = RuntimeEnvironment.getApplication().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater);

    /** Takes the step with the connection lost: the app shows message and leaves no progress dialog up. */
    private static void offline(Runnable step, String message) throws Exception {
        String online = ApiClient.BASE_URL;
        // Nothing listens on port 1 of the loopback address, so requests fail at once. setUpApp
        // sets the URL again before each test.
        ApiClient.BASE_URL = "http://127.0.0.1:1/";
        // Cleared so that a toast with the same text from an earlier step cannot satisfy the wait.
        ShadowToast.reset();
        step.run();
        waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        ApiClient.BASE_URL = online;
        // The latest dialog, the request's progress dialog, must be closed once the failure is
        // shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The question text the test series screen shows last. */
    private static String question(Activity activity) {
        // The question is shown as HTML in a WebView, so its text is the data last loaded into it.
        return shadowOf((WebView) activity.findViewById(R.id.tv_quize_title)).getLastLoadData().data;
    }

    // ---------------------------------------------------------------- quizzes

    @Test
    public void quizIsTimedAnsweredQuestionByQuestionAndSubmittedFromThePreview() throws Exception {
        String uid = student("Quinn");
        QuizeFirstActivity first = open(QuizeFirstActivity.class, quizIntent(QuizeFirstActivity.class, "301", "Cell Biology Quiz"));
        // The first screen shows the quiz name and question count taken from the extras.
        assertEquals("Cell Biology Quiz | 3 questions", text(first, R.id.tv_quizeCount));
        click(first.findViewById(R.id.tv_start));
        // This intent is kept and used for every opening of the quiz screen below.
        Intent start = started(first);

        // leaving a quiz that could not come for want of a connection keeps no time
        DisplayQuizActivity[] early = new DisplayQuizActivity[1];
        // The array lets the lambda hand out the screen it opened while offline.
        offline(() -> early[0] = open(DisplayQuizActivity.class, start), WHOOPS);
        early[0].onBackPressed();
        // No questions arrived, so leaving stores no time for quiz 301.
        assertNull(new DatabaseHandler(early[0]).getQuizTimeDataByID("301"));

        // leaving keeps the time left (DatabaseHandler); reopening resumes from it
        DisplayQuizActivity left = open(DisplayQuizActivity.class, start);
        waitFor(() -> text(left, R.id.quizCount).equals("1 of 3"));
        // The timer starts at ten minutes, shown with or without an hours part.
        assertTrue(text(left, R.id.tvProgressTime).matches("(00:)?(10:00|09:5\\d)"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        left.onBackPressed();
        // Five seconds of looper time pass before leaving, so the kept milliseconds fall between
        // 590000 and 600000, about 595000.
        long kept = Long.parseLong(new DatabaseHandler(left).getQuizTimeDataByID("301"));
        assertTrue(kept > 590000 && kept < 600000);

        DisplayQuizActivity quiz = open(DisplayQuizActivity.class, start);
        waitFor(() -> text(quiz, R.id.quizCount).equals("1 of 3"));
        // Reopening resumes from the kept time, so the clock reads 09:50 to 09:55 instead of ten
        // minutes.
        assertTrue(text(quiz, R.id.tvProgressTime).matches("(00:)?09:5[0-5]"));
        // Next stays disabled until the current question has an answer.
        assertFalse(quiz.findViewById(R.id.tv_next).isEnabled());
        ((EditText) quiz.findViewById(R.id.editAnswer)).setText("Nucleus");
        // The questions come as fill-in, then checkbox, then radio, and are saved under 3013, 3012
        // and 3011 in that order.
        click(quiz.findViewById(R.id.tv_next));
        assertEquals("2 of 3", text(quiz, R.id.quizCount));
        click(withText(quiz.findViewById(R.id.checkbox_layout), CheckBox.class, "Cell wall"));
        click(withText(quiz.findViewById(R.id.checkbox_layout), CheckBox.class, "Chloroplast"));
        click(quiz.findViewById(R.id.tv_next));
        click(withText(quiz.findViewById(R.id.radio), RadioButton.class, "Mitochondria"));
        // Submit on the last question opens the preview list of all three questions.
        click(quiz.findViewById(R.id.tv_submit));
        waitFor(() -> ((RecyclerView) quiz.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 3);
        // Lays the preview out so its rows are bound before its submit is pressed.
        list(quiz, R.id.recyclerView);
        click(quiz.findViewById(R.id.tvSubmitPreview));

        Intent result = started(quiz);
        assertEquals(QuizResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("301", result.getStringExtra("quizeID"));
        assertEquals(Arrays.asList("Nucleus"), saved(uid, "301", "3013"));
        assertEquals(Arrays.asList("Cell wall", "Chloroplast"), saved(uid, "301", "3012"));
        assertEquals(Arrays.asList("Mitochondria"), saved(uid, "301", "3011"));
        synchronized (server.store()) {
            // The course progress for quiz 301 is marked complete after the preview submit.
            assertEquals("COMPLETE", server.store().progress(uid, "41", "301"));
        }
    }

    @Test
    public void quizResultShowsTheServersCountsAndLeadsBackToTheCourse() throws Exception {
        String uid = student("Rita");
        // Seeds two of the three answers and leaves 3013 unanswered; the counts checked below are
        // the server's scoring of these.
        answer(uid, "301", "3011", "mitochondria");
        answer(uid, "301", "3012", "Cell wall");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuizResultActivity.class).putExtra("courseID", "41")
                .putExtra("quizeID", "301").putExtra("QuizName", "Cell Biology Quiz").putExtra("courseName", "NEET Biology Complete")
                .putExtra("QuiestionCount", "3");
        // leaving before the result has come takes its dialog along
        Robolectric.buildActivity(QuizResultActivity.class, intent).create().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        QuizResultActivity result = open(QuizResultActivity.class, intent);
        waitFor(() -> text(result, R.id.tvCountTotal).equals("3"));
        // Obtained, correct, wrong and skipped are each 1 out of a total of 3.
        assertEquals(Arrays.asList("1", "1", "1", "1"), Arrays.asList(text(result, R.id.tvCountObtain),
                text(result, R.id.tv_CorrectCount), text(result, R.id.tvWrongCount), text(result, R.id.tvSkipCount)));
        assertEquals("Cell Biology Quiz - 3 Questions", text(result, R.id.tv_quizTitle));

        result.onBackPressed();
        // Back does not simply finish. It starts the course detail screen with the course id and
        // name from the extras, plus a From extra.
        Intent back = started(result);
        assertEquals(MyCourseDetailActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("41", back.getStringExtra("CourseId"));
        assertEquals("NEET Biology Complete", back.getStringExtra("CourseName"));
        assertNotNull(back.getStringExtra("From"));
    }

    @Test
    public void quizListCollectsTheAnswersPickedInItAndSubmitsThem() throws Exception {
        String uid = student("Lena");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuizListActivity.class).putExtra("courseID", "41")
                .putExtra("quizeID", "301").putExtra("QuizName", "Cell Biology Quiz").putExtra("courseName", "NEET Biology Complete");
        QuizListActivity preview = open(QuizListActivity.class, intent);
        // The preview list loads the three questions of quiz 301 from the server.
        waitFor(() -> ((RecyclerView) preview.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 3);
        RecyclerView rows = list(preview, R.id.recyclerView);
        // Picks an option on the radio question, then rebinds its holder at its own position; the
        // pick must survive the rebind.
        click(withText(rows, RadioButton.class, "Mitochondria"));
        // rebound rows keep what was picked or typed in them
        RecyclerView.ViewHolder radios = rows.getChildViewHolder(shown(rows, R.id.radiobtnLayout));
        ((RecyclerView.Adapter) rows.getAdapter()).onBindViewHolder(radios, radios.getAdapterPosition());
        assertTrue(withText(rows, RadioButton.class, "Mitochondria").isChecked());
        // The checkbox question holds a nested list of options, and the first two are ticked.
        RecyclerView boxes = shown(rows, R.id.checkbox_layout).findViewById(R.id.list);
        click(boxes.getChildAt(0).findViewById(R.id.checkBox1));
        click(boxes.getChildAt(1).findViewById(R.id.checkBox1));
        // a ticked row rebound to the unpicked option shows it unticked, and the picks stay
        RecyclerView.ViewHolder ticked = boxes.getChildViewHolder(boxes.getChildAt(0));
        ((RecyclerView.Adapter) boxes.getAdapter()).onBindViewHolder(ticked, 2);
        // Binding the ticked holder to position 2, the unpicked third option, shows it unticked.
        // Binding back to 0 leaves the two picks, as the saved answers later show.
        assertFalse(((CheckBox) ticked.itemView.findViewById(R.id.checkBox1)).isChecked());
        ((RecyclerView.Adapter) boxes.getAdapter()).onBindViewHolder(ticked, 0);
        RecyclerView.ViewHolder fill = rows.getChildViewHolder(shown(rows, R.id.fillblanklayout));
        EditText typed = fill.itemView.findViewById(R.id.editAnswer);
        typed.setText("Nucleus");
        ((RecyclerView.Adapter) rows.getAdapter()).onBindViewHolder(fill, fill.getAdapterPosition());
        // Typed text survives a rebind of the fill-in row.
        assertEquals("Nucleus", typed.getText().toString());
        // and send one answer per change
        List<Object> sent = new ArrayList<>();
        // QuizAnswer broadcasts carry one answer under quantity. Because the receiver is
        // registered only now, it counts just the next change.
        LocalBroadcastManager.getInstance(preview).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent.getSerializableExtra("quantity"));
            }
        }, new IntentFilter("QuizAnswer"));
        // Setting the same text again still counts as one change and sends exactly one broadcast.
        typed.setText("Nucleus");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, sent.size());
        // The first submit runs offline and shows the error; the second one goes through.
        offline(() -> click(preview.findViewById(R.id.tvSubmitQuiz)), WHOOPS);
        click(preview.findViewById(R.id.tvSubmitQuiz));

        Intent result = started(preview);
        assertEquals(QuizResultActivity.class.getName(), result.getComponent().getClassName());
        // The result intent carries the question count and the course name along.
        assertEquals("3", result.getStringExtra("QuiestionCount"));
        assertEquals("NEET Biology Complete", result.getStringExtra("courseName"));
        assertEquals(Arrays.asList("Mitochondria"), saved(uid, "301", "3011"));
        assertEquals(Arrays.asList("Cell wall", "Chloroplast"), saved(uid, "301", "3012"));
        assertEquals(Arrays.asList("Nucleus"), saved(uid, "301", "3013"));
    }

    @Test
    public void submittingWithoutAnyAnswerSendsEveryQuestionAsSkipped() throws Exception {
        String uid = student("Sam");
        DisplayQuizActivity quiz = open(DisplayQuizActivity.class, quizIntent(DisplayQuizActivity.class, "301", "Cell Biology Quiz"));
        waitFor(() -> text(quiz, R.id.quizCount).equals("1 of 3"));
        // With nothing answered, next stays disabled, and an offline skip does not enable it.
        assertFalse(quiz.findViewById(R.id.tv_next).isEnabled());
        offline(() -> click(quiz.findViewById(R.id.tv_skip)), WHOOPS);
        assertFalse(quiz.findViewById(R.id.tv_next).isEnabled());
        click(quiz.findViewById(R.id.tv_skip));
        // Skip-submit ends the quiz with no answers, and the preview still lists all three
        // questions.
        click(quiz.findViewById(R.id.tvskipSubmit));
        waitFor(() -> ((RecyclerView) quiz.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 3);
        offline(() -> click(quiz.findViewById(R.id.tvSubmitPreview)), WHOOPS);
        click(quiz.findViewById(R.id.tvSubmitPreview));

        assertEquals(QuizResultActivity.class.getName(), started(quiz).getComponent().getClassName());
        synchronized (server.store()) {
            assertEquals(3, server.store().answers(uid, "301").size());
            // There are three records, one per question, and each is saved with answered false.
            for (JsonObject a : server.store().answers(uid, "301").values()) assertFalse(Server.bool(a, "answered"));
        }
    }

    @Test
    public void submitOnTheLastQuestionWithNothingPickedSendsItUnansweredAndThePreviewSubmits() throws Exception {
        String uid = student("Omar");
        DisplayQuizActivity quiz = open(DisplayQuizActivity.class, quizIntent(DisplayQuizActivity.class, "301", "Cell Biology Quiz"));
        waitFor(() -> text(quiz, R.id.quizCount).equals("1 of 3"));
        ((EditText) quiz.findViewById(R.id.editAnswer)).setText("Nucleus");
        click(quiz.findViewById(R.id.tv_next));
        click(withText(quiz.findViewById(R.id.checkbox_layout), CheckBox.class, "Cell wall"));
        click(quiz.findViewById(R.id.tv_next));
        // Submitting with no radio option picked still saves question 3011, with an empty value
        // list.
        click(quiz.findViewById(R.id.tv_submit));
        waitFor(() -> {
            synchronized (server.store()) {
                return server.store().answers(uid, "301").containsKey("3011");
            }
        });
        assertEquals(Arrays.asList(), saved(uid, "301", "3011"));
        assertEquals(Arrays.asList("Cell wall"), saved(uid, "301", "3012"));

        // the unanswered question goes with the preview's answers as an entry of its own
        waitFor(() -> ((RecyclerView) quiz.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 3);
        list(quiz, R.id.recyclerView);
        // Submitting the preview after that still opens the result screen.
        click(quiz.findViewById(R.id.tvSubmitPreview));
        assertEquals(QuizResultActivity.class.getName(), started(quiz).getComponent().getClassName());
    }

    @Test
    public void aCompletedQuizReopensOnItsReviewListWithTheSavedAnswers() throws Exception {
        String uid = student("Cora");
        answer(uid, "301", "3011", "Mitochondria");
        answer(uid, "301", "3012", "Cell wall", "Chloroplast");
        answer(uid, "301", "3013", "Nucleus");
        // Because all three answers are saved, the screen opens straight on the review list
        // instead of the single-question layout.
        DisplayQuizActivity quiz = open(DisplayQuizActivity.class, quizIntent(DisplayQuizActivity.class, "301", "Cell Biology Quiz"));
        waitFor(() -> ((RecyclerView) quiz.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, quiz.findViewById(R.id.rlSingleLayout).getVisibility());
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.rlRecyclerView).getVisibility());
        assertTrue(withText(list(quiz, R.id.recyclerView), RadioButton.class, "Mitochondria").isChecked());
        // unticking both saved boxes and ticking the third leaves only the third
        RecyclerView boxes = shown(list(quiz, R.id.recyclerView), R.id.checkbox_layout).findViewById(R.id.list);
        // Clicks the three boxes in order: the two saved ones untick and the third, Centriole,
        // ticks.
        for (int i = 0; i < 3; i++) click(boxes.getChildAt(i).findViewById(R.id.checkBox1));
        click(quiz.findViewById(R.id.tvSubmitPreview));
        started(quiz);
        assertEquals(Arrays.asList("Centriole"), saved(uid, "301", "3012"));
    }

    // ---------------------------------------------------------------- test series

    @Test
    public void testSeriesIsTimedAnsweredAndReviewed() throws Exception {
        String uid = student("Tara");
        TestSeriesFirstActivity first = open(TestSeriesFirstActivity.class,
                quizIntent(TestSeriesFirstActivity.class, "303", "NEET Biology Mock Test"));
        click(first.findViewById(R.id.tv_start));
        // The test-series screen is built from the intent the first screen started.
        DisplayTestSeriesActivity test = open(DisplayTestSeriesActivity.class, started(first));
        waitFor(() -> text(test, R.id.quizCount).equals("1 of 3"));
        // The timer starts at one hour, shown with its hours part.
        assertTrue(text(test, R.id.tvProgressTime).matches("01:00:00|00:59:5\\d"));
        click(((ViewGroup) test.findViewById(R.id.radio)).getChildAt(0));
        // Picks the first radio option, then presses next offline so that answer's save fails with
        // the error.
        offline(() -> click(test.findViewById(R.id.tv_next)), WHOOPS);
        ViewGroup boxes = test.findViewById(R.id.checkbox_layout);
        // Children 0 and 4 of checkbox_layout are the boxes that are saved below as Adenine and
        // Thymine.
        click(boxes.getChildAt(0));
        click(boxes.getChildAt(4));
        click(test.findViewById(R.id.tv_next));
        assertEquals("3 of 3", text(test, R.id.quizCount));
        // The third question is fill-in, and its text is read from the WebView's loaded data.
        assertEquals("<p>Cell division that halves the chromosome number?</p>", question(test));
        ((EditText) test.findViewById(R.id.editAnswer)).setText("Meiosis");
        click(test.findViewById(R.id.tv_submit));
        waitFor(() -> ((RecyclerView) test.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 3);
        // Only the answers sent online are checked, because 3031 went out while offline.
        assertEquals(Arrays.asList("Adenine", "Thymine"), saved(uid, "303", "3032"));
        assertEquals(Arrays.asList("Meiosis"), saved(uid, "303", "3033"));
    }

    @Test
    public void aResumedTestSeriesOpensOnItsFirstUnansweredQuestion() throws Exception {
        String uid = student("Vera");
        answer(uid, "303", "3031", "Gregor Mendel");
        answer(uid, "303", "3032", "Adenine", "Thymine");
        DisplayTestSeriesActivity test = open(DisplayTestSeriesActivity.class,
                quizIntent(DisplayTestSeriesActivity.class, "303", "NEET Biology Mock Test"));
        // With two answers already saved, the screen counts only the remaining question as "1 of
        // 1" and shows the fill-in layout.
        waitFor(() -> text(test, R.id.quizCount).equals("1 of 1"));
        assertEquals(View.VISIBLE, test.findViewById(R.id.fillblanklayout).getVisibility());
        assertEquals("<p>Cell division that halves the chromosome number?</p>", question(test));
    }

    @Test
    public void testSeriesResultShowsTheServersCounts() throws Exception {
        String uid = student("Uma");
        answer(uid, "303", "3031", "Gregor Mendel");
        answer(uid, "303", "3032", "Adenine", "Thymine");
        answer(uid, "303", "3033", "Mitosis");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestSeriesResultActivity.class).putExtra("courseID", "41")
                .putExtra("quizeID", "303").putExtra("QuizName", "NEET Biology Mock Test").putExtra("courseName", "NEET Biology Complete")
                .putExtra("QuiestionCount", "3");
        TestSeriesResultActivity result = open(TestSeriesResultActivity.class, intent);
        waitFor(() -> text(result, R.id.tvCountTotal).equals("3"));
        // All three questions are answered, so skipped is 0. Obtained and correct are 2 and wrong
        // is 1, out of 3.
        assertEquals(Arrays.asList("2", "2", "1", "0"), Arrays.asList(text(result, R.id.tvCountObtain),
                text(result, R.id.tv_CorrectCount), text(result, R.id.tvWrongCount), text(result, R.id.tvSkipCount)));
        assertEquals("NEET Biology Mock Test - 3 Questions", text(result, R.id.tv_quizTitle));
    }

    // ---------------------------------------------------------------- written tests

    private static WrittenTestListActivity writtenTests() throws Exception {
        // Course 41 lists two written tests, 501 and 502; CourseStatus is passed as "1".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WrittenTestListActivity.class).putExtra("CourseId", "41")
                .putExtra("CourseName", "NEET Biology Complete").putExtra("CourseStatus", "1");
        WrittenTestListActivity tests = open(WrittenTestListActivity.class, intent);
        waitFor(() -> ((RecyclerView) tests.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        return tests;
    }

    /** Opens the picker on the answer-sheet upload and presses Select with fileName checked (null: none). */
    private static void pickAndSelect(DisplayWrittenTestSeriesActivity screen, String fileName) {
        click(screen.findViewById(R.id.tv_upload));
        Dialog picker = ShadowDialog.getLatestDialog();
        View root = picker.getWindow().getDecorView();
        // In the picker dialog, the file list is the second child of the Select button's
        // grandparent.
        ListView files = (ListView) ((ViewGroup) withText(root, Button.class, "Select").getParent().getParent()).getChildAt(1);
        // A null name leaves every entry unchecked, so Select is pressed with no file chosen.
        for (int i = 0; fileName != null && i < files.getAdapter().getCount(); i++) {
            if (fileName.equals(files.getAdapter().getItem(i))) files.setItemChecked(i, true);
        }
        click(withText(root, Button.class, "Select"));
    }

    @Test
    public void writtenTestsOfTheCourseAreListed() throws Exception {
        student("Wes");
        WrittenTestListActivity tests = writtenTests();
        List<String> shown = texts(list(tests, R.id.recyclerView));
        // The rows show both test titles and a START label.
        assertTrue(shown.containsAll(Arrays.asList("Biology Written Test 1", "Biology Written Test 2 (closed)", "START")));
    }

    @Test
    public void writtenTestIsStartedItsPaperDownloadedAndAPdfAnswerSheetUploaded() throws Exception {
        String uid = student("Ava");
        WrittenTestListActivity tests = writtenTests();
        click(list(tests, R.id.recyclerView).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvStart));
        // Starting asks for confirmation, and the positive button records viewedStatus 1 before
        // the test screen opens.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        Intent start = started(tests);
        assertEquals(1, Server.toInt(Server.str(written(uid, "501"), "viewedStatus"), 0));

        DisplayWrittenTestSeriesActivity screen = open(DisplayWrittenTestSeriesActivity.class, start);
        assertEquals("Biology Written Test 1", text(screen, R.id.tvTestTitle));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After two seconds the countdown is below one hour.
        assertTrue(text(screen, R.id.tvCountdownTimer).startsWith("00:59:"));
        click(screen.findViewById(R.id.tv_download));
        // Download opens the paper's address as a view intent.
        assertEquals("https://cdn.example/public/live/paper501.pdf", shadowOf(screen).getNextStartedActivity().getDataString());

        byte[] pdf = "%PDF-1.4\n1 0 obj<<>>endobj\n%%EOF\n".getBytes("US-ASCII");
        File dir = Environment.getExternalStorageDirectory();
        dir.mkdirs();
        // Writes a small PDF at the external storage root, where the picker lists files.
        Files.write(new File(dir, "answers.pdf").toPath(), pdf);
        // The offline attempt shows the upload-failure toast; the second attempt, online, uploads
        // the file.
        offline(() -> pickAndSelect(screen, "answers.pdf"), "failed to upload image");
        pickAndSelect(screen, "answers.pdf");
        waitFor(() -> "File Uploaded".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject state = written(uid, "501");
        // After the upload, viewedStatus is 2 and the media stored under the answersheet name has
        // the same bytes as the file.
        assertEquals(2, Server.toInt(Server.str(state, "viewedStatus"), 0));
        synchronized (server.store()) {
            assertTrue(Arrays.equals(pdf, server.store().media.get(Server.str(state, "answersheet"))));
        }
    }

    @Test
    public void uploadWithNoFileChosenSendsNothing() throws Exception {
        String uid = student("Noah");
        // Builds the list item from JSON, as the list would pass it under writtenTestDetail.
        WrittenTestSeriesBean.Data.Listdatum item = new Gson().fromJson("{\"writtenId\":501,\"courseId\":\"41\",\"instituteId\":1,"
                + "\"title\":\"Biology Written Test 1\",\"status\":0,\"viewedStatus\":1,\"endStatus\":0}", WrittenTestSeriesBean.Data.Listdatum.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisplayWrittenTestSeriesActivity.class).putExtra("writtenTestDetail", item);
        DisplayWrittenTestSeriesActivity screen = open(DisplayWrittenTestSeriesActivity.class, intent);
        pickAndSelect(screen, null);
        // The pause gives any request time to reach the server before the test checks that nothing
        // was sent.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        // With no toast and answersheet still JSON null, nothing was uploaded.
        assertTrue(written(uid, "501").get("answersheet").isJsonNull());
    }

    @Test
    public void writtenTestResultShowsTheMarksAndTheAnswerSheet() throws Exception {
        String uid = student("Ivy");
        JsonObject state = written(uid, "502");
        // Seeds a submitted and marked test: viewedStatus 2, a sheet name and 38 marks.
        synchronized (server.store()) {
            state.addProperty("viewedStatus", 2);
            state.addProperty("answersheet", "sheet502.pdf");
            state.addProperty("totalMarks", "38");
        }
        WrittenTestListActivity tests = writtenTests();
        // The closed second test opens a dialog whose Result button leads to the result screen.
        click(list(tests, R.id.recyclerView).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvStart));
        shadowOf(Looper.getMainLooper()).idle();
        click(withText(tests.getWindow().getDecorView(), Button.class, "Result"));

        WrittenTestSeriesResultActivity result = open(WrittenTestSeriesResultActivity.class, started(tests));
        assertEquals("Biology Written Test 2 (closed)", text(result, R.id.tv_test_title));
        // Marks are shown out of 50, the total the server gives this test.
        assertEquals("38/50", text(result, R.id.tvCountTotal));
        click(result.findViewById(R.id.btn_answersheet));
        // The answer-sheet button opens the seeded sheet file by its name.
        assertEquals("https://answersheets.example/public/live/sheet502.pdf", shadowOf(result).getNextStartedActivity().getDataString());
        click(result.findViewById(R.id.tv_rank));
        // The rank button passes the written test id on as writtenTestRank.
        assertEquals("502", shadowOf(result).getNextStartedActivity().getStringExtra("writtenTestRank"));
    }

    @Test
    public void rankListOrdersTheMarkedSheetsBestFirst() throws Exception {
        String uid = student("Zed");
        JsonObject state = written(uid, "502");
        synchronized (server.store()) {
            // 47 marks place this student above the other marked sheets the server holds for test
            // 502.
            state.addProperty("totalMarks", "47");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WrittenTestRankListActivity.class).putExtra("writtenTestRank", "502");
        WrittenTestRankListActivity ranks = open(WrittenTestRankListActivity.class, intent);
        waitFor(() -> ((RecyclerView) ranks.findViewById(R.id.rv_ranklist)).getAdapter().getItemCount() >= 3);
        List<String> shown = texts(list(ranks, R.id.rv_ranklist));
        // Each entry shows its rank, name and marks, so the first six texts are the top two
        // entries, best first.
        assertEquals(Arrays.asList("#1", "Zed Tester", "47/50", "#2", "Asha Rao", "44/50"), shown.subList(0, 6));
        // The last text of the list is the last entry's marks, so the text before it is that
        // entry's name.
        assertEquals("Vikram Shah", shown.get(shown.size() - 2));
    }
}
