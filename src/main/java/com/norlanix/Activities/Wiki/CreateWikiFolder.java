/*
 * Shows a form for a new wiki folder and sends it to the create/rename folder web service. The
 * folder name and description are typed by the user. The device token is read from default
 * preferences, while the parent section and business id come from shared app state. The request
 * model is turned into JSON with Gson, read back into a map with Jackson, and then sent as a
 * Volley JSON request. A progress dialog stays up until the reply comes back: success closes the
 * screen and an error shows a toast.
 */
package com.norlanix.Activities.Wiki;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.serviceRequestModels.Wiki.CreateWikiFolderRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;
import org.json.JSONObject;

public class CreateWikiFolder extends Activity {
    SharedPreferences preferences;
    String appToken;
    Button btnCreateWikiFolder;
    EditText etFolderName, etFolderDescription;
    ProgressDialog mDialog;
    /**
     * Static, so every instance shares one map, and each create call replaces it; its keys are the
     * JSON field names Gson produced.
     */
    public static Map<String, String> params = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_wiki_folder);

        // This must run before any click, because the click handler reads the views and the token
        // assigned here.
        initializeControls();
        btnCreateWikiFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallServiceForCreateFolder();
            }
        });
    }

    public void initializeControls()
    {
        btnCreateWikiFolder=(Button)findViewById(R.id.btn_createWikiFolder);
        etFolderName=(EditText)findViewById(R.id.et_folderName);
        etFolderDescription=(EditText)findViewById(R.id.et_folderDiscription);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The token is read once when the screen is created; if none is stored, the request
        // carries an empty string.
        appToken = preferences.getString(this.getString(R.string.AppToken), "");

    }

    public void CallServiceForCreateFolder()
    {
        CreateWikiFolderRequest createWikiFolderRequest=new CreateWikiFolderRequest();
        createWikiFolderRequest.setDeviceToken(appToken);
        createWikiFolderRequest.setItemName(etFolderName.getText().toString());
        createWikiFolderRequest.setItemDescription(etFolderDescription.getText().toString());
        createWikiFolderRequest.setParentId(ConstantVars.sectionID);
        createWikiFolderRequest.setBusinessId(CommonFunctions.GetBusinessId());
        // Empty GUID: a new folder has no item id yet
        createWikiFolderRequest.setItemId("00000000-0000-0000-0000-000000000000");
        Gson gson = new Gson();
        String requesgt = gson.toJson(createWikiFolderRequest);
        Log.w("WikiFolder Request : ", requesgt);
        ObjectMapper mapper = new ObjectMapper();

        try {
            // Jackson turns the Gson output back into a map so a JSONObject body can be built;
            // values are typed as Object, so non-string fields keep their JSON type.
            params = mapper.readValue(requesgt, TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e) {
            e.printStackTrace();
        }

        JsonObjectRequest request = new JsonObjectRequest(CommunicationConstants.KWebSeriviceCreateRenameFolder, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject object) {
                        // Any successful reply closes the screen; the response body is not
                        // inspected.
                        mDialog.dismiss();
                        finish();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mDialog.dismiss();
                        Toast.makeText(CreateWikiFolder.this, "Could not create folder. Please try again.", Toast.LENGTH_LONG).show();
                    }
                });
        // The dialog is shown before the request is queued, so mDialog is already set when either
        // listener dismisses it; the final argument lets the user cancel the dialog.
        mDialog = ProgressDialog.show(CreateWikiFolder.this, "Create Folder", "Please Wait.....", false, true);
        // Because a body is supplied, Volley sends this as a POST on the app-wide queue and
        // delivers the listeners on the main thread.
        SMEAppController.getInstance().getcRequestQueue().add(request);
    }
}
