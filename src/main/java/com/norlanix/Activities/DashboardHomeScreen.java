/*
 * Builds the home dashboard as a vertical stack of nine cards, all inflated from one shared card
 * layout: recent chats, my tasks, projects, an activity shortcut card, calendar, team, widgets,
 * pins and recent files. onCreateView inflates the screen and initViews finds the card container
 * and sets up the toolbar. Then onActivityCreated calls setLayoutView, which fills each card from
 * the local database adapter and CommonFunctions and keeps the list, recycler and empty-state
 * views of the five list cards in fields. Two local broadcast receivers, registered in onResume
 * and removed in onPause and onDestroy, call the setUp methods that reload those five cards
 * through the stored views. Most card taps replace the host's newContentFrame with a full-screen
 * fragment, push it on the back stack and notify the listener given to setDashBoardListener.
 */
package com.norlanix.Activities;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Activities.Files.ActivityFilesDetail;
import com.norlanix.Activities.Team.ActivityAddTeamMembers;
import com.norlanix.Activities.Team.CreateNewGroupActivity;
import com.norlanix.Adapters.DashBoardAdapter;
import com.norlanix.Adapters.EventListAdapter;
import com.norlanix.Adapters.FilesListAdapter;
import com.norlanix.Adapters.ProjectListAdapter;
import com.norlanix.Adapters.RecentChatListAdapter;
import com.norlanix.Adapters.UserAssignTaskAdapter;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.CommonsTasks;
import com.norlanix.CustomControls.CustomTopToolbar;
import com.norlanix.DataModels.Calendar.Create_Calendar_Event;
import com.norlanix.DataModels.Chat.RecentChats;
import com.norlanix.DataModels.Files.AllSection;
import com.norlanix.DataModels.Groups;
import com.norlanix.DataModels.Tasks.Projects;
import com.norlanix.DataModels.Tasks.Tasks;
import com.norlanix.Fragments.FragmentCalendar;
import com.norlanix.Fragments.FragmentChatList;
import com.norlanix.Fragments.FragmentFiles;
import com.norlanix.Fragments.FragmentHomePager;
import com.norlanix.Fragments.FragmentInboxViewPager;
import com.norlanix.Fragments.FragmentMyTasks;
import com.norlanix.Fragments.FragmentProjectPager;
import com.norlanix.Interfaces.DashBoardUpdates;
import com.norlanix.Interfaces.MyTask;
import com.norlanix.ServiceResponseModels.TeamMemberModelResponse;

import java.util.ArrayList;

public class DashboardHomeScreen extends Fragment {


    //region All Declaration
    FragmentTransaction ft;
    FragmentManager fm;

    /**
     * Rows of the recent chats card: up to two group chats followed by up to two user chats, or
     * the placeholders from SetupEmptyRecentToAllTeamChat.
     */
    private ArrayList<RecentChats> RecentList;
    /**
     * Groups and team members are read from the database together with the chats and handed to
     * RecentChatListAdapter alongside them; every chat refresh reloads all three.
     */
    ArrayList<Groups> Grouplist;
    ArrayList<TeamMemberModelResponse> TeamList;
    /**
     * Names of every group from the database; setUpProjectList clears it before refilling, while
     * the first build in setLayoutView only appends to it.
     */
    ArrayList<String> GroupNameList = new ArrayList<>();

    RecentChatListAdapter recentChatListAdapter;

    EventListAdapter eventListAdapter;

    FilesListAdapter filesListAdapter;
    /**
     * Recent file sections from CommonFunctions.getRecentFiles(); setUpFiles replaces this list
     * and then builds a new adapter over it.
     */
    ArrayList<AllSection> allSections;

    private ProjectListAdapter projectListAdapter;

    /**
     * At most three non-project entries when the source list has more than three, otherwise the
     * whole source list.
     */
    private ArrayList<Tasks> tasks;
    private UserAssignTaskAdapter userAssignTaskAdapter;

    /**
     * list_calendar_event holds every event from the database; calendarEventsList is what the card
     * shows, which is the first three when there are more than two.
     */
    ArrayList<Create_Calendar_Event> list_calendar_event, calendarEventsList;


    /**
     * Result of CommonFunctions.getTopThreeRecentProjects(); an adapter is built over it only when
     * it is not empty.
     */
    private ArrayList<Projects> projectsList;
    /**
     * Groups read for the projects card; only their names are copied into GroupNameList.
     */
    private ArrayList<Groups> GroupList;
    /**
     * Card height read from the first card's layout params; 0 means it has not been read yet, and
     * once set it is the base for every later card, including cards built by a later setLayoutView
     * call on the same instance.
     */
    private int height = 0;

    /**
     * Parent the nine cards are appended to, in index order; it is found in initViews, so
     * initViews has to run before setLayoutView.
     */
    LinearLayout dashboardView;

    /**
     * Both fields receive the same listener in setDashBoardListener; the card click handlers read
     * dashboardInterface.
     */
    DashBoardUpdates dashBoardUpdates, dashboardInterface;

    /**
     * The most recent timer dialog, kept so that a new one cancels it and onDestroy can dismiss
     * it.
     */
    AlertDialog exitDialog;

    /**
     * The field shares its type's name, so inside this class the simple name CustomTopToolbar in
     * an expression refers to the field.
     */
    CustomTopToolbar CustomTopToolbar;


    /**
     * Reloads every list card. It is registered for "BCRONLINEUSERSTATUSCHANGED",
     * "BCRDASHBOARD_RECIEVER" and "BCRGETTASKLIST_RECIEVER". The getActivity() check skips work
     * once the fragment is detached.
     * Any exception stops the remaining steps, so a failure in the project refresh leaves chats,
     * tasks, files and calendar stale.
     */
    private BroadcastReceiver refreshDashBoard = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            try {

                if (getActivity() != null) {

                    // Projects are reloaded first here, whereas GetUpdateRecent starts with chats;
                    // each step uses the views setLayoutView stored for its card, and onResume,
                    // where this receiver is registered, runs after onActivityCreated has built
                    // the cards.
                    setUpProjectList();
                    SetRecentListView();
                    setUpMyTask();
                    setUpFiles();
                    setUpCalendar();
                }
            } catch (Exception ex) {
                Log.e("DashboardHomeScreen", "Dashboard refresh failed", ex);
            }
        }
    };

    /**
     * Reloads the same five cards as refreshDashBoard, with recent chats first; it listens only
     * for "UpdateRecentChatsBroadcast". An exception in one step skips the steps after it, so a
     * failing chat refresh leaves tasks, projects, files and calendar as they were.
     */
    BroadcastReceiver GetUpdateRecent = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                if (getActivity() != null) {

                    SetRecentListView();
                    setUpMyTask();
                    setUpProjectList();
                    setUpFiles();
                    setUpCalendar();
                }
            } catch (Exception e) {
                Log.e("DashboardHomeScreen", "Dashboard refresh failed", e);
            }
        }
    };

    /**
     * The framework recreates fragments through a public no-argument constructor, so state has to
     * come from arguments or setters rather than from constructor parameters.
     */
    public DashboardHomeScreen() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment with an empty argument bundle.
     */
    public static DashboardHomeScreen newInstance(String param1, String param2) {
        DashboardHomeScreen fragment = new DashboardHomeScreen();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The click handlers skip the listener call while dashboardInterface is null, so navigation
     * from cards is reported only after this has been called.
     */
    public void setDashBoardListener(DashBoardUpdates dashBoardUpdates) {
        this.dashBoardUpdates = dashBoardUpdates;
        this.dashboardInterface = dashBoardUpdates;
    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = null;
        try {

            // The screen is inflated without attaching so the fragment manager adds it to
            // container; only the container and toolbar are set up here, and the cards are added
            // later in onActivityCreated.
            view = inflater.inflate(R.layout.activity_dashboard_home_screen, container, false);
            initViews(view);
            clickListener();

        } catch (Exception e) {

        }

        return view;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // onActivityCreated runs after onCreateView has stored dashboardView and before onResume
        // registers the receivers, so the refresh methods find their card views in place.
        super.onActivityCreated(savedInstanceState);

        setLayoutView();
    }

    /**
     * Builds the nine cards in order: each card is inflated from dashboard_screen_layout, every
     * optional part is hidden, and the branch for its index shows its own parts, fills its list
     * and wires its taps. The card's height is then adjusted and it is appended to dashboardView.
     * The list, recycler and empty-state views of the chats, tasks, projects, calendar and files
     * cards are stored in fields so that the refresh methods can rebuild those cards later without
     * inflating again.
     */
    private void setLayoutView() {

        // Index i selects the card; the on-screen order is the loop order because each card is
        // appended to dashboardView at the end of its iteration.
        for (int i = 0; i < 9; i++) {
            try {

                // Passing dashboardView as root without attaching gives the card layout params
                // built from its XML, which the height step below reads and changes before
                // addView.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.dashboard_screen_layout, dashboardView, false);

                TextView listTitle = (TextView) view.findViewById(R.id.title);
                ListView listView = (ListView) view.findViewById(R.id.listView);
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
                LinearLayout emptyViewLayout = (LinearLayout) view.findViewById(R.id.emptyViewLayout);
                LinearLayout emptyClickView = (LinearLayout) view.findViewById(R.id.emptyClickView);
                TextView emptyText = (TextView) view.findViewById(R.id.text);
                TextView emptyTextDetail = (TextView) view.findViewById(R.id.textDetail);
                LinearLayout teamsView = (LinearLayout) view.findViewById(R.id.teamsViews);

                LinearLayout inviteTeam = (LinearLayout) view.findViewById(R.id.invite_team);
                LinearLayout group = (LinearLayout) view.findViewById(R.id.invite_group);
                LinearLayout newFiles = (LinearLayout) view.findViewById(R.id.newFiles);
                LinearLayout timerView = (LinearLayout) view.findViewById(R.id.timerView);

                ImageButton addButton = (ImageButton) view.findViewById(R.id.addButton);


                ImageView button1Image = (ImageView) view.findViewById(R.id.button1ImageView);
                ImageView button2Image = (ImageView) view.findViewById(R.id.button2ImageView);
                ImageView button3Image = (ImageView) view.findViewById(R.id.button3ImageView);
                ImageView button4Image = (ImageView) view.findViewById(R.id.button4ImageView);

                TextView text1 = (TextView) view.findViewById(R.id.textView1);
                TextView text2 = (TextView) view.findViewById(R.id.textView2);
                TextView text3 = (TextView) view.findViewById(R.id.textView3);
                TextView text4 = (TextView) view.findViewById(R.id.textView4);

                ImageView titleImage = (ImageView) view.findViewById(R.id.headerImageView);

                TextView viewTasks = (TextView) view.findViewById(R.id.viewTasks);


                ImageView bgImage1 = (ImageView) view.findViewById(R.id.bgImageView1);
                ImageView bgImage2 = (ImageView) view.findViewById(R.id.bgImageView2);
                ImageView bgImage3 = (ImageView) view.findViewById(R.id.bgImageView3);
                ImageView bgImage4 = (ImageView) view.findViewById(R.id.bgImageView4);

                CommonFunctions.setImageColor(bgImage1, getActivity());
                CommonFunctions.setImageColor(bgImage2, getActivity());
                CommonFunctions.setImageColor(bgImage3, getActivity());
                CommonFunctions.setImageColor(bgImage4, getActivity());


                // Each branch below only switches on what its card uses; the button row in
                // teamsView, the new-files and timer buttons and the view-tasks link stay hidden
                // unless a branch shows them.
                listView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                emptyViewLayout.setVisibility(View.GONE);

                teamsView.setVisibility(View.GONE);

                newFiles.setVisibility(View.GONE);
                timerView.setVisibility(View.GONE);
                viewTasks.setVisibility(View.GONE);

                if (i == 0) {

                    listView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    emptyViewLayout.setVisibility(View.GONE);

                    listTitle.setText("Recent Chats");
                    titleImage.setImageResource(R.drawable.ic_chat);

                    // Same selection as SetRecentListView, except that here the team fallback is
                    // used whenever the selection comes out empty, whereas SetRecentListView uses
                    // it when CommonFunctions.getIsRecentEmpty() is set.
                    ArrayList<RecentChats> RecentsFull = SMEAppController.getDBAdapter().getChatRecentList();
                    Grouplist = SMEAppController.getDBAdapter().getGroups();
                    TeamList = SMEAppController.getDBAdapter().getAllTeamMembers();
                    RecentList = new ArrayList<>();

                    if (RecentsFull.size() > 0) {

                        int count = 0;

                        // group chats (bit 2) first, then user chats (bit 1)
                        for (int k = 0; k < RecentsFull.size(); k++) {
                            if (RecentsFull.get(k).getUserOrGroupBit() == 2) {

                                RecentList.add(RecentsFull.get(k));
                                count++;

                                // Up to two group chats are taken. count is reset before the user
                                // chats, so up to two user chats follow. For example, with 1 group
                                // chat, up to 3 rows appear. With 2 group chats, up to 4 rows can
                                // appear.
                                if (count == 2) {
                                    count = 0;
                                    break;
                                }
                            }
                        }

                        // The second pass scans from the start again, this time for user chats.
                        // For example, bits [1, 2, 1, 2, 2, 1] take the groups at positions 1 and
                        // 3, then the users at 0 and 2, so the card lists those four and the group
                        // at position 4 is left out.
                        count = 0;
                        for (int k = 0; k < RecentsFull.size(); k++) {
                            if (RecentsFull.get(k).getUserOrGroupBit() == 1) {

                                RecentList.add(RecentsFull.get(k));
                                count++;

                                if (count == 2) {
                                    break;
                                }
                            }
                        }
                    } else {
                        // RecentsFull is empty on this path, so the size check below always
                        // switches to the team fallback.
                        RecentList = RecentsFull;
                    }

                    if (RecentList.size() == 0) {
                        // Each team member becomes a placeholder user chat; with no team members
                        // the card shows an empty list, because this card never switches its empty
                        // layout on.
                        RecentList = SetupEmptyRecentToAllTeamChat(TeamList);
                    }

                    recentChatListAdapter = new RecentChatListAdapter(getActivity(), RecentList,
                            Grouplist, TeamList);
                    recentChatListAdapter.setIsSmall(true);

                    listView.setAdapter(recentChatListAdapter);


                    // Stored for SetRecentListView; these three fields are part of its guard, so
                    // chat refreshes do nothing until this point has been reached.
                    listview = listView;
                    this.emptyViewLayout = emptyViewLayout;
                    this.recyclerView = recyclerView;

                    // Tapping the title or anywhere on the card opens the full chat list in
                    // newContentFrame; the back stack entry named "DashboardHomeScreen" lets Back
                    // return to the dashboard.
                    listTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            ft = getActivity().getSupportFragmentManager().beginTransaction();
                            fm = getActivity().getSupportFragmentManager();
                            ft.replace(R.id.newContentFrame, new FragmentChatList()).addToBackStack("DashboardHomeScreen").commit();

                            if (dashboardInterface != null) {
                                dashboardInterface.updateDashboard(1);
                            }
                        }
                    });

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            ft = getActivity().getSupportFragmentManager().beginTransaction();
                            fm = getActivity().getSupportFragmentManager();
                            ft.replace(R.id.newContentFrame, new FragmentChatList()).addToBackStack("DashboardHomeScreen").commit();

                            if (dashboardInterface != null) {
                                dashboardInterface.updateDashboard(1);
                            }
                        }
                    });

                    // When the flag is set, the card is rebuilt at once through SetRecentListView,
                    // which swaps in the team placeholders even if real chats were selected above.
                    if (CommonFunctions.getIsRecentEmpty()) {
                        SetRecentListView();
                    }

                } else if (i == 1) {

                    listView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    emptyViewLayout.setVisibility(View.GONE);
                    // Only the tasks card shows the view-tasks link.
                    viewTasks.setVisibility(View.VISIBLE);

                    // Stored for setUpMyTask, which reuses these views on every refresh.
                    taskListView = listView;
                    taskRecyclerView = recyclerView;
                    taskEmptyViewLayout = emptyViewLayout;
                    // Stores the user's assigned tasks for getMyTasks(); its BCRGETTASKLIST_RECIEVER
                    // reloads the cards.
                    DashBoardAdapter.callServiceToGetAssignedTask();

                    listTitle.setText("My Tasks");
                    titleImage.setImageResource(R.drawable.ic_tasks_icon);

                    ArrayList<Tasks> tasksList = CommonFunctions.getMyTasks();

                    tasks = new ArrayList<>();

                    // With more than three entries, the first three non-project entries are kept;
                    // three or fewer are kept as they are, project entries included. Example: [P,
                    // T, T, P, T] keeps the T entries at positions 1, 2 and 4, while [P, T, T]
                    // keeps all three. A long list with fewer than three non-project entries
                    // yields fewer rows.
                    if (tasksList.size() > 3) {
                        int g_index = 0;

                        for (int k = 0; k < tasksList.size(); k++) {

                            if (g_index != 3) {

                                if (!tasksList.get(k).isProject()) {
                                    tasks.add(tasksList.get(k));
                                    g_index++;
                                }
                            } else {
                                break;
                            }
                        }
                    } else {
                        tasks = tasksList;
                    }

                    userAssignTaskAdapter = new UserAssignTaskAdapter(getActivity(), CommonsTasks.ProjectHeader,
                            tasks, false, new MyTask() {
                        @Override
                        public void onClick(int position) {

                        }
                    });
                    userAssignTaskAdapter.setIsSmall(true);

                    listView.setAdapter(userAssignTaskAdapter);

                    // The tasks title and card open FragmentProjectPager with setIsMyTask(true),
                    // the same pager the projects card opens without that flag; both cards report
                    // 2 to the listener.
                    listTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ft = getActivity().getSupportFragmentManager().beginTransaction();
                            fm = getActivity().getSupportFragmentManager();

                            FragmentProjectPager fragmentProjectPager = new FragmentProjectPager();
                            fragmentProjectPager.setIsMyTask(true);

                            ft.replace(R.id.newContentFrame, fragmentProjectPager).addToBackStack("DashboardHomeScreen").commit();

                            if (dashboardInterface != null) {
                                dashboardInterface.updateDashboard(2);
                            }
                        }
                    });

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ft = getActivity().getSupportFragmentManager().beginTransaction();
                            fm = getActivity().getSupportFragmentManager();

                            FragmentProjectPager fragmentProjectPager = new FragmentProjectPager();
                            fragmentProjectPager.setIsMyTask(true);

                            ft.replace(R.id.newContentFrame, fragmentProjectPager).addToBackStack("DashboardHomeScreen").commit();

                            if (dashboardInterface != null) {
                                dashboardInterface.updateDashboard(2);
                            }
                        }
                    });


                    // Routes the link through the card's own click listener, so the link and the
                    // card always open the same screen.
                    viewTasks.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            view.callOnClick();
                        }
                    });

                    // The empty state is decided here only for the first build; afterwards
                    // setUpMyTask toggles the same three views. The add button is wired only when
                    // the card starts empty and reuses the title's navigation.
                    if (tasks.size() == 0) {
                        listView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        emptyViewLayout.setVisibility(View.VISIBLE);

                        emptyText.setText("No Tasks Yet!");
                        emptyTextDetail.setText("Create your Tasks for projects");

                        addButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listTitle.callOnClick();

                            }

                        });
                    }


                } else if (i == 2) {


                    listView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    emptyViewLayout.setVisibility(View.GONE);

                    viewTasks.setVisibility(View.GONE);

                    listTitle.setText("Projects");
                    titleImage.setImageResource(R.drawable.ic_tasks_icon);

                    // Also refreshes the static CommonsTasks.shareGroupList before the project
                    // adapter is built.
                    GroupList = SMEAppController.getDBAdapter().getGroups();

                    CommonsTasks.shareGroupList = CommonFunctions.getsharedGroup();

                    for (int g = 0; g < GroupList.size(); g++) {
                        GroupNameList.add(GroupList.get(g).getGroupName());
                    }

                    // The first build shows the projects CommonFunctions already returns; the
                    // Runnable passed to callServiceToGetUserRecentProjects reloads the card
                    // through setUpProjectList and checks getActivity() so nothing runs on a
                    // detached fragment.
                    projectsList = CommonFunctions.getTopThreeRecentProjects();

                    if (projectsList.size() > 0) {

                        setUpProjectList(listView);
                    }

                    // These fields are assigned before the service call so that the Runnable finds
                    // them, even if it runs before setLayoutView returns.
                    projectEmptyView = emptyViewLayout;
                    projectListView = listView;
                    projectRecyclerView = recyclerView;
                    CommonFunctions.callServiceToGetUserRecentProjects(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                setUpProjectList();
                            }
                        }
                    });


                    listTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ft = getActivity().getSupportFragmentManager().beginTransaction();
                            fm = getActivity().getSupportFragmentManager();
                            ft.replace(R.id.newContentFrame, new FragmentProjectPager()).addToBackStack("DashboardHomeScreen").commit();

                            if (dashboardInterface != null) {
                                dashboardInterface.updateDashboard(2);
                            }
                        }
                    });

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ft = getActivity().getSupportFragmentManager().beginTransaction();
                            fm = getActivity().getSupportFragmentManager();
                            ft.replace(R.id.newContentFrame, new FragmentProjectPager()).addToBackStack("DashboardHomeScreen").commit();

                            if (dashboardInterface != null) {
                                dashboardInterface.updateDashboard(2);
                            }
                        }
                    });

                    // Unlike the other empty cards, the add button here starts the CreateProject
                    // activity instead of opening the card's full screen.
                    if (projectsList.size() == 0) {
                        listView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        emptyViewLayout.setVisibility(View.VISIBLE);

                        emptyText.setText("No Project Yet!");
                        emptyTextDetail.setText("Create Your Project");

                        addButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                openCreateProject();

                            }
                        });
                    }

                } else if (i == 3) {


                    // A shortcut card: the inviteTeam, group and newFiles containers open
                    // FragmentMyTasks with bundle "index" 2, 3 or 4, and timerView opens
                    // FragmentInboxViewPager; none of these taps notify the dashboard listener.
                    listView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    emptyViewLayout.setVisibility(View.GONE);
                    teamsView.setVisibility(View.VISIBLE);

                    newFiles.setVisibility(View.VISIBLE);

                    timerView.setVisibility(View.VISIBLE);
                    listTitle.setText("Activity");
                    titleImage.setImageResource(R.drawable.ic_tasks);

                    inviteTeam.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ft = getActivity().getSupportFragmentManager().beginTransaction();
                            fm = getActivity().getSupportFragmentManager();

                            FragmentMyTasks fragmentMyTasks = new FragmentMyTasks();
                            Bundle bundle = new Bundle();
                            bundle.putInt("index", 2);
                            fragmentMyTasks.setArguments(bundle);
                            ft.replace(R.id.newContentFrame, fragmentMyTasks).addToBackStack("DashboardHomeScreen").commit();
                        }
                    });

                    group.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ft = getActivity().getSupportFragmentManager().beginTransaction();
                            fm = getActivity().getSupportFragmentManager();

                            FragmentMyTasks fragmentMyTasks = new FragmentMyTasks();
                            Bundle bundle = new Bundle();
                            bundle.putInt("index", 3);
                            fragmentMyTasks.setArguments(bundle);
                            ft.replace(R.id.newContentFrame, fragmentMyTasks).addToBackStack("DashboardHomeScreen").commit();
                        }
                    });

                    newFiles.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ft = getActivity().getSupportFragmentManager().beginTransaction();
                            fm = getActivity().getSupportFragmentManager();

                            FragmentMyTasks fragmentMyTasks = new FragmentMyTasks();
                            Bundle bundle = new Bundle();
                            bundle.putInt("index", 4);
                            fragmentMyTasks.setArguments(bundle);
                            ft.replace(R.id.newContentFrame, fragmentMyTasks).addToBackStack("DashboardHomeScreen").commit();
                        }
                    });

                    timerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ft = getActivity().getSupportFragmentManager().beginTransaction();
                            fm = getActivity().getSupportFragmentManager();

                            FragmentInboxViewPager fragmentInboxViewPager = new FragmentInboxViewPager();
                            ft.replace(R.id.newContentFrame, fragmentInboxViewPager).addToBackStack("DashboardHomeScreen").commit();
                        }
                    });

                    button1Image.setImageResource(R.drawable.ic_tasks);
                    button2Image.setImageResource(R.drawable.ic_tasks);
                    button3Image.setImageResource(R.drawable.ic_tasks);
                    button4Image.setImageResource(R.drawable.ic_inbox);

                    text1.setText("New Tasks");
                    text2.setText("Due Tasks");
                    text3.setText("Recent Tasks");
                    text4.setText("Inbox");

                } else if (i == 4) {

                    listView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    emptyViewLayout.setVisibility(View.GONE);

                    list_calendar_event = SMEAppController.getDBAdapter().getCalendarEvents();

                    calendarEventsList = new ArrayList<>();

                    if (list_calendar_event.size() > 0) {

                        // More than two events gives exactly the first three in database order,
                        // for example positions 0, 1 and 2 of five; two or fewer are shown as they
                        // are. Three events go through the loop and give the same three.
                        if (list_calendar_event.size() > 2) {

                            for (int k = 0; k < 3; k++) {

                                calendarEventsList.add(list_calendar_event.get(k));
                            }
                        } else {
                            calendarEventsList = list_calendar_event;
                        }
                    } else {
                        calendarEventsList = list_calendar_event;
                    }

                    eventListAdapter = new EventListAdapter(getActivity(), calendarEventsList);
                    eventListAdapter.setIsSmall(true);


                    listTitle.setText("My Calendar");
                    titleImage.setImageResource(R.drawable.ic_calender);

                    listView.setAdapter(eventListAdapter);

                    // Stored for setUpCalendar, which rebuilds the adapter and toggles the empty
                    // layout on refresh.
                    calendarListView = listView;
                    calendarRecyclerView = recyclerView;
                    calendarEmptyViewLayout = emptyViewLayout;

                    listTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ft = getActivity().getSupportFragmentManager().beginTransaction();
                            fm = getActivity().getSupportFragmentManager();
                            ft.replace(R.id.newContentFrame, new FragmentCalendar()).addToBackStack("DashboardHomeScreen").commit();

                            if (dashboardInterface != null) {
                                dashboardInterface.updateDashboard(5);
                            }
                        }
                    });

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ft = getActivity().getSupportFragmentManager().beginTransaction();
                            fm = getActivity().getSupportFragmentManager();
                            ft.replace(R.id.newContentFrame, new FragmentCalendar()).addToBackStack("DashboardHomeScreen").commit();

                            if (dashboardInterface != null) {
                                dashboardInterface.updateDashboard(5);
                            }
                        }
                    });


                    // The add button is wired only when the card starts empty; it reuses the
                    // title's listener to open FragmentCalendar.
                    if (calendarEventsList.size() == 0) {
                        listView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        emptyViewLayout.setVisibility(View.VISIBLE);

                        emptyText.setText("No Event Yet!");
                        emptyTextDetail.setText("Add your Event from Calendar");

                        addButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listTitle.callOnClick();
                            }

                        });

                    }

                } else if (i == 5) {


                    // Two buttons are shown, and both start activities instead of swapping
                    // fragments: adding team members with "ExternalMember" 0, and creating a
                    // group. The newFiles and timer containers stay hidden from the reset above.
                    listView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    emptyViewLayout.setVisibility(View.GONE);
                    teamsView.setVisibility(View.VISIBLE);

                    listTitle.setText("Team");
                    titleImage.setImageResource(R.drawable.ic_team_dashboard);

                    inviteTeam.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(getActivity(), ActivityAddTeamMembers.class);
                            intent.putExtra("ExternalMember", 0);

                            startActivity(intent);
                        }
                    });

                    group.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(getActivity(), CreateNewGroupActivity.class);

                            startActivity(intent);
                        }
                    });

                    button1Image.setImageResource(R.drawable.ic_team_dashboard);
                    button2Image.setImageResource(R.drawable.ic_team_dashboard);

                    text1.setText("Invite Team");
                    text2.setText("Create Group");

                } else if (i == 6) {

                    // Only the new-files and timer containers are visible on this card, since
                    // inviteTeam and group are hidden here.
                    listView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    emptyViewLayout.setVisibility(View.GONE);

                    teamsView.setVisibility(View.VISIBLE);

                    newFiles.setVisibility(View.VISIBLE);
                    timerView.setVisibility(View.VISIBLE);

                    inviteTeam.setVisibility(View.GONE);
                    group.setVisibility(View.GONE);

                    listTitle.setText("Widgets");
                    titleImage.setImageResource(R.drawable.ic_tasks);

                    inviteTeam.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ft = getActivity().getSupportFragmentManager().beginTransaction();
                            fm = getActivity().getSupportFragmentManager();

                            FragmentMyTasks fragmentMyTasks = new FragmentMyTasks();
                            Bundle bundle = new Bundle();
                            bundle.putInt("index", 2);
                            fragmentMyTasks.setArguments(bundle);
                            ft.replace(R.id.newContentFrame, fragmentMyTasks).addToBackStack("DashboardHomeScreen").commit();
                        }
                    });

                    group.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ft = getActivity().getSupportFragmentManager().beginTransaction();
                            fm = getActivity().getSupportFragmentManager();

                            FragmentMyTasks fragmentMyTasks = new FragmentMyTasks();
                            Bundle bundle = new Bundle();
                            bundle.putInt("index", 3);
                            fragmentMyTasks.setArguments(bundle);
                            ft.replace(R.id.newContentFrame, fragmentMyTasks).addToBackStack("DashboardHomeScreen").commit();
                        }
                    });

                    newFiles.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Starts ActivityFilesDetail with "isNewFiles" set to true, rather
                            // than replacing the content frame.
                            Intent intent = new Intent(getActivity(), ActivityFilesDetail.class);
                            intent.putExtra("isNewFiles", true);
                            startActivity(intent);
                        }
                    });

                    timerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // A timer id above zero is taken as a running timer, so the dialog
                            // offers to stop it; otherwise it offers to start one. The dialog only
                            // broadcasts the request, and the receiver of that broadcast does the
                            // starting or stopping.
                            if (CommonFunctions.getTimerId() > 0) {
                                createBasicDialog("Do you want to Stop Timer?", "Ok", "Cancel", false);
                            } else {
                                createBasicDialog("Do you want to Start Timer?", "Ok", "Cancel", true);
                            }

                        }
                    });

                    button1Image.setImageResource(R.drawable.ic_tasks);
                    button2Image.setImageResource(R.drawable.ic_tasks);


                    text1.setText("New Tasks");
                    text2.setText("Due Tasks");
                } else if (i == 7) {

                    // Both buttons open FragmentHomePager, the second with setIsMyTask(true), and
                    // both report 4 to the listener.
                    listView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    emptyViewLayout.setVisibility(View.GONE);
                    teamsView.setVisibility(View.VISIBLE);
                    listTitle.setText("Pin Items");
                    titleImage.setImageResource(R.drawable.ic_pin);
                    inviteTeam.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ft = getActivity().getSupportFragmentManager().beginTransaction();
                            fm = getActivity().getSupportFragmentManager();

                            ft.replace(R.id.newContentFrame, new FragmentHomePager()).addToBackStack("DashboardHomeScreen").commit();
                            if (dashboardInterface != null) {
                                dashboardInterface.updateDashboard(4);
                            }

                        }
                    });

                    group.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ft = getActivity().getSupportFragmentManager().beginTransaction();
                            fm = getActivity().getSupportFragmentManager();

                            FragmentHomePager fragmentHomePager = new FragmentHomePager();
                            fragmentHomePager.setIsMyTask(true);

                            ft.replace(R.id.newContentFrame, fragmentHomePager).addToBackStack("DashboardHomeScreen").commit();
                            if (dashboardInterface != null) {
                                dashboardInterface.updateDashboard(4);
                            }

                        }
                    });

                    button1Image.setImageResource(R.drawable.ic_pin);
                    button2Image.setImageResource(R.drawable.ic_favourites);

                    text1.setText("Pins");
                    text2.setText("Favourites");


                } else if (i == 8) {

                    listView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    emptyViewLayout.setVisibility(View.GONE);

                    listTitle.setText("Files");
                    titleImage.setImageResource(R.drawable.ic_file);

                    allSections = CommonFunctions.getRecentFiles();

                    // The adapter is set even when allSections is empty; the check below then
                    // hides the list and shows the empty layout.
                    setUpRecentFileList(listView, getActivity());

                    // Assigned before the service call so that the Runnable's setUpFiles finds
                    // these views.
                    fileListView = listView;
                    fileRecyclerView = recyclerView;
                    fileEmptyViewLayout = emptyViewLayout;
                    CommonFunctions.callServiceToGetUserRecentFilesAndFolders(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                setUpFiles();
                            }
                        }
                    });

                    listTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ft = getActivity().getSupportFragmentManager().beginTransaction();
                            fm = getActivity().getSupportFragmentManager();
                            ft.replace(R.id.newContentFrame, new FragmentFiles()).addToBackStack("DashboardHomeScreen").commit();

                            if (dashboardInterface != null) {
                                dashboardInterface.updateDashboard(3);
                            }
                        }
                    });

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ft = getActivity().getSupportFragmentManager().beginTransaction();
                            fm = getActivity().getSupportFragmentManager();
                            ft.replace(R.id.newContentFrame, new FragmentFiles()).addToBackStack("DashboardHomeScreen").commit();

                            if (dashboardInterface != null) {
                                dashboardInterface.updateDashboard(3);
                            }
                        }
                    });

                    if (allSections.size() == 0) {
                        listView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        emptyViewLayout.setVisibility(View.VISIBLE);

                        emptyText.setText("No Files Yet!");
                        emptyTextDetail.setText("Create your Files");

                        addButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listTitle.callOnClick();

                            }

                        });
                    }

                }
                // desiredM is the params object the card already holds, so changing its height in
                // place takes effect when addView lays the card out without a setLayoutParams
                // call.
                ViewGroup.LayoutParams desiredM = view.getLayoutParams();

                // The first card's XML height becomes the base for every later card. With a base
                // of 600, the chats card gets 850, the tasks card 700, and the team, widgets and
                // pins cards 400, while projects, activity, calendar and files keep 600.
                if (height == 0) {
                    height = desiredM.height;
                }

                switch (i) {

                    case 0:
                        desiredM.height = height + 250;
                        break;


                    case 1:
                        desiredM.height = height + 100;
                        break;

                    case 5:
                        desiredM.height = height - 200;
                        break;

                    case 6:
                        desiredM.height = height - 200;
                        break;

                    case 7:
                        desiredM.height = height - 200;
                        break;


                }


                dashboardView.addView(view);

            } catch (Exception e) {
                // stop building the remaining cards after a failure
                break;
            }

        }
    }

    /**
     * Builds a new adapter over the current allSections on every call rather than notifying the
     * old one, so callers replace allSections first.
     */
    private void setUpRecentFileList(ListView list, Context context) {

        filesListAdapter = new FilesListAdapter(context, allSections);
        filesListAdapter.isSmall(true);
        list.setAdapter(filesListAdapter);

    }

    /**
     * Builds a new adapter over the current projectsList, passing null as the third argument;
     * callers call this only when the list is not empty.
     */
    private void setUpProjectList(ListView list) {

        projectListAdapter = new ProjectListAdapter(getActivity(), projectsList, null);
        projectListAdapter.setIsSmall(true);

        list.setAdapter(projectListAdapter);

    }

    /**
     * Rebuilds the recent chats card with the same group-then-user selection as the first build.
     * It does nothing until setLayoutView has stored the card's three views, and also when the
     * fragment is detached.
     */
    public void SetRecentListView() {

        if (getActivity() != null && listview != null && emptyViewLayout != null && recyclerView != null) {

            ArrayList<RecentChats> RecentsFull = SMEAppController.getDBAdapter().getChatRecentList();
            Grouplist = SMEAppController.getDBAdapter().getGroups();
            TeamList = SMEAppController.getDBAdapter().getAllTeamMembers();
            RecentList = new ArrayList<>();

            if (RecentsFull.size() > 0) {

                int count = 0;

                // group chats (bit 2) first, then user chats (bit 1)
                for (int k = 0; k < RecentsFull.size(); k++) {
                    if (RecentsFull.get(k).getUserOrGroupBit() == 2) {

                        RecentList.add(RecentsFull.get(k));
                        count++;

                        if (count == 2) {
                            count = 0;
                            break;
                        }
                    }
                }

                count = 0;
                for (int k = 0; k < RecentsFull.size(); k++) {
                    if (RecentsFull.get(k).getUserOrGroupBit() == 1) {

                        RecentList.add(RecentsFull.get(k));
                        count++;

                        if (count == 2) {
                            break;
                        }
                    }
                }
            } else {
                RecentList = RecentsFull;
            }

            // Here the team fallback follows the CommonFunctions flag rather than an empty
            // selection; an empty selection with the flag unset leaves an empty list on the card.
            if (CommonFunctions.getIsRecentEmpty()) {
                RecentList = SetupEmptyRecentToAllTeamChat(TeamList);
            }

            recentChatListAdapter = new RecentChatListAdapter(getActivity(), RecentList, Grouplist, TeamList);
            recentChatListAdapter.setIsSmall(true);

            listview.setAdapter(recentChatListAdapter);

            // Unlike the other refresh methods, this one always shows the list and hides the empty
            // layout, whatever RecentList holds.
            listview.setVisibility(View.VISIBLE);
            emptyViewLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);

            recentChatListAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Reloads the projects card through the views stored by setLayoutView; it is reached from both
     * receivers and from the service Runnable. When no projects come back, the previous adapter
     * stays on the hidden list and the empty layout is shown.
     */
    private void setUpProjectList() {

        projectListView.setVisibility(View.VISIBLE);
        projectRecyclerView.setVisibility(View.GONE);
        projectEmptyView.setVisibility(View.GONE);

        GroupList = SMEAppController.getDBAdapter().getGroups();
        CommonsTasks.shareGroupList = CommonFunctions.getsharedGroup();

        // Cleared first so that each refresh leaves one name per group instead of adding to the
        // names of the last build.
        GroupNameList.clear();

        for (int g = 0; g < GroupList.size(); g++) {
            GroupNameList.add(GroupList.get(g).getGroupName());
        }

        projectsList = CommonFunctions.getTopThreeRecentProjects();

        if (projectsList.size() > 0) {

            setUpProjectList(projectListView);
        }

        if (projectsList.size() == 0) {
            projectListView.setVisibility(View.GONE);
            projectRecyclerView.setVisibility(View.GONE);
            projectEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reloads the tasks card with the same three-entry selection as the first build, then shows
     * either the list or the empty layout through the stored task views.
     */
    private void setUpMyTask() {

        ArrayList<Tasks> tasksList = CommonFunctions.getMyTasks();

        tasks = new ArrayList<>();

        if (tasksList.size() > 3) {
            int g_index = 0;

            for (int k = 0; k < tasksList.size(); k++) {

                if (g_index != 3) {

                    if (!tasksList.get(k).isProject()) {
                        tasks.add(tasksList.get(k));
                        g_index++;
                    }
                } else {
                    break;
                }
            }
        } else {
            tasks = tasksList;
        }

        userAssignTaskAdapter = new UserAssignTaskAdapter(getActivity(), CommonsTasks.ProjectHeader,
                tasks, false, new MyTask() {
            @Override
            public void onClick(int position) {

            }
        });

        userAssignTaskAdapter.setIsSmall(true);

        taskListView.setAdapter(userAssignTaskAdapter);


        if (tasks.size() == 0) {
            taskListView.setVisibility(View.GONE);
            taskRecyclerView.setVisibility(View.GONE);
            taskEmptyViewLayout.setVisibility(View.VISIBLE);
        } else {

            taskListView.setVisibility(View.VISIBLE);
            taskRecyclerView.setVisibility(View.GONE);
            taskEmptyViewLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Reloads the files card through the stored views; an empty result keeps the new, empty
     * adapter on the hidden list.
     */
    private void setUpFiles() {
        allSections = CommonFunctions.getRecentFiles();

        setUpRecentFileList(fileListView, getActivity());

        if (allSections.size() == 0) {
            fileListView.setVisibility(View.GONE);
            fileRecyclerView.setVisibility(View.GONE);
            fileEmptyViewLayout.setVisibility(View.VISIBLE);
        } else {

            fileListView.setVisibility(View.VISIBLE);
            fileRecyclerView.setVisibility(View.GONE);
            fileEmptyViewLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Reloads the calendar card with the same first-three selection as the first build and toggles
     * between the list and the empty layout.
     */
    private void setUpCalendar() {
        list_calendar_event = SMEAppController.getDBAdapter().getCalendarEvents();

        calendarEventsList = new ArrayList<>();

        if (list_calendar_event.size() > 0) {

            if (list_calendar_event.size() > 2) {

                for (int k = 0; k < 3; k++) {

                    calendarEventsList.add(list_calendar_event.get(k));
                }
            } else {
                calendarEventsList = list_calendar_event;
            }
        } else {
            calendarEventsList = list_calendar_event;
        }

        eventListAdapter = new EventListAdapter(getActivity(), calendarEventsList);
        eventListAdapter.setIsSmall(true);
        calendarListView.setAdapter(eventListAdapter);


        if (calendarEventsList.size() == 0) {
            calendarListView.setVisibility(View.GONE);
            calendarRecyclerView.setVisibility(View.GONE);
            calendarEmptyViewLayout.setVisibility(View.VISIBLE);
        } else {

            calendarListView.setVisibility(View.VISIBLE);
            calendarRecyclerView.setVisibility(View.GONE);
            calendarEmptyViewLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Receivers are active only between onResume and onPause, so broadcasts sent while the
     * fragment is paused are not received. onResume also casts the host to BaseActivityNew, so
     * this fragment must be hosted by that activity type.
     */
    @Override
    public void onResume() {
        super.onResume();

        // One receiver is registered under three filters. A single unregisterReceiver() call removes
        // all three registrations.
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(refreshDashBoard, new IntentFilter("BCRONLINEUSERSTATUSCHANGED"));

        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(refreshDashBoard, new IntentFilter("BCRDASHBOARD_RECIEVER"));

        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(refreshDashBoard, new IntentFilter("BCRGETTASKLIST_RECIEVER"));

        // GetUpdateRecent is a separate receiver, so it has its own unregister call in onPause and
        // onDestroy.
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver((GetUpdateRecent), new IntentFilter("UpdateRecentChatsBroadcast"));

        ((BaseActivityNew) getActivity()).CartGone();
    }

    /**
     * Removing both receivers here means a paused dashboard never touches its card views from a
     * broadcast.
     */
    @Override
    public void onPause() {
        super.onPause();

        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(refreshDashBoard);

        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(GetUpdateRecent);
    }


    /**
     * Finds the card container and the toolbar; the toolbar is titled "Home" with its menu and
     * search controls hidden.
     */
    public void initViews(View view) {
        dashboardView = view.findViewById(R.id.dashboardView);

        CustomTopToolbar = view.findViewById(R.id.customTopToolbar);
        CustomTopToolbar.setTitle("Home");

        CustomTopToolbar.getMenuControl().setVisibility(View.GONE);
        CustomTopToolbar.getSearchViewControl().setVisibility(View.GONE);
        CustomTopToolbar.getCardViewHide(View.GONE);
    }


    /**
     * CreateProject is not imported, so the class resolves within com.norlanix.Activities.
     */
    private void openCreateProject() {

        startActivity(new Intent(getActivity(), CreateProject.class));
    }

    private void clickListener() {
    }

    /**
     * Makes one placeholder chat per team member, carrying only the associate id and the user bit
     * 1, so that RecentChatListAdapter can list team members as user chats. For example, three
     * team members give three rows, and an empty team list gives an empty list. The parameter and
     * the local list shadow the TeamList and RecentList fields.
     */
    private ArrayList<RecentChats> SetupEmptyRecentToAllTeamChat(ArrayList<TeamMemberModelResponse> TeamList) {
        ArrayList<RecentChats> RecentList = new ArrayList<>();

        for (int i = 0; i < TeamList.size(); i++) {
            RecentChats objRecent = new RecentChats();

            objRecent.setAssociateId(TeamList.get(i).getAssociateId());
            objRecent.setUserOrGroupBit(1);
            RecentList.add(objRecent);
        }

        return RecentList;
    }

    /**
     * The dialog is dismissed so it doesn't outlive the fragment's window; unregistering again
     * after onPause is harmless because LocalBroadcastManager ignores receivers that are not
     * registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(refreshDashBoard);
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(GetUpdateRecent);
    }

    /**
     * Recent chats card views, stored by setLayoutView for SetRecentListView, which checks all
     * three for null.
     */
    ListView listview;

    LinearLayout emptyViewLayout;

    RecyclerView recyclerView;

    /**
     * Projects card views, used by setUpProjectList without a null check.
     */
    ListView projectListView;

    LinearLayout projectEmptyView;

    RecyclerView projectRecyclerView;

    /**
     * Tasks card views, used by setUpMyTask.
     */
    ListView taskListView;

    LinearLayout taskEmptyViewLayout;

    RecyclerView taskRecyclerView;

    /**
     * Files card views, used by setUpFiles and by the files service Runnable.
     */
    ListView fileListView;

    LinearLayout fileEmptyViewLayout;

    RecyclerView fileRecyclerView;

    /**
     * Calendar card views, used by setUpCalendar.
     */
    ListView calendarListView;

    LinearLayout calendarEmptyViewLayout;

    RecyclerView calendarRecyclerView;

    /**
     * Shows a confirm dialog for the widgets card's timer. The positive button broadcasts
     * "BCR_START_TIMER" when isStart is true and "BCR_END_TIMER" otherwise, and the negative
     * button only cancels. Any exception during building or showing is caught, so the user then
     * sees no dialog.
     */
    public void createBasicDialog(String message, String positiveButtonText, String negativeButtonText, final boolean isStart) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            builder.setMessage(message);
            builder.setCancelable(true);

            builder.setPositiveButton(
                    positiveButtonText,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            if (isStart) {
                                LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("BCR_START_TIMER"));
                            } else {
                                LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("BCR_END_TIMER"));
                            }
                        }
                    }
            );

            builder.setNegativeButton(
                    negativeButtonText,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    }
            );

            // Cancelling the previous dialog before replacing the field keeps at most one timer
            // dialog held in exitDialog.
            if (exitDialog != null) {
                exitDialog.cancel();
            }

            exitDialog = builder.create();
            // The dialog is not shown on a finishing activity, because a dialog can't attach a
            // window to an activity that is going away.
            if (!exitDialog.isShowing() && !getActivity().isFinishing())
                exitDialog.show();
        } catch (Exception e) {

        }
    }
}
