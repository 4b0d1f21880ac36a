package com.raldaria.standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.raldaria.raldaria.SMEAppController;

import microsoft.aspnet.signalr.client.hubs.HubConnection;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Socket;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/**
 * Plays Android's part for the start and the tests, under Robolectric: starts the stand-in server
 * and points `service.url` at it before the app's classes read it, opens the manifest's launcher
 * activity and every activity that it starts in turn, runs the main looper while replies come
 * back, and reads or pictures what is on the screen.
 */
public class AppDriver {

    /**
     * Starts the stand-in server on the port that `service.url` names (the build reserves one), or
     * on any free port, setting `service.url`, when none is named; once per JVM.
     */
    public static synchronized String serverUrl() throws IOException {
        String url = System.getProperty("service.url");
        if (url == null) {
            System.setProperty("service.url", StandInServer.start(0).url());
        } else if (!answers(URI.create(url).getPort())) {
            StandInServer.start(URI.create(url).getPort());
        }
        return System.getProperty("service.url");
    }

    private static boolean answers(int port) {
        try (Socket socket = new Socket("127.0.0.1", port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The activities that are open, oldest first. */
    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    /** Destroys the screens that the last test's app left open (see NewProcess). */
    static void closeLeftScreens() {
        for (ActivityController<? extends Activity> old : stack) {
            try {
                old.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // It belonged to the last test's application.
            }
        }
        stack.clear();
    }

    /** Opens the app as the home screen does: the launcher intent of the app's package. */
    public static Activity launch() {
        // The app leaves database cursors to the garbage collector; a device says nothing of it.
        dalvik.system.CloseGuard.setEnabled(false);
        clockMovedAt = System.currentTimeMillis();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        installProviders(pkg);
        return follow(open(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg)));
    }

    /**
     * Creates the manifest's content providers, as a device does when the app's process starts
     * (Robolectric leaves them out): Firebase's init provider among them.
     */
    @SuppressWarnings("unchecked")
    private static void installProviders(String pkg) {
        try {
            ProviderInfo[] providers = RuntimeEnvironment.getApplication().getPackageManager()
                    .getPackageInfo(pkg, PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo info : providers == null ? new ProviderInfo[0] : providers) {
                Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(info.name)).create(info);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens each activity that the given one started, in turn, and returns the last. */
    public static Activity follow(Activity activity) {
        idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null) {
            activity = open(next);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return activity;
    }

    /**
     * Starts an activity as Android does: the one on top pauses, the new one comes up, the old one
     * stops, and finished ones (or all, for a cleared task) are destroyed.
     */
    private static Activity open(Intent intent) {
        ActivityController<? extends Activity> top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (top != null) {
            top.pause();
        }
        ActivityController<? extends Activity> next = Robolectric.buildActivity(activityClass(intent), intent).create();
        if (next.get().isFinishing()) {
            // An activity that finishes in onCreate goes straight to onDestroy.
            next.destroy();
        } else {
            next.start().postCreate(null).resume().visible();
        }
        boolean clearTask = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        for (ActivityController<? extends Activity> old : new ArrayList<>(stack)) {
            if (old == top) {
                old.stop();
            }
            if (clearTask || old.get().isFinishing()) {
                old.destroy();
                stack.remove(old);
            }
        }
        if (!next.get().isFinishing()) {
            stack.add(next);
        }
        idle();
        return next.get();
    }

    /**
     * What Android does when the given screen has finished: it pauses, the screen below restarts,
     * gets the result that the finished one set (if it was started for one) and resumes, and the
     * finished one stops and is destroyed. Returns the screen below.
     */
    public static Activity returnFrom(Activity finished) {
        ActivityController<? extends Activity> done = null;
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get() == finished) {
                done = c;
            }
        }
        int index = stack.indexOf(done);
        ActivityController<? extends Activity> below = index > 0 ? stack.get(index - 1) : null;
        done.pause();
        if (below != null && index == stack.size() - 1) {
            below.restart();
            try {
                shadowOf(below.get()).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
            } catch (RuntimeException notForAResult) {
                // It was started with startActivity.
            }
            below.resume();
        }
        done.stop().destroy();
        stack.remove(done);
        idle();
        return below == null ? null : below.get();
    }

    /** What Android does to the given screen on rotation: it is destroyed and made again from its saved state. Returns the new one. */
    public static Activity recreate(Activity activity) {
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get() == activity) {
                c.recreate();
                idle();
                return c.get();
            }
        }
        throw new IllegalArgumentException(activity + " is not open");
    }

    /** Closes every open activity, as when the app's task is removed. */
    public static void closeAll() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (i == stack.size() - 1) {
                c.pause().stop();
            }
            c.destroy();
        }
        stack.clear();
        idle();
    }

    /** Opens the activity that was started last (and what it starts), or returns null if none was. */
    public static Activity nextScreen() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : follow(open(next));
    }

    /** The first view of the given type under the root, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The real time at which the app's clock last caught up. */
    private static long clockMovedAt = System.currentTimeMillis();

    /**
     * Runs what is due on the main looper, its clock first moved on by the real time that has passed
     * since it last moved, as a device's clock runs on while the app waits: what the app posts for
     * later runs when its time comes.
     */
    public static void idle() {
        long now = System.currentTimeMillis();
        long passed = Math.max(0, now - clockMovedAt);
        clockMovedAt = now;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(passed));
    }

    /**
     * Runs the main looper until the condition holds. The given time is what a quiet machine
     * needs; a shared one may be many times slower, so the wait fails only after ten times as
     * long (and at least a minute): it ends as soon as the condition holds.
     */
    public static void waitUntil(String what, BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + Math.max(10 * millis, 60_000);
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the main looper until the app is quiet: no Volley request in flight or waiting to be
     * delivered, no AsyncTask running or queued, no hub connection still connecting, nothing due
     * on the main looper; whatever the machine's speed.
     */
    public static void settle() {
        waitUntil("the app to settle", () -> quiet() && quiet(), 30_000);
    }

    private static boolean quiet() {
        idle();
        ThreadPoolExecutor background = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        try {
            Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
            current.setAccessible(true);
            Set<?> requests = (Set<?>) current.get(SMEAppController.getInstance().getcRequestQueue());
            synchronized (requests) {
                if (!requests.isEmpty()) {
                    return false;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return background.getActiveCount() == 0 && background.getQueue().isEmpty()
                && !connecting(SMEAppController.hubConnection) && !connecting(SMEAppController.hubConnectionLive)
                && shadowOf(Looper.getMainLooper()).isIdle();
    }

    /** Whether the hub connection was started and has no connection id yet. */
    private static boolean connecting(HubConnection hub) {
        if (hub == null) {
            return false;
        }
        try {
            Field session = HubConnection.class.getDeclaredField("session");
            session.setAccessible(true);
            return session.get(hub) != null && hub.getConnectionId() == null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the shown TextViews (and buttons) under the activity's window, top to bottom. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                texts.add(hint.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into a PNG file (needs Robolectric's native graphics). */
    public static File screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
