/*
 * Part of stubs/server (the replacement for the app's backend).
 * Chat endpoints of api.md §3.9 (getchat, getStudentInstructorList) and the socket.io chat server of api.md §4
 * (netty-socketio: socket.io 1.x protocol, as the app's client speaks). The chat server listens on its own port:
 * -Dserver.chatPort (Server.main: REST port + 1), else a free one; port() tells which.
 */
package server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Map;

public class ChatApi {
    private static int port;
    private static SocketIOServer io;

    private ChatApi() {
    }

    /** Port of the socket.io chat server last started. */
    public static int port() {
        return port;
    }

    /** True while a socket of the user has joined the chat (add-chat-user). */
    public static boolean online(String userId) {
        return !io.getRoomOperations("user:" + userId).getClients().isEmpty();
    }

    /** Adds this area's routes to the server and starts the socket.io chat server. */
    static void register(Server s) throws IOException {
        s.route("getchat", r -> {
            r.requireUser();
            String chatId = chatId(r.q("type"), r.q("course"), r.q("sender"), r.q("receiver"));
            JsonArray list = new JsonArray();
            for (int i = r.store.chat.size() - 1; i >= 0; i--) {
                if (Server.str(r.store.chat.get(i), "chatId").equals(chatId)) list.add(r.store.chat.get(i));
            }
            JsonObject o = Server.ok();
            o.add("list", list);
            return o;
        });
        s.route("getStudentInstructorList", r -> {
            r.requireUser();
            String course = r.q("courseId");
            if (r.store.product(course) == null) return Server.fail(404, "Course not found");
            JsonArray data = new JsonArray();
            for (JsonObject u : r.store.instructorsOf(course)) data.add(person(r.store, u, Store.now()));
            for (JsonObject e : r.store.enrolments.values()) {
                if (Server.str(e, "courseId").equals(course) && Store.purchased(e)) {
                    data.add(person(r.store, r.store.user(Server.str(e, "userId")), Server.str(e, "createdAt")));
                }
            }
            return Server.ok("Success", data);
        });
        startChat(s.store(), Integer.getInteger("server.chatPort", 0));
    }

    /** One conversation: a course's group, or two users in a course (either way round). */
    static String chatId(String type, String course, String sender, String receiver) {
        if (type.equals("course")) return Store.key("course", course);
        return sender.compareTo(receiver) < 0 ? Store.key(course, sender, receiver) : Store.key(course, receiver, sender);
    }

    private static JsonObject person(Store st, JsonObject u, String since) {
        JsonObject p = st.userView(u, null);
        JsonObject o = new JsonObject();
        for (String k : new String[] {"userId", "displayName", "photo", "userType"}) o.add(k, p.get(k));
        o.addProperty("createdAt", since);
        return o;
    }

    private static String v(Map<?, ?> m, String key) {
        Object o = m.get(key);
        return o == null ? "" : String.valueOf(o);
    }

    private static void startChat(final Store st, int wanted) throws IOException {
        if (wanted == 0) {
            try (ServerSocket free = new ServerSocket(0)) {
                wanted = free.getLocalPort();
            }
        }
        Configuration c = new Configuration();
        c.setHostname("127.0.0.1");
        c.setPort(wanted);
        io = new SocketIOServer(c);
        io.addEventListener("add-chat-user", Map.class, (client, m, ack) -> {
            JsonObject reply = new JsonObject();
            synchronized (st) {
                reply.addProperty("status", st.user(v(m, "user")) == null ? "Unknown user" : "Success");
            }
            if (reply.get("status").getAsString().equals("Success")) {
                client.joinRoom("user:" + v(m, "user"));
                client.joinRoom("course:" + v(m, "course"));
            }
            client.sendEvent("add-chat-user", Server.GSON.fromJson(reply, Map.class));
        });
        io.addEventListener("send-msg", Map.class, (client, m, ack) -> {
            JsonObject msg = new JsonObject();
            synchronized (st) {
                JsonObject sender = st.user(v(m, "sender"));
                if (sender == null) return;
                String type = v(m, "type");
                msg.addProperty("readStatus", "0");
                msg.addProperty("_id", st.newId());
                msg.addProperty("chatId", chatId(type, v(m, "course"), v(m, "sender"), v(m, "receiver")));
                msg.addProperty("instituteId", v(m, "institute"));
                msg.addProperty("courseId", v(m, "course"));
                msg.addProperty("senderId", v(m, "sender"));
                msg.addProperty("receiverId", v(m, "receiver"));
                msg.addProperty("senderType", type);
                msg.addProperty("message", v(m, "msg"));
                msg.addProperty("url", v(m, "url"));
                msg.addProperty("msgType", v(m, "msgType"));
                msg.addProperty("createdAt", Store.now());
                msg.addProperty("updatedAt", Server.str(msg, "createdAt"));
                msg.addProperty("userName", Server.str(st.userView(sender, null), "displayName"));
                msg.addProperty("photo", Server.str(sender, "photo"));
                st.chat.add(msg);
            }
            Map<?, ?> out = Server.GSON.fromJson(msg, Map.class);
            String room = v(m, "type").equals("course") ? "course:" + v(m, "course") : "user:" + v(m, "receiver");
            io.getRoomOperations(room).sendEvent("new-message", out);
            if (!client.getAllRooms().contains(room)) client.sendEvent("new-message", out);
        });
        io.start();
        port = wanted;
    }
}
