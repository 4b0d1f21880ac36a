/*
 * Creates a request job, which is a task placed under one of the portal's job-request projects.
 * onCreate binds the views and fetches that project list into projectsList and the type spinner,
 * whose positions match the array's indexes. Pressing create works once the list is loaded and
 * non-empty and both name and description are non-blank; it posts a new task for the spinner's
 * project. The returned taskId is then posted with the portal id to a second endpoint, and only
 * that second success closes the screen with RESULT_OK. A wait dialog spans both calls, and an
 * error in either dismisses it and leaves the screen open.
 */
package com.norlanix.Activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.CommonPrefrences;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.CustomControls.HoverEffectButton;
import com.norlanix.DataModels.Tasks.Projects;
import com.norlanix.serviceRequestModels.CreateNewTaskPortalRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateRequestJob extends AppCompatActivity {
    /**
     * Request body for whichever POST is being built. Each of the two create methods overwrites it
     * from its own serialized request object.
     */
    public Map<String, String> params;

    private Spinner typeSpinner;
    private EditText name;
    private EditText description;
    private ImageView cross;
    private HoverEffectButton create;

    /**
     * Projects from the list call, in spinner order. It stays null until that call succeeds, and
     * create taps do nothing while it is null.
     */
    private Projects[] projectsList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_request_job);
        // Views are bound before the listeners are set. The list fetch starts right away so the
        // spinner can be filled.
        initView();
        clickListener();
        callServiceToGetALLRequestJobProjectList();
    }

    private void clickListener() {
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null list means the fetch has not succeeded, and the tap is ignored without a
                // message. An empty list, or a blank name or description, shows the toast instead.
                if (projectsList != null){
                    if (projectsList.length > 0 && name.getText().toString().trim().length() > 0 && description.getText().toString().trim().length() > 0){
                        callServiceToCreateNewTaskPortal();
                    }else{
                        Toast.makeText(getApplicationContext(), "Please fill required Fields...", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private void initView() {
        typeSpinner = (Spinner) findViewById(R.id.typeSpinner);
        name = findViewById(R.id.name);
        description = findViewById(R.id.description);
        cross = findViewById(R.id.cancel);
        create = findViewById(R.id.btnOkTaskFilter);

    }

    public void callServiceToGetALLRequestJobProjectList() {

        // A GET with no body; the portal and business ids go in the query string.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, CommunicationConstants.KWebServicesGetAllJobRequestProjects + "?PortalId=" + CommonPrefrences.getClientId() + "&businessId=" + CommonFunctions.GetBusinessId(), null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.i("REsponce111112124", "" + response);
                            String myTaskResponse = response.toString();
                            // Only the projectsList array is used. It is turned back into text and
                            // parsed with Gson into Projects objects. A missing key throws
                            // JSONException and leaves projectsList unchanged.
                            JSONArray projectListJsonArray = response.getJSONArray("projectsList");

                            JsonParser myTasksResponceParser = new JsonParser();
                            JsonArray myTaskResponseArray = myTasksResponceParser.parse(projectListJsonArray.toString()).getAsJsonArray();
                            Gson gsonobjectVL = new Gson();
                            projectsList = gsonobjectVL.fromJson(myTaskResponseArray, Projects[].class);
                            if (projectsList != null) {
                                List<String> projectNameList = new ArrayList<String>();
                                // Names are added in array order, so spinner position i stands for
                                // projectsList[i] in both create methods.
                                for (int i = 0; i < projectsList.length; i++) {
                                    projectNameList.add(projectsList[i].getProjectName());
                                }

                                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(),
                                        android.R.layout.simple_spinner_item, projectNameList);

                                // Drop down layout style
                                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                                // attaching data adapter to spinner
                                typeSpinner.setAdapter(dataAdapter);
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();

                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // After a failed first load, projectsList stays null, so later create taps are
                // ignored.
                Log.w("Getting ProjectList", "Failed");
            }
        }) {

            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }

        };

        // The retry policy gets an initial timeout of 0 together with Volley's default retry count
        // and backoff multiplier.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(jsonObjReq);
    }

    public void callServiceToCreateNewTaskPortal() {
        // Precondition: the spinner has a selected item, since its position indexes projectsList
        // directly.
        Projects projects = projectsList[typeSpinner.getSelectedItemPosition()];
        // The dialog opens before the request is built. It stays up until the second call ends or
        // an error dismisses it.
        CommonFunctions.showWaitDialog("Create Request Job", this);

        CreateNewTaskPortalRequest newTaskPortalRequest = new CreateNewTaskPortalRequest();
        newTaskPortalRequest.setProjectId(projects.getProjectId());
        newTaskPortalRequest.setBussinessId(CommonFunctions.GetBusinessId());
        // The client id from preferences is sent as parentTaskId here, and as portalId in the
        // follow-up call.
        newTaskPortalRequest.setParentTaskId(CommonPrefrences.getClientId());
        newTaskPortalRequest.setTaskName(name.getText().toString());
        newTaskPortalRequest.setTaskDescription(description.getText().toString());
        newTaskPortalRequest.setCreatedBy(CommonFunctions.getUserId());
        // Push level 3 and the colour "red" are fixed for every request job created here.
        newTaskPortalRequest.setPushLevel(3);
        newTaskPortalRequest.setColor("red");

        Gson createPortalRequestGSONObj = new Gson();
        String createPortalRequestString = createPortalRequestGSONObj.toJson(newTaskPortalRequest);
        try {
            ObjectMapper objectMapper = new ObjectMapper();
            // Jackson turns the serialized request into the map the JSONObject body is built from.
            // If parsing throws, params keeps its previous value.
            params = (Map) objectMapper.readValue(createPortalRequestString, TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e) {
            e.printStackTrace();
        }


        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, CommunicationConstants.KWebServicesCreateNewTaskPortal, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            Log.i("REsponce111112124", "" + jsonObject);
                            String createNewTaskPortalResponceString = jsonObject.toString();
                            Gson gson = new Gson();
                            // A missing taskId throws JSONException, which the catch below handles
                            // by dismissing the dialog.
                            String taskId = jsonObject.getString("taskId");
                            if (taskId != null) {
                                // The wait dialog stays up, and the second call dismisses it when
                                // it ends.
                                callServiceToSaveUserJobRequests(taskId);
                            } else {
                                CommonFunctions.dismissWaitDialog(CreateRequestJob.this);
                            }

                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                            CommonFunctions.dismissWaitDialog(CreateRequestJob.this);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.w("Getting ProjectList", "Failed");
                CommonFunctions.dismissWaitDialog(CreateRequestJob.this);
            }
        }) {
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(jsonObjectRequest);
    }

    public void callServiceToSaveUserJobRequests(String taskId) {
        // The project is looked up again from the current spinner position rather than passed in
        // from the first call.
        Projects projects = projectsList[typeSpinner.getSelectedItemPosition()];

        CreateNewTaskPortalRequest newTaskPortalRequest = new CreateNewTaskPortalRequest();
        newTaskPortalRequest.setProjectId(projects.getProjectId());
        newTaskPortalRequest.setBussinessId(CommonFunctions.GetBusinessId());
        // The parent id is sent as text, e.g. a parent id of 12 becomes "12".
        newTaskPortalRequest.setParentTaskId(projects.getProjectParentId() + "");
        // taskId must be a decimal integer. Anything else throws NumberFormatException, which the
        // caller's response listener catches.
        newTaskPortalRequest.setTaskId(Integer.parseInt(taskId));
        newTaskPortalRequest.setPortalId(CommonPrefrences.getClientId());

        Gson createPortalRequestGSONObj = new Gson();
        String createPortalRequestString = createPortalRequestGSONObj.toJson(newTaskPortalRequest);
        try {
            ObjectMapper objectMapper = new ObjectMapper();
            params = (Map) objectMapper.readValue(createPortalRequestString, TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e) {
            e.printStackTrace();
        }


        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, CommunicationConstants.KWebServicesSaveUserJobRequests, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {

                        Log.i("REsponce111112124", "" + jsonObject);
                        String createNewTaskPortalResponceString = jsonObject.toString();
                        // The reply body is only logged. Success dismisses the dialog and closes
                        // the screen with RESULT_OK.
                        CommonFunctions.dismissWaitDialog(CreateRequestJob.this);
                        setResult(RESULT_OK);
                        finish();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.w("Getting ProjectList", "Failed");
                // The task call has already returned a taskId by now, yet a failure here only
                // dismisses the dialog and keeps the screen open.
                CommonFunctions.dismissWaitDialog(CreateRequestJob.this);
            }
        }) {
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(jsonObjectRequest);
    }
}
