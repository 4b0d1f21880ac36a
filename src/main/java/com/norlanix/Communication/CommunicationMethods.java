package com.norlanix.Communication;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlanix.services.CustomRequest;
import com.raldaria.raldaria.SMEAppController;

import java.util.Map;

public class CommunicationMethods {

    /**
     * Queues a CustomRequest: a form POST of params, or a GET when params is null. The answer is
     * handled in CustomRequest.deliverResponse according to ConstantVars.serviceCalled.
     */
    public static void CallServiceWithCustomRequest(String url, Map<String, String> params) {
        CustomRequest request = new CustomRequest(params == null ? Request.Method.GET : Request.Method.POST, url, params,
                null, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.w("CustomRequest", url + " failed: " + error);
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(request);
    }
}
