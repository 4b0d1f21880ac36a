/*
 * Lets the user search tasks and attach one of them to the timer whose id arrives in the launching
 * intent. In onCreate, the ids of every project in the local database are collected into
 * projectIDList. Pressing Done in the toolbar's search field posts the search text and those ids
 * to the search service. The service's reply is turned into Tasks objects and shown in the list
 * through TasksDynamicListAdapter. The callback handed to that adapter posts the chosen task id
 * together with timerId to the attach service, which closes the screen on success.
 */
package com.norlanix.Activities.Tasks;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Adapters.TasksDynamicListAdapter;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.CustomControls.CustomTopToolbar;
import com.norlanix.DataModels.Tasks.Projects;
import com.norlanix.DataModels.Tasks.Tasks;
import com.norlanix.ServiceResponseModels.Search_Responce_Home.Search_Responce_Tasks;
import com.norlanix.ServiceResponseModels.Tasks.GetAllProjectsResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that searches tasks and attaches one to a timer. It keeps the project ids and timer id as
 * instance state between the search and attach requests.
 */
public class AttachTaskActivity extends AppCompatActivity {

    private ListView taskListView;
    private String mParam1;
    private String mParam2;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Project ids sent as "projectIds" in every search request. getAllProjectId and
     * CallServiceToGetProjectIDs both append to this array and nothing here clears it, so each
     * fill adds to what is already there.
     */
    JSONArray projectIDList = new JSONArray();
    private CustomTopToolbar customTopToolbar;
    private ProgressBar progressBar;
    /**
     * Volley tag put only on the project-id request, so onDestroy cancels that request alone.
     */
    private final String ServiceToGetProjectIDs = "ServiceToGetProjectIDs";
    /**
     * Timer the chosen task is attached to. It is read from the "timerId" intent extra, falls back
     * to 0 when the extra is absent, and is sent with every attach request.
     */
    private  int timerId=0;

    public AttachTaskActivity() {
        // Required empty public constructor
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.fragment_attach_task);
        initView();

        // This runs synchronously in onCreate, so the project ids are in place before the user can
        // press Done and trigger a search.
        timerId=getIntent().getIntExtra("timerId",0);

        getAllProjectId();


    }
    /**
     * Reads all projects from the local database on the calling thread and appends each id to
     * projectIDList. An empty table leaves the array empty, and searches then go out with
     * "projectIds": [].
     */
    public void getAllProjectId() {
        List<Projects> data = SMEAppController.getDBAdapter().getAllProjects();
        for (Projects temp : data) {
            projectIDList.put(temp.getProjectId());
        }
    }

    private void initView() {
        taskListView = (ListView)findViewById(R.id.taskListView);
        progressBar= (ProgressBar) findViewById(R.id.progressBar);
        customTopToolbar = (CustomTopToolbar)findViewById(R.id.customTopToolbar);
        customTopToolbar.getMenuControl().setVisibility(View.GONE);
        customTopToolbar.setTitle("Search Tasks");
        customTopToolbar.getSearchViewControl().setSingleLine(true);

        customTopToolbar.getSearchViewControl().setImeOptions(EditorInfo.IME_ACTION_DONE);
        customTopToolbar.getSearchViewControl().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is consumed. It returns true even when the field is empty
                // and no search starts; other actions return false so the default handling still
                // applies.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // search only when some text was entered
                    if(customTopToolbar.getSearchViewControl().getText().length()>0)
                        CallServiceSearchTasks(""+customTopToolbar.getSearchViewControl().getText());
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Fetches the user's projects for the current business with a GET whose query carries the
     * business and user ids. It parses the reply with Gson and, for each project, appends the id
     * to projectIDList and the name and id to the shared ConstantVars lists in the same order, so
     * the two lists stay index-aligned. A null project array adds nothing, and errors are ignored.
     */
    public void CallServiceToGetProjectIDs() {

        StringRequest stringRequest = new StringRequest(Request.Method.GET, CommunicationConstants.KWebServiceGetProjects +
                "?buisnessSelected=" + CommonFunctions.GetBusinessId() + "&userId=" + CommonFunctions.getUserId(),
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String str = response.toString();
                        Log.i("responceGetAllProjesID", str);

                        JsonElement jelement = new JsonParser().parse(str);
                        JsonObject jobject = jelement.getAsJsonObject();
                        Gson gson = new Gson();
                        GetAllProjectsResponse to = new GetAllProjectsResponse();
                        to = gson.fromJson(jobject, GetAllProjectsResponse.class);
                        if (to.getUserAllProjects() != null) {
                            for (int i = 0; i < to.getUserAllProjects().length; i++) {
                                projectIDList.put(to.getUserAllProjects()[i].getProjectId());
                                ConstantVars.project_created_name.add(to.getUserAllProjects()[i].getProjectName());
                                ConstantVars.project_ID_List.add(String.valueOf(to.getUserAllProjects()[i].getProjectId()));
                            }
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());

                return headers;
            }
        };
        // Zero initial timeout, one retry and a backoff multiplier of 1. The same policy is used
        // for the search and attach requests below.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0,
                1,
                1));
        stringRequest.setTag(ServiceToGetProjectIDs);
        SMEAppController.getInstance().getcRequestQueue().add(stringRequest);

    }
    /**
     * Posts a search such as {"searchTxt":"invoice","projectIds":[3,7],"skipCount":0}. skipCount
     * is always 0 here, so only the first batch of results is asked for.
     */
    public void CallServiceSearchTasks(String searchString) {
        progressBar.setVisibility(View.VISIBLE);
        JSONObject json = new JSONObject();
        try {
            json.put("searchTxt", searchString);
            json.put("projectIds", projectIDList);
            json.put("skipCount", 0);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                CommunicationConstants.KWebServicesSearchTasks, json,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        String str = response.toString();

                        Log.i("respomcePostingComment", response.toString());

                        JsonElement jelement = new JsonParser().parse(str);
                        JsonObject jobject = jelement.getAsJsonObject();
                        Gson gson = new Gson();
                        Search_Responce_Tasks to = gson.fromJson(jobject, Search_Responce_Tasks.class);
                        ArrayList<Tasks> taskList_fromResponce = new ArrayList<Tasks>();
                        // When the reply parses to null, the list keeps its previous adapter and
                        // only the progress bar is hidden below.
                        if (to != null) {
                            for (int i = 0; i < to.getList_of_Tasks().size(); i++) {
                                Tasks temp = new Tasks();
                                // The service must return projectId and taskId as numeric strings,
                                // because Integer.parseInt throws on anything else.
                                temp.setProjectId(Integer.parseInt(to.getList_of_Tasks().get(i).getProjectId()));
                                temp.setTaskId(Integer.parseInt(to.getList_of_Tasks().get(i).getTaskId()));
                                temp.setTaskName(to.getList_of_Tasks().get(i).getTaskName());
                                temp.setTaskDescription(to.getList_of_Tasks().get(i).getTaskDescription());
                                temp.setTags(to.getList_of_Tasks().get(i).getTags());
                                temp.setCreatedBy(to.getList_of_Tasks().get(i).getCreatedBy());
                                temp.setAssignedBy(to.getList_of_Tasks().get(i).getAssignedBy());
                                temp.setAssignedTo(to.getList_of_Tasks().get(i).getAssignedTo());
                                temp.setCreateDate(to.getList_of_Tasks().get(i).getCreateDate());
                                temp.setDueDate(to.getList_of_Tasks().get(i).getDueDate());
                                temp.setModifiedDate(to.getList_of_Tasks().get(i).getModifiedDate());
                                temp.setDeleted(to.getList_of_Tasks().get(i).isDeleted());
                                temp.setArchived(to.getList_of_Tasks().get(i).isArchived());
                                temp.setStatus(to.getList_of_Tasks().get(i).getStatus());

                                temp.setSeverity(to.getList_of_Tasks().get(i).getSeverity());
                                taskList_fromResponce.add(temp);

                            }
                            // A new adapter is built for each search, so the previous results are
                            // replaced rather than extended.
                            TasksDynamicListAdapter adapter = new TasksDynamicListAdapter(AttachTaskActivity.this);
                            adapter.setList(taskList_fromResponce, new CallBackForTaskAttach() {
                                @Override
                                public void callBackAttachId(int id) {
                                   // The task id chosen from the list flows straight into the
                                   // attach request.
                                   progressBar.setVisibility(View.VISIBLE);
                                    CallServiceAttachTasks(id);

                                }
                            });
                            taskListView.setAdapter(adapter);

                        }

                        // Hidden after a successful reply whether or not any tasks were built.
                        progressBar.setVisibility(View.GONE);
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed search only hides the progress bar and leaves the list as it was.
                progressBar.setVisibility(View.GONE);
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());

                return headers;
            }
        };
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0,
                1,
                1));
        SMEAppController.getInstance().getcRequestQueue().add(jsonObjectRequest);

    }
    /**
     * Wraps the single id in an array, so attaching task 42 to timer 5 posts
     * {"taskIds":[42],"timerId":5}.
     */
    public void CallServiceAttachTasks(int taskId) {
        // Also set visible by the list callback before this call, so both paths show the bar.
        progressBar.setVisibility(View.VISIBLE);
        JSONObject json = new JSONObject();
        JSONArray taskIds = new JSONArray();
        taskIds.put(taskId);

        try {

            json.put("taskIds", taskIds);
            json.put("timerId", timerId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                CommunicationConstants.KWebServicesAttachTasksWithTimer, json,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        String str = response.toString();
                        progressBar.setVisibility(View.GONE);
                        // The screen closes after a successful reply. The error path below keeps
                        // it open and reports a failed attach.
                        finishView();
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(AttachTaskActivity.this, "Could not attach task", Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());

                return headers;
            }
        };
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0,
                1,
                1));
        SMEAppController.getInstance().getcRequestQueue().add(jsonObjectRequest);

    }

    /**
     * Ends the activity and returns to whichever screen launched it.
     */
    private void finishView() {
        finish();
    }

    /**
     * Callback passed to TasksDynamicListAdapter, carrying the id of the task to attach.
     */
    public interface CallBackForTaskAttach {
        void callBackAttachId(int id);
    }
    /**
     * Cancels only requests tagged ServiceToGetProjectIDs, which is why the null check on the
     * shared queue guards just that call. Search and attach requests carry no tag and are not
     * cancelled here.
     */
    @Override
    public void onDestroy() {

        if (SMEAppController.getInstance().getcRequestQueue() != null) {

            SMEAppController.getInstance().getcRequestQueue().cancelAll(ServiceToGetProjectIDs);

        }
        super.onDestroy();
    }

}
