/*
 * Collects a name and description for a wiki section, posts them to the create-section service and
 * closes when the server answers. With the int extra wikiEditMode equal to 1, the form is first
 * filled from the stored section whose id matches ConstantVars.sectionID, and that id goes into
 * the request; otherwise the id is sent empty. The save button checks the name, builds the
 * request, shows a blocking progress dialog and queues the call. Whichever listener answers
 * dismisses that dialog, finishing on success and showing a toast on failure.
 */
package com.norlanix.Activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.DataModels.UserSections;
import com.norlanix.serviceRequestModels.Files.AddNewSectionRequest;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates a wiki section, or with the extra wikiEditMode 1 renames the section
 * ConstantVars.sectionID, through CreateWikiSection; closes once the server has it.
 */
public class ActivityAddWikiSection extends Activity {
    /**
     * The two form fields, read only when the request is built.
     */
    EditText etName, etDescription;
    /**
     * Set once in onCreate; a missing extra defaults to 0, so any value other than 1 means create.
     */
    boolean editMode;
    /**
     * Assigned in callServiceForSaveSection just before the request is queued, then dismissed by
     * the response or error listener.
     */
    ProgressDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_wiki_section);
        etName = (EditText) findViewById(R.id.et_sectionName);
        etDescription = (EditText) findViewById(R.id.et_sectionDescription);
        editMode = getIntent().getIntExtra("wikiEditMode", 0) == 1;
        if (editMode) {
            ((TextView) findViewById(R.id.wikiSectionHeading)).setText("Edit Section");
            // Scans every stored section instead of looking one up, with no break, so if several
            // share the id the last one's text stays; if none matches, both fields stay empty.
            for (UserSections section : SMEAppController.getDBAdapter().getAllUserSections()) {
                if (section.getSectionID().equals(ConstantVars.sectionID)) {
                    etName.setText(section.getSectionName());
                    etDescription.setText(section.getSectionDescription());
                }
            }
        }
        findViewById(R.id.btn_saveWikiSection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A name made only of spaces counts as empty: the error shows on the field and
                // nothing is sent.
                if (etName.getText().toString().trim().isEmpty()) {
                    etName.setError("Enter a name");
                } else {
                    callServiceForSaveSection();
                }
            }
        });
    }

    public void callServiceForSaveSection() {
        AddNewSectionRequest request = new AddNewSectionRequest();
        // Token read from default shared preferences under the AppToken string key, or an empty
        // string if none is stored; the Authorization header below takes its token from
        // CommonFunctions.GetAppToken instead.
        request.setDeviceToken(PreferenceManager.getDefaultSharedPreferences(this).getString(getString(R.string.AppToken), ""));
        request.setBusinessId(CommonFunctions.GetBusinessId());
        // The name is trimmed here, as in the check above; the description is sent exactly as
        // typed.
        request.setSectionName(etName.getText().toString().trim());
        request.setSectionDescription(etDescription.getText().toString());
        request.setSectionID(editMode ? ConstantVars.sectionID : "");

        // The body is the model serialized by convertToJson and parsed back into a JSONObject;
        // given a body and no method, Volley's JsonObjectRequest sends a POST.
        JsonObjectRequest jsonRequest = new JsonObjectRequest(CommunicationConstants.KWWebServiceCreateWikiSection,
                new JSONObject(CommonFunctions.convertToJson(request)),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The response body is ignored; finishing returns to the caller, and
                        // ActivityWikiSection reloads its section list in onResume.
                        mDialog.dismiss();
                        finish();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The activity stays open with the typed text so the user can try again.
                mDialog.dismiss();
                Toast.makeText(ActivityAddWikiSection.this, "Section not saved", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        // Shown before the request is queued, so mDialog is set by the time either listener
        // dismisses it; it cannot be cancelled, so the user waits for the answer.
        mDialog = ProgressDialog.show(this, "Save Section", "Please Wait.....", false, false);
        SMEAppController.getInstance().getcRequestQueue().add(jsonRequest);
    }
}
