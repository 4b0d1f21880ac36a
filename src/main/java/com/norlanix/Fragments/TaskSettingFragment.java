/*
 * Fetches the notification settings of the current business as soon as the view is created, while
 * showing a wait dialog and sending a bearer token. On success, Gson maps the reply to
 * SaveNotificationSettingModelResponse and hands it to SettingTaskAdapter. If the section list is
 * missing or empty, or the fragment is detached, or the request fails, the empty label is shown
 * instead. The request goes to the app-wide Volley queue.
 */
package com.norlanix.Fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.norlanix.Adapters.SettingTaskAdapter;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.ServiceResponseModels.SaveNotificationSettingModelResponse;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Task notification settings: loads the user's settings for the current business and lists them
 * through SettingTaskAdapter, which saves every toggle.
 */
public class TaskSettingFragment extends Fragment {

    /**
     * Both views are looked up in onCreateView before the request is sent, so the response
     * callbacks can always reach them.
     */
    ListView settingsList;
    TextView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_setting, container, false);
        settingsList = (ListView) view.findViewById(R.id.listView_taskSettings);
        emptyView = (TextView) view.findViewById(R.id.tvEmptyTaskSettings);
        // Called on every onCreateView, so each recreation of the view fetches the settings again.
        callServiceGetNotificationSetting();
        return view;
    }

    public void callServiceGetNotificationSetting() {
        // The business id is appended as it stands, with no URL encoding.
        String url = CommunicationConstants.KWebServiceGetNotificationSetting + "?businessId=" + CommonFunctions.GetBusinessId();
        // Both the success and error listeners dismiss this dialog, so each request outcome closes
        // it exactly once.
        CommonFunctions.showWaitDialog("Getting settings", getActivity());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                CommonFunctions.dismissWaitDialog(getActivity());
                SaveNotificationSettingModelResponse settings = new Gson().fromJson(response.toString(), SaveNotificationSettingModelResponse.class);
                // The adapter needs a section list; a reply without one shows the empty text.
                if (getActivity() == null || settings.getSectionSettingsModelResponses() == null
                        || settings.getSectionSettingsModelResponses().isEmpty()) {
                    // The empty label is also shown in the detached case, where the view may no
                    // longer be on screen.
                    emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                settingsList.setAdapter(new SettingTaskAdapter(getActivity(), settings));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                CommonFunctions.dismissWaitDialog(getActivity());
                // Any failure, such as a timeout, an HTTP error or an unparsable body, ends here
                // with no retry beyond the policy below.
                emptyView.setVisibility(View.VISIBLE);
                Log.w("Getting TaskSettings", "Failed " + volleyError);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // Volley calls getHeaders when it sends the request, so the token is read at send
                // time rather than when the request is built.
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        // The initial timeout is 0 ms with at most one retry. The backoff adds timeout ×
        // multiplier, and 0 × multiplier stays 0, so the retry uses the same timeout.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Volley delivers both listeners on the main thread, which is why they can touch the views
        // directly.
        SMEAppController.getInstance().getcRequestQueue().add(jsonObjectRequest);
    }
}
