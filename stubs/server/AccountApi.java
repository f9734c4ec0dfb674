/*
 * Part of stubs/server (the replacement for the app's backend).
 * Account endpoints of api.md §3.1 (userRegister, login, logout, forgotPassword, resetPassword,
 * changePassword, getUserProfile, editProfile).
 * Passwords are kept as sent (in memory only). There is no mail: forgotPassword hands the reset
 * code back in its reply's data.
 */
package server;

import com.google.gson.JsonObject;

import java.util.Locale;

public class AccountApi {
    private AccountApi() {
    }

    /** User fields the sign-up and profile forms send. */
    private static final String[] PROFILE_KEYS = {"firstName", "lastName", "phone", "address", "city", "state", "country", "postalCode"};

    /** Adds this area's routes to the server. */
    static void register(Server s) {
        s.route("userRegister", new Server.Handler() {
            @Override
            public JsonObject handle(Request r) {
                String email = r.param("email").trim();
                if (email.isEmpty() || r.param("password").isEmpty()) return Server.fail(400, "Email and password are required");
                if (r.store.userByEmail(email) != null) return Server.fail(400, "Email already registered");
                JsonObject u = new JsonObject();
                u.addProperty("email", email);
                u.addProperty("password", r.param("password"));
                for (String k : PROFILE_KEYS) u.addProperty(k, r.param(k));
                u.addProperty("displayName", (r.param("firstName") + " " + r.param("lastName")).trim());
                u.addProperty("photo", "");
                u.addProperty("userType", "STUDENT");
                u.addProperty("instituteId", r.param("instituteId"));
                u.addProperty("categoryId", r.param("categoryId"));
                u.add("subCategory", Server.arr(r.body, "subCategory").deepCopy());
                r.store.addUser(u);
                return Server.ok("Registered successfully, please log in", r.store.userView(u, null));
            }
        });
        s.route("login", new Server.Handler() {
            @Override
            public JsonObject handle(Request r) {
                JsonObject u = r.store.userByEmail(r.param("email"));
                if (u == null || !Server.str(u, "password").equals(r.param("password"))) {
                    return Server.fail(401, "Invalid email or password");
                }
                // The institute chosen on the log-in screen becomes the user's institute.
                String instituteId = r.param("instituteId");
                if (r.store.institute(instituteId) != null) u.addProperty("instituteId", instituteId);
                return Server.ok("Login successfully", r.store.userView(u, r.store.issueToken(Server.str(u, "userId"))));
            }
        });
        s.route("logout", new Server.Handler() {
            @Override
            public JsonObject handle(Request r) {
                r.requireUser();
                r.store.revoke(r.token());
                return Server.ok("Logout successfully");
            }
        });
        s.route("forgotPassword", new Server.Handler() {
            @Override
            public JsonObject handle(Request r) {
                JsonObject u = r.store.userByEmail(r.param("email"));
                if (u == null) return Server.fail(404, "No account with this email");
                String code = String.valueOf(100000 + Integer.parseInt(r.store.randomHex(3), 16) % 900000);
                r.store.resetCodes.put(Server.str(u, "email").toLowerCase(Locale.US), code);
                JsonObject data = new JsonObject();
                data.addProperty("code", code);
                return Server.ok("A reset code has been sent to your email", data);
            }
        });
        s.route("resetPassword", new Server.Handler() {
            @Override
            public JsonObject handle(Request r) {
                JsonObject u = r.store.userByEmail(r.param("email"));
                String key = u == null ? "" : Server.str(u, "email").toLowerCase(Locale.US);
                String code = r.store.resetCodes.get(key);
                if (code == null || !code.equals(r.param("code").trim())) return Server.fail(400, "Invalid or expired code");
                if (r.param("password").isEmpty()) return Server.fail(400, "Please enter a new password");
                u.addProperty("password", r.param("password"));
                r.store.resetCodes.remove(key);
                return Server.ok("Password reset successfully");
            }
        });
        s.route("changePassword", new Server.Handler() {
            @Override
            public JsonObject handle(Request r) {
                JsonObject u = r.user();
                if (!Server.str(u, "password").equals(r.param("oldPassword"))) return Server.fail(400, "Old password is incorrect");
                if (r.param("newPassword").isEmpty()) return Server.fail(400, "Please enter a new password");
                u.addProperty("password", r.param("newPassword"));
                return Server.ok("Password changed successfully");
            }
        });
        s.route("getUserProfile", new Server.Handler() {
            @Override
            public JsonObject handle(Request r) {
                return Server.ok("Success", r.store.userView(r.user(), r.token()));
            }
        });
        s.route("editProfile", new Server.Handler() {
            @Override
            public JsonObject handle(Request r) {
                JsonObject u = r.user();
                for (String k : PROFILE_KEYS) {
                    if (r.body.has(k)) u.addProperty(k, r.b(k));
                }
                u.addProperty("displayName", (Server.str(u, "firstName") + " " + Server.str(u, "lastName")).trim());
                return Server.ok("Profile updated successfully", r.store.userView(u, r.token()));
            }
        });
    }
}
