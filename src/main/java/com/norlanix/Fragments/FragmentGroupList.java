/*
 * Lists chat groups loaded from the app's database adapter and lets the toolbar's search box pick
 * one to open its group chat. onResume and the "TeamGroupPortal" receiver both reload the groups
 * into Grouplist, rebuild the list adapter, and then call refreshSearchView. Search is installed
 * only when setSearchView is called. After that, each reload rebuilds the search adapter over the
 * new list, but only while the toolbar still shows this fragment's adapter. Picking a result
 * copies the group's details into shared ConstantVars and ChatManager fields, then adds a
 * FragmentGroupChat over the content frame.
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
import com.norlanix.Adapters.GroupChatListAdapter;
import com.norlanix.Adapters.GroupChatSearchViewAdapter;
import com.norlanix.ChatCommons.ChatManager;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.CustomControls.CustomTopToolbar;
import com.norlanix.DataModels.Groups;

import java.util.ArrayList;

public class FragmentGroupList extends Fragment {

    ListView listView;
    GroupChatListAdapter groupChatListAdapter;
    /**
     * Each reload replaces this list instead of changing it in place, so adapters built earlier
     * keep the old list.
     */
    ArrayList<Groups> Grouplist;

    //--------------------------Variables to handle search view-----------------------------------
    private GroupChatSearchViewAdapter groupChatSearchViewAdapter;
    private CustomTopToolbar customTopToolbar;
    /**
     * The toolbar is held on the instance, not in the arguments bundle.
     */
    public static FragmentGroupList newInstance(CustomTopToolbar toolbar) {
        FragmentGroupList fragment = new FragmentGroupList();
        fragment.setCustomTopToolbar(toolbar);
        return fragment;
    }

    //---------------------------------setCustomTopToolbar () --------------------------------------
    //-----------------------------------------------------------------------------------------------
    public void setCustomTopToolbar(CustomTopToolbar customTopToolbar) {
        this.customTopToolbar = customTopToolbar;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_list_view, container, false);

        //----------------------------- Init UI Variable's -------------------------------------------
        initViews(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume so that groups changed elsewhere show up when the user returns.
        Grouplist = SMEAppController.getDBAdapter().getGroups();
        groupChatListAdapter = new GroupChatListAdapter(getActivity(), Grouplist);
        listView.setAdapter(groupChatListAdapter);
        groupChatListAdapter.notifyDataSetChanged();
        // Runs after Grouplist is reloaded, so a rebuilt search adapter sees the same groups as
        // the list.
        refreshSearchView();
        // Paired with the unregister in onPause, so the receiver runs only while the fragment is
        // resumed.
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(UpdateListData, new IntentFilter("TeamGroupPortal"));
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(UpdateListData);
    }

    //------------------------------------  initViews------------------------------------------------
    //-----------------------------------------------------------------------------------------------
    public void initViews(View view) {
        listView = (ListView) view.findViewById(R.id.listView);
        // An empty list rather than null lets setSearchView be called before the first reload.
        Grouplist = new ArrayList<>();
    }

    BroadcastReceiver UpdateListData = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try{
                // Both adapters need an activity context, so nothing is rebuilt once the fragment
                // is detached.
                if(getActivity()!=null){
                    Grouplist = SMEAppController.getDBAdapter().getGroups();
                    groupChatListAdapter = new GroupChatListAdapter(getActivity(), Grouplist);
                    listView.setAdapter(groupChatListAdapter);
                    groupChatListAdapter.notifyDataSetChanged();
                    refreshSearchView();
                }
            }catch (Exception e){

            }
        }
    };

    // Rebuilds the search adapter over the reloaded list while the toolbar's search shows groups.
    private void refreshSearchView() {
        // The identity check leaves the search control alone when some other adapter has been
        // placed on it, and also when setSearchView has never run here.
        if (groupChatSearchViewAdapter != null && customTopToolbar != null
                && customTopToolbar.getSearchViewControl().getAdapter() == groupChatSearchViewAdapter) {
            setSearchView();
        }
    }

    //-------------------------------------setSearchView () --------------------------------------------
    public void setSearchView() {
        try {
            // The search adapter keeps the list that exists at this call. Later reloads rebuild
            // it with the new list.
            groupChatSearchViewAdapter = new GroupChatSearchViewAdapter(getActivity(), R.layout.file_search_view_layout, Grouplist);
            customTopToolbar.getSearchViewControl().setAdapter(groupChatSearchViewAdapter);
            customTopToolbar.getSearchViewControl().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                    try {
                        // The group is read from the search adapter that produced the clicked row,
                        // not from Grouplist.
                        Groups item = groupChatSearchViewAdapter.getItem(position);
                        // All of these shared values are set before the chat fragment is created
                        // and committed.
                        ConstantVars.chatWithName = item.getGroupName();
                        ConstantVars.chatWithProfilePicture = item.getBackgroundImage();
                        ConstantVars.groupChatAssociatedId = item.getAssociateId();
                        ConstantVars.chatGroupId = item.getGroupId();
                        ChatManager.associateId = item.getAssociateId();
                        //---------------------------------Open Group Chat-----------------------------------
                        final AppCompatActivity context = (AppCompatActivity) view.getContext();
                        final FragmentGroupChat chat = new FragmentGroupChat();
                        // The enter animation is slide_in_left, exit and pop-exit are
                        // slide_in_right, and there is no pop-enter animation.
                        FragmentTransaction transaction = context.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left, R.anim.slide_in_right, 0, R.anim.slide_in_right);
                        // Hides the activity's static controlLayout before the chat is added.
                        BaseActivityNew.controlLayout.setVisibility(View.GONE);
                        // add keeps this list underneath the chat, and the "ChatFragment"
                        // back-stack entry lets Back remove the chat again.
                        transaction.add(R.id.newContentFrame, chat).addToBackStack("ChatFragment").commit();
                        //-----------------------------------------------------------------------------------
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {

        }
    }
}
