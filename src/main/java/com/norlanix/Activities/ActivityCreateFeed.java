/*
 * Builds a social feed post from a title, message, category text, chosen groups and uploaded
 * images, and posts it as JSON. Each image is uploaded to the multipart service as soon as it is
 * picked. The url it returns is appended to the shared ConstantVars.selectedFeedImages list, which
 * both the count label and postFeed read. Groups are loaded from the local database into
 * ConstantVars.selectedGroupsList, the list the grid adapter shows, and a tap flips a group's
 * isSelected flag between 0 and 1. When the post succeeds, the image list is cleared and RESULT_OK
 * is returned.
 */
package com.norlanix.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.norlanix.Adapters.SelectGroupsGridViewAdapter;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Commons.ImageFilePath;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.DataModels.Groups;
import com.norlanix.serviceRequestModels.CreateFeedRequest;
import com.norlanix.serviceRequestModels.FeedGroupsRequest;
import com.norlanix.serviceRequestModels.FeedImagesRequest;
import com.norlanix.volleyMultiPart.VolleyMultipartObjectRequest;
import com.norlanix.volleyMultiPart.VolleySingleton;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Composes a feed post (title, message, tags, groups, images) and sends it to
 * KWebServiceAddNewSocialFeed; returns RESULT_OK once the server has it. Picked images are
 * uploaded first and their URLs kept in ConstantVars.selectedFeedImages.
 */
public class ActivityCreateFeed extends AppCompatActivity {

    /**
     * Request code that onActivityResult matches to tell the image chooser's answer apart.
     */
    private static final int PICK_IMAGE = 1;
    private EditText title, message, category;
    private TextView imagesCount;
    /**
     * Progress view shown while an upload or the post runs; the error listeners hide it, and a
     * successful post leaves it up because the activity finishes.
     */
    private View progress;
    /**
     * Reads ConstantVars.selectedGroupsList, so it shows each group's isSelected state as the taps
     * change it.
     */
    private SelectGroupsGridViewAdapter groupsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_feed);
        title = findViewById(R.id.createFeedTitle);
        message = findViewById(R.id.createFeedMessage);
        category = findViewById(R.id.createFeedCategory);
        imagesCount = findViewById(R.id.createFeedImagesCount);
        progress = findViewById(R.id.createFeedProgress);

        // Cleared only on a fresh start, so urls uploaded before a configuration change survive
        // the recreation, while every new compose begins with no images.
        if (savedInstanceState == null) {
            ConstantVars.selectedFeedImages.clear();
        }
        // Reloaded from the database and all selections reset on every create, so a recreation
        // loses the ticked groups even though it keeps the images.
        ConstantVars.selectedGroupsList = SMEAppController.getDBAdapter().getGroups();
        for (Groups group : ConstantVars.selectedGroupsList) {
            group.setIsSelected(0);
        }
        groupsAdapter = new SelectGroupsGridViewAdapter(this);
        GridView groupsGrid = findViewById(R.id.createFeedGroups);
        groupsGrid.setAdapter(groupsAdapter);
        groupsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same shared list the adapter shows, so the tap flips
                // the group in that row, 1 to 0 or 0 to 1, and the grid is redrawn.
                Groups group = ConstantVars.selectedGroupsList.get(position);
                group.setIsSelected(group.getIsSelected() == 1 ? 0 : 1);
                groupsAdapter.notifyDataSetChanged();
            }
        });
        updateImagesCount();

        findViewById(R.id.createFeedAddImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks any app that can return image content; the chooser lets the user pick which
                // one.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, getString(R.string.feed_add_image)), PICK_IMAGE);
            }
        });
        findViewById(R.id.createFeedPost).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postFeed();
            }
        });
    }

    private void updateImagesCount() {
        // Counts urls already returned by the server, so an image still uploading is not yet
        // included.
        imagesCount.setText(getString(R.string.feed_images_count, ConstantVars.selectedFeedImages.size()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or an answer with no uri, does nothing.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The picked content uri is resolved to a file path and compressed, and the returned
            // path is parsed back into a Uri for the upload.
            String path = CommonFunctions.compressImage(ImageFilePath.getPath(this, data.getData()), this);
            uploadImage(Uri.parse(path));
        }
    }

    private void uploadImage(final Uri imageUri) {
        progress.setVisibility(View.VISIBLE);
        VolleyMultipartObjectRequest request = new VolleyMultipartObjectRequest(Request.Method.POST,
                CommunicationConstants.KWebServiceUploadImageMultipart, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progress.setVisibility(View.GONE);
                try {
                    // The answer must carry a url field; urls are appended in the order their
                    // uploads finish, and that is the order the post sends them in.
                    ConstantVars.selectedFeedImages.add(response.getString("url"));
                    updateImagesCount();
                } catch (JSONException e) {
                    // An answer without a url counts as a failure, and the image is not added or
                    // counted.
                    Toast.makeText(ActivityCreateFeed.this, R.string.feed_failed, Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.setVisibility(View.GONE);
                Toast.makeText(ActivityCreateFeed.this, R.string.feed_failed, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }

            @Override
            protected Map<String, ArrayList<DataPart>> getByteData() throws AuthFailureError {
                Map<String, ArrayList<DataPart>> params = new HashMap<>();
                ArrayList<DataPart> parts = new ArrayList<>();
                try {
                    // The single file part is named after the uri's last path segment and always
                    // labelled image/jpeg; the bytes are read only when Volley asks for the body.
                    parts.add(new DataPart(imageUri.getLastPathSegment(), CommonFunctions.getFileBytesFromUri(imageUri), "image/jpeg"));
                } catch (IOException e) {
                    // A read failure is rethrown as AuthFailureError because it is the only
                    // checked exception this override may declare.
                    throw new AuthFailureError(e.getMessage());
                }
                // All parts go under the form field name "file", here just the one image.
                params.put("file", parts);
                return params;
            }
        };
        // Uploads use VolleySingleton's queue, while the post below uses SMEAppController's.
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    private void postFeed() {
        String feedTitle = title.getText().toString().trim();
        String feedMessage = message.getText().toString().trim();
        // Title and message are required after trimming; category, groups and images may all be
        // empty.
        if (feedTitle.isEmpty() || feedMessage.isEmpty()) {
            Toast.makeText(this, R.string.feed_title_required, Toast.LENGTH_SHORT).show();
            return;
        }
        CreateFeedRequest feed = new CreateFeedRequest();
        feed.setBussinessId(CommonFunctions.GetBusinessId());
        feed.setFeedTtile(feedTitle);
        feed.setFeedMessage(feedMessage);
        feed.setCategory(category.getText().toString().trim());
        // Only groups with isSelected 1 are sent, each as its id and name; if none are ticked, the
        // list is sent empty.
        feed.groupIDsList = new ArrayList<>();
        for (Groups group : ConstantVars.selectedGroupsList) {
            if (group.getIsSelected() == 1) {
                FeedGroupsRequest groupRequest = new FeedGroupsRequest();
                groupRequest.setFeedGroupID(group.getGroupId());
                groupRequest.setGroupName(group.getGroupName());
                feed.groupIDsList.add(groupRequest);
            }
        }
        feed.feedImagesList = new ArrayList<>();
        // Each image goes in as the url the upload returned, placed in the setFeedImagesBase64
        // field; no image bytes are sent here.
        for (String url : ConstantVars.selectedFeedImages) {
            FeedImagesRequest image = new FeedImagesRequest();
            image.setFeedImagesBase64(url);
            feed.feedImagesList.add(image);
        }
        JSONObject body;
        try {
            // The model is serialized with Gson and parsed into the request body; if parsing
            // fails, the method returns with nothing sent and no message shown.
            body = new JSONObject(new Gson().toJson(feed));
        } catch (JSONException e) {
            return;
        }
        progress.setVisibility(View.VISIBLE);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, CommunicationConstants.KWebServiceAddNewSocialFeed,
                body, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Cleared so the next compose starts with no images; the progress view is left
                // showing because the activity is closing.
                ConstantVars.selectedFeedImages.clear();
                setResult(RESULT_OK);
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.setVisibility(View.GONE);
                Toast.makeText(ActivityCreateFeed.this, R.string.feed_failed, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        SMEAppController.getInstance().getcRequestQueue().add(request);
    }
}
