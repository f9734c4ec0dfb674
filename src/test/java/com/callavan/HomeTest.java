/*
 * Robolectric tests of the home dashboard and the screens it opens, run against the test server
 * and store from AppTestBase. Each test logs in a fresh user and may seed the cart, enrolments or
 * counts under the store's lock. It then opens HomeActivity and clicks tiles, drawer items or the
 * profile image. It checks the intents started, or waits with waitFor until server replies reach
 * the views. One test revokes the token and leaves home while calls are in flight, then checks
 * that late replies and a count broadcast change nothing.
 */
package com.callavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.callavan.allinneractivities.ComingSoonActivity;
import com.callavan.allinneractivities.EditProfileActivity;
import com.callavan.allinneractivities.UserProfileActivity;
import com.callavan.fragments.MyCoursesFragment;
import com.callavan.rest.ApiClient;
import com.callavan.utils.SessionManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The home dashboard, its tiles, the drawer's share item and the profile, against stubs/server. */
public class HomeTest extends AppTestBase {

    /**
     * Creates, starts and resumes the home screen for the logged-in user.
     */
    private static HomeActivity openHome() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Lays a view out at 1080x1920 px so pager pages are measured and bound.
     */
    private static void layout(View view) {
        layout(view, 1080, 1920);
    }

    @Test
    public void dashboardShowsTheServersCountsAndBadges() throws Exception {
        String userId = loginAs("Dan");
        synchronized (server.store()) {
            // One cart item and one enrolment in course 41 feed the cart badge and that course's
            // live-session pagers.
            server.store().cart(userId).add("42");
            server.store().enrol(userId, "41", "104");
        }
        // The notification badge is read from the local session, not from the server.
        new SessionManager(RuntimeEnvironment.getApplication()).setNotificationCount(2);
        final HomeActivity home = openHome();
        // The field is null-checked first, since waitFor may poll before it is set. Waiting for 1
        // means the cart reply has arrived.
        waitFor(() -> home.tvCartItemCount != null && "1".equals(home.tvCartItemCount.getText().toString()));
        assertEquals(View.VISIBLE, home.tvCartItemCount.getVisibility());
        assertEquals("2", home.tvNotItemCount.getText().toString());
        assertEquals("Apex Medical Academy", home.tvTitel.getText().toString());
        assertEquals("Dan Tester", home.userName.getText().toString());

        final ViewPager cards = home.findViewById(R.id.image_viewpager);
        waitFor(() -> cards.getAdapter() != null);
        // Lays out the whole window so every pager page has texts before they are read.
        layout(home.getWindow().getDecorView());
        // Card pagers: all courses (4 products), broadcasts (1) and webinars (1) of course 41's live sessions.
        assertTrue(texts(cards).containsAll(Arrays.asList("All Courses", "4")));
        assertTrue(texts(home.findViewById(R.id.image_viewpager1)).containsAll(Arrays.asList("Broadcast", "1")));
        assertTrue(texts(home.findViewById(R.id.image_viewpager2)).containsAll(Arrays.asList("Webinar", "1")));
    }

    @Test
    public void aLeftHomeScreenTakesNoLateRepliesNorCounts() throws Exception {
        loginAs("Lou");
        ActivityController<HomeActivity> controller;
        synchronized (server.store()) { // the server answers once home is left, and finds the session expired
            // Revoking the token first makes the home screen's calls come back as expired.
            server.store().revoke(new SessionManager(RuntimeEnvironment.getApplication()).getApiToken());
            controller = Robolectric.buildActivity(HomeActivity.class).setup();
            final HomeActivity home = controller.get();
            // Opens My courses from the drawer so its fragment's calls are also in flight.
            home.onNavigationItemSelected(home.nav_view.getMenu().findItem(R.id.nav_mycourses));
            waitFor(() -> home.tvCartItemCount != null
                    && home.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof MyCoursesFragment);
            // Home is destroyed while the lock is still held, so no reply is answered before home
            // has gone.
            controller.pause().stop().destroy();
        }
        // Waits until OkHttp's dispatcher has no running call, so every late reply has been
        // handled.
        Dispatcher calls = ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
        waitFor(() -> calls.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        // A cart count sent after destroy; the test passes only if the badge does not pick up 3.
        LocalBroadcastManager.getInstance(controller.get()).sendBroadcast(new Intent("CountReceiver").putExtra("Count", 3));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("3".equals(controller.get().tvCartItemCount.getText().toString()));
    }

    @Test
    public void eachTileOpensItsScreenAndChatIsComingSoon() throws Exception {
        loginAs("Tia");
        HomeActivity home = openHome();
        // Maps each tile id to the expected class suffix plus TPYE extra. Insertion order keeps
        // the clicks in order and leaves the chat tile last.
        Map<Integer, String> tiles = new LinkedHashMap<>();
        tiles.put(R.id.linerlayou5, "allinneractivities.AllCoursesCategoryList AllCourse");
        tiles.put(R.id.ll_video, "fragments.CourseActivity MyCourse");
        tiles.put(R.id.ll_webinar, "allinneractivities.MyLiveListActivity Webinar");
        tiles.put(R.id.ll_brodcast, "allinneractivities.MyLiveListActivity BroadCast");
        tiles.put(R.id.ll_podcast, "allinneractivities.MyLiveListActivity PodCast");
        tiles.put(R.id.ll_classSchedule, "allinneractivities.ClassScheduleActivity null");
        tiles.put(R.id.ll_quiz, "allinneractivities.LearningListActivity test-series");
        tiles.put(R.id.ll_testSeries, "allinneractivities.LearningListActivity TESTSERIES");
        tiles.put(R.id.ll_writtenTest, "allinneractivities.LearningListActivity WRITTENTESTSERIES");
        // The trailing space means the chat intent's TPYE is an empty string, while the class
        // schedule's absent extra prints as null.
        tiles.put(R.id.ll_chat, "allinneractivities.ComingSoonActivity ");
        Intent chat = null;
        for (Map.Entry<Integer, String> tile : tiles.entrySet()) {
            home.findViewById(tile.getKey()).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(home).getNextStartedActivity();
            // Strips the package prefix and appends the extra. For example,
            // com.callavan.fragments.CourseActivity with TPYE MyCourse gives
            // "fragments.CourseActivity MyCourse".
            assertEquals(tile.getValue(), next.getComponent().getClassName().substring("com.callavan.".length())
                    + " " + next.getStringExtra("TPYE"));
            // The intent kept after the loop is the chat tile's, used to build ComingSoonActivity.
            chat = next;
        }
        ComingSoonActivity soon = Robolectric.buildActivity(ComingSoonActivity.class, chat).setup().get();
        assertTrue(texts(soon.getWindow().getDecorView()).containsAll(Arrays.asList("Coming Soon", "This feature is coming soon")));
    }

    @Test
    public void shareItemSendsAShareIntent() {
        loginAs("Sam");
        HomeActivity home = openHome();
        // Runs the drawer item as if it were selected; the result should be a send intent wrapped
        // in a chooser.
        home.nav_view.getMenu().performIdentifierAction(R.id.nav_ShareApp, 0);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text must hold a store link carrying the app's package id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.callavan"));
    }

    @Test
    public void profileEditShowsOnTheProfileAndInTheDrawer() throws Exception {
        loginAs("Pia");
        HomeActivity home = openHome();
        home.profileimage.performClick();
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        // The profile is opened for a result with request code 1, which is later fed back to home.
        assertEquals(1, request.requestCode);
        ActivityController<UserProfileActivity> controller = Robolectric.buildActivity(UserProfileActivity.class, request.intent).setup();
        final UserProfileActivity profile = controller.get();
        final TextView name = profile.findViewById(R.id.tvName);
        // The name appears once the profile reply arrives.
        waitFor(() -> "Pia Tester".equals(name.getText().toString()));

        profile.findViewById(R.id.profileview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(EditProfileActivity.class.getName(), next.getComponent().getClassName());
        final EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, next).setup().get();
        assertEquals("Pia", ((TextView) edit.findViewById(R.id.editFname)).getText().toString());
        ((TextView) edit.findViewById(R.id.editFname)).setText("Pina");
        ((TextView) edit.findViewById(R.id.editMobilenumber)).setText("9876543210");
        ((TextView) edit.findViewById(R.id.editCity)).setText("Pune");
        ((TextView) edit.findViewById(R.id.stateEdtTxt)).setText("Maharashtra");
        ((TextView) edit.findViewById(R.id.editCountry)).setText("India");
        // Save sends the edit and must finish the screen on success.
        edit.findViewById(R.id.tvSave).performClick();
        waitFor(edit::isFinishing);

        // Pausing and resuming make the profile show the saved name and mobile number.
        controller.pause().resume();
        waitFor(() -> "Pina Tester".equals(name.getText().toString()));
        assertEquals("9876543210", ((TextView) profile.findViewById(R.id.tvMobile)).getText().toString());
        profile.finish();
        // Finishing sets RESULT_OK; passing that result back to home refreshes the drawer name.
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(profile).getResultIntent());
        assertEquals("Pina Tester", home.userName.getText().toString());
    }

    @Test
    public void editProfileWithAnEmptyNameShowsItsAlert() {
        loginAs("Eve");
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        ((TextView) edit.findViewById(R.id.editFname)).setText("");
        // An empty first name stops the save with an alert and keeps the screen open.
        edit.findViewById(R.id.tvSave).performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please enter your first name", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(edit.isFinishing());
    }
}
