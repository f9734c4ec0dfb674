package com.callavan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callavan.rest.ApiClient;
import com.callavan.utils.SessionManager;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ChatApi;
import server.Server;
import server.Store;

/** Starts stubs/server once on a free port and points the app's settings at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static Server server;

    @Before
    public void setUpApp() throws Exception {
        if (server == null) {
            server = Server.start(0);
        }
        ApiClient.BASE_URL = "http://127.0.0.1:" + server.port() + "/";
        ApiClient.CHAT_URL = "http://127.0.0.1:" + ChatApi.port();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * A new student of institute 1 in the server's store, with the app's session set as a log-in
     * leaves it. Returns the user's id. Screens other than the log-in one start behind it.
     */
    protected static String loginAs(String firstName) {
        Store store = server.store();
        JsonObject user = new JsonObject();
        user.addProperty("email", firstName.toLowerCase() + System.nanoTime() + "@test.example");
        user.addProperty("password", "secret1");
        user.addProperty("firstName", firstName);
        user.addProperty("lastName", "Tester");
        user.addProperty("instituteId", "1");
        user.addProperty("userType", "STUDENT");
        String userId;
        String token;
        synchronized (store) {
            userId = Server.str(store.addUser(user), "userId");
            token = store.issueToken(userId);
            new SessionManager(RuntimeEnvironment.getApplication()).createLoginSession(store.userView(user, token));
        }
        return userId;
    }

    /** Runs the main looper until the condition holds (replies come on OkHttp's threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition not met in time");
    }

    /** Clicks the view and runs what the click posted on the main looper. */
    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Measures and lays out the view at the given size, so lists bind their visible rows. */
    protected static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /** The texts of the visible TextViews below the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
