/*
 * Signs a new user up and then logs them in, with each network step starting the next from its
 * success callback. Form input is checked and posted as JSON to register a business. On success
 * the returned business id and confirmation token are stored, and the typed email and hashed
 * password are traded for an access token with a form-encoded POST. That token goes out as a
 * bearer header to fetch the user's businesses: one business is passed straight to
 * CommonFunctions.CallLoginService, several open a picker. While the activity is resumed, a local
 * "LoginSuccessful" broadcast opens the main screen in a fresh task; the ProgressDialog field is
 * replaced at most steps and dismissed by the callbacks.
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
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Adapters.SelectBusinessListAdapter;
import com.norlanix.Analytics.EIAnalyticsFunctions;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Commons.EIFonts;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.Communication.CommunicationMethods;
import com.norlanix.CustomControls.EIRoundedNetworkImageView;
import com.norlanix.ServiceResponseModels.Authentication.GetSecurityTokenResponse;
import com.norlanix.ServiceResponseModels.Businesses.UserBusinessesResponse;
import com.norlanix.ServiceResponseModels.SignUpResponse;
import com.norlanix.serviceRequestModels.Authentication.GetSecurityToken;
import com.norlanix.serviceRequestModels.LoginRequest;
import com.norlanix.serviceRequestModels.SignUpRequest;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the business list adapter's callback so a picker row can call onClick or onCancel on
 * this activity.
 */
public class SignUpActivity extends Activity implements SelectBusinessListAdapter.OnClickItem {

    EditText firstName;
    EditText lastName;
    EditText contactNumber;
    EditText emailAddress;
    EditText confirmPassword;
    EditText password;
    EditText teamName;
    SignUpRequest registerUser;
    /**
     * Holds the last sign-up reply parsed by Gson; it is read only inside the sign-up success
     * branch.
     */
    SignUpResponse registerResponse;
    /**
     * Shared by every step and callback; each step dismisses the current dialog and usually
     * assigns a new one, so it should always point at the dialog now on screen.
     */
    ProgressDialog mDialog;
    /**
     * Set only by OpenBusinessSelectDialog and read by onClick to close the picker.
     */
    Dialog businessDialog;
    Button image_back_button;
    private TextView login_textview;
    private TextView login, i_agree_textview2,text_view_sign_up;
    Button btnSignUp;
    /**
     * Static and shared, so each sign-up or token call overwrites what the previous call stored.
     */
    public static Map<String, String> params;
    public CheckBox checkBox;
    /**
     * On receipt, dismisses the progress dialog without a null check and opens LoginActivity with
     * the extra "Done" set to true.
     */
    private BroadcastReceiver mSignUpReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mDialog.dismiss();
            final Intent intent2 = new Intent(SMEAppController.getInstance(), LoginActivity.class);
            intent2.putExtra("Done", true);
            startActivity(intent2);
        }
    };

    /**
     * Reacts to a local "LoginSuccessful" broadcast; it is registered only between onResume and
     * onPause, so a broadcast sent while the activity is paused is not seen here.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The guard lets the receiver run even if no step has assigned a dialog.
            if (mDialog != null)
                mDialog.dismiss();
            //Save TurnNumber
            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(SignUpActivity.this);
            SharedPreferences.Editor editor = preferences.edit();
            // Records the app turn as 1 in the default preferences; commit writes synchronously
            // before the main screen starts.
            editor.putInt(getString(R.string.AppTurn), 1);
            editor.commit();
            SMEAppController.getInstance().new InitObjectAsync().execute();
            Intent launchintent = new Intent(SMEAppController.getInstance(), BaseActivityNew.class);
            // NEW_TASK together with CLEAR_TASK drops this and earlier activities, so Back from
            // the main screen does not return to sign-up.
            launchintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            finish();
            startActivity(launchintent);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sign_up);
        // Created up front so callbacks that call dismiss on the field have an object before any
        // step replaces it.
        mDialog = new ProgressDialog(SignUpActivity.this, 0);
        // Must follow setContentView, since it looks up views, and precede the listeners below,
        // which use the fields it assigns.
        initializeControls();

        // Only toggling the box changes the button; until the first toggle the button keeps
        // whatever background and clickability the layout gives it.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean CB1) {

                if(CB1 == true) {
                    btnSignUp.setBackground(getResources().getDrawable(R.drawable.sign_up_btn));
                    btnSignUp.setClickable(true);
                }
                else if(CB1 == false ) {
                    // An unclickable button ignores taps, but the keyboard Done action still
                    // reaches signUpAction, which checks the box itself.
                    btnSignUp.setBackground(getResources().getDrawable(R.drawable.signup_disable_icon));
                    btnSignUp.setClickable(false);
                }
            }
        });
        i_agree_textview2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTermConditionDialog();
            }
        });

        image_back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signUpAction();
            }
        });
        password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Matches the IME action id given to the password field in initializeControls, so
                // pressing that key submits the form.
                if (actionId == EditorInfo.IME_ACTION_DONE) {                    //handle the action here
                    signUpAction();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered with the application context's manager, and unregistered with the same one in
        // onPause.
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(mMessageReceiver,
                new IntentFilter("LoginSuccessful"));

    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(mMessageReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(mMessageReceiver);
    }

    public void signUpAction() {
        // Checks run in order and stop at the first failure: empty first name, email, password or
        // team name, then email format, then the terms box. Whitespace-only text counts as filled
        // because isEmpty does not trim.
        if (firstName.getText().toString().isEmpty()
                || emailAddress.getText().toString().isEmpty() || password.getText().toString().isEmpty() || teamName.getText().toString().isEmpty())
            Crouton.makeText(this, "Please fill in all Fields ", Style.ALERT).show();
        else if (!isValidEmail(emailAddress.getText()))
            Crouton.makeText(this, "Invalid Email Address", Style.ALERT).show();
        else if (checkBox.isChecked() == false) {
            Crouton.makeText(this, "Please accept the terms and conditions to proceed", Style.ALERT).show();
        }
        else
            CallServiceForSignUp();
    }

    public boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }


    public void CallLoginServiceFromSignUp() {

    }

    public void CallServiceForSignUp() {
        // The first-name field fills the full name, and the job title is always "Team Admin".
        SignUpRequest signUpModel = new SignUpRequest();
        signUpModel.setFullName(firstName.getText().toString());
        signUpModel.setEmail(emailAddress.getText().toString());
        // The password is hashed and lower-cased; CallServiceForToken applies the same transform
        // so the later token request sends the same value.
        signUpModel.setPassword(CommonFunctions.getHash(password.getText().toString()).toLowerCase());
        signUpModel.setTeamOrganizationName(teamName.getText().toString());
        signUpModel.setRecaptchaCode("YOUR_RECAPTCHA_CODE");
        signUpModel.setJobtitle("Team Admin");
        String json = new Gson().toJson(signUpModel);
        try {
            // Gson turns the model into JSON and Jackson reads that back into a map for the
            // JSONObject body. If reading fails the exception is only printed and params keeps
            // whatever it held before.
            params = new ObjectMapper().readValue(json, TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (CommunicationConstants.KWebServiceRegisterBusiness, new JSONObject(params), new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        String message = "";
                        boolean isRegistered = false;
                        try {
                            // If either key is missing the JSONException is printed, isRegistered
                            // stays false and message stays empty, so the failure branch below
                            // runs.
                            isRegistered = response.getBoolean("IsRegistered");
                            message = response.getString("Message");
                            Toast.makeText(SignUpActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String jsonPlanetsString = response.toString();

                        // The same reply is parsed a second time with Gson to fill the typed
                        // response model used on success.
                        JsonElement jelem = new JsonParser().parse(jsonPlanetsString);
                        JsonObject jobj = jelem.getAsJsonObject();
                        Gson gson = new Gson();
                        registerResponse = new SignUpResponse();
                        registerResponse = gson.fromJson(jobj, SignUpResponse.class);
                        // On success the business id and confirmation token are stored before the
                        // token request, whose reply then replaces that token.
                        if (isRegistered) {
                            //Save Information
                            CommonFunctions.SetBusinessid(registerResponse.getBusinessId());
                            CommonFunctions.SetAppToken(registerResponse.getConfirmationToken());
                            CommonFunctions.setUniqueID();
                            // Resets a shared counter before the login chain starts.
                            ConstantVars.loginCalledToRefresh = 0;
                            // Begins the chain: token, then businesses, then login.
                            CallServiceForToken();
                        } else {
                            Toast.makeText(SignUpActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                        }
                    }


                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any Volley failure, including an error status from the server, shows
                        // both a toast and a "Network not available" dialog.
                        Toast.makeText(SignUpActivity.this, "Something went Wrong", Toast.LENGTH_SHORT).show();
                        AlertDialog.Builder builder = new AlertDialog.Builder(SignUpActivity.this);
                        builder.setTitle("      Error");
                        builder.setMessage("       Network not available")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });
                        //Creating dialog box
                        AlertDialog dialog1 = builder.create();
                        // The dialog must be shown before getButton, since AlertDialog builds its
                        // buttons only when it is shown; otherwise positiveButton would be null.
                        dialog1.show();
                        Button positiveButton = dialog1.getButton(Dialog.BUTTON_POSITIVE);
                        LinearLayout.LayoutParams positiveButtonLL = (LinearLayout.LayoutParams) positiveButton.getLayoutParams();
                        positiveButtonLL.gravity = Gravity.CENTER;

                        positiveButton.setLayoutParams(positiveButtonLL);
                    }
                });
        // A zero initial timeout with one retry; the retry timeout also stays zero, since zero
        // times the backoff multiplier adds nothing.
        int socketTimeout = 0;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsObjRequest.setRetryPolicy(policy);

        SMEAppController.getInstance().getcRequestQueue().add(jsObjRequest);


    }

    public void CallLoginService() {
        // Dismisses the current dialog before building the login request and showing "Getting
        // Detail".
        mDialog.dismiss();
        CommonFunctions.isNetworkAvailable();
        Map<String, String> loginParams = new HashMap<String, String>();
        LoginRequest currentRequest = new LoginRequest();
        currentRequest.setBussinesId(CommonFunctions.GetBusinessId());
        currentRequest.setDeviceToken(CommonFunctions.getFirebaseToken());
        currentRequest.setInstallationId(CommonFunctions.getUniqueID());
        // Platform is sent as the fixed value 2.
        currentRequest.setPlatform(2);
        mDialog = new ProgressDialog(SignUpActivity.this, 0);
        mDialog.setMessage("Getting Detail");
        mDialog.show();
        VolleyLog.d("abcc", "Login from Login Activity ");
        // Sets a shared flag before the login request is sent.
        ConstantVars.serviceCalled = 1;
        CommunicationMethods.CallServiceWithCustomRequest(CommunicationConstants.KWebServiceURLUserLogin,
                CommonFunctions.convertToJson(currentRequest));
    }

    /**
     * Sends the email and hashed password to get an access token, then starts the businesses
     * request from its success callback.
     */
    public void CallServiceForToken() {
        EIAnalyticsFunctions.LogEvent("LoginButtonPressed");
        GetSecurityToken security = new GetSecurityToken();
        security.setUsername(emailAddress.getText().toString());
        String UserPassword = CommonFunctions.getHash(password.getText().toString()).toLowerCase();
        security.setPassword(UserPassword);
        security.setGrantType("password");
        String json = new Gson().toJson(security);
        try {
            // Overwrites the shared params, but this request's body comes from getParams below,
            // not from this map.
            params = new ObjectMapper().readValue(json, TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A StringRequest is used because the token endpoint takes a form-encoded body rather than
        // JSON.
        StringRequest jsObjRequest = new StringRequest(Request.Method.POST, CommunicationConstants.KWebServiceURLGetToken, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String jsonPlanetsString = response.toString();

                JsonElement jelem = new JsonParser().parse(jsonPlanetsString);
                JsonObject jobj = jelem.getAsJsonObject();
                Gson gson = new Gson();
                GetSecurityTokenResponse securityResponse = new GetSecurityTokenResponse();
                securityResponse = gson.fromJson(jobj, GetSecurityTokenResponse.class);
                // Replaces the confirmation token saved at sign-up; CallServiceForBusinesses reads
                // this stored token for its header.
                CommonFunctions.SetAppToken(securityResponse.getAccessToken());
                // Must come after SetAppToken, since the businesses request builds its
                // Authorization header from the stored token.
                CallServiceForBusinesses();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the "Logging In" dialog is swapped for one showing an error
                // message.
                mDialog.dismiss();
                mDialog = new ProgressDialog(SignUpActivity.this, 0);
                mDialog.setMessage("Something went wrong");
                mDialog.show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley asks for this map when it encodes the body, so the email is read from the
                // field at send time; the password is the hash computed above.
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("username", emailAddress.getText().toString());
                params.put("password", UserPassword);
                params.put("grant_type", "password");

                return params;
            }

            @Override
            public String getBodyContentType() {
                // Matches the form-encoded body that Volley builds from getParams.
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };
        SMEAppController.getInstance().getcRequestQueue().add(jsObjRequest);
        // Volley delivers responses on the main thread, which is running this method, so callbacks
        // that dismiss mDialog see this "Logging In" dialog.
        mDialog = new ProgressDialog(SignUpActivity.this, 0);
        mDialog.setMessage("Logging In");
        mDialog.show();
    }

    public void OpenBusinessSelectDialog(String fname, String lname, String imageUrl) {
        // This local Dialog shadows the ProgressDialog field, so the field is left as it was.
        Dialog mDialog = new Dialog(this);
        businessDialog = mDialog;
        mDialog.setTitle("Select Business");
        // requestWindowFeature must come before setContentView or the window rejects it.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.select_business_dialog);

        ListView mgridView = (ListView) mDialog.findViewById(R.id.gridView_selectBusiness);
        TextView businessHello = (TextView) mDialog.findViewById(R.id.businessHello);

        TextView businessUsername = (TextView) mDialog.findViewById(R.id.businessUsername);
        EIRoundedNetworkImageView selectBusinessProfilePicture = (EIRoundedNetworkImageView) mDialog.findViewById(R.id.selectBusinessProfilePicture);


        // The adapter reports row actions back through onClick and onCancel on this activity.
        SelectBusinessListAdapter adapter = new SelectBusinessListAdapter(this);
        adapter.setOnClickItem(this);
        mgridView.setAdapter(adapter);
        businessHello.setTypeface(EIFonts.montserratregular);
        businessUsername.setTypeface(EIFonts.montserratBold);
        selectBusinessProfilePicture.setBorderColor(Color.WHITE);
        businessUsername.setText(fname + " " + lname);
        selectBusinessProfilePicture.setImageUrl(imageUrl, SMEAppController.getInstance().getcImageLoader());
        // Copies the dialog window's attributes and widens it to the screen width, keeping the
        // height fitted to content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = mDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        mgridView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                Log.w("Position : ", String.valueOf(position));
                // The tapped position is used as an index into the shared
                // ConstantVars.userBusinessesList, set by CallServiceForBusinesses.
                CommonFunctions.SetBusinessid(ConstantVars.userBusinessesList.get(position).getBusinessID());
                CommonFunctions.CallLoginService(getApplicationContext());

            }
        });

        mDialog.show();

    }

    /**
     * Requires a stored access token; the response decides between direct login, the picker or an
     * error message.
     */
    public void CallServiceForBusinesses() {
        EIAnalyticsFunctions.LogEvent("LoginButtonPressed");

        StringRequest jsObjRequest = new StringRequest(Request.Method.GET, CommunicationConstants.KWebServiceGetUserBusiness, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String jsonPlanetsString = response.toString();
                Log.i("Response", jsonPlanetsString);

                JsonElement jelem = new JsonParser().parse(jsonPlanetsString);
                JsonObject jobj = jelem.getAsJsonObject();
                Gson gson = new Gson();
                UserBusinessesResponse responseData = new UserBusinessesResponse();
                // Gson fills both the business list and the status code from the same object.
                responseData = gson.fromJson(jobj, UserBusinessesResponse.class);
                // A null business list sends control to the status checks. An empty, non-null list
                // clears the cached list and makes no login call; the "Logging In" dialog is
                // dismissed and a message is shown.
                if (responseData.getBusinesses() != null) {

                    // This stores the lower-cased hash that is sent, not the password as typed.
                    CommonFunctions.setLastLogin(emailAddress.getText().toString(), password.getText().toString());
                    ConstantVars.userBusinessesList.clear();
                    if (responseData.businesses.size() > 0) {
                        ConstantVars.userBusinessesList = responseData.getBusinesses();
                        mDialog.dismiss();

                        // Reached only with a non-empty list, so a size under 2 means exactly one
                        // business, which is logged into without showing the picker.
                        if (ConstantVars.userBusinessesList.size() < 2) {
                            CommonFunctions.SetBusinessid(ConstantVars.userBusinessesList.get(0).getBusinessID());
                            CommonFunctions.CallLoginService(getApplicationContext());
                        } else {
                            // With two or more businesses the picker opens with empty name and
                            // image values.
                            OpenBusinessSelectDialog("", "", "");
                        }
                    } else {
                        mDialog.dismiss();
                        Toast.makeText(SignUpActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }


                } else {

                    // Statuses 19 and 20 mean wrong credentials
                    if (responseData.getStatus() == 19 || responseData.getStatus() == 20) {
                        // Swaps the "Logging In" dialog for one showing the credentials error.
                        mDialog.dismiss();
                        mDialog = new ProgressDialog(SignUpActivity.this, 0);
                        mDialog.setMessage("Invalid username or password");
                        mDialog.show();
                    } else {
                        //Something went wrong
                        mDialog.dismiss();
                        mDialog = new ProgressDialog(SignUpActivity.this, 0);
                        mDialog.setMessage("Something went wrong");
                        mDialog.show();
                    }
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or error-status failures replace the dialog with an error message the
                // same way.
                mDialog.dismiss();
                mDialog = new ProgressDialog(SignUpActivity.this, 0);
                mDialog.setMessage("Bussines went wrong ");
                mDialog.show();
            }
        }) {
            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                // Sends the token stored by CallServiceForToken as a bearer token.
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };

        SMEAppController.getInstance().getcRequestQueue().add(jsObjRequest);


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_sign_up, menu);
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
            // The settings item is consumed here with no further action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Looks up the views, sets text colours and fonts, and wires the login link.
     */
    public void initializeControls() {

        image_back_button = (Button) findViewById(R.id.image_back_button);
        login_textview = (TextView) findViewById(R.id.login_textview);

        firstName = (EditText) findViewById(R.id.tvFirstName);
        firstName.setTextColor(getResources().getColor(R.color.Black));
        emailAddress = (EditText) findViewById(R.id.tvEmail);
        emailAddress.setTextColor(getResources().getColor(R.color.Black));
        password = (EditText) findViewById(R.id.tvPassword);
        password.setTextColor(getResources().getColor(R.color.Black));
        teamName = (EditText) findViewById(R.id.tvTeamName);
        teamName.setTextColor(getResources().getColor(R.color.Black));

        btnSignUp = (Button) findViewById(R.id.btnSignUp);
        // login_textview and login point to the same view id, so both fields refer to one
        // TextView.
        login = (TextView) findViewById(R.id.login_textview);
        text_view_sign_up=(TextView)findViewById(R.id.text_view_sign_up);
        Typeface robotoBlack = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Black.ttf");
        login.setTypeface(robotoBlack);
        i_agree_textview2=(TextView)findViewById(R.id.i_agree_textview2);
        i_agree_textview2.setPaintFlags(i_agree_textview2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        Typeface robBold = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
        i_agree_textview2.setTypeface(robBold);
        text_view_sign_up.setTypeface(robotoBlack);
        // Takes the terms text's paint flags plus underline, so the login link gets whatever flags
        // that view has as well.
        login_textview.setPaintFlags( i_agree_textview2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Uses IME_ACTION_DONE so the onCreate listener treats this key as submit.
        password.setImeActionLabel("Search Model", EditorInfo.IME_ACTION_DONE);
        checkBox =(CheckBox)findViewById(R.id.CB1);


        // Opens LoginActivity on top of this one without finishing it.
        login.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EIAnalyticsFunctions.LogEvent("landingLoginButtonPressed");
                Intent in = new Intent(SignUpActivity.this, LoginActivity.class);
                startActivity(in);

            }
        });

    }

    /**
     * Maps an exact industry name to a code from 1 to 5 and anything else to 0, e.g. "Real Estate"
     * gives 4 and "real estate" gives 0. The argument must not be null, since equals is called on
     * it.
     */
    public int getCodeForIndustry(String industry) {
        int code = 0;

        if (industry.equals("Securities/Invest")) {
            code = 1;
        } else if (industry.equals("Retired")) {
            code = 2;
        } else if (industry.equals("Lawyers/Law Firms")) {
            code = 3;
        } else if (industry.equals("Real Estate")) {
            code = 4;
        } else if (industry.equals("Health Professionals")) {
            code = 5;
        } else
            code = 0;
        return code;
    }


    /**
     * Reuses the comments dialog layout to show the terms: the comment area is hidden and the
     * scroll view, text and done button are made visible.
     */
    public void showTermConditionDialog() {
        final Dialog feedCommentsDialog = new Dialog(this);
        feedCommentsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        feedCommentsDialog.setContentView(R.layout.feed_comments_dialog_layout);
        // Widens the dialog to the screen width, keeping the height fitted to content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = feedCommentsDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
        TextView dialogHeadingTV = (TextView) feedCommentsDialog.findViewById(R.id.tvFeedCommentHeading);
        dialogHeadingTV.setText("Terms and conditions");
        dialogHeadingTV.setTypeface(EIFonts.RobotoBlack);
        RelativeLayout commentLayout = (RelativeLayout) feedCommentsDialog.findViewById(R.id.commentLayout);
        commentLayout.setVisibility(View.GONE);
        TextView termsConditionTextView = (TextView) feedCommentsDialog.findViewById(R.id.termConditionTextView);
        Button doneBtn = (Button) feedCommentsDialog.findViewById(R.id.done_button);
        ScrollView scrollView = (ScrollView) feedCommentsDialog.findViewById(R.id.term_condition_scroll_view);
        scrollView.setVisibility(View.VISIBLE);
        termsConditionTextView.setVisibility(View.VISIBLE);
        doneBtn.setVisibility(View.VISIBLE);
        // The terms text comes from the shared ConstantVars.termConditionString.
        termsConditionTextView.setText(ConstantVars.termConditionString);

        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedCommentsDialog.dismiss();

            }
        });



        feedCommentsDialog.show();
    }

    /**
     * A row of the business picker calls onClick once the chosen business's plan is checked, and
     * it closes the picker and logs in to that business; onCancel is empty.
     */
    @Override
    public void onClick() {
        // businessDialog is set only by OpenBusinessSelectDialog, so this expects the picker to
        // have been opened first.
        businessDialog.dismiss();
        CommonFunctions.CallLoginService(getApplicationContext());
    }

    @Override
    public void onCancel() {

    }


    @Override
    public void onBackPressed() {
        // After the default back handling and finish, the introduction screen is started as well.
        super.onBackPressed();
        finish();
        Intent in = new Intent(SignUpActivity.this, IntroductionActivity.class);
        startActivity(in);

    }

}
