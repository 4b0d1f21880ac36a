/*
 * Loads the note into two text boxes when editing and checks that a name is given. It then builds
 * a CreateWikiDocumentRequest from the boxes and the shared ConstantVars ids and posts it as JSON
 * with Volley. A blocking progress dialog covers the wait; success closes the screen with
 * RESULT_OK, while failure keeps it open with a toast so the user can retry.
 * ConstantVars.wikiDocumentEditMode, itemId and sectionId are read as the opener left them.
 */
package com.norlanix.Activities.Wiki;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.serviceRequestModels.Wiki.CreateWikiDocumentRequest;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes a note and saves it. ConstantVars.wikiDocumentEditMode 0 creates one under the open
 * folder (ConstantVars.sectionId, or the wiki's sectionID); 1 saves the note ConstantVars.itemId,
 * starting from the "htmlString" extra. Returns RESULT_OK once the server has it.
 */
public class CreateWikiDocument extends Activity {
    EditText etName, etText;
    ProgressDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_wiki_document);
        etName = (EditText) findViewById(R.id.et_documentName);
        etText = (EditText) findViewById(R.id.et_documentText);
        if (ConstantVars.wikiDocumentEditMode == 1) {
            String html = getIntent().getStringExtra("htmlString");
            // The HTML is flattened to plain text for editing, so markup is dropped; a missing
            // extra gives an empty box rather than an error.
            etText.setText(html == null ? "" : Html.fromHtml(html).toString().trim());
            etName.setText(getIntent().getStringExtra("nameFile"));
        }
        findViewById(R.id.btn_saveDocument).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A name of only spaces counts as empty: the error shows on the field and no
                // request is sent.
                if (etName.getText().toString().trim().isEmpty()) {
                    etName.setError("Enter a name");
                } else {
                    callServiceForSaveDocument();
                }
            }
        });
    }

    public void callServiceForSaveDocument() {
        String text = etText.getText().toString();
        CreateWikiDocumentRequest request = new CreateWikiDocumentRequest();
        // The device token is the stored value under the R.string.AppToken key, or an empty string
        // when none is stored.
        request.setDeviceToken(PreferenceManager.getDefaultSharedPreferences(this).getString(getString(R.string.AppToken), ""));
        // A new note has no item id yet: the empty GUID, as for new wiki folders.
        request.setTemId(ConstantVars.wikiDocumentEditMode == 1 ? ConstantVars.itemId : "00000000-0000-0000-0000-000000000000");
        // Falls back to ConstantVars.sectionID only when sectionId is null, so an empty but
        // non-null sectionId is still sent.
        request.setParentId(ConstantVars.sectionId != null ? ConstantVars.sectionId : ConstantVars.sectionID);
        request.setFileType(false);
        request.setItemName(etName.getText().toString().trim());
        request.setItemDescription(text);
        // The HTML is rebuilt from the plain text, so the saved note carries only the text as
        // typed, wrapped by Html.toHtml in paragraph markup.
        request.setHtmlString(Html.toHtml(new android.text.SpannableString(text)));
        request.setFileUrl("");
        // Device local time to the second, with no zone or offset in the string.
        request.setModifiedDate(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
        request.setBussinesId(CommonFunctions.GetBusinessId());

        JsonObjectRequest jsonRequest = new JsonObjectRequest(CommunicationConstants.KWebServiceCreateWikiDocument,
                new JSONObject(CommonFunctions.convertToJson(request)),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        mDialog.dismiss();
                        setResult(RESULT_OK);
                        finish();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mDialog.dismiss();
                Toast.makeText(CreateWikiDocument.this, "Note not saved", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // The Authorization header is built when Volley sends the request, so it uses the
                // token current at that moment.
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The dialog is shown before queueing so both listeners always find mDialog set; it cannot
        // be cancelled, so the screen stays blocked until a response or error arrives.
        mDialog = ProgressDialog.show(this, "Save Note", "Please Wait.....", false, false);
        SMEAppController.getInstance().getcRequestQueue().add(jsonRequest);
    }
}
