/*
 * Shows the user's team members in a grid and, when a member is tapped, asks the server for that
 * member's details. The profile screen opens only when the "UserDetailSuccessful" broadcast comes
 * back. callService asks for the user's team, and the "GETUSERTEAMANDFEED" broadcast then rebuilds
 * the grid adapter. The tap handler reads ConstantVars.teamMembersList by grid position, so that
 * shared list must stay in the same order as the grid's items. Both receivers use the
 * application-wide LocalBroadcastManager, so they hear broadcasts sent from anywhere in the app
 * while this view exists.
 */
package com.norlanix.Fragments;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Activities.ActivityProfile;
import com.norlanix.Adapters.TeamMembersListAdapter;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.Communication.CommunicationMethods;
import com.norlanix.ServiceResponseModels.TeamMemberModelResponse;
import com.norlanix.serviceRequestModels.GetUserTeamRequest;
import com.norlanix.serviceRequestModels.UserDetailRequest;

import java.util.Map;

public class FragmentShareChooser extends Fragment {
	GridView grid_teamMembers;
	public Context context;
	/**
	 * Holds the request body last built by callService; it is a raw Map, as returned by
	 * CommonFunctions.convertToJson.
	 */
	Map parameters;

	public FragmentShareChooser() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Taken from the hosting activity each time the view is created, so it stays null until
		// the first onCreateView.
		context = getActivity();
		View v = inflater.inflate(R.layout.fragment_team, container, false);
		grid_teamMembers = (GridView) v.findViewById(R.id.gridView_team);
		// Both receivers are registered here on every view creation and removed in onDestroyView.
		// They are not registered while the view is gone.
		LocalBroadcastManager.getInstance(SMEAppController.getInstance())
				.registerReceiver(
						TeamMemberDetailReceiver,
						new IntentFilter(
								"UserDetailSuccessful"));

		LocalBroadcastManager.getInstance(SMEAppController.getInstance())
				.registerReceiver(getUserTeam,
						new IntentFilter("GETUSERTEAMANDFEED"));
		// The adapter is built with the application instance, not the activity, so it does not
		// hold on to this screen's activity.
		grid_teamMembers.setAdapter(new TeamMembersListAdapter(SMEAppController
				.getInstance()));
		grid_teamMembers.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				// The clicked position is used directly as an index into the shared list. A list
				// shorter than the grid would throw here.
				TeamMemberModelResponse selectedTeamMember = ConstantVars.teamMembersList
						.get(position);
				UserDetailRequest userDetailRequest = new UserDetailRequest();
				userDetailRequest.setUserId(selectedTeamMember.getUserId());
				// The member's email is stored globally and serviceCalled is set before the
				// request is sent, so both are in place when the reply is handled elsewhere.
				ConstantVars.emailAddress = selectedTeamMember.getUserEmail();
				ConstantVars.serviceCalled = 2;
				CommunicationMethods
						.CallServiceWithCustomRequest(
								CommunicationConstants.KWebServiceUrlUserDetail,
								CommonFunctions
										.convertToJson(userDetailRequest));
			}
		});

		return v;
	}

	/**
	 * Builds a team request from the app token stored in default shared preferences under the
	 * R.string.AppToken key, falling back to an empty token. It posts the request, and the reply
	 * is expected to arrive as the "GETUSERTEAMANDFEED" broadcast.
	 */
	public void callService() {
		GetUserTeamRequest getTeamRequest = new GetUserTeamRequest();
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		String appToken = preferences.getString(getString(R.string.AppToken),
				"");
		getTeamRequest.setAppToken(appToken);
		ConstantVars.serviceCalled = 18;
		parameters = CommonFunctions.convertToJson(getTeamRequest);
		CommunicationMethods.CallServiceWithCustomRequest(
				CommunicationConstants.KWebServiceGetUserTeamAndGroups,
				parameters);
	}

	/**
	 * Ignores the intent's contents; any matching broadcast simply opens the profile screen.
	 */
	private BroadcastReceiver TeamMemberDetailReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			OpenProfileActivity();
		}
	};

	public void OpenProfileActivity() {
		// getActivity is null once the fragment is detached, and starting an activity then would
		// fail, so the broadcast is dropped.
		if (getActivity() != null) {
			startActivity(
					new Intent(getActivity(), ActivityProfile.class));
		}
	}

	private BroadcastReceiver getUserTeam = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A fresh adapter is installed instead of notifying the old one, so the grid re-reads
			// whatever team data is current.
			grid_teamMembers.setAdapter(new TeamMembersListAdapter(
					SMEAppController.getInstance()));
		}
	};

	@Override
	public void onDestroyView() {
		// Both unregister calls mirror the registrations in onCreateView. Without them, later
		// broadcasts would reach receivers that refer to a destroyed grid.
		LocalBroadcastManager.getInstance(SMEAppController.getInstance())
				.unregisterReceiver(getUserTeam);
		LocalBroadcastManager.getInstance(SMEAppController.getInstance())
				.unregisterReceiver(TeamMemberDetailReceiver);
		super.onDestroyView();
	}
}
