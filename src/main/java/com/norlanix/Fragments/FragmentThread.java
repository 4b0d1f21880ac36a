/*
 * Shows the thread of one inbox entry in a RecyclerView, and loads inbox entries of four kinds
 * (team, task, doc, group) from POST web services into a shared static list. The entry given to
 * setObject is read in onActivityCreated, which builds the ThreadAdapter from it and from the
 * derived type code, so the entry must be set before that point to reach the adapter. A successful
 * team request starts the task request, and a successful task request starts the doc request. Only
 * the doc handler copies the list it has built up into ConstantVars.DocInboxFile and rebinds the
 * adapter; the group request stands alone. A click on an item does one of three things: it fetches
 * task details and opens the task screen, it opens a doc in a web view, or, for a null entry, it
 * restarts the task-then-doc chain.
 */
package com.norlanix.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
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
import com.norlanix.Activities.Tasks.TasksDetailNewActivity;
import com.norlanix.Activities.WebViewActivity;
import com.norlanix.Adapters.InboxAdapter;
import com.norlanix.Adapters.ThreadAdapter;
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
import com.norlanix.ServiceResponseModels.Tasks.TMTasksModelResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link FragmentThread#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FragmentThread extends Fragment implements InboxAdapter.ItemClickListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * InboxList and progressBar are looked up in init, so they stay null until onCreateView has
     * inflated the layout. The RecyclerView then gets its layout manager and adapter in
     * onActivityCreated, and again in the doc response handler.
     */
    RecyclerView InboxList;
    ProgressBar progressBar;
    /**
     * Created once in onActivityCreated; the doc response handler reattaches this same instance
     * rather than building a new one.
     */
    ThreadAdapter inboxAdapter;
    /**
     * The most recently clicked entry, assigned and read only inside onItemClick.
     */
    DocInboxModel docInboxModel;
    /**
     * Static, so every instance of the fragment shares it. The team, task, doc and group handlers
     * each append one DocInboxModel per response row, and the doc handler copies the whole list
     * into ConstantVars.DocInboxFile.
     */
    public static ArrayList<DocInboxModel> filesList = new ArrayList<DocInboxModel>();
    /**
     * These strings serve both as log tags for the raw responses and as Volley request tags, which
     * onDestroy uses to cancel the matching requests.
     */
    String responceInboxTask = "responceInboxTask";
    String responceInboxGroup = "responceInboxGroup";
    String responceInboxTeam = "responceInboxTeam";
    String TaskDetails = "TaskDetails";
    String responceInboxDocs = "responceInboxDocs";
    /**
     * The entry whose thread is shown; it is set through setObject and handed to the ThreadAdapter
     * in onActivityCreated.
     */
    private DocInboxModel docInboxModelObject;
    /**
     * Type code passed to ThreadAdapter: 0 for Doc, 1 for Task, 2 for Group, 3 for Team, as mapped
     * in setObject. It stays 0 until setObject assigns another value.
     */
    private int type = 0;


    /**
     * Arguments reach the fragment through the Bundle built in newInstance, not through
     * constructor parameters.
     */
    public FragmentThread() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FragmentThread.
     */
    public static FragmentThread newInstance(String param1, String param2)
    {
        FragmentThread fragment = new FragmentThread();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // The two strings are stored under ARG_PARAM1 and ARG_PARAM2 in the fragment's arguments
        // Bundle.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the entry and maps its inbox_type to the adapter's type code, ignoring case, so
     * "task" and "TASK" both give 1. Any other value leaves type at what it held before, which is
     * 0 on a new instance.
     */
    public void setObject(DocInboxModel docInboxModelObject)
    {
        this.docInboxModelObject = docInboxModelObject;
        // The entry is dereferenced without a check, so passing null throws here before type or
        // the view are touched.
        if (docInboxModelObject.getInbox_type().equalsIgnoreCase("Doc"))
        {
            type = 0;
        }

        else if (docInboxModelObject.getInbox_type().equalsIgnoreCase("Task"))
        {
            type = 1;
        }
        else if (docInboxModelObject.getInbox_type().equalsIgnoreCase("Group"))
        {
            type = 2;
        }
        else if (docInboxModelObject.getInbox_type().equalsIgnoreCase("Team"))
        {
            type = 3;
        }
    }


    /**
     * Inflation and view lookup run inside a try whose catch ignores the exception. If inflation
     * fails the method returns null; if only init fails it returns the view with its fields unset.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = null;
        try

        {
            view = inflater.inflate(R.layout.inbox_layout, container, false);
             // init must follow inflation because it looks up the RecyclerView and ProgressBar
             // inside the new view.
             init(view);
        }
        catch (Exception e)
        {

        }

        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try
        {
            // Runs after onCreateView, so InboxList is set if inflation succeeded. The catch only
            // reads the message and discards it, so a failure here leaves the list without an
            // adapter and writes no log.
            InboxList.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Builds the adapter from the entry and type code stored by setObject.
            inboxAdapter = new ThreadAdapter(getActivity(),docInboxModelObject, type);
            InboxList.setAdapter(inboxAdapter);
        }
        catch (Exception e)
        {
            e.getMessage();
        }



    }


    @Override
    public void onResume() {
        super.onResume();
        ((BaseActivityNew) getActivity()).CartGone();

    }


    /**
     * Only looks up the two views; attaching the layout manager and adapter happens in
     * onActivityCreated and in the doc response handler.
     */
    public void init(View v)
    {
        InboxList=(RecyclerView)v.findViewById(R.id.inbox_recyclerView);
        progressBar=(ProgressBar)v.findViewById(R.id.waitProgresss);
    }

    /**
     * Posts businessId and lastDate to the doc inbox service, then parses each returned row into a
     * DocInboxModel with its list of inboxDocThread entries. It is reached from the task response
     * handler, which passes the field lastDate.
     */
    public void CallServiceForGetinboxDoc(final String lastDate1)
    {
        JSONObject jsonRequest = new JSONObject();
        // A JSONException from put is only printed, so the request is still sent with whichever
        // keys were added.
        try {
            jsonRequest.put("businessId", CommonFunctions.GetBusinessId());
            jsonRequest.put("lastDate",  lastDate1);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RaldariaJsonArrayRequest jsObjRequest = new RaldariaJsonArrayRequest(Request.Method.POST, CommunicationConstants.KWebServicesGetInboxDoc, jsonRequest,
                new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray response) {

                        Log.i(responceInboxDocs, ""+response);
                        // Each array element becomes one DocInboxModel, and a new thread list is
                        // created per row so that rows never share thread entries.
                        for (int i = 0; i < response.length(); i++) {
                            ArrayList<inboxDocThread> teamlis = new ArrayList<inboxDocThread>();
                            DocInboxModel task = new DocInboxModel();
                            JSONObject jobjt;
                            // A missing key makes getString, getBoolean or getJSONArray throw
                            // JSONException, which ends parsing of this row. The partly filled
                            // model is still added to filesList after the catch.
                            try {
                                jobjt = response.getJSONObject(i);
                                task.setId(jobjt.getString("id"));
                                task.setSectionId(jobjt.getString("sectionId"));
                                task.setSectionName(jobjt.getString("sectionName"));
                                task.setUserId(jobjt.getString("userId"));
                                task.setBusinessId(jobjt.getString("businessId"));
                                task.setInbox_type(jobjt.getString("inbox_type"));
                                task.setModifiedDate(jobjt.getString("modifiedDate"));
                                // Overwritten for every row, so after the loop this holds the
                                // converted modifiedDate of the last row. onItemClick copies it
                                // into lastDate for the next doc request.
                                docMiliSeconds = CommonFunctions.getMiliSecondsFromDate(jobjt.getString("modifiedDate"));
                                task.setRead(jobjt.getBoolean("isRead"));
                                JSONArray jsonArray = jobjt.getJSONArray("inboxDocThread");
                                // If the row's inboxDocThread array is empty, this loop body never
                                // runs and setInboxDocThread is not called for this model.
                                for (int j = 0; j < jsonArray.length(); j++)
                                {
                                    inboxDocThread teamMembers = new inboxDocThread();
                                    DocItemThread docItemThread = new DocItemThread();
                                    JSONObject jobjTeammenmbers = jsonArray.getJSONObject(j);
                                    teamMembers.setAction(jobjTeammenmbers.getString("action"));
                                    teamMembers.setActionBy(jobjTeammenmbers.getString("actionBy"));
                                    teamMembers.setActionByName(jobjTeammenmbers.getString("actionByName"));
                                    teamMembers.setActionByAvatar(jobjTeammenmbers.getString("actionByAvatar"));
                                    teamMembers.setMessage(jobjTeammenmbers.getString("message"));
                                    teamMembers.setDated(jobjTeammenmbers.getString("dated"));
                                    // org.json's getJSONObject throws rather than returning null
                                    // when item is absent or is not an object, so a thread entry
                                    // without an item ends this row's parsing in the catch below.
                                    if (jobjTeammenmbers.getJSONObject("item") != null)
                                    {
                                        JSONObject jobj_item = jobjTeammenmbers.getJSONObject("item");
                                        docItemThread.setItemId(jobj_item.getString("ItemId"));
                                        docItemThread.setParentId(jobj_item.getString("ParentId"));
                                        // ItemType is read as a boolean and FileOrigin as an int;
                                        // a value that cannot be coerced to those types throws
                                        // JSONException.
                                        docItemThread.setItemType(jobj_item.getBoolean("ItemType"));
                                        docItemThread.setFileUrl(jobj_item.getString("FileUrl"));
                                        docItemThread.setFileType(jobj_item.getString("FileType"));
                                        docItemThread.setFileOrigin(jobj_item.getInt("FileOrigin"));
                                        docItemThread.setDescription(jobj_item.getString("Description"));
                                    }
                                    teamMembers.setItem(docItemThread);
                                    teamlis.add(teamMembers);
                                    // The same list object is set again on each pass, so the model
                                    // ends up holding every entry parsed so far.
                                    task.setInboxDocThread(teamlis);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Added outside the try, so rows whose parsing failed partway are kept
                            // as well.
                            filesList.add(task);
                        }

                        // Clearing and then calling addAll replaces the shared ConstantVars copy
                        // with the full list built up so far, including the team and task rows
                        // appended earlier in the chain.
                        ConstantVars.DocInboxFile.clear();
                        ConstantVars.DocInboxFile.addAll(filesList);

                        // The layout manager and the existing adapter are set again before
                        // notifyDataSetChanged tells the list to redraw.
                        InboxList.setLayoutManager(new LinearLayoutManager(getActivity()));
                        InboxList.setAdapter(inboxAdapter);
                        inboxAdapter.notifyDataSetChanged();
                        Log.i("PrintDocArray", "" + ConstantVars.DocInboxFile);
                    }

                }, new Response.ErrorListener() {

            // A failure shows a short toast, and the list is not rebound.
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // Each call reads the current token from CommonFunctions, so the header carries
                // the token as it is when the request is sent.
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };

        // DefaultRetryPolicy(0, 1, 1.0f) gives an initial timeout of 0 ms, one retry and a backoff
        // multiplier of 1.0. The retry's timeout therefore also stays at 0 ms: 0 + 0 × 1.0 = 0.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        // The tag lets onDestroy cancel this request by name.
        jsObjRequest.setTag(responceInboxDocs);
        SMEAppController.getInstance().getcRequestQueue().add(jsObjRequest);

    }

    /**
     * Posts businessId and lastDate to the task inbox service. The team response handler and a
     * null-entry click both pass taskMiliSeconds; if that is still null, JSONObject.put removes
     * the key and the body carries only businessId.
     */
    public void CallServiceForGetinboxTask(final String lastDate)
    {

        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("businessId", CommonFunctions.GetBusinessId());
            jsonRequest.put("lastDate", lastDate);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RaldariaJsonArrayRequest jsObjRequest = new RaldariaJsonArrayRequest(Request.Method.POST, CommunicationConstants.KWebServicesGetInboxTask, jsonRequest,
                new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray response)
                    {
                        Log.i(responceInboxTask, ""+response);
                        for (int i = 0; i < response.length(); i++)
                        {
                            ArrayList<InboxTaskThread> teamlis = new ArrayList<InboxTaskThread>();
                            DocInboxModel inboxTasks = new DocInboxModel();
                            JSONObject jobjt;
                            try {
                                jobjt = response.getJSONObject(i);
                                inboxTasks.setId(jobjt.getString("id"));
                                // Task rows reuse the generic fields: taskId goes into sectionId
                                // and taskName into sectionName. onItemClick later parses
                                // sectionId and projecjTaskId back to ints for the detail request.
                                inboxTasks.setSectionId(jobjt.getString("taskId"));
                                inboxTasks.setProjecjTaskId(jobjt.getString("projectId"));
                                inboxTasks.setProjectNameForTask(jobjt.getString("projectName"));
                                inboxTasks.setSectionName(jobjt.getString("taskName"));
                                inboxTasks.setUserId(jobjt.getString("userId"));
                                inboxTasks.setBusinessId(jobjt.getString("businessId"));
                                inboxTasks.setInbox_type(jobjt.getString("inbox_type"));
                                inboxTasks.setModifiedDate(jobjt.getString("modifiedDate"));
                                // Overwritten for every row, so only the last row's converted
                                // modifiedDate remains for the next task request.
                                taskMiliSeconds = CommonFunctions.getMiliSecondsFromDate(jobjt.getString("modifiedDate"));
                                inboxTasks.setRead(jobjt.getBoolean("isRead"));
                                // The array is fetched by key on every loop check and again inside
                                // the body; a missing inboxTaskThread throws on the first check
                                // and ends this row.
                                for(int j=0; j<jobjt.getJSONArray("inboxTaskThread").length();j++) {
                                    InboxTaskThread teamMembers = new InboxTaskThread();
                                    JSONObject jobjTeammenmbers = jobjt.getJSONArray("inboxTaskThread").getJSONObject(j);
                                    teamMembers.setAction(jobjTeammenmbers.getString("action"));
                                    teamMembers.setActionBy(jobjTeammenmbers.getString("actionBy"));
                                    teamMembers.setActionByName(jobjTeammenmbers.getString("actionByName"));
                                    teamMembers.setActionByAvatar(jobjTeammenmbers.getString("actionByAvatar"));
                                    teamMembers.setMessage(jobjTeammenmbers.getString("message"));
                                    teamMembers.setDated(jobjTeammenmbers.getString("dated"));
                                    teamMembers.setAsset(jobjTeammenmbers.getString("asset")); //for asset
                                    teamMembers.setComment(jobjTeammenmbers.getString("comment")); //for comment
                                    teamlis.add(teamMembers);
                                }
                                // Unlike the doc handler, the list is set once after the loop, so
                                // an empty thread array still leaves an empty list on the model.
                                inboxTasks.setInboxtaskThread(teamlis);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Kept even when parsing failed partway.
                            filesList.add(inboxTasks);
                        }
                       // Starts the doc request with the field lastDate, not with a value from
                       // this response. lastDate is set only when onItemClick receives a null
                       // entry, so before that it is null.
                       CallServiceForGetinboxDoc(FragmentThread.this.lastDate);

                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };

        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        jsObjRequest.setTag(responceInboxTask);
        SMEAppController.getInstance().getcRequestQueue().add(jsObjRequest);
    }



    /**
     * Posts businessId with an empty lastDate to the group inbox service and appends one
     * DocInboxModel per row to filesList. Its handler starts no further request, does not copy
     * filesList into ConstantVars, and does not refresh the adapter.
     */
    public void CallServiceForGetinboxGroup()
    {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("businessId", CommonFunctions.GetBusinessId());
            jsonRequest.put("lastDate", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RaldariaJsonArrayRequest jsObjRequest = new RaldariaJsonArrayRequest(Request.Method.POST, CommunicationConstants.KWebServicesGetInboxGroup, jsonRequest,
                new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray response)
                    {
                        Log.i(responceInboxGroup, ""+response);
                        for (int i = 0; i < response.length(); i++) {
                            ArrayList<InboxGroupThread> teamlis = new ArrayList<InboxGroupThread>();
                            DocInboxModel message = new DocInboxModel();
                            JSONObject jobjt;
                            try {
                                jobjt = response.getJSONObject(i);
                                message.setId(jobjt.getString("id"));
                                // groupId and groupName are stored in the shared sectionId and
                                // sectionName fields.
                                message.setSectionId(jobjt.getString("groupId"));
                                message.setSectionName(jobjt.getString("groupName"));
                                message.setUserId(jobjt.getString("userId"));
                                message.setBusinessId(jobjt.getString("businessId"));
                                message.setInbox_type(jobjt.getString("inbox_type"));
                                message.setModifiedDate(jobjt.getString("modifiedDate"));
                                message.setRead(jobjt.getBoolean("isRead"));
                                for(int j=0; j<jobjt.getJSONArray("inboxGroupThread").length();j++) {
                                    InboxGroupThread teamMembers = new InboxGroupThread();
                                    JSONObject jobjTeammenmbers = jobjt.getJSONArray("inboxGroupThread").getJSONObject(j);
                                    teamMembers.setAction(jobjTeammenmbers.getString("action"));
                                    teamMembers.setActionBy(jobjTeammenmbers.getString("actionBy"));
                                    teamMembers.setActionByName(jobjTeammenmbers.getString("actionByName"));
                                    teamMembers.setActionByAvatar(jobjTeammenmbers.getString("actionByAvatar"));
                                    teamMembers.setMessage(jobjTeammenmbers.getString("message"));
                                    teamMembers.setDated(jobjTeammenmbers.getString("dated"));
                                    teamMembers.setRemoved(jobjTeammenmbers.getString("removed")); //for removed
                                    teamlis.add(teamMembers);
                                }
                                message.setInboxGroupThread(teamlis);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            filesList.add(message);
                        }

                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure shows a short toast; no other request depends on this one.
                Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };

        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        jsObjRequest.setTag(responceInboxGroup);
        SMEAppController.getInstance().getcRequestQueue().add(jsObjRequest);
    }


    /**
     * Posts businessId with an empty lastDate to the team inbox service; its success handler
     * starts the team, task, doc chain.
     */
    public void CallServiceForGetinboxTeam()
    {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("businessId", CommonFunctions.GetBusinessId());
            jsonRequest.put("lastDate", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RaldariaJsonArrayRequest jsObjRequest = new RaldariaJsonArrayRequest(Request.Method.POST, CommunicationConstants.KWebServicesGetInboxTeam, jsonRequest,
                new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray response)
                    {
                        Log.i(responceInboxTeam, ""+response);

                        for (int i = 0; i < response.length(); i++) {
                            ArrayList<InboxTeamThread> teamlis = new ArrayList<InboxTeamThread>();
                            DocInboxModel message = new DocInboxModel();
                            JSONObject jobjt;
                            try {
                                jobjt = response.getJSONObject(i);
                                message.setId(jobjt.getString("id"));
                                // Team rows put businessName into sectionName and set no
                                // sectionId.
                                message.setSectionName(jobjt.getString("businessName"));
                                message.setUserId(jobjt.getString("userId"));
                                message.setBusinessId(jobjt.getString("businessId"));
                                message.setInbox_type(jobjt.getString("inbox_type"));
                                message.setModifiedDate(jobjt.getString("modifiedDate"));
                                message.setRead(jobjt.getBoolean("isRead"));
                                for(int j=0; j<jobjt.getJSONArray("inboxTeamThread").length();j++) {
                                    InboxTeamThread teamMembers = new InboxTeamThread();
                                    JSONObject jobjTeammenmbers = jobjt.getJSONArray("inboxTeamThread").getJSONObject(j);
                                    teamMembers.setAction(jobjTeammenmbers.getString("action"));
                                    teamMembers.setActionBy(jobjTeammenmbers.getString("actionBy"));
                                    teamMembers.setActionByName(jobjTeammenmbers.getString("actionByName"));
                                    teamMembers.setActionByAvatar(jobjTeammenmbers.getString("actionByAvatar"));
                                    teamMembers.setMessage(jobjTeammenmbers.getString("message"));
                                    teamMembers.setDated(jobjTeammenmbers.getString("dated"));
                                    teamlis.add(teamMembers);
                                }
                                message.setInboxTeamThread(teamlis);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            filesList.add(message);
                        }
                        // Continues the chain with taskMiliSeconds. If no task response has set it
                        // yet, it is null and the task request then omits lastDate.
                        CallServiceForGetinboxTask(taskMiliSeconds);

                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A team failure shows a toast and does not start the task or doc requests.
                Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };

        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        jsObjRequest.setTag(responceInboxTeam);
        SMEAppController.getInstance().getcRequestQueue().add(jsObjRequest);
    }


    /**
     * Sends a GET for one task's details. When the response arrives, it copies the parsed fields
     * into a Tasks object and opens TasksDetailNewActivity with that object.
     */
    public Tasks CallServiceForTaskDetails(final int taskId,final int projectId)
    {
        final Tasks task = new Tasks();
        // The IDs travel as query parameters; for example, taskId 12 and projectId 4 give
        // ?projectId=4&taskId=12 followed by the businessId parameter.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.GET, CommunicationConstants.KWebServiceGetTaskDetails + "?projectId=" + projectId + "&taskId=" + taskId + "&businessId=" + CommonFunctions.GetBusinessId(),
                        null, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        Gson gson = new Gson();
                        try
                        {
                            // getJSONObject throws if taskDetail is missing; that lands in the
                            // catch, which prints the trace and shows a toast.
                            JSONObject tasksJson = response.getJSONObject("taskDetail");
                            // Putting null removes the tags key from the org.json object, so Gson
                            // receives no tags value to map.
                            tasksJson.put("tags", null);
                            TMTasksModelResponse reponse = gson.fromJson(tasksJson.toString(), TMTasksModelResponse.class);
                            task.setProjectId(reponse.getProjectId());
                            task.setTaskId(reponse.getTaskId());
                            task.setAssetId(reponse.getAssetId());
                            task.setParentTaskId(reponse.getParentTaskId());
                            task.setAssignedBy(reponse.getAssignedBy());
                            task.setAssignedTo(reponse.getAssignedTo());
                            task.setBusinessId(reponse.getBusinessId());
                            task.setColor(reponse.getColor());
                            task.setCompletedDate(reponse.getCompletedDate());
                            task.setCreateDate(reponse.getCreateDate());
                            task.setCreatedBy(reponse.getCreeatedBy());
                            task.setCreatedById(reponse.getCreatedById());
                            task.setSeverity(reponse.getSeverity());
                            task.setTaskName(reponse.getTaskName());
                            task.setStatus(reponse.getStatus());
                            task.setStatusId(reponse.getStatusId());
                            task.setSeverityId(reponse.getSeverityId());
                            task.setModifiedDate(reponse.getModifiedDate());
                            task.setTaskDescription(reponse.getTaskDescription());
                            task.setDueDate(reponse.getDueDate());
                            task.setAssignedToName(reponse.getAssignedToName());
                            task.setTaskAssets(reponse.getTaskAssets());

                            // The filled task is passed both as a Serializable extra under
                            // Task_Object and through ConstantVars.selectedTask.
                            Intent tasksDetailActivity = new Intent(getActivity(), TasksDetailNewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("Task_Object", task);
                            ConstantVars.selectedTask=task;
                            tasksDetailActivity.putExtras(bundle);
                            startActivity(tasksDetailActivity);
                        }catch (JSONException e)
                        {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network errors are only logged; no screen is opened and no toast is
                        // shown.
                        Log.w("Updating Tasks","Failed"+error.toString());
                    }
                }
                ){
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError{
                        HashMap<String, String> headers = new HashMap<>();
                        headers.put("Authorization", "Bearer "+ CommonFunctions.GetAppToken());
                        return headers;
                    }
                };


        // No retry policy is set here, so Volley's default policy applies.
        jsObjRequest.setTag(TaskDetails);
        SMEAppController.getInstance().getcRequestQueue().add(jsObjRequest);

        // Returns at once with the same object that the response handler fills later, so the
        // caller sees only default values. The filled task reaches the detail screen through the
        // intent instead.
        return task;
    }

    /**
     * lastDate feeds the doc request started from the task handler. taskMiliSeconds and
     * docMiliSeconds hold the last parsed modifiedDate from the task and doc responses, after
     * conversion by CommonFunctions.getMiliSecondsFromDate.
     */
    String lastDate;
    String taskMiliSeconds;
    String docMiliSeconds;

    @Override
    public void onItemClick(View view, int position, DocInboxModel docInboxModel) {
        String url = "";
        try {
            if (docInboxModel != null)
            {
                this.docInboxModel = docInboxModel;
                Log.i("modelPosition",""+docInboxModel);
                // These comparisons are case-sensitive, unlike setObject, so an entry with type
                // "task" matches no branch and the click does nothing.
                if (this.docInboxModel.getInbox_type().equals("Task"))
                {

                    // Integer.parseInt throws NumberFormatException for a non-numeric or null id;
                    // the outer catch logs it and no request is sent.
                    CallServiceForTaskDetails(Integer.parseInt(this.docInboxModel.getSectionId()), Integer.parseInt(this.docInboxModel.getProjecjTaskId()));
                }
                else if (this.docInboxModel.getInbox_type().equals("Doc"))
                {
                    // This local type hides the int field of the same name.
                    String htmlString = "", type = "";
                    // Each pass overwrites the three values, so only the last thread entry's item
                    // is used: with three entries, the third one's description, file type and URL
                    // are sent. With an empty thread all three stay empty strings.
                    for (int j = 0; j < this.docInboxModel.getInboxDocThread().size(); j++) {
                        htmlString = this.docInboxModel.getInboxDocThread().get(j).getItem().getDescription();
                        type = this.docInboxModel.getInboxDocThread().get(j).getItem().getFileType();
                        url = this.docInboxModel.getInboxDocThread().get(j).getItem().getFileUrl();
                    }
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("htmlString", htmlString);
                    intent.putExtra("type", type);
                    intent.putExtra("nameFile", this.docInboxModel.getSectionName());
                    // Doc items opened from here are always marked as not RTF.
                    intent.putExtra("isRtfFile", false);
                    startActivity(intent);
                }
                else if (this.docInboxModel.getInbox_type().equals("Team"))
                {

                }
                else if (this.docInboxModel.getInbox_type().equals("Group"))
                {

                }
            }
            else
            {
                 // Copies the last doc date into lastDate, which the task handler later passes to
                 // the doc request; the task request itself uses the last task date.
                 lastDate = docMiliSeconds;
                CallServiceForGetinboxTask(taskMiliSeconds);
            }

        }
        catch (Exception e)
        {
            // Catches everything thrown above, including parse and null errors, so a failed click
            // only writes an error log.
            Log.e("FragmentThread", "Item click failed", e);
        }
    }


    @Override
    public void onDestroy() {

        // Cancels each request by the same tag string it was given, so those handlers no longer
        // run after the fragment is destroyed.
        SMEAppController.getInstance().getcRequestQueue().cancelAll(responceInboxTask);
        SMEAppController.getInstance().getcRequestQueue().cancelAll(responceInboxGroup);
        SMEAppController.getInstance().getcRequestQueue().cancelAll(responceInboxTeam);
        SMEAppController.getInstance().getcRequestQueue().cancelAll(TaskDetails);
        SMEAppController.getInstance().getcRequestQueue().cancelAll(responceInboxDocs);

        if (SMEAppController.getInstance().getcRequestQueue() != null)
        {
            // Also cancels any requests whose tag is this fragment instance.
            SMEAppController.getInstance().getcRequestQueue().cancelAll(this);
        }
        super.onDestroy();
    }
}
