/*
 * Form for inviting a team member. On click it builds an AddNewTeamMemberRequestOld from the
 * shared business and location ids, the three text fields and the admin checkbox. It then shows a
 * progress dialog, sets ConstantVars.serviceCalled to 12 and posts the model as JSON to the
 * add-team-member endpoint. The reply comes as a local "AddNewTeamMember" broadcast, registered in
 * onCreateView and unregistered in onDestroyView, that ends the flow.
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
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.Communication.CommunicationMethods;
import com.norlanix.serviceRequestModels.AddNewTeamMemberRequestOld;

public class FragmentNewAddTeamMember extends Fragment {
    /**
     * All of these are bound by initializeControl and read only inside the click handler.
     */
    EditText emailAddress,jobTitle,reportsTo;
    CheckBox isLocationAdmin;
    Button addNewTeamMember;
    ProgressDialog mDialog;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_add_team_member,container,false);

        // The receiver is registered before the form exists, once per created view.
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(mAddTeamMemberReceiver,
                new IntentFilter("AddNewTeamMember"));
        // Has to precede setOnClickListener below; otherwise addNewTeamMember is still null and
        // that call throws a NullPointerException.
        initializeControl(v);
        addNewTeamMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddNewTeamMemberRequestOld model = new AddNewTeamMemberRequestOld();
                // Business and location come from the shared ConstantVars, not from anything typed
                // in this form.
                model.setBusinessID(ConstantVars.businessId);
                model.setLocationID(ConstantVars.locationId);
                // The texts are sent as typed, with no check here, so empty fields go out as empty
                // strings.
                model.setEmailAddress(emailAddress.getText().toString());
                model.setJobTitle(jobTitle.getText().toString());
                model.setReportsTo(reportsTo.getText().toString());
                // The checkbox is sent as the string "true" or "false", not as a boolean.
                if (isLocationAdmin.isChecked()){
                    model.setLocationAdmin("true");}
                else {
                    model.setLocationAdmin("false");
                }


                // Cancelable is true, so the user can close the dialog while the request is
                // pending.
                mDialog = ProgressDialog.show(getActivity(), "Inviting New Team Member",
                        "Please Wait...", false, true);
                mDialog.show();

                // Tags the pending call as 12 in the shared ConstantVars, set before the request
                // is sent.
                ConstantVars.serviceCalled=12;
                CommunicationMethods.CallServiceWithCustomRequest(CommunicationConstants.KWebServiceAddTeamMember,CommonFunctions.convertToJson(model));
            }
        });
        return v;
    }
    public void initializeControl(View v){
        emailAddress=(EditText)v.findViewById(R.id.editText_EmailAddress);
        jobTitle=(EditText)v.findViewById(R.id.editText_JobTitle);
        reportsTo=(EditText)v.findViewById(R.id.editText_ReportsTo);
        isLocationAdmin=(CheckBox) v.findViewById(R.id.locationAdmin_checkBox);
        addNewTeamMember=(Button) v.findViewById(R.id.button_addNewTeamMembers);
    }

    /**
     * mDialog is set only by the invite click, so this receiver expects an invite to have been
     * started here. It swaps R.id.frame_Business_list to FragmentBusinessList.
     */
    private BroadcastReceiver mAddTeamMemberReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mDialog.dismiss();
            // getFragmentManager() is the manager holding this fragment, and commit() queues the
            // replacement rather than running it at once.
            getFragmentManager().beginTransaction().replace(R.id.frame_Business_list, new FragmentBusinessList()).commit();
        }
    };

    @Override
    public void onDestroyView() {
        // Unregistered with the view it was registered with, so that a replaced form no longer
        // hears the next add's broadcast.
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(mAddTeamMemberReceiver);
        super.onDestroyView();
    }


}
