/*
 * End-to-end Robolectric tests of the learning screens, run against a test server whose Store the
 * tests seed and read directly. studentWith logs in and enrols, and must run first, because
 * enrolment, progress and watched all read the user field it sets. Screens are reached as a user
 * reaches them: drawer and tile return the intent that home started, and open builds whatever
 * activity that intent names. list and unitRow wait for rows and lay them out before anything is
 * clicked or read, and every Store access is wrapped in synchronized on the store.
 */
package com.callavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.CalendarView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.callavan.allinneractivities.CourseAnalysisActivity;
import com.callavan.allinneractivities.MyCourseDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Server;
import server.Store;

/** My courses, course content, learning lists, recorded and live sessions, schedule, status and analysis. */
public class LearningTest extends AppTestBase {

    /**
     * Id returned by loginAs in studentWith; it is null until then, so helpers that read progress,
     * enrolments or watch counts need studentWith called first.
     */
    private String user;

    /** A student who bought the given courses (enrolment is the catalogue's payment job). */
    private void studentWith(String... courseIds) {
        user = loginAs("Lena");
        Store store = server.store();
        // Enrolment holds the store's lock like every store access here; with no ids given the
        // user is logged in but owns no course, as the empty schedule test needs.
        synchronized (store) {
            for (String id : courseIds) store.enrol(user, id, "104");
        }
    }

    private static Activity open(Intent intent) throws Exception {
        // The concrete class comes from the intent's component, so any started intent can be
        // built; asSubclass throws ClassCastException if that class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** The screen a drawer item of the home screen opens. */
    private static Intent drawer(HomeActivity home, int item) {
        // The listener is called directly with the menu item instead of tapping the drawer; the
        // result is the activity it started, or null if none was started.
        home.onNavigationItemSelected(home.nav_view.getMenu().findItem(item));
        return shadowOf(home).getNextStartedActivity();
    }

    /** The screen a home tile opens. */
    private static Intent tile(HomeActivity home, int tile) {
        // Pending main-looper work runs first so the home screen's tiles are ready before the
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(tile).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    private static RecyclerView list(Activity activity, int id) throws Exception {
        final RecyclerView list = activity.findViewById(id);
        // && binds tighter than ||, so this waits for a filled adapter or for the list to be
        // hidden; a hidden empty list, as with a tile that has no sessions, ends the wait instead
        // of stalling it.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 || !list.isShown());
        layout(list);
        return list;
    }

    private static void layout(View view) {
        // A tall 1000 by 4000 box lays out many rows at once, because row() relies on
        // findViewHolderForAdapterPosition, which returns null for rows that are not laid out.
        layout(view, 1000, 4000);
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private JsonObject enrolment(String courseId) {
        synchronized (server.store()) {
            // deepCopy returns a snapshot, so callers read its fields after the lock is released
            // without seeing later server changes.
            return server.store().enrolment(user, courseId).deepCopy();
        }
    }

    private String progress(String courseId, String unitId) {
        synchronized (server.store()) {
            return server.store().progress(user, courseId, unitId);
        }
    }

    private static String latestDialogText() {
        // android.R.id.message is the message view of the latest dialog; this throws if no dialog
        // has been shown.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** The course detail as my courses opens it. */
    private static MyCourseDetailActivity courseDetail(String courseId, String name) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCourseDetailActivity.class)
                .putExtra("CourseId", courseId).putExtra("CourseName", name).putExtra("From", "MyCourseAdapter");
        final MyCourseDetailActivity detail = (MyCourseDetailActivity) open(intent);
        // The title is filled once the course has loaded, so a non-empty title marks the detail as
        // ready for outline checks.
        waitFor(() -> ((TextView) detail.findViewById(R.id.txt_title)).getText().length() > 0);
        return detail;
    }

    /** The row of a unit in the course outline, laid out. */
    private static View unitRow(MyCourseDetailActivity detail, int group, int child) {
        ExpandableListView outline = detail.findViewById(R.id.expandableListView);
        layout(outline);
        // The child's packed position becomes a flat list position, which is used as a getChildAt
        // index; that holds only while the first visible row is the first row, which the tall
        // layout keeps.
        return outline.getChildAt(outline.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)));
    }

    @Test
    public void myCoursesFromTheDrawerStartACourseOnTheServer() throws Exception {
        studentWith("41");
        HomeActivity home = home();
        // The returned intent is ignored, because this item shows my courses as a fragment inside
        // the home activity's flContent.
        drawer(home, R.id.nav_mycourses);
        shadowOf(Looper.getMainLooper()).idle();
        View page = home.getSupportFragmentManager().findFragmentById(R.id.flContent).getView();
        final RecyclerView courses = page.findViewById(R.id.recyclerView);
        waitFor(() -> courses.getAdapter().getItemCount() > 0);
        layout(courses);
        assertTrue(texts(courses).containsAll(Arrays.asList("NEET Biology Complete", "START COURSE")));

        click(row(courses, 0).findViewById(R.id.tvCourseStatus));
        // The status button writes START to the enrolment on the server, so the test waits on the
        // store rather than on the UI.
        waitFor(() -> Server.str(enrolment("41"), "readingStatus").equals("START"));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MyCourseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("41", next.getStringExtra("CourseId"));
    }

    @Test
    public void videoTileListsMyCoursesAndFinishCompletesTheCourse() throws Exception {
        studentWith("41");
        synchronized (server.store()) {
            // Presetting START makes the row read CONTINUE COURSE, so the Finish button is there
            // to click.
            server.store().enrolment(user, "41").addProperty("readingStatus", "START");
        }
        Activity courses = open(tile(home(), R.id.ll_video));
        RecyclerView list = list(courses, R.id.recyclerView);
        assertTrue(texts(list).contains("CONTINUE COURSE"));

        click(row(list, 0).findViewById(R.id.btnFinish));
        waitFor(() -> Server.str(enrolment("41"), "readingStatus").equals("COMPLETE"));
        // A fresh home screen and list reload from the server, which proves COMPLETE was stored
        // and not only drawn.
        assertTrue(texts(list(open(tile(home(), R.id.ll_video)), R.id.recyclerView)).contains("COMPLETED"));
    }

    @Test
    public void courseDetailShowsTheOutlineAndMarksUnitsStartedAndCompleted() throws Exception {
        studentWith("41");
        MyCourseDetailActivity detail = courseDetail("41", "NEET Biology Complete");
        ExpandableListAdapter outline = ((ExpandableListView) detail.findViewById(R.id.expandableListView)).getExpandableListAdapter();
        assertEquals(2, outline.getGroupCount());
        assertEquals(3, outline.getChildrenCount(0));
        // Child 0 of chapter 0 is unit 201, which the later clicks mark in the store.
        assertEquals(Arrays.asList("Cell structure", "Parts of the cell", "Start"), texts(unitRow(detail, 0, 0)));
        // a row last used for the quiz shows the unit as a new row does
        View quizRow = outline.getChildView(0, 2, false, null, detail.findViewById(R.id.expandableListView));
        assertEquals(Arrays.asList("Cell structure", "Parts of the cell", "Start"),
                texts(outline.getChildView(0, 0, false, quizRow, detail.findViewById(R.id.expandableListView))));

        click(unitRow(detail, 0, 0).findViewById(R.id.tvStart));
        // Each click sends the unit's new status to the server, and waiting on the stored progress
        // makes Start land before Complete is clicked.
        waitFor(() -> progress("41", "201").equals("START"));
        click(unitRow(detail, 0, 0).findViewById(R.id.tvComplete));
        waitFor(() -> progress("41", "201").equals("COMPLETE"));
        // folding and unfolding the chapter keeps the unit's new status
        ExpandableListView chapters = detail.findViewById(R.id.expandableListView);
        chapters.collapseGroup(0);
        chapters.expandGroup(0);
        // After completion tvDone is visible and the Start label is gone, even though the group's
        // rows were rebuilt.
        assertEquals(View.VISIBLE, unitRow(detail, 0, 0).findViewById(R.id.tvDone).getVisibility());
        assertFalse(texts(unitRow(detail, 0, 0)).contains("Start"));

        // A fresh detail loads the outline again, and the completed unit 201 now lists its
        // contents under its row.
        detail = courseDetail("41", "NEET Biology Complete");
        assertTrue(texts(unitRow(detail, 0, 0)).containsAll(Arrays.asList("Cell overview page", "Cell structure lecture")));

        // the quiz row opens the assessment's quiz screen
        click(unitRow(detail, 0, 2).findViewById(R.id.ivQuiz));
        // The extra carries the id of the assessment the quiz row belongs to.
        assertEquals("301", shadowOf(detail).getNextStartedActivity().getStringExtra("quizeID"));
    }

    @Test
    public void courseWithNoUnitsShowsNoOutline() throws Exception {
        studentWith("43");
        MyCourseDetailActivity detail = courseDetail("43", "JEE Physics Foundation");
        assertEquals("JEE Physics Foundation", ((TextView) detail.findViewById(R.id.txt_title)).getText().toString());
        // With no units the outline view is GONE rather than empty, while the title is still
        // shown.
        assertEquals(View.GONE, detail.findViewById(R.id.expandableListView).getVisibility());
    }

    @Test
    public void unitContentOpensInItsViewerAndAServedPdfIsDownloadedAndPaged() throws Exception {
        studentWith("41");
        synchronized (server.store()) { // units 201 and 202 started: their contents are listed
            server.store().setProgress(user, "41", "201", "START");
            server.store().setProgress(user, "41", "202", "START");
        }
        MyCourseDetailActivity detail = courseDetail("41", "NEET Biology Complete");
        // The second unit's contents sit in a RecyclerView nested inside its outline row.
        RecyclerView contents = unitRow(detail, 0, 1).findViewById(R.id.recyclerView);
        click(row(contents, 0));
        final Activity pdf = open(shadowOf(detail).getNextStartedActivity());
        final ViewGroup root = pdf.findViewById(R.id.rl_root);
        // The viewer adds a RemotePDFViewPager as the first child of rl_root, and the test waits
        // for it before reading the cached file.
        waitFor(() -> root.getChildAt(0) instanceof RemotePDFViewPager);
        assertTrue(((RemotePDFViewPager) root.getChildAt(0)).getAdapter() != null);
        byte[] file = Files.readAllBytes(new File(pdf.getCacheDir(), "cell-division.pdf").toPath());
        // A PDF begins with the %PDF header, so this shows the cache holds the served document
        // rather than other bytes.
        assertTrue(new String(file, "US-ASCII").startsWith("%PDF"));
        // The server appends each opened content to openedContent, so the latest entry naming this
        // file shows that the open was reported.
        waitFor(() -> {
            synchronized (server.store()) {
                return Server.str(server.store().openedContent.get(server.store().openedContent.size() - 1), "fileName").equals("cell-division.pdf");
            }
        });

        contents = unitRow(detail, 0, 0).findViewById(R.id.recyclerView);
        click(row(contents, 1));
        Activity video = open(shadowOf(detail).getNextStartedActivity());
        // The VideoView is the first child of fullscreenVideoView, so this cast depends on that
        // layout.
        VideoView player = (VideoView) ((ViewGroup) video.findViewById(R.id.fullscreenVideoView)).getChildAt(0);
        assertEquals("https://media.example/public/live/cell-structure.mp4", shadowOf(player).getVideoURIString());
        click(row(contents, 0));
        Activity page = open(shadowOf(detail).getNextStartedActivity());
        assertEquals("https://web.example/cell-overview.html", shadowOf((WebView) page.findViewById(R.id.contentWebView)).getLastLoadedUrl());
    }

    @Test
    public void learningListsShowTheCoursesOfTheirType() throws Exception {
        studentWith("41", "44");
        HomeActivity home = home();
        // Each row holds the intent a drawer item or tile started, the expected screen title and
        // the expected number of courses of that type among the enrolled courses 41 and 44.
        Object[][] cases = {
                {drawer(home, R.id.nav_video), "Video based Learning", 1},
                {drawer(home, R.id.nav_pdf), "PDF based Learning", 2},
                {tile(home, R.id.ll_quiz), "Quiz", 1},
                {tile(home, R.id.ll_testSeries), "Test series", 1},
                {tile(home, R.id.ll_writtenTest), "Written Test Series Courses", 1}};
        for (Object[] c : cases) {
            Activity screen = open((Intent) c[0]);
            RecyclerView list = list(screen, R.id.recyclerView);
            assertEquals(c[1], ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(c[2], list.getAdapter().getItemCount());
            // The first text of each row is the course name, and course 41 comes first in every
            // one of these lists.
            assertEquals("NEET Biology Complete", texts(row(list, 0)).get(0));
        }
        Activity videos = open(drawer(home, R.id.nav_video));
        click(row(list(videos, R.id.recyclerView), 0).findViewById(R.id.tvStart));
        Intent next = shadowOf(videos).getNextStartedActivity();
        assertEquals("41", next.getStringExtra("CourseId"));
        assertEquals("VideoScreen", next.getStringExtra("From"));
    }

    /** Course detail's Sessions button, then a unit, then its sessions list. */
    private RecyclerView sessionsOf(String courseId) throws Exception {
        MyCourseDetailActivity detail = courseDetail(courseId, "course");
        click(detail.findViewById(R.id.btnSessions));
        Activity sessions = open(shadowOf(detail).getNextStartedActivity());
        // Clicking the first unit fills rvSessions, and list() then waits for its rows.
        click(row(list(sessions, R.id.recyclerView), 0));
        return list(sessions, R.id.rvSessions);
    }

    /**
     * Reads the store's count of views of one recorded room for the current user, under the
     * store's lock.
     */
    private int watched(String courseId, String room) {
        synchronized (server.store()) {
            return server.store().watchCount(user, courseId, room);
        }
    }

    @Test
    public void recordedSessionCountsTheViewOnTheServerAndPlays() throws Exception {
        studentWith("41");
        RecyclerView sessions = sessionsOf("41");
        assertTrue(texts(sessions).contains("Recorded live class on cell organelles and their functions"));
        click(row(sessions, 0));
        // The click records the view on the server; the count is awaited before the player intent
        // is read.
        waitFor(() -> watched("41", "r41a") == 1);
        // The list's context is the sessions activity, and its shadow holds the started player
        // intent.
        Activity player = open(shadowOf((Activity) sessions.getContext()).getNextStartedActivity());
        assertEquals("https://media.example/public/live/cell-organelles.mp4",
                shadowOf((WebView) player.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void recordedSessionAtItsWatchLimitShowsTheAlert() throws Exception {
        studentWith("42");
        synchronized (server.store()) {
            // One earlier watch puts this room at its limit, so the next click must be refused.
            server.store().addWatch(user, "42", "r42a");
        }
        RecyclerView sessions = sessionsOf("42");
        click(row(sessions, 0));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sorry_your_video_watch_count_has_been_finished), latestDialogText());
        // No player starts and the count stays at 1, so a refused watch is not counted.
        assertNull(shadowOf((Activity) sessions.getContext()).getNextStartedActivity());
        assertEquals(1, watched("42", "r42a"));
    }

    @Test
    public void webviewShowsAPageOrAPdfThroughTheViewer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenWebviewActivity.class)
                .putExtra("Title", "Syllabus").putExtra("Type", "pdf").putExtra("URL", "http://127.0.0.1/media/syllabus.pdf");
        Activity pdf = open(intent);
        assertTrue(texts(pdf.findViewById(R.id.toolbar)).contains("Syllabus"));
        // A pdf Type wraps the URL in an embedded document viewer address, while a web Type loads
        // the URL unchanged.
        assertEquals("https://docs.google.com/gview?embedded=true&url=http://127.0.0.1/media/syllabus.pdf",
                shadowOf((WebView) pdf.findViewById(R.id.webView)).getLastLoadedUrl());
        Activity page = open(intent.putExtra("Type", "web"));
        assertEquals("http://127.0.0.1/media/syllabus.pdf", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void liveTilesListTheSessionsOfTheirTypeAndJoinOpensTheUrl() throws Exception {
        studentWith("41"); // course 42's webinar and course 44's podcast are not listed
        HomeActivity home = home();
        // Each pair is a live tile and the expected number of sessions for course 41; the podcast
        // list stays empty and hidden, and list() accepts that.
        Object[][] cases = {{R.id.ll_webinar, 1}, {R.id.ll_brodcast, 1}, {R.id.ll_podcast, 0}};
        for (Object[] c : cases) {
            RecyclerView list = list(open(tile(home, (Integer) c[0])), R.id.recyclerView);
            assertEquals(c[1], list.getAdapter().getItemCount());
        }
        Activity webinars = open(tile(home, R.id.ll_webinar));
        RecyclerView list = list(webinars, R.id.recyclerView);
        assertEquals("NEET Biology Complete", texts(row(list, 0)).get(0));
        click(row(list, 0).findViewById(R.id.tv_JoinCourse));
        Intent join = shadowOf(webinars).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, join.getAction());
        assertEquals("https://live.example/webinar/701", join.getDataString());
        // with no app able to view the link, join says so
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(row(list, 0).findViewById(R.id.tv_JoinCourse));
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the class schedule from its home tile and picks a day in its calendar. */
    private static Activity scheduleOn(int year, int month, int day) throws Exception {
        Activity schedule = open(tile(home(), R.id.ll_classSchedule));
        shadowOf(Looper.getMainLooper()).idle();
        pick(schedule, year, month, day);
        return schedule;
    }

    /** Opens the schedule's calendar and picks a day in it. */
    private static void pick(Activity schedule, int year, int month, int day) throws Exception {
        click(schedule.findViewById(R.id.rl_calender));
        CalendarView calendar = schedule.findViewById(R.id.calendar);
        // The date listener is held by CalendarView's private delegate, so reflection reaches it
        // and calls it as a tap on a day would.
        Field field = CalendarView.class.getDeclaredField("mDelegate");
        field.setAccessible(true);
        Object delegate = field.get(calendar);
        // The field may be declared on a superclass of the delegate's runtime class, so the search
        // climbs the hierarchy until some class declares it.
        for (Class<?> c = delegate.getClass(); ; c = c.getSuperclass()) {
            try {
                field = c.getDeclaredField("mOnDateChangeListener");
                break;
            } catch (NoSuchFieldException e) {
                // look in the super class
            }
        }
        field.setAccessible(true);
        ((CalendarView.OnDateChangeListener) field.get(delegate)).onSelectedDayChange(calendar, year, month, day);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void classScheduleListsTheClassesOfThePickedDate() throws Exception {
        studentWith("41"); // course 42's class on that date is not listed
        // Months are zero-based as in CalendarView, so month 5 is shown in tv_today as the sixth
        // month.
        Activity schedule = scheduleOn(2025, 5, 10);
        RecyclerView list = list(schedule, R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        // The row's texts in order: unit, course, teacher and time slot.
        assertEquals(Arrays.asList("Cell structure", "NEET Biology Complete", "Dr. Asha Rao", "10:00 - 11:00"), texts(row(list, 0)));
        assertEquals("10 Jun 2025", ((TextView) schedule.findViewById(R.id.tv_today)).getText().toString());

        // a date picked offline lists none of the earlier date's classes
        shadowOf((ConnectivityManager) schedule.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        pick(schedule, 2025, 5, 12);
        assertEquals("12 Jun 2025", ((TextView) schedule.findViewById(R.id.tv_today)).getText().toString());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void classScheduleOfADateWithNoClassesShowsTheEmptyState() throws Exception {
        studentWith();
        final Activity schedule = scheduleOn(2025, 5, 12);
        final TextView empty = schedule.findViewById(R.id.noDataTxt);
        // The empty text is set once the response arrives, so waiting for it puts the visibility
        // checks after loading.
        waitFor(() -> empty.getText().toString().equals("No data found"));
        assertTrue(empty.isShown());
        assertFalse(schedule.findViewById(R.id.recyclerView).isShown());
    }

    @Test
    public void courseStatusShowsTheShareOfCompletedUnits() throws Exception {
        studentWith("41", "42");
        synchronized (server.store()) {
            // Two units complete and one started make course 41 In Progress; course 42 has no
            // progress, so it shows Not Started at 0%.
            server.store().setProgress(user, "41", "201", "COMPLETE");
            server.store().setProgress(user, "41", "202", "COMPLETE");
            server.store().setProgress(user, "41", "203", "START");
        }
        RecyclerView list = list(open(drawer(home(), R.id.nav_coursesStatus)), R.id.recyclerView);
        assertEquals(Arrays.asList("NEET Biology Complete", "In Progress", "33%"), texts(row(list, 0)));
        assertEquals(Arrays.asList("NEET Chemistry Crash Course", "Not Started", "0%"), texts(row(list, 1)));
    }

    @Test
    public void courseAnalysisSumsTheQuizResultsOfThePickedCourse() throws Exception {
        studentWith("41");
        synchronized (server.store()) { // answers as the assessment's quiz screens store them
            // Entries put into the map returned for assessment 301 stand as this user's quiz
            // answers.
            Map<String, JsonObject> answers = server.store().answers(user, "301");
            answers.put("3011", answer("3011", "Mitochondria"));
            answers.put("3012", answer("3012", "Cell wall"));
        }
        Activity analysis = open(drawer(home(), R.id.navCourseAnalysis));
        final AutoCompleteTextView field = analysis.findViewById(R.id.autoCompleteTextView);
        waitFor(() -> field.getAdapter() != null);
        // Calling the item-click listener at position 0 picks the first course, as choosing that
        // suggestion would.
        field.getOnItemClickListener().onItemClick(null, null, 0, 0);
        List<String> shown = texts(analysis.findViewById(R.id.tv_courseName).getRootView());
        assertTrue(shown.containsAll(Arrays.asList("NEET Biology Complete", "Cell Biology Quiz, NEET Biology Mock Test")));
        // Expected counts: six questions in total, two answered with one correct and one wrong, so
        // 6 - 2 = 4 are skipped, and one mark is obtained.
        assertEquals(Arrays.asList("6", "1", "1", "1", "4"), Arrays.asList(text(analysis, R.id.tvCountTotal), text(analysis, R.id.tvCountObtain),
                text(analysis, R.id.tv_CorrectCount), text(analysis, R.id.tvWrongCount), text(analysis, R.id.tvSkipCount)));
    }

    /**
     * Builds one stored answer: the question id plus a JSON array of chosen values, which here
     * holds a single value.
     */
    private static JsonObject answer(String qid, String value) {
        JsonObject a = new JsonObject();
        a.addProperty("qid", qid);
        JsonArray values = new JsonArray();
        values.add(value);
        a.add("value", values);
        return a;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void olderCourseAnalysisOffersTheCoursesInItsField() throws Exception {
        studentWith("41", "42");
        Activity analysis = open(new Intent(RuntimeEnvironment.getApplication(), CourseAnalysisActivity.class));
        final AutoCompleteTextView field = analysis.findViewById(R.id.autoCompleteTextView);
        waitFor(() -> field.getAdapter() != null);
        // Adapter row 1 is the second enrolled course, 42; the view built for it is then passed to
        // the listener as the tapped suggestion.
        View suggestion = field.getAdapter().getView(1, null, (ViewGroup) field.getParent());
        assertEquals("NEET Chemistry Crash Course", ((TextView) suggestion.findViewById(R.id.lbl_name)).getText().toString());
        field.getOnItemClickListener().onItemClick(null, suggestion, 1, 1);
        // The toast names the picked course's id, confirming that id 42 is behind the second
        // suggestion.
        assertEquals("Selected Item is: \t42", ShadowToast.getTextOfLatestToast());
    }
}
