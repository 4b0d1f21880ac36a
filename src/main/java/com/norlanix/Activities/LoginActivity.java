/*
 * Runs sign-in: the email and password fields are checked for non-empty input, then a form with
 * the lowercase SHA-256 hex of the password is posted to the token endpoint. The returned access
 * token is stored and used as a bearer header to fetch the user's businesses. The businesses are
 * written to the local database and to ConstantVars.userBusinessesList; a single business is
 * chosen automatically, while two or more open a picker whose item click calls the same login
 * service. Later steps arrive as local broadcasts, registered in onResume and unregistered in
 * onPause, onStop and onDestroy; the group-change broadcast replaces this task with
 * BaseActivityNew. One shared field, mDialog, carries the progress and message dialogs of every
 * step, and a forgot-password dialog and push-token registration run alongside.
 */
package com.norlanix.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaria.raldaria.CommonUtilities;
import com.raldaria.raldaria.MainActivity;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Adapters.SelectBusinessListAdapter;
import com.norlanix.Analytics.EIAnalyticsFunctions;
import com.norlanix.Commons.CartPreferences;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.CommonServices;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Commons.EIFonts;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.Communication.CommunicationMethods;
import com.norlanix.CustomControls.EIRoundedNetworkImageView;
import com.norlanix.CustomControls.HoverEffectButton;
import com.norlanix.DataModels.Business;
import com.norlanix.ServiceResponseModels.Authentication.GetSecurityTokenResponse;
import com.norlanix.ServiceResponseModels.Businesses.UserBusinessesResponse;
import com.norlanix.serviceRequestModels.Authentication.GetSecurityToken;
import com.norlanix.serviceRequestModels.ForgotPasswordRequest;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;

public class LoginActivity extends Activity implements SelectBusinessListAdapter.OnClickItem {
    /**
     * Preference key for the stored push token in the preference file named after MainActivity; it
     * is read together with APP_VERSION, so a token saved under another versionCode counts as
     * absent.
     */
    public static final String REG_ID = "regId";
    private static final String APP_VERSION = "appVersion";
    TextInputLayout email_address_layout, password_layout;
    EditText userName;
    EditText password;
    TextView text_view_sign_up;
    HoverEffectButton loginButton;
    TextView singUpButton;
    String regId;
    ScrollView scrollView;
    Switch serverSwitch;
    TextView forgotPassword;
    GoogleCloudMessaging gcm;
    ProgressBar waitProgressBar;
    /**
     * Business picker most recently opened by OpenBusinessSelectDialog, kept so the group-change
     * receiver can close it before leaving this screen.
     */
    Dialog businessDialog;
    String userIpAddress;
    /**
     * Shared dialog for the login, business, forgot-password and receiver steps; each step that
     * creates a new one overwrites this reference, so a later dismiss reaches only the newest
     * dialog.
     */
    ProgressDialog mDialog;
    /**
     * Registered for the "LoginSuccessful" action; it only asks CommonServices for the user's
     * groups.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {

            CommonServices.callServiceToGetGroups();
        }
    };
    TextView detail_text_view;
    /**
     * Registered for the "InvalidUserNameOrPassword" action; it hides the shared wait dialog so
     * the form can be used again.
     */
    private BroadcastReceiver loginErrorMessageReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            mDialog.dismiss();
        }
    };
    private BroadcastReceiver loginException = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {

        }
    };

    /**
     * Registered for the "ChangePasswordEmailSent" action; it closes the forgot-password wait
     * dialog and shows a success alert.
     */
    private BroadcastReceiver ChangePasswordMessageReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
            builder.setTitle("Success");
            builder.setMessage("Email Sent for Change Password");
            builder.setIcon(android.R.drawable.ic_dialog_info);
            android.app.AlertDialog alertDialog = builder.create();

            // Showing a dialog on a finishing activity has no window to attach to, so the alert is
            // skipped in that case; the same guard recurs before every show in this class.
            if (!isFinishing()) {
                alertDialog.show();
            }
        }
    };
    /**
     * Registered for the "BCRGEGROUP_RECIEVER" action, this receiver ends the login flow: it
     * closes both dialogs, marks AppTurn, starts the controller's initialisation and opens
     * BaseActivityNew as the new root of the task.
     */
    public BroadcastReceiver recieveGroupchanges = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            if (businessDialog != null) {
                businessDialog.dismiss();
            }
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this).edit();
            // commit() writes synchronously, so the AppTurn value is persisted before this
            // activity finishes and the next one starts.
            editor.putInt(getString(R.string.AppTurn), 1);
            editor.commit();
            // THREAD_POOL_EXECUTOR lets this initialisation run in parallel instead of queueing
            // behind AsyncTasks started with plain execute(), such as registerAsync.
            SMEAppController.getInstance().new InitObjectAsync().
                    executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


            // Read from the field while the view still holds the typed address, before finish()
            // below.
            ConstantVars.emailAddress = userName.getText().toString();
            Intent baseIntent = new Intent(SMEAppController.getInstance(), BaseActivityNew.class);
            // NEW_TASK together with CLEAR_TASK removes this login screen and everything under it,
            // so Back from the base screen cannot return here.
            baseIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            baseIntent.putExtra("IsFirstLogin", true);
            finish();
            startActivity(baseIntent);
        }

    };
    /**
     * Handle on the push-token task started by registerInBackground, kept so onDestroy can cancel
     * it.
     */
    private AsyncTask registerAsync;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        // Binds every view field used below, so it has to run before any listener is attached.
        initializeControls();
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this).edit();
        // LiveServer is forced to 1 on each creation; initializeControls also sets serverSwitch to
        // checked.
        editor.putInt(getString(R.string.LiveServer), 1);
        editor.commit();

        // Returns the cached token, or "" while a new token fetch is started in the background.
        regId = registerGCM();

        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        String ipAddress = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
        userIpAddress = ipAddress;

        loginButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only emptiness is checked; any non-empty text goes straight to the token
                // request. The editor action and logInCheck repeat this same check.
                if (userName.getText().length() < 1) {
                    Crouton.makeText(LoginActivity.this, "Please enter an email address", Style.ALERT).show();
                } else if (password.getText().length() < 1) {
                    Crouton.makeText(LoginActivity.this, "Please enter your password", Style.ALERT).show();
                } else {
                    CallServiceForToken();
                }
            }
        });

        detail_text_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, IntroductionActivity.class);
                startActivity(intent);
            }
        });

        password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the Done action, labelled "Login" in initializeControls, submits; for other
                // actions false is returned so the keyboard keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (userName.getText().length() < 1) {
                        Crouton.makeText(LoginActivity.this, "Please enter an email address", Style.ALERT).show();
                    } else if (password.getText().length() < 1) {
                        Crouton.makeText(LoginActivity.this, "Please enter your password", Style.ALERT).show();
                    } else {
                        CallServiceForToken();
                    }
                    handled = true;
                }
                return handled;
            }
        });
        singUpButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, SignUpActivity.class);
                startActivity(intent);


            }
        });
        forgotPassword.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A fresh request object is built per click and filled in the OK handler with
                // whatever was typed, including empty text.
                final ForgotPasswordRequest passwordRequest = new ForgotPasswordRequest();
                AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                builder.setTitle("Forgot Password");
                builder.setMessage("Please enter yout Email");
                final EditText input = new EditText(LoginActivity.this);
                builder.setView(input);
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String m_Text = input.getText().toString();
                        passwordRequest.setEmailAddress(m_Text);
                        // The wait dialog replaces the shared mDialog, so
                        // ChangePasswordMessageReceiver can dismiss it when the reply broadcast
                        // arrives.
                        mDialog = new ProgressDialog(LoginActivity.this, 0);
                        mDialog.setTitle("Please Wait...");
                        mDialog.setMessage("Sending Password Reset Request");
                        if (!isFinishing()) {
                            mDialog.show();
                        }
                        // The global serviceCalled value is set before the shared request is
                        // issued, so the assignment must stay ahead of the call.
                        ConstantVars.serviceCalled = 15;
                        Map params = CommonFunctions.convertToJson(passwordRequest);
                        CommunicationMethods.CallServiceWithCustomRequest(CommunicationConstants.KWebServiceForgotPassword, params);
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                if (!isFinishing()) {
                    builder.show();
                }
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Receivers exist only between onResume and onPause; LocalBroadcastManager delivers
        // nothing to an unregistered receiver, so broadcasts sent while this screen is paused or
        // stopped are lost.
        resisterBroadCast();
    }


    /**
     * Builds the business picker. This activity is set as the adapter's OnClickItem listener, so a
     * choice lands in onClick and a cancel in onCancel below; the arguments only fill the header
     * name and picture.
     */
    public void OpenBusinessSelectDialog(String firstName, String lastName, String userImage) {
        final Dialog dialog = new Dialog(LoginActivity.this);
        businessDialog = dialog;
        dialog.setTitle("Select Business");
        // requestWindowFeature must come before setContentView or the dialog throws; removing the
        // title also means the title set just above is not displayed.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.select_business_dialog);
        ListView grid = (ListView) dialog.findViewById(R.id.gridView_selectBusiness);
        TextView heading = (TextView) dialog.findViewById(R.id.heading);
        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Black.ttf");
        heading.setTypeface(type);
        // Reassigned for every picker opened, so onClick and onCancel act on the progress bar of
        // the latest dialog.
        waitProgressBar = (ProgressBar) dialog.findViewById(R.id.waitProgress);
        TextView hello = (TextView) dialog.findViewById(R.id.businessHello);
        TextView userName = (TextView) dialog.findViewById(R.id.businessUsername);
        EIRoundedNetworkImageView userProfilePicture = (EIRoundedNetworkImageView) dialog.findViewById(R.id.selectBusinessProfilePicture);
        SelectBusinessListAdapter listAdapter = new SelectBusinessListAdapter(LoginActivity.this);
        listAdapter.setOnClickItem(this);
        grid.setAdapter(listAdapter);
        hello.setTypeface(EIFonts.montserratregular);
        userName.setTypeface(EIFonts.montserratBold);
        userProfilePicture.setBorderColor(Color.WHITE);
        userName.setText(firstName + " " + lastName);
        userProfilePicture.setImageUrl(userImage, SMEAppController.getInstance().getcImageLoader());

        // The current window attributes are copied first so only width and height change,
        // stretching the dialog to full screen width before it is shown.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * GETs the user's businesses with the stored access token and decides the next login step;
     * CallServiceForToken calls it from its success listener.
     */
    public void CallServiceForBusinesses() {

        EIAnalyticsFunctions.LogEvent("LoginButtonPressed");
        StringRequest stringRequest = new StringRequest(Request.Method.GET, CommunicationConstants.KWebServiceGetUserBusiness, new Response.Listener<String>() {
            @Override
            public void onResponse(String responseObject) {

           String  responseString = responseObject.toString();
                Log.i("Response_bussiness",responseString);
                // The response must be a JSON object; a parse failure throws inside the Volley
                // listener and none of the branches below runs.
                JsonObject gsonObject = new JsonParser().parse(responseString).getAsJsonObject();

                Gson gson = new Gson();
                UserBusinessesResponse root = new UserBusinessesResponse();
                root = gson.fromJson(gsonObject, UserBusinessesResponse.class);
                // A non-null business list is the success case; status 19 or 20 is shown as
                // invalid credentials and any other reply as a generic failure.
                if (root.getBusinesses() != null) {
                    // Truncating first makes the table hold only this response's businesses; an
                    // empty list still leaves the table cleared.
                    SMEAppController.getDBAdapter().TruncateBusinessTable();
                    for (int i = 0; i < root.getBusinesses().size(); i++) {
                        Business business = new Business();

                        business.setBusinessID(root.getBusinesses().get(i).getBusinessID());
                        business.setBusinessLogo(root.getBusinesses().get(i).getBusinessLogo());
                        business.setBusinessName(root.getBusinesses().get(i).getBusinessName());
                        business.setDescription(root.getBusinesses().get(i).getDescription());
                        business.setWebAddress(root.getBusinesses().get(i).getWebAddress());
                        business.setTotalTeamMembers(root.getBusinesses().get(i).getTotalMembers());
                        business.setBusinessThemeBackground(root.getBusinesses().get(i).getBusinessThemeBackground());
                        business.setIsBusinessOwner(root.getBusinesses().get(i).isBusinessOwner());
                        business.setExpired(root.getBusinesses().get(i).isExpired());
                        Log.i("bussinesses", business + "");
                        SMEAppController.getDBAdapter().addBusiness(business);
                    }
                    // The last login is saved only once a business list arrives; getLastLoginId
                    // uses it to prefill the email field on the next start.
                    CommonFunctions.setLastLogin(userName.getText().toString(), password.getText().toString());
                    // The old shared list is emptied first, so when this response is empty the
                    // list stays empty rather than keeping an earlier user's businesses.
                    ConstantVars.userBusinessesList.clear();
                    if (root.businesses.size() > 0) {
                        ConstantVars.userBusinessesList = root.getBusinesses();
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                        // Zero was excluded above, so this means exactly one: with one business
                        // its ID becomes the current business and the login service is called
                        // directly; with three the picker opens instead.
                        if (ConstantVars.userBusinessesList.size() < 2) {
                            CommonFunctions.SetBusinessid(ConstantVars.userBusinessesList.get(0).getBusinessID());
                            CommonFunctions.CallLoginService(getApplicationContext());
                        } else {
                            OpenBusinessSelectDialog("", "", "");
                        }

                    } else {
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                        Crouton.makeText(LoginActivity.this, "No business found for this account", Style.ALERT).show();
                    }
                } else if (root.getStatus() == 19 || root.getStatus() == 20) {
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    // A ProgressDialog is reused as a plain message box; it has no buttons, so it
                    // stays up until the next step dismisses it or the user backs out.
                    mDialog = new ProgressDialog(LoginActivity.this, 0);
                    mDialog.setMessage("Invalid username or password");
                    if (!isFinishing()) {
                        mDialog.show();
                    }

            }
                else {
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    mDialog = new ProgressDialog(LoginActivity.this, 0);
                    mDialog.setMessage("Something went wrong");
                    if (!isFinishing()) {
                        mDialog.show();
                    }

                }
            }
             }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mDialog != null){
                    mDialog.dismiss();
                }
                // Any Volley failure here, including a server error status, ends with the same
                // message dialog.
                mDialog = new ProgressDialog(LoginActivity.this, 0);
                mDialog.setMessage("Bussines went wrong ");
                if (!isFinishing())
                {
                    mDialog.show();
                }

            }
            })
        {

            // Volley calls getHeaders when it builds the request, after SetAppToken has stored the
            // token in the token callback.
            @Override
        public Map<String, String> getHeaders() {



                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " +CommonFunctions.GetAppToken());
                return headers;
    }

        };

                // Volley delivers responses on the main thread, which is busy in this method, so
                // the "Logging In" dialog created below is always up before either listener can
                // dismiss it.
                SMEAppController.getInstance().getcRequestQueue().add(stringRequest);

        if (mDialog != null) {
            mDialog.dismiss();
        }
        mDialog = new ProgressDialog(LoginActivity.this, 0);
        mDialog.setMessage("Logging In");
        if (!isFinishing()){
            mDialog.show();

        }

    }


    /**
     * Filled from the token object by Jackson in CallServiceForToken; the request's getParams
     * builds its own local map, which is what gets posted.
     */
    public static Map<String, String> params;

    public void CallServiceForToken() {

        EIAnalyticsFunctions.LogEvent("LoginButtonPressed");
        GetSecurityToken token = new GetSecurityToken();
        token.setUsername(userName.getText().toString());
        // The password is sent as 64 lowercase hex characters, the hex form of its 32-byte SHA-256
        // digest.
        String encryptedPass = bin2hex(getHash(password.getText().toString())).toLowerCase();
        token.setPassword(encryptedPass);
        token.setGrantType("password");
        Gson gson = new Gson();
        String json = gson.toJson(token);
        ObjectMapper mapper = new ObjectMapper();

        try {
            // Converts Gson's JSON into a map through Jackson; on IOException the trace is logged
            // and params keeps its earlier value.
            params = mapper.readValue(json, TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e) {
            e.printStackTrace();
        }

                StringRequest stringRequest = new StringRequest(Request.Method.POST,CommunicationConstants.KWebServiceURLGetToken, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String responseObject) {



                        String responseString = responseObject.toString();
                        Log.i("Response", "Security token response received");
                        JsonObject gsonObject = new JsonParser().parse(responseString).getAsJsonObject();

                        Gson gson = new Gson();
                        GetSecurityTokenResponse token = new GetSecurityTokenResponse();
                        token = gson.fromJson(gsonObject, GetSecurityTokenResponse.class);
                        // The token must be stored before CallServiceForBusinesses runs, because
                        // that request's header reads it.
                        CommonFunctions.SetAppToken(token.getAccessToken());
                        CallServiceForBusinesses();
                        // Each successful token request sets the five pop-up flags back to true.
                        CartPreferences.SetChatPopUp(true);
                        CartPreferences.SetFilesPopUp(true);
                        CartPreferences.SetHomePopUp(true);
                        CartPreferences.SetProjectPopUp(true);
                        CartPreferences.SetTeamPopUp(true);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                // With no network response at all, as with no connection or a timeout, a fixed
                // "Network not available" alert is shown; otherwise the server's error is handed
                // to CommonUtilities.parseVolleyError.
                if (error.networkResponse==null || error.networkResponse.data == null) {
                    AlertDialog.Builder  builder = new AlertDialog.Builder(LoginActivity.this);
                    builder.setTitle("      Error");
                    builder.setMessage("       Network not available")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();

                                }
                            });
                    AlertDialog dialoge;
                    dialoge = builder.create();
                    if (!isFinishing()) {
                        dialoge.show();
                        // getButton returns null until the dialog is shown, so the button is
                        // centred only after show().
                        Button nbutton = dialoge.getButton(DialogInterface.BUTTON_POSITIVE);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) nbutton.getLayoutParams();
                        layoutParams.gravity = Gravity.CENTER;
                        nbutton.setLayoutParams(layoutParams);
                    }
                }else{
                    if (mDialog!=null){
                        mDialog.dismiss();
                    }
                    CommonUtilities.parseVolleyError(error, LoginActivity.this);


                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The local map shadows the static params field; these three form fields are what
                // the token endpoint receives.
                Map<String, String> params = new HashMap<>();
                params.put("username", userName.getText().toString());
                // encryptedPass is captured from the enclosing method, so it holds the hash
                // computed when the request was built.
                params.put("password", encryptedPass);
                params.put("grant_type" , "password");
                return params;
            }

            @Override
            public String getBodyContentType() {
                // With this content type, Volley encodes the getParams map as a URL-encoded form
                // body instead of sending JSON.
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
                };

        SMEAppController.getInstance().getcRequestQueue().add(stringRequest);



        try {
            // A new dialog replaces mDialog without dismissing the old one, and any exception
            // while showing it is swallowed.
            mDialog = new ProgressDialog(LoginActivity.this, 0);
            mDialog.setMessage("Logging In");

            if (!isFinishing()){
                mDialog.show();
            }

        } catch (Exception e) {
        }

    }


    /**
     * SHA-256 of the password's bytes in the platform default charset, which is UTF-8 on Android.
     */
    public byte[] getHash(String password) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        }
        digest.reset();
        return digest.digest(password.getBytes());
    }

    static String bin2hex(byte[] data) {
        // The width of twice the byte count keeps leading zero bytes: {0x00, 0x0F} gives
        // BigInteger 15 and "%04X" gives "000F". Signum 1 keeps the value positive when the first
        // byte has its high bit set.
        return String.format("%0" + (data.length * 2) + "X", new BigInteger(1, data));
    }

    public void initializeControls() {
        text_view_sign_up = (TextView) findViewById(R.id.text_view_sign_up);
        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
        text_view_sign_up.setTypeface(type);
        email_address_layout = (TextInputLayout) findViewById(R.id.email_address_layout);
        password_layout = (TextInputLayout) findViewById(R.id.password_layout);
        loginButton = (HoverEffectButton) this.findViewById(R.id.b_login);
        singUpButton = (TextView) this.findViewById(R.id.btn_singup);
        detail_text_view = (TextView) findViewById(R.id.detail_text_view);
        Typeface type1 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Black.ttf");
        singUpButton.setTypeface(type1);
        singUpButton.setPaintFlags(singUpButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        userName = (EditText) this.findViewById(R.id.etUserName);
        userName.setTextColor(getResources().getColor(R.color.Black));
        password = (EditText) this.findViewById(R.id.etPassword);
        password.setTextColor(getResources().getColor(R.color.Black));
        password.setHintTextColor(getResources().getColor(R.color.Black));
        password.setImeActionLabel("Login", EditorInfo.IME_ACTION_DONE);
        forgotPassword = (TextView) this.findViewById(R.id.textViewForgotPassword);
        serverSwitch = (Switch) findViewById(R.id.switch1);
        serverSwitch.setChecked(true);
        // The field is prefilled with the address saved by setLastLogin after the last successful
        // business fetch.
        userName.setText(CommonFunctions.getLastLoginId());

        // Both filters go to the same background drawable in turn, so the later green filter is
        // the one in effect when it is set back below.
        Drawable primaryDrawable = userName.getBackground();
        primaryDrawable.setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        userName.getBackground().setColorFilter(0xFF00FF00, PorterDuff.Mode.SRC_ATOP);

        // setBackground needs API 16; because the test is strictly greater, API 16 itself also
        // takes the older setBackgroundDrawable path.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            userName.setBackground(primaryDrawable);
        } else {
            userName.setBackgroundDrawable(primaryDrawable);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_login, menu);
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
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Returns the cached push token when one exists for the current versionCode; otherwise it
     * starts an asynchronous fetch and returns "", since the fetched token is only stored later.
     * The push token is then set from CommonFunctions.getFirebaseToken() on both paths.
     */
    public String registerGCM() {
        gcm = GoogleCloudMessaging.getInstance(this);
        regId = getRegistrationId(SMEAppController.getInstance());

        if (TextUtils.isEmpty(regId)) {

            registerInBackground();

            Log.d("RegisterActivity",
                    "registerGCM - successfully registered with GCM server - regId: "
                            + regId);
        } else {
            if (regId != null && !regId.isEmpty()) {
                Log.i("GCM : ", regId);
            }
        }
        CommonFunctions.setPushToken(CommonFunctions.getFirebaseToken());
        return regId;
    }

    /**
     * A stored token counts only when it was saved under the running versionCode;
     * Integer.MIN_VALUE as the default forces a mismatch when no version was ever stored.
     */
    private String getRegistrationId(Context context) {
        final SharedPreferences prefs = getSharedPreferences(
                MainActivity.class.getSimpleName(), Context.MODE_PRIVATE);
        String registrationId = prefs.getString(REG_ID, "");
        if (registrationId.isEmpty()) {
            Log.i("GCM", "Registration not found.");
            return "";
        }
        int registeredVersion = prefs.getInt(APP_VERSION, Integer.MIN_VALUE);
        int currentVersion = getAppVersion(context);
        if (registeredVersion != currentVersion) {
            Log.i("GCM", "App version changed.");
            return "";
        }
        return registrationId;
    }

    /**
     * The app's own package is always installed, so NameNotFoundException is turned into an
     * unchecked exception rather than returned as a value.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            Log.d("RegisterActivity",
                    "I never expected this! Going down, going down!" + e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Fetches the Firebase messaging token asynchronously.
     * <p>
     * Stores the token and the app versionCode in the application's
     * shared preferences.
     */
    private void registerInBackground() {


        // getToken() is itself asynchronous, so doInBackground only attaches the listener and
        // returns; the token is stored later when the listener runs, after onPostExecute has
        // already shown its toast.
        registerAsync = new AsyncTask() {
            @Override
            protected String doInBackground(Object[] objects) {
                String msg = "";
                try {
                    if (gcm == null) {
                        gcm = GoogleCloudMessaging
                                .getInstance(SMEAppController.getInstance());
                    }
                FirebaseMessaging.getInstance().getToken()
                        .addOnCompleteListener(new OnCompleteListener<String>() {
                            @Override
                            public void onComplete(Task<String> task) {
                                // On failure nothing is stored, so the cache stays empty and the
                                // next registerGCM call starts another fetch.
                                if (!task.isSuccessful()) {
                                    return;
                                }

                                // Get new FCM registration token
                                regId = task.getResult();

                                // Saved together with the current versionCode, the pair that
                                // getRegistrationId checks.
                                storeRegistrationId(SMEAppController.getInstance(), regId);
                            }
                        });

                } catch (Exception ex) {
                    msg = "Error :" + ex.getMessage();
                    Log.d("RegisterActivity", "Error: " + msg);

                }
                Log.d("RegisterActivity", "AsyncTask completed: " + msg);
                return msg;
            }

            @Override
            protected void onPostExecute(Object msg) {
                // The toast shows the fixed text followed by msg, which is "" unless attaching the
                // listener threw.
                Toast.makeText(getApplicationContext(),
                        "Registered with GCM Server." + msg, Toast.LENGTH_LONG)
                        .show();
            }
        }.execute(null, null, null);


    }


    /**
     * Writes the token and the running versionCode as a pair; commit() persists them
     * synchronously.
     */
    private void storeRegistrationId(Context context, String regId) {
        final SharedPreferences prefs = getSharedPreferences(
                MainActivity.class.getSimpleName(), Context.MODE_PRIVATE);
        int appVersion = getAppVersion(context);
        Log.i("GCM", "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(REG_ID, regId);
        editor.putInt(APP_VERSION, appVersion);
        editor.commit();
    }

    /**
     * Same empty-field checks as the login button and the Done key, then the token request.
     */
    public void logInCheck() {
        if (userName.getText().length() < 1) {
            Crouton.makeText(this, "Please enter an email address", Style.ALERT).show();
        } else if (password.getText().length() < 1) {
            Crouton.makeText(this, "Please enter your password", Style.ALERT).show();
        } else {
            CallServiceForToken();
        }
    }

    @Override
    public void onClick() {
        CommonFunctions.CallLoginService(getApplicationContext());
        waitProgressBar.setVisibility(View.VISIBLE);
        setProgressBarIndeterminateVisibility(true);
        setProgressBarIndeterminateVisibility(false);
    }

    @Override
    public void onCancel() {
        // Hides the picker's progress bar when the adapter reports a cancel.
        waitProgressBar.setVisibility(View.GONE);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering runs from onPause, onStop and onDestroy; LocalBroadcastManager ignores a
        // receiver that is not registered, so the repeated calls do nothing extra.
        UnregisterBroadCast();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        UnregisterBroadCast();
        if (registerAsync != null) {
            // cancel(true) stops the pending push-token task when the activity goes away.
            registerAsync.cancel(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        UnregisterBroadCast();
    }

    private void UnregisterBroadCast() {
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(mMessageReceiver);
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(loginErrorMessageReceiver);
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(ChangePasswordMessageReceiver);
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(loginException);
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(recieveGroupchanges);
    }

    private void resisterBroadCast() {
        // Action names must match exactly the ones the senders broadcast; each filter here carries
        // a single action.
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver((mMessageReceiver),
                new IntentFilter("LoginSuccessful"));
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver((loginErrorMessageReceiver),
                new IntentFilter("InvalidUserNameOrPassword"));
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver((ChangePasswordMessageReceiver),
                new IntentFilter("ChangePasswordEmailSent"));
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver((loginException),
                new IntentFilter("LoginException"));
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver((recieveGroupchanges),
                new IntentFilter("BCRGEGROUP_RECIEVER"));
    }
}
