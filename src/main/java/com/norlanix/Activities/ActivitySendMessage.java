/*
 * Shows a screen for sending one chat message, either typed text or a shared file given by path,
 * to a person or a group. The intent extras from launch are read in onCreate and drive a preview
 * of the text or the attachment. For a file, the send button first uploads it as a multipart
 * request. On upload success, the message text is rebuilt as the file name, a '#' and the returned
 * URL. It is then posted through the same sendMsg path as plain text. Both requests carry a bearer
 * token from CommonFunctions, and a sent message closes the screen with finishAffinity.
 */
package com.norlanix.Activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ShareCommons;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.volleyMultiPart.VolleyMultipartObjectRequest;
import com.norlanix.volleyMultiPart.VolleySingleton;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySendMessage extends AppCompatActivity {

    /**
     * Filled by initVariables: from and fromName come from the current user, and the rest come
     * from the launch extras. A null groupId selects one-to-one chat.
     */
    String from, to, toName, businessID, groupId, associateId, fromName;
    /**
     * 1 means typed text and 4 a shared file. sendMsg rewrites every value other than 1 to 3
     * before posting, and the field keeps that 3.
     */
    int messageType;
    private EditText etMsg;
    private Context context;
    private Button btnSendMsg;
    private ProgressBar progressBar;
    private ImageView imgMsgAttach;
    /**
     * filePath can be replaced by loadSharedImage with the path of a saved copy. mimeType is
     * computed once in initVariables from the path as launched, so it keeps describing the
     * original file.
     */
    private String msgTxt, filePath,mimeType;
    private TextView tvReceiverName, fileAttachName;
    private LinearLayout fileView;
    /**
     * Several of these keys serve as both intent extra names and JSON body field names, so
     * renaming one changes both the launch contract and the request payload.
     */
    final private static String KEY_MSG_TO = "to";
    final private static String KEY_MSG_FROM = "from";
    final private static String KEY_MSG_FROM_NAME = "fromName";
    final private static String KEY_MSG_TXT = "message";
    final private static String KEY_MSG_TAG = "mtag";
    final private static String KEY_MSG_FILE = "FILE";
    final private static String KEY_MSG_AUDIO = "AUDIO";
    final private static String KEY_MSG_TYPE = "messageType";
    final private static String KEY_MSG_GROUPID = "groupId";
    final private static String KEY_MSG_BUSINESSID = "businessId";
    final private static String KEY_MSG_ASSOCIATEID = "associateId";
    final private static String KEY_FILE_PATH = "filePath";
    final private static String KEY_MSG_TO_NAME = "toName";
    final private static String MSG_TYPE_IMAGE = "IMAGE";
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult to
     * reload the image preview.
     */
    private static final int REQUEST_CODE_LOAD_IMAGE = 1;

    /**
     * The file location is stored under the filePath key and the text under the message key. For
     * type 1 that text prefills the input field.
     */
    public static void launch(Context context, String msg, String to, String toName, String associateid, int messageType, String businessId, String fileUri, String groupId) {
        Intent intent = new Intent(context, ActivitySendMessage.class);
        intent.putExtra(KEY_MSG_TXT, msg);
        intent.putExtra(KEY_MSG_TO, to);
        intent.putExtra(KEY_MSG_TO_NAME, toName);
        intent.putExtra(KEY_MSG_ASSOCIATEID, associateid);
        intent.putExtra(KEY_MSG_TYPE, messageType);
        intent.putExtra(KEY_MSG_BUSINESSID, businessId);
        intent.putExtra(KEY_FILE_PATH, fileUri);
        intent.putExtra(KEY_MSG_GROUPID, groupId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_message);

        context = this;

        // Order matters: views must exist and extras must be read before populateviews uses
        // toName, messageType and mimeType.
        initViews();
        initVariables();
        populateviews();
        setupClicks();
    }

    private void setupClicks() {

        // The text is read at click time, replacing any prefilled msgTxt. An empty text or an
        // empty path does nothing, with no message to the user.
        btnSendMsg.setOnClickListener(view -> {
            msgTxt = etMsg.getText().toString();
            if (messageType == 1) {
                if (msgTxt != null && !msgTxt.isEmpty()) {
                    showProgressbar();
                    sendMsg();
                }
            } else {
                // Every type other than 1 takes the upload path, including type 4 files whose mime
                // type got no preview in populateviews.
                if (filePath!= null && !filePath.isEmpty()) {
                    showProgressbar();
                    uploadMultiPartRequest(Uri.parse(filePath));
                }
            }
        });
    }

    private void populateviews() {

        try {
            tvReceiverName.setText(toName);
            // 1: plain text message
            if (messageType == 1) {
                etMsg.setVisibility(View.VISIBLE);
                etMsg.setText(msgTxt);
            }
            else if (messageType == 4 && filePath != null && !filePath.isEmpty() && mimeType!=null && !mimeType.isEmpty()) {
                // A substring match, so "image/png" or "image/jpeg" both lead to the bitmap
                // preview.
                if (mimeType.contains("image")) {
                    loadSharedImage();
                }
                else if (mimeType.contains("text/") || "application/pdf".equals(mimeType)
                        || "application/msword".equals(mimeType)
                        || "application/vnd.openxmlformats-officedocument.wordprocessingml.document".equals(mimeType)
                        || "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet".equals(mimeType)
                        || "application/vnd.ms-excel".equals(mimeType)
                        || mimeType.startsWith("video/") || mimeType.startsWith("audio/")){

                    loadSharedFile();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        etMsg = (EditText) findViewById(R.id.etMsg);
        btnSendMsg = (Button) findViewById(R.id.btnSendMsg);
        tvReceiverName = (TextView) findViewById(R.id.tvReceiverName);
        imgMsgAttach = (ImageView) findViewById(R.id.imgMsgAttach);
        progressBar = findViewById(R.id.progressBar);
        fileAttachName = (TextView) findViewById(R.id.fileAttachName);
        fileView = (LinearLayout) findViewById(R.id.fileView);
    }

    private void initVariables() {
        from = CommonFunctions.getUserId();
        fromName = SMEAppController.getDBAdapter().getUserDetails().getFirstName();

        Bundle b = getIntent().getExtras();
        // Without extras, messageType stays 0 and the strings stay null, so the send button takes
        // the file branch and does nothing.
        if (b != null) {
            msgTxt = b.getString(KEY_MSG_TXT);
            to = b.getString(KEY_MSG_TO);
            toName = b.getString(KEY_MSG_TO_NAME);
            associateId = b.getString(KEY_MSG_ASSOCIATEID);
            businessID = b.getString(KEY_MSG_BUSINESSID);
            filePath = b.getString(KEY_FILE_PATH);
            groupId = b.getString(KEY_MSG_GROUPID);
            messageType = b.getInt(KEY_MSG_TYPE);
        }
        mimeType = getMimeType();
    }

    private String getMimeType() {
        return ShareCommons.getMimeType(filePath);
    }

    private void sendMsg() {
        // After a file upload messageType is 4 here, so the post goes out as type 3 carrying the
        // "name#url" text.
        if (messageType != 1) {
            messageType = 3;
        }
        String url = CommunicationConstants.KWebServicePostChatMessage;
        if (groupId != null) {
            url = CommunicationConstants.KWebServicePostGroupChatMessage;
        }
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put(KEY_MSG_TXT, msgTxt);
            jsonBody.put(KEY_MSG_TO, to);
            jsonBody.put(KEY_MSG_FROM, from);
            jsonBody.put(KEY_MSG_ASSOCIATEID, associateId);
            jsonBody.put(KEY_MSG_TYPE, messageType);
            // A fresh tag from the current time in milliseconds, so each post, including a
            // repeated send, carries a different value.
            jsonBody.put(KEY_MSG_TAG, String.valueOf(System.currentTimeMillis()));
            jsonBody.put("isResent", false);
            jsonBody.put("userId", from);
            jsonBody.put("businessId", businessID);
            // Group posts add the group id and the sender's first name. One-to-one posts carry
            // only the recipient id.
            if (groupId != null) {
                jsonBody.put("groupId", groupId);
                jsonBody.put(KEY_MSG_FROM_NAME, fromName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(
                Request.Method.POST, url, jsonBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideProgressbar();
                        // The server answers with an empty body, which Volley reports as a parse error
                        if (error != null && error.getMessage() != null && error.getMessage().equals("org.json.JSONException: End of input at character 0 of ")) {
                            Log.i("POST CHAT SEND MESSAGE", "SUCCESS");
                            Toast.makeText(context, "Message sent", Toast.LENGTH_SHORT).show();
                            etMsg.setText("");
                            // Closes this activity together with the activities below it in the
                            // same task that share its affinity.
                            finishAffinity();
                        } else {
                            Log.i("POST CHAT SEND MESSAGE", "ERROR");
                            Toast.makeText(context, "Message not sent", Toast.LENGTH_SHORT).show();

                        }

                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // The token is fetched each time Volley builds the headers, so it is current when
                // the request runs.
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        // Initial timeout of 0 ms, with Volley's default retry count and backoff multiplier.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(jsObjRequest);
    }

    /**
     * First step of sending a file. Only a successful upload leads to sendMsg, and an upload error
     * ends here with a toast.
     */
    public void uploadMultiPartRequest(Uri filuri) {

        VolleyMultipartObjectRequest multipartRequest = new VolleyMultipartObjectRequest(Request.Method.POST, CommunicationConstants.KWebServiceUploadImageMultipart,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("response", "uploaded file response:" + String.valueOf(response));
                        String url = null;
                        try {
                            // If the reply has no "url" field, the exception is logged, url stays
                            // null and the message text ends in "#null".
                            url = response.getString("url");
                            Log.i("uploaded file uri",url);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // For a path ending in "doc.pdf", the text becomes "doc.pdf#" followed by
                        // the uploaded URL. sendMsg then posts it with type 3.
                        msgTxt = filuri.getLastPathSegment()+"#"+url;
                        sendMsg();

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideProgressbar();
                        Toast.makeText(context, "Message not sent", Toast.LENGTH_SHORT).show();

                    }
                }) {

            @Override
            public Map getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }

            @Override
            protected Map<String, ArrayList<VolleyMultipartObjectRequest.DataPart>> getByteData() throws AuthFailureError {
                Map<String, ArrayList<VolleyMultipartObjectRequest.DataPart>> params = new HashMap<>();
                DataPart filePart = null;
                ArrayList<DataPart> dataParts = new ArrayList<>();

                try {
                    // If reading the bytes throws IOException, the request fails and the error
                    // listener reports it.
                    filePart = new DataPart(filuri.getLastPathSegment(), CommonFunctions.getFileBytesFromUri(filuri), ActivitySendMessage.this.mimeType);

                } catch (IOException e) {
                    e.printStackTrace();
                    throw new AuthFailureError("Could not read shared file", e);
                }
                dataParts.add(filePart);
                params.put("file", dataParts);
                return params;

            }
        };
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Uses the VolleySingleton queue, while sendMsg uses the queue held by SMEAppController.
        VolleySingleton.getInstance(context).addToRequestQueue(multipartRequest);

    }


    /**
     * Runs only when the path exists as a local file; otherwise no preview appears and filePath is
     * left unchanged. The full-size bitmap is decoded for display.
     */
    private void loadSharedImage() {
        Bitmap finalbmsm;
        File imageFile = new File(filePath);
        if (imageFile.exists()) {
            finalbmsm = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
            imgMsgAttach.setImageBitmap(finalbmsm);
            imgMsgAttach.setVisibility(View.VISIBLE);
            // From here the upload reads the copy returned by saveBitmapToFile instead of the
            // shared file.
            filePath= CommonFunctions.saveBitmapToFile(new File(filePath));
        }
    }

    private void loadSharedFile() {
        try {
            // Parsing a plain path as a Uri yields its last segment, so "/sdcard/Download/a.pdf"
            // shows as "a.pdf".
            String imgFilePath = Uri.parse(filePath).getLastPathSegment();
            fileAttachName.setText(imgFilePath);
            fileView.setVisibility(View.VISIBLE);
            fileView.setOnClickListener(v -> {
                openFile();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Opens a viewer only when getDocFileTypeFromURL accepts the path. The path and mime type are
     * passed to WebViewActivity under "url" and "type".
     */
    private void openFile() {

        if (CommonFunctions.getDocFileTypeFromURL(filePath)) {
                Intent doc = new Intent(context, WebViewActivity.class);
                doc.putExtra("url", filePath);
                doc.putExtra("type", mimeType);
                context.startActivity(doc);
        }

    }

    private void showProgressbar() {
        // The visibility checks keep repeated show and hide calls from the two request listeners
        // harmless.
        if (progressBar.getVisibility() != View.VISIBLE) {

            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgressbar() {
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true when write storage permission is already granted. Otherwise, on API 23 and up,
     * it asks for the permission, and on every version it returns false; the answer arrives in
     * onRequestPermissionsResult.
     */
    public boolean isStoragePermissonAllowed() {

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_LOAD_IMAGE);
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        {
            switch (requestCode) {
                case REQUEST_CODE_LOAD_IMAGE:
                    // An empty grantResults array counts as denied and shows the toast instead of
                    // retrying the preview.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        loadSharedImage();

                    } else {
                        Toast.makeText(context, "Allow storage permission to preview or send shared image", Toast.LENGTH_SHORT).show();
                    }
            }
        }
    }

}
