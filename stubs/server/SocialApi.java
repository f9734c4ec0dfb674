/*
 * Part of stubs/server (the replacement for the app's backend).
 * Notification, live session, schedule, rating, feedback and instructor endpoints of api.md §3.7-3.8.
 */
package server;

public class SocialApi {
    private SocialApi() {
    }

    /** Adds this area's routes to the server. */
    static void register(Server s) {
    }
}
