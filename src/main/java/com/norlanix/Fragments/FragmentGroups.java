/*
 * Shows the user's teams and groups in a grid with pull-to-refresh. The task-activity flag is read
 * from the arguments in onActivityCreated, before onStart builds the grid adapter. Pulling down
 * sends a request for the user's teams and groups and shows a wait dialog. While the fragment is
 * resumed, the getUserTeam receiver listens for "BCRGEGROUP_RECIEVER" and "TeamGroupPortal"; it
 * stops the spinner, rebuilds the adapter, and dismisses the dialog.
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
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Adapters.GroupListAdapter;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.Communication.CommunicationMethods;
import com.norlanix.serviceRequestModels.GetUserTeamRequest;

import java.util.Map;

/***********************************************************************************
 *                              FragmentGroups
 **********************************************************************************/
public class FragmentGroups extends Fragment {
    GridView grid_groups;
    ProgressDialog pDialog;
    Map parameters;
    SwipeRefreshLayout mSwipeRefreshLayout;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    GroupListAdapter groupListAdapter;
    /**
     * Stays false unless the fragment was created with newinstance and true.
     */
    boolean istaskactivity=false;
    public static String KEY_IS_TASK_ACTIVITY="KEY_IS_TASK_ACTIVITY";
    /**
     * Set in onRefresh just before callService, which passes it to the wait dialog.
     */
    public Context context;

    /**
     * Only the two string arguments are stored, so istaskactivity keeps its default of false.
     */
    public static FragmentGroups newInstance(String param1, String param2) {
        FragmentGroups fragment = new FragmentGroups();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    public static FragmentGroups newinstance(Boolean astaskActivity) {
        FragmentGroups fragment = new FragmentGroups();
        Bundle args = new Bundle();
        args.putBoolean(KEY_IS_TASK_ACTIVITY,astaskActivity);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Runs the same way for either action, whether or not a pull-to-refresh started it.
     */
    private BroadcastReceiver getUserTeam = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            mSwipeRefreshLayout.setRefreshing(false);
            grid_groups.setAdapter(new GroupListAdapter(SMEAppController.getInstance(),istaskactivity));
            CommonFunctions.dismissWaitDialog(getActivity());
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(getUserTeam, new IntentFilter("BCRGEGROUP_RECIEVER"));
        // The same receiver gets a second filter, and the single unregisterReceiver call in
        // onPause removes both.
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(getUserTeam, new IntentFilter("TeamGroupPortal"));
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause, the reverse of the order used in onResume.
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(getUserTeam);
        super.onPause();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            // Defaults to false when the key is missing, as it is with newInstance.
            istaskactivity = getArguments().getBoolean(KEY_IS_TASK_ACTIVITY, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = null;
        try {
            view = inflater.inflate(R.layout.fragment_groups, container, false);
            initView(view);
        } catch (Exception e) {

        }
        return view;
    }

    /*********************************
     * initView
     *******************************/
    private void initView(View view) {
        grid_groups = (GridView) view.findViewById(R.id.gridView_group);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.groupsSwiprRefreshLayout);
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Runs on every start, so the grid gets a fresh adapter each time the fragment is
            // started again.
            setUpAdapter();
        } catch (Exception e) {
        }
    }

    /*********************************
     * setUpAdapter
     *******************************/
    private void setUpAdapter() {
        groupListAdapter = new GroupListAdapter(getActivity(), istaskactivity);
        grid_groups.setAdapter(groupListAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Swipe-to-refresh requests the groups from the server; the receiver
                        // clears the spinner and rebuilds the adapter.
                        context = getActivity();
                        callService();
                    }
                });

        // This second adapter replaces the first on the grid, so the flag it carries is
        // FragmentFeed.isSmallIcon as it is at this moment.
        groupListAdapter = new GroupListAdapter(getActivity(), FragmentFeed.isSmallIcon);
        grid_groups.setAdapter(groupListAdapter);

    }
    /*********************************
     * callService
     *******************************/

    public void callService() {
        GetUserTeamRequest data = new GetUserTeamRequest();
        PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Needs context to be set first; onRefresh sets it before making this call.
        CommonFunctions.showWaitDialog("Refreshing Groups", context);
        ConstantVars.serviceCalled=18;
        parameters = CommonFunctions.convertToJson(data);
        // With business id 7 and user id 42, the URL ends in
        // "?businessId=7&userId=42&requiredLevel=2".
        String urls = CommunicationConstants.KWebServiceGetUserTeamAndGroups + "?businessId=" + CommonFunctions.GetBusinessId() + "&userId=" + CommonFunctions.getUserId()
                + "&requiredLevel=" + 2;
        // No reply is handled here; getUserTeam refreshes the grid when a matching broadcast
        // arrives.
        CommunicationMethods.CallServiceWithCustomRequest(urls, null);
    }
}
