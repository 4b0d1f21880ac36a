/*
 * Collects a name, priority, status, assignees and custom field values for a new task or sub-task
 * and saves it on the server in two calls. The create call (CallServiceToCreateTask or
 * callServiceToCreateSubTask) sends only the name with fixed defaults; on success the returned
 * task is stored in the local database and passed to CallServiceForEditUpdateTask, which sends the
 * choices held in the tasks field. The update callbacks then save custom field values through
 * CustomFieldsFragment against the new task id and close the activity. The priority and status
 * dialogs share their selected positions through static fields of CommonsTasks, which onCreate
 * resets to 0.
 */
package com.norlanix.Activities.Tasks;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.CommonsTasks;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.CustomControls.EIRoundedImageView;
import com.norlanix.DataModels.Tasks.Severity;
import com.norlanix.DataModels.Tasks.Status;
import com.norlanix.DataModels.Tasks.TMDynamicFieldModel;
import com.norlanix.DataModels.Tasks.Tasks;
import com.norlanix.Fragments.Task_Section.CustomFieldsFragment;
import com.norlanix.ServiceResponseModels.Tasks.CreateTasksResponse;
import com.norlanix.ServiceResponseModels.Tasks.TMTasksModelResponse;
import com.norlanix.serviceRequestModels.Tasks.CreateTasksRequest;
import com.norlanix.serviceRequestModels.Tasks.EditUpdateTasksRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Returns RESULT_OK to the caller after the update step finishes; Cancel closes it without setting
 * a result.
 */
public class CreateNewTask extends AppCompatActivity {

    TextView create, cancel; //create task/cancel task
    private EIRoundedImageView assignUserImageView;
    TextView txtAssignedTo;
    private EditText taskNameEditText;
    private ProgressBar progressBar;
    LinearLayout AssignedToLayout;
    RelativeLayout priorityLayoutView, statusLayoutView;
    TextView severityTextView, statusTextView;
    CustomFieldsFragment customFieldsFragment;
    /**
     * Project whose severities, statuses and custom fields are loaded; 0 when the projectId extra
     * is missing.
     */
    int projectId = 0;
    ArrayList<TMDynamicFieldModel> customFieldsList;

    /**
     * Per-project options, in the same order the dialogs show them;
     * CommonsTasks.newSelectedpriortyindex and newSelectedstatusIndex are positions in these
     * lists.
     */
    private ArrayList<Severity> severityArrayList;
    private ArrayList<Status> statusArrayList;

    /**
     * Holds the user's form choices (severity, status, their ids and assignees), not the server's
     * copy; CallServiceForEditUpdateTask reads those values from here.
     */
    private Tasks tasks = null;
    /**
     * Only changes the hint and which create endpoint the Create button calls.
     */
    private boolean isSubProject = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_new_task);

        projectId = getIntent().getIntExtra("projectId", 0);
        isSubProject = getIntent().getBooleanExtra("isSubProject", false);

        // Views must be bound before clickListener attaches handlers to them, and the fragment is
        // added here so it exists before any update callback uses it.
        initView();
        clickListener();
        setupCustomFieldsView();
        tasks = new Tasks();
        tasks.setProjectId(projectId);
        // The update call turns this list into an array, so it starts empty rather than null.
        tasks.setAssigneesList(new ArrayList<>());
        if (isSubProject) {
            taskNameEditText.setHint("Enter Sub TasK Name");
        }

        // Reset the shared indices so both dialogs open on the first entry, matching the default
        // ids chosen below, instead of a position left over from an earlier screen.
        CommonsTasks.newSelectedpriortyindex = 0;
        CommonsTasks.newSelectedstatusIndex = 0;

        severityArrayList = SMEAppController.getDBAdapter().GetProjectSeverity(projectId);
        statusArrayList = SMEAppController.getDBAdapter().GetProjectStatus(projectId);

        // Only the ids default to the first entry; the severity and status names on tasks are set
        // only when the user confirms a dialog. With an empty list nothing is set.
        if (severityArrayList.size()>0)
        tasks.setSeverityId(severityArrayList.get(CommonsTasks.newSelectedpriortyindex).getId());
        if (statusArrayList.size()>0)
        tasks.setStatusId(statusArrayList.get(CommonsTasks.newSelectedstatusIndex).getId());

    }

    private void clickListener() {
        // The text watcher below disables Create while the name is empty, so this runs only with a
        // name typed.
        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSubProject) {
                    callServiceToCreateSubTask();
                } else {
                    CallServiceToCreateTask();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No result is set, so the caller sees RESULT_CANCELED.
                finish();
            }
        });
        statusLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddStatusDialog();
            }
        });
        priorityLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddPriorityDialog();
            }
        });
        AssignedToLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonFunctions.AddAssignToMemberDialogWithText(CreateNewTask.this, tasks, assignUserImageView, txtAssignedTo);
            }
        });
        taskNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Example: deleting the last character gives length 0, so Create turns gray and
                // stops taking clicks; typing one character enables it again.
                if (charSequence.length() > 0) {
                    create.setClickable(true);
                    create.setEnabled(true);
                    create.setTextColor(getResources().getColor(R.color.white));
                } else {
                    create.setClickable(false);
                    create.setEnabled(false);
                    create.setTextColor(getResources().getColor(R.color.gray_color));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initView() {
        create = findViewById(R.id.create);
        cancel = findViewById(R.id.cancel);
        assignUserImageView = findViewById(R.id.assignUserImageView);
        txtAssignedTo = findViewById(R.id.txtAssignedTo);
        taskNameEditText = findViewById(R.id.taskNameEditText);
        progressBar = findViewById(R.id.progressBar);
        AssignedToLayout = findViewById(R.id.AssignedToLayout);
        priorityLayoutView = findViewById(R.id.priorityLayoutView);
        statusLayoutView = findViewById(R.id.statusLayoutView);
        severityTextView = findViewById(R.id.txtSeverity);
        statusTextView = findViewById(R.id.txtStatus);
        CommonFunctions.selectedColorChange(priorityLayoutView, getApplicationContext());
        CommonFunctions.selectedColorChange(statusLayoutView, getApplicationContext());
    }

    /**
     * Lists severity names in severityArrayList order and pre-checks the shared index, so
     * reopening the dialog shows the last row tapped.
     */
    public void AddPriorityDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CreateNewTask.this);
        CharSequence[] items = new CharSequence[severityArrayList.size()];
        for (int i = 0; i < severityArrayList.size(); i++) {
            items[i] = severityArrayList.get(i).getName();
        }
        int selected = CommonsTasks.newSelectedpriortyindex;
        builder.setTitle("Set Task Priority")
                .setSingleChoiceItems(items, selected, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Tapping a row only moves the shared index; the label and tasks change on
                        // OK.
                        CommonsTasks.newSelectedpriortyindex = which;
                    }
                })
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // With no severities there are no rows to pick, so the guard skips the
                        // lookup instead of reading index 0 of an empty list.
                        if (severityArrayList.size() > 0) {
                            severityTextView.setText(severityArrayList.get(CommonsTasks.newSelectedpriortyindex).getName());
                            tasks.setSeverity(severityArrayList.get(CommonsTasks.newSelectedpriortyindex).getName());
                            tasks.setSeverityId(severityArrayList.get(CommonsTasks.newSelectedpriortyindex).getId());
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog classicAlertDialog = builder.create();
        classicAlertDialog.show();

    }

    /**
     * Same flow as AddPriorityDialog, over statusArrayList and
     * CommonsTasks.newSelectedstatusIndex.
     */
    public void AddStatusDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CreateNewTask.this);
        CharSequence[] items = new CharSequence[statusArrayList.size()];
        for (int i = 0; i < statusArrayList.size(); i++) {
            items[i] = statusArrayList.get(i).getName();
        }
        int selected = CommonsTasks.newSelectedstatusIndex;
        builder.setTitle("Set Tasks Status")
                .setSingleChoiceItems(items, selected, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        CommonsTasks.newSelectedstatusIndex = which;
                    }
                })
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (statusArrayList.size() > 0) {
                            statusTextView.setText(statusArrayList.get(CommonsTasks.newSelectedstatusIndex).getName());
                            tasks.setStatus(statusArrayList.get(CommonsTasks.newSelectedstatusIndex).getName());
                            tasks.setStatusId(statusArrayList.get(CommonsTasks.newSelectedstatusIndex).getId());
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog classicAlertDialog = builder.create();
        classicAlertDialog.show();
    }


    /**
     * Shared by both request builders and overwritten by each, so it holds the body of whichever
     * request was built last; if the conversion throws, the previous contents remain.
     */
    public static Map<String, String> params;

    /**
     * Sends only the name with fixed values (empty assignees, severity Normal, status Pending,
     * parent -1); the user's choices follow in CallServiceForEditUpdateTask. The progress bar
     * stays visible until the update step or a failure here hides it.
     */
    public void CallServiceToCreateTask() {
        progressBar.setVisibility(View.VISIBLE);
        CreateTasksRequest createTasksRequest = new CreateTasksRequest();
        createTasksRequest.setProjectId(this.projectId);
        createTasksRequest.setBusinessId(CommonFunctions.GetBusinessId());
        createTasksRequest.setTaskName(taskNameEditText.getText().toString());
        createTasksRequest.setAssignedBy("");
        createTasksRequest.setAssignedTo("");
        createTasksRequest.setCreatedBy(SMEAppController.getDBAdapter().getUserDetails().getLoginedUserId());
        createTasksRequest.setSeverity("Normal");
        createTasksRequest.setStatus("Pending");
        createTasksRequest.setParentTaskId(-1);

        // Gson turns the request object into JSON, and Jackson reads that back into a map so it
        // can be wrapped in a JSONObject body.
        Gson gson = new Gson();
        String jsonInString = gson.toJson(createTasksRequest);

        try {
            ObjectMapper mapper = new ObjectMapper();
            params = mapper.readValue(jsonInString, TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // With no method argument and a non-null body, Volley's JsonObjectRequest sends a POST.
        JsonObjectRequest jsonArrayRequest = new JsonObjectRequest(
                CommunicationConstants.KWebServiceCreateTasks, new JSONObject(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                // The Volley JSONObject is parsed again with Gson into CreateTasksResponse, whose
                // getUserCreatedTask holds the created task.
                String jsonResponse = response.toString();
                JsonParser parser = new JsonParser();
                JsonObject json = parser.parse(jsonResponse).getAsJsonObject();
                Gson gson = new Gson();
                CreateTasksResponse createTasksResponse = new CreateTasksResponse();
                createTasksResponse = gson.fromJson(json, CreateTasksResponse.class);
                // Status 1 marks success; any other value shows a toast and leaves the activity
                // open with the typed name for another try.
                if (createTasksResponse.getStatus() == 1) {
                    // This local tasks shadows the field: it is the server's copy with the new
                    // task id, while the field still holds the form choices.
                    Tasks tasks = new Tasks();
                    tasks.setProjectId(createTasksResponse.getUserCreatedTask().getProjectId());
                    tasks.setTaskId(createTasksResponse.getUserCreatedTask().getTaskId());
                    tasks.setAssetId(createTasksResponse.getUserCreatedTask().getAssetId());
                    tasks.setParentTaskId(createTasksResponse.getUserCreatedTask().getParentTaskId());
                    tasks.setAssignedBy(createTasksResponse.getUserCreatedTask().getAssignedBy());
                    tasks.setAssignedTo(createTasksResponse.getUserCreatedTask().getAssignedTo());
                    tasks.setBusinessId(createTasksResponse.getUserCreatedTask().getBusinessId());
                    tasks.setColor(createTasksResponse.getUserCreatedTask().getColor());
                    tasks.setCompletedDate(createTasksResponse.getUserCreatedTask().getCompletedDate());
                    tasks.setCreateDate(createTasksResponse.getUserCreatedTask().getCreateDate());
                    tasks.setCreatedBy(createTasksResponse.getUserCreatedTask().getCreeatedBy());
                    tasks.setSeverity(createTasksResponse.getUserCreatedTask().getSeverity());
                    tasks.setTaskName(createTasksResponse.getUserCreatedTask().getTaskName());
                    tasks.setStatus(createTasksResponse.getUserCreatedTask().getStatus());
                    tasks.setModifiedDate(createTasksResponse.getUserCreatedTask().getModifiedDate());
                    tasks.setTaskDescription(createTasksResponse.getUserCreatedTask().getTaskDescription());
                    tasks.setDueDate(createTasksResponse.getUserCreatedTask().getDueDate());
                    tasks.setAssetId(createTasksResponse.getUserCreatedTask().getAssetId());
                    tasks.setAssignedToName(createTasksResponse.getUserCreatedTask().getAssignedToName());

                    // Stored locally and made the selected task before the update call, so both
                    // happen even if the update later fails.
                    SMEAppController.getDBAdapter().AddTasks(tasks);
                    ConstantVars.selectedTask = tasks;
                    CallServiceForEditUpdateTask(tasks);
                } else {
                    Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.w("Creating Tasks", "Failed");
                Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Each request in this activity authenticates with the app token as a bearer
                // header.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        // Timeout argument 0 with Volley's default retry count and backoff multiplier; the other
        // two requests use the same policy.
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(jsonArrayRequest);
    }

    /**
     * Second step after either create call: taskId, name, assignedTo, due date and project come
     * from the server copy passed in, while severity, status, their ids and assignees come from
     * the form's tasks field. The description is sent empty.
     */
    public void CallServiceForEditUpdateTask(Tasks tasks) {
        Log.i("EditUpdate", "Is Working");

        EditUpdateTasksRequest editUpdateTasksRequest = new EditUpdateTasksRequest();
        editUpdateTasksRequest.setTaskId(tasks.getTaskId());
        editUpdateTasksRequest.setTaskName(tasks.getTaskName());
        editUpdateTasksRequest.setAssignedTo(tasks.getAssignedTo());
        // this.tasks, not the parameter, because the parameter carries the server's values from
        // the create step.
        editUpdateTasksRequest.setSeverity(this.tasks.getSeverity());
        editUpdateTasksRequest.setStatus(this.tasks.getStatus());
        editUpdateTasksRequest.setDueDate(tasks.getDueDate());
        editUpdateTasksRequest.setProjectId(tasks.getProjectId());
        editUpdateTasksRequest.setTaskDescription("");
        editUpdateTasksRequest.setStatusId(this.tasks.getStatusId());
        editUpdateTasksRequest.setSeverityId(this.tasks.getSeverityId());
        // toArray fills the presized String array, so an empty assignee list sends an empty array.
        String assignees[] = new String[this.tasks.getAssigneesList().size()];
        editUpdateTasksRequest.setAssignees(this.tasks.getAssigneesList().toArray(assignees));

        Gson gson = new Gson();
        String jsonInString = gson.toJson(editUpdateTasksRequest);
        Log.i("Parameters:", jsonInString);
        try {
            ObjectMapper mapper = new ObjectMapper();
            params = mapper.readValue(jsonInString, TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Explicit POST to the update endpoint, with the JSON built from params above as the body.
        JsonObjectRequest jsonArrayRequest = new JsonObjectRequest(Request.Method.POST,
                CommunicationConstants.KWebServiceEditUpdateTasks,
                new JSONObject(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Custom field values need the task id, which exists only after the create step,
                // so they are saved here.
                customFieldsFragment.setDynamicFieldValues(tasks.getTaskId());
                Log.i("Updating Tasks", "Success");
                progressBar.setVisibility(View.GONE);
                setResult(RESULT_OK);
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {

                // An empty response body is reported as an error but means the update succeeded
                if(e!= null && e.getMessage()!= null && e.getMessage().equals("org.json.JSONException: End of input at character 0 of ")){

                    // Custom field values are saved against the new task id, as on success.
                    customFieldsFragment.setDynamicFieldValues(tasks.getTaskId());
                    Log.i("Updating Tasks", "Success");
                } else {
                    Log.i("Updating Tasks", "Failed");
                }

                // Both branches end here, so once the create step has succeeded the caller gets
                // RESULT_OK whether or not the update did.
                progressBar.setVisibility(View.GONE);
                setResult(RESULT_OK);
                finish();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                String assignees[] = new String[CreateNewTask.this.tasks.getAssigneesList().size()];
                String[] assigneesArray = CreateNewTask.this.tasks.getAssigneesList().toArray(assignees);
                map.put("taskId", "" + tasks.getTaskId());
                map.put("taskName", "" + tasks.getTaskName());
                map.put("assignedTo", "" + tasks.getAssignedTo());
                map.put("severity", "" +CreateNewTask.this.tasks.getSeverity());
                map.put("status", "" +CreateNewTask.this.tasks.getStatus());
                map.put("dueDate", "" + tasks.getDueDate());
                map.put("projectId", "" + tasks.getProjectId());
                map.put("taskDescription", tasks.getDescription());
                map.put("assignees", Arrays.toString(assigneesArray));
                map.put("tags", "");
                map.put("startDate", "");
                map.put("taskProgress", "0");
                return map;
            }
        };
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(jsonArrayRequest);
    }

    /**
     * Creates the task under ConstantVars.selectedTask, taking project and parent ids from it
     * rather than from projectId, so selectedTask must be set before Create is pressed. The counts
     * 0, pushLevel 2 and status Pending are fixed; the user's choices follow in
     * CallServiceForEditUpdateTask.
     */
    public void callServiceToCreateSubTask() {

        progressBar.setVisibility(View.VISIBLE);
        JSONObject requestObject = new JSONObject();
        // A JSONException stops filling at the failing key, and the request is still sent with the
        // keys put so far.
        try {
            requestObject.put("businessId", CommonFunctions.GetBusinessId());
            requestObject.put("projectId", ConstantVars.selectedTask.getProjectId());
            requestObject.put("parentTaskId", ConstantVars.selectedTask.getTaskId());
            requestObject.put("taskOrderNumber", 0);
            requestObject.put("taskName", taskNameEditText.getText().toString());
            requestObject.put("createdBy", SMEAppController.getDBAdapter().getUserDetails().getLoginedUserId());
            requestObject.put("tasksCount", 0);
            requestObject.put("pushLevel", 2);
            requestObject.put("status", "Pending");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonArrayRequest = new JsonObjectRequest(Request.Method.POST,
                CommunicationConstants.KWebServicesCreateSubTask, requestObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("response", "");
                String jsonResponse = response.toString();
                JsonParser parser = new JsonParser();
                JsonObject json = parser.parse(jsonResponse).getAsJsonObject();
                Gson gson = new Gson();
                TMTasksModelResponse tasksModelResponse = new TMTasksModelResponse();
                // The response body is read as the created sub-task itself rather than wrapped in
                // a status object.
                tasksModelResponse = gson.fromJson(json, TMTasksModelResponse.class);
                // Any non-null parsed body counts as the created sub-task;
                // ConstantVars.selectedTask still points at the parent afterwards.
                if (tasksModelResponse != null) {
                    Tasks tasks = new Tasks();
                    tasks.setProjectId(tasksModelResponse.getProjectId());
                    tasks.setTaskId(tasksModelResponse.getTaskId());
                    tasks.setAssetId(tasksModelResponse.getAssetId());
                    tasks.setParentTaskId(tasksModelResponse.getParentTaskId());
                    tasks.setAssignedBy(tasksModelResponse.getAssignedBy());
                    tasks.setAssignedTo(tasksModelResponse.getAssignedTo());
                    tasks.setBusinessId(tasksModelResponse.getBusinessId());
                    tasks.setColor(tasksModelResponse.getColor());
                    tasks.setCompletedDate(tasksModelResponse.getCompletedDate());
                    tasks.setCreateDate(tasksModelResponse.getCreateDate());
                    tasks.setCreatedBy(tasksModelResponse.getCreeatedBy());
                    tasks.setSeverity(tasksModelResponse.getSeverity());
                    tasks.setTaskName(tasksModelResponse.getTaskName());
                    tasks.setStatus(tasksModelResponse.getStatus());
                    tasks.setModifiedDate(tasksModelResponse.getModifiedDate());
                    tasks.setTaskDescription(tasksModelResponse.getTaskDescription());
                    tasks.setDueDate(tasksModelResponse.getDueDate());
                    tasks.setAssetId(tasksModelResponse.getAssetId());
                    tasks.setAssignedToName(tasksModelResponse.getAssignedToName());
                    SMEAppController.getDBAdapter().AddTasks(tasks);
                    CallServiceForEditUpdateTask(tasks);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only hides the progress bar; the activity stays open with the typed name.
                Log.d("error", "");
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
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(jsonArrayRequest);
    }

    /**
     * The fragment is kept in customFieldsFragment so the update callbacks can save its values
     * once the task id is known; it goes into the customFieldsView container.
     */
    private void setupCustomFieldsView() {

        customFieldsFragment = CustomFieldsFragment.newInstance(projectId, 0);
        FragmentManager mfragmentManager = getSupportFragmentManager();
        FragmentTransaction mfragmentTransaction = mfragmentManager.beginTransaction();
        mfragmentTransaction.add(R.id.customFieldsView, customFieldsFragment);
        mfragmentTransaction.commit();
    }
}
