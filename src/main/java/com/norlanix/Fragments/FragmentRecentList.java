/*
 * Shows the user's recent chats from the local database in a list. When fewer than five recent
 * chats exist, it lists every team member and group instead. onResume loads the lists, installs a
 * fresh adapter, wires the toolbar's search box and registers one receiver for two local broadcast
 * actions; onPause unregisters it, and each broadcast repeats the same reload while the fragment
 * is attached. Picking a search suggestion writes the chosen conversation into static fields of
 * ConstantVars and ChatManager, then adds a chat or group chat fragment on top of this one. The
 * toolbar must be supplied through newInstance or setCustomTopToolbar before onResume, because the
 * search wiring reads it.
 */
package com.norlanix.Fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Adapters.RecentChatListAdapter;
import com.norlanix.Adapters.RecentChatSearchViewAdapter;
import com.norlanix.ChatCommons.ChatManager;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.CustomControls.CustomTopToolbar;
import com.norlanix.DataModels.Chat.RecentChatModel;
import com.norlanix.DataModels.Chat.RecentChats;
import com.norlanix.DataModels.Groups;
import com.norlanix.ServiceResponseModels.Chat.UserUnreadMessageCountsModel;
import com.norlanix.ServiceResponseModels.TeamMemberModelResponse;

import java.util.ArrayList;

public class FragmentRecentList extends Fragment {
    /**
     * Held in a plain field, not in the arguments bundle, so only this instance has it; only its
     * search view control is used here.
     */
    private CustomTopToolbar customTopToolbar;
    ListView listView;
    RecentChatListAdapter recentChatListAdapter;
    /**
     * The three lists are replaced wholesale on every reload rather than changed in place, and
     * each new adapter gets the current references; initViews seeds them empty so they are
     * non-null before the first load.
     */
    ArrayList<RecentChats> RecentList;
    ArrayList<Groups> Grouplist;
    ArrayList<TeamMemberModelResponse> TeamList;
    /**
     * Built only in setSearchView, which runs from onResume; broadcast reloads do not rebuild it,
     * so search suggestions reflect the data as of the last resume.
     */
    private RecentChatSearchViewAdapter recentChatSearchViewAdapter;

    public FragmentRecentList() {
        // Required empty public constructor
    }

    /**
     * Only the toolbar is passed in, and it is set through the setter before the fragment is
     * returned.
     */
    public static FragmentRecentList newInstance(CustomTopToolbar customTopToolbar) {
        FragmentRecentList fragment = new FragmentRecentList();

        fragment.setCustomTopToolbar(customTopToolbar);
        return fragment;
    }
    public void setCustomTopToolbar(CustomTopToolbar customTopToolbar) {
        this.customTopToolbar = customTopToolbar;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View rootView = inflater.inflate(
                R.layout.fragment_list_view, container, false);
        // Must run here so listView exists before onResume sets an adapter on it.
        initViews(rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // LocalBroadcastManager removes every filter registered for a receiver in one call, so
        // this single call undoes both registrations made in onResume.
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(GetUpdateRecent);
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // The load is redone on every resume, so coming back from a chat shows the current
            // database state; each time a new adapter is built instead of updating the old one.
            RecentList = SMEAppController.getDBAdapter().getChatRecentList();
            Grouplist = SMEAppController.getDBAdapter().getGroups();
            TeamList = SMEAppController.getDBAdapter().getAllTeamMembers();
            recentChatListAdapter = new RecentChatListAdapter(getActivity(), RecentList, Grouplist, TeamList);
            listView.setAdapter(recentChatListAdapter);
            recentChatListAdapter.notifyDataSetChanged();

            // Any count below five, zero included, throws away the loaded recent chats and shows
            // the full member and group list. For example, three recent chats with four members
            // and two groups yield six entries, none of them taken from the recent chats.
            if (RecentList.size() == 0 || RecentList.size()<5) {
                RecentList = SetupEmptyRecentToAllTeamChat(TeamList, Grouplist);
                recentChatListAdapter = new RecentChatListAdapter(getActivity(), RecentList, Grouplist, TeamList);
                listView.setAdapter(recentChatListAdapter);
                recentChatListAdapter.notifyDataSetChanged();
            }

            // Runs after the fallback so the search adapter is built from whichever list adapter
            // ended up on the ListView.
            setSearchView();

            // One receiver object listens for both actions; registration comes after the lists
            // load, so an exception earlier in this try skips it and no update broadcasts arrive
            // until the next resume.
            LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(GetUpdateRecent,
                    new IntentFilter("BCRONLINEUSERSTATUSCHANGED"));

            LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(GetUpdateRecent,
                    new IntentFilter("UpdateRecentChatsBroadcast"));
        } catch (Exception ex) {

        }
    }

    /**
     * Builds placeholder entries that carry only an associate id and a type marker: all team
     * members first, then all groups, each in list order. With two members and one group the
     * result has bits 1, 1, 2. Empty inputs give an empty list; neither input may be null.
     */
    private ArrayList<RecentChats> SetupEmptyRecentToAllTeamChat(ArrayList<TeamMemberModelResponse> teamList, ArrayList<Groups> grouplist) {
        ArrayList<RecentChats> list = new ArrayList<>();

        for (int i = 0; i < teamList.size(); i++) {
            RecentChats obj = new RecentChats();
            obj.setAssociateId(teamList.get(i).getAssociateId());
            // 1 marks a user entry
            obj.setUserOrGroupBit(1);
            list.add(obj);
        }

        for (int i = 0; i < grouplist.size(); i++) {
            RecentChats obj = new RecentChats();
            obj.setAssociateId(grouplist.get(i).getAssociateId());
            // 2 marks a group entry
            obj.setUserOrGroupBit(2);
            list.add(obj);
        }

        return list;

    }

    //To update the recent chat list
    BroadcastReceiver GetUpdateRecent = new BroadcastReceiver() {
        // Repeats the onResume reload for either registered action without rebuilding the search
        // adapter; the intent's contents are not read.
        @Override
        public void onReceive(Context context, Intent intent) {
            try {


                // A broadcast can arrive after the fragment is detached; with no activity the
                // adapter cannot be built, so the reload is skipped.
                if (getActivity() != null) {
                    RecentList = SMEAppController.getDBAdapter().getChatRecentList();
                    Grouplist = SMEAppController.getDBAdapter().getGroups();
                    TeamList = SMEAppController.getDBAdapter().getAllTeamMembers();
                    recentChatListAdapter = new RecentChatListAdapter(getActivity(), RecentList, Grouplist, TeamList);
                    listView.setAdapter(recentChatListAdapter);
                    recentChatListAdapter.notifyDataSetChanged();

                    // Same fallback rule as onResume: fewer than five recent chats are replaced by
                    // every member and group.
                    if (RecentList.size() == 0 || RecentList.size()<5) {
                        RecentList = SetupEmptyRecentToAllTeamChat(TeamList,Grouplist);
                        recentChatListAdapter = new RecentChatListAdapter(getActivity(), RecentList, Grouplist, TeamList);
                        listView.setAdapter(recentChatListAdapter);
                        recentChatListAdapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception ex) {

            }

        }
    };

    /**
     * Passes recentChatListAdapter.getItem(0) to the search adapter, so the list adapter and the
     * toolbar must both be set first; any exception stops the wiring at the step where it was
     * thrown.
     */
    public void setSearchView() {


        try {
            recentChatSearchViewAdapter = new RecentChatSearchViewAdapter( getActivity(),
                    R.layout.file_search_view_layout, recentChatListAdapter.getItem(0));
            customTopToolbar.getSearchViewControl().setAdapter(recentChatSearchViewAdapter);
            customTopToolbar.getSearchViewControl().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {

                    try {
                        // The suggestion's model bit chooses the screen: 1 opens a user chat, 2
                        // and 3 open a group chat, and any other value opens a user chat. Only bit
                        // 3 and the final branch also reset a stored unread count and send the
                        // unread broadcast.
                        RecentChatModel mRecentChatModel = recentChatSearchViewAdapter.getItem(pos);
                            if (mRecentChatModel.getModelBit() == 1) {

                                //open chatFragment
                                ConstantVars.chatWithName = mRecentChatModel.getTeamObject().getUserFirstName();
                                // A user type of 4 gets the suffix "(E)", and any other type gets
                                // an empty string.
                                ConstantVars.chatWith_IsExternal = mRecentChatModel.teamObject.getUserType() == 4 ? "(E)" : "";
                                ConstantVars.chatWithProfilePicture = mRecentChatModel.getTeamObject().getProfilePicture();
                                String loginedUserId = SMEAppController.getDBAdapter().getUserDetails().getLoginedUserId();

                                ConstantVars.chatAssociationID = mRecentChatModel.getTeamObject().getAssociateId();
                                // Built from the logged-in user's id followed by the member's user
                                // id.
                                ConstantVars.recieverAssociatedID = loginedUserId + mRecentChatModel.getTeamObject().getUserId();
                                ConstantVars.chatMemeberID = mRecentChatModel.getTeamObject().getUserId();
                                ConstantVars.chatReceiverId = mRecentChatModel.getTeamObject().getUserId();
                                // The chat fragments are created with no arguments, so these
                                // static fields are the only data this handler passes on; they
                                // must be written before the transaction.
                                ChatManager.associateId = mRecentChatModel.getTeamObject().getAssociateId();

                                // The host activity is reached through the clicked row's context,
                                // and this cast requires it to be an AppCompatActivity.
                                AppCompatActivity activity = (AppCompatActivity) view.getContext();
                                FragmentChat ChatFragment = new FragmentChat();

                                // The shared control layout is hidden before the chat screen is
                                // added.
                                BaseActivityNew.controlLayout.setVisibility(View.GONE);

                                // add, not replace, keeps this list underneath the chat, and the
                                // back stack entry lets Back remove the chat again; the third
                                // animation slot, used when popping, is 0, so no animation plays
                                // there.
                                activity.getSupportFragmentManager()
                                        .beginTransaction()
                                        .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_in_right, 0, R.anim.slide_in_right)
                                        .add(R.id.newContentFrame, ChatFragment)
                                        .addToBackStack("ChatFragment")
                                        .commit();

                            } else if (mRecentChatModel.getModelBit() == 2) {

                                //open Groupchat fragment
                                ConstantVars.chatWithName = mRecentChatModel.getGroupObject().getGroupName();
                                ConstantVars.chatWithProfilePicture = mRecentChatModel.getGroupObject().getBackgroundImage();
                                ConstantVars.groupChatAssociatedId = mRecentChatModel.getGroupObject().getAssociateId();
                                ConstantVars.chatGroupId = mRecentChatModel.getGroupObject().getGroupId();
                                ChatManager.associateId = mRecentChatModel.getGroupObject().getAssociateId();

                                AppCompatActivity activity = (AppCompatActivity) view.getContext();
                                FragmentGroupChat groupChatFragment = new FragmentGroupChat();
                                BaseActivityNew.controlLayout.setVisibility(View.GONE);

                                activity.getSupportFragmentManager()
                                        .beginTransaction()
                                        .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_in_right, 0, R.anim.slide_in_right)
                                        .add(R.id.newContentFrame, groupChatFragment)
                                        .addToBackStack("ChatFragment")
                                        .commit();
                            } else if (mRecentChatModel.getModelBit() == 3) {

                                //open Groupchat fragment
                                ConstantVars.chatWithName = mRecentChatModel.getGroupObject().getGroupName();
                                ConstantVars.chatWithProfilePicture = mRecentChatModel.getGroupObject().getBackgroundImage();
                                ConstantVars.groupChatAssociatedId = mRecentChatModel.getGroupObject().getAssociateId();
                                ConstantVars.chatGroupId = mRecentChatModel.getGroupObject().getGroupId();
                                ChatManager.associateId = mRecentChatModel.getGroupObject().getAssociateId();

                                // Bit 3 entries zero the group's stored unread count: a new row is
                                // added when the group id is not yet in the database, otherwise
                                // the existing row is updated.
                                UserUnreadMessageCountsModel groupUnreadMessage = new UserUnreadMessageCountsModel();
                                groupUnreadMessage.setUnreadCount(0);
                                groupUnreadMessage.setGroupID(ConstantVars.chatGroupId);

                                if (!SMEAppController.getDBAdapter().ifGroupIDExistInDB(ConstantVars.chatGroupId)) {
                                    SMEAppController.getDBAdapter().addGroupUnreadMessageCount(groupUnreadMessage);
                                } else {
                                    SMEAppController.getDBAdapter().updateGroupUnreadMessageCount(groupUnreadMessage);
                                }

                                AppCompatActivity activity = (AppCompatActivity) view.getContext();
                                FragmentGroupChat groupChatFragment = new FragmentGroupChat();

                                BaseActivityNew.controlLayout.setVisibility(View.GONE);

                                activity.getSupportFragmentManager()
                                        .beginTransaction()
                                        .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_in_right, 0, R.anim.slide_in_right)
                                        .add(R.id.newContentFrame, groupChatFragment)
                                        .addToBackStack("ChatFragment")
                                        .commit();

                                // Sends "BCR_UNREAD_MSG_RECIEVER" with totalCount 1 after the
                                // transaction is committed; the final user branch does the same.
                                Intent intent = new Intent("BCR_UNREAD_MSG_RECIEVER");
                                intent.putExtra("totalCount", 1);
                                LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(intent);

                            } else {
                                //open ChatFragment
                                ConstantVars.chatWithName = mRecentChatModel.getTeamObject().getUserFirstName();
                                ConstantVars.chatWith_IsExternal = mRecentChatModel.teamObject.getUserType() == 4 ? "(E)" : "";
                                ConstantVars.chatWithProfilePicture = mRecentChatModel.getTeamObject().getProfilePicture();
                                String loginedUserId = SMEAppController.getDBAdapter().getUserDetails().getLoginedUserId();

                                ConstantVars.chatAssociationID = mRecentChatModel.getTeamObject().getAssociateId();
                                ConstantVars.recieverAssociatedID = loginedUserId + mRecentChatModel.getTeamObject().getUserId();
                                ConstantVars.chatMemeberID = mRecentChatModel.getTeamObject().getUserId();
                                ConstantVars.chatReceiverId = mRecentChatModel.getTeamObject().getUserId();
                                ChatManager.associateId = mRecentChatModel.getTeamObject().getAssociateId();

                                // Same add-or-update step as the group branch, keyed by the
                                // member's user id, setting that user's unread count to 0.
                                UserUnreadMessageCountsModel unreadMessageCountsModel = new UserUnreadMessageCountsModel();
                                unreadMessageCountsModel.setUnreadCount(0);
                                unreadMessageCountsModel.setUserID(ConstantVars.chatMemeberID);

                                if (!SMEAppController.getDBAdapter().ifUserExistInDB(ConstantVars.chatMemeberID)) {
                                    SMEAppController.getDBAdapter().addUserUnreadMessageCount(unreadMessageCountsModel);
                                } else {
                                    SMEAppController.getDBAdapter().updateUserUnreadMessageCount(unreadMessageCountsModel);
                                }

                                AppCompatActivity activity = (AppCompatActivity) view.getContext();
                                FragmentChat ChatFragment = new FragmentChat();
                                BaseActivityNew.controlLayout.setVisibility(View.GONE);

                                activity.getSupportFragmentManager()
                                        .beginTransaction()
                                        .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_in_right, 0, R.anim.slide_in_right)
                                        .add(R.id.newContentFrame, ChatFragment)
                                        .addToBackStack("ChatFragment")
                                        .commit();

                                Intent intent = new Intent("BCR_UNREAD_MSG_RECIEVER");
                                intent.putExtra("totalCount", 1);
                                LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(intent);
                            }

                        } catch(Exception ex){

                        }

                    }

            });
        } catch (Exception ex) {

        }

    }

    /**
     * Called from onCreateView. It finds the list view and starts all three lists empty, so
     * nothing reads null before the first database load.
     */
    public void initViews(View v)
    {
        listView = (ListView) v.findViewById(R.id.listView);
        RecentList = new ArrayList<>();
        TeamList = new ArrayList<>();
        Grouplist = new ArrayList<>();
    }
}
