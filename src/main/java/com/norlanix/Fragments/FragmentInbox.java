/*
 * Shows one inbox category (tasks, documents, groups or team) as rows in a RecyclerView, fetched
 * with Volley as JSON arrays and turned into DocInboxModel objects. onCreateView inflates the
 * layout and init finds the list and progress bar; then onActivityCreated binds the adapter to
 * filesList and calls setFunctionNetworkCall, which picks the fetch by type. Each fetch posts the
 * business id with its category's last seen modified date, appends parsed rows to the shared
 * filesList and hides the progress bar. onItemClick routes a tapped row by its inbox_type: tasks
 * load task details and open a task detail fragment, documents start a file detail activity, and
 * any other type opens a thread fragment. A null item fetches again, and onDestroy cancels all
 * pending requests by their string tags.
 */
package com.norlanix.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Activities.Files.ActivityFilesDetail;
import com.norlanix.Adapters.InboxAdapter;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Commons.RaldariaJsonArrayRequest;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.DataModels.Inbox.DocInboxModel;
import com.norlanix.DataModels.Inbox.DocItemThread;
import com.norlanix.DataModels.Inbox.InboxGroupThread;
import com.norlanix.DataModels.Inbox.InboxTaskThread;
import com.norlanix.DataModels.Inbox.InboxTeamThread;
import com.norlanix.DataModels.Inbox.inboxDocThread;
import com.norlanix.DataModels.Tasks.Tasks;
import com.norlanix.Fragments.Task_Section.FragmentTaskDetail;
import com.norlanix.ServiceResponseModels.Tasks.TMTasksModelResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself with the adapter as its ItemClickListener, so every row tap in the list lands
 * in onItemClick below.
 */
public class FragmentInbox extends Fragment implements InboxAdapter.ItemClickListener {
    //region Attributes....
    RecyclerView InboxList;
    /**
     * Built in onActivityCreated over filesList; every response handler calls notifyDataSetChanged
     * on it after appending a row.
     */
    InboxAdapter inboxAdapter;
    DocInboxModel docInboxModel;
    /**
     * Found in init; setFunctionNetworkCall and onItemClick show it, and each success and error
     * handler hides it.
     */
    ProgressBar progressBar;
    /**
     * Both are reassigned just before each transaction in CallServiceForTaskDetails and
     * onItemClick; no value is kept between uses.
     */
    private FragmentManager fm;
    private FragmentTransaction ft;

    /**
     * Paging cursors, one per category, that start empty, so the first request of each category
     * sends an empty lastDate. Each parsed row overwrites its cursor with the milliseconds of that
     * row's modifiedDate. After a page whose rows come in the order A then B, the cursor holds
     * ms(B), the value of the last row in the array. The next fetch of the same category sends
     * that value.
     */
    String taskMiliSeconds = "", docMiliSeconds = "", groupMiliSeconds = "", teamMiliSeconds = "";
    /**
     * Volley tags whose values equal their names; each request is tagged with one of them so
     * onDestroy can cancel it by that tag.
     */
    String responceInboxTask = "responceInboxTask", responceInboxGroup = "responceInboxGroup", responceInboxTeam = "responceInboxTeam", TaskDetails = "TaskDetails", responceInboxDocs = "responceInboxDocs";
    /**
     * The one list shared by the adapter and all four response handlers; the shown code only
     * appends to it and never clears or dedupes it.
     */
    public ArrayList<DocInboxModel> filesList = new ArrayList<>();
    String lastDate;

    /**
     * Bundle keys under which newInstance stores its two string arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Selects which fetch runs in setFunctionNetworkCall. It is kept in the saved state, so a
     * fragment the system re-creates loads its own category again.
     */
    private int type = 0;

    /**
     * Must be called before onActivityCreated, since that is when the fetch for the type starts.
     * Values 0 to 3 map to task, doc, group and team; any other value starts no fetch.
     */
    public void setType(int position) {
        this.type = position;
    }
    //endregion

    //region ==================================== Constructor Callback ===============================
    public static FragmentInbox newInstance(String param1, String param2) {
        // Stores both strings in the arguments Bundle so they survive re-creation; it does not set
        // type, which callers set through setType.
        FragmentInbox fragment = new FragmentInbox();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    //endregion

    //region ============================= Override Callback =========================================
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // If inflating or init throws, the exception is dropped and null is returned; InboxList
        // then stays null, so onActivityCreated throws into its own catch and no fetch starts.
        View view = null;
        try {
            view = inflater.inflate(R.layout.inbox_layout, container, false);
            init(view);
        } catch (Exception e) {
        }
        return view;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the bundle is null and type keeps whatever setType gave it, or 0.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type");
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key "type" must match the one read back in onCreate.
        outState.putInt("type", type);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // Runs after onCreateView, so init has already set InboxList and progressBar.
            InboxList.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter holds filesList itself, so rows appended later by the handlers show up
            // once notifyDataSetChanged is called.
            inboxAdapter = new InboxAdapter(getActivity(), filesList);
            inboxAdapter.setClickListener(this);
            InboxList.setAdapter(inboxAdapter);
            // The fetch starts last, so inboxAdapter exists before any response handler calls
            // notifyDataSetChanged on it.
            setFunctionNetworkCall();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Shows the progress bar and starts the fetch for the current type. Each handler hides the bar
     * again once the page is read, or on error.
     */
    private void setFunctionNetworkCall() {
        // A type outside 0 to 3 matches no case, so neither the bar nor a request changes.
        switch (type) {
            case 0:
                progressBar.setVisibility(View.VISIBLE);
                CallServiceForGetinboxTask();
                break;
            case 1:
                progressBar.setVisibility(View.VISIBLE);
                CallServiceForGetinboxDoc();
                break;
            case 2:
                progressBar.setVisibility(View.VISIBLE);
                CallServiceForGetinboxGroup();
                break;
            case 3:
                progressBar.setVisibility(View.VISIBLE);
                CallServiceForGetinboxTeam();
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        ((BaseActivityNew) getActivity()).CartGone();
    }

    /**
     * Must receive the inflated inbox_layout view; both lookups return null for a view without
     * these ids.
     */
    public void init(View view) {
        InboxList = view.findViewById(R.id.inbox_recyclerView);
        progressBar = view.findViewById(R.id.waitProgresss);
    }

    //endregion


    //region ======Methods========......
    public void CallServiceForGetinboxDoc() {

        // The body is the business id plus this category's cursor, which is empty on the first
        // call. A JSONException from put is only printed, and the request still goes out with
        // whatever keys were set.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("businessId", CommonFunctions.GetBusinessId());
            jsonObject.put("lastDate", docMiliSeconds);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posts the JSON body and expects a JSON array back; Volley delivers the listener calls on
        // the main thread, so the handlers may touch views directly.
        RaldariaJsonArrayRequest postRequest = new RaldariaJsonArrayRequest(Request.Method.POST, CommunicationConstants.KWebServicesGetInboxDoc, jsonObject, new com.android.volley.Response.Listener<org.json.JSONArray>() {
            @Override
            public void onResponse(org.json.JSONArray response) {
                Log.i("responceInboxDocs", "" + response);

                // Rows are appended in response order, with no check for an id already in
                // filesList. With an empty array the list stays unchanged.
                for (int i = 0; i < response.length(); i++) {


                    // Each array element gets a fresh model and a fresh thread list, so no row
                    // shares a list with another.
                    ArrayList<inboxDocThread> inboxDocThreadArrayList = new ArrayList<>();
                    DocInboxModel docInboxModel = new DocInboxModel();
                    try {
                        // getString and getBoolean throw JSONException on a missing key or a wrong
                        // type; the catch below only prints it, so a half-filled model is still
                        // added to filesList.
                        JSONObject obj = response.getJSONObject(i);
                        docInboxModel.setId(obj.getString("id"));
                        docInboxModel.setSectionId(obj.getString("sectionId"));
                        docInboxModel.setSectionName(obj.getString("sectionName"));
                        docInboxModel.setUserId(obj.getString("userId"));
                        docInboxModel.setBusinessId(obj.getString("businessId"));
                        docInboxModel.setInbox_type(obj.getString("inbox_type"));
                        docInboxModel.setModifiedDate(obj.getString("modifiedDate"));
                        // The cursor moves before isRead and the thread array are read, so a row
                        // that fails later in parsing still advances it.
                        docMiliSeconds = CommonFunctions.getMiliSecondsFromDate(obj.getString("modifiedDate"));
                        docInboxModel.setRead(obj.getBoolean("isRead"));
                        JSONArray inboxDocThread = obj.getJSONArray("inboxDocThread");
                        for (int td = 0; td < inboxDocThread.length(); td++) {
                            inboxDocThread inboxDocThread1 = new inboxDocThread();
                            DocItemThread docItemThread = new DocItemThread();
                            JSONObject inboxDoc = inboxDocThread.getJSONObject(td);
                            inboxDocThread1.setAction(inboxDoc.getString("action"));
                            inboxDocThread1.setActionBy(inboxDoc.getString("actionBy"));
                            inboxDocThread1.setActionByName(inboxDoc.getString("actionByName"));
                            inboxDocThread1.setActionByAvatar(inboxDoc.getString("actionByAvatar"));
                            inboxDocThread1.setMessage(inboxDoc.getString("message"));
                            inboxDocThread1.setDated(inboxDoc.getString("dated"));
                            // A thread without an "item" object keeps an empty item.
                            if (inboxDoc.optJSONObject("item") != null) {
                                JSONObject inboxitemdoc = inboxDoc.getJSONObject("item");
                                docItemThread.setItemId(inboxitemdoc.getString("ItemId"));
                                docItemThread.setParentId(inboxitemdoc.getString("ParentId"));
                                docItemThread.setItemType(inboxitemdoc.getBoolean("ItemType"));
                                docItemThread.setFileUrl(inboxitemdoc.getString("FileUrl"));
                                docItemThread.setFileType(inboxitemdoc.getString("FileType"));
                                docItemThread.setFileOrigin(inboxitemdoc.getInt("FileOrigin"));
                                docItemThread.setDescription(inboxitemdoc.getString("Description"));

                            }
                            inboxDocThread1.setItem(docItemThread);
                            inboxDocThreadArrayList.add(inboxDocThread1);

                            // The same list is set again on every pass, so the model ends with all
                            // threads. With an empty thread array this line never runs, and the
                            // model keeps whatever thread list it had by default.
                            docInboxModel.setInboxDocThread(inboxDocThreadArrayList);


                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The row is added even if parsing threw part way, with fields set only up to
                    // the failing key.
                    filesList.add(docInboxModel);


                    inboxAdapter.notifyDataSetChanged();

                }
                // Hidden once the loop ends; with an empty array the loop does nothing and the bar
                // is just hidden.
                progressBar.setVisibility(View.GONE);


            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only hides the bar; filesList and docMiliSeconds are unchanged, so the next call
                // sends the same lastDate again.
                progressBar.setVisibility(View.GONE);
            }


        }) {
            /**
             * Passing Some Request Headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                // Volley calls getHeaders when it runs the request, so the token is read then, not
                // when the request is built.
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }

        };

        // The initial timeout is 0 ms, which Volley passes to the HTTP stack (for
        // HttpURLConnection, 0 means no timeout), with one retry and a backoff multiplier of 1. A
        // retry sends the same POST body again.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        // This tag lets onDestroy cancel the request so its handlers never run after the fragment
        // is destroyed.
        postRequest.setTag(responceInboxDocs);
        SMEAppController.getInstance().getcRequestQueue().add(postRequest);
    }

    public void CallServiceForGetinboxTask() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("businessId", CommonFunctions.GetBusinessId());
            // Sends the task cursor, which holds the modifiedDate of the last task row seen, or an
            // empty string before any task page.
            jsonObject.put("lastDate", taskMiliSeconds);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RaldariaJsonArrayRequest postRequest = new RaldariaJsonArrayRequest(Request.Method.POST, CommunicationConstants.KWebServicesGetInboxTask, jsonObject, new com.android.volley.Response.Listener<org.json.JSONArray>() {
            @Override
            public void onResponse(org.json.JSONArray response) {
                Log.i("responceInboxTask", "" + response);

                for (int i = 0; i < response.length(); i++) {


                    ArrayList<InboxTaskThread> inboxTasks = new ArrayList<>();
                    DocInboxModel docInboxModels = new DocInboxModel();
                    try {
                        JSONObject inboxTask = response.getJSONObject(i);
                        docInboxModels.setId(inboxTask.getString("id"));
                        // taskId is stored as the section id and projectId under setProjecjTaskId.
                        // onItemClick parses both as ints: a row with taskId "42" and projectId
                        // "7" leads to CallServiceForTaskDetails(42, 7).
                        docInboxModels.setSectionId(inboxTask.getString("taskId"));
                        docInboxModels.setProjecjTaskId(inboxTask.getString("projectId"));
                        docInboxModels.setProjectNameForTask(inboxTask.getString("projectName"));
                        docInboxModels.setSectionName(inboxTask.getString("taskName"));
                        docInboxModels.setUserId(inboxTask.getString("userId"));
                        docInboxModels.setBusinessId(inboxTask.getString("businessId"));
                        docInboxModels.setInbox_type(inboxTask.getString("inbox_type"));
                        docInboxModels.setModifiedDate(inboxTask.getString("modifiedDate"));
                        taskMiliSeconds = CommonFunctions.getMiliSecondsFromDate(inboxTask.getString("modifiedDate"));
                        docInboxModels.setRead(inboxTask.getBoolean("isRead"));
                        JSONArray inboxTaskThread = inboxTask.getJSONArray("inboxTaskThread");
                        for (int it = 0; it < inboxTaskThread.length(); it++) {
                            InboxTaskThread inboxTaskThreads = new InboxTaskThread();
                            // Reads the thread array again from the row each time; it is the same
                            // array held in inboxTaskThread.
                            JSONObject obj = inboxTask.getJSONArray("inboxTaskThread").getJSONObject(it);
                            inboxTaskThreads.setAction(obj.getString("action"));
                            inboxTaskThreads.setActionBy(obj.getString("actionBy"));
                            inboxTaskThreads.setActionByName(obj.getString("actionByName"));
                            inboxTaskThreads.setActionByAvatar(obj.getString("actionByAvatar"));
                            inboxTaskThreads.setMessage(obj.getString("message"));
                            inboxTaskThreads.setDated(obj.getString("dated"));
                            // asset and comment are read as strings, so a row whose thread lacks
                            // either key fails at that point.
                            inboxTaskThreads.setAsset(obj.getString("asset"));
                            inboxTaskThreads.setComment(obj.getString("comment"));

                            inboxTasks.add(inboxTaskThreads);
                        }

                        // Set once after the loop, so an empty thread array gives the model an
                        // empty list, unlike the doc handler.
                        docInboxModels.setInboxtaskThread(inboxTasks);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Added even when parsing threw; a task row that failed before taskId or
                    // projectId was read keeps the defaults for those fields, and onItemClick then
                    // parses those.
                    filesList.add(docInboxModels);
                    inboxAdapter.notifyDataSetChanged();

                }
                progressBar.setVisibility(View.GONE);

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Leaves filesList and taskMiliSeconds as they were, so a later fetch repeats the
                // same request.
                progressBar.setVisibility(View.GONE);
            }


        }) {
            /**
             * Passing Some Request Headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }

        };

        postRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        postRequest.setTag(responceInboxTask);
        SMEAppController.getInstance().getcRequestQueue().add(postRequest);
    }

    public void CallServiceForGetinboxGroup() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("businessId", CommonFunctions.GetBusinessId());
            // Sends the group cursor, which is separate from the task, doc and team cursors.
            jsonObject.put("lastDate", groupMiliSeconds);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RaldariaJsonArrayRequest postRequest = new RaldariaJsonArrayRequest(Request.Method.POST, CommunicationConstants.KWebServicesGetInboxGroup, jsonObject, new com.android.volley.Response.Listener<org.json.JSONArray>() {
            @Override
            public void onResponse(org.json.JSONArray response) {
                Log.i("responceInboxGroup", "" + response);

                for (int i = 0; i < response.length(); i++) {


                    ArrayList<InboxGroupThread> inboxGroupThreadArrayList = new ArrayList<>();
                    DocInboxModel groupModel = new DocInboxModel();
                    try {
                        JSONObject obj = response.getJSONObject(i);
                        groupModel.setId(obj.getString("id"));
                        // groupId and groupName fill the same sectionId and sectionName fields
                        // that the task and doc rows use, so the adapter can read every category
                        // the same way.
                        groupModel.setSectionId(obj.getString("groupId"));
                        groupModel.setSectionName(obj.getString("groupName"));
                        groupModel.setUserId(obj.getString("userId"));
                        groupModel.setBusinessId(obj.getString("businessId"));
                        groupModel.setInbox_type(obj.getString("inbox_type"));
                        groupModel.setModifiedDate(obj.getString("modifiedDate"));
                        groupMiliSeconds = CommonFunctions.getMiliSecondsFromDate(obj.getString("modifiedDate"));
                        groupModel.setRead(obj.getBoolean("isRead"));

                        JSONArray inboxGroupThread = obj.getJSONArray("inboxGroupThread");
                        for (int ig = 0; ig < inboxGroupThread.length(); ig++) {
                            InboxGroupThread groupThread = new InboxGroupThread();
                            JSONObject inboxGroup = obj.getJSONArray("inboxGroupThread").getJSONObject(ig);
                            groupThread.setAction(inboxGroup.getString("action"));
                            groupThread.setActionBy(inboxGroup.getString("actionBy"));
                            groupThread.setActionByName(inboxGroup.getString("actionByName"));
                            groupThread.setActionByAvatar(inboxGroup.getString("actionByAvatar"));
                            groupThread.setMessage(inboxGroup.getString("message"));
                            groupThread.setDated(inboxGroup.getString("dated"));
                            // removed is read with getString, so its value is kept as text
                            // whatever JSON type the server sends.
                            groupThread.setRemoved(inboxGroup.getString("removed"));
                            inboxGroupThreadArrayList.add(groupThread);
                        }

                        // Set after the loop, so an empty thread array yields an empty list.
                        groupModel.setInboxGroupThread(inboxGroupThreadArrayList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    filesList.add(groupModel);

                    // Called once per appended row, not once per page.
                    inboxAdapter.notifyDataSetChanged();

                }
                progressBar.setVisibility(View.GONE);


            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only hides the bar; no row is added and the cursor does not move.
                progressBar.setVisibility(View.GONE);

            }


        }) {
            /**
             * Passing Some Request Headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }

        };

        postRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        postRequest.setTag(responceInboxGroup);
        SMEAppController.getInstance().getcRequestQueue().add(postRequest);
    }

    public void CallServiceForGetinboxTeam() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("businessId", CommonFunctions.GetBusinessId());
            // Sends the team cursor, empty until a team page has been parsed.
            jsonObject.put("lastDate", teamMiliSeconds);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RaldariaJsonArrayRequest postRequest = new RaldariaJsonArrayRequest(Request.Method.POST, CommunicationConstants.KWebServicesGetInboxTeam, jsonObject, new com.android.volley.Response.Listener<org.json.JSONArray>() {
            @Override
            public void onResponse(org.json.JSONArray response) {
                Log.i("responceInboxTeam", "" + response);
                for (int i = 0; i < response.length(); i++) {
                    ArrayList<InboxTeamThread> inboxTeamThreadArrayList = new ArrayList<>();
                    DocInboxModel teamModel = new DocInboxModel();
                    try {
                        JSONObject inboxTeam = response.getJSONObject(i);
                        teamModel.setId(inboxTeam.getString("id"));
                        // A team row fills sectionName from businessName and never sets sectionId,
                        // so that field keeps its default.
                        teamModel.setSectionName(inboxTeam.getString("businessName"));
                        teamModel.setUserId(inboxTeam.getString("userId"));
                        teamModel.setBusinessId(inboxTeam.getString("businessId"));
                        teamModel.setInbox_type(inboxTeam.getString("inbox_type"));
                        teamModel.setModifiedDate(inboxTeam.getString("modifiedDate"));
                        teamMiliSeconds = CommonFunctions.getMiliSecondsFromDate(inboxTeam.getString("modifiedDate"));
                        teamModel.setRead(inboxTeam.getBoolean("isRead"));
                        JSONArray inboxTeamThread = inboxTeam.getJSONArray("inboxTeamThread");
                        for (int it = 0; it < inboxTeamThread.length(); it++) {
                            InboxTeamThread teamThread = new InboxTeamThread();

                            // Takes the thread from the row's array again; this is the same array
                            // held in inboxTeamThread.
                            JSONObject teamThreadInbox = inboxTeam.getJSONArray("inboxTeamThread").getJSONObject(it);
                            teamThread.setAction(teamThreadInbox.getString("action"));
                            teamThread.setActionBy(teamThreadInbox.getString("actionBy"));
                            teamThread.setActionByName(teamThreadInbox.getString("actionByName"));
                            teamThread.setActionByAvatar(teamThreadInbox.getString("actionByAvatar"));
                            teamThread.setMessage(teamThreadInbox.getString("message"));
                            teamThread.setDated(teamThreadInbox.getString("dated"));
                            inboxTeamThreadArrayList.add(teamThread);

                        }

                        // Set after the loop, so an empty thread array gives an empty list.
                        teamModel.setInboxTeamThread(inboxTeamThreadArrayList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Added even if parsing threw part way; fields after the failing key keep
                    // their defaults.
                    filesList.add(teamModel);
                    inboxAdapter.notifyDataSetChanged();
                }
                progressBar.setVisibility(View.GONE);


            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only hides the bar; filesList and teamMiliSeconds stay as they were.
                progressBar.setVisibility(View.GONE);
            }


        }) {
            /**
             * Passing Some Request Headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }

        };

        postRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        postRequest.setTag(responceInboxTeam);
        SMEAppController.getInstance().getcRequestQueue().add(postRequest);
    }

    /**
     * Requests one task's details and, on success, opens FragmentTaskDetail for it. The returned
     * Tasks is the same object the handler fills later, so at return it holds only what a new
     * Tasks holds; onItemClick ignores the return value.
     */
    public Tasks CallServiceForTaskDetails(final int sectionId, final int projectId) {
        final Tasks tasks = new Tasks();
        // A GET with no body. The ids and business id are joined into the query string as plain
        // text, so sectionId 42 and projectId 7 give "?projectId=7&taskId=42&businessId=" followed
        // by the business id. No retry policy is set here, so Volley's default applies.
        JsonObjectRequest postrequest = new JsonObjectRequest(Request.Method.GET, CommunicationConstants.KWebServiceGetTaskDetails + "?projectId=" + projectId + "&taskId=" + sectionId + "&businessId=" + CommonFunctions.GetBusinessId(), null, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject data) {
                Gson gson = new Gson();
                try {
                    // A response without a "taskDetail" object throws here, and the catch skips
                    // everything below, so no navigation happens.
                    JSONObject data1 = data.getJSONObject("taskDetail");
                    // Putting null with org.json removes the "tags" key, so Gson never parses tags
                    // and that field of the response model keeps its default.
                    data1.put("tags", null);
                    TMTasksModelResponse tmTasksModel = gson.fromJson(data1.toString(), TMTasksModelResponse.class);
                    tasks.setProjectId(tmTasksModel.getProjectId());
                    tasks.setTaskId(tmTasksModel.getTaskId());
                    tasks.setAssetId(tmTasksModel.getAssetId());
                    tasks.setParentTaskId(tmTasksModel.getParentTaskId());
                    tasks.setAssignedBy(tmTasksModel.getAssignedBy());
                    tasks.setAssignedTo(tmTasksModel.getAssignedTo());
                    tasks.setBusinessId(tmTasksModel.getBusinessId());
                    tasks.setColor(tmTasksModel.getColor());
                    tasks.setCompletedDate(tmTasksModel.getCompletedDate());
                    tasks.setCreateDate(tmTasksModel.getCreateDate());
                    tasks.setCreatedBy(tmTasksModel.getCreeatedBy());
                    tasks.setCreatedById(tmTasksModel.getCreatedById());
                    tasks.setSeverity(tmTasksModel.getSeverity());
                    tasks.setTaskName(tmTasksModel.getTaskName());
                    tasks.setStatus(tmTasksModel.getStatus());
                    tasks.setStatusId(tmTasksModel.getStatusId());
                    tasks.setSeverityId(tmTasksModel.getSeverityId());
                    tasks.setModifiedDate(tmTasksModel.getModifiedDate());
                    tasks.setTaskDescription(tmTasksModel.getTaskDescription());
                    tasks.setDueDate(tmTasksModel.getDueDate());
                    tasks.setAssignedToName(tmTasksModel.getAssignedToName());
                    tasks.setTaskAssets(tmTasksModel.getTaskAssets());
                    // Copies the assignees one by one into a raw list. setAssignees gets the
                    // list's toString, which for two elements p and q is "[p, q]", each shown by
                    // its own toString. When the list is null, neither assignees field is set.
                    ArrayList taskassignees = new ArrayList<>();
                    if (tmTasksModel.getAssigneesList() != null) {
                        for (int i = 0; i < tmTasksModel.getAssigneesList().size(); i++) {
                            taskassignees.add(tmTasksModel.getAssigneesList().get(i));
                        }

                        tasks.setAssignees(taskassignees.toString());
                        tasks.setAssigneesList(taskassignees);
                    }

                    // The task is published both as the shared ConstantVars.selectedTask and as
                    // the Serializable "taskObject" argument, so the detail fragment can read it
                    // either way.
                    ConstantVars.selectedTask = tasks;
                    ft = getActivity().getSupportFragmentManager().beginTransaction();
                    fm = getActivity().getSupportFragmentManager();
                    Fragment fragment;
                    fragment = new FragmentTaskDetail();
                    Bundle bundle = new Bundle();

                    bundle.putSerializable("taskObject", tasks);
                    fragment.setArguments(bundle);
                    // Replaces what is in newContentFrame and pushes the change on the back stack,
                    // so Back returns to the inbox.
                    ft.replace(R.id.newContentFrame, fragment).addToBackStack("taskDetailFragment").commit();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only logs the failure; no fragment opens, and the progress bar is not touched.
                Log.w("Updating Tasks", "Failed" + error.toString());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };


        // onDestroy cancels by this tag, so a late response cannot reach getActivity() after the
        // fragment is gone.
        postrequest.setTag(TaskDetails);
        SMEAppController.getInstance().getcRequestQueue().add(postrequest);
        return tasks;

    }

    /**
     * Routes a tap by the item's inbox_type, compared exactly and case-sensitively with "Task" and
     * "Doc". A null inbox_type, a non-numeric id or any other exception is caught below and the
     * tap does nothing.
     */
    @Override
    public void onItemClick(View view, int position, DocInboxModel item) {

        try {
            if (item != null) {
                FragmentThread fragmentThread = null;
                if (item.getInbox_type().equals("Task")) {
                    // Integer.parseInt throws NumberFormatException for an empty or non-numeric
                    // id, which the outer catch swallows.
                    CallServiceForTaskDetails(Integer.parseInt(item.getSectionId()), Integer.parseInt(item.getProjecjTaskId()));

                } else if (item.getInbox_type().equals("Doc")) {
                    Intent intent = new Intent(getActivity(), ActivityFilesDetail.class);

                    // Both lists hold one element: the section name as the breadcrumb and the row
                    // id, not the sectionId, as the session id. The same row id also goes into
                    // ConstantVars.sectionId.
                    ArrayList<String> bread_crumb = new ArrayList<>();
                    bread_crumb.add(item.getSectionName().toString());

                    ArrayList<String> session_Id = new ArrayList<>();
                    session_Id.add(item.getId());

                    intent.putExtra("bread_crumb", bread_crumb);
                    intent.putExtra("session_id", session_Id);
                    ConstantVars.sectionId = item.getId();
                    startActivity(intent);
                } else {
                    ft = getActivity().getSupportFragmentManager().beginTransaction();
                    fm = getActivity().getSupportFragmentManager();
                    // Rows of any other type open a FragmentThread that gets the whole model
                    // through setObject, thread list included.
                    fragmentThread = new FragmentThread();
                    fragmentThread.setObject(item);
                    ft.replace(R.id.newContentFrame, fragmentThread).addToBackStack("inboxCell").commit();
                }
            } else {
                // A null item starts another fetch of the current type. That fetch sends the
                // category's stored cursor, so its rows are appended below the ones already shown.
                lastDate = docMiliSeconds;
                progressBar.setVisibility(View.VISIBLE);
                setFunctionNetworkCall();
            }

        } catch (Exception e) {

        }


    }
    //endregion
    @Override
    public void onDestroy() {
        // Cancelling by each tag stops Volley from delivering pending responses, so no handler
        // touches the adapter, the views or the activity after destroy.
        SMEAppController.getInstance().getcRequestQueue().cancelAll(responceInboxTask);
        SMEAppController.getInstance().getcRequestQueue().cancelAll(responceInboxGroup);
        SMEAppController.getInstance().getcRequestQueue().cancelAll(responceInboxTeam);
        SMEAppController.getInstance().getcRequestQueue().cancelAll(TaskDetails);
        SMEAppController.getInstance().getcRequestQueue().cancelAll(responceInboxDocs);
        if (SMEAppController.getInstance().getcRequestQueue() != null) {
            SMEAppController.getInstance().getcRequestQueue().cancelAll(this);
        }
        super.onDestroy();
    }
}
