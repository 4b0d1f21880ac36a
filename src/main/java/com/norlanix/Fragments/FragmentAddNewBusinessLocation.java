/*
 * Collects one location for the business chosen earlier and sends it as the next step of adding a
 * business. Latitude, longitude, address and country can be filled from
 * BusinessLocationMapsActivity, which this screen opens; onResume copies the ConstantVars temp
 * fields into the form each time it resumes. Submit builds an AddBusinessLocationRequest with
 * ConstantVars.businessId, sets ConstantVars.serviceCalled to 6 and sends it through
 * CommunicationMethods with a progress dialog shown. A local "AddLocationSuccessful" broadcast,
 * heard from onCreateView until onDestroyView, dismisses the dialog and replaces the frame with
 * FragmentNewAddTeamMember.
 */
package com.norlanix.Fragments;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Activities.BusinessLocationMapsActivity;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.Communication.CommunicationMethods;
import com.norlanix.serviceRequestModels.AddBusinessLocationRequest;

import java.util.Map;

public class FragmentAddNewBusinessLocation extends Fragment {
    EditText locationName;
    EditText businessAddress;
    EditText businessLongitude;
    EditText businessLatitude;
    EditText contactNumber;
    EditText contactEmail;
    EditText businessCountry;
    Button btnAddBusinessLocation;
    Button btnMap;
    /**
     * Created on each submit; the success receiver dismisses the latest one.
     */
    ProgressDialog mDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_add_business_location, container, false);

        // Registered before initializeControls; the matching unregister is in onDestroyView.
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(mAddBusinessLocationReceiver, new IntentFilter("AddLocationSuccessful"));
        initializeControls(v);
        btnMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map screen runs as its own activity; when it returns, onResume copies
                // whatever ConstantVars temp values are set into the fields.
                Intent businessMap = new Intent(FragmentAddNewBusinessLocation.this.getActivity(), BusinessLocationMapsActivity.class);
                startActivity(businessMap);
            }
        });
        btnAddBusinessLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AddBusinessLocationRequest businessLocationRequest = new AddBusinessLocationRequest();
                businessLocationRequest.setLocationName(locationName.getText().toString());
                businessLocationRequest.setAddress(businessAddress.getText().toString());
                // Coordinates are sent as the raw field text, with no parsing or range check.
                businessLocationRequest.setLongitude(businessLongitude.getText().toString());
                businessLocationRequest.setLatitude(businessLatitude.getText().toString());
                businessLocationRequest.setContactNumber(contactNumber.getText().toString());
                businessLocationRequest.setContactEmail(contactEmail.getText().toString());
                businessLocationRequest.setCountry(businessCountry.getText().toString());
                //fetching businessId from previous screen
                businessLocationRequest.setBusinessID(ConstantVars.businessId);
                // businessId is set when a business is tapped in FragmentBusinessList. A new
                // location has no id yet, as a new business has none.
                businessLocationRequest.setLocationId("");
                mDialog = ProgressDialog.show(FragmentAddNewBusinessLocation.this.getActivity(), "Creating New Business", "Please Wait...", false,
                        true);
                mDialog.show();
                // Shared selector set just before the call; 6 marks this add-location request, as
                // 5 marks an add-business request.
                ConstantVars.serviceCalled = 6;
                Map requestParams = CommonFunctions.convertToJson(businessLocationRequest);
                CommunicationMethods.CallServiceWithCustomRequest(CommunicationConstants.KWebServiceAddBusinessLocation, requestParams);


            }

        });
        return v;
    }

    private BroadcastReceiver mAddBusinessLocationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Replace without a back-stack entry, so back does not return to this form after the
            // location is saved.
            mDialog.dismiss();
            getFragmentManager().beginTransaction().replace(R.id.frame_Business_list, new FragmentNewAddTeamMember()).commit();
        }
    };

    @Override
    public void onResume() {

        // Latitude and longitude are overwritten only when non-null, so typed coordinates survive
        // a resume with no map pick.
        if (null != ConstantVars.tempLatitude)
            businessLatitude.setText(ConstantVars.tempLatitude);
        if (null != ConstantVars.tempLongitude)
            businessLongitude.setText(ConstantVars.tempLongitude);
        // Address and country are overwritten on every resume, including the first, whatever the
        // user typed.
        businessAddress.setText(ConstantVars.tempAddress);
        businessCountry.setText(ConstantVars.tempCountry);
        super.onResume();
    }
    /**
     * Binds every form field; it must run before onResume, which writes into four of them.
     */
    public void initializeControls (View v){
        btnMap = (Button) v.findViewById(R.id.button_addLocationFromMap);
        btnAddBusinessLocation = (Button) v.findViewById(R.id.button_addBusinessLocation);
        locationName = (EditText) v.findViewById(R.id.editText_LocationName);
        businessAddress = (EditText) v.findViewById(R.id.editText_Address);
        businessLongitude = (EditText) v.findViewById(R.id.editText_Longitude);
        businessLatitude = (EditText) v.findViewById(R.id.editText_Latitude);
        contactNumber = (EditText) v.findViewById(R.id.editText_ContactNumber);
        contactEmail = (EditText) v.findViewById(R.id.editText_ContactEmail);
        businessCountry = (EditText) v.findViewById(R.id.editText_Country);

    }
    @Override
    public void onPause() {
        Log.e("DEBUG", "OnPause of loginFragment");
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Unregistered with the view it was registered with, so that a replaced form no longer
        // hears the next add's broadcast (a pause for the map screen keeps it).
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(mAddBusinessLocationReceiver);
        super.onDestroyView();
    }
}
