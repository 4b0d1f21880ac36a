package com.norlanix.Fragments;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Activities.Team.ActivityAddTeamMembers;
import com.norlanix.Activities.Team.CreateNewGroupActivity;
import com.norlanix.Adapters.GroupChatListAdapter;
import com.norlanix.Adapters.MainViewPagerAdapter;
import com.norlanix.Adapters.OnlineMembersListAdapter;
import com.norlanix.Adapters.RecentChatListAdapter;
import com.norlanix.Commons.CartPreferences;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.CustomControls.CustomTopToolbar;
import com.norlanix.DataModels.Chat.RecentChatModel;
import com.norlanix.DataModels.Chat.RecentChats;
import com.norlanix.DataModels.Groups;
import com.norlanix.ServiceResponseModels.Chat.UserUnreadMessageCountsModel;
import com.norlanix.ServiceResponseModels.TeamMemberModelResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Hosts the chat screen: a toolbar menu, a TabLayout and a ViewPager of chat lists. Users whose
 * type is "4" get only the client portal page and no menu.
 */
public class FragmentChatList extends Fragment {

    public SwipeRefreshLayout swipeToRefreshTeam, swipeToRefreshRecent, swipeToRefreshGroups;
    public OnlineMembersListAdapter teamChatListAdapter;
    public RecentChatListAdapter recentChatListAdapter;
    public GroupChatListAdapter groupChatListAdapter;
    BroadcastReceiver updateOnlineList;
    BroadcastReceiver updateRecentList;
    public int searchType;
    RelativeLayout chatRelativeLayout;
    ImageView chatSearchICon,buttonPopup;
    CustomTopToolbar customTopToolbar;
    LinearLayout chat_tabs_Layout;
    String selectedTab;

    public int isSearcOpen = 0;
    FragmentTransaction ft;
    FrameLayout fr;
    MainViewPagerAdapter chatListViewPagerAdapter;

    public static Map<String, String> params;
    ArrayList<Groups> Grouplist = new ArrayList<>();
    ArrayList<TeamMemberModelResponse> TeamList = new ArrayList<>();
    ArrayList<RecentChats> RecentList = new ArrayList<>();

    ArrayList<Fragment> fragmentList;

    ImageView closeButton;
    SearchView searchView;
    FragmentChat chat;
    TabLayout tabLayout;
    ViewPager viewPager;
    LinearLayout chatControlLayout;
    private View layoutView;

    /**
     * A view passed here is returned by onCreateView as is, so no layout is inflated. If the
     * system recreates the fragment through the no-arg constructor, layoutView is null and the
     * layout is inflated.
     */
    public FragmentChatList(View layoutView) {
        this.layoutView = layoutView;
    }

    public FragmentChatList() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView;
        if(layoutView == null) {
            // Inflate the layout for this fragment
            rootView = inflater.inflate(R.layout.fragment_chat_module, container, false);
        } else {
            rootView = layoutView;
        }

        InitializeControls(rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Tabs are added before the pager adapter, so the TabLayoutOnPageChangeListener attached
        // there has tabs to select.
        initTabLayoutMethods();
        initViewPagerAdapter();
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // An AsyncTask instance can execute only once, so every start creates a new one. Any
            // exception from launching it is ignored.
            new ChatFragmentAsync().execute();
        } catch (Exception e) {

        }
    }

    /**
     * Runs on the AsyncTask background thread. It replaces the three lists and the shared
     * ConstantVars.onlineUserList with fresh reads from the database.
     */
    private void objectInit() {
        Grouplist = SMEAppController.getDBAdapter().getGroups();

        TeamList = SMEAppController.getDBAdapter().getAllTeamMembers();
        RecentList = SMEAppController.getDBAdapter().getChatRecentList();
        ConstantVars.onlineUserList = SMEAppController.getDBAdapter().getAllTeamMembers();
    }

    public void InitializeControls(View rootView) {

        chatSearchICon = (ImageView) rootView.findViewById(R.id.searchBtn);
        chatRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.chatRelativeLayout);
        // Looked up on the host activity, not on rootView, so the fragment must already be
        // attached when onCreateView runs.
        fr = (FrameLayout) getActivity().findViewById(R.id.newContentFrame);

        searchView = (SearchView) rootView.findViewById(R.id.search_wigdet);

        closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);

        buttonPopup = rootView.findViewById(R.id.buttonPopup);

        tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);

        chatControlLayout = (LinearLayout) rootView.findViewById(R.id.chatControlLayout);

        customTopToolbar = rootView.findViewById(R.id.custom_top_bar);
        customTopToolbar.setTitle("Chat");

        customTopToolbar.getMenuControl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popupMenu = new PopupMenu(getActivity(), view);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int itemId = item.getItemId();
                        if (itemId == R.id.invite_team) {
                            Intent intent = new Intent(getActivity(), ActivityAddTeamMembers.class);
                            intent.putExtra("ExternalMember", 0);
                            startActivity(intent);
                            return true;
                        }
                        if (itemId == R.id.create_group) {
                            Intent intentGroup = new Intent(getContext(), CreateNewGroupActivity.class);
                            startActivity(intentGroup);
                            return true;
                        }
                        // Any other menu item is reported as unhandled.
                        return false;
                    }
                });
                popupMenu.inflate(R.menu.chat_menu);
                popupMenu.show();
            }
        });
        // portal members cannot invite or create groups
        if (CommonFunctions.getUserType().equals("4")) {
            customTopToolbar.getMenuControl().setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The cast requires the host to be a BaseActivityNew. If it is not, the exception is
            // swallowed and neither InitRecycleView nor CartGone runs.
            if (CartPreferences.GetChatPopUp()) {
                ((BaseActivityNew) getActivity()).InitRecycleView();
            } else {
                ((BaseActivityNew) getActivity()).CartGone();
            }

        } catch (Exception exe) {

        }
    }

    /**
     * populate recentChat List to pass in recent chat list constructor
     * in a list of team and groups both objects are present, we have a bit for identification
     * //bit step :1 user only
     * //bit step: 2 group list only
     */

    public ArrayList<RecentChatModel> populateRecentChatList() {
        ArrayList<RecentChats> recentChatsArrayList = new ArrayList<>();
        ArrayList<RecentChatModel> recentChatListResult = new ArrayList<>();
        recentChatsArrayList = SMEAppController.getDBAdapter().getChatRecentList();
        ArrayList<TeamMemberModelResponse> allTeamMembers = new ArrayList<>();
        allTeamMembers = SMEAppController.getDBAdapter().getAllTeamMembers();
        ArrayList<Groups> groupsArrayList = SMEAppController.getDBAdapter().getGroups();

        // User entries are matched in this first pass and group entries in the second. All users
        // therefore come before all groups, whatever the order of the recent list. For example,
        // recents [G1(bit 2), U1(bit 1), U2(bit 1)] give [U1, U2, G1].
        for (int i = 0; i < recentChatsArrayList.size(); i++) {
            if (recentChatsArrayList.get(i).getUserOrGroupBit() == 1) {
                for (int j = 0; j < allTeamMembers.size(); j++) {
                    // A recent chat whose id matches no team member adds nothing. A team member
                    // listed twice with the same id adds two entries. The recent chat's associate
                    // id must not be null, or equals throws.
                    if (recentChatsArrayList.get(i).getAssociateId().equals(allTeamMembers.get(j).getAssociateId())) {
                        RecentChatModel recentChatModel = new RecentChatModel();
                        recentChatModel.setTeamObject(allTeamMembers.get(j));
                        recentChatModel.setModelBit(1);
                        recentChatListResult.add(recentChatModel);

                    }
                }
            }
        }

        for (int i = 0; i < recentChatsArrayList.size(); i++) {
            if (recentChatsArrayList.get(i).getUserOrGroupBit() == 2) {
                for (int j = 0; j < groupsArrayList.size(); j++) {
                    if (recentChatsArrayList.get(i).getAssociateId().equals(groupsArrayList.get(j).getAssociateId())) {
                        RecentChatModel recentChatModel = new RecentChatModel();
                        recentChatModel.setGroupObject(groupsArrayList.get(j));
                        recentChatModel.setModelBit(2);
                        recentChatListResult.add(recentChatModel);
                    }
                }
            }
        }

        return recentChatListResult;
    }

    // clears the new message badge of the recent chat with the given associate id
    private void updateNewMessageBadge(String associateId) {
        ArrayList<RecentChats> recentChatsArrayList = new ArrayList<>();
        recentChatsArrayList = SMEAppController.getDBAdapter().getChatRecentList();
        // Only the first recent chat with this id is cleared and saved, because of the break.
        for (RecentChats recentChat : recentChatsArrayList) {
            if (associateId.equals(recentChat.getAssociateId())) {
                recentChat.setNewMessageBadge(false);
                SMEAppController.getDBAdapter().updateRecentcChats(recentChat);
                break;
            }

        }

    }

    /**
     * Every group whose id is one of the map's values gets the same count, taken from the
     * "groupMessages" extra. The extra must hold an Integer, or the cast or unboxing throws.
     */
    public void updateGroupChat(HashMap<String, String> map, Bundle extra) {
        ArrayList<Groups> groupsArrayList = SMEAppController.getDBAdapter().getGroups();
        for (int i = 0; i < groupsArrayList.size(); i++) {
            if (map.containsValue(groupsArrayList.get(i).getAssociateId())) {
                int count = (int) extra.get("groupMessages");
                addGroupChatCount(groupsArrayList.get(i).getAssociateId(), count);
            }
        }
    }

    /**
     * The given count is passed as the unread count for this id. The value is set on the model,
     * not added to a stored total.
     */
    public void addGroupChatCount(String group_associatedId, int count) {
        UserUnreadMessageCountsModel userUnreadMessageCountsModel = new UserUnreadMessageCountsModel();
        userUnreadMessageCountsModel.setUserID(group_associatedId);
        userUnreadMessageCountsModel.setUnreadCount(count);
        SMEAppController.getDBAdapter().updateGroupUnreadMessageCount(userUnreadMessageCountsModel);


    }

    public void updateUserChat(HashMap<String, String> map, Bundle extra) {
        ArrayList<TeamMemberModelResponse> teamChatListArrayList = SMEAppController.getDBAdapter().getAllTeamMembers();
        for (int i = 0; i < teamChatListArrayList.size(); i++) {
            if (map.containsValue(teamChatListArrayList.get(i).getAssociateId())) {
                // The count comes from the "userMessages" extra and must be an Integer. Every
                // matching team member receives the same value.
                int count = (int) extra.get("userMessages");
                addUserChatCount(teamChatListArrayList.get(i).getAssociateId(), count);
            }
        }
    }

    public void addUserChatCount(String user_associatedId, int count) {
        UserUnreadMessageCountsModel userUnreadMessageCountsModel = new UserUnreadMessageCountsModel();
        userUnreadMessageCountsModel.setUserID(user_associatedId);
        userUnreadMessageCountsModel.setUnreadCount(count);
        SMEAppController.getDBAdapter().updateUserUnreadMessageCount(userUnreadMessageCountsModel);
    }

    public void initTabLayoutMethods() {
        // Portal users get no tabs at all. Their pager has one page.
        if (!isPortal()) {
            tabLayout.addTab(tabLayout.newTab().setText("Recents"));
            tabLayout.addTab(tabLayout.newTab().setText("Teams"));
            tabLayout.addTab(tabLayout.newTab().setText("Groups"));
            tabLayout.addTab(tabLayout.newTab().setText("Client Portal"));
        }
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        CommonFunctions.setTabLayoutColor(tabLayout, getActivity(), chatControlLayout);

    }

    public void initViewPagerAdapter() {
        // The page order must match the tab order: 0 Recents, 1 Teams, 2 Groups, 3 Client Portal.
        // onPageSelected casts getItem results by these indexes.
        fragmentList = new ArrayList<Fragment>();
        if (!isPortal()) {
            fragmentList.add(FragmentRecentList.newInstance(customTopToolbar));
            fragmentList.add(FragmentTeamList.newInstance(customTopToolbar));
            fragmentList.add(FragmentGroupList.newInstance(customTopToolbar));
        }
        fragmentList.add(FragmentClientPortal.newInstance(customTopToolbar));

        chatListViewPagerAdapter = new MainViewPagerAdapter(getActivity(),getChildFragmentManager() , fragmentList);

        viewPager.setAdapter(chatListViewPagerAdapter);
        // There are at most four pages, so a limit of 4 keeps every page's fragment from being
        // destroyed when the user swipes away from it.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                try {
                    if (!isPortal()) {
                        if (tabLayout.getSelectedTabPosition() == 0) {
                            ((FragmentRecentList) chatListViewPagerAdapter.getItem(0)).setSearchView();
                        }
                        if (tabLayout.getSelectedTabPosition() == 1) {
                            ((FragmentTeamList) chatListViewPagerAdapter.getItem(1)).setSearchView();
                        }
                        if (tabLayout.getSelectedTabPosition() == 2) {
                            ((FragmentGroupList) chatListViewPagerAdapter.getItem(2)).setSearchView();
                        }
                        if (tabLayout.getSelectedTabPosition() == 3) {
                            ((FragmentClientPortal) chatListViewPagerAdapter.getItem(3)).setSearchView();
                        }
                    } else {
                        ((FragmentClientPortal) chatListViewPagerAdapter.getItem(0)).setSearchView();
                    }
                } catch (Exception exe) {

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // onPageSelected does not fire for the page shown first, so its search view is set up here
        // after layout. For portal users page 0 is not a FragmentRecentList, so the cast fails and
        // is swallowed.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                try {
                    ((FragmentRecentList) fragmentList.get(0)).setSearchView();
                } catch (Exception exe) {

                }
            }
        });
    }

    /**
     * User type "4" marks a portal user. FragmentClientPortal repeats the same check.
     */
    private boolean isPortal() {
        if (CommonFunctions.getUserType().equals("4")) {
            return true;
        }
        return false;
    }

    class ChatFragmentAsync extends AsyncTask<Void, Integer, String> {

        String TAG = getClass().getSimpleName();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d(TAG + " PreExceute", "On pre Exceute......");
        }

        @Override
        protected String doInBackground(Void... arg0) {
            objectInit();
            // This result is only logged in onPostExecute.
            return "You are at PostExecute";
        }

        @Override
        protected void onProgressUpdate(Integer... a) {
            super.onProgressUpdate(a);
            // publishProgress is never called in this task, so this does not run.
            Log.d(TAG + " onProgressUpdate", "You are in progress update ... " + a[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.d(TAG + " onPostExecute", "" + result);
        }
    }
}
