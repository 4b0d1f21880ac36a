/*
 * Lists every team member from the local database in a ListView and lets the toolbar's search box
 * open a chat with one of them. onActivityCreated reads the list once, onResume puts a new
 * OnlineMembersListAdapter over it and registers UpdateListData for "TeamGroupPortal", and onPause
 * removes that receiver. setSearchView hands the same list to a TeamChatSearchViewAdapter on the
 * toolbar given to newInstance. Picking a result writes the chat partner's details into static
 * fields of ConstantVars and ChatManager, then stacks a FragmentChat on top. The toolbar must be
 * set before setSearchView runs.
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
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Adapters.OnlineMembersListAdapter;
import com.norlanix.Adapters.TeamChatSearchViewAdapter;
import com.norlanix.ChatCommons.ChatManager;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.CustomControls.CustomTopToolbar;
import com.norlanix.ServiceResponseModels.TeamMemberModelResponse;

import java.util.ArrayList;

public class FragmentTeamList extends Fragment {


    ListView listView;
    /**
     * A reload assigns a new list rather than changing this one, so an adapter built earlier, such
     * as the search adapter, keeps showing the list it was given.
     */
    ArrayList<TeamMemberModelResponse> TeamList;
    OnlineMembersListAdapter teamChatListAdapter;
    private TeamChatSearchViewAdapter teamChatSearchViewAdapter;
    private CustomTopToolbar customTopToolbar;


    /**
     * The framework uses this empty public constructor when it recreates the fragment.
     */
    public FragmentTeamList() {

    }

    /**
     * The toolbar is kept only in a field, not in the arguments, so a fragment the system
     * recreates has none, and setSearchView's calls then fail inside its try.
     */
    public static FragmentTeamList newInstance(CustomTopToolbar customTopToolbar) {
        FragmentTeamList fragmentTeamList = new FragmentTeamList();
        fragmentTeamList.setCustomTopToolbar(customTopToolbar);
        return fragmentTeamList;
    }

    public void setCustomTopToolbar(CustomTopToolbar customTopToolbar)
    {
        this.customTopToolbar = customTopToolbar;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_list_view, container, false);

        initViews(v);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // The list is read once here. Later resumes reuse this same list; a broadcast reloads it
        // from the database.
        TeamList = new ArrayList<>();
        TeamList = SMEAppController.getDBAdapter().getAllTeamMembers();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onActivityCreated has already run, so TeamList is set; a fresh adapter is made on every
        // resume.
        teamChatListAdapter = new OnlineMembersListAdapter(getActivity(),TeamList);
        listView.setAdapter(teamChatListAdapter);
        teamChatListAdapter.notifyDataSetChanged();
        // Registered on resume and removed on pause, so broadcasts sent while paused are missed
        // and the list keeps its last data until the next one.
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(
                UpdateListData, new IntentFilter("TeamGroupPortal"));

    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(UpdateListData);
    }

    public void initViews(View view)
    {
        listView = (ListView)view.findViewById(R.id.listView);

    }

    /**
     * On "TeamGroupPortal" TeamList is reloaded and the adapter rebuilt over it. The null check skips
     * the work when the fragment is detached, and any exception is ignored.
     */
    BroadcastReceiver UpdateListData = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            try {
                if (getActivity()!=null) {
                    TeamList = SMEAppController.getDBAdapter().getAllTeamMembers();
                    teamChatListAdapter = new OnlineMembersListAdapter(getActivity(), TeamList);

                    listView.setAdapter(teamChatListAdapter);
                    teamChatListAdapter.notifyDataSetChanged();
                }
            }
            catch (Exception ex){}

        }
    };

    /**
     * Each call makes a new search adapter over the current TeamList and replaces the click
     * listener; any exception, such as a missing toolbar, is dropped and the search box stays as
     * it was.
     */
    public void setSearchView() {
        try {
            teamChatSearchViewAdapter = new TeamChatSearchViewAdapter(getActivity(), R.layout.file_search_view_layout, TeamList);
            customTopToolbar.getSearchViewControl().setAdapter(teamChatSearchViewAdapter);
            customTopToolbar.getSearchViewControl().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                                               @Override
                                                                               public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                                                   try {

                                                                                       // The member comes from the search adapter at the
                                                                                       // clicked position, not from TeamList.
                                                                                       final TeamMemberModelResponse teamMemberModelResponse = teamChatSearchViewAdapter.getItem(position);
                                                                                       ConstantVars.chatWithName = teamMemberModelResponse.getUserFirstName();


                                                                                       // Reset first so that a "(E)" left from an earlier
                                                                                       // chat does not carry over; only user type 4 sets
                                                                                       // it.
                                                                                       ConstantVars.chatWith_IsExternal = "";
                                                                                       if(teamMemberModelResponse.getUserType()==4){
                                                                                           ConstantVars.chatWith_IsExternal = "(E)";
                                                                                       }

                                                                                       ConstantVars.chatWithProfilePicture = teamMemberModelResponse.getProfilePicture();

                                                                                       String loginedUserId = SMEAppController.getDBAdapter().getUserDetails().getLoginedUserId();
                                                                                       ConstantVars.chatAssociationID = teamMemberModelResponse.getAssociateId();
                                                                                       ChatManager.associateId = teamMemberModelResponse.getAssociateId();

                                                                                       // Plain concatenation with no separator: logged-in
                                                                                       // user "12" and member "34" give "1234".
                                                                                       ConstantVars.recieverAssociatedID = loginedUserId + teamMemberModelResponse.getUserId();
                                                                                       ConstantVars.chatMemeberID = teamMemberModelResponse.getUserId();
                                                                                       ConstantVars.chatReceiverId = teamMemberModelResponse.getUserId();

                                                                                       // If the view's context is not an AppCompatActivity
                                                                                       // the cast throws and the catch ends the click with
                                                                                       // nothing opened, though the static fields written
                                                                                       // above stay set.
                                                                                       AppCompatActivity activity = (AppCompatActivity) view.getContext();
                                                                                       FragmentChat myFragment = new FragmentChat();
                                                                                       FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left, R.anim.slide_in_right, 0, R.anim.slide_in_right);
                                                                                       // The shared control layout is hidden before the
                                                                                       // chat appears; add, not replace, keeps this list
                                                                                       // under the chat, and the back stack entry
                                                                                       // "ChatFragment" lets Back remove it with the last
                                                                                       // animation.
                                                                                       BaseActivityNew.controlLayout.setVisibility(android.view.View.GONE);
                                                                                       transaction.add(R.id.newContentFrame, myFragment).addToBackStack("ChatFragment").commit();

                                                                                   } catch (Exception ex) {
                                                                                   }

                                                                               }
                                                                           }


            );
        } catch (Exception ex)

        {
        }
    }


}
