/*
 * Shows one user's details: onCreateView inflates the layout and binds six text views and a
 * network image view, and setValues later copies a UserDetails into them. setValues reads the
 * fields set in initializeControls, so it only works after onCreateView has run.
 */
package com.norlanix.Fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.toolbox.NetworkImageView;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.DataModels.UserDetails;

public class FragmentTeamMemberDetail extends Fragment
{


    TextView firstName, lastName, jobTitle, mood, cellNumber, userType;
    NetworkImageView userPicture;

    ProgressDialog mDialog;

    Button UpdateDetail;

    UserDetails user;


    public FragmentTeamMemberDetail()
    {


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        View v = inflater.inflate(R.layout.fragment_team_member_detail, container, false);


        initializeControls(v);


        return v;
    }


    /**
     * Called from onCreateView with the inflated view; an id missing from that layout leaves its
     * field null.
     */
    public void initializeControls(View v)
    {
        firstName = (TextView) v.findViewById(R.id.textView_userDetailfirstName);
        lastName = (TextView) v.findViewById(R.id.textView_userDetailLastName);
        jobTitle = (TextView) v.findViewById(R.id.textView_userDetailJobTitle);
        mood = (TextView) v.findViewById(R.id.textView_userDetailMood);
        cellNumber = (TextView) v.findViewById(R.id.textView_userDetailCellNumber);
        userType = (TextView) v.findViewById(R.id.textView_userDetailUserTyperHeading);
        userPicture = (NetworkImageView)v.findViewById(R.id.userDetailpicture_ImageView);
    }

    /**
     * Values are shown as returned, and a null user throws at the first line; the picture is
     * fetched by URL through the app's shared Volley image loader.
     */
    public void setValues(UserDetails user)
    {
        firstName.setText(user.getFirstName());
        lastName.setText(user.getLastName());
        jobTitle.setText(user.getJobTitle());
        mood.setText(user.getMood());
        cellNumber.setText(user.getCellNumber());
        userType.setText(user.getUserType());
        userPicture.setImageUrl(user.getProfilePicture(), SMEAppController.getInstance().getcImageLoader());



    }







}
