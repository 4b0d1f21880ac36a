/*
 * Receives content shared from other apps or passed in by launch, and shows a list of groups and
 * team members to send it to. handleSimpleData reads the intent's action and MIME type. For text
 * it stores the text, and for streamed files it copies the content URI to a local path through
 * FileUtils.createFile, setting msgType to 1 or 4. setupList then builds the rows from the local
 * database and hands sharedTxt, filePath and msgType to ShareChatAdapter. This sending step needs
 * the fields set before it runs, so onCreate's call order matters.
 */
package com.norlanix.Activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.norlanix.Adapters.ShareChatAdapter;
import com.norlanix.DataModels.Groups;
import com.norlanix.DataModels.ShareChatModel;
import com.norlanix.ServiceResponseModels.TeamMemberModelResponse;
import com.norlanix.Utils.FileUtils;

import java.util.ArrayList;

public class ShareActivity extends AppCompatActivity {

    /**
     * Compared with equals, so only the exact plain-text type takes the text branch.
     */
    public static final String KEY_SIMPLE_DATA_TEXT_PLAIN = "text/plain";
    /**
     * Used with startsWith, so any subtype such as "image/png" matches; the video and audio keys
     * work the same way.
     */
    public static final String KEY_SIMPLE_DATA_IMAGE = "image/";
    /**
     * Used with contains after the plain-text check, so other text types such as "text/csv" go to
     * the document branch.
     */
    public static final String KEY_SIMPLE_DATA_TEXT = "text/";
    public static final String KEY_SIMPLE_DATA_PDF = "application/pdf";
    public static final String KEY_SIMPLE_DATA_DOC = "application/msword";
    public static final String KEY_SIMPLE_DATA_DOCX =
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    public static final String KEY_SIMPLE_DATA_XLSX =
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    public static final String KEY_SIMPLE_DATA_EXCEL = "application/vnd.ms-excel";
    public static final String KEY_SIMPLE_DATA_VIDEO = "video/";
    public static final String KEY_SIMPLE_DATA_AUDIO = "audio/";
    /**
     * These extra keys are written by launch and read back in handleSimpleData when the intent has
     * no action.
     */
    public static final String EXTRA_SHARED_TXT = "sharedTxt";
    public static final String EXTRA_SHARED_FILE_PATH = "filePath";
    private static final String KEY_MSG_TYPE = "messageType";
    /**
     * Ties the storage permission request to its result in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_LOAD_IMAGE = 1;

    RecyclerView rvChatsList;
    ShareChatAdapter chatAdapter;
    /**
     * Set to this activity by initVariables; it is null before that call.
     */
    Context context;

    // PARAMS TO PASS ===============================
    private String sharedTxt;
    /**
     * Local path of the copied shared file, or null for text shares or when copying fails.
     */
    private String filePath;
    private int msgType;

    /**
     * Starts this screen with its data in extras, which onCreate reads when the intent has no share
     * action.
     */
    public static void launch(Context c, String sharedTxt, int msgType, String filePath) {
        Intent i = new Intent(c, ShareActivity.class);
        i.putExtra(EXTRA_SHARED_TXT, sharedTxt);
        i.putExtra(EXTRA_SHARED_FILE_PATH, filePath);
        i.putExtra(KEY_MSG_TYPE, msgType);
        c.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        // context must be set first, because handleSimpleData uses it for the image loader and for
        // copying files.
        initVariables();
        handleSimpleData();

        // The views and list come last, because populateList and the adapter read the fields
        // handleSimpleData sets.
        initViews();
        setupList();
    }

    /**
     * Sets msgType, and sharedTxt or filePath, from the incoming share intent or from launch's
     * extras. If no branch matches, msgType stays 0 and both strings stay null, and the list is
     * still built.
     */
    private void handleSimpleData() {
        // The image loader gets a default configuration before any row can load pictures.
        ImageLoader.getInstance().init(
                ImageLoaderConfiguration.createDefault(context));

        Bundle extras = getIntent().getExtras();

        String fileType = getIntent().getType();
        String action = getIntent().getAction();

        // With no extras nothing is read, so msgType stays 0 and both strings stay null.
        if (extras != null) {
            if (Intent.ACTION_SEND.equals(action)) {
                if (KEY_SIMPLE_DATA_TEXT_PLAIN.equals(fileType)) {
                    handle_simple_data_text(extras);
                } else if (fileType != null && (fileType.contains(KEY_SIMPLE_DATA_TEXT)
                        || KEY_SIMPLE_DATA_PDF.equals(fileType)
                        || KEY_SIMPLE_DATA_DOC.equals(fileType)
                        || KEY_SIMPLE_DATA_DOCX.equals(fileType)
                        || KEY_SIMPLE_DATA_XLSX.equals(fileType)
                        || KEY_SIMPLE_DATA_EXCEL.equals(fileType)
                )) {
                    handle_simple_data_doc();
                } else if (fileType.startsWith(KEY_SIMPLE_DATA_IMAGE)) {
                    handle_simple_data_image();
                } else if (fileType.startsWith(KEY_SIMPLE_DATA_VIDEO)) {
                    handle_simple_data_video(extras);
                } else if (fileType.startsWith(KEY_SIMPLE_DATA_AUDIO)) {
                    handle_simple_data_audio(extras);
                }
            } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && fileType.startsWith(KEY_SIMPLE_DATA_IMAGE)) {
                handle_simple_data_multi_image(extras);
            } else if (action == null) {
                // Started by launch: the data comes in its own extras.
                sharedTxt = extras.getString(EXTRA_SHARED_TXT);
                filePath = extras.getString(EXTRA_SHARED_FILE_PATH);
                msgType = extras.getInt(KEY_MSG_TYPE);
            }
        }
    }

    /**
     * Sets msgType to 1 even when EXTRA_TEXT is absent, in which case sharedTxt stays null.
     */
    private void handle_simple_data_text(Bundle extras) {
        String SharedImageTitle = extras.getString(Intent.EXTRA_TEXT);
        msgType = 1;

        if (SharedImageTitle != null) {
            sharedTxt = SharedImageTitle;
        }
    }

    private void handle_simple_data_image() {
        // msgType is set before the copy, so it stays 4 even if copying throws and filePath stays
        // null.
        msgType = 4;
        try {
            Intent i = getIntent();
            Uri uri = (Uri) i.getParcelableExtra(Intent.EXTRA_STREAM);
            // The content URI is copied to a local file, and only the returned path is kept.
            filePath = FileUtils.createFile(context, uri);
            if (filePath != null) {
                Log.i(ShareActivity.class.getSimpleName(), "SHARED FILE PATH: " + filePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handle_simple_data_doc() {
        // Handles documents the same way as images: the same msgType, the same copy step and the
        // same logging.
        msgType = 4;
        try {
            Intent i = getIntent();
            Uri uri = (Uri) i.getParcelableExtra(Intent.EXTRA_STREAM);
            filePath = FileUtils.createFile(context, uri);
            if (filePath != null) {
                Log.i(ShareActivity.class.getSimpleName(), "SHARED FILE PATH: " + filePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handle_simple_data_video(Bundle extras) {
        msgType = 4;
        try {
            Intent i = getIntent();
            Uri uri = (Uri) i.getParcelableExtra(Intent.EXTRA_STREAM);
            filePath = FileUtils.createFile(context, uri);
            if (filePath != null) {
                Log.i(ShareActivity.class.getSimpleName(), "SHARED FILE PATH: " + filePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handle_simple_data_audio(Bundle extras) {
        msgType = 4;
        try {
            Intent i = getIntent();
            Uri uri = (Uri) i.getParcelableExtra(Intent.EXTRA_STREAM);
            filePath = FileUtils.createFile(context, uri);
            if (filePath != null) {
                Log.i(ShareActivity.class.getSimpleName(), "SHARED FILE PATH: " + filePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handle_simple_data_multi_image(Bundle extras) {
        extras.getParcelableArrayList(Intent.EXTRA_STREAM);
    }

    private void initVariables() {
        context = ShareActivity.this;
    }

    private void initViews() {
        rvChatsList = (RecyclerView) findViewById(R.id.rvChatsList);
    }

    /**
     * Rows are stacked vertically with a divider between them, and every row receives the same
     * shared text, path and type.
     */
    private void setupList() {
        ArrayList<ShareChatModel> list = populateList();
        chatAdapter = new ShareChatAdapter(context, list, sharedTxt, filePath, msgType);

        rvChatsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvChatsList.addItemDecoration(new DividerItemDecoration(rvChatsList.getContext(), DividerItemDecoration.VERTICAL));
        rvChatsList.setAdapter(chatAdapter);
    }

    /**
     * Groups come first, followed by team members, both read from the local database. A group row
     * passes its group id twice and an empty business id, while a member row is named "First Last"
     * and carries the member's business id.
     */
    private ArrayList<ShareChatModel> populateList() {
        ArrayList<TeamMemberModelResponse> list = SMEAppController.getDBAdapter().getAllTeamMembers();
        ArrayList<Groups> listGroups = SMEAppController.getDBAdapter().getGroups();

        ArrayList<ShareChatModel> listChat = new ArrayList<ShareChatModel>();
        for (Groups teamMemberModelResponse : listGroups) {
            listChat.add(new ShareChatModel(teamMemberModelResponse.getGroupName(),
                    teamMemberModelResponse.getBackgroundImage(),
                    teamMemberModelResponse.getGroupId(),
                    teamMemberModelResponse.getAssociateId(), "", filePath, teamMemberModelResponse.getGroupId()));
        }

        for (TeamMemberModelResponse teamMemberModelResponse : list) {
            listChat.add(new ShareChatModel(teamMemberModelResponse.getUserFirstName() + " "
                    + teamMemberModelResponse.getUserLastName(),
                    teamMemberModelResponse.getProfilePicture(),
                    teamMemberModelResponse.getUserId(),
                    teamMemberModelResponse.getAssociateId(),
                    teamMemberModelResponse.getBusinessId(), filePath));
        }
        return listChat;
    }

    /**
     * Returns true only if write-storage access is already granted. Otherwise, on API 23 and
     * above, it starts the permission request and still returns false at once, and the answer
     * arrives later in onRequestPermissionsResult.
     */
    public boolean isStoragePermissonAllowed() {
        int grant = ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (grant != PackageManager.PERMISSION_GRANTED) {
            String permission_list[] = new String[1];
            permission_list[0] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ShareActivity.this.shouldShowRequestPermissionRationale(permission_list[0]);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ShareActivity.this.requestPermissions(
                        permission_list,
                        REQUEST_CODE_LOAD_IMAGE
                );
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // A dismissed dialog gives an empty grantResults array, which falls through to the toast
        // just like a denial does.
        if (requestCode == REQUEST_CODE_LOAD_IMAGE) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
                Toast.makeText(context, "Allow storage permission to preview or send shared image", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Maps a null type to 1 and any other value, even an empty string, to 3.
     */
    private int getMessageType(String type) {
        int messageType;
        if (type == null) {
            messageType = 1;
        } else {
            messageType = 3;
        }

        return messageType;
    }
}
