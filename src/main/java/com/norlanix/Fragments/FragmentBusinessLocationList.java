/*
 * Lists the locations of the business chosen earlier and leads to a location's members, a
 * new-location form or a location editor. Tapping a row stores the row id as
 * ConstantVars.locationId and requests that location's members with ConstantVars.serviceCalled set
 * to 4. A local "MembersByLocationsSuccessful" broadcast, heard only while resumed, then replaces
 * the frame with FragmentLocationMembers. An "EditBusinessLocation" broadcast, heard from
 * onCreateView until onDestroyView, adds FragmentEditBusinessLocation on top. The two receivers
 * thus live for different spans: the members one while resumed, the edit one for the whole view.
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Adapters.BusinessLocationsListAdapter;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.Communication.CommunicationMethods;
import com.norlanix.serviceRequestModels.LocationMembersRequest;

public class FragmentBusinessLocationList extends Fragment {

    ListView businessLocations;
    Button addNewLocation;
    TextView emptyView;

    /**
     * Receives the members reply and opens the member list.
     */
    private BroadcastReceiver LocationMembersReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            callLocationMembersFragment();
        }
    };
    /**
     * Opens the location editor on top of this list.
     */
    private BroadcastReceiver mEditLocationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            FragmentEditBusinessLocation editlocationfragment = new FragmentEditBusinessLocation();
            // Added rather than replaced, so the list stays underneath and back removes only the
            // editor.
            getFragmentManager().beginTransaction().add(R.id.frame_Business_list, editlocationfragment).addToBackStack("editLocation").commit();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_business_location_list, container, false);
        // Registered once per created view; the matching unregister is in onDestroyView.
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(mEditLocationReceiver, new IntentFilter("EditBusinessLocation"));
        businessLocations = (ListView) v.findViewById(R.id.listView_businessLocations);
        addNewLocation = (Button) v.findViewById(R.id.btn_addNewLocation);
        addNewLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callLocationFragment();
            }
        });
        // Built with the application context; its row ids are what the tap listener uses as
        // location IDs.
        BusinessLocationsListAdapter adapter = new BusinessLocationsListAdapter(SMEAppController.getInstance());
        businessLocations.setAdapter(adapter);
        // Checked once at view creation; a list that has rows keeps the label hidden.
        if (businessLocations.getCount() == 0) {
            emptyView = (TextView) v.findViewById(R.id.empty_location);
            emptyView.setVisibility(View.VISIBLE);
        }
        businessLocations.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LocationMembersRequest request = new LocationMembersRequest();
                // The adapter's row id is taken as the location ID. It goes both to shared state
                // and to this request.
                ConstantVars.locationId = String.valueOf(id);


                request.setLocationId(String.valueOf(id));
                // Shared selector set just before the call; 4 marks the members-by-location
                // request.
                ConstantVars.serviceCalled = 4;
                // Only the request is sent here; the screen changes when the success broadcast
                // reaches LocationMembersReceiver.
                CommunicationMethods.CallServiceWithCustomRequest(CommunicationConstants.KWebServiceGetAllMembersByLocation, CommonFunctions.convertToJson(request));
            }
        });
        return v;
    }

    public void callLocationMembersFragment() {
        FragmentLocationMembers locationMembers = new FragmentLocationMembers();
        // Added to the back stack, so back returns to this location list.
        getFragmentManager().beginTransaction().replace(R.id.frame_Business_list, locationMembers).addToBackStack("UserDetail").commit();
    }

    public void callLocationFragment() {
        FragmentAddNewBusinessLocation locationFragment = new FragmentAddNewBusinessLocation();
        // Added to the back stack, so back returns here from the new-location form.
        getFragmentManager().beginTransaction().replace(R.id.frame_Business_list, locationFragment).addToBackStack("newLocation").commit();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Registered on each resume and removed on each pause, so a reply arriving while another
        // screen is in front is not acted on here.
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(LocationMembersReceiver, new IntentFilter("MembersByLocationsSuccessful"));
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(mEditLocationReceiver);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // After a pause, member broadcasts are ignored until onResume registers the receiver
        // again.
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(LocationMembersReceiver);


    }
}
