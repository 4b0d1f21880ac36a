/*
 * Fetches the tasks assigned to the current chat member from a web service and shows the
 * in-progress ones grouped under project header rows. onCreateView binds the views.
 * onActivityCreated then binds the list to whatever the shared CommonsTasks lists already hold and
 * sends the request. The response handler replaces those shared lists with new ones, keeps only
 * projects found in the local database, and calls initUi again to show the new in-progress list.
 * The queued request is kept so onDestroy can cancel it.
 */
package com.norlanix.Fragments;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Adapters.UserAssignTaskAdapter;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.CommonsTasks;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.DataModels.Tasks.Projects;
import com.norlanix.DataModels.Tasks.Tasks;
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
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link InProgressTasksFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class InProgressTasksFragment extends Fragment {
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    ListView Task_List;
    UserAssignTaskAdapter userAssignTaskAdapter;
    private String mParam1;
    private String mParam2;
    private ProgressBar progressBar;
    /**
     * Request body as a map. It is static, so all instances share it, and it holds the last
     * successful conversion.
     */
    public static Map<String, String> params;
    private OnFragmentInteractionListener mListener;
    /**
     * Set just before queuing so onDestroy can cancel the pending request.
     */
    private Request<?> assignedTaskRequest;

    public InProgressTasksFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment InProgressTasksFragment.
     */
    public static InProgressTasksFragment newInstance(String param1, String param2) {
        InProgressTasksFragment fragment = new InProgressTasksFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the empty constructor, and both
        // fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_in_progress_tasks, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        Task_List = (ListView) view.findViewById(R.id.TaskListView);

    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is bound before the request is sent, so the list shows the current shared
        // in-progress data while the progress bar runs.
        initUi();
        callServiceToGetAssignedTask();

    }
    public void callServiceToGetAssignedTask() {
        progressBar.setVisibility(View.VISIBLE);
        // The request carries the business id, the chat member id, and the shared status and
        // severity filter lists.
        GetAssignedTaskChat objGetAssignedTaskChat = new GetAssignedTaskChat();
        objGetAssignedTaskChat.setBusinessId(CommonFunctions.GetBusinessId());
        objGetAssignedTaskChat.setUserId(ConstantVars.chatMemeberID);
        objGetAssignedTaskChat.setStatusList(CommonsTasks.taskStatusList);
        objGetAssignedTaskChat.setSeverityList(CommonsTasks.taskSeverityList);
        Gson gson = new Gson();
        // The model is serialised with Gson and read back by Jackson into a map, which is the form
        // the JSONObject constructor below takes.
        String json = gson.toJson(objGetAssignedTaskChat);
        ObjectMapper mapper = new ObjectMapper();

        try {
            //convert JSON string to Map
            params = mapper.readValue(json,
                    TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e) {
            // On a parse failure params is not reassigned and keeps its value from an earlier
            // call.
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                CommunicationConstants.KWebServicesGetAssignedTask, new JSONObject(params),
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // Volley delivers this callback on the main thread, so the views are
                        // updated directly.
                        progressBar.setVisibility(View.GONE);
                        String serverResponse = response.toString();
                        // The response text is re-parsed with Gson into GetAssignedTaskUserModel,
                        // which holds one entry per project with its list of assigned tasks.
                        JsonObject jsResponse = new JsonParser().parse(serverResponse).getAsJsonObject();
                        GetAssignedTaskUserModel objGetUserAssignedTask = new Gson().fromJson(jsResponse, GetAssignedTaskUserModel.class);
                        // DeleteTasks is called on the database adapter before the shared lists
                        // are rebuilt. Each list is replaced by a new object rather than cleared,
                        // so an adapter built on the old objects no longer sees changes.
                        SMEAppController.getDBAdapter().DeleteTasks();
                        CommonsTasks.tasksList = new ArrayList<Tasks>();
                        // Replaced with an empty list, and this handler adds nothing to it.
                        CommonsTasks.ProjectHeader = new ArrayList<>();
                        CommonsTasks.PendingTasksList = new ArrayList<Tasks>();
                        CommonsTasks.InProgresstasksList = new ArrayList<Tasks>();
                        // Per-project flags ensure each project's header row enters the pending
                        // and in-progress lists at most once, and only when the project has a task
                        // with that status.
                        Boolean isPendingTaskAdded = false;
                        Boolean isInProgresstaskAdded = false;
                        for (int i = 0; i < objGetUserAssignedTask.getUserAssignedTask().size(); i++) {
                            // A project that fails isProjectShared is skipped entirely, with no
                            // header and none of its tasks.
                            if (isProjectShared(objGetUserAssignedTask.getUserAssignedTask().get(i).getProjectId())) {
                                // Header row: a Tasks object flagged as a project, with an empty
                                // status. The same instance is added to every list that shows this
                                // project.
                                Tasks obProjectName = new Tasks();
                                obProjectName.setTAskProjectId(objGetUserAssignedTask.getUserAssignedTask().get(i).getProjectId());
                                obProjectName.setProject(true);
                                obProjectName.setProjectName(objGetUserAssignedTask.getUserAssignedTask().get(i).getProjectName());
                                obProjectName.setStatus("");

                                CommonsTasks.tasksList.add(obProjectName);
                                // Reset for each project so a later project gets its own headers.
                                isPendingTaskAdded = false;
                                isInProgresstaskAdded = false;
                                for (int j = 0; j < objGetUserAssignedTask.getUserAssignedTask().get(i).getListOfTaskAssigned().size(); j++) {
                                    // Copies the service fields onto a new Tasks row that is
                                    // flagged as a task, not a header.
                                    Tasks assignedTasks = new Tasks();
                                    assignedTasks.setProjectId(objGetUserAssignedTask.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getProjectId());
                                    assignedTasks.setTaskId(objGetUserAssignedTask.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getTaskId());
                                    assignedTasks.setAssetId(objGetUserAssignedTask.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getAssetId());
                                    assignedTasks.setParentTaskId(objGetUserAssignedTask.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getParentTaskId());
                                    assignedTasks.setAssignedBy(objGetUserAssignedTask.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getAssignedBy());
                                    assignedTasks.setAssignedTo(objGetUserAssignedTask.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getAssignedTo());
                                    assignedTasks.setBusinessId(objGetUserAssignedTask.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getBusinessId());
                                    assignedTasks.setColor(objGetUserAssignedTask.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getColor());
                                    assignedTasks.setCompletedDate(objGetUserAssignedTask.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getCompletedDate());
                                    assignedTasks.setCreateDate(objGetUserAssignedTask.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getCreateDate());
                                    assignedTasks.setCreatedBy(objGetUserAssignedTask.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getCreeatedBy());
                                    assignedTasks.setCreatedById(objGetUserAssignedTask.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getCreatedById());
                                    assignedTasks.setSeverity(objGetUserAssignedTask.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getSeverity());
                                    assignedTasks.setTaskName(objGetUserAssignedTask.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getTaskName());
                                    assignedTasks.setStatus(objGetUserAssignedTask.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getStatus());
                                    assignedTasks.setModifiedDate(objGetUserAssignedTask.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getModifiedDate());
                                    assignedTasks.setTaskDescription(objGetUserAssignedTask.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getTaskDescription());
                                    assignedTasks.setDueDate(objGetUserAssignedTask.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getDueDate());
                                    assignedTasks.setAssetId(objGetUserAssignedTask.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getAssetId());
                                    assignedTasks.setTaskOrderNumber(objGetUserAssignedTask.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getTaskOrderNumber());
                                    assignedTasks.setTaskAssets(objGetUserAssignedTask.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getTaskAssets());
                                    assignedTasks.setAssignedToName(objGetUserAssignedTask.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getAssignedToName());
                                    assignedTasks.setTAskProjectId(objGetUserAssignedTask.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getProjectId());
                                    assignedTasks.setStatusId(objGetUserAssignedTask.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getStatusId());
                                    assignedTasks.setSeverityId(objGetUserAssignedTask.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getSeverityId());
                                    assignedTasks.setProject(false);


                                    // Assignees are copied into a new list and also stored as its
                                    // string form, such as "[a, b]". When the service sends no
                                    // list, neither field is set.
                                    ArrayList<String> assigneesList = new ArrayList<>();
                                    if((objGetUserAssignedTask.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getAssigneesList())!=null){
                                        for (int m = 0; m < objGetUserAssignedTask.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getAssigneesList().size(); m++) {
                                            assigneesList.add(objGetUserAssignedTask.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getAssigneesList().get(m));

                                        }
                                        assignedTasks.setAssignees(assigneesList.toString());
                                        assignedTasks.setAssigneesList(assigneesList);
                                    }

                                    // Example: project P with t1 Pending, t2 In Progress and t3
                                    // Pending gives tasksList [P, t1, t2, t3], PendingTasksList
                                    // [P, t1, t3] and InProgresstasksList [P, t2]. Tasks with any
                                    // other status go only into tasksList.
                                    if (assignedTasks.getStatus().equals("Pending")) {
                                        if (!isPendingTaskAdded) {
                                            isPendingTaskAdded = true;
                                            CommonsTasks.PendingTasksList.add(obProjectName);

                                        }
                                        CommonsTasks.PendingTasksList.add(assignedTasks);
                                    } else if (assignedTasks.getStatus().equals("In Progress")) {
                                        if (!isInProgresstaskAdded) {
                                            isInProgresstaskAdded = true;
                                            CommonsTasks.InProgresstasksList.add(obProjectName);

                                        }
                                        CommonsTasks.InProgresstasksList.add(assignedTasks);
                                    }
                                    CommonsTasks.tasksList.add(assignedTasks);
                                }

                            }
                        }
                        // A new adapter is needed here, because the lists it shows are the new
                        // objects built above.
                        initUi();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the shared lists are left unchanged, so the list keeps showing the
                // earlier data.
                Log.i("errorAssignedTasks", "error");
                progressBar.setVisibility(View.GONE);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };

        // A socket timeout of 0 ms is used together with Volley's default retry count and backoff
        // multiplier.
        int socketTimeout = 0;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        assignedTaskRequest = jsonObjReq;
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(jsonObjReq);
    }
    /**
     * A project counts only when the local database returns it with an id above 0. A null result,
     * or an id of 0 or less, gives false.
     */
    private boolean isProjectShared(int projectId) {
        Boolean isProjectShared;
        Projects obProjects = SMEAppController.getDBAdapter().getProjectsById(projectId);
        if (obProjects != null) {
            if (obProjects.getProjectId() > 0) {
                isProjectShared = true;
            } else {
                isProjectShared = false;
            }
        } else {
            isProjectShared = false;
        }
        return isProjectShared;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only this fragment's own request, sent through VolleySingleton's queue, is cancelled.
        // Requests started by other screens stay pending.
        if (assignedTaskRequest != null) {
            assignedTaskRequest.cancel();
        }
    }

    /**
     * Builds a fresh adapter over the current CommonsTasks.ProjectHeader and InProgresstasksList
     * objects, which the response handler swaps out instead of refilling.
     */
    public void initUi(){
        userAssignTaskAdapter = new UserAssignTaskAdapter(getActivity(), CommonsTasks.ProjectHeader, CommonsTasks.InProgresstasksList);
        Task_List.setAdapter(userAssignTaskAdapter);
        userAssignTaskAdapter.notifyDataSetChanged();
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
