/*
 * Keeps the signed-in user's profile fields, the API token, five badge counters and two last-time
 * values in one private preferences file named by PREF_NAME. createLoginSession copies chosen
 * fields of a user JSON object into string entries, and the getters read them back with "" as the
 * default, or null for the token. The counters and times are typed entries that default to 0.
 * Every mutator commits at once, so a new instance on any context of the app sees the values. Both
 * logout methods wipe the whole file before opening the login screen.
 */
package com.callavan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;
import com.callavan.LoginActivity;

/**
 * The logged-in user, the API token and the badge counters, kept in SharedPreferences. The user
 * keys are the keys of the User JSON object the login and profile replies carry.
 */
public class SessionManager {

    private static final String PREF_NAME = "CallavanPref";

    private static final String KEY_USER_ID = "userId";
    private static final String KEY_API_TOKEN = "token";
    private static final String KEY_FIRST_NAME = "firstName";
    private static final String KEY_LAST_NAME = "lastName";
    private static final String KEY_DISPLAY_NAME = "displayName";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_PHOTO = "photo";
    private static final String KEY_ADDRESS = "address";
    private static final String KEY_CITY = "city";
    private static final String KEY_STATE = "state";
    private static final String KEY_COUNTRY = "country";
    private static final String KEY_POSTAL_CODE = "postalCode";
    private static final String KEY_USER_TYPE = "userType";
    private static final String KEY_INSTITUTE_ID = "instituteId";
    private static final String KEY_INSTITUTE_NAME = "instituteName";

    /**
     * The keys createLoginSession copies. A field of the user object outside this list is not
     * written, so a new profile field needs its key added here as well as a getter.
     */
    private static final String[] USER_KEYS = {KEY_USER_ID, KEY_API_TOKEN, KEY_FIRST_NAME, KEY_LAST_NAME, KEY_DISPLAY_NAME,
            KEY_EMAIL, KEY_PHONE, KEY_PHOTO, KEY_ADDRESS, KEY_CITY, KEY_STATE, KEY_COUNTRY, KEY_POSTAL_CODE, KEY_USER_TYPE,
            KEY_INSTITUTE_ID, KEY_INSTITUTE_NAME};

    /**
     * These live in the same file but createLoginSession never touches them, so a new login keeps
     * them and only the logout methods reset them.
     */
    private static final String KEY_NOTIFICATION_COUNT = "notificationCount";
    private static final String KEY_CART_COUNT = "cartCount";
    private static final String KEY_BROADCAST_COUNT = "broadCastCount";
    private static final String KEY_WEBINAR_COUNT = "webinarCount";
    private static final String KEY_PODCAST_COUNT = "podCastCount";
    private static final String KEY_QUIZ_LAST_TIME = "quizLastTime";
    private static final String KEY_TEST_SERIES_LAST_TIME = "testSeriesLastTime";

    /**
     * One editor per instance, opened in the constructor and reused; each mutator commits right
     * after its put.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;

    public SessionManager(Context context) {
        this._context = context;
        // A fixed name with MODE_PRIVATE means every instance, whatever context it is given, reads
        // and writes the same file, which is how separate screens share the session.
        pref = _context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    /**
     * Stores the user object of the login or profile reply. Keys that are absent or null keep the
     * stored value, so a reply without "token" leaves the session key as it was.
     */
    public void createLoginSession(JsonObject user) {
        for (String key : USER_KEYS) {
            // Both a missing key and an explicit null are skipped. For example
            // {"userId":5,"token":null} updates userId and leaves any stored token as it was.
            if (user.has(key) && !user.get(key).isJsonNull()) {
                // getAsString stores a numeric value as its text, so an id of 5 is kept as "5".
                editor.putString(key, user.get(key).getAsString());
            }
        }
        // commit writes before returning, so isLoggedIn called right after a login already sees
        // the token.
        editor.commit();
    }

    public boolean isLoggedIn() {
        // Only the token decides this; a stored id or name with no token counts as logged out.
        return pref.getString(KEY_API_TOKEN, null) != null;
    }

    // Null when no user is logged in.
    public String getApiToken() {
        return pref.getString(KEY_API_TOKEN, null);
    }

    public String getUserId() {
        // Profile getters return "" for a field never stored, which a caller cannot tell apart
        // from a stored empty value.
        return pref.getString(KEY_USER_ID, "");
    }

    public String getuserFirstName() {
        return pref.getString(KEY_FIRST_NAME, "");
    }

    public String getuserLastName() {
        return pref.getString(KEY_LAST_NAME, "");
    }

    public String getDisplayNameName() {
        return pref.getString(KEY_DISPLAY_NAME, "");
    }

    public String getuserEmail() {
        return pref.getString(KEY_EMAIL, "");
    }

    public String getMobile() {
        return pref.getString(KEY_PHONE, "");
    }

    // "" means the user has no photo.
    public String getuserPhoto() {
        return pref.getString(KEY_PHOTO, "");
    }

    public String getAddress() {
        return pref.getString(KEY_ADDRESS, "");
    }

    public String getCity() {
        return pref.getString(KEY_CITY, "");
    }

    public String getState() {
        return pref.getString(KEY_STATE, "");
    }

    public String getCountry() {
        return pref.getString(KEY_COUNTRY, "");
    }

    public String getPostalCode() {
        return pref.getString(KEY_POSTAL_CODE, "");
    }

    public String getuserType() {
        return pref.getString(KEY_USER_TYPE, "");
    }

    public String getInstituteId() {
        return pref.getString(KEY_INSTITUTE_ID, "");
    }

    public String getInstitueName() {
        return pref.getString(KEY_INSTITUTE_NAME, "");
    }

    public int getNotificationCount() {
        // Defaults to 0 when unset or after logout. The setters overwrite rather than add, so
        // callers pass the full new count.
        return pref.getInt(KEY_NOTIFICATION_COUNT, 0);
    }

    public void setNotificationCount(int count) {
        editor.putInt(KEY_NOTIFICATION_COUNT, count);
        editor.commit();
    }

    public int getCartCount() {
        return pref.getInt(KEY_CART_COUNT, 0);
    }

    public void setCartCount(int count) {
        editor.putInt(KEY_CART_COUNT, count);
        editor.commit();
    }

    public int getbroadCastCount() {
        return pref.getInt(KEY_BROADCAST_COUNT, 0);
    }

    public void setBroadCastCount(int count) {
        editor.putInt(KEY_BROADCAST_COUNT, count);
        editor.commit();
    }

    public int getwebinarCount() {
        return pref.getInt(KEY_WEBINAR_COUNT, 0);
    }

    public void setWebinarCount(int count) {
        editor.putInt(KEY_WEBINAR_COUNT, count);
        editor.commit();
    }

    public int getPodCastCount() {
        return pref.getInt(KEY_PODCAST_COUNT, 0);
    }

    public void setPodCount(int count) {
        editor.putInt(KEY_PODCAST_COUNT, count);
        editor.commit();
    }

    public long getQuizlastTime() {
        return pref.getLong(KEY_QUIZ_LAST_TIME, 0);
    }

    public void setQuizlastTime(long time) {
        editor.putLong(KEY_QUIZ_LAST_TIME, time);
        editor.commit();
    }

    public long getTestSeriesLastTime() {
        return pref.getLong(KEY_TEST_SERIES_LAST_TIME, 0);
    }

    public void setTestSeriesLastTime(long time) {
        editor.putLong(KEY_TEST_SERIES_LAST_TIME, time);
        editor.commit();
    }

    /**
     * Clears the whole session and opens the login screen as the only screen of a new task.
     */
    public void logoutUser(Activity activity) {
        // Drops every entry in the file, counters and last-time values included, and commits
        // before the login screen starts, so that screen finds no token.
        editor.clear();
        editor.commit();
        Intent intent = new Intent(activity, LoginActivity.class);
        // CLEAR_TASK with NEW_TASK removes every screen of the old task, so Back from the login
        // screen cannot reach a screen of the logged-out user.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * As logoutUser, with the login screen preset to the given institute through the extras
     * "InstituteId" and "InstituteName".
     */
    public void logoutUserLogin(Activity activity, String instituteId, String instituteName) {
        editor.clear();
        editor.commit();
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("InstituteId", instituteId);
        intent.putExtra("InstituteName", instituteName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
