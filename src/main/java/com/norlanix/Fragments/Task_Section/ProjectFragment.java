/*
 * Shows a three-level project hierarchy for the current business, kept in a local database and
 * refreshed from web services over Volley. GetProjectsAsync reads either the children of the
 * project passed through setProjects or the shared CommonsTasks.projects list off the main thread.
 * Its onPostExecute then builds the list adapter, the pinned-item strip and the toolbar search,
 * and shows an empty view when there are no rows. Each of the three fetch methods empties the
 * project and member tables, refills them from the nested reply, and then requests group and
 * member rows. The current navigation level lives in the static ConstantVars.Project_Level, which
 * other screens share. Broadcast receivers, registered in onResume and removed in onPause, start
 * reloads or open the CreateProject screen.
 */
package com.norlanix.Fragments.Task_Section;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Activities.CreateProject;
import com.norlanix.Adapters.Get_Pinned_item_adapter;
import com.norlanix.Adapters.GroupViewAdapterCreateProject;
import com.norlanix.Adapters.ProjectListAdapter;
import com.norlanix.Adapters.ProjectSearchAdapter;
import com.norlanix.Adapters.SelectGroupsGridViewAdapter;
import com.norlanix.Commons.CartPreferences;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.CommonsTasks;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Commons.EIFonts;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.CustomControls.CustomTopToolbar;
import com.norlanix.CustomControls.HoverEffectButton;
import com.norlanix.DataModels.DashBoard_Home.Get_Pin_Item;
import com.norlanix.DataModels.Groups;
import com.norlanix.DataModels.Tasks.ProjectGroups;
import com.norlanix.DataModels.Tasks.Projects;
import com.norlanix.DataModels.Tasks.ProjectsMembers;
import com.norlanix.Fragments.FragmentTasks;
import com.norlanix.ServiceResponseModels.Pin_item.Get_Pin_Responce;
import com.norlanix.ServiceResponseModels.Tasks.GetAllProjectsResponse;
import com.norlanix.ServiceResponseModels.Tasks.GetTaskProjectGroupAndMember;
import com.norlanix.ServiceResponseModels.Tasks.TMTasksGroupsListResponse;
import com.norlanix.serviceRequestModels.Tasks.CreateProjectRequest;
import com.norlanix.serviceRequestModels.Tasks.GetProjrctGroupAndMember;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the adapter's OnItemInteraction listener: when a row is chosen, ProjectListAdapter calls
 * onClick with that project's name and level, and the fragment updates its breadcrumb. The
 * fragment also reads and writes static navigation state in ConstantVars, CommonsTasks and
 * CommonFunctions, so several screens see the same current level and project ids.
 */
public class ProjectFragment extends Fragment implements ProjectListAdapter.OnItemInteraction {

    /**
     * Public and reassigned: setUpProjectList and getSearchedProject each install a new instance.
     * UpdateList, CallServiceCreateProject and ProjectShareWithGroups push data into, or refresh,
     * whichever instance was installed last. It stays null until the first GetProjectsAsync
     * finishes, so those methods need that load to have run.
     */
    public ProjectListAdapter projectListAdapter;
    /**
     * Rows currently backing the list. GetProjectsAsync, UpdateList and the create-project
     * response each replace it. callService_SavePin looks up its position argument in whatever
     * list this field holds when the response arrives.
     */
    ArrayList<Projects> projectsList;
    Context classContext;
    /**
     * Volley request tags. onDestroy cancels every queued request carrying either tag. That covers
     * the three project fetches and the group/member request, but not the pin, favourite, create
     * or share requests, which are sent without a tag.
     */
    private String ServiceToGetAllProjects = "ServiceToGetAllProjects";
    private String ServiceToGetGroupMember = "ServiceToGetGroupMember";


    TextView PRoject_TxtView, projectNameLevelTwo, projectNameLevelOne, projectName;
    ListView mainListView;
    ImageButton BackButton, btn_AddProject;
    ImageView Right_Arrow, SearchBtn, Add_Project_Button_ImageView, add_button;
    private ImageView folderIcon;
    /**
     * shareWithLayout is assigned only inside createProjectDialog, so AddShareWithGroups and
     * AddSelectedGroupsToLayout work only after that dialog has been built at least once.
     */
    LinearLayout Selected_Project_Layout, emptyView, shareWithLayout;
    private HoverEffectButton createProject;
    Dialog createProjectDialog;
    RelativeLayout Project_Name_LAyout, Heading_Search_Layout, topBreadcrumbView, pinnedItems;
    /**
     * GroupIdList is cleared and refilled on every OK click of the create dialog. GroupNameList
     * and GroupList are replaced whole by GetProjectsAsync rather than changed in place.
     */
    ArrayList<String> GroupIdList = new ArrayList<>();
    ArrayList<String> GroupNameList = new ArrayList<>();
    ArrayList<Groups> GroupList = new ArrayList<>();
    RecyclerView pinItemRecyclerView;
    private ArrayList<Get_Pin_Item> getPinItems;
    private Get_Pinned_item_adapter getPinItemsAdapter;
    private ImageView buttonPopup;
    /**
     * Holds the most recently started background load. Each reload overwrites it, so onDestroy
     * cancels only the newest task.
     */
    private AsyncTask<Void, Void, Void> getProjectsAsync;
    SearchView searchView;
    CustomTopToolbar customTopToolbar;
    ProjectSearchAdapter projectSearchAdapter;
    ImageView closeButton;
    RelativeLayout IB_chatButton_layout;
    /**
     * Static, so every instance of the fragment shares it. CallServiceCreateProject and
     * callServiceForGetGroupAndMembers each overwrite it just before building their request body.
     */
    public static Map<String, String> params;
    /**
     * Pinned items of type "L" only, refilled by getPinnedData and handed to the adapter built in
     * setPinnedAdapter.
     */
    private ArrayList<Get_Pin_Item> pined = new ArrayList<>();
    /**
     * Parent whose children are listed. While it is null, GetProjectsAsync shows
     * CommonsTasks.projects and onResume applies the project popup preference.
     */
    private Projects projects = null;
    /**
     * Sent to CreateProject as the "level" extra and used by the scroll listener to decide whether
     * the add button shows. It is 1 when setLevel is never called.
     */
    private int level = 1;
    /**
     * Needs to be called before GetProjectsAsync finishes, because setUpSearchBar skips all
     * toolbar wiring while this field is null.
     */
    public void setCustomTopToolbar(CustomTopToolbar customTopToolbar){
        this.customTopToolbar = customTopToolbar;
    }

    /**
     * Set before the fragment loads. The value is read on the background thread in doInBackground
     * and again on the main thread in onPostExecute.
     */
    public void setProjects(Projects projects) {
        this.projects = projects;
    }

    public void setLevel(int level){
        this.level=level;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only views are bound here; data loading starts in onActivityCreated once the host
        // activity exists.
        View view = inflater.inflate(R.layout.activity_project_new, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // The layout manager is installed before the load starts, so setPinnedAdapter, run
            // from onPostExecute, attaches its adapter to a configured RecyclerView. Any exception
            // here is caught and dropped, which leaves the list unloaded and shows no message.
            setSpacePading();
            getProjectsAsync = new GetProjectsAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {

        }
    }

    /**
     * Lays the pinned strip out horizontally with 10 units of spacing from the adapter's
     * decoration. RecyclerView keeps every decoration added, so a second call would stack another
     * spacing on top of the first.
     */
    private void setSpacePading() {
        LinearLayoutManager mLayoutManager =
                new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        pinItemRecyclerView.setLayoutManager(mLayoutManager);
        pinItemRecyclerView.addItemDecoration(new Get_Pinned_item_adapter.HorizontalSpaceItemDecoration(10));
        pinItemRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Runs on the GetProjectsAsync worker thread. It clears pined first so repeated loads do not
     * append duplicates, then keeps only rows whose type equals "L". A row with a null type throws
     * here, and the catch in doInBackground then skips the rest of that load.
     */
    private void getPinnedData() {
        ArrayList<Get_Pin_Item> get_pin_items = SMEAppController.getDBAdapter().get_Pinned_items();
        pined.clear();
        for (int i = 0; i < get_pin_items.size(); i++) {
            if (get_pin_items.get(i).getPinItemType().equals("L")) {
                pined.add(get_pin_items.get(i));
            }
        }
    }

    /**
     * Builds a fresh adapter over the pined list on each call, so the strip reflects the latest
     * getPinnedData result. It must run on the main thread, as it does from onPostExecute.
     */
    public void setPinnedAdapter() {
        getPinItemsAdapter = new Get_Pinned_item_adapter(pined, getActivity(), true);
        pinItemRecyclerView.setAdapter(getPinItemsAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // The popup preference is applied only for the top-level view. A fragment opened on a
            // specific parent leaves the host's cart state to onPostExecute, which hides the cart.
            if (projects == null)
                setProjectPopup();
            // A new receiver object is created on every resume and must exist before it is
            // registered; onPause unregisters that same object. getAllProject, by contrast, is
            // created once with the fragment.
            setUpProjectsBroadCastRec();
            LocalBroadcastManager.getInstance(SMEAppController.getInstance())
                    .registerReceiver(projectDialogShow, new IntentFilter("BCRPROJECTS_RECIEVER"));
            LocalBroadcastManager.getInstance(SMEAppController.getInstance())
                    .registerReceiver(getAllProject, new IntentFilter("BCRALLPROJECTS_RECIEVER"));
        } catch (Exception e) {

        }

    }

    public void initViews(View view) {
        // classContext is captured here and used by toasts, dialogs and wait dialogs for the rest
        // of the fragment's life.
        classContext = getActivity();
        mainListView = (ListView) view.findViewById(R.id.projectList);
        PRoject_TxtView = (TextView) view.findViewById(R.id.Level_One_TextView);
        projectNameLevelTwo = (TextView) view.findViewById(R.id.Level_Two_PName);
        projectNameLevelOne = (TextView) view.findViewById(R.id.Level_One_PName);
        projectName = (TextView) view.findViewById(R.id.projectName);

        btn_AddProject = (ImageButton) view.findViewById(R.id.btnAddProjectLayout);
        Selected_Project_Layout = (LinearLayout) view.findViewById(R.id.top_projectLayout);
        Project_Name_LAyout = (RelativeLayout) view.findViewById(R.id.second_ProjectLayout);
        Heading_Search_Layout = (RelativeLayout) view.findViewById(R.id.heading_search_layout);
        Add_Project_Button_ImageView = (ImageView) view.findViewById(R.id.addProject_Button);
        BackButton = (ImageButton) view.findViewById(R.id.loadBackListButton);
        Right_Arrow = (ImageView) view.findViewById(R.id.RightArrow);
        folderIcon = (ImageView) view.findViewById(R.id.folderIcon);
        SearchBtn = (ImageView) view.findViewById(R.id.searchBtn);
        topBreadcrumbView = (RelativeLayout) view.findViewById(R.id.topBreadcrumbView);
        pinnedItems = (RelativeLayout) view.findViewById(R.id.pinnedItems);
        pinItemRecyclerView = (RecyclerView) view.findViewById(R.id.pinItemRecyclerView);
        searchView = (SearchView) view.findViewById(R.id.search_wigdet);
        // The close button is looked up inside the SearchView rather than the layout, because it
        // is a child view of that widget.
        closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
        add_button = (ImageView) view.findViewById(R.id.addProjectButtn);
        buttonPopup = (ImageView) view.findViewById(R.id.buttonPopup);
        createProject = (HoverEffectButton) view.findViewById(R.id.createProject);
        emptyView = (LinearLayout) view.findViewById(R.id.emptyView);
        // The breadcrumb starts hidden. onClick shows it when a project is selected, and the back
        // handling hides it again on returning to the top level.
        topBreadcrumbView.setVisibility(View.GONE);
    }

    /**
     * Converts density-independent pixels to pixels and truncates the result. For example, 10 dp
     * on a screen of density 2.0 gives 20 px, and 10 dp at density 1.5 gives 15 px.
     */
    private int dp2px(int dp) {
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        return px;
    }

    /**
     * Sends a pin request for one project and, on success, stores the returned pin id on
     * projectsList[position]. The list is read when the response arrives, so if a reload replaced
     * projectsList in between, the id lands on whatever row now sits at that position.
     */
    public void callService_SavePin(String target1, String target2, String type, String title, final int position) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("UserId", CommonFunctions.getUserId());
            jsonObject.put("BusinessId", CommonFunctions.GetBusinessId());
            jsonObject.put("TargetID1", target1);
            jsonObject.put("TargetID2", target2);
            jsonObject.put("Type", type);
            jsonObject.put("Title", title);

        } catch (JSONException e) {
            // If any put fails, the exception is only printed and the request still goes out with
            // the fields added so far.
            e.printStackTrace();
        }

        Log.i("requesting/test", "" + jsonObject.toString());
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST,
                CommunicationConstants.KWebServicesSavePin, jsonObject, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                String s = response.toString();

                // The Volley JSONObject is turned back into text and reparsed with Gson so it can
                // be mapped onto the response model.
                JsonObject jsonObject = new JsonParser().parse(s).getAsJsonObject();
                Gson gson = new Gson();
                final Get_Pin_Responce get_pin_responce = gson.fromJson(jsonObject, Get_Pin_Responce.class);

                // Only a positive pin id is written back. Zero or a negative id leaves the row
                // unchanged, but the pin refresh below still runs.
                if (get_pin_responce.getPinID() > 0) {
                    projectsList.get(position).setPinId(get_pin_responce.getPinID());
                }

                //Call Service to get the latest Pin
                CommonFunctions.callServiceToGetPin();

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The toast uses classContext captured in initViews, so it refers to the activity
                // the fragment was attached to when its views were built.
                Toast.makeText(classContext, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        }) {

            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                // The token is read when Volley asks for the headers, not when the request object
                // is constructed.
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }

        };
        // Initial timeout of 0 ms, one retry and a backoff multiplier of 1.0; every request in
        // this class uses the same policy.
        stringRequest
                .setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        SMEAppController.getInstance().getcRequestQueue().add(stringRequest);
    }

    /**
     * Marks the project as a favourite on the server. The reply is turned into a string and
     * discarded, so nothing in this fragment changes as a result.
     */
    public void callService_SaveProjects(int projectId) {

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("BusinessId", CommonFunctions.GetBusinessId());
            jsonObject.put("projectId", projectId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST,
                CommunicationConstants.KWebServicesSetProjectFavourite, jsonObject, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                String x = response.toString();

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(classContext, "Something went wrong", Toast.LENGTH_SHORT).show();

            }
        }) {

            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }

        };
        stringRequest
                .setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        SMEAppController.getInstance().getcRequestQueue().add(stringRequest);
    }

    /**
     * Counterpart of callService_SaveProjects that clears the favourite flag. It sends the same
     * two fields to a different endpoint and likewise changes nothing local.
     */
    public void callService_UnsetProjectFavourite(int projectId) {

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("BusinessId", CommonFunctions.GetBusinessId());
            jsonObject.put("projectId", projectId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST,
                CommunicationConstants.KWebServicesUnsetProjectFavourite, jsonObject, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                String x = response.toString();

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(classContext, "Something went wrong", Toast.LENGTH_SHORT).show();

            }
        }) {

            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }

        };
        stringRequest
                .setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        SMEAppController.getInstance().getcRequestQueue().add(stringRequest);
    }


    /**
     * Wires the header, search, back-key and add controls. It calls getView(), so it must run
     * after onCreateView has returned a view. btn_AddProject also gets a listener in
     * onPostExecute, and whichever assignment runs last replaces the other.
     */
    public void setUpClickListner() {

        // project Creation click listner
        btn_AddProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createProjectDialog();
            }
        });


        BackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back is only allowed from level 2 or deeper. The list is reloaded for the
                // current level before the level is lowered.
                if (ConstantVars.Project_Level >= 2) {
                    // For example, at level 3 UpdateList(3) lists the children of the level-one
                    // project and the level drops to 2. At level 2, UpdateList(2) takes its else
                    // branch, lists the top-level projects, and the level drops to 1.
                    UpdateList(ConstantVars.Project_Level);
                    ConstantVars.Project_Level = ConstantVars.Project_Level - 1;
                }
            }
        });

        // Folder View Click Listner
        folderIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Level 0 takes UpdateList's top-level branch. While the level stays 0,
                // CallServiceCreateProject matches none of its parent-id branches and
                // createProjectDialog hides the share-with section.
                ConstantVars.Project_Level = 0;
                UpdateList(ConstantVars.Project_Level);
                Selected_Project_Layout.setVisibility(View.GONE);
                Project_Name_LAyout.setVisibility(View.GONE);
                projectNameLevelOne.setText("");
                Right_Arrow.setVisibility(View.GONE);
                projectNameLevelTwo.setVisibility(View.GONE);
                projectNameLevelTwo.setText("");
            }
        });

        // ProjectLevel 1 Name click to get Level one
        projectNameLevelOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The level is forced to 3, so the check below always passes. The list then shows
                // the children of the level-one project and the level ends at 2, the same result
                // as pressing back from level 3.
                ConstantVars.Project_Level = 3;
                if (ConstantVars.Project_Level >= 2) {
                    UpdateList(ConstantVars.Project_Level);
                    ConstantVars.Project_Level = ConstantVars.Project_Level - 1;
                }
            }
        });

        // Search listner
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Clearing the query after a submit triggers onQueryTextChange with an empty
                // string, which rebuilds the list with every project in
                // ConstantVars.MainProjectList.
                CommonFunctions.hideSoftKeyboard(getActivity());
                if (query != null) {
                    searchView.setQuery("", false);
                    searchView.setIconified(true);

                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Each keystroke filters the projects and installs a brand-new adapter; see
                // getSearchedProject.
                getSearchedProject(query);
                return true;
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reverses what the search button does: the search field is emptied and hidden,
                // and the title, search and popup icons come back.
                searchView.setQuery("", false);
                searchView.setIconified(true);
                searchView.setVisibility(View.GONE);
                SearchBtn.setVisibility(View.VISIBLE);
                buttonPopup.setVisibility(View.VISIBLE);
                PRoject_TxtView.setVisibility(View.VISIBLE);


            }
        });

        // A View's key listener receives key events only while that view holds focus, so this back
        // handling depends on the fragment's root view being focused.
        getView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Acting only on ACTION_DOWN keeps one press of back from being handled twice,
                // once for the down event and once for the up event.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            // Back walks one level up. From 3 it lists the level-one project's
                            // children and sets the level to 2. From 2 it lists the top-level
                            // projects, sets 1 and brings back the pinned strip. From any other
                            // level it leaves through the host's chat control.
                            if (ConstantVars.Project_Level == 3) {
                                UpdateList(ConstantVars.Project_Level);
                                ConstantVars.Project_Level = ConstantVars.Project_Level - 1;
                                projectName.setText(CommonFunctions.getLevelOneProjectName());
                                pinItemRecyclerView.setVisibility(View.GONE);
                            } else if (ConstantVars.Project_Level == 2) {
                                UpdateList(ConstantVars.Project_Level);
                                ConstantVars.Project_Level = ConstantVars.Project_Level - 1;
                                topBreadcrumbView.setVisibility(View.GONE);
                                pinnedItems.setVisibility(View.VISIBLE);
                                pinItemRecyclerView.setVisibility(View.VISIBLE);
                            } else {
                                // User type "4" uses the chatView control and any other type uses
                                // IB_chatButton_layout_new. Both are triggered through
                                // performClick, so their own click handlers do the navigation.
                                if(CommonFunctions.getUserType().equals("4")) {
                                    ((RelativeLayout) getActivity().findViewById(R.id.chatView)).performClick();
                                }else {
                                    IB_chatButton_layout = (RelativeLayout) getActivity().findViewById(R.id.IB_chatButton_layout_new);
                                    IB_chatButton_layout.performClick();
                                }

                                projectName.setText(CommonFunctions.getLevelOneProjectName());
                                topBreadcrumbView.setVisibility(View.GONE);
                                pinnedItems.setVisibility(View.VISIBLE);
                                pinItemRecyclerView.setVisibility(View.GONE);


                            }


                            // Returning true consumes the back key in every branch above, so the
                            // system's own back handling never runs for it while this listener is
                            // active.
                            return true;


                        // Keys other than back fall through and return false, so the rest of the
                        // view hierarchy can handle them.
                        default:
                            break;
                    }
                }
                return false;
            }
        });
        SearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the title and header icons for the search field, then expands it and
                // requests focus so typing can start at once.
                searchView.setVisibility(View.VISIBLE);
                SearchBtn.setVisibility(View.GONE);
                buttonPopup.setVisibility(View.GONE);
                PRoject_TxtView.setVisibility(View.GONE);
                searchView.setIconifiedByDefault(true);
                searchView.setFocusable(true);
                searchView.setIconified(false);
                searchView.requestFocusFromTouch();

            }
        });

        // click for page
        add_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivityNew) getActivity()).CartGone();
                ((BaseActivityNew) getActivity()).InitRecycleView();


            }
        });

        // Makes the same two host calls as add_button: hide the cart, then rebuild the host's
        // recycler view. The cast needs a BaseActivityNew host.
        buttonPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivityNew) getActivity()).CartGone();
                ((BaseActivityNew) getActivity()).InitRecycleView();
            }
        });
    }

    // Get All projects service Calling
    public void CallServiceToGetAllProjects() {
        // Any existing wait dialog is dismissed before a new one is shown, so repeated calls do
        // not stack dialogs. Both the success and the error path dismiss it again.
        CommonFunctions.dismissWaitDialog(classContext);
        CommonFunctions.showWaitDialog("Getting projects", classContext);
        // Business and user ids are passed as query parameters of a GET request;
        // CallServiceToGetAllSharedProjects builds the same URL.
        String requestUrl = CommunicationConstants.KWebServiceGetProjects + "?buisnessSelected=" + CommonFunctions.GetBusinessId() + "" + "&userId=" + CommonFunctions
                .getUserId();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                requestUrl,
                null, new com.android.volley.Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                String s = response.toString();
                Log.i("Response22545454", s);
                CommonFunctions.dismissWaitDialog(classContext);
                int i, a, p;
                JsonObject jsonObject = new JsonParser().parse(s).getAsJsonObject();
                Gson gson = new Gson();
                GetAllProjectsResponse getAllProjectsResponse = new GetAllProjectsResponse();
                getAllProjectsResponse = gson.fromJson(jsonObject, GetAllProjectsResponse.class);

                // When the reply has no project array, the local tables are left as they were, but
                // the reload and the group/member request below still run.
                if (getAllProjectsResponse.getUserAllProjects() != null) {

                    // The project and member tables are emptied and rebuilt in full, so any local
                    // row missing from the reply disappears. The project-group table is handled
                    // separately in callServiceForGetGroupAndMembers.
                    SMEAppController.getDBAdapter().TruncateProjectstable();
                    SMEAppController.getDBAdapter().truncateProjectMemberTable();

                    // Empty the List for shared Groups
                    CommonsTasks.shareGroupList.clear();

                    // The reply nests three levels, and each level is flattened into the same
                    // table with its level number. For example, one top project with two
                    // sub-projects, one of which has three children, produces six rows: one at
                    // level 1, two at level 2 and three at level 3. The top row records 2
                    // sub-projects.
                    for (i = 0; i < getAllProjectsResponse.getUserAllProjects().length; i++) {
                        Projects projects = new Projects();
                        projects.setBusinessId(getAllProjectsResponse.getUserAllProjects()[i].getBussinessId());
                        projects.setProjectId(getAllProjectsResponse.getUserAllProjects()[i].getProjectId());
                        projects.setProjectParentId(getAllProjectsResponse.getUserAllProjects()[i].getParentProjectId());
                        projects.setProjectName(getAllProjectsResponse.getUserAllProjects()[i].getProjectName());
                        projects.setProjectDescription(getAllProjectsResponse.getUserAllProjects()[i].getProjectDescription());
                        projects.setStatus(getAllProjectsResponse.getUserAllProjects()[i].getStatus());
                        projects.setCreatedBy(getAllProjectsResponse.getUserAllProjects()[i].getCreatedBy());
                        projects.setProjectLogoUrl(getAllProjectsResponse.getUserAllProjects()[i].getProjectLogoUrl());
                        projects.setCreateDate(getAllProjectsResponse.getUserAllProjects()[i].getCreateDate());
                        projects.setClosedDate(getAllProjectsResponse.getUserAllProjects()[i].getClosedDate());
                        projects.setModifiedDate(getAllProjectsResponse.getUserAllProjects()[i].getModifiedDate());
                        projects.setDeleted(getAllProjectsResponse.getUserAllProjects()[i].isDeleted());
                        projects.setCompleted(getAllProjectsResponse.getUserAllProjects()[i].isCompleted());
                        projects.setPersonal(getAllProjectsResponse.getUserAllProjects()[i].isPersonel());
                        projects.setTaskCount(getAllProjectsResponse.getUserAllProjects()[i].getTasksCount());
                        projects.setProjectLevel(1);
                        projects.setFavourite(getAllProjectsResponse.getUserAllProjects()[i].isFvrt());
                        // The count is the array's length, so a reply with no subProjects array
                        // makes this call throw.
                        projects.setNumberOfSubprojects(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects().length);
                        SMEAppController.getDBAdapter().AddProjects(projects);


                        // Share groups of every top-level project are appended to one static list
                        // that other screens read; only level-1 projects contribute groups.
                        for (p = 0; p < getAllProjectsResponse.getUserAllProjects()[i].getGroupsList().length; p++) {

                            TMTasksGroupsListResponse tmTasksGroupsListResponse = new TMTasksGroupsListResponse();
                            tmTasksGroupsListResponse.setId(getAllProjectsResponse.getUserAllProjects()[i].getGroupsList()[p].getId());
                            tmTasksGroupsListResponse.setProjectId(getAllProjectsResponse.getUserAllProjects()[i].getGroupsList()[p].getProjectId());
                            tmTasksGroupsListResponse.setGroupId(getAllProjectsResponse.getUserAllProjects()[i].getGroupsList()[p].getGroupId());
                            tmTasksGroupsListResponse.setCreateDate(getAllProjectsResponse.getUserAllProjects()[i].getGroupsList()[p].getCreateDate());
                            tmTasksGroupsListResponse.setDeleted(getAllProjectsResponse.getUserAllProjects()[i].getGroupsList()[p].isDeleted());
                            tmTasksGroupsListResponse.setGroupName(getAllProjectsResponse.getUserAllProjects()[i].getGroupsList()[p].getGroupName());
                            CommonsTasks.shareGroupList.add(tmTasksGroupsListResponse);

                        }

                        // Called after each top-level project with the list built so far, so the
                        // last call persists the groups of every project. GetProjectsAsync later
                        // reads this persisted copy back into CommonsTasks.shareGroupList.
                        CommonFunctions.setSharedGroup(CommonsTasks.shareGroupList);

                        // Level-2 rows carry only their ids, name, task count and child count.
                        // Description, status, dates and flags are stored for level-1 rows only.
                        for (a = 0; a < getAllProjectsResponse.getUserAllProjects()[i].getSubProjects().length; a++) {
                            Projects projects1 = new Projects();
                            projects1.setBusinessId(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getBussinessId());
                            projects1.setProjectId(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getProjectId());
                            projects1.setProjectParentId(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getParentProjectId());
                            projects1.setProjectName(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getProjectName());
                            projects1.setTaskCount(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getTasksCount());
                            projects1.setProjectLevel(2);
                            projects1.setNumberOfSubprojects(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getSubProjects().length);

                            SMEAppController.getDBAdapter().AddProjects(projects1);

                            // Members are stored for level-2 and level-3 projects, and both
                            // projectId assignments write the same sub-project id. Level-1 members
                            // are not taken from this reply.
                            for (int k = 0; k < getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getMembersList().length; k++) {

                                ProjectsMembers projectsMembers = new ProjectsMembers();
                                projectsMembers.setUserName(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getMembersList()[k].getUserName());
                                projectsMembers.setProjectId(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getProjectId());
                                projectsMembers.setProfilePicture(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getMembersList()[k].getProfilePicture());
                                projectsMembers.setUserId(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getMembersList()[k].getUserId());
                                projectsMembers.setProjectId(projects1.getProjectId());
                                SMEAppController.getDBAdapter().addProjectMembers(projectsMembers);
                            }

                            for (int j = 0; j < getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getSubProjects().length; j++) {
                                Projects projects3 = new Projects();
                                projects3.setBusinessId(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getSubProjects()[j].getBussinessId());
                                projects3.setProjectId(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getSubProjects()[j].getProjectId());
                                projects3.setProjectParentId(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getSubProjects()[j].getParentProjectId());
                                projects3.setProjectName(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getSubProjects()[j].getProjectName());
                                projects3.setTaskCount(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getSubProjects()[j].getTasksCount());
                                // Level-3 rows are the deepest stored, so no sub-project count is
                                // set on them.
                                projects3.setProjectLevel(3);
                                SMEAppController.getDBAdapter().AddProjects(projects3);

                                for (int k = 0; k < getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getSubProjects()[j].getMembersList().length; k++) {
                                    ProjectsMembers projectsMembers = new ProjectsMembers();
                                    projectsMembers.setUserName(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getSubProjects()[j].getMembersList()[k].getUserName());
                                    projectsMembers.setProjectId(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getSubProjects()[j].getProjectId());
                                    projectsMembers.setProfilePicture(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getSubProjects()[j].getMembersList()[k].getProfilePicture());
                                    projectsMembers.setUserId(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getSubProjects()[j].getMembersList()[k].getUserId());
                                    projectsMembers.setProjectId(projects3.getProjectId());
                                    SMEAppController.getDBAdapter().addProjectMembers(projectsMembers);
                                }

                            }


                        }
                    }
                }
                // The background reload lists database rows only when a parent project is set. For
                // the top-level view it uses CommonsTasks.projects, which this method does not
                // fill. The group/member request follows at once and relies on the shareGroupList
                // filled above.
                getProjectsAsync = new GetProjectsAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                callServiceForGetGroupAndMembers();
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the wait dialog is closed and the stored tables stay as they were.
                Log.w("Getting Projects", "Failed");
                CommonFunctions.dismissWaitDialog(classContext);
                Toast.makeText(classContext, "Network Error", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0,
                1, 1.0f));
        jsonObjectRequest.setTag(ServiceToGetAllProjects);
        SMEAppController.getInstance().getcRequestQueue().add(jsonObjectRequest);

    }

    //Call service to Create Project
    public void CallServiceCreateProject(String ProjectName, final String GroupListID) {
        // The create dialog and keyboard are closed before the request is sent; the progress
        // dialog stays up until either callback runs.
        createProjectDialog.dismiss();
        CommonFunctions.hideSoftKeyboard(getActivity());
        final ProgressDialog pdialog = new ProgressDialog(classContext);
        pdialog.setMessage("Creating Project");
        pdialog.show();
        CreateProjectRequest createProject = new CreateProjectRequest();
        createProject.setBusinessId(CommonFunctions.GetBusinessId());
        // The new project's level and parent come from the static current level: level 1 gets
        // parent -1, level 2 the stored level-one id, and level 3 the stored level-two id.
        createProject.setProjectLevel(ConstantVars.Project_Level);
        createProject.setProjectName(ProjectName);
        createProject.setCreatedBy(CommonFunctions.getUserId());
        createProject.setBusinessId(CommonFunctions.GetBusinessId());
        if (ConstantVars.Project_Level == 1) {
            createProject.setParentProjectId(-1);
        } else if (ConstantVars.Project_Level == 2) {
            createProject.setParentProjectId(CommonFunctions.getLevelOneProjectId());
        } else if (ConstantVars.Project_Level == 3) {
            createProject.setParentProjectId(CommonFunctions.getLevelTwoProjectID());

        }
        createProject.setGroupShareWihList(GroupListID);


        // For level 1 the literal text ,"parentProjectId":-1 is cut from Gson's output, so the
        // server receives no parent field. This relies on Gson naming the field parentProjectId
        // and writing it after another field, because the pattern includes the leading comma. For
        // example {"x":1,"parentProjectId":-1} becomes {"x":1}.
        String serializedMap = new Gson().toJson(createProject);
        if (ConstantVars.Project_Level == 1) {
            serializedMap = serializedMap.replaceAll(",\"parentProjectId\":-1", "");
        }

        try {
            // Jackson turns the JSON text into a map that org.json can wrap. If parsing fails, the
            // exception is only printed and the request is built from whatever the static params
            // map held before.
            params = new ObjectMapper().readValue(serializedMap,
                    TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                CommunicationConstants.KWebServiceCreateProject, new JSONObject(params), new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                Log.i("Responce", "" + response);
                try {
                    // The share-with request is sent first, using the returned id and name and the
                    // comma-separated group ids from the dialog, before the new row is stored
                    // locally.
                    String projectId = response.getString("projectId");
                    String projectName = response.getString("projectName");
                    ProjectShareWithGroups(projectId, projectName, GroupListID);
                    Projects projects = new Projects();
                    projects.setBusinessId(response.getString("businessId"));
                    projects.setProjectId(response.getInt("projectId"));
                    // A top-level project comes back with parentProjectId null, and the string
                    // check turns that into "0", so the list is reloaded with the top-level rows.
                    // For example, a parent of 42 reloads the children of 42, and null reloads
                    // parent 0.
                    String pID = response.getString("parentProjectId");
                    if (!(pID == null || pID.equalsIgnoreCase("null"))) {
                        projects.setProjectParentId(response.getInt("parentProjectId"));
                    } else {
                        pID = "0";
                    }
                    projects.setProjectName(response.getString("projectName"));
                    projects.setCreatedBy(response.getString("createdBy"));
                    projects.setProjectLevel(response.getInt("projectLevel"));
                    SMEAppController.getDBAdapter().AddProjects(projects);
                    projectsList = SMEAppController.getDBAdapter().getAllProjectsByParentId(Integer.parseInt(pID));
                    // The reloaded rows are pushed into whichever adapter is installed, which may
                    // be one made by getSearchedProject.
                    projectListAdapter.setProjectsList(projectsList);
                    projectListAdapter.notifyDataSetChanged();
                    pdialog.dismiss();
                } catch (JSONException e) {
                    // Any missing or mistyped field lands here, and the whole hierarchy is then
                    // fetched again. The share request may already have gone out if the failure
                    // came after it.
                    e.printStackTrace();
                    pdialog.dismiss();
                    CallServiceToGetAllProjects();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.w("Creating Project", "Failed");
                pdialog.dismiss();
                Toast.makeText(classContext, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0,
                1, 1.0f));
        SMEAppController.getInstance().getcRequestQueue().add(jsonObjectRequest);
    }

    // Service Call to add groups when creating new project Dialog
    public void ProjectShareWithGroups(String projectID, String projectName, String groupID) {

        // Sends the chosen group ids, as the comma-separated string built in the create dialog, in
        // the membersAdded field together with the new project's id and name. The reply is parsed
        // but not stored.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("projectId", projectID);
            jsonObject.put("projectName", projectName);
            String am = GroupViewAdapterCreateProject.groupselected.toString();
            am = am.replaceAll("[|?*<\":>+\\[\\]/']", "");
            jsonObject.put("membersAdded",groupID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                CommunicationConstants.KWebServiceProjectShareWith, jsonObject, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                Log.i("responceShareProject", "" + response);

                // Get and Validate Response
                String s = response.toString();
                JsonObject jsonObject = new JsonParser().parse(s).getAsJsonObject();
                Gson gson = new Gson();
                GetTaskProjectGroupAndMember getProjectGroupAndMember = new GetTaskProjectGroupAndMember();
                getProjectGroupAndMember = gson.fromJson(jsonObject, GetTaskProjectGroupAndMember.class);

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


                // JsonObjectRequest expects an object body, so a reply that is a JSON array
                // arrives as an error whose message contains the org.json conversion text. In that
                // case the keyboard is hidden and the list refreshed; any other error is only
                // logged.
                if (error.getMessage() != null
                        && error.getMessage().contains("org.json.JSONArray cannot be converted to JSONObject")) {
                    CommonFunctions.hideSoftKeyboard(getActivity());
                    projectListAdapter.notifyDataSetChanged();
                }
                Log.i("createProjectError", "" + error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0,
                1, 1.0f));
        SMEAppController.getInstance().getcRequestQueue().add(jsonObjectRequest);

    }

    /**
     * A level-1 selection swaps the search header for the breadcrumb and shows the name as level
     * one. A deeper selection adds the arrow and shows the name as level two. Both paths hide the
     * pinned strip and put the name in the title.
     */
    @Override
    public void onClick(String projectName, int projectLevel) {
        if (projectLevel == 1) {
            BackButton.setVisibility(View.GONE);
            CommonFunctions.setMargins(BackButton, 20, 30, 0, 0);
            Heading_Search_Layout.setVisibility(View.GONE);
            Selected_Project_Layout.setVisibility(View.VISIBLE);
            Project_Name_LAyout.setVisibility(View.VISIBLE);
            projectNameLevelOne.setText(projectName);
        } else {
            Right_Arrow.setVisibility(View.VISIBLE);
            projectNameLevelTwo.setVisibility(View.VISIBLE);
            projectNameLevelTwo.setText(projectName);
        }
        topBreadcrumbView.setVisibility(View.VISIBLE);
        pinnedItems.setVisibility(View.GONE);
        this.projectName.setText(projectName);


    }

    public void UpdateList(int projectLevel) {
        // Only 3 is treated specially: it lists the children of the stored level-one project and
        // hides the level-two crumb. Every other value lists the rows whose parent id is 0, the
        // same parent the create-project response uses for top-level projects.
        if (projectLevel == 3) {
            projectsList = SMEAppController.getDBAdapter().getAllProjectsByParentId(CommonFunctions.getLevelOneProjectId());
            setProjectsList(projectsList, 2);
            Right_Arrow.setVisibility(View.GONE);
            projectNameLevelTwo.setVisibility(View.GONE);
        } else {
            Selected_Project_Layout.setVisibility(View.GONE);
            projectsList = SMEAppController.getDBAdapter().getAllProjectsByParentId(0);
            setProjectsList(projectsList, 1);
            BackButton.setVisibility(View.GONE);
            Heading_Search_Layout.setVisibility(View.GONE);
        }

    }

    /**
     * The level argument is only logged; the adapter is updated in place and redrawn.
     */
    private void setProjectsList(ArrayList<Projects> projectsList, int level) {
        projectListAdapter.setProjectsList(projectsList);
        projectListAdapter.notifyDataSetChanged();
        Log.i("Levelllprojectback",String.valueOf(level));
    }

    // alert dialog showing for new project
    public void createProjectDialog() {
        // Builds the create-project dialog each time it is opened. The host's cart is hidden
        // first, which needs a BaseActivityNew host. Any exception while building is swallowed,
        // and then no dialog appears.
        try {

            ((BaseActivityNew) getActivity()).CartGone();

            // A previous dialog is dismissed so two create dialogs are never stacked; the field
            // then points at the new one.
            if (createProjectDialog != null)
                createProjectDialog.dismiss();

            createProjectDialog = new Dialog(getActivity());
            createProjectDialog.setContentView(R.layout.create_section_layout);
            Button ok = (Button) createProjectDialog.findViewById(R.id.btnOkTaskFilter);

            TextView setProjectName = (TextView) createProjectDialog.findViewById(R.id.heading);
            setProjectName.setText("Create New Project");
            setProjectName.setTypeface(EIFonts.PoppinsMedium);

            TextView ShareWithHeading = (TextView) createProjectDialog.findViewById(R.id.enter_section_id);
            ShareWithHeading.setVisibility(View.GONE);

            TextView GroupName = (TextView) createProjectDialog.findViewById(R.id.group_txt_view);

            ShareWithHeading.setTypeface(EIFonts.PoppinsRegular);
            GroupName.setTypeface(EIFonts.PoppinsRegular);

            final EditText folder_edit_text = (EditText) createProjectDialog.findViewById(R.id.edit_txt_section_nname);
            folder_edit_text.setHint("Enter Project Name");

            ImageView sel_GroupTV = (ImageView) createProjectDialog.findViewById(R.id.selectGroupTV);
            RelativeLayout feedShareWithLayout = (RelativeLayout) createProjectDialog.findViewById(R.id.feedShareWithLayout);
            shareWithLayout = (LinearLayout) createProjectDialog.findViewById(R.id.shareWithRelativelayout);


            // Group sharing is offered only when creating a level-1 project. For deeper levels the
            // group label and selector row are hidden.
            if (ConstantVars.Project_Level == 1) {
                shareWithLayout.setVisibility(View.VISIBLE);
            } else {
                GroupName.setVisibility(View.GONE);
                feedShareWithLayout.setVisibility(View.GONE);
            }


            ArrayAdapter SpinnerAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, GroupNameList);
            SpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Only an empty name is rejected; a name made only of spaces passes this
                        // length check.
                        if (folder_edit_text.getText().length() == 0) {
                            Toast.makeText(classContext, "Please fill all fields", Toast.LENGTH_SHORT).show();
                        } else {
                            String ShareWithList = "";
                            GroupIdList.clear();
                            // Joins the group ids of every selected entry in the shared
                            // ConstantVars.selectedGroupsList. The string is rebuilt after each
                            // match and ends up as the full list. For example, ids 5 and 9 give
                            // the list [5, 9], which becomes "5, 9" once the brackets are removed;
                            // with nothing selected it stays "".
                            for (int i = 0; i < ConstantVars.selectedGroupsList.size(); i++) {
                                if (ConstantVars.selectedGroupsList.get(i).getIsSelected() == 1) {
                                    GroupIdList.add(ConstantVars.selectedGroupsList.get(i).getGroupId());
                                    ShareWithList = GroupIdList.toString().replaceAll("\\[|\\]", "");
                                }
                            }
                            CallServiceCreateProject(folder_edit_text.getText().toString(), ShareWithList);
                            // CallServiceCreateProject has already dismissed the dialog and hidden
                            // the keyboard, so these two calls repeat that work.
                            createProjectDialog.dismiss();
                            CommonFunctions.hideSoftKeyboard(getActivity());

                        }
                    } catch (Exception e) {

                    }
                }
            });

            // Opens a full-width group picker over the shared ConstantVars.selectedGroupsList.
            // Toggles are written straight into that list, so choices survive closing the picker
            // and are what the OK button above reads.
            sel_GroupTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Dialog selectGroupDialog;
                    final GridView selectGroupGridView;
                    Button btnOkAssignTo, btnCancel;
                    TextView heading;

                    selectGroupDialog = new Dialog(classContext);
                    selectGroupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    selectGroupDialog.setContentView(R.layout.select_group_dialog);
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    Window window = selectGroupDialog.getWindow();
                    layoutParams.copyFrom(window.getAttributes());
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(layoutParams);
                    selectGroupGridView = (GridView) selectGroupDialog.findViewById(R.id.gridView_selectGroup);
                    btnOkAssignTo = (Button) selectGroupDialog.findViewById(R.id.btnOkSelectGroup);
                    btnCancel = (Button) selectGroupDialog.findViewById(R.id.btnCancelSelectGroup);
                    heading = (TextView) selectGroupDialog.findViewById(R.id.feedDetailSeenByHeading);


                    heading.setText("Select Group");
                    heading.setTypeface(EIFonts.PoppinsBold);

                    final SelectGroupsGridViewAdapter selectGroupsGridViewAdapter = new SelectGroupsGridViewAdapter(classContext);
                    selectGroupGridView.setAdapter(selectGroupsGridViewAdapter);

                    selectGroupGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            // Any value other than 1 becomes 1, and 1 becomes 0, so each tap flips
                            // the entry; the second test is always true when reached.
                            if (ConstantVars.selectedGroupsList.get(position).getIsSelected() != 1) {
                                ConstantVars.selectedGroupsList.get(position).setIsSelected(1);
                            } else if (ConstantVars.selectedGroupsList.get(position).getIsSelected() == 1) {
                                ConstantVars.selectedGroupsList.get(position).setIsSelected(0);
                            }
                            selectGroupsGridViewAdapter.RefreshList();
                        }
                    });

                    selectGroupDialog.show();

                    // on Ok Dialog Button Click
                    btnOkAssignTo.setOnClickListener(new View.OnClickListener() {
                        // The chosen groups are shown as chips in the create dialog before the
                        // picker closes. Closing the picker any other way keeps the toggles but
                        // leaves the chips as they were.
                        public void onClick(View v) {

                            AddShareWithGroups();
                            selectGroupDialog.dismiss();
                        }
                    });

                    selectGroupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    });

                }
            });

            // Copying the current attributes first keeps the window's other settings, so only the
            // width and height change; the group picker does the same.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            Window window = createProjectDialog.getWindow();
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            // Creating Dialog Box
            createProjectDialog.show();
        } catch (Exception e) {

        }


    }

    /**
     * Rebuilds every chip from scratch: the layout is emptied and one view is added for each
     * selected entry in list order. It can therefore be called after any toggle without leaving
     * stale chips.
     */
    public void AddShareWithGroups() {
        shareWithLayout.removeAllViews();

        for (int i = 0; i < ConstantVars.selectedGroupsList.size(); i++) {
            if (ConstantVars.selectedGroupsList.get(i).getIsSelected() == 1) {
                AddSelectedGroupsToLayout(i);
            }
        }


    }

    /**
     * Inflates one chip for the entry at pos. pos is an index into
     * ConstantVars.selectedGroupsList, so it points at the right entry only while that list keeps
     * its order.
     */
    public void AddSelectedGroupsToLayout(final int pos) {

        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                getActivity().getResources().getDisplayMetrics());
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                getActivity().getResources().getDisplayMetrics());


        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // These margins are raw pixel values, not dp, so the gap varies with screen density.
        param.setMargins(0, 7, 0, 3);
        LayoutInflater li = LayoutInflater.from(getActivity());
        final View view = li.inflate(R.layout.share_with_selected_groups_view, null);
        view.setLayoutParams(param);
        TextView title = (TextView) view.findViewById(R.id.tvSelectGroupName);
        ImageButton deleteSelectedGroup = (ImageButton) view.findViewById(R.id.btnDeleteShareGroupSelected);

        // The group name is padded with spaces on both sides.
        title.setText("     " + ConstantVars.selectedGroupsList.get(pos).getGroupName() + "       ");

        deleteSelectedGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deselecting and then rebuilding all chips removes this one. The create dialog's
                // OK button reads the same flag.
                ConstantVars.selectedGroupsList.get(pos).setIsSelected(0);
                AddShareWithGroups();

            }
        });

        shareWithLayout.addView(view);
    }

    // Service call to get Groups and members
    public void callServiceForGetGroupAndMembers() {

        // Request body for the group/member service: the business id plus the share groups of the
        // current level-one project only.
        GetProjrctGroupAndMember getProjectGroupAndMember = new GetProjrctGroupAndMember();
        getProjectGroupAndMember.setBuisnessSelected(CommonFunctions.GetBusinessId());

        ArrayList<TMTasksGroupsListResponse> tmTasksGroupsListResponseArrayList = new ArrayList<>();
        // For example, with share groups for projects 3, 3 and 8 and a stored level-one id of 3,
        // two groups are sent.
        for (int i = 0; i < CommonsTasks.shareGroupList.size(); i++) {
            if (CommonFunctions.getLevelOneProjectId() == CommonsTasks.shareGroupList.get(i).getProjectId()) {
                tmTasksGroupsListResponseArrayList.add(CommonsTasks.shareGroupList.get(i));
            }
        }
        getProjectGroupAndMember.setTMTasksGroupsListResponse(tmTasksGroupsListResponseArrayList);


        // Same Gson-to-Jackson conversion as in CallServiceCreateProject, writing the static
        // params map.
        String serializedMap = new Gson().toJson(getProjectGroupAndMember);

        try {
            params = new ObjectMapper().readValue(serializedMap,
                    TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                CommunicationConstants.KWebServiceGetProjectMemberAndGroups, new JSONObject(params), new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                // Remove Progress Dialog if it is showing
                CommonFunctions.dismissWaitDialog(classContext);
                // Get and Validate Response
                String s = response.toString();

                int g, u;
                JsonObject jsonObject = new JsonParser().parse(s).getAsJsonObject();
                Gson gson = new Gson();
                GetTaskProjectGroupAndMember getTaskProjectGroupAndMember = new GetTaskProjectGroupAndMember();
                getTaskProjectGroupAndMember = gson.fromJson(jsonObject, GetTaskProjectGroupAndMember.class);

                if (getTaskProjectGroupAndMember.getGroupsList().length > 0) {

                    // The group table is emptied only when the response has at least one group.
                    // The member rows were emptied by the project fetch that calls this method, so
                    // the group users join the sub-project members stored there.
                    SMEAppController.getDBAdapter().truncateProjectGroupTable();

                    for (g = 0; g < getTaskProjectGroupAndMember.getGroupsList().length; g++) {
                        ProjectGroups projectGroups = new ProjectGroups();
                        projectGroups.setCreatedDate(getTaskProjectGroupAndMember.getGroupsList()[g].getCreateDate());
                        projectGroups.setDeleted(getTaskProjectGroupAndMember.getGroupsList()[g].isDeleted());
                        projectGroups.setGroupId(getTaskProjectGroupAndMember.getGroupsList()[g].getGroupId());
                        projectGroups.setGroupName(getTaskProjectGroupAndMember.getGroupsList()[g].getGroupName());
                        projectGroups.setProjectId(getTaskProjectGroupAndMember.getGroupsList()[g].getProjectId());
                        SMEAppController.getDBAdapter().addProjectGroups(projectGroups);
                    }

                    // Group users are stored only when at least one group came back; a reply with
                    // users but no groups leaves the tables untouched.
                    for (u = 0; u < getTaskProjectGroupAndMember.getGroupUsers().length; u++) {
                        ProjectsMembers projectsMembers = new ProjectsMembers();
                        projectsMembers.setProjectId(getTaskProjectGroupAndMember.getGroupUsers()[u].getProjectId());
                        projectsMembers.setUserId(getTaskProjectGroupAndMember.getGroupUsers()[u].getUserId());
                        projectsMembers.setUserName(getTaskProjectGroupAndMember.getGroupUsers()[u].getUserName());
                        projectsMembers.setProfilePicture(getTaskProjectGroupAndMember.getGroupUsers()[u].getProfilePicture());
                        SMEAppController.getDBAdapter().addProjectMembers(projectsMembers);
                    }
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors only close the wait dialog and are logged; the stored groups and members
                // stay as they were.
                Log.d("error", "Some Thing Went Wrong");
                CommonFunctions.dismissWaitDialog(classContext);
            }
        }) {


            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0,
                1, 1.0f));
        jsonObjectRequest.setTag(ServiceToGetGroupMember);
        SMEAppController.getInstance().getcRequestQueue().add(jsonObjectRequest);


    }

    // Service Call for getting all client portal projects
    public void CallServiceToGetAllPortalsProjects(String group) {
        // Stores projects the same way as CallServiceToGetAllProjects, but from a different
        // endpoint with an extra fixed portalId parameter. Unlike that method, it does not persist
        // the shared groups or start GetProjectsAsync. After storing, it calls setupTasksList and
        // then the group/member request.
        CommonFunctions.showWaitDialog("Getting projects", classContext);
        String requestUrl = CommunicationConstants.KWebServicesGetAllProjectsClientPortal + "?buisnessSelected=" + CommonFunctions.GetBusinessId() + ""
                + "&userId=" + CommonFunctions.getUserId() + "&portalId=10c61a47-7ffa-4d59-9de1-84f2639d09d9";
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                requestUrl,
                null, new com.android.volley.Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                String s = response.toString();
                Log.i("Response22545454", s);
                int i, a, p;
                CommonFunctions.dismissWaitDialog(classContext);
                JsonObject jsonObject = new JsonParser().parse(s).getAsJsonObject();
                Gson gson = new Gson();
                GetAllProjectsResponse getAllProjectsResponse = new GetAllProjectsResponse();
                getAllProjectsResponse = gson.fromJson(jsonObject, GetAllProjectsResponse.class);

                // As in the other fetches, a reply without a project array leaves the tables
                // unchanged while the follow-up calls still run.
                if (getAllProjectsResponse.getUserAllProjects() != null) {

                    SMEAppController.getDBAdapter().TruncateProjectstable();
                    SMEAppController.getDBAdapter().truncateProjectMemberTable();


                    // Empty the List for shared Groups
                    CommonsTasks.shareGroupList.clear();

                    for (i = 0; i < getAllProjectsResponse.getUserAllProjects().length; i++) {
                        Projects projects = new Projects();
                        projects.setBusinessId(getAllProjectsResponse.getUserAllProjects()[i].getBussinessId());
                        projects.setProjectId(getAllProjectsResponse.getUserAllProjects()[i].getProjectId());
                        projects.setProjectParentId(getAllProjectsResponse.getUserAllProjects()[i].getParentProjectId());
                        projects.setProjectName(getAllProjectsResponse.getUserAllProjects()[i].getProjectName());
                        projects.setProjectDescription(getAllProjectsResponse.getUserAllProjects()[i].getProjectDescription());
                        projects.setStatus(getAllProjectsResponse.getUserAllProjects()[i].getStatus());
                        projects.setCreatedBy(getAllProjectsResponse.getUserAllProjects()[i].getCreatedBy());
                        projects.setProjectLogoUrl(getAllProjectsResponse.getUserAllProjects()[i].getProjectLogoUrl());
                        projects.setCreateDate(getAllProjectsResponse.getUserAllProjects()[i].getCreateDate());
                        projects.setClosedDate(getAllProjectsResponse.getUserAllProjects()[i].getClosedDate());
                        projects.setModifiedDate(getAllProjectsResponse.getUserAllProjects()[i].getModifiedDate());
                        projects.setDeleted(getAllProjectsResponse.getUserAllProjects()[i].isDeleted());
                        projects.setCompleted(getAllProjectsResponse.getUserAllProjects()[i].isCompleted());
                        projects.setPersonal(getAllProjectsResponse.getUserAllProjects()[i].isPersonel());
                        projects.setTaskCount(getAllProjectsResponse.getUserAllProjects()[i].getTasksCount());
                        projects.setProjectLevel(1);
                        projects.setFavourite(getAllProjectsResponse.getUserAllProjects()[i].isFvrt());
                        projects.setNumberOfSubprojects(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects().length);
                        SMEAppController.getDBAdapter().AddProjects(projects);


                        // Only the in-memory shareGroupList is rebuilt here. The copy persisted
                        // through setSharedGroup keeps its previous contents, and GetProjectsAsync
                        // reads that copy.
                        for (p = 0; p < getAllProjectsResponse.getUserAllProjects()[i].getGroupsList().length; p++) {

                            TMTasksGroupsListResponse tmTasksGroupsListResponse = new TMTasksGroupsListResponse();
                            tmTasksGroupsListResponse.setId(getAllProjectsResponse.getUserAllProjects()[i].getGroupsList()[p].getId());
                            tmTasksGroupsListResponse.setProjectId(getAllProjectsResponse.getUserAllProjects()[i].getGroupsList()[p].getProjectId());
                            tmTasksGroupsListResponse.setGroupId(getAllProjectsResponse.getUserAllProjects()[i].getGroupsList()[p].getGroupId());
                            tmTasksGroupsListResponse.setCreateDate(getAllProjectsResponse.getUserAllProjects()[i].getGroupsList()[p].getCreateDate());
                            tmTasksGroupsListResponse.setDeleted(getAllProjectsResponse.getUserAllProjects()[i].getGroupsList()[p].isDeleted());
                            tmTasksGroupsListResponse.setGroupName(getAllProjectsResponse.getUserAllProjects()[i].getGroupsList()[p].getGroupName());
                            CommonsTasks.shareGroupList.add(tmTasksGroupsListResponse);

                        }

                        for (a = 0; a < getAllProjectsResponse.getUserAllProjects()[i].getSubProjects().length; a++) {
                            Projects projects1 = new Projects();
                            projects1.setBusinessId(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getBussinessId());
                            projects1.setProjectId(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getProjectId());
                            projects1.setProjectParentId(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getParentProjectId());
                            projects1.setProjectName(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getProjectName());
                            projects1.setTaskCount(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getTasksCount());
                            projects1.setProjectLevel(2);
                            projects1.setNumberOfSubprojects(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getSubProjects().length);

                            SMEAppController.getDBAdapter().AddProjects(projects1);

                            for (int k = 0; k < getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getMembersList().length; k++) {

                                ProjectsMembers projectsMembers = new ProjectsMembers();
                                projectsMembers.setUserName(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getMembersList()[k].getUserName());
                                projectsMembers.setProjectId(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getProjectId());
                                projectsMembers.setProfilePicture(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getMembersList()[k].getProfilePicture());
                                projectsMembers.setUserId(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getMembersList()[k].getUserId());
                                projectsMembers.setProjectId(projects1.getProjectId());
                                SMEAppController.getDBAdapter().addProjectMembers(projectsMembers);
                            }

                            for (int j = 0; j < getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getSubProjects().length; j++) {
                                Projects projects3 = new Projects();
                                projects3.setBusinessId(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getSubProjects()[j].getBussinessId());
                                projects3.setProjectId(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getSubProjects()[j].getProjectId());
                                projects3.setProjectParentId(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getSubProjects()[j].getParentProjectId());
                                projects3.setProjectName(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getSubProjects()[j].getProjectName());
                                projects3.setTaskCount(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getSubProjects()[j].getTasksCount());
                                projects3.setProjectLevel(3);
                                SMEAppController.getDBAdapter().AddProjects(projects3);

                                for (int k = 0; k < getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getSubProjects()[j].getMembersList().length; k++) {
                                    ProjectsMembers projectsMembers = new ProjectsMembers();
                                    projectsMembers.setUserName(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getSubProjects()[j].getMembersList()[k].getUserName());
                                    projectsMembers.setProjectId(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getSubProjects()[j].getProjectId());
                                    projectsMembers.setProfilePicture(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getSubProjects()[j].getMembersList()[k].getProfilePicture());
                                    projectsMembers.setUserId(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getSubProjects()[j].getMembersList()[k].getUserId());
                                    projectsMembers.setProjectId(projects3.getProjectId());
                                    SMEAppController.getDBAdapter().addProjectMembers(projectsMembers);
                                }

                            }


                        }
                    }
                }
                setupTasksList();
                callServiceForGetGroupAndMembers();

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.w("Getting Projects", "Failed");
                CommonFunctions.dismissWaitDialog(classContext);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0,
                1, 1.0f));
        jsonObjectRequest.setTag(ServiceToGetAllProjects);
        SMEAppController.getInstance().getcRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Matches case-insensitively, after trimming both sides, against every project in
     * ConstantVars.MainProjectList. For example, the query " alp " matches "Alpha Team". An empty
     * query matches every project.
     */
    public void getSearchedProject(String s) {

        // Create List for search in adapters
        ArrayList<Projects> getSearchedProjectByName = new ArrayList<>();

        // Searching the text
        for (int i = 0; i < ConstantVars.MainProjectList.size(); i++) {
            String tempContactName = ConstantVars.MainProjectList.get(i).getProjectName();

            if (tempContactName.toLowerCase().trim().contains(s.toLowerCase().trim())) {

                getSearchedProjectByName.add(ConstantVars.MainProjectList.get(i));
            }
        }


        // get list and add to Search List
        projectListAdapter = new ProjectListAdapter(getActivity(), getSearchedProjectByName, pinItemRecyclerView);
        // The new adapter replaces the field, so later updates go to it. Unlike setUpProjectList,
        // it is not given the toolbar search adapter.
        projectListAdapter.setOnItemInteraction(this);
        mainListView.setAdapter(projectListAdapter);
        projectListAdapter.notifyDataSetChanged();

    }

    @Override
    public void onDestroy() {
        // Requests tagged for the three project fetches and the group/member call are cancelled,
        // so their callbacks do not touch this fragment once it is gone. Untagged requests still
        // deliver.
        if (SMEAppController.getInstance().getcRequestQueue() != null) {
            SMEAppController.getInstance().getcRequestQueue().cancelAll(ServiceToGetAllProjects);
            SMEAppController.getInstance().getcRequestQueue().cancelAll(ServiceToGetGroupMember);
        }
        if (getProjectsAsync != null) {
            // Only the task held in getProjectsAsync is cancelled. cancel(true) also interrupts
            // its worker thread, and a cancelled task skips onPostExecute.
            getProjectsAsync.cancel(true);
        }
        // The receivers were already removed in onPause. LocalBroadcastManager ignores a receiver
        // that is not registered, so these calls simply repeat that removal.
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(projectDialogShow);
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(getAllProject);
        super.onDestroy();
    }

    /**
     * The search bar is set up first, then the list, because setUpProjectList passes
     * projectSearchAdapter to the list adapter.
     */
    private void getProjectDetail() {
        try {
            setUpSearchBar();
            setUpProjectList();
        } catch (Exception e) {

        }
    }

    private void getProjectsFromCall() {
    }

    /**
     * Created anew in each onResume by setUpProjectsBroadCastRec.
     */
    BroadcastReceiver projectDialogShow;

    private void setUpProjectsBroadCastRec() {
        projectDialogShow = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The activity is checked because a broadcast can arrive after the fragment is
                // detached. The result comes back to onActivityResult under requestCode.
                if (getActivity() != null) {
                    Intent intent1 = new Intent(getActivity(), CreateProject.class);
                    intent1.putExtra("level",level);
                    startActivityForResult(intent1, requestCode);
                }
            }
        };
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both receivers are removed while the fragment is paused, so broadcasts sent meanwhile
        // neither open CreateProject nor start a reload. onResume registers them again.
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(projectDialogShow);
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(getAllProject);
    }

    private void setProjectPopup() {
        // A true preference rebuilds the host's recycler view and false hides the cart; both need
        // a BaseActivityNew host.
        if (CartPreferences.GetProjectPopUp()) {
            ((BaseActivityNew) getActivity()).InitRecycleView();
        } else {
            ((BaseActivityNew) getActivity()).CartGone();
        }
    }

    private void setUpSearchBar() {
        // The level-two crumb text is refreshed from the stored name whenever the search bar is
        // set up. The toolbar search is backed by CommonsTasks.projects, not by the list on
        // screen.
        projectNameLevelTwo.setText(CommonFunctions.getLevelTwoProjectName());
        projectSearchAdapter = new ProjectSearchAdapter(getActivity(), R.layout.file_search_view_layout, CommonsTasks.projects);
        if (customTopToolbar != null) {
            customTopToolbar.getSearchViewControl().setAdapter(projectSearchAdapter);
            customTopToolbar.getSearchViewControl().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // The chosen project's id, level and name are written to shared statics
                        // before FragmentTasks is shown. Fragment transactions commit
                        // asynchronously, so the values written after commit() are also in place
                        // before the new fragment is created.
                        CommonsTasks.projectIDForMemeberList = projectSearchAdapter.getItem(position).getProjectId();

                        // Setting Levels in Common Functions

                        CommonFunctions.setLevel(projectSearchAdapter.getItem(position).getProjectLevel());

                        CommonFunctions.setprojectNameFroTaskFragment(projectSearchAdapter.getItem(position).getProjectName());

                        ((AppCompatActivity) view.getContext()).getSupportFragmentManager().beginTransaction().replace(
                                R.id.newContentFrame,
                                new FragmentTasks()).addToBackStack("projectFragment").commit();
                        // Only a level-1 choice updates projectId_AssignedMember; deeper choices
                        // leave the previous value.
                        if (projectSearchAdapter.getItem(position).getProjectLevel() == 1) {
                            CommonsTasks.projectId_AssignedMember = projectSearchAdapter.getItem(position).getProjectId();
                        }

                        CommonFunctions.setProjectId(projectSearchAdapter.getItem(position).getProjectId());
                    } catch (Exception e) {

                    }

                }
            });
            customTopToolbar.getMenuControl().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reuses the createProject button's listener, which onPostExecute installs.
                    // Before then, callOnClick finds no listener and does nothing.
                    createProject.callOnClick();
                }
            });
        }
    }

    private void setUpProjectList() {
        // MainProjectList refers to the same list object as projectsList, so searching runs over
        // the rows shown at the last setup.
        ConstantVars.MainProjectList = projectsList;
        projectListAdapter = new ProjectListAdapter(classContext, projectsList, pinItemRecyclerView);
        projectListAdapter.setOnItemInteraction(ProjectFragment.this);
        projectListAdapter.setSearchView(projectSearchAdapter,customTopToolbar);
        mainListView.setAdapter(projectListAdapter);
        mainListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The add button hides when the last row is visible at level 2 or deeper and the
                // list has at least 12 rows (totalItemCount - 1 > 10). For example, 12 rows at
                // level 2 scrolled to the end hide it, while 11 rows keep it shown. At level 1 it
                // always stays hidden.
                if (mainListView.getLastVisiblePosition() == totalItemCount - 1 && level > 1 && (totalItemCount - 1) > 10) {
                    try {
                        btn_AddProject.setVisibility(View.GONE);
                    } catch (Exception e) {

                    }
                } else {

                    if (level > 1) {
                        btn_AddProject.setVisibility(View.VISIBLE);
                    } else {
                        btn_AddProject.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Same storage steps as CallServiceToGetAllProjects against the same URL, but no wait dialog
     * is shown and no GetProjectsAsync reload is started; only the group/member request follows.
     */
    public void CallServiceToGetAllSharedProjects() {
        // Dismisses a wait dialog left by an earlier call; none is shown here.
        CommonFunctions.dismissWaitDialog(classContext);
        String requestUrl = CommunicationConstants.KWebServiceGetProjects + "?buisnessSelected=" + CommonFunctions.GetBusinessId() + "" + "&userId=" + CommonFunctions
                .getUserId();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                requestUrl,
                null, new com.android.volley.Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                String s = response.toString();
                Log.i("ResponseGetting", s);
                int i, a, p;
                CommonFunctions.dismissWaitDialog(classContext);
                JsonObject jsonObject = new JsonParser().parse(s).getAsJsonObject();
                Gson gson = new Gson();
                GetAllProjectsResponse getAllProjectsResponse = new GetAllProjectsResponse();
                getAllProjectsResponse = gson.fromJson(jsonObject, GetAllProjectsResponse.class);

                if (getAllProjectsResponse.getUserAllProjects() != null) {

                    SMEAppController.getDBAdapter().TruncateProjectstable();
                    SMEAppController.getDBAdapter().truncateProjectMemberTable();

                    // Empty the List for shared Groups
                    CommonsTasks.shareGroupList.clear();

                    for (i = 0; i < getAllProjectsResponse.getUserAllProjects().length; i++) {
                        Projects projects = new Projects();
                        projects.setBusinessId(getAllProjectsResponse.getUserAllProjects()[i].getBussinessId());
                        projects.setProjectId(getAllProjectsResponse.getUserAllProjects()[i].getProjectId());
                        projects.setProjectParentId(getAllProjectsResponse.getUserAllProjects()[i].getParentProjectId());
                        projects.setProjectName(getAllProjectsResponse.getUserAllProjects()[i].getProjectName());
                        projects.setProjectDescription(getAllProjectsResponse.getUserAllProjects()[i].getProjectDescription());
                        projects.setStatus(getAllProjectsResponse.getUserAllProjects()[i].getStatus());
                        projects.setCreatedBy(getAllProjectsResponse.getUserAllProjects()[i].getCreatedBy());
                        projects.setProjectLogoUrl(getAllProjectsResponse.getUserAllProjects()[i].getProjectLogoUrl());
                        projects.setCreateDate(getAllProjectsResponse.getUserAllProjects()[i].getCreateDate());
                        projects.setClosedDate(getAllProjectsResponse.getUserAllProjects()[i].getClosedDate());
                        projects.setModifiedDate(getAllProjectsResponse.getUserAllProjects()[i].getModifiedDate());
                        projects.setDeleted(getAllProjectsResponse.getUserAllProjects()[i].isDeleted());
                        projects.setCompleted(getAllProjectsResponse.getUserAllProjects()[i].isCompleted());
                        projects.setPersonal(getAllProjectsResponse.getUserAllProjects()[i].isPersonel());
                        projects.setTaskCount(getAllProjectsResponse.getUserAllProjects()[i].getTasksCount());
                        projects.setProjectLevel(1);
                        projects.setFavourite(getAllProjectsResponse.getUserAllProjects()[i].isFvrt());
                        projects.setNumberOfSubprojects(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects().length);
                        SMEAppController.getDBAdapter().AddProjects(projects);


                        for (p = 0; p < getAllProjectsResponse.getUserAllProjects()[i].getGroupsList().length; p++) {

                            TMTasksGroupsListResponse tmTasksGroupsListResponse = new TMTasksGroupsListResponse();
                            tmTasksGroupsListResponse.setId(getAllProjectsResponse.getUserAllProjects()[i].getGroupsList()[p].getId());
                            tmTasksGroupsListResponse.setProjectId(getAllProjectsResponse.getUserAllProjects()[i].getGroupsList()[p].getProjectId());
                            tmTasksGroupsListResponse.setGroupId(getAllProjectsResponse.getUserAllProjects()[i].getGroupsList()[p].getGroupId());
                            tmTasksGroupsListResponse.setCreateDate(getAllProjectsResponse.getUserAllProjects()[i].getGroupsList()[p].getCreateDate());
                            tmTasksGroupsListResponse.setDeleted(getAllProjectsResponse.getUserAllProjects()[i].getGroupsList()[p].isDeleted());
                            tmTasksGroupsListResponse.setGroupName(getAllProjectsResponse.getUserAllProjects()[i].getGroupsList()[p].getGroupName());
                            CommonsTasks.shareGroupList.add(tmTasksGroupsListResponse);

                        }

                        CommonFunctions.setSharedGroup(CommonsTasks.shareGroupList);

                        for (a = 0; a < getAllProjectsResponse.getUserAllProjects()[i].getSubProjects().length; a++) {
                            Projects projects1 = new Projects();
                            projects1.setBusinessId(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getBussinessId());
                            projects1.setProjectId(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getProjectId());
                            projects1.setProjectParentId(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getParentProjectId());
                            projects1.setProjectName(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getProjectName());
                            projects1.setTaskCount(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getTasksCount());
                            projects1.setProjectLevel(2);
                            projects1.setNumberOfSubprojects(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getSubProjects().length);

                            SMEAppController.getDBAdapter().AddProjects(projects1);

                            for (int k = 0; k < getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getMembersList().length; k++) {

                                ProjectsMembers projectsMembers = new ProjectsMembers();
                                projectsMembers.setUserName(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getMembersList()[k].getUserName());
                                projectsMembers.setProjectId(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getProjectId());
                                projectsMembers.setProfilePicture(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getMembersList()[k].getProfilePicture());
                                projectsMembers.setUserId(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getMembersList()[k].getUserId());
                                projectsMembers.setProjectId(projects1.getProjectId());
                                SMEAppController.getDBAdapter().addProjectMembers(projectsMembers);
                            }

                            for (int j = 0; j < getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getSubProjects().length; j++) {
                                Projects projects3 = new Projects();
                                projects3.setBusinessId(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getSubProjects()[j].getBussinessId());
                                projects3.setProjectId(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getSubProjects()[j].getProjectId());
                                projects3.setProjectParentId(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getSubProjects()[j].getParentProjectId());
                                projects3.setProjectName(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getSubProjects()[j].getProjectName());
                                projects3.setTaskCount(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getSubProjects()[j].getTasksCount());
                                projects3.setProjectLevel(3);
                                SMEAppController.getDBAdapter().AddProjects(projects3);

                                for (int k = 0; k < getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getSubProjects()[j].getMembersList().length; k++) {
                                    ProjectsMembers projectsMembers = new ProjectsMembers();
                                    projectsMembers.setUserName(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getSubProjects()[j].getMembersList()[k].getUserName());
                                    projectsMembers.setProjectId(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getSubProjects()[j].getProjectId());
                                    projectsMembers.setProfilePicture(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getSubProjects()[j].getMembersList()[k].getProfilePicture());
                                    projectsMembers.setUserId(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[a].getSubProjects()[j].getMembersList()[k].getUserId());
                                    projectsMembers.setProjectId(projects3.getProjectId());
                                    SMEAppController.getDBAdapter().addProjectMembers(projectsMembers);
                                }

                            }


                        }
                    }
                }
                callServiceForGetGroupAndMembers();

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.w("Getting Projects", "Failed");
                CommonFunctions.dismissWaitDialog(classContext);
                Toast.makeText(classContext, "Network Error", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0,
                1, 1.0f));
        jsonObjectRequest.setTag(ServiceToGetAllProjects);
        SMEAppController.getInstance().getcRequestQueue().add(jsonObjectRequest);

    }

    /**
     * One request code serves both launches of CreateProject, from the receiver and from the
     * createProject button.
     */
    private final int requestCode=10001;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful CreateProject result for this request code reloads the list.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            try {
                // This reload reads local data only; no server fetch is made.
                getProjectsAsync = new GetProjectsAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }catch (Exception e){

            }

        }
    }

    /**
     * Created once with the fragment. Each broadcast starts a new load and replaces the stored
     * task reference.
     */
    BroadcastReceiver getAllProject = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getProjectsAsync = new GetProjectsAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    };

    public void setupTasksList() {

    }

    /**
     * Puts the given space on the left, right and bottom of every item and sets the top to 0,
     * since both branches write 0. For example, a space of 8 gives 8 on the left, right and
     * bottom, with 0 on top.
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

    /**
     * Reads the database and shared statics off the main thread, then builds the list, pinned
     * strip and search bar on the main thread in onPostExecute. Fields written in doInBackground
     * are read in onPostExecute, which AsyncTask runs after the background work finishes.
     */
    private class GetProjectsAsync extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {

                if (ProjectFragment.this.projects != null) {
                    // With a parent set, its children come from the database. Otherwise
                    // projectsList takes the CommonsTasks.projects reference itself, so changes
                    // made through either name are seen by the other.
                    projectsList = SMEAppController.getDBAdapter().getAllProjectsByParentId(ProjectFragment.this.projects.getProjectId());
                } else {
                    projectsList = CommonsTasks.projects;
                }
                // Group names are collected into a new list that replaces GroupNameList, which
                // feeds the spinner adapter built in the create dialog.
                ArrayList<Groups> groups = SMEAppController.getDBAdapter().getGroups();
                // Restores the in-memory share groups from the copy persisted by setSharedGroup.
                CommonsTasks.shareGroupList = CommonFunctions.getsharedGroup();
                ArrayList<String> groupNames = new ArrayList<>();
                // Equivalent to i < groups.size(); an empty group table gives an empty name list.
                for (int i = 0; i <= groups.size() - 1; i++) {
                    groupNames.add(groups.get(i).getGroupName());
                }
                GroupList = groups;
                GroupNameList = groupNames;

                getPinnedData();

            } catch (Exception e) {

            }
            // Any exception above ends the background step early, for example before the pinned
            // data is refreshed, yet onPostExecute still runs with whatever was set.
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                if (ProjectFragment.this.projects != null) {
                    // For a parent project, the breadcrumb is shown as if its stored name had been
                    // chosen at level 1, and the pinned strip and cart are hidden.
                    onClick(CommonFunctions.getProjectNameForTaskFragment(), 1);
                    pinItemRecyclerView.setVisibility(View.GONE);
                    ((BaseActivityNew) getActivity()).CartGone();
                }
                // setUpProjectList runs before setUpSearchBar here, so the list adapter receives
                // the search adapter from the previous setup, or null on the first load.
                setPinnedAdapter();
                setUpProjectList();
                setUpSearchBar();
                // A null projectsList throws at size(), and the catch below then skips the rest,
                // including the button wiring.
                if (projectsList.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    mainListView.setVisibility(View.GONE);
                    btn_AddProject.setVisibility(View.GONE);
                    projectName.setText(CommonFunctions.getLevelOneProjectName());
                } else {
                    emptyView.setVisibility(View.GONE);
                    mainListView.setVisibility(View.VISIBLE);
                    // The first row's level decides the header, since all rows share one parent.
                    // Levels 2 and 3 show the add button, set the title to the parent's stored
                    // name and hide the host's static controlLayout; level 1 hides the add button.
                    if (projectsList.get(0).getProjectLevel() > 1) {
                        btn_AddProject.setVisibility(View.VISIBLE);
                        if (projectsList.get(0).getProjectLevel() == 2) {
                            projectName.setText(CommonFunctions.getLevelOneProjectName());
                            BaseActivityNew.controlLayout.setVisibility(View.GONE);
                        } else if (projectsList.get(0).getProjectLevel() == 3) {
                            projectName.setText(CommonFunctions.getLevelTwoProjectName());
                            BaseActivityNew.controlLayout.setVisibility(View.GONE);
                        }
                    } else {
                        btn_AddProject.setVisibility(View.GONE);
                    }
                }
                // Both buttons are rewired each time a load finishes and open CreateProject with
                // this fragment's level; the result comes back to onActivityResult.
                createProject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), CreateProject.class);
                        intent.putExtra("level",level);
                        startActivityForResult(intent, requestCode);
                    }

                });

                btn_AddProject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        createProject.callOnClick();
                    }
                });
            }catch (Exception e){

            }
        }}
}
