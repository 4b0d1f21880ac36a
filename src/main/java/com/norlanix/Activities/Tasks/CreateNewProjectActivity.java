/*
 * Creates a project from a name typed by the user, at the level given by the launching intent, and
 * posts it to a web service with Volley. onCreate reads that level and wires the create and cancel
 * buttons. Create checks the input, then calls CallServiceCreateProject. On status 1, that method
 * queues CallServiceToGetAllProjects and finishes the screen. CallServiceToGetAllProjects replaces
 * the local project and member tables with the server's project tree. Both service methods write
 * the static params map, and selected groups come from the static GroupListAdapter.groupselected
 * set, so state is shared beyond this activity.
 */
package com.norlanix.Activities.Tasks;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Adapters.GroupListAdapter;
import com.norlanix.Adapters.GroupViewAdapterCreateProject;
import com.norlanix.Analytics.EIAnalyticsFunctions;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.DataModels.Groups;
import com.norlanix.DataModels.Tasks.Projects;
import com.norlanix.DataModels.Tasks.ProjectsMembers;
import com.norlanix.Fragments.FragmentGroups;
import com.norlanix.ServiceResponseModels.Tasks.CreateProjectResponce;
import com.norlanix.ServiceResponseModels.Tasks.GetAllProjectsResponse;
import com.norlanix.serviceRequestModels.Tasks.CreateProjectRequest;
import com.norlanix.serviceRequestModels.Tasks.GetProjectsRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;
import org.json.JSONObject;

public class CreateNewProjectActivity extends AppCompatActivity {

    /**
     * Request body map shared by both service methods and by every instance of this activity. Each
     * method reassigns it from its own request object and reads it straight into a JSONObject
     * body. A value left here by an earlier call is replaced before it is used.
     */
    public static Map<String, String> params;
    EditText projectName;
    RelativeLayout imageButton_CreateProject, imageButton_CancelProject, share_with;
    ProgressDialog pDialog;
    TextView createproject_tv_Header, share_with_froups_txtview;
    FrameLayout frame_layout_teamsection;
    TextView txtv_Cancel, txtv_Add;
    public RecyclerView group_show;
    GroupViewAdapterCreateProject imagesAdapter;
    ArrayList<Groups> groups;
    Context classContext;
    GroupListAdapter groupListAdapter;
    GridView gridView_groups;
    /**
     * Read once, when the activity object is constructed, from the local database's most recent
     * project. For levels other than 1 it becomes the parent of the new project, and it is also
     * read after every create response.
     */
    public Projects selectedProject = SMEAppController.getDBAdapter().getRecentProject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_new_project);
        IntializeControls();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // The launching intent must carry an Integer extra under "projectLevel". With no extras,
        // or without that key, the lookup or the unboxing into the int field throws.
        projectLevel = (Integer) getIntent().getExtras().get("projectLevel");


        imageButton_CreateProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (projectLevel == 1) {
                    // A level 1 project needs a non-empty name and at least one group picked in
                    // the shared selection set. A name made only of spaces is not equal to "" and
                    // so passes this check.
                    if (projectName.getText().toString().equals("") || GroupListAdapter.groupselected.size() < 1) {
                        alertDialogshow();
                    } else {
                        CallServiceCreateProject();
                        EIAnalyticsFunctions.LogEvent("ProjectCreatedPresssed");
                        // The request body has already been built from the selection inside
                        // CallServiceCreateProject, so clearing the set here does not change what
                        // is sent.
                        GroupListAdapter.groupselected.clear();
                        SMEAppController.getDBAdapter().getAllProjects();
                        // The refresh is queued from the create response, so the refreshed list
                        // holds the new project.
                        hideSoftKeyboard();

                    }
                } else {
                    // Below level 1 no group is required, because the group strip is hidden for
                    // those levels further down in onCreate.
                    if (!projectName.getText().toString().equals("")) {
                        CallServiceCreateProject();
                        EIAnalyticsFunctions.LogEvent("ProjectCreatedPresssed");
                        GroupListAdapter.groupselected.clear();
                        SMEAppController.getDBAdapter().getAllProjects();
                    } else {
                        alertDialogshow();
                    }
                }

            }
        });

        imageButton_CancelProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // IntializeControls has already filled groups from the database, so the adapter starts
        // with the stored groups. Other levels hide the whole share-with row instead.
        if (projectLevel == 1) {
            imagesAdapter = new GroupViewAdapterCreateProject(CreateNewProjectActivity.this, groups);
            group_show.setLayoutManager(new LinearLayoutManager(CreateNewProjectActivity.this, LinearLayoutManager.HORIZONTAL, false));
            // Each item gets 5 px on its left and 5 px on its right, so two neighbours in this
            // horizontal strip sit 10 px apart. Only the item at position 0 also gets 5 px on top.
            group_show.addItemDecoration(new SpacesItemDecoration(5));
            group_show.setItemAnimator(new DefaultItemAnimator());
            group_show.setAdapter(imagesAdapter);
        } else {
            share_with.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the layout's views, sets the two Poppins fonts from assets and loads the stored
     * groups. onCreate calls it right after setContentView and before reading the level, because
     * the click handlers and the group strip use these fields.
     */
    public void IntializeControls() {
        classContext = this;
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        projectName = (EditText) findViewById(R.id.et_ProjectTitle);
        imageButton_CreateProject = (RelativeLayout) findViewById(R.id.imageButton_CreateProject);
        imageButton_CancelProject = (RelativeLayout) findViewById(R.id.imageButton_CancelProject);
        share_with = (RelativeLayout) findViewById(R.id.share_with);
        share_with_froups_txtview = (TextView) findViewById(R.id.share_with_froups_txtview);
        createproject_tv_Header = (TextView) findViewById(R.id.createproject_tv_Header);
        Typeface custom_font_medium = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Medium.ttf");
        share_with_froups_txtview.setTypeface(custom_font_medium);
        createproject_tv_Header.setTypeface(custom_font_medium);
        txtv_Cancel = (TextView) findViewById(R.id.txtv_Cancel);
        txtv_Add = (TextView) findViewById(R.id.txtv_Add);
        Typeface custom_font_regular = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Regular.ttf");

        txtv_Add.setTypeface(custom_font_regular);
        txtv_Cancel.setTypeface(custom_font_regular);
        group_show = (RecyclerView) findViewById(R.id.imagerecyclerview);
        groupListAdapter = new GroupListAdapter(classContext, true);

          groups = SMEAppController.getDBAdapter().getGroups();

    }

    /**
     * Level of the project being created, read from the intent in onCreate. The value 1 means a
     * top-level project with group sharing; any other value uses selectedProject as the parent.
     */
    public int projectLevel;

    public void CallServiceCreateProject() {
        // The dialog is final and local so that the response and error callbacks below can dismiss
        // it once the request completes.
        final ProgressDialog pdialog = new ProgressDialog(this);
        pdialog.setMessage("Creating Project");
        pdialog.show();
        CreateProjectRequest request = new CreateProjectRequest();
        request.setBusinessId(CommonFunctions.GetBusinessId());
        request.setProjectLevel(projectLevel);


        request.setProjectName(projectName.getText().toString());
        request.setCreatedBy(SMEAppController.getDBAdapter().getUserDetails().getLoginedUserId());
        Log.i("Project Level:",projectLevel+"");
        // Level 1 gets a placeholder parent of -1, which is stripped from the JSON further down.
        // Any other level takes selectedProject's id as its parent.
        if (projectLevel == 1) {
            request.setParentProjectId(-1);
        } else {
            Log.i("SelectedProject:",selectedProject.projectId+"");
            request.setParentProjectId(selectedProject.projectId);
        }
        // The selected groups are sent as the collection's string form, not as a JSON array.
        request.setGroupShareWihList(GroupListAdapter.groupselected.toString());
        Log.i("Level",projectLevel+"");
        String requestJson = new Gson().toJson(request);
        // For a top-level project the parent field is removed from the JSON text. The pattern
        // needs a leading comma, so it matches only when Gson writes parentProjectId after another
        // field. For example, {"businessId":4,"parentProjectId":-1} becomes {"businessId":4}.
        if(projectLevel==1){
           requestJson=  requestJson.replaceAll(",\"parentProjectId\":-1","");
        }
        Log.i("Create Request", requestJson);

        try {
            // Jackson turns the JSON text into a map of names to Object values, so numbers stay
            // numbers in the request body. If parsing throws, the stack trace is printed and
            // params keeps its previous value.
            params = new ObjectMapper().readValue(requestJson, TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Volley sends the JSON body as a POST to the create endpoint. The two callbacks below
        // handle the reply or a failure.
        final JsonObjectRequest createProjectRequest = new JsonObjectRequest(CommunicationConstants.KWebServiceCreateProject,
                new JSONObject(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                Log.i("Responce", response + "");

                // The org.json reply is turned into text, parsed into a Gson tree and then bound
                // to CreateProjectResponce, so only its status field drives the branches below.
                String responseJson = response.toString();
                JsonParser parser = new JsonParser();
                JsonObject json = parser.parse(responseJson).getAsJsonObject();

                Gson gson = new Gson();
                CreateProjectResponce responce = new CreateProjectResponce();
                responce = gson.fromJson(json, CreateProjectResponce.class);
                    // This runs at level 1 only for a successful response.
                    if (projectLevel == 1 && responce.getStatus() == 1) {
                        // Places a groups fragment into the team-section container of this
                        // screen's layout.
                        FragmentGroups fragmentgroups = new FragmentGroups();
                        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout_teamsection, fragmentgroups).commit();
                    }
                // The progress dialog is dismissed on status 1 and on status 0, which also shows
                // a toast; any other status does neither.
                if (responce.getStatus() == 1) {
                    Log.i("Loginid", CommonFunctions.getUserId());
                    Projects newProject = new Projects();
                    newProject.setBusinessId(CommonFunctions.GetBusinessId());
                    newProject.setProjectId(32);
                    newProject.setProjectParentId(322);
                    newProject.setProjectName("hello");
                    newProject.setProjectDescription("sdfdsfs");
                    SMEAppController.getDBAdapter().AddProjects(newProject);
                    projectName.setText("");
                    // The reload is queued before finish(), so the project tables are refreshed by
                    // the later reload response and not by this callback.
                    CallServiceToGetAllProjects();
                    pdialog.dismiss();
                    finish();
                    EIAnalyticsFunctions.LogEvent("ProjectCreatedPresssed");
                } else if (responce.getStatus() == 0) {
                    Toast.makeText(CreateNewProjectActivity.this, "Something wrong", Toast.LENGTH_SHORT).show();
                    pdialog.dismiss();
                }
                // Runs after both branches, whatever the status, reading projects under
                // selectedProject's id.
                SMEAppController.getDBAdapter().getAllProjectsByParentId(selectedProject.projectId);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure is logged and the progress dialog shown above is dismissed.
                Log.w("Creating Project", "Failed");
                pdialog.dismiss();
            }
        }) {

            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // The token is read each time Volley asks for headers, so the request carries
                // whatever token CommonFunctions holds when it is sent.
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());

                return headers;
            }
        };
        // Passes 0 as the initial timeout in milliseconds, with Volley's default retry count and
        // backoff multiplier.
        createProjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        //Add to Volley request Queue
        SMEAppController.getInstance().getcRequestQueue().add(createProjectRequest);
    }


    /**
     * Asks the projects endpoint for every project of the business, using -1 as the project id. On
     * status 1 it rebuilds the local tables from the reply. No dialog is shown and nothing is
     * finished here, so it can run after its caller has closed.
     */
    public void CallServiceToGetAllProjects() {
        GetProjectsRequest request = new GetProjectsRequest();
        request.setProjectId(-1);
        request.setBusinessId(CommonFunctions.GetBusinessId());
        String requestJson = new Gson().toJson(request);

        try {
            params = new ObjectMapper().readValue(requestJson, TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e) {
            e.printStackTrace();
        }
        final JsonObjectRequest createProjectRequest = new JsonObjectRequest(CommunicationConstants.KWebServiceGetProjects,
                new JSONObject(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {

                String responseJson = response.toString();
                Log.i("Response", responseJson);
                JsonParser parser = new JsonParser();
                JsonObject json = parser.parse(responseJson).getAsJsonObject();

                Gson gson = new Gson();
                GetAllProjectsResponse responce = new GetAllProjectsResponse();
                responce = gson.fromJson(json, GetAllProjectsResponse.class);
                // The tables are cleared only on status 1. Any other status, or a network failure,
                // leaves the stored projects and members as they were.
                if (responce.getStatus() == 1) {
                    SMEAppController.getDBAdapter().TruncateProjectstable();
                    SMEAppController.getDBAdapter().truncateProjectMemberTable();
                    // The tree is flattened three levels deep into rows tagged with levels 1, 2
                    // and 3, and anything nested deeper is not stored. Take one top project with
                    // two subprojects, one of which has a child. That gives four rows: level 1
                    // with 2 subprojects, two level 2 rows with 1 and 0, and one level 3 row.
                    for (int i1 = 0; i1 < responce.getUserAllProjects().length; i1++) {

                        Projects project = new Projects();
                        project.setBusinessId(responce.getUserAllProjects()[i1].getBussinessId());
                        project.setProjectId(responce.getUserAllProjects()[i1].getProjectId());
                        project.setProjectParentId(responce.getUserAllProjects()[i1].getParentProjectId());
                        project.setProjectName(responce.getUserAllProjects()[i1].getProjectName());
                        project.setTaskCount(responce.getUserAllProjects()[i1].getTasksCount());
                        project.setProjectLevel(1);
                        // createdBy is set to the logged-in user for each stored row, not taken
                        // from the reply.
                        project.setCreatedBy(SMEAppController.getDBAdapter().getUserDetails().getLoginedUserId());
                        project.setNumberOfSubprojects(responce.getUserAllProjects()[i1].getSubProjects().length);
                        SMEAppController.getDBAdapter().AddProjects(project);

                        // Member rows receive only a user name and id from each project's member
                        // list, for every project at each of the three levels.
                        for (int i2 = 0; i2 < responce.getUserAllProjects()[i1].getMembersList().length; i2++) {
                            ProjectsMembers projectMembers = new ProjectsMembers();
                            projectMembers.setUserName(responce.getUserAllProjects()[i1].getMembersList()[i2].getUserName());
                            projectMembers.setUserId(responce.getUserAllProjects()[i1].getMembersList()[i2].getUserId());
                            SMEAppController.getDBAdapter().addProjectMembers(projectMembers);
                        }
                        for (int i2 = 0; i2 < responce.getUserAllProjects()[i1].getSubProjects().length; i2++) {

                            Projects subproject = new Projects();
                            subproject.setBusinessId(responce.getUserAllProjects()[i1].getSubProjects()[i2].getBussinessId());
                            subproject.setProjectId(responce.getUserAllProjects()[i1].getSubProjects()[i2].getProjectId());
                            subproject.setProjectParentId(responce.getUserAllProjects()[i1].getSubProjects()[i2].getParentProjectId());
                            subproject.setProjectName(responce.getUserAllProjects()[i1].getSubProjects()[i2].getProjectName());
                            subproject.setTaskCount(responce.getUserAllProjects()[i1].getSubProjects()[i2].getTasksCount());
                            subproject.setProjectLevel(2);
                            subproject.setNumberOfSubprojects(responce.getUserAllProjects()[i1].getSubProjects()[i2].getSubProjects().length);
                            subproject.setCreatedBy(SMEAppController.getDBAdapter().getUserDetails().getLoginedUserId());
                            SMEAppController.getDBAdapter().AddProjects(subproject);

                            for (int i3 = 0; i3 < responce.getUserAllProjects()[i1].getSubProjects()[i2].getMembersList().length; i3++) {
                                ProjectsMembers projectMembers = new ProjectsMembers();
                                projectMembers.setUserName(responce.getUserAllProjects()[i1].getSubProjects()[i2].getMembersList()[i3].getUserName());
                                projectMembers.setUserId(responce.getUserAllProjects()[i1].getSubProjects()[i2].getMembersList()[i3].getUserId());
                                SMEAppController.getDBAdapter().addProjectMembers(projectMembers);
                            }
                            for (int i3 = 0; i3 < responce.getUserAllProjects()[i1].getSubProjects()[i2].getSubProjects().length; i3++) {

                                Projects thirdproject = new Projects();
                                thirdproject.setBusinessId(responce.getUserAllProjects()[i1].getSubProjects()[i2].getSubProjects()[i3].getBussinessId());
                                thirdproject.setProjectId(responce.getUserAllProjects()[i1].getSubProjects()[i2].getSubProjects()[i3].getProjectId());
                                thirdproject.setProjectParentId(responce.getUserAllProjects()[i1].getSubProjects()[i2].getSubProjects()[i3].getParentProjectId());
                                thirdproject.setProjectName(responce.getUserAllProjects()[i1].getSubProjects()[i2].getSubProjects()[i3].getProjectName());
                                thirdproject.setTaskCount(responce.getUserAllProjects()[i1].getSubProjects()[i2].getSubProjects()[i3].getTasksCount());
                                // Third-level rows get no subproject count, unlike levels 1 and 2.
                                thirdproject.setProjectLevel(3);
                                thirdproject.setCreatedBy(SMEAppController.getDBAdapter().getUserDetails().getLoginedUserId());
                                SMEAppController.getDBAdapter().AddProjects(thirdproject);
                                for (int i4 = 0; i4 < responce.getUserAllProjects()[i1].getSubProjects()[i2].getSubProjects()[i3].getMembersList().length; i4++) {
                                    ProjectsMembers projectMembers = new ProjectsMembers();
                                    projectMembers.setUserName(responce.getUserAllProjects()[i1].getSubProjects()[i2].getSubProjects()[i3].getMembersList()[i4].getUserName());
                                    projectMembers.setUserId(responce.getUserAllProjects()[i1].getSubProjects()[i2].getSubProjects()[i3].getMembersList()[i4].getUserId());
                                    SMEAppController.getDBAdapter().addProjectMembers(projectMembers);
                                }
                            }

                        }

                    }


                    Log.i("Success - - -", String.valueOf(responce.getUserAllProjects().length));
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.w("Getting Projects", "Failed");
            }
        }) {

            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());

                return headers;
            }
        };
        // Uses the same retry settings as the create request: an initial timeout of 0 with
        // Volley's default retry count and backoff.
        createProjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        //Add to Volley request Queue
        SMEAppController.getInstance().getcRequestQueue().add(createProjectRequest);

    }


    /**
     * Shows a validation message picked from the current level and the name field. At level 1, an
     * empty name takes priority over a missing group. Below level 1 a message is set only when the
     * name is empty.
     */
    public void alertDialogshow() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CreateNewProjectActivity.this);
        if (projectLevel == 1) {
            if (projectName.getText().toString().equals("")) {
                builder.setMessage("Please Enter First Project Name");
            } else {
                builder.setMessage("Please Select Group");
            }

        } else {
            if (projectName.getText().toString().equals("")) {
                builder.setMessage("Please Enter first Project Name");
            }

        }
        final AlertDialog alr = builder.create();
        alr.show();
        // The dialog dismisses itself 2000 ms after it is shown. The 1000 ms ticks do nothing, so
        // only onFinish matters.
        new CountDownTimer(2000, 1000) {


            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                alr.dismiss();
            }
        }.start();
    }

    /**
     * Called after a level 1 create is sent. A view must hold focus, because its window token is
     * what the keyboard is hidden from; with no focused view, getCurrentFocus() returns null and
     * the token lookup throws.
     */
    public void hideSoftKeyboard() {
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) getSystemService(
                android.content.Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * Inner class, so each decoration holds a reference to this activity. It applies a fixed pixel
     * gap around every item of the group strip.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View itemView, RecyclerView parent, RecyclerView.State state) {
            // Left, right and bottom offsets apply to every item. The top offset depends on the
            // item's layout position below.
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;

            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildLayoutPosition(itemView) == 0) {
                outRect.top = space;
            } else {
                outRect.top = 0;
            }
        }
    }
}
