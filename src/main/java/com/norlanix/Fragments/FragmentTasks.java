/*
 * Shows the task list for the project whose id CommonFunctions currently holds. It fetches tasks
 * from web services through Volley, caches each fetched task in the local database through
 * SMEAppController.getDBAdapter(), and binds the in-memory list CommonsTasks.tasksList to a
 * TasksDynamicListAdapter. onCreateView binds the views, seeds the status and severity filters
 * into static CommonsTasks lists, and then queues fetches whose callbacks fill the list later on
 * the main thread; user type "4" gets the client-portal fetch instead of the group-and-member
 * fetch. Pull-to-refresh, the local broadcast "BCRGETTASKLIVE_RECIEVER" and an OK result from
 * CreateNewTask all reach refreshTasks, which refetches with the current filters. The toolbar
 * popup opens the filter, project-edit and project-delete flows, and tapping rows in lvProjects
 * walks project levels 1, 2 and 3 through shared static selections in CommonFunctions and
 * CommonsTasks.
 */
package com.norlanix.Fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Activities.Tasks.CreateNewTask;
import com.norlanix.Adapters.GroupViewAdapterCreateProject;
import com.norlanix.Adapters.ProjectListAdapter;
import com.norlanix.Adapters.ShowTeamMemberProjectGridViewAdapter;
import com.norlanix.Adapters.TasksDynamicListAdapter;
import com.norlanix.Analytics.EIAnalyticsFunctions;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.CommonPrefrences;
import com.norlanix.Commons.CommonsTasks;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Commons.EIFonts;
import com.norlanix.Commons.RaldariaJsonArrayRequest;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.CustomControls.CustomTopToolbar;
import com.norlanix.CustomControls.DynamicListView;
import com.norlanix.CustomControls.MultiLevelSelector.MultiLevelSelector;
import com.norlanix.CustomControls.ProjectSelector.ProjectSelector;
import com.norlanix.DataModels.Groups;
import com.norlanix.DataModels.Tasks.DynamicFieldModel;
import com.norlanix.DataModels.Tasks.ProjectGroups;
import com.norlanix.DataModels.Tasks.Projects;
import com.norlanix.DataModels.Tasks.ProjectsMembers;
import com.norlanix.DataModels.Tasks.Severity;
import com.norlanix.DataModels.Tasks.Status;
import com.norlanix.DataModels.Tasks.TMDynamicFieldModel;
import com.norlanix.DataModels.Tasks.TMDynamicFieldValueModel;
import com.norlanix.DataModels.Tasks.Tasks;
import com.norlanix.Fragments.Task_Section.ProjectFragment;
import com.norlanix.ServiceResponseModels.Tasks.CreateTasksResponse;
import com.norlanix.ServiceResponseModels.Tasks.GetAllTasksResponse;
import com.norlanix.ServiceResponseModels.Tasks.GetTaskForClientPortal;
import com.norlanix.ServiceResponseModels.Tasks.GetTaskProjectGroupAndMember;
import com.norlanix.serviceRequestModels.Tasks.CreateTasksRequest;
import com.norlanix.serviceRequestModels.Tasks.DeleteProjectRequest;
import com.norlanix.serviceRequestModels.Tasks.EditProjectRequest;
import com.norlanix.serviceRequestModels.Tasks.GetAllTasksRequest;
import com.norlanix.serviceRequestModels.Tasks.GetProjrctGroupAndMember;
import com.yydcdut.sdlv.Menu;
import com.yydcdut.sdlv.MenuItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentTasks extends Fragment {
    ListView lvProjects;
    public SwipeRefreshLayout pullTorefresh;
    public ProjectListAdapter projectListAdapter;
    public ArrayList<Tasks> tasksList;
    /**
     * SelectedProject is the id of the row last tapped in lvProjects, and it is the id the status
     * and priority dialogs refetch. SelectedId and SelectedId2 hold the level-one and level-two
     * picks. All of them stay 0 until a row tap or setSelectedProject sets them.
     */
    public int SelectedId, SelectedProject, SelectedId2, SelectedId_3_level;
    public TasksDynamicListAdapter taskListAdapter;
    public View taskListLayout, secondTaskListLayout, thirdTaskListLayout;
    public TextView tooltip;
    /**
     * level is the level of the last tapped project row, or the value given to setProjectlevel,
     * and the sub-project count click hands it to ProjectFragment; projectLevel is copied from the
     * recent project in setRecentProject.
     */
    public int level, projectLevel;
    public ArrayList<Projects> projectsList;
    public Projects selectedProject;
    public DynamicListView taskListView;
    public RelativeLayout rvProjects;
    public RelativeLayout tasksSelectMenuLayout;
    public RelativeLayout tasksMenuLayout, levelTwoLayout, levelThreeLayout;
    public MultiLevelSelector projectselecor;
    FragmentTransaction ft;
    FragmentManager fm;
    TextView subProjectCount;
    public RelativeLayout addTasksLayout;
    Button subProject;
    /**
     * Static, so one button reference is shared by every instance of this fragment; onDestroyView
     * clears it only while it still points at that instance's own button.
     */
    public static ImageButton btnTaskAddLayout;
    public ImageButton addTaskButton;
    public ImageButton addProjectButton;
    public ImageButton addSubProjectButton;
    public EditText addTasksEditText, addProjectEditText, addSubProjectEditText;
    public Button taskOptionsButton;
    public Button taskBtnStatusFilter;
    public Button taskBtnSeverityFilter;
    float historicX = Float.NaN, historicY = Float.NaN;
    /**
     * Request code sent with the CreateNewTask launch; onActivityResult refreshes only when this
     * code comes back with RESULT_OK.
     */
    private final int requestCodeForTaskUpdate = 1001;
    public LinearLayout noTasksView, noProjectsView;
    final static int DELTA = 50;
    public ProjectSelector customprojectSelector;
    public LinearLayout projectsBreadCrumLinearLayout;
    HorizontalScrollView projectSelectorHorizontalScrollView;
    public LinearLayout BreadCrumbLayout;
    public TextView Selected_PName, Selected_PName2, Selected_PName3;
    /**
     * Project id parsed from the "itemname" argument; only the pinned-item fetch in onCreateView
     * uses it.
     */
    public int projectID = 0;
    public TextView headertextView;
    public TextView etProjectName;
    public AlertDialog.Builder builder;
    ArrayList<Groups> groups;
    private ArrayList<Status> statusArrayList;
    /**
     * True when the arguments carry "isFromPinned" set; onCreateView then hides the deeper
     * breadcrumb buttons and fetches tasks for projectID.
     */
    Boolean isFromHome = false;
    String itemTitle;
    FrameLayout frame_layout_teamsection;
    CustomTopToolbar customTopToolbar;
    GroupViewAdapterCreateProject groupListAdapter;
    public RecyclerView group_show;
   /**
    * Static and shared by every service call here: each call rebuilds it from its own request
    * object just before it builds its Volley request, so it reflects only the latest call. When
    * Jackson fails to read the JSON, the catch only logs and the map keeps what the previous call
    * stored, or null before any call. Values keep their JSON types, such as numbers and arrays,
    * despite the declared String value type, because the map is read as String to Object.
    */
   public static Map<String, String> params;


    Boolean editTextClicked = true;
    public RelativeLayout Button_level1, Button_level2, Button_level3;
    public RelativeLayout taskHeader;
    ImageView RightArrowLevel2, RightArrowLEvel3;
    TextView tvProjectLevel1, tvProjectLevel2, tvProjectLevel3,Add_Project_button;
    /**
     * Creator id of the project loaded in onCreateView; DeleteProject compares it with the user id
     * to decide whether deleting is allowed. It stays "-1" until onCreateView sets it.
     */
    String selectedIndex="-1";

    private RelativeLayout taskControlLayout;
    public TextView projectNameTextView;
    /**
     * Set through setProjectId before the fragment is shown. When it is null, the sub-project
     * button is hidden and tasks come from CommonFunctions.getProjectId(); otherwise its id is
     * fetched and its name is published for the breadcrumb.
     */
    private Projects projects = null;
    /**
     * Set through setSubProjectId; the sub-project count click opens ProjectFragment for it unless
     * it is null or at level 3.
     */
    private Projects subProjects;
    public Context classContext;
    public RelativeLayout addProjectLayout;
    public EditText projectName;

    EditText Add_Project_EditText;
    ImageView Add_Project_Button_ImageView;

    private ArrayList<Severity> severityArrayList;


    /**
     * Stores the whole Projects object, not only an id. It must be called before onCreateView,
     * because onCreateView and the sub-project button are the only readers.
     */
    public void setProjectId(Projects projects) {
        this.projects = projects;
    }

    public void setSubProjectId(Projects subProject) {
        this.subProjects = subProject;
    }

    public FragmentTasks() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Removes any views left in the container before inflating; inflating with attachToRoot
        // false leaves attaching the returned view to the fragment machinery. The container is
        // dereferenced here, so this fragment needs a non-null container.
        container.removeAllViews();
        View tasksView_Blue = inflater.inflate(R.layout.activity_tasks_layout, container, false);
        // Kept so that callbacks arriving later can show and dismiss the wait dialog and toasts
        // against the activity.
        classContext = FragmentTasks.this.getActivity();
        initializeControls(tasksView_Blue);
        // Must run before any fetch below, because callServiceToGetCustomTasks builds its filter
        // from the CommonsTasks.StatusList and SeverityList lists that this call fills.
        setStatusAndSeverity();

        // The sub-project button stays visible only when a project was supplied and its level is
        // not 3. For example, level 1 or 2 keeps it, while a null project or level 3 hides it.
        if (projects == null) {
            subProject.setVisibility(View.GONE);
        } else if (projects.getProjectLevel() == 3) {
            subProject.setVisibility(View.GONE);
        }

        ((BaseActivityNew) getActivity()).CartGone();

        // Counted for the global CommonFunctions project id, which can differ from the projects
        // field.
        subProjectCount.setText("Sub Project: " + CommonFunctions.getSubProjectCount(CommonFunctions.getProjectId()));


        CommonFunctions.selectedColorChange(taskControlLayout, getActivity());
        CommonFunctions.selectedColorChange(btnTaskAddLayout, getActivity());
        CommonFunctions.selectedColorChange(subProjectCount, getActivity());

        // When arguments exist, "itemname" must hold a decimal integer: Integer.parseInt throws
        // NumberFormatException for a missing or non-numeric value, and that ends onCreateView.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String pID = arguments.getString("itemname");

            projectID = Integer.parseInt(pID);
            isFromHome = arguments.getBoolean("isFromPinned");
            itemTitle = arguments.getString("itemTitle");

        }
        // Pinned-item entry: the null-checked level-two and level-three buttons are hidden, tasks
        // for projectID are requested, and the wait dialog that request opened is dismissed
        // straight away.
        if (isFromHome) {

            if (Button_level2 != null)
                Button_level2.setVisibility(View.GONE);
            if (Button_level3 != null)
                Button_level3.setVisibility(View.GONE);

            callServiceToGetCustomTasks(projectID);
            CommonFunctions.dismissWaitDialog(classContext);

        }


        // This fetch runs in every case, so a pinned entry queues two requests. Both responses
        // clear and refill CommonsTasks.tasksList, so whichever response arrives last decides what
        // the list shows.
        if (projects != null) {
            callServiceToGetCustomTasks(projects.getProjectId());
            CommonFunctions.setprojectNameFroTaskFragment(projects.getProjectName());
        } else
            callServiceToGetCustomTasks(CommonFunctions.getProjectId());
        // The project is looked up by the global id, not by the projects field; its creator id is
        // kept in selectedIndex for the delete permission check.
        selectedProject = SMEAppController.getDBAdapter().getProjectsById(CommonFunctions.getProjectId());
        selectedIndex = selectedProject.getCreatedBy();
        setUpClickListener();
        pullTorefresh.setOnRefreshListener(onTasksRefresh());
        // User type "4" gets the client-portal task fetch and no breadcrumb. Every other type gets
        // the group-and-member fetch, the breadcrumb texts, a reload of the task cache and the
        // recent project header.
        if (CommonFunctions.getUserType().equals("4")) {
            getTaskForPortal(CommonPrefrences.getClientId());
            if (BreadCrumbLayout != null) {
                BreadCrumbLayout.setVisibility(View.GONE);
            }
        } else {
            // Refreshes the local group and member tables that the edit dialog's member grid
            // reads.
            callServiceForGetGroupAndMembers();
            FragmentFeed.isSmallIcon = true;

            checkProjectLevel();

            // Volley delivers responses on the main thread, which is busy running this method, so
            // at this point the database still holds the tasks cached before this screen opened.
            ConstantVars.projectTasksList = SMEAppController.getDBAdapter().GetCustomTasks(CommonFunctions.getProjectId());
            CommonFunctions.setStatusBarColor(getActivity());
            SMEAppController.getDBAdapter().getAllProjects();
            // setRecentProject runs only when the database has a recent project with a nonzero id.
            if (SMEAppController.getDBAdapter().getRecentProject().getProjectId() != 0) {
                setRecentProject();
            }
        }

        if (CommonsTasks.editFromTaskDetail == 1) {
            CommonsTasks.editFromTaskDetail = 0;
        }
        // Distinct from setUpClickListener above: this one wires the floating add-task button to
        // CreateNewTask.
        setUpClickListner();
        projectselecor.setVisibility(View.GONE);
        // Cancelling the selector hides it and brings the add-task button back.
        projectselecor.projectSelectorCancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                btnTaskAddLayout.setVisibility(View.VISIBLE);
                projectselecor.setVisibility(View.GONE);
            }
        });
        addTaskButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard first; when no view has focus there is nothing to hide, so
                // the call is skipped. The task is then created from whatever addTasksEditText
                // holds, and the inline add layout is hidden without waiting for the response.
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                // check if no view has focus:
                View view = getActivity().getCurrentFocus();
                if (view != null) {
                    inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

                /* Analytics */
                EIAnalyticsFunctions.LogEvent("CreateTaskButtonPressed");
                CallServiceToCreateTask();
                addTasksLayout.setVisibility(View.GONE);
            }
        });
        // Hides the host activity's static control layout while this screen is shown.
        BaseActivityNew.controlLayout.setVisibility(View.GONE);
        // Registered on the application-wide LocalBroadcastManager, so it outlives this view
        // unless onDestroyView unregisters it; onDestroyView balances each registration made here.
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(LiveUpdateTasks, new IntentFilter("BCRGETTASKLIVE_RECIEVER"));

        return tasksView_Blue;
    }

    /**
     * Loads the project's severity and status lists from the database and publishes the same list
     * objects through CommonsTasks, so a check change made through one reference is seen through
     * the other. Defaults: the first two statuses are checked and every severity is checked. For
     * four statuses A, B, C and D, only A and B are set, while C and D keep the checked state they
     * were loaded with.
     */
    private void setStatusAndSeverity() {
        severityArrayList = SMEAppController.getDBAdapter().GetProjectSeverity(CommonFunctions.getProjectId());
        statusArrayList = SMEAppController.getDBAdapter().GetProjectStatus(CommonFunctions.getProjectId());
        CommonsTasks.StatusList = statusArrayList;
        CommonsTasks.SeverityList = severityArrayList;

        for (int i = 0; i < statusArrayList.size(); i++) {
            if (i == 0 || i == 1) {
                CommonsTasks.StatusList.get(i).setChecked(true);
            }
        }
        for (int i = 0; i < severityArrayList.size(); i++) {
            CommonsTasks.SeverityList.get(i).setChecked(true);
        }
    }

    /**
     * Wraps refreshTasks so that a pull gesture refetches with the current filters; the fetch's
     * success or error callback stops the spinner.
     */
    private SwipeRefreshLayout.OnRefreshListener onTasksRefresh() {
        return new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshTasks();

            }
        };
    }

    /**
     * With no global project (id 0) but cached tasks, the project of the first cached task becomes
     * the global project before fetching. For example, id 0 and a first cached task in project 57
     * sets 57 and fetches 57. With id 0 and an empty cache, it fetches for id 0.
     */
    private void refreshTasks() {
        if (CommonFunctions.getProjectId() == 0 && ConstantVars.projectTasksList.size() > 0) {
            CommonFunctions.setProjectId(ConstantVars.projectTasksList.get(0).projectId);
        }
        callServiceToGetCustomTasks(CommonFunctions.getProjectId());
    }

    /**
     * Binds views by id and seeds in-memory state: empty tasksList and projectsList, plus the task
     * cache for the global project and the groups, both read from the database.
     * projectNameTextView and etProjectName are found by the same id, so both name one TextView,
     * and text set through either shows in the same place.
     */
    private void initializeControls(View rootView) {

        taskControlLayout = (RelativeLayout) rootView.findViewById(R.id.file_detail_layout);
        subProjectCount = (TextView) rootView.findViewById(R.id.subProjectCount);
        subProject = (Button) rootView.findViewById(R.id.subProject);
        tasksMenuLayout = (RelativeLayout) rootView.findViewById(R.id.TasksMenuLayout);
        addTasksLayout = (RelativeLayout) rootView.findViewById(R.id.addTasksLayout);
        taskListView = (DynamicListView) rootView.findViewById(R.id.projecttasksList);
        pullTorefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.pullTorefresh);
        addTaskButton = (ImageButton) rootView.findViewById(R.id.addTaskButton);
        addTasksEditText = (EditText) rootView.findViewById(R.id.addTasksEditText);
        addProjectEditText = (EditText) rootView.findViewById(R.id.addProjectEditText);
        btnTaskAddLayout = (ImageButton) rootView.findViewById(R.id.btnAddTaskLayout);
        frame_layout_teamsection = (FrameLayout) rootView.findViewById(R.id.frame_layout_teamsection);
        projectselecor = (MultiLevelSelector) rootView.findViewById(R.id.multilevel_project_selector);
        customprojectSelector = (ProjectSelector) rootView.findViewById(R.id.customProjectSelector);
        projectsBreadCrumLinearLayout = (LinearLayout) rootView.findViewById(R.id.projectsBreadCrumLinearLayout);
        tasksList = new ArrayList<>();
        ConstantVars.projectTasksList = SMEAppController.getDBAdapter().GetCustomTasks(CommonFunctions.getProjectId());
        noTasksView = (LinearLayout) rootView.findViewById(R.id.noTasksView);
        noProjectsView = (LinearLayout) rootView.findViewById(R.id.noProjectsView);
        projectSelectorHorizontalScrollView = (HorizontalScrollView) rootView.findViewById(R.id.projectSelectorHorizontalScrollView);
        tooltip = (TextView) rootView.findViewById(R.id.tooltip);
        projectsList = new ArrayList<>();
        Add_Project_button = (TextView) rootView.findViewById(R.id.Add_Project_btn);
        Add_Project_EditText = (EditText) rootView.findViewById(R.id.Add_Project_EditText);
        Add_Project_Button_ImageView =(ImageView)rootView.findViewById(R.id.addProject_Button);
        group_show=(RecyclerView)rootView.findViewById(R.id.imagerecyclerview) ;
        lvProjects = (ListView) rootView.findViewById(R.id.project_List);
        groups = SMEAppController.getDBAdapter().getGroups();
        Selected_PName = (TextView) rootView.findViewById(R.id.selectProjectName);
        Selected_PName2 = (TextView) rootView.findViewById(R.id.selectProjectName_LEvel_2);
        Selected_PName3 = (TextView) rootView.findViewById(R.id.selectProjectName_Level_3);
        projectNameTextView = (TextView) rootView.findViewById(R.id.projectName);
        etProjectName = (TextView) rootView.findViewById(R.id.projectName);
        RightArrowLevel2 = (ImageView) rootView.findViewById(R.id.RightArrow);
        RightArrowLEvel3 = (ImageView) rootView.findViewById(R.id.RightArrowLevel3);
        levelTwoLayout = (RelativeLayout)rootView.findViewById(R.id.levelTwoLayout);
        levelThreeLayout = (RelativeLayout) rootView.findViewById(R.id.levelThreeLayout);

        // The toolbar's menu control stays visible because setUpClickListener attaches the Filter,
        // Edit and Delete popup to it.
        customTopToolbar = (CustomTopToolbar) rootView.findViewById(R.id.custom_top_bar);
        customTopToolbar.setTitle("Tasks");
        customTopToolbar.getSearchViewControl().setVisibility(View.GONE);
        customTopToolbar.getMenuControl().setVisibility(View.VISIBLE);
        customTopToolbar.getCardViewHide(View.GONE);

    }

    /**
     * Shows a wait dialog, builds the filter from the checked entries of CommonsTasks.StatusList
     * and SeverityList, and sends it with the project id and business id; Volley's
     * JsonObjectRequest uses POST when a body is given. The response replaces both the in-memory
     * task list and the database task table and rebinds the list view. The projectId argument goes
     * into the request only and does not change the global project id.
     */
    public void callServiceToGetCustomTasks(int projectId) {

        CommonFunctions.showWaitDialog("Fetching tasks", classContext);
        SMEAppController.getDBAdapter().GetProjectSeverity(CommonFunctions.getProjectId());
        SMEAppController.getDBAdapter().GetProjectStatus(CommonFunctions.getProjectId());

        ArrayList<Status> finalStatusList = new ArrayList<>();
        ArrayList<Severity> finalServerityList = new ArrayList<>();

        // Collects the checked severities and statuses first, so the id arrays below can be sized
        // to the checked counts.
        for (int i = 0; i < CommonsTasks.SeverityList.size(); i++) {
            if (CommonsTasks.SeverityList.get(i).IsChecked()) {
                finalServerityList.add(CommonsTasks.SeverityList.get(i));
            }
        }
        String[] severityList1 = new String[finalServerityList.size()];

        for (int i = 0; i < CommonsTasks.StatusList.size(); i++) {
            if (CommonsTasks.StatusList.get(i).isChecked()) {
                finalStatusList.add(CommonsTasks.StatusList.get(i));
            }
        }

        String[] statusList = new String[finalStatusList.size()];

        // Every entry in the filtered lists is checked, so each array slot is filled in order. For
        // statuses A (checked), B (checked), C and D (unchecked), finalStatusList is [A, B] and
        // statusList is [A's id, B's id]. With nothing checked, an empty array is sent.
        for (int i = 0; i < finalStatusList.size(); i++) {
            if (finalStatusList.get(i).isChecked()) {
                statusList[i] = finalStatusList.get(i).getId();
            }
        }
        for (int i = 0; i < finalServerityList.size(); i++) {
            if (finalServerityList.get(i).IsChecked()) {
                severityList1[i] = finalServerityList.get(i).getId();
            }
        }


        GetAllTasksRequest allTasksRequest = new GetAllTasksRequest();
        allTasksRequest.setProjectId(projectId);
        allTasksRequest.setStatusList(statusList);
        allTasksRequest.setSeverityList(severityList1);
        allTasksRequest.setUserId("-1");
        allTasksRequest.setBusinessId(CommonFunctions.GetBusinessId());
        // Gson serializes the request object and Jackson reads the JSON back as a map, which is
        // the form the JSONObject body constructor takes.
        Gson gson = new Gson();
        String gsonString = gson.toJson(allTasksRequest);
        ObjectMapper mapper = new ObjectMapper();
        try {
            params = mapper.readValue(gsonString, TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        JsonObjectRequest serviceMethod = new JsonObjectRequest(CommunicationConstants.KWebServiceGetCustomTasks, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The shared list is cleared before anything else, so even a response
                        // without tasks leaves the screen with an empty list.
                        CommonsTasks.tasksList.clear();
                        Log.i("REsponce11111212", "" + response);
                        CommonFunctions.dismissWaitDialog(classContext);
                        String jsonString = response.toString();
                        JsonObject resp = new JsonParser().parse(jsonString).getAsJsonObject();
                        Gson g = new Gson();
                        GetAllTasksResponse getAllTasksResponse = g.fromJson(resp, GetAllTasksResponse.class);
                        // The local task table is wiped before the null check. A response whose
                        // task list is null therefore leaves the table empty, and noTasksView
                        // keeps its previous visibility; an empty list shows noTasksView.
                        SMEAppController.getDBAdapter().DeleteTasks();
                        if (getAllTasksResponse.getProjectAllTasks() != null) {
                            if (getAllTasksResponse.getProjectAllTasks().size() < 1) {
                                noTasksView.setVisibility(View.VISIBLE);
                            } else {
                                noTasksView.setVisibility(View.GONE);
                                // Each response task is copied field by field into a new Tasks
                                // model, added to the in-memory list and written to the database,
                                // so both keep the response order.
                                for (int i = 0; i < getAllTasksResponse.getProjectAllTasks().size(); i++) {
                                    Tasks tsks = new Tasks();
                                    tsks.setProjectId(getAllTasksResponse.getProjectAllTasks().get(i).getProjectId());
                                    tsks.setTaskId(getAllTasksResponse.getProjectAllTasks().get(i).getTaskId());
                                    tsks.setAssetId(getAllTasksResponse.getProjectAllTasks().get(i).getAssetId());
                                    tsks.setParentTaskId(getAllTasksResponse.getProjectAllTasks().get(i).getParentTaskId());
                                    tsks.setAssignedBy(getAllTasksResponse.getProjectAllTasks().get(i).getAssignedBy());
                                    tsks.setAssignedTo(getAllTasksResponse.getProjectAllTasks().get(i).getAssignedTo());
                                    tsks.setBusinessId(getAllTasksResponse.getProjectAllTasks().get(i).getBusinessId());
                                    tsks.setColor(getAllTasksResponse.getProjectAllTasks().get(i).getColor());
                                    tsks.setCompletedDate(getAllTasksResponse.getProjectAllTasks().get(i).getCompletedDate());
                                    tsks.setCreateDate(getAllTasksResponse.getProjectAllTasks().get(i).getCreateDate());
                                    tsks.setCreatedBy(getAllTasksResponse.getProjectAllTasks().get(i).getCreeatedBy());
                                    tsks.setCreatedById(getAllTasksResponse.getProjectAllTasks().get(i).getCreatedById());
                                    tsks.setSeverity(getAllTasksResponse.getProjectAllTasks().get(i).getSeverity());
                                    tsks.setTaskName(getAllTasksResponse.getProjectAllTasks().get(i).getTaskName());
                                    tsks.setStatus(getAllTasksResponse.getProjectAllTasks().get(i).getStatus());
                                    tsks.setModifiedDate(getAllTasksResponse.getProjectAllTasks().get(i).getModifiedDate());
                                    tsks.setTaskDescription(getAllTasksResponse.getProjectAllTasks().get(i).getTaskDescription());
                                    tsks.setDueDate(getAllTasksResponse.getProjectAllTasks().get(i).getDueDate());
                                    tsks.setAssetId(getAllTasksResponse.getProjectAllTasks().get(i).getAssetId());
                                    tsks.setTaskOrderNumber(getAllTasksResponse.getProjectAllTasks().get(i).getTaskOrderNumber());
                                    tsks.setTaskAssets(getAllTasksResponse.getProjectAllTasks().get(i).getTaskAssets());
                                    tsks.setStartedDate(getAllTasksResponse.getProjectAllTasks().get(i).getStartDate());
                                    tsks.setAssignedToName(getAllTasksResponse.getProjectAllTasks().get(i).getAssignedToName());
                                    tsks.setAssignedToPicture(getAllTasksResponse.getProjectAllTasks().get(i).getAssignedToPicture());
                                    tsks.setStatusId(getAllTasksResponse.getProjectAllTasks().get(i).getStatusId());
                                    tsks.setSeverityId(getAllTasksResponse.getProjectAllTasks().get(i).getSeverityId());
                                    tsks.setDueTimeSet(getAllTasksResponse.getProjectAllTasks().get(i).isDueTimeSet());
                                    tsks.setStartTimeSet(getAllTasksResponse.getProjectAllTasks().get(i).isStartTimeSet());

                                    // The assignee list is copied as it is, and the task gets both
                                    // its toString form and the list. When the response has no
                                    // assignees, both stay unset.
                                    ArrayList aws = new ArrayList<>();
                                    if (getAllTasksResponse.getProjectAllTasks().get(i).getAssigneesList() != null) {
                                        for (int j = 0; j < getAllTasksResponse.getProjectAllTasks().get(i).getAssigneesList().size(); j++) {
                                            aws.add(getAllTasksResponse.getProjectAllTasks().get(i).getAssigneesList().get(j));
                                        }
                                        tsks.setAssignees(aws.toString());
                                        tsks.setAssigneesList(aws);
                                    }
                                    CommonsTasks.tasksList.add(tsks);
                                    Log.i("TaskOrderNumber", "" + tsks.taskOrderNumber);
                                    SMEAppController.getDBAdapter().AddTasks(tsks);
                                }
                            }
                        }
                        // A new adapter is bound to the shared list on each response; the inline
                        // add layout is hidden and the pull-to-refresh spinner is stopped.
                        taskListAdapter = new TasksDynamicListAdapter(getActivity());
                        taskListAdapter.setList(CommonsTasks.tasksList);
                        taskListView.setAdapter(taskListAdapter);
                        addTasksLayout.setVisibility(View.GONE);
                        pullTorefresh.setRefreshing(false);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the shared list and the database are left as they were; only
                        // the wait dialog and the spinner are cleared.
                        Log.w("Getting Tasks", "Failed");
                        CommonFunctions.dismissWaitDialog(classContext);
                        pullTorefresh.setRefreshing(false);

                    }
                }) {
            // Volley asks for headers when it performs the request, so the token is read at send
            // time rather than when the request is built. Each request in this class sets the same
            // bearer header.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        // The arguments are an initial timeout of 0 ms, one retry and a backoff multiplier of 1.0;
        // each request in this class uses the same policy.
        serviceMethod.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        // Queued on the application's shared request queue; the listeners run later, after this
        // method has returned.
        SMEAppController.getInstance().getcRequestQueue().add(serviceMethod);

    }


    /**
     * Fetches the project's custom field definitions with a GET that carries the project id in the
     * query string. On error only the wait dialog and the refresh spinner are cleared, so the old
     * definitions stay in the table.
     */
    public void callServiceToGetCustomFields(int projectId) {
        GetAllTasksRequest allTasksRequest = new GetAllTasksRequest();
        allTasksRequest.setProjectId(projectId);

        Gson gson = new Gson();
        String gsonString = gson.toJson(allTasksRequest);
        ObjectMapper mapper = new ObjectMapper();
        try {
            params = mapper.readValue(gsonString, TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        JsonObjectRequest serviceMethod = new JsonObjectRequest(Request.Method.GET, CommunicationConstants.KWebServiceGetCustomFields + "?projectid=" + projectId, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("REsponce111112124", "" + response);
                        CommonFunctions.dismissWaitDialog(classContext);
                        String jsonString = response.toString();
                        JsonObject resp = new JsonParser().parse(jsonString).getAsJsonObject();
                        Gson g = new Gson();
                        DynamicFieldModel drm = g.fromJson(resp, DynamicFieldModel.class);
                        // Deleting before inserting makes the table mirror the response, in the
                        // order returned; a response with an empty definition list leaves it
                        // empty.
                        SMEAppController.getDBAdapter().DeleteCustomFields();
                        for (int i = 0; i < drm.projectDynamicFields.size(); i++) {
                            TMDynamicFieldModel update = new TMDynamicFieldModel();
                            update.setId(drm.projectDynamicFields.get(i).getId());
                            update.setBusinessId(drm.projectDynamicFields.get(i).getBusinessId());
                            update.setProjectId(drm.projectDynamicFields.get(i).getProjectId());
                            update.setName(drm.projectDynamicFields.get(i).getName());
                            update.setType(drm.projectDynamicFields.get(i).getType());
                            update.setShowInTasks(drm.projectDynamicFields.get(i).isShowInTasks());
                            SMEAppController.getDBAdapter().AddCustomFields(update);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.w("Getting Tasks", "Failed");
                        CommonFunctions.dismissWaitDialog(classContext);
                        pullTorefresh.setRefreshing(false);

                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }


        };
        serviceMethod.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        SMEAppController.getInstance().getcRequestQueue().add(serviceMethod);

    }

    /**
     * Fetches the stored custom field values of one task, passed as taskId in the query string. A
     * JsonArrayRequest built from only a URL issues a GET and expects a JSON array.
     */
    public void callServiceToGetCustomFieldsValue(int taskId) {
        GetAllTasksRequest allTasksRequest = new GetAllTasksRequest();

        Gson gson = new Gson();
        String gsonString = gson.toJson(allTasksRequest);
        ObjectMapper mapper = new ObjectMapper();
        try {
            params = mapper.readValue(gsonString, TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        JsonArrayRequest serviceMethod = new JsonArrayRequest(CommunicationConstants.KWebServiceGetTaskDynamicFieldsValues + "?taskId=" + taskId,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.i("REsponce111112124", "" + response);
                        CommonFunctions.dismissWaitDialog(classContext);
                        String jsonString = response.toString();
                        JsonArray resp = new JsonParser().parse(jsonString).getAsJsonArray();
                        Gson g = new Gson();
                        TMDynamicFieldValueModel[] dynamicFieldValueModels = g.fromJson(resp, TMDynamicFieldValueModel[].class);
                        // The value table is wiped and refilled from the array, so after a success
                        // it holds only the values in this response.
                        SMEAppController.getDBAdapter().DeleteCustomFieldsValue();
                        for (int i = 0; i < dynamicFieldValueModels.length; i++) {
                            TMDynamicFieldValueModel dynamicFieldValueModel = dynamicFieldValueModels[i];
                            dynamicFieldValueModel.setTaskId(dynamicFieldValueModel.getTaskId());
                            dynamicFieldValueModel.setBusinessId(dynamicFieldValueModel.getBusinessId());
                            dynamicFieldValueModel.setFieldId(dynamicFieldValueModel.getFieldId());
                            dynamicFieldValueModel.setValue(dynamicFieldValueModel.getValue());


                            SMEAppController.getDBAdapter().AddCustomFieldsValue(dynamicFieldValueModel);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.w("Getting Tasks", "Failed");
                        CommonFunctions.dismissWaitDialog(classContext);
                        pullTorefresh.setRefreshing(false);

                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }


        };
        serviceMethod.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        SMEAppController.getInstance().getcRequestQueue().add(serviceMethod);

    }


    /**
     * Runs only when no project is selected (null or id 0), and then picks the first entry of
     * projectsList, so projectsList must not be empty. The pick becomes the level-one project and,
     * for now, the level-two id as well. Tasks are fetched for the pick, which then becomes the
     * global project.
     */
    private void setSelectedProject() {
        if (selectedProject == null || selectedProject.getProjectId() == 0) {
            selectedProject = projectsList.get(0);
            SelectedId = selectedProject.getProjectId();
            CommonFunctions.setLevelOneProjectId(SelectedId);
            CommonFunctions.setLevelOneprojectName(selectedProject.getProjectName());
            CommonsTasks.projectSelectedInList = SelectedId;
            CommonsTasks.projectIDForMemeberList = CommonFunctions.getProjectId();

            CommonFunctions.setLevelTwoProjectId(selectedProject.getProjectId());
            tvProjectLevel1.setText(CommonFunctions.getLevelOneProjectName());
            Button_level2.setVisibility(View.VISIBLE);
            tvProjectLevel2.setText("Sub-Project");
            // The adapter is handed the current list before projectsList is replaced by the pick's
            // children, so the adapter keeps the old list while later row taps index into the
            // children.
            projectListAdapter.setProjectsList(projectsList);
            projectListAdapter.notifyDataSetChanged();
            projectsList = SMEAppController.getDBAdapter().getAllProjectsByParentId(SelectedId);
            callServiceToGetCustomTasks(SelectedId);
            CommonFunctions.setProjectId(SelectedId);
        }

    }


    /**
     * Builds a new task from the entered text for the global project: unassigned, created by the
     * logged-in user, with severity "Normal" and status "Pending". An empty text field is sent as
     * an empty name, because nothing here checks it.
     */
    public void CallServiceToCreateTask() {
        CreateTasksRequest createTasks = new CreateTasksRequest();
        createTasks.setProjectId(CommonFunctions.getProjectId());
        createTasks.setBusinessId(CommonFunctions.GetBusinessId());
        createTasks.setTaskName(addTasksEditText.getText().toString());

        createTasks.setAssignedBy("");

        createTasks.setAssignedTo("");

        createTasks.setCreatedBy(SMEAppController.getDBAdapter().getUserDetails().getLoginedUserId());
        createTasks.setSeverity("Normal");
        createTasks.setStatus("Pending");
        createTasks.setParentTaskId(-1);


        Gson gson = new Gson();
        String gsonString = gson.toJson(createTasks);
        ObjectMapper mapper = new ObjectMapper();
        try {
            params = mapper.readValue(gsonString, TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        JsonObjectRequest serviceMethod = new JsonObjectRequest(CommunicationConstants.KWebServiceCreateTasks, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override

                    public void onResponse(JSONObject response) {
                        String jsonString = response.toString();
                        JsonObject resp = new JsonParser().parse(jsonString).getAsJsonObject();
                        Gson g = new Gson();
                        CreateTasksResponse tasktToBeUpdated = new CreateTasksResponse();
                        tasktToBeUpdated = g.fromJson(resp, CreateTasksResponse.class);

                        // Only a response whose status is 1 is acted on; any other status is
                        // dropped without a message.
                        if (tasktToBeUpdated.getStatus() == 1) {
                            Tasks tsks = new Tasks();
                            tsks.setProjectId(tasktToBeUpdated.getUserCreatedTask().getProjectId());
                            tsks.setTaskId(tasktToBeUpdated.getUserCreatedTask().getTaskId());
                            tsks.setAssetId(tasktToBeUpdated.getUserCreatedTask().getAssetId());
                            tsks.setParentTaskId(tasktToBeUpdated.getUserCreatedTask().getParentTaskId());
                            tsks.setAssignedBy(tasktToBeUpdated.getUserCreatedTask().getAssignedBy());
                            tsks.setAssignedTo(tasktToBeUpdated.getUserCreatedTask().getAssignedTo());
                            tsks.setBusinessId(tasktToBeUpdated.getUserCreatedTask().getBusinessId());
                            tsks.setColor(tasktToBeUpdated.getUserCreatedTask().getColor());
                            tsks.setCompletedDate(tasktToBeUpdated.getUserCreatedTask().getCompletedDate());
                            tsks.setCreateDate(tasktToBeUpdated.getUserCreatedTask().getCreateDate());
                            tsks.setCreatedBy(tasktToBeUpdated.getUserCreatedTask().getCreeatedBy());
                            tsks.setSeverity(tasktToBeUpdated.getUserCreatedTask().getSeverity());
                            tsks.setTaskName(tasktToBeUpdated.getUserCreatedTask().getTaskName());
                            tsks.setStatus(tasktToBeUpdated.getUserCreatedTask().getStatus());
                            tsks.setModifiedDate(tasktToBeUpdated.getUserCreatedTask().getModifiedDate());
                            tsks.setTaskDescription(tasktToBeUpdated.getUserCreatedTask().getTaskDescription());
                            tsks.setDueDate(tasktToBeUpdated.getUserCreatedTask().getDueDate());
                            tsks.setAssetId(tasktToBeUpdated.getUserCreatedTask().getAssetId());
                            tsks.setAssignedToName(tasktToBeUpdated.getUserCreatedTask().getAssignedToName());
                            tsks.setDueTimeSet(tasktToBeUpdated.getUserCreatedTask().isDueTimeSet());
                            tsks.setStartTimeSet(tasktToBeUpdated.getUserCreatedTask().isStartTimeSet());
                            // The created task is cached, stored as ConstantVars.selectedTask and
                            // the view rebound. refreshTasks then refetches the whole list, and
                            // its response replaces the adapter and the list again. The input is
                            // cleared only on this success path.
                            SMEAppController.getDBAdapter().AddTasks(tsks);

                            ConstantVars.selectedTask = tsks;
                            taskListAdapter.RefreshList();
                            taskListView.setAdapter(taskListAdapter);
                            addTasksEditText.setText("");

                            EIAnalyticsFunctions.LogEvent("TaskCreated");
                            refreshTasks();

                        }

                    }
                },
                new Response.ErrorListener() {
                    // On failure only a toast is shown; the text stays in addTasksEditText, so the
                    // user can retry.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.w("Creating Tasks", "Failed");
                        Toast.makeText(classContext,
                                "Something went wrong", Toast.LENGTH_SHORT).show();

                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        serviceMethod.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        SMEAppController.getInstance().getcRequestQueue().add(serviceMethod);
    }


    /**
     * Hides whichever of the three menu lists exist and skips the null ones.
     */
    public void HideMenuLists() {
        if (taskListLayout != null) {
            taskListLayout.setVisibility(View.GONE);
        }
        if (secondTaskListLayout != null) {
            secondTaskListLayout.setVisibility(View.GONE);
        }
        if (thirdTaskListLayout != null) {
            thirdTaskListLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike HideMenuLists, this has no null checks, so all three layouts must be set before it is
     * called.
     */
    public void VisibleMenuLLists() {
        taskListLayout.setVisibility(View.VISIBLE);
        secondTaskListLayout.setVisibility(View.VISIBLE);
        thirdTaskListLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces selectedProject with the recent project and shows its name. selectedIndex is not
     * updated here, so DeleteProject still checks the creator of the project loaded earlier in
     * onCreateView.
     */
    public void setRecentProject() {
        // Here it set Recent Project from DB to first Selected Project OnCreate()
        selectedProject = SMEAppController.getDBAdapter().getRecentProject();
        projectLevel = selectedProject.getProjectLevel();
        etProjectName.setText(selectedProject.getProjectName());
        CommonFunctions.getProjectLevelColor(selectedProject.getProjectLevel());
    }

    /**
     * Opens a multi-choice dialog over the status names from CommonsTasks. It reads exactly four
     * entries of statusSeletedFilter, so that array must hold at least four. Each tick writes both
     * statusFilter and statusSeletedFilter at the tapped index. OK refetches for SelectedProject,
     * the id of the last tapped project row (0 if none), and Cancel only closes the dialog.
     */
    public void AddStatusFilterDialog() {

        CommonsTasks commonsTasks = new CommonsTasks();
        commonsTasks.setStatusSelectedFilter();
        commonsTasks.setSeveritySelectedFilter();
        // One-element arrays let the anonymous listener write values that belong to the enclosing
        // method, since captured locals must be final.
        final int[] selectedIndex = {0};
        final boolean[] checkStatsus = {false};
        builder = new AlertDialog.Builder(classContext);

        CharSequence[] list = commonsTasks.getStatusList();

        boolean[] seleted = new boolean[4];
        for (int j = 0; j < 4; j++) {
            seleted[j] = CommonsTasks.statusSeletedFilter[j].isChecked();
        }


        builder.setTitle("Select Tasks Status")

                .setMultiChoiceItems(list, seleted, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int indexSelected,
                                        boolean isChecked) {
                        Log.e("Selected: ", String.valueOf(isChecked));

                        CommonsTasks.statusFilter[indexSelected] = isChecked;
                        selectedIndex[0] = indexSelected;
                        checkStatsus[0] = isChecked;
                        CommonsTasks.statusSeletedFilter[selectedIndex[0]].isChecked = checkStatsus[0];
                    }

                })

                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callServiceToGetCustomTasks(SelectedProject);
                        dialog.cancel();
                    }

                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }

        });

        builder.create();


        builder.show();
    }

    /**
     * Same flow as AddStatusFilterDialog over three severity entries: it reads
     * severitySelectedFilter at indices 0 to 2 and writes only that array. The local builder hides
     * the field of the same name.
     */
    public void AddPriorityDialog() {
        CommonsTasks commonsTasks = new CommonsTasks();
        commonsTasks.setSeveritySelectedFilter();
        commonsTasks.setStatusSelectedFilter();
        final int[] selectedIndex = {0};
        final boolean[] checkStatsus = {false};

        AlertDialog.Builder builder = new AlertDialog.Builder(classContext);

        CharSequence[] list = commonsTasks.getPriorityList();

        boolean[] seleted = new boolean[3];
        for (int j = 0; j < 3; j++) {
            seleted[j] = CommonsTasks.severitySelectedFilter[j].isChecked();
        }

        builder.setTitle("Select Tasks Status")

                .setMultiChoiceItems(list, seleted, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int indexSelected,
                                        boolean isChecked) {
                        Log.e("Selected: ", String.valueOf(isChecked));
                        selectedIndex[0] = indexSelected;
                        checkStatsus[0] = isChecked;
                        CommonsTasks.severitySelectedFilter[selectedIndex[0]].isChecked = checkStatsus[0];
                    }
                })
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callServiceToGetCustomTasks(SelectedProject);
                        dialog.cancel();
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.create();


        builder.show();
    }

    public void setUpTaskList() {

        Menu menu = new Menu(true, true, 0);
        MenuItem mDelete = new MenuItem.Builder().setWidth(90)
                .setBackground(new ColorDrawable(Color.TRANSPARENT))
                .setText("One")
                .setTextColor(Color.GRAY)
                .setTextSize(20)
                .build();
        menu.addItem(mDelete);

        MenuItem mDelete1 = new MenuItem.Builder().setWidth(120)
                .setBackground(new ColorDrawable(Color.TRANSPARENT))
                .setDirection(-1)
                .setIcon(getResources().getDrawable(R.drawable.ic_launcher))
                .build();
        menu.addItem(mDelete1);


    }


    /**
     * Builds a dialog with one checkbox per status and per severity in CommonsTasks, rebuilt from
     * the current state each time it opens. Each checkbox writes its model as soon as it is
     * toggled, so Cancel only closes the dialog and the changes stay. OK refetches for the global
     * project with the changed filters.
     */
    public void showFilterPopUp() {
        final Dialog taskFilterDialog = new Dialog(getActivity());
        taskFilterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        taskFilterDialog.setContentView(R.layout.dialog_tasks_filter);


        TextView btnOk = (TextView) taskFilterDialog.findViewById(R.id.btnOkTaskFilter);
        TextView cancel = (TextView) taskFilterDialog.findViewById(R.id.cancel);
        TextView heading = (TextView) taskFilterDialog.findViewById(R.id.heading);
        heading.setTypeface(EIFonts.PoppinsMedium);
        TextView status_heading = (TextView) taskFilterDialog.findViewById(R.id.status_heading);
        status_heading.setTypeface(EIFonts.PoppinsRegular);

        TextView severity_heading = (TextView) taskFilterDialog.findViewById(R.id.severity_heading);
        severity_heading.setTypeface(EIFonts.PoppinsRegular);


        btnOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                callServiceToGetCustomTasks(CommonFunctions.getProjectId());

                taskFilterDialog.dismiss();
            }
        });

        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                taskFilterDialog.dismiss();
            }
        });

        // The window's current attributes are copied first, so only width and height change: full
        // width, with the height wrapped to the content.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        final Window window = taskFilterDialog.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(params);


        LinearLayout statusLayout = (LinearLayout) taskFilterDialog.findViewById(R.id.task_filter_status_layout);
        LinearLayout severityLayout = (LinearLayout) taskFilterDialog.findViewById(R.id.task_filter_severity_layout);

        for (int i = 0; i < CommonsTasks.StatusList.size(); i++) {
            CheckBox statusCheckBox = new CheckBox(getActivity());
            statusCheckBox.setTextColor(getResources().getColor(R.color.RaldariaPurple));
            statusCheckBox.setText(CommonsTasks.StatusList.get(i).getName());
            // The initial state is read from statusArrayList, which setStatusAndSeverity made the
            // same list object as CommonsTasks.StatusList.
            statusCheckBox.setChecked(statusArrayList.get(i).isChecked());
            // A copy of the loop index for the listener, so each checkbox updates only its own
            // entry.
            final int finalI = i;
            statusCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    CommonsTasks.StatusList.get(finalI).setChecked(isChecked);
                }
            });
            statusLayout.addView(statusCheckBox);
        }

        for (int i = 0; i < CommonsTasks.SeverityList.size(); i++) {
            CheckBox severityCheckBox = new CheckBox(getActivity());
            severityCheckBox.setTextColor(getResources().getColor(R.color.RaldariaPurple));
            severityCheckBox.setText(CommonsTasks.SeverityList.get(i).getName());
            severityCheckBox.setChecked(CommonsTasks.SeverityList.get(i).IsChecked());
            final int finalI = i;
            severityCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    CommonsTasks.SeverityList.get(finalI).setChecked(isChecked);
                }
            });
            severityLayout.addView(severityCheckBox);
        }
        taskFilterDialog.show();
    }


    /**
     * Edit dialog prefilled with the selected project's name, with a grid of its members read from
     * the local table that callServiceForGetGroupAndMembers fills. OK sends the edit and closes
     * the dialog. The projectName field keeps the dialog's EditText, so the response handler can
     * still read the new name after dismissal.
     */
    public void showEditPopUp() {
        final Dialog projectEditDialog = new Dialog(getActivity());
        projectEditDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        projectEditDialog.setContentView(R.layout.dialog_tasks_edit);

        projectName = (EditText) projectEditDialog.findViewById(R.id.edittProjectName);

        Button btnOk = (Button) projectEditDialog.findViewById(R.id.btnOkProjectEdit);
        Button btnCancel = (Button) projectEditDialog.findViewById(R.id.btnCancelProjectEdit);
        /* here set by project member GradView*/
        GridView memberGrid = (GridView) projectEditDialog.findViewById(R.id.gridView_projectmembers);
        btnOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CallServiceEditProject();
                projectEditDialog.dismiss();
            }
        });

        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                projectEditDialog.dismiss();
            }
        });

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = projectEditDialog.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        projectName.setText(selectedProject.getProjectName());

        ArrayList<ProjectsMembers> projectMembers = SMEAppController.getDBAdapter().getProjectMembersByProjectId(selectedProject.getProjectId());
        memberGrid.setAdapter(new ShowTeamMemberProjectGridViewAdapter(getActivity(), projectMembers));

        projectEditDialog.show();
    }

    /**
     * Confirmation that names the selected project; only Yes sends the delete request, while No or
     * a back press just closes the dialog.
     */
    public void showDeleteDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(" Are you sure");
        alertDialogBuilder
                .setMessage("Do you want to delete " + selectedProject.getProjectName())
                .setCancelable(true)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        CallServiceDeleteProject();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show alert
        alertDialog.show();
    }

    /**
     * Deleting is offered only when the user id equals, ignoring case, the creator id stored in
     * selectedIndex; otherwise a cancelable message-only dialog is shown.
     */
    public void DeleteProject() {
        if (CommonFunctions.getUserId().equalsIgnoreCase(selectedIndex)) {
            showDeleteDialog();
        } else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            alertDialogBuilder.setMessage("This is not created by you so no delted");
            alertDialogBuilder.setCancelable(true);
            AlertDialog alertDialog = alertDialogBuilder.create();
            // show alert
            alertDialog.show();
        }
    }

    /**
     * Sends the selected project's id for deletion. An error only shows a toast and leaves local
     * state unchanged.
     */
    public void CallServiceDeleteProject() {

        DeleteProjectRequest deleteProjectRequest = new DeleteProjectRequest();
        deleteProjectRequest.setProjectid(selectedProject.getProjectId());


        Gson gson = new Gson();
        String gsonString = gson.toJson(deleteProjectRequest);
        ObjectMapper mapper = new ObjectMapper();
        try {
            params = mapper.readValue(gsonString, TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        JsonObjectRequest serviceMethod = new JsonObjectRequest(CommunicationConstants.KWebServiceDeleteProject, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override

                    public void onResponse(JSONObject response) {

                        // Any success response removes the matching project from
                        // CommonsTasks.projects, clears the cached project tasks and shows a
                        // toast.
                        for (int j = 0; j < CommonsTasks.projects.size(); j++) {
                            if (CommonsTasks.projects.get(j).getProjectId() == selectedProject.getProjectId()) {
                                CommonsTasks.projects.remove(j);
                                ConstantVars.projectTasksList.clear();
                                Toast.makeText(classContext, "Scsesfuly Deleted", Toast.LENGTH_SHORT).show();

                            }
                        }
                        // All projects are refetched after every success, even when no cached
                        // project matched.
                        CommonFunctions.CallServiceToGetAllProjects();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(classContext, "Some thing went wrong so not dleted", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        serviceMethod.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        SMEAppController.getInstance().getcRequestQueue().add(serviceMethod);

    }

    /**
     * Sends the selected project's id together with the name typed into the edit dialog's
     * projectName field.
     */
    public void CallServiceEditProject() {
        EditProjectRequest editProjectRequest = new EditProjectRequest();
        editProjectRequest.setProjectid(selectedProject.getProjectId());
        editProjectRequest.setProjectName(projectName.getText().toString());

        Gson gson = new Gson();
        String gsonString = gson.toJson(editProjectRequest);
        ObjectMapper mapper = new ObjectMapper();
        try {
            params = mapper.readValue(gsonString, TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        JsonObjectRequest serviceMethod = new JsonObjectRequest(CommunicationConstants.KWebServiceUpdateProject, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override

                    public void onResponse(JSONObject response) {
                        // The header label is updated only when the edited project is still in the
                        // cached project list. A failed request changes nothing and shows a message.
                        for (int j = 0; j < CommonsTasks.projects.size(); j++) {
                            if (CommonsTasks.projects.get(j).getProjectId() == selectedProject.getProjectId()) {

                                etProjectName.setText(projectName.getText());

                            }
                        }
                        // The project list is refetched after every success, whether or not the
                        // label changed.
                        CommonFunctions.CallServiceToGetAllProjects();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.w("Editing Project", "Failed");
                        Toast.makeText(classContext, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        serviceMethod.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        SMEAppController.getInstance().getcRequestQueue().add(serviceMethod);

    }


    /**
     * Opens CreateNewTask for the global project through the fragment's startActivityForResult, so
     * the result comes back to onActivityResult here.
     */
    public void setUpClickListner() {
        btnTaskAddLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CreateNewTask.class);
                intent.putExtra("projectId", CommonFunctions.getProjectId());
                startActivityForResult(intent, requestCodeForTaskUpdate);
            }
        });
    }


    /**
     * Hides the keyboard only when some view holds focus, using that view's window token.
     */
    public void hideSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    /**
     * Asks for the keyboard on addTasksEditText with SHOW_IMPLICIT, which is a request the system
     * can decline.
     */
    public void showSoftKeyBoard() {

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(addTasksEditText, InputMethodManager.SHOW_IMPLICIT);


    }

    /**
     * Sends the business id and the shared groups whose project id equals
     * CommonsTasks.projectId_AssignedMember; for example, only groups of project 12 are sent when
     * that field is 12. An error only logs and leaves both local tables as they were.
     */
    public void callServiceForGetGroupAndMembers() {
        GetProjrctGroupAndMember getProjrctGroupAndMember = new GetProjrctGroupAndMember();
        getProjrctGroupAndMember.setBuisnessSelected(CommonFunctions.GetBusinessId());
        ArrayList shareGroupsLists = new ArrayList<>();

        for (int i = 0; i < CommonsTasks.shareGroupList.size(); i++) {
            if (CommonsTasks.projectId_AssignedMember == CommonsTasks.shareGroupList.get(i).getProjectId()) {
                shareGroupsLists.add(CommonsTasks.shareGroupList.get(i));
            }
        }

        getProjrctGroupAndMember.setTMTasksGroupsListResponse(shareGroupsLists);

        Gson gson = new Gson();
        String gsonString = gson.toJson(getProjrctGroupAndMember);
        ObjectMapper mapper = new ObjectMapper();
        try {
            params = mapper.readValue(gsonString, TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        JsonObjectRequest serviceMethod = new JsonObjectRequest(Request.Method.POST, CommunicationConstants.KWebServiceGetProjectMemberAndGroups, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override

                    public void onResponse(JSONObject response) {
                        String jsonString = response.toString();
                        JsonObject resp = new JsonParser().parse(jsonString).getAsJsonObject();
                        Gson g = new Gson();
                        GetTaskProjectGroupAndMember sharedGroupProjectAndMember = new GetTaskProjectGroupAndMember();
                        sharedGroupProjectAndMember = g.fromJson(resp, GetTaskProjectGroupAndMember.class);
                        // Both tables are emptied before inserting, so after a success they hold
                        // exactly the groups and members from the response.
                        SMEAppController.getDBAdapter().truncateProjectMemberTable();
                        SMEAppController.getDBAdapter().truncateProjectGroupTable();
                        for (int i = 0; i < sharedGroupProjectAndMember.getGroupsList().length; i++) {
                            ProjectGroups projectGroups = new ProjectGroups();
                            projectGroups.setCreatedDate(sharedGroupProjectAndMember.getGroupsList()[i].getCreateDate());
                            projectGroups.setDeleted(sharedGroupProjectAndMember.getGroupsList()[i].isDeleted());
                            projectGroups.setGroupId(sharedGroupProjectAndMember.getGroupsList()[i].getGroupId());
                            projectGroups.setGroupName(sharedGroupProjectAndMember.getGroupsList()[i].getGroupName());
                            projectGroups.setProjectId(sharedGroupProjectAndMember.getGroupsList()[i].getProjectId());
                            SMEAppController.getDBAdapter().addProjectGroups(projectGroups);
                        }

                        for (int i = 0; i < sharedGroupProjectAndMember.getGroupUsers().length; i++) {
                            ProjectsMembers projectMembers = new ProjectsMembers();
                            // Each member row gets the project id held in
                            // CommonsTasks.projectId_AssignedMember when the response arrives, not
                            // a value taken from the response.
                            projectMembers.setProjectId(CommonsTasks.projectId_AssignedMember);
                            projectMembers.setUserId(sharedGroupProjectAndMember.getGroupUsers()[i].getUserId());
                            projectMembers.setUserName(sharedGroupProjectAndMember.getGroupUsers()[i].getUserName());
                            projectMembers.setProfilePicture(sharedGroupProjectAndMember.getGroupUsers()[i].getProfilePicture());
                            SMEAppController.getDBAdapter().addProjectMembers(projectMembers);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("error", "Some Thing Went Wrong");
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        serviceMethod.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        SMEAppController.getInstance().getcRequestQueue().add(serviceMethod);
    }


    public void setUpClickListener() {

        // The popup is built on each tap: its items come from R.menu.project_menu, the first is
        // retitled "Filter", and Edit and Delete are appended with orders 1 and 2. visited_menu
        // routes the taps by item id.
        customTopToolbar.getMenuControl().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                PopupMenu popup = new PopupMenu(getActivity(), v);
                popup.setOnMenuItemClickListener(new visited_menu());
                popup.inflate(R.menu.project_menu);
                popup.getMenu().getItem(0).setTitle("Filter");
                popup.getMenu().add(0, R.id.task_edit, 1, "Edit");
                popup.getMenu().add(0, R.id.task_delete, 2, "Delete");
                popup.show();

            }
        });


        // Replaces the content frame with ProjectFragment for the projects field and adds it to
        // the back stack, so Back returns to this screen.
        subProject.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


                ft = getActivity().getSupportFragmentManager().beginTransaction();
                fm = getActivity().getSupportFragmentManager();

                ProjectFragment projectFragment = new ProjectFragment();
                projectFragment.setProjects(projects);
                ft.replace(R.id.newContentFrame, projectFragment).addToBackStack("projectFragment").commit();

            }
        });
        // Does nothing when no sub-project was set or it is at level 3; otherwise it opens
        // ProjectFragment for that sub-project and passes the current level.
        subProjectCount.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


                if (subProjects != null) {
                    if (subProjects.getProjectLevel() == 3)
                        return;
                    ft = getActivity().getSupportFragmentManager().beginTransaction();
                    fm = getActivity().getSupportFragmentManager();
                    ProjectFragment projectFragment = new ProjectFragment();
                    projectFragment.setProjects(subProjects);
                    projectFragment.setLevel(level);
                    ft.replace(R.id.newContentFrame, projectFragment).addToBackStack("projectFragment").commit();
                }
            }
        });


        // A tap makes the row's project the global project and the CommonsTasks project, then
        // branches on its level. Level 1 sets the level-one names and ids, shows the level-two
        // button and swaps projectsList for the tapped project's children. Level 2 sets the
        // level-two pick and shows the level-three button. Any other level only names the
        // level-three pick. Each branch fetches tasks for the tapped project.
        lvProjects.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SelectedProject = projectsList.get(position).getProjectId();
                Log.i("selectedProjectId", String.valueOf(SelectedId));

                projectsList.get(position).getProjectName();
                level = projectsList.get(position).getProjectLevel();
                CommonsTasks.project_ID = projectsList.get(position).getProjectId();
                CommonFunctions.setProjectId(CommonsTasks.project_ID);

                rvProjects.setVisibility(View.GONE);


                if (level == 1) {
                    ConstantVars.selectedProjectID = projectsList.get(position).getProjectId();
                    SelectedId = projectsList.get(position).getProjectId();
                    CommonFunctions.setLevelOneProjectId(SelectedId);
                    CommonFunctions.setLevelOneprojectName(projectsList.get(position).getProjectName());
                    CommonsTasks.projectSelectedInList = SelectedId;
                    CommonsTasks.projectIDForMemeberList = projectsList.get(position).getProjectId();

                    CommonFunctions.setLevelTwoProjectId(projectsList.get(position).getProjectId());
                    tvProjectLevel1.setText(CommonFunctions.getLevelOneProjectName());
                    Button_level2.setVisibility(View.VISIBLE);
                    tvProjectLevel2.setText("Sub-Project");
                    projectListAdapter.setProjectsList(projectsList);
                    projectListAdapter.notifyDataSetChanged();
                    // After this swap, the next tap's position is looked up in the children list,
                    // while the adapter was handed the list from before the swap.
                    projectsList = SMEAppController.getDBAdapter().getAllProjectsByParentId(SelectedId);


                    callServiceToGetCustomTasks(SelectedId);
                    CommonFunctions.setProjectId(SelectedId);


                } else if (level == 2) {
                    ConstantVars.selectedProjectID = projectsList.get(position).getProjectId();
                    CommonFunctions.setLevelTwoProjectId(projectsList.get(position).getProjectId());
                    CommonFunctions.setLevelTwoprojectName(projectsList.get(position).getProjectName());
                    SelectedId2 = projectsList.get(position).getProjectId();
                    CommonsTasks.projectSelectedInList = SelectedId;
                    CommonFunctions.setLevelthreeProjectId(projectsList.get(position).getProjectId());
                    tvProjectLevel2.setText(CommonFunctions.getLevelTwoProjectName());
                    Button_level3.setVisibility(View.VISIBLE);
                    tvProjectLevel3.setText("Sub-Project");

                    // The level-two branch relabels the add field and does not swap projectsList,
                    // so the next tap is looked up in the same list.
                    Add_Project_EditText.setText("+ Add Sub-Project");

                    projectListAdapter.setProjectsList(projectsList);
                    projectListAdapter.notifyDataSetChanged();
                    callServiceToGetCustomTasks(SelectedId2);
                    CommonFunctions.setProjectId(SelectedId2);

                } else {
                    ConstantVars.selectedProjectID = projectsList.get(position).getProjectId();
                    callServiceToGetCustomTasks(projectsList.get(position).getProjectId());
                    CommonFunctions.setProjectId(projectsList.get(position).getProjectId());
                    CommonFunctions.setLevelThreeprojectName(projectsList.get(position).getProjectName());
                    CommonFunctions.setLevelthreeProjectId(projectsList.get(position).getProjectId());
                    tvProjectLevel3.setText(CommonFunctions.getLevelThreeProjectName());

                }
            }
        });
        addTasksEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Create the task when the keyboard's Done action is pressed
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    CallServiceToCreateTask();
                }
                // Returning false leaves the action unconsumed, so the platform's default handling
                // for it still runs. Unlike the add button, this path leaves the inline add layout
                // visible.
                return false;
            }
        });

    }

    /**
     * Checks row 0 and simulates a tap on it, which runs the lvProjects listener with position 0;
     * projectsList must therefore hold at least one entry.
     */
    public void selectedDeafultfirstIndex() {
        lvProjects.setItemChecked(0, true);
        lvProjects.performItemClick(lvProjects.getSelectedView(), 0, 0);

    }

    /**
     * The stored level is what the sub-project count click passes to ProjectFragment, until a
     * project row tap overwrites it.
     */
    public void setProjectlevel(int level) {
        this.level = level;
    }


    /**
     * Item ids route to the filter dialog, the edit dialog and the delete check; any other id
     * returns false, which leaves the tap unhandled.
     */
    class visited_menu implements PopupMenu.OnMenuItemClickListener {
        @Override
        public boolean onMenuItemClick(android.view.MenuItem item) {

            switch (item.getItemId()) {

                case R.id.create_project:
                    showFilterPopUp();
                    return true;
                case R.id.task_edit:
                    showEditPopUp();
                    return true;
                case R.id.task_delete:
                    DeleteProject();
                    return true;


            }
            return false;
        }

    }

    /**
     * Fills the three breadcrumb slots from CommonFunctions, shows as many as
     * CommonFunctions.getLevel() reports, and puts the current project's name into the last shown
     * slot and into the header. Level 1 hides slots two and three; level 2 shows slot two and
     * hides slot three; any other value, such as 3 or 0, shows all three. For level 2 with stored
     * names A, B and C, slot one keeps A, slot two shows the current name and slot three is
     * hidden.
     */
    public void checkProjectLevel() {
        int _levelColor = CommonFunctions.getLevel();
        Selected_PName.setText(CommonFunctions.getLevelOneProjectName());
        Selected_PName2.setText(CommonFunctions.getLevelTwoProjectName());
        Selected_PName3.setText(CommonFunctions.getLevelThreeProjectName());
       /*
       Set GONE , Visibility on Project Level.
        */
        if (_levelColor == 1) {
            Selected_PName2.setVisibility(View.GONE);
            RightArrowLevel2.setVisibility(View.GONE);
            Selected_PName3.setVisibility(View.GONE);
            RightArrowLEvel3.setVisibility(View.GONE);
            levelTwoLayout.setVisibility(View.GONE);
            levelThreeLayout.setVisibility(View.GONE);
            Selected_PName.setText(CommonFunctions.getProjectNameForTaskFragment());
            projectNameTextView.setText(CommonFunctions.getProjectNameForTaskFragment());
        } else {
            if (_levelColor == 2) {
                Selected_PName2.setVisibility(View.VISIBLE);
                RightArrowLevel2.setVisibility(View.VISIBLE);
                Selected_PName3.setVisibility(View.GONE);
                RightArrowLEvel3.setVisibility(View.GONE);
                levelTwoLayout.setVisibility(View.VISIBLE);
                levelThreeLayout.setVisibility(View.GONE);
                Selected_PName2.setText(CommonFunctions.getProjectNameForTaskFragment());
                projectNameTextView.setText(CommonFunctions.getProjectNameForTaskFragment());

            } else {
                Selected_PName3.setVisibility(View.VISIBLE);
                RightArrowLEvel3.setVisibility(View.VISIBLE);
                levelTwoLayout.setVisibility(View.VISIBLE);
                levelThreeLayout.setVisibility(View.VISIBLE);
                Selected_PName3.setText(CommonFunctions.getProjectNameForTaskFragment());
                projectNameTextView.setText(CommonFunctions.getProjectNameForTaskFragment());

            }
        }
    }

    /**
     * GETs the client portal's tasks with businessId and portalId in the query string; the
     * response is an array of projects, each with its own task array. The in-memory lists are
     * replaced by new empty ones and the task table is wiped; then each task is parsed and written
     * only to the database. An error only logs.
     */
    public void getTaskForPortal(final String clientPortalId) {

        RaldariaJsonArrayRequest serviceMethod = new RaldariaJsonArrayRequest(Request.Method.GET, CommunicationConstants.KWebServicesGetTasksForClientPortal + "?businessId=" + CommonFunctions.GetBusinessId() + "&portalId=" + clientPortalId, null,
                new Response.Listener<JSONArray>() {
                    @Override

                    public void onResponse(JSONArray response) {
                        Log.i("response", "" + response);
                         CommonsTasks.tasksList = new ArrayList<>();
                         CommonsTasks.ProjectHeader = new ArrayList<>();

                        SMEAppController.getDBAdapter().DeleteTasks();
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                // A missing or mistyped key throws JSONException, which is caught
                                // per project. Tasks of that project that were already written
                                // stay in the database, its remaining tasks are skipped, and its
                                // header is not added to ConstantVars.clientTasksList. Later
                                // projects are still read.
                                GetTaskForClientPortal clientPortal = new GetTaskForClientPortal();
                                JSONObject objects = response.getJSONObject(i);
                                clientPortal.setProjName(objects.getString("projName"));
                                clientPortal.setProjectId(objects.getInt("projectId"));

                                for (int j = 0; j < objects.getJSONArray("tasks").length(); j++) {
                                    Tasks tasks = new Tasks();
                                    JSONObject jsonObject = objects.getJSONArray("tasks").getJSONObject(j);
                                    tasks.setProjectId(jsonObject.getInt("projectId"));
                                    tasks.setTaskId(jsonObject.getInt("taskId"));
                                    tasks.setAssignedBy(jsonObject.getString("assignedBy"));
                                    tasks.setAssignedTo(jsonObject.getString("assignedTo"));
                                    tasks.setAssignedToPicture(jsonObject.getString("assignedToPicture"));
                                    tasks.setBusinessId(jsonObject.getString("businessId"));
                                    tasks.setColor(jsonObject.getString("color"));
                                    tasks.setCompletedDate(jsonObject.getString("completedDate"));
                                    tasks.setCreateDate(jsonObject.getString("createDate"));
                                    tasks.setCreatedBy(jsonObject.getString("createdBy"));
                                    tasks.setCreatedById(jsonObject.getString("createdById"));
                                    tasks.setSeverity(jsonObject.getString("severity"));
                                    tasks.setTaskName(jsonObject.getString("taskName"));
                                    tasks.setStatus(jsonObject.getString("status"));
                                    tasks.setModifiedDate(jsonObject.getString("modifiedDate"));
                                    tasks.setTaskDescription(jsonObject.getString("taskDescription"));
                                    tasks.setDueDate(jsonObject.getString("dueDate"));
                                    // The order number is filled from the taskId key.
                                    tasks.setTaskOrderNumber(jsonObject.getInt("taskId"));
                                    tasks.setAssignedToName(jsonObject.getString("assignedToName"));
                                    Log.i("TaskOrderNumber", "" + tasks.taskOrderNumber);
                                    SMEAppController.getDBAdapter().AddTasks(tasks);
                                }
                                // clientTasksList is appended to and never cleared here, so
                                // repeated calls add the same projects again.
                                ConstantVars.clientTasksList.add(clientPortal);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                       // Unlike callServiceToGetCustomTasks, setList is not called here, and
                       // CommonsTasks.tasksList stays the empty list created above.
                       taskListAdapter = new TasksDynamicListAdapter(getActivity());

                        taskListView.setAdapter(taskListAdapter);

                        taskListAdapter.notifyDataSetChanged();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.i("errorResponse", "" + error.getMessage());
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };

        serviceMethod.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        SMEAppController.getInstance().getcRequestQueue().add(serviceMethod);

    }


    /**
     * Only lists with more than 10 rows hand the button to CommonFunctions to hide at the end of
     * scrolling; shorter lists leave it alone.
     */
    public void hideAddTaskButton() {
        if (taskListView.getCount() > 10) {
            CommonFunctions.hideAddTaskButtonWhenScrollToEnd(taskListView, btnTaskAddLayout);
        }
    }

   /**
    * Any "BCRGETTASKLIVE_RECIEVER" broadcast received while the view exists triggers a full
    * refetch with the current filters.
    */
   BroadcastReceiver LiveUpdateTasks = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshTasks();
        }
    };

    @Override
    public void onDestroyView() {
        // Unregistering here balances the registration in onCreateView. The static button is
        // cleared only while it is still this view's button; when another instance has since
        // stored its own button, that reference is left alone.
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(LiveUpdateTasks);
        if (getView() != null && btnTaskAddLayout == getView().findViewById(R.id.btnAddTaskLayout)) {
            btnTaskAddLayout = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the CreateNewTask request code with RESULT_OK refreshes. A synchronous exception
        // from refreshTasks becomes a toast, while network failures arrive later through the
        // fetch's error listener.
        if (requestCode == requestCodeForTaskUpdate && resultCode == Activity.RESULT_OK) {
            try {
                refreshTasks();
            }
            catch (Exception ex)
            {
                Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Adds space on the left, right and bottom of every item, and on top of the first item only.
     * With space 8, the first item gets 8 on all sides and each later item gets a top of 0, so
     * neighbouring items stay 8 apart through the bottom of the item above.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        /**
         * The value is used as it is for Rect offsets, which are in pixels.
         */
        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;

            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = space;
            } else {
                outRect.top = 0;
            }
        }
    }


}
