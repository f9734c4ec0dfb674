/*
 * Robolectric tests that feed data messages into the app's messaging service, then check three
 * things: what reaches the notification shade, what a tap on a notification launches, and the
 * notification counter kept by SessionManager. deliver posts one message and drains the main
 * looper. notifications reads the shadow NotificationManager. tap finds a notification by title,
 * replays its saved content intent into HomeActivity and returns what HomeActivity starts next.
 * Each test logs in first, since the expected routes depend on the session.
 */
package com.callavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.callavan.allinneractivities.MyLiveListActivity;
import com.callavan.chat.ChatTabActivity;
import com.callavan.utils.SessionManager;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PushTest extends AppTestBase {

    /** The push service hands a delivered data message to the app's service, as the library does. */
    private static void deliver(String type, String data) {
        Bundle bundle = new Bundle();
        // notificationsType selects the route the tests check, and data carries the JSON payload
        // with the institute and course ids.
        bundle.putString("notificationsType", type);
        bundle.putString("data", data);
        // Title and text come from the type, so a "Chat" push is titled "Chat title" with text
        // "Chat text", which is how tap finds it.
        bundle.putString("title", type + " title");
        bundle.putString("msg", type + " text");
        // Each call sets up a fresh service instance and hands it a RemoteMessage built from the
        // bundle.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(bundle));
        // Draining the main looper runs whatever the service posted before the callers read
        // notifications or dialogs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns the notifications posted so far; the first test reads index 0 only while exactly
        // one exists.
        return shadowOf(manager).getAllNotifications();
    }

    /** Taps the notification with this title: HomeActivity opens with its extras; returns what it starts. */
    private static Intent tap(String title) {
        Notification tapped = null;
        // The loop keeps the last match when titles repeat; with no match, tapped stays null and
        // the next step fails the test.
        for (Notification n : notifications()) {
            if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) {
                tapped = n;
            }
        }
        // The saved intent is what the PendingIntent wraps, read without sending it.
        Intent intent = shadowOf(tapped.contentIntent).getSavedIntent();
        // Building HomeActivity with that intent lets it read the push extras during setup, as a
        // real tap would.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // Pops the next activity HomeActivity started, or null if it started none.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void pushesShowANotificationThatOpensTheCourseChatOrTheLiveSessions() throws Exception {
        loginAs("Pia");
        deliver("Chat", "{\"courseId\":\"41\",\"instituteId\":\"1\",\"instituteName\":\"Apex Medical Academy\"}");
        Notification chat = notifications().get(0);
        assertEquals("Chat title", chat.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Chat text", chat.extras.getString(Notification.EXTRA_TEXT));
        Intent hub = tap("Chat title");
        assertEquals(ChatTabActivity.class.getName(), hub.getComponent().getClassName());
        ChatTabActivity opened = Robolectric.buildActivity(ChatTabActivity.class, hub).setup().get();
        RecyclerView people = opened.findViewById(R.id.rvPeople);
        // The chat screen loads its people list asynchronously, so the test polls until rows
        // appear.
        waitFor(() -> people.getAdapter().getItemCount() > 0);

        deliver("Webinar", "{\"instituteId\":\"1\",\"instituteName\":\"Apex Medical Academy\"}");
        // Two notifications after two pushes: the webinar push did not replace the chat one.
        assertEquals(2, notifications().size());
        Intent live = tap("Webinar title");
        assertEquals(MyLiveListActivity.class.getName(), live.getComponent().getClassName());
        // The push type travels on under the TPYE key.
        assertEquals("Webinar", live.getStringExtra("TPYE"));
        // Each delivered push added one to the session counter, giving 2.
        assertEquals(2, new SessionManager(RuntimeEnvironment.getApplication()).getNotificationCount());
    }

    @Test
    public void anotherInstitutesSessionAsksForANewLogInThere() throws Exception {
        loginAs("Raj");
        // HomeActivity is open when the push arrives, and the test expects a dialog over it naming
        // the other institute.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        deliver("Broadcast", "{\"instituteId\":\"2\",\"instituteName\":\"Bright Engineering Institute\"}");
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("To join this session you have to login with Bright Engineering Institute institue"));

        // Tapping the same push routes to LoginActivity with the other institute's id and name as
        // extras.
        Intent login = tap("Broadcast title");
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("2", login.getStringExtra("InstituteId"));
        assertEquals("Bright Engineering Institute", login.getStringExtra("InstituteName"));
        assertTrue(ShadowToast.showedToast("Please Login again"));
        // Besides the toast, the session is logged out.
        assertFalse(new SessionManager(RuntimeEnvironment.getApplication()).isLoggedIn());
    }

    @Test
    public void aPushWhoseDataIsNotJsonShowsNoNotification() {
        loginAs("Sam");
        deliver("Chat", "not json");
        assertTrue(notifications().isEmpty());
        // The counter still rises to 1 with no notification shown, so counting does not depend on
        // the payload parsing.
        assertEquals(1, new SessionManager(RuntimeEnvironment.getApplication()).getNotificationCount());
    }
}
