package com.raldaria.raldaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.volley.toolbox.NetworkImageView;
import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Activities.LoginActivity;
import com.norlanix.Activities.SignUpActivity;
import com.raldaria.standin.AppDriver;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * What the tests do as a user: sign up through the screens, wait for the screen that opens, find
 * and click what is shown.
 */
class AppSteps {

    static String email() {
        return "user-" + UUID.randomUUID() + "@example.org";
    }

    /** Signs up a new account of Ann Lee's team Crew; returns the main screen that opens. */
    static Activity signUp() {
        return signUp(email(), "secret1", "Ann Lee", "Crew");
    }

    /** Signs up from the landing screen and returns the main screen that opens. */
    static Activity signUp(String email, String password, String name, String team) {
        submitSignUp(email, password, name, team);
        return waitForScreen(BaseActivityNew.class);
    }

    /** Fills in the sign-up form from the landing screen and sends it. */
    static void submitSignUp(String email, String password, String name, String team) {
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
    }

    /** A new install: no open screens, no session. */
    static void newInstall() {
        AppDriver.closeAll();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
    }

    /** Opens the log-in screen from the landing screen. */
    static Activity openLogin() {
        Activity landing = AppDriver.launch();
        landing.findViewById(R.id.landingLogin).performClick();
        Activity login = AppDriver.follow(landing);
        assertTrue(login instanceof LoginActivity);
        return login;
    }

    static void typeLogin(Activity login, String email, String password) {
        ((EditText) login.findViewById(R.id.etUserName)).setText(email);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.b_login).performClick();
    }

    /** Logs in from the landing screen; the caller waits for the screen that opens. */
    static void logIn(String email, String password) {
        typeLogin(openLogin(), email, password);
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

    /** Clicks the shown text (the last one, top to bottom), or the view around it that takes clicks (a tab is clickable). */
    static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    static void clickText(View root, String text) {
        View[] found = new View[1];
        AppDriver.waitUntil("\"" + text + "\"", () -> {
            found[0] = withText(root, text);
            return found[0] != null;
        }, 20_000);
        View view = found[0];
        while (!view.hasOnClickListeners() && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppDriver.idle();
    }

    /** The last shown text view (not a field) under the view whose text is the given one, or null. */
    static View withText(View view, String text) {
        View found = null;
        if (view.isShown() && view instanceof TextView && !(view instanceof EditText) && text.equals(((TextView) view).getText().toString())) {
            found = view;
        }
        if (view.isShown() && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View f = withText(((ViewGroup) view).getChildAt(i), text);
                found = f != null ? f : found;
            }
        }
        return found;
    }

    /** The view or the nearest of its parents that holds a view of the given id. */
    static View holding(View view, int id) {
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The texts that are not empty under the view, shown or not, top to bottom. */
    static List<String> textsUnder(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(textsUnder(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** The shown fragment of the given type in the manager, once there is one. */
    static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        Object[] found = new Object[1];
        AppDriver.waitUntil(type.getSimpleName(), () -> {
            found[0] = find(manager, type);
            return found[0] != null;
        }, 20_000);
        return type.cast(found[0]);
    }

    /** The last shown fragment of the type in the manager or, below it, in its fragments' child managers. */
    private static Fragment find(FragmentManager manager, Class<?> type) {
        Fragment found = null;
        for (Fragment f : manager.getFragments()) {
            Fragment child = f.getView() != null ? find(f.getChildFragmentManager(), type) : null;
            found = child != null ? child : type.isInstance(f) && f.getView() != null ? f : found;
        }
        return found;
    }

    /** A request to the stand-in server with the account's token, as another device or the app sends it; answers the body. */
    static String send(String method, String path, String token, String type, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.serverUrl() + "/api/" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Bearer " + token);
        c.setRequestProperty("Content-Type", type);
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The URL a picture view was given to load (Volley keeps it in mUrl, with no getter). */
    static Object imageUrl(View view) throws ReflectiveOperationException {
        java.lang.reflect.Field url = NetworkImageView.class.getDeclaredField("mUrl");
        url.setAccessible(true);
        return url.get(view);
    }
}
