/*
 * Shows the business's file sections as a list with a horizontal strip of pinned items, and lets
 * the user create, search, pin and favourite sections through web requests. On start,
 * GetFilesAsync fills the shared CommonsTasks caches from the local database and binds the list.
 * Meanwhile callServiceForGetListOfSection fetches the user's own sections, then the shared ones,
 * rewrites the database and calls setFileList again. Sections live in allSections and in the
 * static CommonsTasks and ConstantVars lists, which the list, the search and the create dialog all
 * read and change. Users of type "4" instead get the items of one client-portal section, looked up
 * first by section and then by area.
 */
package com.norlanix.Fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Activities.Files.ActivityFilesDetail;
import com.norlanix.Adapters.AreaDetailAdapter;
import com.norlanix.Adapters.FileSearchViewAdapter;
import com.norlanix.Adapters.FilesListAdapter;
import com.norlanix.Adapters.Get_Pinned_item_adapter;
import com.norlanix.Adapters.Search_Docs_Adapter;
import com.norlanix.Adapters.SelectGroupsGridViewAdapter;
import com.norlanix.Analytics.EIAnalyticsFunctions;
import com.norlanix.Commons.CartPreferences;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.CommonPrefrences;
import com.norlanix.Commons.CommonsTasks;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Commons.EIFonts;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.CustomControls.CustomTopToolbar;
import com.norlanix.DataModels.DashBoard_Home.Get_Pin_Item;
import com.norlanix.DataModels.DashBoard_Home.TM_Search_Docs;
import com.norlanix.DataModels.Files.AllSection;
import com.norlanix.DataModels.Files.AreaDetail;
import com.norlanix.DataModels.Files.TotalMemberSharedWith;
import com.norlanix.DataModels.Groups;
import com.norlanix.ServiceResponseModels.Files.AddNewSectionResponce;
import com.norlanix.ServiceResponseModels.Files.GetAreaDetailResponce;
import com.norlanix.ServiceResponseModels.Files.GetSectionListResponce;
import com.norlanix.ServiceResponseModels.Pin_item.Get_Pin_Responce;
import com.norlanix.ServiceResponseModels.Search_Responce_Home.Search_Responce_Docs;
import com.norlanix.serviceRequestModels.Files.AddNewSectionRequest;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every request here sends the app token as a Bearer Authorization header. Each uses a zero
 * initial timeout, one retry and a backoff multiplier of 1.0, so the retry's timeout is also 0 (0
 * + 0 × 1.0). Only the requests given one of the five tag strings below are cancelled in
 * onDestroy.
 */
public class FragmentFiles extends Fragment {
    private CustomTopToolbar topToolbar;
    public TextView file_header_text;
    public ListView files_list_view;
    public FilesListAdapter filesListAdapter;
    public ProgressBar progressBar;
    public TextView id;
    public TextView tv;
    public ImageView closeButton;
    /**
     * Group names, appended once per group on each GetFilesAsync run; the create dialog builds an
     * ArrayAdapter over this list.
     */
    ArrayList<String> GroupNameList = new ArrayList<String>();
    /**
     * IDs of the groups flagged in ConstantVars.selectedGroupsList, rebuilt on each
     * callServiceForCreateNewSection call and joined into the request's sharedWith text.
     */
    ArrayList<String> GroupIdList = new ArrayList<String>();
    ArrayList<Groups> GroupList = new ArrayList<Groups>();
    ArrayList<String> groupIds = new ArrayList<>();
    /**
     * Working copy of the sections. The section replies clear and refill it when isNotify is true,
     * a created section is appended, and CheckFileDuplication, the close button's adapter and
     * callService_SavePin's position lookup all read it. getSerached swaps it for the
     * CommonsTasks.allSectionArrayList object itself.
     */
    ArrayList<AllSection> allSections = new ArrayList<>();
    public ImageView searchButton;
    public ImageView SearchButton;
    private ImageView buttonPopup;
    public ImageView selectGroups;
    public Dialog createSectionDialog;
    EditText folder_edit_text;
    public ImageView button_create_file;
    /**
     * Body of the most recent create request, built by callServiceForCreateNewSection; being
     * static, one value is shared by every instance of this fragment.
     */
    public static Map<String, String> params;
    SelectGroupsGridViewAdapter selectGroupAdapter;
    LinearLayout noSectionsView;
    Context classContext;
    /**
     * Own and shared section IDs, sent as sectionIds with each document search; only the two ID
     * requests add to it.
     */
    JSONArray sectionIDList;
    ProgressDialog mDialog;
    Search_Docs_Adapter search_docs_adapter;
    LinearLayout shareWithLayout;
    ArrayList<String> breadCrumbList;
    private RecyclerView pinItemRecyclerView;
    private Get_Pinned_item_adapter getPinItemsAdapter;
    private ArrayList<Get_Pin_Item> getPinItems;
    SearchView searchView;
    /**
     * Handle to the latest GetFilesAsync, kept so updateFile and onDestroy can cancel it.
     */
    private AsyncTask<Void, Void, Void> getFilesAsync;
    private FileSearchViewAdapter fileSearchViewAdapter;
    String appBackground;
    boolean isSearchList = false;
    /**
     * Matches from the last getSerached call; a new list is made on each call.
     */
    ArrayList<AllSection> searchedList;
    ProgressBar waitProgressBar;
    /**
     * Request tags: onDestroy cancels every queued request carrying one of these five values.
     */
    private String AreaDetailClientPortal = "AreaDetailClientPortal";
    private String SectionDetailClientPortal = "SectionDetailClientPortal";
    private String SericeForDocsSearch = "SericeForDocsSearch";
    private String ServiceForGetSharedDocsIDs = "ServiceForGetSharedDocsIDs";
    private String ServiceForGetListOfSection = "ServiceForGetListOfSection";

    /**
     * Pins of type "H" read from the database by getPinnedData; setPinnedAdapter binds the strip
     * to this list.
     */
    private List<Get_Pin_Item> pined = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned
        // view; the controls are bound before returning, so every field used in onActivityCreated
        // is already set.
        View line_sub_project_dialog = inflater.inflate(R.layout.activity_files_section, container, false);
        initializeControls(line_sub_project_dialog);
        return line_sub_project_dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // User type "4" gets its portal's files instead of the sections, no create-button
            // listener and no search handling, but the toolbar is still set up. Any exception is
            // swallowed, so a failure in setFileList also skips the steps after it.
            if (!CommonFunctions.getUserType().equals("4")) {
                // Starts GetFilesAsync to bind the list from the caches or the database; the
                // network load below runs alongside it.
                setFileList();
                // With isNotify true, the shared-section reply ends by calling setFileList, so the
                // list is bound again once both network replies have arrived.
                callServiceForGetListOfSection(true);
                setUpClickListener();

            } else {
                getSectionDetailClientPortal(CommonPrefrences.getClientId());
            }
            // Sets the strip's layout manager before GetFilesAsync's onPostExecute binds its
            // adapter, since that callback runs later on the main thread.
            setSpacePading();
            setUpclickToolbar();

        } catch (Exception e) {
        }
    }

    /**
     * Lays the pinned strip out horizontally with a decoration of 10 between items. This runs only
     * from onActivityCreated; each addItemDecoration call adds one more decoration, so a second
     * call would stack the spacing.
     */
    private void setSpacePading() {
        pinItemRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        pinItemRecyclerView.addItemDecoration(new Get_Pinned_item_adapter.HorizontalSpaceItemDecoration(10));
        pinItemRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Reads all pins from the database and keeps those whose type equals "H" exactly,
     * case-sensitive and untrimmed, unlike the match in GetFilesAsync. The result replaces pined
     * but appears only once setPinnedAdapter runs. GetFilesAsync calls this on its worker thread,
     * and pinsStored calls it on the main thread.
     */
    private void getPinnedData() {

        // This local list hides the field of the same name; the field is not changed here.
        ArrayList<Get_Pin_Item> getPinItems = SMEAppController.getDBAdapter().get_Pinned_items();
        List<Get_Pin_Item> pinned = new ArrayList<>();
        for (int i = 0; i < getPinItems.size(); i++) {
            if (getPinItems.get(i).getPinItemType().equals("H")) {
                pinned.add(getPinItems.get(i));
            }
        }
        pined = pinned;
    }

    /**
     * Binds a new adapter over pined on each call instead of notifying the old one, so a list that
     * getPinnedData has replaced is picked up too.
     */
    public void setPinnedAdapter() {
        getPinItemsAdapter = new Get_Pinned_item_adapter(pined, getActivity(), true);
        pinItemRecyclerView.setAdapter(getPinItemsAdapter);
    }

    /**
     * Wires the shared top toolbar: its add icon forwards to the create button, and its search box
     * suggests sections from the cache list.
     */
    private void setUpclickToolbar() {
        topToolbar.setTitle("Files");
        topToolbar.getMenuControl().setImageResource(R.drawable.ic_action_add);
        topToolbar.getMenuControl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards the tap to the create button, so both open the create dialog through
                // one listener; callOnClick does nothing when that button has no listener.
                button_create_file.callOnClick();
            }
        });
        // The adapter is given CommonsTasks.allSectionArrayList, not allSections, so suggestions
        // follow the cache list.
        fileSearchViewAdapter = new FileSearchViewAdapter(getActivity(), R.layout.file_search_view_layout, CommonsTasks.allSectionArrayList);
        topToolbar.getSearchViewControl().setAdapter(fileSearchViewAdapter);
        topToolbar.getSearchViewControl().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                try {
                    AllSection section = fileSearchViewAdapter.getItem(position);
                    Intent serviceIntent = new Intent(getActivity(), ActivityFilesDetail.class);
                    // The detail screen receives a one-entry breadcrumb holding the section name
                    // and, under "session_id", a one-entry list holding its ID.
                    // ConstantVars.sectionId carries the same ID for code that reads that static
                    // field.
                    breadCrumbList = new ArrayList<>();
                    breadCrumbList.add(section.getSectionName().toString());
                    serviceIntent.putExtra("bread_crumb", breadCrumbList);
                    serviceIntent.putExtra("session_id", new ArrayList<String>(java.util.Arrays.asList(section.getSectionID())));
                    ConstantVars.sectionId = section.getSectionID();
                    startActivity(serviceIntent);

                } catch (Exception e) {

                }
            }
        });
        // Type "4" users cannot create sections, so the add icon is removed from the layout.
        if (CommonFunctions.getUserType().equals("4")) {
            topToolbar.getMenuControl().setVisibility(View.GONE);
        }

    }


    /**
     * Converts density-independent pixels to pixels for this screen and drops the fraction: at a
     * density of 2.75, 10 dp gives 27.5 and returns 27.
     */
    private int dp2px(int dp) {
        Resources r = getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return (int) px;
    }


    /**
     * Registers the three receivers on each resume, and onPause removes them, so broadcasts sent
     * while the fragment is paused are not delivered here.
     */
    @Override
    public void onResume() {
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).
                registerReceiver(projectDialogShow, new IntentFilter("BCRFILES_RECIEVER"));
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).
                registerReceiver(updateFile, new IntentFilter("BCRFILES_UPDATE"));
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).
                registerReceiver(pinsStored, new IntentFilter(CommonFunctions.BCRPINS_STORED));
        // The host must be a BaseActivityNew, or these casts throw ClassCastException. The stored
        // files pop-up flag chooses between rebuilding the cart list and hiding the cart.
        if (CartPreferences.GetFilesPopUp()) {
            ((BaseActivityNew) getActivity()).InitRecycleView();
        } else {
            ((BaseActivityNew) getActivity()).CartGone();
        }




        super.onResume();
    }


    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).
                unregisterReceiver(projectDialogShow);
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).
                unregisterReceiver(updateFile);
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).
                unregisterReceiver(pinsStored);
        super.onPause();
    }

    /**
     * On "BCRFILES_RECIEVER", opens the create dialog through the create button and hides the
     * cart. The getActivity check skips both when the fragment is detached, since the cast and the
     * dialog need an activity.
     */
    BroadcastReceiver projectDialogShow = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (getActivity() != null) {
                button_create_file.callOnClick();
                ((BaseActivityNew) getActivity()).CartGone();
            }
        }
    };

    /**
     * On "BCRFILES_UPDATE", replaces any running GetFilesAsync with a new one. cancel(true)
     * interrupts the old task and keeps its onPostExecute from running, so only the new task binds
     * the list. The caches are filled only when empty, so the new run binds from what they already
     * hold.
     */
    BroadcastReceiver updateFile = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {


            if (getActivity() != null) {
                if (getFilesAsync!=null)
                    getFilesAsync.cancel(true);
                getFilesAsync = new GetFilesAsync().
                        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            }

        }
    };

    BroadcastReceiver pinsStored = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The pin and rename replies fetch the pins again; the strip shows them once stored.
            getPinnedData();
            setPinnedAdapter();
        }
    };

    public FragmentFiles() {
        // Required empty public constructor
    }

    /**
     * Binds every view field from the inflated layout and sets up what does not depend on data; it
     * runs in onCreateView, before any task or request touches these fields.
     */
    public void initializeControls(View view) {

        classContext = getActivity();
        file_header_text = (TextView) view.findViewById(R.id.file_header_text);
        topToolbar = (CustomTopToolbar) view.findViewById(R.id.topToolbar);
        pinItemRecyclerView=(RecyclerView)view.findViewById(R.id.pinItemRecyclerView);
        // The font is loaded from the app's assets on each call; if the file is missing,
        // createFromAsset throws and view setup stops.
        Typeface poopins = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Medium.ttf");
        file_header_text.setTypeface(poopins);
        selectGroupAdapter = new SelectGroupsGridViewAdapter(classContext);
        waitProgressBar = (ProgressBar) view.findViewById(R.id.waitProgress);
        files_list_view = (ListView) view.findViewById(R.id.files_list_view);
        button_create_file = (ImageView) view.findViewById(R.id.button_create_file);
        searchView = (SearchView) view.findViewById(R.id.search_wigdet);
        // Both icons are looked up inside the SearchView, so they are the widget's own close and
        // search buttons, distinct from SearchButton in the layout.
        closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
        searchButton = (ImageView) searchView.findViewById(R.id.search_button);
        buttonPopup = (ImageView) view.findViewById(R.id.buttonPopup);
        SearchButton = (ImageView) view.findViewById(R.id.searchBtn);
        noSectionsView = (LinearLayout) view.findViewById(R.id.noSectionsView);
        sectionIDList = new JSONArray();
        search_docs_adapter = new Search_Docs_Adapter(getActivity());
        // For type "4" the pop-up and search buttons are hidden; otherwise the pop-up button hides
        // the cart and then rebuilds its list.
        if (CommonFunctions.getUserType().equals("4")) {
            buttonPopup.setVisibility(View.GONE);
            SearchButton.setVisibility(View.GONE);
        } else {
            buttonPopup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((BaseActivityNew) getActivity()).CartGone();
                    ((BaseActivityNew) getActivity()).InitRecycleView();
                }
            });
        }
    }


    /**
     * Returns true when no entry in allSections has this ID, comparing without regard to case, so
     * true means the section is new. For example, with "S1" already listed, "s1" gives false and
     * "S2" gives true. An empty allSections gives true for every ID.
     */
    private boolean CheckFileDuplication(String sectionId) {
        boolean isDuplicate = true;
        for (int i = 0; i < allSections.size(); i++) {
            if (allSections.get(i).getSectionID().equalsIgnoreCase(sectionId)) {
                isDuplicate = false;
                break;
            }
        }
        return isDuplicate;
    }

    // Service For GetAllSection(Files)
    public void callServiceForGetListOfSection(final boolean isNotify) {
        // Loads the user's own sections, then chains to the shared-section request. With isNotify
        // true, allSections is rebuilt and filesListAdapter, once it exists, is refreshed. With
        // false, only the database is refreshed.
        EIAnalyticsFunctions.LogEvent("FileButtonPressed");
        // The activity's indeterminate progress indicator is turned on only for a notifying load;
        // the database-only refresh runs without it.
        if (isNotify) {
            getActivity().setProgressBarIndeterminateVisibility(true);
        }

        // A GET request with the selected business as the buisnessSelected query value.
        StringRequest postRequest = new StringRequest(com.android.volley.Request.Method.GET,
                CommunicationConstants.KWebServiceGetAllSection + "" + "?buisnessSelected=" + CommonFunctions.GetBusinessId(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String responseString = response.toString();
                        Log.i("Response_bussiness", responseString);
                        JsonParser parser = new JsonParser();
                        JsonObject json = parser.parse(responseString).getAsJsonObject();
                        GetSectionListResponce responce = new Gson().fromJson(json, GetSectionListResponce.class);

                        // If the reply has no allSections member, nothing changes: the database,
                        // the list and the shared-section request are all skipped.
                        if (responce.getAllSections() != null) {
                            if (isNotify) {
                                // Cleared before the loop so that CheckFileDuplication sees only
                                // IDs from this reply. With isNotify false the old entries stay,
                                // and any ID already among them is skipped and not written to the
                                // just-emptied tables.
                                allSections.clear();
                            }
                            // Both tables are emptied before any section is written, so the
                            // shared-section reply then appends to a table holding only this
                            // reply's own sections.
                            SMEAppController.getDBAdapter().DeleteSections();
                            SMEAppController.getDBAdapter().DeleteSharedGroup();

                            for (int i = 0; i < responce.getAllSections().size(); i++) {
                                AllSection allSection = new AllSection();
                                // With isNotify true, an ID repeated in the reply is written once,
                                // because the first copy joins allSections before the next one is
                                // checked. Only the fields listed below are copied into the new
                                // AllSection.
                                if (CheckFileDuplication(responce.getAllSections().get(i).getSectionID())) {
                                    allSection.setSectionID(responce.getAllSections().get(i).getSectionID());
                                    allSection.setSectionName(responce.getAllSections().get(i).getSectionName());
                                    allSection.setSectionDescription(responce.getAllSections().get(i).getSectionDescription());
                                    allSection.setSectionColor(responce.getAllSections().get(i).getSectionColor());
                                    allSection.setFavourite(responce.getAllSections().get(i).isFavourite());
                                    allSection.setTotalFolders(responce.getAllSections().get(i).getTotalFolders());
                                    allSection.setTotalFiles(responce.getAllSections().get(i).getTotalFiles());
                                    allSection.setTotalMemberSharedWith(responce.getAllSections().get(i).getTotalMemberSharedWith());
                                    allSection.setCreatedBy(responce.getAllSections().get(i).getCreatedBy());
                                    allSection.setModifiedDate(responce.getAllSections().get(i).getModifiedDate());
                                    SMEAppController.getDBAdapter().addSection(allSection);
                                    if (isNotify) {
                                        allSections.add(allSection);
                                    }


                                }
                            }


                            // The adapter may not exist yet on the first load, because
                            // GetFilesAsync creates it in onPostExecute.
                            if (isNotify && filesListAdapter != null) {
                                filesListAdapter.notifyDataSetChanged();
                            }


                            // The shared request is sent only after the own sections are in
                            // allSections and the database, so its duplicate check covers them.
                            callServiceForGetListOfSharedSectionGroup(isNotify);

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed request is only logged; the list, the database and the shared
                        // request stay as they were.
                        Log.i("errorinsections", "error");

                    }
                }
        ) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                {
                    params.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                }
                return params;
            }



        };


        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1.0f));
        // Tagged so that onDestroy cancels it; the shared request it starts carries no tag.
        postRequest.setTag(ServiceForGetListOfSection);
        SMEAppController.getInstance().
                getcRequestQueue().add(postRequest);
    }

    // Service For getListOfSharedSectionGroup(Files)
    public void callServiceForGetListOfSharedSectionGroup(final boolean isNotify) {
        // Fetches the shared sections; each one whose ID is not already in allSections is written
        // to the database and, with isNotify true, appended to allSections. The request carries no
        // tag, so onDestroy does not cancel it.
        StringRequest postRequest = new StringRequest(com.android.volley.Request.Method.GET,
                CommunicationConstants.KWebServiceGetListOfSharedSectionGroup + "" + "?buisnessSelected=" + CommonFunctions.GetBusinessId(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String responseString = response.toString();
                        Log.i("Response_bussiness11111", responseString);
                        // The wait spinner is hidden as soon as a reply arrives, before parsing; a
                        // failed request leaves it shown.
                        waitProgressBar.setVisibility(View.GONE);
                        JsonParser parser = new JsonParser();
                        JsonObject json = parser.parse(responseString).getAsJsonObject();
                        GetSectionListResponce responce = new Gson().fromJson(json, GetSectionListResponce.class);
                        Log.i("testingsss", "" + responce);

                        if (responce.getAllSharedSections() != null) {

                            for (int i = 0; i < responce.getAllSharedSections().size(); i++) {
                                // Same test as for own sections. With isNotify false, allSections
                                // is not updated here, so an ID repeated within the shared list is
                                // written each time.
                                if (CheckFileDuplication(responce.getAllSharedSections().get(i).getSectionID())) {
                                    AllSection allSection = new AllSection();
                                    allSection.setSectionID(responce.getAllSharedSections().get(i).getSectionID());
                                    allSection.setSectionName(responce.getAllSharedSections().get(i).getSectionName());
                                    allSection.setSectionDescription(responce.getAllSharedSections().get(i).getSectionDescription());
                                    allSection.setSectionColor(responce.getAllSharedSections().get(i).getSectionColor());
                                    allSection.setFavourite(responce.getAllSharedSections().get(i).isFavourite());
                                    allSection.setTotalFolders(responce.getAllSharedSections().get(i).getTotalFolders());
                                    allSection.setTotalFiles(responce.getAllSharedSections().get(i).getTotalFiles());
                                    allSection.setTotalMemberSharedWith(responce.getAllSharedSections().get(i).getTotalMemberSharedWith());
                                    allSection.setCreatedBy(responce.getAllSharedSections().get(i).getCreatedBy());
                                    allSection.setModifiedDate(responce.getAllSharedSections().get(i).getModifiedDate());
                                    Log.i("bussinesses", "" + allSection);
                                    SMEAppController.getDBAdapter().addSection(allSection);
                                    if (isNotify) {
                                        allSections.add(allSection);
                                    }
                                }
                            }
                        }
                        // Rebinds through setFileList, which starts a new GetFilesAsync without
                        // cancelling one already running.
                        if (isNotify) {
                            setFileList();
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.i("errorinsections", "error");
                    }
                }
        ) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                {
                    params.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                }
                return params;
            }



        };


        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1.0f));
        SMEAppController.getInstance().
                getcRequestQueue().add(postRequest);
    }


    // AddNewSection(Create File)
    public void callServiceForCreateNewSection() {
        // Creates a section from the text in folder_edit_text and the groups flagged in
        // ConstantVars.selectedGroupsList, then appends it, shared with those groups, to
        // allSections and the database.
        // folder_edit_text must already exist, so this only runs from the create dialog.
        showWaitDialog("Creating New Section");
        // Final so that the reply listener can read the name back from it for the new list entry.
        final AddNewSectionRequest addNewSectionRequest = new AddNewSectionRequest();
        addNewSectionRequest.setBusinessId(CommonFunctions.GetBusinessId());
        // The description is always sent empty; only the name comes from the dialog.
        addNewSectionRequest.setSectionDescription("");
        addNewSectionRequest.setSectionName(folder_edit_text.getText().toString());
        // Cleared first so that the IDs from an earlier create are not sent again.
        GroupIdList.clear();
        final ArrayList<TotalMemberSharedWith> sharedGroups = new ArrayList<>();
        for (int i = 0; i < ConstantVars.selectedGroupsList.size(); i++) {
            if (ConstantVars.selectedGroupsList.get(i).getIsSelected() == 1) {
                String gId = ConstantVars.selectedGroupsList.get(i).getGroupId();
                GroupIdList.add(gId);
                TotalMemberSharedWith sharedGroup = new TotalMemberSharedWith();
                sharedGroup.setGroupId(gId);
                sharedGroup.setGroupName(ConstantVars.selectedGroupsList.get(i).getGroupName());
                sharedGroups.add(sharedGroup);
                // Called for every selected group, so the last call wins and holds all IDs
                // gathered so far. For IDs g1 and g2 the list prints as "[g1, g2]", and stripping
                // the brackets gives "g1, g2". With no group selected, it is never called.
                addNewSectionRequest.setSharedWith(GroupIdList.toString().replaceAll("\\[|\\]", ""));
            }
        }

        // The request is serialised by Gson and read back by Jackson into a map, which then
        // becomes the JSONObject body. If Jackson fails, the exception is only printed and params
        // keeps the previous create's body.
        String a = new Gson().toJson(addNewSectionRequest);
        Log.i("rewquest", a);
        try {
            params = new ObjectMapper().readValue(a, TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The three-argument JsonObjectRequest uses POST because a body is given. The request
        // carries no tag, so onDestroy does not cancel it.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(CommunicationConstants.KWebServiceAddNewSection,
                new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        String responceString = response.toString();
                        Log.i("Response", responceString);
                        JsonParser parser = new JsonParser();
                        JsonObject json = parser.parse(responceString).getAsJsonObject();
                        Gson gson = new Gson();
                        AddNewSectionResponce addNewSectionResponce = new AddNewSectionResponce();
                        addNewSectionResponce = gson.fromJson(json, AddNewSectionResponce.class);
                        // The test holds for either value of the flag, so every reply that parses
                        // takes this branch.
                        if (addNewSectionResponce.isNewDocSection() || !addNewSectionResponce.isNewDocSection()) {
                            // The new section's ID goes into the static ConstantVars.sectionId for
                            // code that reads it.
                            ConstantVars.sectionId = addNewSectionResponce.getSectionId();
                            AllSection allSection = new AllSection();
                            allSection.setSectionID(addNewSectionResponce.getSectionId());
                            allSection.setSectionName(addNewSectionRequest.getSectionName());
                            // The entry is built locally from the request and the logged-in user
                            // instead of reloading the list; colour, description, favourite and
                            // the folder and file counts are not set.
                            allSection.setCreatedBy(SMEAppController.getDBAdapter().getUserDetails().getLoginedUserId());
                            allSection.setTotalMemberSharedWith(sharedGroups);
                            // Stamped with the device clock in the pattern yyyy-MM-dd'T'HH:mm:ssZ,
                            // where Z writes an offset such as +0000.
                            allSection.setModifiedDate(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(new Date()));
                            allSections.add(allSection);
                            SMEAppController.getDBAdapter().addSection(allSection);
                            // filesListAdapter is expected to be set already by GetFilesAsync or a
                            // search. The dialog button has already dismissed the create dialog,
                            // so this second dismiss has no effect.
                            filesListAdapter.RefreshList();
                            createSectionDialog.dismiss();
                            EIAnalyticsFunctions.LogEvent("AddNewFile");
                            dismissWaitDialog();


                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure, the error text is shown as a toast and both dialogs close;
                // allSections and the database are left untouched.
                String errorString = error.toString();
                Toast.makeText(classContext, "" + errorString, Toast.LENGTH_SHORT).show();
                Log.w("Creating Tasks", "Failed");
                createSectionDialog.dismiss();
                dismissWaitDialog();
            }
        }
        ) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                {
                    params.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                }
                return params;
            }



        };
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1.0f));
        SMEAppController.getInstance().
                getcRequestQueue().add(jsObjRequest);

    }

    // Create File Dialog
    public void showCreateSectionDialog() {
        // Any exception while building or showing the dialog is swallowed, and the user then sees
        // nothing.
        try {

            // A new dialog is built on every call, and the fields below are pointed at its views,
            // so nothing is kept from an earlier dialog.
            createSectionDialog = new Dialog(getActivity());
            createSectionDialog.setContentView(R.layout.create_section_layout);
            // Clears every group flag so each new section starts unshared; the flags are static
            // and would otherwise carry over from the last dialog.
            for (int i = 0; i < ConstantVars.selectedGroupsList.size(); i++) {
                ConstantVars.selectedGroupsList.get(i).setIsSelected(0);
            }
            Button button = (Button) createSectionDialog.findViewById(R.id.btnOkTaskFilter);
            TextView headingText = (TextView) createSectionDialog.findViewById(R.id.heading);
            headingText.setTypeface(EIFonts.PoppinsMedium);
            TextView tv = (TextView) createSectionDialog.findViewById(R.id.enter_section_id);
            TextView Sharewith = (TextView) createSectionDialog.findViewById(R.id.group_txt_view);
            tv.setTypeface(EIFonts.PoppinsRegular);
            Sharewith.setTypeface(EIFonts.PoppinsRegular);
            folder_edit_text = (EditText) createSectionDialog.findViewById(R.id.edit_txt_section_nname);
            selectGroups = (ImageView) createSectionDialog.findViewById(R.id.selectGroupTV);
            shareWithLayout = (LinearLayout) createSectionDialog.findViewById(R.id.shareWithRelativelayout);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                    getActivity(), android.R.layout.simple_spinner_item, GroupNameList);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A name of only spaces counts as empty: "  " trims to length 0 and shows the
                    // toast.
                    if (folder_edit_text.getText().toString().trim().length() == 0) {
                        Toast.makeText(classContext, "Please fill all fields",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // The create dialog closes right after the request is queued; the wait
                        // dialog from callServiceForCreateNewSection stays until the reply
                        // arrives.
                        callServiceForCreateNewSection();
                        createSectionDialog.dismiss();


                    }
                }
            });
            selectGroups.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The group picker is a second dialog opened over the create dialog; its grid
                    // gets a new adapter each time it opens.
                    final Dialog dialog = new Dialog(classContext);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.select_group_dialog);
                    android.view.WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

                    Window window = dialog.getWindow();
                    lp.copyFrom(window.getAttributes());
                    //This makes the dialog take up the full width
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);

                    GridView projectGroupsGV = (GridView) dialog.findViewById(R.id.gridView_selectGroup);
                    Button btnOkSeen = (Button) dialog.findViewById(R.id.btnOkSelectGroup);
                    Button btnCancelSeen = (Button) dialog.findViewById(R.id.btnCancelSelectGroup);
                    TextView feedDetailSeenByHeading_modal = (TextView) dialog.findViewById(R.id.feedDetailSeenByHeading);

                    feedDetailSeenByHeading_modal.setText("Select Group");
                    feedDetailSeenByHeading_modal.setTypeface(EIFonts.PoppinsBold);
                    selectGroupAdapter = new SelectGroupsGridViewAdapter(classContext);
                    projectGroupsGV.setAdapter(selectGroupAdapter);

                    projectGroupsGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            Groups data = new Groups();
                            // Any value other than 1 counts as unselected, so one tap sets it to 1
                            // and a second tap sets it back to 0. The flags live in the static
                            // ConstantVars.selectedGroupsList, so they persist after the dialog
                            // closes until the create dialog opens again or GetFilesAsync resets them.
                            if (ConstantVars.selectedGroupsList.get(position).getIsSelected() != 1) {

                                ConstantVars.selectedGroupsList.get(position).setIsSelected(1);
                            } else if (ConstantVars.selectedGroupsList.get(position).getIsSelected() == 1) {

                                ConstantVars.selectedGroupsList.get(position).setIsSelected(0);

                            }

                            selectGroupAdapter.RefreshList();

                        }
                    });
                    dialog.show();
                    // Only OK rebuilds the share-with rows from the flags; closing the picker
                    // another way leaves the rows as they were.
                    btnOkSeen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AddShareWithGroups();
                            dialog.dismiss();
                        }
                    });
                 dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                     @Override
                     public void onDismiss(DialogInterface arg0) {

                     }
                 });

                }
            });

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

            Window window = createSectionDialog.getWindow();
            lp.copyFrom(window.getAttributes());
            //This makes the dialog take up the full width
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);


            if (createSectionDialog != null && createSectionDialog.isShowing())
                createSectionDialog.dismiss();
            createSectionDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Redraws the share-with area from scratch: every row is removed, then one is added for each
     * group flagged 1, in list order, so the rows match the flags after any add or delete.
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
     * Inflates one share-with row for the group at this index in ConstantVars.selectedGroupsList.
     * The row keeps that index, so the list must keep its order while the row is shown.
     */
    public void AddSelectedGroupsToLayout(final int position) {
        //----------convert dp to px
        int pxHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getActivity().getResources().getDisplayMetrics());
        int pxWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getActivity().getResources().getDisplayMetrics());

        RelativeLayout.LayoutParams lbl_Param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // setMargins takes pixels, so these values of 7 and 3 are not scaled by screen density.
        lbl_Param.setMargins(0, 7, 0, 3);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated with no parent, so the layout parameters are set by hand before the row is
        // added.
        View view = inflater.inflate(R.layout.share_with_selected_groups_view, null);
        view.setLayoutParams(lbl_Param);

        TextView tvGroupName;
        ImageButton deleteGroupBtn;
        tvGroupName = (TextView) view.findViewById(R.id.tvSelectGroupName);
        deleteGroupBtn = (ImageButton) view.findViewById(R.id.btnDeleteShareGroupSelected);

        tvGroupName.setText("     " + ConstantVars.selectedGroupsList.get(position).getGroupName() + "       ");
        deleteGroupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Deleting a row clears the group's flag and redraws all rows, which also leaves
                // the group out of the next create request.
                ConstantVars.selectedGroupsList.get(position).setIsSelected(0);
                AddShareWithGroups();
            }
        });


        shareWithLayout.addView(view);


    }

    /**
     * Creates one spinner dialog on first use and reuses it after that, changing only the message.
     */
    public void showWaitDialog(String message) {
        if (mDialog == null) {
          mDialog = new ProgressDialog(getActivity(), ProgressDialog.STYLE_SPINNER);
        }
        mDialog.setMessage("" + message);
        mDialog.show();

    }

    /**
     * Does nothing when no wait dialog was ever created.
     */
    public void dismissWaitDialog() {

        if (mDialog != null) {
            mDialog.dismiss();

        }

    }
    // Button ClickListener
    public void setUpClickListener() {
        button_create_file.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                showCreateSectionDialog();
            }
        });

        // Each keystroke both sends a document search to the server and filters the local section
        // list.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting only hides the keyboard, clears the text and collapses the box;
                // results come from the keystroke handling.
                CommonFunctions.hideSoftKeyboard(getActivity());
                if (query != null) {
                    searchView.setQuery("", false);
                    searchView.setIconified(true);
                }

                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each change queues a new request without cancelling older ones, so whichever
                // reply arrives last fills ConstantVars.searchSectionList.
                callServiceToSearchFileSection(newText);
                getSerached(newText);
                return true;
            }
        });
        // Ends search mode: restores the header and buttons and shows the full list again.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                file_header_text.setVisibility(View.VISIBLE);
                searchView.setVisibility(View.GONE);
                SearchButton.setVisibility(View.VISIBLE);
                buttonPopup.setVisibility(View.VISIBLE);
                isSearchList = false;
                searchView.setQuery("", false);
                searchView.setIconified(true);
                // A new adapter over allSections replaces the search adapter; after getSerached,
                // allSections is the shared cache list.
                filesListAdapter = new FilesListAdapter(getActivity(), allSections);
                files_list_view.setAdapter(filesListAdapter);
            }
        });
        // The SearchView's own search icon expands the box and moves focus into its text field.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                file_header_text.setVisibility(View.GONE);
                searchView.setIconifiedByDefault(true);
                searchView.setFocusable(true);
                searchView.setIconified(false);
                searchView.clearFocus();
                searchView.requestFocusFromTouch();


            }
        });

        // The layout's search button swaps the header and buttons for the search box and opens it
        // for typing.
        SearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                searchView.setVisibility(View.VISIBLE);
                SearchButton.setVisibility(View.GONE);
                buttonPopup.setVisibility(View.GONE);
                file_header_text.setVisibility(View.GONE);
                searchView.setIconifiedByDefault(true);
                searchView.setFocusable(true);
                searchView.setIconified(false);
                searchView.requestFocusFromTouch();

            }
        });
    }

    /**
     * Returns a listener for the platform SearchView type, not the androidx one wired above. On
     * submit it opens the search dialog and sends the searchView field's current query, not the
     * submitted argument.
     */
    public android.widget.SearchView.OnQueryTextListener handleOnQueryTextListener() {
        return new android.widget.SearchView.OnQueryTextListener() {


            @Override
            public boolean onQueryTextSubmit(String arg0) {

                show_search_Dialog();
                callServiceToSearchFileSection(searchView.getQuery().toString());
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                searchView.getQuery().equals("");
                return true;
            }
        };

    }

    // Service for searching docs in the sections
    public void callServiceToSearchFileSection(String searchText) {
        // The body carries the search text, the collected section IDs and a skip count of 0; an
        // empty array is sent if no IDs have arrived yet.
        JSONObject params = new JSONObject();
        try {
            params.put("searchTxt", searchText);
            params.put("sectionIds", sectionIDList);
            params.put("skipCount", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request carries no tag, so onDestroy does not cancel it; a failed request is ignored
        // and leaves the previous results in place.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST,
                CommunicationConstants.KWebServicesSearchDocs,
                params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        String responceString = response.toString();
                        Log.i("responceSearchDocs", responceString);
                        JsonParser parser = new JsonParser();
                        JsonObject json = parser.parse(responceString).getAsJsonObject();
                        Search_Responce_Docs docs_responce = new Gson().fromJson(json, Search_Responce_Docs.class);
                        if (docs_responce != null) {
                            // progressBar is hidden only if something has assigned it.
                            if (progressBar != null) progressBar.setVisibility(View.GONE);
                            // The shared result list is cleared only when a reply arrives, then
                            // refilled with a copy of each returned item.
                            ConstantVars.searchSectionList.clear();
                            for (int i = 0; i < docs_responce.getList_sections().size(); i++) {
                                TM_Search_Docs search_docs = new TM_Search_Docs();

                                search_docs.setID(docs_responce.getList_sections().get(i).getID());
                                search_docs.setItemID(docs_responce.getList_sections().get(i).getItemID());
                                search_docs.setItemName(docs_responce.getList_sections().get(i).getItemName());
                                search_docs.setItemDescription(docs_responce.getList_sections().get(i).getItemDescription());
                                search_docs.setType(docs_responce.getList_sections().get(i).isType());
                                search_docs.setParentID(docs_responce.getList_sections().get(i).getParentID());
                                search_docs.setFileUrl(docs_responce.getList_sections().get(i).getFileUrl());
                                search_docs.setHTMLString(docs_responce.getList_sections().get(i).getHTMLString());
                                search_docs.setComment(docs_responce.getList_sections().get(i).getComment());
                                search_docs.setFileSize(docs_responce.getList_sections().get(i).getFileSize());
                                search_docs.setEditable(docs_responce.getList_sections().get(i).isEditable());
                                search_docs.setLocked(docs_responce.getList_sections().get(i).isLocked());
                                search_docs.setCreateDate(docs_responce.getList_sections().get(i).getCreateDate());
                                search_docs.setCreatedBy(docs_responce.getList_sections().get(i).getCreatedBy());
                                search_docs.setModifiedDate(docs_responce.getList_sections().get(i).getModifiedDate());
                                search_docs.setModifiedBy(docs_responce.getList_sections().get(i).getModifiedBy());
                                search_docs.setDeleted(docs_responce.getList_sections().get(i).isDeleted());
                                search_docs.setBusinessId(docs_responce.getList_sections().get(i).getBusinessId());
                                search_docs.setSectionId(docs_responce.getList_sections().get(i).getSectionId());
                                ConstantVars.searchSectionList.add(search_docs);
                            }

                        }
                    }


                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }
        ) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                {
                    params.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                }
                return params;
            }



        };
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1.0f));
        SMEAppController.getInstance().
                getcRequestQueue().add(jsObjRequest);
    }


    // Service For Get All Section Id(Files)
    public void CallSericeForDocsSearch() {

        // Fetches the IDs of the business's own sections and appends each one to sectionIDList for
        // later document searches.
        StringRequest postRequest = new StringRequest(com.android.volley.Request.Method.GET,
                CommunicationConstants.KWebServiceGetAllSectionIds + "" + "?buisnessSelected=" + CommonFunctions.GetBusinessId(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String responseString = response.toString();
                        Log.i("reponceGetAllId", responseString);
                        JsonParser parser = new JsonParser();
                        JsonObject json = parser.parse(responseString).getAsJsonObject();
                        GetSectionListResponce responce = new Gson().fromJson(json, GetSectionListResponce.class);
                        if (responce.getAllSections() != null) {

                            for (int i = 0; i < responce.getAllSections().size(); i++) {
                                sectionIDList.put(responce.getAllSections().get(i).getSectionID());
                            }
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Unlike the shared-ID request, a failure here also shows a toast.
                        Toast.makeText(getActivity(), "Some thing went wrong", Toast.LENGTH_SHORT).show();
                        Log.i("errorIds", "" + error.toString());
                        error.printStackTrace();
                    }
                }
        ) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                {
                    params.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                }
                return params;
            }



        };


        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1.0f));
        postRequest.setTag(SericeForDocsSearch);
        SMEAppController.getInstance().
                getcRequestQueue().add(postRequest);
    }

    // Service for Get Shared Section Ids(Files)
    public void callServiceForGetSharedDocsIDs() {
        // Works like CallSericeForDocsSearch but for shared sections, read from the reply's
        // allSharedSections; a failure is only logged.
        StringRequest postRequest = new StringRequest(com.android.volley.Request.Method.GET,
                CommunicationConstants.KWebServiceGetAllSharedSectionIds + "" + "?buisnessSelected=" + CommonFunctions.GetBusinessId(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String responseString = response.toString();
                        Log.i("Response_bussiness", responseString);
                        JsonParser parser = new JsonParser();
                        JsonObject json = parser.parse(responseString).getAsJsonObject();
                        GetSectionListResponce responce = new Gson().fromJson(json, GetSectionListResponce.class);
                        Log.i("testingsss", "" + responce);

                        if (responce.getAllSharedSections() != null) {

                            for (int i = 0; i < responce.getAllSharedSections().size(); i++) {
                               sectionIDList.put(responce.getAllSharedSections().get(i).getSectionID());
                            }
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.i("errorinsections", "error");

                    }
                }
        ) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                {
                    params.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                }
                return params;
            }



        };


        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1.0f));
        postRequest.setTag(ServiceForGetSharedDocsIDs);
        SMEAppController.getInstance().
                getcRequestQueue().add(postRequest);
    }

    // Search Dialog
    public void show_search_Dialog() {
        // Opens a full-width dialog that lists document results through search_docs_adapter; the
        // tasks and files toggle row is hidden.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.search_docx_tasks_dialog);
        android.view.WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        LinearLayout inner_toggle_layout;
        Button btn_Tasks_Search;
        Button btn_Doc_Search;
        ListView listView;
        listView = (ListView) dialog.findViewById(R.id.listView_Search_dialog);
        inner_toggle_layout = (LinearLayout) dialog.findViewById(R.id.inner_toggle_Layout);
        btn_Tasks_Search = (Button) dialog.findViewById(R.id.btn_Tasks_Search);
        btn_Doc_Search = (Button) dialog.findViewById(R.id.btn_File_Search);
        inner_toggle_layout.setVisibility(View.GONE);
        listView.setAdapter(search_docs_adapter);
        // Tapping the document button clears the tasks button's background, highlights itself and
        // binds the same document adapter again.
        btn_Doc_Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_Tasks_Search.setBackgroundResource(0);
                btn_Doc_Search.setBackgroundResource(R.drawable.btn_bckgrnd_left_rounded_corner);
                listView.setAdapter(search_docs_adapter);
            }
        });

        dialog.show();
    }


    // Set File List(Set in ListView)
    public void setFileList() {

        // Runs GetFilesAsync on the thread-pool executor, so it does not wait behind other
        // AsyncTasks on the default serial one. The handle is stored for cancelling; a task
        // already running is not cancelled here.
        getFilesAsync = new GetFilesAsync().
                executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    //callServiceToSavePin(Set any item pin/unpin)
    public void callService_SavePin(final String targetID1, String targetID2, String type, String title, final int posClick) {
        // Sends the pin request for one item; posClick is that item's index in allSections and
        // must still be valid there when the reply arrives.
        JSONObject params = new JSONObject();
        try {
            params.put("UserId", CommonFunctions.getUserId());
            params.put("BusinessId", CommonFunctions.GetBusinessId());
            params.put("TargetID1", targetID1);
            params.put("TargetID2", targetID2);
            params.put("Type", type);
            params.put("Title", title);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("requesting/test",params.toString());
        // Uses POST because a body is given; the request carries no tag, so onDestroy does not
        // cancel it.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(CommunicationConstants.KWebServicesSavePin,
                params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        String responceString = response.toString();
                        Log.i("responce_save_pin", responceString);
                        JsonParser parser = new JsonParser();
                        JsonObject json = parser.parse(responceString).getAsJsonObject();
                        Gson gson = new Gson();
                        Get_Pin_Responce getPinResponce = gson.fromJson(json, Get_Pin_Responce.class);
                        // A pin ID above 0 is stored on the clicked section; 0 or less leaves the
                        // section unchanged, but the pins are fetched again either way.
                        if (getPinResponce.getPinID() > 0) {
                            allSections.get(posClick).
                                    setPinId(getPinResponce.getPinID());
                        }
                        CommonFunctions.callServiceToGetPin();
                        // The rows are redrawn in place through the current adapter.
                        filesListAdapter.notifyDataSetChanged();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                {
                    params.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                }
                return params;
            }



        };
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1.0f));
        SMEAppController.getInstance().
                getcRequestQueue().add(jsObjRequest);
    }

    //callService_SetSectionFavourite(set file to favourite)
    public static void callService_SetSectionFavourite(final String itemID) {
        // Static, so it needs no fragment and changes no fragment state: it only posts the
        // business and item IDs and logs the reply or the error.
        JSONObject params = new JSONObject();
        try {
            params.put("BusinessId", CommonFunctions.GetBusinessId());
            params.put("ItemId", itemID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST,
                CommunicationConstants.KWebServicesSetSectionFavourite,
                params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        String responceString = response.toString();
                        Log.i("responce_setproject", responceString);
                    }


                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("responce_setproject", error.toString());

            }
        }
        ) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                {
                    params.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                }
                return params;
            }



        };
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1.0f));
        SMEAppController.getInstance().
                getcRequestQueue().add(jsObjRequest);
    }

    //callService_UnsetProjectFavourite(unset file from favourite)
    public static void callService_UnsetProjectFavourite(final String itemID) {
        // Uses the three-argument constructor, which also picks POST because a body is given;
        // errors are dropped without a log.
        JSONObject params = new JSONObject();
        try {
            params.put("BusinessId", CommonFunctions.GetBusinessId());
            params.put("ItemId", itemID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(CommunicationConstants.KWebServicesUnsetSectionFavourite,
                params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        String responceString = response.toString();
                        Log.i("responce_save_pin", responceString);
                    }


                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        }
        ) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                {
                    params.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                }
                return params;
            }



        };
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1.0f));
        SMEAppController.getInstance().
                getcRequestQueue().add(jsObjRequest);


    }

    // Search from File List
    public void getSerached(String s) {
        // Points allSections at the shared cache list itself, so from here on changes made through
        // either name, such as the clear in callServiceForGetListOfSection, act on both.
        allSections = CommonsTasks.allSectionArrayList;
        isSearchList = true;
        searchedList = new ArrayList<>();
        // Matching ignores case and surrounding spaces: " Rep " becomes "rep", which is found in
        // "quarterly report". An empty query matches every section, since every string contains
        // "".
        for (int j = 0; j < allSections.size(); j++) {
            final String text = allSections.get(j).getSectionName().toLowerCase().trim();
            if (text.contains(s.toLowerCase().trim())) {
                searchedList.add(allSections.get(j));
            }
        }
        // With no match at all, the list shows no rows.
        filesListAdapter = new FilesListAdapter(getActivity(), searchedList);
        // A new adapter is bound on every keystroke and replaces whatever the list showed.
        files_list_view.setAdapter(filesListAdapter);
        filesListAdapter.notifyDataSetChanged();
    }

    // CheckDataInDB
    public void CheckDataInDB(ArrayList<AllSection> list) {

        // Shows the wait spinner while the given list is empty and hides it once the list has
        // entries.
        if (list.size() == 0) {
            waitProgressBar.setVisibility(View.VISIBLE);
        } else {
            waitProgressBar.setVisibility(View.GONE);

        }
    }

    //get Section Detail For Client Portal
    public void getSectionDetailClientPortal(String groupId) {
        // Asks which section belongs to the given group, here the client ID from the preferences,
        // then loads that section's items; a failure in either step is only logged.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(com.android.volley.Request.Method.GET,
                CommunicationConstants.KWebServicesGetSectionDetailClientPortal + "?businessId=" + CommonFunctions.GetBusinessId() + "&groupId=" + groupId, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("responseSection", "" + response);
                        try {
                            // A reply without a sectionId string throws JSONException, which is
                            // printed, and no area request follows.
                            String sectionId = response.getString("sectionId");
                            getAreaDetailClientPortal(sectionId);


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }


                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("errorResponse", "" + error.getMessage());

            }
        }
        ) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                {
                    params.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                }
                return params;
            }



        };
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1.0f));
        jsObjRequest.setTag(SectionDetailClientPortal);
        SMEAppController.getInstance().
                getcRequestQueue().add(jsObjRequest);
    }

    //getAreaDetail For Client Portal
    public void getAreaDetailClientPortal(String sectionID) {
        // A GET request for the items under the section, passed as ParentID.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(com.android.volley.Request.Method.GET,
                CommunicationConstants.KWebServiceGetAreaDetail + "?ParentID=" + sectionID + "&BusinessId=" + CommonFunctions.GetBusinessId(),
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.i("responseAreaSection", "" + response);
                        String responceString = response.toString();
                        Log.i("areaDetailREsponse", responceString);
                        JsonParser parser = new JsonParser();
                        JsonObject json = parser.parse(responceString).getAsJsonObject();
                        Gson gson = new Gson();
                        // Stored items are deleted before the reply is parsed, so a reply without
                        // an item list leaves the table empty.
                        SMEAppController.getDBAdapter().DeleteAreaDetail();
                        GetAreaDetailResponce areaDetailResponce = gson.fromJson(json, GetAreaDetailResponce.class);
                        if (areaDetailResponce.getAreaDetail() != null) {
                            for (int i = 0; i < areaDetailResponce.getAreaDetail().size(); i++) {
                                AreaDetail areaDetail = new AreaDetail();
                                areaDetail.setItemID(areaDetailResponce.getAreaDetail().get(i).getItemID());
                                areaDetail.setItemName(areaDetailResponce.getAreaDetail().get(i).getItemName());
                                areaDetail.setItemDescription(areaDetailResponce.getAreaDetail().get(i).getItemDescription());
                                areaDetail.setType(areaDetailResponce.getAreaDetail().get(i).getType());
                                areaDetail.setParentID(areaDetailResponce.getAreaDetail().get(i).getParentID());
                                areaDetail.setFileUrl(areaDetailResponce.getAreaDetail().get(i).getFileUrl());
                                areaDetail.setHTMLstring(areaDetailResponce.getAreaDetail().get(i).getHTMLstring());
                                areaDetail.setFileExtension(areaDetailResponce.getAreaDetail().get(i).getFileExtension());
                                areaDetail.setModifiedDateString(areaDetailResponce.getAreaDetail().get(i).getModifiedDateString());
                                areaDetail.setImage(areaDetailResponce.getAreaDetail().get(i).getImage());
                                areaDetail.setEditable(areaDetailResponce.getAreaDetail().get(i).getEditable());
                                areaDetail.setEnviourmentUrl(areaDetailResponce.getAreaDetail().get(i).getEnviourmentUrl());
                                areaDetail.setCreatedBy(areaDetailResponce.getAreaDetail().get(i).getCreatedBy());
                                areaDetail.setLocked(areaDetailResponce.getAreaDetail().get(i).getLocked());
                                areaDetail.setFileSize(areaDetailResponce.getAreaDetail().get(i).getFileSize());
                                areaDetail.setExternalUploadLink(areaDetailResponce.getAreaDetail().get(i).getExternalUploadLink());
                                areaDetail.setFolderLink(areaDetailResponce.getAreaDetail().get(i).getFolderLink());
                                areaDetail.setBusinessID(areaDetailResponce.getAreaDetail().get(i).getBusinessID());
                                areaDetail.setItemOrderNumber(areaDetailResponce.getAreaDetail().get(i).getItemOrderNumber());
                                SMEAppController.getDBAdapter().AddAreaDetail(areaDetail);
                            }
                        }
                        // The list is bound to what the database returns after the inserts, not to
                        // the parsed reply, so row order follows the database query.
                        ArrayList<AreaDetail> areaDetailArrayList = SMEAppController.getDBAdapter().getAreaDetail();
                        waitProgressBar.setVisibility(View.GONE);
                        AreaDetailAdapter areaDetailAdapter = new AreaDetailAdapter(getActivity(), areaDetailArrayList);
                        // Replaces whatever adapter the list had; for type "4" this is the only
                        // list the screen shows.
                        files_list_view.setAdapter(areaDetailAdapter);
                        areaDetailAdapter.notifyDataSetChanged();
                    }


                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("errorAreaResponse", "" + error.getMessage());

            }
        }
        ) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                {
                    params.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                }
                return params;
            }



        };
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1.0f));
        jsObjRequest.setTag(AreaDetailClientPortal);
        SMEAppController.getInstance().
                getcRequestQueue().add(jsObjRequest);
    }

    /**
     * Cancels queued requests carrying the five tags, along with the running GetFilesAsync. The
     * shared-section, create, search, pin and favourite requests carry no tag and still complete.
     */
    @Override
    public void onDestroy() {

        if (SMEAppController.getInstance().getcRequestQueue() != null) {
            SMEAppController.getInstance().getcRequestQueue().cancelAll(AreaDetailClientPortal);
            SMEAppController.getInstance().getcRequestQueue().cancelAll(SectionDetailClientPortal);
            SMEAppController.getInstance().getcRequestQueue().cancelAll(SericeForDocsSearch);
            SMEAppController.getInstance().getcRequestQueue().cancelAll(ServiceForGetSharedDocsIDs);
            SMEAppController.getInstance().getcRequestQueue().cancelAll(ServiceForGetListOfSection);
        }
        if (getFilesAsync!=null)
            getFilesAsync.cancel(true);
        // onPause has already removed these receivers, and LocalBroadcastManager ignores a
        // receiver that is not registered, so these calls then have no effect.
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).
                unregisterReceiver(projectDialogShow);
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).
                unregisterReceiver(updateFile);
        super.onDestroy();
    }

    /**
     * On a worker thread, fills the shared caches from the database, marks pinned sections and
     * resets the group flags. Then, on the main thread, it binds the list and the pin strip and
     * requests the section IDs.
     */
    private class GetFilesAsync extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Any exception silently stops the rest of the loading; onPostExecute still binds
            // whatever the caches hold.
            try {
                // Each cache is filled from the database only when it is empty; a non-empty cache
                // is reused as it is. The sections are added to the same list object, which the
                // toolbar's search adapter holds.
                if (CommonsTasks.getPinItems.size()==0) {
                    CommonsTasks.getPinItems = SMEAppController.getDBAdapter().get_Pinned_items();
                }
                if (CommonsTasks.allSectionArrayList.size() == 0) {
                    CommonsTasks.allSectionArrayList.addAll(SMEAppController.getDBAdapter().getAllSection(CommonFunctions.GetBusinessId()));
                }
                if (CommonsTasks.groupsArrayList.size() == 0) {
                    CommonsTasks.groupsArrayList = SMEAppController.getDBAdapter().getGroups();

                }
                // Marks each cached section whose ID matches a type "H" pin, ignoring case and
                // surrounding spaces, and copies the pin's ID onto it. Sections with no match keep
                // their earlier pinned state, since nothing is unmarked here.
                for (int i = 0; i < CommonsTasks.getPinItems.size(); i++) {
                    for (int j = 0; j < CommonsTasks.allSectionArrayList.size(); j++) {
                        if (((CommonsTasks.allSectionArrayList.get(j).getSectionID().trim()).toLowerCase()).equalsIgnoreCase((CommonsTasks.getPinItems.get(i).getTargetID1().trim().toLowerCase()))
                                && CommonsTasks.getPinItems.get(i).getPinItemType().trim().toLowerCase().equalsIgnoreCase("H".toLowerCase())) {
                            CommonsTasks.allSectionArrayList.get(j).setPinned(true);
                            CommonsTasks.allSectionArrayList.get(j).setPinId(CommonsTasks.getPinItems.get(i).getPinID());
                        }

                    }
                }
                // GroupNameList is not cleared first, so each run appends every name again.
                for (int i = 0; i < CommonsTasks.groupsArrayList.size(); i++) {
                    GroupNameList.add(CommonsTasks.groupsArrayList.get(i).getGroupName());
                }
                // The picker list becomes the cached group list itself, so the flags reset below
                // are stored on the cached group objects.
                ConstantVars.selectedGroupsList = CommonsTasks.groupsArrayList;
                for (int i = 0; i < ConstantVars.selectedGroupsList.size(); i++) {
                    ConstantVars.selectedGroupsList.get(i).setIsSelected(0);

                }
                // Pins for the strip are read here, off the main thread, and bound in
                // onPostExecute.
                getPinnedData();
            } catch (Exception ex) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void newList) {
            super.onPostExecute(newList);
            try {
                // Binds the list to the shared cache list rather than to allSections; the two are
                // one object only after getSerached has run.
                filesListAdapter = new FilesListAdapter(getActivity(), CommonsTasks.allSectionArrayList);
                files_list_view.setAdapter(filesListAdapter);
                setPinnedAdapter();
                // The ID requests run after each load and append to sectionIDList.
                CallSericeForDocsSearch();
                callServiceForGetSharedDocsIDs();
            } catch (Exception ex) {

            }
        }
    }


}
