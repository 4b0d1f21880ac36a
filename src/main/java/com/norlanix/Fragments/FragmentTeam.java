/*
 * Shows the team members held in the local database in a grid and keeps the grid current through
 * local broadcasts. onCreateView finds the grid and the swipe layout, and onStart then attaches
 * the adapter and the click and refresh listeners, so the views must exist before onStart runs. A
 * swipe asks CommonServices for the members again; when "BCRGETTEAM_RECIEVER" or "TeamGroupPortal"
 * arrives, getUserTeam stops the spinner and rebuilds the adapter from the database. callService
 * shows a wait dialog and sends a team-and-groups request, and either receiver dismisses that
 * dialog, with "UserDetailSuccessful" also opening ActivityProfile.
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
import com.norlanix.Adapters.TeamMembersListAdapter;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.CommonServices;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.Communication.CommunicationMethods;
import com.norlanix.ServiceResponseModels.TeamMemberModelResponse;
import com.norlanix.serviceRequestModels.GetUserTeamRequest;

import java.util.Map;

public class FragmentTeam extends Fragment {
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	GridView grid_teamMembers;

	Map parameters;

	ProgressDialog mDialog;

	SwipeRefreshLayout mSwipeRefreshLayout;

	/**
	 * Both values go into the arguments Bundle, which the framework restores when it recreates the
	 * fragment.
	 */
	public static FragmentTeam newInstance(String param1, String param2) {
		FragmentTeam fragment = new FragmentTeam();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View v = inflater.inflate(R.layout.fragment_team, container, false);

		initView(v);

		return v;
	}

	/**
	 * Only looks up views; setUpAdapter and getUserTeam dereference both fields, so they fail if
	 * they run before this.
	 */
	private void initView(View v) {
		grid_teamMembers = (GridView) v.findViewById(R.id.gridView_team);
		mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.teamSwiprRefreshLayout);
	}

	private void setUpAdapter() {
		// Clicks look up positions in the list read again from the database at click time. The
		// adapter builds its own data, so both must keep the same order for positions to match.
		grid_teamMembers.setAdapter(new TeamMembersListAdapter(
				SMEAppController.getInstance()));

		grid_teamMembers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final android.view.View view, final int position, long id) {
				TeamMemberModelResponse teamMemberModelResponse = SMEAppController
						.getDBAdapter().getAllTeamMembersWithoutExternals().get(position);
				if (teamMemberModelResponse.getConfirmed()) {
					// The chosen id is handed over through the shared static field, not as an
					// intent extra; the only extra is a fixed false.
					ConstantVars.clickedUserId = teamMemberModelResponse.getUserId();
					Intent intent = new Intent(getActivity(), ActivityTeamMemberProfile.class);
					intent.putExtra("teamActivity", false);
					getActivity().startActivity(intent);
				}else {
					Toast.makeText(getActivity(),"Pending Activation",Toast.LENGTH_SHORT).show();
				}
			}
		});

		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
										   @Override
										   public void onRefresh() {
											   // The spinner is turned off only in getUserTeam, so
											   // it keeps running until one of that receiver's
											   // broadcasts arrives.
											   CommonServices.callServiceToGetTeamMembers();
										   }
									   });
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so the grid is rebuilt from the database each time the fragment
		// becomes visible; any exception is dropped, and the grid and listeners stay as they were.
		try {
			setUpAdapter();
		} catch (Exception ignored) {
		}
	}

	@Override
	public void onResume() {
		// Both receivers use the app context's LocalBroadcastManager. Any earlier registration is
		// removed here before registering again, and both are removed in onDestroy.
		LocalBroadcastManager.getInstance(SMEAppController.getInstance())
				.unregisterReceiver(TeamMemberDetailReceiver);
		LocalBroadcastManager.getInstance(SMEAppController.getInstance())
				.unregisterReceiver(getUserTeam);
		LocalBroadcastManager.getInstance(SMEAppController.getInstance())
				.registerReceiver(TeamMemberDetailReceiver,
						new IntentFilter("UserDetailSuccessful"));
		LocalBroadcastManager.getInstance(SMEAppController.getInstance())
				.registerReceiver(getUserTeam,
						new IntentFilter("BCRGETTEAM_RECIEVER"));
		LocalBroadcastManager.getInstance(SMEAppController.getInstance())
				.registerReceiver(getUserTeam, new IntentFilter("TeamGroupPortal"));
		super.onResume();
	}
	
	/**
	 * Builds the URL from query values, for example business "B" and user "U" give the base plus
	 * "?businessId=B&userId=U&requiredLevel=1", and sends it with a null body; the wait dialog
	 * stays up until one of the two receivers dismisses it.
	 */
	public void callService() {
		GetUserTeamRequest obj = new GetUserTeamRequest();
		PreferenceManager.getDefaultSharedPreferences(getActivity()).getString(
				getString(R.string.AppToken),"");
		obj.setBussinesId(CommonFunctions.GetBusinessId());

		CommonFunctions.showWaitDialog("Getting Detail", getActivity());
		ConstantVars.serviceCalled = 18;
		parameters = CommonFunctions.convertToJson(obj);
		String serviceUrl = CommunicationConstants.KWebServiceGetUserTeamAndGroups+"?businessId="+CommonFunctions.GetBusinessId()+"&userId="+CommonFunctions.getUserId()+"&requiredLevel=1";
		CommunicationMethods.CallServiceWithCustomRequest(serviceUrl, null);

	}

	/**
	 * Fires on "UserDetailSuccessful": closes the wait dialog and opens the profile screen.
	 */
	private BroadcastReceiver TeamMemberDetailReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			CommonFunctions.dismissWaitDialog(getActivity());
			OpenProfileActivity();
		}
	};

	public void OpenProfileActivity() {
		// The broadcast can arrive while the fragment is detached; getActivity is then null and no
		// screen is opened.
		if (getActivity() != null) {
			Intent profileIntent = new Intent(getActivity(),
					ActivityProfile.class);
			startActivity(profileIntent);
		}
	}

	private BroadcastReceiver getUserTeam = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Stops the spinner, replaces the adapter with a new one that reads the database
			// afresh, then drops any wait dialog.
			mSwipeRefreshLayout.setRefreshing(false);
			grid_teamMembers.setAdapter(new TeamMembersListAdapter(SMEAppController.getInstance()));
			CommonFunctions.dismissWaitDialog(getActivity());
		}
	};

	@Override
	public void onDestroy() {
		// The receivers are held by the app-wide manager, so unless they are removed here they
		// would keep calling into this fragment after it is destroyed.
		LocalBroadcastManager.getInstance(SMEAppController.getInstance())
				.unregisterReceiver(getUserTeam);
		LocalBroadcastManager.getInstance(SMEAppController.getInstance())
				.unregisterReceiver(TeamMemberDetailReceiver);

		super.onDestroy();
	}

}
