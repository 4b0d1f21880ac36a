/*
 * Shows team members in a grid and, when one is tapped, asks a web service for that member's
 * details while a progress dialog is up. onCreateView binds the grid, fills it through setValues
 * and listens for the local "UserDetailSuccessful" broadcast, which only closes the dialog. The
 * listener is registered in onCreateView and removed in onDestroyView, so it lives exactly as long
 * as the view. callUserDetailFragment swaps the detail screen into frame_container.
 */
package com.norlanix.Fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Adapters.TeamMembersListAdapter;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.Communication.CommunicationMethods;
import com.norlanix.ServiceResponseModels.TeamMemberModelResponse;
import com.norlanix.serviceRequestModels.UserDetailRequest;

public class FragmentTeamMembersList extends Fragment {
    ListView teamMembers;
    GridView grid_teamMembers;
    ProgressDialog mDialog;

    /**
     * Does nothing but close the progress dialog; mDialog is null until the first tap, hence the
     * check.
     */
    private BroadcastReceiver TeamMemberDetailReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_team_list, container, false);
        initializeControls(rootView);

        // Registered once per view creation; onDestroyView removes it, so recreating the view does
        // not stack receivers.
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(
                TeamMemberDetailReceiver, new IntentFilter("UserDetailSuccessful"));


        // Must run after initializeControls, since grid_teamMembers is null until then.
        setValues();

        grid_teamMembers.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The tapped position is used directly as an index into
                // ConstantVars.teamMembersList, so the grid's order must match that list.
                TeamMemberModelResponse teamMembers = ConstantVars.teamMembersList.get(position);
                UserDetailRequest userDetailRequest = new UserDetailRequest();
                userDetailRequest.setUserId(teamMembers.getUserId());

                // Arguments are indeterminate false and cancelable true, so the user can back out
                // while waiting.
                mDialog = ProgressDialog.show(FragmentTeamMembersList.this.getActivity(), "Retrieving Info", "Please Wait.....", false, true);
                // Recorded in shared state before the request goes out, so it holds as soon as the
                // call is made.
                ConstantVars.serviceCalled = 2;
                CommunicationMethods.CallServiceWithCustomRequest(CommunicationConstants.KWebServiceUrlUserDetail, CommonFunctions.convertToJson(userDetailRequest));
            }
        });

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    public void callUserDetailFragment() {
        Fragment fragment = new FragmentUserDetail();
        FragmentManager fragmentManager = getFragmentManager();
        // Replaces whatever occupies frame_container instead of adding to the back stack.
        fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(TeamMemberDetailReceiver);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void initializeControls(View rootView) {

        // Only the grid is bound; the teamMembers list view stays null.
        grid_teamMembers = (GridView) rootView.findViewById(R.id.gridView_team);
    }

    public void setValues() {
        // The list view is never bound to a layout view, so it may be absent
        if (teamMembers != null) {
            teamMembers.setVisibility(View.GONE);
        }
        // The grid is always shown, whether or not a list view exists.
        grid_teamMembers.setVisibility(View.VISIBLE);
        grid_teamMembers.setAdapter(new TeamMembersListAdapter(SMEAppController.getInstance()));

    }
}
