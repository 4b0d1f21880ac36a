package com.raldaria.raldaria;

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
import com.norlanix.Activities.LoginActivity;
import com.norlanix.Activities.SignUpActivity;
import com.norlanix.Commons.CommonFunctions;
import com.raldaria.standin.AppDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

/** The start and the account jobs, from the launcher, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartAndAccountTest {

    @BeforeClass
    public static void server() throws Exception {
        AppDriver.serverUrl();
    }

    @Test
    public void startOpensTheLandingScreen() {
        Activity screen = AppDriver.launch();
        assertTrue(screen instanceof IntroductionActivity);
        assertTrue(AppDriver.texts(screen).containsAll(java.util.List.of("Log in", "Sign up", "Skip")));
    }

    private static String email() {
        return "user-" + UUID.randomUUID() + "@example.org";
    }

    /** Signs up from the landing screen and waits for the main screen. */
    private static void signUp(String email, String password, String name, String team) {
        Activity landing = AppDriver.launch();
        landing.findViewById(R.id.landingSignUp).performClick();
        Activity signUp = AppDriver.follow(landing);
        assertTrue(signUp instanceof SignUpActivity);
        ((EditText) signUp.findViewById(R.id.tvFirstName)).setText(name);
        ((EditText) signUp.findViewById(R.id.tvEmail)).setText(email);
        ((EditText) signUp.findViewById(R.id.tvPassword)).setText(password);
        ((EditText) signUp.findViewById(R.id.tvTeamName)).setText(team);
        signUp.findViewById(R.id.CB1).performClick();
        signUp.findViewById(R.id.btnSignUp).performClick();
        waitForScreen(BaseActivityNew.class);
        // Forget the session, as a new install would.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
    }

    private static Activity openLogin() {
        Activity landing = AppDriver.launch();
        landing.findViewById(R.id.landingLogin).performClick();
        Activity login = AppDriver.follow(landing);
        assertTrue(login instanceof LoginActivity);
        return login;
    }

    private static void typeLogin(Activity login, String email, String password) {
        ((EditText) login.findViewById(R.id.etUserName)).setText(email);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.b_login).performClick();
    }

    private static Activity waitForScreen(Class<? extends Activity> screen) {
        Activity[] shown = new Activity[1];
        AppDriver.waitUntil(screen.getSimpleName(), () -> {
            shown[0] = AppDriver.nextScreen();
            return shown[0] != null && screen.isInstance(shown[0]);
        }, 15_000);
        return shown[0];
    }

    private static EditText findEditText(AlertDialog dialog) {
        return AppDriver.find(dialog.getWindow().getDecorView(), EditText.class);
    }

    private static String shadowMessage(AlertDialog dialog) {
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString().trim();
    }
}
