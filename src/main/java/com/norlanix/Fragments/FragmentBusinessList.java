/*
 * Lists the stored businesses through BusinessListAdapter and opens a business's locations when a
 * row is tapped. The tap stores that business's ID in ConstantVars.businessId, which the location
 * screens read, and replaces the frame with FragmentBusinessLocationList on the back stack. An
 * empty-state label is shown when the adapter has no rows at creation time. While this screen is
 * resumed, a local "EditBusiness" broadcast puts FragmentEditBusinessDetail on top of it.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Adapters.BusinessListAdapter;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.DataModels.Business;

import java.util.ArrayList;

public class FragmentBusinessList extends Fragment {
    public ArrayList<Business> businesses;
    ListView businessList;
    TextView emptyView;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_business_list, container, false);

        businessList = (ListView) v.findViewById(R.id.listView_business);
        businessList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The ID comes from a fresh getAllBusinesses() at the tapped position, so the
                // adapter must list businesses in the same order; tapping row 2 takes the third
                // business returned.
                ConstantVars.businessId = SMEAppController.getDBAdapter().getAllBusinesses().get(position).getBusinessID();
                callBusinessLocationsFragment();
            }
        });

        // Built with the application context, not the activity.
        BusinessListAdapter adapter = new BusinessListAdapter(SMEAppController.getInstance());
        businessList.setAdapter(adapter);
        // Checked once, when the view is created.
        if (businessList.getCount() == 0) {
            emptyView = (TextView) v.findViewById(R.id.tvEmpty);
            emptyView.setVisibility(View.VISIBLE);
        }
        return v;
    }

    public void callBusinessLocationsFragment() {
        FragmentBusinessLocationList businessLocationsFragment = new FragmentBusinessLocationList();
        // Added to the back stack, so back returns to this list.
        getFragmentManager().beginTransaction().replace(R.id.frame_Business_list, businessLocationsFragment).addToBackStack("BusinessLocationFragment").commit();
    }


    private BroadcastReceiver mEditBusinessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            FragmentEditBusinessDetail fragmentEditBusinessDetail = new FragmentEditBusinessDetail();
            // Added rather than replaced, so the edit screen draws over the list, which stays in
            // place; back removes only the edit screen.
            getFragmentManager().beginTransaction().add(R.id.frame_Business_list, fragmentEditBusinessDetail).addToBackStack("editBusiness").commit();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause.
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(mEditBusinessReceiver, new IntentFilter("EditBusiness"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // The receiver is registered in onResume, so edit broadcasts are heard only from resume
        // until the next pause.
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(mEditBusinessReceiver);


    }
}
