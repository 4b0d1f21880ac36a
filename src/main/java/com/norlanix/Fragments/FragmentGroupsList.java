/*
 * Inflates the same groups layout as FragmentGroups and can push a group members screen on top of
 * it.
 */
package com.norlanix.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.raldaria.raldaria.R;

/*****************************************************************************************
 *                              FragmentGroupsList
 *****************************************************************************************/
public class FragmentGroupsList extends Fragment{
    ListView groups;
    TextView emptyView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_groups, container, false);
        return view;
    }
    /**
     * Needs the fragment to be attached, because the transaction goes through its fragment
     * manager.
     */
    public void callGroupMemberListFragment(){
        FragmentGroupMembersList groupMembersList = new FragmentGroupMembersList();
        // The members list is added into frame_container without removing anything, and the
        // "groupMembers" back-stack entry lets Back pop it off again.
        getFragmentManager().beginTransaction().add(R.id.frame_container, groupMembersList).addToBackStack("groupMembers").commit();
    }
}
