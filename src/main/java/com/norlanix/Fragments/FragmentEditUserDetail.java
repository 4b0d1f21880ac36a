/*
 * Lets the user edit the name, job title, mood, cell number and user type of a UserDetails object
 * handed in through setValues. It then posts that object as JSON to the update-user-detail
 * service. The update click writes the form back into the same object before sending, so the
 * request keeps any other fields the object already held. The "UserDetailUpdatedSuccessful"
 * broadcast is listened for from view creation until onDestroyView, and it closes the dialog and
 * removes the fragment.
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

import com.android.volley.toolbox.NetworkImageView;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.Communication.CommunicationMethods;
import com.norlanix.DataModels.UserDetails;

public class FragmentEditUserDetail extends Fragment {

    EditText firstName, lastName, userType, jobTitle, mood, cellNumber;
    Button UpdateDetail;
    /**
     * The object that is edited in place; only setValues assigns it, and the update click both
     * fills and sends it.
     */
    UserDetails user;
    ProgressDialog mDialog;
    NetworkImageView userPicture;

    public FragmentEditUserDetail() {
        // Required empty public constructor


    }

    /**
     * Dismisses the dialog opened by the update click and removes this fragment.
     */
    private BroadcastReceiver mUpdateUserDetailReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            mDialog.dismiss();
            getFragmentManager().beginTransaction().remove(FragmentEditUserDetail.this).commit();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_edit_user_detail, container, false);
        // Registered here rather than in onResume, so broadcasts still arrive while the fragment
        // is paused; onDestroyView holds the matching unregister.
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(mUpdateUserDetailReceiver, new IntentFilter("UserDetailUpdatedSuccessful"));
        initializeControls(view);
        UpdateDetail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Form values are copied into the existing user object instead of a new request,
                // so fields not on the form, such as the profile picture URL, stay on the object
                // that is converted to JSON.
                user.setFirstName(firstName.getText().toString());
                user.setLastName(lastName.getText().toString());
                user.setJobTitle(jobTitle.getText().toString());
                user.setMood(mood.getText().toString());
                user.setCellNumber(cellNumber.getText().toString());
                user.setUserType(userType.getText().toString());
                mDialog = ProgressDialog.show(getActivity(), "Updating",
                        "Please Wait...", false, true);
                mDialog.show();
                // The static, shared ConstantVars.serviceCalled is written just before the request
                // is sent.
                ConstantVars.serviceCalled = 3;
                CommunicationMethods.CallServiceWithCustomRequest(CommunicationConstants.KWebServiceURLUpdateUserDetail, CommonFunctions.convertToJson(user));
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(mUpdateUserDetailReceiver);
        super.onDestroyView();
    }

    public void initializeControls(View view) {
        firstName = (EditText) view.findViewById(R.id.editText_firstName);
        lastName = (EditText) view.findViewById(R.id.editText_lastName);
        jobTitle = (EditText) view.findViewById(R.id.editText_jobTitleName);
        mood = (EditText) view.findViewById(R.id.editText_mood);
        cellNumber = (EditText) view.findViewById(R.id.editText_CellNumber);
        userType = (EditText) view.findViewById(R.id.editText_UserType);
        UpdateDetail = (Button) view.findViewById(R.id.button_editUserDetail);
        userPicture = (NetworkImageView) view.findViewById(R.id.imageView);
    }

    /**
     * Must be called after onCreateView, since it writes into the views initializeControls found;
     * it also keeps the passed object for the update click.
     */
    public void setValues(UserDetails user) {
        this.user = user;
        firstName.setText(user.getFirstName());
        lastName.setText(user.getLastName());
        jobTitle.setText(user.getJobTitle());
        mood.setText(user.getMood());
        cellNumber.setText(user.getCellNumber());
        userType.setText(user.getUserType());
        userPicture.setImageUrl(user.getProfilePicture(), SMEAppController.getInstance().getcImageLoader());

    }

}
