/*
 * Holds app-wide task state and helpers for task screens: numeric and display codes for task
 * status and priority, static lists and selections that screens share, and a call that refreshes
 * the local task table from a web service. Status and priority names move between three forms:
 * display strings, positions in getStatusList or getPriorityList, and option objects in the filter
 * arrays. The index helpers and string mappers convert between these forms. The filter arrays hold
 * nulls until setStatusSelectedFilter and setSeveritySelectedFilter fill them. Colors come from
 * taskSeverityList, which must be filled elsewhere before any color other than the transparent
 * fallback is returned.
 */
package com.norlanix.Commons;

import android.graphics.Color;
import android.util.Log;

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
import com.norlanix.Adapters.TasksDynamicListAdapter;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.CustomControls.HoverEffectButton;
import com.norlanix.DataModels.DashBoard_Home.Get_Pin_Item;
import com.norlanix.DataModels.Files.AllSection;
import com.norlanix.DataModels.Groups;
import com.norlanix.DataModels.Tasks.IsProjectHeader;
import com.norlanix.DataModels.Tasks.ProjectGroups;
import com.norlanix.DataModels.Tasks.Projects;
import com.norlanix.DataModels.Tasks.ProjectsMembers;
import com.norlanix.DataModels.Tasks.Severity;
import com.norlanix.DataModels.Tasks.Status;
import com.norlanix.DataModels.Tasks.Tasks;
import com.norlanix.ServiceResponseModels.Tasks.GetAllTasksResponse;
import com.norlanix.ServiceResponseModels.Tasks.TMTasksGroupsListResponse;
import com.norlanix.serviceRequestModels.Tasks.GetAllTasksRequest;
import com.norlanix.serviceRequestModels.Tasks.TaskDropDownOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;
import org.json.JSONObject;

/**
 * Every member except setSeveritySeletedFilter is static, so the class works as one shared store
 * and every screen reading these fields sees the same lists and selections.
 */
public class CommonsTasks {


    /**
     * Numeric status codes run from 1 to 5, unlike the zero-based positions that getStatusString
     * and getStatusIndex work with, so the two numberings must not be mixed.
     */
    public static final int kTaskStatusPending = 1;
    public static final int kTaskStatusInProgress = 2;
    public static final int kTaskStatusCompleted = 3;
    public static final int kTaskStatusArchived = 4;
    public static final int kTaskStatusDuplicate = 5;
    /**
     * The completed status is shown as Verified, and Done is a separate status that sits third in
     * getStatusList, before Verified.
     */
    public static final String kTaskStatusPendingString = "Pending";
    public static final String kTaskStatusInProgressString = "In Progress";
    public static final String kTaskStatusCompletedString = "Verified";
    public static final String kTaskStatusDoneString = "Done";
    /**
     * Priority codes run from 1 to 3, while getPriorityString and getselectedpriorityindex use
     * zero-based positions 0 to 2.
     */
    public static final int kTaskPriorityNormal = 1;
    public static final int kTaskPriorityImportant = 2;
    public static final int kTaskPriorityCritical = 3;
    public static final String kTaskPriorityNormalString = "Normal";
    public static final String kTaskPriorityImportantString = "Important";
    public static final String kTaskPriorityCriticalString = "Critical";
    public static String selectedStatus, selectedpriority;
    static TasksDynamicListAdapter tasksDynamicListAdapter;
    /**
     * Starts at 0 and changes only when getSelectedUserIndex finds a match, so it can carry an
     * index left over from an earlier lookup.
     */
    public static int selectedUserIndex = 0;
    public static int newSelectedUserIndex;
    /**
     * Holds the request body map last built by CAllServiceToGetCustomTasks; if conversion fails,
     * the previous call's map stays in place.
     */
    public static Map<String, String> params;

    public static ArrayList<Get_Pin_Item> getPinItems = new ArrayList<Get_Pin_Item>();
    public static ArrayList<ProjectsMembers> membersList = new ArrayList<ProjectsMembers>();
    public static ArrayList<ProjectGroups> groupsList = new ArrayList<ProjectGroups>();

    public static ArrayList<Groups> groupsArrayList = new ArrayList<Groups>();
    public static int newSelectedpriortyindex;
    public static int newSelectedstatusIndex;
    public static int editFromTaskDetail = 0;
    public static int projectIDForMemeberList = 0;
    public static String selectedUserId;
    public static String selectedUserName;
    public static int projectSelectedInList = 0;
    public static boolean isTaskTimerStart = true;
    public static int saveTimerValue = 0;
    public static int project_ID;
    public static int projectId_AssignedMember = 0;
    public static ArrayList<Tasks> tasksList = new ArrayList<>();
    public static ArrayList<Tasks> myTasksList = new ArrayList<>();
    public static ArrayList<Tasks> PendingTasksList = new ArrayList<>();
    public static ArrayList<Tasks> InProgresstasksList = new ArrayList<>();
    public static ArrayList<Tasks> CompletedTaskList = new ArrayList<>();
    public static ArrayList<IsProjectHeader> ProjectHeader = new ArrayList<IsProjectHeader>();
    public static ArrayList<Status> StatusList = new ArrayList<Status>();
    public static ArrayList<Severity> SeverityList = new ArrayList<Severity>();
    public static ArrayList<TaskDropDownOptions> taskStatusList = new ArrayList<TaskDropDownOptions>();
    public static ArrayList<TaskDropDownOptions> taskSeverityList = new ArrayList<TaskDropDownOptions>();
    public static ArrayList<TMTasksGroupsListResponse> shareGroupList = new ArrayList<TMTasksGroupsListResponse>();
    public static ArrayList<ProjectsMembers> memberList = new ArrayList<ProjectsMembers>();
    public static ArrayList<Projects> projects = new ArrayList<>();
    public static ArrayList<AllSection> allSectionArrayList = new ArrayList<AllSection>();
    public static boolean AssignedTaskChat = false;
    /**
     * Hold the last index found by getselectedpriorityindex and getStatusIndex; each is returned
     * unchanged when no name matches.
     */
    public static int selectedpriortyindex, selectedstatusIndex;
    /**
     * Allocated as four and three false entries by the two setter methods, and null until those
     * run.
     */
    public static Boolean[] severityFilter, statusFilter;
    /**
     * Four flags indexed by the instance method setSeveritySeletedFilter; an index outside 0 to 3
     * throws ArrayIndexOutOfBoundsException.
     */
    public static Boolean severitySeletedFilter[] = {false, false, false, false};

    /**
     * Positions follow getStatusList: 0 Pending, 1 In Progress, 2 Done, 3 Verified; the elements
     * stay null until setStatusSelectedFilter runs.
     */
    public static TaskDropDownOptions[] statusSeletedFilter = new TaskDropDownOptions[4];
    /**
     * Positions follow getPriorityList: 0 Normal, 1 Important, 2 Critical; the elements stay null
     * until setSeveritySelectedFilter runs.
     */
    public static TaskDropDownOptions[] severitySelectedFilter = new TaskDropDownOptions[3];

    public static ArrayList<String> TaskTagsList = new ArrayList<String>();

    /**
     * Replaces every status option with a fresh unchecked one, dropping earlier checks, and resets
     * statusFilter; the loop length comes from statusSeletedFilter, so both arrays must stay at
     * length 4.
     */
    public static void setStatusSelectedFilter() {
        statusFilter = new Boolean[4];
        for (int i = 0; i < statusSeletedFilter.length; i++) {
            statusFilter[i] = false;
            statusSeletedFilter[i] = new TaskDropDownOptions();
            // Each position gets the name at the same position in getStatusList, so a checked
            // index here can be turned back into a name with getStatusString.
            if (i == 0) {
                statusSeletedFilter[i].setChecked(false);
                statusSeletedFilter[i].setOptionName(kTaskStatusPendingString);
            } else if (i == 1) {
                statusSeletedFilter[i].setChecked(false);
                statusSeletedFilter[i].setOptionName(kTaskStatusInProgressString);
            } else if (i == 2) {
                statusSeletedFilter[i].setChecked(false);
                statusSeletedFilter[i].setOptionName(kTaskStatusDoneString);
            } else if (i == 3) {
                statusSeletedFilter[i].setChecked(false);
                statusSeletedFilter[i].setOptionName(kTaskStatusCompletedString);
            }
        }
    }

    /**
     * Rebuilds the three priority options unchecked and resets severityFilter; the loop bound is
     * severitySelectedFilter.length, so both arrays must stay at length 3.
     */
    public static void setSeveritySelectedFilter() {
        severityFilter = new Boolean[3];
        for (int i = 0; i < severitySelectedFilter.length; i++) {
            severityFilter[i] = false;
            severitySelectedFilter[i] = new TaskDropDownOptions();
            if (i == 0) {
                severitySelectedFilter[i].setChecked(false);
                severitySelectedFilter[i].setOptionName(kTaskPriorityNormalString);
            } else if (i == 1) {
                severitySelectedFilter[i].setChecked(false);
                severitySelectedFilter[i].setOptionName(kTaskPriorityImportantString);
            } else if (i == 2) {
                severitySelectedFilter[i].setChecked(false);
                severitySelectedFilter[i].setOptionName(kTaskPriorityCriticalString);
            }
        }
    }

    /*-------------------------------------------------------
    getPriorityColor
    *-------------------------------------------------------
    */
    public static String getPriorityColor(String priority) {
        // Matches option names case-insensitively and returns the first match's color, e.g.
        // priority "critical" finds an option named "Critical".
        for (int i = 0; i < taskSeverityList.size(); i++) {
            if (taskSeverityList.get(i).getOptionName().equalsIgnoreCase(priority)) {
                return taskSeverityList.get(i).getOptionColor();
            }
        }
        // Fallback when the list is empty or nothing matches: an ARGB string with alpha 00, so
        // Color.parseColor gives a fully transparent color.
        return "#00ffffff";
    }

    public void setSeveritySeletedFilter(int CheckIndex, boolean IsChecked) {
        // Writes to the static severitySeletedFilter array, so the change is seen by every caller,
        // not just this instance.
        severitySeletedFilter[CheckIndex] = IsChecked;

    }

    /*-------------------------------------------------------
     getSelectedUserIndex
     * This function is used to get the index of the Selected User in the members list
    *-------------------------------------------------------
    */
    public static int getSelectedUserIndex(String selectedUserId) {
        // Scans the whole list without stopping, so if a user id appears twice the later index
        // wins.
        for (int i = 0; i < membersList.size(); i++) {
            if (membersList.get(i).getUserId().equals(selectedUserId)) {
                selectedUserIndex = i;
            }
        }
        return selectedUserIndex;

    }

    /*-------------------------------------------------------
    getStatusIndex
    * This function is used to get the index of the Selected Status
    *-------------------------------------------------------
    */

    public static int getStatusIndex(String selectedStatus) {
        // Compares exact, case-sensitive names, unlike getPriorityColor; e.g. "Done" gives 2,
        // while "done" leaves the old selectedstatusIndex in place.
        for (int i = 0; i < CommonsTasks.getStatusList().length; i++) {
          if(CommonsTasks.getStatusList()[i].equals(selectedStatus)){
              selectedstatusIndex = i;
          }
        }
        return selectedstatusIndex;
    }

    /*-------------------------------------------------------
     getselectedpriorityindex
    * This function is used to get the index of the Selected Priority
    *-------------------------------------------------------
    */
    public static int getselectedpriorityindex(String selectedPriority) {
        // Same exact-match rule as getStatusIndex: "Critical" gives 2, and an unknown name returns
        // the previous selectedpriortyindex.
        for (int i=0; i<CommonsTasks.getPriorityList().length; i++){
            if (CommonsTasks.getPriorityList()[i].equals(selectedPriority)){
                selectedpriortyindex = i;
            }
        }return selectedpriortyindex;
    }

    /*-------------------------------------------------------
     taskPriorityAndStatusColors
    * This function is used to display the Selected Status Color and Selected Priority of the Task
    *-------------------------------------------------------
    */
    public static void taskPriorityAndStatusColors(HoverEffectButton taskPriority, HoverEffectButton taskStatusImg) {

        // Only Critical and Important get a border drawable; any other severity, Normal included,
        // gets a transparent background.
        if (ConstantVars.selectedTask.getSeverity().equalsIgnoreCase("Critical")) {
            taskPriority.setBackgroundColor(Color.parseColor(CommonsTasks.getPriorityColor(ConstantVars.selectedTask.getSeverity())));
            taskPriority.setBackgroundResource(R.drawable.rounded_border_task_critical);
        } else if (ConstantVars.selectedTask.getSeverity().equalsIgnoreCase("Important")) {
            taskPriority.setBackgroundColor(Color.parseColor(CommonsTasks.getPriorityColor(ConstantVars.selectedTask.getSeverity())));
            taskPriority.setBackgroundResource(R.drawable.rounded_border_task_important);
        } else {
            taskPriority.setBackgroundColor(Color.TRANSPARENT);
        }


        // Status names are looked up with getPriorityColor, which searches taskSeverityList, so a
        // status with no option of that name there gets the transparent fallback.
        if (ConstantVars.selectedTask.getStatus().equalsIgnoreCase("Archived")) {
            taskStatusImg.setBackgroundColor(Color.parseColor(CommonsTasks.getPriorityColor(ConstantVars.selectedTask.getStatus())));
            // Archived shares the pending icon with the Pending branch and the default branch.
            taskStatusImg.setBackgroundResource(R.drawable.task_pending_icon);
        } else if (ConstantVars.selectedTask.getStatus().equalsIgnoreCase("In Progress")) {
            taskStatusImg.setBackgroundColor(Color.parseColor(CommonsTasks.getPriorityColor(ConstantVars.selectedTask.getStatus())));
            taskStatusImg.setBackgroundResource(R.drawable.task_doing);
        } else if (ConstantVars.selectedTask.getStatus().equalsIgnoreCase(kTaskStatusPendingString)) {
            taskStatusImg.setBackgroundColor(Color.parseColor(CommonsTasks.getPriorityColor(ConstantVars.selectedTask.getStatus())));
            taskStatusImg.setBackgroundResource(R.drawable.task_pending_icon);
        } else if (ConstantVars.selectedTask.getStatus().equalsIgnoreCase(kTaskStatusDoneString)) {
            taskStatusImg.setBackgroundColor(Color.parseColor(CommonsTasks.getPriorityColor(ConstantVars.selectedTask.getStatus())));
            taskStatusImg.setBackgroundResource(R.drawable.task_done);
        }
        else {

            // Covers Verified and any other status string not matched above.
            taskStatusImg.setBackgroundColor(Color.parseColor(CommonsTasks.getPriorityColor(ConstantVars.selectedTask.getStatus())));
            taskStatusImg.setBackgroundResource(R.drawable.task_pending_icon);
        }
    }

    /*-------------------------------------------------------
    getPriorityList
    * To get priority list of the Task in String Format
    *-------------------------------------------------------
    */
    public static CharSequence[] getPriorityList() {
        // This order fixes the indices used by getselectedpriorityindex and getPriorityString:
        // Normal 0, Important 1, Critical 2. A new array is built on every call.
        return new CharSequence[]{
                kTaskPriorityNormalString,
                kTaskPriorityImportantString,
                kTaskPriorityCriticalString
        };
    }

    /*-------------------------------------------------------
     getStatusList
    * To get the status list of the Task in String Format
    *-------------------------------------------------------
    */
    public static CharSequence[] getStatusList() {
        // This order fixes the indices used by getStatusIndex, getStatusString and the status
        // filter array: Pending 0, In Progress 1, Done 2, Verified 3.
        return new CharSequence[]{
                kTaskStatusPendingString,
                kTaskStatusInProgressString,
                kTaskStatusDoneString,
                kTaskStatusCompletedString
        };
    }

    /*-------------------------------------------------------
    getStatusImageRes
    *-------------------------------------------------------
    */
    public static int getStatusImageRes(int status) {

        return 1;
    }

    /*-------------------------------------------------------
     getPriorityString
     * Maps an index of getPriorityList() to its priority name
    *-------------------------------------------------------
    */
    public static String getPriorityString(int priority) {
        // Takes a zero-based position, not a kTaskPriority code: 0 or any unknown value gives
        // Normal, and passing kTaskPriorityImportant (2) gives Critical.
        switch (priority) {
            case 1:
                return kTaskPriorityImportantString;
            case 2:
                return kTaskPriorityCriticalString;
            default:
                return kTaskPriorityNormalString;
        }
    }

    /*-------------------------------------------------------
     getStatusString
     * Maps an index of getStatusList() to its status name
    *-------------------------------------------------------
    */
    public static String getStatusString(int status) {
        // Takes a zero-based position: 0 or any unknown value gives Pending, 1 In Progress, 2 Done
        // and 3 Verified.
        switch (status) {
            case 1:
                return kTaskStatusInProgressString;
            case 2:
                return kTaskStatusDoneString;
            case 3:
                return kTaskStatusCompletedString;
            default:
                return kTaskStatusPendingString;
        }
    }

    /*-------------------------------------------------------
    CAllServiceToGetCustomTasks
    * --------------------------------------------------------
     * This Function is used to get the tasks of the given project and store them in the local database
    *-------------------------------------------------------
    */
    public static void CAllServiceToGetCustomTasks(int mprojectID) {
        // Status and severity ids come from the local database for the project
        // CommonFunctions.getProjectId() reports, while the request carries mprojectID; the two
        // are never compared.
        ArrayList<Severity> tempSeverity = SMEAppController.getDBAdapter().GetProjectSeverity(CommonFunctions.getProjectId());
        ArrayList<Status> tempStatus = SMEAppController.getDBAdapter().GetProjectStatus(CommonFunctions.getProjectId());
        String[] severity = new String[tempSeverity.size()];
        String[] status = new String[tempStatus.size()];
        for (int i = 0; i < tempStatus.size(); i++) {
            status[i] = tempStatus.get(i).getId();
        }
        for (int i = 0; i < tempSeverity.size(); i++) {
            severity[i] = tempSeverity.get(i).getId();
        }
        GetAllTasksRequest getAllTasks = new GetAllTasksRequest();
        getAllTasks.setProjectId(mprojectID);
        getAllTasks.setStatusList(status);
        getAllTasks.setSeverityList(severity);
        getAllTasks.setUserId(CommonFunctions.getUserId());
        getAllTasks.setBusinessId(CommonFunctions.GetBusinessId());
        // Gson serializes the request, then Jackson reads that JSON back into a string-keyed map
        // with lists for the id arrays, so the body can be built as a JSONObject.
        Gson gson = new Gson();
        String json = gson.toJson(getAllTasks);
        try {
            params = new ObjectMapper().readValue(json, TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e) {
            // On failure params keeps the previous call's map, and that map is what gets sent.
            e.printStackTrace();
        }

        // With a non-null body this JsonObjectRequest constructor sends a POST to
        // KWebServiceGetCustomTasks; the listeners run once Volley has processed the request.
        JsonObjectRequest request = new JsonObjectRequest(
                CommunicationConstants.KWebServiceGetCustomTasks,
                new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject objResponse) {

                        // The org.json object is turned back into text and reparsed with Gson so
                        // the response can map onto GetAllTasksResponse.
                        String response = objResponse.toString();

                        Log.i("ResponseTaskGet", response);
                        JsonParser parser = new JsonParser();
                        JsonObject json = parser.parse(response).getAsJsonObject();
                        Gson gsonLogin = new Gson();
                        GetAllTasksResponse mGetAllTasksResponse = new GetAllTasksResponse();
                        mGetAllTasksResponse = gsonLogin.fromJson(json, GetAllTasksResponse.class);
                        // Every stored task is deleted before the null check, so a response
                        // without a task list leaves the table empty; with a list, each entry is
                        // copied field by field into a new Tasks row.
                        SMEAppController.getDBAdapter().DeleteTasks();
                        if (mGetAllTasksResponse.getProjectAllTasks() != null) {
                            for (int i = 0; i < mGetAllTasksResponse.getProjectAllTasks().size(); i++) {
                                Tasks data = new Tasks();
                                data.setProjectId(mGetAllTasksResponse.getProjectAllTasks().get(i).getProjectId());
                                data.setTaskId(mGetAllTasksResponse.getProjectAllTasks().get(i).getTaskId());
                                data.setAssetId(mGetAllTasksResponse.getProjectAllTasks().get(i).getAssetId());
                                data.setParentTaskId(mGetAllTasksResponse.getProjectAllTasks().get(i).getParentTaskId());
                                data.setAssignedBy(mGetAllTasksResponse.getProjectAllTasks().get(i).getAssignedBy());
                                data.setAssignedTo(mGetAllTasksResponse.getProjectAllTasks().get(i).getAssignedTo());
                                data.setBusinessId(mGetAllTasksResponse.getProjectAllTasks().get(i).getBusinessId());
                                data.setColor(mGetAllTasksResponse.getProjectAllTasks().get(i).getColor());
                                data.setCompletedDate(mGetAllTasksResponse.getProjectAllTasks().get(i).getCompletedDate());
                                data.setCreateDate(mGetAllTasksResponse.getProjectAllTasks().get(i).getCreateDate());
                                data.setCreatedBy(mGetAllTasksResponse.getProjectAllTasks().get(i).getCreeatedBy());
                                data.setSeverity(mGetAllTasksResponse.getProjectAllTasks().get(i).getSeverity());
                                data.setTaskName(mGetAllTasksResponse.getProjectAllTasks().get(i).getTaskName());
                                data.setStatus(mGetAllTasksResponse.getProjectAllTasks().get(i).getStatus());
                                data.setModifiedDate(mGetAllTasksResponse.getProjectAllTasks().get(i).getModifiedDate());
                                data.setTaskDescription(mGetAllTasksResponse.getProjectAllTasks().get(i).getTaskDescription());
                                data.setDueDate(mGetAllTasksResponse.getProjectAllTasks().get(i).getDueDate());
                                data.setTaskOrderNumber(mGetAllTasksResponse.getProjectAllTasks().get(i).getTaskOrderNumber());
                                data.setAssignedToName(mGetAllTasksResponse.getProjectAllTasks().get(i).getAssignedToName());
                                // Inserts one row per task, in the order the response lists them.
                                SMEAppController.getDBAdapter().AddTasks(data);
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failures are only logged; the local table keeps its old rows, since
                        // DeleteTasks runs only in the success path.
                        Log.w("Getting Tasks", "Failed");

                    }
                })
        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Volley asks for headers when it sends the request, so the app token is read at
                // send time rather than when the request is built.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());

                return headers;
            }
        };

        //Adding request to volley request queue
        request.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The retry policy arguments are the initial timeout in milliseconds, the retry count and
        // the backoff multiplier: 0 ms, one retry and Volley's default multiplier. The request
        // runs asynchronously, so this method returns before the task table is refreshed.
        SMEAppController.getInstance().getcRequestQueue().add(request);
    }


}
