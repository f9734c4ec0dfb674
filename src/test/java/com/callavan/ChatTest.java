/*
 * Robolectric tests drive the chat screens against a live socket.io chat server (ChatApi) and the
 * shared store from AppTestBase. Extra socket.io clients stand in for other users' devices.
 * Helpers enrol users, build activities, type and send messages, tap list rows and gather the
 * texts shown. Tests then poll with waitFor until live traffic and the screen agree. Every change
 * to server.store() is made inside a block synchronized on the store. After each test the extra
 * clients are disconnected and SocketManager's static instance is turned off and cleared, so the
 * next test opens its own connection.
 */
package com.callavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.callavan.adapter.new_adpter.MyCoursesAdapter;
import com.callavan.bean.ProductBean;
import com.callavan.broadcastrevicer.ConnectivityReceviver;
import com.callavan.chat.ChatTabActivity;
import com.callavan.chatting.ChatOptionListActivity;
import com.callavan.chatting.SingleChatScreenActivity;
import com.callavan.chatting.SocketManager;
import com.callavan.rest.ApiClient;
import com.callavan.utils.SessionManager;
import com.callavan.utils.Utility;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ChatApi;

public class ChatTest extends AppTestBase {
    /**
     * Sockets opened by otherDevice; closeSockets disconnects each one after the test.
     */
    private final List<Socket> others = new ArrayList<>();

    /** Each test is a fresh app process: the socket singleton starts anew. */
    @After
    public void closeSockets() throws Exception {
        for (Socket s : others) {
            s.disconnect();
        }
        // The private static singleton is reached by reflection. It is turned off and nulled only
        // when one exists, so the next test starts without it.
        Field instance = SocketManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        if (instance.get(null) != null) {
            SocketManager.socketoff();
            instance.set(null, null);
        }
    }

    /** Another user's device: a socket.io client joined to the course, collecting what it gets. */
    private Socket otherDevice(String userId, String course, List<JSONObject> received) throws Exception {
        IO.Options options = new IO.Options();
        // forceNew gives this client its own connection, apart from any socket the app under test
        // holds.
        options.forceNew = true;
        Socket socket = IO.socket(ApiClient.CHAT_URL, options);
        JSONObject join = new JSONObject().put("course", course).put("user", userId).put("institute", "1");
        // The join is sent from the connect handler, so it goes out only once the connection is
        // up.
        socket.on(Socket.EVENT_CONNECT, args -> socket.emit("add-chat-user", join));
        // Each new-message payload is appended to the caller's list. The list is filled off the
        // test thread, which is why callers pass a synchronized list.
        socket.on("new-message", args -> received.add((JSONObject) args[0]));
        socket.connect();
        others.add(socket);
        // Returns only once the server counts the user online, so nothing is emitted before the
        // join has landed.
        waitFor(() -> ChatApi.online(userId));
        return socket;
    }

    /**
     * Logs in a new user and enrols them in the course with the value 104, holding the store's
     * lock. Returns the id from loginAs.
     */
    private static String enrolled(String name, String course) {
        String id = loginAs(name);
        synchronized (server.store()) {
            server.store().enrol(id, course, "104");
        }
        return id;
    }

    /** My courses' chat icon of course 41, as the user taps it. */
    private ChatTabActivity openHubFromMyCourses(String userId) throws Exception {
        // A bare host activity supplies the context and records the activity that the adapter's
        // click starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ProductBean course;
        synchronized (server.store()) {
            // The row's data is the server's own JSON view of product 41 for this user, parsed
            // into ProductBean, so the adapter binds what the API would return.
            course = new Gson().fromJson(server.store().productBean(server.store().product("41"), userId), ProductBean.class);
        }
        MyCoursesAdapter adapter = new MyCoursesAdapter(host, new ArrayList<>(Collections.singletonList(course)));
        // Creates and binds row 0 by hand instead of laying out a RecyclerView; a throwaway
        // FrameLayout serves as the parent.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(host), 0);
        adapter.onBindViewHolder((MyCoursesAdapter.ViewHolder) row, 0);
        row.itemView.findViewById(R.id.imagechat).performClick();
        // The intent started by the chat icon is reused to build the real hub, so the hub's extras
        // come from the adapter.
        Intent next = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(ChatTabActivity.class, next).setup().get();
    }

    /** The chat server closes the user's connections, as when it restarts. */
    private static void dropFromChat(String userId) throws Exception {
        // Reads ChatApi's private static server and disconnects every client in the room named
        // user:<id>. The app then sees a drop made on the server side.
        Field io = ChatApi.class.getDeclaredField("io");
        io.setAccessible(true);
        for (SocketIOClient client : ((SocketIOServer) io.get(null)).getRoomOperations("user:" + userId).getClients()) {
            client.disconnect();
        }
    }

    private static ChatTabActivity hub(String course) {
        // Opens the group chat hub for a course id directly, skipping the My courses row.
        return Robolectric.buildActivity(ChatTabActivity.class, new Intent().putExtra("CourseId", course)).setup().get();
    }

    private static void send(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.et_msg)).setText(text);
        // Fills the message field first, then taps send, in the order a user would.
        activity.findViewById(R.id.iv_sendmessage).performClick();
    }

    private static void tapRow(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The touch point is the row's centre in list coordinates. For example, a row with top 200
        // and height 100 gives y = 250.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down event, then an up 50 ms later at the same point, is sent through the list itself,
        // so touch handling on the RecyclerView sees a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static List<String> screen(Activity activity) {
        // Returns every text shown in the activity's window, using texts from AppTestBase.
        return texts(activity.getWindow().getDecorView());
    }

    private static JSONObject message(String course, String sender, String receiver, String type, String text) throws Exception {
        // Builds the send-msg payload another device emits. The receiver is the course id with
        // type course, or a user id with type user. msgType is always text and url is empty.
        return new JSONObject().put("course", course).put("sender", sender).put("institute", "1").put("receiver", receiver)
                .put("msg", text).put("url", "").put("msgType", "text").put("type", type);
    }

    @Test
    public void groupMessagesReachTheOtherUserLiveAndStayInTheHistory() throws Exception {
        // Both users are in course 41. The first gets a raw socket device; the second drives the
        // app.
        String ben = enrolled("Ben", "41");
        String ann = enrolled("Ann", "41");
        List<JSONObject> bensScreen = Collections.synchronizedList(new ArrayList<>());
        Socket bensDevice = otherDevice(ben, "41", bensScreen);

        ChatTabActivity hub = openHubFromMyCourses(ann);
        // Waits for the app's own socket to join before sending, so the message leaves on a joined
        // connection.
        waitFor(() -> ChatApi.online(ann));
        send(hub, "Hello from Ann");
        // Passes only when both sides have it: the other device's payload and the sender's own
        // screen.
        waitFor(() -> bensScreen.size() == 1 && screen(hub).contains("Hello from Ann"));
        // The relayed payload carries the sender's display name and senderType course.
        assertEquals("Ann Tester", bensScreen.get(0).getString("userName"));
        assertEquals("course", bensScreen.get(0).getString("senderType"));

        bensDevice.emit("send-msg", message("41", ben, "41", "course", "Hi Ann, Ben here"));
        waitFor(() -> screen(hub).contains("Hi Ann, Ben here"));
        assertTrue(screen(hub).contains("Ben Tester"));

        // Stamps a set createdAt on the stored reply before reopening, so the history the reopened
        // screen loads includes that timestamp.
        synchronized (server.store()) {
            for (JsonObject stored : server.store().chat) {
                if (stored.get("message").getAsString().equals("Hi Ann, Ben here")) {
                    stored.addProperty("createdAt", "2024-03-05T10:00:00Z");
                }
            }
        }
        // Reopening from My courses loads the history from the server; both messages must come
        // back.
        ChatTabActivity later = openHubFromMyCourses(ann);
        waitFor(() -> screen(later).contains("Hi Ann, Ben here") && screen(later).contains("Hello from Ann"));

        // Once the reconnect that opening the screen asked for is done, the server drops Ann.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The app is online again after that reconnect, and only then is it dropped.
        waitFor(() -> ChatApi.online(ann));
        dropFromChat(ann);
        waitFor(() -> !ChatApi.online(ann));
        // Offline and then online again shows that the app reconnects by itself; the next message
        // proves it rejoined the course room.
        waitFor(() -> ChatApi.online(ann));
        bensDevice.emit("send-msg", message("41", ben, "41", "course", "Still there, Ann?"));
        waitFor(() -> screen(later).contains("Still there, Ann?"));
    }

    @Test
    public void hubListsTheCoursesPeopleAndOneToOneMessagesGoBothWays() throws Exception {
        String bob = enrolled("Bob", "41");
        enrolled("Cai", "41");
        enrolled("Dia", "41");
        String amy = enrolled("Amy", "41");
        synchronized (server.store()) {
            // Gives this user's enrolment a set createdAt, which the people list can show.
            server.store().enrolment(bob, "41").addProperty("createdAt", "2024-03-05T10:00:00Z");
        }
        List<JSONObject> bobsScreen = Collections.synchronizedList(new ArrayList<>());
        Socket bobsDevice = otherDevice(bob, "41", bobsScreen);

        ChatTabActivity hub = openHubFromMyCourses(amy);
        // Switches the hub to its People tab; the list fills from the server.
        hub.findViewById(R.id.tvPeopleTab).performClick();
        RecyclerView people = hub.findViewById(R.id.rvPeople);
        waitFor(() -> people.getAdapter().getItemCount() > 0);
        // Measures and lays out the list at 1000x8000 px so rows have view holders before they are
        // looked up by position.
        people.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        people.layout(0, 0, 1000, 8000);
        // The instructor's row is listed alongside the enrolled users.
        assertTrue(texts(people).contains("Dr. Asha Rao"));
        int row = 0;
        // Scans the rows by text to find the target user. It relies on the tall layout above,
        // because an unbound position has no holder.
        while (!texts(people.findViewHolderForAdapterPosition(row).itemView).contains("Bob Tester")) {
            row++;
        }
        tapRow(people, row);
        // One row at a time from the top, so lower rows reuse the views of rows above; Amy's own row
        // (enrolled last, after Cai and Dia) shows no one's name or time.
        int own = people.getAdapter().getItemCount() - 1;
        for (int i = 0; i <= own; i++) {
            people.scrollToPosition(i);
            layout(people, 1000, 1);
        }
        // The own row must be empty, not left showing the name or time of the row whose view it
        // reused.
        assertEquals(Collections.emptyList(), texts(people.findViewHolderForAdapterPosition(own).itemView));
        // Tapping the row started the one-to-one chat, with the tapped user's id as UserRoleID.
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(SingleChatScreenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(bob, next.getStringExtra("UserRoleID"));
        SingleChatScreenActivity single = Robolectric.buildActivity(SingleChatScreenActivity.class, next).setup().get();
        send(single, "Private hello");
        waitFor(() -> bobsScreen.size() == 1 && screen(single).contains("Private hello"));
        // The receiver sees the sending user's id as senderId and senderType user.
        assertEquals(amy, bobsScreen.get(0).getString("senderId"));
        assertEquals("user", bobsScreen.get(0).getString("senderType"));

        // The app socket must be online before the reply, so the reply arrives live.
        waitFor(() -> ChatApi.online(amy));
        bobsDevice.emit("send-msg", message("41", bob, amy, "user", "Hello Amy, privately"));
        waitFor(() -> screen(single).contains("Hello Amy, privately"));

        // A second screen built from the same intent loads the direct history in both directions.
        SingleChatScreenActivity later = Robolectric.buildActivity(SingleChatScreenActivity.class, next).setup().get();
        waitFor(() -> screen(later).contains("Hello Amy, privately") && screen(later).contains("Private hello"));
    }

    @Test
    public void chatOptionListOpensTheInstructorsChatOnlyWhenOnline() throws Exception {
        loginAs("Cleo");
        ChatOptionListActivity options = Robolectric.buildActivity(ChatOptionListActivity.class).setup().get();
        // With no instructor set, the tap shows the offline dialog instead of opening a chat.
        options.findViewById(R.id.ll_Chat).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(options.getString(R.string.InstructorOfflineRightnow)));

        // Nothing in the code fills the instructor and its status: set them as a filled list would.
        for (String[] field : new String[][] {{"insId", "901"}, {"groupId", "41"}, {"onlinestatus", "yes"}}) {
            Field f = ChatOptionListActivity.class.getDeclaredField(field[0]);
            f.setAccessible(true);
            f.set(options, field[1]);
        }
        // Lets posted main-thread work settle before the second tap.
        shadowOf(Looper.getMainLooper()).idle();
        options.findViewById(R.id.ll_Chat).performClick();
        Intent next = shadowOf(options).getNextStartedActivity();
        assertEquals(SingleChatScreenActivity.class.getName(), next.getComponent().getClassName());
        // The extras carry the course from groupId, institute 1, and the user from insId.
        assertEquals("41", next.getStringExtra("CourseID"));
        assertEquals("1", next.getStringExtra("InstituteID"));
        assertEquals("901", next.getStringExtra("UserRoleID"));
    }

    @Test
    public void unknownCourseShowsTheServersMessageAndAnEmptyMessageIsNotSent() throws Exception {
        loginAs("Dev");
        ChatTabActivity hub = Robolectric.buildActivity(ChatTabActivity.class,
                new Intent().putExtra("CourseId", "999")).setup().get();
        // The toast shows the server's error text for the unknown course 999.
        waitFor(() -> ShadowToast.showedToast("Course not found"));
        // Text made only of spaces counts as empty: nothing is sent and a prompt toast appears.
        send(hub, "   ");
        assertEquals("Type a message", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableServerLeavesNoProgressDialogOnTheGroupChat() throws Exception {
        loginAs("Eli");
        // Port 1 on loopback refuses connections, so every API call fails quickly.
        ApiClient.BASE_URL = "http://127.0.0.1:1/";
        hub("41");
        // Passes once no shown dialog is still showing after the failure.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void closingTheChatsWhileOfflineTakesTheUserOffTheChat() throws Exception {
        String eve = enrolled("Eve", "41");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        ActivityController<ChatTabActivity> hub = Robolectric.buildActivity(ChatTabActivity.class,
                new Intent().putExtra("CourseId", "41")).setup();
        waitFor(() -> ChatApi.online(eve));
        // A null active network makes the app see itself as offline while it closes.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Destroying the hub while offline must still take the user off the server and clear the
        // chat-open flag.
        hub.pause().stop().destroy();
        waitFor(() -> !ChatApi.online(eve));
        assertFalse(Utility.ischatscreenalredyopen);
        // No ConnectivityReceviver may stay registered after destroy.
        for (ShadowApplication.Wrapper registered : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertFalse(registered.broadcastReceiver instanceof ConnectivityReceviver);
        }

        // Restores the network, opens a one-to-one chat, and repeats the same offline-close check
        // on it.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        ActivityController<SingleChatScreenActivity> single = Robolectric.buildActivity(SingleChatScreenActivity.class,
                new Intent().putExtra("CourseID", "41").putExtra("InstituteID", "1").putExtra("UserRoleID", "901")).setup();
        waitFor(() -> ChatApi.online(eve));
        shadowOf(connectivity).setActiveNetworkInfo(null);
        single.pause().stop().destroy();
        waitFor(() -> !ChatApi.online(eve));
        assertFalse(Utility.ischatscreenalredyopen);
    }

    /** A session whose token the server no longer knows. */
    private static void expiredSession() {
        // Stores a login session for user 777 with the token expired, which the store does not
        // know. The session is built through the store's userView, so it has the same shape as a
        // real login.
        JsonObject gone = new JsonObject();
        gone.addProperty("userId", "777");
        gone.addProperty("firstName", "Gone");
        synchronized (server.store()) {
            new SessionManager(RuntimeEnvironment.getApplication()).createLoginSession(server.store().userView(gone, "expired"));
        }
    }

    @Test
    public void expiredSessionInTheChatsAsksToLogInAgain() throws Exception {
        expiredSession();
        SingleChatScreenActivity single = Robolectric.buildActivity(SingleChatScreenActivity.class,
                new Intent().putExtra("CourseID", "41").putExtra("InstituteID", "1").putExtra("UserRoleID", "901")).setup().get();
        // Waits for both the server's reply toast and a dialog before checking.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowToast.showedToast("user not connected"));
        Dialog expired = ShadowDialog.getLatestDialog();
        assertTrue(texts(expired.getWindow().getDecorView()).contains("Session expire"));
        ((android.app.AlertDialog) expired).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(single).getNextStartedActivity().getComponent().getClassName());

        expiredSession();
        // With an expired session, the group hub finishes itself and opens login with no dialog
        // tap from the test.
        ChatTabActivity group = hub("41");
        waitFor(group::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(group).getNextStartedActivity().getComponent().getClassName());
    }
}
