/*
 * Shows the signed-in user's tasks in a ListView, where each project header row comes before its
 * task rows, in one of four modes picked by the "index" fragment argument. Mode 1 lists assigned
 * Pending and In Progress tasks cached in the static CommonsTasks lists and lets the user add a
 * task under a project through a dialog. Modes 2, 3 and 4 fetch new, due or recent tasks for a
 * date window picked from four tabs. Each fetch POSTs JSON with a bearer token through Volley,
 * flattens the reply into a list of Tasks and replaces the adapter. The host must call
 * setCustomTopToolbar before the view is created, and initViews must run before any method that
 * touches the views.
 */
package com.norlanix.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Adapters.UserAssignTaskAdapter;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.CommonsTasks;
import com.norlanix.Commons.EIFonts;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.CustomControls.CustomTopToolbar;
import com.norlanix.DataModels.Tasks.Tasks;
import com.norlanix.Interfaces.MyTask;
import com.norlanix.ServiceResponseModels.Tasks.CreateTasksResponse;
import com.norlanix.ServiceResponseModels.Tasks.GetAssignedTaskUserModel;
import com.norlanix.serviceRequestModels.Chat.GetAssignedTaskChat;
import com.norlanix.serviceRequestModels.Tasks.CreateTasksRequest;
import com.norlanix.volleyMultiPart.VolleySingleton;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentMyTasks extends Fragment {
    /**
     * Toolbar supplied by the host through setCustomTopToolbar. Only its menu control is used
     * here, wired in onCreateView. It is separate from customToolbarMyFragment, which comes from
     * this fragment's own layout.
     */
    private CustomTopToolbar customTopToolbar;
    ListView Task_List;
    ProgressBar progressBar;
    private EditText addTasksEditText;
    private RelativeLayout addTasksLayout;
    /**
     * Toolbar inflated from this fragment's layout. onActivityCreated hides it in mode 1. In modes
     * 2 and 3 it shows it with only a centered title.
     */
    private CustomTopToolbar customToolbarMyFragment;
    /**
     * Static, so every instance of this fragment shares one map. CallServiceToCreateTask and
     * callServiceToGetAssignedTask each overwrite it just before they build their request body. If
     * the Jackson conversion throws, the map left by the previous call is sent instead.
     */
    public static Map<String, String> params;
    UserAssignTaskAdapter userAssignTaskAdapter;
    /**
     * Volley tag set on all three date-range fetches and on the assigned-task fetch, so onDestroy
     * can cancel them as a group. The create-task request carries no tag.
     */
    String ServiceToGetAssignedTask = "ServiceToGetAssignedTask";
    private boolean isOpen = false;
    private LinearLayout optionsLayout;
    private LinearLayout noTasksView;
    private LinearLayout topView;
    boolean isKeyboardShowing = false;
    /**
     * Holds the dialog that is open now, so createTaskDialog can dismiss it before building a new
     * one and at most one stays on screen.
     */
    private Dialog createTaskDialog = null;
    /**
     * Mode selector read from the "index" argument. 1 is the assigned-task list with task
     * creation, 2 is new tasks, 3 is due tasks and 4 is recent tasks. Defaults to 1 when there is
     * no argument.
     */
    private int servicesCallForIndexBase = 1;

    private TabLayout tableLayout;
    private TextView today, yesterday, threeDay, sevenDay, oneMonth;

    /**
     * Must be called before onCreateView, which dereferences this toolbar. Without it the click
     * wiring throws, the catch there swallows the error, and the menu never opens.
     */
    public void setCustomTopToolbar(CustomTopToolbar customTopToolbar) {
        this.customTopToolbar = customTopToolbar;
    }

    /**
     * Inflates the layout, binds views, reads the mode, builds the tabs and wires the host
     * toolbar's overflow menu. Every step is inside one catch-all, so a failure after inflation
     * still returns the inflated view with later steps skipped. If inflation itself fails, null is
     * returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        try {
            view = inflater.inflate(R.layout.fragment_my_task_layout, container, false);
            initViews(view);

            // A missing bundle or a missing "index" key both leave the mode at 1.
            Bundle bundle = getArguments();
            if (bundle != null) {
                servicesCallForIndexBase = bundle.getInt("index", 1);
            }

            // The listener is attached before setTextTabLayout adds the tabs. TabLayout selects
            // the first tab added to an empty layout and reports it to listeners, so the position
            // 0 branch runs during creation. In modes 2 to 4 that starts a fetch.
            setClickListener();
            setTextTabLayout();

            // The popup is built fresh on every tap. Only the create_project item is handled; it
            // casts the host activity to BaseActivityNew, so any other host would throw inside the
            // click.
            customTopToolbar.getMenuControl().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu popup = new PopupMenu(getActivity(), v);
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // Returning false for other items leaves them unhandled by this
                            // listener.
                            if (item.getItemId() == R.id.create_project) {
                                ((BaseActivityNew) getActivity()).InitRecycleView();
                                return true;
                            } else
                                return false;
                        }
                    });
                    popup.inflate(R.menu.project_menu);
                    popup.show();
                }
            });
        } catch (Exception e) {
        }
        // Reached even after a swallowed exception, so the caller may get a partly wired view or
        // null.
        return view;
    }

    /**
     * Adds four tabs at positions 0 to 3, labelled Today, 3 Days, 7 Days and 30 Days. The listener
     * in setClickListener turns each position into a day offset, so the order here must match the
     * switch there.
     */
    private void setTextTabLayout() {
        TabLayout.Tab tab1 = tableLayout.newTab().setText("Today");
        TabLayout.Tab tab2 = tableLayout.newTab().setText("3 Days");
        TabLayout.Tab tab3 = tableLayout.newTab().setText("7 Days");
        TabLayout.Tab tab4 = tableLayout.newTab().setText("30 Days");
        tableLayout.addTab(tab1);
        tableLayout.addTab(tab2);
        tableLayout.addTab(tab3);
        tableLayout.addTab(tab4);

        tableLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        CommonFunctions.setTabLayoutColor(tableLayout, getActivity(), topView);
    }

    /**
     * Maps a selected tab to a day offset and sends it to the fetch for the current mode.
     * Positions 0, 1, 2 and 3 become offsets 0, 2, 6 and 29, one less than each label's day count.
     * For example, in mode 3 the 7 Days tab calls callServiceToGetUserDueTasks(6), which starts
     * the window six days before now.
     */
    private void setClickListener() {
        tableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        // Mode 1 has no branch in any case, so selecting a tab there fetches
                        // nothing.
                        if (servicesCallForIndexBase == 2) {
                            callServiceToGetNewTasksDashBoard(0);
                        } else {
                            if (servicesCallForIndexBase == 3) {
                                callServiceToGetUserDueTasks(0);
                            } else if (servicesCallForIndexBase == 4) {
                                callServiceToGetRecentTasks(0);
                            }
                        }
                        break;
                    case 1:
                        if (servicesCallForIndexBase == 2) {
                            callServiceToGetNewTasksDashBoard(2);
                        } else {
                            if (servicesCallForIndexBase == 3) {
                                callServiceToGetUserDueTasks(2);
                            } else if (servicesCallForIndexBase == 4) {
                                callServiceToGetRecentTasks(2);
                            }
                        }
                        break;
                    case 2:
                        if (servicesCallForIndexBase == 2) {
                            callServiceToGetNewTasksDashBoard(6);
                        } else {
                            if (servicesCallForIndexBase == 3) {
                                callServiceToGetUserDueTasks(6);
                            } else if (servicesCallForIndexBase == 4) {
                                callServiceToGetRecentTasks(6);
                            }
                        }
                        break;
                    case 3:
                        if (servicesCallForIndexBase == 2) {
                            callServiceToGetNewTasksDashBoard(29);
                        } else {
                            if (servicesCallForIndexBase == 3) {
                                callServiceToGetUserDueTasks(29);
                            } else if (servicesCallForIndexBase == 4) {
                                callServiceToGetRecentTasks(29);
                            }
                        }
                        break;
                }
            }

            // Unselecting a tab does nothing; the next onTabSelected call sends the new request.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the tab that is already selected does nothing, so it does not reload the
            // list.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Either way the add-task row ends up hidden. When the keyboard closes, the text field is
     * hidden too.
     */
    void onKeyboardVisibilityChanged(boolean opened) {
        if (opened) {
            addTasksLayout.setVisibility(View.GONE);
        } else {
            addTasksLayout.setVisibility(View.GONE);
            addTasksEditText.setVisibility(View.GONE);
        }
    }

    private void setDefaultColor() {
        today.setTextColor(getResources().getColor(R.color.theme_color));
        yesterday.setTextColor(getResources().getColor(R.color.theme_color));
        threeDay.setTextColor(getResources().getColor(R.color.theme_color));
        sevenDay.setTextColor(getResources().getColor(R.color.theme_color));
        oneMonth.setTextColor(getResources().getColor(R.color.theme_color));
    }

    /**
     * Creates a task named TaskName in project ProjectId on the server. On success it sends a
     * follow-up edit for the new task, then inserts the task into the shared myTasksList after the
     * project's rows and scrolls to it. The insert relies on userAssignTaskAdapter having been
     * built over CommonsTasks.myTasksList, as mode 1 does.
     */
    public void CallServiceToCreateTask(String TaskName, final int ProjectId) {
        CreateTasksRequest CreateTasks = new CreateTasksRequest();
        CreateTasks.setProjectId(ProjectId);
        CreateTasks.setBusinessId(CommonFunctions.GetBusinessId());
        CreateTasks.setTaskName(TaskName);
        // Assignees start empty, severity starts at "Normal" and status at "Pending". Parent task
        // id -1 is sent as given.
        CreateTasks.setAssignedBy("");
        CreateTasks.setAssignedTo("");
        CreateTasks.setCreatedBy(SMEAppController.getDBAdapter().getUserDetails().getLoginedUserId());
        CreateTasks.setSeverity("Normal");
        CreateTasks.setStatus("Pending");
        CreateTasks.setParentTaskId(-1);
        // Gson writes the request model to JSON, and Jackson reads it back into a map so it can be
        // wrapped in a JSONObject body. The map's value type is Object even though params is typed
        // Map<String, String>.
        String json = new Gson().toJson(CreateTasks);
        try {
            params = new ObjectMapper().readValue(json, TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // With a non-null body and no method argument, Volley's JsonObjectRequest sends a POST.
        JsonObjectRequest request = new JsonObjectRequest(CommunicationConstants.KWebServiceCreateTasks, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        String json = response.toString();
                        JsonObject rootobj = new JsonParser().parse(json).getAsJsonObject();
                        Gson gson = new Gson();
                        CreateTasksResponse createTasksResponse = new CreateTasksResponse();
                        createTasksResponse = gson.fromJson(rootobj, CreateTasksResponse.class);
                        // Only status 1 is acted on. Any other status ends the callback without a
                        // message to the user.
                        if (createTasksResponse.getStatus() == 1) {
                            // Copies the server's created task field by field into the list row
                            // model.
                            Tasks createdTask = new Tasks();
                            createdTask.setProjectId(createTasksResponse.getUserCreatedTask().getProjectId());
                            createdTask.setTaskId(createTasksResponse.getUserCreatedTask().getTaskId());
                            createdTask.setAssetId(createTasksResponse.getUserCreatedTask().getAssetId());
                            createdTask.setParentTaskId(createTasksResponse.getUserCreatedTask().getParentTaskId());
                            createdTask.setAssignedBy(createTasksResponse.getUserCreatedTask().getAssignedBy());
                            createdTask.setAssignedTo(createTasksResponse.getUserCreatedTask().getAssignedTo());
                            createdTask.setBusinessId(createTasksResponse.getUserCreatedTask().getBusinessId());
                            createdTask.setColor(createTasksResponse.getUserCreatedTask().getColor());
                            createdTask.setCompletedDate(createTasksResponse.getUserCreatedTask().getCompletedDate());
                            createdTask.setCreateDate(createTasksResponse.getUserCreatedTask().getCreateDate());
                            createdTask.setCreatedBy(createTasksResponse.getUserCreatedTask().getCreeatedBy());
                            createdTask.setSeverity(createTasksResponse.getUserCreatedTask().getSeverity());
                            createdTask.setTaskName(createTasksResponse.getUserCreatedTask().getTaskName());
                            createdTask.setStatus(createTasksResponse.getUserCreatedTask().getStatus());
                            createdTask.setModifiedDate(createTasksResponse.getUserCreatedTask().getModifiedDate());
                            createdTask.setTaskDescription(createTasksResponse.getUserCreatedTask().getTaskDescription());
                            createdTask.setDueDate(createTasksResponse.getUserCreatedTask().getDueDate());
                            createdTask.setAssetId(createTasksResponse.getUserCreatedTask().getAssetId());
                            createdTask.setAssignedToName(createTasksResponse.getUserCreatedTask().getAssignedToName());
                            createdTask.setCreatedById(createTasksResponse.getUserCreatedTask().getCreatedById());
                            createdTask.setStatusId(createTasksResponse.getUserCreatedTask().getStatusId());
                            createdTask.setSeverityId(createTasksResponse.getUserCreatedTask().getSeverityId());
                            // Marks the row as a task rather than a project header.
                            createdTask.setProject(false);
                            // Sends a follow-up edit for the new task with the status string for
                            // code 0 and the current user id as the only assignee, keeping the
                            // other values the server returned.
                            CommonFunctions.CallServiceForEditUpdateTask(getActivity(), createdTask.getTaskId(),
                                    createdTask.getTaskName(), createdTask.getAssignedTo(), createdTask.getSeverity(),
                                    CommonsTasks.getStatusString(0), createdTask.getTaskDescription(),
                                    createdTask.getDueDate(), createdTask.getProjectId(), new String[]{CommonFunctions.getUserId()}, createdTask.getStatusId(),
                                    createdTask.getSeverityId());

                            // Finds the last row whose projectId or TAskProjectId equals
                            // ProjectId. Header rows only carry TAskProjectId, so the second test
                            // lets a header match. Example: rows [header 5, task 5, task 5, header
                            // 7] with ProjectId 5 give position 2.
                            int position = 0;
                            for (int i = 0; i < CommonsTasks.myTasksList.size(); i++) {
                                if (ProjectId == CommonsTasks.myTasksList.get(i).getProjectId() || ProjectId == CommonsTasks.myTasksList.get(i).getTAskProjectId()){
                                    position = i;
                                }
                            }

                            // Inserts just after the match; for the example above, at index 3.
                            // With no match, position stays 0 and the task goes in at index 1,
                            // after the first row.
                            CommonsTasks.myTasksList.add(position + 1, createdTask);
                            userAssignTaskAdapter.notifyDataSetChanged();

                            // finalPosition is copied into a final local so the Runnable can
                            // capture it.
                            position = position + 1;
                            final int finalPosition = position;
                            // The 500 ms delay gives the ListView time to lay out the new row
                            // before it selects and scrolls to it.
                            Task_List.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Task_List.setSelection(finalPosition);
                                    userAssignTaskAdapter.notifyDataSetChanged();
                                    Task_List.smoothScrollToPosition(finalPosition);
                                }
                            }, 500);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures only log and show a short toast; the list is left
                // unchanged.
                Log.w("Creating Tasks", "Failed");
                Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        }) {
            // The token is read each time Volley asks for headers, so it is the token current at
            // send time.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        // Initial timeout of 0 ms, one retry and a backoff multiplier of 1.
        request.setRetryPolicy(new DefaultRetryPolicy(0,
                1,
                1.0f));
        // Goes to the application controller's queue, not the VolleySingleton queue the fetch
        // methods use, and has no tag.
        SMEAppController.getInstance().getcRequestQueue().add(request);
    }

    /**
     * Runs the mode's first load once the host activity exists. Mode 1 reuses a non-empty shared
     * myTasksList without a network call, otherwise it fetches. Modes 2 and 3 set up the toolbar
     * and fetch with a zero-day window. Mode 4 has no branch, so its first load comes only from
     * tab selection. Every exception is swallowed.
     */
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            if (servicesCallForIndexBase == 1) {
                customToolbarMyFragment.setVisibility(View.GONE);
                optionsLayout.setVisibility(View.GONE);
                // The cached list can be stale until something calls callServiceToGetAssignedTask.
                if (CommonsTasks.myTasksList.size() > 0) {
                    // Only in mode 1 do row taps open the create-task dialog, with the adapter's
                    // reported int passed on as the project id.
                    userAssignTaskAdapter = new UserAssignTaskAdapter(getContext(), CommonsTasks.ProjectHeader, CommonsTasks.myTasksList, true, new MyTask() {
                        @Override
                        public void onClick(int position) {
                            createTaskDialog(position);
                        }
                    });
                    Task_List.setAdapter(userAssignTaskAdapter);
                    userAssignTaskAdapter.notifyDataSetChanged();
                } else {
                    callServiceToGetAssignedTask();
                }
            } else if (servicesCallForIndexBase == 2) {
                // Shows only the centered "New Tasks" title; search, card, menu and title views
                // are hidden.
                customToolbarMyFragment.getCenterTextHeader().setText("New Tasks");
                customToolbarMyFragment.setVisibility(View.VISIBLE);
                optionsLayout.setVisibility(View.VISIBLE);
                customToolbarMyFragment.getSearchViewControl().setVisibility(View.GONE);
                customToolbarMyFragment.getCardViewHide(View.GONE);
                customToolbarMyFragment.getMenuControl().setVisibility(View.GONE);
                customToolbarMyFragment.getTitleTextView().setVisibility(View.GONE);
                customToolbarMyFragment.getCenterTextHeader().setVisibility(View.VISIBLE);

                // Offset 0 sends a window whose start and end are both now.
                callServiceToGetNewTasksDashBoard(0);
            } else if (servicesCallForIndexBase == 3) {
                // Same toolbar setup as mode 2, titled "Due Tasks".
                customToolbarMyFragment.getCenterTextHeader().setText("Due Tasks");
                customToolbarMyFragment.setVisibility(View.VISIBLE);
                optionsLayout.setVisibility(View.VISIBLE);
                customToolbarMyFragment.getSearchViewControl().setVisibility(View.GONE);
                customToolbarMyFragment.getCardViewHide(View.GONE);
                customToolbarMyFragment.getMenuControl().setVisibility(View.GONE);
                customToolbarMyFragment.getTitleTextView().setVisibility(View.GONE);
                customToolbarMyFragment.getCenterTextHeader().setVisibility(View.VISIBLE);

                callServiceToGetUserDueTasks(0);
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Cancels requests tagged ServiceToGetAssignedTask on the controller's queue, so their
     * callbacks do not touch this fragment's views after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SMEAppController.getInstance().getcRequestQueue().cancelAll(ServiceToGetAssignedTask);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Binds the views from the inflated layout. It must run before any other method here, since
     * all of them use these fields without null checks.
     */
    public void initViews(View view) {
        Task_List = (ListView) view.findViewById(R.id.TaskListView);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        addTasksEditText = (EditText) view.findViewById(R.id.addTasksEditText);
        addTasksLayout = (RelativeLayout) view.findViewById(R.id.addTasksLayout);
        customToolbarMyFragment = (CustomTopToolbar) view.findViewById(R.id.customTopToolbar);
        optionsLayout = (LinearLayout) view.findViewById(R.id.optionsLayout);
        noTasksView = (LinearLayout) view.findViewById(R.id.noTasksView);

        tableLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        topView = (LinearLayout) view.findViewById(R.id.topView);
    }


    /**
     * Fetches the user's assigned tasks, filtered by the shared status and severity lists, and
     * rebuilds the static CommonsTasks lists. Each project with a non-empty hierarchy gets a
     * header row followed by its Pending and In Progress tasks. It then broadcasts the refresh and
     * shows the result with task creation enabled.
     */
    public void callServiceToGetAssignedTask() {
        progressBar.setVisibility(View.VISIBLE);
        GetAssignedTaskChat getAssignedTaskChat = new GetAssignedTaskChat();
        getAssignedTaskChat.setBusinessId(CommonFunctions.GetBusinessId());
        getAssignedTaskChat.setUserId(CommonFunctions.getUserId());
        getAssignedTaskChat.setStatusList(CommonsTasks.taskStatusList);
        getAssignedTaskChat.setSeverityList(CommonsTasks.taskSeverityList);
        String json = new Gson().toJson(getAssignedTaskChat);
        try {
            // Overwrites the shared static params that the create call also uses.
            params = new ObjectMapper().readValue(json, TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e) {
            e.printStackTrace();
        }
        final JsonObjectRequest request = new JsonObjectRequest(CommunicationConstants.KWebServicesGetAssignedTask, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        String json = response.toString();
                        JsonObject rootobj = new JsonParser().parse(json).getAsJsonObject();
                        Gson gson = new Gson();
                        GetAssignedTaskUserModel getAssignedTaskUserModel = new GetAssignedTaskUserModel();
                        getAssignedTaskUserModel = gson.fromJson(rootobj, GetAssignedTaskUserModel.class);
                        // Clears locally stored tasks before the shared lists are rebuilt.
                        SMEAppController.getDBAdapter().DeleteTasks();
                        // Each list is replaced with a new instance rather than cleared, so any
                        // object still holding the old list keeps the old rows. ProjectHeader is
                        // left empty and is passed to the adapter that way.
                        CommonsTasks.myTasksList = new ArrayList<Tasks>();
                        CommonsTasks.ProjectHeader = new ArrayList<>();
                        CommonsTasks.PendingTasksList = new ArrayList<Tasks>();
                        CommonsTasks.InProgresstasksList = new ArrayList<Tasks>();
                        for (int i = 0; i < getAssignedTaskUserModel.getUserAssignedTask().size(); i++) {
                            // Projects whose hierarchy lookup returns an empty list are skipped
                            // along with all their tasks.
                            if (CommonFunctions.getProjectHierachy(getAssignedTaskUserModel.getUserAssignedTask().get(i).getProjectId(), getActivity(), true).size() > 0) {
                                // Per-project flags, so each status list gets a project's header
                                // at most once.
                                Boolean PendingTaskHeaderAdded = false;
                                Boolean InProgresTaskHeaderAdded = false;
                                Tasks projectTasks = new Tasks();
                                projectTasks.setTAskProjectId(getAssignedTaskUserModel.getUserAssignedTask().get(i).getProjectId());
                                projectTasks.setProject(true);
                                projectTasks.setProjectName(getAssignedTaskUserModel.getUserAssignedTask().get(i).getProjectName());
                                projectTasks.setStatus("");
                                // The header is added before its tasks are checked, so a project
                                // with no Pending or In Progress tasks still shows as a header
                                // with nothing under it.
                                CommonsTasks.myTasksList.add(projectTasks);
                                for (int j = 0; j < getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().size(); j++) {
                                    Tasks tasks = new Tasks();
                                    tasks.setProjectId(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getProjectId());
                                    tasks.setTaskId(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getTaskId());
                                    tasks.setAssetId(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getAssetId());
                                    tasks.setParentTaskId(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getParentTaskId());
                                    tasks.setAssignedBy(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getAssignedBy());
                                    tasks.setAssignedTo(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getAssignedTo());
                                    tasks.setBusinessId(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getBusinessId());
                                    tasks.setColor(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getColor());
                                    tasks.setCompletedDate(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getCompletedDate());
                                    tasks.setCreateDate(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getCreateDate());
                                    tasks.setCreatedBy(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getCreeatedBy());
                                    tasks.setCreatedById(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getCreatedById());
                                    tasks.setSeverity(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getSeverity());
                                    tasks.setTaskName(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getTaskName());
                                    tasks.setStatus(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getStatus());
                                    tasks.setModifiedDate(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getModifiedDate());
                                    tasks.setTaskDescription(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getTaskDescription());
                                    tasks.setDueDate(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getDueDate());
                                    tasks.setAssetId(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getAssetId());
                                    tasks.setTaskOrderNumber(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getTaskOrderNumber());
                                    tasks.setTaskAssets(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getTaskAssets());
                                    tasks.setAssignedToName(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getAssignedToName());
                                    // TAskProjectId is also set on task rows. That lets the
                                    // position search in CallServiceToCreateTask match either
                                    // field.
                                    tasks.setTAskProjectId(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getProjectId());
                                    tasks.setStatusId(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getStatusId());
                                    tasks.setSeverityId(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getSeverityId());
                                    tasks.setProject(false);
                                    // When the server sends assignees, they are copied into a new
                                    // list and also stored as that list's toString form. For
                                    // example, two entries a and b give the string "[a, b]". With
                                    // a null list, neither field is set.
                                    ArrayList dList = new ArrayList<>();
                                    if (getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getAssigneesList() != null) {
                                        for (int k = 0; k < getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getAssigneesList().size(); k++) {
                                            dList.add(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getAssigneesList().get(k));
                                        }
                                        tasks.setAssignees(dList.toString());
                                        tasks.setAssigneesList(dList);
                                    }
                                    // Only "Pending" and "In Progress" tasks reach myTasksList;
                                    // rows with any other status are dropped. The two status lists
                                    // receive only the project header, not the tasks.
                                    if (tasks.getStatus().equals("Pending")) {
                                        if (!PendingTaskHeaderAdded) {
                                            PendingTaskHeaderAdded = true;
                                            CommonsTasks.PendingTasksList.add(projectTasks);
                                        }
                                        CommonsTasks.myTasksList.add(tasks);
                                    } else if (tasks.getStatus().equals("In Progress")) {
                                        if (!InProgresTaskHeaderAdded) {
                                            InProgresTaskHeaderAdded = true;
                                            CommonsTasks.InProgresstasksList.add(projectTasks);
                                        }
                                        CommonsTasks.myTasksList.add(tasks);
                                    }
                                }
                            }
                        }
                        // Tells local receivers registered for this action that the shared task
                        // lists have been rebuilt.
                        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("BCRGETTASKLIST_RECIEVER"));
                        // A new adapter is created on every load. The row click opens the
                        // create-task dialog, and CallServiceToCreateTask later updates this
                        // adapter in place.
                        userAssignTaskAdapter = new UserAssignTaskAdapter(getContext(), CommonsTasks.ProjectHeader, CommonsTasks.myTasksList, true, new MyTask() {
                            @Override
                            public void onClick(int position) {
                                createTaskDialog(position);
                            }
                        });
                        Task_List.setAdapter(userAssignTaskAdapter);
                        userAssignTaskAdapter.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only the spinner is hidden; the shared lists keep their earlier
                // contents.
                Log.i("errorAssignedTasks", "error");
                progressBar.setVisibility(View.GONE);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        // Same timeout and single-retry settings as the create request.
        request.setRetryPolicy(new DefaultRetryPolicy(0,
                1,
                1.0f));
        // Tagged so onDestroy can cancel it.
        request.setTag(ServiceToGetAssignedTask);
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(request);
    }

    /**
     * Fetches tasks created in a window that ends now and starts minusDays days earlier, and shows
     * them without touching the shared CommonsTasks lists. Dates are sent as GMT strings. The
     * reply is flattened into a new list with each project header before its tasks.
     */
    public void callServiceToGetNewTasksDashBoard(long minusDays) {

        progressBar.setVisibility(View.VISIBLE);
        JSONObject params1 = new JSONObject();
        try {
            Date currentDate = new Date();
            // Both dates use this pattern in GMT with English names, followed by a
            // literal " GMT" suffix.
            SimpleDateFormat formate = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.US);
            formate.setTimeZone(TimeZone.getTimeZone("GMT"));
            String todays = formate.format(currentDate);
            // minusDays is a long, so the product is computed in long arithmetic. For 29 days it
            // is 2,505,600,000 ms, larger than an int can hold.
            Date date = new Date(currentDate.getTime() - minusDays * 1000 * 60 * 60 * 24);
            String yesterday = formate.format(date);
            // With zero days the start string equals endDate, the current instant.
            if (minusDays == 0) {
                params1.put("startDate", todays + " GMT");
            } else {
                params1.put("startDate", yesterday + " GMT");
            }
            params1.put("endDate", todays + " GMT");
            params1.put("userId", CommonFunctions.getUserId());
            // This endpoint takes the business id under the key "buisnessSelected".
            params1.put("buisnessSelected", CommonFunctions.GetBusinessId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The method is given explicitly here, unlike the create request, which relies on the
        // constructor's default.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, CommunicationConstants.KWebServiceNewTasksDashBoard,
                params1, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ArrayList<Tasks> listOfTaskDataToCount = new ArrayList<Tasks>();

                try {
                    // Expects a "response_data" array of projects, each with projectId,
                    // projectName and a "listOfTaskAndProjects" array. Each task in that array has
                    // id, name, createDate, createdBy, severity and status.
                    JSONArray response_data = response.getJSONArray("response_data");

                    for (int i = 0; i < response_data.length(); i++) {
                        JSONObject itemsObject = response_data.getJSONObject(i);
                        int projectId = itemsObject.getInt("projectId");
                        String projectName = itemsObject.getString("projectName");
                        Tasks projectTasks = new Tasks();
                        projectTasks.setTAskProjectId(projectId);
                        projectTasks.setProject(true);
                        projectTasks.setProjectName(projectName);
                        projectTasks.setStatus("");

                        // The header row goes in before its tasks, so a project with an empty task
                        // array still adds one row.
                        listOfTaskDataToCount.add(projectTasks);

                        JSONArray listOfTaskAndProjects = itemsObject.getJSONArray("listOfTaskAndProjects");
                        for (int j = 0; j < listOfTaskAndProjects.length(); j++) {
                            Tasks mtasks = new Tasks();
                            JSONObject taskObject = listOfTaskAndProjects.getJSONObject(j);
                            int TaskId = taskObject.getInt("id");
                            mtasks.setTaskId(TaskId);
                            mtasks.setTAskProjectId(projectId);
                            String name = taskObject.getString("name");
                            mtasks.setTaskName(name);
                            mtasks.setProjectId(projectId);
                            String createdDate = taskObject.getString("createDate");
                            mtasks.setCreateDate(createdDate);
                            String createdBy = taskObject.getString("createdBy");
                            mtasks.setCreatedBy(createdBy);
                            String severity = taskObject.getString("severity");
                            mtasks.setSeverity(severity);
                            String status = taskObject.getString("status");
                            mtasks.setStatus(status);
                            listOfTaskDataToCount.add(mtasks);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The false flag and the empty click handler mean row taps do nothing in this
                // mode.
                userAssignTaskAdapter = new UserAssignTaskAdapter(getContext(), CommonsTasks.ProjectHeader,
                        listOfTaskDataToCount, false, new MyTask() {
                    @Override
                    public void onClick(int position) {

                    }
                });
                Task_List.setAdapter(userAssignTaskAdapter);
                userAssignTaskAdapter.notifyDataSetChanged();
                progressBar.setVisibility(View.GONE);
                // Header rows count toward the size, so the empty view shows only when no project
                // came back at all.
                if (listOfTaskDataToCount.size() == 0) {
                    noTasksView.setVisibility(View.VISIBLE);
                } else {
                    noTasksView.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only the spinner is hidden; the list and empty view stay as they
                // were.
                Log.i("errorAssignedTasks", "error");
                progressBar.setVisibility(View.GONE);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };

        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
        request.setTag(ServiceToGetAssignedTask);
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(request);
    }

    /**
     * Fetches the user's due tasks for a window ending now and starting numberOfDays earlier,
     * using the same date strings as the new-task fetch. The reply is parsed with the same model
     * as the assigned-task fetch, but into a local list. The shared lists and task creation are
     * not used.
     */
    public void callServiceToGetUserDueTasks(long numberOfDays) {

        progressBar.setVisibility(View.VISIBLE);
        JSONObject params1 = new JSONObject();
        try {
            Date currentDate = new Date();
            SimpleDateFormat formate = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.US);
            formate.setTimeZone(TimeZone.getTimeZone("GMT"));
            String todays = formate.format(currentDate);
            Date date = new Date(currentDate.getTime() - numberOfDays * 1000 * 60 * 60 * 24);
            String yesterday = formate.format(date);
            if (numberOfDays == 0) {
                params1.put("startDate", todays + " GMT");
            } else {
                params1.put("startDate", yesterday + " GMT");
            }
            params1.put("endDate", todays + " GMT");
            params1.put("userId", CommonFunctions.getUserId());
            // This endpoint takes the business id under "businessId".
            params1.put("businessId", CommonFunctions.GetBusinessId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, CommunicationConstants.KWebServiceNewTasksGetMyDueTasks,
                params1, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String json = response.toString();
                JsonObject rootobj = new JsonParser().parse(json).getAsJsonObject();
                Gson gson = new Gson();
                GetAssignedTaskUserModel getAssignedTaskUserModel = new GetAssignedTaskUserModel();
                getAssignedTaskUserModel = gson.fromJson(rootobj, GetAssignedTaskUserModel.class);
                // Clears locally stored tasks here too, though the result is kept only in a local
                // list.
                SMEAppController.getDBAdapter().DeleteTasks();
                ArrayList<Tasks> listOfTaskDataToCount = new ArrayList<>();

                // Same project filter and header-then-tasks order as the assigned-task fetch, but
                // with no status filter. Every task in a kept project is listed, and statusId and
                // severityId are not copied.
                for (int i = 0; i < getAssignedTaskUserModel.getUserAssignedTask().size(); i++) {
                    if (CommonFunctions.getProjectHierachy(getAssignedTaskUserModel.getUserAssignedTask().get(i).getProjectId(), getActivity(), true).size() > 0) {
                        Boolean PendingTaskHeaderAdded = false;
                        Boolean InProgresTaskHeaderAdded = false;
                        Tasks projectTasks = new Tasks();
                        projectTasks.setTAskProjectId(getAssignedTaskUserModel.getUserAssignedTask().get(i).getProjectId());
                        projectTasks.setProject(true);
                        projectTasks.setProjectName(getAssignedTaskUserModel.getUserAssignedTask().get(i).getProjectName());
                        projectTasks.setStatus("");
                        listOfTaskDataToCount.add(projectTasks);
                        for (int j = 0; j < getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().size(); j++) {
                            Tasks tasks = new Tasks();
                            tasks.setProjectId(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getProjectId());
                            tasks.setTaskId(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getTaskId());
                            tasks.setAssetId(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getAssetId());
                            tasks.setParentTaskId(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getParentTaskId());
                            tasks.setAssignedBy(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getAssignedBy());
                            tasks.setAssignedTo(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getAssignedTo());
                            tasks.setBusinessId(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getBusinessId());
                            tasks.setColor(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getColor());
                            tasks.setCompletedDate(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getCompletedDate());
                            tasks.setCreateDate(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getCreateDate());
                            tasks.setCreatedBy(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getCreeatedBy());
                            tasks.setCreatedById(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getCreatedById());
                            tasks.setSeverity(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getSeverity());
                            tasks.setTaskName(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getTaskName());
                            tasks.setStatus(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getStatus());
                            tasks.setModifiedDate(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getModifiedDate());
                            tasks.setTaskDescription(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getTaskDescription());
                            tasks.setDueDate(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getDueDate());
                            tasks.setAssetId(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getAssetId());
                            tasks.setTaskOrderNumber(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getTaskOrderNumber());
                            tasks.setTaskAssets(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getTaskAssets());
                            tasks.setAssignedToName(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getAssignedToName());
                            tasks.setTAskProjectId(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getProjectId());
                            tasks.setProject(false);
                            ArrayList dList = new ArrayList<>();
                            if (getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getAssigneesList() != null) {
                                for (int k = 0; k < getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getAssigneesList().size(); k++) {
                                    dList.add(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getAssigneesList().get(k));
                                }
                                tasks.setAssignees(dList.toString());
                                tasks.setAssigneesList(dList);
                            }
                            listOfTaskDataToCount.add(tasks);
                        }
                    }
                }

                // Sends the same refresh broadcast even though the shared CommonsTasks lists are
                // not changed here.
                LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("BCRGETTASKLIST_RECIEVER"));
                userAssignTaskAdapter = new UserAssignTaskAdapter(getContext(), CommonsTasks.ProjectHeader,
                        listOfTaskDataToCount, false, new MyTask() {
                    @Override
                    public void onClick(int position) {

                    }
                });
                Task_List.setAdapter(userAssignTaskAdapter);
                userAssignTaskAdapter.notifyDataSetChanged();
                progressBar.setVisibility(View.GONE);
                // As in the other date-range fetches, header rows keep the empty view hidden.
                if (listOfTaskDataToCount.size() == 0) {
                    noTasksView.setVisibility(View.VISIBLE);
                } else {
                    noTasksView.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("errorAssignedTasks", "error");
                // Only this fetch's error path also shows a toast.
                Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };

        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
        request.setTag(ServiceToGetAssignedTask);
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(request);
    }

    /**
     * Fetches recent tasks for a window ending now and starting minusDays days earlier. It has the
     * same request body and reply parsing as callServiceToGetNewTasksDashBoard, but calls the
     * projects-for-dashboard endpoint.
     */
    public void callServiceToGetRecentTasks(long minusDays) {

        progressBar.setVisibility(View.VISIBLE);
        JSONObject params1 = new JSONObject();
        try {
            Date currentDate = new Date();
            SimpleDateFormat formate = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.US);
            formate.setTimeZone(TimeZone.getTimeZone("GMT"));
            String todays = formate.format(currentDate);
            Date date = new Date(currentDate.getTime() - minusDays * 1000 * 60 * 60 * 24);
            String yesterday = formate.format(date);
            if (minusDays == 0) {
                params1.put("startDate", todays + " GMT");
            } else {
                params1.put("startDate", yesterday + " GMT");
            }
            params1.put("endDate", todays + " GMT");
            params1.put("userId", CommonFunctions.getUserId());
            params1.put("buisnessSelected", CommonFunctions.GetBusinessId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, CommunicationConstants.KWebServiceNewTasksGetProjectsForDashBoard,
                params1, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ArrayList<Tasks> listOfTaskDataToCount = new ArrayList<Tasks>();

                try {
                    // Same "response_data" layout as the new-task reply. A parse error keeps the
                    // rows read so far.
                    JSONArray response_data = response.getJSONArray("response_data");

                    for (int i = 0; i < response_data.length(); i++) {
                        JSONObject itemsObject = response_data.getJSONObject(i);
                        int projectId = itemsObject.getInt("projectId");
                        String projectName = itemsObject.getString("projectName");
                        Tasks projectTasks = new Tasks();
                        projectTasks.setTAskProjectId(projectId);
                        projectTasks.setProject(true);
                        projectTasks.setProjectName(projectName);
                        projectTasks.setStatus("");

                        listOfTaskDataToCount.add(projectTasks);

                        JSONArray listOfTaskAndProjects = itemsObject.getJSONArray("listOfTaskAndProjects");
                        for (int j = 0; j < listOfTaskAndProjects.length(); j++) {
                            Tasks mtasks = new Tasks();
                            JSONObject taskObject = listOfTaskAndProjects.getJSONObject(j);
                            int TaskId = taskObject.getInt("id");
                            mtasks.setTaskId(TaskId);
                            mtasks.setTAskProjectId(projectId);
                            String name = taskObject.getString("name");
                            mtasks.setTaskName(name);
                            mtasks.setProjectId(projectId);
                            String createdDate = taskObject.getString("createDate");
                            mtasks.setCreateDate(createdDate);
                            String createdBy = taskObject.getString("createdBy");
                            mtasks.setCreatedBy(createdBy);
                            String severity = taskObject.getString("severity");
                            mtasks.setSeverity(severity);
                            String status = taskObject.getString("status");
                            mtasks.setStatus(status);
                            listOfTaskDataToCount.add(mtasks);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Taps do nothing, as in modes 2 and 3.
                userAssignTaskAdapter = new UserAssignTaskAdapter(getContext(), CommonsTasks.ProjectHeader,
                        listOfTaskDataToCount, false, new MyTask() {
                    @Override
                    public void onClick(int position) {

                    }
                });
                Task_List.setAdapter(userAssignTaskAdapter);
                userAssignTaskAdapter.notifyDataSetChanged();
                progressBar.setVisibility(View.GONE);
                // The empty view shows only when no project header was added.
                if (listOfTaskDataToCount.size() == 0) {
                    noTasksView.setVisibility(View.VISIBLE);
                } else {
                    noTasksView.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("errorAssignedTasks", "error");
                // Failure hides the spinner and keeps the previous list.
                progressBar.setVisibility(View.GONE);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };

        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
        request.setTag(ServiceToGetAssignedTask);
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(request);
    }

    /**
     * Hides the soft keyboard using the given view's window token, so the view must still be
     * attached to a window.
     */
    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * toggleSoftInput flips the keyboard, so it shows it when hidden and would hide it if already
     * visible. It needs an attached activity.
     */
    public void showSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Opens a dialog asking for a task name and, on confirm, creates the task under projectID
     * through CallServiceToCreateTask. The dialog reuses a section-creation layout, hides the
     * parts it does not need and uses the card view as the confirm button. Every exception is
     * swallowed.
     */
    public void createTaskDialog(final int projectID) {
        try {
            // Dismissing the earlier dialog keeps at most one on screen and lets the field point
            // at the new one.
            if (createTaskDialog != null) {
                createTaskDialog.dismiss();
            }
            createTaskDialog = new Dialog(getActivity());
            createTaskDialog.setContentView(R.layout.create_section_layout);

            Button dialogCreate = (Button) createTaskDialog.findViewById(R.id.btnOkTaskFilter);
            final RelativeLayout rlGroupCreate = (RelativeLayout) createTaskDialog.findViewById(R.id.cardView);
            final TextView enter_section_title_txtview = (TextView) createTaskDialog.findViewById(R.id.heading);
            // Retitles the shared layout for task creation and hides its section id field.
            enter_section_title_txtview.setText("Create New Task");
            enter_section_title_txtview.setTypeface(EIFonts.PoppinsMedium);
            TextView enter_section_id = (TextView) createTaskDialog.findViewById(R.id.enter_section_id);
            enter_section_id.setVisibility(View.GONE);

            TextView group_txt_view = (TextView) createTaskDialog.findViewById(R.id.group_txt_view);
            enter_section_id.setTypeface(EIFonts.PoppinsRegular);
            group_txt_view.setTypeface(EIFonts.PoppinsRegular);

            final EditText folder_edit_text = (EditText) createTaskDialog.findViewById(R.id.edit_txt_section_nname);
            folder_edit_text.setHint("Enter Task Name");
            ImageView selectGroupTV = (ImageView) createTaskDialog.findViewById(R.id.selectGroupTV);
            RelativeLayout feedShareWithLayout = (RelativeLayout) createTaskDialog.findViewById(R.id.feedShareWithLayout);
            LinearLayout shareWithRelativelayout = (LinearLayout) createTaskDialog.findViewById(R.id.shareWithRelativelayout);
            selectGroupTV.setVisibility(View.GONE);
            feedShareWithLayout.setVisibility(View.GONE);
            group_txt_view.setVisibility(View.GONE);

            CommonFunctions.selectedColorChange(rlGroupCreate, getActivity());

            // The layout's own button is hidden; taps on the card view act as create.
            dialogCreate.setVisibility(View.GONE);
            rlGroupCreate.setVisibility(View.VISIBLE);

            rlGroupCreate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Any non-zero length is accepted, so a name of only spaces is sent as
                        // typed.
                        if (folder_edit_text.getText().length() > 0) {
                            CallServiceToCreateTask(folder_edit_text.getText().toString(), projectID);
                        } else {
                            Toast.makeText(getActivity(), "Please Enter Task Name", Toast.LENGTH_SHORT).show();
                        }
                        // Runs whether or not a request was sent, so an empty name shows the toast
                        // and still closes the dialog.
                        hideKeyboardFrom(getActivity(), folder_edit_text);
                        createTaskDialog.dismiss();
                    } catch (Exception e) {
                    }
                }
            });

            // Copies the window's current attributes and widens the dialog to the full screen
            // width with height fitting its content. getWindow is only usable after
            // setContentView.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = createTaskDialog.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            // Focus is requested after show, once the field is on screen. The keyboard is then
            // toggled open for it.
            createTaskDialog.show();
            folder_edit_text.setFocusableInTouchMode(true);
            folder_edit_text.requestFocus();
            folder_edit_text.setSelection(0);
            showSoftKeyBoard();
        } catch (Exception e) {
        }

    }
}
