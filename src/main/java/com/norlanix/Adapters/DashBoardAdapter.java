/*
 * Fills a RecyclerView of dashboard cards, choosing each card's content, height and click actions
 * from its adapter position alone: recent chats, my tasks, projects, calendar, team shortcuts,
 * widgets, pins and favourites, and files for positions 0 to 7. Card data comes from the local
 * database and from lists cached in CommonFunctions, and tapping a card replaces
 * R.id.newContentFrame with a matching fragment on the back stack while reporting a section number
 * through DashBoardUpdates. A create-project dialog collects a name and groups, posts the project
 * with Volley, sends a second request to share it with the chosen groups and stores the reply
 * locally. Other Volley calls refresh recent projects, recent files and assigned tasks, writing
 * the results back into the shared caches. The recent chat card's views are kept in fields so the
 * broadcast receiver can rebuild that card outside of binding.
 */
package com.norlanix.Adapters;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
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
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Activities.CreateProject;
import com.norlanix.Activities.Files.ActivityFilesDetail;
import com.norlanix.Activities.Team.ActivityAddTeamMembers;
import com.norlanix.Activities.Team.CreateNewGroupActivity;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.CommonsTasks;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Commons.EIFonts;
import com.norlanix.Commons.RaldariaJsonArrayRequest;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.CustomControls.RadialGradientView;
import com.norlanix.DataModels.Calendar.Create_Calendar_Event;
import com.norlanix.DataModels.Chat.RecentChats;
import com.norlanix.DataModels.DashBoard_Home.Get_Pin_Item;
import com.norlanix.DataModels.Files.AllSection;
import com.norlanix.DataModels.Groups;
import com.norlanix.DataModels.Tasks.Projects;
import com.norlanix.DataModels.Tasks.Tasks;
import com.norlanix.Fragments.FragmentCalendar;
import com.norlanix.Fragments.FragmentChatList;
import com.norlanix.Fragments.FragmentFiles;
import com.norlanix.Fragments.FragmentHomePager;
import com.norlanix.Fragments.FragmentMyTasks;
import com.norlanix.Fragments.FragmentProjectPager;
import com.norlanix.Interfaces.DashBoardUpdates;
import com.norlanix.Interfaces.MyTask;
import com.norlanix.ServiceResponseModels.Tasks.GetAssignedTaskUserModel;
import com.norlanix.ServiceResponseModels.Tasks.GetTaskProjectGroupAndMember;
import com.norlanix.ServiceResponseModels.TeamMemberModelResponse;
import com.norlanix.serviceRequestModels.Chat.GetAssignedTaskChat;
import com.norlanix.serviceRequestModels.Tasks.CreateProjectRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps one set of list and adapter fields for the whole adapter rather than per holder, so each
 * bind, each server callback and the create-project reply read and overwrite the same
 * projectsList, allSections, RecentList and adapter references.
 */
public class DashBoardAdapter extends RecyclerView.Adapter<DashBoardAdapter.MyViewHolder> {

    /**
     * Used to start activities and build dialogs, and cast to FragmentActivity by every handler
     * that swaps fragments, so those cards can only navigate when the adapter was built with a
     * FragmentActivity; any other context throws ClassCastException on tap.
     */
    private final Context context;
    /**
     * May be null; each call is guarded. Section numbers sent: 1 for chats, 2 for tasks and
     * projects, 3 for files, 4 for pins and favourites, 5 for calendar.
     */
    private final DashBoardUpdates dashboardInterface;
    /**
     * Returned as the item count; positions 0 to 7 have cards, and any higher position binds with
     * every content area hidden.
     */
    private int listCount;
    /**
     * A new transaction is started on each tap because a committed FragmentTransaction cannot be
     * committed again.
     */
    private FragmentTransaction ft;
    private FragmentManager fm;
    /**
     * Filled with group names each time the projects card binds and never cleared in this class,
     * so each rebind of that card appends the full set of names again; it backs the ArrayAdapter
     * built in createProjectDialog.
     */
    ArrayList<String> GroupNameList = new ArrayList<>();
    private ArrayList<Create_Calendar_Event> createEventList;
    /**
     * View types adjust the base height captured in onCreateViewHolder: TYPE_FULL adds 250 pixels,
     * TYPE_FULL_max adds 100, TYPE_HALF subtracts 170 and TYPE_QUARTER keeps it unchanged.
     */
    private static final int TYPE_FULL = 0;
    private static final int TYPE_FULL_max = 3;

    private static final int TYPE_HALF = 1;

    private static final int TYPE_QUARTER = 2;
    /**
     * Card adapters are rebuilt on each bind of their card; projectListAdapter is also refreshed
     * by the create-project reply when it exists.
     */
    private ProjectListAdapter projectListAdapter;

    private UserAssignTaskAdapter userAssignTaskAdapter;
    private EventListAdapter eventListAdapter;
    private FilesListAdapter filesListAdapter;
    private Get_Pinned_item_adapter getPinnedAdapter;
    private Favourite_Item_Adapter favouriteAdapter;
    /**
     * Holds the projects card's rows; it is replaced by the cached top three on bind, by the
     * server's recent list, and by the new project's siblings after creation.
     */
    private ArrayList<Projects> projectsList;
    private ArrayList<AllSection> recentFileList;
    private ArrayList<AllSection> allSections;
    private ArrayList<TeamMemberModelResponse> TeamList;
    private RecentChatListAdapter recentChatListAdapter;
    private ArrayList<RecentChats> RecentList;
    private ArrayList<Create_Calendar_Event> calendarEventsList;

    /**
     * Rebuilt from the selected groups each time the create-project OK button is pressed.
     */
    ArrayList<String> GroupIdList = new ArrayList<>();
    /**
     * Only one create-project dialog is kept; building a new one dismisses the previous instance
     * first.
     */
    private Dialog createProjectDialog;
    /**
     * Set while the create-project dialog is built; AddShareWithGroups and
     * AddSelectedGroupsToLayout write into it and need it non-null, so they work only after
     * createProjectDialog has run.
     */
    private LinearLayout shareWithLayout;
    private ArrayList<Get_Pin_Item> pined;
    /**
     * Grouplist serves the recent chat card and GroupList the projects card; the two names differ
     * only in letter case.
     */
    private ArrayList<Groups> Grouplist;
    private ArrayList<Groups> GroupList;
    /**
     * Set when card 0 binds so SetRecentListView can rebuild that card later; until then they are
     * null and that refresh does nothing.
     */
    private ListView listview = null;
    private LinearLayout emptyViewLayout = null;
    private RecyclerView recyclerView = null;

    /* Refreshes the recent chat list when an update is broadcast */
    BroadcastReceiver GetUpdateRecent = new BroadcastReceiver() {
        // Any exception from the refresh is caught and dropped, so a failed refresh gives no sign
        // to the user.
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                SetRecentListView();
            } catch (Exception e) {
            }
        }
    };

    /**
     * calendarEventsList starts as an empty list so it is non-null before the calendar card first
     * binds.
     */
    public DashBoardAdapter(int listCount, Context context, DashBoardUpdates dashboardUpdates) {

        calendarEventsList = new ArrayList<Create_Calendar_Event>();
        this.listCount = listCount;
        this.context = context;
        this.dashboardInterface = dashboardUpdates;
    }

    /**
     * The base height is read from the first inflated item only; every item inflates the same XML,
     * so later items reuse that value and each card type's height is computed from it rather than
     * from params already changed.
     */
    private int height = 0;
    private boolean isUpdate = false;

    /**
     * Each view type inflates the same layout and differs only in height. Example with a base
     * height of 600 pixels: TYPE_FULL gives 850, TYPE_FULL_max 700, TYPE_HALF 430 and TYPE_QUARTER
     * 600. The arithmetic needs a fixed pixel height in the layout; a wrap_content or match_parent
     * base is a negative constant and would turn into a meaningless number.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        ViewGroup.LayoutParams layoutParams;
        // Passing the parent with attachToRoot false gives the view RecyclerView layout params
        // without attaching it, since RecyclerView attaches item views itself; that is why
        // getLayoutParams below returns params to adjust.
        itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dashboard_screen_layout, parent, false);

        layoutParams = itemView.getLayoutParams();
        if (!isUpdate) {
            height = layoutParams.height;
            isUpdate = true;
        }
        switch (viewType) {

            case TYPE_FULL:
                layoutParams.height = height + 250;
                break;

            case TYPE_HALF:
                layoutParams.height = height - 170;

                break;

            case TYPE_QUARTER:
                break;
            case TYPE_FULL_max:
                layoutParams.height = height + 100;
                break;


        }

        return new MyViewHolder(itemView);
    }

    /**
     * Maps position to height class: 0 is full (+250), 1 is full max (+100), 4 and 6 are half
     * (-170), and 2, 3, 5, 7 and 8 are quarter; any other position falls to the default and
     * returns TYPE_FULL. For example position 6, the pins card, gets the half height.
     */
    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                return TYPE_FULL;
            case 1:
                return TYPE_FULL_max;
            case 2:
            case 3:
            case 5:
            case 7:
            case 8:
                return TYPE_QUARTER;

            case 4:
            case 6:
                return TYPE_HALF;
            default:
                break;


        }

        return TYPE_FULL;
    }


    /**
     * Two-colour left-to-right linear gradient with square corners; the gradient radius only
     * affects radial gradients, so with LINEAR_GRADIENT the 360 does not change the drawing.
     */
    class MyGradientDrawable extends GradientDrawable {

        MyGradientDrawable(int start, int end) {
            super(Orientation.LEFT_RIGHT, new int[] { start, end });

            setCornerRadius(0f);
            setGradientType(GradientDrawable.LINEAR_GRADIENT);
            setGradientRadius(360);

        }
    }

    /**
     * Binds by position: shared parts are reset first, then a single branch fills in the card for
     * positions 0 to 7. Branches that show a list also install a title click and a whole-card
     * click leading to the same screen, and switch to the empty layout when their data is empty.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        CommonFunctions.setImageColor(holder.bgImageView1,context);
        CommonFunctions.setImageColor(holder.bgImageView2,context);
        CommonFunctions.setImageColor(holder.bgImageView3,context);
        CommonFunctions.setImageColor(holder.bgImageView4,context);

        // Holders are recycled between positions, so the optional areas are hidden before the
        // branch shows what it needs; without this a holder reused from the widgets card would
        // keep its team and timer buttons.
        holder.listView.setVisibility(View.GONE);
        holder.recyclerView.setVisibility(View.GONE);
        holder.emptyViewLayout.setVisibility(View.GONE);
        holder.teamsViews.setVisibility(View.GONE);
        holder.newFiles.setVisibility(View.GONE);
        holder.timerView.setVisibility(View.GONE);
        holder.viewTasks.setVisibility(View.GONE);

        if (position == 0) {
            /* Recent Chat Adapter */
            holder.listView.setVisibility(View.VISIBLE);
            holder.recyclerView.setVisibility(View.GONE);
            holder.emptyViewLayout.setVisibility(View.GONE);

            holder.title.setText("Recent Chats");

            holder.headerImageView.setImageResource(R.drawable.ic_chat);

            // Recent chats, groups and team members are read from the local database on each bind;
            // the group and member lists go to the row adapter alongside the chosen chats.
            ArrayList<RecentChats> recentChats = SMEAppController.getDBAdapter().getChatRecentList();

            Grouplist = SMEAppController.getDBAdapter().getGroups();
            TeamList = SMEAppController.getDBAdapter().getAllTeamMembers();

            RecentList = new ArrayList<>();

            if (recentChats.size() > 0) {
                int count = 0;
                // This takes up to two group chats (bit 2) and then up to two user chats (bit 1),
                // in list order. The counter is reset before the user chats, so up to four rows
                // are shown.
                for (int k = 0; k < recentChats.size(); k++) {
                    if (recentChats.get(k).getUserOrGroupBit() == 2) {
                        RecentList.add(recentChats.get(k));
                        count++;
                        if (count == 2) {
                            count = 0;
                            break;
                        }
                    }
                }

                count = 0;
                for (int k = 0; k < recentChats.size(); k++) {
                    if (recentChats.get(k).getUserOrGroupBit() == 1) {
                        RecentList.add(recentChats.get(k));
                        count++;
                        if (count == 2) {
                            break;
                        }
                    }
                }

            } else {
                // With no recent chats the empty database list itself is used, which leads to the
                // team fallback below.
                RecentList = recentChats;
            }

            // An empty selection happens both when there are no recent chats and when none of them
            // has bit 1 or 2; the card then lists every team member as a user chat row, so three
            // members give three rows.
            if(RecentList.size() == 0){
                RecentList = SetupEmptyRecentToAllTeamChat(TeamList);
            }
            recentChatListAdapter = new RecentChatListAdapter(context, RecentList, Grouplist,TeamList);
            recentChatListAdapter.setIsSmall(true);
            holder.listView.setAdapter(recentChatListAdapter);
            // These views are kept so the receiver can rebuild card 0 without a rebind; a later
            // bind of card 0 on another holder replaces them.
            listview = holder.listView;
            emptyViewLayout = holder.emptyViewLayout;
            recyclerView = holder.recyclerView;
            // The title and the whole card open the same chat list screen and report section 1;
            // "DashboardHomeScreen" names the back stack entry so Back returns to the dashboard.
            holder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ft =((FragmentActivity) context)
                            .getSupportFragmentManager().beginTransaction();
                    fm =((FragmentActivity) context).getSupportFragmentManager();

                    // replace removes the dashboard from the frame; addToBackStack lets Back
                    // restore it.
                    ft.replace(R.id.newContentFrame, new FragmentChatList())
                            .addToBackStack("DashboardHomeScreen").commit();

                    if(dashboardInterface != null) {
                        dashboardInterface.updateDashboard(1);
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ft =((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                    fm =((FragmentActivity) context).getSupportFragmentManager();

                    ft.replace(R.id.newContentFrame, new FragmentChatList())
                            .addToBackStack("DashboardHomeScreen").commit();

                    if(dashboardInterface != null) {
                        dashboardInterface.updateDashboard(1);
                    }
                }
            });
            // When the recent-empty flag is set, the card is rebuilt at once through
            // SetRecentListView, which picks the team fallback by that flag rather than by list
            // size.
            if(CommonFunctions.getIsRecentEmpty()){
                SetRecentListView();
            }

        } else if (position == 1) {
            /* My Task Adapter */
            holder.listView.setVisibility(View.VISIBLE);
            // My Tasks card; unlike the others it also shows the view-tasks link.
            holder.recyclerView.setVisibility(View.GONE);
            holder.emptyViewLayout.setVisibility(View.GONE);
            holder.viewTasks.setVisibility(View.VISIBLE);

            holder.title.setText("My Tasks");
            holder.headerImageView.setImageResource(R.drawable.ic_tasks_icon);

            // getMyTasks returns the flattened list cached by callServiceToGetAssignedTask, where
            // project header entries with isProject true sit before their tasks.
            ArrayList list = CommonFunctions.getMyTasks();
            ArrayList topTen = new ArrayList<>();

            // Above three entries the card takes the first three real tasks and skips headers; at
            // three or fewer the list is used as is, headers included. Example: [P1, T1, T2, P2,
            // T3, T4] gives T1, T2, T3, while [P1, T1] shows both entries.
            if (list.size() > 3) {
                int count = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (!((Tasks) list.get(i)).isProject()) {
                        if (count == 3) {
                            break;
                        } else {
                            topTen.add(list.get(i));
                            count++;
                        }
                    }
                }
            }
            else {
                topTen = list;
            }
            // The row click callback is empty, so taps on individual task rows do nothing in this
            // card; navigation comes from the title and the card itself.
            userAssignTaskAdapter = new UserAssignTaskAdapter(context,CommonsTasks.ProjectHeader, topTen, false, new MyTask() {
                @Override
                public void onClick(int position) {
                }
            });
            userAssignTaskAdapter.setIsSmall(true);
            holder.listView.setAdapter(userAssignTaskAdapter);
            // Opens the project pager in my-task mode and reports section 2, the same as the card
            // click below.
            holder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ft =((FragmentActivity) context)
                            .getSupportFragmentManager().beginTransaction();
                    fm =((FragmentActivity) context).getSupportFragmentManager();

                    FragmentProjectPager fragmentMyTasks = new FragmentProjectPager();
                    fragmentMyTasks.setIsMyTask(true);
                    ft.replace(R.id.newContentFrame, fragmentMyTasks)
                            .addToBackStack("DashboardHomeScreen").commit();

                    if(dashboardInterface != null) {
                        dashboardInterface.updateDashboard(2);
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ft =((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                    fm =((FragmentActivity) context).getSupportFragmentManager();

                    FragmentProjectPager fragmentProjectPager = new FragmentProjectPager();
                    fragmentProjectPager.setIsMyTask(true);
                    ft.replace(R.id.newContentFrame, fragmentProjectPager)
                            .addToBackStack("DashboardHomeScreen").commit();
                    if(dashboardInterface != null) {
                        dashboardInterface.updateDashboard(2);
                    }
                }
            });
            // The view-tasks link reuses the card's click handler instead of repeating the
            // navigation.
            holder.viewTasks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.itemView.callOnClick();
                }
            });
            // With no tasks the empty layout replaces the list, and its add button runs the
            // title's handler, leading to the same my-task pager.
            if (topTen.size() == 0) {
                holder.listView.setVisibility(View.GONE);
                holder.recyclerView.setVisibility(View.GONE);
                holder.emptyViewLayout.setVisibility(View.VISIBLE);

                holder.textView.setText("No Tasks Yet!");
                holder.textDetail.setText("Create your Tasks for projects");
                holder.addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        holder.title.callOnClick();
                    }
                });
            }

        } else if (position == 2) {
            /* Project Adapter */
            holder.listView.setVisibility(View.VISIBLE);
            // Projects card.
            holder.recyclerView.setVisibility(View.GONE);
            holder.emptyViewLayout.setVisibility(View.GONE);

            holder.title.setText("Projects");
            holder.headerImageView.setImageResource(R.drawable.ic_tasks_icon);

            // Binding this card also sets CommonsTasks.shareGroupList from CommonFunctions as a
            // side effect.
            GroupList = SMEAppController.getDBAdapter().getGroups();
            CommonsTasks.shareGroupList = CommonFunctions.getsharedGroup();
            for (int _i = 0; _i < GroupList.size(); _i++) {
                GroupNameList.add(GroupList.get(_i).getGroupName());
            }

            // The card shows the cached top three recent projects; callServiceToGetRecentProject
            // can replace them later.
            projectsList = CommonFunctions.getTopThreeRecentProjects();

            // With no projects no adapter is set, so a recycled holder's list keeps its old
            // adapter; the empty-state block below hides that list.
            if (projectsList.size() > 0) {
                setUpProjectList(holder);
            }
            holder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ft =((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                    fm =((FragmentActivity) context).getSupportFragmentManager();

                    // Unlike card 1, the pager opens without my-task mode; section 2 is reported
                    // in both cases.
                    ft.replace(R.id.newContentFrame, new FragmentProjectPager())
                            .addToBackStack("DashboardHomeScreen").commit();

                    if(dashboardInterface != null) {
                        dashboardInterface.updateDashboard(2);
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ft =((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                    fm =((FragmentActivity) context).getSupportFragmentManager();

                    ft.replace(R.id.newContentFrame, new FragmentProjectPager())
                            .addToBackStack("DashboardHomeScreen").commit();

                    if(dashboardInterface != null) {
                        dashboardInterface.updateDashboard(2);
                    }

                }
            });
            // With no projects the add button opens the CreateProject activity, not the in-adapter
            // createProjectDialog.
            if (projectsList.size() == 0) {
                holder.listView.setVisibility(View.GONE);
                holder.recyclerView.setVisibility(View.GONE);
                holder.emptyViewLayout.setVisibility(View.VISIBLE);
                holder.textView.setText("No Project Yet!");
                holder.textDetail.setText("Create Your Project");
                holder.addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openCreateProject();
                    }
                });
            }


        } else if (position == 3) {
            /*My Calendar */
            holder.listView.setVisibility(View.VISIBLE);
            // Calendar card.
            holder.recyclerView.setVisibility(View.GONE);
            holder.emptyViewLayout.setVisibility(View.GONE);

            // Takes at most three events in database order: more than two events yields the first
            // three, otherwise the list is used as is. Example: seven events show three; two
            // events show both.
            ArrayList list = SMEAppController.getDBAdapter().getCalendarEvents();

            calendarEventsList = new ArrayList<>();
            if (list.size() > 0) {
                if(list.size() > 2)
                {
                    for (int i = 0; i < 3; i++) {
                        calendarEventsList.add((Create_Calendar_Event) list.get(i));
                    }
                }
                else {
                    calendarEventsList = list;
                }
            } else {
                calendarEventsList = list;
            }
            eventListAdapter = new EventListAdapter(context, calendarEventsList);
            eventListAdapter.setIsSmall(true);

            holder.title.setText("My Calendar");
            holder.headerImageView.setImageResource(R.drawable.ic_calender);

            holder.listView.setAdapter(eventListAdapter);
            // allSections is reloaded here too, so the shared file list is refreshed whenever the
            // calendar card binds, not only the files card.
            allSections = CommonFunctions.getRecentFiles();

            holder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ft =((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                    fm =((FragmentActivity) context).getSupportFragmentManager();

                    // Opens the calendar screen and reports section 5.
                    ft.replace(R.id.newContentFrame, new FragmentCalendar())
                            .addToBackStack("DashboardHomeScreen").commit();
                    if(dashboardInterface != null) {
                        dashboardInterface.updateDashboard(5);
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ft =((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                    fm =((FragmentActivity) context).getSupportFragmentManager();

                    ft.replace(R.id.newContentFrame, new FragmentCalendar())
                            .addToBackStack("DashboardHomeScreen").commit();
                    if(dashboardInterface != null) {
                        dashboardInterface.updateDashboard(5);
                    }
                }
            });

            // With no events the add button runs the title's handler, which opens the calendar
            // screen.
            if (calendarEventsList.size() == 0) {
                holder.listView.setVisibility(View.GONE);
                holder.recyclerView.setVisibility(View.GONE);
                holder.emptyViewLayout.setVisibility(View.VISIBLE);
                holder.textView.setText("No Event Yet!");
                holder.textDetail.setText("Add your Event from Calendar");
                holder.addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        holder.title.callOnClick();
                    }
                });
            }
        } else if (position == 4) {
            /*Invite Team*/
            holder.listView.setVisibility(View.GONE);
            // Team card: two shortcut buttons instead of a list; icons and labels are set on each
            // bind because holders are shared with other cards that relabel the same buttons.
            holder.recyclerView.setVisibility(View.GONE);
            holder.emptyViewLayout.setVisibility(View.GONE);
            holder.teamsViews.setVisibility(View.VISIBLE);

            holder.title.setText("Team");
            holder.headerImageView.setImageResource(R.drawable.ic_team_dashboard);

            holder.inviteTeam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The "ExternalMember" extra is sent as 0 to the team member screen.
                    Intent  intent =new Intent(context,ActivityAddTeamMembers.class);
                    intent.putExtra("ExternalMember", 0);
                    context.startActivity(intent);
                }
            });
            holder.inviteGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The Create Group button opens CreateNewGroupActivity with no extras.
                    Intent intent=new Intent(context, CreateNewGroupActivity.class);
                    context.startActivity(intent);
                }
            });

            holder.button1ImageView.setImageResource(R.drawable.ic_team_dashboard);
            holder.button2ImageView.setImageResource(R.drawable.ic_team_dashboard);

            holder.textView1.setText("Invite Team");
            holder.textView2.setText("Create Group");

        } else if (position == 5) {
             /*Widgets*/
            holder.listView.setVisibility(View.GONE);
            // Widgets card: shows the two shortcut buttons plus the new-files and timer views.
            holder.recyclerView.setVisibility(View.GONE);
            holder.emptyViewLayout.setVisibility(View.GONE);
            holder.teamsViews.setVisibility(View.VISIBLE);
            holder.newFiles.setVisibility(View.VISIBLE);
            holder.timerView.setVisibility(View.VISIBLE);

            holder.title.setText("Widgets");
            holder.headerImageView.setImageResource(R.drawable.ic_tasks);
            // Listeners are cleared because a holder recycled from a navigating card would
            // otherwise keep that card's title and card click.
            holder.title.setOnClickListener(null);
            holder.itemView.setOnClickListener(null);

            holder.inviteTeam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both task shortcuts open FragmentMyTasks and differ only in the "index"
                    // argument, 2 here and 3 for the second button; neither reports a section
                    // through DashBoardUpdates.
                    ft =((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                    fm =((FragmentActivity) context).getSupportFragmentManager();

                    FragmentMyTasks fragmentMyTasks = new FragmentMyTasks();
                    Bundle _b = new Bundle();
                    _b.putInt("index", 2);
                    fragmentMyTasks.setArguments(_b);
                    ft.replace(R.id.newContentFrame, fragmentMyTasks)
                            .addToBackStack("DashboardHomeScreen").commit();
                }
            });

            holder.inviteGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ft =((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                    fm =((FragmentActivity) context).getSupportFragmentManager();

                    FragmentMyTasks fragmentMyTasks = new FragmentMyTasks();
                    Bundle _b = new Bundle();
                    _b.putInt("index", 3);
                    fragmentMyTasks.setArguments(_b);
                    ft.replace(R.id.newContentFrame, fragmentMyTasks)
                            .addToBackStack("DashboardHomeScreen").commit();
                }
            });

            holder.newFiles.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the files detail screen with "isNewFiles" set to true.
                    Intent intent = new Intent(context, ActivityFilesDetail.class);
                    intent.putExtra("isNewFiles", true);
                    context.startActivity(intent);
                }
            });

            holder.timerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The timer widget toggles: a positive timer id sends the end broadcast,
                    // otherwise the start broadcast. This class only sends them; the timer itself
                    // is handled by whatever receives them.
                    if(CommonFunctions.getTimerId() > 0) {
                        LocalBroadcastManager.getInstance(SMEAppController.getInstance())
                                .sendBroadcast(new Intent("BCR_END_TIMER"));
                    }else {
                        LocalBroadcastManager.getInstance(SMEAppController.getInstance())
                                .sendBroadcast(new Intent("BCR_START_TIMER"));
                    }
                }
            });


            // Labels follow the shortcuts above: New Tasks opens index 2 and Due Tasks opens index
            // 3.
            holder.button1ImageView.setImageResource(R.drawable.ic_tasks);
            holder.button2ImageView.setImageResource(R.drawable.ic_tasks);

            holder.textView1.setText("New Tasks");
            holder.textView2.setText("Due Tasks");
        } else if (position == 6) {
             /*Pin and Favourites*/
            holder.listView.setVisibility(View.GONE);
            // Pins and favourites card: both buttons open FragmentHomePager and report section 4;
            // the second turns on setIsMyTask(true).
            holder.recyclerView.setVisibility(View.GONE);
            holder.emptyViewLayout.setVisibility(View.GONE);
            holder.teamsViews.setVisibility(View.VISIBLE);

            holder.title.setText("Pin Items");
            holder.headerImageView.setImageResource(R.drawable.ic_pin);

            holder.inviteTeam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ft =((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                    fm =((FragmentActivity) context).getSupportFragmentManager();

                    ft.replace(R.id.newContentFrame, new FragmentHomePager())
                            .addToBackStack("DashboardHomeScreen").commit();
                    if(dashboardInterface != null) {
                        dashboardInterface.updateDashboard(4);
                    }
                }
            });
            holder.inviteGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ft =((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                    fm =((FragmentActivity) context).getSupportFragmentManager();

                    FragmentHomePager fragmentHomePager = new FragmentHomePager();
                    fragmentHomePager.setIsMyTask(true);
                    ft.replace(R.id.newContentFrame, fragmentHomePager)
                            .addToBackStack("DashboardHomeScreen").commit();
                    if(dashboardInterface != null) {
                        dashboardInterface.updateDashboard(4);
                    }
                }
            });

            holder.button1ImageView.setImageResource(R.drawable.ic_pin);
            holder.button2ImageView.setImageResource(R.drawable.ic_favourites);

            holder.textView1.setText("Pins");
            holder.textView2.setText("Favourites");

        } else if (position == 7) {
            /*Files*/
            holder.listView.setVisibility(View.VISIBLE);
            // Files card.
            holder.recyclerView.setVisibility(View.GONE);
            holder.emptyViewLayout.setVisibility(View.GONE);

            holder.title.setText("Files");
            holder.headerImageView.setImageResource(R.drawable.ic_file);

            // The recent file list comes from the CommonFunctions cache and is set on the list
            // before the empty check, which then hides it when it has no entries.
            allSections = CommonFunctions.getRecentFiles();
            setUpRecentFileList(holder, context);

            holder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ft =((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                    fm =((FragmentActivity) context).getSupportFragmentManager();

                    // Opens the files screen and reports section 3.
                    ft.replace(R.id.newContentFrame, new FragmentFiles())
                            .addToBackStack("DashboardHomeScreen").commit();
                    if(dashboardInterface != null) {
                        dashboardInterface.updateDashboard(3);
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ft =((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                    fm =((FragmentActivity) context).getSupportFragmentManager();

                    ft.replace(R.id.newContentFrame, new FragmentFiles())
                            .addToBackStack("DashboardHomeScreen").commit();
                    if(dashboardInterface != null) {
                        dashboardInterface.updateDashboard(3);
                    }
                }
            });

            // With no files the add button runs the title's handler, opening the files screen.
            if (allSections.size() == 0) {
                holder.listView.setVisibility(View.GONE);
                holder.recyclerView.setVisibility(View.GONE);
                holder.emptyViewLayout.setVisibility(View.VISIBLE);
                holder.textView.setText("No Files Yet!");
                holder.textDetail.setText("Create your Files");
                holder.addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        holder.title.callOnClick();
                    }
                });

            }
        }
    }


    /**
     * Starts the CreateProject activity; used by the projects card's empty state.
     */
    private void openCreateProject() {
        Intent intent = new Intent(context, CreateProject.class);
        context.startActivity(intent);
    }

    /**
     * Builds one user chat row per team member carrying only the associate id and user bit 1;
     * other fields keep the values of a new RecentChats. An empty member list returns an empty
     * list, so the card then shows no rows.
     */
    private ArrayList<RecentChats> SetupEmptyRecentToAllTeamChat(ArrayList<TeamMemberModelResponse> memberList) {

        ArrayList<RecentChats> defaultListToDisplay = new ArrayList<RecentChats>();

        /*adding all users*/
        for (int i = 0; i < memberList.size(); i++) {

            RecentChats recentChats = new RecentChats();
            recentChats.setAssociateId(memberList.get(i).getAssociateId());
            recentChats.setUserOrGroupBit(1);

            defaultListToDisplay.add(recentChats);
        }

        return defaultListToDisplay;
    }

    /*
     * Open Create Project
     */
    public void createProjectDialog() {
        // Builds the create-project dialog on the section-creation layout: the section prompt is
        // hidden and the heading and hint replaced. The group share area shows only when
        // ConstantVars.Project_Level is 1; other levels hide the group label and share-with row,
        // so only level-one projects pick groups here. Any exception while building is caught, and
        // the dialog may then not appear.
        try {
            if (createProjectDialog != null) {
                createProjectDialog.dismiss();
            }
            createProjectDialog = new Dialog(context);
            createProjectDialog.setContentView(R.layout.create_section_layout);
            final Button btnOkTaskFilter = (Button) createProjectDialog.findViewById(R.id.btnOkTaskFilter);
            TextView title = (TextView) createProjectDialog.findViewById(R.id.heading);
            title.setText("Create New Project");
            title.setTypeface(EIFonts.PoppinsMedium);
            TextView txtViewAlert = (TextView) createProjectDialog.findViewById(R.id.enter_section_id);
            txtViewAlert.setVisibility(View.GONE);
            TextView group_txt_view = (TextView) createProjectDialog.findViewById(R.id.group_txt_view);
            txtViewAlert.setTypeface(EIFonts.PoppinsRegular);
            group_txt_view.setTypeface(EIFonts.PoppinsRegular);
            final EditText folder_edit_text = (EditText) createProjectDialog.findViewById(R.id.edit_txt_section_nname);
            folder_edit_text.setHint("Enter Project Name");
            ImageView imageView = (ImageView) createProjectDialog.findViewById(R.id.selectGroupTV);
            RelativeLayout feedShareWithLayout = (RelativeLayout) createProjectDialog.findViewById(R.id.feedShareWithLayout);

            shareWithLayout = (LinearLayout) createProjectDialog.findViewById(R.id.shareWithRelativelayout);

            if (ConstantVars.Project_Level == 1) {
                shareWithLayout.setVisibility(View.VISIBLE);
            } else {
                group_txt_view.setVisibility(View.GONE);
                feedShareWithLayout.setVisibility(View.GONE);
            }

            ArrayAdapter dataAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, GroupNameList);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            btnOkTaskFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    try {

                        // An empty name shows a toast and leaves the dialog open.
                        if (folder_edit_text.getText().length() == 0) {
                            Toast.makeText(context, "Please fill all fields", Toast.LENGTH_SHORT).show();
                        } else {
                            // GroupID is List.toString with the brackets removed, giving a
                            // comma-and-space list: ids 4 and 9 give "4, 9". With no group
                            // selected it stays the empty string. It is recomputed after each add,
                            // so the last value covers every selected group.
                            String GroupID = "";
                            GroupIdList.clear();
                            for (int _g = 0; _g < ConstantVars.selectedGroupsList.size(); _g++) {
                                if (ConstantVars.selectedGroupsList.get(_g).getIsSelected() == 1) {
                                    GroupIdList.add(ConstantVars.selectedGroupsList.get(_g).getGroupId());
                                    GroupID = GroupIdList.toString();
                                    GroupID = GroupID.replaceAll("\\[|\\]", "");
                                }
                            }

                            // CallServiceCreateProject also dismisses the dialog and hides the
                            // keyboard before sending its request.
                            CallServiceCreateProject(folder_edit_text.getText().toString(), GroupID);
                            createProjectDialog.dismiss();
                            CommonFunctions.hideSoftKeyboard(context);
                        }
                    } catch (Exception e) {
                    }
                }
            });

            // The group picker shows the shared ConstantVars.selectedGroupsList in a grid. Taps
            // write directly into that static list, so selections made in the picker take effect
            // on submit even when it is closed without OK; OK only redraws the chips.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.select_group_dialog);
                    // Copying the window's current attributes first means only width and height
                    // change; the picker fills the screen width and wraps its height.
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    Window window = dialog.getWindow();
                    lp.copyFrom(window.getAttributes());
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);

                    final GridView gridViewGroup = (GridView) dialog.findViewById(R.id.gridView_selectGroup);
                    Button btnOkSelectGroup = (Button) dialog.findViewById(R.id.btnOkSelectGroup);
                    Button btnCancelSelectGroup = (Button) dialog.findViewById(R.id.btnCancelSelectGroup);
                    TextView dialogHeading = (TextView) dialog.findViewById(R.id.feedDetailSeenByHeading);
                    dialogHeading.setText("Select Group");
                    dialogHeading.setTypeface(EIFonts.PoppinsBold);
                    final SelectGroupsGridViewAdapter selectGroupsGridViewAdapter = new SelectGroupsGridViewAdapter(context);
                    gridViewGroup.setAdapter(selectGroupsGridViewAdapter);
                    gridViewGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {

                            // A tap flips the flag: any value other than 1 becomes 1, and 1
                            // becomes 0; the grid is then redrawn.
                            if (ConstantVars.selectedGroupsList.get(position).getIsSelected() != 1) {
                                ConstantVars.selectedGroupsList.get(position).setIsSelected(1);
                            } else if (ConstantVars.selectedGroupsList.get(position).getIsSelected() == 1) {
                                ConstantVars.selectedGroupsList.get(position).setIsSelected(0);
                            }
                            selectGroupsGridViewAdapter.RefreshList();
                        }
                    });

                    dialog.show();
                    btnOkSelectGroup.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AddShareWithGroups();
                            dialog.dismiss();
                        }
                    });
                    dialog.setOnDismissListener(new Dialog.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                        }
                    });
                }
            });

            // Same copy-then-override step as the picker, applied to the create dialog's window.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = createProjectDialog.getWindow();
            lp.copyFrom(window.getAttributes());
            //This makes the dialog take up the full width
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            createProjectDialog.show();

        } catch (Exception e) {
        }
    }


    /**
     * Rebuilds the chips from scratch: clears the layout, then adds one chip per entry whose
     * isSelected is 1, in list order. Needs shareWithLayout from createProjectDialog.
     */
    public void AddShareWithGroups() {

        shareWithLayout.removeAllViews();
        for (int _s = 0; _s < ConstantVars.selectedGroupsList.size(); _s++) {
            if (ConstantVars.selectedGroupsList.get(_s).getIsSelected() == 1) {
                AddSelectedGroupsToLayout(_s);
            }
        }
    }
    /**
     * Adds one chip with the group name at the given index of ConstantVars.selectedGroupsList and
     * a delete button.
     */
    public void AddSelectedGroupsToLayout(int position) {

        // Converts 50 dp to pixels at the device density; at a density of 2.0 each is 100 pixels.
        int heightPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());
        int widthPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());

        RelativeLayout.LayoutParams Linearparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // These margins are raw pixels, not dp.
        Linearparams.setMargins(0, 7, 0, 3);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null root, so the layout's own root params are dropped and the params
        // above are applied instead.
        View layoutView = inflater.inflate(R.layout.share_with_selected_groups_view, null);
        layoutView.setLayoutParams(Linearparams);

        TextView tvGroupName = (TextView) layoutView.findViewById(R.id.tvSelectGroupName);
        ImageButton btnDeleteShareGroupSelected = (ImageButton) layoutView.findViewById(R.id.btnDeleteShareGroupSelected);

        tvGroupName.setText("     " + ConstantVars.selectedGroupsList.get(position).getGroupName() + "       ");

        // Deleting clears the selection flag at the captured index and rebuilds all chips; the
        // index stays valid only while the shared list keeps its order.
        btnDeleteShareGroupSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConstantVars.selectedGroupsList.get(position).setIsSelected(0);
                AddShareWithGroups();
            }
        });

        shareWithLayout.addView(layoutView);
    }


    // *************** Web Service to CreateProject ************** //

    public void CallServiceCreateProject(final String ProjectName, final String GroupId) {
        // Creates a project on the server: close the dialog, show a progress dialog, build and
        // post the request, then on success send the share request and store the project locally.
        // The progress dialog is dismissed on success, on a JSON read failure and on a network
        // error.
        createProjectDialog.dismiss();
        CommonFunctions.hideSoftKeyboard(context);
        final ProgressDialog CreateProgressDialog = new ProgressDialog(context);
        CreateProgressDialog.setMessage("Creating Project");
        CreateProgressDialog.show();
        CreateProjectRequest createProjectRequest = new CreateProjectRequest();
        createProjectRequest.setBusinessId(CommonFunctions.GetBusinessId());
        createProjectRequest.setProjectLevel(ConstantVars.Project_Level);
        createProjectRequest.setProjectName(ProjectName);
        createProjectRequest.setCreatedBy(CommonFunctions.getUserId());
        createProjectRequest.setBusinessId(CommonFunctions.GetBusinessId());

        // Parent by level: level 1 uses -1, which is then stripped from the JSON; level 2 uses the
        // stored level-one project id and level 3 the level-two id.
        if (ConstantVars.Project_Level == 1) {
            createProjectRequest.setParentProjectId(-1);
        } else if (ConstantVars.Project_Level == 2) {
            createProjectRequest.setParentProjectId(CommonFunctions.getLevelOneProjectId());
        } else if (ConstantVars.Project_Level == 3) {
            createProjectRequest.setParentProjectId(CommonFunctions.getLevelTwoProjectID());
        }
        createProjectRequest.setGroupShareWihList(GroupId);

        Gson gson = new Gson();
        String json = gson.toJson(createProjectRequest);
        if (ConstantVars.Project_Level == 1) {
            // The removal happens only when the text appears exactly as Gson writes it, comma
            // first and with no spaces, so parentProjectId must follow another field in the
            // output.
            json = json.replaceAll(",\"parentProjectId\":-1", "");
        }
        // Jackson turns the JSON into a Map so it can become the org.json JSONObject that
        // JsonObjectRequest takes. The result lands in the static params field, which
        // callServiceToGetAssignedTask also overwrites, and is read right after being set; if
        // parsing fails, params keeps its earlier value.
        ObjectMapper mapper = new ObjectMapper();
        try {
            //converting to map
            params = mapper.readValue(json, TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // JsonObjectRequest without an explicit method posts when given a body, so this is a POST
        // to the create-project endpoint.
        JsonObjectRequest jsonObjReqCreateProject = new JsonObjectRequest(
                CommunicationConstants.KWebServiceCreateProject, new JSONObject(params),
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("Responce", "" + response);
                        try {


                            // Get Response from Json Object
                            final String projectId = response.getString("projectId");
                            // Id and name come from the reply; the share request is sent before
                            // the project is stored locally, so it goes out even if a later field
                            // read throws.
                            final String projectname = response.getString("projectName");

                            // Add Groups to Project

                            ProjectShareWithGroups(projectId, projectname, GroupId);


                            Projects projects = new Projects();
                            projects.setBusinessId(response.getString("businessId"));
                            projects.setProjectId(response.getInt("projectId"));
                            String parentProjectId;
                            // org.json's getString returns the text "null" for a JSON null, which
                            // the equalsIgnoreCase check catches. Example: a level-one reply with
                            // a null parentProjectId stores no parent and reloads the projects
                            // whose parent id is 0.
                            if(response.getString("parentProjectId") != null && !response.getString("parentProjectId").equalsIgnoreCase("null")) {
                                projects.setProjectParentId(response.getInt("parentProjectId"));
                                parentProjectId = response.getString("parentProjectId");
                            }else {
                                parentProjectId = "0";
                            }
                            projects.setProjectName(response.getString("projectName"));
                            projects.setCreatedBy(response.getString("createdBy"));
                            projects.setProjectLevel(response.getInt("projectLevel"));
                            // The new project is saved, then its siblings are reloaded by parent
                            // id and handed to the projects card's adapter when that card has
                            // created one; the card then shows those siblings instead of the top
                            // three.
                            SMEAppController.getDBAdapter().AddProjects(projects);

                            projectsList = SMEAppController.getDBAdapter().getAllProjectsByParentId(Integer.parseInt(parentProjectId));
                            if (projectListAdapter != null) {
                                projectListAdapter.setProjectsList(projectsList);
                                projectListAdapter.notifyDataSetChanged();
                            }
                            CreateProgressDialog.dismiss();

                        } catch (JSONException e) {
                            // A missing or mistyped field lands here; the progress dialog closes
                            // and a full project reload is requested in place of the local insert.
                            e.printStackTrace();
                            CreateProgressDialog.dismiss();

                            CommonFunctions.CallServiceToGetAllProjects();

                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server failure logs, closes the progress dialog and shows a toast;
                // nothing is stored.
                Log.w("Creating Project", "Failed");
                CreateProgressDialog.dismiss();
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        }) {

            // Each request in this class sends the app token as a bearer Authorization header.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return params;
            }

        };

        // DefaultRetryPolicy(0, 1, 1.0f) sets a 0 ms initial timeout, one retry and a backoff
        // multiplier of 1; every request in this class uses the same policy.
        jsonObjReqCreateProject.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        SMEAppController.getInstance().getcRequestQueue().add(jsonObjReqCreateProject);

    }

    /**
     * Posts projectId, projectName and membersAdded to the share endpoint; membersAdded is the
     * comma-separated group id string built in the dialog, for example "4, 9", or the empty string
     * when no group was chosen.
     */
    public void ProjectShareWithGroups(String ProjectId, String ProjectName, String GroupListId) {

        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("projectId", ProjectId);
            jsonParam.put("projectName", ProjectName);
            String groupId = GroupViewAdapterCreateProject.groupselected.toString();
            groupId = groupId.replaceAll("[|?*<\":>+\\[\\]/']", "");
            jsonParam.put("membersAdded", GroupListId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjReqCreateProject = new JsonObjectRequest(
                CommunicationConstants.KWebServiceProjectShareWith, jsonParam,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // The reply is logged and parsed into GetTaskProjectGroupAndMember with
                        // Gson.
                        Log.i("responceShareProject", "" + response);
                        String jsonString = response.toString();
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonObject = jsonParser.parse(jsonString).getAsJsonObject();
                        Gson gson = new Gson();
                        GetTaskProjectGroupAndMember getTaskProjectGroupAndMember = new GetTaskProjectGroupAndMember();
                        getTaskProjectGroupAndMember = gson.fromJson(jsonObject, GetTaskProjectGroupAndMember.class);
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // When the server answers with a JSON array, JsonObjectRequest cannot parse it and
                // reports this message; in that case the keyboard is hidden and the project list
                // redrawn, while other errors are only logged.
                if (error.getMessage() != null
                        && error.getMessage().contains("org.json.JSONArray cannot be converted to JSONObject")) {
                    CommonFunctions.hideSoftKeyboard(context);
                    if (projectListAdapter != null) {
                        projectListAdapter.notifyDataSetChanged();
                    }
                }
                Log.i("createProjectError", "" + error);
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return params;
            }
        };
        // Same retry policy as the create request.
        jsonObjReqCreateProject.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        SMEAppController.getInstance().getcRequestQueue().add(jsonObjReqCreateProject);

    }



    /**
     * Reads the allSections field, so callers must set it first; it uses the context parameter
     * rather than the field.
     */
    private void setUpRecentFileList(MyViewHolder holder, Context context ) {
        filesListAdapter = new FilesListAdapter(context, allSections);
        filesListAdapter.isSmall(true);
        holder.listView.setAdapter(filesListAdapter);
    }

    /**
     * Rebuilds card 0 from the views saved at its last bind and does nothing until card 0 has
     * bound once. It repeats the bind's choice of two group and two user chats, but picks the team
     * fallback from the CommonFunctions recent-empty flag instead of the list size, and forces the
     * list visible.
     */
    public void SetRecentListView(){
        if(context != null && listview != null && emptyViewLayout != null && recyclerView != null) {
            ArrayList<RecentChats> recentChats = SMEAppController.getDBAdapter().getChatRecentList();

            Grouplist = SMEAppController.getDBAdapter().getGroups();
            TeamList = SMEAppController.getDBAdapter().getAllTeamMembers();

            RecentList = new ArrayList<>();

            if (recentChats.size() > 0) {
                int count = 0;
                for (int k = 0; k < recentChats.size(); k++) {
                    if (recentChats.get(k).getUserOrGroupBit() == 2) {
                        RecentList.add(recentChats.get(k));
                        count++;
                        if (count == 2) {
                            count = 0;
                            break;
                        }
                    }
                }

                count = 0;
                for (int k = 0; k < recentChats.size(); k++) {
                    if (recentChats.get(k).getUserOrGroupBit() == 1) {
                        RecentList.add(recentChats.get(k));
                        count++;
                        if (count == 2) {
                            break;
                        }
                    }
                }
            } else {
                RecentList = recentChats;
            }


            // When the flag is set, team rows replace the selection even if it found chats.
            if(CommonFunctions.getIsRecentEmpty()){
                RecentList = SetupEmptyRecentToAllTeamChat(TeamList);
            }
            recentChatListAdapter = new RecentChatListAdapter(context, RecentList, Grouplist,TeamList);
            recentChatListAdapter.setIsSmall(true);
            listview.setAdapter(recentChatListAdapter);

            listview.setVisibility(View.VISIBLE);
            emptyViewLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            recentChatListAdapter.notifyDataSetChanged();
        }

    }
    /**
     * Uses the projectsList field as it stands, so callers set it first; the holder's RecyclerView
     * is passed to the adapter while the rows go on the ListView.
     */
    private void setUpProjectList(MyViewHolder holder) {
        projectListAdapter = new ProjectListAdapter(context, projectsList, holder.recyclerView);
        projectListAdapter.setIsSmall(true);
        holder.listView.setAdapter(projectListAdapter);
    }

    @Override
    public int getItemCount() {
        return listCount;
    }

    /**
     * Looks up every view once per holder. findViewById returns null for ids missing from the
     * layout and the bind branches use these fields without checks, so dashboard_screen_layout
     * must contain each id used. The title and text views are found through ids from
     * androidx.media's R class.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, textView, textDetail, textView1, textView2, textView4;
        public ListView listView;
        public RecyclerView recyclerView;
        public LinearLayout emptyViewLayout, emptyClickView;
        private LinearLayout teamsViews, timerView, newFiles, inviteTeam, inviteGroup;
        public ImageButton addButton;
        public View views;
        private ImageView button1ImageView;
        private ImageView button2ImageView;
        private ImageView button4ImageView;
        private ImageView headerImageView;
        private ImageView bgImageView1;
        private ImageView bgImageView2;
        private ImageView bgImageView3;
        private ImageView bgImageView4;
        private RadialGradientView topHeader;
        public TextView viewTasks;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(androidx.media.R.id.title);
            listView = (ListView) view.findViewById(R.id.listView);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            emptyViewLayout = (LinearLayout) view.findViewById(R.id.emptyViewLayout);
            emptyClickView = (LinearLayout) view.findViewById(R.id.emptyClickView);
            textView = (TextView) view.findViewById(androidx.media.R.id.text);
            textDetail = (TextView) view.findViewById(R.id.textDetail);
            teamsViews = (LinearLayout) view.findViewById(R.id.teamsViews);
            inviteTeam = (LinearLayout) view.findViewById(R.id.invite_team);
            inviteGroup = (LinearLayout) view.findViewById(R.id.invite_group);
            newFiles = (LinearLayout) view.findViewById(R.id.newFiles);
            timerView = (LinearLayout) view.findViewById(R.id.timerView);
            addButton = (ImageButton) view.findViewById(R.id.addButton);
            button1ImageView = (ImageView) view.findViewById(R.id.button1ImageView);
            button2ImageView = (ImageView) view.findViewById(R.id.button2ImageView);
            button4ImageView = (ImageView) view.findViewById(R.id.button4ImageView);
            textView1 = (TextView) view.findViewById(R.id.textView1);
            textView2 = (TextView) view.findViewById(R.id.textView2);
            textView4 = (TextView) view.findViewById(R.id.textView4);
            headerImageView = (ImageView) view.findViewById(R.id.headerImageView);
            viewTasks = (TextView) view.findViewById(R.id.viewTasks);

            topHeader = (RadialGradientView) view.findViewById(R.id.topHeader);

            bgImageView1 = (ImageView) view.findViewById(R.id.bgImageView1);
            bgImageView2 = (ImageView) view.findViewById(R.id.bgImageView2);
            bgImageView3 = (ImageView) view.findViewById(R.id.bgImageView3);
            bgImageView4 = (ImageView) view.findViewById(R.id.bgImageView4);


        }
    }

    /**
     * Gives the holder's RecyclerView a vertical LinearLayoutManager and the default item
     * animator; a RecyclerView shows no items until it has a layout manager.
     */
    private void setSpacePading(MyViewHolder holder) {
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        holder.recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /*Pinned Item adapter add here */
    public void setPinnedAdapter(MyViewHolder holder, DashBoardUpdates _d) {
        // Reads the top pinned items from the database.
        ArrayList<Get_Pin_Item> list = SMEAppController.getDBAdapter().get_Pinned_itemsTopThree();
        if (list.size() > 3) {
            for (int i = 0; i < list.size(); i++) {
                pined.add(list.get(i));
            }
        } else {
            pined = list;
        }

        // pined ends up as this second query whatever the branch above did, and that list goes to
        // the adapter.
        pined = SMEAppController.getDBAdapter().get_Pinned_itemsTopThree();
        getPinnedAdapter = new Get_Pinned_item_adapter(pined, context, false);
        // Passes false and the DashBoardUpdates callback to the adapter, which is then put on the
        // RecyclerView rather than the ListView used by the other cards.
        getPinnedAdapter.SetIsClick(false, _d);

        getPinnedAdapter.setIsSmall(true);
        holder.recyclerView.setAdapter(getPinnedAdapter);
    }

    /*Call Service to Get recent Project*/
    public void callServiceToGetRecentProject(final MyViewHolder holder) {
        // Fetches recent project ids with a GET carrying businessId as a query parameter and maps
        // each id to its locally stored project. Example: ids 12, 40 and 7 with 40 absent locally
        // give two projects. A non-empty result replaces projectsList, resets the given holder's
        // project list and updates the top-three cache; an empty result changes neither. Failures
        // are ignored.
        RaldariaJsonArrayRequest jsonObjReq;
        jsonObjReq = new RaldariaJsonArrayRequest(
                Request.Method.GET,
                CommunicationConstants.KWebServicesGetUserRecentProjects + "?businessId="
                        + CommonFunctions.GetBusinessId(),
                null,
                new Response.Listener<JSONArray>() {


                    @Override
                    public void onResponse(JSONArray response) {


                        if (response != null) {
                            ArrayList<Projects> projectArrayList = new ArrayList<>();
                            for (int j = 0; j < response.length(); j++) {
                                try {
                                    // An entry without an integer "id" is skipped with a stack
                                    // trace, and the loop continues.
                                    int projectID = response.getJSONObject(j).getInt("id");

                                    Projects projectById = SMEAppController.getDBAdapter().
                                            getProjectsById(projectID);
                                    if (projectById != null) {
                                        projectArrayList.add(projectById);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }


                            if (projectArrayList.size() > 0) {
                                projectsList = projectArrayList;
                                setUpProjectList(holder);
                            }
                            if (projectArrayList.size() > 0) {
                                CommonFunctions.setTopThreeRecentProjects(projectArrayList);
                            }

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.getMessage();
                        error.getMessage();
                    }
                }) {
            @Override
            public Map<String, String> getHeaders()
                    throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return params;

            }
        };

        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        SMEAppController.getInstance().getcRequestQueue().add(jsonObjReq);


    }

    /*Call Service To get the user's recent files and folders*/
    public void callServiceToGetUserRecentFilesAndFolders(final MyViewHolder holder, final Context context) {

        // Fetches recent files and folders and turns each entry's id, modifiedDate and name into
        // an AllSection with an empty shared-member list. allSections must be non-null here, so a
        // card that loads it has to have bound first.
        RaldariaJsonArrayRequest jsonObjReq;
        jsonObjReq = new RaldariaJsonArrayRequest(
                Request.Method.GET,
                CommunicationConstants.KWebServicesGetUserRecentFilesAndFolders + "?businessId="
                        + CommonFunctions.GetBusinessId(),
                null,
                new Response.Listener<JSONArray>() {


                    @Override
                    public void onResponse(JSONArray response) {


                        if (response != null) {
                            ArrayList<AllSection> allSectionArrayList = new ArrayList<>();
                            for (int j = 0; j < response.length(); j++) {
                                try {
                                    // A missing id, modifiedDate, name or url makes getString
                                    // throw, so that whole entry is skipped.
                                    JSONObject section = response.getJSONObject(j);

                                    String url = "";
                                    String sectionID = section.getString("id");
                                    String createdDate = section.getString("modifiedDate");
                                    String sectionName = section.getString("name");
                                    url = section.getString("url");

                                    AllSection allSection = new AllSection();
                                    allSection.setSectionID(sectionID);
                                    allSection.setSectionName(sectionName);
                                    allSection.setModifiedDate(createdDate);
                                    allSection.setTotalMemberSharedWith(new ArrayList<>());
                                    allSectionArrayList.add(allSection);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }


                            // The server list is shown only when the card had no files, while the
                            // cache is updated whenever allSections is non-empty afterwards; with
                            // existing files the cache takes the server list and the card keeps
                            // its old rows.
                            if (allSections.size() == 0) {
                                allSections = allSectionArrayList;
                                setUpRecentFileList(holder, context);
                            }
                            if (allSections.size() > 0) {
                                CommonFunctions.setRecentFiles(allSectionArrayList);
                            }

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.getMessage();
                        error.getMessage();
                    }
                }) {
            @Override
            public Map<String, String> getHeaders()
                    throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return params;

            }
        };

        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        SMEAppController.getInstance().getcRequestQueue().add(jsonObjReq);
    }

    /**
     * Request body map shared by CallServiceCreateProject and callServiceToGetAssignedTask; each
     * overwrites it just before building its request.
     */
    public static Map<String, String> params;

    /**
     * Requests the user's assigned tasks filtered by the shared status and severity lists,
     * rebuilds the task caches from the reply and broadcasts BCRGETTASKLIST_RECIEVER so screens
     * reload. It is static and touches only application-wide state, so it runs without an adapter
     * instance.
     */
    public static void callServiceToGetAssignedTask() {

        GetAssignedTaskChat reqObj = new GetAssignedTaskChat();

        reqObj.setBusinessId(CommonFunctions.GetBusinessId());
        reqObj.setUserId(CommonFunctions.getUserId());
        reqObj.setStatusList(CommonsTasks.taskStatusList);
        reqObj.setSeverityList(CommonsTasks.taskSeverityList);

        Gson gson = new Gson();
        String json = gson.toJson(reqObj);

        ObjectMapper mapper = new ObjectMapper();
        try {
            //converting to map
            params = mapper.readValue(json, TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjReqGetTaskDetails = new JsonObjectRequest(
                CommunicationConstants.KWebServicesGetAssignedTask, new JSONObject(params),

                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        String jsonString = response.toString();
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonObject = jsonParser.parse(jsonString).getAsJsonObject();
                        Gson gson = new Gson();
                        GetAssignedTaskUserModel getAssignedTaskUserModel = gson.fromJson(jsonObject, GetAssignedTaskUserModel.class);
                        // Stored tasks are deleted and the CommonsTasks lists replaced with new
                        // empty lists before refilling, so a successful reply discards the
                        // previous result entirely.
                        SMEAppController.getDBAdapter().DeleteTasks();
                        CommonsTasks.myTasksList = new ArrayList<>();
                        CommonsTasks.ProjectHeader = new ArrayList<>();

                        CommonsTasks.PendingTasksList = new ArrayList<>();
                        CommonsTasks.InProgresstasksList = new ArrayList<>();

                        // A project contributes only when getProjectHierachy returns a non-empty
                        // list for its id; it then gets one header entry in myTasksList with
                        // isProject true and an empty status, followed by its tasks.
                        for (int i = 0; i < getAssignedTaskUserModel.getUserAssignedTask().size(); i++) {

                            ArrayList list = CommonFunctions.getProjectHierachy(getAssignedTaskUserModel.getUserAssignedTask().get(i).getProjectId(), SMEAppController.getInstance(), true);

                            if (list.size() > 0) {

                                Tasks projectCompleteModel = new Tasks();
                                projectCompleteModel.setTAskProjectId(getAssignedTaskUserModel.getUserAssignedTask().get(i).getProjectId());
                                projectCompleteModel.setProject(true);
                                projectCompleteModel.setProjectName(getAssignedTaskUserModel.getUserAssignedTask().get(i).getProjectName());
                                projectCompleteModel.setStatus("");

                                CommonsTasks.myTasksList.add(projectCompleteModel);

                                // The project header is added at most once per status list for each project
                                Boolean isProjectPending = false;
                                Boolean isProjectInProgress = false;

                                // Each task's fields are copied from the reply, and only "Pending"
                                // and "In Progress" tasks are kept. Example: tasks Pending,
                                // Pending, Done and In Progress give the header plus three tasks
                                // in myTasksList, and the header once in each of PendingTasksList
                                // and InProgresstasksList; the tasks themselves go only into
                                // myTasksList.
                                for (int j = 0; j < getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().size(); j++) {
                                    Tasks tasks = new Tasks();
                                    tasks.setProjectId(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getProjectId());
                                    tasks.setTaskId(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getTaskId());
                                    tasks.setAssetId(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getAssetId());
                                    tasks.setParentTaskId(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getParentTaskId());
                                    tasks.setAssignedBy(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getAssignedBy());
                                    tasks.setAssignedTo(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getAssignedTo());
                                    tasks.setBusinessId(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getBusinessId());
                                    tasks.setColor(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getColor());
                                    tasks.setCompletedDate(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getCompletedDate());
                                    tasks.setCreateDate(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getCreateDate());
                                    tasks.setCreatedBy(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getCreeatedBy());
                                    tasks.setCreatedById(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getCreatedById());
                                    tasks.setSeverity(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getSeverity());
                                    tasks.setTaskName(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getTaskName());
                                    tasks.setStatus(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getStatus());
                                    tasks.setModifiedDate(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getModifiedDate());
                                    tasks.setTaskDescription(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getTaskDescription());
                                    tasks.setDueDate(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getDueDate());
                                    tasks.setAssetId(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getAssetId());
                                    tasks.setTaskOrderNumber(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getTaskOrderNumber());
                                    tasks.setTaskAssets(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getTaskAssets());
                                    tasks.setAssignedToName(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getAssignedToName());
                                    tasks.setTAskProjectId(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getProjectId());
                                    tasks.setStatusId(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getStatusId());
                                    tasks.setSeverityId(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getSeverityId());
                                    tasks.setProject(false);

                                    // The assignee list is copied and also stored as its toString,
                                    // such as "[a, b]"; with a null list neither is set.
                                    ArrayList<String> assigneeList = new ArrayList<>();
                                    if (getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getAssigneesList() != null) {
                                        for (int assignees = 0; assignees < getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getAssigneesList().size(); assignees++) {
                                            assigneeList.add(getAssignedTaskUserModel.getUserAssignedTask().get(i).getListOfTaskAssigned().get(j).getAssigneesList().get(assignees));
                                        }
                                        tasks.setAssignees(assigneeList.toString());
                                        tasks.setAssigneesList(assigneeList);
                                    }
                                    if (tasks.getStatus().equals("Pending")) {
                                        if (!isProjectPending) {
                                            isProjectPending = true;
                                            CommonsTasks.PendingTasksList.add(projectCompleteModel);
                                        }
                                        CommonsTasks.myTasksList.add(tasks);
                                    } else if (tasks.getStatus().equals("In Progress")) {
                                        if (!isProjectInProgress) {
                                            isProjectInProgress = true;
                                            CommonsTasks.InProgresstasksList.add(projectCompleteModel);
                                        }
                                        CommonsTasks.myTasksList.add(tasks);
                                    }


                                }
                            }
                        }

                        // The flattened list is cached for card 1, which reads it back through
                        // getMyTasks on its next bind.
                        CommonFunctions.setMyTasks(CommonsTasks.myTasksList);
                        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("BCRGETTASKLIST_RECIEVER"));
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only a log line is written, and the task caches stay as they were.
                Log.i("errorAssignedTasks", "error");

            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return params;
            }
        };
        jsonObjReqGetTaskDetails.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        SMEAppController.getInstance().getcRequestQueue().add(jsonObjReqGetTaskDetails);
    }

}
