/*
 * Shows one chat member's tasks as Done, In Progress and Pending pages under a tab bar, with
 * counters for total, pending and in-progress tasks. When the activity is created it first
 * requests the member's completed tasks, and only the success handler of that request starts the
 * assigned-task request, so completedCount is already set when the totals are computed. Each
 * response rebuilds static lists in CommonsTasks, with project header rows placed among the task
 * rows. The assigned-task response ends with a local broadcast; this fragment's receiver gets it
 * only between onResume and onPause, and then refreshes the counters and rebuilds the pager. Both
 * requests carry tags that onDestroyView uses to cancel them.
 */
package com.norlanix.Fragments.Task_Section;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Adapters.AssignedTaskPagerAdapter;
import com.norlanix.Adapters.TasksDynamicListAdapter;
import com.norlanix.Adapters.UserAssignTaskAdapter;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.CommonsTasks;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.DataModels.Tasks.Tasks;
import com.norlanix.Fragments.DoneTasksFragment;
import com.norlanix.Fragments.InProgressTasksFragment;
import com.norlanix.Fragments.PendingTasksFragment;
import com.norlanix.ServiceResponseModels.Tasks.GetAssignedTaskUserModel;
import com.norlanix.ServiceResponseModels.Tasks.TMAssignedCompleteModel;
import com.norlanix.ServiceResponseModels.Tasks.TMTasksModelResponse;
import com.norlanix.serviceRequestModels.Chat.GetAssignedTaskChat;
import com.norlanix.volleyMultiPart.VolleySingleton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The three listener interfaces let the child task fragments report interactions here; the one
 * onFragmentInteraction handler below ignores them.
 */
public class FragmentAssignedTasks extends Fragment implements PendingTasksFragment.OnFragmentInteractionListener,
        InProgressTasksFragment.OnFragmentInteractionListener,  DoneTasksFragment.OnFragmentInteractionListener {

    ListView Tasks_List;
    private Context context;
    public TasksDynamicListAdapter taskListAdapter;
    UserAssignTaskAdapter userAssignTaskAdapter;
    AssignedTaskPagerAdapter assignedTaskPagerAdapter;
    TabLayout tableLayout;
    ViewPager viewPager;
    /**
     * pendingCount and inProgressCount are recomputed by countTotalPendingtasks. completedCount is
     * written only by the completed-tasks response and read later by countTotalPendingtasks, so it
     * stays zero until that response has arrived.
     */
    int  pendingCount, inProgressCount, completedCount;
    TextView  totalTasks, pendingCounter, inprogressCounter, Heading_txtView;
    /**
     * Static, so it is shared by every instance of this fragment. Each assigned-task call
     * reassigns it; if the JSON-to-map conversion throws, it keeps whatever it held before.
     */
    public static Map<String, String> params;
    FragmentTransaction ft;
    ProgressBar progressBar;
    PendingTasksFragment pendingTasksFragment;
    /**
     * These tag strings are set on the two requests before queueing, and onDestroyView cancels by
     * the same strings.
     */
    String SeriveToGetUserCompletedTasks = "SeriveToGetUserCompletedTasks";
    String ServiceToGetAssignedTask = "ServiceToGetAssignedTask";


    public FragmentAssignedTasks() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View V = inflater.inflate( R.layout.activity_assigned_tasks_layout, container, false );
        initViews( V );
        return V;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated( savedInstanceState );
        // The check uses the activity's fragment manager, not this fragment's child manager. It
        // keeps a second InProgressTasksFragment from being stacked when the container already
        // shows one.
        if (!(getActivity().getSupportFragmentManager().findFragmentById( R.id.userAssignTaskView ) instanceof InProgressTasksFragment)) {
            ft = getActivity().getSupportFragmentManager().beginTransaction();
            InProgressTasksFragment sampleFragment = new InProgressTasksFragment();
            // Adding to the back stack means a back press removes this added fragment before it
            // leaves the screen.
            ft.add( R.id.userAssignTaskView, sampleFragment ).addToBackStack("");
            ft.commit();
        }

        // This flag is true from here until onPause clears it; onResume sets it again.
        CommonsTasks.AssignedTaskChat = true;

        // Starts the request chain: completed tasks first, then assigned tasks from inside the
        // completed response, then the broadcast.
        callSeriveToGetUserCompletedTasks();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered with the application-wide LocalBroadcastManager, so the
        // sending code needs no reference to this fragment. A broadcast sent while this fragment
        // is paused does not reach the receiver, so the counters and pager stay as they were until
        // the next broadcast.
        LocalBroadcastManager.getInstance( SMEAppController.getInstance() ).registerReceiver( GetAssognedTaskList, new IntentFilter( "BCRGETTASKLIST_RECIEVER" ) );
        CommonsTasks.AssignedTaskChat = true;

    }

    @Override
    public void onPause() {
        super.onPause();
        // This must unregister the same receiver instance that onResume registered. Without it,
        // the receiver would stay registered after the fragment is paused.
        LocalBroadcastManager.getInstance( SMEAppController.getInstance() ).unregisterReceiver( GetAssognedTaskList );
        CommonsTasks.AssignedTaskChat = false;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void initViews(View view) {
        // The context is set by each new view of this fragment and is the context the list
        // adapter is built with.
        context = getActivity();
        // A fresh view is inflated each time onCreateView runs, so every view field is looked up
        // again here and replaces the previous one.
        Tasks_List = (ListView) view.findViewById( R.id.assignedTAsksListView );
        taskListAdapter = new TasksDynamicListAdapter( context );
        progressBar = (ProgressBar) view.findViewById( R.id.AssignedTaskProgressBar );
        pendingCounter = (TextView) view.findViewById( R.id.pendingCount );
        inprogressCounter = (TextView) view.findViewById( R.id.inprogressCount );
        totalTasks = (TextView) view.findViewById( R.id.totalTasksCount );
        tableLayout = view.findViewById( R.id.tableLayout );
        // Tabs are added to the newly inflated TabLayout in this order: index 0 is Done, 1 is In
        // Progress and 2 is Pending. The pager page at the same index is selected through the
        // listeners set in pagerAdapterFunction.
        tableLayout.addTab( tableLayout.newTab().setText( "Done" ) );
        tableLayout.addTab( tableLayout.newTab().setText( "In Progress" ) );
        tableLayout.addTab( tableLayout.newTab().setText( "Pending" ) );
        // GRAVITY_FILL spreads the three tabs across the full width of the bar.
        tableLayout.setTabGravity( TabLayout.GRAVITY_FILL );
        viewPager = view.findViewById( R.id.pagerView );
        Heading_txtView = (TextView) view.findViewById( R.id.headingTxtView );
        // The heading is built from ConstantVars.chatWithName as it stands when the view is
        // created; later changes to it are not shown until the view is rebuilt.
        Heading_txtView.setText( ConstantVars.chatWithName + "'s Tasks" );
    }

    /**
     * The receiver calls this with CommonsTasks.tasksList, which holds only task rows. Every task
     * must have a non-null status, since equals is called on it. completedCount is not reset here.
     */
    public void countTotalPendingtasks(ArrayList<Tasks> assignedtaskslist) {
        // The counters start from zero on each call. A status other than exactly "Pending" or
        // "In Progress" is not counted.
        pendingCount = 0;
        inProgressCount = 0;
        for (int i = 0; i < assignedtaskslist.size(); i++) {
            // The match is exact and case-sensitive, so "pending" or "Pending " is counted in
            // neither bucket.
            if (assignedtaskslist.get( i ).getStatus().equals( "Pending" )) {
                pendingCount = pendingCount + 1;
            } else if (assignedtaskslist.get( i ).getStatus().equals( "In Progress" )) {
                inProgressCount = inProgressCount + 1;
            }
        }
        // Only the task rows of the completed response are counted, not the project header rows
        // that callSeriveToGetUserCompletedTasks adds. For example, 2 pending and 1 in progress
        // plus a completed list of 1 header and 3 tasks shows a total of 6.
        long totalTask = pendingCount + inProgressCount + completedCount;
        // Prefixing with "" passes a String to setText; passing the int itself would call the
        // setText(int) overload, which treats the number as a string resource id.
        totalTasks.setText( "" + totalTask );
        pendingCounter.setText( "" + pendingCount );
        inprogressCounter.setText( "" + inProgressCount );
    }

    /**
     * Runs on every broadcast, so a new adapter replaces the old one each time fresh task lists
     * arrive. The child fragment manager ties the page fragments to this fragment's lifecycle.
     */
    public void pagerAdapterFunction() {
        try {
            // The pager uses this fragment's child fragment manager and one page per tab, which
            // is 3 from initViews. Any exception is dropped, leaving the previous adapter in
            // place.
            assignedTaskPagerAdapter = new AssignedTaskPagerAdapter( getActivity(), getChildFragmentManager(), tableLayout.getTabCount() );
            viewPager.setAdapter( assignedTaskPagerAdapter );
            // Keeps the selected tab in step with swipes, and the pager in step with tab taps.
            viewPager.setOnPageChangeListener( new TabLayout.TabLayoutOnPageChangeListener( tableLayout ) );
            tableLayout.setOnTabSelectedListener( new TabLayout.ViewPagerOnTabSelectedListener( viewPager ) );
        } catch (Exception i) {
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Runs on the main thread when the assigned-task response broadcasts. The counters are
     * recomputed first, and then the pager is rebuilt so its pages are created again.
     */
    BroadcastReceiver GetAssognedTaskList = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            countTotalPendingtasks( CommonsTasks.tasksList );
            pagerAdapterFunction();

        }
    };

    /**
     * Builds the request body from a GetAssignedTaskChat holding the business id, the member id
     * and the status and severity filters. It converts that object to JSON with Gson, then to a
     * map with Jackson, and then to the JSONObject that Volley sends.
     */
    public void callServiceToGetAssignedTask() {
        // fetching params

        GetAssignedTaskChat getAssignedTaskChat = new GetAssignedTaskChat();
        getAssignedTaskChat.setBusinessId( CommonFunctions.GetBusinessId() );
        // The assigned-task and completed-task requests both filter by ConstantVars.chatMemeberID.
        getAssignedTaskChat.setUserId( ConstantVars.chatMemeberID );
        getAssignedTaskChat.setStatusList( CommonsTasks.taskStatusList );
        getAssignedTaskChat.setSeverityList( CommonsTasks.taskSeverityList );

        String json = new Gson().toJson( getAssignedTaskChat );
        try {
            // Jackson parses the Gson JSON into a map keyed by field name, so the JSON keys come
            // from Gson's field naming in GetAssignedTaskChat.
            params = new ObjectMapper().readValue( json, TypeFactory.mapType( HashMap.class, String.class, Object.class ) );
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Volley's JsonObjectRequest constructor without a method argument sends a POST when the
        // body is not null, which it is not here.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest( CommunicationConstants.KWebServicesGetAssignedTask, new JSONObject( params ),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        String res = response.toString();
                        JsonObject jsonObject = new JsonParser().parse( res ).getAsJsonObject();
                        GetAssignedTaskUserModel userResponse = new Gson().fromJson( jsonObject, GetAssignedTaskUserModel.class );
                        // Stored tasks in the local database are deleted before the lists are
                        // rebuilt. The completed-task response does the same.
                        SMEAppController.getDBAdapter().DeleteTasks();
                        // The shared lists are replaced with new instances rather than cleared. A
                        // list fetched from CommonsTasks before this point still holds the old
                        // rows.
                        CommonsTasks.tasksList = new ArrayList<Tasks>();
                        CommonsTasks.ProjectHeader = new ArrayList<>();
                        CommonsTasks.PendingTasksList = new ArrayList<>();
                        CommonsTasks.InProgresstasksList = new ArrayList<>();


                        // Each project in the response produces one header row, marked as a
                        // project with an empty status so it matches neither status in
                        // countTotalPendingtasks. Its project id comes from the project entry.
                        for (int i = 0; i < userResponse.getUserAssignedTask().size(); i++) {

                            Tasks tasks = new Tasks();
                            tasks.setTAskProjectId( userResponse.getUserAssignedTask().get( i ).getProjectId() );
                            tasks.setProject( true );
                            tasks.setProjectName( userResponse.getUserAssignedTask().get( i ).getProjectName() );
                            tasks.setStatus( "" );

                            // each project gets its own header row in the pending and in-progress lists
                            Boolean headerForPending = false;
                            Boolean headerForIn_Progress = false;

                            // Copies every field of each task in the project into a new task row;
                            // the status set here decides which shared lists the row joins.
                            for (int j = 0; j < userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().size(); j++) {

                                Tasks tasks1 = new Tasks();
                                tasks1.setProjectId( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getProjectId() );
                                tasks1.setTaskId( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getTaskId() );
                                tasks1.setAssetId( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getAssetId() );
                                tasks1.setParentTaskId( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getParentTaskId() );
                                tasks1.setAssignedBy( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getAssignedBy() );
                                tasks1.setAssignedTo( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getAssignedTo() );
                                tasks1.setBusinessId( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getBusinessId() );
                                tasks1.setColor( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getColor() );
                                tasks1.setCompletedDate( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getCompletedDate() );
                                tasks1.setCreateDate( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getCreateDate() );
                                tasks1.setCreatedBy( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getCreeatedBy() );
                                tasks1.setCreatedById( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getCreatedById() );
                                tasks1.setSeverity( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getSeverity() );
                                tasks1.setTaskName( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getTaskName() );
                                tasks1.setStatus( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getStatus() );
                                tasks1.setModifiedDate( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getModifiedDate() );
                                tasks1.setTaskDescription( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getTaskDescription() );
                                tasks1.setDueDate( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getDueDate() );
                                tasks1.setAssetId( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getAssetId() );
                                tasks1.setTaskOrderNumber( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getTaskOrderNumber() );
                                tasks1.setTaskAssets( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getTaskAssets() );
                                tasks1.setAssignedToName( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getAssignedToName() );
                                tasks1.setTAskProjectId( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getTaskId() );
                                tasks1.setStatusId( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getStatusId() );
                                tasks1.setSeverityId( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getSeverityId() );
                                tasks1.setProject( false );

                                // Assignees are copied one by one into a new list, which is then
                                // stored both as its toString text and as the list. When the
                                // response has no assignee list, neither field is set.
                                ArrayList tempArray = new ArrayList<>();
                                if (userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getAssigneesList() != null) {
                                    for (int m = 0; m < userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getAssigneesList().size(); m++) {
                                        tempArray.add( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getAssigneesList().get( m ) );
                                    }
                                    tasks1.setAssignees( tempArray.toString() );
                                    tasks1.setAssigneesList( tempArray );

                                }
                                // The project header is inserted at most once per list, just
                                // before the first matching task. For example, a project with
                                // tasks Pending, In Progress, Pending gives the Pending list
                                // header, task 1, task 3 and the In Progress list header, task 2.
                                // The same header object is shared by both lists.
                                if (tasks1.getStatus().equals( "Pending" )) {
                                    if (headerForPending == false) {
                                        headerForPending = true;
                                        CommonsTasks.PendingTasksList.add( tasks );
                                    }
                                    CommonsTasks.PendingTasksList.add( tasks1 );
                                } else if (tasks1.getStatus().equals( "In Progress" )) {

                                    if (headerForIn_Progress == false) {
                                        headerForIn_Progress = true;
                                        CommonsTasks.InProgresstasksList.add( tasks );
                                    }
                                    CommonsTasks.InProgresstasksList.add( tasks1 );
                                }
                                // tasksList gets every task row whatever its status, but no header
                                // rows. Tasks with a status other than the two matched above
                                // appear only here.
                                CommonsTasks.tasksList.add( tasks1 );

                            }
                        }
                        // Sent after all lists are rebuilt, so the receiver's count and the pages
                        // it creates see the complete data.
                        LocalBroadcastManager.getInstance( SMEAppController.getInstance() ).sendBroadcast( new Intent( "BCRGETTASKLIST_RECIEVER" ) );
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only a log line is written and no broadcast is sent, so the counters
                // and pager keep their earlier state.
                Log.i( "errorAssignedTasks", "error" );
            }
        } ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // The token is read each time Volley asks for headers, so it is read again on each
                // attempt.
                headers.put( "Authorization", "Bearer " + CommonFunctions.GetAppToken() );
                return headers;
            }
        };

        // The arguments are an initial timeout of 0 milliseconds, at most one retry, and Volley's
        // default backoff multiplier for that retry.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // This tag lets onDestroyView cancel the request by name.
        jsonObjectRequest.setTag( ServiceToGetAssignedTask );
        VolleySingleton.getInstance( getActivity() ).addToRequestQueue( jsonObjectRequest );

    }

    // Method to Retrieve The Completed UserTASKS
    public void callSeriveToGetUserCompletedTasks() {

        // The body holds only businessId and userId, with no status or severity filters.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put( "businessId", CommonFunctions.GetBusinessId() );
            jsonObject.put( "userId", ConstantVars.chatMemeberID );
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest( CommunicationConstants.KWebServicesGetUserCompletedTask, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i( "responceUserCommple", "" + response );
                        String res = "" + response.toString();
                        JsonObject jsonObject = new JsonParser().parse( res ).getAsJsonObject();
                        GetAssignedTaskUserModel userResponse = new Gson().fromJson( jsonObject, GetAssignedTaskUserModel.class );
                        // Clears the stored tasks, as the assigned-task response does, before
                        // building the completed list.
                        SMEAppController.getDBAdapter().DeleteTasks();
                        // CompletedTaskList and completedCount are rebuilt from zero on each
                        // response, so a repeat call does not add to the old totals.
                        CommonsTasks.CompletedTaskList = new ArrayList<Tasks>();
                        CommonsTasks.ProjectHeader = new ArrayList<>();
                        completedCount = 0;

                        for (int i = 0; i < userResponse.getUserAssignedTask().size(); i++) {
                            Tasks tasks = new Tasks();
                            tasks.setTAskProjectId( userResponse.getUserAssignedTask().get( i ).getProjectId() );
                            tasks.setProject( true );
                            tasks.setProjectName( userResponse.getUserAssignedTask().get( i ).getProjectName() );
                            tasks.setStatus( "" );
                            // Unlike the assigned-task handling, a header row is added for every
                            // project, including one with no tasks. For example, two projects with
                            // 3 and 0 tasks give 5 rows and a completedCount of 3.
                            CommonsTasks.CompletedTaskList.add( tasks );

                            for (int j = 0; j < userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().size(); j++) {

                                Tasks tasks1 = new Tasks();
                                tasks1.setProjectId( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getProjectId() );
                                tasks1.setTaskId( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getTaskId() );
                                tasks1.setAssetId( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getAssetId() );
                                tasks1.setParentTaskId( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getParentTaskId() );
                                tasks1.setAssignedBy( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getAssignedBy() );
                                tasks1.setAssignedTo( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getAssignedTo() );
                                tasks1.setBusinessId( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getBusinessId() );
                                tasks1.setColor( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getColor() );
                                tasks1.setCompletedDate( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getCompletedDate() );
                                tasks1.setCreateDate( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getCreateDate() );
                                tasks1.setCreatedBy( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getCreeatedBy() );
                                tasks1.setCreatedById( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getCreatedById() );
                                tasks1.setSeverity( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getSeverity() );
                                tasks1.setTaskName( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getTaskName() );
                                tasks1.setStatus( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getStatus() );
                                tasks1.setModifiedDate( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getModifiedDate() );
                                tasks1.setTaskDescription( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getTaskDescription() );
                                tasks1.setDueDate( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getDueDate() );
                                tasks1.setAssetId( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getAssetId() );
                                tasks1.setTaskOrderNumber( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getTaskOrderNumber() );
                                tasks1.setTaskAssets( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getTaskAssets() );
                                tasks1.setAssignedToName( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getAssignedToName() );
                                Log.i( "TaskOrderNumber", "" + tasks1.taskOrderNumber );
                                tasks1.setTAskProjectId( userResponse.getUserAssignedTask().get( i ).getListOfTaskAssigned().get( j ).getTaskId() );
                                tasks1.setProject( false );
                                CommonsTasks.CompletedTaskList.add( tasks1 );
                                // Only task rows are counted; header rows are left out of
                                // completedCount.
                                completedCount = completedCount + 1;

                            }
                        }
                        // The assigned-task request starts only after this response is handled, so
                        // completedCount is final before the broadcast triggers
                        // countTotalPendingtasks.
                        callServiceToGetAssignedTask();
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.i( "Error_getuerCommpleted", "error" );
                        // On failure the assigned-task request is never made, so no broadcast
                        // follows and the counters and pager stay unset.
                        Toast.makeText( getActivity(), "Some thing went wrong", Toast.LENGTH_SHORT ).show();
                    }
                }
        ) {

            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put( "Authorization", "Bearer " + CommonFunctions.GetAppToken() );
                return headers;
            }
        };

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        jsonObjectRequest.setTag( SeriveToGetUserCompletedTasks );
        VolleySingleton.getInstance( getActivity() ).addToRequestQueue( jsonObjectRequest );

    }

    @Override
    public void onDestroyView() {
        // Cancels, in the request queue returned by SMEAppController, any request carrying either
        // tag, before the view is torn down.
        SMEAppController.getInstance().getcRequestQueue().cancelAll( SeriveToGetUserCompletedTasks );
        SMEAppController.getInstance().getcRequestQueue().cancelAll( ServiceToGetAssignedTask );
        super.onDestroyView();
    }
}
