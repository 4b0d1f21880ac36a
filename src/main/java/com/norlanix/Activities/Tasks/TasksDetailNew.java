/*
 * Shows one task, taken from ConstantVars.selectedTask, and lets the user change its name,
 * description, priority, status, progress, dates and times, followers, custom fields, attachments
 * and comments, and run a per-task timer. onCreateView binds the views, fills them in set_values
 * and starts Volley requests whose responses repaint views, fill shared lists or refill local
 * database tables. Priority, status, progress and date edits go out through
 * CallServiceForEditUpdateTask, which reads Selected_Task, the two labels and the two date
 * strings, so callers update those first. Request builders share the static params map, and
 * runnable1, reposted each minute on handler, drives the timer.
 */
package com.norlanix.Activities.Tasks;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.onegravity.rteditor.utils.io.IOUtils;
import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Activities.MultipartUtility;
import com.norlanix.Adapters.ColorAdapter;
import com.norlanix.Adapters.DynamicFieldAdapter;
import com.norlanix.Adapters.ImageAttachmentAdapter;
import com.norlanix.Adapters.SelectTeamMemberGridViewAdapter;
import com.norlanix.Adapters.TaskLatestActivityListAdapter;
import com.norlanix.Adapters.TaskLogAdapter;
import com.norlanix.Adapters.TaskTimerAdapter;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.CommonsTasks;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Commons.EIFonts;
import com.norlanix.Commons.ImageFilePath;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.CustomControls.EIRoundedImageView;
import com.norlanix.CustomControls.HoverEffectButton;
import com.norlanix.DataModels.Tasks.DynamicFieldModel;
import com.norlanix.DataModels.Tasks.FollowersRequestModel;
import com.norlanix.DataModels.Tasks.GetTaskFollowers;
import com.norlanix.DataModels.Tasks.Get_Task_Timer_Log;
import com.norlanix.DataModels.Tasks.OptionsModel;
import com.norlanix.DataModels.Tasks.ProjectsMembers;
import com.norlanix.DataModels.Tasks.Severity;
import com.norlanix.DataModels.Tasks.TMDynamicFieldModel;
import com.norlanix.DataModels.Tasks.TMDynamicFieldValueModel;
import com.norlanix.DataModels.Tasks.TaskAssetsModel;
import com.norlanix.DataModels.Tasks.TaskTimerModel;
import com.norlanix.DataModels.Tasks.TaskTimerStart;
import com.norlanix.DataModels.Tasks.Tasks;
import com.norlanix.DataModels.Tasks.Taskslog;
import com.norlanix.DataModels.TasksComments;
import com.norlanix.Database.DBAdapter;
import com.norlanix.Fragments.CommentFragment;
import com.norlanix.Fragments.Task_Section.CustomFieldsFragment;
import com.norlanix.Interfaces.TimeLogAttach;
import com.norlanix.ServiceResponseModels.TaskFileAttachResponce;
import com.norlanix.ServiceResponseModels.Tasks.GetTaskAssets;
import com.norlanix.ServiceResponseModels.Tasks.GetTaskCommentsResponse;
import com.norlanix.ServiceResponseModels.Tasks.GetTaskLogResponce;
import com.norlanix.ServiceResponseModels.Tasks.GetTaskTimerLog;
import com.norlanix.ServiceResponseModels.Tasks.StartTaskTimerResponce;
import com.norlanix.ServiceResponseModels.TeamMemberModelResponse;
import com.norlanix.serviceRequestModels.Tasks.EditUpdateTasksRequest;
import com.norlanix.serviceRequestModels.Tasks.GetAllTasksRequest;
import com.norlanix.serviceRequestModels.Tasks.GetTaskCommentsRequest;
import com.norlanix.serviceRequestModels.Tasks.PostFileCommentModelRequest;
import com.norlanix.serviceRequestModels.Tasks.TaskAssetsModelRequest;
import com.norlanix.volleyMultiPart.VolleyMultipartObjectRequest;
import com.norlanix.volleyMultiPart.VolleySingleton;
import com.squareup.picasso.Picasso;

import github.ankushsachdeva.emojicon.EmojiconEditText;
import github.ankushsachdeva.emojicon.EmojiconGridView;
import github.ankushsachdeva.emojicon.EmojiconsPopup;
import github.ankushsachdeva.emojicon.emoji.Emojicon;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the views registered in setUpClickListner, so one switch in
 * onClick handles them. It is also the RefreshTasksList that initViews registers with
 * CommonFunctions, which is how onRefresh gets called.
 */
public class TasksDetailNew extends Fragment implements View.OnClickListener, CommonFunctions.RefreshTasksList {

    /**
     * Set to the host activity in initViews. Toasts, dialogs, adapters and Picasso all use it, so
     * it is null until initViews has run.
     */
    Context context;
    private ImageView addCustomFields;
    ImageView dueDateImg, StartDateImg;

    /**
     * Emoji picker of the comment dialog; a new one is built each time ShowCommentDialog opens.
     */
    public EmojiconsPopup popup;
    ListView Task_Comment_List, listViewComments;

    /**
     * Inline comment box on the task screen; the keyboard's Done action and the post button both
     * send its text.
     */
    MultiAutoCompleteTextView Task_comment_Edittext;
    /**
     * Comment box inside the comment dialog. It stays null until ShowCommentDialog runs, which is
     * why the post callbacks check it before clearing it.
     */
    EmojiconEditText etFeedComment;
    TextView btnPostComment,CreatedByTV,assignedToTV;
    private TextView totalFollowers;

    ImageButton Task_Attachment, Task_ASsigned_ImageView, commentAttachment;

    /**
     * The same object as ConstantVars.selectedTask, so every setter called on it here also changes
     * what other code sees through that field.
     */
    Tasks Selected_Task;
    TextView Task_Detail_txtView,StartDateTV,DueDateTV, Task_Name_txt, Task_Description_txt, Task_Created_Date;
    RelativeLayout Timer_View, Priority_Layout, Status_Layout, Timer_Log, Log_2, View_Comments, Post_Comment,
                    Task_Timer_Button,Back_Button;

    TextView Status_TxtView, Priority_TxtView, Timer_TxtView;
    /**
     * Hour and minute counters of the running timer, written by cancelTimer, runnable1 and
     * setTimerValue.
     */
    TextView Hour_txt, Minutes_txt,setStartTime,setDueTime;
    ImageView Edit_Task_Name;
    RecyclerView AtachmentView,DynamicFieldsList;
    /**
     * Shared by all instances. Each request builder overwrites it, and the followers request keeps
     * its own reference from when it is built.
     */
    public static Map<String, String> params;
    /**
     * Local start time of the timer in yyyy-MM-dd'T'HH:mm:ss, set when the timer button starts a
     * timer.
     */
    String Starttime1 = "";
    /**
     * Round images that prioritySetTaskDetail and statusTaskDetail paint from the chosen priority
     * and status names.
     */
    EIRoundedImageView Priority_Img, Status_Img;
    SeekBar progresSeekBar;
    TextView seekBarvalueTV;
    /**
     * Followers from the latest followers response; used only to count them and to mark
     * teamMembers.
     */
    private GetTaskFollowers[] getTaskFollowers;
    RelativeLayout rootView;
    private TextView fileName;
    /**
     * Row that shows the picked comment attachment's name next to its cross; it is visible only
     * while fileUrl holds a path.
     */
    private LinearLayout llCustomFields,fileView;
    private FrameLayout customFieldsView;
    /**
     * Button whose background carries the priority's color, set by setColorChangeStatus.
     */
    private HoverEffectButton taskPriorityColor;
    /**
     * Custom fields of the project in display order, filled by the custom-fields response. The
     * values response later marks the chosen option of each field in place.
     */
    private ArrayList<TMDynamicFieldModel> customFieldsArrayList;
    private LinearLayout attachFollowers,startDate;
    private Dialog createDialog;
    /**
     * Posts runnable1; removing its callbacks is what stops the on-screen timer.
     */
    private Handler handler = new Handler();
    /**
     * Project members that may become followers. A selected value of 1 marks a follower and 0 a
     * non-follower. The followers response and the grid taps in createFollowersDialog change it,
     * and callServiceToAttachFollowersList sends every member above 0.
     */
    private ArrayList<TeamMemberModelResponse> teamMembers;
    /**
     * Color spinners of the option rows in createProjectDialog. Entry i belongs to the same row as
     * editTexts entry i, which is how OK pairs each option name with its color.
     */
    private ArrayList<Spinner> spinners;
    private ArrayList<EditText> editTexts;
    /**
     * Number of option rows added since createProjectDialog opened or since the field type last
     * changed.
     */
    private int count;
    /**
     * Gallery request codes. onActivityResult uploads a PICK_IMAGE result at once as a task
     * attachment and keeps a PICK_IMAGE_COMMENT result in fileUrl for the next comment.
     */
    private final int PICK_IMAGE = 1, PICK_IMAGE_COMMENT = 2;
    EditText folder_edit_text, edit_txt_folder_description;
    DatePickerDialog datePickerDialog;
    ProgressDialog mDialog;
    /**
     * Request code for the storage permission prompt in getPermissionForStorage.
     */
    private static final int GALLERY_REQUEST_CODE = 11111;
    /**
     * Attachments shown in the horizontal list. set_values appends to it, and the assets response
     * clears and refills it.
     */
    ArrayList<TaskAssetsModel> attachedImagesList = new ArrayList<>();
    /**
     * Priorities of the task's project from the local database, loaded in onCreateView and again
     * by the live-update receiver. The priority dialog and setColorChangeStatus read it.
     */
    private ArrayList<Severity> severityArrayList;
    private ArrayList<com.norlanix.DataModels.Tasks.Status> statusArrayList;
    /**
     * Initial date for the date picker; mMonth is 0-based, as DatePickerDialog expects.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Newest child fragment added by setupCustomFields; null until that has run.
     */
    CustomFieldsFragment customFieldsFragment;

    ImageAttachmentAdapter imagesAdapter;
    /**
     * Adapter of the comment dialog's list. It is null until the dialog first opens, hence the
     * null check after a file comment is posted.
     */
    private TaskLatestActivityListAdapter latestActivityListAdapter;
    DynamicFieldAdapter dynamicFieldAdapter;
    /**
     * Elapsed timer time shown in the hour and minute labels. setTimerValue derives them from the
     * stored start time and runnable1 advances them.
     */
    long hours = 0, minutes = 0;
    /**
     * Chooses which date dateTimeDialog edits: true for the due date, false for the start date.
     */
    Boolean dueDate = true;
    /**
     * Chooses which time timePickerDialog edits; onClick sets exactly one of the two to true
     * before opening it.
     */
    Boolean setStartDate = false, setDueDate = false;
    /**
     * Path of a file picked for the next comment. Empty means no attachment, so the post buttons
     * send plain text; otherwise they upload the file first.
     */
    private String fileUrl = "";
    /**
     * Date values sent as the due and start date in CallServiceForEditUpdateTask. They start as
     * the task's stored strings, and the pickers replace them with the picked date in "EEE. dd
     * MMM. yyyy" form followed by a time.
     */
    private String dueDateString = "", startDateString = "";
    /**
     * Initial hour and minute for the time picker, in 24-hour form.
     */
    private int hour = 0, minute = 0;

    /**
     * Ids of users and groups picked from the mention suggestions, sent with each comment. They
     * are null until setmentionables creates them, and JSONObject.put with a null value leaves the
     * key out of postcomment's payload.
     */
    JSONArray mentionedUsersIDs, mentionedGroupIds;

    public TasksDetailNew() {
    }

    /**
     * Order matters here. initViews must run before any view is touched, Selected_Task must be set
     * before set_values and the requests that read it, and setinitObject must fill teamMembers
     * before the followers response loops over it. Any exception stops the rest of the setup
     * silently, and the partly set up view is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = null;
        try {
            v = inflater.inflate(R.layout.activity_task_detail_new, container, false);
            // Kept for callServiceToAddDynamicField, which writes a newly created field through
            // this adapter.
            dbApter = new DBAdapter(getActivity());
            // Resize mode lets the layout shrink when the keyboard opens, so the comment box is
            // not covered.
            this.getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            initViews(v);

            // Tints the seek bar's thumb and track with the color from
            // CommonFunctions.returnColorCode.
            progresSeekBar.getThumb().setColorFilter(ContextCompat.getColor(context, CommonFunctions.returnColorCode()), PorterDuff.Mode.SRC_IN);
            progresSeekBar.getProgressDrawable().setColorFilter(ContextCompat.getColor(context, CommonFunctions.returnColorCode()), PorterDuff.Mode.SRC_IN);

            CommonFunctions.selectedColorChange(commentAttachment, context);
            CommonFunctions.selectedColorChange(Task_Attachment, context);
            CommonFunctions.selectedColorChange(Priority_Layout, context);
            CommonFunctions.selectedColorChange(View_Comments, context);
            CommonFunctions.selectedColorChange(Task_ASsigned_ImageView, context);
            CommonFunctions.selectedColorChange(Task_Timer_Button, context);
            CommonFunctions.selectedColorChange(Timer_View, context);


            CommonFunctions.setTextViewColor(totalFollowers,context);
            CommonFunctions.setTextViewColor(CreatedByTV,context);

            CommonFunctions.setImageColor(dueDateImg,context);

            setUpRecyclerView();
            setUpClickListner();

            // All later reads of task data go through this reference, so it must be set before
            // set_values and the service calls below.
            Selected_Task = ConstantVars.selectedTask;
            // Copied before any edit, so CallServiceForEditUpdateTask sends the stored dates
            // unchanged when only the priority, status or progress changes.
            dueDateString = Selected_Task.getDueDate();
            startDateString = Selected_Task.getStartedDate();
            set_values();
            CallServiceForComments(Selected_Task.getTaskId());

            callServiceGetTaskLog();
            callServiceGetTimeTrackLog(Selected_Task.getTaskId(), Selected_Task.getProjectId());
            // Only the task's creator sees the add-custom-field button; when the creator id is
            // null, the button keeps its layout visibility.
            if (Selected_Task.getCreatedById() != null) {
                if (Selected_Task.getCreatedById().equalsIgnoreCase(SMEAppController.getDBAdapter().getUserDetails().getLoginedUserId())) {
                    addCustomFields.setVisibility(View.VISIBLE);
                } else {
                    addCustomFields.setVisibility(View.GONE);
                }
            }

            addCustomFields.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createProjectDialog();
                }
            });
            attachFollowers.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createFollowersDialog(true);
                }
            });
            totalFollowers.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createFollowersDialog(false);
                }
            });
            // Builds teamMembers before the followers request, whose response marks the members
            // that already follow the task.
            setinitObject();
            callServiceToGetTaskFollowers(Selected_Task.getTaskId());
            CommonFunctions.hideSoftKeyboard(getActivity());
            // The cross drops the picked comment attachment, so the next post sends plain text.
            cross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fileView.setVisibility(View.GONE);
                    fileUrl = "";
                }
            });

            // Both lists must be loaded before setColorChangeStatus and the priority and status
            // dialogs, which index into them.
            severityArrayList = SMEAppController.getDBAdapter().GetProjectSeverity(Selected_Task.getProjectId());
            statusArrayList = SMEAppController.getDBAdapter().GetProjectStatus(Selected_Task.getProjectId());

            setColorChangeStatus();
            // Adds the child fragment that shows the task's custom fields.
            setupCustomFields();

        } catch (Exception exc) {

        }
        return v;
    }

    /**
     * Colors the status layout and priority button from the project's status and severity lists
     * and sets their labels. Color.parseColor throws on a malformed color string, which is why
     * every caller wraps this in try.
     */
    private void setColorChangeStatus () {
        com.norlanix.DataModels.Tasks.Status status = getStatusValue(Selected_Task.getStatusId());
        if (status != null) {
            Status_Layout.getBackground().setColorFilter(Color.parseColor(status.getColor()), PorterDuff.Mode.SRC_IN);
            Status_TxtView.setText(status.getName());
        }

        Severity severity = getSevirtyValue(Selected_Task.getSeverityId());
        if (severity != null) {
            taskPriorityColor.setBackgroundColor(Color.parseColor(severity.getColor()));
            Priority_TxtView.setText(severity.getName());
        }
    }
    /**
     * Case-insensitive linear search of statusArrayList by id. It returns the first match, or null
     * when no status has that id.
     */
    public com.norlanix.DataModels.Tasks.Status getStatusValue(String tasksId) {
        for (int i=0; i < statusArrayList.size(); i ++) {
            if (tasksId.equalsIgnoreCase(statusArrayList.get(i).getId())) {
               return statusArrayList.get(i);
            }
        }
        return null;
    }

    /**
     * Same search over severityArrayList; callers pass the task's severity id. When nothing
     * matches it returns null, and setColorChangeStatus then leaves the priority views unchanged.
     */
    public Severity getSevirtyValue(String projectId) {
        for (int i=0; i < severityArrayList.size(); i ++) {
            if (projectId.equalsIgnoreCase(severityArrayList.get(i).getId())) {
                return severityArrayList.get(i);
            }
        }
        return null;
    }

    /**
     * Lays out attachments in one horizontal row with 5 px spacing from SpacesItemDecoration.
     */
    private void setUpRecyclerView() {
        AtachmentView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        AtachmentView.addItemDecoration(new SpacesItemDecoration(5));
        AtachmentView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Builds a fresh DynamicFieldAdapter over customFieldsArrayList in a vertical list. It runs
     * after the fields response and again after the values response, so the marked options appear.
     */
    private void customFieldsInit () {
        dynamicFieldAdapter = new DynamicFieldAdapter(customFieldsArrayList, getActivity(), Selected_Task);
        DynamicFieldsList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        DynamicFieldsList.addItemDecoration(new SpacesItemDecoration(5));
        DynamicFieldsList.setItemAnimator(new DefaultItemAnimator());
        DynamicFieldsList.setAdapter(dynamicFieldAdapter);
        dynamicFieldAdapter.notifyDataSetChanged();
    }


    /**
     * Fetches the project's custom fields. The response replaces the locally stored fields,
     * becomes customFieldsArrayList and is shown. It then triggers the value fetch, which must
     * come after because it matches values against this list.
     */
    public void callServiceToGetCustomFields(int projectId) {
        GetAllTasksRequest getTasksRequest = new GetAllTasksRequest();
        getTasksRequest.setProjectId(projectId);
        String json = new Gson().toJson(getTasksRequest);
        try {
            ObjectMapper mapper = new ObjectMapper();
            // Turns the Gson JSON into a map through Jackson and stores it in the shared static
            // params, which the request below reads at once.
            params = mapper.readValue(json, TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e) {
            e.printStackTrace();
        }
        JsonObjectRequest customTaskreq = new JsonObjectRequest(Request.Method.GET, CommunicationConstants.KWebServiceGetCustomFields + "?projectid=" + projectId, new JSONObject((Map) params),
                new Response.Listener<JSONObject>() {


                    @Override
                    public void onResponse(JSONObject response) {
                        JsonObject jsonObject = (JsonObject) new JsonParser().parse(response.toString());
                        DynamicFieldModel resr = new Gson().fromJson(jsonObject, DynamicFieldModel.class);
                        // The stored fields are cleared first, so the table holds only the fields
                        // of this response.
                        SMEAppController.getDBAdapter().DeleteCustomFields();
                        for (int i = 0; i < resr.projectDynamicFields.size(); i++) {
                            TMDynamicFieldModel detail = new TMDynamicFieldModel();
                            detail.setId(resr.projectDynamicFields.get(i).getId());
                            detail.setBusinessId(resr.projectDynamicFields.get(i).getBusinessId());
                            detail.setProjectId(resr.projectDynamicFields.get(i).getProjectId());
                            detail.setName(resr.projectDynamicFields.get(i).getName());
                            detail.setType(resr.projectDynamicFields.get(i).getType());
                            detail.setShowInTasks(resr.projectDynamicFields.get(i).isShowInTasks());
                            SMEAppController.getDBAdapter().AddCustomFields(detail);
                        }
                        // The displayed list comes from the same response as the stored rows
                        // above.
                        customFieldsArrayList = resr.getProjectAllTasks();
                        customFieldsInit();
                        // Values are requested only now, once customFieldsArrayList exists for
                        // them to be matched against.
                        callServiceToGetCustomFieldsValue(Selected_Task.getTaskId());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }

        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }

        };
        // Sets an initial timeout of 0 ms with Volley's default retry count and backoff
        // multiplier. Every request here except the comment fetch uses the same policy.
        customTaskreq.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(customTaskreq);
    }

    /**
     * Fetches the values of the task's custom fields, replaces the stored values with them and
     * marks on customFieldsArrayList which option each field has chosen. Any exception, such as a
     * null field list or a field without options, is caught and leaves the display unchanged.
     */
    public void callServiceToGetCustomFieldsValue(int TaskId) {
        GetAllTasksRequest getTasksRequest = new GetAllTasksRequest();
        String json = new Gson().toJson(getTasksRequest);
        try {
            ObjectMapper mapper = new ObjectMapper();
            params = mapper.readValue(json, TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e) {
            e.printStackTrace();
        }
        JsonArrayRequest customTaskreq = new JsonArrayRequest(CommunicationConstants.KWebServiceGetTaskDynamicFieldsValues + "?taskId=" + TaskId,

                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            JsonArray jsonArray = (JsonArray) new JsonParser().parse(response.toString());
                            TMDynamicFieldValueModel[] res = new Gson().fromJson(jsonArray, TMDynamicFieldValueModel[].class);
                            // Clears every stored value before adding this response's values.
                            SMEAppController.getDBAdapter().DeleteCustomFieldsValue();
                            for (int i=0; i < res.length; i ++) {
                                TMDynamicFieldValueModel model = res[i];
                                SMEAppController.getDBAdapter().AddCustomFieldsValue(model);
                                // Matches each value to its field by field id, ignoring case.
                                for (int j = 0; j < customFieldsArrayList.size(); j++) {
                                    if (customFieldsArrayList.get(j).getId().equalsIgnoreCase(model.getFieldId())) {
                                        // Only values of this task with a non-null value mark a
                                        // field; others are stored but not shown.
                                        if (Selected_Task.getTaskId() == model.getTaskId() && model.getValue() != null) {
                                            // The field keeps only this value, replacing any list
                                            // it had before.
                                            ArrayList<TMDynamicFieldValueModel> arrayList = new ArrayList<>();
                                            arrayList.add(model);
                                                customFieldsArrayList.get(j).setTmDynamicFieldValueModelArrayList(arrayList);
                                                // Marks the option whose name equals the value,
                                                // ignoring case, and clears the rest. Example:
                                                // options Red and Blue with value "blue" leave Blue
                                                // true and Red false. Options with a null name are
                                                // always false.
                                                for(int k=0; k < customFieldsArrayList.get(j).getOptions().length; k ++) {
                                                    String name = customFieldsArrayList.get(j).getOptions()[k].getName();
                                                    if (name != null ) {
                                                        if (name.equalsIgnoreCase(model.getValue())) {
                                                            customFieldsArrayList.get(j).getOptions()[k].setTrue(true);
                                                        } else {
                                                            customFieldsArrayList.get(j).getOptions()[k].setTrue(false);
                                                        }
                                                    } else {
                                                        customFieldsArrayList.get(j).getOptions()[k].setTrue(false);
                                                    }
                                                }
                                        }
                                    }
                                }
                            }
                            // Redraws the list with the marked options and adds a new custom
                            // fields fragment.
                            customFieldsInit();
                            setupCustomFields();
                        } catch (Exception exc) {
                            exc.getMessage();
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed value fetch leaves the fields as they were and only shows a toast.
                Toast.makeText(context, "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        }

        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }

        };
        customTaskreq.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(customTaskreq);
    }

    /**
     * Loads the task's followers and shows their count. It sets selected to 1 on each team member
     * whose user id matches a follower, ignoring case. Members that are not followers keep
     * whatever selected value they already had.
     */
    public void callServiceToGetTaskFollowers(int taskId) {
        JsonArrayRequest customTaskreq = new JsonArrayRequest(CommunicationConstants.KWebServicesGetTaskFollowers + "?taskId=" + taskId,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        JsonArray jsonArray = (JsonArray) new JsonParser().parse(response.toString());
                        Gson gson = new Gson();
                        // Gson yields null for an empty or null JSON body, which the checks below
                        // report as 0 followers.
                        getTaskFollowers = gson.fromJson(jsonArray, GetTaskFollowers[].class);
                        if (getTaskFollowers != null) {
                            if (getTaskFollowers.length > 0) {
                                totalFollowers.setText("Total Followers " + getTaskFollowers.length);
                                // Compares every team member with every follower. A member is
                                // marked once per matching follower, which has the same effect as
                                // marking it once.
                                for (int i = 0; i < teamMembers.size(); i++) {
                                    for (int j = 0; j < getTaskFollowers.length; j++) {
                                        if (teamMembers.get(i).getUserId().equalsIgnoreCase(getTaskFollowers[j].getUserId())) {
                                            teamMembers.get(i).setSelected(1);
                                        }
                                    }
                                }
                            } else {
                                totalFollowers.setText("Total Followers 0");
                            }
                        } else {
                            totalFollowers.setText("Total Followers 0");
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }

        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }

        };
        customTaskreq.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(customTaskreq);
    }

    /**
     * Adds space pixels on the left, right and bottom of every item and none on top.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;

            // Both branches set the top inset to 0, so the first item gets the same offsets as the
            // rest.
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = 0;
            } else {
                outRect.top = 0;
            }
        }
    }

    /**
     * Paired with the registration in onResume, so live updates are received only while the
     * fragment is in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(LiveDetailUpdateTasks);
    }

    /**
     * Removing runnable1 stops the minute ticks, which would otherwise keep writing to this
     * fragment's views after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable1);
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(LiveDetailUpdateTasks);
    }

    /**
     * Registers the live-update receiver and repeats the comment, task-log and time-log fetches,
     * so the screen shows fresh data after returning. setTimerValue restores a running timer from
     * the start time kept in the local database.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            // The action string must match the one the live-update broadcaster sends.
            LocalBroadcastManager.getInstance(SMEAppController.getInstance())
                    .registerReceiver(LiveDetailUpdateTasks, new IntentFilter(
                            "BCRGETTASK_DETAILLIVE_RECIEVER"));
            setUpClickListner();
            CallServiceForComments(Selected_Task.getTaskId());
            callServiceGetTaskLog();
            callServiceGetTimeTrackLog(Selected_Task.getTaskId(), Selected_Task.getProjectId());
            setTimerValue();
            ((BaseActivityNew) getActivity()).CartGone();
        } catch (Exception exc) {

        }
    }

    /**
     * Binds every view field to the inflated layout. All other methods assume these fields are
     * set, so this runs first in onCreateView.
     */
    public void initViews(View v) {
        context = getActivity();
        // Registers this fragment so CommonFunctions can call onRefresh.
        CommonFunctions.setRefreshTasksList(this);

        Back_Button = (RelativeLayout) v.findViewById(R.id.backButtomnLayout);
        Timer_View = (RelativeLayout) v.findViewById(R.id.Timer_View);
        Priority_Layout = (RelativeLayout) v.findViewById(R.id.priorityLayout);
        Status_Layout = (RelativeLayout) v.findViewById(R.id.statusLayout);
        Timer_Log = (RelativeLayout) v.findViewById(R.id.timerLog);
        Log_2 = (RelativeLayout) v.findViewById(R.id.log);
        View_Comments = (RelativeLayout) v.findViewById(R.id.viewCommentsLayout);
        Post_Comment = (RelativeLayout) v.findViewById(R.id.POstComment_Btn);
        Task_Timer_Button = (RelativeLayout) v.findViewById(R.id.timerButtonLayout);

        Task_Detail_txtView = (TextView) v.findViewById(R.id.taskDetail_TextView);

        CreatedByTV = (TextView) v.findViewById(R.id.createdByNameTV);
        assignedToTV = (TextView) v.findViewById(R.id.assignedToName);
        DueDateTV = (TextView) v.findViewById(R.id.dueDateTV);
        setStartTime = (TextView) v.findViewById(R.id.setStartTime);
        setDueTime = (TextView) v.findViewById(R.id.setDueTime);
        StartDateTV = (TextView) v.findViewById(R.id.StartDateTV);
        Hour_txt = (TextView) v.findViewById(R.id.hour_view);
        Minutes_txt = (TextView) v.findViewById(R.id.minutes_view);

        Task_Name_txt = (TextView) v.findViewById(R.id.taskNameTextView);
        Task_Description_txt = (TextView) v.findViewById(R.id.taskDescriptionTextView);
        // Lets a long description scroll inside its text view.
        Task_Description_txt.setMovementMethod(new ScrollingMovementMethod());
        Task_Created_Date = (TextView) v.findViewById(R.id.task_create_date);

        Priority_TxtView = (TextView) v.findViewById(R.id.txtPriority);
        Status_TxtView = (TextView) v.findViewById(R.id.txtStatus);
        Timer_TxtView = (TextView) v.findViewById(R.id.timer_TxtView);
        Edit_Task_Name = (ImageView) v.findViewById(R.id.edit_Task_icon);
        Task_Attachment = (ImageButton) v.findViewById(R.id.taskAttachmentBtn);
        commentAttachment = (ImageButton) v.findViewById(R.id.commentAttachment);
        Task_comment_Edittext = (MultiAutoCompleteTextView) v.findViewById(R.id.et_taskDetailComment);

        // Makes the keyboard show a Done action, which the editor listener set in
        // setUpClickListner turns into a post.
        Task_comment_Edittext.setImeOptions(EditorInfo.IME_ACTION_DONE);
        Task_comment_Edittext.setRawInputType(InputType.TYPE_CLASS_TEXT);

        Priority_Img = (EIRoundedImageView) v.findViewById(R.id.rounded_image_priority);
        Status_Img = (EIRoundedImageView) v.findViewById(R.id.rounded_image_status);
        Task_ASsigned_ImageView = (ImageButton) v.findViewById(R.id.Task_Assign_member);
        AtachmentView = (RecyclerView) v.findViewById(R.id.imagerecyclerview);
        DynamicFieldsList = (RecyclerView)v.findViewById(R.id.recyclerDynamicField);
        seekBarvalueTV = (TextView) v.findViewById(R.id.progresstextView);
        progresSeekBar = (SeekBar) v.findViewById(R.id.seekBar);
        StartDateImg = (ImageView) v.findViewById(R.id.StartDateImg);
        dueDateImg = (ImageView) v.findViewById(R.id.dueDateImg);

        addCustomFields = (ImageView) v.findViewById(R.id.addCustomFields);
        totalFollowers = (TextView) v.findViewById(R.id.totalFollowers);
        attachFollowers = (LinearLayout) v.findViewById(R.id.attachFollowers);

        fileView = (LinearLayout) v.findViewById(R.id.fileView);
        fileName = (TextView) v.findViewById(R.id.fileName);
        cross = (ImageView) v.findViewById(R.id.cross);

        startDate = (LinearLayout) v.findViewById(R.id.startDate);

        taskPriorityColor = (HoverEffectButton) v.findViewById(R.id.taskPriorityColor);
        llCustomFields = (LinearLayout) v.findViewById(R.id.llCustomFields);

        customFieldsView = (FrameLayout) v.findViewById(R.id.customFieldsView);
    }

    private ImageView cross;

    /**
     * Every progress change, including each step while dragging, updates the label, writes the
     * progress to Selected_Task and sends a full edit request. Dragging from 10 to 20 can
     * therefore send up to ten requests.
     */
    SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        public void onStopTrackingTouch(SeekBar seekBar) {

        }

        public void onStartTrackingTouch(SeekBar seekBar) {


        }

        // fromUser is not checked, so a programmatic setProgress that changes the value reaches
        // here too. On the first pass, set_values sets the progress before attaching this
        // listener.
        public void onProgressChanged(SeekBar seekBar, int progresVlaue, boolean fromUser) {
            seekBarvalueTV.setText("Progress: " + progresVlaue);
            Selected_Task.setTaskProgress(progresVlaue);
            CallServiceForEditUpdateTask();
        }

    };
    private DBAdapter dbApter;

    /**
     * Opens the dialog that defines a new custom field: a title, a type spinner and, for the two
     * drop-down types, rows that pair an option name with a color. OK turns the rows into
     * OptionsModel entries and passes them to callServiceToAddDynamicField.
     */
    public void createProjectDialog() {
        // Each dialog starts with no option rows.
        count = 0;
        // The color spinner's selected position indexes this array, and the color is sent
        // lowercased; picking position 3 sends "green".
        final String[] colors = {"Red", "Blue", "Yellow", "Green", "Black"};


        editTexts = new ArrayList<EditText>();
        spinners = new ArrayList<Spinner>();
        ((BaseActivityNew) getActivity()).CartGone();
        createDialog = new Dialog(getActivity());
        createDialog.setContentView(R.layout.custom_fields_dynamic_layout);
        Button btnOK = (Button) createDialog.findViewById(R.id.btnOkTaskFilter);
        TextView tv = (TextView) createDialog.findViewById(R.id.heading);
        tv.setTypeface(EIFonts.PoppinsMedium);
        final EditText edit_txt_folder_name = (EditText) createDialog.findViewById(R.id.edit_txt_section_nname);

        final LinearLayout DropDownView = (LinearLayout) createDialog.findViewById(R.id.DropDownView);


        final Spinner spinner = (Spinner) createDialog.findViewById(R.id.optionSpinner);
        // This local params shadows the static request map inside this method. Option name fields
        // are 100 px high with weight 5.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0, 100);
        params.setMargins(5, 5, 5, 5);
        params.weight = 5;

        // The color spinner's bordered container, also with weight 5, so the name and the color
        // share the row's weight sum of 10 equally.
        final LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.MATCH_PARENT);
        params2.setMargins(0, 5, 0, 0);
        params2.weight = 5;
        ImageView cancel = (ImageView) createDialog.findViewById(R.id.cancel);

        final Button addOption = (Button) createDialog.findViewById(R.id.addOption);


        // Every option row's color spinner shares this adapter over colors.
        final ColorAdapter colorAdapter = new ColorAdapter(getActivity(), R.layout.color_field_cell, androidx.media.R.id.title, colors);

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A title is required; without one, the dialog stays open and a toast asks for it.
                if (edit_txt_folder_name.getText().length() > 0) {

                    ArrayList<OptionsModel> optionList = new ArrayList<>();
                    // Builds one option per option row, in the order the rows were added.
                    for (int i = 0; i < editTexts.size(); i++) {
                        OptionsModel model = new OptionsModel();
                        // A blank option name leaves the name unset, and convertJsonArrayList then
                        // omits the name key for that option.
                        if (editTexts.get(i).getText().length() > 0) {
                            model.setName(editTexts.get(i).getText().toString());
                        }
                        model.setValue("");
                        model.setColor(colors[spinners.get(i).getSelectedItemPosition()].toLowerCase());
                        optionList.add(model);
                    }
                    // Spinner positions 2 and 3 map to fixed type keys; any other position sends
                    // the item's text lowercased.
                    String type = "";
                    if (spinner.getSelectedItemPosition() == 2) {
                        type = "drop_down";
                    } else if (spinner.getSelectedItemPosition() == 3) {
                        type = "drop_down_multi";
                    } else {
                        type = spinner.getSelectedItem().toString().toLowerCase();
                    }
                    callServiceToAddDynamicField(edit_txt_folder_name.getText().toString(), type, optionList);
                    createDialog.dismiss();
                } else {
                    Toast.makeText(getActivity(), "Please Enter Title ", Toast.LENGTH_SHORT).show();

                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createDialog.dismiss();
            }
        });
        // Changing the field type removes the option rows on screen and resets count. The
        // add-option button is shown only for positions 2 and 3.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 2 || position == 3) {
                    addOption.setVisibility(View.VISIBLE);
                    DropDownView.removeAllViews();
                    count = 0;
                } else {
                    addOption.setVisibility(View.GONE);
                    DropDownView.removeAllViews();
                    count = 0;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        addOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loop body runs once per tap: i starts at the old count, and count has
                // already been raised by one. With count 2, the row for index 2 is added and count
                // becomes 3.
                for (int i = count++; i < count; i++) {
                    LinearLayout linearLayout = new LinearLayout(getActivity());
                    linearLayout.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout.setWeightSum(10);
                    LinearLayout linearLayout2 = new LinearLayout(getActivity());
                    linearLayout2.setLayoutParams(params2);
                    linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout2.setBackgroundResource(R.drawable.border);
                    EditText et = new EditText(getActivity());
                    et.setTextSize(14);
                    et.setHint("Enter Optional Name");
                    et.setPadding(5, 5, 5, 5);
                    et.setBackgroundResource(R.drawable.border);
                    Spinner spinnerView = new Spinner(getActivity());
                    et.setLayoutParams(params);
                    spinnerView.setLayoutParams(params);
                    spinnerView.setLayoutParams(params);

                    linearLayout.addView(et);
                    linearLayout2.addView(spinnerView);
                    linearLayout.addView(linearLayout2);

                    // Each new row's spinner offers the five colors through the shared adapter.
                    spinnerView.setAdapter(colorAdapter);
                    DropDownView.addView(linearLayout);
                    // Rows are appended to editTexts and spinners together, keeping the two lists
                    // index-aligned for the OK handler.
                    editTexts.add(et);
                    spinners.add(spinnerView);
                }
            }
        });
        // Widens the dialog to the full screen width; the attributes are set on the window before
        // show.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = createDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        createDialog.show();


    }

    /**
     * Shows the project's team members in a grid. Opened from the attach button, taps toggle each
     * member between follower and non-follower, and OK sends the new set. Opened from the follower
     * count, the grid is only shown and OK is hidden. Taps change teamMembers directly, so
     * cancelling does not undo them.
     */
    public void createFollowersDialog(Boolean isFromAttachButton) {
        ((BaseActivityNew) getActivity()).CartGone();
        createDialog = new Dialog(getActivity());
        createDialog.setContentView(R.layout.user_custom_view);
        Button btnOK = (Button) createDialog.findViewById(R.id.btnOkTaskFilter);
        TextView tv = (TextView) createDialog.findViewById(R.id.heading);
        tv.setTypeface(EIFonts.PoppinsMedium);

        GridView mygrid = (GridView) createDialog.findViewById(R.id.gridView_groupmembers);
        ImageView cancel = (ImageView) createDialog.findViewById(R.id.cancel);


        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the whole member list; callServiceToAttachFollowersList picks out the
                // members whose selected value is above 0.
                callServiceToAttachFollowersList(teamMembers);
                createDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createDialog.dismiss();
            }
        });
        final SelectTeamMemberGridViewAdapter adapter = new SelectTeamMemberGridViewAdapter(teamMembers, getActivity());
        mygrid.setAdapter(adapter);
        if (isFromAttachButton) {
            btnOK.setVisibility(View.VISIBLE);

            mygrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Toggles 0 to 1 and 1 to 0; other values stay as they are.
                    if (teamMembers.get(position).getSelected() == 0) {
                        teamMembers.get(position).setSelected(1);
                    } else if (teamMembers.get(position).getSelected() == 1) {
                        teamMembers.get(position).setSelected(0);
                    }
                    adapter.RefreshList(teamMembers);
                }
            });
        } else {
            btnOK.setVisibility(View.GONE);
        }
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = createDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        createDialog.show();
    }

    /**
     * Keeps the team members that belong to the task's project, in team-member order. Each match
     * in the project list adds the member again, so a user listed twice in the project list
     * appears twice.
     */
    private void setinitObject() {
        teamMembers = new ArrayList<>();
        ArrayList<TeamMemberModelResponse> teamMembers2 = SMEAppController.getDBAdapter().getAllTeamMembers();
        ArrayList<ProjectsMembers> membersList = SMEAppController.getDBAdapter().getProjectMembersByProjectId(Selected_Task.getProjectId());
        for (int i=0; i < teamMembers2.size(); i++) {
            for (ProjectsMembers proMembers : membersList) {
                if (teamMembers2.get(i).getUserId().equalsIgnoreCase(proMembers.getUserId())) {
                    teamMembers.add(teamMembers2.get(i));
                }
            }
        }
    }

    /**
     * Sends the new field with the task's business and project ids and its options; Volley's
     * JsonObjectRequest with a body and no method uses POST. A parsed response is stored locally
     * and handed to the current custom fields fragment.
     */
    public void callServiceToAddDynamicField(String name, String type, ArrayList<OptionsModel> optionsModelArrayList) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("businessId", Selected_Task.getBusinessId());
            jsonObject.put("projectId", Selected_Task.getProjectId());
            jsonObject.put("name", name);
            jsonObject.put("type", type);
            // Options go as an array of name, value and color objects built by
            // convertJsonArrayList.
            jsonObject.put("options", convertJsonArrayList(optionsModelArrayList));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest customTaskreq = new JsonObjectRequest(CommunicationConstants.KWebServicesSaveCustomProjectField, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JsonObject jsonObject = (JsonObject) new JsonParser().parse(response.toString());
                            TMDynamicFieldModel resr = new Gson().fromJson(jsonObject, TMDynamicFieldModel.class);
                            if (resr != null) {
                                dbApter.AddCustomFields(resr);
                                // Goes to the fragment from the latest setupCustomFields call.
                                customFieldsFragment.addNewField(resr);
                            }
                        } catch (Exception exc) {

                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String result = error.getMessage();
                if (result != null && result.contains("End of input at character 0 of")) {


                }
            }
        }

        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }

        };
        customTaskreq.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(customTaskreq);
    }

    /**
     * Sends the user ids of every member whose selected value is above 0 as the task's followers,
     * then reloads the followers. Example: members A with 1, B with 0 and C with 1 send
     * followerIds [A, C].
     */
    public void callServiceToAttachFollowersList(ArrayList<TeamMemberModelResponse> teamMemberModelResponses) {
        JSONObject jsonObject = new JSONObject();
        ArrayList<String> Members = new ArrayList<>();
        for (TeamMemberModelResponse teamMemberModelResponse : teamMemberModelResponses) {
            if (teamMemberModelResponse.getSelected() > 0) {
                Members.add(teamMemberModelResponse.getUserId());
            }
        }
        FollowersRequestModel request = new FollowersRequestModel();
        request.setFollowerIds(Members);
        // The task id goes as a string in this request.
        request.setTaskId("" + Selected_Task.getTaskId());
        String json = new Gson().toJson(request);
        try {
            ObjectMapper mapper = new ObjectMapper();
            params = mapper.readValue(json, TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Captures this request's map, because another request builder can replace the static
        // params before Volley asks for the body.
        final Map<String, String> followersParams = params;
        StringRequest customTaskreq = new StringRequest(Request.Method.POST, CommunicationConstants.KWebServicesAttachFollowersList,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        response.toString();
                        // Reloads the follower count from the server after a successful save.
                        callServiceToGetTaskFollowers(Selected_Task.getTaskId());
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure, the local selection stays changed while the server keeps its
                // followers.
                Toast.makeText(context, "Some thing went wrong", Toast.LENGTH_SHORT).show();
                error.printStackTrace();
            }
        }

        ) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                // Volley calls this when it sends the request, not when it is queued, so the body
                // is built from the map kept when this request was created.
                JSONObject js = new JSONObject(followersParams);
                return js.toString().getBytes();

            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }

            @Override
            public String getBodyContentType() {
                // The body is raw JSON, so the content type says so instead of StringRequest's
                // form type.
                return "application/json";
            }
        };
        customTaskreq.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(customTaskreq);
    }


    /**
     * Builds one JSON object per option with name, value and color keys. JSONObject.put with a
     * null value removes the key, so an option with no name is sent without a name key.
     */
    private JSONArray convertJsonArrayList(ArrayList<OptionsModel> optionList) {
        JSONArray jsonArray = new JSONArray();
        for (OptionsModel model : optionList) {
            JSONObject js = new JSONObject();
            try {
                js.put("name", model.getName());
                js.put("value", model.getValue());
                js.put("color", model.getColor());
                jsonArray.put(js);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray;
    }

    /**
     * Wraps each member's user id, selected or not, in an object under the key FollowerIds.
     */
    private JSONArray convertJsonFollowerIdsArrayList(ArrayList<TeamMemberModelResponse> optionList) {
        JSONArray jsonArray = new JSONArray();
        for (TeamMemberModelResponse model : optionList) {
            JSONObject js = new JSONObject();
            try {
                js.put("FollowerIds", model.getUserId());
                jsonArray.put(js);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray;
    }

    /**
     * Routes taps on the screen's controls to onClick. Setting the same listener again replaces
     * the previous one, so the repeat call from onResume changes nothing.
     */
    public void setUpClickListner() {
        Back_Button.setOnClickListener(this);
        Edit_Task_Name.setOnClickListener(this);
        Task_ASsigned_ImageView.setOnClickListener(this);
        Task_Attachment.setOnClickListener(this);
        commentAttachment.setOnClickListener(this);
        Task_Timer_Button.setOnClickListener(this);
        Priority_Layout.setOnClickListener(this);
        Status_Layout.setOnClickListener(this);
        Timer_Log.setOnClickListener(this);
        Log_2.setOnClickListener(this);
        StartDateImg.setOnClickListener(this);

        dueDateImg.setOnClickListener(this);
        View_Comments.setOnClickListener(this);
        Post_Comment.setOnClickListener(this);
        setDueTime.setOnClickListener(this);
        setStartTime.setOnClickListener(this);
        StartDateTV.setOnClickListener(this);
        DueDateTV.setOnClickListener(this);

        Task_comment_Edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action posts, and an empty box shows a toast instead. Done sends
                // the text alone, without a picked comment file. Returning false lets the editor
                // apply its default handling too.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if ((Task_comment_Edittext.getText().length()) < 1) {
                        Toast.makeText(context, "Please Fill Comment Box", Toast.LENGTH_SHORT).show();
                    } else {
                        postcomment(Task_comment_Edittext.getText().toString());
                    }
                }
                return false;
            }

        });

    }

    /**
     * Fills the views from Selected_Task: name, HTML description, assignee picture, creator, dates
     * with their time labels, attachments and progress. It then asks the server for the current
     * attachments. It runs at creation and again after a task attachment upload.
     */
    public void set_values() {
        Task_Name_txt.setText(Selected_Task.getTaskName());

        // An empty or null description leaves the text view's current text in place.
        if (Selected_Task.getTaskDescription() != null && Selected_Task.getTaskDescription().length() > 0) {
            Task_Description_txt.setText(Html.fromHtml(Selected_Task.getTaskDescription()));
        }


        upLoadAssignToPic(Selected_Task.getAssignedToPicture());

        CreatedByTV.setText(Selected_Task.getCreatedBy());
        assignedToTV.setText(Selected_Task.getAssignedToName());
        Task_Created_Date.setText(Selected_Task.getCreateDate());
        // A null or empty start date shows "Not Set" and hides the time label. With a date, the
        // label shows the time only when the task's start-time flag is set.
        if (Selected_Task.getStartedDate() != null) {
            if (!Selected_Task.getStartedDate().equalsIgnoreCase("")) {
                StartDateTV.setText(CommonFunctions.convertUTCtoWithNewFormat(Selected_Task.getStartedDate()));
                setStartTime.setVisibility(View.VISIBLE);
                if (Selected_Task.isStartTimeSet()) {
                    setStartTime.setText((CommonFunctions.ChangeTimeFormat(Selected_Task.getStartedDate(), true)));
                } else {
                    setStartTime.setText("Set Time");
                }

            } else {
                setStartTime.setVisibility(View.GONE);
                StartDateTV.setText("Not Set");
            }

        } else {
            setStartTime.setVisibility(View.GONE);
            StartDateTV.setText("Not Set");
        }

        if (Selected_Task.getTaskAssets() != null) {
            {
                // Copies only the URL and type of each asset into the shared list.
                if (Selected_Task.getTaskAssets().size() > 0 && Selected_Task.getTaskAssets() != null) {
                    AtachmentView.setVisibility(View.VISIBLE);
                    for (int i = 0; i < Selected_Task.getTaskAssets().size(); i++) {
                        TaskAssetsModel model = Selected_Task.getTaskAssets().get(i);
                        TaskAssetsModel model_new = new TaskAssetsModel();
                        model_new.setFileUrl(model.getFileUrl());
                        model_new.setFileType(model.getFileType());
                        attachedImagesList.add(model_new);
                        // A new adapter is set on each pass; the one from the last pass stays
                        // attached and is notified after the loop.
                        imagesAdapter = new ImageAttachmentAdapter(attachedImagesList, getActivity());
                        AtachmentView.setAdapter(imagesAdapter);

                    }
                    imagesAdapter.notifyDataSetChanged();
                }
            }

        } else {
            AtachmentView.setVisibility(View.GONE);
        }
        // The bar and label show the task's stored progress.
        progresSeekBar.setProgress(Selected_Task.getTaskProgress());
        int i = progresSeekBar.getProgress();
        seekBarvalueTV.setText("Progress:" + i);
        // Attached after the progress is set, so filling the bar on the first pass sends no edit
        // request.
        progresSeekBar.setOnSeekBarChangeListener(seekBarChangeListener);

        // Same rules as the start date: "Not Set" with no time label for a null or empty due date,
        // and "Set Time" until a due time is chosen.
        if (Selected_Task.getDueDate() != null) {
            if (!Selected_Task.getDueDate().equalsIgnoreCase("")) {
                DueDateTV.setText(CommonFunctions.convertUTCtoWithNewFormat(Selected_Task.getDueDate()));
                setDueTime.setVisibility(View.VISIBLE);
                if (Selected_Task.isDueTimeSet()) {
                    setDueTime.setText((CommonFunctions.ChangeTimeFormat(Selected_Task.getDueDate(), true)));

                } else {
                    setDueTime.setText("Set Time");
                }

            } else {
                DueDateTV.setText("Not Set");
                setDueTime.setVisibility(View.GONE);
            }

        } else {
            DueDateTV.setText("Not Set");
            setDueTime.setVisibility(View.GONE);
        }

        //Calling Service to Get Tasks Assets
        callServiceToGetTaskAssets();
    }

    /**
     * Fetches the task's attachments. A non-empty list replaces attachedImagesList and is shown, a
     * null list hides the attachment row, and an empty list leaves what is shown.
     */
    public void callServiceToGetTaskAssets() {
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, CommunicationConstants.KWebServiceGetTaskAssets + "?taskId=" + Selected_Task.getTaskId(), null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        JsonObject jsonObject = (JsonObject) new JsonParser().parse(response.toString());

                        GetTaskAssets resr = new Gson().fromJson(jsonObject, GetTaskAssets.class);
                        if (resr.getTaskAssets() != null) {
                            {
                                if (resr.getTaskAssets().size() > 0 && resr.getTaskAssets() != null) {
                                    // The list is cleared only when the server returned at least
                                    // one asset.
                                    attachedImagesList.clear();
                                    AtachmentView.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < resr.getTaskAssets().size(); i++) {
                                        TaskAssetsModel model = resr.getTaskAssets().get(i);
                                        TaskAssetsModel model_new = new TaskAssetsModel();
                                        model_new.setFileUrl(model.getFileUrl());
                                        model_new.setFileType(model.getFileType());
                                        attachedImagesList.add(model_new);
                                        // As in set_values, the adapter from the last pass stays
                                        // attached.
                                        imagesAdapter = new ImageAttachmentAdapter(attachedImagesList, getActivity());
                                        AtachmentView.setAdapter(imagesAdapter);
                                    }
                                    imagesAdapter.notifyDataSetChanged();
                                }
                            }

                        } else {
                            AtachmentView.setVisibility(View.GONE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }

        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }

        };

        req.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(req);
    }

    /**
     * Handles the controls registered in setUpClickListner by view id; ids without a case reach
     * default and do nothing.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.edit_Task_icon:
                showUpdateTaskDialog(Selected_Task.getTaskName(), Selected_Task.getTaskDescription());
                break;
            case R.id.Task_Assign_member:
                CommonFunctions.AddAssignToMemberDialog(context, Selected_Task, null);
                break;
            case R.id.taskAttachmentBtn:
                // The values 1 and 2 tell getPermissionForStorage whether the picked file becomes
                // a task attachment or a comment attachment.
                getPermissionForStorage(1);
                break;
            case R.id.commentAttachment:
                getPermissionForStorage(2);
                break;
            case R.id.priorityLayout:
                AddPriorityDialog();
                break;
            case R.id.statusLayout:
                AddStatusDialog();
                break;
            case R.id.StartDateTV:
                // The flag tells dateTimeDialog and its callback which date to edit.
                dueDate = false;
                dateTimeDialog();
                break;
            case R.id.dueDateTV:
                dueDate = true;
                dateTimeDialog();
                break;
            case R.id.POstComment_Btn:
                // Posting needs text even when a file is attached.
                if ((Task_comment_Edittext.getText().length()) < 1) {
                    Toast.makeText(context, "Please Fill Comment Box", Toast.LENGTH_SHORT).show();
                } else {
                    // Without an attachment the comment is posted directly, otherwise the file is uploaded first
                    if (fileUrl.equalsIgnoreCase("")) {
                        postcomment(Task_comment_Edittext.getText().toString());
                    } else
                    {
                        Uri uri = Uri.parse(fileUrl);
                        uploadMultiPartRequestForComment(uri, Task_comment_Edittext.getText().toString());
                    }
                }
                break;
            case R.id.timerButtonLayout:
                // The timer needs API 23 or later and permission to draw over other apps.
                // Otherwise a broadcast asks another component to deal with the permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(context)) {
                    // A timer id of 0 means no timer is running, so this tap starts one;
                    // callServiceStartTimer stores the server's id on success.
                    if (CommonFunctions.getTimerId() == 0) // startTimer
                    {
                        Task_Timer_Button.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.orangeColor), PorterDuff.Mode.SRC_IN);
                        Timer_View.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.orangeColor), PorterDuff.Mode.SRC_IN);
                        Timer_TxtView.setText("End Timer");
                        startTimer();
                        callServiceStartTimer();
                        // The local start time is stored so setTimerValue can rebuild the elapsed
                        // time after the screen is reopened.
                        long timestamp = new Date().getTime();
                        TaskTimerModel taskTimerModel = new TaskTimerModel();
                        taskTimerModel.setTaskId(Selected_Task.getTaskId());
                        taskTimerModel.setStartTimemiliSeconds(timestamp);
                        SMEAppController.getDBAdapter().AddTaskDetailTimer(taskTimerModel);
                        // CommonsTasks.isTaskTimerStart is false while this task's timer runs and
                        // is set back to true when the timer ends.
                        CommonsTasks.isTaskTimerStart = false;
                        Date d = new Date();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        Starttime1 = sdf.format(d);
                    } // endTimer
                    else {
                        Task_Timer_Button.getBackground().setColorFilter(null);
                        Timer_View.getBackground().setColorFilter(null);
                        Timer_TxtView.setText("Start Timer");
                        cancelTimer();
                        // Ends the server timer once for every stored timer row of this task,
                        // using the id kept by CommonFunctions.
                        for (int i = 0; i < SMEAppController.getDBAdapter().getTaskTimer().size(); i++) {
                            if (SMEAppController.getDBAdapter().getTaskTimer().get(i).getTaskId() == Selected_Task.getTaskId()) {
                                cancelTimer();
                                SMEAppController.getDBAdapter().getTaskTimer().get(i).getTimerId();
                                callServiceEndTimer(CommonFunctions.getTimerId());
                            }
                        }
                        // Drops the local start time so setTimerValue does not restore this timer.
                        SMEAppController.getDBAdapter().RemoveTaskTimer(Selected_Task.getTaskId());
                        CommonsTasks.isTaskTimerStart = true;
                    }
                } else {
                    LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("BCR_PERMISSION_TIMER"));
                }
                break;
            case R.id.log:
                // Opens the task's change log in a list dialog.
                showTasksLogLis(new TaskLogAdapter(context, Selected_Task.getTaskId()));
                break;
            case R.id.timerLog:
                // Opens the time log; the callback passed to the adapter does nothing.
                showTasksLogLis(new TaskTimerAdapter(context, new TimeLogAttach() {
                    @Override
                    public void onClick(int remove, int delete) {

                    }
                }));
                break;
            case R.id.viewCommentsLayout:
                // Opens the comment dialog with its own input box and emoji picker.
                ShowCommentDialog(context);
                break;
            case R.id.setStartTime:
                // The flags tell timePickerDialog and its callback to edit the start time.
                setDueDate = false;
                setStartDate = true;
                timePickerDialog();
                break;
            case R.id.setDueTime:
                setDueDate = true;
                setStartDate = false;
                timePickerDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Reloads the project's priorities and statuses from the local database and repaints the
     * status and priority views when a live update arrives. Broadcasts that come while the
     * fragment has no activity are skipped.
     */
    BroadcastReceiver LiveDetailUpdateTasks = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(getActivity() != null){
                try{

                    severityArrayList = SMEAppController.getDBAdapter().GetProjectSeverity(Selected_Task.getProjectId());
                    statusArrayList = SMEAppController.getDBAdapter().GetProjectStatus(Selected_Task.getProjectId());
                    setColorChangeStatus();
                    }

                    catch (Exception exc){

                }


            }
        }
    };

    /**
     * Single-choice dialog of the project's priorities that preselects the task's current one, or
     * index 0 when none matches. The choice waits in CommonsTasks.newSelectedpriortyindex until OK
     * applies it.
     */
    public void AddPriorityDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final CharSequence[] users = new CharSequence[severityArrayList.size()];
        int selected = 0;

        for (int i = 0; i < severityArrayList.size(); i++) {
            users[i] = severityArrayList.get(i).getName();

            // The last priority whose id matches, ignoring case, becomes the preselected row.
            if(Selected_Task.getSeverityId().equalsIgnoreCase(severityArrayList.get(i).getId())){
                selected = i;
            }
        }
        CommonsTasks.newSelectedpriortyindex = selected;
        builder.setTitle("Set Task Priority").setSingleChoiceItems(users, selected, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CommonsTasks.newSelectedpriortyindex = which;
            }
        }).setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The label must change before CallServiceForEditUpdateTask runs, because the
                // request reads the severity from Priority_TxtView.
                try{
                    // user clicked OK
                    Priority_TxtView.setText(severityArrayList.get(CommonsTasks.newSelectedpriortyindex).getName());
                    CommonsTasks.selectedpriortyindex = CommonsTasks.newSelectedpriortyindex;
                    Selected_Task.severity = severityArrayList.get(CommonsTasks.newSelectedpriortyindex).getName();
                    Selected_Task.setSeverityId(severityArrayList.get(CommonsTasks.newSelectedpriortyindex).getId());
                    CallServiceForEditUpdateTask();
                    setColorChangeStatus();
                }
                catch (Exception exc){

                }
                dialog.dismiss();

            }
        })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        builder.create();

        builder.show();
    }

    /**
     * Colors Priority_Img from the name at CommonsTasks.newSelectedpriortyindex: red for Critical,
     * yellow for Important and no color otherwise. The index must be in range for users.
     */
    public void prioritySetTaskDetail(CharSequence[] users) {
        {
            if (users[CommonsTasks.newSelectedpriortyindex].equals("Critical")) {
                Priority_Img.setBackground(getResources().getDrawable(R.drawable.priority_rounded_img));
                Priority_Img.setBackgroundColor(getResources().getColor(R.color.red));
            } else if (users[CommonsTasks.newSelectedpriortyindex].equals("Important")) {
                Priority_Img.setBackground(getResources().getDrawable(R.drawable.priority_rounded_img));
                Priority_Img.setBackgroundColor(getResources().getColor(R.color.yellow));
            } else {
                Priority_Img.setBackgroundColor(0);
            }
        }
    }

    /**
     * Status version of AddPriorityDialog. It lists the project's statuses, preselects the task's,
     * and on OK applies the status held in CommonsTasks.newSelectedstatusIndex.
     */
    public void AddStatusDialog() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final CharSequence[] users = new CharSequence[statusArrayList.size()];
        int selected = 0;

        for (int i = 0; i < statusArrayList.size(); i++) {
            users[i] = statusArrayList.get(i).getName();

            if(Selected_Task.getStatusId().equalsIgnoreCase(statusArrayList.get(i).getId())){
                selected = i;
            }
        }
        CommonsTasks.newSelectedstatusIndex = selected;
        builder.setTitle("Set Tasks Status").setSingleChoiceItems(users, selected, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CommonsTasks.newSelectedstatusIndex =  which;
            }
        }).setPositiveButton("OK", new DialogInterface.OnClickListener() {


            @Override
            public void onClick(DialogInterface dialog, int which) {
                // As with priority, the label is set before the edit request, which reads the
                // status from Status_TxtView.
                try{
                    Status_TxtView.setText(statusArrayList.get(CommonsTasks.newSelectedstatusIndex).getName());
                    CommonsTasks.selectedstatusIndex = CommonsTasks.newSelectedstatusIndex;
                    Selected_Task.setStatusId(statusArrayList.get(CommonsTasks.newSelectedstatusIndex).getId());
                    CallServiceForEditUpdateTask();
                    setColorChangeStatus();
                }
                catch (Exception exc){

                }

                dialog.dismiss();

            }
        })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        builder.create();

        builder.show();
    }

    /**
     * Picks Status_Img's drawable from the status name at CommonsTasks.newSelectedstatusIndex; any
     * name other than the four listed gets the pending image.
     */
    public void statusTaskDetail(CharSequence[] users) {
        {
            if (users[CommonsTasks.newSelectedstatusIndex].equals("Verified")) {
                Status_Img.setBackground(getResources().getDrawable(R.drawable.archived_image));
            } else if (users[CommonsTasks.newSelectedstatusIndex].equals("In Progress")) {
                Status_Img.setBackground(getResources().getDrawable(R.drawable.in_progress));
            } else if (users[CommonsTasks.newSelectedstatusIndex].equals("Pending")) {
                Status_Img.setBackground(getResources().getDrawable(R.drawable.pending_image));
            } else if (users[CommonsTasks.newSelectedstatusIndex].equals("Done")) {
                Status_Img.setBackground(getResources().getDrawable(R.drawable.done_image));
            } else {
                Status_Img.setBackground(getResources().getDrawable(R.drawable.pending_image));
            }
        }
    }

    /**
     * Schedules one tick in 60,000 ms. runnable1 calls this again at the end of each tick, so
     * ticks continue until the callbacks are removed.
     */
    public void startTimer() {
        handler.postDelayed(runnable1, 1000 * 60);
    }

    /**
     * Resets both counters and their labels and removes the pending tick, which ends the chain.
     */
    public void cancelTimer() {
        minutes = 0;
        hours = 0;
        Minutes_txt.setText(minutes + "");
        Hour_txt.setText(hours + "");
        handler.removeCallbacks(runnable1);
    }

    /**
     * Adds one minute per tick. Once minutes reaches 60, the hour count goes up and minutes start
     * again from 0. The minute count is also copied to CommonsTasks.saveTimerValue.
     */
    Runnable runnable1 = new Runnable() {
        @Override
        public void run() {
            minutes++;
            if (minutes >= 60) {
                hours++;
                Hour_txt.setText(hours + "");
                minutes = 0;
            }
            Minutes_txt.setText(minutes + "");
            CommonsTasks.saveTimerValue = (int) minutes;
            startTimer();
        }
    };

    /**
     * Sends the whole task to the server with its current name, assignee, description, project,
     * dates, progress, status and severity. Severity and status names come from the two labels,
     * not from Selected_Task, and the dates come from dueDateString and startDateString. A success
     * calls CommonsTasks.CAllServiceToGetCustomTasks for the project; a failure is only logged.
     */
    public void CallServiceForEditUpdateTask() {
        EditUpdateTasksRequest edittaskRequest = new EditUpdateTasksRequest();
        edittaskRequest.setTaskId(Selected_Task.getTaskId());
        // Removes the characters | ? * < " : > + [ ] / and ' from the name, so "Fix:
        // login/logout?" is sent as "Fix loginlogout".
        edittaskRequest.setTaskName(Selected_Task.getTaskName().replaceAll("[|?*<\":>+\\[\\]/']", ""));
        edittaskRequest.setAssignedTo(Selected_Task.getAssignedTo());
        edittaskRequest.setSeverity(Priority_TxtView.getText().toString());
        edittaskRequest.setStatus(Status_TxtView.getText().toString());
        edittaskRequest.setTaskDescription(Selected_Task.getTaskDescription());
        edittaskRequest.setProjectId(Selected_Task.getProjectId());
        edittaskRequest.setDueDate(dueDateString);
        edittaskRequest.setStartDate(startDateString);
        edittaskRequest.setTaskProgress(Selected_Task.getTaskProgress());
        edittaskRequest.setStatusId(Selected_Task.getStatusId());
        edittaskRequest.setSeverityId(Selected_Task.getSeverityId());
        edittaskRequest.setDueTimeSet(Selected_Task.isDueTimeSet());
        edittaskRequest.setStartTimeSet(Selected_Task.isStartTimeSet());
        // The array is sized to the assignee list, or 0 when there is none, so toArray below fills
        // it in place.
        String[] assigneesList = new String[Selected_Task.getAssigneesList() == null ? 0 : Selected_Task.getAssigneesList().size()];
        if (Selected_Task.getAssigneesList() != null) assigneesList = Selected_Task.getAssigneesList().toArray(assigneesList);
        // With no assignees, nothing is set. When the first entry is the text "[]", an empty array
        // is sent instead.
        if (assigneesList != null && assigneesList.length > 0) {
            if (!(assigneesList[0].equalsIgnoreCase("[]"))) {
                edittaskRequest.setAssignees(assigneesList);
            } else {
                edittaskRequest.setAssignees(new String[]{});
            }
        }
        String json = new Gson().toJson(edittaskRequest);
        try {
            ObjectMapper mapper = new ObjectMapper();
            params = mapper.readValue(json, TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.i("Reqqq", "" + json);
        JsonObjectRequest loginReq = new JsonObjectRequest(Request.Method.POST, CommunicationConstants.KWebServiceEditUpdateTasks, new JSONObject((Map) params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Uses the project of ConstantVars.selectedTask, the same object as
                        // Selected_Task.
                        CommonsTasks.CAllServiceToGetCustomTasks(ConstantVars.selectedTask.getProjectId());
                        Log.d("REssss", "" + response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.w("Updating Tasks", "Failed" + error.toString());
            }
        }

        ) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }

        };
        loginReq.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(loginReq);

    }

    /**
     * Starts a server timer for this task. When the response carries a timer, the stored timers
     * are replaced by this one, and its id is kept in CommonFunctions for the end-timer tap.
     * BCR_START_TIMER is broadcast after every successful response.
     */
    public void callServiceStartTimer() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("businessId", CommonFunctions.GetBusinessId());
            jsonObject.put("taskId", Selected_Task.getTaskId());
            jsonObject.put("taskName", Selected_Task.getTaskName());
            jsonObject.put("projectId", Selected_Task.getProjectId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest customTaskreq = new JsonObjectRequest(CommunicationConstants.KWebServicesStartTimer, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        String finalresponce = (response.toString());
                        Log.i("Response_starttimer", finalresponce);

                        JsonObject jsonObject = (JsonObject) new JsonParser().parse(finalresponce);
                        StartTaskTimerResponce resr = new Gson().fromJson(jsonObject, StartTaskTimerResponce.class);
                        if (resr.getTaskTimerModel() != null) {
                            // Only one running timer is kept locally, so starting one drops any
                            // other stored timer.
                            SMEAppController.getDBAdapter().DeleteTaskTimer();

                            TaskTimerStart model = new TaskTimerStart();
                            model.setTimerId(resr.getTaskTimerModel().getTimerId());
                            model.setBusinessId(resr.getTaskTimerModel().getBusinessId());
                            model.setUserId(resr.getTaskTimerModel().getUserId());
                            model.setTaskId(resr.getTaskTimerModel().getTaskId());
                            model.setProjectId(resr.getTaskTimerModel().getProjectId());
                            model.setTaskName(resr.getTaskTimerModel().getTaskName());
                            model.setCurrentTimeMinutes(resr.getTaskTimerModel().getCurrentTimeMinutes());
                            SMEAppController.getDBAdapter().Add_Task_Timer(model);

                            // Kept for the end-timer tap, which sends this id to
                            // callServiceEndTimer.
                            CommonFunctions.setTimerId(model.getTimerId());
                        }
                        // Broadcast even when the response had no timer model.
                        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("BCR_START_TIMER"));

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, "Some thing went wrong", Toast.LENGTH_SHORT).show();
            }
        }

        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        customTaskreq.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(customTaskreq);
    }

    /**
     * Ends the given server timer. Both success and failure reset the timer id to 0 and broadcast
     * BCR_END_TIMER, so the next tap starts a new timer either way.
     */
    public void callServiceEndTimer(int timerId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("timerId", timerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest customTaskreq = new JsonObjectRequest(CommunicationConstants.KWebServicesEndTimer, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        response.toString();
                        // 0 again means no running timer for the next tap.
                        CommonFunctions.setTimerId(0);
                        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("BCR_END_TIMER"));
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // org.json reports this text when asked to parse an empty body, so a server answer
                // with no content comes here, and the time log is then reloaded.
                if (error.getMessage() != null && error.getMessage().contains("End of input at character 0 of")) {
                    callServiceGetTimeTrackLog(Selected_Task.getTaskId(), Selected_Task.getProjectId());
                }
                CommonFunctions.setTimerId(0);
                LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("BCR_END_TIMER"));
            }
        }

        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        customTaskreq.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(customTaskreq);
    }

    /**
     * Loads the task's time log for the business and replaces every stored log row with it. A
     * response without a log list leaves the stored rows as they are.
     */
    public void callServiceGetTimeTrackLog(int taskId, int projectId) {
        JsonObjectRequest customTaskreq = new JsonObjectRequest(Request.Method.GET, CommunicationConstants.KWebServicesGetTimeTrackLog + "?taskId=" + taskId +
                "&projectId=" + projectId + "&businessId=" + CommonFunctions.GetBusinessId(), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                String finalresponce = response.toString();
                JsonObject jsonObject = (JsonObject) new JsonParser().parse(finalresponce);
                GetTaskTimerLog resr = new Gson().fromJson(jsonObject, GetTaskTimerLog.class);
                if (resr.getTaskTimeLog() != null) {
                    // Clears the stored time log only once a list has arrived.
                    SMEAppController.getDBAdapter().Delete_Timer_Log();
                    for (int i = 0; i < resr.getTaskTimeLog().size(); i++) {
                        Get_Task_Timer_Log model = new Get_Task_Timer_Log();
                        model.setTimerId(resr.getTaskTimeLog().get(i).getTimerId());
                        model.setTaskId(resr.getTaskTimeLog().get(i).getTaskId());
                        model.setUserId(resr.getTaskTimeLog().get(i).getUserId());
                        model.setUserName(resr.getTaskTimeLog().get(i).getUserName());
                        model.setTimeMinutes(resr.getTaskTimeLog().get(i).getTimeMinutes());
                        model.setStartTime(resr.getTaskTimeLog().get(i).getStartTime());
                        model.setEndTime(resr.getTaskTimeLog().get(i).getEndTime());
                        SMEAppController.getDBAdapter().Add_Task_Timer_Log(model);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed time-log fetch keeps the stored rows and only shows a toast.
                Toast.makeText(context, "Some thing went wrong", Toast.LENGTH_SHORT).show();
            }
        }

        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        customTaskreq.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(customTaskreq);
    }

    /**
     * Loads the task's comments into ConstantVars.tasksComments and redraws the comment view. The
     * task id travels in the query string; the map built here only replaces the shared params and
     * is not sent with this request.
     */
    public void CallServiceForComments(int id) {

        GetTaskCommentsRequest getTaskCommentsRequest = new GetTaskCommentsRequest();
        getTaskCommentsRequest.setTaskId(id);

        String json = new Gson().toJson(getTaskCommentsRequest);

        try {
            ObjectMapper mapper = new ObjectMapper();
            params = mapper.readValue(json, TypeFactory.mapType(HashMap.class, String.class, Object.class));

        } catch (IOException e) {

            e.printStackTrace();
        }

        JsonObjectRequest getComments = new JsonObjectRequest(Request.Method.GET, CommunicationConstants.KWebServiceGetTaskComment + "?taskId=" + id, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        String finalresponce = (response.toString());
                        Log.i("Response", finalresponce);
                        Log.i("commentt1111111111", "" + response);

                        JsonObject jsonObject = (JsonObject) new JsonParser().parse(finalresponce);
                        Gson gson = new Gson();
                        GetTaskCommentsResponse data = new GetTaskCommentsResponse();
                        data = gson.fromJson(jsonObject, GetTaskCommentsResponse.class);

                        if (data != null) {
                            // The shared list is cleared only when a response parsed, so a failed
                            // fetch keeps the old comments.
                            ConstantVars.tasksComments.clear();

                            // Walks the server's array from its end, reversing its order: comments
                            // c1, c2, c3 are stored as c3, c2, c1.
                            for (int i = data.getTaskComments().length - 1; i >= 0; i--) {
                                TasksComments obj = new TasksComments();

                                obj.setCommentID(String.valueOf(data.getTaskComments()[i].getCommentId()));
                                obj.setCommentMessage(data.getTaskComments()[i].getMessage());
                                obj.setUserProfilePicture(data.getTaskComments()[i].getProfilePicture());
                                obj.setPostedBy(data.getTaskComments()[i].getUsername());
                                obj.setFormattedTime(data.getTaskComments()[i].getFormattedTime());
                                obj.setTaskId(data.getTaskComments()[i].getTaskId());
                                obj.setUserID(data.getTaskComments()[i].getUserId());
                                obj.setFileType(data.getTaskComments()[i].getFileType());
                                obj.setFileUrl(data.getTaskComments()[i].getFileUrl());

                                ConstantVars.tasksComments.add(obj);
                            }
                            setupComments();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }

        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());

                return headers;
            }

        };

        // This request keeps Volley's default retry policy, unlike the others.
        SMEAppController.getInstance().getcRequestQueue().add(getComments);

    }

    /**
     * Loads the task's change log and replaces the stored log rows with it, tagging each row with
     * this task's id.
     */
    public void callServiceGetTaskLog() {

        StringRequest cRequest = new StringRequest(Request.Method.GET, CommunicationConstants.KWebServiceGetTaskLog + "?taskId=" + Selected_Task.getTaskId(),
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        String finalresponce = (response.toString());
                        Log.i("Response_GetLogTask", finalresponce);
                        JsonObject jsonObject = (JsonObject) new JsonParser().parse(finalresponce);
                        GetTaskLogResponce resr = new Gson().fromJson(jsonObject, GetTaskLogResponce.class);
                        // Every stored log row is removed, not only this task's, before the new
                        // ones are added.
                        SMEAppController.getDBAdapter().DeleteTasksLog();
                        for (int i = 0; i < resr.getTaskLog().length; i++) {
                            Taskslog model = new Taskslog();
                            model.setLogMessage(resr.getTaskLog()[i].getLogMessage());
                            model.setTime(resr.getTaskLog()[i].getTime());
                            SMEAppController.getDBAdapter().AddTaskslog(model, Selected_Task.getTaskId());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }

        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }

        };

        cRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(cRequest);
    }

    /**
     * Shows an adapter in a full-width list dialog. The adapter must also be a ListAdapter,
     * because of the cast below.
     */
    public void showTasksLogLis(Adapter adapter) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tasks_log_listview);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        ListView lv = (ListView) dialog.findViewById(R.id.tasks_log_listVeiw);
        lv.setAdapter((ListAdapter) adapter);
        dialog.show();
    }

    /**
     * Posts a text comment with the mentioned user and group ids while a cancelable progress
     * dialog shows. Success clears both comment boxes and reloads the comments, and failure shows
     * a toast; the dialog is dismissed in both cases.
     */
    public void postcomment(String text) {
        // mDialog is a field, so a later post replaces the reference that the callbacks below
        // dismiss.
        mDialog = ProgressDialog.show(context, "Posting Comment", "", false, true);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("businessId", Selected_Task.getBusinessId());
            jsonObject.put("taskComment", text);
            jsonObject.put("taskId", Selected_Task.getTaskId());
            jsonObject.put("projectId", Selected_Task.getProjectId());
            jsonObject.put("mentionedUserIds", mentionedUsersIDs);
            jsonObject.put("mentionedGroupIds", mentionedGroupIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest postComment = new JsonObjectRequest(CommunicationConstants.KWebServiceAddTaskComment, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("respomcePostingComment", "" + response.toString());
                        Toast.makeText(context, "Comment posted successfully", Toast.LENGTH_SHORT).show();
                        if (Task_comment_Edittext != null) {
                            Task_comment_Edittext.setText("");
                        }
                        if (etFeedComment != null) {
                            etFeedComment.setText("");
                        }
                        // setupComments redraws now with the current list and again when the
                        // reload answers.
                        CallServiceForComments(Selected_Task.getTaskId());
                        setupComments();
                        mDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, "Some thing went wrong", Toast.LENGTH_SHORT).show();
                mDialog.dismiss();
            }
        }

        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }

        };
        postComment.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(postComment);
    }

    /**
     * Posts a comment together with the assets returned by the comment upload. It expects mDialog
     * from uploadMultiPartRequestForComment, and on success it clears the pending attachment as
     * well as the text.
     */
    public void postcommentwithFile(String comment, ArrayList<TaskAssetsModelRequest> modelRequests) {
        PostFileCommentModelRequest postFileCommentModelRequest = new PostFileCommentModelRequest();
        postFileCommentModelRequest.setBusinessId(Selected_Task.getBusinessId());
        postFileCommentModelRequest.setTaskComment(comment);
        postFileCommentModelRequest.setTaskId(Selected_Task.getTaskId());
        postFileCommentModelRequest.setProjectId(Selected_Task.getProjectId());
        postFileCommentModelRequest.setMentionedUserIds(mentionedUsersIDs);
        postFileCommentModelRequest.setMentionedGroupIds(mentionedGroupIds);
        postFileCommentModelRequest.setTaskAssetsModelRequests(modelRequests);

        // The request goes through Gson and Jackson into the shared params, the same route as the
        // other map-based requests.
        String json = new Gson().toJson(postFileCommentModelRequest);
        try {
            ObjectMapper mapper = new ObjectMapper();
            params = mapper.readValue(json, TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e) {
            e.printStackTrace();
        }

        JsonObjectRequest postComment = new JsonObjectRequest(CommunicationConstants.KWebServiceAddTaskCommentWithFiles, new JSONObject((Map) params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("respomcePostingComment", "" + response.toString());
                        Toast.makeText(context, "Comment posted successfully", Toast.LENGTH_SHORT).show();
                        if (Task_comment_Edittext != null) {
                            Task_comment_Edittext.setText("");
                        }
                        if (etFeedComment != null) {
                            etFeedComment.setText("");
                        }
                        CallServiceForComments(Selected_Task.getTaskId());
                        setupComments();
                        mDialog.dismiss();
                        // Clearing fileUrl returns the post buttons to plain text comments.
                        fileUrl = "";
                        fileView.setVisibility(View.GONE);
                        fileName.setText("");
                        if (latestActivityListAdapter != null) {
                            latestActivityListAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, "Some thing went wrong", Toast.LENGTH_SHORT).show();
                mDialog.dismiss();
            }
        }

        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }

        };
        postComment.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(postComment);
    }

    /**
     * Sets up @-mentions on the inline comment box. Suggestions are "All" followed by the
     * project's member names. Picking "All" adds every group id of the project, and picking a name
     * adds that member's user id. Both id lists are new on each call.
     */
    private void setmentionables() {

        ArrayList<String> mentionedList = new ArrayList<>();
        mentionedList.add("All");
        mentionedUsersIDs = new JSONArray();
        mentionedGroupIds = new JSONArray();

        // Members and groups come from CommonsTasks.projectIDForMemeberList, not from
        // Selected_Task's project.
        CommonsTasks.membersList = SMEAppController.getDBAdapter().getProjectMembersByProjectId(CommonsTasks.projectIDForMemeberList);
        CommonsTasks.groupsList = SMEAppController.getDBAdapter().getProjectGroupsByProjectId(CommonsTasks.projectIDForMemeberList);

        for (int i = 0; i < CommonsTasks.membersList.size(); i++) {
            mentionedList.add(CommonsTasks.membersList.get(i).userName);
        }
        final ArrayAdapter adapter = new ArrayAdapter<String>(context, android.R.layout.simple_dropdown_item_1line, mentionedList);
        Task_comment_Edittext.setAdapter(adapter);
        Task_comment_Edittext.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 is the "All" entry added first.
                if (position == 0) {
                    for (int i = 0; i < CommonsTasks.groupsList.size(); i++) {
                        // Adds every group each time "All" is picked, so picking it twice adds the
                        // ids twice.
                        mentionedGroupIds.put(CommonsTasks.groupsList.get(i).getGroupId());

                    }
                } else {
                    String UserId = getUseridFromName((String) adapter.getItem(position));
                    if (UserId != null || UserId != "") {
                        mentionedUsersIDs.put(UserId);
                    }
                }


            }
        });

        // Suggestions appear after one character of a token.
        Task_comment_Edittext.setThreshold(1);
        // Tokens start after '@' and end at a space
        Task_comment_Edittext.setTokenizer(new MultiAutoCompleteTextView.Tokenizer() {
            // Walks back from the cursor to the character after the nearest '@'. In "hi @jo" with
            // the cursor at 6, i stops at 4 and the token is "jo". Without an '@', the cursor
            // itself is returned, giving an empty token and no suggestions.
            public int findTokenStart(CharSequence text, int cursor) {
                int i = cursor;
                while (i > 0 && text.charAt(i - 1) != '@') {
                    i--;
                }
                //Check if token really started with @, else we don't have a valid token
                if (i < 1 || text.charAt(i - 1) != '@') {
                    return cursor;
                }

                return i;
            }

            // The token ends at the first space at or after the cursor, or at the end of the text.
            public int findTokenEnd(CharSequence text, int cursor) {
                int i = cursor;
                int len = text.length();
                while (i < len) {
                    if (text.charAt(i) == ' ') {
                        return i;
                    } else {
                        i++;
                    }
                }
                return len;
            }

            // The loop stops after the last non-space character, so the check after it fails and
            // the else branch always runs: one space is appended, turning "jo" into "jo ". A
            // Spanned token keeps its spans and is colored blue.
            public CharSequence terminateToken(CharSequence text) {
                int i = text.length();
                while (i > 0 && text.charAt(i - 1) == ' ') {
                    i--;
                }
                if (i > 0 && text.charAt(i - 1) == ' ') {
                    return text;
                } else {
                    if (text instanceof Spanned) {
                        SpannableString sp = new SpannableString(text + " ");
                        TextUtils.copySpansFrom((Spanned) text, 0, text
                                .length(), Object.class, sp, 0);
                        sp.setSpan(new ForegroundColorSpan(Color.BLUE), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        return sp;
                    } else {
                        return text + " ";
                    }
                }
            }
        });
    }

    /**
     * Returns the user id of the first member whose name matches exactly, case included, or null
     * when none does.
     */
    private String getUseridFromName(String name) {

        for (int i = 0; i < CommonsTasks.membersList.size(); i++) {
            if (CommonsTasks.membersList.get(i).userName.equals(name)) {
                return CommonsTasks.membersList.get(i).userId;
            }
        }
        return null;
    }

    /**
     * Opens the comment dialog with its own input box, emoji picker, attachment button and a list
     * backed by TaskLatestActivityListAdapter. Its post button shares fileUrl with the inline box,
     * so a file picked in either place goes with the next file-aware post from either box.
     */
    public void ShowCommentDialog(final Context context) {
        SMEAppController.getInstance().getcRequestQueue();
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.feed_comments_dialog_layout);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        TextView tvFeedCommentHeading = (TextView) dialog.findViewById(R.id.tvFeedCommentHeading);
        tvFeedCommentHeading.setTypeface(EIFonts.RobotoBlack);
        btnPostComment = (TextView) dialog.findViewById(R.id.btnPostComment);
        final ImageButton commentAttachment = (ImageButton) dialog.findViewById(R.id.commentAttachment);
        etFeedComment = (EmojiconEditText) dialog.findViewById(R.id.etFeedComment);
        etFeedComment.setTypeface(EIFonts.PoppinsMedium);
        rootView = (RelativeLayout) dialog.findViewById(R.id.rootView);
        // The popup is attached to the dialog's root view so it can sit in the keyboard's place.
        popup = new EmojiconsPopup(rootView, dialog.getContext());

        popup.setSizeForSoftKeyboard();
        CommonFunctions.selectedColorChange(commentAttachment, context);

        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        popup.setOnSoftKeyboardOpenCloseListener(new EmojiconsPopup.OnSoftKeyboardOpenCloseListener() {

            @Override
            public void onKeyboardOpen(int keyBoardHeight) {


            }

            @Override
            public void onKeyboardClose() {
                // The emoji panel closes together with the keyboard.
                if (popup.isShowing())
                    popup.dismiss();
            }
        });
        commentAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPermissionForStorage(2);
            }
        });
        popup.setOnEmojiconClickedListener(new EmojiconGridView.OnEmojiconClickedListener() {

            @Override
            public void onEmojiconClicked(Emojicon emojicon) {
                // Ignores clicks before the box exists or without an emoji.
                if (etFeedComment == null || emojicon == null) {
                    return;
                }

                int start = etFeedComment.getSelectionStart();
                int end = etFeedComment.getSelectionEnd();
                // With no cursor, the emoji is appended; otherwise it replaces the selection. min
                // and max cover a selection made backwards, so a selection from 5 to 2 replaces
                // characters 2 to 5.
                if (start < 0) {
                    etFeedComment.append(emojicon.getEmoji());
                } else {
                    etFeedComment.getText().replace(Math.min(start, end), Math.max(start, end),
                            emojicon.getEmoji(), 0, emojicon.getEmoji().length());
                }
            }
        });

        popup.setOnEmojiconBackspaceClickedListener(new EmojiconsPopup.OnEmojiconBackspaceClickedListener() {

            @Override
            public void onEmojiconBackspaceClicked(View v) {
                // A synthetic DEL key event lets the box delete the character or emoji before the
                // cursor, as the keyboard would.
                KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL,
                        0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                etFeedComment.dispatchKeyEvent(event);
            }
        });

        btnPostComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the checks, so it also closes when the box is
                // empty.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etFeedComment.getWindowToken(), 0);
                if ((etFeedComment.getText().length()) < 1) {
                    Toast.makeText(context, "Please Fill Comment Box", Toast.LENGTH_SHORT).show();
                } else {

                    // Without an attachment the comment is posted directly, otherwise the file is uploaded first
                    if (fileUrl.equalsIgnoreCase("")) {
                        postcomment(etFeedComment.getText().toString());
                    } else
                    {
                        Uri uri = Uri.parse(fileUrl);
                        uploadMultiPartRequestForComment(uri, etFeedComment.getText().toString());
                    }
                }
            }
        });

        listViewComments = (ListView) dialog.findViewById(R.id.listViewFeedComment);
        latestActivityListAdapter = new TaskLatestActivityListAdapter(context);
        // The adapter is made once per dialog opening, with only the context.
        listViewComments.setAdapter(latestActivityListAdapter);
        dialog.show();
    }


    /**
     * Handles both gallery picks. A task attachment is uploaded at once, while a comment
     * attachment is only remembered in fileUrl and shown by name until the next post. Cancelled
     * picks do nothing, and any exception is swallowed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == PICK_IMAGE) {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        if (data.getData() == null) {
                            Toast.makeText(context, "Something went wrong  ", Toast.LENGTH_LONG).show();
                        } else // upload the picked file as a task attachment
                        {
                            // Resolves the content URI to a file path with ImageFilePath; the
                            // upload then reads the file through a URI parsed from that path.
                            String picturePath = ImageFilePath.getPath(context, data.getData());

                            Uri uri = Uri.parse(picturePath);
                            uploadMultiPartRequest(uri);
                        }
                    }
                }
            }
            if (requestCode == PICK_IMAGE_COMMENT) {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {

                        if (data.getData() == null) {
                            Toast.makeText(context, "Something went wrong  ", Toast.LENGTH_LONG).show();
                        } else // keep the picked file for the next comment
                        {
                            String picturePath = ImageFilePath.getPath(context, data.getData());

                            // The path stays until a file comment succeeds or the cross is tapped.
                            fileUrl = picturePath;
                            // The shown name is the text after the last '/', so
                            // "/sdcard/Pictures/a.jpg" shows "a.jpg". A path without '/' is shown
                            // whole, since lastIndexOf returns -1.
                            String name = fileUrl.substring(fileUrl.lastIndexOf('/') + 1, fileUrl.length());

                            fileName.setText(name);
                            fileView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        } catch (Exception exc) {

        }
    }

    /**
     * Reads the stream in 1024-byte chunks until read returns -1 and returns all bytes read. It
     * does not close the stream.
     */
    public byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }

    /**
     * Called through CommonFunctions' refresh listener. It looks up the task's assignee among the
     * local team members and reloads the assignee picture.
     */
    @Override
    public void onRefresh() {
        TeamMemberModelResponse teamMemberModelResponse = SMEAppController.getDBAdapter().getTeamMemberById(Selected_Task.getAssignedTo());
        upLoadAssignToPic(teamMemberModelResponse.getProfilePicture());
    }

    /**
     * Background multipart upload of a task file. doInBackground expects four arguments in this
     * order: URL, token, file bytes and file name, and it sends them with the task id.
     * onPostExecute reads the file URL and type from the reply.
     */
    private class UploadTasksFile extends AsyncTask<Object, Void, String> {
        @Override
        protected String doInBackground(Object... arg) {

            String url = (String) arg[0];
            String token = (String) arg[1];
            byte[] datafortheAppHow = (byte[]) arg[2];
            String fileName = (String) arg[3];
            // The task id is read from the fragment while on the background thread.
            String ID = Integer.toString(Selected_Task.getTaskId());

            try {

                MultipartUtility multipartUtility =
                        new MultipartUtility(url, "UTF-8", CommonFunctions.GetAppToken(), "POST");
                multipartUtility.addFormField("token1111", token);
                // The part's file name is the given name with ".png" added.
                multipartUtility.addFilePart("file", datafortheAppHow, fileName + ".png", "");
                multipartUtility.addFormField("id", ID);
                InputStream is = multipartUtility.finish();

                String serverReponse = IOUtils.toString(is);
                Log.i("Files1444555", serverReponse);
                mDialog.dismiss();
                return serverReponse;

            } catch (Exception e) {
                Log.d(BaseActivityNew.MYTAG, "Error response of multipart " + e.getMessage());

                // A null result makes Gson return null in onPostExecute; the following call then
                // throws, and the catch only logs.
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            String encodedFileName = "";
            String fileType = "";
            try {

                Gson gson = new Gson();
                TaskFileAttachResponce taskFileAttachResponce = gson.fromJson(result, TaskFileAttachResponce.class);
                encodedFileName = taskFileAttachResponce.getFileUrl();
                fileType = taskFileAttachResponce.getFileType();

                encodedFileName.substring(encodedFileName.lastIndexOf("-") + 1);
                TaskAssetsModel model = new TaskAssetsModel();
                model.setFileUrl(encodedFileName);
                model.setFileType(fileType);

                mDialog.dismiss();

            } catch (Exception e) {
                Log.d(BaseActivityNew.MYTAG, " onPost execute error   " + e.getMessage());
            }
        }
    }

    /**
     * Lets the user pick an assignee from the members of CommonsTasks.projectIDForMemeberList.
     * Each tap stores the member's index, name and id in CommonsTasks. OK commits the index, sends
     * the edit request and shows the picked member's picture. With no members, only a toast
     * appears.
     */
    public void AddAssignToMemberDialog() {
        CommonsTasks.membersList = SMEAppController.getDBAdapter().getProjectMembersByProjectId(CommonsTasks.projectIDForMemeberList);
        if (CommonsTasks.membersList.size() < 1) {
            Toast.makeText(context, "Please Add Member(s) First", Toast.LENGTH_SHORT).show();
        } else {

            final AlertDialog.Builder builder = new AlertDialog.Builder(context);

            final CharSequence[] users = new CharSequence[CommonsTasks.membersList.size()];
            for (int i = 0; i < CommonsTasks.membersList.size(); i++) {
                users[i] = CommonsTasks.membersList.get(i).getUserName();
            }
            // The dialog preselects the index committed by the last OK.
            builder.setTitle("Select Member to Assign").setSingleChoiceItems(users, CommonsTasks.selectedUserIndex, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CommonsTasks.newSelectedUserIndex = which;
                    CommonsTasks.selectedUserName = CommonsTasks.membersList.get(CommonsTasks.newSelectedUserIndex).getUserName();
                    CommonsTasks.selectedUserId = CommonsTasks.membersList.get(CommonsTasks.newSelectedUserIndex).getUserId();
                }
            }).setPositiveButton("OK", new DialogInterface.OnClickListener() {


                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CommonsTasks.selectedUserIndex = CommonsTasks.newSelectedUserIndex;
                    CallServiceForEditUpdateTask();
                    // The picture comes from the picked member's local team member record.
                    TeamMemberModelResponse teamMemberModelResponse = SMEAppController.getDBAdapter().getTeamMemberById(CommonsTasks.selectedUserId);
                    upLoadAssignToPic(teamMemberModelResponse.getProfilePicture());
                    dialog.cancel();
                }
            })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
            builder.create();
            builder.show();
        }

    }


    /**
     * Loads the assignee picture with Picasso, showing a placeholder while it loads. A null or
     * empty URL leaves the current image.
     */
    public void upLoadAssignToPic(String url) {
        if (url != null) {
            if (!url.equalsIgnoreCase("")) {
                Picasso.with(context.getApplicationContext()).load(url).placeholder(R.drawable.lock_thumb).into(Task_ASsigned_ImageView);
            }
        }


    }

    /**
     * Reuses the folder dialog layout for editing the task name and description, prefilled from
     * the HTML-decoded values. OK needs a name: both fields empty shows one toast, and an empty
     * name shows another. With a name, the views and Selected_Task are updated and
     * CommonFunctions.CallServiceForEditUpdateTask sends the change.
     */
    public void showUpdateTaskDialog(String taskNamee, String taskDescrip) {

        final Dialog createFolderDialog = new Dialog(context);
        createFolderDialog.setContentView(R.layout.create_folder_dialog);

        Button btnOK = (Button) createFolderDialog.findViewById(R.id.btnOkTaskFilter);

        TextView tv = (TextView) createFolderDialog.findViewById(R.id.heading);
        tv.setText("Update Task");
        tv.setTypeface(EIFonts.PoppinsMedium);
        TextView enterSection = (TextView) createFolderDialog.findViewById(R.id.enter_section_id);
        enterSection.setVisibility(View.GONE);
        TextView group = (TextView) createFolderDialog.findViewById(R.id.group_txt_view);
        group.setVisibility(View.GONE);
        enterSection.setTypeface(EIFonts.PoppinsRegular);
        group.setTypeface(EIFonts.PoppinsRegular);

        folder_edit_text = (EditText) createFolderDialog.findViewById(R.id.edit_txt_section_nname);
        edit_txt_folder_description = (EditText) createFolderDialog.findViewById(R.id.edit_txt_folder_description);

        folder_edit_text.setText(Html.fromHtml(taskNamee));
        edit_txt_folder_description.setText(taskDescrip != null ? Html.fromHtml(taskDescrip) : "");
        edit_txt_folder_description.setHint("Enter Task Description");
        folder_edit_text.setHint("Enter Task Name");

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays a single empty string when the task has no assignees.
                String[] assignees = new String[]{""};
                if (folder_edit_text.getText().length() == 0 && edit_txt_folder_description.getText().length() == 0) {
                    Toast.makeText(context, "Please Add Task Name & Description", Toast.LENGTH_SHORT).show();
                } else if (folder_edit_text.getText().length() > 0) {
                    createFolderDialog.dismiss();
                    // The screen and Selected_Task take the new text before the request is sent,
                    // so they show it whatever the server answers.
                    Task_Name_txt.setText(folder_edit_text.getText().toString());
                    Task_Description_txt.setText(edit_txt_folder_description.getText().toString());
                    Selected_Task.setDescription(edit_txt_folder_description.getText().toString());
                    Selected_Task.setTaskDescription(edit_txt_folder_description.getText().toString());
                    Selected_Task.setTaskName(folder_edit_text.getText().toString());
                    // Parses the stored assignee text by dropping the brackets and splitting on
                    // commas, so "[12,15]" gives {"12","15"}.
                    if (!Selected_Task.getAssignees().equalsIgnoreCase("[]")) {
                        assignees = Selected_Task.getAssignees().replace("[", "").replace("]", "").split(",");
                    }
                    // This request passes CommonsTasks.selectedUserId as the assignee and the
                    // task's stored due date, not dueDateString.
                    CommonFunctions.CallServiceForEditUpdateTask(context, Selected_Task.getTaskId(), folder_edit_text.getText().toString(), CommonsTasks.selectedUserId, Selected_Task.getSeverity(),
                            Selected_Task.getStatus(), edit_txt_folder_description.getText().toString(), Selected_Task.getDueDate(), Selected_Task.getProjectId(), assignees, Selected_Task.getStatusId(),
                            Selected_Task.getSeverityId());

                } else {

                    Toast.makeText(context, "Please Enter Task Name", Toast.LENGTH_SHORT).show();
                }
            }
        });
        createFolderDialog.show();
    }

    /**
     * Uploads the file at uri as a task attachment, with the task id as form field id and the
     * bytes under file. A parsed reply is stored locally, the task's assets are reloaded from the
     * local database, and set_values redraws the screen. Errors are ignored.
     */
    public void uploadMultiPartRequest(final Uri uri) {

        VolleyMultipartObjectRequest req = new VolleyMultipartObjectRequest(Request.Method.POST, CommunicationConstants.KWebServiceUploadTaskAttachFiles,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            String json = response.toString();
                            JsonObject jsonObject = (JsonObject) new JsonParser().parse(json);
                            TaskAssetsModel taskAssets = new Gson().fromJson(jsonObject, TaskAssetsModel.class);
                            ArrayList<TaskAssetsModel> taskAssetsModels = new ArrayList<>();
                            if (taskAssets != null) {
                                taskAssetsModels.add(taskAssets);
                                SMEAppController.getDBAdapter().AddTasksAssets(taskAssetsModels, Selected_Task.getTaskId());
                                // Reads the assets back from the database, so the task holds every
                                // stored asset and not only the new one.
                                Selected_Task.setTaskAssets(SMEAppController.getDBAdapter().getTaskAssets(Selected_Task.getTaskId()));
                                set_values();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                // The task id is read when Volley builds the body.
                map.put("id", "" + Selected_Task.getTaskId());
                return map;
            }

            @Override
            public Map getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return params;
            }

            @Override
            protected Map<String, ArrayList<VolleyMultipartObjectRequest.DataPart>> getByteData() throws AuthFailureError {
                Map<String, ArrayList<VolleyMultipartObjectRequest.DataPart>> dataMap = new HashMap<>();
                ArrayList<VolleyMultipartObjectRequest.DataPart> dataList = new ArrayList<>();
                VolleyMultipartObjectRequest.DataPart dataPart = null;
                try {
                    // The part is named after the URI's last path segment and labelled image/jpg
                    // whatever the file type.
                    dataPart = new VolleyMultipartObjectRequest.DataPart(uri.getLastPathSegment(), CommonFunctions.getFileBytesFromUri(uri), "image/jpg");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                dataList.add(dataPart);
                dataMap.put("file", dataList);
                return dataMap;
            }
        };
        req.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Goes through VolleySingleton's queue rather than SMEAppController's, unlike the JSON
        // requests.
        VolleySingleton.getInstance(context).addToRequestQueue(req);
    }

    /**
     * Two-step comment post. It shows the progress dialog, uploads the file, then passes the
     * returned asset and the text to postcommentwithFile, which dismisses the dialog. An upload
     * error dismisses it here.
     */
    public void uploadMultiPartRequestForComment(final Uri uri, final String feedComments) {

        mDialog = ProgressDialog.show(context, "Posting Comment", "", false, true);
        VolleyMultipartObjectRequest req = new VolleyMultipartObjectRequest(Request.Method.POST, CommunicationConstants.KWebServiceUploadTaskCommentAssets,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            String json = response.toString();
                            JsonObject jsonObject = (JsonObject) new JsonParser().parse(json);
                            TaskAssetsModelRequest model = new Gson().fromJson(jsonObject, TaskAssetsModelRequest.class);
                            ArrayList<TaskAssetsModelRequest> taskAssets = new ArrayList<>();
                            if (model != null) {
                                taskAssets.add(model);
                                // Only a parsed asset leads to the comment post.
                                postcommentwithFile(feedComments, taskAssets);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mDialog.dismiss();
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("id", "" + Selected_Task.getTaskId());
                return map;
            }

            @Override
            public Map getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return params;
            }

            @Override
            protected Map<String, ArrayList<VolleyMultipartObjectRequest.DataPart>> getByteData() throws AuthFailureError {
                Map<String, ArrayList<VolleyMultipartObjectRequest.DataPart>> dataMap = new HashMap<>();
                ArrayList<VolleyMultipartObjectRequest.DataPart> dataList = new ArrayList<>();
                VolleyMultipartObjectRequest.DataPart dataPart = null;
                try {
                    dataPart = new VolleyMultipartObjectRequest.DataPart(uri.getLastPathSegment(), CommonFunctions.getFileBytesFromUri(uri), "image/jpg");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                dataList.add(dataPart);
                dataMap.put("file", dataList);
                return dataMap;
            }
        };
        req.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(context).addToRequestQueue(req);
    }

    /**
     * Opens the gallery when storage write permission is granted and returns true. Without
     * permission, it asks for it on API 23 and later and returns false without opening the picker,
     * so the user has to tap again after granting. val 1 picks a task attachment; any other value
     * picks a comment attachment.
     */
    public boolean getPermissionForStorage(int val) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, GALLERY_REQUEST_CODE);
            }
        } else {
            // ACTION_PICK over external images, wrapped in a chooser.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            if (val == 1) {
                // The PICK_IMAGE result is uploaded as a task attachment in onActivityResult.
                startActivityForResult(Intent.createChooser(intent, "Select Picture"),
                        PICK_IMAGE);
            } else {
                startActivityForResult(Intent.createChooser(intent, "Select Picture"),
                        PICK_IMAGE_COMMENT);
            }
            return true;
        }
        return false;
    }

    /**
     * Restores a running timer from the local database. The elapsed time is now minus the start
     * time of the last stored row: 95 minutes, or 5,700,000 ms, gives 1 hour and 35 minutes. Hours
     * wrap at 24, so 25 hours show as 1. Ticks then count from this moment, not from the original
     * minute boundary.
     */
    public void setTimerValue() {
        ArrayList<TaskTimerModel> model = SMEAppController.getDBAdapter().getTaskDetailTimerList(Selected_Task.getTaskId());
        Log.i("test", "" + model);
        if (model.size() >= 1) {
            Timer_TxtView.setText("End Timer");
            long miliSeconds = 0;
            CommonsTasks.isTaskTimerStart = false;
            for (int i = 0; i < model.size(); i++) {
                // Only the last row's start time survives the loop.
                miliSeconds = model.get(i).getStartTimemiliSeconds();
            }
            Calendar calendar = Calendar.getInstance();
            long millis = calendar.getTimeInMillis();
            millis = millis - miliSeconds;
            // 3,600,000 ms make an hour and 60,000 ms a minute; the remainders keep minutes below
            // 60 and hours below 24.
            hours = (millis / (1000 * 60 * 60)) % 24;
            minutes = (millis / (1000 * 60)) % 60;
            Hour_txt.setText(hours + "");
            Minutes_txt.setText(minutes + "");
            // Any pending tick is removed before a new one is scheduled, so only one chain of
            // ticks runs.
            handler.removeCallbacks(runnable1);
            startTimer();
        }
    }

    //Dynamic Field Service
    public void callServiceToGetProjectDynamicFields(int projectId) {
        // Fetches the project's dynamic fields and shows them in a horizontal list, without
        // writing them to the local database.
        JsonObjectRequest customTaskreq = new JsonObjectRequest(Request.Method.GET, CommunicationConstants.KWebServicesGetProjectDynamicField + "?projectId=" + projectId, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        JsonObject jsonObject = (JsonObject) new JsonParser().parse(response.toString());
                        DynamicFieldModel resr = new Gson().fromJson(jsonObject, DynamicFieldModel.class);
                        ArrayList<TMDynamicFieldModel> dynamicFieldModelArrayList = new ArrayList<>();
                        for (int i = 0; i < resr.projectDynamicFields.size(); i++) {
                            TMDynamicFieldModel detail = new TMDynamicFieldModel();
                            detail.setId(resr.projectDynamicFields.get(i).getId());
                            detail.setBusinessId(resr.projectDynamicFields.get(i).getBusinessId());
                            detail.setProjectId(resr.projectDynamicFields.get(i).getProjectId());
                            detail.setName(resr.projectDynamicFields.get(i).getName());
                            detail.setType(resr.projectDynamicFields.get(i).getType());
                            detail.setShowInTasks(resr.projectDynamicFields.get(i).isShowInTasks());
                            dynamicFieldModelArrayList.add(detail);
                        }

                        Log.i("list", "" + dynamicFieldModelArrayList);
                        dynamicFieldAdapter = new DynamicFieldAdapter(dynamicFieldModelArrayList, getActivity(), Selected_Task);
                        DynamicFieldsList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                        DynamicFieldsList.addItemDecoration(new SpacesItemDecoration(5));
                        DynamicFieldsList.setItemAnimator(new DefaultItemAnimator());
                        DynamicFieldsList.setAdapter(dynamicFieldAdapter);
                        dynamicFieldAdapter.notifyDataSetChanged();
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }

        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }

        };
        customTaskreq.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(customTaskreq);
    }

    /**
     * Opens the date picker for the start or due date, chosen by dueDate. When
     * CommonFunctions.IsEmpty returns true for the stored date, the initial date comes from its
     * converted form split on '/' as day, month and year; otherwise today is used. Any exception,
     * such as a converted date without three numeric parts, means no picker appears.
     */
    public void dateTimeDialog() {
        try {
            if (dueDate) {
                if (CommonFunctions.IsEmpty(Selected_Task.getDueDate())) {
                    String date[] = CommonFunctions.convertUTCtoWithNewFormat(Selected_Task.getDueDate()).split("/");
                    mDay = Integer.parseInt(date[0]);
                    mMonth = Integer.parseInt(date[1]);
                    mYear = Integer.parseInt(date[2]);

                    // DatePicker months are 0-based, so month 3 from the text becomes 2.
                    if (mMonth > 0) {
                        mMonth = mMonth - 1;
                    }
                } else {
                    Calendar c = Calendar.getInstance();
                    mYear = c.get(Calendar.YEAR);
                    mMonth = c.get(Calendar.MONTH);
                    mDay = c.get(Calendar.DAY_OF_MONTH);
                }
            } else {
                if (CommonFunctions.IsEmpty(Selected_Task.getStartedDate())) {
                    String date[] = CommonFunctions.convertUTCtoWithNewFormat(Selected_Task.getStartedDate()).split("/");
                    mDay = Integer.parseInt(date[0]);
                    mMonth = Integer.parseInt(date[1]);
                    mYear = Integer.parseInt(date[2]);

                    if (mMonth > 0) {
                        mMonth = mMonth - 1;
                    }
                } else {
                    Calendar c = Calendar.getInstance();
                    mYear = c.get(Calendar.YEAR);
                    mMonth = c.get(Calendar.MONTH);
                    mDay = c.get(Calendar.DAY_OF_MONTH);
                }
            }
            // Builds the picked date as day/month/year and shows it, then rebuilds the matching
            // date string. When a time was already set, the text after 'T' in the stored date is
            // kept; otherwise CommonFunctions.convertDateNewFormat supplies the time and the label
            // asks for one. The readable string goes to dueDateString or startDateString, the task
            // gets the setDate form, and the edit request is sent.
            datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    try {
                        // Day and month are not zero-padded, so day 5 of month 3 shows as "5/3/"
                        // followed by the year.
                        String dateSelected = datePickerDialog.getDatePicker().getDayOfMonth() +
                                "/" + (datePickerDialog.getDatePicker().getMonth() + 1) +
                                "/" + (datePickerDialog.getDatePicker().getYear());
                        int day = datePickerDialog.getDatePicker().getDayOfMonth();
                        int month1 = datePickerDialog.getDatePicker().getMonth();
                        int year1 = datePickerDialog.getDatePicker().getYear();
                        Calendar.getInstance().set(year1, month1, day);

                        if (!dueDate) {
                            StartDateTV.setText(dateSelected);
                            // With a time already chosen, only the date part changes.
                            if (Selected_Task.isStartTimeSet()) {
                                String[] dateTime = Selected_Task.getStartedDate().split("T");
                                String str = convertDateWithName(dateSelected) + " " + dateTime[1];
                                startDateString = str;
                                Selected_Task.setStartedDate(setDate(str));
                            } else {
                                String str = convertDateWithName(dateSelected) + " " + CommonFunctions.convertDateNewFormat();
                                startDateString = str;
                                setStartTime.setVisibility(View.VISIBLE);
                                setStartTime.setText("Set Time");
                                Selected_Task.setStartedDate(setDate(str));
                            }
                        } else {
                            DueDateTV.setText(dateSelected);
                            if (Selected_Task.isDueTimeSet()) {
                                String[] dateTime = Selected_Task.getDueDate().split("T");
                                String str = convertDateWithName(dateSelected) + " " + dateTime[1];
                                dueDateString = str;
                                Selected_Task.setDueDate(setDate(str));
                            } else {
                                String str = convertDateWithName(dateSelected) + " " + CommonFunctions.convertDateNewFormat();
                                dueDateString = str;
                                setDueTime.setVisibility(View.VISIBLE);
                                setDueTime.setText("Set Time");
                                Selected_Task.setDueDate(setDate(str));
                            }
                        }
                        // Sent in every branch, carrying the new dueDateString or startDateString.
                        CallServiceForEditUpdateTask();
                    } catch (Exception exc) {

                    }
                }
            }, mYear, mMonth, mDay);
            datePickerDialog.updateDate(mYear, mMonth, mDay);
            datePickerDialog.show();
        } catch (Exception exc) {

        }
    }

    /**
     * Opens a 24-hour time picker for the start or due time, chosen by setDueDate. When
     * CommonFunctions.IsEmpty returns true for the stored date, the first whitespace-separated
     * token of its ChangeTimeFormat form is split on ':' into hour and minute; otherwise the
     * current time is used. Exceptions are swallowed and no picker appears.
     */
    public void timePickerDialog() {
        try {

            if (setDueDate) {
                if (CommonFunctions.IsEmpty(Selected_Task.getDueDate())) {
                    String date[] = (CommonFunctions.ChangeTimeFormat(Selected_Task.getDueDate(), false)).split("\\s+");
                    String dd[] = date[0].split(":");
                    hour = Integer.parseInt(dd[0]);
                    minute = Integer.parseInt(dd[1]);
                } else {
                    Calendar c = Calendar.getInstance();
                    hour = c.get(Calendar.HOUR_OF_DAY);
                    minute = c.get(Calendar.MINUTE);
                }
            } else {
                if (CommonFunctions.IsEmpty(Selected_Task.getStartedDate())) {
                    String date[] = (CommonFunctions.ChangeTimeFormat(Selected_Task.getStartedDate(), false)).split("\\s+");
                    String dd[] = date[0].split(":");
                    hour = Integer.parseInt(dd[0]);
                    minute = Integer.parseInt(dd[1]);
                } else {
                    Calendar c = Calendar.getInstance();
                    hour = c.get(Calendar.HOUR_OF_DAY);
                    minute = c.get(Calendar.MINUTE);
                }
            }
            TimePickerDialog dialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                    try {
                        // The picker's values are joined unpadded and parsed as HH:mm, so 14 and 5
                        // give "14:5", which is shown as "02:05 PM".
                        String time = hourOfDay + ":" + minute;
                        SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");
                        Date date = null;
                        try {
                            date = fmt.parse(time);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // hh:mm aa gives 12-hour time with an AM/PM marker in the default locale.
                        SimpleDateFormat fmtOut = new SimpleDateFormat("hh:mm aa");

                        if (setDueDate) {
                            setDueTime.setText(fmtOut.format(date));
                            String[] dateTime = Selected_Task.getDueDate().split("T");
                            // The date part before 'T' is rewritten by convertDate, and the time
                            // is converted from local time to UTC by CommonFunctions before the
                            // two are joined.
                            String str = convertDate(dateTime[0]) + " " + CommonFunctions.ChangeTimeFormatLocalToUTC(dateTime[0] + " " + fmt.format(date));
                            dueDateString = str;
                            // Setting the flag makes set_values and later date picks keep the
                            // chosen time.
                            Selected_Task.setDueTimeSet(true);
                            Selected_Task.setDueDate(setDate(str));
                        } else {
                            setStartTime.setText(fmtOut.format(date));
                            String[] dateTime = Selected_Task.getStartedDate().split("T");
                            Selected_Task.setStartTimeSet(true);
                            String str = convertDate(dateTime[0]) + " " + CommonFunctions.ChangeTimeFormatLocalToUTC(dateTime[0] + " " + fmt.format(date));
                            startDateString = str;
                            Selected_Task.setStartedDate(setDate(str));
                        }
                        CallServiceForEditUpdateTask();
                    } catch (Exception exc) {

                    }
                }
            }, hour, minute, true);
            dialog.setTitle("Select Time");
            dialog.show();
        } catch (Exception exc) {

        }
    }

    /**
     * Parses "EEE. dd MMM. yyyy HH:mm" in the default locale and formats it as
     * "yyyy-MM-dd'T'HH:mm:ssZ", where Z is the device's offset, such as +0000. It returns an empty
     * string when the input does not parse.
     */
    private String setDate(String date) {

        SimpleDateFormat fmt = new SimpleDateFormat("EEE. dd MMM. yyyy HH:mm");
        SimpleDateFormat outputFmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        Date convertedDate = null;
        String str = "";

        try {
            convertedDate = fmt.parse(date);
            str = outputFmt.format(convertedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Converts day/month/year text to "EEE. dd MMM. yyyy". The input is parsed in English, and
     * numeric fields separated by '/' may have a single digit, so unpadded values like 5/3 parse.
     * The output uses the default locale, the same one setDate parses with. It returns an empty
     * string on failure.
     */
    private String convertDateWithName(String time) {
        String inputPattern = "dd/MM/yyyy";
        String outputPattern = "EEE. dd MMM. yyyy";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.ENGLISH);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);
        Date date = null;
        String str = "";
        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Same conversion as convertDateWithName, but for yyyy-MM-dd input; it is used on the date
     * part of a stored ISO date.
     */
    private String convertDate(String time) {
        String inputPattern = "yyyy-MM-dd";
        String outputPattern = "EEE. dd MMM. yyyy";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.ENGLISH);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);
        Date date = null;
        String str = "";
        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Adds a new CustomFieldsFragment for this task to customFieldsView. It uses add, so each call
     * puts another fragment in the container. The field keeps the newest fragment, which
     * callServiceToAddDynamicField updates.
     */
    private void setupCustomFields() {
        customFieldsFragment = CustomFieldsFragment.newInstance(Selected_Task.getProjectId(), Selected_Task.getTaskId());
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.customFieldsView, customFieldsFragment);
        fragmentTransaction.commit();
    }

    /**
     * The comment container is looked up in the activity's view hierarchy. When the fragment is
     * detached, getActivity is null and the swallowed exception skips the redraw. The new
     * CommentFragment replaces the last one, so two fetches answered at once draw the list once.
     */
    private void setupComments() {
        try {
            FrameLayout frameLayout = (FrameLayout) getActivity().findViewById(R.id.commentView);
            frameLayout.removeAllViews();
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.commentView, new CommentFragment());
            fragmentTransaction.commit();
        } catch (Exception exc) {

        }
    }

}
