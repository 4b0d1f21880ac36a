/*
 * Drives a home screen that pages between a pinned list and a favourites list and offers a search
 * box over tasks, documents and pinned items. Lifecycle order matters: onCreateView binds the
 * views, onActivityCreated builds the search adapters, tabs and pager from those views, and
 * onStart sends background Volley requests that gather section IDs, project IDs and favourites
 * into fields and shared ConstantVars lists. Submitting a query opens a dialog and sends a task
 * search scoped to the collected project IDs and a document search scoped to the collected section
 * IDs; their results refill ConstantVars lists and notify the adapters the dialog shows, while the
 * pinned option filters pins read from the local database. Separate dashboard calls fetch recent
 * tasks and files for a date range and store them in the local database. Each request carries a
 * bearer token header from CommonFunctions and goes to the application's shared request queue.
 */
package com.norlanix.Fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Adapters.Favourite_Item_Adapter;
import com.norlanix.Adapters.Get_Pinned_item_adapter;
import com.norlanix.Adapters.HomePagerAdapter;
import com.norlanix.Adapters.MainViewPagerAdapter;
import com.norlanix.Adapters.Search_Docs_Adapter;
import com.norlanix.Adapters.search_Tasks_Adapter;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.CustomControls.CustomTopToolbar;
import com.norlanix.DataModels.DashBoard_Home.Get_Pin_Item;
import com.norlanix.DataModels.DashBoard_Home.Recent_File;
import com.norlanix.DataModels.DashBoard_Home.Recent_Task;
import com.norlanix.DataModels.DashBoard_Home.TM_Search_Docs;
import com.norlanix.DataModels.DashBoard_Home.TM_Search_Tasks;
import com.norlanix.DataModels.Favourite_Item;
import com.norlanix.Helper.OwnViewPager;
import com.norlanix.ServiceResponseModels.Dashboard.FileDashBoardResponce;
import com.norlanix.ServiceResponseModels.Dashboard.GetFileDashBoardResponce;
import com.norlanix.ServiceResponseModels.Dashboard.GetTaskDashBoardResponce;
import com.norlanix.ServiceResponseModels.Dashboard.TaskDashboardResponse;
import com.norlanix.ServiceResponseModels.Dashboard.TasksDashboardModelResponse;
import com.norlanix.ServiceResponseModels.Files.GetSectionListResponce;
import com.norlanix.ServiceResponseModels.Files.TMSectionListResponce;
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
import java.util.Locale;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with search_tasks_adapter as its click listener in setObjectAndAdapter; the callback
 * closes the open search dialog.
 */
public class FragmentHomePager extends Fragment implements search_Tasks_Adapter.onItemClcik{

    /**
     * Replaced by show_search_Dialog on every submitted search, so it holds only the latest
     * dialog; it stays null until the first submit, and onClick dismisses whatever it holds.
     */
    Dialog search_Dialog ;
    /**
     * Static, so it is shared by every instance of this fragment; each initViews call overwrites
     * it with the pager from the newest inflated layout.
     */
    public static OwnViewPager viewPager;
    /**
     * Collects section IDs from two GET requests, owned and shared, that both append to it;
     * onStart replaces it with an empty array first so IDs do not pile up across restarts. An ID
     * returned by both requests is stored twice. Its contents at submit time become the sectionIds
     * of the document search.
     */
    JSONArray sectionIDList = new JSONArray();
    private TabLayout tabLayout;
    /**
     * Pages in tab order: index 0 is the pinned page, index 1 the favourites page, as built in
     * initViewPagerAdapter.
     */
    ArrayList<Fragment> fragmentList;
    MainViewPagerAdapter chatListViewPagerAdapter;
    /**
     * Static and rebuilt by each dashboard call from its DashboardRequest before the JSONObject
     * body is built from it; both dashboard calls write the same field one after the other.
     */
    public  static Map<String, String> params;
    /**
     * Replaced as a whole each time the project list arrives; until then it is empty, so a search
     * submitted earlier sends an empty projectIds array.
     */
    JSONArray projectIDList = new JSONArray();
    RecyclerView pinned_item_recyclerView;
    private Get_Pinned_item_adapter get_pinned_item_adapter;
    Search_Docs_Adapter search_docs_adapter;
    /**
     * Working copy of the database pins that the pinned option in the search dialog filters by
     * title; a new list is made on each press of that option.
     */
    ArrayList<Get_Pin_Item> pinnedSearchList ;
    search_Tasks_Adapter search_tasks_adapter;

    /**
     * Assigned from the layout of each new search dialog, so it is null before the first search.
     * The document search hides it on response or failure; the task search leaves it alone.
     */
    public ProgressBar progressBar;
   TextView No_Pinned_Item ;
    CustomTopToolbar customTopToolbar;
   RelativeLayout Loader;
   /**
    * List handed to the pinned-item adapters; reassigned from the database and, in the dialog,
    * emptied and refilled with the matching pins.
    */
   ArrayList<Get_Pin_Item> pined = new ArrayList<>();

    private  static final Date TODAY = new Date();
    /**
     * Range bounds written by getCurrentAndOldTime in MM/dd/yyyy HH:mm:ss form. EndDate is the
     * older moment and is sent as the request's start date; CurrentDate is now and is sent as its
     * end date.
     */
    String EndDate, CurrentDate;
    /**
     * Volley tags for the ID and favourites requests, each equal to its own field name, so
     * onDestroy can cancel them by tag.
     */
    private String SericeForDocsSearch = "SericeForDocsSearch", GetSharedDocsIDs = "GetSharedDocsIDs";
    private String ServiceToGetProjectIDs = "ServiceToGetProjectIDs", ServiceTogetFavouritesItem = "ServiceTogetFavouritesItem";
    private LinearLayout controlLayout;

    SearchView searchView;
    /**
     * Read only in initViewPagerAdapter, so it must be set before onActivityCreated runs for the
     * favourites page to open first.
     */
    private boolean isMyTask = false;

    public void setIsMyTask(boolean isMyTask) {
        this.isMyTask = isMyTask;
    }

    /**
     * Inflates the layout and binds views; an exception from inflation or binding is swallowed, so
     * the method may return null or a partly bound view, and later setup that needs the missing
     * views will fail inside its own try.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View v = null;
        try {

            v = inflater.inflate(R.layout.fragment_home_layout_pager, container, false);
            initViews(v);
        } catch (Exception e) {
        }
        return v;
    }

    /**
     * Order matters: adapters first because the search dialog and the item-click registration need
     * them, tabs before the pager so the page listener and the optional jump to page 1 find both
     * tabs, then the search listener. Any exception silently skips the remaining steps.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            setObjectAndAdapter();
            initTabLayoutMethods();
            initViewPagerAdapter();
            initClick();



        } catch (Exception e) {
        }
    }



    /**
     * Runs each time the fragment becomes visible, so every start refetches section IDs, project
     * IDs, pins and favourites. The requests run in parallel and their responses can arrive in any
     * order; a search submitted before they arrive uses whatever IDs have landed.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {

            // Cleared before the two section-ID requests so this start's results replace, rather
            // than extend, the previous start's IDs.
            sectionIDList = new JSONArray();
            CallSericeForDocsSearch();
            callServiceForGetSharedDocsIDs();
            CallServiceToGetProjectIDs();
            // Pins are refreshed through CommonFunctions; the pinned option in the search dialog
            // later reads them back from the local database.
            CommonFunctions.callServiceToGetPin();
            // Type 0 is sent as the FvrtType query value; the response's four lists are parsed the
            // same way whatever value is sent.
            callServiceTogetFavouritesItem(0);



        }catch (Exception ignored){

        }
    }

    /**
     * Casts the host activity to BaseActivityNew, so this fragment must be hosted by that activity
     * or a subclass, otherwise a ClassCastException is thrown. Both adjustments run before
     * super.onResume.
     */
    @Override
    public void onResume() {
        CommonFunctions.enable_disable_searchView(searchView,getActivity());
        ((BaseActivityNew) getActivity()).CartGone();
        super.onResume();
    }

    /**
     * Looks up the search box, pager, tab bar, tab control container and toolbar that later setup
     * relies on. The loop only reaches tabs already present in the inflated layout; tabs added
     * later by initTabLayoutMethods keep the default tab view.
     */
    public void initViews(View v) {

        searchView = (SearchView)v.findViewById(R.id.search_wigdet1);
        // Writes the static pager, replacing any pager set by an earlier instance.
        viewPager = (OwnViewPager)v.findViewById(R.id.viewpager);
        tabLayout = (TabLayout)v.findViewById(R.id.tabLayout);
        controlLayout =(LinearLayout)v.findViewById(R.id.teamControlLayout);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Each existing tab gets a custom view whose title is copied from the tab's own text
            // before it is attached with setCustomView.
            RelativeLayout relativeLayout = (RelativeLayout)
                    LayoutInflater.from(getActivity()).inflate(R.layout.tab_layout,tabLayout, false);
            TextView tabTextView = (TextView)relativeLayout.findViewById(R.id.tab_title);
            View tab_View = relativeLayout.findViewById(R.id.view);
            tabTextView.setText(tab.getText());
            if (i > 0) {
                tab_View.setVisibility(View.GONE);
            } else {
                tab_View.setVisibility(View.GONE);
            }
            tab.setCustomView(relativeLayout);
        }
        // The toolbar is stored because initViewPagerAdapter hands it to both pages.
        customTopToolbar = (CustomTopToolbar) v.findViewById(R.id.custom_top_bar);
        customTopToolbar.setTitle("Home");
        customTopToolbar.getMenuControl().setVisibility(View.GONE);

    }
    /**
     * Wires search submission; typing alone does nothing because onQueryTextChange just reports
     * the event as handled without filtering.
     */
    public void initClick(){


        searchView.setOnQueryTextListener(new androidx.appcompat.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                CommonFunctions.hideSoftKeyboard(getActivity());
                // Clears and collapses the search box after submit; the query is kept in the
                // parameter, so the dialog and both searches below still receive it.
                if (query != null) {

                    searchView.setQuery("", false);
                    searchView.setIconified(true);
                }
                // The dialog is built before the progress bar is shown because progressBar is
                // assigned inside show_search_Dialog; the two searches then run in parallel and
                // fill the adapters the dialog already shows.
                show_search_Dialog(query);
                progressBar.setVisibility(View.VISIBLE);
                CallServiceSearchTasks(query);
                callServiceToSearchFileSection(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return true;
            }
        });


    }
    /**
     * Creates the two search adapters that show_search_Dialog binds. The pages and tabs are
     * initViewPagerAdapter's and initTabLayoutMethods'.
     */
    public void setObjectAndAdapter(){
        search_docs_adapter = new Search_Docs_Adapter(getActivity());
        search_tasks_adapter = new search_Tasks_Adapter(getActivity());
        // Registers this fragment so a click on a task result reaches onClick below.
        search_tasks_adapter.setOnItemClcik(this);
    }
    /**
     * getCurrentAndOldTime must run first because both requests read EndDate and CurrentDate when
     * they are built. Example: days = 7 asks for the seven days ending now. The loader is hidden
     * by whichever response first brings a non-null list.
     */
    public void CallingServicesAndTimeFunction(int days){
        Loader.setVisibility(View.VISIBLE);
        getCurrentAndOldTime(days);
        CallServiceForProjectsDashboard();
        CallServiceForRecentFileDashBoard();

    }
    /**
     * Posts the user, business and date range and rebuilds the recent-task table in the local
     * database from the response. The body goes Gson to JSON text, Jackson to a map in the static
     * params, then JSONObject; if Jackson throws, params keeps the previous call's map and that is
     * what gets sent.
     */
    public void CallServiceForProjectsDashboard() {

        DashboardRequest dashboardRequest = new DashboardRequest();
        dashboardRequest.setBusinessSelected(CommonFunctions.GetBusinessId());
        dashboardRequest.setUserId(CommonFunctions.getUserId());
        dashboardRequest.setStartDate(EndDate);
        dashboardRequest.setEndDate(CurrentDate);

        Gson gson = new Gson();
        String json = gson.toJson(dashboardRequest);
        try {
            params = new ObjectMapper().readValue(json, TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A non-null body makes Volley's JsonObjectRequest send a POST.
        JsonObjectRequest postrequest = new JsonObjectRequest(CommunicationConstants.KWebServiceGetRecentTaskDashBoard, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The org.json response is turned back into text and reparsed with Gson so
                        // it can be mapped onto the typed response class.
                        String jsonString = response.toString();
                        Log.i("responceRecentTask", "" + jsonString);

                        JsonParser jsonParser = new JsonParser();
                        JsonObject o = jsonParser.parse(jsonString).getAsJsonObject();
                        Gson json1 = new Gson();
                        GetTaskDashBoardResponce getTaskDashBoardResponce = new GetTaskDashBoardResponce();
                        getTaskDashBoardResponce = json1.fromJson(o, GetTaskDashBoardResponce.class);
                        // Only a non-null list replaces stored rows; a null list leaves the table
                        // and the loader as they were.
                        if (getTaskDashBoardResponce.getTasksDashboardModelResponses() != null) {
                            Loader.setVisibility(View.GONE);
                            // Deleting first makes the table hold exactly this response. The
                            // nested loops flatten groups into rows: groups of 3 and 1 items give
                            // 4 rows.
                            SMEAppController.getDBAdapter().Delete_Recent_Tasks();

                            for (int i = 0; i < getTaskDashBoardResponce.getTasksDashboardModelResponses().size(); i++) {
                                for (int j = 0; j < getTaskDashBoardResponce.getTasksDashboardModelResponses().get(i).getListOfTaskAndProjects().size(); j++) {
                                    Recent_Task recent_task = new Recent_Task();
                                    recent_task.setId(getTaskDashBoardResponce.getTasksDashboardModelResponses().get(i).getListOfTaskAndProjects().get(j).getId());
                                    recent_task.setType(getTaskDashBoardResponce.getTasksDashboardModelResponses().get(i).getListOfTaskAndProjects().get(j).getType());
                                    recent_task.setName(getTaskDashBoardResponce.getTasksDashboardModelResponses().get(i).getListOfTaskAndProjects().get(j).getName());
                                    recent_task.setProjectId(getTaskDashBoardResponce.getTasksDashboardModelResponses().get(i).getListOfTaskAndProjects().get(j).getProjectId());
                                    recent_task.setProjectName(getTaskDashBoardResponce.getTasksDashboardModelResponses().get(i).getListOfTaskAndProjects().get(j).getProjectName());
                                    recent_task.setDescription(getTaskDashBoardResponce.getTasksDashboardModelResponses().get(i).getListOfTaskAndProjects().get(j).getDescription());
                                    recent_task.setStatus(getTaskDashBoardResponce.getTasksDashboardModelResponses().get(i).getListOfTaskAndProjects().get(j).getStatus());
                                    recent_task.setAssignedTo(getTaskDashBoardResponce.getTasksDashboardModelResponses().get(i).getListOfTaskAndProjects().get(j).getAssignedTo());
                                    recent_task.setCreatedBy(getTaskDashBoardResponce.getTasksDashboardModelResponses().get(i).getListOfTaskAndProjects().get(j).getCreatedBy());
                                    recent_task.setUrl(getTaskDashBoardResponce.getTasksDashboardModelResponses().get(i).getListOfTaskAndProjects().get(j).getUrl());
                                    recent_task.setFormatedCreatedDate(getTaskDashBoardResponce.getTasksDashboardModelResponses().get(i).getListOfTaskAndProjects().get(j).getFormatedCreatedDate());
                                    recent_task.setFormatedModifiedDate(getTaskDashBoardResponce.getTasksDashboardModelResponses().get(i).getListOfTaskAndProjects().get(j).getFormatedModifiedDate());
                                    recent_task.setModifiedDate(getTaskDashBoardResponce.getTasksDashboardModelResponses().get(i).getListOfTaskAndProjects().get(j).getModifiedDate());
                                    recent_task.setCompleted(getTaskDashBoardResponce.getTasksDashboardModelResponses().get(i).getListOfTaskAndProjects().get(j).getCompleted());
                                    recent_task.setCreateDate(getTaskDashBoardResponce.getTasksDashboardModelResponses().get(i).getListOfTaskAndProjects().get(j).getCreateDate());
                                    recent_task.setCommentCount(getTaskDashBoardResponce.getTasksDashboardModelResponses().get(i).getListOfTaskAndProjects().get(j).getCommentCount());
                                    // The favourite flag comes from the item's getFvrt value.
                                    recent_task.setFavourite(getTaskDashBoardResponce.getTasksDashboardModelResponses().get(i).getListOfTaskAndProjects().get(j).getFvrt());

                                    SMEAppController.getDBAdapter().Add_Recent_Tasks(recent_task);
                                }

                            }

                        }

                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getActivity(), "Some Thing Went Wrong", Toast.LENGTH_SHORT).show();
                Log.i("eerrorr", "" + error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // The token is read when Volley asks for headers, not when the request is built;
                // every request here sends the same Authorization header form.
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }

        };
        // Timeout value 0, at most one retry and the default backoff multiplier; every request in
        // this class uses the same policy.
        postrequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // No tag is set, so onDestroy does not cancel this request.
        SMEAppController.getInstance().getcRequestQueue().add(postrequest);

    }
    // Sets CurrentDate to now and EndDate to the given number of days earlier
    public void getCurrentAndOldTime( int days) {
        // Now is formatted and then parsed back so both bounds share one format and carry whole
        // seconds; milliseconds are dropped by the round trip.
        DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        CurrentDate = dateFormat.format(cal.getTime());
        Date d1 = null;
        try {

            d1 = dateFormat.parse(CurrentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // days * 24 * 60 * 60 is computed as int before 1000L widens it, so the value is exact
        // only while days * 86400 fits an int, up to 24855 days. Example: 7 days gives 604800
        // seconds, then 604800000 ms.
        long days3 = (days * 24 * 60 * 60 * 1000L);
        Log.i("days3", "" + days3);
        long diff = d1.getTime();

        // Subtracting fixed milliseconds keeps the clock time: 7 days back from 14:30:05 gives
        // 14:30:05 on the earlier day, unless a daylight-saving change lies in between.
        Date OldDate = new Date(diff - days3);
        EndDate = dateFormat.format(OldDate);
    }
    /**
     * Same request shape as the task dashboard, sent to the recent-file endpoint; the response is
     * a flat list, so one row is stored per element after the old rows are deleted.
     */
    public void CallServiceForRecentFileDashBoard(){
        DashboardRequest dashboardRequest = new DashboardRequest();
        dashboardRequest.setBusinessSelected(CommonFunctions.GetBusinessId());
        dashboardRequest.setUserId(CommonFunctions.getUserId());
        dashboardRequest.setStartDate(EndDate);
        dashboardRequest.setEndDate(CurrentDate);

        Gson gson = new Gson();
        String json = gson.toJson(dashboardRequest);
        try {
            params = new ObjectMapper().readValue(json, TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e) {
            e.printStackTrace();
        }
        JsonObjectRequest postrequest = new JsonObjectRequest(CommunicationConstants.KWebServiceGetRecentFileDashBoard, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        String jsonString = response.toString();
                        Log.i("responceRecentFiles", "" + jsonString);

                        JsonParser jsonParser = new JsonParser();
                        JsonObject o = jsonParser.parse(jsonString).getAsJsonObject();
                        Gson json1 = new Gson();
                        GetFileDashBoardResponce getFileDashBoardResponce = new GetFileDashBoardResponce();
                        getFileDashBoardResponce = json1.fromJson(o, GetFileDashBoardResponce.class);

                        // A null list leaves the stored files and the loader unchanged; a non-null
                        // empty list still clears the table.
                        if (getFileDashBoardResponce.getResponse_data() != null) {
                            Loader.setVisibility(View.GONE);
                            SMEAppController.getDBAdapter().DeleteRecentFile();
                            for (int i = 0; i < getFileDashBoardResponce.getResponse_data().size(); i++) {

                                Recent_File recent_file = new Recent_File();
                                recent_file.setId(getFileDashBoardResponce.getResponse_data().get(i).getId());
                                recent_file.setType(getFileDashBoardResponce.getResponse_data().get(i).isType());
                                recent_file.setName(getFileDashBoardResponce.getResponse_data().get(i).getName());
                                recent_file.setDescription(getFileDashBoardResponce.getResponse_data().get(i).getDescription());
                                recent_file.setTypeId(getFileDashBoardResponce.getResponse_data().get(i).getTypeId());
                                recent_file.setUrl(getFileDashBoardResponce.getResponse_data().get(i).getUrl());
                                recent_file.setUserId(getFileDashBoardResponce.getResponse_data().get(i).getUserId());
                                recent_file.setSharedWith(getFileDashBoardResponce.getResponse_data().get(i).getSharedWith());
                                recent_file.setFormatedCreatedDate(getFileDashBoardResponce.getResponse_data().get(i).getFormatedCreatedDate());
                                recent_file.setCreateDate(getFileDashBoardResponce.getResponse_data().get(i).getCreateDate());
                                recent_file.setFormatedModifiedDate(getFileDashBoardResponce.getResponse_data().get(i).getFormatedModifiedDate());
                                recent_file.setModifiedBy(getFileDashBoardResponce.getResponse_data().get(i).getModifiedBy());
                                recent_file.setModifiedDate(getFileDashBoardResponce.getResponse_data().get(i).getModifiedDate());
                                recent_file.setFileExtension(getFileDashBoardResponce.getResponse_data().get(i).getFileExtension());
                                recent_file.setParentId(getFileDashBoardResponce.getResponse_data().get(i).getParentId());
                                recent_file.setSectionSharedWithGroups(getFileDashBoardResponce.getResponse_data().get(i).getSectionSharedWithGroups());
                                recent_file.setFavourite(getFileDashBoardResponce.getResponse_data().get(i).getIsFvrt());//for fvrt
                                SMEAppController.getDBAdapter().Add_Recent_File(recent_file);

                            }
                        }

                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getActivity(), "Some Thing Went Wrong", Toast.LENGTH_SHORT).show();
                Log.i("eerrorr", "" + error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }

        };
        postrequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        SMEAppController.getInstance().getcRequestQueue().add(postrequest);

    }
    /**
     * GETs every section the business owns and appends each section ID to sectionIDList; it sends
     * no search text and only gathers IDs for later searches.
     */
    public void CallSericeForDocsSearch(){

        StringRequest getRequest = new StringRequest(Request.Method.GET, CommunicationConstants.KWebServiceGetAllSectionIds + "?buisnessSelected=" + CommonFunctions.GetBusinessId(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String jsonString = response.toString();
                        Log.i("reponceGetAllId", "" + jsonString);
                        JsonParser jsonParser = new JsonParser();
                        JsonObject object = jsonParser.parse(jsonString).getAsJsonObject();
                        Gson gson = new Gson();
                        GetSectionListResponce sectionListResponce = gson.fromJson(object, GetSectionListResponce.class);
                        // A null list adds nothing; sectionIDList keeps whatever the shared-ID
                        // request has already appended.
                        if (sectionListResponce.getAllSections() != null) {
                            for (int i = 0; i < sectionListResponce.getAllSections().size(); i++) {
                                sectionIDList.put(sectionListResponce.getAllSections().get(i).getSectionID());

                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getActivity(), "Some thing went wrong", Toast.LENGTH_SHORT).show();
                Log.i("errorIds", "" + error.toString());
                error.printStackTrace();
            }
        }) {
                    @Override public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<String, String>();
                        headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                        return headers;
                    }
                };

        getRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Tagged so onDestroy can cancel it.
        getRequest.setTag(SericeForDocsSearch);
        SMEAppController.getInstance().getcRequestQueue().add(getRequest);

    }
    /**
     * GETs the sections shared with the business and appends their IDs to the same sectionIDList;
     * failures are only logged and leave the owned IDs in place.
     */
    public void callServiceForGetSharedDocsIDs() {
        StringRequest getRequest = new StringRequest(Request.Method.GET, CommunicationConstants.KWebServiceGetAllSharedSectionIds + "?buisnessSelected=" + CommonFunctions.GetBusinessId(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String jsonString = response.toString();
                        Log.i("Response_bussiness", "" + jsonString);
                        JsonParser jsonParser = new JsonParser();
                        JsonObject object = jsonParser.parse(jsonString).getAsJsonObject();
                        Gson gson = new Gson();
                        GetSectionListResponce sectionListResponce = gson.fromJson(object, GetSectionListResponce.class);
                        Log.i("testingsss", "" + sectionListResponce);
                        if (sectionListResponce.getAllSharedSections() != null) {
                            for (int i = 0; i < sectionListResponce.getAllSharedSections().size(); i++) {
                                sectionIDList.put(sectionListResponce.getAllSharedSections().get(i).getSectionID());

                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("errorinsections", "error");
            }
        }
        ) {
                    @Override public Map<String, String> getHeaders() {
                        Map<String, String> headers = new HashMap<String, String>();
                        headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                        return headers;
                    }
                };
        getRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequest.setTag(GetSharedDocsIDs);
        SMEAppController.getInstance().getcRequestQueue().add(getRequest);

    }
    /**
     * POSTs the query with the current sectionIDList and skipCount 0, the first page, and copies
     * the response's sections into ConstantVars.searchSectionList, which is cleared first, then
     * notifies search_docs_adapter.
     */
    public void callServiceToSearchFileSection(String searchText){
        JSONObject params = new JSONObject();
        try {
            params.put("searchTxt", searchText);
            params.put("sectionIds", sectionIDList);
            // Zero skipped results asks for results from the start; no later page is requested
            // anywhere here.
            params.put("skipCount", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest dayEndRequest = new JsonObjectRequest(Request.Method.POST,
                CommunicationConstants.KWebServicesSearchDocs, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String jsonString = response.toString();
                    Log.i("responceSearchDocs", jsonString);
                    JsonParser jsonParser = new JsonParser();
                    JsonObject o = jsonParser.parse(jsonString).getAsJsonObject();
                    Gson json = new Gson();
                    Search_Responce_Docs docs_responce = json.fromJson(o, Search_Responce_Docs.class);
                    // The list is also cleared when the request fails or the response cannot be
                    // read, so earlier results are not shown as current.
                    if (docs_responce != null) {
                        // A null section list inside a non-null response throws in the loop and is
                        // handled by the catch below.
                        progressBar.setVisibility(View.GONE);
                        ConstantVars.searchSectionList.clear();
                        // Each section result is copied field by field into a TM_Search_Docs so
                        // the shared list holds the app's own model type.
                        for (int i = 0; i < docs_responce.getList_sections().size(); i++) {
                            TM_Search_Docs tm_search_docs = new TM_Search_Docs();
                            tm_search_docs.setID(docs_responce.getList_sections().get(i).getID());
                            tm_search_docs.setItemID(docs_responce.getList_sections().get(i).getItemID());
                            tm_search_docs.setItemName(docs_responce.getList_sections().get(i).getItemName());
                            tm_search_docs.setItemDescription(docs_responce.getList_sections().get(i).getItemDescription());
                            tm_search_docs.setType(docs_responce.getList_sections().get(i).isType());
                            tm_search_docs.setParentID(docs_responce.getList_sections().get(i).getParentID());
                            tm_search_docs.setFileUrl(docs_responce.getList_sections().get(i).getFileUrl());
                            tm_search_docs.setHTMLString(docs_responce.getList_sections().get(i).getHTMLString());
                            tm_search_docs.setComment(docs_responce.getList_sections().get(i).getComment());
                            tm_search_docs.setFileSize(docs_responce.getList_sections().get(i).getFileSize());
                            tm_search_docs.setEditable(docs_responce.getList_sections().get(i).isEditable());
                            tm_search_docs.setLocked(docs_responce.getList_sections().get(i).isLocked());
                            tm_search_docs.setCreateDate(docs_responce.getList_sections().get(i).getCreateDate());
                            tm_search_docs.setCreatedBy(docs_responce.getList_sections().get(i).getCreatedBy());
                            tm_search_docs.setModifiedDate(docs_responce.getList_sections().get(i).getModifiedDate());
                            tm_search_docs.setModifiedBy(docs_responce.getList_sections().get(i).getModifiedBy());
                            tm_search_docs.setDeleted(docs_responce.getList_sections().get(i).isDeleted());
                            tm_search_docs.setBusinessId(docs_responce.getList_sections().get(i).getBusinessId());
                            tm_search_docs.setSectionId(docs_responce.getList_sections().get(i).getSectionId());
                            ConstantVars.searchSectionList.add(tm_search_docs);
                        }
                        // Notified once after the whole list is rebuilt rather than per item.
                        search_docs_adapter.notifyDataSetChanged();


                    }

                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                    ConstantVars.searchSectionList.clear();
                    search_docs_adapter.notifyDataSetChanged();
                    Log.i("errorSearchDocs", "" + e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                ConstantVars.searchSectionList.clear();
                search_docs_adapter.notifyDataSetChanged();
                Toast.makeText(SMEAppController.getInstance(), "Some thing went wrong", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        dayEndRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(dayEndRequest);

    }
    /**
     * Same flow as the document search but scoped by projectIDList and filling
     * ConstantVars.searchTasksList. It never touches progressBar, so the bar's state follows the
     * document search alone.
     */
    public void  CallServiceSearchTasks(String searchTxt){
        JSONObject params = new JSONObject();
        try {
            params.put("searchTxt", searchTxt);
            params.put("projectIds",projectIDList);
            params.put("skipCount", 0);

        }catch (JSONException e){
            e.printStackTrace();
        }

        // The constructor without a method argument posts here because a body is supplied.
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(CommunicationConstants.KWebServicesSearchTasks, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String jsonString = response.toString();
                Log.i("respomcePostingComment", response.toString());
                JsonParser jsonParser = new JsonParser();
                JsonObject jsonObject = jsonParser.parse(jsonString).getAsJsonObject();
                Gson gson = new Gson();
                Search_Responce_Tasks tasks_responce = gson.fromJson(jsonObject, Search_Responce_Tasks.class);
                // Previous task results are cleared once a response arrives. A failed request
                // clears them too.
                if (tasks_responce != null) {
                    ConstantVars.searchTasksList.clear();
                    // Each task result is copied into a TM_Search_Tasks and appended in response
                    // order.
                    for (int i = 0; i < tasks_responce.getList_of_Tasks().size(); i++) {

                        TM_Search_Tasks tm_search_tasks = new TM_Search_Tasks();
                        tm_search_tasks.setProjectId(tasks_responce.getList_of_Tasks().get(i).getProjectId());
                        tm_search_tasks.setTaskId(tasks_responce.getList_of_Tasks().get(i).getTaskId());
                        tm_search_tasks.setTaskName(tasks_responce.getList_of_Tasks().get(i).getTaskName());
                        tm_search_tasks.setTaskDescription(tasks_responce.getList_of_Tasks().get(i).getTaskDescription());
                        tm_search_tasks.setTags(tasks_responce.getList_of_Tasks().get(i).getTags());
                        tm_search_tasks.setCreatedBy(tasks_responce.getList_of_Tasks().get(i).getCreatedBy());
                        tm_search_tasks.setAssignedBy(tasks_responce.getList_of_Tasks().get(i).getAssignedBy());
                        tm_search_tasks.setAssignedTo(tasks_responce.getList_of_Tasks().get(i).getAssignedTo());
                        tm_search_tasks.setCreateDate(tasks_responce.getList_of_Tasks().get(i).getCreateDate());
                        tm_search_tasks.setStartDate(tasks_responce.getList_of_Tasks().get(i).getStartDate());
                        tm_search_tasks.setDueDate(tasks_responce.getList_of_Tasks().get(i).getDueDate());
                        tm_search_tasks.setEndDate(tasks_responce.getList_of_Tasks().get(i).getEndDate());
                        tm_search_tasks.setModifiedDate(tasks_responce.getList_of_Tasks().get(i).getModifiedDate());
                        tm_search_tasks.setDeleted(tasks_responce.getList_of_Tasks().get(i).isDeleted());
                        tm_search_tasks.setArchived(tasks_responce.getList_of_Tasks().get(i).isArchived());
                        tm_search_tasks.setCompleted(tasks_responce.getList_of_Tasks().get(i).isCompleted());
                        tm_search_tasks.setStatus(tasks_responce.getList_of_Tasks().get(i).getStatus());
                        tm_search_tasks.setSeverity(tasks_responce.getList_of_Tasks().get(i).getSeverity());
                        ConstantVars.searchTasksList.add(tm_search_tasks);
                    }
                    search_tasks_adapter.notifyDataSetChanged();

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ConstantVars.searchTasksList.clear();
                search_tasks_adapter.notifyDataSetChanged();
                Log.i("errorSearchTasks", "" + error);
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(jsonObjectRequest);

    }
    /**
     * GETs the user's projects in the business. On a non-null array it rebuilds projectIDList and
     * the two shared ConstantVars lists together, so index i of project_created_name names the
     * project whose ID is at index i of project_ID_List. A failed request is ignored, leaving all
     * three as they were.
     */
    public void CallServiceToGetProjectIDs() {
        StringRequest getRequest = new StringRequest(Request.Method.GET, CommunicationConstants.KWebServiceGetProjects + "?buisnessSelected=" + CommonFunctions.GetBusinessId() + "&userId=" + CommonFunctions.getUserId(),
                new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    String jsonString = response.toString();
                    Log.i("responceGetAllProjesID", "" + jsonString);
                    JsonParser jsonParser = new JsonParser();
                    JsonObject object = jsonParser.parse(jsonString).getAsJsonObject();
                    Gson gson = new Gson();
                    GetAllProjectsResponse allProjectsResponse = new GetAllProjectsResponse();
                    allProjectsResponse = gson.fromJson(object, GetAllProjectsResponse.class);
                    if (allProjectsResponse.getUserAllProjects() != null) {
                        projectIDList = new JSONArray();
                        ConstantVars.project_created_name.clear();
                        ConstantVars.project_ID_List.clear();
                        for (int i = 0; i < allProjectsResponse.getUserAllProjects().length; i++) {
                            projectIDList.put(allProjectsResponse.getUserAllProjects()[i].getProjectId());
                            ConstantVars.project_created_name.add(allProjectsResponse.getUserAllProjects()[i].getProjectName());
                            // IDs are stored as strings in the shared list but keep their original
                            // type in the JSON array sent with task searches.
                            ConstantVars.project_ID_List.add(String.valueOf(allProjectsResponse.getUserAllProjects()[i].getProjectId()));
                        }

                    }
                }
               }, new Response.ErrorListener() {
                @Override
                 public void onErrorResponse(VolleyError error) {

            }
        }) {
                @Override public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<String, String>();
                        headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                        return headers;
                    }
                };
        getRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
               DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Tagged so onDestroy can cancel it.
        getRequest.setTag(ServiceToGetProjectIDs);
        SMEAppController.getInstance().getcRequestQueue().add(getRequest);
    }
    /**
     * Builds a fresh dialog per search, full width and content height, with the document results
     * shown first. Three buttons switch between the document list, the task list and a pinned
     * list; each highlights itself and clears the others' backgrounds.
     */
    public void show_search_Dialog (final String query){

        search_Dialog = new Dialog(getActivity());
        search_Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        search_Dialog.setContentView(R.layout.search_docx_tasks_dialog);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = search_Dialog.getWindow();
        // Copying the window's current attributes keeps everything except the two sizes set next.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        final Button tasksSearch = (Button)search_Dialog.findViewById(R.id.btn_Tasks_Search);
        final Button Docxsearch = (Button)search_Dialog.findViewById(R.id.btn_File_Search);
        final Button pinnedSearch = (Button)search_Dialog.findViewById(R.id.btn_Pinned_Search);
        final ListView listView = (ListView) search_Dialog.findViewById(R.id.listView_Search_dialog);
        final RecyclerView pinItemRecyclerVview = (RecyclerView) search_Dialog.findViewById(R.id.pin_item_recycler_view);
        // Points progressBar at this dialog's bar so the search callbacks update the visible one.
        progressBar = (ProgressBar)search_Dialog.findViewById(R.id.search_ProgressBar);
        // Both search lists share one ListView; switching only swaps its adapter, so no results
        // are refetched.
        listView.setAdapter(search_docs_adapter);

        tasksSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Docxsearch.setBackgroundResource(0);
                pinnedSearch.setBackgroundResource(0);
                tasksSearch.setBackgroundResource(R.drawable.btn_bckground_right_rounded_corner);
                // The task adapter is already being filled by CallServiceSearchTasks, so switching
                // shows whatever has arrived.
                listView.setAdapter(search_tasks_adapter);
                pinItemRecyclerVview.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);



            }
        });
        Docxsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tasksSearch.setBackgroundResource(0);
                pinnedSearch.setBackgroundResource(0);
                Docxsearch.setBackgroundResource(R.drawable.btn_bckgrnd_left_rounded_corner);
                listView.setAdapter(search_docs_adapter);
                pinItemRecyclerVview.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        });
        // Filters pins from the local database rather than the server. Example: pins titled Budget
        // Q1 and Team Notes with the query bud leave only Budget Q1; both sides are lowercased
        // with the default locale before matching.
        pinnedSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tasksSearch.setBackgroundResource(0);
                Docxsearch.setBackgroundResource(0);
                pinnedSearch.setBackgroundResource(R.drawable.btn_bckgrnd_left_rounded_corner);
                pined = SMEAppController.getDBAdapter().get_Pinned_items();
                pinnedSearchList = new ArrayList<Get_Pin_Item>();
                // With no stored pins the empty list from the database goes to the adapter as is.
                if (pined.size() > 0) {
                    String text = query.toLowerCase(Locale.getDefault());
                    pinnedSearchList.addAll(SMEAppController.getDBAdapter().get_Pinned_items());
                    pined.clear();
                    if (text.length() == 0) {
                        pinnedSearchList.clear();
                        pinnedSearchList.addAll( SMEAppController.getDBAdapter().get_Pinned_items() );
                    } else {
                        // keep pinned items whose title contains the query
                        for (Get_Pin_Item item : pinnedSearchList) {
                            if (item.getPinItemTitle().toLowerCase(Locale.getDefault()).contains(text)) {
                                pined.add(item);
                            }
                        }
                    }
                }
                get_pinned_item_adapter = new Get_Pinned_item_adapter(pined, getActivity(), true);
                pinItemRecyclerVview.setAdapter(get_pinned_item_adapter);
                // A vertical layout manager is set each press; the earlier one is replaced.
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                pinItemRecyclerVview.setLayoutManager(layoutManager);
                // The handler can run many times on the same RecyclerView; the count check stops
                // each press from stacking another spacing decoration.
                if (pinItemRecyclerVview.getItemDecorationCount() == 0)
                    pinItemRecyclerVview.addItemDecoration(new Get_Pinned_item_adapter.VerticalSpaceItemDecoration(10));

                pinItemRecyclerVview.setItemAnimator(new DefaultItemAnimator());
                pinItemRecyclerVview.setAdapter(get_pinned_item_adapter);
                // The pinned list and the search ListView are shown alternately; the document and
                // task buttons reverse these two visibilities.
                pinItemRecyclerVview.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        });
        // Shown immediately; results fill in as the two search responses arrive.
        search_Dialog.show();
    }
    /**
     * Invoked through the listener registered in setObjectAndAdapter; it dismisses the latest
     * search dialog.
     */
    @Override
    public void onClick() {
        search_Dialog.dismiss();
    }

    /**
     * Shows pins from the local database in a horizontal list, or reveals the empty-state text
     * when there are none.
     */
    public void set_Pinned_Adapter(){

        pined = SMEAppController.getDBAdapter().get_Pinned_items();
        if(pined.size() == 0){
            No_Pinned_Item.setVisibility(View.VISIBLE);
        }
        else {
            get_pinned_item_adapter = new Get_Pinned_item_adapter(pined, getActivity(), true);
            pinned_item_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            pinned_item_recyclerView.addItemDecoration(new SpacesItemDecoration(5));

            pinned_item_recyclerView.setItemAnimator(new DefaultItemAnimator());
            pinned_item_recyclerView.setAdapter(get_pinned_item_adapter);
        }
    }

    /**
     * GETs favourites for the business and rebuilds ConstantVars.Favourite_Item in a fixed order:
     * tasks as type 1, projects as 2, documents as 3, sections as 4. A missing array or field
     * throws JSONException, which stops parsing but keeps items added so far; the broadcast is
     * still sent. Example: two tasks, one project and no FavouritesDocsList key leave three items
     * typed 1, 1, 2.
     */
    public void callServiceTogetFavouritesItem(int FvrtType) {
        // A null body makes Volley issue a GET.
        JsonObjectRequest getFvrt = new JsonObjectRequest(CommunicationConstants.KWebServicesGetFavouritesItem + "?businessId=" + CommonFunctions.GetBusinessId() + "&FvrtType=" + FvrtType, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.i("responceFavouritesITem", "" + response);
                        // A new list is assigned rather than clearing the old one, so code still
                        // holding the previous list keeps seeing the old items.
                        ConstantVars.Favourite_Item = new ArrayList<>();

                        try {


                            JSONArray FavouritesTaskList = response.getJSONArray("FavouritesTasksList");
                            for (int i = 0; i < FavouritesTaskList.length(); i++) {
                                Favourite_Item favourite_item = new Favourite_Item();
                                JSONObject taskObj = FavouritesTaskList.optJSONObject(i);
                                // Task favourites carry both projectId and taskId; the other kinds
                                // carry only the IDs their own blocks read.
                                favourite_item.setProjectId(taskObj.getString("projectId"));
                                favourite_item.setTaskId(taskObj.getString("taskId"));
                                favourite_item.setItemName(taskObj.getString("title"));
                                favourite_item.setCreateDate(taskObj.getString("createdDate"));
                                favourite_item.setItemType(1);
                                ConstantVars.Favourite_Item.add(favourite_item);
                            }


                            JSONArray FavouritesProjectsList = response.getJSONArray("FavouritesProjectsList");
                            for (int i = 0; i < FavouritesProjectsList.length(); i++) {
                                Favourite_Item favourite_item = new Favourite_Item();
                                JSONObject projectObj = FavouritesProjectsList.optJSONObject(i);
                                favourite_item.setItemName(projectObj.getString("title"));
                                favourite_item.setProjectId(projectObj.getString("projectId"));
                                favourite_item.setCreateDate(projectObj.getString("createdDate"));
                                favourite_item.setItemType(2);
                                ConstantVars.Favourite_Item.add(favourite_item);
                            }

                            JSONArray FavouritesItemList = response.getJSONArray("FavouritesDocsList");
                            for (int i = 0; i < FavouritesItemList.length(); i++) {
                                Favourite_Item favourite_item = new Favourite_Item();
                                JSONObject itemObj = FavouritesItemList.optJSONObject(i);
                                favourite_item.setItemName(itemObj.getString("title"));
                                // Document favourites are located by parentId and itemId instead
                                // of a project or section.
                                favourite_item.setParentId(itemObj.getString("parentId"));
                                favourite_item.setItemID(itemObj.getString("itemId"));
                                favourite_item.setCreateDate(itemObj.getString("createdDate"));
                                favourite_item.setItemType(3);
                                ConstantVars.Favourite_Item.add(favourite_item);
                            }

                            JSONArray FavouritesSectionList = response.getJSONArray("FavouritesSectionsList");
                            for (int i = 0; i < FavouritesSectionList.length(); i++) {
                                Favourite_Item favourite_item = new Favourite_Item();
                                JSONObject sectionObj = FavouritesSectionList.optJSONObject(i);
                                favourite_item.setItemName(sectionObj.getString("title"));
                                favourite_item.setSectionId(sectionObj.getString("sectionId"));
                                favourite_item.setCreateDate(sectionObj.getString("createdDate"));
                                favourite_item.setItemType(4);
                                ConstantVars.Favourite_Item.add(favourite_item);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Favourite_Item_Adapter favourite_item_adapter = new Favourite_Item_Adapter(getActivity(), ConstantVars.Favourite_Item);
                        favourite_item_adapter.notifyDataSetChanged();
                        // Sends the BCRFAVOURITES_RECIEVER action through the app-wide local
                        // broadcaster once the list is rebuilt, for any receiver registered for
                        // that action.
                        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("BCRFAVOURITES_RECIEVER"));


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("errorResponceFavourites", "" + error.getMessage());
                error.printStackTrace();

            }
        }) {
            @Override public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        getFvrt.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Tagged so onDestroy can cancel it.
        getFvrt.setTag(ServiceTogetFavouritesItem);

        SMEAppController.getInstance().getcRequestQueue().add(getFvrt);
    }

    /**
     * Cancels the four tagged requests so their responses are not delivered after the fragment is
     * destroyed; dashboard and search requests carry no tag and are not cancelled here.
     */
    @Override public void onDestroy() {
        if (SMEAppController.getInstance().getcRequestQueue() != null) {
            SMEAppController.getInstance().getcRequestQueue().cancelAll(SericeForDocsSearch);
            SMEAppController.getInstance().getcRequestQueue().cancelAll(GetSharedDocsIDs);
            SMEAppController.getInstance().getcRequestQueue().cancelAll(ServiceToGetProjectIDs);
            SMEAppController.getInstance().getcRequestQueue().cancelAll(ServiceTogetFavouritesItem);

        }

        super.onDestroy();
    }

    /**
     * Adds space pixels of offset to the left, right and bottom of every item; as an inner class
     * it holds a reference to this fragment.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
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

        /**
         * Adds the Pinned tab at position 0 and Favourite at 1, matching the page order in
         * initViewPagerAdapter, so a tab position doubles as a page index.
         */
        public void initTabLayoutMethods(){
            tabLayout.addTab(tabLayout.newTab().setText("Pinned"));
            tabLayout.addTab(tabLayout.newTab().setText("Favourite"));
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            CommonFunctions.setTabLayoutColor(tabLayout, getActivity(), controlLayout);

            // Tab clicks move the pager; the page-change listener added in initViewPagerAdapter
            // moves the tab on swipe, keeping the two in step both ways.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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

        /**
         * Builds the two pages, hands both the shared toolbar, and uses the child fragment manager
         * because the pages live inside this fragment.
         */
        public void initViewPagerAdapter(){
         fragmentList = new ArrayList<>();
        PinnedFragment pinnedFragment=PinnedFragment.newInstance("","");
        pinnedFragment.setCustomToolBar(customTopToolbar);
        fragmentList.add(pinnedFragment);
        FragmentFavourites fragmentFavourites = FragmentFavourites.newInstance("", "");

        fragmentFavourites.setCustomToolBar(customTopToolbar);
        fragmentList.add(fragmentFavourites);
        chatListViewPagerAdapter = new MainViewPagerAdapter(getActivity(), getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(chatListViewPagerAdapter);
        // With two pages, a limit of 2 keeps both pages alive instead of recreating them on swipe.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Jumps to the favourites page when setIsMyTask(true) was called beforehand; otherwise the
        // pager stays on the pinned page.
        if (isMyTask)
            viewPager.setCurrentItem(1);
    }
}
