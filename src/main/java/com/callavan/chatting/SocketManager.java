/*
 * Keeps one process-wide Socket.IO connection to the chat server, with all its state held in
 * static fields. getInstance records the course to join from the calling screen, builds the socket
 * once, then calls socketoff and schedules scoketesleblish to connect and register the event
 * listeners. On connect the manager emits "add-chat-user" with course, user and institute, and the
 * server's reply sets or clears the connection flags. Incoming "send-msg" and "new-message"
 * payloads are posted to the stored Activity's UI thread and handed to
 * ChatConverstionListner.chatConverstionInterface. sendDataToOpponent and sendDataToOpponentGrp
 * emit outgoing messages, and socketoff disconnects and removes the listeners.
 */
package com.callavan.chatting;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.callavan.chat.GroupChatFragment;
import com.callavan.listnerclasses.ChatConverstionListner;
import com.callavan.rest.ApiClient;
import com.callavan.utils.AppUtil;
import com.callavan.utils.SessionManager;

import java.net.URISyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class SocketManager {
    /**
     * Null until the first getInstance call; after that the same object is returned and only the
     * socket is cycled.
     */
    private static SocketManager instance ;
    /**
     * Serves both as the UI-thread target for every listener and as the Context for the Toast and
     * the connectivity check.
     */
    private static Activity mactivity ;
    private static Socket mSocket;
    /**
     * Gates the join in onConnect so that it runs once per connection, until socketoff, a
     * disconnect or a failed join reply sets it back to false.
     */
    private static Boolean isConnected = false;
    private static SessionManager sessionManager;
    /**
     * Set when "add-chat-user" is emitted or when the server answers Success; cleared on every
     * disconnect so the next connection joins again.
     */
    private static boolean isadduser = false;
    /**
     * Overwritten on every getInstance call and read only when the connect event fires, so the
     * latest caller's course is the one joined.
     */
    private static String joinCourse;

    private SocketManager() {
        try {
            IO.Options options = new IO.Options();
            // forceNew makes the client build a fresh manager for this URL instead of reusing a
            // cached connection.
            options.forceNew = true;
            // On URISyntaxException the stack trace is printed and mSocket stays null.
            mSocket = IO.socket(ApiClient.CHAT_URL,options);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }
    /**
     * Every call after the first tears the socket down and reconnects 500 ms later, and the
     * Activity passed in only picks the course to join, so listeners keep posting to the first one. The Handler binds
     * to the calling thread's Looper, so the caller needs one.
     */
    public static synchronized SocketManager getInstance(Activity activity) {
        // A call from SingleChatScreenActivity takes its static courseID; a call from any other
        // Activity takes GroupChatFragment.CourseID.
        joinCourse = activity instanceof SingleChatScreenActivity ? SingleChatScreenActivity.courseID : GroupChatFragment.CourseID;
        if (instance == null) {
            instance = new SocketManager();
            SocketManager.mactivity=activity;
            sessionManager = new SessionManager(activity);
            if (!isConnected) {
                // Resets both flags and disconnects the new socket before the delayed connect, so
                // onConnect starts from a clean state.
                socketoff();
                // The Runnable runs on the caller's thread 500 ms later and does the actual
                // connect and listener registration.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scoketesleblish();

                    }
                }, 500);
            }

        } else {
            socketoff();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    scoketesleblish();
                }
            }, 500);
        }
        return instance;

    }

    /**
     * Registers the listeners after connect() is called. Events that arrive before registration on
     * the same thread are not missed, because the client delivers them asynchronously. Listeners
     * left from an earlier call are removed first, so each is registered once.
     */
    public static void scoketesleblish(){
        Log.v("socketmanager","socket on"+ SingleChatScreenActivity.courseID);
        // off() with no arguments removes every listener on the socket, including any that
        // socketoff did not name.
        mSocket.off();
        mSocket.connect();
        mSocket.on(Socket.EVENT_CONNECT, onConnect);
        mSocket.on(Socket.EVENT_DISCONNECT, onDisconnect);
        mSocket.on(Socket.EVENT_CONNECT_ERROR, onConnectError);
        mSocket.on(Socket.EVENT_CONNECT_TIMEOUT, onConnectError);
        // These three event names are the ones the server uses for join replies, direct-message
        // echoes and new messages.
        mSocket.on("add-chat-user", onUserJoined);
        mSocket.on("send-msg", opponentAnswer);
        mSocket.on("new-message", newmessage);

    }
    /**
     * The join payload uses the course id of the screen that last called getInstance. isadduser keeps
     * "add-chat-user" from being emitted more than once per connection. If the payload build
     * fails, isConnected is set back to false but is then forced to true two lines later.
     */
    private static Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if(mactivity!=null) {
                mactivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the first connect event since the last reset sends the join
                        // payload.
                        if (!isConnected) {
                            isConnected = true;
                            Log.v("userId_manager", sessionManager.getInstituteId());
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("course", joinCourse);
                                jsonObject.put("user", sessionManager.getUserId());
                                jsonObject.put("institute", sessionManager.getInstituteId());
                                Log.v("adduserdata", jsonObject.toString());
                            } catch (JSONException e) {
                                isConnected = false;
                                e.printStackTrace();
                            }
                            if (!isadduser) {
                                isadduser=true;
                                // The payload is emitted even if one of the puts failed, carrying
                                // whatever fields were added before the exception.
                                mSocket.emit("add-chat-user", jsonObject);
                            }

                            Log.v("onconnect_manager", "Connect");
                            isConnected = true;
                        }
                    }
                });
            }
        }
    };
    /**
     * A server or network drop clears both flags and unregisters the listeners, then connects
     * again while the device is online; offline, the chat screens' connectivity listener does it.
     * A disconnect the app asked for (socketoff) stays off.
     */
    private static Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if(mactivity!=null) {
                mactivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Log.i("driri_manager", "diconnected");
                        isConnected = false;
                        // Clearing isadduser here lets the join be sent again on the next connect
                        // event.
                        isadduser=false;
                        socketoff();
                        // args[0] is the disconnect reason; "io client disconnect" is what the
                        // client reports when disconnect() was called locally.
                        if (!"io client disconnect".equals(args[0]) && AppUtil.isInternetAvailable(mactivity)) {
                            scoketesleblish();
                        }
                        Log.v("disconnet_manager", "diconnected");
                    }
                });
            }
        }
    };
    /**
     * Shared by connect-error and connect-timeout events; it only logs and changes neither flag
     * nor reconnects.
     */
    private static Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if(mactivity!=null) {
                mactivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("error_manager", "Error connecting");
                        Log.v("error_connect_manager", "error_connect");
                    }
                });
            }
        }
    };
    /**
     * Handles the server's reply to "add-chat-user", read from its "status" field.
     */
    private static Emitter.Listener onUserJoined = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if(mactivity!=null) {
                mactivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject object = (JSONObject) args[0];
                        Log.v("userjoin_manager", "->" + object);
                        try {
                            // Any status other than "Success" (case is ignored) clears both flags
                            // and shows a Toast; a reply without "status" throws JSONException and
                            // leaves the flags as they were.
                            if (!object.getString("status").equalsIgnoreCase("Success")) {
                                isConnected = false;
                                isadduser=false;
                                Toast.makeText(mactivity, "user not connected", Toast.LENGTH_SHORT).show();
                            } else {
                                isConnected = true;
                                isadduser= true;

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    };
    /**
     * Unlike the handlers above there is no null check, so an event before getInstance() throws
     * NullPointerException.
     */
    private static Emitter.Listener opponentAnswer = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            mactivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject object = (JSONObject) args[0];
                    Log.v("opponentAnswer", object.toString());
                    // When no chat screen has registered an interface, the payload is only logged
                    // and dropped.
                    if (ChatConverstionListner.chatConverstionInterface != null) {
                        ChatConverstionListner.chatConverstionInterface.handaledata(object);
                    }
                }
            });
        }
    };
    /**
     * Routes "new-message" exactly like opponentAnswer routes "send-msg", so the receiving screen
     * must tell the two apart by payload content.
     */
    private static Emitter.Listener newmessage = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            // args[0] is cast and read on the socket's event thread before the work is posted to
            // the UI thread.
            Log.v("newmessage", ((JSONObject) args[0]).toString());
            mactivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject object = (JSONObject) args[0];
                    Log.v("jsonopo_manager", object.toString());
                    Log.v("jsonopo_manager", "222");
                    if (ChatConverstionListner.chatConverstionInterface != null) {
                        ChatConverstionListner.chatConverstionInterface.handaledata(object);
                    }
                }
            });
        }
    };


    /**
     * Builds a one-to-one text message: course, institute and receiver come from
     * SingleChatScreenActivity's static fields and sender from the session.
     */
    public static void sendDataToOpponent(String message) {
        JSONObject objectdata = new JSONObject();
        try {
            objectdata.put("course", SingleChatScreenActivity.courseID);
            objectdata.put("sender", sessionManager.getUserId());
            objectdata.put("institute", SingleChatScreenActivity.InstituteID);
            objectdata.put("receiver", SingleChatScreenActivity.RecieverID);
            objectdata.put("msg", message);
            // url is empty and msgType is "text", so only plain text goes through this method.
            objectdata.put("url", "");
            objectdata.put("msgType", "text");
            objectdata.put("type", "user");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("send-msg", objectdata);
        Log.v("send-msg", "yechala" + objectdata.toString());

    }

    /**
     * Builds a course-wide message: the course id is used as both course and receiver, institute
     * comes from the session, and type is "course".
     */
    public static void sendDataToOpponentGrp(String message) {
        JSONObject objectdata = new JSONObject();
        try {
            objectdata.put("course", GroupChatFragment.CourseID);
            objectdata.put("sender", sessionManager.getUserId());
            objectdata.put("institute", sessionManager.getInstituteId());
            objectdata.put("receiver", GroupChatFragment.CourseID);
            objectdata.put("msg", message);
            objectdata.put("url", "");
            objectdata.put("msgType", "text");
            objectdata.put("type", "course");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("send-msg", objectdata);
        Log.v("send-msg", "yechala" + objectdata.toString());

    }

    /**
     * Disconnects and unregisters the listeners, online or offline. Does nothing before a socket
     * has been made.
     */
    public static void socketoff() {
        Log.v("socketmanager", "socket off" + SingleChatScreenActivity.courseID);
        if (mSocket != null) {

            // Both flags are reset first, so a later connect goes through the full join in
            // onConnect.
            isConnected = false;
            isadduser=false;
            mSocket.disconnect();
            // Each listener is removed by reference, which works because the listeners are the
            // same static objects registered in scoketesleblish.
            mSocket.off(Socket.EVENT_CONNECT, onConnect);
            mSocket.off(Socket.EVENT_DISCONNECT, onDisconnect);
            mSocket.off(Socket.EVENT_CONNECT_ERROR, onConnectError);
            mSocket.off(Socket.EVENT_CONNECT_TIMEOUT, onConnectError);
            mSocket.off("add-chat-user", onUserJoined);
            mSocket.off("send-msg", opponentAnswer);
            mSocket.off("new-message", newmessage);

        }
    }

}
