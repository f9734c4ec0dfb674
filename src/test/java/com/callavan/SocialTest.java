/*
 * Robolectric tests that drive the notification, feedback, review and instructor screens against
 * the test server from AppTestBase. They check both what the screens show and what server.store()
 * recorded. Most screens load over the network asynchronously, so tests poll with waitFor instead
 * of asserting at once. Every store read or write holds the store's monitor. The helpers cover the
 * repeated steps: sizing a view tree, reading the latest alert, following a started activity,
 * filling a review or feedback form and counting list rows.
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
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.callavan.allinneractivities.CourseRatingListActivity;
import com.callavan.allinneractivities.FeedbackActivity;
import com.callavan.allinneractivities.InstructorDetailActivity;
import com.callavan.allinneractivities.NotificationActivity;
import com.callavan.instructore.AddReviewActivity;
import com.callavan.instructore.InstructorlistActivity;
import com.callavan.utils.SessionManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Server;

/** Notifications, feedback, course reviews and instructors against stubs/server. */
public class SocialTest extends AppTestBase {

    private static void layout(View view) {
        // Uses a 1080 by 1920 frame; tests call this before reading row texts or view holders,
        // since rows are bound only once the list has a size.
        layout(view, 1080, 1920);
    }

    private static String alertText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Asserting isShowing keeps the check from passing on an earlier, already dismissed
        // dialog.
        assertTrue(dialog.isShowing());
        // android.R.id.message is where an AlertDialog puts its message text.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the next intent the activity started; if none was started the intent is null and
        // the test fails here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building with the same intent carries its extras into the new screen, and setup drives
        // it to resumed.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Fills and sends the review/feedback form: rating, title, description, then Submit. */
    private static void submitForm(Activity form, float rating, String title, String description) {
        // Draining the looper first lets pending loads, such as the institute list, settle before
        // the form is filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((RatingBar) form.findViewById(R.id.ratingBar)).setRating(rating);
        ((TextView) form.findViewById(R.id.titleEdtTxt)).setText(title);
        TextView desc = form.findViewById(R.id.descEdtTxt);
        desc.setText(description);
        // Leaves the description as the focused view, as a user typing in it would.
        shadowOf(form).setCurrentFocus(desc);
        // tvAddreview is the submit control in both the review and the feedback forms.
        form.findViewById(R.id.tvAddreview).performClick();
    }

    private static int items(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    @Test
    public void bellOpensTheUsersNotificationsResetsTheBadgeAndMarksThemRead() throws Exception {
        // A second account logs in first so the store holds a notification for another user, which
        // must not appear on screen.
        String other = loginAs("Otto");
        final String uid = loginAs("Nina");
        // The badge shows this session count, not the number of stored notifications.
        new SessionManager(RuntimeEnvironment.getApplication()).setNotificationCount(2);
        synchronized (server.store()) {
            server.store().notify(uid, "Your order for NEET Biology Complete is placed");
            server.store().notify(other, "Someone else's news");
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The bell is the action view of the toolbar's notification menu item, so the badge lives
        // inside it.
        View bell = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menuNotifiacation).getActionView();
        TextView badge = bell.findViewById(R.id.tvNotItemCount);
        assertEquals("2", badge.getText().toString());
        bell.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Opening the list resets the badge, which is hidden rather than set to zero.
        assertEquals(View.INVISIBLE, badge.getVisibility());

        final NotificationActivity screen = next(home, NotificationActivity.class);
        // One row out of two stored notifications: only the current user's are listed.
        waitFor(() -> items(screen.findViewById(R.id.recyclerView)) == 1);
        layout(screen.getWindow().getDecorView());
        assertTrue(texts(screen.findViewById(R.id.recyclerView)).contains("Your order for NEET Biology Complete is placed"));
        // The screen marks notifications read through the server after loading, so the test polls
        // the store flag.
        waitFor(() -> {
            synchronized (server.store()) {
                return Server.bool(server.store().notificationsOf(uid).get(0), "read");
            }
        });
    }

    @Test
    public void deleteAllEmptiesTheListOnScreenAndOnTheServer() throws Exception {
        String uid = loginAs("Dora");
        synchronized (server.store()) {
            server.store().notify(uid, "Enrolled in NEET Chemistry Crash Course");
        }
        final NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        waitFor(() -> items(screen.findViewById(R.id.recyclerView)) == 1);
        shadowOf(screen).clickMenuItem(R.id.nav_notification_delete);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the positive button of the confirmation deletes.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The empty message appears once deletion finishes; the adapter and the store are then
        // both empty.
        waitFor(() -> screen.findViewById(R.id.noDataTxt).getVisibility() == View.VISIBLE);
        assertEquals(0, items(screen.findViewById(R.id.recyclerView)));
        synchronized (server.store()) {
            assertTrue(server.store().notificationsOf(uid).isEmpty());
        }
    }

    @Test
    public void feedbackFromTheDrawerIsStoredByTheServer() throws Exception {
        final String uid = loginAs("Fay");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Calls the drawer handler directly with the Feedback item, which is what a tap on it
        // would do.
        home.onNavigationItemSelected(home.nav_view.getMenu().findItem(R.id.navFeedback));
        final FeedbackActivity form = next(home, FeedbackActivity.class);
        final Spinner institutes = form.findViewById(R.id.dd_institude);
        // Waits for the institute spinner to fill from the server before submitting.
        waitFor(() -> texts(institutes).contains("Apex Medical Academy"));
        submitForm(form, 4f, "Great app", "Videos load fast");
        waitFor(form::isFinishing);
        assertEquals(form.getString(R.string.your_feedback_has_sent_successfully), ShadowToast.getTextOfLatestToast());
        synchronized (server.store()) {
            JsonObject last = server.store().feedback.get(server.store().feedback.size() - 1);
            assertEquals(uid, Server.str(last, "userId"));
            assertEquals("Great app", Server.str(last, "title"));
            assertEquals("Videos load fast", Server.str(last, "description"));
            // The 4f rating from the bar reaches the server as the string "4.0".
            assertEquals("4.0", Server.str(last, "rating"));
            // With the spinner left at its default, facultyId comes out as 1.
            assertEquals("1", Server.str(last, "facultyId"));
        }
    }

    @Test
    public void feedbackWithoutTitleOrDescriptionShowsTheAlertAndSendsNothing() throws Exception {
        loginAs("Gus");
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        int before;
        synchronized (server.store()) {
            // The feedback count is taken before submitting, so the test can show that nothing was
            // added.
            before = server.store().feedback.size();
        }
        // An empty title triggers the title alert even though a description is given.
        submitForm(form, 3f, "", "Some words");
        assertEquals(form.getString(R.string.please_enter_title), alertText());
        // With a title present, an empty description raises the description alert instead.
        submitForm(form, 3f, "A title", "");
        assertEquals(form.getString(R.string.please_enter_description), alertText());
        shadowOf(Looper.getMainLooper()).idle();
        // After both rejected submits the form is still open and the store's feedback count is
        // unchanged.
        assertFalse(form.isFinishing());
        synchronized (server.store()) {
            assertEquals(before, server.store().feedback.size());
        }
    }

    @Test
    public void courseReviewIsAddedAndShownWithTheNewAverage() throws Exception {
        loginAs("Rita");
        // what MyCoursesAdapter's "add review" puts
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CourseRatingListActivity.class)
                .putExtra("COURSEID", "43").putExtra("From", "MyCourse");
        ActivityController<CourseRatingListActivity> controller = Robolectric.buildActivity(CourseRatingListActivity.class, open).setup();
        final CourseRatingListActivity list = controller.get();
        // Course 43 starts with no reviews, so the empty message shows.
        waitFor(() -> list.findViewById(R.id.noDataTxt).getVisibility() == View.VISIBLE);

        list.findViewById(R.id.tvAddQuiz).performClick();
        // The add control on the list opens AddReviewActivity.
        AddReviewActivity form = next(list, AddReviewActivity.class);
        submitForm(form, 4f, "Clear lectures", "Mechanics made simple");
        waitFor(form::isFinishing);
        assertEquals("Your Review Added successfully", ShadowToast.getTextOfLatestToast());

        // The list picks up the new review only after a pause and resume.
        controller.pause().resume();
        final RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> items(rows) == 1);
        layout(list.getWindow().getDecorView());
        assertTrue(texts(rows).containsAll(java.util.Arrays.asList("Rita Tester", "Clear lectures", "Mechanics made simple")));
        // the row of a review with the reviewer's photo, rebound to Rita's review without one, shows none
        synchronized (server.store()) {
            // deepCopy makes the added entry a separate object, so the original review keeps its
            // userId.
            JsonObject review = server.store().ratings.get(server.store().ratings.size() - 1).deepCopy();
            review.addProperty("userId", "901");
            server.store().ratings.add(review);
        }
        controller.pause().resume();
        // Two rows after the reload: the review just written and its copy.
        waitFor(() -> items(rows) == 2);
        layout(list.getWindow().getDecorView());
        RecyclerView.ViewHolder photo = rows.findViewHolderForAdapterPosition(0);
        assertNotNull(((ImageView) photo.itemView.findViewById(R.id.iv_image)).getDrawable());
        ((RecyclerView.Adapter) rows.getAdapter()).onBindViewHolder(photo, 1);
        assertNull(((ImageView) photo.itemView.findViewById(R.id.iv_image)).getDrawable());
        synchronized (server.store()) {
            // Both stored reviews of course 43 have 4 stars, so the average is (4 + 4) / 2,
            // reported as "4.0".
            assertEquals("4.0", Server.str(server.store().productBean(server.store().product("43"), null), "rating"));
            // left while the list is loading: its dialog goes with it
            controller.pause().resume();
            // The destroy runs right after a resume restarts the load.
            controller.pause().stop().destroy();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void courseInstructorsOpenTheirDetailsAndTakeARating() throws Exception {
        final String uid = loginAs("Ivan");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InstructorlistActivity.class)
                .putExtra("CourseId", "41").putExtra("CourseName", "NEET Biology Complete");
        final InstructorlistActivity list = Robolectric.buildActivity(InstructorlistActivity.class, open).setup().get();
        final RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> items(rows) == 1);
        layout(list.getWindow().getDecorView());
        assertTrue(texts(rows).contains("Dr. Asha Rao"));
        // Tapping the first row starts the instructor's detail screen.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();

        ActivityController<InstructorDetailActivity> controller = Robolectric.buildActivity(InstructorDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        final InstructorDetailActivity detail = controller.get();
        waitFor(() -> ((TextView) detail.findViewById(R.id.tvInsName)).getText().toString().equals("Dr. Asha Rao"));
        // The counts line takes the form Type(n) for webinars, broadcasts and podcasts.
        assertEquals("Webinar(2) Broadcast(1) Podcast(0)", ((TextView) detail.findViewById(R.id.tvAllCount)).getText().toString());
        assertEquals("Apex Medical Academy", ((TextView) detail.findViewById(R.id.tvInstitute)).getText().toString());
        assertEquals("NEET Biology Complete", ((TextView) detail.findViewById(R.id.tvCourseName)).getText().toString());

        // Tapping the rating area opens the same review form used for courses.
        detail.findViewById(R.id.rlRartingBar).performClick();
        AddReviewActivity form = next(detail, AddReviewActivity.class);
        submitForm(form, 3f, "Patient teacher", "Explains every step");
        waitFor(form::isFinishing);
        synchronized (server.store()) {
            JsonObject mine = server.store().ratings.get(server.store().ratings.size() - 1);
            assertEquals(uid, Server.str(mine, "userId"));
            // The review targets instructor 901 and is marked as an instructor rating, not a
            // course rating.
            assertEquals("901", Server.str(mine, "receiverId"));
            assertEquals("instructor", Server.str(mine, "ratingType"));
        }
        controller.pause().resume();
        // After a resume the detail screen shows 3 stars; with only the one 3-star review, the
        // average is 3.
        waitFor(() -> ((RatingBar) detail.findViewById(R.id.ratingBar)).getRating() == 3f);
    }

    @Test
    public void reviewWithoutStarsShowsTheAlertAndUnknownInstructorShowsTheServersMessage() throws Exception {
        loginAs("Uma");
        AddReviewActivity form = Robolectric.buildActivity(AddReviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddReviewActivity.class).putExtra("COURSEID", "41")
                        .putExtra("From", "MyCourse")).setup().get();
        // A zero rating is rejected even when title and description are filled.
        submitForm(form, 0f, "Title", "Text");
        assertEquals(form.getString(R.string.please_give_some_rating), alertText());

        Robolectric.buildActivity(InstructorDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                InstructorDetailActivity.class).putExtra("IndID", "999")).setup();
        waitFor(() -> "Instructor not found".equals(ShadowToast.getTextOfLatestToast()));
        // Course 999 does the same for the instructor list.
        Robolectric.buildActivity(InstructorlistActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                InstructorlistActivity.class).putExtra("CourseId", "999")).setup();
        waitFor(() -> "Course not found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void offlineNotificationsShowTheConnectionMessageAndDeleteNothing() throws Exception {
        String uid = loginAs("Olga");
        synchronized (server.store()) {
            server.store().notify(uid, "Kept while offline");
        }
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without an active network the app treats itself as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        String offline = screen.getString(R.string.PleaseCheckIntenetconection);
        // Opening the screen offline shows the connection message as a toast.
        assertEquals(offline, ShadowToast.getTextOfLatestToast());
        shadowOf(screen).clickMenuItem(R.id.nav_notification_delete);
        // The delete action shows the connection message in an alert instead of the confirmation.
        assertEquals(offline, alertText());
        synchronized (server.store()) {
            // The stored notification is still there, so nothing was deleted.
            assertEquals(1, server.store().notificationsOf(uid).size());
        }
    }
}
