/*
 * Drives the settings screen. It inflates the settings layout and binds its controls, then wires
 * buttons that log out, change the password, switch business, open other screens and pick one of
 * ten theme colors. Controls are bound in onCreateView through InitializeControls but only get
 * listeners later, in onActivityCreated, so that order must hold. Network calls go through the app
 * controller's shared Volley queue with a bearer token header, and results land in static lists on
 * ConstantVars and in shared preferences. Logout and business switch share callLogout, and a local
 * receiver that is live only between onResume and onPause restarts the main activity when a
 * LoginSuccessful broadcast arrives.
 */
package com.norlanix.Fragments;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Activities.ActivityProfile;
import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Activities.Dashboard.ActivityDashboard;
import com.norlanix.Activities.LoginActivity;
import com.norlanix.Activities.Settings.ActivityBusinesses;
import com.norlanix.Activities.Settings.SubscriptionPlans;
import com.norlanix.Adapters.PortalListAdapter;
import com.norlanix.Adapters.SelectBusinessListAdapter;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Commons.EIFonts;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.CustomControls.CustomTopToolbar;
import com.norlanix.CustomControls.EIEditText;
import com.norlanix.CustomControls.EIRoundedNetworkImageView;
import com.norlanix.DataModels.Team.PortalResponce;
import com.norlanix.ServiceResponseModels.Businesses.UserBusinessesResponse;
import com.norlanix.ServiceResponseModels.GetTeamAndGroupsResponse;
import com.norlanix.serviceRequestModels.Settings.ResetPasswordRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;
import org.json.JSONObject;

/**
 * Implements both adapter callback interfaces so the fragment itself can serve as a listener;
 * openClientPortalDialog registers it with PortalListAdapter.
 */
public class FragmentSettings extends Fragment implements PortalListAdapter.OnItemInteraction,SelectBusinessListAdapter.OnClickItem {
    CustomTopToolbar customTopToolbar;
    Button btnSettingsSubscription,btnDashboard;
    TextView setting_txt_view,versionName;
    private FragmentTransaction ft;
    /**
     * Checkmarks for the ten color swatches, index-matched to customColor1 through customColor10;
     * allViewGone keeps exactly one of them visible after a tap.
     */
    ImageView imageCheckbox1,imageCheckbox2,imageCheckbox3,imageCheckbox4,imageCheckbox5,imageCheckbox6,imageCheckbox7,imageCheckbox8,
            imageCheckbox9,imageCheckbox10;
    /**
     * Rows bound in InitializeControls; btnResetPassword and btnViewProfile may be hidden in
     * initClickListener depending on the user type.
     */
    RelativeLayout btnLogout, btnResetPassword, btnViewProfile, btnChangeTeam, btnTaskNotification, changePortal;
    /**
     * selectBusinessDialog is kept in a field so callLogout(true) can dismiss it once a business
     * is chosen; selectPortal holds the portal picker built in openClientPortalDialog.
     */
    Dialog selectBusinessDialog,selectPortal;
    RelativeLayout customColor1,customColor2,customColor3,customColor4,customColor5,customColor6,customColor7,customColor8,
            customColor9,customColor10;
    /**
     * Request body for the password change, rebuilt on each CAllServiceToResetPassword call from
     * the Gson-serialized request; being static, it is shared by every instance of this fragment.
     */
    public static Map<String, String> params = null;

    public FragmentSettings() {
        Log.i("abcc", "123456");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // If inflation throws, v stays null and the fragment has no view; if InitializeControls
        // throws after inflation, the view is returned with only some fields bound, since the
        // exception is swallowed.
        View v = null;
        try {
            // Inflate the layout for this fragment
            v = inflater.inflate(R.layout.activity_settings, container, false);
            InitializeControls(v);

        } catch (Exception ex) {

        }
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so the fields bound by InitializeControls are already set when
        // listeners are attached and getView() returns the inflated layout.
        super.onActivityCreated(savedInstanceState);
        // Init all listeners
        initClickListener();
    }

    /**
     * Sets the version label, hides rows by user type, attaches every click listener, then marks
     * the saved color. The outer catch swallows any exception, so a failure part way through
     * leaves the later listeners and the color mark unset.
     */
    private void initClickListener() {
        try {
            try {
                PackageInfo pInfo = null;
                // Reads the versionName of this app's own package; flag 0 asks for no extra
                // package data. A NameNotFoundException is only logged and the label keeps its
                // layout text.
                pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
                String version = pInfo.versionName;
                versionName.setText("Version "+version);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // User type "4" cannot reset the password or view the profile
            if (CommonFunctions.getUserType().equals("4")){
                btnResetPassword.setVisibility(View.GONE);
                btnViewProfile.setVisibility(View.GONE);
            }
            btnLogout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // false means a full logout: all preferences are cleared and the login screen
                    // replaces the whole task.
                    callLogout(false);
                }
            });
            btnResetPassword.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    showResetPasswordPopUp();
                }
            });
            btnChangeTeam.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fetches the user's businesses; the response either switches straight to the
                    // only business or opens the chooser dialog when there are two or more.
                    CallServiceForBusinesses();
                }
            });
            // Looked up through getView() rather than a bound field, so it needs the view that
            // onCreateView returned to be attached.
            getView().findViewById(R.id.btnBusinesses).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), ActivityBusinesses.class));
                }
            });
            changePortal.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Replaces whatever sits in newContentFrame with FragmentRequestJob and pushes
                    // the transaction on the back stack under the name SettingsFragment, so Back
                    // returns to this screen.
                    ft = getActivity().getSupportFragmentManager().beginTransaction();
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    ft.replace(R.id.newContentFrame, new FragmentRequestJob())
                            .addToBackStack("SettingsFragment").commit();
                }
            });
            btnTaskNotification.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same pattern as the portal row: TaskSettingFragment replaces the content
                    // frame and Back pops back to settings.
                    ft = getActivity().getSupportFragmentManager().beginTransaction();
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    ft.replace(R.id.newContentFrame, new TaskSettingFragment())
                            .addToBackStack("SettingsFragment").commit();
                }
            });
            btnViewProfile
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent viewProfile = new Intent(getActivity(),
                                    ActivityProfile.class);
                            // Marks the launch with the boolean extra settingActivity set to true.
                            viewProfile.putExtra("settingActivity", true);
                            startActivity(viewProfile);
                        }
                    });

            btnDashboard.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Starts the dashboard on top of the current activity without clearing flags,
                    // so Back returns here.
                    Intent viewProfile = new Intent(getActivity(),
                            ActivityDashboard.class);
                    startActivity(viewProfile);

                }
            });
            btnSettingsSubscription.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Launch errors for the subscription screen are only logged, so a failure
                    // leaves the user on settings.
                    try {
                        Intent intent = new Intent(getActivity(), SubscriptionPlans.class);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            });
            customColor1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks swatch 1, stores position 1 before the status bar, toolbar and shared
                    // control layout are repainted, then broadcasts BCRTHEMECOLOR for any other
                    // registered screen.
                    allViewGone(imageCheckbox1);
                    CommonFunctions.setColorPosition(1);
                    CommonFunctions.setCustomStatusBarColor(getActivity());
                    customTopToolbar.refreshCustomView();
                    // controlLayout is a static field on BaseActivityNew and may be null; the
                    // check skips repainting it in that case instead of throwing.
                    if (BaseActivityNew.controlLayout != null) {
                        CommonFunctions.setCustomColor(BaseActivityNew.controlLayout, getActivity());
                    }
                    // Sent through LocalBroadcastManager on the application instance, so only
                    // receivers in this process registered for BCRTHEMECOLOR get it.
                    LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("BCRTHEMECOLOR"));
                }
            });
            // customColor2 through customColor10 repeat customColor1's steps, each with its own
            // index, so swatch N stores position N and shows imageCheckboxN.
            customColor2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    allViewGone(imageCheckbox2);
                    CommonFunctions.setColorPosition(2);
                    CommonFunctions.setCustomStatusBarColor(getActivity());
                    customTopToolbar.refreshCustomView();
                    if (BaseActivityNew.controlLayout != null) {
                        CommonFunctions.setCustomColor(BaseActivityNew.controlLayout, getActivity());
                    }
                    LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("BCRTHEMECOLOR"));
                }
            });
            customColor3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    allViewGone(imageCheckbox3);
                    CommonFunctions.setColorPosition(3);
                    CommonFunctions.setCustomStatusBarColor(getActivity());
                    customTopToolbar.refreshCustomView();
                    if (BaseActivityNew.controlLayout != null) {
                        CommonFunctions.setCustomColor(BaseActivityNew.controlLayout, getActivity());
                    }
                    LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("BCRTHEMECOLOR"));
                }
            });
            customColor4.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    allViewGone(imageCheckbox4);
                    CommonFunctions.setColorPosition(4);
                    CommonFunctions.setCustomStatusBarColor(getActivity());
                    customTopToolbar.refreshCustomView();
                    if (BaseActivityNew.controlLayout != null) {
                        CommonFunctions.setCustomColor(BaseActivityNew.controlLayout, getActivity());
                    }
                    LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("BCRTHEMECOLOR"));
                }
            });
            customColor5.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    allViewGone(imageCheckbox5);
                    CommonFunctions.setColorPosition(5);
                    CommonFunctions.setCustomStatusBarColor(getActivity());
                    customTopToolbar.refreshCustomView();
                    if (BaseActivityNew.controlLayout != null) {
                        CommonFunctions.setCustomColor(BaseActivityNew.controlLayout, getActivity());
                    }
                    LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("BCRTHEMECOLOR"));
                }
            });
            customColor6.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    allViewGone(imageCheckbox6);
                    CommonFunctions.setColorPosition(6);
                    CommonFunctions.setCustomStatusBarColor(getActivity());
                    customTopToolbar.refreshCustomView();
                    if (BaseActivityNew.controlLayout != null) {
                        CommonFunctions.setCustomColor(BaseActivityNew.controlLayout, getActivity());
                    }
                    LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("BCRTHEMECOLOR"));
                }
            });
            customColor7.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    allViewGone(imageCheckbox7);
                    CommonFunctions.setColorPosition(7);
                    CommonFunctions.setCustomStatusBarColor(getActivity());
                    customTopToolbar.refreshCustomView();
                    if (BaseActivityNew.controlLayout != null) {
                        CommonFunctions.setCustomColor(BaseActivityNew.controlLayout, getActivity());
                    }
                    LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("BCRTHEMECOLOR"));
                }
            });
            customColor8.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    allViewGone(imageCheckbox8);
                    CommonFunctions.setColorPosition(8);
                    CommonFunctions.setCustomStatusBarColor(getActivity());
                    customTopToolbar.refreshCustomView();
                    if (BaseActivityNew.controlLayout != null) {
                        CommonFunctions.setCustomColor(BaseActivityNew.controlLayout, getActivity());
                    }
                    LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("BCRTHEMECOLOR"));
                }
            });
            customColor9.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    allViewGone(imageCheckbox9);
                    CommonFunctions.setColorPosition(9);
                    CommonFunctions.setCustomStatusBarColor(getActivity());
                    customTopToolbar.refreshCustomView();
                    if (BaseActivityNew.controlLayout != null) {
                        CommonFunctions.setCustomColor(BaseActivityNew.controlLayout, getActivity());
                    }
                    LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("BCRTHEMECOLOR"));
                }
            });
            customColor10.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    allViewGone(imageCheckbox10);
                    CommonFunctions.setColorPosition(10);
                    CommonFunctions.setCustomStatusBarColor(getActivity());
                    customTopToolbar.refreshCustomView();
                    if (BaseActivityNew.controlLayout != null) {
                        CommonFunctions.setCustomColor(BaseActivityNew.controlLayout, getActivity());
                    }
                    LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("BCRTHEMECOLOR"));
                }
            });
            // Marks the saved color only after all listeners exist; if any earlier step threw,
            // this call is skipped along with them.
            selectColor();
        } catch (Exception e) {
        }

    }

    /**
     * Shows the checkmark for the stored color position. Only positions 1 to 4 have a case; for 5
     * to 10, or any other value, no checkmark is changed here and the layout's own visibility
     * stays.
     */
    private void selectColor() {
        int colorPosition = CommonFunctions.getColorPosition();
        switch (colorPosition) {
            case 1:
                imageCheckbox1.setVisibility(View.VISIBLE);
                break;
            case 2:
                imageCheckbox2.setVisibility(View.VISIBLE);
                break;
            case 3:
                imageCheckbox3.setVisibility(View.VISIBLE);
                break;
            case 4:
                imageCheckbox4.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Hides every checkmark and then shows only the one passed in. The parameter shadows the field
     * imageCheckbox1, so this.imageCheckboxN is the field and each comparison uses reference
     * identity. Example: passing imageCheckbox3 hides all ten and leaves only checkbox3 visible.
     */
    private void allViewGone(ImageView imageCheckbox1) {
        // This first pass hides nine of the ten views; imageCheckbox5 is hidden instead by its
        // else branch below.
        this.imageCheckbox1.setVisibility(View.GONE);
        this.imageCheckbox2.setVisibility(View.GONE);
        this.imageCheckbox3.setVisibility(View.GONE);
        this.imageCheckbox4.setVisibility(View.GONE);
        this.imageCheckbox6.setVisibility(View.GONE);
        this.imageCheckbox7.setVisibility(View.GONE);
        this.imageCheckbox8.setVisibility(View.GONE);
        this.imageCheckbox9.setVisibility(View.GONE);
        this.imageCheckbox10.setVisibility(View.GONE);

        if (imageCheckbox1 == this.imageCheckbox1) {
            this.imageCheckbox1.setVisibility(View.VISIBLE);
        } else
            this.imageCheckbox1.setVisibility(View.GONE);
        if (imageCheckbox1 == this.imageCheckbox2) {
            this.imageCheckbox2.setVisibility(View.VISIBLE);
        } else
            this.imageCheckbox2.setVisibility(View.GONE);
        if (imageCheckbox1 == this.imageCheckbox3) {
            this.imageCheckbox3.setVisibility(View.VISIBLE);
        } else
            this.imageCheckbox3.setVisibility(View.GONE);
        if (imageCheckbox1 == this.imageCheckbox4) {
            this.imageCheckbox4.setVisibility(View.VISIBLE);
        } else
            this.imageCheckbox4.setVisibility(View.GONE);
        if (imageCheckbox1 == this.imageCheckbox5) {
            this.imageCheckbox5.setVisibility(View.VISIBLE);
        } else
            this.imageCheckbox5.setVisibility(View.GONE);
        if (imageCheckbox1 == this.imageCheckbox6) {
            this.imageCheckbox6.setVisibility(View.VISIBLE);
        } else
            this.imageCheckbox6.setVisibility(View.GONE);
        if (imageCheckbox1 == this.imageCheckbox7) {
            this.imageCheckbox7.setVisibility(View.VISIBLE);
        } else
            this.imageCheckbox7.setVisibility(View.GONE);
        if (imageCheckbox1 == this.imageCheckbox8) {
            this.imageCheckbox8.setVisibility(View.VISIBLE);
        } else
            this.imageCheckbox8.setVisibility(View.GONE);
        // No else branch here: checkbox9 was already hidden by the first pass, so it stays hidden
        // unless it is the view passed in.
        if (imageCheckbox1 == this.imageCheckbox9) {
            this.imageCheckbox9.setVisibility(View.VISIBLE);
        }
        if (imageCheckbox1 == this.imageCheckbox10) {
            this.imageCheckbox10.setVisibility(View.VISIBLE);
        } else
            this.imageCheckbox10.setVisibility(View.GONE);

    }

    @Override
    public void onStart() {
        // Refetches portals on every start, so ConstantVars.clientPortalList is rebuilt each time
        // this screen becomes visible again.
        super.onStart();
        callServiceToGetPortals();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered in onResume and removed in onPause, so a LoginSuccessful broadcast is handled
        // only while this fragment is resumed.
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver((mMessageReceiver),
                new IntentFilter("LoginSuccessful"));
        // The host must be a BaseActivityNew; any other activity makes this cast throw
        // ClassCastException.
        BaseActivityNew ramboParentAct = (BaseActivityNew) getActivity();
        ramboParentAct.CartGone();
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(mMessageReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(mMessageReceiver);
    }

    /**
     * OnClickItem callbacks of SelectBusinessListAdapter; both are empty here because
     * OpenBusinessSelectDialog installs its own OnClickItem on its adapter.
     */
    @Override
    public void onClick() {

    }

    @Override
    public void onCancel() {

    }

    /**
     * Reacts to LoginSuccessful: sets AppTurn to 1, finishes the host and starts BaseActivityNew
     * as a fresh task, then runs the app controller's InitObjectAsync.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Uses getActivity(), which needs the fragment attached; registering only while
            // resumed keeps that true when a broadcast arrives.
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity());
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt(getString(R.string.AppTurn), 1);
            editor.commit();
            Intent mainIntent = new Intent(SMEAppController.getInstance(), BaseActivityNew.class);
            // CLEAR_TASK takes effect only together with NEW_TASK; the pair leaves BaseActivityNew
            // as the only activity in the task.
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            getActivity().finish();

            startActivity(mainIntent);
            SMEAppController.getInstance().new InitObjectAsync().execute();

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Builds a title-less password dialog at full width. The first service argument comes from
     * etResetPasswordOld and the second from etResetPasswordNew; the length rule is checked on the
     * raw text of etResetPasswordNew.
     */
    public void showResetPasswordPopUp() {
        final Dialog projectEditDialog = new Dialog(getActivity());
        projectEditDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        projectEditDialog.setContentView(R.layout.dialog_reset_password);
        TextView heading = (TextView) projectEditDialog.findViewById(R.id.heading);
        EIEditText etResetEmail = (EIEditText) projectEditDialog.findViewById(R.id.etResetEmail);
        final EditText etResetPassword = (EditText) projectEditDialog.findViewById(R.id.etResetPasswordOld);
        final EditText etResetPasswordNew = (EditText) projectEditDialog.findViewById(R.id.etResetPasswordNew);
        Button okButton = (Button) projectEditDialog.findViewById(R.id.btnOkProjectEdit);
        Button cancelButton = (Button) projectEditDialog.findViewById(R.id.btnCancelProjectEdit);
        heading.setTypeface(EIFonts.PoppinsMedium);
        heading.setText("Reset Password");
        okButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // oldPassword holds the raw text of etResetPasswordNew and is used only for the
                // length rule; reTypePassword is the hash of etResetPasswordOld.
                String oldPassword = etResetPasswordNew.getText().toString();
                String reTypePassword = CommonFunctions.getHash(etResetPassword.getText().toString());

                // The trimmed length must be at least 6: "abc12" (5) shows the toast and keeps the
                // dialog open, "abcdef" passes, and "  abcde " trims to 5 and fails.
                if (oldPassword.trim().length()>=6) {
                    // Hashes the untrimmed text, so any spaces around the entered password remain
                    // part of the hashed value.
                    String newPassword = CommonFunctions.getHash(etResetPasswordNew.getText().toString());

                    // Both hashes are lowercased before sending, so the request carries lowercase
                    // text whatever case getHash returns.
                    CAllServiceToResetPassword(reTypePassword.toLowerCase(), newPassword.toLowerCase());

                    // Dismissed right after the request is queued; the outcome arrives later only
                    // as a toast.
                    projectEditDialog.dismiss();
                } else {
                    Toast.makeText(getActivity(), "At Least 6 Characters Required", Toast.LENGTH_SHORT).show();
                }
            }
        });
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                projectEditDialog.dismiss();
            }
        });

        // Copies the current window attributes, then widens the dialog to the full screen width
        // with a height that fits its content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        final Window window = projectEditDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        projectEditDialog.show();
    }
    /**
     * The first argument becomes OldPassword; the second fills both NewPassword and
     * ConfirmPassword, so those two always match in the request.
     */
    public void CAllServiceToResetPassword(
            String etResetPasswordString, String etResetEmailString) {
        ResetPasswordRequest objResetPasswordRequest = new ResetPasswordRequest();

        objResetPasswordRequest.setOldPassword(etResetPasswordString);
        objResetPasswordRequest.setNewPassword(etResetEmailString);
        objResetPasswordRequest.setConfirmPassword(etResetEmailString);
        Gson gson = new Gson();
        String jsonString = gson.toJson(objResetPasswordRequest);
        try {
            // Converts the Gson JSON into a map for the JSONObject body. If Jackson throws an
            // IOException it is only logged, and the static params keeps whatever it held before.
            params = new ObjectMapper().readValue(jsonString, TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        // The success listener is empty; toasts are shown only from the error listener below.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(
                CommunicationConstants.KWebServiceChangePassword, new JSONObject(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            Log.w("Reset Password","Failed");
                // A null error or a null message shows no toast at all; only the warning log is
                // written.
                if(error!=null && error.getMessage()!=null) {
                    // An empty response body fails JSON parsing, but means the change succeeded
                    if (error.getMessage().contains("End of input at character 0 of")) {
                        Toast.makeText(getActivity(), "Successfully Changed", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // Volley asks for headers when it sends the request, so the token is the one
                // current at send time, not when the request was built.
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };

        int socketTimeout = 0;//0 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsObjRequest.setRetryPolicy(policy);
        // Added to the app's shared queue; Volley runs the network work off the main thread and
        // delivers the listeners back on it.
        SMEAppController.getInstance().getcRequestQueue().add(jsObjRequest);
    }

    /**
     * Shared by full logout (false) and business switch (true). Both wipe recent projects, tasks,
     * business tables and other local records, delete the messaging token, blank three cached
     * preference strings and reset the timer id; false also clears all preferences and opens
     * login, while true keeps preferences and logs in again.
     */
    public void callLogout(boolean isBusinessSwitch) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = settings.edit();
        if (!isBusinessSwitch) {
            // SharedPreferences applies clear() before any puts in the same commit, whatever the
            // call order, so AppTurn 0 survives this commit while every other key is removed.
            editor.putInt(getString(R.string.AppTurn), 0);
            editor.clear();
            editor.commit();
        }
        SMEAppController.getDBAdapter().DeleteRecentProject();
        SMEAppController.getDBAdapter().DeleteTasks();
        SMEAppController.getDBAdapter().TruncateBusinessLocationTable();
        SMEAppController.getDBAdapter().TruncateBusinessTable();
        CommonFunctions.DeleteAllRecordsFromDatabase();
        CommonFunctions.DeleteFurtherRecords();

        // Deletes the device's messaging token; the call returns a Task that is not waited on
        // here.
        FirebaseMessaging.getInstance().deleteToken();

        // Written through the same editor; after a full logout this second commit leaves just
        // these three empty strings plus AppTurn in the preferences.
        editor.putString("RecentFiles", "");
        editor.putString("TopThreeProjects", "");
        editor.putString("MyTasks", "");

        editor.commit();
        CommonFunctions.setTimerId(0);
        if (!isBusinessSwitch) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            System.gc();
            // NEW_TASK with CLEAR_TASK makes login the only activity left, so Back cannot return
            // to settings after logging out.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            // The chooser exists only when the switch started from OpenBusinessSelectDialog; the
            // null check covers other callers.
            if (selectBusinessDialog != null)
                selectBusinessDialog.dismiss();

            // Logs in again with whatever business id is stored at this point, which a chooser row
            // click sets just before calling here.
            CommonFunctions.CallLoginService(getActivity());

        }

    }
    /**
     * Binds every field from the inflated view and trims the toolbar to a plain title. Must run
     * before initClickListener, which dereferences these fields without null checks.
     */
    public void InitializeControls(View v) {
        btnLogout = v.findViewById(R.id.btnSettingsLogout);
        btnResetPassword =  v.findViewById(R.id.btnSettingsResetPassword);
        btnViewProfile = v.findViewById(R.id.btnSettingsViewProfile);
        btnChangeTeam = v.findViewById(R.id.btnChangeTeam);
        changePortal = v.findViewById(R.id.btnChangePortal);
        btnTaskNotification = v.findViewById(R.id.btnTaskNotification);
        btnSettingsSubscription = (Button) v.findViewById(R.id.btnSettingsSubscription);
        btnDashboard = (Button) v.findViewById(R.id.btnSettingsDashboard);
        setting_txt_view = (TextView) v.findViewById(R.id.setting_txt_view);
        customTopToolbar = (CustomTopToolbar) v.findViewById(R.id.custom_top_bar);
        customColor1 = (RelativeLayout) v.findViewById(R.id.color1);
        customColor2 = (RelativeLayout) v.findViewById(R.id.color2);
        customColor3 = (RelativeLayout) v.findViewById(R.id.color3);
        customColor4 = (RelativeLayout) v.findViewById(R.id.color4);
        customColor5 = (RelativeLayout) v.findViewById(R.id.color5);
        customColor6 = (RelativeLayout) v.findViewById(R.id.color6);
        customColor7 = (RelativeLayout) v.findViewById(R.id.color7);
        customColor8 = (RelativeLayout) v.findViewById(R.id.color8);
        customColor9 = (RelativeLayout) v.findViewById(R.id.color9);
        customColor10 = (RelativeLayout) v.findViewById(R.id.color10);
        imageCheckbox1 = (ImageView) v.findViewById(R.id.checkbox1);
        imageCheckbox2 = (ImageView) v.findViewById(R.id.checkbox2);
        imageCheckbox3 = (ImageView) v.findViewById(R.id.checkbox3);
        imageCheckbox4 = (ImageView) v.findViewById(R.id.checkbox4);
        imageCheckbox5 = (ImageView) v.findViewById(R.id.checkbox5);
        imageCheckbox6 = (ImageView) v.findViewById(R.id.checkbox6);
        imageCheckbox7 = (ImageView) v.findViewById(R.id.checkbox7);
        imageCheckbox8 = (ImageView) v.findViewById(R.id.checkbox8);
        imageCheckbox9 = (ImageView) v.findViewById(R.id.checkbox9);
        imageCheckbox10 = (ImageView) v.findViewById(R.id.checkbox10);
        versionName = (TextView) v.findViewById(R.id.version);


        // Hides the menu, search and card areas, so the toolbar shows only the Setting title.
        customTopToolbar.setTitle("Setting");
        customTopToolbar.getMenuControl().setVisibility(View.GONE);
        customTopToolbar.getSearchViewControl().setVisibility(View.GONE);
        customTopToolbar.getCardViewHide(View.GONE);
    }

    /**
     * Builds and shows the business chooser. Does nothing when the fragment is detached, and any
     * exception while building is swallowed, so no dialog appears in that case.
     */
    public void OpenBusinessSelectDialog(String firstname, String lastname, String imageurl) {

        try {
            if (getActivity() != null) {

                selectBusinessDialog = new Dialog(getActivity());
                selectBusinessDialog.setTitle("Select Business");
                // requestWindowFeature must come before setContentView; with no title bar the
                // setTitle text is not shown, and the layout's own heading is used.
                selectBusinessDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                selectBusinessDialog.setContentView(R.layout.select_business_dialog);


                ListView modeList = (ListView) selectBusinessDialog.findViewById(R.id.gridView_selectBusiness);
                TextView heading = (TextView) selectBusinessDialog.findViewById(R.id.heading);
                // Loads the font from assets on every call; if the asset is missing,
                // createFromAsset throws and the outer catch drops the whole dialog.
                Typeface tyface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Black.ttf");
                heading.setTypeface(tyface);
                TextView businessHello = (TextView) selectBusinessDialog.findViewById(R.id.businessHello);
                TextView businessUsername = (TextView) selectBusinessDialog.findViewById(R.id.businessUsername);
                EIRoundedNetworkImageView profilePicture = (EIRoundedNetworkImageView) selectBusinessDialog.findViewById(R.id.selectBusinessProfilePicture);

                SelectBusinessListAdapter adapter = new SelectBusinessListAdapter(getActivity());
                // This adapter callback sets no business id itself before calling
                // callLogout(true), so the new login uses whatever id is stored.
                adapter.setOnClickItem(new SelectBusinessListAdapter.OnClickItem() {
                    @Override
                    public void onClick() {
                        callLogout(true);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                modeList.setAdapter(adapter);

                businessHello.setTypeface(EIFonts.montserratregular);
                businessUsername.setTypeface(EIFonts.montserratBold);

                profilePicture.setBorderColor(Color.WHITE);
                // With the empty strings passed from CallServiceForBusinesses, the name shown is a
                // single space and the image url is empty.
                String username = firstname + " " + lastname;
                businessUsername.setText(username);

                profilePicture.setImageUrl(imageurl, SMEAppController.getInstance().getcImageLoader());

                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                Window window = selectBusinessDialog.getWindow();
                lp.copyFrom(window.getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);

                modeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {
                            //selected item
                            Log.w("Position : ", String.valueOf(position));
                            // position indexes ConstantVars.userBusinessesList directly, so the
                            // adapter must list businesses in that same order; tapping the third
                            // row stores the business id at index 2 before the switch.
                            CommonFunctions.SetBusinessid(ConstantVars.userBusinessesList.get(position).getBusinessID());
                            Log.i("bussinessIdsetting  ", CommonFunctions.GetBusinessId());
                            callLogout(true);
                        }
                    }

                );

                selectBusinessDialog.show();
            }
        } catch (Exception ex) {

        }
    }
    /**
     * GETs the user's businesses. For a non-null list, one business is selected and logged into
     * directly after wiping local tables; two or more open the chooser; an empty list just leaves
     * ConstantVars.userBusinessesList empty. Errors are only logged.
     */
    public void CallServiceForBusinesses() {

        StringRequest getTeamsAndGroupsRequest = new StringRequest(Request.Method.GET, CommunicationConstants.KWebServiceGetUserBusiness, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String myresponse = response.toString();
                Log.i("Responsebussiness", myresponse);
                // Expects a JSON object body; getAsJsonObject throws on any other JSON shape.
                JsonObject jsonObject = new JsonParser().parse(myresponse).getAsJsonObject();
                Gson gson = new Gson();
                UserBusinessesResponse objResultsResponse = new UserBusinessesResponse();
                objResultsResponse = gson.fromJson(jsonObject, UserBusinessesResponse.class);

                if (objResultsResponse.getBusinesses() != null) {
                    // The old list is cleared before the size check, so an empty response leaves
                    // it empty, and anyone holding the old list object sees it emptied too.
                    ConstantVars.userBusinessesList.clear();
                    if (objResultsResponse.businesses.size() > 0) {
                        // Replaces the shared list with the response's own list object rather than
                        // filling the cleared one.
                        ConstantVars.userBusinessesList = objResultsResponse.getBusinesses();
                        // Size 1 auto-selects index 0 and logs straight in; size 3 falls to the
                        // else branch and opens the chooser.
                        if (ConstantVars.userBusinessesList.size() < 2) {
                            CommonFunctions.SetBusinessid(ConstantVars.userBusinessesList.get(0).getBusinessID());
                            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(SMEAppController.getInstance());
                            SharedPreferences.Editor editor = settings.edit();
                            // Only AppTurn is reset here and preferences are not cleared; the
                            // application instance supplies the context, so this path does not
                            // depend on the fragment still being attached.
                            editor.putInt(SMEAppController.getInstance().getString(R.string.AppTurn), 0);
                            SMEAppController.getDBAdapter().DeleteRecentProject();
                            SMEAppController.getDBAdapter().DeleteTasks();
                            SMEAppController.getDBAdapter().TruncateBusinessLocationTable();
                            SMEAppController.getDBAdapter().TruncateBusinessTable();
                            editor.commit();
                            CommonFunctions.CallLoginService(SMEAppController.getInstance());
                        } else {
                            Log.i("there", "yes there");
                            OpenBusinessSelectDialog("", "", "");
                        }

                    }

                } else {
                    if (objResultsResponse.getStatus() == 19 || objResultsResponse.getStatus() == 19) {

                    } else {

                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged; no dialog or toast tells the user the list could not be
                // fetched.
                Log.i("there11", "yes there111");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        SMEAppController.getInstance().getcRequestQueue().add(getTeamsAndGroupsRequest);


    }
    /**
     * Resets local state as a full logout does, then logs in again instead of opening login.
     * clear() is applied before the put on commit, so AppTurn 0 is the only preference left; the
     * messaging token and timer id are left as they are.
     */
    public void callLogout2() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(getString(R.string.AppTurn), 0);
        SMEAppController.getDBAdapter().DeleteRecentProject();
        SMEAppController.getDBAdapter().DeleteTasks();
        SMEAppController.getDBAdapter().TruncateBusinessLocationTable();
        SMEAppController.getDBAdapter().TruncateBusinessTable();
        editor.clear();
        editor.commit();
        CommonFunctions.DeleteAllRecordsFromDatabase();
        CommonFunctions.DeleteFurtherRecords();
        CommonFunctions.CallLoginService(getActivity());
    }
    /**
     * GETs teams and groups for the stored business and user at requiredLevel 4, then rebuilds
     * ConstantVars.clientPortalList from the portals array.
     */
    public void callServiceToGetPortals() {


        // Example: business id 7 and user id 12 give the service url followed by
        // ?businessId=7&userId=12&requiredLevel=4.
        StringRequest getTeamsAndGroupsRequest = new StringRequest(Request.Method.GET, CommunicationConstants.KWebServiceGetUserTeamAndGroups + "?businessId=" + CommonFunctions.GetBusinessId() + "&userId=" + CommonFunctions.getUserId()+"&requiredLevel=4", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String myresponse = response.toString();
                Log.i("ResponcePortals", myresponse);
                JsonObject jsonObject = new JsonParser().parse(myresponse).getAsJsonObject();
                Gson gson = new Gson();
                GetTeamAndGroupsResponse objResultsResponse = new GetTeamAndGroupsResponse();
                objResultsResponse = gson.fromJson(jsonObject, GetTeamAndGroupsResponse.class);


                // Cleared then refilled so the list holds only the latest response; portals must
                // be present, since its length is read directly.
                ConstantVars.clientPortalList.clear();
                for (int i = 0; i < objResultsResponse.portals.length; i++) {
                    // Each parsed portal is copied field by field into a fresh PortalResponce
                    // before being added to the shared list.
                    PortalResponce portalModel = new PortalResponce();
                    portalModel.setLogedInUser(objResultsResponse.portals[i].getLogedInUser());
                    portalModel.setGroupMember(objResultsResponse.portals[i].getGroupMember());
                    portalModel.setID(objResultsResponse.portals[i].getID());
                    portalModel.setGroupId(objResultsResponse.portals[i].getGroupId());
                    portalModel.setGroupDescription(objResultsResponse.portals[i].getGroupDescription());
                    portalModel.setGroupName(objResultsResponse.portals[i].getGroupName());
                    portalModel.setGroupNameComplete(objResultsResponse.portals[i].getGroupNameComplete());
                    portalModel.setCreatedBy(objResultsResponse.portals[i].getCreatedBy());
                    portalModel.setCreateDate(objResultsResponse.portals[i].getCreateDate());
                    portalModel.setDeleted(objResultsResponse.portals[i].isDeleted());
                    portalModel.setHasExternalMember(objResultsResponse.portals[i].isHasExternalMember());
                    portalModel.setGroupBackgroundImage(objResultsResponse.portals[i].getGroupBackgroundImage());
                    portalModel.setGroupType(objResultsResponse.portals[i].getGroupType());
                    portalModel.setAssociateId(objResultsResponse.portals[i].getAssociateId());
                    portalModel.setBlink(objResultsResponse.portals[i].isBlink());
                    portalModel.setAlreadyGetHistory(objResultsResponse.portals[i].isAlreadyGetHistory());
                    portalModel.setMessageLimitReached(objResultsResponse.portals[i].isMessageLimitReached());
                    portalModel.setGroupMessageList(objResultsResponse.portals[i].getGroupMessageList());
                    portalModel.setGroupMemberDetails(objResultsResponse.portals[i].getGroupMemberDetails());
                    Log.i("portalModel", "" + portalModel);
                    ConstantVars.clientPortalList.add(portalModel);
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request only logs, and the list keeps whatever it held before this
                // call.
                Log.i("ErrorResponce", "GettingError");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        SMEAppController.getInstance().getcRequestQueue().add(getTeamsAndGroupsRequest);
    }
    /**
     * Shows a portal picker that reuses the business chooser layout, filled from the database's
     * client portal details rather than ConstantVars.clientPortalList; item interactions come back
     * to this fragment.
     */
    public void openClientPortalDialog() {
        selectPortal = new Dialog(getActivity());
        selectPortal.setTitle("Select Portal");
        selectPortal.requestWindowFeature(Window.FEATURE_NO_TITLE);
        selectPortal.setContentView(R.layout.select_business_dialog);

        TextView heading = (TextView) selectPortal.findViewById(R.id.heading);
        heading.setText("Select Portal");


        ListView portalList = (ListView) selectPortal.findViewById(R.id.gridView_selectBusiness);
        // setPadding takes pixels, so the 20-pixel inset looks smaller on denser screens.
        portalList.setPadding(20, 20, 20, 20);


        PortalListAdapter portalListAdapter = new PortalListAdapter(getActivity(), SMEAppController.getDBAdapter().getClientPortalDetail());
        portalListAdapter.setOnItemInteraction(this);
        portalList.setAdapter(portalListAdapter);

        selectPortal.show();
    }

    /**
     * PortalListAdapter item callback; the body is empty, so choosing a portal here triggers
     * nothing in this fragment.
     */
    @Override
    public void onClick(String position) {
    }

}
