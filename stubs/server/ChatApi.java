/*
 * Part of stubs/server (the replacement for the app's backend).
 * Chat endpoints of api.md §3.9 (getchat, getStudentInstructorList) and the socket.io chat server of api.md §4.
 */
package server;

public class ChatApi {
    private ChatApi() {
    }

    /** Adds this area's routes to the server. */
    static void register(Server s) {
    }
}
