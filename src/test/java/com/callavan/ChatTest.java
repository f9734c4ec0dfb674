package com.callavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.callavan.adapter.new_adpter.MyCoursesAdapter;
import com.callavan.bean.ProductBean;
import com.callavan.chat.ChatTabActivity;
import com.callavan.chatting.SocketManager;
import com.callavan.rest.ApiClient;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import server.ChatApi;
import server.Server;

public class ChatTest extends AppTestBase {
    private final List<Socket> others = new ArrayList<>();

    /** Each test is a fresh app process: the socket singleton starts anew. */
    @After
    public void closeSockets() throws Exception {
        for (Socket s : others) {
            s.disconnect();
        }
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
        options.forceNew = true;
        Socket socket = IO.socket(ApiClient.CHAT_URL, options);
        JSONObject join = new JSONObject().put("course", course).put("user", userId).put("institute", "1");
        socket.on(Socket.EVENT_CONNECT, args -> socket.emit("add-chat-user", join));
        socket.on("new-message", args -> received.add((JSONObject) args[0]));
        socket.connect();
        others.add(socket);
        waitFor(() -> ChatApi.online(userId));
        return socket;
    }

    private static String enrolled(String name, String course) {
        String id = loginAs(name);
        synchronized (server.store()) {
            server.store().enrol(id, course, "104");
        }
        return id;
    }

    /** My courses' chat icon of course 41, as the user taps it. */
    private ChatTabActivity openHubFromMyCourses(String userId) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ProductBean course;
        synchronized (server.store()) {
            course = new Gson().fromJson(server.store().productBean(server.store().product("41"), userId), ProductBean.class);
        }
        MyCoursesAdapter adapter = new MyCoursesAdapter(host, new ArrayList<>(Collections.singletonList(course)));
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(host), 0);
        adapter.onBindViewHolder((MyCoursesAdapter.ViewHolder) row, 0);
        row.itemView.findViewById(R.id.imagechat).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(ChatTabActivity.class, next).setup().get();
    }

    private static void send(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.et_msg)).setText(text);
        activity.findViewById(R.id.iv_sendmessage).performClick();
    }

    @Test
    public void groupMessagesReachTheOtherUserLiveAndStayInTheHistory() throws Exception {
        String ben = enrolled("Ben", "41");
        String ann = enrolled("Ann", "41");
        List<JSONObject> bensScreen = Collections.synchronizedList(new ArrayList<>());
        Socket bensDevice = otherDevice(ben, "41", bensScreen);

        ChatTabActivity hub = openHubFromMyCourses(ann);
        RecyclerView chat = hub.findViewById(R.id.recyclerView);
        waitFor(() -> ChatApi.online(ann));
        send(hub, "Hello from Ann");
        waitFor(() -> bensScreen.size() == 1);
        assertEquals("Hello from Ann", bensScreen.get(0).getString("message"));
        assertEquals("Ann Tester", bensScreen.get(0).getString("userName"));

        bensDevice.emit("send-msg", new JSONObject().put("course", "41").put("sender", ben).put("institute", "1")
                .put("receiver", "41").put("msg", "Hi Ann, Ben here").put("url", "").put("msgType", "text").put("type", "course"));
        waitFor(() -> texts(hub.getWindow().getDecorView()).contains("Hi Ann, Ben here"));
        assertTrue(texts(hub.getWindow().getDecorView()).contains("Hello from Ann"));
    }
}
