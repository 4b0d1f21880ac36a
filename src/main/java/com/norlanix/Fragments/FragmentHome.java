/*
 * Drives the home screen: one list that shows either recent files or recent tasks for a chosen
 * span of days, each row with a swipe menu to favourite or pin it, plus a search box that opens a
 * dialog of matching documents and tasks. onCreateView binds the views and loads cached rows and
 * pins from the local database. It then wires the listeners and fires several Volley requests
 * whose callbacks run later. The two dashboard requests replace the cached rows in the database,
 * reload them into recentTaskList and recentFileList, mark the pinned ones and refresh the
 * adapters. Three other requests collect section and project IDs into sectionIDList and
 * projectIDList, which the search requests send as their scope. Favourite and pin actions flip the
 * row's flag first and then call the server, and every request built here sends a Bearer token
 * from CommonFunctions.
 */
package com.norlanix.Fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hudomju.swipe.SwipeToDismissTouchListener;
import com.hudomju.swipe.adapter.ListViewAdapter;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Activities.Tasks.TasksDetailNew;
import com.norlanix.Adapters.Get_Pinned_item_adapter;
import com.norlanix.Adapters.Recent_File_Adapter;
import com.norlanix.Adapters.Recent_Tasks_Adapter;
import com.norlanix.Adapters.Search_Docs_Adapter;
import com.norlanix.Adapters.search_Tasks_Adapter;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.CommonServices;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.DataModels.DashBoard_Home.Get_Pin_Item;
import com.norlanix.DataModels.DashBoard_Home.Recent_File;
import com.norlanix.DataModels.DashBoard_Home.Recent_Task;
import com.norlanix.DataModels.DashBoard_Home.TM_Search_Docs;
import com.norlanix.DataModels.DashBoard_Home.TM_Search_Tasks;
import com.norlanix.DataModels.Tasks.Tasks;
import com.norlanix.ServiceResponseModels.Dashboard.FileDashBoardResponce;
import com.norlanix.ServiceResponseModels.Dashboard.GetFileDashBoardResponce;
import com.norlanix.ServiceResponseModels.Dashboard.GetTaskDashBoardResponce;
import com.norlanix.ServiceResponseModels.Dashboard.TaskDashboardResponse;
import com.norlanix.ServiceResponseModels.Dashboard.TasksDashboardModelResponse;
import com.norlanix.ServiceResponseModels.Files.GetSectionListResponce;
import com.norlanix.ServiceResponseModels.Files.TMSectionListResponce;
import com.norlanix.ServiceResponseModels.Pin_item.Get_Pin_Responce;
import com.norlanix.ServiceResponseModels.Search_Responce_Home.Search_Responce_Docs;
import com.norlanix.ServiceResponseModels.Search_Responce_Home.Search_Responce_Tasks;
import com.norlanix.ServiceResponseModels.Search_Responce_Home.TM_Docs_Responce;
import com.norlanix.ServiceResponseModels.Search_Responce_Home.TM_Tasks_Responce;
import com.norlanix.ServiceResponseModels.Tasks.GetAllProjectsResponse;
import com.norlanix.serviceRequestModels.Dashboard.DashboardRequest;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Needs a BaseActivityNew as host, because onCreateView casts the activity to it. Its touch
 * handling also casts the parent fragment to FragmentHomePager. Most state lives in instance
 * fields that the Volley callbacks read and write when they return.
 */
public class FragmentHome extends Fragment {

    /**
     * Buttons of the tab row (files or tasks) and of the day-span row; a day button sets the span
     * that getCurrentAndOldTime turns into the request dates.
     */
    Button Recent_Tasks_btn,Recent_File_btn,Button_5_days,Button_3_days,Button_15_days,Button_30_days,Button_Calendar;
    private float oldTouchValue;
    /**
     * True while the file list is showing: each tab button sets it, and onCreateView sets it true
     * before the file tab is clicked programmatically.
     */
    private boolean Isfile= true;
    /**
     * Bundle keys under which newInstance stores its two strings.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Bounds of the dashboard window as text in MM/dd/yyyy HH:mm:ss. EndDate holds the older
     * instant and is sent as the start date. CurrentDate holds the time of the last
     * getCurrentAndOldTime call and is sent as the end date.
     */
    String EndDate,CurrentDate;


    /**
     * Shared by every instance: each dashboard method overwrites it with its request body and
     * wraps it in a JSONObject straight away, so the value left here is only the body of the
     * latest call.
     */
    public static Map< String, String > params;
    private static final Date TODAY = new Date();

    ArrayList<Get_Pin_Item> pined;
    RecyclerView pinned_item_recyclerView;
    Get_Pinned_item_adapter get_pinned_item_adapter;
    TextView Home_Heading,No_Pinned_Item;
    SearchView searchView;
    /**
     * Scopes for the two search requests. initViews replaces them with empty arrays, and after
     * that they only grow as the ID requests answer. Nothing removes or deduplicates entries, so a
     * section returned by both section requests appears twice.
     */
    JSONArray sectionIDList,projectIDList;
    /**
     * Loading overlay shown by CallingServicesAndTimeFunction and hidden by the first dashboard
     * reply that carries data.
     */
    RelativeLayout Loader;
    /**
     * Rows of the recent list. The handlers and callbacks read these fields at the moment they
     * run, so reassigning a field changes what later taps index into.
     */
    private ArrayList<Recent_Task> recentTaskList;
    private ArrayList<Recent_File> recentFileList;
    public Recent_Tasks_Adapter recent_tasks_adapter;
    public Recent_File_Adapter recent_file_adapter;

    /**
     * Adapters for the search dialog's two tabs; they are created once in initViews and reused by
     * every dialog show_search_Dialog opens.
     */
    Search_Docs_Adapter search_docs_adapter;
    search_Tasks_Adapter search_tasks_adapter;
    /**
     * Progress bar of the most recently opened search dialog; show_search_Dialog reassigns it, and
     * the document search hides it when it answers or fails.
     */
    public ProgressBar progressBar;

    /**
     * One list shared by both tabs; each tab button swaps its adapter, item click, swipe menu and
     * touch handling.
     */
    SwipeMenuListView List_view_Recent_item;
    private ArrayList<Recent_Task> RecentTaskList;
    private ArrayList<Recent_File> recentFilesList;
    private ArrayList<Get_Pin_Item> getPinItems;


    /**
     * Factory that puts param1 and param2 into the arguments bundle under ARG_PARAM1 and
     * ARG_PARAM2. The fragment is built with the no-argument constructor, which the framework also
     * uses when it recreates fragments.
     */
    public static FragmentHome newInstance(String param1, String param2) {
        FragmentHome fragment = new FragmentHome();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home_layout, container, false);

        // initViews must come first: the listeners, the loader and the ID arrays used by the calls
        // below are all fields it assigns.
        initViews(view);
        Isfile = true;
        // Installs every listener and ends by clicking the file tab, so the file list is the first
        // one shown.
        setUpClickListner();
        // Starts with a three-day window; the day buttons call the same method with 3, 5, 15 or
        // 30.
        CallingServicesAndTimeFunction(3);
        // This call and the next three only enqueue requests. Their replies fill sectionIDList,
        // projectIDList and the project lists in ConstantVars, and reload pins, some time after
        // this method returns.
        CallSericeForDocsSearch();
        callServiceForGetSharedDocsIDs();
        CallServiceToGetProjectIDs();
        CommonFunctions.callServiceToGetPin();
        // Logs the section list as it stands now, before the replies that fill it have been
        // handled.
        Log.i("idsList", "" +sectionIDList);
        // Create a generic swipe-to-dismiss touch listener.
        SwipeToDismissTouchListener<ListViewAdapter> touchListener =
                new SwipeToDismissTouchListener<>(
                        new ListViewAdapter(List_view_Recent_item),
                        new SwipeToDismissTouchListener.DismissCallbacks<ListViewAdapter>() {
                            @Override
                            public boolean canDismiss(int position) {
                                return true;
                            }

                            @Override
                            public void onDismiss(ListViewAdapter view, int position) {
                            }
                        });
        // onResume runs the same setup again. The host activity must be a BaseActivityNew, or the
        // cast on the next line throws ClassCastException.
        CommonFunctions.enable_disable_searchView(searchView, getActivity());
        ((BaseActivityNew) getActivity()).CartGone();

        return view;
    }

    /**
     * Converts density-independent pixels to screen pixels with the display's density and
     * truncates the fraction: at a density of 2.0, 90 dp gives 180 px; at 1.5 it gives 135.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    /**
     * Marks a file item as favourite on the server: POSTs BusinessId and the given ItemId, then
     * only logs the reply or the error. It is static and reads no fragment state; the swipe
     * handler has already flipped the row's flag before calling.
     */
    public static void callService_SetSectionDetailItemToFaviourite(final String ItemId){

        JSONObject request = new JSONObject();
        try {
            request.put("BusinessId", CommonFunctions.GetBusinessId());
            request.put("ItemId", ItemId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest mJsonRequest = new JsonObjectRequest(Request.Method.POST, CommunicationConstants.KWebServicesSetSectionDetailItemToFaviourite,request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {

                Log.i("responce_setproject", response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("responce_setproject", error.toString());

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        // Zero initial timeout with Volley's default retry count and backoff multiplier; every
        // request in this class is given this same policy.
        mJsonRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queues on the app-wide request queue; the reply arrives later through the listeners
        // above.
        SMEAppController.getInstance().getcRequestQueue().add(mJsonRequest);

    }

    /**
     * Counterpart of the favourite call: the same body goes to the unfavourite endpoint, and the
     * reply or error is only logged.
     */
    public static void callService_SetSectionDetailItemToUnfaviourite(final String ItemId){

        JSONObject request = new JSONObject();
        try {
            request.put("BusinessId", CommonFunctions.GetBusinessId());
            request.put("ItemId", ItemId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest mJsonRequest = new JsonObjectRequest(Request.Method.POST, CommunicationConstants.KWebServicesSetSectionDetailItemToUnfaviourite,request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {

                Log.i("responce_save_pin", response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("responce_save_pin", error.toString());

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        mJsonRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(mJsonRequest);

    }

    /**
     * Saves a pin for a recent file and reconciles the reply with the row. The swipe handler has
     * already marked the row pinned. On success the returned pin id is stored on the row; on
     * failure the flag goes back to false. For files the handler passes the file id as targetid1,
     * "0" as targetid2 and type "K".
     */
    public void callService_SavePin(final String targetid1, final String targetid2, final String Type, final String title, final Recent_File obj_recent_files){

        JSONObject request = new JSONObject();
        try {
            request.put("UserId", CommonFunctions.getUserId());
            request.put("BusinessId", CommonFunctions.GetBusinessId());
            request.put("TargetID1", targetid1);
            request.put("TargetID2", targetid2);
            request.put("Type", Type);
            request.put("Title", title);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.i("requesting/test",request.toString());

        // With a body and no method argument, Volley's JsonObjectRequest sends a POST.
        JsonObjectRequest mJsonRequest = new JsonObjectRequest(CommunicationConstants.KWebServicesSavePin,request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {

                Log.i("responce_save_pin", response.toString());

                    // The org.json reply is written out as text and parsed again so Gson can map
                    // it onto Get_Pin_Responce.
                    String response_String = response.toString();
                    JsonParser parser = new JsonParser();
                    JsonElement el = parser.parse(response_String);
                    JsonObject json1 = el.getAsJsonObject();
                    Gson gson = new Gson();
                    Get_Pin_Responce pinResponce = new Get_Pin_Responce();
                    pinResponce = gson.fromJson(json1, Get_Pin_Responce.class);

                    // A pin id above zero counts as a saved pin. For zero or less the row keeps
                    // its flag without an id, and only the pin reload below runs.
                    if(pinResponce.getPinID() > 0 ){

                        obj_recent_files.setPinId(pinResponce.getPinID());
                        // Unpinned while the save was waiting: the new pin is removed too.
                        if (!obj_recent_files.getPinned())
                            CommonFunctions.callService_DeletePin(pinResponce.getPinID());
                    }

                // Runs after every successful reply, with or without an id, so the pins are
                // reloaded through CommonFunctions each time.
                CommonFunctions.callServiceToGetPin();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The save failed: this undoes the pinned flag the swipe handler set before
                // calling.
                obj_recent_files.setPinned(false);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        mJsonRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(mJsonRequest);

    }

    /**
     * Favourites a task: POSTs BusinessId with lowercase taskId and projectId keys and only logs
     * the outcome.
     */
    public static void callService_SetTaskFavourite(final int taskId ,final int ProjectId){

        JSONObject request = new JSONObject();
        try {
            request.put("BusinessId", CommonFunctions.GetBusinessId());
            request.put("taskId", taskId);
            request.put("projectId", ProjectId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest mJsonRequest = new JsonObjectRequest(Request.Method.POST, CommunicationConstants.KWebServicesSetTaskFavourite,request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {

                Log.i("responce_setproject", response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("responce_setproject", error.toString());

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        mJsonRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(mJsonRequest);

    }

    /**
     * Task version of the file pin save, with the same reply handling. The task handler passes the
     * project id as targetid1, the task id as targetid2 and type "E".
     */
    public void callService_SavePin(final String targetid1, final String targetid2, final String Type, final String title, final Recent_Task obj_recent_tasks){

        JSONObject request = new JSONObject();
        try {
            request.put("UserId", CommonFunctions.getUserId());
            request.put("BusinessId", CommonFunctions.GetBusinessId());
            request.put("TargetID1", targetid1);
            request.put("TargetID2", targetid2);
            request.put("Type", Type);
            request.put("Title", title);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.i("requesting/test",request.toString());

        JsonObjectRequest mJsonRequest = new JsonObjectRequest(CommunicationConstants.KWebServicesSavePin,request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {

                Log.i("responce_save_pin", response.toString());

                String response_String = response.toString();
                JsonParser parser = new JsonParser();
                JsonElement el = parser.parse(response_String);
                JsonObject json1 = el.getAsJsonObject();
                Gson gson = new Gson();
                Get_Pin_Responce pinResponce = new Get_Pin_Responce();
                pinResponce = gson.fromJson(json1, Get_Pin_Responce.class);

                if(pinResponce.getPinID() > 0 ){

                    obj_recent_tasks.setPinId(pinResponce.getPinID());
                    // Unpinned while the save was waiting: the new pin is removed too.
                    if (!obj_recent_tasks.getPinned())
                        CommonFunctions.callService_DeletePin(pinResponce.getPinID());
                }
                CommonFunctions.callServiceToGetPin();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Rolls back the pinned flag the swipe handler set before calling.
                obj_recent_tasks.setPinned(false);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        mJsonRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(mJsonRequest);

    }

    /**
     * Removes a task favourite using the same body as callService_SetTaskFavourite. No method is
     * given, and because there is a body Volley sends a POST. Errors are dropped without logging.
     */
    public static void callService_UnsetTaskFavourite(final int taskId ,final int ProjId){

        JSONObject request = new JSONObject();
        try {
            request.put("BusinessId", CommonFunctions.GetBusinessId());
            request.put("taskId", taskId);
            request.put("projectId", ProjId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest mJsonRequest = new JsonObjectRequest(CommunicationConstants.KWebServicesUnsetTaskFavourite,request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {

                Log.i("responce_save_pin", response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        mJsonRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(mJsonRequest);

    }

    @Override
    public void onResume() {
        // Applies the search view setup again before the framework's resume runs; onCreateView
        // does the same after building the view.
        CommonFunctions.enable_disable_searchView(searchView, getActivity());
        super.onResume();
    }

    /**
     * Binds views and builds the recent lists from the local database before any server reply
     * arrives. It loads the cached tasks, files and pins, marks each cached row that has a pin,
     * and wraps the lists in their adapters. The dashboard callbacks later repeat the same marking
     * on fresh data.
     */
    public void initViews(View view){

        No_Pinned_Item = (TextView) view.findViewById(R.id.no_pinned_item_TextView);
        Recent_File_btn = (Button) view.findViewById(R.id.btn_File_Recent);
        Recent_Tasks_btn = (Button) view.findViewById(R.id.btn_Tasks_Recent);
        List_view_Recent_item = (SwipeMenuListView) view.findViewById(R.id.home_item_listview);

        // These empty lists are replaced on the next two lines by the database results.
        recentTaskList = new ArrayList<>();
        recentFileList = new ArrayList<>();

        recentTaskList = SMEAppController.getDBAdapter().getAllRecentTask();
        recentFileList = SMEAppController.getDBAdapter().getAllRecentFile();
        getPinItems = SMEAppController.getDBAdapter().get_Pinned_items();
        // Pin marking for tasks compares every pin with every task, so the cost is pins times
        // tasks. A match needs pin type "E", in any letter case, and a TargetID1 equal to the task
        // id as text. If two pins match one task, the later pin's id wins. A null TargetID1 just
        // fails the comparison.
        for(int j=0;j<getPinItems.size();j++){

            for(int i=0;i<recentTaskList.size();i++){
                String taskID =""+ recentTaskList.get(i).getId();
                String itemid =getPinItems.get(j).getTargetID1();
                String itemtype =getPinItems.get(j).getPinItemType();
                if(taskID.equalsIgnoreCase(itemid) && itemtype.equalsIgnoreCase("E")){

                    recentTaskList.get(i).setPinned(true);
                    recentTaskList.get(i).setPinId(getPinItems.get(j).getPinID());


                }
            }
        }

        // The same marking for files, with pin type "K"; a file with id "42" matches a pin whose
        // TargetID1 is "42".
        for(int j=0;j<getPinItems.size();j++){

            for(int i=0;i<recentFileList.size();i++){

                String FileID =""+ recentFileList.get(i).getId();
                String itemid =getPinItems.get(j).getTargetID1();
                String itemtype =getPinItems.get(j).getPinItemType();
                if(FileID.equalsIgnoreCase(itemid) && itemtype.equalsIgnoreCase("K")){

                    recentFileList.get(i).setPinned(true);
                    recentFileList.get(i).setPinId(getPinItems.get(j).getPinID());



                }
            }
        }


        // Each adapter is handed the list object the field holds now.
        // CallServiceForRecentFileDashBoard later clears and refills recentFileList in place
        // rather than replacing it, so that object stays the field's value.
        recent_tasks_adapter = new Recent_Tasks_Adapter(getActivity(),recentTaskList);
        recent_file_adapter = new Recent_File_Adapter(getActivity(),recentFileList);
        Button_3_days = (Button) view.findViewById(R.id.days_3_btn);
        Button_5_days = (Button) view.findViewById(R.id.days_5_btn);
        Button_15_days = (Button) view.findViewById(R.id.days_15_btn);
        Button_30_days = (Button) view.findViewById(R.id.days_30_btn);
        // Fresh arrays on every view creation, so IDs gathered for an earlier view are not carried
        // over; the ID requests started in onCreateView fill them.
        sectionIDList = new JSONArray();
        projectIDList = new JSONArray();


        searchView = (SearchView) view.findViewById(R.id.search_wigdet);


        search_docs_adapter = new Search_Docs_Adapter(getActivity());
        search_tasks_adapter = new search_Tasks_Adapter(getActivity());
        pinned_item_recyclerView = (RecyclerView)view.findViewById(R.id.pin_item_recycler_view);
        pined = new ArrayList<>();
        Loader = (RelativeLayout) view.findViewById(R.id.loadingPanel);



    }

    /**
     * Shows the loader, recomputes the date window for the given number of days, then requests the
     * recent tasks and files. The order matters: both requests read EndDate and CurrentDate while
     * they are being built, so the window must be set first.
     */
    public void CallingServicesAndTimeFunction(int Days){
        Loader.setVisibility(View.VISIBLE);
        getCurrentAndOldTime(Days);
        CallServiceForProjectsDashboard();
        CallServiceForRecentFileDashBoard();

    }

    /**
     * Wires the two tab buttons, the four day buttons and the search box. Each tab click replaces
     * the adapter, item click, swipe menu and touch listener of the one shared list, so whichever
     * tab was clicked last owns all of them.
     */
    public void setUpClickListner(){

        Recent_Tasks_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Task tab: highlights this button, clears the file button's background and shows
                // the task rows.
                Isfile = false;
                Recent_File_btn.setBackgroundResource(0);
                Recent_Tasks_btn.setBackgroundResource(R.drawable.btn_bckground_right_rounded_corner);
                Recent_File_btn.setTextColor(Color.WHITE);
                Recent_Tasks_btn.setTextColor(Color.WHITE);

                List_view_Recent_item.setAdapter(recent_tasks_adapter);

                List_view_Recent_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        Intent GoTaskDetail = new Intent(getActivity(), TasksDetailNew.class);
                        Bundle bundle = new Bundle();
                        // Turns the tapped row into a Tasks object and passes it to the detail
                        // screen as a serializable extra named "Task_Object".
                        bundle.putSerializable("Task_Object", getTaskObject(recentTaskList.get(position)));
                        GoTaskDetail.putExtras(bundle);
                        startActivity(GoTaskDetail);

                    }
                });

                // Builds the two-item swipe menu for each row. The menu's view type serves as the
                // row index into recentTaskList, which works only while the adapter reports each
                // row's position as its view type.
                SwipeMenuCreator creator = new SwipeMenuCreator()
                {

                    @Override
                    public void create(SwipeMenu menu)
                    {
                        createMenu1(menu, recentTaskList.get(menu.getViewType()));
                    }

                    private void createMenu1(SwipeMenu menu, Recent_Task obj_recent_tasks)
                    {

                        SwipeMenuItem item1 = new SwipeMenuItem(
                                getActivity());
                        // Item 0 is the favourite toggle: a favourite task gets unfavourite_icon
                        // and any other task gets favourite_icon.
                        item1.setBackground(new ColorDrawable(Color.rgb(0xE5, 0x18,0x5E)));
                        item1.setWidth(dp2px(90));

                        if(obj_recent_tasks.isFavourite()){
                            item1.setIcon(R.drawable.unfavourite_icon);
                        }
                        else {
                            item1.setIcon(R.drawable.favourite_icon);
                        }


                        menu.addMenuItem(item1);

                        SwipeMenuItem item2 = new SwipeMenuItem(
                                getActivity());
                        // Item 1 is the pin toggle: pin_items on a pinned task, unpin otherwise.
                        // Its index, 1, is what onMenuItemClick switches on.
                        item2.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9,
                                0xCE)));
                        item2.setWidth(dp2px(90));
                        if(obj_recent_tasks.getPinned()){
                            item2.setIcon(R.drawable.pin_items);
                        }
                        else{
                            item2.setIcon(R.drawable.unpin);
                        }

                        menu.addMenuItem(item2);

                    }

                };

                List_view_Recent_item.setMenuCreator(creator);

                // Handles taps on the swipe menu: index 0 toggles favourite and index 1 toggles
                // pin. The flag is flipped locally before the request is sent, so the icon changes
                // at once whatever the server answers.
                List_view_Recent_item.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

                        Recent_Task recent_task_recent = recentTaskList.get(position);

                        switch (index) {
                            case 0:
                                if(recent_task_recent.isFavourite()){
                                    recentTaskList.get(position).setFavourite(false);
                                    // Both task favourite calls send the task id together with its
                                    // project id.
                                    callService_UnsetTaskFavourite(recent_task_recent.getId() ,recent_task_recent.getProjectId());
                                }
                                else{
                                    recentTaskList.get(position).setFavourite(true);
                                    callService_SetTaskFavourite(recent_task_recent.getId() ,recent_task_recent.getProjectId());
                                }

                                // Setting the adapter again makes the list rebuild its rows and
                                // their swipe menus, so the icon follows the flag just flipped.
                                List_view_Recent_item.setAdapter(recent_tasks_adapter);
                                break;
                            case 1:
                                if(recent_task_recent.getPinned()){
                                    // If the save for this row has not answered yet, the SavePin
                                    // reply later sees the cleared flag and deletes the pin it
                                    // created.
                                    recentTaskList.get(position).setPinned(false);
                                    // Deletes by the stored pin id. Its text form is parsed, and
                                    // parseInt throws NumberFormatException if that text is not an
                                    // integer.
                                    CommonFunctions.callService_DeletePin(Integer.parseInt(""+recent_task_recent.getPinId()));
                                }
                                else{
                                    recentTaskList.get(position).setPinned(true);
                                    // The flag is already true when the save goes out;
                                    // callService_SavePin then stores the returned pin id or
                                    // resets the flag on failure.
                                    callService_SavePin(""+recent_task_recent.getProjectId(),""+recent_task_recent.getId(),"E",recent_task_recent.getName(),recent_task_recent);
                                }

                                List_view_Recent_item.setAdapter(recent_tasks_adapter);

                                break;
                        }

                        return true;
                    }
                });


                // Coordinates touches with the pager. On press, the list asks its ancestors not to
                // intercept the rest of the gesture, so horizontal swipes reach the swipe menu. On
                // release, it works on the pager through the static FragmentHomePager.viewPager.
                // Returning false lets the list itself still handle every event.
                List_view_Recent_item.setOnTouchListener(new View.OnTouchListener() {

                    public boolean onTouch(View v, MotionEvent event) {

                        int eventaction = event.getAction();
                        switch (eventaction) {

                            case MotionEvent.ACTION_DOWN:

                                FragmentHome.this.getParentFragment();
                                List_view_Recent_item.getParent().requestDisallowInterceptTouchEvent(true);
                                break;

                            case MotionEvent.ACTION_UP:
                                FragmentHomePager.viewPager.bringToFront();
                                // The cast throws ClassCastException unless the parent fragment is
                                // a FragmentHomePager; a null parent casts without error.
                                FragmentHomePager parentFragment = (FragmentHomePager)FragmentHome.this.getParentFragment();
                                FragmentHomePager.viewPager.requestDisallowInterceptTouchEvent(true);
                                break;
                        }

                        return false;
                    }
                });

            }
        });

        // File tab: the same wiring as the task tab, over recentFileList and recent_file_adapter.
        Recent_File_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Isfile = true;
                Recent_Tasks_btn.setBackgroundResource(0);
                Recent_File_btn.setBackgroundResource(R.drawable.btn_bckgrnd_left_rounded_corner);

                Recent_File_btn.setTextColor(Color.WHITE);
                Recent_Tasks_btn.setTextColor(Color.WHITE);
                List_view_Recent_item.setAdapter(recent_file_adapter);
                List_view_Recent_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // A tap passes the file's id to CommonServices.CallServicetoGetFileURl,
                        // with the activity as context.
                        CommonServices.CallServicetoGetFileURl(getActivity() , recentFileList.get(position).getId());
                    }
                });

                SwipeMenuCreator creator = new SwipeMenuCreator()
                {

                    @Override
                    public void create(SwipeMenu menu)
                    {
                        // As in the task menu, the view type serves as the row index, here into
                        // recentFileList.
                        createMenu1(menu, recentFileList.get(menu.getViewType()));
                    }

                    private void createMenu1(SwipeMenu menu, Recent_File obj_recent_files)
                    {

                        SwipeMenuItem item1 = new SwipeMenuItem(
                                getActivity());
                        item1.setBackground(new ColorDrawable(Color.rgb(0xE5, 0x18,0x5E)));
                        item1.setWidth(dp2px(90));

                        if(obj_recent_files.isFavourite()){
                            item1.setIcon(R.drawable.unfavourite_icon);
                        }else{
                            item1.setIcon(R.drawable.favourite_icon);

                        }
                        menu.addMenuItem(item1);

                        SwipeMenuItem item2 = new SwipeMenuItem(
                                getActivity());
                        item2.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9,
                                0xCE)));
                        item2.setWidth(dp2px(90));
                        if(obj_recent_files.getPinned()){
                            item2.setIcon(R.drawable.pin_items);
                        }else{

                            item2.setIcon(R.drawable.unpin);
                        }

                        menu.addMenuItem(item2);

                    }

                };

                List_view_Recent_item.setMenuCreator(creator);


                List_view_Recent_item.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

                        Recent_File obj_recent_files_file = recentFileList.get(position);

                        switch (index) {
                            case 0:

                                if(obj_recent_files_file.isFavourite()){
                                    recentFileList.get(position).setFavourite(false);
                                    // File favourites go to the section-item endpoints, with the
                                    // file id sent as ItemId.
                                    callService_SetSectionDetailItemToUnfaviourite(obj_recent_files_file.getId());
                                }
                                else{
                                    recentFileList.get(position).setFavourite(true);
                                    callService_SetSectionDetailItemToFaviourite(obj_recent_files_file.getId());
                                }
                                List_view_Recent_item.setAdapter(recent_file_adapter);
                                break;
                            case 1:
                                if(obj_recent_files_file.getPinned()){
                                    recentFileList.get(position).setPinned(false);
                                    // Deletes by the stored pin id; parseInt throws
                                    // NumberFormatException if its text form is not an integer,
                                    // and an unanswered save is reconciled by the SavePin reply as
                                    // for tasks.
                                    CommonFunctions.callService_DeletePin(Integer.parseInt(""+obj_recent_files_file.getPinId()));
                                }
                                else{
                                    recentFileList.get(position).setPinned(true);
                                    // The file id becomes TargetID1, "0" fills TargetID2, and the
                                    // pin type is "K", the type initViews uses to match file pins.
                                    callService_SavePin(""+obj_recent_files_file.getId(),"0","K",obj_recent_files_file.getName(),obj_recent_files_file);
                                }

                                List_view_Recent_item.setAdapter(recent_file_adapter);
                                break;
                        }

                        // In this swipe-menu library, a false return lets the list close the
                        // opened menu after the tap; the task handler returns true instead.
                        return false;
                    }
                });

                // Same touch coordination with the pager as in the task list.
                List_view_Recent_item.setOnTouchListener(new View.OnTouchListener() {

                    public boolean onTouch(View v, MotionEvent event) {

                        int eventaction = event.getAction();

                        switch (eventaction) {
                            case MotionEvent.ACTION_DOWN:
                                // Disallow the parent to intercept touch events.
                                FragmentHome.this.getParentFragment();
                                List_view_Recent_item.getParent().requestDisallowInterceptTouchEvent(true);
                                break;

                            case MotionEvent.ACTION_UP:

                                FragmentHomePager.viewPager.bringToFront();
                                FragmentHomePager parentFragment1 = (FragmentHomePager) FragmentHome.this.getParentFragment();

                                FragmentHomePager.viewPager.requestDisallowInterceptTouchEvent(true);
                                break;
                        }

                        return false;
                    }
                });
            }
        });


        // Runs the file tab's listener at once, so the file list and its handlers are in place
        // before the user taps anything.
        Recent_File_btn.callOnClick();


        // Each day button reloads both lists for its span and moves the highlight to itself. The
        // outer buttons, 3 and 30, use the rounded-corner drawables; the inner ones use a plain
        // colour.
        Button_3_days.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallingServicesAndTimeFunction(3);


                Button_3_days.setBackgroundResource(R.drawable.btn_bckgrnd_left_rounded_corner);

                Button_5_days.setBackgroundResource(0);
                Button_15_days.setBackgroundResource(0);
                Button_30_days.setBackgroundResource(0);
            }
        });

        Button_5_days.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CallingServicesAndTimeFunction(5);

                Button_5_days.setBackgroundResource(R.color.RaldariaPurple);

                Button_3_days.setBackgroundResource(0);
                Button_15_days.setBackgroundResource(0);
                Button_30_days.setBackgroundResource(0);
            }
        });

        Button_15_days.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CallingServicesAndTimeFunction(15);

                Button_15_days.setBackgroundResource(R.color.RaldariaPurple);

                Button_5_days.setBackgroundResource(0);
                Button_3_days.setBackgroundResource(0);
                Button_30_days.setBackgroundResource(0);
            }
        });

        Button_30_days.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CallingServicesAndTimeFunction(30);

                Button_30_days.setBackgroundResource(R.drawable.btn_bckground_right_rounded_corner);

                Button_5_days.setBackgroundResource(0);
                Button_15_days.setBackgroundResource(0);
                Button_3_days.setBackgroundResource(0);
            }
        });

        // Submitting a search closes the keyboard and the search box and opens the result dialog.
        // It then fires the task search and the document search with the submitted text.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                CommonFunctions.hideSoftKeyboard(getActivity());
                if ( null!=query ) {
                    // Clearing the box does not change the local query, which still holds the
                    // submitted text for the searches below.
                    searchView.setQuery("", false);
                    searchView.setIconified(true);
                }

                // show_search_Dialog assigns progressBar, so it has to run before the bar is
                // shown; in the other order the previous dialog's bar, or null on the first
                // search, would be used.
                show_search_Dialog();
                progressBar.setVisibility(View.VISIBLE);

                // Both searches put their results into the shared ConstantVars search lists when
                // the replies arrive.
                CallServiceSearchTasks(query);
                callServiceToSearchFileSection(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {


                // Typing triggers nothing until submit; returning true marks the change as
                // handled.
                return true;

            }
        });

    }

    /**
     * Builds the Tasks object the task detail screen receives. Only id, name, status, severity,
     * description, creator and assignee are copied; every other Tasks field keeps its default.
     */
    public Tasks getTaskObject(Recent_Task obj_tasks_recent) {
        Tasks obj_tasks = new Tasks();

        obj_tasks.setTaskId(obj_tasks_recent.getId());
        obj_tasks.setTaskName(obj_tasks_recent.getName());
        obj_tasks.setStatus(obj_tasks_recent.getStatus());
        obj_tasks.setSeverity(obj_tasks_recent.getSeverity());
        obj_tasks.setTaskDescription(obj_tasks_recent.getDescription());
        obj_tasks.setCreatedById(obj_tasks_recent.getCreatedBy());
        obj_tasks.setAssignedTo(obj_tasks_recent.getAssignedTo());

        return obj_tasks;
    }

    /**
     * API to GET Recent Tasks Details
     */

    public void CallServiceForProjectsDashboard(){

        // The body takes three steps: Gson writes the DashboardRequest to JSON, Jackson reads it
        // into a String-to-Object map, and that map becomes the JSONObject Volley sends. The
        // window dates come from the fields getCurrentAndOldTime last set.
        DashboardRequest request = new DashboardRequest();
        request.setBusinessSelected(CommonFunctions.GetBusinessId());
        request.setUserId(CommonFunctions.getUserId());
        request.setStartDate(EndDate);
        request.setEndDate(CurrentDate);

        String strRequest = new Gson().toJson(request);

        ObjectMapper mapper = new ObjectMapper();
        try {
            // If Jackson fails, params keeps whatever the previous dashboard call stored.
            params = mapper.readValue(strRequest,
                    TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e) {
            e.printStackTrace();
        }


        // POST to the recent-task dashboard, implied by passing a body.
        JsonObjectRequest mJsonRequest = new JsonObjectRequest(CommunicationConstants.KWebServiceGetRecentTaskDashBoard,new JSONObject(params),new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {

                String response_String = response.toString();
                Log.i("responceRecentTask",response_String);
                JsonParser parser = new JsonParser();
                JsonElement el = parser.parse(response_String);
                JsonObject json1 = el.getAsJsonObject();
                Gson gson = new Gson();
                GetTaskDashBoardResponce taskDashboardResponse = new GetTaskDashBoardResponce();
                taskDashboardResponse = gson.fromJson(json1,GetTaskDashBoardResponce.class);

                // Only a reply with a non-null model list replaces the cache. The loader is
                // hidden, the recent-task table is emptied, and every task of every group is
                // inserted, flattening the groups: two groups of 2 and 3 tasks give 5 rows. With a
                // null list the old rows stay and are shown again below.
                if (taskDashboardResponse.getTasksDashboardModelResponses() != null) {
                    Loader.setVisibility(View.GONE);
                    SMEAppController.getDBAdapter().Delete_Recent_Tasks();
                    for (int i = 0; i < taskDashboardResponse.getTasksDashboardModelResponses().size(); i++) {
                        for (int j = 0; j < taskDashboardResponse.getTasksDashboardModelResponses().get(i).getListOfTaskAndProjects().size(); j++) {
                            Recent_Task obj_recent_tasks = new Recent_Task();

                            obj_recent_tasks.setId(taskDashboardResponse.getTasksDashboardModelResponses().get(i).getListOfTaskAndProjects().get(j).getId());
                            obj_recent_tasks.setType(taskDashboardResponse.getTasksDashboardModelResponses().get(i).getListOfTaskAndProjects().get(j).getType());
                            obj_recent_tasks.setName(taskDashboardResponse.getTasksDashboardModelResponses().get(i).getListOfTaskAndProjects().get(j).getName());
                            obj_recent_tasks.setProjectId(taskDashboardResponse.getTasksDashboardModelResponses().get(i).getListOfTaskAndProjects().get(j).getProjectId());
                            obj_recent_tasks.setProjectName(taskDashboardResponse.getTasksDashboardModelResponses().get(i).getListOfTaskAndProjects().get(j).getProjectName());
                            obj_recent_tasks.setDescription(taskDashboardResponse.getTasksDashboardModelResponses().get(i).getListOfTaskAndProjects().get(j).getDescription());
                            obj_recent_tasks.setStatus(taskDashboardResponse.getTasksDashboardModelResponses().get(i).getListOfTaskAndProjects().get(j).getStatus());
                            obj_recent_tasks.setAssignedTo(taskDashboardResponse.getTasksDashboardModelResponses().get(i).getListOfTaskAndProjects().get(j).getAssignedTo());
                            obj_recent_tasks.setCreatedBy(taskDashboardResponse.getTasksDashboardModelResponses().get(i).getListOfTaskAndProjects().get(j).getCreatedBy());

                            obj_recent_tasks.setUrl(taskDashboardResponse.getTasksDashboardModelResponses().get(i).getListOfTaskAndProjects().get(j).getUrl());
                            obj_recent_tasks.setFormatedCreatedDate(taskDashboardResponse.getTasksDashboardModelResponses().get(i).getListOfTaskAndProjects().get(j).getFormatedCreatedDate());
                            obj_recent_tasks.setFormatedModifiedDate(taskDashboardResponse.getTasksDashboardModelResponses().get(i).getListOfTaskAndProjects().get(j).getFormatedModifiedDate());
                            obj_recent_tasks.setModifiedDate(taskDashboardResponse.getTasksDashboardModelResponses().get(i).getListOfTaskAndProjects().get(j).getModifiedDate());
                            obj_recent_tasks.setCompleted(taskDashboardResponse.getTasksDashboardModelResponses().get(i).getListOfTaskAndProjects().get(j).getCompleted());
                            obj_recent_tasks.setCreateDate(taskDashboardResponse.getTasksDashboardModelResponses().get(i).getListOfTaskAndProjects().get(j).getCreateDate());
                            obj_recent_tasks.setCommentCount(taskDashboardResponse.getTasksDashboardModelResponses().get(i).getListOfTaskAndProjects().get(j).getCommentCount());
                            // getFvrt supplies the favourite flag, which picks the icon of the
                            // swipe menu's first item.
                            obj_recent_tasks.setFavourite(taskDashboardResponse.getTasksDashboardModelResponses().get(i).getListOfTaskAndProjects().get(j).getFvrt());

                            SMEAppController.getDBAdapter().Add_Recent_Tasks(obj_recent_tasks);
                        }
                    }
                }

                // Runs after both branches, so the rows shown always come from the local database,
                // not straight from the reply. This assigns a new list object to recentTaskList,
                // which the tap and menu handlers read when they run.
                recentTaskList = SMEAppController.getDBAdapter().getAllRecentTask();
                getPinItems = SMEAppController.getDBAdapter().get_Pinned_items();
                // The reloaded rows are matched against the reloaded pins with the same rule as in
                // initViews.
                for(int j=0;j<getPinItems.size();j++){

                    for(int i=0;i<recentTaskList.size();i++){
                        String taskID =""+ recentTaskList.get(i).getId();
                        String itemid =getPinItems.get(j).getTargetID1();
                        String itemtype =getPinItems.get(j).getPinItemType();
                        if(taskID.equalsIgnoreCase(itemid) && itemtype.equalsIgnoreCase("E")){

                            recentTaskList.get(i).setPinned(true);
                            recentTaskList.get(i).setPinId(getPinItems.get(j).getPinID());

                        }
                    }
                }

                // Asks the task adapter to redraw through its RefrehList method.
                recent_tasks_adapter.RefrehList();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley failures land here, including a reply that is not valid JSON. The user
                // sees a short toast, and the cached rows stay as they were.
                Toast.makeText(getActivity(), "Some Thing Went Wrong", Toast.LENGTH_SHORT).show();
                Log.i("eerrorr",""+error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };

        mJsonRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(mJsonRequest);

    }


    /**
     * Sets CurrentDate to now and EndDate to daysToRemove days earlier, both as MM/dd/yyyy
     * HH:mm:ss in the device's time zone. For 3 days the offset is 3 × 86,400,000 = 259,200,000
     * ms.
     */
    public void getCurrentAndOldTime(int daysToRemove){

        DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        Date currentDate = null;

        Calendar cal = Calendar.getInstance();
        // Now is formatted and then parsed back, so the instant used below has whole seconds and
        // matches the CurrentDate text exactly.
        String currentTime = dateFormat.format(cal.getTime());

        CurrentDate = currentTime;
        try {
             currentDate = dateFormat.parse(CurrentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The product 86,400,000 fits in an int before it is widened to long. The multiplication
        // by daysToRemove is done in long arithmetic, so large spans do not overflow.
        final long ONE_DAY_IN_MILIS = 24*60*60*1000;

        long timeToRemove = daysToRemove * ONE_DAY_IN_MILIS;

        Log.i("days3",""+timeToRemove);

        long timeMillisAHeadDay  = currentDate.getTime();
        // Fixed 24-hour steps are subtracted, so across a daylight-saving change the start's clock
        // time differs by an hour from the current clock time.
        long timeMillisUntilDay  = timeMillisAHeadDay - timeToRemove;

                    Date startDate = new Date(timeMillisUntilDay);
        EndDate = dateFormat.format(startDate);

    }

    /**
     * Recent-file counterpart of CallServiceForProjectsDashboard: the same request body, the same
     * window and the same loader, database and pin steps, against the file dashboard.
     */
    public void CallServiceForRecentFileDashBoard(){

        DashboardRequest request = new DashboardRequest();
        request.setBusinessSelected(CommonFunctions.GetBusinessId());
        request.setUserId(CommonFunctions.getUserId());
        request.setStartDate(EndDate);
        request.setEndDate(CurrentDate);

        String strRequest = new Gson().toJson(request);

        ObjectMapper mapper = new ObjectMapper();
        try {
            params = mapper.readValue(strRequest,
                    TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e) {
            e.printStackTrace();
        }


        JsonObjectRequest mJsonRequest = new JsonObjectRequest(CommunicationConstants.KWebServiceGetRecentFileDashBoard,new JSONObject(params),new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {

                String response_String = response.toString();
                Log.i("responceRecentFiles",response_String);
                JsonParser parser = new JsonParser();
                JsonElement el = parser.parse(response_String);
                JsonObject json1 = el.getAsJsonObject();
                Gson gson = new Gson();
                GetFileDashBoardResponce fileDashboardResponse = new GetFileDashBoardResponce();
                fileDashboardResponse = gson.fromJson(json1,GetFileDashBoardResponce.class);

                // A non-null response_data replaces the recent-file table entry by entry; a null
                // one leaves the table untouched, and the old rows are shown again below.
                if (fileDashboardResponse.getResponse_data() != null) {
                    Loader.setVisibility(View.GONE);
                    SMEAppController.getDBAdapter().DeleteRecentFile();
                    for (int i = 0; i < fileDashboardResponse.getResponse_data().size(); i++) {
                        Recent_File obj_recent_files = new Recent_File();

                        obj_recent_files.setId(fileDashboardResponse.getResponse_data().get(i).getId());
                        obj_recent_files.setType(fileDashboardResponse.getResponse_data().get(i).isType());
                        obj_recent_files.setName(fileDashboardResponse.getResponse_data().get(i).getName());
                        obj_recent_files.setDescription(fileDashboardResponse.getResponse_data().get(i).getDescription());
                        obj_recent_files.setTypeId(fileDashboardResponse.getResponse_data().get(i).getTypeId());
                        obj_recent_files.setUrl(fileDashboardResponse.getResponse_data().get(i).getUrl());
                    obj_recent_files.setUserId(fileDashboardResponse.getResponse_data().get(i).getUserId());
                    obj_recent_files.setSharedWith(fileDashboardResponse.getResponse_data().get(i).getSharedWith());
                        obj_recent_files.setFormatedCreatedDate(fileDashboardResponse.getResponse_data().get(i).getFormatedCreatedDate());
                        obj_recent_files.setCreateDate(fileDashboardResponse.getResponse_data().get(i).getCreateDate());
                        obj_recent_files.setFormatedModifiedDate(fileDashboardResponse.getResponse_data().get(i).getFormatedModifiedDate());
                        obj_recent_files.setModifiedBy(fileDashboardResponse.getResponse_data().get(i).getModifiedBy());
                        obj_recent_files.setModifiedDate(fileDashboardResponse.getResponse_data().get(i).getModifiedDate());
                        obj_recent_files.setFileExtension(fileDashboardResponse.getResponse_data().get(i).getFileExtension());
                        obj_recent_files.setParentId(fileDashboardResponse.getResponse_data().get(i).getParentId());
                        obj_recent_files.setSectionSharedWithGroups(fileDashboardResponse.getResponse_data().get(i).getSectionSharedWithGroups());
                        obj_recent_files.setFavourite(fileDashboardResponse.getResponse_data().get(i).getIsFvrt());
                        SMEAppController.getDBAdapter().Add_Recent_File(obj_recent_files);
                    }
                }

                // Cleared and refilled in place rather than reassigned, so the list object handed
                // to recent_file_adapter in initViews keeps holding the rows shown.
                recentFileList.clear();
                recentFileList.addAll(SMEAppController.getDBAdapter().getAllRecentFile());
                getPinItems = SMEAppController.getDBAdapter().get_Pinned_items();
                for(int j=0;j<getPinItems.size();j++){

                    for(int i=0;i<recentFileList.size();i++){

                        String FileID =""+ recentFileList.get(i).getId();
                        String itemid =getPinItems.get(j).getTargetID1();
                        String itemtype =getPinItems.get(j).getPinItemType();
                        // File pins match on type "K" and on the file id as text, as in initViews.
                        if(FileID.equalsIgnoreCase(itemid) && itemtype.equalsIgnoreCase("K")){

                            recentFileList.get(i).setPinned(true);
                            recentFileList.get(i).setPinId(getPinItems.get(j).getPinID());

                        }
                    }
                }
                recent_file_adapter.refreshList();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getActivity(), "Some Thing Went Wrong", Toast.LENGTH_SHORT).show();
                Log.i("eerrorr",""+error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };

        mJsonRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(mJsonRequest);
    }


// Getting ALl Sections And shared Ids

    public void CallSericeForDocsSearch() {
        // GETs the business's sections, with the business id in the buisnessSelected query
        // parameter, and appends each section's id to sectionIDList for the document search.
        StringRequest request = new StringRequest(Request.Method.GET, CommunicationConstants.KWebServiceGetAllSectionIds + "?buisnessSelected=" + CommonFunctions.GetBusinessId(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String reponse_String = response.toString();
                Log.i("reponceGetAllId", reponse_String);


                JsonParser parser1 = new JsonParser();
                JsonElement el1 = parser1.parse(reponse_String);
                JsonObject json = el1.getAsJsonObject();
                Gson gson = new Gson();
                GetSectionListResponce getAllSharedIdsResponce = new GetSectionListResponce();
                getAllSharedIdsResponce = gson.fromJson(json, GetSectionListResponce.class);

                if (getAllSharedIdsResponce.getAllSections() != null) {
                    for (int i = 0; i < getAllSharedIdsResponce.getAllSections().size(); i++) {

                        // Appended, not replaced: this request and callServiceForGetSharedDocsIDs
                        // both add to the same array, in whatever order their replies come.
                        sectionIDList.put(getAllSharedIdsResponce.getAllSections().get(i).getSectionID());
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getActivity(), "Some thing went wrong", Toast.LENGTH_SHORT).show();
                Log.i("errorIds",""+error.toString());
                error.printStackTrace();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());

                return headers;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(request);
    }

    public void callServiceForGetSharedDocsIDs() {

        // GETs the shared sections. The reply maps onto the same GetSectionListResponce type, but
        // only getAllSharedSections is read, and those ids also join sectionIDList. Errors are
        // only logged, with no toast.
        StringRequest request = new StringRequest(Request.Method.GET, CommunicationConstants.KWebServiceGetAllSharedSectionIds + "?buisnessSelected=" + CommonFunctions.GetBusinessId(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {


                String reponse_String = response.toString();
                Log.i("Response_bussiness", reponse_String);
                JsonParser parser1 = new JsonParser();
                JsonElement el1 = parser1.parse(reponse_String);
                JsonObject json = el1.getAsJsonObject();
                Gson gson = new Gson();
                GetSectionListResponce getAllSharedIdsResponce = new GetSectionListResponce();
                getAllSharedIdsResponce = gson.fromJson(json, GetSectionListResponce.class);
                Log.i("testingsss",""+getAllSharedIdsResponce);

                if (getAllSharedIdsResponce.getAllSharedSections() != null) {
                    for (int i = 0; i < getAllSharedIdsResponce.getAllSharedSections().size(); i++) {

                        sectionIDList.put(getAllSharedIdsResponce.getAllSharedSections().get(i).getSectionID());

                    }
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.i("errorinsections", "error");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());


                return headers;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(request);
    }

    /**
     * Searches documents within sectionIDList and stores the hits in
     * ConstantVars.searchSectionList.
     */
    public void callServiceToSearchFileSection(String SearchText) {

        JSONObject request = new JSONObject();

        try {
            request.put("searchTxt", SearchText);
            // JsonObjectRequest turns the body into text when it is built. Section ids that arrive
            // after this call are therefore not part of this search, and a search made before any
            // ID reply sends an empty array.
            request.put("sectionIds", sectionIDList);
            // skipCount 0 asks for results from the start; no later page is requested here.
            request.put("skipCount", 0);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest mJsonRequest = new JsonObjectRequest(Request.Method.POST, CommunicationConstants.KWebServicesSearchDocs, request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                String response_String = response.toString();
                Log.i("responceSearchDocs", response_String);
                JsonParser parser = new JsonParser();
                JsonElement el = parser.parse(response_String);
                JsonObject json1 = el.getAsJsonObject();
                Gson gson = new Gson();
                Search_Responce_Docs obj_search_result = new Search_Responce_Docs();
                obj_search_result = gson.fromJson(json1, Search_Responce_Docs.class);



                // A mapped reply hides the dialog's progress bar and replaces the previous
                // results. The shared list is cleared first, so hits from an earlier search do not
                // remain.
                if (obj_search_result != null) {
                    progressBar.setVisibility(View.GONE);

                    ConstantVars.searchSectionList.clear();

                    // Each returned section entry is copied field by field into a TM_Search_Docs.
                    for (int i = 0; i < obj_search_result.getList_sections().size(); i++) {

                        TM_Search_Docs docs = new TM_Search_Docs();
                        docs.setID(obj_search_result.getList_sections().get(i).getID());
                        docs.setItemID(obj_search_result.getList_sections().get(i).getItemID());
                        docs.setItemName(obj_search_result.getList_sections().get(i).getItemName());
                        docs.setItemDescription(obj_search_result.getList_sections().get(i).getItemDescription());
                        docs.setType(obj_search_result.getList_sections().get(i).isType());
                        docs.setParentID(obj_search_result.getList_sections().get(i).getParentID());
                        docs.setFileUrl(obj_search_result.getList_sections().get(i).getFileUrl());
                        docs.setHTMLString(obj_search_result.getList_sections().get(i).getHTMLString());
                        docs.setComment(obj_search_result.getList_sections().get(i).getComment());
                        docs.setFileSize(obj_search_result.getList_sections().get(i).getFileSize());
                        docs.setEditable(obj_search_result.getList_sections().get(i).isEditable());
                        docs.setLocked(obj_search_result.getList_sections().get(i).isLocked());
                        docs.setCreateDate(obj_search_result.getList_sections().get(i).getCreateDate());
                        docs.setCreatedBy(obj_search_result.getList_sections().get(i).getCreatedBy());
                        docs.setModifiedDate(obj_search_result.getList_sections().get(i).getModifiedDate());
                        docs.setModifiedBy(obj_search_result.getList_sections().get(i).getModifiedBy());
                        docs.setDeleted(obj_search_result.getList_sections().get(i).isDeleted());
                        docs.setBusinessId(obj_search_result.getList_sections().get(i).getBusinessId());
                        docs.setSectionId(obj_search_result.getList_sections().get(i).getSectionId());

                        ConstantVars.searchSectionList.add(docs);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only the bar is hidden; the previous results in ConstantVars stay.
                progressBar.setVisibility(View.GONE);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());

                return headers;
            }
        };
        mJsonRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(mJsonRequest);
    }

    /**
     * Searches tasks within projectIDList, sent as projectIds, and stores the hits in
     * ConstantVars.searchTasksList. As in the document search, the id array is frozen into the
     * body when the request is built.
     */
    public void CallServiceSearchTasks(String search_text) {

        JSONObject request = new JSONObject();

        try {
            request.put("searchTxt", search_text);
            request.put("projectIds", projectIDList);
            request.put("skipCount", 0);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // POST implied by the body. Neither reply path touches the progress bar, and failures are
        // dropped.
        JsonObjectRequest mJsonRequest = new JsonObjectRequest(CommunicationConstants.KWebServicesSearchTasks, request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                String response_String = response.toString();

                Log.i("respomcePostingComment", "" + response.toString());

                JsonParser parser = new JsonParser();
                JsonElement el = parser.parse(response_String);
                JsonObject json1 = el.getAsJsonObject();
                Gson gson = new Gson();
                Search_Responce_Tasks obj_search_result = new Search_Responce_Tasks();
                obj_search_result = gson.fromJson(json1, Search_Responce_Tasks.class);

                if (obj_search_result != null) {
                    // Cleared before refilling, so only this search's tasks remain in the shared
                    // list.
                    ConstantVars.searchTasksList.clear();
                    for (int i = 0; i < obj_search_result.getList_of_Tasks().size(); i++) {

                        TM_Search_Tasks tasks = new TM_Search_Tasks();
                        tasks.setProjectId(obj_search_result.getList_of_Tasks().get(i).getProjectId());
                        tasks.setTaskId(obj_search_result.getList_of_Tasks().get(i).getTaskId());
                        tasks.setTaskName(obj_search_result.getList_of_Tasks().get(i).getTaskName());
                        tasks.setTaskDescription(obj_search_result.getList_of_Tasks().get(i).getTaskDescription());
                        tasks.setTags(obj_search_result.getList_of_Tasks().get(i).getTags());
                        tasks.setCreatedBy(obj_search_result.getList_of_Tasks().get(i).getCreatedBy());
                        tasks.setAssignedBy(obj_search_result.getList_of_Tasks().get(i).getAssignedBy());
                        tasks.setAssignedTo(obj_search_result.getList_of_Tasks().get(i).getAssignedTo());
                        tasks.setCreateDate(obj_search_result.getList_of_Tasks().get(i).getCreateDate());
                        tasks.setStartDate(obj_search_result.getList_of_Tasks().get(i).getStartDate());
                        tasks.setDueDate(obj_search_result.getList_of_Tasks().get(i).getDueDate());
                        tasks.setEndDate(obj_search_result.getList_of_Tasks().get(i).getEndDate());
                        tasks.setModifiedDate(obj_search_result.getList_of_Tasks().get(i).getModifiedDate());
                        tasks.setDeleted(obj_search_result.getList_of_Tasks().get(i).isDeleted());
                        tasks.setArchived(obj_search_result.getList_of_Tasks().get(i).isArchived());
                        tasks.setCompleted(obj_search_result.getList_of_Tasks().get(i).isCompleted());
                        tasks.setStatus(obj_search_result.getList_of_Tasks().get(i).getStatus());
                        tasks.setSeverity(obj_search_result.getList_of_Tasks().get(i).getSeverity());

                        ConstantVars.searchTasksList.add(tasks);
                    }
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());

                return headers;
            }
        };
        mJsonRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(mJsonRequest);

    }

    /**
     * Fills projectIDList for the task search and refills ConstantVars.project_created_name and
     * ConstantVars.project_ID_List. Those two lists are cleared before a reply's projects are
     * added; the entry at index i in one matches the entry at index i in the other.
     */
    public void CallServiceToGetProjectIDs() {

        // GET with the business id and the user id as query parameters.
        StringRequest request = new StringRequest(CommunicationConstants.KWebServiceGetProjects + "?buisnessSelected=" + CommonFunctions.GetBusinessId() + "&userId=" + CommonFunctions.getUserId(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {


                String reponse_String = response.toString();
                Log.i("responceGetAllProjesID", reponse_String);
                JsonParser parser1 = new JsonParser();
                JsonElement el1 = parser1.parse(reponse_String);
                JsonObject json = el1.getAsJsonObject();
                Gson gson = new Gson();
                GetAllProjectsResponse getAllProjectsResponse = new GetAllProjectsResponse();
                getAllProjectsResponse = gson.fromJson(json, GetAllProjectsResponse.class);


                if (getAllProjectsResponse.getUserAllProjects() != null) {
                    // The two ConstantVars lists are cleared only when a project array came back,
                    // so a reply without one leaves the previous names and ids in place.
                    ConstantVars.project_created_name.clear();
                    ConstantVars.project_ID_List.clear();
                    for (int i = 0; i < getAllProjectsResponse.getUserAllProjects().length; i++) {

                        // projectIDList is not cleared here, so it keeps the ids from every reply
                        // since initViews. Each id is stored as a number in projectIDList and as
                        // text in project_ID_List.
                        projectIDList.put(getAllProjectsResponse.getUserAllProjects()[i].getProjectId());
                        ConstantVars.project_created_name.add(getAllProjectsResponse.getUserAllProjects()[i].getProjectName());
                        ConstantVars.project_ID_List.add(String.valueOf(getAllProjectsResponse.getUserAllProjects()[i].getProjectId()));
                    }
                }


            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());


                return headers;

            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(request);
    }

    /**
     * Opens a new full-width search dialog on each call and rebinds progressBar to that dialog's
     * bar. The document tab is shown first; the tab buttons swap the dialog's list between the two
     * search adapters and move the highlight.
     */
    public void show_search_Dialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.search_docx_tasks_dialog);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Starting from the window's current attributes keeps everything but the size: the width
        // fills the screen and the height wraps the content.
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        final Button tasksSearch = (Button) dialog.findViewById(R.id.btn_Tasks_Search);
        final Button Docxsearch = (Button) dialog.findViewById(R.id.btn_File_Search);

        final ListView listView = (ListView) dialog.findViewById(R.id.listView_Search_dialog);

        progressBar = (ProgressBar) dialog.findViewById(R.id.search_ProgressBar);

        listView.setAdapter(search_docs_adapter);

        tasksSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Docxsearch.setBackgroundResource(0);
                tasksSearch.setBackgroundResource(R.drawable.btn_bckground_right_rounded_corner);

                listView.setAdapter(search_tasks_adapter);
            }
        });
        Docxsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tasksSearch.setBackgroundResource(0);
                Docxsearch.setBackgroundResource(R.drawable.btn_bckgrnd_left_rounded_corner);
                listView.setAdapter(search_docs_adapter);
            }
        });
        dialog.show();
    }


    /**
     * Item decoration that adds space pixels on the left, right and bottom of every item; the top
     * offset is 0 for the first item and for all others alike.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;

            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = 0;
            } else {
                outRect.top = 0;
            }
        }
    }

}
