/*
 * getInstance makes one shared instance on first use, under a class lock. addToRequestQueue passes
 * each request to the queue that SMEAppController returns, so the instance itself holds no queue
 * or other state.
 */
package com.norlanix.volleyMultiPart;

import android.content.Context;

import com.android.volley.Request;
import com.raldaria.raldaria.SMEAppController;

/** Hands requests to the application's single Volley queue. */
public class VolleySingleton {

    private static VolleySingleton instance;

    public static synchronized VolleySingleton getInstance(Context context) {
        if (instance == null) {
            instance = new VolleySingleton();
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        SMEAppController.getInstance().getcRequestQueue().add(request);
    }
}
