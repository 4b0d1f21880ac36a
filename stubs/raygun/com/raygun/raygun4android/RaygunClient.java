// Stand-in for raygun4android, which no registry serves. Crash reporting and real-user monitoring
// are not rebuilt: each call only writes a log line.
package com.raygun.raygun4android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class RaygunClient {
    private static final String TAG = "Raygun";

    public static void init(Context context) {
        Log.i(TAG, "init (stand-in: nothing is sent)");
    }

    public static void enableRUM(Activity activity) {
        Log.i(TAG, "enableRUM " + activity.getClass().getSimpleName());
    }

    public static void enableCrashReporting() {
        Log.i(TAG, "enableCrashReporting");
    }
}
