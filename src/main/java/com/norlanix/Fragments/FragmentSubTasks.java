/*
 * Lists the subtasks of ConstantVars.selectedTask, which must be set before this fragment is
 * shown. Each onResume builds a new empty list and adapter and fetches subtasks from the server.
 * The reply is mapped through Gson into GetAllTasksResponse and copied into Tasks objects in that
 * list. A subtask can be created in two ways: through the CreateNewTask activity, whose OK result
 * triggers a reload, or from the inline text box, which posts to the create endpoint and reloads
 * on success. Both requests are Volley JSON POSTs with a bearer token header, queued on the app's
 * request queue.
 */
package com.norlanix.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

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
import com.norlanix.Activities.Tasks.CreateNewTask;
import com.norlanix.Adapters.SubTaskAdapter;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.DataModels.Tasks.Tasks;
import com.norlanix.ServiceResponseModels.Tasks.GetAllTasksResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentSubTasks extends Fragment {

	ListView SubTaskList;
	SubTaskAdapter taskListAdapter;
	RelativeLayout SubTaskLayout;
	ImageButton AddSubTask;
	EditText SubTaskEditText;
	ImageButton CreateTask;

	Context classContext; 
	private ArrayList<Tasks> tasksArrayList;
	private ProgressBar waitProgress;
	private LinearLayout noTasksView;
    /**
     * Ties the startActivityForResult call for CreateNewTask to the check in onActivityResult.
     */
    private final int requestCodeForTaskUpdate = 1001;

	public FragmentSubTasks() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fragment_sub_tasks_view, container,
				false);
		// initView must run first because it assigns AddSubTask, which selectedColorChange styles.
		initView(v);
		CommonFunctions.selectedColorChange(AddSubTask,getActivity());
		return v;
	}

	private void initView(View view) {
		// Kept for building the adapter and for the error toast shown after a failed create.
		classContext = getActivity(); 
		SubTaskList = (ListView) view.findViewById(R.id.subTasksList);
		AddSubTask = (ImageButton) view
				.findViewById(R.id.btnAddTaskLayout);
		SubTaskLayout = (RelativeLayout) view
				.findViewById(R.id.addTasksLayout);
		SubTaskEditText = (EditText) view
				.findViewById(R.id.addTasksEditText);
		CreateTask = (ImageButton) view.findViewById(R.id.addTaskButton);
		waitProgress = (ProgressBar) view.findViewById(R.id.waitProgress);
		noTasksView = (LinearLayout) view.findViewById(R.id.noTasksView);
		// The add button is shown here explicitly; FragmentTaskLog inflates the same layout and
		// hides it.
		AddSubTask.setVisibility(View.VISIBLE);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The fetch starts before the list and adapter below are created. With Volley's default
		// delivery on the main thread, the reply can only be handled after onResume returns, and
		// by then both exist.
		callServiceToGetSubTasks();
		// Each resume starts from an empty list, so the screen shows only what the newest reply
		// contains.
		tasksArrayList = new ArrayList<Tasks>();
		taskListAdapter = new SubTaskAdapter(classContext,tasksArrayList);
		SubTaskList.setAdapter(taskListAdapter);
		taskListAdapter.notifyDataSetChanged();
		// Listeners are set again on every resume; each setter replaces the previous listener, so
		// handlers do not pile up.
		setUpClicks();
	}

	private void setUpClicks() {
		AddSubTask.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                Intent createSubTaskIntent = new Intent(getActivity(), CreateNewTask.class);
                // The new task gets the selected task's project id plus the isSubProject flag.
                // Starting it for a result lets an OK return trigger a reload.
                createSubTaskIntent.putExtra("projectId",ConstantVars.selectedTask.getProjectId());
				createSubTaskIntent.putExtra("isSubProject",true);
                startActivityForResult(createSubTaskIntent, requestCodeForTaskUpdate);
			}         
		});

		CreateTask.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Only the length is checked, so text made only of spaces, such as " " with length
				// 1, is still sent.
				if (SubTaskEditText.getText().length() < 1) {
					Toast.makeText(getActivity(), "Please Fill Comment Box",
							Toast.LENGTH_SHORT).show();
				} else {
					callServiceToCreateSubTask();
				}
			}
		});

		SubTaskEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
                if(action == EditorInfo.IME_ACTION_DONE)
                {
					if (SubTaskEditText.getText().length() < 1) {
						Toast.makeText(getActivity(), "Please Fill Comment Box",
								Toast.LENGTH_SHORT).show();
					} else {
						callServiceToCreateSubTask();
					}
                }
                // Returning false leaves the editor action unconsumed, so the keyboard's default
                // handling still runs after the request is sent.
                return false;
            }
        });

	}

	/**
	 * Builds the create body from the selected task. Its task id becomes parentTaskId, which makes
	 * the new task a child of it. The order number, count, push level and status are fixed values.
	 */
	private void callServiceToCreateSubTask() {
		JSONObject json = new JSONObject();
		try {
			json.put("businessId", CommonFunctions.GetBusinessId());
			json.put("projectId", ConstantVars.selectedTask.getProjectId());
			json.put("parentTaskId", ConstantVars.selectedTask.getTaskId());
			json.put("taskOrderNumber", 0);
			json.put("taskName", SubTaskEditText.getText().toString());
			json.put("createdBy",
					SMEAppController.getDBAdapter().getUserDetails()
							.getLoginedUserId());
			json.put("tasksCount", 0);
			json.put("pushLevel", 2);
			json.put("status", "Pending");
		} catch (JSONException e) {
			// A JSONException is only printed, and the request is still sent with whatever fields
			// were added before the failure.
			e.printStackTrace();
		}
		JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST,
                CommunicationConstants.KWebServicesCreateSubTask, json,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Log.d("response", "");
						// On success the inline entry area is hidden and the list is fetched
						// again, so the new subtask appears from the server's reply rather than
						// being added locally.
						SubTaskLayout.setVisibility(View.GONE);
						callServiceToGetSubTasks();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.d("error", "" + error.getMessage());
						Toast.makeText(classContext, "Unable to create sub-task",
								Toast.LENGTH_SHORT).show();
					}
				}) {

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> mHashMap = new HashMap<String, String>();
				// The token is read each time Volley asks for headers, so a token changed after
				// this request was built is still used.
				mHashMap.put("Authorization", "Bearer "
						+ CommonFunctions.GetAppToken());
				return mHashMap;
			}

		};
		// Volley's DefaultRetryPolicy takes an initial timeout in milliseconds, a retry count and
		// a backoff multiplier. Here the timeout is 0, with the default retry count and
		// multiplier.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(0,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		SMEAppController.getInstance().getcRequestQueue().add(stringRequest);
	}

	public void callServiceToGetSubTasks() {
		// The spinner shown here is hidden in both the success and the error listener.
		waitProgress.setVisibility(View.VISIBLE);
		JSONObject json = new JSONObject();
		try {
			json.put("projectId", ConstantVars.selectedTask.getProjectId());
			json.put("parentTaskid", ConstantVars.selectedTask.getTaskId());
			json.put("businessId", CommonFunctions.GetBusinessId());
		} catch (JSONException e) {
			e.printStackTrace();
		}

        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, CommunicationConstants.KWebServicesGetSubTasks,
				json, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// The org.json reply is turned into a string and re-parsed with Gson, so the
				// response model can be filled by field name.
				String jsonObject = response.toString();
				JsonParser parser = new JsonParser();
				JsonObject json1 = parser.parse(jsonObject).getAsJsonObject();
				Gson gson = new Gson();
				GetAllTasksResponse getAllTasksResponse = gson
						.fromJson(json1, GetAllTasksResponse.class);
				// Local tasks are deleted from the database on every successful reply, before the
				// reply's task list is even checked.
				SMEAppController.getDBAdapter().DeleteTasks();

                Log.i("REsponce11111212",""+response);
				// Only a non-null task list replaces the shown items.
				if (getAllTasksResponse.getProjectAllTasks() != null) {
					// Clearing first stops items from being doubled when a reload follows a
					// create.
					tasksArrayList.clear();
					for (int i = 0; i < getAllTasksResponse.getProjectAllTasks()
							.size(); i++) {
						// Each server item is copied field by field into a new Tasks object, the
						// type the adapter renders.
						Tasks tasks = new Tasks();
						tasks.setProjectId(getAllTasksResponse
								.getProjectAllTasks().get(i).getProjectId());
						tasks.setTaskId(getAllTasksResponse
								.getProjectAllTasks().get(i).getTaskId());
						tasks.setAssetId(getAllTasksResponse
								.getProjectAllTasks().get(i).getAssetId());
						tasks.setParentTaskId(getAllTasksResponse
								.getProjectAllTasks().get(i).getParentTaskId());
						tasks.setAssignedBy(getAllTasksResponse
								.getProjectAllTasks().get(i).getAssignedBy());
						tasks.setAssignedTo(getAllTasksResponse
								.getProjectAllTasks().get(i).getAssignedTo());
						tasks.setBusinessId(getAllTasksResponse
								.getProjectAllTasks().get(i).getBusinessId());
						tasks.setColor(getAllTasksResponse
								.getProjectAllTasks().get(i).getColor());
						tasks.setCompletedDate(getAllTasksResponse
								.getProjectAllTasks().get(i).getCompletedDate());
						tasks.setCreateDate(getAllTasksResponse
								.getProjectAllTasks().get(i).getCreateDate());
						tasks.setCreatedBy(getAllTasksResponse
								.getProjectAllTasks().get(i).getCreeatedBy());
						tasks.setCreatedById(getAllTasksResponse
								.getProjectAllTasks().get(i).getCreatedById());
						tasks.setSeverity(getAllTasksResponse
								.getProjectAllTasks().get(i).getSeverity());
						tasks.setTaskName(getAllTasksResponse
								.getProjectAllTasks().get(i).getTaskName());
						tasks.setStatus(getAllTasksResponse
								.getProjectAllTasks().get(i).getStatus());
						tasks.setModifiedDate(getAllTasksResponse
								.getProjectAllTasks().get(i).getModifiedDate());
						tasks.setTaskDescription(getAllTasksResponse
								.getProjectAllTasks().get(i)
								.getTaskDescription());
						tasks.setDueDate(getAllTasksResponse
								.getProjectAllTasks().get(i).getDueDate());
						tasks.setAssetId(getAllTasksResponse
								.getProjectAllTasks().get(i).getAssetId());
						tasks.setTaskOrderNumber(getAllTasksResponse
								.getProjectAllTasks().get(i).getTaskOrderNumber());
						tasks.setTaskAssets(getAllTasksResponse
								.getProjectAllTasks().get(i).getTaskAssets());
						tasks.setAssignedToName(getAllTasksResponse
								.getProjectAllTasks().get(i).getAssignedToName());
						// Assignees are copied into a new list. setAssignees receives that list's
						// toString form, so two elements printing as a and b become "[a, b]".
						ArrayList assigneesList = new ArrayList();
						// A task whose assignees list is null is shown with no assignees.
						if (getAllTasksResponse.getProjectAllTasks().get(i)
                                .getAssigneesList() != null) {

							if (getAllTasksResponse.getProjectAllTasks().get(i)
                                    .getAssigneesList() != null) {
								for (int j = 0; j < getAllTasksResponse.getProjectAllTasks().get(i).getAssigneesList().size(); j++) {
									assigneesList.add(getAllTasksResponse.getProjectAllTasks().get(i).getAssigneesList().get(j));
								}
								tasks.setAssignees(assigneesList.toString());
								tasks.setAssigneesList(assigneesList);
							}
						}
							tasks.setStatusId(getAllTasksResponse
									.getProjectAllTasks().get(i).getStatusId());
							tasks.setSeverityId(getAllTasksResponse
									.getProjectAllTasks().get(i).getSeverityId());
							Log.i("TaskOrderNumber", ""+tasks.taskOrderNumber);
							tasksArrayList.add(tasks);
							// The adapter is notified after every added item rather than once
							// after the loop.
							taskListAdapter.notifyDataSetChanged();
					}

				}

				// The empty view is shown when no task was added.
				if (tasksArrayList.size() > 0) {
					noTasksView.setVisibility(View.GONE);
				} else {
					noTasksView.setVisibility(View.VISIBLE);
				}
				// The spinner is cleared even when the reply had no task list.
				waitProgress.setVisibility(View.GONE);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// A failed fetch only logs and hides the spinner; the list and the empty view keep
				// their previous state.
				Log.i("errorSubTasks", "" + error.getMessage());
				waitProgress.setVisibility(View.GONE);
			}
		}) {

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> mHashMap = new HashMap<String, String>();
				mHashMap.put("Authorization", "Bearer "
						+ CommonFunctions.GetAppToken());
				return mHashMap;
			}

		};
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(0,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		SMEAppController.getInstance().getcRequestQueue().add(stringRequest);
	}


    public void hideAddTaskButton(){
        // The helper runs only when the list has more than 10 rows; for example, 11 rows call it
        // and 10 do not.
        if(SubTaskList.getCount() > 10){
            CommonFunctions.hideAddTaskButtonWhenScrollToEnd(SubTaskList,AddSubTask);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the CreateNewTask request causes a reload; a cancelled return
        // changes nothing.
        if(requestCode==requestCodeForTaskUpdate && resultCode==Activity.RESULT_OK){
            try
            {
                // Only exceptions thrown while starting the request reach this catch. Network
                // failures arrive later through the request's error listener.
                callServiceToGetSubTasks();
            }
            catch (Exception e)
            {
                Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_LONG).show();
            }

        }

    }

}
