/*
 * Lets a user name a new project at a given nesting level and, for a top-level project, choose
 * groups to share it with. onCreate reads the level from the intent, fills the group list from the
 * local database and wires the views. Both the name field and the group adapter's callback enable
 * the create button only while the name holds non-blank text. CallServiceCreateProject posts the
 * project and saves the reply, its custom statuses and its severities locally. For a level-1
 * project with selected groups it then chains into ProjectShareWithGroups, whose listeners close
 * the screen; otherwise the create listener closes it.
 */
package com.norlanix.Activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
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
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Adapters.GroupChatListAdapter;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.CommonsTasks;
import com.norlanix.Commons.RaldariaJsonArrayRequest;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.DataModels.Groups;
import com.norlanix.DataModels.Tasks.Projects;
import com.norlanix.ServiceResponseModels.Tasks.TMGroupListResponce;
import com.norlanix.ServiceResponseModels.Tasks.TMProjectCustomStatusSeverity;
import com.norlanix.ServiceResponseModels.Tasks.TMTasksGroupsListResponse;
import com.norlanix.serviceRequestModels.Tasks.CreateProjectRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity state: the intent level, the bound views, and the adapter that supplies the selected
 * groups for the create and share requests.
 */
public class CreateProject extends AppCompatActivity {

    /**
     * Nesting depth of the new project, from the "level" extra with 1 as default. Level 1 shows
     * the group picker and sends no parent id; levels 2 and 3 take a stored parent project id.
     */
    private int level = 1;
    private ListView groupListView;
    private TextView accessTextView;
    private TextView cancel;
    private TextView create;


    private EditText projectName;
    private ArrayList<Groups> Grouplist;

    private GroupChatListAdapter groupChatListAdapter;

    /**
     * Request body for the create call, rebuilt from the serialized request object on each submit.
     * Being static, it is one value shared by every instance of this activity.
     */
    public static Map<String, String> params;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_project);
        level = getIntent().getIntExtra("level", 1);

        groupListView = findViewById(R.id.groupListView);

        accessTextView = findViewById(R.id.access);
        cancel = findViewById(R.id.cancel);
        create = findViewById(R.id.create);
        projectName = findViewById(R.id.projectNameEditText);

        // Groups come from the local database, not the network, so the picker is filled before any
        // request is made.
        Grouplist = SMEAppController.getDBAdapter().getGroups();
        groupChatListAdapter = new GroupChatListAdapter(getApplicationContext(),Grouplist);
        // The row position passed in is not used. The callback only reruns the name check from the
        // text watcher, so the create button also follows the name whenever the adapter fires it.
        groupChatListAdapter.setInterface(new onCallBack() {
            @Override
            public void onCallBack(int position) {

                try {
                    String projectNameString = projectName.getText().toString().trim();
                    if (projectNameString.length() > 0) {
                        create.setClickable(true);
                        create.setEnabled(true);
                        create.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        create.setClickable(false);
                        create.setEnabled(false);
                        create.setTextColor(getResources().getColor(R.color.gray_color));
                    }
                }catch (Exception e){

                }


            }
        });
        groupChatListAdapter.setNewDesign(true);

        groupListView.setAdapter(groupChatListAdapter);

        setOnClickListener();


        // Only level-1 creations go on to ProjectShareWithGroups, so for deeper levels the group
        // list and its access label are hidden.
        if (level > 1){
            groupListView.setVisibility(View.GONE);
            accessTextView.setVisibility(View.GONE);
        }else{
            groupListView.setVisibility(View.VISIBLE);
            accessTextView.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Cancel closes without setting a result, create submits the current name and the adapter's
     * selected groups, and the name watcher toggles create.
     */
    private void setOnClickListener(){
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(groupChatListAdapter != null) {
                    // The untrimmed name is sent, e.g. "  Alpha " goes out with its spaces, while
                    // the enable check looks at the trimmed text.
                    CallServiceCreateProject(projectName.getText().toString(), groupChatListAdapter.selectedGroupList());
                }
            }
        });

        projectName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Whitespace-only input counts as empty, e.g. "   " trims to length 0, so
                    // create is disabled, made unclickable and greyed.
                    if (s.toString().trim().length() > 0) {
                        create.setClickable(true);
                        create.setEnabled(true);
                        create.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        create.setClickable(false);
                        create.setEnabled(false);
                        create.setTextColor(getResources().getColor((R.color.gray_color)));
                    }

                }catch (Exception e){

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Calls the service that creates a project and shares it with the selected groups.
     */
    public void CallServiceCreateProject(final String pName, final String selectedGroup) {
        // This dialog is dismissed from the success and error listeners.
        final ProgressDialog pdialog = new ProgressDialog(this);
        pdialog.setMessage("Creating Project");
        pdialog.show();

        CreateProjectRequest createProjectRequest = new CreateProjectRequest();
        createProjectRequest.setBusinessId(CommonFunctions.GetBusinessId());

        createProjectRequest.setProjectLevel(level);
        createProjectRequest.setProjectName(pName);
        createProjectRequest.setCreatedBy(CommonFunctions.getUserId());
        createProjectRequest.setBusinessId(CommonFunctions.GetBusinessId());

        // Parent id by level: 1 sets the marker -1, which is removed again after serialization; 2
        // takes the stored level-one project id and 3 the stored level-two id. Any other level
        // never calls setParentProjectId.
        if(level == 1){
            createProjectRequest.setParentProjectId(-1);
        }else if(level == 2 ){
            createProjectRequest.setParentProjectId(CommonFunctions.getLevelOneProjectId());
        }else if(level == 3 ){
            createProjectRequest.setParentProjectId(CommonFunctions.getLevelTwoProjectID());
        }
        // The selected group string goes into the create body at every level, even though only
        // level 1 follows up with a share call.
        createProjectRequest.setGroupShareWihList(selectedGroup);

        Gson gson = new Gson();
        String createPortalRequestString = gson.toJson(createProjectRequest);

        // Gson writes the marker as ,"parentProjectId":-1, so cutting that exact text leaves
        // level-1 bodies without the key instead of sending -1. The pattern needs the leading
        // comma, so it matches only when the field is not first in the JSON.
        if (level == 1){
            createPortalRequestString = createPortalRequestString.replaceAll(",\"parentProjectId\":-1","");
        }

        try {
            ObjectMapper objectMapper = new ObjectMapper();
            // Jackson turns the JSON text back into a map that the JSONObject body is built from.
            // If parsing throws, params keeps whatever value it held before, which is null before
            // any successful parse.
            params = (Map) objectMapper.readValue(createPortalRequestString, TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // With a non-null body, this JsonObjectRequest constructor sends a POST.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(CommunicationConstants.KWebServiceCreateProject, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("Responce", "" + response);
                        try {
                            // Both come back as strings so they can be passed straight into the
                            // share body. A missing key throws JSONException, which skips all
                            // local saving and sharing but still dismisses the dialog.
                            String projectid = response.getString("projectId");
                            String projectname = response.getString("projectName");

                            // The share request is only queued here. The saving below continues
                            // without waiting for it, and the share listeners close the screen
                            // later.
                            if (level == 1){
                                if (selectedGroup.length() > 0) {
                                    ProjectShareWithGroups(projectid, projectname, selectedGroup);
                                }
                            }

                            Projects projects = new Projects();
                            projects.setBusinessId(response.getString("businessId"));
                            projects.setProjectId(response.getInt("projectId"));
                            // On Android, getString returns the text "null" for a JSON null, so
                            // that text, like a Java null, maps to parent id 0. Only a real value
                            // is read again as an int.
                            String parentId = response.getString("parentProjectId");
                            if (parentId != null){
                                if (!parentId.equalsIgnoreCase("null")){
                                    projects.setProjectParentId(response.getInt("parentProjectId"));
                                }else{
                                    projects.setProjectParentId(0);
                                }
                            }else {
                                projects.setProjectParentId(0);
                            }
                            projects.setProjectName(response.getString("projectName"));
                            projects.setCreatedBy(response.getString("createdBy"));
                            projects.setProjectLevel(response.getInt("projectLevel"));

                            // The nested object is re-serialized and parsed with Gson into a
                            // status and severity model. If the key is missing, JSONException is
                            // thrown before the statuses, severities or project are saved.
                            String customStatusSeverity =  response.getJSONObject("projectCustomStatusSeverity").toString();

                            JsonParser parser = new JsonParser();
                            JsonObject object = parser.parse(customStatusSeverity).getAsJsonObject();

                            Gson gson = new Gson();
                            TMProjectCustomStatusSeverity  tmProjectCustomStatusSeverity1 = new TMProjectCustomStatusSeverity();
                            tmProjectCustomStatusSeverity1 = gson.fromJson(object, TMProjectCustomStatusSeverity.class);

                            // Each status and each severity entry is saved under the new project
                            // id, e.g. three statuses give three addProjectStatus calls. A null
                            // list is skipped.
                            if (tmProjectCustomStatusSeverity1 != null){

                                if (tmProjectCustomStatusSeverity1.getStatus() != null){
                                    for (int i = 0; i < tmProjectCustomStatusSeverity1.getStatus().size(); i++){
                                        SMEAppController.getDBAdapter().addProjectStatus(tmProjectCustomStatusSeverity1.getStatus().get(i),projects.getProjectId());
                                    }
                                }

                                if (tmProjectCustomStatusSeverity1.getSeverity() != null){
                                    for (int i = 0; i < tmProjectCustomStatusSeverity1.getSeverity().size(); i++){
                                        SMEAppController.getDBAdapter().addProjectSeverity(tmProjectCustomStatusSeverity1.getSeverity().get(i),projects.getProjectId());
                                    }
                                }

                            }

                            SMEAppController.getDBAdapter().AddProjects(projects);

                            if (level == 1){
                                //Adding newly created project to the common task project list for further use
                                CommonsTasks.projects.add(projects);
                            }

                            pdialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            pdialog.dismiss();

                        }

                        // If a level-1 project has groups, the screen stays open for
                        // ProjectShareWithGroups to close; otherwise it closes here with
                        // RESULT_OK. This also runs after a JSONException above, so a level-1
                        // project with groups then stays open with no share started.
                        if (level == 1){
                            if (selectedGroup.length() == 0){

                                setResult(RESULT_OK);
                                finish();
                            }
                        }else{
                            setResult(RESULT_OK);
                            finish();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure is logged and reported, and the screen stays open.
                Log.w("Creating Project", "Failed");
                pdialog.dismiss();
                Toast.makeText(CreateProject.this, "Creating project failed", Toast.LENGTH_SHORT).show();
            }
        }) {

            // Every request carries the app token as a bearer Authorization header, read when
            // Volley asks for the headers.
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


    /*
    Share Project With Groups By Id.
     */
    public void ProjectShareWithGroups(String ProjectId, String ProjectName, final String selectedgroup) {

        // The body names the project and carries the selected group string as membersAdded. The
        // project id is sent as the string read from the create reply.
        JSONObject postData = new JSONObject();
        try {
            postData.put("projectId", ProjectId);
            postData.put("projectName", ProjectName);
            postData.put("membersAdded", selectedgroup);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // RaldariaJsonArrayRequest posts the object body and hands the listener a JSON array.
        RaldariaJsonArrayRequest jsonObjReq = new RaldariaJsonArrayRequest(Request.Method.POST,CommunicationConstants.KWebServiceProjectShareWith, postData,
                new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray response1) {


                        final String response = response1.toString();

                        JsonParser parser = new JsonParser();
                        JsonArray array = parser.parse(response).getAsJsonArray();

                        Gson gson = new Gson();
                        // The array text is parsed again with Gson into group share records.
                        TMGroupListResponce[] mTMGroupListResponce = gson.fromJson(array, TMGroupListResponce[].class);

                        // Only the first record is kept, e.g. a reply of three records adds one
                        // entry. It is appended to CommonsTasks.shareGroupList, and that whole
                        // list is then passed to CommonFunctions.setSharedGroup.
                        if (mTMGroupListResponce != null && mTMGroupListResponce.length > 0) {
                            TMGroupListResponce mTMGroupResponse = mTMGroupListResponce[0];
                            TMTasksGroupsListResponse tmTasksGroupsListResponseShare = new TMTasksGroupsListResponse();
                            tmTasksGroupsListResponseShare.setProjectId(mTMGroupResponse.getProjectId());
                            tmTasksGroupsListResponseShare.setGroupId(mTMGroupResponse.getGroupId());
                            tmTasksGroupsListResponseShare.setCreateDate(mTMGroupResponse.getCreateDate());
                            tmTasksGroupsListResponseShare.setDeleted(mTMGroupResponse.isDeleted());
                            tmTasksGroupsListResponseShare.setGroupName(mTMGroupResponse.getGroupName());

                            CommonsTasks.shareGroupList.add(tmTasksGroupsListResponseShare);
                            CommonFunctions.setSharedGroup(CommonsTasks.shareGroupList);

                        }

                        // The screen closes with RESULT_OK whether or not the reply held a record.
                        setResult(RESULT_OK);
                        finish();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The project already exists, so the failure is reported and the screen finishes.
                error.getMessage();
                Toast.makeText(CreateProject.this, "Project created, but sharing with groups failed", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
            }
        }) {

            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };


        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(jsonObjReq);

    }


    /**
     * Hook that the group adapter calls with a row position. onCreate uses it to recheck whether
     * create should be enabled.
     */
    public interface onCallBack{
         void onCallBack(int Position);
    }

}
