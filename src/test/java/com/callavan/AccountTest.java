/*
 * Drives the account screens end to end under Robolectric against the stub server that AppTestBase
 * starts once: sign-up, duplicate sign-up, log-in, refused log-in, form validation, password
 * reset, password change and logout. Each test builds the next screen from the intent the previous
 * screen started and clicks real views. It uses waitFor for replies that arrive on network
 * threads. Results are checked in three places: the next started intent, the SessionManager
 * preferences and the server's store. The store outlives single tests and is shared with the
 * server's threads, so each seeded user gets a fresh e-mail and each store access holds the
 * store's lock.
 */
package com.callavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.callavan.utils.SessionManager;
import com.google.android.material.chip.Chip;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Server;

/** Sign up, log in, forgot/reset and change password, log out, through the app's screens against stubs/server. */
public class AccountTest extends AppTestBase {

    /** A user in the server's store (institute 1, password "secret1"), no app session. Returns its e-mail. */
    private static String storedUser(String firstName) {
        // nanoTime keeps the address unique within the run, since the static server's store still
        // holds the users of earlier tests.
        String email = firstName.toLowerCase() + System.nanoTime() + "@test.example";
        JsonObject u = new JsonObject();
        u.addProperty("email", email);
        u.addProperty("password", "secret1");
        u.addProperty("firstName", firstName);
        u.addProperty("lastName", "Tester");
        u.addProperty("instituteId", "1");
        // The server's request threads use the same store, so reads and writes here hold its
        // monitor, as loginAs does.
        synchronized (server.store()) {
            server.store().addUser(u);
        }
        return email;
    }

    private static String password(String email) {
        synchronized (server.store()) {
            return Server.str(server.store().userByEmail(email), "password");
        }
    }

    /**
     * Casts to the AppCompat dialog that AppUtil's one-button alert builds; the state picker is a
     * framework AlertDialog and does not fit this helper.
     */
    private static String dialogMessage() {
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private RegisterActivity openSignUp() throws Exception {
        // setup takes the landing screen through create, start and resume, so its click handler is
        // in place.
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        click(landing.findViewById(R.id.tv_signup));
        Intent next = shadowOf(landing).getNextStartedActivity();
        final RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        // Both lists are filled from the server. Waiting for more than one entry means
        // setSelection(1) in fillSignUp lands on a loaded item.
        waitFor(() -> register.dd_institude.getCount() > 1 && register.dd_category.getCount() > 1);
        return register;
    }

    /**
     * Leaves category, sub-category, state and city to the caller; the duplicate test submits with
     * only these fields.
     */
    private static void fillSignUp(RegisterActivity r, String email) {
        r.firstNameEdtTxt.setText("Nina");
        r.lastNameEdtTxt.setText("Rao");
        r.emailEdtTxt.setText(email);
        r.mobileNumEdtTxt.setText("9800011122");
        r.passwordEdtTxt.setText("secret1");
        r.cfrmPasswordEdtTxt.setText("secret1");
        r.dd_institude.setSelection(1);
    }

    @Test
    public void signUpFromLandingStoresTheUserAndOpensLogIn() throws Exception {
        RegisterActivity register = openSignUp();
        String email = "nina" + System.nanoTime() + "@test.example";
        fillSignUp(register, email);
        register.dd_category.setSelection(1);
        // Idling runs what the category selection posted, which fills chip_group with the two
        // sub-category chips counted next.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, register.chip_group.getChildCount());
        ((Chip) register.chip_group.getChildAt(0)).setChecked(true);
        // The city row stays hidden until a state is picked from the list dialog the state field
        // opens; item 2 fills the field and shows the row.
        assertEquals(View.GONE, register.rlCity.getVisibility());
        click(register.stateEdtTxt);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Maharashtra", register.stateEdtTxt.getText().toString());
        assertEquals(View.VISIBLE, register.rlCity.getVisibility());
        register.cityEdtTxt.setText("Pune");
        click(register.tv_register);
        // The register reply comes on an OkHttp thread, so the test waits for the screen to finish
        // instead of checking right after the click.
        waitFor(register::isFinishing);

        assertEquals(LoginActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        synchronized (server.store()) {
            JsonObject u = server.store().userByEmail(email);
            assertEquals("secret1", Server.str(u, "password"));
            // The stored displayName is the first and last name joined by one space; "10" and "11"
            // are the ids behind category position 1 and the first chip.
            assertEquals("Nina Rao", Server.str(u, "displayName"));
            assertEquals("1", Server.str(u, "instituteId"));
            assertEquals("Pune", Server.str(u, "city"));
            assertEquals("Maharashtra", Server.str(u, "state"));
            assertEquals("10", Server.str(u, "categoryId"));
            assertEquals("11", u.getAsJsonArray("subCategory").get(0).getAsString());
        }
    }

    @Test
    public void secondSignUpWithTheSameEmailIsRefused() throws Exception {
        // Seeding the store first means the address is already taken when the sign-up is sent.
        String email = storedUser("Dup");
        RegisterActivity register = openSignUp();
        fillSignUp(register, email);
        click(register.tv_register);
        // The refusal arrives asynchronously as a toast carrying the server's message, so the wait
        // is on its text.
        waitFor(() -> "Email already registered".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
    }

    @Test
    public void logInFromLoginTypeStoresTheSessionAndOpensHome() throws Exception {
        String email = storedUser("Lia");
        LoginTypeActivity type = Robolectric.buildActivity(LoginTypeActivity.class).setup().get();
        click(type.findViewById(R.id.tv_student));
        Intent next = shadowOf(type).getNextStartedActivity();
        // The student choice passes its type on as the UserType extra that the login screen
        // receives.
        assertEquals("STUDENT", next.getStringExtra("UserType"));
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        waitFor(() -> login.dd_institude.getCount() > 1);
        login.dd_institude.setSelection(2);
        login.emailEdtTxt.setText(email);
        login.passwordEdtTxt.setText("secret1");
        click(login.tv_login);
        // Finishing marks a successful login, and the intent it started is read afterwards.
        waitFor(login::isFinishing);

        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // After a normal login, Home is opened with no extras at all.
        assertNull(home.getExtras());
        // A new SessionManager on the application context reads the same preferences file the
        // login screen wrote.
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        assertEquals("Lia Tester", session.getDisplayNameName());
        assertEquals("Bright Engineering Institute", session.getInstitueName());
        synchronized (server.store()) {
            // userOf maps a token to its user id, so this shows that the stored token is one the
            // server issued to this user.
            assertEquals(server.store().userByEmail(email).get("userId").getAsString(), server.store().userOf(session.getApiToken()));
        }
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        String email = storedUser("Wes");
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        click(landing.findViewById(R.id.tv_login));
        Intent next = shadowOf(landing).getNextStartedActivity();
        // The landing screen tags its login intent with where it came from.
        assertEquals("landing screen", next.getStringExtra("From"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        login.emailEdtTxt.setText(email);
        login.passwordEdtTxt.setText("wrong-one");
        click(login.tv_login);
        waitFor(() -> "Invalid email or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // A refused login never reaches createLoginSession, so no token is stored.
        assertNull(new SessionManager(login).getApiToken());
    }

    @Test
    public void emptyEmailShowsAnAlertAndSendsNothing() throws Exception {
        // As SessionManager.logoutUserLogin opens it: the institute comes preselected.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("InstituteId", "3").putExtra("InstituteName", "Crest");
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // Institute id "3" ends up as position 3 once the list has loaded.
        waitFor(() -> login.dd_institude.getSelectedItemPosition() == 3);
        login.passwordEdtTxt.setText("secret1");
        click(login.tv_login);
        // There is no wait because the e-mail check runs before any request, so the alert is up as
        // soon as the click has run; the null next intent shows that nothing else started.
        assertEquals("Please enter a valid email", dialogMessage());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void forgotThenResetPasswordReplacesThePassword() throws Exception {
        String email = storedUser("Fay");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.tvForgotPassword);
        final ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        assertEquals("Forgot Password", forgot.tv_title.getText().toString());
        forgot.emailEdtTxt.setText(email);
        click(forgot.btn_SendPass);
        // Sending the code swaps the send section for the reset section.
        waitFor(() -> forgot.ll_reset_Pass.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, forgot.ll_send_Pass.getVisibility());

        String code;
        synchronized (server.store()) {
            // The code is taken from the store, where the server keeps it per e-mail, in place of
            // the message the user would receive.
            code = server.store().resetCodes.get(email);
        }
        forgot.codeEdtTxt.setText(code);
        forgot.PasswordEdtTxt.setText("fresh22");
        click(forgot.btn_resetPass);
        waitFor(forgot::isFinishing);
        assertEquals("fresh22", password(email));
        synchronized (server.store()) {
            // A used code is removed, so it cannot reset the password a second time.
            assertNull(server.store().resetCodes.get(email));
        }
    }

    @Test
    public void changePasswordFromTheDrawer() throws Exception {
        loginAs("Cal");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The drawer item is fired through the menu. The started intent's action "Home" is what
        // opens ForgotPasswordActivity in change mode, as the swapped sections show.
        home.nav_view.getMenu().performIdentifierAction(R.id.nav_changePass, 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("Home", next.getAction());
        final ForgotPasswordActivity change = Robolectric.buildActivity(ForgotPasswordActivity.class, next).setup().get();
        assertEquals(View.GONE, change.ll_send_Pass.getVisibility());
        assertEquals(View.VISIBLE, change.ll_change_Pass.getVisibility());
        // "secret1" is the password loginAs gives every seeded user.
        change.oldPassEdtTxt.setText("secret1");
        change.newPassEdtTxt.setText("better9");
        click(change.btn_changePass);
        waitFor(change::isFinishing);
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());
        // The session's e-mail locates the user in the store.
        assertEquals("better9", password(new SessionManager(change).getuserEmail()));
    }

    @Test
    public void logOutFromTheDrawerEndsTheToken() throws Exception {
        loginAs("Leo");
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        String token = new SessionManager(home).getApiToken();
        assertNotNull(token);
        home.nav_view.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(home::isFinishing);

        // The local token is gone and the server no longer maps it to a user, so logout both
        // cleared the preferences and ended the token on the server.
        assertNull(new SessionManager(home).getApiToken());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        synchronized (server.store()) {
            assertNull(server.store().userOf(token));
        }
    }
}
