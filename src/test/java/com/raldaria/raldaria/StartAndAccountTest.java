/*
 * Drives the app through Robolectric from launch through sign-up, log-in, choosing a team and the
 * forgotten-password prompt. It checks each flow's screens, stored preferences and session, the
 * local database, and the server's records. Most tests sign up with a fresh address from email(),
 * so accounts never collide between tests. The log-in tests then call newInstall before openLogin
 * and typeLogin, so the app starts with no session. Replies arrive asynchronously, so checks wait
 * through AppDriver.waitUntil with a description and a timeout in milliseconds. The team-picker
 * test writes to the server's routes directly, between the sign-up request and the app's team
 * request.
 */
package com.raldaria.raldaria;

import static com.raldaria.raldaria.AppSteps.email;
import static com.raldaria.raldaria.AppSteps.signUp;
import static com.raldaria.raldaria.AppSteps.waitForScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Activities.IntroductionActivity;
import com.norlanix.Commons.CommonFunctions;
import com.raldaria.standin.AppDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start and the account jobs, from the launcher, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartAndAccountTest {

    @BeforeClass
    public static void server() throws Exception {
        // Runs once, before any test of the class; the returned value is not used.
        AppDriver.serverUrl();
    }

    @Test
    public void startOpensTheLandingScreen() {
        // The first activity the launcher starts must be the landing screen, with its three
        // choices among the shown texts.
        Activity screen = AppDriver.launch();
        assertTrue(screen instanceof IntroductionActivity);
        assertTrue(AppDriver.texts(screen).containsAll(java.util.List.of("Log in", "Sign up", "Skip")));
    }

    @Test
    public void signUpCreatesATeamAndOpensTheDashboard() {
        Activity home = signUp(email(), "secret1", "Ann Lee", "Crew");
        // The new team's first group is named after it, so the main tabs open, not a client portal's.
        AppDriver.waitUntil("the main tabs", () -> AppDriver.texts(home).containsAll(java.util.List.of("Chat", "Team", "Home")), 10_000);
        // Only the first stored group is checked. It is trimmed, so padding around the stored name
        // cannot fail the comparison.
        assertEquals("Crew", SMEAppController.getDBAdapter().getGroups().get(0).getGroupName().trim());
        // Reads the AppTurn counter from the default shared preferences, with 0 when it is absent;
        // a single sign-up must leave it at exactly 1.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getInt(RuntimeEnvironment.getApplication().getString(R.string.AppTurn), 0));
        // Only the first word of the full name given at sign-up is expected as the first name.
        assertEquals("Ann", SMEAppController.getDBAdapter().getUserDetails().getFirstName());
    }

    @Test
    public void pickingATeamAtSignUpsPickerOpensTheApp() throws InterruptedException {
        com.raldaria.standin.Store.Account owner = com.raldaria.standin.ChatRoutes.addAccount("Dee Owen", email());
        com.raldaria.standin.AccountJobRoutes.addTeam("Acme", owner);
        String email = email();
        AppSteps.submitSignUp(email, "secret1", "Cal Vance", "Cal Co");
        // Acme takes the new account in before the app asks for its teams, as an invitation would.
        // The main looper does not run meanwhile, so the app has not read the sign-up's reply yet.
        com.raldaria.standin.Store.Account cal;
        // Polls the server's store every 20 ms for at most 200_000 ms. The assertion fails the
        // test once the deadline passes, and the loop ends as soon as the account exists.
        long end = System.currentTimeMillis() + 200_000;
        while ((cal = com.raldaria.standin.PortalRoutes.account(email)) == null) {
            assertTrue("Timed out waiting for the account", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        // Puts Cal into the owner's current business, so the team list the app fetches next holds
        // Acme as well as Cal Co.
        com.raldaria.standin.ChatRoutes.join(owner.currentBusinessId, cal);
        AppDriver.waitUntil("the choice of team", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppSteps.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Acme") != null, 20_000);
        // Clicks the Acme entry inside the picker dialog's own view tree, not the activity's.
        AppSteps.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Acme");

        waitForScreen(BaseActivityNew.class);
        // Choosing Acme must switch the stored business id to the owner's team rather than the
        // team made at sign-up.
        assertEquals(owner.currentBusinessId, CommonFunctions.GetBusinessId());
    }

    @Test
    public void logInWithTheRightPasswordOpensTheDashboardAndStoresTheSession() {
        String email = email();
        signUp(email, "secret2", "Bo Chen", "Delta");
        // Drops the session and local data left by signUp, so the log-in screen is really used.
        AppSteps.newInstall();
        Activity login = AppSteps.openLogin();
        AppSteps.typeLogin(login, email, "secret2");
        Activity home = waitForScreen(BaseActivityNew.class);
        assertTrue(AppDriver.texts(home).contains("Chat"));
        // No "Logging In" spinner is left showing over the dashboard.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d.isShowing() && AppSteps.withText(d.getWindow().getDecorView(), "Logging In") != null);
        }
        // A non-empty app token is what shows that the log-in's session was stored.
        assertFalse(CommonFunctions.GetAppToken().isEmpty());
        assertEquals("Bo", SMEAppController.getDBAdapter().getUserDetails().getFirstName());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        String email = email();
        signUp(email, "secret3", "Cy Diaz", "Echo");
        AppSteps.newInstall();
        Activity login = AppSteps.openLogin();
        AppSteps.typeLogin(login, email, "wrong");
        // showedToast needs the exact text, so this is the message the server returns for a bad
        // password.
        AppDriver.waitUntil("the server's message", () -> ShadowToast.showedToast("The user name or password is incorrect."), 10_000);
    }

    @Test
    public void forgotPasswordShowsItsConfirmation() {
        String email = email();
        signUp(email, "secret4", "Di Evans", "Fox");
        AppSteps.newInstall();
        Activity login = AppSteps.openLogin();
        login.findViewById(com.raldaria.raldaria.R.id.textViewForgotPassword).performClick();
        // Clicking the link shows a prompt dialog; the latest dialog is that prompt.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(ask).setText(email);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitUntil("the confirmation", () -> {
            android.app.Dialog d = ShadowDialog.getLatestDialog();
            // d != ask excludes the prompt itself, so only a newer alert that is showing with the
            // exact confirmation text ends the wait.
            return d != ask && d instanceof AlertDialog && d.isShowing()
                    && "Email Sent for Change Password".equals(shadowMessage((AlertDialog) d));
        }, 10_000);
    }
    private static EditText findEditText(AlertDialog dialog) {
        // Searches the dialog's whole window with AppDriver.find, because the email field belongs
        // to the dialog's own layout rather than a standard alert view.
        return AppDriver.find(dialog.getWindow().getDecorView(), EditText.class);
    }

    private static String shadowMessage(AlertDialog dialog) {
        TextView message = dialog.findViewById(android.R.id.message);
        // Gives null when the dialog has no standard message view; otherwise gives its text
        // trimmed, so padding does not break the comparison.
        return message == null ? null : message.getText().toString().trim();
    }
}
