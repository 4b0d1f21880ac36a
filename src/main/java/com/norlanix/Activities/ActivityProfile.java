/*
 * Shows the signed-in user's profile, read from the local database, and lets the user change the
 * cell number, mood, self description and picture. onCreate binds the views, loads the stored
 * UserDetails into the field user and fills the screen with setValues. Text edits go through
 * showEditDialog, which changes user and posts it with CallServiceToUpdateUserDetails; the
 * server's reply is saved locally and the screen is redrawn. Picture changes open a gallery or
 * camera picker, ask for permissions if needed, and receive the image in onActivityResult.
 * uploadMultiPartRequest then uploads the image and passes the returned url into the same profile
 * update.
 */
package com.norlanix.Activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Commons.EIFonts;
import com.norlanix.Commons.ImageFilePath;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.CustomControls.EIRoundedNetworkImageView;
import com.norlanix.CustomControls.HoverEffectButton;
import com.norlanix.DataModels.UserDetails;
import com.norlanix.ServiceResponseModels.UserResponse;
import com.norlanix.serviceRequestModels.UpdateUserDetailsRequest;
import com.norlanix.volleyMultiPart.VolleyMultipartObjectRequest;
import com.norlanix.volleyMultiPart.VolleySingleton;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityProfile extends Activity {

    /**
     * Profile being shown and edited; set in onCreate, changed in place by the edit dialog, and
     * reloaded from the database after an image upload.
     */
    UserDetails user;
    TextView firstName;
    TextView lastName;
    TextView jobTitle;
    TextView cellNumber;
    TextView smsCellNumber;
    TextView userMood;
    TextView tv_emailAddress;
    TextView tv_managementDes;
    TextView tv_selfDescription;
    TextView tv_selfDescriptionHeading;
    TextView tv_managementDesHead;
    RelativeLayout layout_selftHeading;
    RelativeLayout layout_managementHeading;

    TextView txt_contacts;
    TextView mood_txt_view, report_txt, report_txt_2;

    ImageButton btnProfileEdit;
    ImageButton editProfileImage;
    EIRoundedNetworkImageView userPictureImageView;
    RelativeLayout layoutCall;
    RelativeLayout layoutSms;
    RelativeLayout layoutEmail;
    RelativeLayout mood_msg_layout, mood_edit_txtlayput, number_layout;
    String mood;
    NetworkImageView teamNIMageView;
    Button viewMembersButton;
    public boolean isSelf;
    public HoverEffectButton DeleteButton;
    public boolean isSettingActivity;
    /**
     * Static, so every instance shares it; CallServiceToUpdateUserDetails refills it before each
     * update and then uses it as the JSON body.
     */
    public static Map<String, String> params;
    public static final String imageUploadUrl = "http://api.example/api/Services/MultipartFileUploadDesktop";
    /**
     * Text the edit dialog opened with; the save button compares it with the user's stored values
     * to choose the field that gets the new text.
     */
    String call;
    protected Dialog showEditDialog;
    EditText UpdatedName;
    protected Dialog selectImageFromDialog;
    private ImageView cancel;
    /**
     * Content URI for destination, given to the camera app as its output target.
     */
    private Uri uriCameraImage;
    /**
     * File the camera writes into; kept between cameraPermission and onActivityResult, which reads
     * it back.
     */
    private File destination;


    String selfDescription = "";
    /**
     * Request codes for the gallery and camera results, checked in onActivityResult; they must
     * stay different.
     */
    private final int PICK_IMAGE = 1;
    private final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    public final int REQUEST_CODE_EMAIL_INVITE = 777;

    public ActivityProfile() {

    }

    /**
     * Views must be bound before setValues writes to them, so the order is layout,
     * initializeControls, database load, setValues, then listeners; any exception in these steps
     * closes the screen with a toast.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.fragment_user_detail);
            isSelf = getIntent().getBooleanExtra("TeamActivity", false);

            CommonFunctions.setStatusBarColor(ActivityProfile.this);
            initializeControls();


            ConstantVars.RecentActivityName = "Profile";
            // Defaults to true when the caller sends no "settingActivity" extra.
            isSettingActivity = getIntent().getBooleanExtra("settingActivity", true);
            user = new UserDetails();
            // Replaces the UserDetails created on the line above with the stored profile from the
            // shared database adapter.
            user = SMEAppController.getDBAdapter().getUserDetails();
            setValues();

            setupClickListeners();
        } catch (Exception e) {
            Log.e("ActivityProfile", "Profile setup failed", e);
            Toast.makeText(getApplicationContext(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Looks up each view in fragment_user_detail; it must run after setContentView, since
     * findViewById returns null before a layout is set.
     */
    public void initializeControls() {
        firstName = (TextView) findViewById(R.id.textView_firstName);
        lastName = (TextView) findViewById(R.id.textView_LastName);
        jobTitle = (TextView) findViewById(R.id.textView_JobTitle);
        userMood = (TextView) findViewById(R.id.edittxt_Mood);
        cellNumber = (TextView) findViewById(R.id.textView_CellNumber);
        smsCellNumber = (TextView) findViewById(R.id.textView_SMSCellNumber);
        tv_emailAddress = (TextView) findViewById(R.id.textView_Email);
        tv_emailAddress.setTypeface(EIFonts.PoppinsRegular);
        tv_managementDes = (TextView) findViewById(R.id.tv_managementDes);
        tv_selfDescription = (TextView) findViewById(R.id.tv_selfDes);
        tv_managementDesHead = (TextView) findViewById(R.id.tv_managementDesHeading);
        tv_selfDescriptionHeading = (TextView) findViewById(R.id.tv_selfDesHeading);

        txt_contacts = (TextView) findViewById(R.id.txt_contacts);
        mood_txt_view = (TextView) findViewById(R.id.mood_txt_view);
        report_txt = (TextView) findViewById(R.id.report_txt);
        report_txt_2 = (TextView) findViewById(R.id.report_txt_2);

        userPictureImageView = (EIRoundedNetworkImageView) findViewById(R.id.picture_ImageView);
        layoutCall = (RelativeLayout) findViewById(R.id.layoutCall);
        layoutSms = (RelativeLayout) findViewById(R.id.layoutSMS);
        layoutEmail = (RelativeLayout) findViewById(R.id.layoutEmail);
        mood_msg_layout = (RelativeLayout) findViewById(R.id.mood_msg_layout);
        btnProfileEdit = (ImageButton) findViewById(R.id.btnProfileEdit);
        teamNIMageView = (NetworkImageView) findViewById(R.id.teamNImageView);
        editProfileImage = (ImageButton) findViewById(R.id.edit_picture_ImageView);
        layout_selftHeading = (RelativeLayout) findViewById(R.id.layout_selftHeading);
        layout_managementHeading = (RelativeLayout) findViewById(R.id.layout_managementHeading);
        mood_edit_txtlayput = (RelativeLayout) findViewById(R.id.mood_edit_txtlayput);
        number_layout = (RelativeLayout) findViewById(R.id.number_layout);

        DeleteButton = (HoverEffectButton) findViewById(R.id.delete_team_member);
        cancel = (ImageView) findViewById(R.id.cancel);
        // The delete button is always hidden on this screen.
        DeleteButton.setVisibility(View.GONE);
    }

    /**
     * Copies the fields of user into the views and sets their fonts; it is called again after each
     * successful update, so it must only read state and not add listeners.
     */
    public void setValues() {

        firstName.setText(user.getFirstName());
        lastName.setText(user.getLastName());
        jobTitle.setText(user.getJobTitle());
        userMood.setText(user.getMood());
        cellNumber.setText(user.getCellNumber());
        cellNumber.setTypeface(EIFonts.PoppinsRegular);
        smsCellNumber.setText(user.getCellNumber());
        tv_emailAddress.setText(user.getEmailAddress());
        tv_managementDes.setText(user.getManagementDescription());
        tv_selfDescription.setText(user.getSelfDescription());

        // Shows a name looked up from the reportsTo value, not the raw value.
        report_txt_2.setText(CommonFunctions.getTeamMemberName(user.getReportsTo()));

        // The management section is hidden only when the description is null; an empty string
        // still shows the heading.
        if (user.getManagementDescription() == null) {
            layout_managementHeading.setVisibility(View.GONE);
        }
        // Loads a remote picture through the app's shared image loader; with no URL, the
        // lock_thumb drawable is set as the default image.
        if (user.getProfilePicture() != null) {
            userPictureImageView.setImageUrl(user.getProfilePicture(), SMEAppController.getInstance().getcImageLoader());
        } else {
            userPictureImageView.setDefaultImageResId(R.drawable.lock_thumb);
        }

        // set border color of image view
        userPictureImageView.setBorderColor(Color.WHITE);

        firstName.setTypeface(EIFonts.PoppinsMedium);
        lastName.setTypeface(EIFonts.PoppinsMedium);
        jobTitle.setTypeface(EIFonts.PoppinsRegular);
        userMood.setTypeface(EIFonts.profileUserMoodTextFont);
        tv_managementDes.setTypeface(EIFonts.RobotoRegular);
        tv_selfDescription.setTypeface(EIFonts.PoppinsRegular);
        tv_managementDesHead.setTypeface(EIFonts.RobotoCondensedBold);
        tv_selfDescriptionHeading.setTypeface(EIFonts.PoppinsMedium);
        txt_contacts.setTypeface(EIFonts.PoppinsMedium);
        mood_txt_view.setTypeface(EIFonts.PoppinsMedium);
        report_txt.setTypeface(EIFonts.PoppinsMedium);
        report_txt_2.setTypeface(EIFonts.PoppinsRegular);

    }

    /**
     * Builds a new picker dialog on each call and keeps it in selectImageFromDialog, because the
     * permission and launch methods dismiss it later.
     */
    public void showImageSelectDialog() {
        selectImageFromDialog = new Dialog(ActivityProfile.this);
        selectImageFromDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        selectImageFromDialog.setContentView(R.layout.dialog_select_image_from);
        final TextView heading = (TextView) selectImageFromDialog.findViewById(R.id.heading);
        final TextView chooseFromGalleryButton = (TextView) selectImageFromDialog.findViewById(R.id.btnChooseFromGallery);
        final TextView takePhotoButton = (TextView) selectImageFromDialog.findViewById(R.id.btnTakePhoto);
        chooseFromGalleryButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Gallery access needs storage permission only; request code 1111 must equal
                // GALLERY_REQUEST_CODE so onRequestPermissionsResult can pick the right branch.
                if (ContextCompat.checkSelfPermission(getBaseContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_DENIED)
                    ActivityCompat.requestPermissions(ActivityProfile.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1111);
                else
                    galleryPermission();
            }
        });

        takePhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The camera path needs both storage and camera; the 1100 code below must equal
                // MY_CAMERA_REQUEST_CODE.
                String[] PERMISSIONS = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

                if (!hasPermissions(ActivityProfile.this.getApplicationContext(), PERMISSIONS)) {
                    // Do something, when permissions not granted
                    ActivityCompat.requestPermissions(ActivityProfile.this, PERMISSIONS, 1100);
                } else {
                    ActivityProfile.this.cameraPermission();
                    // Do something, when permissions are already granted
                }
            }
        });
        heading.setTypeface(EIFonts.RobotoCondensedRegular);

        // copyFrom keeps the dialog's other window attributes, so only the width (full screen) and
        // the height (fit content) change.
        WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
        Window window = selectImageFromDialog.getWindow();
        lWindowParams.copyFrom(window.getAttributes());
        lWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        lWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lWindowParams);
        selectImageFromDialog.show();
    }

    /**
     * Returns false at the first permission not granted; for example, with storage granted and
     * camera denied, the second check fails and the result is false. A null context, a null array
     * or an empty array all give true.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Both branches pass a local file path, parsed as a Uri, to uploadMultiPartRequest. Any
     * failure while preparing the image shows a toast and keeps the activity open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // A cancelled pick, or a result with no data or no data URI, is ignored.
            if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && null != data) {
                if (data.getData() != null) {
                    // Turns the picked content URI into a file path, compresses that file, and
                    // uploads the path that compressImage returns.
                    uploadMultiPartRequest(Uri.parse(CommonFunctions.compressImage(ImageFilePath.getPath(getApplicationContext(), data.getData()), getApplicationContext())));
                }
            } else if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
                // The camera app saved the photo into destination through EXTRA_OUTPUT, so no
                // Intent data is needed here.
                uploadMultiPartRequest(Uri.parse(CommonFunctions.saveBitmapToFile(destination)));
            }
        } catch (Exception e) {
            Log.e("ActivityProfile", "Image could not be prepared", e);
            Toast.makeText(getApplicationContext(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_profile, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed without further action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Shows a wait dialog and POSTs the profile as JSON. On a reply it rebuilds a UserDetails from
     * the server fields, stores it in the database and redraws the screen. The wait dialog is
     * dismissed on both success and error.
     */
    public void CallServiceToUpdateUserDetails(final UserDetails user) {
        CommonFunctions.showWaitDialog("Updating Profile", ActivityProfile.this);
        UpdateUserDetailsRequest updateUserDetailsRequest = new UpdateUserDetailsRequest();
        // The request carries the cell and contact numbers, address, names, descriptions, picture
        // URL and mood; the job title and email are not sent.
        updateUserDetailsRequest.setUserId(user.getLoginedUserId());
        updateUserDetailsRequest.setCellNumber(user.getCellNumber());
        updateUserDetailsRequest.setContactNumber(user.getContactNumber());
        updateUserDetailsRequest.setCountry(user.getCountry());
        updateUserDetailsRequest.setAddressLine1(user.getAddressLine1());
        updateUserDetailsRequest.setAddressLine2(user.getAddressLine2());
        updateUserDetailsRequest.setFirstName(user.getFirstName());
        updateUserDetailsRequest.setLastName(user.getLastName());
        updateUserDetailsRequest.setManagementDescription(user.getManagementDescription());
        updateUserDetailsRequest.setProfilePictureUrl(user.getProfilePicture());
        updateUserDetailsRequest.setMood(user.getMood());
        updateUserDetailsRequest.setSelvesDescription(user.getSelfDescription());
        // Gson serialises the request, then Jackson turns that JSON back into a map, so the body's
        // keys are the field names Gson produces.
        Gson gson = new Gson();
        String parametersFinalMeeting;
        parametersFinalMeeting = gson.toJson(updateUserDetailsRequest);
        Log.i("parametersProfile", parametersFinalMeeting);
        ObjectMapper mapper = new ObjectMapper();
        // If parsing fails, the exception is printed and params keeps whatever an earlier call
        // left in it.
        try {
//convert JSON string to Map
            params = mapper.readValue(parametersFinalMeeting, TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // new JSONObject(params) copies the map into the POST body sent to the update-user
        // endpoint.
        JsonObjectRequest jsonObjReqOneToOne = new JsonObjectRequest(Request.Method.POST,
                CommunicationConstants.KWebServiceURLUpdateUserDetail, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // The Volley JSONObject is converted to a string and parsed again with
                            // Gson's JsonParser, so Gson can map it onto UserResponse.
                            String parameterURLBuilder = response.toString();
                            JsonObject object2 = new JsonParser().parse(parameterURLBuilder).getAsJsonObject();
                            Gson gson = new Gson();
                            UserResponse userResponse = new UserResponse();
                            userResponse = gson.fromJson(object2, UserResponse.class);
                            UserDetails userDetails = new UserDetails();
                            userDetails.setFirstName(userResponse.getFirstName());
                            userDetails.setLastName(userResponse.getLastName());
                            userDetails.setJobTitle(userResponse.getJobTitle());
                            userDetails.setMood(userResponse.getMood());
                            userDetails.setProfilePicture(userResponse.getProfilePicture());
                            userDetails.setReportsTo(userResponse.getReportsTo());
                            userDetails.setCellNumber(userResponse.getCellNumber());
                            userDetails.setUserType(userResponse.getUserType());
                            userDetails.setSelfDescription(userResponse.getSelfDescription());
                            userDetails.setManagementDescription(userResponse.getManagementDescription());
                            // The id comes from CommonFunctions.getUserId rather than the
                            // response; the database update below is keyed by this id.
                            userDetails.setLoginedUserId(CommonFunctions.getUserId());
                            // The email is copied from the user that was sent, because it is not
                            // read from the response.
                            userDetails.setEmailAddress(user.getEmailAddress());
                            SMEAppController.getDBAdapter().updateUserProfile(userDetails, userDetails.getLoginedUserId());
                            // setValues redraws from the field user, which holds the values that
                            // were sent, not from the userDetails built from the reply.
                            ActivityProfile.this.setValues();

                        } catch (Exception e) {
                        }
                        // Runs after the try block, so the dialog closes even when handling the
                        // reply throws.
                        CommonFunctions.dismissWaitDialog(ActivityProfile.this);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.w("Creating Tasks", "Failed");
                // On a network or HTTP error only a warning is logged; the local profile and the
                // screen keep the edited values.
                CommonFunctions.dismissWaitDialog(ActivityProfile.this);
            }
        }) {
            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The token is read each time Volley asks for headers, not when the request is
                // built.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }

        };

        // The first argument is the initial timeout in milliseconds; the retry count and backoff
        // are Volley's defaults.
        jsonObjReqOneToOne.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Sent on the app-wide queue from SMEAppController, while image uploads use
        // VolleySingleton's queue.
        SMEAppController.getInstance().getcRequestQueue().add(jsonObjReqOneToOne);

    }

    /**
     * Both cases dismiss the picker when access is refused; any other request code goes to the
     * base class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // If the camera check fails, the picker is closed and CommonFunctions.openSetting is
            // called with this activity.
            case MY_CAMERA_REQUEST_CODE:
                if (CommonFunctions.permissionCheck(grantResults)) {
                    cameraPermission();
                } else {
                    selectImageFromDialog.dismiss();
                    CommonFunctions.openSetting(ActivityProfile.this);
                }
                break;
            case GALLERY_REQUEST_CODE:
                // Only the first result is checked, which matches the single storage permission
                // requested for the gallery.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    galleryPermission();
                } else {
                    selectImageFromDialog.dismiss();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Creates the output file before launching, because the camera app writes straight into the
     * URI it is given.
     */
    public void cameraPermission() {
        try {
            selectImageFromDialog.dismiss();
            destination = CommonFunctions.createImageFile(getApplicationContext());
            // The authority string must match a FileProvider declared for the app, or
            // getUriForFile throws.
            uriCameraImage = FileProvider.getUriForFile(ActivityProfile.this, "com.raldaria.raldaria.provider", destination);
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriCameraImage);
            startActivityForResult(cameraIntent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
        } catch (IOException e) {
            // If the file can't be created, nothing is launched; the picker has already been
            // dismissed.
            e.printStackTrace();
        }
    }


    public void galleryPermission() {
        Intent i = new Intent();
        i.setType("image/*");
        i.setAction(Intent.ACTION_GET_CONTENT);
        selectImageFromDialog.dismiss();
        startActivityForResult(Intent.createChooser(i, "Select Picture"), PICK_IMAGE);
    }

    /**
     * These values are repeated as literals in showImageSelectDialog; changing one means changing
     * both.
     */
    private static final int MY_CAMERA_REQUEST_CODE = 1100;
    private static final int GALLERY_REQUEST_CODE = 1111;

    /**
     * The number row, mood text and self-description heading all open showEditDialog filled with
     * their current text, so the dialog tells the fields apart only by that text.
     */
    public void setupClickListeners() {

        number_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog(cellNumber.getText().toString());

            }
        });

        userMood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog(userMood.getText().toString());
            }
        });


        layout_selftHeading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog(tv_selfDescription.getText().toString());
            }
        });


        btnProfileEdit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }

        });

        editProfileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showImageSelectDialog();

            }
        });

        // The cancel icon closes the screen; no pending request is cancelled.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * Builds a new single-field dialog on each call. Pressing the button with empty text shows a
     * Crouton alert and leaves the dialog open. Otherwise the new text is written into user and
     * sent with CallServiceToUpdateUserDetails.
     */
    public void showEditDialog(String text) {


        showEditDialog = new Dialog(ActivityProfile.this);
        showEditDialog.setContentView(R.layout.show_edit_layout);
        Button edit_btn = (Button) showEditDialog.findViewById(R.id.btnUpdateProfile);
        UpdatedName = (EditText) showEditDialog.findViewById(R.id.edit_txt_profile);
        edit_btn.setBackgroundColor(getResources().getColor(R.color.gray_light_2));
        UpdatedName.setText(text);
        // The opening text is saved so the button handler can work out which field was opened.
        call = text;

        edit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UpdatedName.getText().length() == 0) {
                    Crouton.makeText(ActivityProfile.this, "Please Fill Field ", Style.ALERT).show();

                } else {

                    // When the opening text equals the stored cell number, the new text becomes
                    // the cell number; for example, opening on "555 0100" and typing "555 0199"
                    // changes only the number.
                    if (call.equals(user.getCellNumber().toString())) {
                        user.setCellNumber(UpdatedName.getText().toString());

                    } else if (!call.equals(user.getMood()) && (!call.equals(cellNumber.getText().toString().equals(null)))) {

                        user.setSelfDescription(UpdatedName.getText().toString());
                    } else {
                        user.setMood(UpdatedName.getText().toString());
                    }

                    // Sends the whole user object, so the request also carries any field changed
                    // earlier and not yet saved.
                    CallServiceToUpdateUserDetails(user);
                    showEditDialog.dismiss();
                }


            }
        });
        // As in the picker, the width fills the screen and the height fits the content.
        WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
        Window window = showEditDialog.getWindow();
        lWindowParams.copyFrom(window.getAttributes());
        lWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        lWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lWindowParams);
        showEditDialog.show();
    }

    /**
     * Shows a wait dialog and uploads the image file at imgUri as multipart form data. On success
     * it saves the returned URL as the profile picture, then calls CallServiceToUpdateUserDetails
     * to send the changed profile to the server.
     */
    public void uploadMultiPartRequest(final Uri imgUri) {
        CommonFunctions.showWaitDialog("Updating Profile", ActivityProfile.this);
        // Posted to the upload endpoint in CommunicationConstants.
        VolleyMultipartObjectRequest multipartRequest = new VolleyMultipartObjectRequest(Request.Method.POST,
                CommunicationConstants.KWebServiceUploadChatSharedImage,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("resonse", "uploaded image response:" + response);
                        try {
                            // getString throws JSONException when the reply has no "url" key; that
                            // case dismisses the wait dialog and changes nothing.
                            String imageUrl = response.getString("url");
                            Log.i("url_image", imageUrl);
                            user.setProfilePicture(imageUrl);
                            // The new URL is written to the database and user is reloaded, so
                            // setValues and the next request use the stored record.
                            SMEAppController.getDBAdapter().updateUserProfile(user, user.getLoginedUserId());
                            user = SMEAppController.getDBAdapter().getUserDetails();
                            setValues();
                            // The wait dialog stays up; this call shows its own and dismisses it
                            // when the update finishes.
                            CallServiceToUpdateUserDetails(user);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            CommonFunctions.dismissWaitDialog(ActivityProfile.this);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed upload shows a toast and leaves the picture unchanged.
                        Toast.makeText(getApplicationContext(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
                        CommonFunctions.dismissWaitDialog(ActivityProfile.this);

                    }
                }) {

            @Override
            public Map getHeaders() throws AuthFailureError {
                // The same bearer token header as the profile update.
                Map params = new HashMap();
                params.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return params;
            }

            /*
             * The image is sent under its last path segment as file name
             * */
            @Override
            protected Map<String, ArrayList<VolleyMultipartObjectRequest.DataPart>> getByteData() throws AuthFailureError {
                // Builds one form field, "file", that holds a list with a single part.
                Map<String, ArrayList<VolleyMultipartObjectRequest.DataPart>> params = new HashMap<>();
                ArrayList<DataPart> dataPartArrayList = new ArrayList<DataPart>();
                DataPart imagePart = null;
                try {
                    // The file name sent is the last path segment of imgUri; the MIME type is
                    // always image/jpg, whatever the file's real format.
                    imagePart = new DataPart(imgUri.getLastPathSegment(), CommonFunctions.getFileBytesFromUri(imgUri), "image/jpg");
                } catch (IOException e) {
                    e.printStackTrace();
                    // The IOException is wrapped in AuthFailureError, the only checked exception
                    // this override may throw, so a failed read becomes a Volley error and is not
                    // silently ignored.
                    throw new AuthFailureError("Could not read image", e);
                }
                dataPartArrayList.add(imagePart);
                params.put("file", dataPartArrayList);
                return params;
            }
        };

        // Same timeout and retry settings as the profile update, but this request goes to
        // VolleySingleton's queue.
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        //adding the request to volley
        VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(multipartRequest);
    }
}
