/*
 * Shows the business's document sections in a list and lets the user create a new section shared
 * with chosen groups. On start it fills the list adapter from the local database, then fetches the
 * owned sections from the server. That reply replaces the stored rows and starts a second fetch,
 * which adds the shared sections; each reply refreshes the adapter. Tapping a row puts its id in
 * ConstantVars.sectionId and opens ActivityFilesDetail. The create dialog, its nested group
 * picker, the chip row and the create request all share selection state through the isSelected
 * flags on ConstantVars.selectedGroupsList.
 */
package com.norlanix.Activities.Files;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.nex3z.flowlayout.FlowLayout;
import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Adapters.FilesListAdapter;
import com.norlanix.Adapters.SelectGroupsGridViewAdapter;
import com.norlanix.Analytics.EIAnalyticsFunctions;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Commons.EIFonts;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.DataModels.Files.AllSection;
import com.norlanix.DataModels.Groups;
import com.norlanix.ServiceResponseModels.Files.AddNewSectionResponce;
import com.norlanix.ServiceResponseModels.Files.GetSectionListResponce;
import com.norlanix.serviceRequestModels.Files.AddNewSectionRequest;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;
import org.json.JSONObject;

/**
 * Holds the view references and lists that its callbacks share. The dialog fields are reassigned
 * each time showCreateSectionDialog builds a dialog, so any method that reads them must run after
 * that method.
 */
public class ActivityFiles extends BaseActivityNew {

    public TextView id, tv;
    EditText folder_edit_text;
    public ImageView button_create_file;
    public Dialog createSectionDialog;
    /**
     * Filled with group names in initializeControls, in the order getGroups returns them.
     */
    ArrayList<String> GroupNameList = new ArrayList();
    /**
     * Buffer of the selected group IDs for the create request. It is reused across requests and
     * cleared at the start of each one.
     */
    ArrayList<String> GroupIdList = new ArrayList();
    ArrayList<Groups> GroupList = new ArrayList<Groups>();

    public FilesListAdapter filesListAdapter;
    public ListView files_list_view ;
    ArrayList<String> groupIds = new ArrayList<String>();
    /**
     * Backs the list adapter, and row clicks look up sections here by position. The adapter's rows
     * are therefore taken to be in the same order as this list.
     */
    ArrayList<AllSection> allSections = new ArrayList<>();
    Spinner edit_txt_share;
    AllSection allSection;
    Context classContext;
    /**
     * Static, so the request map built by the latest create call is shared by every instance of
     * this activity.
     */
    public static Map<String,String> params;
    public TextView file_header_text;
    String appBackground;
    LinearLayout shareWithLayout;
    FlowLayout group_name_layout;
    SelectGroupsGridViewAdapter selectGroupAdapter;

    /**
     * Reads the saved background setting, with an empty string as the default. initializeControls
     * must run before the listeners below are attached, because it assigns button_create_file and
     * files_list_view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_files_section);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        appBackground = sp.getString(getString(R.string.AppBackground),"");
        initializeControls();
        CommonFunctions.setStatusBarColor(this);
        //add action to open create Section dialog
        button_create_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCreateSectionDialog();
            }
        });
        files_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes allSections directly. The detail screen gets the
                // chosen section through the static ConstantVars.sectionId rather than through an
                // Intent extra.
                allSection = allSections.get(position);
                Intent i = new Intent(ActivityFiles.this,ActivityFilesDetail.class);
                ConstantVars.sectionId = allSection.getSectionID();
                startActivity(i);
            }
        });
    }

    public void initializeControls() {
        classContext = this;
        selectGroupAdapter = new SelectGroupsGridViewAdapter(classContext);
        file_header_text = (TextView)findViewById(R.id.file_header_text);
        Typeface myFont1 = Typeface.createFromAsset(this.getAssets(),"fonts/Roboto-Black.ttf");
        file_header_text.setTypeface(myFont1);
        // The request is only queued here. Volley delivers its reply on the main thread after
        // onCreate returns, and by then filesListAdapter below has been assigned.
        callServiceForGetListOfSection();
        allSections = SMEAppController.getDBAdapter().getAllSection(CommonFunctions.GetBusinessId());
        filesListAdapter = new FilesListAdapter(this, allSections);
        filesListAdapter.setShareClickListener(shareClick());
        files_list_view = (ListView)findViewById(R.id.files_list_view);
        files_list_view.setAdapter(filesListAdapter);
        // GroupList is still the empty list created with the field, so selectedGroupsList now
        // refers to that list. Reassigning GroupList two lines below does not change it;
        // showCreateSectionDialog later replaces it with a fresh copy from the database.
        ConstantVars.selectedGroupsList = GroupList;
        button_create_file = (ImageView)findViewById(R.id.button_create_file);
        GroupList = SMEAppController.getDBAdapter().getGroups();
        // Appends to GroupNameList without clearing it, so calling this method again would add the
        // names a second time.
        for (int i=0;i<GroupList.size();i++){
            GroupNameList.add(GroupList.get(i).getGroupName());
        }
    }



    /**
     * Fetches the sections that other groups share with this business and adds each one to the
     * local database without clearing it first. It is called only after the owned-section reply
     * has reloaded the table, so the shared rows land on top of the fresh owned rows.
     */
    public void callServiceForGetListOfSharedSectionGroup() {
        final StringRequest sr = new StringRequest(Request.Method.GET, CommunicationConstants.KWebServiceGetListOfSharedSectionGroup+"?buisnessSelected="+CommonFunctions.GetBusinessId(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response)
            {
                String result = response.toString();
                Log.i("Response_bussiness11111", result);
                JsonParser parser = new JsonParser();
                // The body is parsed into a JSON tree and then bound to GetSectionListResponce,
                // the same response type used for owned sections; this call reads its shared list.
                JsonObject jsonObject = parser.parse(result).getAsJsonObject();
                GetSectionListResponce gson = new Gson().fromJson(jsonObject, GetSectionListResponce.class);
                Log.i("testingsss",""+gson);
                // When the shared list is missing, nothing is stored, but the adapter is still
                // refreshed below.
                if (gson.getAllSharedSections()!=null) {
                    for (int i = 0; i < gson.getAllSharedSections().size(); i++) {
                        // Each entry in the reply is copied field by field into a new AllSection,
                        // the type the database adapter stores.
                        AllSection allSection = new AllSection();
                        allSection.setSectionID(gson.getAllSharedSections().get(i).getSectionID());
                        allSection.setSectionName(gson.getAllSharedSections().get(i).getSectionName());
                        allSection.setSectionDescription(gson.getAllSharedSections().get(i).getSectionDescription());
                        allSection.setSectionColor(gson.getAllSharedSections().get(i).getSectionColor());
                        allSection.setFavourite(gson.getAllSharedSections().get(i).isFavourite());
                        allSection.setTotalFolders(gson.getAllSharedSections().get(i).getTotalFolders());
                        allSection.setTotalFiles(gson.getAllSharedSections().get(i).getTotalFiles());
                        allSection.setTotalMemberSharedWith(gson.getAllSharedSections().get(i).getTotalMemberSharedWith());
                        allSection.setCreatedBy(gson.getAllSharedSections().get(i).getCreatedBy());
                        allSection.setModifiedDate(gson.getAllSharedSections().get(i).getModifiedDate());
                        Log.i("bussinesses",""+allSection);
                        SMEAppController.getDBAdapter().addSection(allSection);
                    }
                }

                filesListAdapter.RefreshList();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("errorinsections", "error");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }

        };
        // Sets an initial timeout of 0 ms together with Volley's default retry count and backoff
        // multiplier. The other two requests on this screen use the same policy.
        sr.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(sr);
    }


    /**
     * Logs the FileButtonPressed event on every call, including the refresh that follows a
     * successful create.
     */
    public void callServiceForGetListOfSection(){
        EIAnalyticsFunctions.LogEvent("FileButtonPressed");
        final StringRequest sr = new StringRequest(Request.Method.GET, CommunicationConstants.KWebServiceGetAllSection+"?buisnessSelected="+CommonFunctions.GetBusinessId(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response)
            {
                String result = response.toString();
                Log.i("Response_bussiness", result);
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(result).getAsJsonObject();
                GetSectionListResponce gson = new Gson().fromJson(jsonObject, GetSectionListResponce.class);
                // The local section and shared-group rows are cleared only when the owned list is
                // present. If it is absent, the stored rows stay as they are and are shown again.
                if (gson.getAllSections()!=null){
                    SMEAppController.getDBAdapter().DeleteSections();
                    SMEAppController.getDBAdapter().DeleteSharedGroup();
                for (int i=0;i<gson.getAllSections().size();i++) {
                    AllSection allSection = new AllSection();
                    allSection.setSectionID(gson.getAllSections().get(i).getSectionID());
                    allSection.setSectionName(gson.getAllSections().get(i).getSectionName());
                    allSection.setSectionDescription(gson.getAllSections().get(i).getSectionDescription());
                    allSection.setSectionColor(gson.getAllSections().get(i).getSectionColor());
                    allSection.setFavourite(gson.getAllSections().get(i).isFavourite());
                    allSection.setTotalFolders(gson.getAllSections().get(i).getTotalFolders());
                    allSection.setTotalFiles(gson.getAllSections().get(i).getTotalFiles());
                    allSection.setTotalMemberSharedWith(gson.getAllSections().get(i).getTotalMemberSharedWith());
                    allSection.setCreatedBy(gson.getAllSections().get(i).getCreatedBy());
                    allSection.setModifiedDate(gson.getAllSections().get(i).getModifiedDate());
                    Log.i("bussinesses",""+allSection);
                    SMEAppController.getDBAdapter().addSection(allSection);
                }}

                // The refresh runs before the shared fetch starts. Owned sections appear first,
                // and shared ones are added when the second reply arrives.
                filesListAdapter.RefreshList();
                callServiceForGetListOfSharedSectionGroup();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                    Log.i("errorinsections", "error");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }

        };
        sr.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(sr);
    }

    /**
     * Reads folder_edit_text and ConstantVars.selectedGroupsList, so it must be called after
     * showCreateSectionDialog has set them up.
     */
    public void callServiceForCreateNewSection(){
        final AddNewSectionRequest addNewSectionRequest = new AddNewSectionRequest();
        addNewSectionRequest.setBusinessId(CommonFunctions.GetBusinessId());
        // The description is always sent as an empty string, because the dialog only asks for a
        // name.
        addNewSectionRequest.setSectionDescription("");
        addNewSectionRequest.setSectionName(folder_edit_text.getText().toString());
        GroupIdList.clear();
        // If no group is flagged, setSharedWith is never called and the request keeps that field's
        // default value.
        for (int i=0;i<ConstantVars.selectedGroupsList.size();i++){
            if (ConstantVars.selectedGroupsList.get(i).getIsSelected()==1) {
                GroupIdList.add(ConstantVars.selectedGroupsList.get(i).getGroupId());
                // ArrayList.toString() formats the IDs as one string such as "[3, 7]" for groups 3
                // and 7. GroupIdList is cleared before each request, so only the current
                // selection is in that string.
                addNewSectionRequest.setSharedWith(GroupIdList.toString());

            }
        }
        // The request is converted three times: Gson turns it into JSON text, Jackson turns that
        // text into a String-keyed map stored in params, and org.json wraps the map as the POST
        // body.
        String yourJson = new Gson().toJson(addNewSectionRequest);
        ObjectMapper mapper = new ObjectMapper();
        try {
            params = mapper.readValue(yourJson, TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(CommunicationConstants.KWebServiceAddNewSection,
                new JSONObject(params),
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        /**
                         *      For Retrieving Post Response Data and collecting it into response object
                         */
                        String result = jsonObject.toString();
                        Log.i("Response", result);
                        JsonParser parser = new JsonParser();
                        JsonObject jsonObjectResponse = parser.parse(result).getAsJsonObject();
                        Gson gson = new Gson();
                        AddNewSectionResponce addNewSectionResponce = new AddNewSectionResponce();
                        addNewSectionResponce = gson.fromJson(jsonObjectResponse, AddNewSectionResponce.class);
                        // This condition holds for any parsed response, so every successful reply
                        // takes this branch.
                        if (addNewSectionResponce.isNewDocSection() || !addNewSectionResponce.isNewDocSection()) {
                            Toast.makeText(ActivityFiles.this, "Succesfully created1212", Toast.LENGTH_SHORT).show();
                            // Stores the new section's id for the detail screen, then fetches the
                            // section list again so the new row shows up. The dialog is dismissed
                            // only after these calls have been queued.
                            ConstantVars.sectionId = addNewSectionResponce.getSectionId();
                            callServiceForGetListOfSection();
                            createSectionDialog.dismiss();
                            EIAnalyticsFunctions.LogEvent("AddNewFile");

                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                /*
                    For Error Messages when Service request failed
                 */
                String s = error.toString();
                // Shows the raw Volley error text and closes the dialog, so the typed name and the
                // chosen groups are discarded.
                Toast.makeText(classContext, ""+s, Toast.LENGTH_SHORT).show();
                Log.w("Creating Tasks", "Failed");
                createSectionDialog.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        /**
         * Request Timeout policy for service request send to server
         */
        request.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(request);
    }


    // control dialog fields when shows up
    public void showCreateSectionDialog(){
        // Builds a new dialog on each call, so folder_edit_text and shareWithLayout always point
        // at the views of the newest dialog.
        createSectionDialog = new Dialog(this);
        createSectionDialog.setContentView(R.layout.create_section_layout);
        Button btnMembers = (Button)createSectionDialog.findViewById(R.id.btnOkTaskFilter);
        TextView heading = (TextView)createSectionDialog.findViewById(R.id.heading);
        TextView enter_section_id = (TextView)createSectionDialog.findViewById(R.id.enter_section_id);
        TextView group_txt_view = (TextView)createSectionDialog.findViewById(R.id.group_txt_view);
        heading.setTypeface(EIFonts.PoppinsMedium);
        enter_section_id.setTypeface(EIFonts.PoppinsRegular);
        group_txt_view.setTypeface(EIFonts.PoppinsRegular);
        folder_edit_text = (EditText) createSectionDialog.findViewById(R.id.edit_txt_section_nname);
        ImageView selectGroupTV = (ImageView) createSectionDialog.findViewById(R.id.selectGroupTV);

        shareWithLayout = (LinearLayout) createSectionDialog.findViewById(R.id.shareWithRelativelayout);
        // Reloads the groups and clears every flag, so each dialog starts with no groups selected.
        ConstantVars.selectedGroupsList = SMEAppController.getDBAdapter().getGroups();
        for (int i=0;i<ConstantVars.selectedGroupsList.size();i++){
            ConstantVars.selectedGroupsList.get(i).setIsSelected(0);
        }
        btnMembers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank name is rejected with a Crouton alert and nothing is sent; the dialog
                // stays open.
                if (folder_edit_text.getText().length()==0) {
                    Crouton.makeText(ActivityFiles.this, "Please Fill Folder Field ", Style.ALERT).show();
                }
                else {
                    InputMethodManager inputManager = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    // getCurrentFocus can return null, and in that case a null window token is
                    // passed.
                    inputManager.hideSoftInputFromWindow((null == getCurrentFocus()) ? null :
                            getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    callServiceForCreateNewSection();
                }
            }
        });
        selectGroupTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(classContext);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.select_group_dialog);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                Window window = dialog.getWindow();
                lp.copyFrom(window.getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
                GridView gridView = (GridView)dialog.findViewById(R.id.gridView_selectGroup);
                Button btnOk = (Button)dialog.findViewById(R.id.btnOkSelectGroup);
                Button btnCancel = (Button)dialog.findViewById(R.id.btnCancelSelectGroup);
                TextView heading_text = (TextView)dialog.findViewById(R.id.feedDetailSeenByHeading);
                heading_text.setText("Select Group");
                heading_text.setTypeface(EIFonts.PoppinsBold);
                // A new grid adapter is built each time the picker opens, replacing the one
                // created in initializeControls.
                selectGroupAdapter = new SelectGroupsGridViewAdapter(classContext);
                gridView.setAdapter(selectGroupAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Groups group = new Groups();
                        // The tap position is used as an index into
                        // ConstantVars.selectedGroupsList, so grid positions are taken to match
                        // that list. The flag toggles: 0 becomes 1, 1 becomes 0, and any other
                        // value, such as 2, becomes 1.
                        if (ConstantVars.selectedGroupsList.get(position).getIsSelected() != 1) {
                            ConstantVars.selectedGroupsList.get(position).setIsSelected(1);

                        } else if (ConstantVars.selectedGroupsList.get(position).getIsSelected() == 1) {
                            ConstantVars.selectedGroupsList.get(position).setIsSelected(0);
                        }
                        // Redraws the grid so the tapped cell shows its new flag.
                        selectGroupAdapter.RefreshList();
                    }
                });
                dialog.show();
                // OK copies the selection into the chip row. The flags themselves were already
                // changed by each tap.
                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AddShareWithGroups();
                        dialog.dismiss();
                    }
                });
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                });
            }
        });
        // Stretches the create dialog to the full screen width while its height wraps its content,
        // the same sizing used for the picker.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = createSectionDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        createSectionDialog.show();

    }

    /**
     * Rebuilds the chip row from scratch: it removes every chip, then adds one for each flagged
     * group in list order. For example, flags [1, 0, 1] produce chips for indexes 0 and 2.
     */
    public void AddShareWithGroups()
    {
        shareWithLayout.removeAllViews();
        for (int i = 0; i < ConstantVars.selectedGroupsList.size(); i++)
        {
            if(ConstantVars.selectedGroupsList.get(i).getIsSelected()==1){
                AddSelectedGroupsToLayout(i);
            }

        }




    }

    /**
     * Inflates one chip for the group at index in ConstantVars.selectedGroupsList and appends it
     * to shareWithLayout. The chip's delete button keeps that index.
     */
    public void AddSelectedGroupsToLayout(final int index)
    {
        int width = 50;
        int height = 50;
        RelativeLayout.LayoutParams viewParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        int widthInPixels = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                width,
                getResources().getDisplayMetrics()
        );
        int heightInPixels = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                height,
                getResources().getDisplayMetrics()
        );
        // setMargins takes raw pixels, so these top and bottom margins of 7 and 3 are not scaled
        // by screen density.
        viewParam.setMargins(0, 7, 0, 3);
        LayoutInflater viewInflater = LayoutInflater.from(this);
        // The view is inflated with no parent, so its layout params are set explicitly on the next
        // line.
        View groupSelectedView = viewInflater.inflate(R.layout.share_with_selected_groups_view,null);
        groupSelectedView.setLayoutParams(viewParam);
        TextView tvSelectGroupName = (TextView) groupSelectedView.findViewById(R.id.tvSelectGroupName);
        ImageButton imgBtnDeleteShareGroupSelected = (ImageButton) groupSelectedView.findViewById(R.id.btnDeleteShareGroupSelected);
        // Pads the group name with spaces on both sides to widen the chip.
        tvSelectGroupName.setText("     " + ConstantVars.selectedGroupsList.get(index).getGroupName() + "       ");
        // Deleting a chip clears that group's flag and rebuilds the whole row, so the remaining
        // chips are redrawn with their original list indexes.
        imgBtnDeleteShareGroupSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConstantVars.selectedGroupsList.get(index).setIsSelected(0);
                AddShareWithGroups();
            }
        });
        shareWithLayout.addView(groupSelectedView);

    }


    /**
     * Passed to FilesListAdapter as the share handler. Each click opens a fresh create dialog.
     */
    public View.OnClickListener shareClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCreateSectionDialog();
                // Runs after showCreateSectionDialog, so it reads the flags that method has just
                // reset to 0.
                for (int i = 0; i < ConstantVars.selectedGroupsList.size(); i++) {
                    if (ConstantVars.selectedGroupsList.get(i).getIsSelected() == 1) {
                        AddSelectedGroupsToLayout(i);
                    }

                }
            }
        };
    }


}
