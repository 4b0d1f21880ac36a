/*
 * Shows a group's members in a list whose rows come entirely from GroupMemberListAdapter, which is
 * built with the application controller instance instead of the activity.
 */
package com.norlanix.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Adapters.GroupMemberListAdapter;

/******************************************************************************************
 *                              FragmentGroupMembersList
 ****************************************************************************************/
public class FragmentGroupMembersList extends Fragment {
    ListView groupMembers;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_member_list, container, false);
        groupMembers = (ListView) view.findViewById(R.id.listView_groupMembers);
        // Set once when the view is created; the fragment does not rebuild or refresh this adapter
        // afterwards.
        groupMembers.setAdapter(new GroupMemberListAdapter(SMEAppController.getInstance()));
        return view;
    }
}
