package com.raldaria.standin;

import com.android.volley.RequestQueue;
import com.raldaria.raldaria.SMEAppController;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.Opcodes;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Makes each test start as a new process of the app would, before Robolectric creates the test's
 * application: Robolectric keeps the app's classes, and with them their static state, from one test
 * to the next. What the last test's app left running stops (its screens, its pending Volley
 * requests, its hub connections, its local broadcast receivers), and every app class that was
 * initialised gets its static fields back as the JVM first gave them: defaults, then its static
 * initialiser again (robolectric.properties instruments the app's packages, which keeps each
 * initialiser as a method). Registered in META-INF/services.
 */
public class NewProcess implements TestEnvironmentLifecyclePlugin {

    private static final String[] APP_PACKAGES = {"com/norlanix/", "com/raldaria/raldaria/"};
    private static List<String> appClasses;

    @Override
    public void onSetupApplicationState() {
        if (appClasses == null) {
            appClasses = listAppClasses();
            return; // the first test: nothing ran yet
        }
        AppDriver.closeLeftScreens();
        stopLastApp();
        try {
            Field broadcasts = androidx.localbroadcastmanager.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
            broadcasts.setAccessible(true);
            broadcasts.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The application class goes last: other initialisers (the fonts) still read its instance.
        List<Class<?>> initialised = new ArrayList<>();
        for (String name : appClasses) {
            Class<?> c = initialisedClass(name);
            if (c != null && c != SMEAppController.class) {
                initialised.add(c);
            }
        }
        initialised.add(SMEAppController.class);
        for (Class<?> c : initialised) {
            reinitialise(c);
        }
    }

    /** Cancels the last app's pending requests and closes its hub connections. */
    private static void stopLastApp() {
        SMEAppController last = SMEAppController.getInstance();
        if (last != null) {
            try {
                Field queue = SMEAppController.class.getDeclaredField("cRequestQueue");
                queue.setAccessible(true);
                RequestQueue q = (RequestQueue) queue.get(last);
                if (q != null) {
                    q.cancelAll(request -> true);
                    q.stop();
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        if (SMEAppController.hubConnection != null) {
            SMEAppController.hubConnection.disconnect();
        }
        if (SMEAppController.hubConnectionLive != null) {
            SMEAppController.hubConnectionLive.disconnect();
        }
    }

    private static List<String> listAppClasses() {
        try {
            Path root = Paths.get(NewProcess.class.getClassLoader()
                    .getResource("com/raldaria/raldaria/SMEAppController.class").toURI()).getParent().getParent().getParent().getParent();
            List<String> names = new ArrayList<>();
            for (String pkg : APP_PACKAGES) {
                try (Stream<Path> files = Files.walk(root.resolve(pkg))) {
                    names.addAll(files.map(p -> root.relativize(p).toString())
                            .filter(n -> n.endsWith(".class") && !n.matches(".*/(R|BuildConfig)(\\$.*)?\\.class"))
                            .map(n -> n.substring(0, n.length() - ".class".length()).replace('/', '.'))
                            .collect(Collectors.toList()));
                }
            }
            return names;
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The class if the last tests initialised it, else null. */
    private static Class<?> initialisedClass(String name) {
        try {
            Class<?> c = Class.forName(name, false, NewProcess.class.getClassLoader());
            return UNSAFE.shouldBeInitialized(c) ? null : c;
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    /** Gives the class's static fields their first values: defaults, then the static initialiser. */
    private static void reinitialise(Class<?> c) {
        Set<String> constants = constantFields(c);
        if (constants == null) {
            return; // its class file can't be read: left as it is
        }
        for (Field f : c.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers()) || f.isSynthetic() || constants.contains(f.getName())) {
                continue;
            }
            try {
                f.setAccessible(true);
                if (Modifier.isFinal(f.getModifiers())) {
                    continue; // not instrumented, e.g. an enum's values
                }
                Class<?> t = f.getType();
                f.set(null, !t.isPrimitive() ? null : t == boolean.class ? (Object) false : t == char.class ? (Object) '\0'
                        : t == long.class ? (Object) 0L : t == float.class ? (Object) 0f : t == double.class ? (Object) 0d
                        : t == int.class ? (Object) 0 : t == short.class ? (Object) (short) 0 : (Object) (byte) 0);
            } catch (ReflectiveOperationException | RuntimeException e) {
                // left as it is
            }
        }
        try {
            Method init = c.getDeclaredMethod("__staticInitializer__");
            init.setAccessible(true);
            init.invoke(null);
        } catch (NoSuchMethodException none) {
            // no initialiser: the defaults are the first values
        } catch (ReflectiveOperationException | RuntimeException e) {
            System.err.println("NewProcess: " + c.getName() + " initialiser failed: " + e);
        }
    }

    /** The fields that the class file gives a constant value (not set by the initialiser), or null if it can't be read. */
    private static Set<String> constantFields(Class<?> c) {
        Set<String> constants = new HashSet<>();
        try (InputStream in = NewProcess.class.getClassLoader().getResourceAsStream(c.getName().replace('.', '/') + ".class")) {
            if (in == null) {
                return null;
            }
            new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                @Override
                public FieldVisitor visitField(int access, String name, String descriptor, String signature, Object value) {
                    if (value != null) {
                        constants.add(name);
                    }
                    return null;
                }
            }, ClassReader.SKIP_CODE);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return constants;
    }

    private static final sun.misc.Unsafe UNSAFE;

    static {
        try {
            Field f = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            UNSAFE = (sun.misc.Unsafe) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
