/*
 * Shows six portal tab switches for a client portal and sends the chosen set back to a web
 * service. onCreate asks the server for the portal's enabled tabs, and the response handler stores
 * them in jsonArray and builds one row per tab in setViews. Toggling a switch edits jsonArray in
 * place through AddRemoveObject, and the update button posts the edited array. jsonArray is the
 * only state the three steps share, and it stays unset until the first GET succeeds. Both requests
 * send a bearer token from CommonFunctions.GetAppToken in their headers.
 */
package com.norlanix.Activities;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.CommonPrefrences;
import com.norlanix.Commons.RaldariaJsonArrayRequest;
import com.norlanix.Communication.CommunicationConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PortalViewActivity extends AppCompatActivity {

    /**
     * Despite its name this is a LinearLayout; setViews appends rows to it with addView and never
     * clears it, so each call adds six more rows.
     */
    private LinearLayout featuresRecyclerView;

    Button update;
    /**
     * Tab objects that are switched on, each with at least a "tabType" int. The GET response fills
     * it, AddRemoveObject adds and removes entries, and the update request sends it as "tabs".
     */
    private JSONArray jsonArray;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_portal_view);

        // Both views are looked up before the request is queued, so the response callback can use
        // them.
        featuresRecyclerView= (LinearLayout) findViewById(R.id.featuresRecyclerView);
        update=findViewById(R.id.update);
        callServiceToGetClientPortalTabs();
    }

    private void setViews(){
        // i runs from 1 to 6, and each value is both the row's position and the tabType it matches
        // in jsonArray.
        for (int i= 1; i<7; i++)
        {



            // The row is inflated with no parent; addView attaches it at the end of the loop.
            View itemRow = LayoutInflater.from(getApplicationContext()).inflate(R.layout.access_rights_ui, null);
            TextView textView = (TextView) itemRow.findViewById(R.id.tv_text);
            Switch moduleNotification = (Switch) itemRow.findViewById(R.id.moduleNotification);
            switch (i)
            {
                // The switch starts off and is turned on if any element's tabType equals i. For
                // example, a response of [{tabType:2},{tabType:5}] turns on only "Task" and
                // "Invoice".
                case 1:{
                    textView.setText("Feed");
                    moduleNotification.setChecked(false);
                    for (int j = 0; j < jsonArray.length(); j++) {
                        try {

                            // A missing "tabType" key or a non-object element throws
                            // JSONException, which is logged, and that element is skipped.
                            if(jsonArray.getJSONObject(j).getInt("tabType") == i)
                                moduleNotification.setChecked(true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    break;
                }
                case 2:{
                    textView.setText("Task");
                    moduleNotification.setChecked(false);
                    for (int j = 0; j < jsonArray.length(); j++) {
                        try {

                            if(jsonArray.getJSONObject(j).getInt("tabType") == i)
                                moduleNotification.setChecked(true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
                case 3:{
                    textView.setText("Files");
                    moduleNotification.setChecked(false);
                    for (int j = 0; j < jsonArray.length(); j++) {
                        try {

                            if(jsonArray.getJSONObject(j).getInt("tabType") == i)
                                moduleNotification.setChecked(true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
                case 4:{
                    textView.setText("Projects");
                    moduleNotification.setChecked(false);
                    for (int j = 0; j < jsonArray.length(); j++) {
                        try {

                            if(jsonArray.getJSONObject(j).getInt("tabType") == i)
                                moduleNotification.setChecked(true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
                case 5:{
                    textView.setText("Invoice");
                    moduleNotification.setChecked(false);
                    for (int j = 0; j < jsonArray.length(); j++) {
                        try {

                            if(jsonArray.getJSONObject(j).getInt("tabType") == i)
                                moduleNotification.setChecked(true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
                case 6:{
                    textView.setText("Job Request");
                    moduleNotification.setChecked(false);
                    for (int j = 0; j < jsonArray.length(); j++) {
                        try {

                            if(jsonArray.getJSONObject(j).getInt("tabType") == i)
                                moduleNotification.setChecked(true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
                default:
                    break;

            }

            // Each pass sets the same listener on the single update button, so the last one set is
            // the one that runs.
            update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    callServiceUpdateClientPortalTabs();
                }
            });

            // A final copy of i, because the anonymous listener cannot capture the changing loop
            // variable.
            final int value=i;

            // The listener is attached after setChecked, so setting the initial state above does
            // not call AddRemoveObject; only later user toggles do.
            moduleNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // value maps straight to the same tabType, and the row's own TextView supplies
                    // the tab name, such as "Job Request" for 6.
                    switch (value)
                    {
                        case 1:{

                            AddRemoveObject(1,isChecked,textView);

                            break;
                        }
                        case 2:{

                            AddRemoveObject(2,isChecked,textView);

                            break;
                        }
                        case 3:{

                            AddRemoveObject(3,isChecked,textView);
                            break;
                        }
                        case 4:{

                            AddRemoveObject(4,isChecked,textView);
                            break;
                        }
                        case 5:{

                            AddRemoveObject(5,isChecked,textView);
                            break;
                        }
                        case 6:{

                            AddRemoveObject(6,isChecked,textView);
                            break;
                        }
                        default:
                            break;

                    }
                }
            });






            featuresRecyclerView.addView(itemRow);


        }


    }

    /**
     * Keeps jsonArray in step with one switch. It finds whether an entry with this tabType exists,
     * removes it when the switch goes off, and appends a new entry when the switch goes on and
     * none exists.
     */
    private void AddRemoveObject(int tabType, boolean isChecked,TextView textView) {

        JSONObject obj = null;

        Boolean isObjectAdded = false;
        int position = 0;
        // Every element is scanned, so position ends at the last match if the tabType appears more
        // than once.
        for (int j = 0; j < jsonArray.length(); j++) {
            try {

                if(jsonArray.getJSONObject(j).getInt("tabType") == tabType) {
                    isObjectAdded = true;
                    position =j;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!isChecked) {
            if (isObjectAdded) {
                // JSONArray.remove exists only from API 19 (KITKAT), hence the version check
                // around it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    jsonArray.remove(position);
                }
            }
        } else {
            // The new entry carries portalId, businessId, the row's label as tabname, and the
            // tabType. For example, turning on row 3 builds {tabname:"Files", tabType:3} plus the
            // two ids.
            obj=new JSONObject();
            try {
                obj.put("portalId", CommonPrefrences.getClientId());
                obj.put("businessId", CommonFunctions.GetBusinessId());
                obj.put("tabname", textView.getText());
                obj.put("tabType", tabType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // An entry is appended only when none with this tabType is present, so toggling on
            // twice does not duplicate it.
            if (!isObjectAdded)
                jsonArray.put(obj);
        }

    }

    /**
     * Posts {businessId, portalId, tabs} with the current jsonArray. A wait dialog covers the call
     * until either callback closes it.
     */
    public void callServiceUpdateClientPortalTabs() {

        CommonFunctions.showWaitDialog("Update Modules", this);

        JSONObject objBody = new JSONObject();

        try {
            objBody.put("businessId",CommonFunctions.GetBusinessId());
            objBody.put("portalId",CommonPrefrences.getClientId());
            objBody.put("tabs",jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, CommunicationConstants.KWebServicesUpdateClientPortalTabs,
                objBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                // On success the reply is only logged; the screen and jsonArray are left as they
                // are.
                Log.i("responce_setproject", response.toString());
                CommonFunctions.dismissWaitDialog(PortalViewActivity.this);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("responce_setproject", error.toString());
                CommonFunctions.dismissWaitDialog(PortalViewActivity.this);
                // On failure jsonArray keeps the user's edits, so pressing update again resends
                // the same set.
                Toast.makeText(PortalViewActivity.this, "Tabs could not be updated", Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };

        // Timeout value 0, at most one retry, and a backoff multiplier of 1.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));

        SMEAppController.getInstance().getcRequestQueue().add(jsObjRequest);
    }

    /**
     * Loads the enabled tabs for this portal. The rows are built only on success, so the switches
     * always act on a fetched array.
     */
    public void callServiceToGetClientPortalTabs()
    {


        // The query string carries both ids, for example "...?PortalId=12&businessId=7".
        RaldariaJsonArrayRequest jsonArrayRequest=new RaldariaJsonArrayRequest(Request.Method.GET, CommunicationConstants.KWebServicesGetTabsForClientPortal+
                "?PortalId="+CommonPrefrences.getClientId()+"&businessId="+CommonFunctions.GetBusinessId(),null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                // The array is stored before setViews runs, because setViews and every toggle read
                // jsonArray.
                jsonArray=response;
                setViews();






            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // On failure no rows are built and jsonArray stays unset; only a toast and a debug
                // log report it.
                error.getMessage();
                Log.d("aaa",String.valueOf(error.getMessage()));
                Toast.makeText(PortalViewActivity.this, "Tabs could not be loaded", Toast.LENGTH_SHORT).show();
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };

        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));

        SMEAppController.getInstance().getcRequestQueue().add(jsonArrayRequest);
    }
}
