package com.raldaria.standin;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start (README): run with `mvn test -Dtest=StartApp`. Starts the stand-in server, opens the
 * app under Robolectric as Android does (the manifest's Application class, then its launcher
 * activity), prints the texts of the screen that opens and saves a picture of it under
 * target/screens/, then ends.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    static {
        try {
            AppDriver.serverUrl();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    @Test
    public void start() throws Exception {
        Activity screen = AppDriver.launch();
        System.out.println("Server: " + System.getProperty("service.url"));
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : AppDriver.texts(screen)) {
            System.out.println("  " + text);
        }
        File picture = AppDriver.screenshot(screen, new File("target/screens/" + screen.getClass().getSimpleName() + ".png"));
        System.out.println("Picture: " + picture.getAbsolutePath());
    }
}
