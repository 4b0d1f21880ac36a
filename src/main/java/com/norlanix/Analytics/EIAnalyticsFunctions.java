/*
 * Sets up Flurry with the application instance and key, with logging and uncaught-exception
 * capture turned on; LogEvent takes an event name.
 */
package com.norlanix.Analytics;

import com.flurry.android.FlurryAgent;
import com.raldaria.raldaria.SMEAppController;

public class EIAnalyticsFunctions {

    public static void SetUpAnalytics(){
        FlurryAgent.init(SMEAppController.getInstance(), EIAnalyticsConstants.Flurry_Api_key);
        // Turns on Flurry's own log output.
        FlurryAgent.setLogEnabled(true);
        FlurryAgent.setCaptureUncaughtExceptions(true);
    }

    // Event logging is currently disabled
    public static void LogEvent(String eventName){
    }
}
