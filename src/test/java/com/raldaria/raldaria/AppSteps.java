package com.raldaria.raldaria;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Activities.SignUpActivity;
import com.raldaria.standin.AppDriver;

import java.util.UUID;

/** What the tests do as a user: sign up through the screens and wait for the screen that opens. */
class AppSteps {

    static String email() {
        return "user-" + UUID.randomUUID() + "@example.org";
    }

    /** Signs up from the landing screen and returns the main screen that opens. */
    static Activity signUp(String email, String password, String name, String team) {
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
        return waitForScreen(BaseActivityNew.class);
    }

    static Activity waitForScreen(Class<? extends Activity> screen) {
        Activity[] shown = new Activity[1];
        AppDriver.waitUntil(screen.getSimpleName(), () -> {
            Activity next = AppDriver.nextScreen();
            if (next != null) {
                shown[0] = next;
            }
            // A screen that closed itself at once (and started another) does not count.
            return shown[0] != null && screen.isInstance(shown[0]) && !shown[0].isFinishing();
        }, 15_000);
        // What the screen asks for at its start has come back before the user acts.
        AppDriver.settle();
        return shown[0];
    }
}
