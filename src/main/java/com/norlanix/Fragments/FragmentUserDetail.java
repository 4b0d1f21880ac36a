/*
 * Shows one user's profile read-only: names, job title, mood, cell number, user type and picture.
 * When ConstantVars.serviceCalled is 2 the user comes from ConstantVars.userDetails and the button
 * that opens the team member list stays visible. Otherwise the user stored in the local database
 * is shown and that button is hidden. The call, email and SMS buttons are hidden in both cases.
 */
package com.norlanix.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.volley.toolbox.NetworkImageView;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.DataModels.UserDetails;

public class FragmentUserDetail extends Fragment {
    TextView firstName;
    TextView lastName;
    TextView jobTitle;
    TextView userMood;
    TextView cellNumber;
    TextView userType;
    NetworkImageView userPictureImageView;
    Button viewMembersButton;
    ImageButton callButton, emailButton, smsButton;
    UserDetails user;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_user_detail, container, false);

        initializeControls(v);

        user = new UserDetails();
        if (ConstantVars.serviceCalled==2)
            user = ConstantVars.userDetails;
        else {
            user = SMEAppController.getDBAdapter().getUserDetails();
            viewMembersButton.setVisibility(View.INVISIBLE);
        }

        setValues();

        viewMembersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTeamMembersList fragment = new FragmentTeamMembersList();
                FragmentManager manager = getFragmentManager();
                // Adds the member list on top of frame_container instead of replacing this screen,
                // under back stack name UserDetail, so Back removes it and shows this profile
                // again.
                manager.beginTransaction().add(R.id.frame_container,fragment).addToBackStack("UserDetail").commit();
            }
        });

        smsButton.setVisibility(View.INVISIBLE);
        callButton.setVisibility(View.INVISIBLE);
        emailButton.setVisibility(View.INVISIBLE);

        return v;
    }

    public void callEditDetailFragment()
    {
    }

    /**
     * Binds the text views, the picture and the three contact buttons from the inflated layout; it
     * must run before setValues and before the buttons are hidden.
     */
    public void initializeControls(View v)
    {
        this.firstName = (TextView)v.findViewById(R.id.textView_firstName);
        this.lastName = (TextView)v.findViewById(R.id.textView_LastName);
        this.jobTitle = (TextView)v.findViewById(R.id.textView_JobTitle);
        this.userMood = (TextView)v.findViewById(R.id.edittxt_Mood);
        this.cellNumber = (TextView)v.findViewById(R.id.textView_CellNumber);
        this.userType = (TextView)v.findViewById(R.id.textView_UserType);
        this.userPictureImageView = (NetworkImageView) v.findViewById(R.id.picture_ImageView);
        this.smsButton = (ImageButton) v.findViewById(R.id.IB_sms);
        this.callButton = (ImageButton) v.findViewById(R.id.IB_call);
        this.emailButton = (ImageButton) v.findViewById(R.id.IB_email);
    }

    /**
     * Copies each field of user into its view, so user has to be assigned first.
     */
    public void setValues()
    {
        this.firstName.setText(user.getFirstName());
        this.lastName.setText(user.getLastName());
        this.jobTitle.setText(user.getJobTitle());
        this.userMood.setText(user.getMood());
        this.cellNumber.setText(user.getCellNumber());
        this.userType.setText(user.getUserType());
        // The picture is loaded from its URL through the app's shared Volley image loader.
        this.userPictureImageView.setImageUrl(user.getProfilePicture(), SMEAppController.getInstance().getcImageLoader());
    }
}
