/*
 * Shows a business's team members in a grid and opens a member's profile when one is tapped. The
 * tap handler reads the shared ConstantVars.teamMembersList by grid position, so that list must be
 * in the same order as the grid. callService asks the server for the team and groups. Three local
 * broadcast registrations, made in onResume and removed in onPause and again in onDestroy, either
 * rebuild the grid or open ActivityProfile.
 */
package com.norlanix.Fragments;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Activities.ActivityProfile;
import com.norlanix.Activities.ActivityTeamMemberProfile;
import com.norlanix.Adapters.ExternalMembersListAdapter;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.Communication.CommunicationMethods;
import com.norlanix.ServiceResponseModels.TeamMemberModelResponse;
import com.norlanix.serviceRequestModels.GetUserTeamRequest;

import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link FragmentExternal#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FragmentExternal extends Fragment {
    /**
     * Bundle keys under which newInstance stores its two strings.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Set to the hosting activity in onCreateView.
     */
    public Context context;
    GridView grid_teamMembers;
    ProgressDialog pDialog;
    /**
     * The JSON-ready map most recently sent by callService.
     */
    Map parameters;
    SwipeRefreshLayout mSwipeRefreshLayout;

    public FragmentExternal() {
        // Required empty public constructor
    }
    /**
     * Puts both strings into the argument bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static FragmentExternal newInstance(String param1, String param2) {
        FragmentExternal fragment = new FragmentExternal();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        //Get the Context
        context = getActivity();
        View rootview = inflater.inflate(R.layout.fragment_external, container, false);
        grid_teamMembers = (GridView) rootview.findViewById(R.id.gridView_team);
        mSwipeRefreshLayout = (SwipeRefreshLayout) rootview.findViewById(R.id.teamSwiprRefreshLayout);
        // The adapter gets the application instance as its context, and a new adapter replaces it
        // on each team broadcast.
        grid_teamMembers.setAdapter(new ExternalMembersListAdapter(SMEAppController.getInstance()));

        grid_teamMembers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int i, long id) {
                // Position i indexes straight into ConstantVars.teamMembersList; only members
                // whose getConfirmed is true open a profile, and the rest get a "Pending
                // Activation" toast.
                TeamMemberModelResponse member = ConstantVars.teamMembersList.get(i);
                if (member.getConfirmed()) {
                    // The member's ID goes into the shared ConstantVars.clickedUserId before
                    // ActivityTeamMemberProfile is started.
                    ConstantVars.clickedUserId = member.getUserId();
                    Intent openUserDetailPage = new Intent(getActivity(), ActivityTeamMemberProfile.class);
                    startActivity(openUserDetailPage);
                } else {
                    Toast.makeText(getActivity(), "Pending Activation", Toast.LENGTH_SHORT).show();
                }
                pDialog = new ProgressDialog(getActivity(), 0);
                pDialog.setMessage("Retreiving information");
                pDialog.setCanceledOnTouchOutside(true);
                pDialog.show();
                pDialog.dismiss();
            }
        });

        //SwipeRefreshLayout
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling to refresh only stops the spinner; this listener makes no request.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
        return rootview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration on every resume is undone in onPause, which keeps it balanced across pause
        // and resume cycles.
        registerBroadCast();
    }

    /**
     * When user detail arrives, it closes any open dialog and opens ActivityProfile;
     * OpenProfileActivity checks that the fragment is still attached.
     */
    private BroadcastReceiver TeamMemberDetailReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (pDialog != null) {
                pDialog.dismiss();
            }
            OpenProfileActivity();
        }
    };

    /**
     * One receiver serves both team broadcasts: it stops the refresh spinner, rebuilds the grid
     * adapter and closes any dialog.
     */
    private BroadcastReceiver getUserTeam = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            mSwipeRefreshLayout.setRefreshing(false);
            grid_teamMembers.setAdapter(new ExternalMembersListAdapter(SMEAppController.getInstance()));
            if (pDialog != null) {
                pDialog.dismiss();
            }
        }
    };

    private void registerBroadCast() {
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(TeamMemberDetailReceiver, new IntentFilter("UserDetailSuccessful"));
        // The same receiver object is registered under two filters, and LocalBroadcastManager
        // removes all of a receiver's filters in one unregister call, so unregisterBroadCast needs
        // only one call for it.
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(getUserTeam, new IntentFilter("GETUSERTEAMANDFEED"));
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(getUserTeam, new IntentFilter("TeamGroupPortal"));
    }

    /**
     * Builds the team request for the business from CommonFunctions.GetBusinessId, shows a
     * "Refreshing team" dialog and posts the request; the team broadcasts above close that dialog.
     * The local getUserTeam is the request, not the receiver field of the same name.
     */
    public void callService() {
        GetUserTeamRequest getUserTeam = new GetUserTeamRequest();
        PreferenceManager.getDefaultSharedPreferences(getActivity());
        getUserTeam.setBussinesId(CommonFunctions.GetBusinessId());
        pDialog = new ProgressDialog(getActivity(), 0);
        pDialog.setMessage("Refreshing team");
        pDialog.setCanceledOnTouchOutside(true);
        pDialog.show();
        // A static value shared with the other screens, written just before the request is sent.
        ConstantVars.serviceCalled = 18;
        parameters = CommonFunctions.convertToJson(getUserTeam);
        CommunicationMethods.CallServiceWithCustomRequest(CommunicationConstants.KWebServiceGetUserTeamAndGroups, parameters);
    }

    public void OpenProfileActivity() {

        // getActivity returns null once the fragment is detached, so a late broadcast starts
        // nothing.
        if (getActivity() != null) {
            Intent openProfileActivity = new Intent(getActivity(), ActivityProfile.class);
            startActivity(openProfileActivity);
        }

    }

    @Override
    public void onDestroy() {
        // Runs after onPause has already unregistered the receivers.
        unregisterBroadCast();
        super.onDestroy();
    }

    private void unregisterBroadCast() {
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(getUserTeam);
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(TeamMemberDetailReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterBroadCast();
    }


}
