/*
 * Part of stubs/server (the replacement for the app's backend).
 * Account endpoints of api.md §3.1: userRegister, login, logout, forgotPassword, resetPassword, changePassword, getUserProfile, editProfile, getAppVersion.
 */
package server;

public class AccountApi {
    private AccountApi() {
    }

    /** Adds this area's routes to the server. */
    static void register(Server s) {
    }
}
