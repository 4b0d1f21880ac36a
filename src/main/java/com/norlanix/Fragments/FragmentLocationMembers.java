/*
 * Shows a ListView of location members through a LocationMembersListAdapter that is built on the
 * application instance from SMEAppController.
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
import com.norlanix.Adapters.LocationMembersListAdapter;

public class FragmentLocationMembers extends Fragment {
 String locationId;
 ListView locationMembers;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v= inflater.inflate(R.layout.fragment_location_members, container, false);
        locationMembers=(ListView)v.findViewById(R.id.listView_locationMembers);
        // The adapter is given SMEAppController.getInstance() rather than the hosting activity,
        // and no member list is passed to it here.
        LocationMembersListAdapter locationMembersListAdapter=new LocationMembersListAdapter(SMEAppController.getInstance());
        locationMembers.setAdapter(locationMembersListAdapter);
        return v;
    }
}
