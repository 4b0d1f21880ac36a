// Stand-in for the Flurry SDK, whose served versions lack these calls. Analytics are not rebuilt:
// calls only write log lines (when logging is enabled).
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {
    private static final String TAG = "Flurry";
    private static boolean logEnabled;

    public static void init(Context context, String apiKey) {
        Log.i(TAG, "init (stand-in: nothing is sent)");
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setCaptureUncaughtExceptions(boolean capture) {
        if (logEnabled) Log.i(TAG, "captureUncaughtExceptions " + capture);
    }
}
