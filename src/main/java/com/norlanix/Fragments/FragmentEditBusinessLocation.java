/*
 * Edits one stored business location and sends the changes to the update-location service. The
 * form is filled once from the local database row for ConstantVars.locationId. Each update click
 * rebuilds the request from the form, tags it with the shared business and location IDs, and posts
 * it as JSON. The "UpdateLocationSuccessful" broadcast, which is listened for only while the
 * fragment is resumed, closes the dialog and removes the fragment. Unlike the business screen,
 * setValues here loads the form and getValues reads it.
 */
package com.norlanix.Fragments;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.Communication.CommunicationMethods;
import com.norlanix.DataModels.BusinessLocations;
import com.norlanix.serviceRequestModels.AddBusinessLocationRequest;

public class FragmentEditBusinessLocation extends Fragment {
    EditText locationName, latitude, longitude, address, contactNumber, contactEmail, country;
    AddBusinessLocationRequest editLocationRequest;
    Button updateLocation;
    /**
     * Created by the update click and dismissed by the success receiver.
     */
    ProgressDialog mDialg;

    public FragmentEditBusinessLocation() {

    }

    /**
     * On success, dismisses the update dialog and removes this fragment through the fragment
     * manager.
     */
    private BroadcastReceiver mUpdateLocationReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            mDialg.dismiss();
            getFragmentManager().beginTransaction().remove(FragmentEditBusinessLocation.this).commit();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_business_location, container, false);
        // The receiver is registered in onResume and unregistered in onPause.
        initializeControls(view);
        // Must follow initializeControls, which supplies the EditText fields it writes into.
        setValues();
        updateLocation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialg = ProgressDialog.show(getActivity(), "Updating", "Please wait....", false, true);
                // Builds a fresh request on each click, so the values sent are those in the form
                // at that moment.
                getValues();
                // ConstantVars.serviceCalled is static and shared by every screen; it is written
                // just before the request goes out.
                ConstantVars.serviceCalled = 8;
                CommunicationMethods.CallServiceWithCustomRequest(CommunicationConstants.KWebServiceUpdateBusinessLocation, CommonFunctions.convertToJson(editLocationRequest));

            }
        });
        return view;
    }

    public void initializeControls(View v) {
        locationName = (EditText) v.findViewById(R.id.editText_editLocationName);
        latitude = (EditText) v.findViewById(R.id.editText_editLatitude);
        longitude = (EditText) v.findViewById(R.id.editText_editLongitude);
        address = (EditText) v.findViewById(R.id.editText_editAddress);
        contactNumber = (EditText) v.findViewById(R.id.editText_editContactNumber);
        contactEmail = (EditText) v.findViewById(R.id.editText_editContactEmail);
        country = (EditText) v.findViewById(R.id.editText_editCountry);
        updateLocation = (Button) v.findViewById(R.id.button_editBusinessLocation);

    }

    /**
     * Latitude and longitude are put into the fields as text straight from the stored model, and
     * getValues sends them back as text, with no parsing in between.
     */
    public void setValues() {

        BusinessLocations Location = SMEAppController.getDBAdapter().getBusinessLocationById(ConstantVars.locationId);
        locationName.setText(Location.getLocationName());
        latitude.setText(Location.getLatitude());
        longitude.setText(Location.getLongitude());
        address.setText(Location.getAddress());
        contactNumber.setText(Location.getContactNumber());
        contactEmail.setText(Location.getContactEmail());
        country.setText(Location.getCountry());
    }

    public void getValues() {
        editLocationRequest = new AddBusinessLocationRequest();
        // Both IDs come from the shared ConstantVars values, not from the form, so the location ID
        // matches the row setValues loaded as long as ConstantVars.locationId has not changed
        // since.
        editLocationRequest.setBusinessID(ConstantVars.businessId);
        editLocationRequest.setLocationId(ConstantVars.locationId);
        editLocationRequest.setAddress(address.getText().toString());
        editLocationRequest.setContactEmail(contactEmail.getText().toString());
        editLocationRequest.setContactNumber(contactNumber.getText().toString());
        editLocationRequest.setLatitude(latitude.getText().toString());
        editLocationRequest.setLongitude(longitude.getText().toString());
        editLocationRequest.setCountry(country.getText().toString());
        editLocationRequest.setLocationName(locationName.getText().toString());

    }
    @Override
    public void onResume() {
        super.onResume();
        // Because registration happens in onResume and removal in onPause, a success broadcast
        // sent while the fragment is paused does not reach this receiver.
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(mUpdateLocationReceiver, new IntentFilter("UpdateLocationSuccessful"));
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(mUpdateLocationReceiver);
    }
}
