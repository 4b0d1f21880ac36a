/*
 * Shows one task's detail screen: a header with the task name and its project path, a tab strip
 * kept in step with a pager of task pages, and an options button whose popup sends a delete
 * request. onCreateView reads the task from the arguments into a field and into the shared
 * ConstantVars.selectedTask. It then builds views, listeners and the pager in an order where the
 * tabs must exist before the adapter is made. When the screen is opened for a sub task, the
 * previously selected task is parked in ConstantVars.selectedSubTask and put back in onDestroy.
 * Both network calls go through the app's Volley queue with a bearer token header.
 */
package com.norlanix.Fragments.Task_Section;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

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
import com.norlanix.Adapters.TaskDetailPagerAdapter;
import com.norlanix.Analytics.EIAnalyticsFunctions;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.CustomControls.CustomTopToolbar;
import com.norlanix.DataModels.Tasks.Tasks;
import com.norlanix.ServiceResponseModels.Tasks.GetAllTasksResponse;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the popup's click listener itself, so the menu built in setUpClickListner hands its
 * clicks back to onMenuItemClick.
 */
public class FragmentTaskDetail extends Fragment implements PopupMenu.OnMenuItemClickListener {
    TabLayout tableLayout;
    TaskDetailPagerAdapter taskDetailPagerAdapter;
    ViewPager viewPager;
    /**
     * Set from getActivity() in initViews. The popup, the toasts, the hierarchy lookup and the
     * keyboard hiding all use it, so it is null until initViews has run.
     */
    Context classContext;
    CustomTopToolbar customTopToolbar ;
    TextView taskName_tv,taskName_tv_2;
    ImageView taskOption_btn;
    /**
     * The task shown here, taken from the "taskObject" argument. The header, the option button
     * check and both service calls read it.
     */
    Tasks Selected_Task;
    private LinearLayout controllers;
    /**
     * Read from the "isSubTask" argument before initViews runs, because initViews drops the sub
     * task tab when it is true. onDestroy checks it again to restore the shared selection.
     */
    boolean isSubTask=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.task_detail_view_new, container, false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            Selected_Task = (Tasks) bundle.getSerializable("taskObject");
            isSubTask= bundle.getBoolean("isSubTask",false);
            // Before the shared selection is overwritten, the task already selected (the parent,
            // when this screen shows a sub task) is kept in selectedSubTask so onDestroy can put
            // it back.
            if(isSubTask) {
                ConstantVars.selectedSubTask = ConstantVars.selectedTask;
            }
            ConstantVars.selectedTask = Selected_Task;
        }
        // The order matters: initViews sets classContext and adds the tabs, pagerAdapterFunction
        // sizes the adapter from the tab count, and showDetailOptionButton needs taskOption_btn
        // already found.
        initViews(rootView);
        setUpClickListner();
        pagerAdapterFunction();
        showDetailOptionButton();

        // The project hierarchy is reversed before it is shown. An empty result selects the red
        // message below instead of a path.
        String [] hierachyString = CommonFunctions.reverseString(CommonFunctions.getProjectHierachy(Selected_Task.getProjectId(),classContext,true)).toArray(new String[0]);

        taskName_tv_2.setText(Selected_Task.getTaskName());
        if (hierachyString.length == 0) {
            // This Project is not shared with you
            taskName_tv.setText("This Project is not shared with you");
            taskName_tv.setTextColor(getResources().getColor(R.color.red));
        }
        else {
            // Example: the array {"A","B"} becomes "[A, B]". Stripping the brackets gives "A, B",
            // and turning commas into ">" gives "A> B". A comma inside a project name would also
            // become ">".
            String project_list = Arrays.toString(hierachyString);
            project_list = project_list.replaceAll("\\[|\\]", "");

            taskName_tv.setText(project_list.replaceAll(",", ">"));
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        CommonFunctions.hideSoftKeyboard(classContext);

        // Tab taps move the pager here. The other direction, pager swipes selecting tabs, is wired
        // in pagerAdapterFunction, so the two stay in step.
        tableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds the tab strip as "Detail", then "Sub Tasks" only when this is not a sub task, then
     * "Time" and " Logs". That gives four tabs, or three for a sub task.
     */
    public void initViews(View rootView){

        classContext = getActivity();

        tableLayout = rootView.findViewById(R.id.tabLayout);
        controllers = rootView.findViewById(R.id.controllers);
        tableLayout.addTab(tableLayout.newTab().setText("Detail"));

        if(!isSubTask) {
            tableLayout.addTab(tableLayout.newTab().setText("Sub Tasks"));
        }

        tableLayout.addTab(tableLayout.newTab().setText("Time"));
        tableLayout.addTab(tableLayout.newTab().setText(" Logs"));
        tableLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        CommonFunctions.setTabLayoutColor(tableLayout,getActivity(),controllers);

        viewPager = rootView.findViewById(R.id.pagerView);
        taskName_tv = rootView.findViewById(R.id.taskDetail_TextView);
        taskName_tv_2 = rootView.findViewById(R.id.taskDetail_TextViewSecond);
        taskOption_btn = rootView.findViewById(R.id.taskDetailOptionsButton);
        customTopToolbar = rootView.findViewById(R.id.custom_top_bar);
        customTopToolbar.setTitle("Task Detail");
        // Only the toolbar's title is used on this screen; its menu, search and card parts are
        // hidden.
        customTopToolbar.getMenuControl().setVisibility(View.GONE);
        customTopToolbar.getSearchViewControl().setVisibility(View.GONE);
        customTopToolbar.getCardViewHide(View.GONE);
    }

    /**
     * Relies on initViews having added the tabs, because the adapter takes
     * tableLayout.getTabCount() as its size (3 for a sub task, 4 otherwise).
     */
    public void pagerAdapterFunction(){

        taskDetailPagerAdapter = new TaskDetailPagerAdapter(getActivity(),getChildFragmentManager(), tableLayout.getTabCount());

        viewPager.setAdapter(taskDetailPagerAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tableLayout));
    }

    public void setUpClickListner(){

        //Click Listener to show pop up menu
        taskOption_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An analytics event is logged on each press, before the menu is shown.
                EIAnalyticsFunctions.LogEvent("TaskDetailOptionPresssed");
                PopupMenu popup = new PopupMenu(classContext, view);  // the pressed button anchors the menu
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.task_detail_menu, popup.getMenu());
                popup.setOnMenuItemClickListener(FragmentTaskDetail.this);  // clicks are handled in onMenuItemClick
                popup.show();
            }
        });


    }

    /**
     * Any item picked in the popup leads to the delete call, whichever it is. Returning false
     * reports the click to the menu as not consumed.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        CallServiceDeleteTask(Selected_Task.getTaskId());
        return false;
    }

    /**
     * Sends {"TaskId": taskId} to the delete endpoint. Because no method is passed and the body is
     * non-null, Volley's JsonObjectRequest uses POST. A JSONException while building the body is
     * only printed, and the request is still sent.
     */
    public void CallServiceDeleteTask(int taskId) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("TaskId", taskId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        final JsonObjectRequest jsonRequest = new JsonObjectRequest(
                CommunicationConstants.KWebServiceDeleteTask, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                         CommonFunctions.dismissWaitDialog(classContext);
                        Toast.makeText(classContext, "Successfully Deleted", Toast.LENGTH_SHORT).show();
                        // This pops the activity's support fragment manager back stack, which holds
                        // this screen, unless the screen was already left.
                        if (getActivity() != null)
                            getActivity().getSupportFragmentManager().popBackStack();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only a toast appears, and the screen stays open.
                Toast.makeText(classContext, "Some thing went wrong", Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();

                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());

                return headers;

            }
        };


        // The initial timeout is 0 ms, with Volley's default retry count and backoff multiplier.
        // The sub task request below uses the same policy.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // The request is queued on the app-wide request queue, so the listeners above run later,
        // after this method has returned.
        SMEAppController.getInstance().getcRequestQueue().add(jsonRequest);


    }

    /**
     * The options button is shown only when the task's creator id equals the current user id. When
     * the creator id is null, the button keeps whatever visibility the layout gave it.
     */
    public void showDetailOptionButton(){

        if(Selected_Task.getCreatedById()!= null) {
            if (Selected_Task.getCreatedById().equals(CommonFunctions.getUserId())) {
                taskOption_btn.setVisibility(View.VISIBLE);
            } else
                taskOption_btn.setVisibility(View.GONE);
        }

    }
    /**
     * Posts projectId, parentTaskid and businessId for the selected task. On success it replaces
     * the locally stored tasks with the returned list.
     */
    public void callServiceToGetSubTasks(){

        JSONObject object = new JSONObject();

        try {
            object.put("projectId",Selected_Task.getProjectId());
            object.put("parentTaskid",Selected_Task.getTaskId());
            object.put("businessId",CommonFunctions.GetBusinessId());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Request the sub tasks and store them in the local database.
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, CommunicationConstants.KWebServicesGetSubTasks, object,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        String s = response.toString();
                        JsonParser parser = new JsonParser();
                        // The Volley JSONObject is turned back into text and parsed with Gson's
                        // JsonParser, so that Gson can map it onto GetAllTasksResponse.
                        JsonObject o = parser.parse(s).getAsJsonObject();

                        Gson gson = new Gson();

                        GetAllTasksResponse getTasksResponse = gson.fromJson(o, GetAllTasksResponse.class);

                        // Local tasks are deleted before the null and size checks. A response with
                        // no list, or an empty one, therefore still leaves the table cleared.
                        SMEAppController.getDBAdapter().DeleteTasks();



                        Log.i("REsponce11111212","" +response);
                        if (getTasksResponse.getProjectAllTasks()!=null) {
                            if (getTasksResponse.getProjectAllTasks().size() > 0) {
                                // Each returned entry is copied field by field into a new Tasks
                                // and added one at a time. For example, three entries lead to
                                // three AddTasks calls.
                                for (int i = 0; i < getTasksResponse.getProjectAllTasks().size(); ++i) {
                                    Tasks task = new Tasks();

                                    task.setProjectId(getTasksResponse.getProjectAllTasks().get(i).getProjectId());
                                    task.setTaskId(getTasksResponse.getProjectAllTasks().get(i).getTaskId());
                                    task.setAssetId(getTasksResponse.getProjectAllTasks().get(i).getAssetId());
                                    task.setParentTaskId(getTasksResponse.getProjectAllTasks().get(i).getParentTaskId());
                                    task.setAssignedBy(getTasksResponse.getProjectAllTasks().get(i).getAssignedBy());
                                    task.setAssignedTo(getTasksResponse.getProjectAllTasks().get(i).getAssignedTo());
                                    task.setBusinessId(getTasksResponse.getProjectAllTasks().get(i).getBusinessId());
                                    task.setBusinessId(getTasksResponse.getProjectAllTasks().get(i).getBusinessId());
                                    task.setColor(getTasksResponse.getProjectAllTasks().get(i).getColor());
                                    task.setCompletedDate(getTasksResponse.getProjectAllTasks().get(i).getCompletedDate());
                                    task.setCreateDate(getTasksResponse.getProjectAllTasks().get(i).getCreateDate());
                                    task.setCreatedBy(getTasksResponse.getProjectAllTasks().get(i).getCreeatedBy());
                                    task.setCreatedById(getTasksResponse.getProjectAllTasks().get(i).getCreatedById());
                                    task.setSeverity(getTasksResponse.getProjectAllTasks().get(i).getSeverity());
                                    task.setTaskName(getTasksResponse.getProjectAllTasks().get(i).getTaskName());
                                    task.setStatus(getTasksResponse.getProjectAllTasks().get(i).getStatus());
                                    task.setModifiedDate(getTasksResponse.getProjectAllTasks().get(i).getModifiedDate());
                                    task.setTaskDescription(getTasksResponse.getProjectAllTasks().get(i).getTaskDescription());
                                    task.setDueDate(getTasksResponse.getProjectAllTasks().get(i).getDueDate());
                                    task.setAssetId(getTasksResponse.getProjectAllTasks().get(i).getAssetId());
                                    task.setTaskOrderNumber(getTasksResponse.getProjectAllTasks().get(i).getTaskOrderNumber());
                                    task.setTaskAssets(getTasksResponse.getProjectAllTasks().get(i).getTaskAssets());
                                    task.setAssignedToName(getTasksResponse.getProjectAllTasks().get(i).getAssignedToName());
                                    Log.i("TaskOrderNumber",""+task.taskOrderNumber);
                                    SMEAppController.getDBAdapter().AddTasks(task);

                                }


                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Errors are only logged. The local tasks stay as they were, since DeleteTasks
                // runs only in the success listener.
                Log.i("errorSubTasks",""+ error.getMessage());
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();

                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());

                return headers;

            }
        };

        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Add the request to the RequestQueue.
        SMEAppController.getInstance().getcRequestQueue().add(jsonRequest);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Puts back the task saved in onCreateView, so the screen underneath finds its own task in
        // ConstantVars.selectedTask again.
        if(isSubTask)
            ConstantVars.selectedTask=ConstantVars.selectedSubTask;
    }
}
