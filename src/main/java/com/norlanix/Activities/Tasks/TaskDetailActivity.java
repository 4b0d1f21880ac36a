/*
 * Shows one task, taken from the static ConstantVars.selectedTask, and lets the user edit its
 * priority, status and assignee, post comments with @-mentions, attach a cropped image and run a
 * minute counter against the task. Edits, comments, deletes and timer start/end go out as Volley
 * requests that carry a bearer token header; the comment, task-log and timer-log replies are
 * parsed with Gson. Comment replies refill the shared ConstantVars.tasksComments list, and the
 * task-log and timer replies replace rows in the local database adapter. Much of the state is
 * static fields of CommonsTasks and ConstantVars, so the selected task and project member data
 * must be set before this screen opens. The timer is a Handler chain that posts a Runnable every
 * 60 seconds until its callbacks are removed.
 */
package com.norlanix.Activities.Tasks;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.onegravity.rteditor.utils.io.IOUtils;
import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Activities.MultipartUtility;
import com.norlanix.Adapters.ImageAttachmentAdapter;
import com.norlanix.Adapters.TaskLatestActivityListAdapter;
import com.norlanix.Adapters.TaskTimerAdapter;
import com.norlanix.Analytics.EIAnalyticsFunctions;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.CommonsTasks;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Commons.EIFonts;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.CustomControls.EIRoundedImageView;
import com.norlanix.CustomControls.HoverEffectButton;
import com.norlanix.DataModels.Tasks.Get_Task_Timer_Log;
import com.norlanix.DataModels.Tasks.TaskAssetsModel;
import com.norlanix.DataModels.Tasks.TaskTimerStart;
import com.norlanix.DataModels.Tasks.Tasks;
import com.norlanix.DataModels.Tasks.Taskslog;
import com.norlanix.DataModels.TasksComments;
import com.norlanix.DataModels.TeamMemberDetail;
import com.norlanix.Interfaces.TimeLogAttach;
import com.norlanix.ServiceResponseModels.TaskFileAttachResponce;
import com.norlanix.ServiceResponseModels.Tasks.GetTaskCommentsResponse;
import com.norlanix.ServiceResponseModels.Tasks.GetTaskLogResponce;
import com.norlanix.ServiceResponseModels.Tasks.GetTaskTimerLog;
import com.norlanix.ServiceResponseModels.Tasks.StartTaskTimerResponce;
import com.norlanix.serviceRequestModels.Tasks.DeleteTaskRequest;
import com.norlanix.serviceRequestModels.Tasks.EditUpdateTasksRequest;
import com.norlanix.serviceRequestModels.Tasks.GetTaskCommentsRequest;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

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
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PopupMenu.OnMenuItemClickListener so the options popup built in onCreate reports its
 * clicks to onMenuItemClick, which deletes the task whatever item was chosen.
 */
public  class TaskDetailActivity extends Activity implements PopupMenu.OnMenuItemClickListener
{


    /**
     * Request code for the gallery chooser; onActivityResult compares it to tell the first pick
     * apart from the later crop result, which comes back with CropImage's own request code.
     */
    private final int PICK_IMAGE = 1;
    TextView taskName;
    TextView taskUserName;
    TextView task_create_date;
    TextView tvPrioroty;
    EditText tvDescription;
    TextView tvStatus;
    TextView btnAssignToName;
    ImageButton btnAssignTo;
    ImageButton btnEditTask;
    TextView btnPostComment;
    ImageButton btnfileattachment;
    TextView txt_view_all_comments2;
    TextView taskDetailBtnPOstComment;
    EmojiconEditText etFeedComment;
    MultiAutoCompleteTextView et_taskDetailComment;
    RelativeLayout statusLayout;
    public EIRoundedImageView taskAssignImageView;
    RelativeLayout priorityLayout;
    public HoverEffectButton priorityButton;
    public HoverEffectButton statusButton;
    RelativeLayout rootView;
    public EmojiconsPopup popup;
    /**
     * Created during field initialisation, so it posts to the thread that builds the activity;
     * runnable1 is posted and removed through this one handler, and that is what lets cancelTimer
     * and onStop stop the counting.
     */
    private Handler handler = new Handler();
    private Runnable runnable;

    public ListView listViewComments;
    RecyclerView imagesRecyclerview;
    TextView taskDueDate;

    public HoverEffectButton taskDetailOptionsButton;
    public int position;
    SwipeRefreshLayout refreshTaskDetail;
    RelativeLayout taskattachmentlayout;
    Map parameters;
    /**
     * Static and reassigned by CallServiceForEditUpdateTask, CallServiceForComments and
     * CallServiceDeleteTask just before each builds its request body. If the Jackson conversion
     * throws, the exception is only printed, and the map from the previous call, or null on the
     * first call, is what gets sent.
     */
    public static Map<String, String> params;
    public Tasks selectdtask;
    ArrayList<TaskAssetsModel> taskAssets1;
    /**
     * Backing list handed to imagesAdapter in onCreate; items are added in place and then
     * notifyDataSetChanged is called, so the list object itself must not be replaced.
     */
    ArrayList<TaskAssetsModel> attachedImagesList = new ArrayList<>();   // for displaying in in recycler view
    public ArrayList<Tasks> taskList;
    ProgressDialog mDialog;
    /**
     * Built when the activity object is created; postcomment attaches it to the activity list
     * right after queuing a reload, and the reload's reply then swaps in a new adapter.
     */
    TaskLatestActivityListAdapter commentAdapter = new TaskLatestActivityListAdapter(TaskDetailActivity.this);
    public AlertDialog taskNameDescriptionDialog;
    public int taskID;
    public ListView taskLatestActivityListView;
    RelativeLayout task_assigned_layout;
    ImageAttachmentAdapter imagesAdapter; // used for displyaing images in recyclerview
    public String EVENT_DATE_TIME = "2019-02-25 10:30:00";
    public String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public HoverEffectButton Task_Timer_Button;
    public HoverEffectButton Log_Button;
    public HoverEffectButton Show_Timer_Log_Button;
    ProgressDialog pDialog;
    TextView Hour_TxtView;
    TextView Minutes_TxtView;
    /**
     * Hours and remaining minutes since Starttime1, filled by convertTotalMinutesTo through
     * getCurrentTime; set_timer_TextView shows them when a timer is already running.
     */
    long countingHour = 0;
    long countingMinutes = 0;
    CountDownTimer timer;
    TextView formattedTime;
    RelativeLayout Timer_Layout;
    /**
     * Start time of the running timer in yyyy-MM-dd'T'HH:mm:ss, written when Start Timer is
     * pressed and parsed back by getCurrentTime with the same pattern.
     */
    String Starttime1 = "";
    /**
     * User and group ids collected from mention picks and sent with the next comment;
     * setmentionables and a successful post both replace them with empty arrays.
     */
    JSONArray mentionedUsersIDs;
    JSONArray mentionedGroupIds;


    /**
     * Setup runs in a fixed order: controls are bound before anything touches a view, the selected
     * task's text is shown before priority and status indexes are computed from it, and elapsed
     * time is computed before the timer text is set. Afterwards comments and the task log are
     * requested and every click listener is attached.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);

        // Registered before any request is queued and removed in onDestroy; each GETTASKCOMMENT
        // local broadcast makes the receiver show the post button and reload comments.
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(gettaskComment, new IntentFilter("GETTASKCOMMENT"));
        CommonFunctions.SetSelectedTabNumber(this.getResources().getInteger(R.integer.TasksTabSelected));
        selectdtask = ConstantVars.selectedTask;
        // The launching intent must carry extras, because getBoolean is called on the bundle with
        // no null check.
        Bundle bundleGetData = getIntent().getExtras();
        Boolean isFromPinItems = bundleGetData.getBoolean("isFromPinItems");
        if (isFromPinItems)
        {
            taskID = ConstantVars.selectedTask.getTaskId();
        }
        else
        {
            taskID = ConstantVars.selectedTask.getTaskId();
        }

        InitializeControls();
        setmentionables();
        taskDetailOptionsButton.setVisibility(View.VISIBLE);
        showDetailOptionButton();
        showSelectedInformation();
        CommonsTasks.taskPriorityAndStatusColors(priorityButton,statusButton);
        // getCurrentTime must run before set_timer_TextView, since it fills countingHour and
        // countingMinutes, which that method writes into the hour and minute views.
        getCurrentTime();
        set_timer_TextView();


        // Both calls only queue requests, so the comment list and the stored task log fill in
        // later, when their replies arrive.
        CallServiceForComments(taskID);
        callServiceGetTaskLog(taskID);
        TeamMemberDetail member = new TeamMemberDetail();
        // Members come from CommonsTasks.projectIDForMemeberList while groups come from the
        // selected task's project id; setmentionables, run just before, loaded both lists from
        // projectIDForMemeberList.
        CommonsTasks.membersList = SMEAppController.getDBAdapter().getProjectMembersByProjectId(CommonsTasks.projectIDForMemeberList);
        CommonsTasks.groupsList = SMEAppController.getDBAdapter().getProjectGroupsByProjectId(ConstantVars.selectedTask.getProjectId());
        // Finds the member whose user id equals the task's assignee and shows that member's name
        // and picture; the loop stops at the first match, and with no match the name and picture
        // views are left as the layout set them.
        for (int i = 0; i < CommonsTasks.membersList.size(); i++)
        {
            if (ConstantVars.selectedTask.getAssignedTo().equals(CommonsTasks.membersList.get(i).getUserId()))
            {

                com.norlanix.ServiceResponseModels.TeamMemberModelResponse teammember = SMEAppController.getDBAdapter().getTeamMemberById(ConstantVars.selectedTask.getAssignedTo());
                String temp = teammember.getProfilePicture();
                upLoadAssignToPic(temp);
                btnAssignToName.setText(CommonsTasks.membersList.get(i).getUserName());
                CommonsTasks.selectedUserName = CommonsTasks.membersList.get(i).getUserName();
                break;
            }
        }
        // These three calls turn the stored priority, status and user name into CommonsTasks
        // indexes, which the dialogs use as their preselected radio item.
        CommonsTasks.getselectedpriorityindex(CommonsTasks.selectedpriority);
        priorityLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AddPriorityDialog();
            }
        });


        CommonsTasks.getStatusIndex(CommonsTasks.selectedStatus);
        statusLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AddStatusDialog();
            }
        });
        CommonsTasks.getSelectedUserIndex(CommonsTasks.selectedUserName);
        txt_view_all_comments2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ShowCommentDialog(TaskDetailActivity.this);
            }
        });
        btnAssignTo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AddAssignToMemberDialog();
            }
        });
        btnfileattachment.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Opens a chooser for any image type; the result comes back to onActivityResult
                // with PICK_IMAGE, which passes the picked image on to the crop screen.
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);

            }
        });
        taskDetailOptionsButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                EIAnalyticsFunctions.LogEvent("TaskDetailOptionPresssed");
                // The menu is inflated fresh on each press and its clicks go to onMenuItemClick,
                // which deletes the task.
                PopupMenu popup = new PopupMenu(TaskDetailActivity.this, v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.task_detail_menu, popup.getMenu());
                popup.setOnMenuItemClickListener(TaskDetailActivity.this);
                popup.show();
            }
        });



        Log_Button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }
        });

        Show_Timer_Log_Button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Opens the timer log dialog with a TaskTimerAdapter whose row callback does
                // nothing.
                showTasksLogLis(new TaskTimerAdapter(TaskDetailActivity.this, new TimeLogAttach()
                {
                    @Override
                    public void onClick(int position, int flag)
                    {

                    }
                }));

            }
        });
        // Losing focus asks for focus again, and gaining focus sets the field non-focusable.
        tvDescription.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            public void onFocusChange(View v, boolean hasFocus)
            {
                if (!hasFocus)
                {
                    tvDescription.requestFocus();
                }
                else
                    tvDescription.setFocusable(false);
            }
        });

        Task_Timer_Button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // A true flag means no timer is running from this screen. Starting sets the button
                // to "End Timer", queues the start request, schedules the first tick 60 s later,
                // flips the flag and records Starttime1 for getCurrentTime.
                if (CommonsTasks.isTaskTimerStart == true)
                {
                    Task_Timer_Button.setText("End Timer");
                    Timer_Layout.setBackground(getResources().getDrawable(R.drawable.rounded_corner_breadcrumb_red_taskdetail));
                    callServiceStartTimer();
                    startTimer();
                    CommonsTasks.isTaskTimerStart = false;
                    Date date = new Date();
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    Starttime1 = formatter.format(date);
                }
                else
                {
                    Task_Timer_Button.setText("Start Timer");
                    Timer_Layout.setBackground(getResources().getDrawable(R.drawable.rounded_corner_breadcum));
                    // The ticker is cancelled here. The end request runs only for a stored timer
                    // whose task id matches taskID; if the start response never stored a row, it
                    // does not run.
                    cancelTimer();
                    // The timer list is read from the database again on every check;
                    // callServiceStartTimer clears the table before it stores the row from a
                    // successful reply, so normally at most one row is there.
                    for (int i = 0; i < SMEAppController.getDBAdapter().getTaskTimer().size(); i++)
                    {
                        if (SMEAppController.getDBAdapter().getTaskTimer().get(i).getTaskId() == ((taskID)))
                        {
                            cancelTimer();
                            int timer_id = SMEAppController.getDBAdapter().getTaskTimer().get(i).getTimerId();
                            callServiceEndTimer(timer_id);
                        }
                    }
                    CommonsTasks.isTaskTimerStart = true;

                }

            }
        });

        // The list sits inside a scrolling parent; the parent is stopped from taking the gesture
        // while a finger is down, so the comment list scrolls itself.
        taskLatestActivityListView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                int action = event.getAction();

                // Here we capture the event when the finger is *going down*
                // on the List View.
                if (action == MotionEvent.ACTION_DOWN)
                {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }

                // When this finger goes up again, we let the parent
                // capture events.
                if (action == MotionEvent.ACTION_UP)
                {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }

                // Pass all events to the List View so the ListView can operate as usual
                v.onTouchEvent(event);

                return true;
            }
        });
        taskDetailBtnPOstComment.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Check if no view has focus:
                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);

                // When no view has focus, null is passed as the window token.
                inputManager.hideSoftInputFromWindow((null == getCurrentFocus()) ? null :
                        getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Only a text length of zero is refused, so a comment made only of spaces is still
                // posted.
                if (et_taskDetailComment.getText().length() < 1)
                {
                    Toast.makeText(TaskDetailActivity.this, "Please Fill Comment Box", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    postcomment(et_taskDetailComment.getText().toString());
                }

            }
        });

        // The adapter holds attachedImagesList by reference, so the task's assets copied in below
        // and later uploads show without replacing it.
        imagesAdapter = new ImageAttachmentAdapter(attachedImagesList, getApplicationContext());


        imagesRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Adds 5 px of spacing around each thumbnail through SpacesItemDecoration.
        imagesRecyclerview.addItemDecoration(new SpacesItemDecoration(5));
        imagesRecyclerview.setItemAnimator(new DefaultItemAnimator());

        imagesRecyclerview.setAdapter(imagesAdapter);



        // getTaskAssets must not be null. Only file URL and type are copied into new models; when
        // the task has no assets the whole attachment area is hidden, and an upload later shows it
        // again.
        if (selectdtask.getTaskAssets().size() > 0)
        {
            taskAssets1 = new ArrayList<TaskAssetsModel>();
            taskAssets1 = selectdtask.getTaskAssets();
            for (int i = 0; i < taskAssets1.size(); i++)
            {

                TaskAssetsModel model = taskAssets1.get(i);
                TaskAssetsModel models = new TaskAssetsModel();
                models.setFileUrl(model.getFileUrl());
                models.setFileType(model.getFileType());
                attachedImagesList.add(models);
            }
            imagesAdapter.notifyDataSetChanged();

        }
        else
        {
            taskattachmentlayout.setVisibility(View.GONE);
        }

    } // Oncreate

    /**
     * Reloads project members each time so the list matches the database. Tapping an item writes
     * the name and id into CommonsTasks at once; OK copies newSelectedUserIndex into
     * selectedUserIndex, sends the update and shows that member's name and picture. When the list
     * is empty only a toast is shown.
     */
    public void AddAssignToMemberDialog()
    {
        CommonsTasks.membersList = SMEAppController.getDBAdapter().getProjectMembersByProjectId(CommonsTasks.projectIDForMemeberList);
        if (CommonsTasks.membersList.size() < 1)
        {
            Toast.makeText(TaskDetailActivity.this, "Please Add Member(s) First", Toast.LENGTH_SHORT).show();
        }
        else
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            CharSequence[] items = new CharSequence[CommonsTasks.membersList.size()];
            for (int i = 0; i < CommonsTasks.membersList.size(); i++)
            {
                items[i] = CommonsTasks.membersList.get(i).getUserName();
            }
            // Create AlertDialog Box to show a Radio Button list and get the selected item
            builder.setTitle("Select Member to Assign")
                    .setSingleChoiceItems(items, CommonsTasks.selectedUserIndex, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // Update selected Member
                            CommonsTasks.newSelectedUserIndex = which;
                            CommonsTasks.selectedUserName = CommonsTasks.membersList.get(CommonsTasks.newSelectedUserIndex).getUserName();
                            CommonsTasks.selectedUserId = CommonsTasks.membersList.get(CommonsTasks.newSelectedUserIndex).getUserId();
                        }
                    })
                    // Set the action buttons
                    .setPositiveButton("OK", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            CommonsTasks.selectedUserIndex = CommonsTasks.newSelectedUserIndex;
                            // The update request reads the assignee from
                            // CommonsTasks.selectedUserId, which the item tap already set, so the
                            // request goes out before the name view changes.
                            CallServiceForEditUpdateTask();
                            btnAssignToName.setText(CommonsTasks.membersList.get(CommonsTasks.newSelectedUserIndex).getUserName());
                            com.norlanix.ServiceResponseModels.TeamMemberModelResponse teammember = SMEAppController.getDBAdapter().getTeamMemberById(CommonsTasks.selectedUserId);
                            String temp = teammember.getProfilePicture();
                            upLoadAssignToPic(temp);
                            dialog.cancel();
                        }
                    }).

                    setNegativeButton("Cancel", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int id)
                        {
                            dialog.cancel();
                        }
                    });

            // Create the alert dialog and show it
            builder.create();
            builder.show();
        }
    }

    /**
     * Queues the same two reloads onCreate starts: comments and the task log.
     */
    public void refreshTaskDetail()
    {

        CallServiceForComments(taskID);
        callServiceGetTaskLog(taskID);
    }

    /**
     * Tapping an item only records newSelectedpriortyindex. OK writes the chosen label into
     * tvPrioroty before CallServiceForEditUpdateTask, because the request takes severity from that
     * view's text; OK with no tap uses whatever newSelectedpriortyindex last held.
     */
    public void AddPriorityDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final CharSequence[] items = CommonsTasks.getPriorityList();
        builder.setTitle("Set Task Priority")
                .setSingleChoiceItems(items, CommonsTasks.selectedpriortyindex, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Update selected priority index
                        CommonsTasks.newSelectedpriortyindex = which;

                    }
                })
                // Set the action buttons
                .setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        tvPrioroty.setText(items[CommonsTasks.newSelectedpriortyindex].toString());
                        prioritySetTaskDetail(items);
                        CallServiceForEditUpdateTask();
                        CommonsTasks.selectedpriortyindex = CommonsTasks.newSelectedpriortyindex;
                        dialog.dismiss();
                    }
                })

                .setNegativeButton("Cancel", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        dialog.cancel();
                    }
                });

        // Create the alert dialog and show it
        builder.create();
        builder.show();
    }

    /**
     * Works like AddPriorityDialog: tvStatus is set before the update is sent, because the request
     * reads status from that view's text.
     */
    public void AddStatusDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final CharSequence[] items = CommonsTasks.getStatusList();
        builder.setTitle("Set Tasks Status")
                .setSingleChoiceItems(items, CommonsTasks.selectedstatusIndex, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Update selected status index
                        CommonsTasks.newSelectedstatusIndex = which;
                    }
                })
                // Set the action buttons
                .setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        tvStatus.setText(items[CommonsTasks.newSelectedstatusIndex].toString());
                        statusTaskDetail(items);
                        CommonsTasks.selectedstatusIndex = CommonsTasks.newSelectedstatusIndex;
                        CallServiceForEditUpdateTask();
                        dialog.dismiss();
                    }
                })

                .setNegativeButton("Cancel", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        dialog.cancel();
                    }
                });
        // Create the alert dialog and show it
        builder.create();
        builder.show();
    }

    /**
     * Builds the update entirely from what is on screen plus CommonsTasks.selectedUserId. The name
     * has the characters | ? * < " : > + [ ] / and the single quote removed, so "Fix: a/b?" is
     * sent as "Fix ab". The object goes Gson to JSON, Jackson to a map, then to the JSONObject
     * body.
     */
    public void CallServiceForEditUpdateTask()
    {
        EditUpdateTasksRequest objInviteTeamRequest = new EditUpdateTasksRequest();
        objInviteTeamRequest.setTaskId(taskID);
        objInviteTeamRequest.setTaskName(taskName.getText().toString().replaceAll("[|?*<\":>+\\[\\]/']", ""));
        objInviteTeamRequest.setAssignedTo(CommonsTasks.selectedUserId);
        objInviteTeamRequest.setSeverity(tvPrioroty.getText().toString());
        objInviteTeamRequest.setStatus(tvStatus.getText().toString());
        objInviteTeamRequest.setTaskDescription(tvDescription.getText().toString());
        String json = new Gson().toJson(objInviteTeamRequest);
        try
        {
            params = new ObjectMapper().readValue(json, TypeFactory.mapType(HashMap.class, String.class, Object.class));
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        // Now get the JSON Request object in the form of string
        Log.i("Reqqq", json);

        JsonObjectRequest jsObjRequestInviteTeam = new JsonObjectRequest(CommunicationConstants.KWebServiceEditUpdateTasks,
                new JSONObject(params),
                new Response.Listener<JSONObject>()
                {

                    @Override
                    public void onResponse(JSONObject response)
                    {
                        // On success the project's task list is requested again through
                        // CommonsTasks, so other screens see the edit.
                        CommonsTasks.CAllServiceToGetCustomTasks(ConstantVars.selectedTask.getProjectId());
                        dissmisWaitDialog();

                        Log.i("REssss", response + "");
                    }
                },
                new Response.ErrorListener()
                {

                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        Log.w("Updating Tasks", "Failed" + error.toString());
                        dissmisWaitDialog();
                        Toast.makeText(TaskDetailActivity.this, "Task could not be updated", Toast.LENGTH_SHORT).show();
                    }
                })
        {
            /**
             * Passing headers
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError
            {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        // Initial timeout of 0 ms with Volley's default retry count and backoff multiplier; the
        // other requests here set the same policy.
        jsObjRequestInviteTeam.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        showWaitDialog();
        SMEAppController.getInstance().getcRequestQueue().add(jsObjRequestInviteTeam);
    }

    /**
     * Opens a date picker on today's date. The picker's month is zero-based, hence the +1: picking
     * the fifth day of March gives monthOfYear 2 and the text "3/5/" followed by the year.
     */
    public void OpenDatePicker()
    {
        Calendar cldr = Calendar.getInstance();
        int day = cldr.get(Calendar.DAY_OF_MONTH);
        int month = cldr.get(Calendar.MONTH);
        int year = cldr.get(Calendar.YEAR);
        DatePickerDialog picker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener()
        {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
            {

                taskDueDate.setText(monthOfYear + 1 + "/" + dayOfMonth + "/" + year);
                CallServiceForEditUpdateTask();
            }
        }, year, month, day);
        picker.show();
    }

    /**
     * Posts the task id and refills the static ConstantVars.tasksComments in reverse order of the
     * reply, so a reply of c1, c2, c3 is stored as c3, c2, c1. A reply with no comments array
     * hides the list; error replies are ignored.
     */
    public void CallServiceForComments(final int taskId)
    {
        GetTaskCommentsRequest objInviteTeamRequest = new GetTaskCommentsRequest();
        objInviteTeamRequest.setTaskId(taskId);
        String json = new Gson().toJson(objInviteTeamRequest);
        try
        {
            params = new ObjectMapper().readValue(json, TypeFactory.mapType(HashMap.class, String.class, Object.class));
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        JsonObjectRequest jsObjRequestInviteTeam = new JsonObjectRequest(CommunicationConstants.KWebServiceGetTaskComments,
                new JSONObject(params),
                new Response.Listener<JSONObject>()
                {

                    @Override
                    public void onResponse(JSONObject response)
                    {
                        String res = response.toString();
                        Log.i("Response", res);
                        Log.i("commentt1111111111", response + "");

                        JsonParser parser = new JsonParser();
                        JsonObject obj = parser.parse(res).getAsJsonObject();


                        Gson gsonObj = new Gson();

                        GetTaskCommentsResponse getTaskCommentsResponse = new GetTaskCommentsResponse();
                        getTaskCommentsResponse = gsonObj.fromJson(obj, GetTaskCommentsResponse.class);
                        if (getTaskCommentsResponse != null)
                        {

                            // Cleared before refilling so repeated reloads, from posting or from
                            // the broadcast, do not pile up duplicates.
                            ConstantVars.tasksComments.clear();
                            if (getTaskCommentsResponse.taskComments != null)
                            {
                                for (int i = getTaskCommentsResponse.getTaskComments().length - 1; i >= 0; i--)
                                {
                                    TasksComments tasksComments = new TasksComments();
                                    tasksComments.setCommentID(String.valueOf(getTaskCommentsResponse.getTaskComments()[i].getCommentId()));
                                    tasksComments.setCommentMessage(getTaskCommentsResponse.getTaskComments()[i].getMessage());
                                    tasksComments.setUserProfilePicture(getTaskCommentsResponse.getTaskComments()[i].getProfilePicture());
                                    tasksComments.setPostedBy(getTaskCommentsResponse.getTaskComments()[i].getUsername());
                                    tasksComments.setFormattedTime(getTaskCommentsResponse.getTaskComments()[i].getFormattedTime());
                                    tasksComments.setTaskId(getTaskCommentsResponse.getTaskComments()[i].getTaskId());
                                    tasksComments.setUserID(getTaskCommentsResponse.getTaskComments()[i].getUserId());
                                    ConstantVars.tasksComments.add(tasksComments);
                                }
                                taskLatestActivityListView.setVisibility(View.VISIBLE);
                                // A new adapter is attached after the shared list is refilled, and
                                // the list view is made visible again since InitializeControls
                                // starts it hidden.
                                taskLatestActivityListView.setAdapter(new TaskLatestActivityListAdapter(TaskDetailActivity.this));
                            }
                            else
                            {
                                taskLatestActivityListView.setVisibility(View.GONE);
                            }
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {

                    }
                })
        {
            /**
             * Passing headers
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError
            {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };

        SMEAppController.getInstance().getcRequestQueue().add(jsObjRequestInviteTeam);
    }

    /**
     * Binds every view from activity_task_detail and sets fonts; et_taskDetailComment must be
     * bound before setmentionables runs here, and onCreate calls setmentionables again, which
     * resets the mention arrays.
     */
    public void InitializeControls()
    {
        imagesRecyclerview = (RecyclerView)findViewById(R.id.imagerecyclerview);
        taskName = (TextView) findViewById(R.id.taskTitle);
        task_create_date = (TextView) findViewById(R.id.task_create_date);
        taskUserName = (TextView) findViewById(R.id.taskDetailUserName);
        tvPrioroty = (TextView) findViewById(R.id.txtPriority);
        tvDescription = (EditText) findViewById(R.id.taskDetailDescription);
        tvDescription.setHint("Enter Task Description Here");
        tvStatus = (TextView) findViewById(R.id.txtStatus);
        btnAssignToName = (TextView) findViewById(R.id.btnAssignToName);
        txt_view_all_comments2 = (TextView) findViewById(R.id.txt_view_all_comments2);
        Hour_TxtView = (TextView) findViewById(R.id.hour_view);
        Minutes_TxtView = (TextView) findViewById(R.id.minutes_view);
        btnAssignTo = (ImageButton) findViewById(R.id.btnAssignTo);
        taskDetailBtnPOstComment = (TextView) findViewById(R.id.taskDetailBtnPOstComment);
        et_taskDetailComment=(MultiAutoCompleteTextView)findViewById(R.id.et_taskDetailComment);
        setmentionables();

        statusLayout = (RelativeLayout) findViewById(R.id.statusLayout);
        priorityLayout = (RelativeLayout) findViewById(R.id.priorityLayout);
        taskAssignImageView = (EIRoundedImageView) findViewById(R.id.task_assignedto_Imageview);
        taskAssignImageView.setBorderColor(Color.WHITE);
        taskattachmentlayout = (RelativeLayout) findViewById(R.id.taskattachmentlayout);

        taskLatestActivityListView = (ListView) findViewById(R.id.taskLatestActivityListView);
        taskLatestActivityListView.setVisibility(View.GONE);
        task_assigned_layout = (RelativeLayout) findViewById(R.id.task_assigned_layout);
        Timer_Layout = (RelativeLayout) findViewById(R.id.timer_layout);
        task_assigned_layout.getBackground().setAlpha(50);
        taskName.setTypeface(EIFonts.PoppinsMedium);
        taskDetailOptionsButton = (HoverEffectButton) findViewById(R.id.taskDetailOptionsButton);
        priorityButton = (HoverEffectButton) findViewById(R.id.taskPriorityColorTaskDetail);
        Log_Button = (HoverEffectButton) findViewById(R.id.log_button);
        Show_Timer_Log_Button = (HoverEffectButton) findViewById(R.id.log__timer_button);
        Task_Timer_Button = (HoverEffectButton) findViewById(R.id.timer_button);
        statusButton = (HoverEffectButton) findViewById(R.id.btnTaskStatusTaskDetail);
        tvPrioroty.setTypeface(EIFonts.PoppinsMedium);
        tvStatus.setTypeface(EIFonts.PoppinsMedium);
        btnfileattachment = (ImageButton) findViewById(R.id.btnfileattachment);

    }

    /**
     * Returns the user id of the first member whose userName equals the given text, or null when
     * none matches; with duplicate names the earliest member in the list wins.
     */
    private String getUseridFromName(String assignedTo)
    {

        for (int i = 0; i < CommonsTasks.membersList.size(); i++)
        {
            if (CommonsTasks.membersList.get(i).userName.equals(assignedTo))
            {

                return CommonsTasks.membersList.get(i).userId;
            }

        }

        return null;
    }
    /**
     * Sets up @-mention suggestions for the comment box: "All" comes first, then each project
     * member's name. A pick adds ids to the mention arrays that postcomment sends. Both arrays
     * start empty on each call, so picks made before a call are dropped.
     */
    private void setmentionables()
    {


        List<String> lst = new ArrayList<String>();
        lst.add("All");
        mentionedUsersIDs = new JSONArray();
        mentionedGroupIds = new JSONArray();


        CommonsTasks.membersList = SMEAppController.getDBAdapter().getProjectMembersByProjectId(CommonsTasks.projectIDForMemeberList);
        CommonsTasks.groupsList = SMEAppController.getDBAdapter().getProjectGroupsByProjectId(CommonsTasks.projectIDForMemeberList);
        for (int i = 0; i < CommonsTasks.membersList.size(); i++)
        {
            lst.add(CommonsTasks.membersList.get(i).userName);
        }
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, lst);
        et_taskDetailComment.setAdapter(adapter);
        et_taskDetailComment.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id)
            {

                // Position 0 is treated as the "All" entry and adds every group id of the project.
                if (pos == 0)
                {
                    for (int i = 0; i < CommonsTasks.groupsList.size(); i++)
                    {
                        mentionedGroupIds.put(CommonsTasks.groupsList.get(i).getGroupId());
                    }

                }
                else
                {
                    String assignedTo = adapter.getItem(pos);
                    String id2 = getUseridFromName(assignedTo);
                    if (id2 != null || id2 != "")
                    {
                        mentionedUsersIDs.put(id2);
                    }
                }

            }
        });
        // Suggestions appear after a single character of the current token.
        et_taskDetailComment.setThreshold(1);
        et_taskDetailComment.setTokenizer(new MultiAutoCompleteTextView.Tokenizer()
        {
            // The token starts just after the nearest '@' before the cursor. For "hi @jo" with the
            // cursor at 6, i walks back to 4, where the character before is '@', so the token is
            // "jo". With no '@' it returns the cursor, giving an empty token.
            @Override
            public int findTokenStart(CharSequence text, int cursor)
            {
                int i = cursor;

                while (i > 0 && text.charAt(i - 1) != '@')
                {
                    i--;
                }
                // no '@' before the cursor
                if (i < 1 || text.charAt(i - 1) != '@')
                {
                    return cursor;
                }

                return i;

            }

            // The token ends at the first space at or after the cursor, or at the end of the text
            // when there is no space.
            @Override
            public int findTokenEnd(CharSequence text, int cursor)
            {
                int i = cursor;
                int len = text.length();

                while (i < len)
                {
                    if (text.charAt(i) == ' ')
                    {
                        return i;
                    }
                    else
                    {
                        i++;
                    }
                }
                return len;
            }

            // Adds one trailing space after the chosen name. For Spanned text the old spans are
            // copied and the name is coloured blue, so "Ali" becomes "Ali " with blue over
            // characters 0 to 3.
            @Override
            public CharSequence terminateToken(
                    CharSequence text)
            {
                int i = text.length();
                while (i > 0 && text.charAt(i - 1) == ' ')
                {
                    i--;
                }

                if (i > 0 && text.charAt(i - 1) == ' ')
                {
                    return text;
                }
                else
                {
                    if (text instanceof Spanned)
                    {
                        SpannableString sp = new SpannableString(text + " ");
                        TextUtils.copySpansFrom((Spanned) text, 0, text.length(), Object.class, sp, 0);
                        sp.setSpan(new ForegroundColorSpan(Color.BLUE), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        return sp;
                    }
                    else
                    {
                        return text + " ";
                    }
                }
            }
        });


    }
    /**
     * Used both by the inline comment box and by the comment dialog. The body carries the task's
     * business and project ids, the text and the collected mentions. Success clears both input
     * fields and the mentions and reloads comments; failure only dismisses the progress dialog, so
     * the text and mentions remain.
     */
    public  void postcomment(final String comment) {
        mDialog = ProgressDialog.show(this,"Posting Comment","",false,true);

       final String token = PreferenceManager.getDefaultSharedPreferences(TaskDetailActivity.this).getString(getString(R.string.AppToken), "");
        final JSONObject param = new JSONObject();
        try {
            param.put("businessId",selectdtask.getBusinessId());
            param.put("taskComment",comment);
            param.put("taskId",taskID);
            param.put("projectId",selectdtask.getProjectId());
            // mentionedUsersIDs and mentionedGroupIds keep every pick made since setmentionables
            // last ran or the last successful post. Picking the same name twice adds
            // its id twice.
            param.put("mentionedUserIds", mentionedUsersIDs);
            param.put("mentionedGroupIds",mentionedGroupIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsObjRequestAddTask = new JsonObjectRequest(CommunicationConstants.KWebServiceAddTaskComment, param , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.i("respomcePostingComment", response.toString());
                Toast.makeText(TaskDetailActivity.this,"Comment posted successfully",Toast.LENGTH_SHORT).show();
                mentionedUsersIDs = new JSONArray();
                mentionedGroupIds = new JSONArray();

                if(et_taskDetailComment != null)
                {
                    et_taskDetailComment.setText("");
                }
                if(etFeedComment != null)
                {
                    etFeedComment.setText("");
                }

                    // The reload only queues a request, so commentAdapter is shown first and is
                    // replaced when the reply arrives.
                    CallServiceForComments(taskID);             // fetch latest list
                    taskLatestActivityListView.setAdapter(commentAdapter);
                    mDialog.dismiss();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(TaskDetailActivity.this,"Some thing went wrong",Toast.LENGTH_SHORT).show();
                   mDialog.dismiss();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        jsObjRequestAddTask.setRetryPolicy(new DefaultRetryPolicy(0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(jsObjRequestAddTask);
    }
    /**
     * Deletes by selectdtask's id; on success the activity finishes, and on failure only a toast
     * is shown and the screen stays.
     */
    public void CallServiceDeleteTask()
    {
        DeleteTaskRequest task = new DeleteTaskRequest();
        task.setTaskId(selectdtask.getTaskId());
        String json = new Gson().toJson(task);
        try
        {
            params = new ObjectMapper().readValue(json, TypeFactory.mapType(HashMap.class, String.class, Object.class));
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        JsonObjectRequest jsObjRequestAddTask = new JsonObjectRequest(CommunicationConstants.KWebServiceDeleteTask, new JSONObject(params), new Response.Listener<JSONObject>()
        {
            @Override
            public void onResponse(JSONObject response)
            {
                Toast.makeText(TaskDetailActivity.this, "Successfully Deleted", Toast.LENGTH_SHORT).show();
                finish();
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                Toast.makeText(TaskDetailActivity.this, "Some thing went wrong so not dleted", Toast.LENGTH_SHORT).show();
            }
        })
        {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError
            {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        jsObjRequestAddTask.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        SMEAppController.getInstance().getcRequestQueue().add(jsObjRequestAddTask);
    }
    @Override
    public boolean onMenuItemClick(MenuItem item)
    {

        CallServiceDeleteTask();
        // Every menu item leads to the delete request.
        return false;
    }
    private BroadcastReceiver gettaskComment = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        { // this is where you update your listView
            taskDetailBtnPOstComment.setVisibility(View.VISIBLE);
            CallServiceForComments(taskID);
            Log.i("Test", "postsomment");
        }
    };

    @Override
    protected void onDestroy()
    {
        // onStop is called here to remove any pending timer tick before the broadcast receiver is
        // unregistered.
        onStop();
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(gettaskComment);
        super.onDestroy();
    }

    /**
     * Two-step image flow. A PICK_IMAGE result with data is sent to the crop screen with a 3:3
     * (square) ratio and guidelines; the crop result is read into bytes and uploaded. A crop error
     * result is read and nothing more is done with it, and any exception in either step shows a
     * toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {

        super.onActivityResult(requestCode, resultCode, data);
        try
        {
            if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && null != data)
            {

                if (data.getData() != null)
                {
                    Uri isUri = data.getData();
                    CropImage.activity(isUri)
                            .setAspectRatio(3, 3)
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .start(this)
                    ;
                }
                else
                {
                    Toast.makeText(TaskDetailActivity.this, "Something went wrong  ", Toast.LENGTH_LONG).show();
                }
            }
            else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)
            {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK)
                {
                    Uri resultUri = result.getUri();
                    // The stream is closed in the finally block even when reading it throws.
                    final InputStream imageStream = getContentResolver().openInputStream(resultUri);
                    byte[] personnalImgByteArray;
                    try
                    {
                        personnalImgByteArray = getBytes(imageStream);
                    }
                    finally
                    {
                        imageStream.close();
                    }
                    pDialog = new ProgressDialog(this);
                    pDialog.setMessage("Uploading File");
                    // Cancelable so the user can close it; a failed upload dismisses it in
                    // onPostExecute.
                    pDialog.setCancelable(true);
                    pDialog.show();
                    // The four arguments must stay in this order, URL, token, bytes, name, because
                    // doInBackground casts them by position; the empty name makes the uploaded
                    // file name ".png".
                    new UploadTasksFile().execute(CommunicationConstants.KWebServiceUploadTaskAttachFiles,CommonFunctions.GetAppToken(),personnalImgByteArray, "");
                }
                else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE)
                {
                    Exception error = result.getError();
                }
            }
        }
        catch (Exception e)
        {
            Toast.makeText(TaskDetailActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reads 1024 bytes at a time until read returns -1 and returns the whole content as one array;
     * the caller closes the stream.
     */
    public byte[] getBytes(InputStream inputStream) throws IOException
    {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        while ((len = inputStream.read(buffer)) != -1)
        {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }

    /**
     * Uploads the image as multipart form data off the main thread, then adds the returned file
     * URL and type to the thumbnail list.
     */
    private class UploadTasksFile extends AsyncTask<Object, Void, String>
    {
        @Override
        protected String doInBackground(Object... params)
        {
            try
            {
                String requestURL = (String) params[0];
                String apptoken = (String) params[1];
                byte[] data = (byte[]) params[2];
                String feeditemimageName = (String) params[3];
                String multipartString = null;
                String charset = "UTF-8";
                String id= Integer.toString(selectdtask.getTaskId());
                // The app token also goes to MultipartUtility along with the URL, charset and POST
                // method; the form fields below go in the body.
                MultipartUtility multipart = new MultipartUtility(requestURL, charset,CommonFunctions.GetAppToken(), "POST");

                multipart.addFormField("token1111", apptoken);
                multipart.addFilePart("file", data, feeditemimageName + ".png", "");
                multipart.addFormField("id",id);
                InputStream response = multipart.finish();  // response from service.
                multipartString = IOUtils.toString(response);
                Log.i("Files1444555",multipartString);

                pDialog.dismiss();
                return multipartString;
            }
            catch (Exception e)
            {
                Log.d(BaseActivityNew.MYTAG, "Error response of multipart " + e.getMessage());
            }
            // Any failure in building or sending the upload is logged and yields null, which
            // onPostExecute treats as a failure.
            return null;
        }

        @Override
        protected void onPostExecute(String result)
        {
            try
            {
                Gson gson = new Gson();
                TaskFileAttachResponce taskAttach;
                // Gson returns null for a null string, so a failed upload reaches the catch below
                // through the null taskAttach and shows a toast.
                taskAttach = gson.fromJson(result, TaskFileAttachResponce.class);
                String fileurl = taskAttach.getFileUrl();
                String filetype = taskAttach.getFileType();

                // The attachment area is made visible, since onCreate hides it for a task that
                // started with no assets.
                taskattachmentlayout.setVisibility(View.VISIBLE);
                fileurl.substring(fileurl.lastIndexOf("-") + 1);

                TaskAssetsModel models = new TaskAssetsModel();
                models.setFileUrl(fileurl);
                models.setFileType(filetype);
                attachedImagesList.add(models);

                imagesAdapter.notifyDataSetChanged();

                pDialog.dismiss();
            }
            catch (Exception e)
            {
                Log.d(BaseActivityNew.MYTAG, " onPost execute error   " + e.getMessage());
                pDialog.dismiss();
                Toast.makeText(TaskDetailActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
            }

        }

        /**
         * Turns a drawable resource into PNG bytes; the quality argument does not affect PNG
         * output, and a drawable that is not a BitmapDrawable fails the cast and returns null.
         */
        private byte[] getFileDataFromDrawable(Context context, int id)
        {
            try
            {
                Drawable drawable = ContextCompat.getDrawable(context, id);
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream);
                return byteArrayOutputStream.toByteArray();
            }
            catch (Exception e)
            {
                Log.e(BaseActivityNew.MYTAG, "     Chat fragemtn   get File Data 304  " + e.toString());
                return null;
            }
        }
    }

    /**
     * The placeholder is set first so the previous assignee's picture is not shown while Picasso
     * loads the new URL.
     */
    public void upLoadAssignToPic(String imageURL)
    {
        taskAssignImageView.setImageResource(R.drawable.lock_thumb);
        taskAssignImageView.setBorderColor(Color.WHITE);
        Picasso.with(getApplicationContext())
                .load(imageURL)
                .placeholder(R.drawable.lock_thumb)
                .into(taskAssignImageView);
    }




    /**
     * Opens a full-width, title-less dialog that lists comments and has its own comment box with
     * an emoji popup; its post button sends the box's text through postcomment, which clears the
     * box on success.
     */
    public void ShowCommentDialog(Context c)
    {
        SMEAppController.getInstance().getcRequestQueue();
        final Dialog dialog = new Dialog(c);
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
        etFeedComment = (EmojiconEditText) dialog.findViewById(R.id.etFeedComment);
        etFeedComment.setTypeface(EIFonts.PoppinsMedium);


        rootView = (RelativeLayout) dialog.findViewById(R.id.rootView);
        // The emoji popup is tied to the dialog's root view; setSizeForSoftKeyboard sizes it to
        // match the soft keyboard.
        popup = new EmojiconsPopup(rootView, dialog.getContext());
        popup.setSizeForSoftKeyboard();
        popup.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
            }
        });
        //On soft keyboard open close listener
        popup.setOnSoftKeyboardOpenCloseListener(new EmojiconsPopup.OnSoftKeyboardOpenCloseListener()
        {
            @Override
            public void onKeyboardOpen(int keyBoardHeight)
            {
            }
            @Override
            public void onKeyboardClose()
            {
                // Closing the keyboard also closes the emoji popup.
                if (popup.isShowing())
                {
                    popup.dismiss();
                }
            }
        });
        popup.setOnEmojiconClickedListener(new EmojiconGridView.OnEmojiconClickedListener()
        {
            @Override
            public void onEmojiconClicked(Emojicon emojicon)
            {
                if (etFeedComment == null || emojicon == null)
                {
                    return;
                }
                // An emoji replaces the selected range, in either direction because of min and
                // max, or is inserted at the cursor when the two ends match; for a selection from
                // 2 to 5 those three characters become the emoji. A negative start means no
                // cursor, so the emoji is appended.
                int start = etFeedComment.getSelectionStart();
                int end = etFeedComment.getSelectionEnd();
                if (start < 0)
                {
                    etFeedComment.append(emojicon.getEmoji());
                }
                else
                {
                    etFeedComment.getText().replace(Math.min(start, end), Math.max(start, end),
                            emojicon.getEmoji(), 0, emojicon.getEmoji().length());
                }
            }
        });

        //On backspace click listener
        popup.setOnEmojiconBackspaceClickedListener(new EmojiconsPopup.OnEmojiconBackspaceClickedListener()
        {
            @Override
            public void onEmojiconBackspaceClicked(View v)
            {
                // A synthetic DEL key-down is sent to the field, so the backspace key in the emoji
                // grid deletes as the keyboard's would.
                KeyEvent event = new KeyEvent(
                        0, 0, KeyEvent.ACTION_DOWN,
                        KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                        KeyEvent.KEYCODE_ENDCALL
                );
                etFeedComment.dispatchKeyEvent(event);
            }
        });
        btnPostComment.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                InputMethodManager inputManager = (InputMethodManager)
                        c.getSystemService(Context.INPUT_METHOD_SERVICE);

                inputManager.hideSoftInputFromWindow(etFeedComment.getWindowToken(), 0);
                postcomment(etFeedComment.getText().toString());

            }
        });
        listViewComments = (ListView) dialog.findViewById(R.id.listViewFeedComment);
        TaskLatestActivityListAdapter taskLatestActivityListAdapter = new TaskLatestActivityListAdapter(c);
        listViewComments.setAdapter(taskLatestActivityListAdapter);
        dialog.show();
    }

    /**
     * Puts space pixels on the left, right and bottom of every item and on top only at adapter
     * position 0; with 5, the first item gets 5 on top and the rest get 0.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration
    {
        private int space;
        public SpacesItemDecoration(int space)
        {
            this.space = space;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
        {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildLayoutPosition(view) == 0)
            {
                outRect.top = space;
            }
            else
            {
                outRect.top = 0;
            }
        }
    }
    /**
     * Copies the selected task into the views and seeds CommonsTasks.selectedpriority and
     * selectedStatus, which onCreate then turns into dialog indexes. The description goes through
     * Html.fromHtml, so "<b>Fix</b> now" shows as "Fix now".
     */
    public void showSelectedInformation()
   {
       taskName.setText(ConstantVars.selectedTask.getTaskName());
       taskUserName.setText(ConstantVars.selectedTask.getCreatedBy());
       task_create_date.setText(ConstantVars.selectedTask.getCreateDate());
       tvPrioroty.setText(ConstantVars.selectedTask.getSeverity());
       CommonsTasks.selectedpriority = ConstantVars.selectedTask.getSeverity();
       tvStatus.setText(ConstantVars.selectedTask.getStatus());
       CommonsTasks.selectedStatus = ConstantVars.selectedTask.getStatus();
       String strippedString = Html.fromHtml(ConstantVars.selectedTask.getTaskDescription().toString()).toString();
       tvDescription.setText(strippedString);
   }
    public void showDetailOptionButton()
    {
        // Only the task's creator, matched by user id, gets the options menu that holds delete;
        // this overrides the VISIBLE set earlier in onCreate.
        if (ConstantVars.selectedTask.getCreatedById().equals(CommonFunctions.getUserId()))
        {
            taskDetailOptionsButton.setVisibility(View.VISIBLE);
        }
        else
        {
            taskDetailOptionsButton.setVisibility(View.GONE);
        }
    }
    /**
     * The drawable set right after replaces the colour background, so the drawable is what remains
     * for Critical and Important; any other label leaves a transparent background.
     */
    public void prioritySetTaskDetail(CharSequence[] items)
    {
            if (items[CommonsTasks.newSelectedpriortyindex].equals("Critical"))
            {
                priorityButton.setBackgroundColor(Color.parseColor(CommonsTasks.getPriorityColor(ConstantVars.selectedTask.getSeverity())));
                priorityButton.setBackgroundResource(R.drawable.rounded_border_task_critical);
            }
            else if (items[CommonsTasks.newSelectedpriortyindex].equals("Important"))
            {
                priorityButton.setBackgroundColor(Color.parseColor(CommonsTasks.getPriorityColor(ConstantVars.selectedTask.getSeverity())));
                priorityButton.setBackgroundResource(R.drawable.rounded_border_task_important);
            }
            else
            {
                priorityButton.setBackgroundColor(Color.TRANSPARENT);
            }
    }
    /**
     * "In Progress" and "Done" get their own icons; "Archived", "Pending" and any other label
     * share the pending icon.
     */
    public void statusTaskDetail(CharSequence[] items)
    {

            if (items[CommonsTasks.newSelectedstatusIndex].equals("Archived"))
            {
                statusButton.setBackgroundColor(Color.parseColor(CommonsTasks.getPriorityColor(ConstantVars.selectedTask.getStatus())));
                statusButton.setBackgroundResource(R.drawable.task_pending_icon);
            }
            else if (items[CommonsTasks.newSelectedstatusIndex].equals("In Progress"))
            {
                statusButton.setBackgroundColor(Color.parseColor(CommonsTasks.getPriorityColor(ConstantVars.selectedTask.getStatus())));
                statusButton.setBackgroundResource(R.drawable.task_doing);
            }
            else if (items[CommonsTasks.newSelectedstatusIndex].equals("Pending"))
            {
                statusButton.setBackgroundColor(Color.parseColor(CommonsTasks.getPriorityColor(ConstantVars.selectedTask.getStatus())));
                statusButton.setBackgroundResource(R.drawable.task_pending_icon);
            }
            else if (items[CommonsTasks.newSelectedstatusIndex].equals("Done"))
            {
                statusButton.setBackgroundColor(Color.parseColor(CommonsTasks.getPriorityColor(ConstantVars.selectedTask.getStatus())));
                statusButton.setBackgroundResource(R.drawable.task_done);
            }
            else
            {
                statusButton.setBackgroundColor(Color.parseColor(CommonsTasks.getPriorityColor(ConstantVars.selectedTask.getStatus())));
                statusButton.setBackgroundResource(R.drawable.task_pending_icon);
            }
    }
    // Get Task Log Service
    public void callServiceGetTaskLog(final int taskId)
    {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, CommunicationConstants.KWebServiceGetTaskLog + "?taskId=" + taskID,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        String res = response.toString();
                        Log.i("Response_GetLogTask", res);

                        JsonParser parser = new JsonParser();
                        JsonObject obj = parser.parse(res).getAsJsonObject();

                        GetTaskLogResponce responce = new Gson().fromJson(obj, GetTaskLogResponce.class);

                        SMEAppController.getDBAdapter().DeleteTasksLog();
                        for (int i = 0; i < responce.getTaskLog().length; i++)
                        {
                            Taskslog taskslog = new Taskslog();
                            taskslog.setLogMessage(responce.getTaskLog()[i].getLogMessage());
                            taskslog.setTime(responce.getTaskLog()[i].getTime());
                            SMEAppController.getDBAdapter().AddTaskslog(taskslog, taskID);

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        //Failure Callback
                        if (refreshTaskDetail != null)
                        {
                            refreshTaskDetail.setRefreshing(false);
                        }
                        Toast.makeText(TaskDetailActivity.this, "Some thing went wrong", Toast.LENGTH_SHORT).show();
                    }
                }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(stringRequest);
    }
    // Show Tasks Log List
    public void showTasksLogLis(Adapter adapter)
    {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tasks_log_listview);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        listViewComments = (ListView) dialog.findViewById(R.id.tasks_log_listVeiw);
        listViewComments.setAdapter((ListAdapter) adapter);
        dialog.show();
    }

    /**
     * A false flag means a timer is still running from an earlier start: the button shows "End
     * Timer", the views show the elapsed time from getCurrentTime, and ticking resumes from
     * CommonsTasks.saveTimerValue, so the first tick shows that value plus one.
     */
    public void set_timer_TextView()
    {
        if (CommonsTasks.isTaskTimerStart == false)
        {
            Task_Timer_Button.setText("End Timer");
            minutes = CommonsTasks.saveTimerValue;
            Minutes_TxtView.setText(""+(countingMinutes));
            Hour_TxtView.setText("" + countingHour);
            startTimer();
        }
        else
        {
            Task_Timer_Button.setText("Start Timer");
        }
    }

    int hours = 0;
    int minutes = 0;
    /**
     * Each run adds a minute and rolls 60 minutes into an hour: minutes 59 becomes 60, so hours
     * goes up by one and minutes goes back to 0. Saving the minute value in a static field lets a
     * later screen resume, and calling startTimer again makes it repeat every 60 s.
     */
    Runnable runnable1 = new Runnable()
    {
        @Override
        public void run()
        {
                minutes++;
                Minutes_TxtView.setText("" + minutes);
                if (minutes >= 60)
                {
                    hours++;
                    Hour_TxtView.setText("" + hours);
                    minutes = 0;
                    Minutes_TxtView.setText("" + minutes);
                }
            CommonsTasks.saveTimerValue = minutes;
                startTimer();
        }
    };

    // service starttimer
    public void callServiceStartTimer()
    {
        final JSONObject param = new JSONObject();
        try
        {
            param.put("businessId", CommonFunctions.GetBusinessId());
            param.put("taskId", taskID);
            param.put("taskName", ConstantVars.selectedTask.getTaskName());
            param.put("projectId", ConstantVars.selectedTask.getProjectId());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        JsonObjectRequest jsObjRequestAddTask = new JsonObjectRequest(CommunicationConstants.KWebServicesStartTimer, param, new Response.Listener<JSONObject>()
        {
            @Override
            public void onResponse(JSONObject response)
            {
                String res = response.toString();
                Log.i("Response_starttimer", res);

                JsonParser parser = new JsonParser();
                JsonObject obj = parser.parse(res).getAsJsonObject();

                StartTaskTimerResponce startTaskTimerResponce = new Gson().fromJson(obj, StartTaskTimerResponce.class);
                if (startTaskTimerResponce.getTaskTimerModel() != null)
                {
                    SMEAppController.getDBAdapter().DeleteTaskTimer();
                    TaskTimerStart taskTimerStart = new TaskTimerStart();
                    taskTimerStart.setTimerId(startTaskTimerResponce.getTaskTimerModel().getTimerId());
                    taskTimerStart.setBusinessId(startTaskTimerResponce.getTaskTimerModel().getBusinessId());
                    taskTimerStart.setUserId(startTaskTimerResponce.getTaskTimerModel().getUserId());
                    taskTimerStart.setTaskId(startTaskTimerResponce.getTaskTimerModel().getTaskId());
                    taskTimerStart.setProjectId(startTaskTimerResponce.getTaskTimerModel().getProjectId());
                    taskTimerStart.setTaskName(startTaskTimerResponce.getTaskTimerModel().getTaskName());
                    taskTimerStart.setCurrentTimeMinutes(startTaskTimerResponce.getTaskTimerModel().getCurrentTimeMinutes());
                    SMEAppController.getDBAdapter().Add_Task_Timer(taskTimerStart);
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                Toast.makeText(TaskDetailActivity.this, "Some thing went wrong", Toast.LENGTH_SHORT).show();
            }
        })
        {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError
            {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        jsObjRequestAddTask.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(jsObjRequestAddTask);
    }
    // End Timer Service
    public void callServiceEndTimer(final int id)
    {
        final JSONObject param = new JSONObject();
        try
        {
            param.put("timerId", id);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        JsonObjectRequest jsObjRequestAddTask = new JsonObjectRequest(CommunicationConstants.KWebServicesEndTimer, param, new Response.Listener<JSONObject>()
        {
            @Override
            public void onResponse(JSONObject response)
            {
                String res = response.toString();
                Log.i("Response_endtimer", res);

            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // an empty response body is reported as a parse error; the timer was ended
                if (error.getMessage() != null && error.getMessage().contains("End of input at character 0 of"))
                {
                    callServiceGetTimeTrackLog(taskID, ConstantVars.selectedTask.getProjectId());
                }
            }
        })
        {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError
            {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        jsObjRequestAddTask.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(jsObjRequestAddTask);
    }
    // Get Time Track Log
    public void callServiceGetTimeTrackLog(final int taskID, final int projectId)
    {

        JsonObjectRequest jsObjRequestAddTask = new JsonObjectRequest(Request.Method.GET, CommunicationConstants.KWebServicesGetTimeTrackLog+"?taskId=" + taskID + "&projectId=" + projectId +"&businessId="+CommonFunctions.GetBusinessId(), null,  new Response.Listener<JSONObject>()
        {
            @Override
            public void onResponse(JSONObject response)
            {
                String res = response.toString();
                Log.i("responceTimerLog", res);

                JsonParser parser = new JsonParser();
                JsonObject obj = parser.parse(res).getAsJsonObject();
                GetTaskTimerLog getTaskTimerLog = new Gson().fromJson(obj, GetTaskTimerLog.class);

                if (getTaskTimerLog.getTaskTimeLog() != null)
                {
                    SMEAppController.getDBAdapter().Delete_Timer_Log();
                    for (int i = 0; i < getTaskTimerLog.getTaskTimeLog().size(); i++)
                    {
                        Get_Task_Timer_Log tiemrLog = new Get_Task_Timer_Log();
                        tiemrLog.setTimerId(getTaskTimerLog.getTaskTimeLog().get(i).getTimerId());
                        tiemrLog.setTaskId(getTaskTimerLog.getTaskTimeLog().get(i).getTaskId());
                        tiemrLog.setUserId(getTaskTimerLog.getTaskTimeLog().get(i).getUserId());
                        tiemrLog.setUserName(getTaskTimerLog.getTaskTimeLog().get(i).getUserName());
                        tiemrLog.setTimeMinutes(getTaskTimerLog.getTaskTimeLog().get(i).getTimeMinutes());
                        tiemrLog.setStartTime(getTaskTimerLog.getTaskTimeLog().get(i).getStartTime());
                        tiemrLog.setEndTime(getTaskTimerLog.getTaskTimeLog().get(i).getEndTime());

                        SMEAppController.getDBAdapter().Add_Task_Timer_Log(tiemrLog);
                    }
                }

            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                Toast.makeText(TaskDetailActivity.this, "Some thing went wrong", Toast.LENGTH_SHORT).show();
            }
        })
        {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError
            {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        jsObjRequestAddTask.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(jsObjRequestAddTask);
    }


    public void startTimer()
    {
        // Schedules a single tick 60000 ms from now; the tick calls back here to chain the next
        // one, and removeCallbacks drops every pending post of runnable1 at once.
        handler.postDelayed(runnable1, 60000);
    }

    /**
     * Sets both counters and their views to zero and removes any pending tick;
     * CommonsTasks.saveTimerValue is not changed here.
     */
    public void cancelTimer()
    {
        hours = 0;
        minutes = 0;
        Minutes_TxtView.setText("" + minutes);
        Hour_TxtView.setText("" + hours);
        handler.removeCallbacks(runnable1);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Ticks stop while the screen is not visible; onRestart starts them again when the flag
        // shows a running timer, and minutes that pass in between are not added.
        handler.removeCallbacks(runnable1);
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        if (CommonsTasks.isTaskTimerStart == false)
        {
            startTimer();
        }
    }

    /**
     * Whole minutes between Starttime1 and now, both in the same pattern: a start of 10:00:00 and
     * a current time of 11:35:30 give 95 minutes, since the integer division drops the 30 s. If
     * Starttime1 cannot be parsed, the ParseException is caught and both counters keep their
     * values.
     */
    public void getCurrentTime()
    {
        Date date = new Date();
        String currentTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(date);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date date1, date2;
        try
        {
            if (Starttime1 != null)
            {
                date1 = sdf.parse(Starttime1);
            }
            else
            {
                date1 = null;
            }
            date2 = sdf.parse(currentTime);
            long differenceMilliSeconds = date2.getTime() - date1.getTime();
            long totalMinutes = (differenceMilliSeconds) / 1000 / 60;
            convertTotalMinutesTo(totalMinutes);
            Log.i("yoyoyo", totalMinutes + "");
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

    }



    /**
     * Splits minutes into hours and a remainder: 95 gives countingHour 1 and countingMinutes 35.
     */
    public void convertTotalMinutesTo(long totalminutes)
    {
        countingHour = totalminutes / 60;
        countingMinutes = totalminutes - (countingHour * 60);

    }
    public void showWaitDialog()
    {
    }

    public void dissmisWaitDialog()
    {
    }
}
