/*
 * Shows the contents of one folder and lets the user add folders, notes and uploads to it. The
 * folder comes from bread-crumb and section-id lists passed in the Intent; the last id is written
 * to the shared ConstantVars.sectionId, which every request here reads as the parent. The local
 * database cache is shown first, then a GET refills that cache and refreshes the adapter. Creating
 * a folder, returning from the note editor or finishing an upload all end by calling
 * callServiceGetAreaDetail again. With the "isNewFiles" extra the screen instead lists recently
 * added files over a chosen day range.
 */
package com.norlanix.Activities.Files;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.onegravity.rteditor.utils.io.IOUtils;
import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Activities.MultipartUtility;
import com.norlanix.Activities.Wiki.CreateWikiDocument;
import com.norlanix.Adapters.AreaDetailAdapter;
import com.norlanix.Adapters.FileDetailSearchViewAdapter;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Commons.EIFonts;
import com.norlanix.Commons.ShareCommons;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.CustomControls.CustomTopToolbar;
import com.norlanix.CustomControls.HoverEffectButton;
import com.norlanix.DataModels.Files.AreaDetail;
import com.norlanix.ServiceResponseModels.Files.AreaDetailResponce;
import com.norlanix.ServiceResponseModels.Files.GetAreaDetailResponce;
import com.norlanix.ServiceResponseModels.ImageUploadResponse;
import com.norlanix.serviceRequestModels.Files.AddNewFolderRequest;
import com.norlanix.volleyMultiPart.VolleyMultipartObjectRequest;
import com.norlanix.volleyMultiPart.VolleySingleton;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityFilesDetail extends Activity {
    /**
     * Intent extra key for the folder names from the root down to this folder; the last entry is
     * shown as this folder's title.
     */
    public static final String KEY_BREAD_CRUMB = "bread_crumb";
    /**
     * Intent extra key for the section ids that match the bread-crumb names; the last id becomes
     * the current parent id.
     */
    public static final String KEY_BREAD_Session_ID = "session_id";
    /**
     * Request code shared by the menu's upload item and the upload button, so both results go
     * through the same upload branch in onActivityResult.
     */
    private static final int PICK_IMAGE = 1;
    /**
     * Request code for the note editor; a RESULT_OK back from it reloads the folder listing.
     */
    public final int REQUEST_CODE_RTF_FILE_REFRESH = 10001;
    public AreaDetailAdapter areaDetailAdapter;
    public LinearLayout projectsBreadCrumLinearLayout;
    /**
     * Starts empty, then initilizeControls replaces it with the cached database rows; the list
     * adapter and the toolbar search adapter are both built over this list.
     */
    ArrayList<AreaDetail> areaDetailArrayList = new ArrayList<>();
    HoverEffectButton create_folder_btn, create_note_btn, upload_file_btn;
    LinearLayout center_txt_view;
    ListView file_recycler_view;
    EditText folder_edit_text, edit_txt_folder_description;
    Dialog createSectionDialog;
    String imageName, allSectionId;
    ArrayList<String> breadcrumbList, sectionIdList;
    ImageButton homeBtn;
    private FileDetailSearchViewAdapter fileDetailSearchViewAdapter;

    /**
     * Kept so onDestroy can cancel an upload that is still running.
     */
    private AsyncTask<Object, Void, String> uploadFile;
    private TextView folderName, today, yesterday, threeDay, oneMonth, sevenDay;
    private CustomTopToolbar topToolbar;
    RelativeLayout fileDetailLayout;
    private LinearLayout noFilesView, optionsLayout;
    private ProgressBar progressBar;
    ProgressDialog pDialog;
    /**
     * Read from the Intent in initilizeControls and checked afterwards by onCreate and
     * setUpClickListener, which only works because initilizeControls runs first.
     */
    private boolean isNewFiles = false;
    /**
     * Static map holding the last new-folder request body, built from JSON by Jackson and then
     * wrapped in a JSONObject for the POST.
     */
    public static Map<String, String> params;

    public ActivityFilesDetail() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK so a caller waiting on a result treats leaving as success; this
        // class's own bread-crumb branch in onActivityResult relies on that to restore its folder
        // id.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: initilizeControls reads the extras and creates homeBtn,
        // setUpClickListener needs isNewFiles and homeBtn, and breadCrumbFileName adds homeBtn to
        // the layout. Any exception in this setup is swallowed, leaving a partly built screen.
        try {
            setContentView(R.layout.activity_files_detail);
            initilizeControls();
            setUpClickListener();
            breadCrumbFileName();
            setUpclickToolbar();
            CommonFunctions.setCustomStatusBarColor(this);
            // Normal mode loads the current folder from the server. New-files mode starts on the
            // three-day filter, which is 2 days back, and hides the menu, search view and card.
            if (!isNewFiles) {
                callServiceGetAreaDetail();
            } else {
                setDefaultColor();
                threeDay.setTextColor(getResources().getColor(R.color.Black));
                callServiceToGetNewFilesForDashBoard(2);
                topToolbar.setTitle("New Files");
                topToolbar.getMenuControl().setVisibility(View.GONE);
                topToolbar.getSearchViewControl().setVisibility(View.GONE);
                topToolbar.getCardViewHide(View.GONE);

            }

        } catch (Exception e) {

        }

    }

    private void setUpclickToolbar() {
        topToolbar.setTitle("Files");
        topToolbar.getMenuControl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(ActivityFilesDetail.this.getApplicationContext(), v);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        int id = item.getItemId();
                        if (id == R.id.create_folder) {
                            showCreateSectionDialog();
                            return true;
                        } else if (id == R.id.create_notes) {
                            // The shared edit-mode flag is set to 0 before the editor opens; the
                            // same is done by the note button.
                            ConstantVars.wikiDocumentEditMode = 0;
                            Intent intent = new Intent(ActivityFilesDetail.this, CreateWikiDocument.class);
                            startActivityForResult(intent, REQUEST_CODE_RTF_FILE_REFRESH);
                            return true;
                        } else if (id == R.id.upload_files) {
                            Intent intent = new Intent();
                            intent.setType("*/*");
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);
                            return true;
                        }
                        return false;
                    }
                });
                popup.inflate(R.menu.file_detail_menu);
                popup.show();
            }
        });
        // The search adapter gets the list loaded from the database in initilizeControls, so
        // search works only over cached items of the current listing.
        fileDetailSearchViewAdapter = new FileDetailSearchViewAdapter(ActivityFilesDetail.this, R.layout.file_search_view_layout, areaDetailArrayList);
        topToolbar.getSearchViewControl().setAdapter(fileDetailSearchViewAdapter);
    }

    public void initilizeControls() {

        // The cached rows are what the user sees until callServiceGetAreaDetail replaces them.
        areaDetailArrayList = SMEAppController.getDBAdapter().getAreaDetail();

        topToolbar = findViewById(R.id.topToolbar);
        noFilesView = findViewById(R.id.noFilesView);
        progressBar = findViewById(R.id.progressBar);
        folderName = findViewById(R.id.folderName);
        create_folder_btn = findViewById(R.id.create_folder_btn);
        create_note_btn = findViewById(R.id.create_note_btn);
        upload_file_btn = findViewById(R.id.upload_file_btn);
        center_txt_view = findViewById(R.id.center_txt_view);
        file_recycler_view = findViewById(R.id.file_recycler_view);
        optionsLayout = findViewById(R.id.optionsLayout);
        //Date Option
        today = findViewById(R.id.today);
        yesterday = findViewById(R.id.yesterday);
        threeDay = findViewById(R.id.threeDay);
        sevenDay = findViewById(R.id.sevenDay);
        oneMonth = findViewById(R.id.oneMonth);
        fileDetailLayout = findViewById(R.id.file_detail_layout);
        //sorting
        Collections.sort(areaDetailArrayList, AreaDetail.sorting);
        areaDetailAdapter = new AreaDetailAdapter(ActivityFilesDetail.this, areaDetailArrayList);
        file_recycler_view.setAdapter(areaDetailAdapter);
        areaDetailAdapter.notifyDataSetChanged();
        projectsBreadCrumLinearLayout = findViewById(R.id.projectsBreadCrumLinearLayout);
        // Created in code rather than the layout; breadCrumbFileName later gives it an icon and
        // adds it as the first bread-crumb entry.
        homeBtn = new ImageButton(this);

        breadcrumbList = getIntent().getStringArrayListExtra(KEY_BREAD_CRUMB);
        sectionIdList = getIntent().getStringArrayListExtra(KEY_BREAD_Session_ID);
        isNewFiles = getIntent().getBooleanExtra("isNewFiles", false);

        // The adapter gets both lists, presumably so it can pass them on when opening a
        // sub-folder.
        areaDetailAdapter.setBreadCrumb(breadcrumbList, sectionIdList);
        areaDetailAdapter.notifyDataSetChanged();

        if (breadcrumbList != null) {
            folderName.setText(breadcrumbList.get(breadcrumbList.size() - 1));
        }
        if (sectionIdList != null) {
            // From here on every listing, folder creation and upload request uses this id as the
            // parent.
            ConstantVars.sectionId = sectionIdList.get(sectionIdList.size() - 1);
        }
    }

    public void setUpClickListener() {

        create_folder_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                showCreateSectionDialog();

            }
        });

        create_note_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ConstantVars.wikiDocumentEditMode = 0;
                Intent intent = new Intent(ActivityFilesDetail.this, CreateWikiDocument.class);
                startActivityForResult(intent, REQUEST_CODE_RTF_FILE_REFRESH);

            }
        });

        upload_file_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                // The button limits the picker to images, while the menu's upload item allows any
                // type; both use the same request code.
                intent.setType("image/*");

                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(
                        Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);
            }


        });

        // Opens BaseActivityNew with the "fromFileDetail" extra set to "isFromDetail", so that
        // screen can tell it was reached from here.
        homeBtn.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityFilesDetail.this, BaseActivityNew.class);
                intent.putExtra("fromFileDetail", "isFromDetail");
                startActivity(intent);

            }
        });

        // Date-range buttons are wired only in new-files mode, since the layout for them is shown
        // only then by callServiceToGetNewFilesForDashBoard.
        if (isNewFiles) {
            setClickListener();
        }
    }

    /**
     * Each button asks for files from that many days back and then highlights itself. Today maps
     * to 0, yesterday to 1, three days to 2, seven days to 6 and one month to 29.
     */
    private void setClickListener() {
        today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callServiceToGetNewFilesForDashBoard(0);
                setDefaultColor();
                today.setTextColor(getResources().getColor(R.color.Black));
            }
        });
        yesterday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callServiceToGetNewFilesForDashBoard(1);
                setDefaultColor();
                yesterday.setTextColor(getResources().getColor(R.color.Black));
            }
        });
        threeDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callServiceToGetNewFilesForDashBoard(2);
                setDefaultColor();
                threeDay.setTextColor(getResources().getColor(R.color.Black));
            }
        });
        sevenDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callServiceToGetNewFilesForDashBoard(6);
                setDefaultColor();
                sevenDay.setTextColor(getResources().getColor(R.color.Black));
            }
        });
        oneMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callServiceToGetNewFilesForDashBoard(29);
                setDefaultColor();
                oneMonth.setTextColor(getResources().getColor(R.color.Black));
            }
        });
    }

    /**
     * Resets all five range buttons to the theme color. Callers run it before blackening the
     * chosen one, so exactly one button stays highlighted.
     */
    private void setDefaultColor() {
        today.setTextColor(getResources().getColor(R.color.theme_color));
        yesterday.setTextColor(getResources().getColor(R.color.theme_color));
        threeDay.setTextColor(getResources().getColor(R.color.theme_color));
        sevenDay.setTextColor(getResources().getColor(R.color.theme_color));
        oneMonth.setTextColor(getResources().getColor(R.color.theme_color));
    }

    /**
     * Builds a new dialog on each call. The section-id and group fields of the shared layout are
     * hidden, leaving only the name and description inputs.
     */
    public void showCreateSectionDialog() {

        createSectionDialog = new Dialog(ActivityFilesDetail.this);

        createSectionDialog.setContentView(R.layout.create_folder_dialog);

        Button dialogButton = (Button) createSectionDialog.findViewById(R.id.btnOkTaskFilter);

        TextView heading = (TextView) createSectionDialog.findViewById(R.id.heading);
        heading.setText("Create New Folder");
        heading.setTypeface(EIFonts.PoppinsMedium);

        TextView enter_section_id = (TextView) createSectionDialog.findViewById(R.id.enter_section_id);
        enter_section_id.setVisibility(View.GONE);
        TextView group_name = (TextView) createSectionDialog.findViewById(R.id.group_txt_view);
        group_name.setVisibility(View.GONE);

        enter_section_id.setTypeface(EIFonts.PoppinsRegular);
        group_name.setTypeface(EIFonts.PoppinsRegular);

        folder_edit_text = (EditText) createSectionDialog.findViewById(R.id.edit_txt_section_nname);
        edit_txt_folder_description = (EditText) createSectionDialog.findViewById(R.id.edit_txt_folder_description);
        // if button is clicked, send data to server
        dialogButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // A name that is empty or only whitespace keeps the dialog open with a toast; the
                // description may be empty.
                if (folder_edit_text.getText().toString().trim().length() == 0) {
                    Toast.makeText(ActivityFilesDetail.this, "Please Add Folder Name ", Toast.LENGTH_SHORT).show();

                } else {
                    createSectionDialog.dismiss();
                    callServiceForAddNewFolder();
                }
            }
        });

        createSectionDialog.show();
    }

    public void callServiceGetAreaDetail() {

        // Lists the children of ConstantVars.sectionId for the current business, sending the app
        // token as a Bearer header.
        JsonObjectRequest softGetAreaDetailRequest = new JsonObjectRequest(Request.Method.GET, CommunicationConstants.KWebServiceGetAreaDetail + "?ParentID=" + ConstantVars.sectionId + "&BusinessId=" + CommonFunctions.GetBusinessId(), null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        String responceAreaDetail = response.toString();
                        Log.i("sss12121211", responceAreaDetail);
                        JsonObject jsonObject = new JsonParser().parse(responceAreaDetail).getAsJsonObject();
                        Gson gs = new Gson();
                        GetAreaDetailResponce getAreaDetailResponce = gs.fromJson(jsonObject, GetAreaDetailResponce.class);
                        // The cache is cleared and refilled only when the response carries a list;
                        // a missing list leaves the earlier rows in place. Each server item is
                        // copied field by field into a new AreaDetail, and its date string is
                        // parsed into a Date for sorting and display.
                        if (getAreaDetailResponce.getAreaDetail() != null) {
                            SMEAppController.getDBAdapter().DeleteAreaDetail();
                            for (int i = 0; i < getAreaDetailResponce.getAreaDetail().size(); i++) {
                                AreaDetail areaDetail = new AreaDetail();
                                areaDetail.setItemID(getAreaDetailResponce.getAreaDetail().get(i).getItemID());
                                areaDetail.setItemName(getAreaDetailResponce.getAreaDetail().get(i).getItemName());
                                areaDetail.setItemDescription(getAreaDetailResponce.getAreaDetail().get(i).getItemDescription());
                                areaDetail.setType(getAreaDetailResponce.getAreaDetail().get(i)
                                        .getType());
                                areaDetail.setParentID(getAreaDetailResponce.getAreaDetail().get(i).getParentID());
                                areaDetail.setFileUrl(getAreaDetailResponce.getAreaDetail().get(i).getFileUrl());
                                areaDetail.setHTMLstring(getAreaDetailResponce.getAreaDetail().get(i)
                                        .getHTMLstring());
                                areaDetail.setFileExtension(getAreaDetailResponce.getAreaDetail().get(i)
                                        .getFileExtension());
                                areaDetail.setModifiedDateString(getAreaDetailResponce.getAreaDetail().get(i)
                                        .getModifiedDateString());
                                areaDetail.setImage(getAreaDetailResponce.getAreaDetail().get(i).getImage());
                                areaDetail.setEditable(getAreaDetailResponce.getAreaDetail().get(i)
                                        .getEditable());
                                areaDetail.setEnviourmentUrl(getAreaDetailResponce.getAreaDetail().get(i)
                                        .getEnviourmentUrl());
                                areaDetail.setCreatedBy(getAreaDetailResponce.getAreaDetail().get(i).getCreatedBy());
                                areaDetail.setLocked(getAreaDetailResponce.getAreaDetail().get(i).getLocked());
                                areaDetail.setFileSize(getAreaDetailResponce.getAreaDetail().get(i)
                                        .getFileSize());
                                areaDetail.setExternalUploadLink(getAreaDetailResponce.getAreaDetail().get(i).getExternalUploadLink());
                                areaDetail.setFolderLink(getAreaDetailResponce.getAreaDetail().get(i)
                                        .getFolderLink());
                                areaDetail.setBusinessID(getAreaDetailResponce.getAreaDetail().get(i)
                                        .getBusinessID());
                                areaDetail.setItemOrderNumber(getAreaDetailResponce.getAreaDetail().get(i)
                                        .getItemOrderNumber());
                                areaDetail.setDateTime(CommonFunctions.convertStringToDate(getAreaDetailResponce.getAreaDetail().get(i).getModifiedDateString()));
                                SMEAppController.getDBAdapter().AddAreaDetail(areaDetail);
                            }
                        }

                        // The adapter is re-attached and asked to refresh; how RefreshList reloads
                        // its rows is decided inside AreaDetailAdapter.
                        file_recycler_view.setAdapter(areaDetailAdapter);
                        areaDetailAdapter.RefreshList();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed load is only logged, and the cached rows stay on screen.
                Log.i("gfgfgfgf", "" + error.getMessage());
            }
        }
        ) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                params.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return params;
            }
        };

        // Volley gets an initial timeout of 0 ms with its default retry count and backoff
        // multiplier. The same policy is used for every request in this class.
        softGetAreaDetailRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(softGetAreaDetailRequest);
    }


    /**
     * Reads the dialog's text fields, so it must run after showCreateSectionDialog has set them.
     */
    public void callServiceForAddNewFolder() {

        AddNewFolderRequest addNewFolderRequest = new AddNewFolderRequest();
        addNewFolderRequest.setBusinessID(CommonFunctions.GetBusinessId());
        addNewFolderRequest.setCreatedBy(SMEAppController.getDBAdapter().getUserDetails().getLoginedUserId());
        addNewFolderRequest.setItemName(folder_edit_text.getText().toString());
        addNewFolderRequest.setItemDescription(edit_txt_folder_description.getText().toString());
        addNewFolderRequest.setEnviourmentUrl(CommunicationConstants.KWebBaseServiceURL);
        // The boolean flags are sent as fixed values: type true and editable, image and locked
        // false, with an empty item id and modified-date string.
        addNewFolderRequest.setItemID("");
        addNewFolderRequest.setEditable(false);
        addNewFolderRequest.setType(true);
        addNewFolderRequest.setImage(false);
        addNewFolderRequest.setLocked(false);

        // The parent is the current folder, which initilizeControls or the bread-crumb result
        // branch set from the end of sectionIdList.
        addNewFolderRequest.setParentID(ConstantVars.sectionId);

        addNewFolderRequest.setModifiedDateString("");

        // The request object goes Gson to JSON string, then Jackson to a map, then a JSONObject,
        // which Volley sends as the POST body.
        Gson gson = new Gson();
        String jsonInString = gson.toJson(addNewFolderRequest);


        try {
            params = new ObjectMapper().readValue(jsonInString, TypeFactory.mapType
                    (HashMap.class, String.class, Object.class));
        } catch (IOException e) {
            e.printStackTrace();
        }
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, CommunicationConstants.KWebServiceAddNewFolder,
                new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject ResponceAddNewFolder) {

                        String responceAddNewFolderResponse = ResponceAddNewFolder.toString();
                        Log.i("ResponceAddNewFolder", responceAddNewFolderResponse);
                        JsonObject jsonObject = new JsonParser().parse(responceAddNewFolderResponse).getAsJsonObject();
                        Gson gs = new Gson();
                        AreaDetailResponce getAreaDetailResponce = gs.fromJson(jsonObject, AreaDetailResponce.class);
                        // After a successful create the folder listing is reloaded. The new item's
                        // id from the response is kept in ConstantVars.folderParentId.
                        callServiceGetAreaDetail();
                        ConstantVars.folderParentId = getAreaDetailResponce.getItemID();
                        areaDetailAdapter.RefreshList();
                        createSectionDialog.dismiss();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        String responceAddNewFolder = error.toString();
                        Toast.makeText(ActivityFilesDetail.this, "something went wrong folder" + responceAddNewFolder, Toast.LENGTH_SHORT).show();
                        Log.i("erroraddnewfolder", responceAddNewFolder);
                        // The dialog was already dismissed by the OK handler, so this dismiss and
                        // the one on success only close it again.
                        createSectionDialog.dismiss();
                    }
                }
        ) {


            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                params.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return params;
            }

        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(stringRequest);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // Both the picker result and the crop result follow the same path. The whole file is
            // read into memory on the UI thread, a cancellable progress dialog is shown, and
            // UploadFile is started with the upload URL for the current parent, the token, the
            // bytes, the base name and the Uri in that order.
            if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {


                if (data.getData() != null && resultCode == Activity.RESULT_OK) {
                    Uri imgUri = data.getData();
                    byte[] fileBytes = getBytes(getContentResolver().openInputStream(imgUri));
                    pDialog = new ProgressDialog(ActivityFilesDetail.this);
                    pDialog.setMessage("Uploading File");
                    pDialog.setCancelable(true);
                    pDialog.show();

                    String baseFileName = getFileName(imgUri);
                    uploadFile = new UploadFile().execute(CommunicationConstants.KWebServiceAddNewUpload + "?ParentID=" + ConstantVars.sectionId,
                            CommonFunctions.GetAppToken(), fileBytes, baseFileName, imgUri);

                } else {

                    // Reached when the picker returned OK and an Intent but no data Uri.
                    Toast.makeText(ActivityFilesDetail.this, "Something went wrong  ", Toast.LENGTH_LONG).show();
                }


            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                final CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == Activity.RESULT_OK) {
                    Uri imgUri = result.getUri();
                    byte[] fileBytes = getBytes(getContentResolver().openInputStream(imgUri));
                    pDialog = new ProgressDialog(ActivityFilesDetail.this);
                    pDialog.setMessage("Uploading File");
                    pDialog.setCancelable(true);
                    pDialog.show();
                    String baseFileName = getFileName(imgUri);
                    uploadFile = new UploadFile().execute(CommunicationConstants.KWebServiceAddNewUpload + "?ParentID=" + ConstantVars.sectionId,
                            CommonFunctions.GetAppToken(), fileBytes, baseFileName, imgUri);

                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    // A crop error is read but not shown to the user.
                    result.getError();
                }
            } else if (requestCode == AreaDetailAdapter.REQUEST_CODE_BREAD_CRUMB && resultCode == Activity.RESULT_OK) {

                // The sub-folder screen had its own lists, so this points sectionId back at this
                // screen's folder, the last id.
                ConstantVars.sectionId = sectionIdList.get(sectionIdList.size() - 1);
                areaDetailAdapter.notifyDataSetChanged();
            } else if (requestCode == REQUEST_CODE_RTF_FILE_REFRESH && resultCode == RESULT_OK) {
                // Only a RESULT_OK from the note editor reloads the list; a cancelled edit changes
                // nothing.
                callServiceGetAreaDetail();
            }

        } catch (Exception ex) {
            // Failures such as an unreadable Uri end here with a log line and a toast, so no
            // progress dialog is left open from a failed read.
            Log.i("onActivityResult", "" + ex.getMessage());
            Toast.makeText(ActivityFilesDetail.this, "Something went wrong  ", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Prefers the provider's display name for content Uris and falls back to the last segment of
     * the Uri path. For example, "/storage/docs/photo.jpg" gives "photo.jpg" before the extension
     * is cut.
     */
    public String getFileName(Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        // Only the first row is read; a cursor with no rows leaves result null, so
                        // the path fallback runs.
                        result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }

        // strip the extension, keeping only the part before the first dot
        if (result != null) {
            try {
                String[] nameSplit = result.split("\\.");

                if (nameSplit.length > 0) {
                    // With a display name of "report.final.pdf", split gives ["report", "final",
                    // "pdf"] and the name becomes "report". A name starting with a dot, such as
                    // ".hidden", becomes an empty string.
                    result = nameSplit[0];
                }
            } catch (Exception ex) {

            }
        }

        // Returns an empty string rather than null, so the upload code can always concatenate the
        // result.
        return result == null ? "" : result;

    }

    /**
     * The whole stream is copied into memory in 1024-byte reads, so the array's size equals the
     * file's size. The stream is closed afterwards.
     */
    public byte[] getBytes(InputStream inputStream) throws IOException {
        // Java 9 try-with-resources on an existing variable closes the caller's stream even when a
        // read throws.
        try (inputStream) {
            ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
            int bufferSize = 1024;
            byte[] buffer = new byte[bufferSize];
            int len = 0;
            while ((len = inputStream.read(buffer)) != -1) {
                // Only the len bytes filled by this read are copied, so a short last read does not
                // carry over stale data from the buffer.
                byteBuffer.write(buffer, 0, len);
            }
            return byteBuffer.toByteArray();
        }
    }


    /**
     * Builds the path bar: the home button first (80 px wide, full height), then one large
     * TextView per crumb, each prefixed with "/". For ["Docs", "Reports"] it shows the home icon,
     * "/Docs", "/Reports". The crumb views have no click handlers, and errors are swallowed.
     */
    public void breadCrumbFileName() {

        try {
            homeBtn.setImageResource(R.drawable.home_icon);
            LinearLayout.LayoutParams layout_description = new LinearLayout.LayoutParams(80, LinearLayout.LayoutParams.MATCH_PARENT);
            homeBtn.setLayoutParams(layout_description);
            homeBtn.setPadding(5, 5, 5, 5);
            projectsBreadCrumLinearLayout.addView(homeBtn);
            if (breadcrumbList != null) {
                for (int i = 0; i < breadcrumbList.size(); i++) {
                    TextView textView = new TextView(this);
                    textView.setPadding(5, 5, 5, 5);
                    textView.setTextSize(30);

                    textView.setText("/" + breadcrumbList.get(i));

                    projectsBreadCrumLinearLayout.addView(textView);
                }
            }
        } catch (Exception ex) {
            ex.getStackTrace();
        }


    }


    /**
     * A Volley multipart upload to the same endpoint that UploadFile uses. The file bytes are read
     * from the Uri again when Volley asks for the body, not when this method runs.
     */
    public void uploadMultiPartRequest(final Uri imgUri) {

        VolleyMultipartObjectRequest multipartRequest = new VolleyMultipartObjectRequest(Request.Method.POST, CommunicationConstants.KWebServiceAddNewUpload + "?ParentID=" + ConstantVars.sectionId,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.i("resonse", "uploaded image response:" + response);
                        try {
                            Log.i("url_image", response.getString("url"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(ActivityFilesDetail.this, "Something Went Wrong" + error, Toast.LENGTH_SHORT).show();

            }

        }) {
            @Override
            public Map getHeaders() throws AuthFailureError {
                HashMap headers = new HashMap();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());

                return headers;
            }

            @Override
            protected Map<String, ArrayList<DataPart>> getByteData() throws AuthFailureError {
                Map<String, ArrayList<DataPart>> params = new HashMap<>();
                ArrayList<DataPart> dataParts = new ArrayList<VolleyMultipartObjectRequest.DataPart>();

                DataPart imagePart = null;
                try {
                    // The part takes its file name from the Uri's last path segment and is always
                    // labelled "image/jpg", whatever the real type.
                    imagePart = new DataPart(imgUri.getLastPathSegment(), CommonFunctions.getFileBytesFromUri(imgUri), "image/jpg");
                } catch (IOException e) {
                    e.printStackTrace();
                }

                dataParts.add(imagePart);


                // The server receives the file under the form field "file", the same field name
                // UploadFile uses.
                params.put("file", dataParts);
                return params;
            }

        };
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(this).addToRequestQueue(multipartRequest);
    }

    /**
     * Takes the number of days to look back. It hides the folder layout, shows the date options
     * and a spinner, and posts the range with the user and business ids.
     */
    public void callServiceToGetNewFilesForDashBoard(long days) {

        fileDetailLayout.setVisibility(View.GONE);
        optionsLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        JSONObject postData = new JSONObject();

        try {
            Date currentDate = new Date();
            // Both ends are formatted as "EEE, dd MMM yyyy HH:mm:ss" in GMT, and " GMT" is
            // appended to each.
            SimpleDateFormat dateFormatConvertor = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss");
            dateFormatConvertor.setTimeZone(TimeZone.getTimeZone("GMT"));
            String todayDate = dateFormatConvertor.format(currentDate);
            // Since days is a long, the product is computed in long arithmetic. For 29 days that
            // is 29 × 86,400,000 = 2,505,600,000 ms, which is more than an int can hold.
            Date dateBeforeDays = new Date(currentDate.getTime() - (days * 24 * 60 * 60 * 1000));
            String previousDate = dateFormatConvertor.format(dateBeforeDays);
            // For 0 days the start and end are the same current instant; otherwise the start is
            // exactly days × 24 hours before now.
            if (days == 0) {
                postData.put("startDate", todayDate + (" GMT"));
            } else {
                postData.put("startDate", previousDate + (" GMT"));
            }
            postData.put("endDate", todayDate + (" GMT"));
            postData.put("userId", CommonFunctions.getUserId());
            postData.put("buisnessSelected", CommonFunctions.GetBusinessId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                CommunicationConstants.KWebServiceNewFilesForDashBoard, postData, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A local list that shadows the field, so the cached listing and the search
                // adapter keep their data while only the new adapter shows these results.
                ArrayList<AreaDetail> areaDetailArrayList = new ArrayList<>();
                try {
                    JSONArray jsonArray = response.getJSONArray("response_data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        AreaDetail areaDetail = new AreaDetail();
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        areaDetail.setItemID(jsonObject.getString("id"));
                        areaDetail.setModifiedDateString(jsonObject.getString("modifiedDate"));
                        areaDetail.setItemDescription(jsonObject.getString("description"));
                        areaDetail.setHTMLstring(jsonObject.getString("htmlString"));
                        areaDetail.setFileExtension(jsonObject.getString("fileExtension"));
                        areaDetail.setItemName(jsonObject.getString("name"));
                        areaDetail.setParentID(jsonObject.getString("parentId"));
                        areaDetail.setFileUrl(jsonObject.getString("url"));
                        // If any item lacks a key, getString throws and the loop stops; the items
                        // parsed before it are still shown.
                        areaDetail.setType(jsonObject.getBoolean("type"));
                        areaDetailArrayList.add(areaDetail);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The adapter field is replaced, so later refresh and notify calls in this class
                // reach this results adapter.
                areaDetailAdapter = new AreaDetailAdapter(ActivityFilesDetail.this, areaDetailArrayList);
                file_recycler_view.setAdapter(areaDetailAdapter);
                progressBar.setVisibility(View.GONE);
                // An empty result shows the no-files view instead of an empty list.
                if (areaDetailArrayList.size() == 0) {
                    noFilesView.setVisibility(View.VISIBLE);
                } else {
                    noFilesView.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("errorAssignedTasks", "error");
                // On error only the spinner is hidden; the previous results and the no-files view
                // stay as they were.
                progressBar.setVisibility(View.GONE);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return params;
            }
        };

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //Make the request
        VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(jsonObjectRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) interrupts the background upload. AsyncTask then skips onPostExecute, so
        // the finished task does not touch a destroyed screen.
        if (uploadFile != null)
            uploadFile.cancel(true);
    }

    /**
     * Uploads one file with MultipartUtility on a background thread. The caller must pass, in
     * order, the URL, the token, the file bytes, the base name and the Uri.
     */
    private class UploadFile extends AsyncTask<Object, Void, String> {

        @Override
        protected String doInBackground(Object... params) {
            String url = (String) params[0];
            String authHeader = (String) params[1];
            byte[] byteFile = (byte[]) params[2];
            String baseFileName = (String) params[3];
            // The parent id is read again on the background thread, so it reflects
            // ConstantVars.sectionId at run time, not at the time of the pick.
            String id = ConstantVars.sectionId;
            Uri imageUri = (Uri) params[4];

            String charset = "UTF-8";

            try {


                MultipartUtility multipart = new MultipartUtility(url, charset, CommonFunctions.GetAppToken(), "POST");

                // The token is sent twice: as the Bearer credential given to MultipartUtility and
                // as the form field "token1111".
                multipart.addFormField("token1111", authHeader);
                String fileExtension = ShareCommons.getFileExtension(imageUri, ActivityFilesDetail.this);
                // The uploaded name is the base name plus the extension looked up for the Uri. For
                // example, "photo" with "jpg" gives "photo.jpg".
                fileExtension = baseFileName + "." + fileExtension;
                multipart.addFilePart("file", byteFile, fileExtension, "");

                multipart.addFormField("id", id);

                // The server's reply body is returned as text; any exception returns null instead.
                String response = IOUtils.toString(multipart.finish());
                Log.i("Files1444555", response);

                return response;


            } catch (Exception e) {
                String response = e.toString();
                Log.d(BaseActivityNew.MYTAG, "Error response of multipart " + e.getMessage());
                Log.i("UploadImagetesting", response);
                return null;
            }

        }

        @Override
        public void onPostExecute(String object) {
            try {
                // Gson gives null for a null body, and the reload is called before getUrl. So the
                // listing is refreshed whenever fromJson does not throw, and a following null
                // access is caught here.
                ImageUploadResponse imgResponse = new Gson().fromJson(object, ImageUploadResponse.class);
                callServiceGetAreaDetail();
                imgResponse.getUrl();
            } catch (Exception ex) {
                Log.d(BaseActivityNew.MYTAG, " onPost execute error   " + ex.getMessage());


            }
            // The progress dialog is closed whether the upload succeeded or not.
            if (pDialog != null) {
                pDialog.dismiss();
            }
        }
    }


}
