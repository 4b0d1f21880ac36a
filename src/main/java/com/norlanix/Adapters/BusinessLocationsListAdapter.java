/*
 * Lists every business location loaded from the local database when the adapter is built, one
 * business_location_row per entry with name, phone, email and address. The row's edit button
 * stores both the location ID and its owning business ID in ConstantVars, then sends a local
 * "EditBusinessLocation" broadcast. Editing happens in whichever component handles that broadcast
 * and reads those two shared values.
 */
package com.norlanix.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.DataModels.BusinessLocations;

import java.util.ArrayList;

public class BusinessLocationsListAdapter extends BaseAdapter {

    Context context;

    ArrayList<BusinessLocations> businessLocations;

    public BusinessLocationsListAdapter(Context context) {

        this.context = context;
        // Filled once here; later database changes are not picked up by this adapter.
        this.businessLocations = SMEAppController.getDBAdapter().getAllBusinessesLocations();
    }

    @Override
    public int getCount() {
        return businessLocations.size();
    }

    @Override
    public Object getItem(int position) {

        return businessLocations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item ID is the location ID string parsed as a long; for example "42" gives 42L. A
        // non-numeric ID throws NumberFormatException.
        return Long.parseLong(businessLocations.get(position).getLocationID());
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        // Recycled rows are reused, and every field and the click listener are rebound on each
        // call.
        if (view == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.business_location_row, null);
        }

        final BusinessLocations businessLocation = businessLocations.get(position);

        TextView locationName = (TextView) view.findViewById(R.id.tvLocationName);
        locationName.setText(businessLocation.getLocationName());

        TextView contactNumber = (TextView) view.findViewById(R.id.tvContactNumber);
        contactNumber.setText(businessLocation.getContactNumber());

        TextView contactEmail = (TextView) view.findViewById(R.id.tvContactEmail);
        contactEmail.setText(businessLocation.getContactEmail());

        TextView address = (TextView) view.findViewById(R.id.tvAddress);
        address.setText(businessLocation.getAddress());

        Button editBusinessLocationButton = (Button) view.findViewById(R.id.btn_editLocation);
        editBusinessLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both IDs are set before broadcasting, so the receiver knows the location and the
                // business it belongs to.
                ConstantVars.locationId = businessLocation.getLocationID();
                ConstantVars.businessId = businessLocation.getBusinessID();
                LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("EditBusinessLocation"));
            }
        });

        return view;
    }
}
