/*
 * Hosts a screen built around one content frame whose fragment is swapped by a bottom tab bar,
 * with a task-timer strip, a pop-up information cart, and entry points from notifications, deep
 * links and share intents. onCreate either sends the user to the introduction screen or binds the
 * views, chooses the internal or client-portal tab bar by user type, and starts background and
 * timer calls. A tab click greys every tab, commits a fresh fragment transaction and restyles the
 * chosen tab, while server responses for access rights and portal tabs hide tabs the user may not
 * see. The running timer lives in hours, minutes and second, which network callbacks, local
 * broadcasts and a one-second Handler tick all update on the main thread. Local broadcast
 * receivers are registered in onResume and removed in onPause.
 */
package com.norlanix.Activities;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.Thing;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.raygun.raygun4android.RaygunClient;
import com.norlanix.Activities.Tasks.AttachTaskActivity;
import com.norlanix.Activities.Team.ActivityAddTeamMembers;
import com.norlanix.Activities.Team.CreateNewGroupActivity;
import com.norlanix.Adapters.InformationCartAdapter;
import com.norlanix.Adapters.RecentChatListAdapter;
import com.norlanix.ChatCommons.ChatManager;
import com.norlanix.Commons.CartPreferences;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.CommonPrefrences;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Commons.EIFonts;
import com.norlanix.Commons.ImageFilePath;
import com.norlanix.Commons.RaldariaJsonArrayRequest;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.CustomControls.HoverEffectButton;
import com.norlanix.DataModels.AccessRights;
import com.norlanix.DataModels.Chat.RecentChats;
import com.norlanix.DataModels.GroupMemberDetail;
import com.norlanix.DataModels.Groups;
import com.norlanix.DataModels.Tasks.TaskTimerStart;
import com.norlanix.DataModels.Tasks.Tasks;
import com.norlanix.DataModels.Team.PortalResponce;
import com.norlanix.Fragments.FragmentCalendar;
import com.norlanix.Fragments.FragmentChat;
import com.norlanix.Fragments.FragmentChatList;
import com.norlanix.Fragments.FragmentFeed;
import com.norlanix.Fragments.FragmentFiles;
import com.norlanix.Fragments.FragmentGroupChat;
import com.norlanix.Fragments.FragmentHomePager;
import com.norlanix.Fragments.FragmentInboxViewPager;
import com.norlanix.Fragments.FragmentProjectPager;
import com.norlanix.Fragments.FragmentSettings;
import com.norlanix.Fragments.FragmentTasks;
import com.norlanix.Fragments.FragmentTeamMembers;
import com.norlanix.Fragments.MoreOptionFragment;
import com.norlanix.Fragments.Task_Section.FragmentTaskDetail;
import com.norlanix.Interfaces.CartDetailsAdapterListener;
import com.norlanix.Interfaces.ChatView;
import com.norlanix.Interfaces.DashBoardUpdates;
import com.norlanix.ServiceResponseModels.CartInformation;
import com.norlanix.ServiceResponseModels.Chat.UserUnreadMessageCountsModel;
import com.norlanix.ServiceResponseModels.Tasks.StartTaskTimerResponce;
import com.norlanix.ServiceResponseModels.Tasks.TMTasksModelResponse;
import com.norlanix.ServiceResponseModels.TeamMemberModelResponse;
import com.norlanix.liveupdates.LiveUpdatesHub;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivityNew extends AppCompatActivity implements ChatView, CartDetailsAdapterListener, DashBoardUpdates {
    /**
     * Compared with CommonFunctions.getUserType() throughout. A match puts the user on the
     * client-portal tab bar and skips the cart and the task timer. setupOneToOneChat tests the
     * same value as the int 4 to label a team member as external.
     */
    private static final String USER_TYPE_EXTERNAL = "4";
    /**
     * Each tag is used both as a back-stack entry name and as a case label in the tab click
     * switches, so a new tag needs a matching case before its tab can be highlighted.
     */
    public final static String KEY_FRAGMENT_TAG_CHAT = "ChatFragment";
    public final static String KEY_FRAGMENT_TAG_HOME = "HomeFragment";
    public final static String KEY_FRAGMENT_TAG_TASKS = "TaskFragment";
    public final static String KEY_FRAGMENT_TAG_FILES = "FilesFragment";
    public final static String KEY_FRAGMENT_TAG_MORE = "MoreFragment";
    public final static String KEY_FRAGMENT_TAG_SETTINGS = "SettingsFragment";
    public final static String KEY_FRAGMENT_TAG_TEAM = "TeamFragment";
    public final static String KEY_FRAGMENT_TAG_CALENDER = "CalenderFragment";
    public final static String KEY_FRAGMENT_TAG_INBOX = "InboxFragment";
    public final static String KEY_FRAGMENT_TAG_Feed = "FeedFragment";
    public final static String KEY_FRAGMENT_TAG_Dashboard = "DashboardHomeScreen";
    /**
     * Matched with startsWith against a share intent's MIME type, so image/jpeg matches image/.
     * The text entry is compared with equals, so only exactly text/plain reaches the text handler.
     */
    public static final String KEY_SIMPLE_DATA_IMAGE = "image/";
    public static final String KEY_SIMPLE_DATA_VIDEO = "video/";
    public static final String KEY_SIMPLE_DATA_AUDIO = "audio/";
    public static final String KEY_SIMPLE_DATA_TEXT = "text/plain";
    public static String MYTAG = "mytag";
    /**
     * Static, so it points at the control bar of whichever instance last ran intiViews. The chat,
     * group chat and task detail helpers hide it, and onBackPressed and gotoClientPortal show it
     * again.
     */
    public static RelativeLayout controlLayout;
    /**
     * Static flag copied from the launching intent on every onCreate; false when the IsFirstLogin
     * extra is absent.
     */
    public static Boolean IsFirstLogin = false;
    /**
     * Request code for the overlay-permission settings screen opened from timerActionBar.
     */
    private static final int REQUEST_CODE = 1;
    RequestQueue rq;
    String Starttime1 = "";
    FragmentManager fm;
    /**
     * Begun when the activity object is constructed and committed once by viewControlOperation. A
     * committed transaction cannot be committed again, so every later path assigns a fresh
     * beginTransaction() result to ft before using it.
     */
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    /**
     * These three lists go unchanged into RecentChatListAdapter in updateChatCounter; nothing in
     * this class adds to them.
     */
    ArrayList<Groups> list = new ArrayList<>();
    ArrayList<TeamMemberModelResponse> userTeamList = new ArrayList<>();
    ArrayList<RecentChats> RecentList = new ArrayList<>();
    //Types of share
    private final int KEY_SHARE_TYPE_IMAGE = 3;
    /**
     * Share-type codes handed to ShareActivity.launch: this text code comes from
     * handle_simple_data_text, and the image code 3 above comes from handleSimpleData.
     */
    private final int KEY_SHARE_TYPE_TEXT = 1;
    /**
     * Invite type recorded by setInviteType, -1 until set. The cart forwards it as the
     * ExternalMember extra whenever it opens ActivityAddTeamMembers.
     */
    private int type = -1;
    /**
     * Payloads kept from share intents. The single-image path passes simple_data_shared_text to
     * ShareActivity, and that field is null unless text was stored earlier.
     */
    String simple_data_shared_text;
    ArrayList simple_data_shared_images;
    public Uri simple_data_shared_video, simple_data_shared_audio;
    /**
     * Overlay window state. windowManager and statusBarView are set together in
     * startTimerAndGetTimerWithLocalTimerId and cleared together in onDestroy, so a non-null
     * statusBarView means a view is attached to the window manager.
     */
    private WindowManager.LayoutParams paramss;
    private WindowManager windowManager;
    private LinearLayout statusBarView;
    /**
     * Holders reused for the two cart rows that InitRecycleView builds: cartInformation is the
     * action row (type 0) and cartInformation3 is the picture row (type 1).
     */
    private CartInformation cartInformation;
    private CartInformation cartInformation3;
    int unreadMessageCount;
    private RecyclerView informationRecycleView;
    private InformationCartAdapter informationCartAdapter;
    private ArrayList<CartInformation> cartInformationList;
    /**
     * One slot shared by the quit, stop-timer and app-update dialogs. Each builder overwrites it,
     * and onDestroy dismisses whatever it holds if that dialog is showing.
     */
    AlertDialog exitDialog;
    private LinearLayout timerView;
    private TextView timerTextView, stopTextView;
    /**
     * Kept so onDestroy can cancel the startup background task.
     */
    private AsyncTask<Void, Integer, String> baseAsync;
    private Animation bottomUp;
    int unread;
    /**
     * Read from the default preferences under the AppTurn string key. Only the value 1 lets
     * onCreate build this screen; any other value, including the default 0, finishes the activity
     * and opens IntroductionActivity.
     */
    private int appTurn = 0;
    private SharedPreferences pref;
    /**
     * Portal tab list from callServiceToGetClientPortalTab. It stays null until that response
     * arrives, and unFilledIconPortal re-applies setViews only once it is set.
     */
    private JSONArray jsonArray = null;
    /**
     * Stays null until callServiceToGetUserAccessRights succeeds. While it is null, unFilledIcon
     * leaves every internal tab visible.
     */
    private AccessRights accessRights = null;

    /**
     * Shared-element transitions are set before any content is inflated. The AppTurn gate then
     * decides between opening the introduction screen and building this one.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Crash reporting is switched on before the rest of setup runs.
        initRayGun();

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setSharedElementEnterTransition(enterTransition());
            getWindow().setSharedElementReturnTransition(returnTransition());
        }
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        appTurn = pref.getInt(getString(R.string.AppTurn), 0);
        IsFirstLogin = getIntent().getBooleanExtra("IsFirstLogin", false);
        // Any AppTurn other than 1 ends this activity and opens the introduction screen. In that
        // case none of the views, services or timers below are set up.
        if (appTurn != 1) {
            finish();
            Intent intent = new Intent(this, IntroductionActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            // Order matters. intiViews binds every view field; viewControlOperation then commits
            // the first fragment and styles tabs through those fields;
            // setUpControlAndServicesCalls chooses the tab bar. Any exception here is only logged,
            // so the activity stays open with whatever had been set up by then.
            try {
                setContentView(R.layout.base_activity_new);
                CommonFunctions.setCustomStatusBarColor(this);
                intiViews();
                viewControlOperation();
                fm = getSupportFragmentManager();
                // onBackPressed reads fm. It is assigned here and refreshed on every tab click.
                setUpControlAndServicesCalls();
            } catch (Exception ex) {
                Log.d(MYTAG, "erorr in 1EIBaseActivity " + ex.getMessage());
            }
            // Runs on the thread-pool executor rather than the default serial executor, so this
            // task does not queue behind other AsyncTasks.
            baseAsync = new BaseAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            // Restores a running timer from the server once the screen has been built.
            setLocalTimer();
        }
    }

    /**
     * Initialises the Raygun client with the application instance, then turns on real-user
     * monitoring for this activity and crash reporting.
     */
    private void initRayGun(){
        RaygunClient.init(SMEAppController.getInstance());
        RaygunClient.enableRUM(this);
        RaygunClient.enableCrashReporting();
    }

    /**
     * Main_Tab_Menu is the internal tab bar, secondTableLayout is a second row of tabs that
     * hideSecondTabLayout collapses, and clientPortalTabs is the portal bar. gotoMainApp and
     * gotoClientPortal each show one of the two bars and hide the other.
     */
    TableLayout Main_Tab_Menu, secondTableLayout, clientPortalTabs;

    /**
     * Tag of the last tab chosen. MoreButtonClick re-highlights it through bottomSelectedItem.
     */
    private String tags = KEY_FRAGMENT_TAG_CHAT;
    FrameLayout mainFrame;

    ImageView ibHome, ibChat, ibFiles, ibTeam, ibTasks, ibCalender, ibSetting, ibInbox, ibFeed, ibMore, ibDashboard,
            SelectedTab_ibHome, SelectedTab_ibChat, SelectedTab_ibFiles, SelectedTab_ibTasks, SelectedTab_ibFeed, chatImageView, projectImageView, fileImageView, feedImageView, moreImageView, SelectedTab_ibMore, SelectedTab_ibDashboard;
    RelativeLayout cart, IB_chatButton_layout, IB_Home_Layout, IB_Feed_layout, chatView,
            IB_Files_layout, IB_Tasks_layout, IB_Calender_layout, IB_Setting_layout, IB_Inbox_layout, IB_More_layout, IB_dashboard_layout, feedView,
            IB_Team_Layout, projectView, fileView, moreView;
    RelativeLayout chatBadge;
    TextView chatBadgeTextView;
    TextView cl_homeText, cl_taskText, cl_feedText, cl_moreText, cl_CalenderText, cl_chatText,
            cl_teamText, cl_SettingText, cl_InboxText, cl_FeedText, cl_DashboardText, chatTextView, projectTextView, fileTextView, feedTextView, moreTextView;
    /**
     * Cart context set through IndexRecycleView: 0 chat, 1 projects, 2 home, 3 files, 4 team, 5
     * dashboard, 6 more, and 10 for tabs that have no cart. InitRecycleView and the cart's cancel
     * button switch on it, and a value with no case there changes nothing.
     */
    int isSelectedIndex = 0;
    private ImageView cancel;
    /**
     * Icon ids for the action row. The chat and team carts hold two; the project and folder carts
     * hold one.
     */
    private int[] resId;

    /**
     * External users have no task timer. If a timer id is stored, the timer is looked up by that
     * id; otherwise the server is asked for whatever timer this user has running in the business.
     * Both requests feed the same response handling, which fills hours, minutes and second and
     * starts the tick.
     */
    void setLocalTimer(){
        if (!CommonFunctions.getUserType().equals(USER_TYPE_EXTERNAL)) {
            if(isLocalTimerId()){
                callServiceGetTaskTimeFromLocalTimerId();
            }else{
                callServiceGetTaskTimeFromUserBase();
            }
        }
    }

    /**
     * A stored id of 0 is the cleared state, written after a timer ends or after a lookup returns
     * 404. Any positive id counts as a timer to look up.
     */
    private boolean isLocalTimerId(){
        if(CommonFunctions.getTimerId() >0){
            return true;
        }
        return false;
    }

    /**
     * Must run after setContentView. Every view field used by the tab, cart and timer code is
     * bound here, and an id missing from the layout leaves its field null. Both timer labels get
     * the regular font from EIFonts.
     */
    private void intiViews() {
        timerView = findViewById(R.id.timerView);
        stopTextView = findViewById(R.id.stopTextView);
        timerTextView = findViewById(R.id.timerTextView);
        IB_chatButton_layout = findViewById(R.id.IB_chatButton_layout_new);
        IB_Tasks_layout = findViewById(R.id.IB_Tasks_layout_new);
        // IB_Files_layout and ibFiles are bound to the Feed ids, while IB_Feed_layout and ibFeed
        // use the Social ids. Go by what each tab opens in setupClicks, not by the layout id
        // names.
        IB_Files_layout = findViewById(R.id.IB_Feed_layout_new);
        IB_Team_Layout = findViewById(R.id.IB_Team_Layout_new);
        IB_More_layout = findViewById(R.id.IB_More_layout_new);
        IB_Home_Layout = findViewById(R.id.IB_Home_layout_new);
        IB_Inbox_layout = findViewById(R.id.IB_Inbox_Layout_new);
        IB_Feed_layout = findViewById(R.id.IB_Social_layout_new);
        IB_Calender_layout = findViewById(R.id.IB_calender_layout_new);
        IB_Setting_layout = findViewById(R.id.IB_setting_layout_new);
        IB_dashboard_layout = findViewById(R.id.IB_dashboard_layout_new);
        ibMore = findViewById(R.id.IB_More);
        ibTeam = findViewById(R.id.IB_Team);
        ibTasks = findViewById(R.id.IB_Tasks);
        ibChat = findViewById(R.id.IB_chatButton);
        ibFiles = findViewById(R.id.IB_Feed);
        ibHome = findViewById(R.id.IB_Home);
        ibCalender = findViewById(R.id.IB_calender);
        ibSetting = findViewById(R.id.IB_setting);
        ibInbox = findViewById(R.id.IB_Inbox);
        ibFeed = findViewById(R.id.IB_Social);
        ibDashboard = findViewById(R.id.IB_dashboard);
        cl_feedText = findViewById(R.id.IB_Feed_layout_heading);
        cl_taskText = findViewById(R.id.IB_Tasks_heading);
        cl_chatText = findViewById(R.id.IB_chatButton_heading);
        cl_teamText = findViewById(R.id.IB_Team_heading);
        cl_moreText = findViewById(R.id.IB_More_heading);
        cl_homeText = findViewById(R.id.IB_Home_heading);
        cl_DashboardText = findViewById(R.id.IB_dashboard_heading);
        cl_CalenderText = findViewById(R.id.IB_calender_heading);
        cl_SettingText = findViewById(R.id.IB_setting_heading);
        cl_InboxText = findViewById(R.id.IB_Inbox_heading);
        cl_FeedText = findViewById(R.id.IB_Social_layout_heading);

        chatBadge = findViewById(R.id.chatBadge);

        clientPortalTabs = findViewById(R.id.clientPortalTabs);
        controlLayout = findViewById(R.id.controlLayoutNew);
        chatBadge = findViewById(R.id.chatBadge);
        chatBadgeTextView = findViewById(R.id.chatBadgeTextView);
        secondTableLayout = findViewById(R.id.second_table_layout);
        Main_Tab_Menu = findViewById(R.id.main_table_layout);
        mainFrame = findViewById(R.id.newContentFrame);
        SelectedTab_ibChat = findViewById(R.id.selected_tabline);
        SelectedTab_ibTasks = findViewById(R.id.selected_tabline_tasks);
        SelectedTab_ibHome = findViewById(R.id.selected_tabline_home);
        SelectedTab_ibFeed = findViewById(R.id.selected_tabline_home);
        SelectedTab_ibFiles = findViewById(R.id.selected_tabline_file);
        SelectedTab_ibMore = findViewById(R.id.selected_tabline_more);
        SelectedTab_ibDashboard = findViewById(R.id.selected_tabline_dashboard);
        cancel = findViewById(R.id.cancel);
        informationRecycleView = findViewById(R.id.informationRecycleView);
        cart = findViewById(R.id.cart);
        IB_chatButton_layout = findViewById(R.id.IB_chatButton_layout_new);
        IB_Tasks_layout = findViewById(R.id.IB_Tasks_layout_new);
        IB_Files_layout = findViewById(R.id.IB_Feed_layout_new);
        IB_Team_Layout = findViewById(R.id.IB_Team_Layout_new);
        IB_More_layout = findViewById(R.id.IB_More_layout_new);
        IB_Home_Layout = findViewById(R.id.IB_Home_layout_new);
        IB_Calender_layout = findViewById(R.id.IB_calender_layout_new);
        IB_Setting_layout = findViewById(R.id.IB_setting_layout_new);

        chatView = findViewById(R.id.chatView);
        projectView = findViewById(R.id.projectView);
        fileView = findViewById(R.id.fileView);
        feedView = findViewById(R.id.feedView);
        moreView = findViewById(R.id.moreView);

        chatTextView = findViewById(R.id.chatTextView);
        projectTextView = findViewById(R.id.projectTextView);
        fileTextView = findViewById(R.id.fileTextView);
        feedTextView = findViewById(R.id.feedTextView);
        moreTextView = findViewById(R.id.moreTextView);

        chatImageView = findViewById(R.id.chatImageView);
        projectImageView = findViewById(R.id.projectImageView);
        fileImageView = findViewById(R.id.fileImageView);
        feedImageView = findViewById(R.id.feedImageView);
        moreImageView = findViewById(R.id.moreImageView);

        timerTextView.setTypeface(EIFonts.RobotoRegular);
        stopTextView.setTypeface(EIFonts.RobotoRegular);

    }

    /**
     * Each fragment is created once here, and the same instance is reused on every tap of its tab;
     * bottomTabItemClick checks isAdded so an instance already in the container is not added
     * twice. The number passed to bottomTabItemClick becomes isSelectedIndex. The dashboard
     * fragment gets this activity as its listener before it is attached, so its updateDashboard
     * calls reach SelectedTab.
     */
    private void setupClicks() {
        IB_chatButton_layout.setOnClickListener(bottomTabItemClick(new FragmentChatList(), KEY_FRAGMENT_TAG_CHAT, 0));
        IB_Tasks_layout.setOnClickListener(bottomTabItemClick(new FragmentProjectPager(), KEY_FRAGMENT_TAG_TASKS, 1));
        IB_Files_layout.setOnClickListener(bottomTabItemClick(new FragmentFiles(), KEY_FRAGMENT_TAG_FILES, 3));
        IB_Team_Layout.setOnClickListener(bottomTabItemClick(new FragmentTeamMembers(), KEY_FRAGMENT_TAG_TEAM, 4));
        IB_Home_Layout.setOnClickListener(bottomTabItemClick(new FragmentHomePager(), KEY_FRAGMENT_TAG_HOME, 2));

        IB_Setting_layout.setOnClickListener(bottomTabItemClick(new FragmentSettings(), KEY_FRAGMENT_TAG_SETTINGS, 10));
        IB_Calender_layout.setOnClickListener(bottomTabItemClick(new FragmentCalendar(), KEY_FRAGMENT_TAG_CALENDER, 10));
        IB_Inbox_layout.setOnClickListener(bottomTabItemClick(new FragmentInboxViewPager(), KEY_FRAGMENT_TAG_INBOX, 10));
        IB_Feed_layout.setOnClickListener(bottomTabItemClick(new FragmentFeed(), KEY_FRAGMENT_TAG_Feed, 10));
        IB_More_layout.setOnClickListener(bottomTabItemClick(new MoreOptionFragment(), KEY_FRAGMENT_TAG_MORE, 6));
        DashboardHomeScreen dashboardHomeScreen = new DashboardHomeScreen();
        dashboardHomeScreen.setDashBoardListener(this);
        IB_dashboard_layout.setOnClickListener(bottomTabItemClick(dashboardHomeScreen, KEY_FRAGMENT_TAG_Dashboard, 5));
        // The stop label asks for confirmation first. Tapping the running time opens
        // AttachTaskActivity with the current timer id.
        stopTextView.setOnClickListener(stopTimerClickListener);
        timerTextView.setOnClickListener(attachTaskClickListener);
    }


    /**
     * Wires the five portal tabs to bottomTabItemClickClientPortal. The more tab opens settings
     * under the settings tag, and the feed and more tabs use cart index 10.
     */
    private void setupClicksClientPortal() {
        chatView.setOnClickListener(bottomTabItemClickClientPortal(new FragmentChatList(), KEY_FRAGMENT_TAG_CHAT, 0));
        projectView.setOnClickListener(bottomTabItemClickClientPortal(new FragmentProjectPager(), KEY_FRAGMENT_TAG_TASKS, 1));
        fileView.setOnClickListener(bottomTabItemClickClientPortal(new FragmentFiles(), KEY_FRAGMENT_TAG_FILES, 3));
        feedView.setOnClickListener(bottomTabItemClickClientPortal(new FragmentFeed(), KEY_FRAGMENT_TAG_Feed, 10));
        moreView.setOnClickListener(bottomTabItemClickClientPortal(new FragmentSettings(), KEY_FRAGMENT_TAG_SETTINGS, 10));

    }

    /**
     * Reads the timer id at click time, so the attach screen always gets the id stored at that
     * moment.
     */
    View.OnClickListener attachTaskClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(getApplicationContext(), AttachTaskActivity.class).putExtra("timerId", CommonFunctions.getTimerId()));
        }
    };

    /**
     * Non-cancelable dialog: only Ok or Cancel closes it. Ok broadcasts BCR_END_TIMER, which
     * endTimerBroadCast turns into a local reset followed by the end-timer request.
     */
    View.OnClickListener stopTimerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            createBasicDialog("Do you want to Stop Timer?", "Ok", "Cancel", false);
        }
    };

    /**
     * Builds and shows the stop-timer confirmation. The positive button broadcasts BCR_END_TIMER
     * locally and hides the timer strip at once instead of waiting for the server. Any exception
     * while building or showing is swallowed.
     */
    public void createBasicDialog(String alertMsg,
                                  String positiveText, String negativeText, boolean isCancelable) {
        try {
            AlertDialog.Builder bo = new AlertDialog.Builder(this);
            bo.setMessage(alertMsg);
            bo.setCancelable(isCancelable);

            bo.setPositiveButton(positiveText,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("BCR_END_TIMER"));
                            timerView.setVisibility(View.GONE);
                        }
                    });

            bo.setNegativeButton(negativeText,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
            // Cancelling the dialog already in the slot keeps two dialogs from stacking when this
            // runs again.
            if (exitDialog != null) {
                exitDialog.cancel();
            }
            exitDialog = bo.create();

            // Showing a dialog on a finishing activity fails because its window is being torn
            // down, hence the isFinishing check.
            if (!exitDialog.isShowing() && !isFinishing())
                exitDialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Returns the listener for one internal tab. On click it stores the cart index, greys every
     * tab, collapses the second row and records the tag. It then adds the fragment under the tag
     * if the back stack holds 0 or 1 entries, or replaces the container's content with no
     * back-stack entry otherwise. Example: the start fragment leaves a count of 1, so the first
     * tap adds a fragment and pushes a second entry; later taps find 2 and replace.
     */
    private View.OnClickListener bottomTabItemClick(final Fragment fragment, final String tag, final int index) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A commit after the activity has saved its state throws IllegalStateException.
                // The catch below drops the rest of this click without any message.
                try {
                    IndexRecycleView(index);
                    unFilledIcon();
                    hideSecondTabLayout();

                    tags = tag;
                    // Needs a fresh transaction every time, because the previous ft has already
                    // been committed.
                    ft = getSupportFragmentManager().beginTransaction();
                    fm = getSupportFragmentManager();
                    int sizeOfFragment = fm.getBackStackEntryCount();
                    if (sizeOfFragment == 0 || sizeOfFragment == 1) {
                        // The fragment instances are long-lived, and adding one that is already
                        // attached would throw; the isAdded test prevents that.
                        if (!fragment.isAdded()) {
                            ft.add(R.id.newContentFrame, fragment)
                                    .addToBackStack(tag)
                                    .commit();
                        }
                    } else {
                        // replace removes the fragments currently in the container and adds this
                        // one without a back-stack entry, so back then pops the last entry that
                        // was added.
                        ft.replace(R.id.newContentFrame, fragment).commit();
                    }
                    // Only chat, tasks, files, more and dashboard are restyled here. Team, home
                    // and the tag-10 tabs stay grey after unFilledIcon.
                    switch (tag) {
                        case KEY_FRAGMENT_TAG_CHAT:
                            chatSelected();
                            break;
                        case KEY_FRAGMENT_TAG_TASKS:
                            ibTasks.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white),
                                    android.graphics.PorterDuff.Mode.SRC_IN);
                            cl_taskText.setTextColor(getResources().getColor(R.color.white));
                            cl_taskText.setTypeface(null, Typeface.BOLD);
                            cl_taskText.setVisibility(View.VISIBLE);
                            SelectedTab_ibTasks.setVisibility(View.GONE);
                            break;
                        case KEY_FRAGMENT_TAG_FILES:
                            ibFiles.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white),
                                    android.graphics.PorterDuff.Mode.SRC_IN);
                            cl_feedText.setTextColor(getResources().getColor(R.color.white));
                            cl_feedText.setTypeface(null, Typeface.BOLD);
                            cl_feedText.setVisibility(View.VISIBLE);
                            SelectedTab_ibFiles.setVisibility(View.GONE);
                            break;
                        case KEY_FRAGMENT_TAG_MORE:
                            moreButtonClick();
                            break;
                        case KEY_FRAGMENT_TAG_Dashboard:
                            ibDashboard.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white),
                                    android.graphics.PorterDuff.Mode.SRC_IN);
                            cl_DashboardText.setTextColor(getResources().getColor(R.color.white));
                            cl_DashboardText.setTypeface(null, Typeface.BOLD);
                            cl_DashboardText.setVisibility(View.VISIBLE);
                            SelectedTab_ibDashboard.setVisibility(View.GONE);
                            break;
                    }
                } catch (IllegalStateException ex) {

                }
            }
        };
    }



    /**
     * Same flow as the internal listener, but it works on the portal bar: it stores the index,
     * greys the portal tabs, records the tag, adds or replaces by back-stack size, and highlights
     * the chosen portal tab.
     */
    private View.OnClickListener bottomTabItemClickClientPortal(final Fragment fragment, final String tag, final int index) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                IndexRecycleView(index);
                unFilledIconPortal();

                tags = tag;
                ft = getSupportFragmentManager().beginTransaction();
                fm = getSupportFragmentManager();
                int sizeOfFragment = fm.getBackStackEntryCount();
                if (sizeOfFragment == 0 || sizeOfFragment == 1) {
                    ft.add(R.id.newContentFrame, fragment)
                            .addToBackStack(tag)
                            .commit();
                } else {
                    ft.replace(R.id.newContentFrame, fragment).commit();
                }
                switch (tag) {

                    case KEY_FRAGMENT_TAG_CHAT:
                        chatImageView.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white),
                                android.graphics.PorterDuff.Mode.SRC_IN);
                        chatTextView.setTextColor(getResources().getColor(R.color.white));
                        chatTextView.setVisibility(View.VISIBLE);
                        chatTextView.setTypeface(null, Typeface.BOLD);
                        break;
                    case KEY_FRAGMENT_TAG_TASKS:
                        projectImageView.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white),
                                android.graphics.PorterDuff.Mode.SRC_IN);
                        projectTextView.setTextColor(getResources().getColor(R.color.white));

                        projectTextView.setTypeface(null, Typeface.BOLD);
                        projectTextView.setVisibility(View.VISIBLE);

                        break;
                    // No break here: home, team and settings light the more tab and then continue
                    // into the inbox and calendar case, so bottomSelectedItem runs for them as
                    // well.
                    case KEY_FRAGMENT_TAG_HOME:
                    case KEY_FRAGMENT_TAG_TEAM:
                    case KEY_FRAGMENT_TAG_SETTINGS:
                        unFilledIconPortal();
                        moreImageView.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white),
                                android.graphics.PorterDuff.Mode.SRC_IN);
                        moreTextView.setTextColor(getResources().getColor(R.color.white));
                        moreTextView.setTypeface(null, Typeface.BOLD);
                        moreTextView.setVisibility(View.VISIBLE);
                    case KEY_FRAGMENT_TAG_INBOX:
                    case KEY_FRAGMENT_TAG_CALENDER:

                        bottomSelectedItem(tag);
                        break;
                    case KEY_FRAGMENT_TAG_FILES:

                        fileImageView.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white),
                                android.graphics.PorterDuff.Mode.SRC_IN);
                        fileTextView.setTextColor(getResources().getColor(R.color.white));
                        fileTextView.setTypeface(null, Typeface.BOLD);
                        fileTextView.setVisibility(View.VISIBLE);

                        break;
                    case KEY_FRAGMENT_TAG_Feed:

                        feedImageView.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white),
                                android.graphics.PorterDuff.Mode.SRC_IN);
                        feedTextView.setTextColor(getResources().getColor(R.color.white));
                        feedTextView.setTypeface(null, Typeface.BOLD);
                        feedTextView.setVisibility(View.VISIBLE);

                        break;
                }

            }
        };
    }


    /**
     * Maps a dashboard index to a highlight: 1 chat, 2 tasks, 3 files, 4 home, 5 calendar; 4 and 5
     * also light the more tab. Any other index leaves every tab grey after the reset in
     * updateDashboard.
     */
    private void SelectedTab(int tag) {
        switch (tag) {

            case 1:
                chatSelected();
                break;
            case 2:
                ibTasks.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white),
                        android.graphics.PorterDuff.Mode.SRC_IN);
                cl_taskText.setTextColor(getResources().getColor(R.color.white));
                cl_taskText.setTypeface(null, Typeface.BOLD);
                cl_taskText.setVisibility(View.VISIBLE);
                SelectedTab_ibTasks.setVisibility(View.GONE);
                break;
            case 3:
                ibFiles.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white),
                        android.graphics.PorterDuff.Mode.SRC_IN);
                cl_feedText.setTextColor(getResources().getColor(R.color.white));
                cl_feedText.setTypeface(null, Typeface.BOLD);
                cl_feedText.setVisibility(View.VISIBLE);
                SelectedTab_ibFiles.setVisibility(View.GONE);
                break;
            case 4:
                ibHome.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white),
                        android.graphics.PorterDuff.Mode.SRC_IN);
                cl_homeText.setTextColor(getResources().getColor(R.color.white));
                cl_homeText.setTypeface(null, Typeface.BOLD);
                cl_homeText.setVisibility(View.VISIBLE);
                moreButtonClick();
                break;
            case 5:
                ibCalender.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white),
                        android.graphics.PorterDuff.Mode.SRC_IN);
                cl_CalenderText.setTextColor(getResources().getColor(R.color.white));
                cl_CalenderText.setTypeface(null, Typeface.BOLD);
                cl_CalenderText.setVisibility(View.VISIBLE);
                moreButtonClick();
                break;
        }
    }

    /**
     * Highlights a secondary tab with the bg_bottom_icon background, CommonFunctions.setImageColor
     * and a bold white label, then lights the more tab too. Calendar is the exception: it hides
     * the home selection line instead of lighting more. Chat, tasks, files and dashboard tags
     * match no case.
     */
    private void bottomSelectedItem(String tag) {
        switch (tag) {


            case KEY_FRAGMENT_TAG_HOME:
                IB_Home_Layout.setBackgroundResource(R.drawable.bg_bottom_icon);
                CommonFunctions.setImageColor(ibHome, getApplicationContext());
                cl_homeText.setTextColor(getResources().getColor(R.color.white));
                cl_homeText.setTypeface(null, Typeface.BOLD);
                cl_homeText.setVisibility(View.VISIBLE);
                moreButtonClick();
                break;
            case KEY_FRAGMENT_TAG_TEAM:
                IB_Team_Layout.setBackgroundResource(R.drawable.bg_bottom_icon);
                CommonFunctions.setImageColor(ibTeam, getApplicationContext());
                cl_teamText.setTextColor(getResources().getColor(R.color.white));
                cl_teamText.setTypeface(null, Typeface.BOLD);
                cl_teamText.setVisibility(View.VISIBLE);
                moreButtonClick();
                break;
            case KEY_FRAGMENT_TAG_SETTINGS:
                IB_Setting_layout.setBackgroundResource(R.drawable.bg_bottom_icon);
                CommonFunctions.setImageColor(ibSetting, getApplicationContext());
                cl_SettingText.setTextColor(getResources().getColor(R.color.white));
                cl_SettingText.setTypeface(null, Typeface.BOLD);
                cl_SettingText.setVisibility(View.VISIBLE);

                moreButtonClick();
                break;
            case KEY_FRAGMENT_TAG_CALENDER:
                IB_Calender_layout.setBackgroundResource(R.drawable.bg_bottom_icon);
                CommonFunctions.setImageColor(ibCalender, getApplicationContext());
                cl_CalenderText.setTextColor(getResources().getColor(R.color.white));
                cl_CalenderText.setTypeface(null, Typeface.BOLD);
                cl_CalenderText.setVisibility(View.VISIBLE);
                SelectedTab_ibHome.setVisibility(View.GONE);
                break;
            case KEY_FRAGMENT_TAG_INBOX:
                IB_Inbox_layout.setBackgroundResource(R.drawable.bg_bottom_icon);
                CommonFunctions.setImageColor(ibInbox, getApplicationContext());
                cl_InboxText.setTextColor(getResources().getColor(R.color.white));
                cl_InboxText.setTypeface(null, Typeface.BOLD);
                cl_InboxText.setVisibility(View.VISIBLE);
                moreButtonClick();
                break;
            case KEY_FRAGMENT_TAG_Feed:
                IB_Feed_layout.setBackgroundResource(R.drawable.bg_bottom_icon);
                CommonFunctions.setImageColor(ibFeed, getApplicationContext());
                cl_FeedText.setTextColor(getResources().getColor(R.color.white));
                cl_FeedText.setTypeface(null, Typeface.BOLD);
                cl_FeedText.setVisibility(View.VISIBLE);
                moreButtonClick();
                break;
        }
    }


    /**
     * Tints the more icon white, makes its label bold and visible, and hides its selection line.
     * Callers run unFilledIcon first, so the only tabs left lit are this one and any tab they
     * highlight themselves.
     */
    void moreButtonClick() {
        ibMore.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white),
                android.graphics.PorterDuff.Mode.SRC_IN);
        cl_moreText.setTextColor(getResources().getColor(R.color.white));
        cl_moreText.setTypeface(null, Typeface.BOLD);
        cl_moreText.setVisibility(View.VISIBLE);
        SelectedTab_ibMore.setVisibility(View.GONE);
    }

    /**
     * Listener factory for a more button. It resets all tabs, lights more, then re-lights the last
     * tab recorded in tags if that tab is in bottomSelectedItem's set.
     */
    private View.OnClickListener MoreButtonClick() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                unFilledIcon();
                moreButtonClick();
                bottomSelectedItem(tags);
            }
        };
    }

    public void CartGone() {
        cart.setVisibility(View.GONE);
    }

    public void setInviteType(int inviteType) {
        type = inviteType;
    }

    /**
     * Shows the cart for the current isSelectedIndex; external users get nothing. Indexes 0, 1, 3
     * and 4 each build two rows, an action row of type 0 and a picture row of type 1. The rows go
     * to a horizontal list whose adapter receives the index as its cart type, and the cart slides
     * up. Index 2 only clears the home pop-up flag, and any other index keeps the previous adapter
     * and cart state.
     */
    public void InitRecycleView() {
        if (!CommonFunctions.getUserType().equals(USER_TYPE_EXTERNAL)) {
            CommonFunctions.setCustomColor(cart, getApplicationContext());
            switch (isSelectedIndex) {
                //Chat
                case 0:
                    cartInformationList = new ArrayList<>();
                    cartInformation = new CartInformation();
                    resId = new int[2];
                    resId[0] = R.drawable.invite_ur_team;
                    resId[1] = R.drawable.create_group;
                    cartInformation.setResId(resId);
                    cartInformation.setText("");
                    cartInformation.setType(0);
                    cartInformationList.add(cartInformation);
                    cartInformation3 = new CartInformation();
                    int[] chatCartResId = new int[2];
                    chatCartResId[0] = R.drawable.chat_cart;
                    cartInformation3.setResId(chatCartResId);
                    cartInformation3.setText("");
                    cartInformation3.setType(1);
                    cartInformationList.add(cartInformation3);

                    informationCartAdapter = new InformationCartAdapter(cartInformationList, this, 0);
                    informationRecycleView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
                    informationRecycleView.setItemAnimator(new DefaultItemAnimator());
                    informationRecycleView.setAdapter(informationCartAdapter);
                    cart.setVisibility(View.VISIBLE);
                    bottomUp = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
                    cart.setTag(123);
                    cart.startAnimation(bottomUp);
                    break;
                case 1:
                    //Task
                    cartInformationList = new ArrayList<>();
                    cartInformation = new CartInformation();
                    resId = new int[1];
                    resId[0] = R.drawable.create_project;
                    cartInformation.setResId(resId);
                    cartInformation.setText("");
                    cartInformation.setType(0);
                    cartInformationList.add(cartInformation);
                    cartInformation3 = new CartInformation();
                    int[] taskCartResId = new int[2];
                    taskCartResId[0] = R.drawable.task_cart;
                    cartInformation3.setResId(taskCartResId);
                    cartInformation3.setText("");
                    cartInformation3.setType(1);
                    cartInformationList.add(cartInformation3);

                    informationCartAdapter = new InformationCartAdapter(cartInformationList, this, 1);
                    informationRecycleView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
                    informationRecycleView.setItemAnimator(new DefaultItemAnimator());
                    informationRecycleView.setAdapter(informationCartAdapter);
                    cart.setVisibility(View.VISIBLE);
                    bottomUp = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
                    cart.setTag(123);
                    cart.startAnimation(bottomUp);
                    break;
                // The home tab shows no cart; choosing it only turns its pop-up preference off.
                case 2:
                    CartPreferences.SetHomePopUp(false);
                    break;
                case 3:
                    cartInformationList = new ArrayList<>();
                    cartInformation = new CartInformation();
                    resId = new int[1];
                    resId[0] = R.drawable.create_folder;
                    cartInformation.setResId(resId);
                    cartInformation.setText("");
                    cartInformation.setType(0);
                    cartInformationList.add(cartInformation);
                    cartInformation3 = new CartInformation();
                    int[] folderCartResId = new int[2];
                    folderCartResId[0] = R.drawable.folder_cart;
                    cartInformation3.setResId(folderCartResId);
                    cartInformation3.setText("");
                    cartInformation3.setType(1);
                    cartInformationList.add(cartInformation3);

                    informationCartAdapter = new InformationCartAdapter(cartInformationList, this, 3);
                    informationRecycleView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
                    informationRecycleView.setItemAnimator(new DefaultItemAnimator());
                    informationRecycleView.setAdapter(informationCartAdapter);
                    cart.setVisibility(View.VISIBLE);
                    bottomUp = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
                    cart.setTag(123);
                    cart.startAnimation(bottomUp);
                    break;
                case 4:
                    cartInformationList = new ArrayList<>();
                    cartInformation = new CartInformation();
                    resId = new int[2];
                    resId[0] = R.drawable.invite_ur_team;
                    resId[1] = R.drawable.create_group;
                    cartInformation.setResId(resId);
                    cartInformation.setText("");
                    cartInformation.setType(0);
                    cartInformationList.add(cartInformation);
                    cartInformation3 = new CartInformation();
                    int[] teamCartResId = new int[2];
                    teamCartResId[0] = R.drawable.groups_cart;
                    cartInformation3.setResId(teamCartResId);
                    cartInformation3.setText("");
                    cartInformation3.setType(1);
                    cartInformationList.add(cartInformation3);

                    informationCartAdapter = new InformationCartAdapter(cartInformationList, this, 4);
                    informationRecycleView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
                    informationRecycleView.setItemAnimator(new DefaultItemAnimator());
                    informationRecycleView.setAdapter(informationCartAdapter);
                    cart.setVisibility(View.VISIBLE);
                    bottomUp = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
                    cart.setTag(123);
                    cart.startAnimation(bottomUp);
                    break;
            }
            // Cancel slides the cart down, hides it and turns off the pop-up preference for the
            // tab index current at tap time, so CartPreferences keeps a separate flag for each
            // tab.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Animation bottomUp = AnimationUtils.loadAnimation(BaseActivityNew.this, R.anim.bottom_down);
                    cart.setTag(123);
                    cart.startAnimation(bottomUp);
                    cart.setVisibility(View.GONE);
                    switch (isSelectedIndex) {

                        case 0:
                            CartPreferences.SetChatPopUp(false);
                            break;
                        case 1:
                            CartPreferences.SetProjectPopUp(false);
                            break;
                        case 2:
                            CartPreferences.SetHomePopUp(false);
                            break;
                        case 3:
                            CartPreferences.SetFilesPopUp(false);
                            break;
                        case 4:
                            CartPreferences.SetTeamPopUp(false);
                            break;

                    }
                }
            });
            // Scrolls the first row to 100 px from the start edge whenever any adapter exists,
            // including one left over from an earlier index.
            if (informationCartAdapter != null) {
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) informationRecycleView.getLayoutManager();
                mLayoutManager.scrollToPositionWithOffset(0, 100);
            }
        }
    }

    private void IndexRecycleView(int index) {
        isSelectedIndex = index;
    }

    /**
     * First button of the action row, chosen by the cart type the adapter was built with. Chat (0)
     * and team (4) open ActivityAddTeamMembers with the stored invite type. Projects (1)
     * broadcasts BCRPROJECTS_RECIEVER and hides the cart. Files (3) broadcasts BCRFILES_RECIEVER
     * and leaves the cart shown. Other types do nothing.
     */
    @Override
    public void button1ViewOnClick(View view, int position, int cartType) {
        switch (cartType) {
            //Chat
            case 0:
                Intent intent = new Intent(getApplicationContext(), ActivityAddTeamMembers.class);
                intent.putExtra("ExternalMember", type);
                startActivity(intent);
                break;
            //Task
            case 1:
                LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("BCRPROJECTS_RECIEVER"));
                cart.setVisibility(View.GONE);
                break;
            case 3:
                LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("BCRFILES_RECIEVER"));
                break;
            //Team
            case 4:
                Intent i = new Intent(getApplicationContext(), ActivityAddTeamMembers.class);
                i.putExtra("ExternalMember", type);
                startActivity(i);
                break;
        }
    }


    /**
     * Only the chat and team carts have a second icon in their action row, and both open
     * CreateNewGroupActivity.
     */
    @Override
    public void button2ViewOnClick(View view, int position, int cartType) {
        switch (cartType) {

            case 0:
                startActivity(new Intent(getApplicationContext(), CreateNewGroupActivity.class));
                break;
            case 4:
                startActivity(new Intent(getApplicationContext(), CreateNewGroupActivity.class));
                break;

        }

    }

    @Override
    public void button3ViewOnClick(View view, int position, int cartType) {
    }


    /**
     * These View-taking handlers each go through clientPortalTabsClick with a tag and a new
     * fragment. The tag only decides add versus replace there, so feedClick passing the team tag
     * changes nothing but the back-stack name.
     */
    public void settingClick(View view) {
        clientPortalTabsClick(KEY_FRAGMENT_TAG_MORE, new FragmentSettings());
    }

    public void projectClick(View view) {
        clientPortalTabsClick(KEY_FRAGMENT_TAG_TASKS, new FragmentProjectPager());
    }

    public void taskClick(View view) {
        clientPortalTabsClick(KEY_FRAGMENT_TAG_TASKS, new FragmentTasks());
    }

    public void fileClick(View view) {
        clientPortalTabsClick(KEY_FRAGMENT_TAG_FILES, new FragmentFiles());
    }

    public void feedClick(View view) {
        clientPortalTabsClick(KEY_FRAGMENT_TAG_TEAM, new FragmentFeed());
    }

    /**
     * Only refreshes the chat target in ConstantVars through setChatFragment; no fragment
     * transaction is made.
     */
    public void chatClick(View view) {
        setChatFragment();
    }

    /**
     * Resets every internal tab: backgrounds are cleared, icons and labels turn gray, every label
     * becomes visible and bold, and all selection lines are hidden. Because this re-shows labels
     * that access rights may have hidden, setViewOfBottom runs again once rights are loaded.
     */
    public void unFilledIcon() {
        IB_chatButton_layout.setBackground(null);
        IB_Files_layout.setBackground(null);
        IB_Tasks_layout.setBackground(null);
        IB_More_layout.setBackground(null);
        IB_Setting_layout.setBackground(null);
        IB_Calender_layout.setBackground(null);
        IB_Team_Layout.setBackground(null);
        IB_Home_Layout.setBackground(null);
        IB_Feed_layout.setBackground(null);
        IB_Inbox_layout.setBackground(null);
        IB_dashboard_layout.setBackground(null);
        ibChat.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.gray_color),
                android.graphics.PorterDuff.Mode.SRC_IN);
        ibTasks.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.gray_color),
                android.graphics.PorterDuff.Mode.SRC_IN);
        ibFiles.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.gray_color),
                android.graphics.PorterDuff.Mode.SRC_IN);
        ibMore.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.gray_color),
                android.graphics.PorterDuff.Mode.SRC_IN);
        ibSetting.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.gray_color),
                android.graphics.PorterDuff.Mode.SRC_IN);
        ibCalender.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.gray_color),
                android.graphics.PorterDuff.Mode.SRC_IN);
        ibTeam.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.gray_color),
                android.graphics.PorterDuff.Mode.SRC_IN);
        ibHome.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.gray_color),
                android.graphics.PorterDuff.Mode.SRC_IN);
        ibFeed.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.gray_color),
                android.graphics.PorterDuff.Mode.SRC_IN);
        ibInbox.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.gray_color),
                android.graphics.PorterDuff.Mode.SRC_IN);
        ibDashboard.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.gray_color),
                android.graphics.PorterDuff.Mode.SRC_IN);
        cl_homeText.setTypeface(null, Typeface.BOLD);
        cl_moreText.setTypeface(null, Typeface.BOLD);
        cl_CalenderText.setTypeface(null, Typeface.BOLD);
        cl_chatText.setTypeface(null, Typeface.BOLD);
        cl_feedText.setTypeface(null, Typeface.BOLD);
        cl_homeText.setTypeface(null, Typeface.BOLD);
        cl_taskText.setTypeface(null, Typeface.BOLD);
        cl_teamText.setTypeface(null, Typeface.BOLD);
        cl_SettingText.setTypeface(null, Typeface.BOLD);
        cl_InboxText.setTypeface(null, Typeface.BOLD);
        cl_FeedText.setTypeface(null, Typeface.BOLD);
        cl_DashboardText.setTypeface(null, Typeface.BOLD);

        cl_moreText.setVisibility(View.VISIBLE);
        cl_CalenderText.setVisibility(View.VISIBLE);
        cl_chatText.setVisibility(View.VISIBLE);
        cl_feedText.setVisibility(View.VISIBLE);
        cl_homeText.setVisibility(View.VISIBLE);
        cl_taskText.setVisibility(View.VISIBLE);
        cl_teamText.setVisibility(View.VISIBLE);
        cl_SettingText.setVisibility(View.VISIBLE);
        cl_InboxText.setVisibility(View.VISIBLE);
        cl_FeedText.setVisibility(View.VISIBLE);
        cl_DashboardText.setVisibility(View.VISIBLE);

        cl_homeText.setTextColor(getResources().getColor(R.color.gray_color));
        cl_moreText.setTextColor(getResources().getColor(R.color.gray_color));
        cl_CalenderText.setTextColor(getResources().getColor(R.color.gray_color));
        cl_chatText.setTextColor(getResources().getColor(R.color.gray_color));
        cl_feedText.setTextColor(getResources().getColor(R.color.gray_color));
        cl_homeText.setTextColor(getResources().getColor(R.color.gray_color));
        cl_taskText.setTextColor(getResources().getColor(R.color.gray_color));
        cl_teamText.setTextColor(getResources().getColor(R.color.gray_color));
        cl_SettingText.setTextColor(getResources().getColor(R.color.gray_color));
        cl_InboxText.setTextColor(getResources().getColor(R.color.gray_color));
        cl_FeedText.setTextColor(getResources().getColor(R.color.gray_color));
        cl_DashboardText.setTextColor(getResources().getColor(R.color.gray_color));

        SelectedTab_ibChat.setVisibility(View.GONE);
        SelectedTab_ibTasks.setVisibility(View.GONE);
        SelectedTab_ibHome.setVisibility(View.GONE);
        SelectedTab_ibFiles.setVisibility(View.GONE);
        SelectedTab_ibMore.setVisibility(View.GONE);
        SelectedTab_ibDashboard.setVisibility(View.GONE);
        if (accessRights != null) {
            setViewOfBottom();
        }
    }

    /**
     * Portal counterpart of unFilledIcon. Once the portal tab list has arrived it re-applies
     * setViews, so portal tabs hidden by the server stay hidden. Any exception in the reset is
     * swallowed.
     */
    public void unFilledIconPortal() {
        try {
            chatView.setBackground(null);
            projectView.setBackground(null);
            fileView.setBackground(null);
            feedView.setBackground(null);
            moreView.setBackground(null);

            chatImageView.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.gray_color),
                    android.graphics.PorterDuff.Mode.SRC_IN);
            projectImageView.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.gray_color),
                    android.graphics.PorterDuff.Mode.SRC_IN);
            fileImageView.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.gray_color),
                    android.graphics.PorterDuff.Mode.SRC_IN);
            feedImageView.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.gray_color),
                    android.graphics.PorterDuff.Mode.SRC_IN);
            moreImageView.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.gray_color),
                    android.graphics.PorterDuff.Mode.SRC_IN);


            chatTextView.setTextColor(getResources().getColor(R.color.gray_color));
            projectTextView.setTextColor(getResources().getColor(R.color.gray_color));
            fileTextView.setTextColor(getResources().getColor(R.color.gray_color));
            feedTextView.setTextColor(getResources().getColor(R.color.gray_color));
            moreTextView.setTextColor(getResources().getColor(R.color.gray_color));

            chatTextView.setVisibility(View.VISIBLE);
            projectTextView.setVisibility(View.VISIBLE);
            fileTextView.setVisibility(View.VISIBLE);
            feedTextView.setVisibility(View.VISIBLE);
            moreTextView.setVisibility(View.VISIBLE);

            chatTextView.setTypeface(null, Typeface.BOLD);
            projectTextView.setTypeface(null, Typeface.BOLD);
            fileTextView.setTypeface(null, Typeface.BOLD);
            feedTextView.setTypeface(null, Typeface.BOLD);
            moreTextView.setTypeface(null, Typeface.BOLD);

            if (jsonArray != null) {
                setViews();
            }
        } catch (Exception e) {

        }

    }

    //Shows the start fragment for the user type and applies the theme colour
    private void viewControlOperation() {
        // The reset comes first, so the start tab's highlight is the only one. Either branch
        // commits the constructor-time transaction ft with a back-stack entry, leaving a count of
        // 1, which the tab handlers read as still being at the start.
        unFilledIcon();
        if (CommonFunctions.getUserType().equals(USER_TYPE_EXTERNAL)) {
            ft.add(R.id.newContentFrame, new FragmentChatList()).addToBackStack(KEY_FRAGMENT_TAG_CHAT).commit();
            chatSelected();
            unFilledIconPortal();
        } else {
            DashboardHomeScreen dashboardHomeScreen = new DashboardHomeScreen();
            dashboardHomeScreen.setDashBoardListener(this);
            ft.add(R.id.newContentFrame, dashboardHomeScreen).addToBackStack(KEY_FRAGMENT_TAG_Dashboard).commit();
            dashBoardSelected();
        }
        hideSecondTabLayout();
        IndexRecycleView(0);
        CommonFunctions.setCustomColor(controlLayout, getApplicationContext());
        CommonFunctions.setCustomColor(timerView, getApplicationContext());
    }

    @Override
    public void onStart() {
        super.onStart();
    }



    /**
     * Chooses the tab bar from locally stored groups. With no groups, the client portal is used
     * whatever the user type. Otherwise the groups are visited in turn: an external user gets the
     * portal bar and a tab request on every pass, while any other user gets the main bar and an
     * access-rights request on the first group, and the loop stops there.
     */
    private void setUpControlAndServicesCalls() {
        ArrayList<Groups> groupsArrayList = SMEAppController.getDBAdapter().getGroups();
        if (groupsArrayList.size() > 0) {
            for (int i = 0; i < groupsArrayList.size(); i++) {
                Log.i("mossss", "" + CommonFunctions.getUserId());
                ArrayList<GroupMemberDetail> list = SMEAppController.getDBAdapter().getGroupsMember(groupsArrayList.get(i).getGroupId());
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).getGroupMemberId().equals(CommonFunctions.getUserId())) {
                        break;
                    }
                }
                // On this path nothing ends the loop, so the portal setup and tab request repeat
                // once per stored group.
                if (CommonFunctions.getUserType().equals(USER_TYPE_EXTERNAL)) {
                    gotoClientPortal();
                    callServiceToGetClientPortalTab();
                } else {
                    gotoMainApp();
                    callServiceToGetUserAccessRights();
                    // Non-external users are set up once, on the first group.
                    break;
                }
            }
        } else {
            gotoClientPortal();
            callServiceToGetClientPortalTab();
        }


        // Builds the quit dialog into exitDialog without showing it.
        createBasicDialog("Do you want to quit?", "Quit", "Cancel");
    }


    /**
     * Called from BaseAsync.doInBackground, so Fresco is initialised off the main thread.
     */
    private void objectInit() {
        Fresco.initialize(this);
    }

    /**
     * Callback from the dashboard fragment: clears every highlight, then lights whatever tab
     * SelectedTab maps the index to.
     */
    @Override
    public void updateDashboard(int index) {
        unFilledIcon();
        SelectedTab(index);
    }

    /**
     * Receivers are registered here and removed in onPause, and local broadcasts are not queued,
     * so broadcasts sent while another activity is in front never reach this one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        PreferenceManager.getDefaultSharedPreferences(this).getString(getString(R.string.AppToken), "");
        registerChatReciever();
        // The update check is broadcast only once a store version is known, and once the
        // receiver above is registered.
        if (!CommonFunctions.getAppVersion().equalsIgnoreCase(""))
            LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("BCRAPPUPATES_RECIEVER"));
    }

    @Override
    public void onPause() {
        super.onPause();

        unregisterReciever();
    }


    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("EIBase Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder("http://schema.org/ViewAction")
                .setObject(object)
                .setActionStatus("http://schema.org/CompletedActionStatus")
                .build();
    }

    /**
     * Builds, but does not show, the quit dialog. Quit finishes this activity, Cancel closes the
     * dialog, and back or a tap outside dismisses it because the dialog is cancelable. Callers
     * decide whether to show it.
     */
    public void createBasicDialog(String alertMsg,
                                  String positiveText, String negativeText) {

        AlertDialog.Builder bo = new AlertDialog.Builder(this);
        bo.setMessage(alertMsg);
        bo.setCancelable(true);

        bo.setPositiveButton(positiveText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });

        bo.setNegativeButton(negativeText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        exitDialog = bo.create();
    }

    /**
     * Both branches pop one fragment when the back stack holds more than one entry, and offer to
     * quit otherwise. popBackStack is asynchronous, so the count read just after it is still the
     * count before the pop. A count of 2 therefore means the stack is returning to the single
     * start entry, and the start tab is reselected through its own click listener: chat for portal
     * users, dashboard otherwise.
     */
    @Override
    public void onBackPressed() {

        if (CommonFunctions.getUserType().equals(USER_TYPE_EXTERNAL)) {
            if (fm.getBackStackEntryCount() > 1) {
                fm.popBackStack();
                getSupportFragmentManager().getBackStackEntryAt(1).getName();
                if (fm.getBackStackEntryCount() == 2) {
                    unFilledIconPortal();
                    chatView.performClick();
                } else {
                    fm.getBackStackEntryCount();
                }
            } else {


                // The quit dialog is rebuilt on each back press at the bottom of the stack, then
                // shown.
                createBasicDialog("Do you want to quit?", "Quit", "Cancel");
                if (!exitDialog.isShowing()) {
                    exitDialog.show();
                } else {
                    exitDialog.dismiss();
                }
            }
        } else {
            // Internal users get the control bar back and pan-mode keyboard handling on every back
            // press, because the chat and task detail screens hide the bar when they open.
            controlLayout.setVisibility(View.VISIBLE);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            if (fm.getBackStackEntryCount() > 1) {
                fm.popBackStack();
                getSupportFragmentManager().getBackStackEntryAt(1).getName();
                if (fm.getBackStackEntryCount() == 2) {
                    updateChatCounter(unreadMessageCount);

                    unFilledIcon();
                    // performClick runs the dashboard tab's own listener, so the same cart index,
                    // highlight and fragment logic as a real tap applies.
                    IB_dashboard_layout.performClick();

                } else {
                    fm.getBackStackEntryCount();
                }
            } else {


                createBasicDialog("Do you want to quit?", "Quit", "Cancel");
                controlLayout.setVisibility(View.VISIBLE);
                if (!exitDialog.isShowing()) {
                    exitDialog.show();
                } else {
                    exitDialog.dismiss();
                }
            }
        }
    }







    // Saves a new user session when the stored one is older than 30 minutes
    public void saveCurrentTimeUserSession() {
        // Both times use the same local pattern with no zone, so the difference is between two
        // wall-clock readings. Example: stored 10:00:00 and now 10:45:00 give 2,700,000 ms, which
        // is 45 minutes and so saves a new session. At 10:20:00 the difference is 20 minutes, and
        // the stored time is simply moved to now.
        Date date = new Date();
        String currentDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(date);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date currentDateNew, oldDate;
        Starttime1 = CommonFunctions.getCurrentTimeUserSession();
        try {
            Date date1;
            String Devicename = "", Version = "";
            try {
                Version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                try {
                    // Takes the VERSION_CODES field at index SDK_INT, found by reflection, as a
                    // release name. Any failure leaves the device name empty but keeps the version
                    // name.
                    String versions_codes_name = Build.VERSION_CODES.class.getFields()[Build.VERSION.SDK_INT].getName();
                    Devicename = Build.VERSION.RELEASE + " " + versions_codes_name + "  " + Build.MANUFACTURER + " " + Build.MODEL;
                } catch (Exception ex) {

                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // An empty stored time means no session has been recorded yet, so one is saved at
            // once.
            if (!Starttime1.equalsIgnoreCase("")) {
                date1 = format.parse(Starttime1);
                oldDate = date1;
                currentDateNew = format.parse(currentDate);


                long diff = currentDateNew.getTime() - oldDate.getTime();
                // Integer division truncates, so 30 minutes 59 seconds counts as 30 and does not
                // pass the limit.
                long diffInMinute = diff / 1000 / 60;
                if (diffInMinute > 30) {
                    CommonFunctions.callServiceForSaveUserSession(Version, Devicename);

                } else {
                    CommonFunctions.setCurrentTimeForUserSession(currentDate);
                }

            } else {
                CommonFunctions.callServiceForSaveUserSession(Version, Devicename);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the second row of tabs. When the row is hidden, both rows slide up and the row is
     * shown; otherwise the row slides down. Either way the control bar is pinned to the bottom of
     * its parent at wrap-content size.
     */
    public void secondTableLayoutShow() {
        if (secondTableLayout.getVisibility() == View.GONE) {
            slideUp(secondTableLayout);
            slideUp(Main_Tab_Menu);
            secondTableLayout.setVisibility(View.VISIBLE);

            final float scale = getApplicationContext().getResources().getDisplayMetrics().density;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            controlLayout.setLayoutParams(layoutParams);
        } else {
            slideDown(secondTableLayout);
            final float scale = getApplicationContext().getResources().getDisplayMetrics().density;
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            controlLayout.setLayoutParams(layoutParams1);
        }
    }

    /*=========================================================DATA SHARED FROM OTHER APPS==========================================*/
    private void handleSimpleData() {
        // Dispatches a share intent by action and MIME type. Single text goes straight to
        // ShareActivity. A single image is resolved to a file path through ImageFilePath and sent
        // as share type 3. Video and audio only store their URIs, and a multiple share needs an
        // image/ type. Nothing happens when the intent has no extras, and image failures are
        // printed and dropped.
        Bundle extras = getIntent().getExtras();
        final String type = getIntent().getType();
        final String action = getIntent().getAction();
        if (extras != null) {
            if (Intent.ACTION_SEND.equals(action)) {
                if (KEY_SIMPLE_DATA_TEXT.equals(type)) {
                    handle_simple_data_text(extras);
                } else if (type.startsWith(KEY_SIMPLE_DATA_IMAGE)) {
                    try {
                        Uri uri = getIntent().getParcelableExtra(Intent.EXTRA_STREAM);

                        String path =ImageFilePath.getPath(this, uri);

                        ShareActivity.launch(this, simple_data_shared_text, KEY_SHARE_TYPE_IMAGE, path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type.startsWith(KEY_SIMPLE_DATA_VIDEO)) {
                    handle_simple_data_video(extras);
                } else if (type.startsWith(KEY_SIMPLE_DATA_AUDIO)) {
                    handle_simple_data_audio(extras);
                }
            } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type.startsWith(KEY_SIMPLE_DATA_IMAGE)) {
                handle_simple_data_multi_image(extras);
            }
        }
    }

    /*=================================Get data from other app TYPE VIDEO======================================*/
    private void handle_simple_data_video(Bundle extras) {
        // A missing stream leaves the previously stored URI in place; the audio handler below
        // follows the same rule.
        Uri uri = extras.getParcelable(Intent.EXTRA_STREAM);
        if (uri != null) {
            simple_data_shared_video = uri;
        }
    }

    /*=================================Get data from other app TYPE AUDIO======================================*/
    private void handle_simple_data_audio(Bundle extras) {
        Uri uri = extras.getParcelable(Intent.EXTRA_STREAM);
        if (uri != null) {
            simple_data_shared_audio = uri;
        }
    }

    /*=================================Get data from other app TYPE MULTIPLE IMAGES======================================*/
    private void handle_simple_data_multi_image(Bundle extras) {

        // Keeps the list as delivered; a null list leaves the earlier value untouched.
        ArrayList<Uri> imageUris = extras.getParcelableArrayList(Intent.EXTRA_STREAM);
        if (imageUris != null) {
            simple_data_shared_images = imageUris;
            Log.i("imgURIs", "" + imageUris);
        }

    }

    /**
     * Shows the internal bar, wires its clicks, then acts on the launch extras: fromFileDetail
     * taps the files tab, and fromFireBase copies action, action id and additional id into
     * ConstantVars and dispatches on them. setupClicks must come first because performClick needs
     * the listeners. Deep links are checked last, so a deepLinkUrl extra can open a screen on top
     * of the one chosen above.
     */
    public void gotoMainApp() {
        Main_Tab_Menu.setVisibility(View.VISIBLE);
        clientPortalTabs.setVisibility(View.GONE);
        setupClicks();
        if (getIntent().hasExtra("fromFileDetail")) {
            IB_Files_layout.performClick();

        } else if (getIntent().hasExtra("fromFireBase")) {
            // check_Notification_Action and the chat and task helpers read these ConstantVars
            // values; they are not passed as arguments.
            ConstantVars.Notification_Action = getIntent().getStringExtra("action");
            ConstantVars.Notification_Action_Id = getIntent().getStringExtra("action_Id");
            ConstantVars.Additional_Notification_Action = getIntent().getStringExtra("addtional_action_Id");
            check_Notification_Action();
        }
        setUpDeepLink();
    }

    /**
     * Shows only the portal bar and points the ConstantVars chat target at the client's portal
     * through setChatFragment. It also sets ConstantVars.isClient and lights the chat tab on the
     * portal bar.
     */
    public void gotoClientPortal() {
        controlLayout.setVisibility(View.VISIBLE);
        Main_Tab_Menu.setVisibility(View.GONE);
        secondTableLayout.setVisibility(View.GONE);
        clientPortalTabs.setVisibility(View.VISIBLE);
        setChatFragment();
        ConstantVars.isClient = true;
        setupClicksClientPortal();

        chatImageView.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white),
                android.graphics.PorterDuff.Mode.SRC_IN);
        chatTextView.setTextColor(getResources().getColor(R.color.white));
        chatTextView.setVisibility(View.VISIBLE);
        chatTextView.setTypeface(null, Typeface.BOLD);
    }


    /**
     * Inserts the bitmap into the MediaStore images collection with the title Title and returns
     * the URI string it gives back, parsed as a Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Queries the URI, reads the DATA column of the first row, and closes the cursor in the
     * finally block even when reading throws.
     */
    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        try {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            return cursor.getString(idx);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /*=================================Get data from other app Type Image======================================*/
    private void handle_simple_data_image(Bundle extras) {

        try {
            Uri imageUri = extras.getParcelable(Intent.EXTRA_STREAM);
            if (imageUri != null) {
                simple_data_shared_images = new ArrayList<Uri>();
                simple_data_shared_images.add(imageUri);
                if (imageUri.toString().contains("content://0@media")) {
                    ConstantVars.dataFromOtherApp = getRealPathFromUri(getApplicationContext(), imageUri);
                } else {
                    Bitmap bitmap = ImageLoader.getInstance().loadImageSync(imageUri.toString());
                    if (bitmap != null) {
                        saveUrlImageToFile("", bitmap, getApplicationContext());
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*=================================Get data from other app TYPE TEXT======================================*/

    private void handle_simple_data_text(Bundle extras) {
        // Only non-null text is stored and shared, with share type 1 and no file path.
        String sharedText = extras.getString(Intent.EXTRA_TEXT);
        if (sharedText != null) {
            simple_data_shared_text = sharedText;
            ShareActivity.launch(this, sharedText, KEY_SHARE_TYPE_TEXT, null);
        }
    }

    /**
     * Projects only the DATA column. getColumnIndexOrThrow throws IllegalArgumentException if the
     * provider lacks that column, and the cursor is closed either way.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * Writes the bitmap as a PNG into a folder under the public DCIM directory, creating the
     * folder if it is absent. It then broadcasts a media-scanner request for the file so it gets
     * indexed, and returns the file URI.
     */
    public static Uri saveUrlImageToFile(String urlPath, Bitmap bitmap, Context context) {


        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Doppeltime/");
        if (!folder.isDirectory()) {
            folder.mkdir();
        }

        Calendar cal = Calendar.getInstance();
        // The name is month, day, year, hour, minute and second joined with no padding or
        // separators, and Calendar.MONTH counts from 0 for January.
        String month = String.valueOf(cal.get(Calendar.MONTH));
        String day = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
        String year = String.valueOf(cal.get(Calendar.YEAR));
        String hour = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
        String minute = String.valueOf(cal.get(Calendar.MINUTE));
        String second = String.valueOf(cal.get(Calendar.SECOND));

        String imgName = month + day + year + hour + minute + second;

        File output = new File(folder, imgName + ".png");
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(output);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(output);
        mediaScanIntent.setData(uri);
        context.sendBroadcast(mediaScanIntent);


        return uri;
    }

    //Deep linking
    private void setUpDeepLink() {
        // Reads the deepLinkUrl extra and splits it on slashes. A link containing home needs at
        // least three parts: the second-to-last becomes the notification action id, and the last,
        // parsed as an int, opens one-to-one chat for 1 or group chat for 2. Example: a/home/77/2
        // sets id 77 and opens group chat. Any other link puts its last two parts into the project
        // and task ids for CallServiceForTaskDetails. Parse errors are swallowed.
        String link = getIntent().getStringExtra("deepLinkUrl");
        if (link != null) {

            try {
                if (link.contains("home")) {
                    String[] arr = link.split("/");
                    if (arr.length > 2) {
                        ConstantVars.Notification_Action_Id = arr[arr.length - 2];
                        int id = Integer.parseInt(arr[arr.length - 1]);

                        if (id == 1) {
                            setupOneToOneChat();
                        } else if (id == 2) {
                            setupGroupChat();
                        }
                    }
                } else {
                    String[] arr = link.split("/");
                    if (arr.length > 2) {
                        ConstantVars.Additional_Notification_Action = arr[arr.length - 2];
                        ConstantVars.Notification_Action_Id = arr[arr.length - 1];
                        CallServiceForTaskDetails("23232323432");
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Only 250 and 251 choose chat screens, one-to-one and group. Every other value, listed or
     * not, goes to CallServiceForTaskDetails, which reads its ids from ConstantVars.
     */
    public void check_Notification_Action() {
        if (ConstantVars.Notification_Action.equals("250")) {
            setupOneToOneChat();
        } else if (ConstantVars.Notification_Action.equals("251")) {
            setupGroupChat();
        } else if (ConstantVars.Notification_Action.equals("400")) {
            CallServiceForTaskDetails("23232323432");
        } else if (ConstantVars.Notification_Action.equals("401")) {
            CallServiceForTaskDetails("23232323432");
        } else if (ConstantVars.Notification_Action.equals("402")) {
            CallServiceForTaskDetails("23232323432");
        } else if (ConstantVars.Notification_Action.equals("403")) {
            CallServiceForTaskDetails("23232323432");
        } else if (ConstantVars.Notification_Action.equals("404")) {
            CallServiceForTaskDetails("23232323432");
        } else if (ConstantVars.Notification_Action.equals("405")) {
            CallServiceForTaskDetails("23232323432");
        } else if (ConstantVars.Notification_Action.equals("406")) {
            CallServiceForTaskDetails("23232323432");
        } else if (ConstantVars.Notification_Action.equals("407")) {
            CallServiceForTaskDetails("23232323432");
        } else if (ConstantVars.Notification_Action.equals("408")) {
            CallServiceForTaskDetails("23232323432");
        } else if (ConstantVars.Notification_Action.equals("409")) {
            CallServiceForTaskDetails("23232323432");
        } else if (ConstantVars.Notification_Action.equals("410")) {
            CallServiceForTaskDetails("23232323432");
        } else if (ConstantVars.Notification_Action.equals("411")) {
            CallServiceForTaskDetails("23232323432");
        } else if (ConstantVars.Notification_Action.equals("412")) {
            CallServiceForTaskDetails("23232323432");
        } else if (ConstantVars.Notification_Action.equals("413")) {
            CallServiceForTaskDetails("23232323432");
        } else if (ConstantVars.Notification_Action.equals("414")) {
            CallServiceForTaskDetails("23232323432");
        } else if (ConstantVars.Notification_Action.equals("415")) {
            CallServiceForTaskDetails("23232323432");
        } else if (ConstantVars.Notification_Action.equals("416")) {
            CallServiceForTaskDetails("23232323432");
        } else if (ConstantVars.Notification_Action.equals("417")) {
            CallServiceForTaskDetails("23232323432");
        } else if (ConstantVars.Notification_Action.equals("418")) {
            CallServiceForTaskDetails("23232323432");
        } else if (ConstantVars.Notification_Action.equals("419")) {
            CallServiceForTaskDetails("23232323432");
        } else if (ConstantVars.Notification_Action.equals("420")) {
            CallServiceForTaskDetails("23232323432");
        } else if (ConstantVars.Notification_Action.equals("421")) {
            CallServiceForTaskDetails("23232323432");
        } else if (ConstantVars.Notification_Action.equals("422")) {
            CallServiceForTaskDetails("23232323432");
        } else if (ConstantVars.Notification_Action.equals("423")) {
            CallServiceForTaskDetails("23232323432");
        } else if (ConstantVars.Notification_Action.equals("424")) {
            CallServiceForTaskDetails("23232323432");
        } else {
            CallServiceForTaskDetails("23232323432");
        }
    }

    //Opens the one-to-one chat of the notified team member
    private void setupOneToOneChat() {
        // Looks up the member by ConstantVars.Notification_Action_Id and writes the chat target
        // into ConstantVars and ChatManager; FragmentChat receives no arguments here. User type 4
        // adds the (E) suffix. recieverAssociatedID is the login user id followed by the member's
        // user id as text, so 12 and 34 give 1234. An unknown member, or any exception, leaves the
        // screen unchanged.
        try {
            TeamMemberModelResponse teamMember = SMEAppController.getDBAdapter().getTeamMemberByAssociatedId(ConstantVars.Notification_Action_Id);
            if (teamMember != null) {
                ConstantVars.chatWithName = teamMember.getUserFirstName();
                ConstantVars.chatWith_IsExternal = teamMember.getUserType() == 4 ? "(E)" : "";
                ConstantVars.chatWithProfilePicture = teamMember.getProfilePicture();

                String LoginUserID = SMEAppController.getDBAdapter().getUserDetails().getLoginedUserId();

                ConstantVars.chatAssociationID = teamMember.getAssociateId();
                ConstantVars.recieverAssociatedID = LoginUserID + teamMember.getUserId();
                ConstantVars.chatMemeberID = teamMember.getUserId();
                ConstantVars.chatReceiverId = teamMember.getUserId();


                ChatManager.associateId = teamMember.getAssociateId();
                FragmentChat fragmentChat = new FragmentChat();
                // Adding on top with a back-stack entry, rather than replacing, keeps the current
                // tab underneath so back returns to it. The control bar stays hidden while the
                // chat is open.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left, R.anim.slide_in_right, 0, R.anim.slide_in_right);
                controlLayout.setVisibility(View.GONE);
                transaction.add(R.id.newContentFrame, fragmentChat).addToBackStack(KEY_FRAGMENT_TAG_CHAT).commit();
            }
        } catch (Exception ex) {

        }

    }

    //Setting the Group chat id
    private void setupGroupChat() {
        // Same pattern for a group found by associate id: the name, background image, associate id
        // and group id go into ConstantVars, and the associate id into ChatManager, before
        // FragmentGroupChat is pushed on top.
        try {
            Groups group = SMEAppController.getDBAdapter().getGroupsAssociateId(ConstantVars.Notification_Action_Id);
            if (group != null) {
                ConstantVars.chatWithName = group.getGroupName();
                ConstantVars.chatWithProfilePicture = group.getBackgroundImage();
                ConstantVars.groupChatAssociatedId = group.getAssociateId();
                ConstantVars.chatGroupId = group.getGroupId();
                ChatManager.associateId = group.getAssociateId();
                FragmentGroupChat fragmentGroupChat = new FragmentGroupChat();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left, R.anim.slide_in_right, 0, R.anim.slide_in_right);
                controlLayout.setVisibility(View.GONE);
                transaction.add(R.id.newContentFrame, fragmentGroupChat).addToBackStack(KEY_FRAGMENT_TAG_CHAT).commit();
            }
        } catch (Exception ex) {

        }
    }

    //Setting the portal id
    private void setupPortal() {
        // Portal variant of the group chat setup. The chat name is the first entry of the portal's
        // group-name array, empty for an empty array and unchanged when the array is null. The
        // numeric associate id is turned into text for both ConstantVars and ChatManager.
        try {
            PortalResponce portal = SMEAppController.getDBAdapter().getClientPortalDetailByAssociateID(ConstantVars.Notification_Action_Id);
            if (portal != null) {
                if (portal.getGroupName() != null) {
                    if (portal.getGroupName().length > 0) {
                        ConstantVars.chatWithName = portal.getGroupName()[0];
                    } else {
                        ConstantVars.chatWithName = "";
                    }
                }

                ConstantVars.chatWithProfilePicture = portal.getGroupBackgroundImage();
                ConstantVars.groupChatAssociatedId = portal.getAssociateId() + "";
                ConstantVars.chatGroupId = portal.getGroupId();
                ChatManager.associateId = portal.getAssociateId() + "";
                FragmentGroupChat fragmentGroupChat = new FragmentGroupChat();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left, R.anim.slide_in_right, 0, R.anim.slide_in_right);
                controlLayout.setVisibility(View.GONE);
                transaction.add(R.id.newContentFrame, fragmentGroupChat).addToBackStack(KEY_FRAGMENT_TAG_CHAT).commit();
            }
        } catch (Exception ex) {

        }

    }

    /**
     * Queues one GET for each run of digits found in the argument; the argument itself is not put
     * in the URL. The URL carries ConstantVars.Additional_Notification_Action as projectId and
     * Notification_Action_Id as taskId. The response's taskDetail is copied field by field into a
     * Tasks, stored in ConstantVars.selectedTask and shown in FragmentTaskDetail, with the control
     * bar hidden.
     */
    public void CallServiceForTaskDetails(String projectId) {
        // Only digits
        ArrayList<String> allMatches = new ArrayList<String>();
        Matcher m = Pattern.compile("\\d+").matcher(projectId);
        while (m.find()) {
            allMatches.add(m.group());
            JsonObjectRequest jsObjRequest_ProjectId = new JsonObjectRequest(Request.Method.GET, CommunicationConstants.KWebServiceGetTaskDetails + "?projectId=" + ConstantVars.Additional_Notification_Action + "&taskId=" + ConstantVars.Notification_Action_Id + "&businessId=" + CommonFunctions.GetBusinessId(), null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.i("responceTaskDetail", response + "");
                    Gson gson = new Gson();
                    try {
                        JSONObject object = response.getJSONObject("taskDetail");
                        // JSONObject.put with a null value removes the key, so Gson never sees
                        // tags when mapping to TMTasksModelResponse.
                        object.put("tags", null);
                        TMTasksModelResponse task_obj = gson.fromJson(object.toString(), TMTasksModelResponse.class);

                        Tasks Ptask = new Tasks();
                        Ptask.setProjectId(task_obj.getProjectId());
                        Ptask.setTaskId(task_obj.getTaskId());
                        Ptask.setAssetId(task_obj.getAssetId());
                        Ptask.setParentTaskId(task_obj.getParentTaskId());
                        Ptask.setAssignedBy(task_obj.getAssignedBy());
                        Ptask.setAssignedTo(task_obj.getAssignedTo());
                        Ptask.setBusinessId(task_obj.getBusinessId());
                        Ptask.setColor(task_obj.getColor());
                        Ptask.setCompletedDate(task_obj.getCompletedDate());
                        Ptask.setCreateDate(task_obj.getCreateDate());
                        Ptask.setCreatedBy(task_obj.getCreeatedBy());
                        Ptask.setCreatedById(task_obj.getCreatedById());
                        Ptask.setSeverity(task_obj.getSeverity());
                        Ptask.setTaskName(task_obj.getTaskName());
                        Ptask.setStatus(task_obj.getStatus());
                        Ptask.setModifiedDate(task_obj.getModifiedDate());
                        Ptask.setTaskDescription(task_obj.getTaskDescription());
                        Ptask.setDueDate(task_obj.getDueDate());
                        Ptask.setAssignedToName(task_obj.getAssignedToName());
                        Ptask.setTaskAssets(task_obj.getTaskAssets());
                        Ptask.setStatusId(task_obj.getStatusId());
                        Ptask.setSeverityId(task_obj.getSeverityId());
                        ArrayList<String> ss = new ArrayList<String>();
                        if (task_obj.getAssigneesList() != null) {
                            for (int i = 0; i < task_obj.getAssigneesList().size(); i++) {
                                ss.add(task_obj.getAssigneesList().get(i));
                            }
                            // Assignees are kept twice: as the list, and as its toString form such
                            // as [a, b]. With no assignee list, neither is set.
                            Ptask.setAssignees(ss.toString());
                            Ptask.setAssigneesList(ss);

                        }
                        ConstantVars.selectedTask = Ptask;
                        ft = getSupportFragmentManager().beginTransaction();
                        fm = getSupportFragmentManager();

                        FragmentTaskDetail fragment = new FragmentTaskDetail();

                        Bundle bundle2 = new Bundle();
                        bundle2.putSerializable("taskObject", Ptask);
                        fragment.setArguments(bundle2);


                        controlLayout.setVisibility(View.GONE);
                        ft.replace(R.id.newContentFrame, fragment).addToBackStack("taskDetailFragment").commit();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    // Failures are only logged; the user stays on the current screen.
                    Log.w("Updating Tasks", "Failed" + error.toString());
                }
            }) {

                // Every request in this class sends a Bearer header built from the current app
                // token. Volley asks for headers when it sends the request, not when it is queued.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                    return headers;
                }
            };
            // Goes onto the shared application request queue. Volley delivers listener calls on
            // the main thread, which is why they can touch views and fragments directly.
            SMEAppController.getInstance().getcRequestQueue().add(jsObjRequest_ProjectId);

        }
    }

    /**
     * Hides the second row of tabs, sets the content frame's bottom margin to 0 and pins the
     * control bar to the bottom at wrap-content size.
     */
    public void hideSecondTabLayout() {
        secondTableLayout.setVisibility(View.GONE);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) findViewById(R.id.newContentFrame).getLayoutParams();
        layoutParams.setMargins(0, 0, 0, CommonFunctions.dpToPx(0, getApplicationContext()));
        mainFrame.setLayoutParams(layoutParams);
        final float scale = getApplicationContext().getResources().getDisplayMetrics().density;
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        controlLayout.setLayoutParams(layoutParams1);
    }

    /**
     * Makes the view visible, then moves it up from one view-height below into place over 300 ms;
     * fillAfter keeps the end position. getHeight is 0 before the first layout, so a slide on an
     * unmeasured view does not move it.
     */
    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(
                0, 0, view.getHeight(), 0);
        animate.setDuration(300);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    /**
     * Mirror of slideUp, moving the view down by its height. The view is set GONE before the
     * animation starts.
     */
    public void slideDown(View view) {
        view.setVisibility(View.GONE);
        TranslateAnimation animate = new TranslateAnimation(
                0, 0, 0, view.getHeight());
        animate.setDuration(300);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }


    /**
     * Uses a fixed 50 px drop over 500 ms instead of the view's height.
     */
    public void slideDown2(View view) {
        view.setVisibility(View.GONE);
        TranslateAnimation animate = new TranslateAnimation(
                0, 0, 0, 50);
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    /*For view controls*/
    public void chatSelected() {
        // Lights the chat tab with a white icon and a bold, white, visible label. The selection
        // line is hidden but given its drawable for whenever it is shown.
        ibChat.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white),
                android.graphics.PorterDuff.Mode.SRC_IN);
        cl_chatText.setTextColor(getResources().getColor(R.color.white));
        cl_chatText.setVisibility(View.VISIBLE);
        cl_chatText.setTypeface(null, Typeface.BOLD);
        SelectedTab_ibChat.setVisibility(View.GONE);
        SelectedTab_ibChat.setBackground(getResources().getDrawable(R.drawable.selectedtab_icon));
    }

    /**
     * Dashboard counterpart of chatSelected, used for the start screen of internal users.
     */
    public void dashBoardSelected() {
        ibDashboard.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white),
                android.graphics.PorterDuff.Mode.SRC_IN);
        cl_DashboardText.setTextColor(getResources().getColor(R.color.white));
        cl_DashboardText.setVisibility(View.VISIBLE);
        cl_DashboardText.setTypeface(null, Typeface.BOLD);
        SelectedTab_ibDashboard.setVisibility(View.GONE);
        SelectedTab_ibDashboard.setBackground(getResources().getDrawable(R.drawable.selectedtab_icon));
    }

    //Client Portal tabs click
    public void clientPortalTabsClick(String s, Fragment fragment) {
        // Index 10 means these tabs have no cart. The more tag always adds the fragment with a
        // back-stack entry; other tags add when the stack holds 0 or 1 entries and replace
        // otherwise.
        IndexRecycleView(10);
        ft = getSupportFragmentManager().beginTransaction();
        fm = getSupportFragmentManager();
        hideSecondTabLayout();
        int sizeOfFragment = fm.getBackStackEntryCount();
        // Compares references with ==, which matches when callers pass the KEY_FRAGMENT_TAG_MORE
        // constant itself.
        if (s == KEY_FRAGMENT_TAG_MORE) {
            ft.add(R.id.newContentFrame, fragment)
                    .addToBackStack(s)
                    .commit();
        } else if (sizeOfFragment == 0 || sizeOfFragment == 1) {
            ft.add(R.id.newContentFrame, fragment)
                    .addToBackStack(s)
                    .commit();
        } else {
            ft.replace(R.id.newContentFrame, fragment).commit();
        }

    }

    /**
     * Picks the portal chat target: the entry whose group id equals the stored client id if one
     * exists, otherwise the first entry. Each non-matching entry rewrites the target from entry 0,
     * and a match overwrites it and stops. Example: with entries A and B where B matches, the
     * result is B. An empty list leaves ConstantVars unchanged.
     */
    public void setChatFragment() {
        for (int i = 0; i < SMEAppController.getDBAdapter().getClientPortalDetail().size(); i++) {
            ConstantVars.clientPortalList = SMEAppController.getDBAdapter().getClientPortalDetail();
            if (CommonPrefrences.getClientId().equals(ConstantVars.clientPortalList.get(i).getGroupId())) {
                ConstantVars.chatWithName = ConstantVars.clientPortalList.get(i).getGroupNameComplete();
                ConstantVars.chatWithProfilePicture = ConstantVars.clientPortalList.get(i).getGroupBackgroundImage();
                ConstantVars.groupChatAssociatedId = String.valueOf(ConstantVars.clientPortalList.get(i).getAssociateId());
                ConstantVars.chatGroupId = ConstantVars.clientPortalList.get(i).getGroupId();
                break;
            } else {
                ConstantVars.chatWithName = ConstantVars.clientPortalList.get(0).getGroupNameComplete();
                ConstantVars.chatWithProfilePicture = ConstantVars.clientPortalList.get(0).getGroupBackgroundImage();
                ConstantVars.groupChatAssociatedId = String.valueOf(ConstantVars.clientPortalList.get(0).getAssociateId());
                ConstantVars.chatGroupId = ConstantVars.clientPortalList.get(0).getGroupId();
            }
        }
    }

    //Register broadcasts
    public void registerChatReciever() {

        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(ReceivedThemeColor, new IntentFilter("BCRTHEMECOLOR"));

        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(ReceivedChatMessage, new IntentFilter("BCRCHATMESSAGERECEIVED"));
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(UnreadMessagecount, new IntentFilter("BCR_UNREAD_MSG_RECIEVER"));
        // The same receiver takes both one-to-one and group message actions, and a single
        // unregisterReceiver call removes it from both.
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(ReceivedChatMessage, new IntentFilter("BCRGROUPCHATMESSAGERECEIVED"));
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(UpdateAppStore, new IntentFilter("BCRAPPUPATES_RECIEVER"));
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(startTimerBroadCast, new IntentFilter("BCR_START_TIMER"));
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(getTimerBroadCast, new IntentFilter("BCR_GET_TIMER"));
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(endTimerBroadCast, new IntentFilter("BCR_END_TIMER"));
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(permissionBroadCast, new IntentFilter("BCR_PERMISSION_TIMER"));
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(syncTimerBroadCast, new IntentFilter("BCR_SYNC_TIMER"));
    }

    //Unregister Broadcast
    public void unregisterReciever() {
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(ReceivedThemeColor);
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(UnreadMessagecount);
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(ReceivedChatMessage);
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(UpdateAppStore);
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(startTimerBroadCast);
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(getTimerBroadCast);
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(endTimerBroadCast);
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(permissionBroadCast);
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(syncTimerBroadCast);
    }

    /**
     * Recomputes the badge from the local database by adding the unread counts of group rows that
     * have a group id to those of user rows that have a user id. Example: group counts 3 and 2
     * plus a user count of 4 give 9. A total of zero or less hides the badge.
     */
    public void updateChatBadgeCounter(int unreadCounter) {
        int groupCount = 0;
        int userCount = 0;

        ArrayList<UserUnreadMessageCountsModel> groupMsgList = SMEAppController.getDBAdapter().getGroupUnreadMessage();
        ArrayList<UserUnreadMessageCountsModel> userMsgList = SMEAppController.getDBAdapter().getUserUnreadMessage();

        for (int i = 0; i < groupMsgList.size(); i++){
            if (groupMsgList.get(i).getGroupID() != null){
                groupCount += groupMsgList.get(i).getUnreadCount();
            }
        }

        for (int i = 0; i < userMsgList.size(); i++){
            if (userMsgList.get(i).getUserID() != null){
                userCount += userMsgList.get(i).getUnreadCount();
            }
        }

        groupCount = groupCount + userCount;

        if (groupCount > 0) {
            chatBadge.setVisibility(View.VISIBLE);
            chatBadgeTextView.setText(groupCount + "");
        } else {
            chatBadge.setVisibility(View.GONE);
        }

    }

    @Override
    public void updateChatCounter(int counter) {
        RecentChatListAdapter mAdapter = new RecentChatListAdapter(this, RecentList, list, userTeamList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Drops the pending tick and reloads the timer from the server, so after the activity was
     * stopped the display restarts from the server's elapsed time.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        handler.removeCallbacks(runnable1);
        setLocalTimer();
    }

    /**
     * Removes the receivers again and cancels the startup task. It stops the tick so the Handler
     * queue no longer references this activity, dismisses the dialog so its window does not leak,
     * and detaches the overlay view. Errors during this cleanup are ignored, and super.onDestroy
     * runs last.
     */
    @Override
    protected void onDestroy() {

        unregisterReciever();
        try {
            if (baseAsync != null)
                baseAsync.cancel(true);

            handler.removeCallbacks(runnable1);

            if (exitDialog != null && exitDialog.isShowing())
                exitDialog.dismiss();

            if (statusBarView != null && windowManager != null) {
                windowManager.removeView(statusBarView);
                statusBarView = null;
            }

        } catch (Exception e) {

        }
        super.onDestroy();
    }

    public void callServiceToGetClientPortalTabs() {
        RaldariaJsonArrayRequest json = new RaldariaJsonArrayRequest(Request.Method.GET, CommunicationConstants.KWebServicesGetTabsForClientPortal + "?PortalId=091f6441-2ccf-4485-b58c-cffccaad94df&businessId=" + CommonFunctions.GetBusinessId(), null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {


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
        SMEAppController.getInstance().getcRequestQueue().add(json);
    }

    /**
     * Fetches the user's access rights for the business, maps the whole response onto AccessRights
     * with Gson, then hides tabs through setViewOfBottom. A mapping failure is printed and leaves
     * accessRights as it was, and a request error is only logged.
     */
    public void callServiceToGetUserAccessRights() {
        JsonObjectRequest json = new JsonObjectRequest(Request.Method.GET, CommunicationConstants.KWebServicesGetUserAccessRights + "?userID=" + CommonFunctions.getUserId() + "&businessId=" + CommonFunctions.GetBusinessId(), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.i("REsponce111112124", "" + response);
                    String all = response.toString();
                    JsonObject userRights = new JsonParser().parse(all).getAsJsonObject();
                    Gson gson = new Gson();
                    accessRights = gson.fromJson(userRights, AccessRights.class);
                    setViewOfBottom();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.w("Getting ProjectList", "Failed" + error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());

                return headers;
            }
        };
        // This retry policy, used on several requests here, sets a zero initial timeout, one retry
        // and a backoff multiplier of 1.
        json.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
        SMEAppController.getInstance().getcRequestQueue().add(json);

    }

    /**
     * Hides the tab and its label for each right that is false. When a right is true, only the tab
     * layout is shown again; the label keeps whatever visibility unFilledIcon gave it.
     * isAccessDocs controls the files tab and isAccessDashBoard the home tab, while the dashboard,
     * more, inbox and settings tabs are not gated here.
     */
    private void setViewOfBottom() {
        try {
            if (accessRights != null) {
                if (accessRights.isAccessChat() == false) {
                    IB_chatButton_layout.setVisibility(View.GONE);
                    cl_chatText.setVisibility(View.GONE);
                } else {
                    IB_chatButton_layout.setVisibility(View.VISIBLE);
                }
                if (accessRights.isAccessTeam() == false) {
                    IB_Team_Layout.setVisibility(View.GONE);
                    cl_teamText.setVisibility(View.GONE);

                } else {
                    IB_Team_Layout.setVisibility(View.VISIBLE);
                }
                if (accessRights.isAccessTask() == false) {
                    IB_Tasks_layout.setVisibility(View.GONE);
                    cl_taskText.setVisibility(View.GONE);

                } else {
                    IB_Tasks_layout.setVisibility(View.VISIBLE);
                }
                if (accessRights.isAccessFeed() == false) {
                    IB_Feed_layout.setVisibility(View.GONE);
                    cl_FeedText.setVisibility(View.GONE);
                } else {
                    IB_Feed_layout.setVisibility(View.VISIBLE);
                }

                if (accessRights.isAccessCalendar() == false) {
                    IB_Calender_layout.setVisibility(View.GONE);
                    cl_CalenderText.setVisibility(View.GONE);
                } else {
                    IB_Calender_layout.setVisibility(View.VISIBLE);
                }

                // cl_feedText is the files tab's label, bound from IB_Feed_layout_heading in
                // intiViews.
                if (accessRights.isAccessDocs() == false) {
                    IB_Files_layout.setVisibility(View.GONE);
                    cl_feedText.setVisibility(View.GONE);

                } else {
                    IB_Files_layout.setVisibility(View.VISIBLE);
                }

                if (accessRights.isAccessDashBoard() == false) {
                    IB_Home_Layout.setVisibility(View.GONE);
                    cl_homeText.setVisibility(View.GONE);
                } else {
                    IB_Home_Layout.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Asks for the tabs of the client's portal, using the id from CommonPrefrences, then stores
     * the array and applies it. An error is ignored, and every portal tab stays shown.
     */
    public void callServiceToGetClientPortalTab() {
        RaldariaJsonArrayRequest json = new RaldariaJsonArrayRequest(Request.Method.GET, CommunicationConstants.KWebServicesGetTabsForClientPortal + "?PortalId=" + CommonPrefrences.getClientId() + "&businessId=" + CommonFunctions.GetBusinessId(), null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                jsonArray = response;
                setViews();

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
        json.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
        SMEAppController.getInstance().getcRequestQueue().add(json);

    }

    /**
     * i runs from 1 to 6, but only 1, 2 and 3 have cases. A tab is hidden when no entry has a
     * matching tabType: 1 for the feed tab, 2 or 4 for the projects tab, 3 for files. Example:
     * [{tabType:3}] hides feed and projects and keeps files. An entry without tabType is printed
     * and skipped. Views are only hidden here, never re-shown, and chat and more are not touched.
     */
    private void setViews() {
        for (int i = 1; i < 7; i++) {
            switch (i) {
                case 1:
                    boolean isTabDashBoard = false;
                    for (int j = 0; j < jsonArray.length(); j++) {
                        try {
                            if (jsonArray.getJSONObject(j).getInt("tabType") == i) {
                                isTabDashBoard = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (isTabDashBoard == false) {
                        feedView.setVisibility(View.GONE);
                        feedTextView.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    boolean isFeddTab = false;
                    for (int j = 0; j < jsonArray.length(); j++) {
                        try {
                            // Either type 2 or type 4 keeps the projects tab.
                            if (jsonArray.getJSONObject(j).getInt("tabType") == i || jsonArray.getJSONObject(j).getInt("tabType") == 4) {
                                isFeddTab = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (isFeddTab == false) {
                        projectView.setVisibility(View.GONE);
                        projectTextView.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    boolean isFileTab = false;
                    for (int j = 0; j < jsonArray.length(); j++) {
                        try {
                            if (jsonArray.getJSONObject(j).getInt("tabType") == i) {
                                isFileTab = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (isFileTab == false) {
                        fileView.setVisibility(View.GONE);
                        fileTextView.setVisibility(View.GONE);
                    }
                    break;
            }

        }
    }

    /**
     * ChangeBounds with a 100 ms duration. onCreate calls these two methods only on Lollipop or
     * later, so the KitKat check always passes there.
     */
    private Transition enterTransition() {
        Transition transition = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            transition = new ChangeBounds();
            transition.setDuration(100);
        }

        return transition;
    }

    /**
     * Same as enterTransition, with a decelerating interpolator added for the return.
     */
    private Transition returnTransition() {
        Transition transition = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            transition = new ChangeBounds();
            transition.setInterpolator(new DecelerateInterpolator());
            transition.setDuration(100);
        }

        return transition;
    }


    /**
     * On BCRTHEMECOLOR the timer strip is recoloured with the current custom colour; the control
     * bar keeps the colour applied in viewControlOperation.
     */
    private BroadcastReceiver ReceivedThemeColor = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            if (getApplicationContext() == null || timerView == null)
                return;

            CommonFunctions.setCustomColor(timerView, getApplicationContext());
        }
    };

    /**
     * The badge itself is recomputed from the database by updateChatBadgeCounter.
     */
    private BroadcastReceiver UnreadMessagecount = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            int unreadMessageCount = intent.getIntExtra("totalCount", 0);
            updateChatBadgeCounter(unreadMessageCount);
        }
    };

    private BroadcastReceiver ReceivedChatMessage = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    /**
     * Compares the installed version name with the stored store version through
     * CommonFunctions.checkForUpdate. When an update is reported, it shows a non-cancelable
     * full-screen dialog whose button opens this package's store page with an ACTION_VIEW intent.
     * Failure to start that intent is ignored. The dialog takes the exitDialog slot, so onDestroy
     * can dismiss it.
     */
    private BroadcastReceiver UpdateAppStore = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String Version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                if (!CommonFunctions.getAppVersion().equalsIgnoreCase("")
                        && CommonFunctions.checkForUpdate(Version, CommonFunctions.getAppVersion())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivityNew.this, R.style.myFullscreenAlertDialogStyle);
                    View dialogView = getLayoutInflater().inflate(R.layout.updated_app_layout, null);
                    builder.setView(dialogView);
                    HoverEffectButton updateAppButton = (HoverEffectButton) dialogView.findViewById(R.id.updateApp);

                    updateAppButton.setOnClickListener(new View.OnClickListener() {

                                                           @Override
                                                           public void onClick(View v) {
                                                               try {
                                                                   startActivity(new Intent(Intent.ACTION_VIEW,
                                                                           Uri.parse("market://details?id=" + getPackageName())));
                                                               } catch (Exception e) {
                                                               }
                                                           }
                                                       }

                    );
                    builder.setCancelable(false);
                    exitDialog = builder.create();
                    exitDialog.show();

                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    };

    //Timer Broadcasts
    private BroadcastReceiver startTimerBroadCast = new BroadcastReceiver() {
        // Shows the strip with the current values at once, then asks the server to start a timer.
        // The count restarts only when that response arrives.
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (getApplicationContext() == null)
                    return;

                updateView();
                callServiceStartTimer();
            } catch (Exception ex) {

            }
        }
    };

    /**
     * Takes a TaskTimerStart from the timerResponse extra and sets the local count from it, with
     * no network call. It then restarts the tick, refreshes the strip and tells the dashboard. A
     * missing extra changes nothing, and any exception is swallowed.
     */
    BroadcastReceiver syncTimerBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                if (getApplicationContext() == null)
                    return;

                Bundle bundle = intent.getExtras();
                TaskTimerStart taskTimerStart = (TaskTimerStart) bundle.getSerializable("timerResponse");
                if (taskTimerStart != null) {

                    // Minutes above 59 are split into whole hours and leftover minutes. Example:
                    // 135 gives 2 hours and 135 - 120 = 15 minutes; 59 or fewer give 0 hours.
                    if (taskTimerStart.getCurrentTimeMinutes() > 59) {
                        int totalHH = taskTimerStart.getCurrentTimeMinutes() / 60;
                        minutes = taskTimerStart.getCurrentTimeMinutes() - (totalHH * 60);
                        hours = totalHH;
                    } else {
                        minutes = taskTimerStart.getCurrentTimeMinutes();
                        hours = 0;
                    }

                    // The two modulos keep only the seconds within the current minute. Example:
                    // 8135 gives 8135 % 3600 = 935, then 935 % 60 = 35 seconds.
                    second = (long) Math.floor(taskTimerStart.getCurrentTimeSeconds() % 3600 % 60);
                    startTimer();
                    updateView();
                    LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("BCRDASHBOARD_RECIEVER"));
                }
            } catch (Exception ex) {

            }
        }
    };

    /**
     * Reloads the timer by the stored id when asked through BCR_GET_TIMER.
     */
    private BroadcastReceiver getTimerBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (getApplicationContext() == null)
                    return;
                callServiceGetTaskTimeFromLocalTimerId();
            } catch (Exception ex) {

            }
        }
    };

    /**
     * Starts the overlay flow with plusGreate true, so once the permission check passes a new
     * timer is started on the server.
     */
    private BroadcastReceiver permissionBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (getApplicationContext() == null)
                return;
            timerActionBar(true);
        }
    };


    /**
     * Resets and hides the local timer before the server call, passing the id that is still
     * stored. The id is cleared to 0 only when the end request succeeds.
     */
    private BroadcastReceiver endTimerBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                if (getApplicationContext() == null)
                    return;

                cancelTimer();
                callServiceEndTimer(CommonFunctions.getTimerId());
            } catch (Exception ex) {

            }
        }
    };

    /**
     * POSTs the business id as JSON. When the reply carries a timer model, the stored timer is
     * deleted and replaced, the id is saved and announced through LiveUpdatesHub, and hours and
     * minutes are set from the reply's minute count. The tick then restarts and the dashboard is
     * told to refresh.
     */
    public void callServiceStartTimer() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("businessId", CommonFunctions.GetBusinessId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest json = new JsonObjectRequest(Request.Method.POST, CommunicationConstants.KWebServicesStartTracking, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String Response = response.toString();
                Log.i("Response_starttimer", Response);

                JsonObject StartTaskTimer = new JsonParser().parse(Response).getAsJsonObject();
                Gson gson = new Gson();
                StartTaskTimerResponce startTaskTimerResponce = gson.fromJson(StartTaskTimer, StartTaskTimerResponce.class);

                // A reply without a timer model is ignored, and so is a request error.
                if (startTaskTimerResponce.getTaskTimerModel() != null) {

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
                    CommonFunctions.setTimerId(taskTimerStart.getTimerId());
                    LiveUpdatesHub liveUpdatesHub = SMEAppController.liveUpdatesHub;
                    LiveUpdatesHub.taskTimerStarted(taskTimerStart.getTimerId());
                    try {
                        if (taskTimerStart.getCurrentTimeMinutes() > 59) {
                            int totalHH = taskTimerStart.getCurrentTimeMinutes() / 60;
                            minutes = taskTimerStart.getCurrentTimeMinutes() - (totalHH * 60);
                            hours = totalHH;
                        } else {
                            minutes = taskTimerStart.getCurrentTimeMinutes();
                            hours = 0;
                        }

                        startTimer();
                        updateView();
                        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("BCRDASHBOARD_RECIEVER"));
                    } catch (Exception ex) {

                    }

                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        json.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
        SMEAppController.getInstance().getcRequestQueue().add(json);


    }

    /**
     * Sends the timer id as a form parameter from getParams. On success the id is announced as
     * ended, the stored id is set to 0 so setLocalTimer will ask by user next time, and the
     * dashboard is told to refresh. On error the stored id is kept.
     */
    public void callServiceEndTimer(final int timerID) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("timerId", timerID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringRequest stringRequest = new StringRequest(Request.Method.POST, CommunicationConstants.KWebServicesEndTimer,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LiveUpdatesHub liveUpdatesHub = SMEAppController.liveUpdatesHub;
                        LiveUpdatesHub.taskTimerEnded(timerID);
                        // Clearing the id to 0 is what isLocalTimerId treats as having no timer.
                        CommonFunctions.setTimerId(0);
                        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("BCRDASHBOARD_RECIEVER"));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("timerId", timerID + "");


                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
        SMEAppController.getInstance().getcRequestQueue().add(stringRequest);
    }

    /**
     * Looks up the timer by its stored id. When a model comes back, the stored timer is replaced
     * and the local count restarts from its minutes and seconds. A 404 clears the id, resets and
     * hides the local timer, and refreshes the dashboard; other errors leave the display as it is.
     */
    public void callServiceGetTaskTimeFromLocalTimerId() {
        JsonObjectRequest json = new JsonObjectRequest(Request.Method.GET, CommunicationConstants.KWebServicesGetTaskTimeFromTimerId + "?timerId=" + CommonFunctions.getTimerId(), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String Response = response.toString();
                Log.i("Response_starttimer", Response);

                JsonObject StartTaskTimer = new JsonParser().parse(Response).getAsJsonObject();
                Gson gson = new Gson();
                StartTaskTimerResponce startTaskTimerResponce = gson.fromJson(StartTaskTimer, StartTaskTimerResponce.class);

                if (startTaskTimerResponce.getTaskTimerModel() != null) {

                    SMEAppController.getDBAdapter().DeleteTaskTimer();
                    TaskTimerStart taskTimerStart = new TaskTimerStart();
                    taskTimerStart.setTimerId(startTaskTimerResponce.getTaskTimerModel().getTimerId());
                    taskTimerStart.setBusinessId(startTaskTimerResponce.getTaskTimerModel().getBusinessId());
                    taskTimerStart.setUserId(startTaskTimerResponce.getTaskTimerModel().getUserId());
                    taskTimerStart.setTaskId(startTaskTimerResponce.getTaskTimerModel().getTaskId());
                    taskTimerStart.setProjectId(startTaskTimerResponce.getTaskTimerModel().getProjectId());
                    taskTimerStart.setTaskName(startTaskTimerResponce.getTaskTimerModel().getTaskName());
                    taskTimerStart.setCurrentTimeMinutes(startTaskTimerResponce.getTaskTimerModel().getCurrentTimeMinutes());
                    taskTimerStart.setCurrentTimeSeconds(startTaskTimerResponce.getTaskTimerModel().getCurrentTimeSeconds());
                    SMEAppController.getDBAdapter().Add_Task_Timer(taskTimerStart);
                    CommonFunctions.setTimerId(taskTimerStart.getTimerId());
                    try {
                        if (taskTimerStart.getCurrentTimeMinutes() > 59) {
                            int totalHH = taskTimerStart.getCurrentTimeMinutes() / 60;
                            minutes = taskTimerStart.getCurrentTimeMinutes() - (totalHH * 60);
                            hours = totalHH;
                        } else {
                            minutes = taskTimerStart.getCurrentTimeMinutes();
                            hours = 0;
                        }

                        // The modulos keep only the seconds within the current minute; 3725 gives
                        // 125, then 5.
                        second = (long) Math.floor(startTaskTimerResponce.getTaskTimerModel().getCurrentTimeSeconds() % 3600 % 60);
                        startTimer();
                        updateView();
                        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("BCRDASHBOARD_RECIEVER"));
                    } catch (Exception ex) {

                    }

                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only an HTTP 404 counts as the timer being gone. Timeouts and other failures
                // have no networkResponse or a different code, so they change nothing.
                if (error != null && error.networkResponse != null && error.networkResponse.statusCode == 404) {
                    CommonFunctions.setTimerId(0);
                    cancelTimer();
                    LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("BCRDASHBOARD_RECIEVER"));
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        json.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
        SMEAppController.getInstance().getcRequestQueue().add(json);
    }

    /**
     * Same response and 404 handling as the timer-id lookup, but the server is asked for the
     * user's running timer in the business. setLocalTimer uses it when no id is stored locally.
     */
    public void callServiceGetTaskTimeFromUserBase() {
        JsonObjectRequest json = new JsonObjectRequest(Request.Method.GET, CommunicationConstants.KWebServicesGetUserCurrentRunningTime + "?businessId=" + CommonFunctions.GetBusinessId(), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String Response = response.toString();
                Log.i("Response_starttimer", Response);

                JsonObject StartTaskTimer = new JsonParser().parse(Response).getAsJsonObject();
                Gson gson = new Gson();
                StartTaskTimerResponce startTaskTimerResponce = gson.fromJson(StartTaskTimer, StartTaskTimerResponce.class);

                if (startTaskTimerResponce.getTaskTimerModel() != null) {

                    SMEAppController.getDBAdapter().DeleteTaskTimer();
                    TaskTimerStart taskTimerStart = new TaskTimerStart();
                    taskTimerStart.setTimerId(startTaskTimerResponce.getTaskTimerModel().getTimerId());
                    taskTimerStart.setBusinessId(startTaskTimerResponce.getTaskTimerModel().getBusinessId());
                    taskTimerStart.setUserId(startTaskTimerResponce.getTaskTimerModel().getUserId());
                    taskTimerStart.setTaskId(startTaskTimerResponce.getTaskTimerModel().getTaskId());
                    taskTimerStart.setProjectId(startTaskTimerResponce.getTaskTimerModel().getProjectId());
                    taskTimerStart.setTaskName(startTaskTimerResponce.getTaskTimerModel().getTaskName());
                    taskTimerStart.setCurrentTimeMinutes(startTaskTimerResponce.getTaskTimerModel().getCurrentTimeMinutes());
                    taskTimerStart.setCurrentTimeSeconds(startTaskTimerResponce.getTaskTimerModel().getCurrentTimeSeconds());
                    SMEAppController.getDBAdapter().Add_Task_Timer(taskTimerStart);
                    CommonFunctions.setTimerId(taskTimerStart.getTimerId());
                    try {
                        if (taskTimerStart.getCurrentTimeMinutes() > 59) {
                            int totalHH = taskTimerStart.getCurrentTimeMinutes() / 60;
                            minutes = taskTimerStart.getCurrentTimeMinutes() - (totalHH * 60);
                            hours = totalHH;
                        } else {
                            minutes = taskTimerStart.getCurrentTimeMinutes();
                            hours = 0;
                        }

                        second = (long) Math.floor(startTaskTimerResponce.getTaskTimerModel().getCurrentTimeSeconds() % 3600 % 60);
                        startTimer();
                        updateView();
                        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("BCRDASHBOARD_RECIEVER"));
                    } catch (Exception ex) {

                    }

                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error != null && error.networkResponse != null && error.networkResponse.statusCode == 404) {
                    CommonFunctions.setTimerId(0);
                    cancelTimer();
                    LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("BCRDASHBOARD_RECIEVER"));
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        json.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
        SMEAppController.getInstance().getcRequestQueue().add(json);
    }

    /**
     * Startup task that initialises Fresco and calls the project and pin services off the main
     * thread. Any exception is swallowed, and the fixed result string is only logged. onDestroy
     * cancels it through baseAsync.
     */
    class BaseAsync extends AsyncTask<Void, Integer, String> {
        String TAG = getClass().getSimpleName();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d(TAG + " PreExceute", "On pre Exceute......");
        }

        @Override
        protected String doInBackground(Void... arg0) {
            try {
                objectInit();
                CommonFunctions.CallServiceToGetAllProjects();
                CommonFunctions.callServiceToGetPin();
            } catch (Exception ex) {

            }

            return "You are at PostExecute";
        }

        @Override
        protected void onProgressUpdate(Integer... a) {
            super.onProgressUpdate(a);
            Log.d(TAG + " onProgressUpdate", "You are in progress update ... " + a[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.d(TAG + " onPostExecute", "" + result);
        }
    }


    // Adds the red timer overlay window and then starts or fetches the timer
    private void startTimerAndGetTimerWithLocalTimerId(boolean plusGreate) {
        // From Android O apps may only add TYPE_APPLICATION_OVERLAY windows, so older versions use
        // TYPE_PHONE instead.
        int LAYOUTFLAG;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUTFLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUTFLAG = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // A full-width, wrap-content window at the top centre; FLAG_NOT_FOCUSABLE keeps key input
        // with the activity underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                LAYOUTFLAG,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;

        LinearLayout mLayout = new LinearLayout(this);
        mLayout.setBackgroundColor(Color.TRANSPARENT);
        mLayout.setLayoutParams(new LinearLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
        tv = new TextView(this);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tv.setLayoutParams(lp);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        // The overlay text is set once, from the counters as they are now. updateView writes to
        // timerTextView, not to tv.
        tv.setText(hours + " hr " + minutes + " m " + second + " s ");
        mLayout.setBackgroundColor(getResources().getColor(R.color.red));
        mLayout.addView(tv);

        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Any previous overlay is removed first, so repeated calls leave only one attached view.
        if (statusBarView != null) {
            windowManager.removeView(statusBarView);
            statusBarView = null;
        }
        windowManager.addView(mLayout, params);
        paramss = params;
        statusBarView = mLayout;
        // true starts a new timer on the server; false reloads the timer with the stored id.
        if (plusGreate)
            callServiceStartTimer();
        else
            callServiceGetTaskTimeFromLocalTimerId();
    }

    private TextView tv;

    /**
     * From Android M drawing over other apps needs a permission. Without it, this package's
     * settings screen is opened and no timer call is made.
     */
    private void timerActionBar(boolean plusGreate) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, REQUEST_CODE);
        } else {
            startTimerAndGetTimerWithLocalTimerId(plusGreate);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Elapsed time of the running timer, shared by network callbacks, broadcast receivers and
     * runnable1. All of them run on the main thread, so no locking is needed, and after each tick
     * second and minutes stay between 0 and 59.
     */
    long hours = 0, minutes = 0, second = 0;
    /**
     * Created with the looper of the thread constructing the activity, which is the main thread,
     * so runnable1 runs there.
     */
    private Handler handler = new Handler();

    /**
     * Pads each value below 10 with a leading zero, so 2 h, 5 m and 9 s become 02 h : 05 m : 09 s.
     * Every call also makes the strip visible, which is why cancelTimer hides it afterwards.
     */
    private void updateView() {
        String timerData = "";
        if (hours < 10) {
            timerData = "0" + hours + " h : ";
        } else
            timerData = hours + " h : ";
        if (minutes < 10) {
            timerData = timerData + "0" + minutes + " m : ";
        } else
            timerData = timerData + minutes + " m : ";
        if (second < 10) {
            timerData = timerData + "0" + second + " s";
        } else timerData = timerData + second + " s";

        timerView.setVisibility(View.VISIBLE);
        if (timerTextView != null) {

            timerTextView.setText(timerData.toString());
        }

        // The text also goes out as a BCRTIMERUPDATE broadcast with a timer extra, sent through
        // Context.sendBroadcast rather than LocalBroadcastManager.
        Intent i = new Intent("BCRTIMERUPDATE");
        i.putExtra("timer", timerData.toString());
        sendBroadcast(i);
    }

    // Advances the running task timer by one second
    Runnable runnable1 = new Runnable() {
        // Carries over: second reaching 60 becomes 0 and adds a minute, and minutes reaching 60
        // become 0 and add an hour, so 0:59:59 ticks to 1:00:00. The runnable reschedules itself
        // through startTimer, so ticks continue once per second until removeCallbacks stops them.
        @Override
        public void run() {
            try {
                second++;
                if (second >= 60) {
                    minutes += 1;
                    second = 0;
                }
                if (minutes >= 60) {
                    hours += 1;
                    minutes = 0;
                }
                updateView();
                startTimer();
            } catch (Exception ex) {

            }
        }
    };

    /**
     * Removing before posting keeps at most one pending tick, so repeated calls from the sync,
     * start and lookup paths do not speed the clock up.
     */
    public void startTimer() {

        handler.removeCallbacks(runnable1);
        handler.postDelayed(runnable1, 1000);
    }

    /**
     * Zeros the counters, pushes 00 h : 00 m : 00 s to the strip and to listeners, and stops the
     * tick. The strip is hidden last because updateView makes it visible.
     */
    public void cancelTimer() {
        minutes = 0L;
        hours = 0L;
        second = 0L;
        updateView();
        handler.removeCallbacks(runnable1);

        timerView.setVisibility(View.GONE);
    }
}
