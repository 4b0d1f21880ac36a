/*
 * Shows the user's portals in a swipe-to-refresh GridView backed by the shared
 * ConstantVars.clientPortalList. callServiceToGetPortals sends an authenticated Volley GET for
 * teams and groups with requiredLevel=4. It parses the reply into GetTeamAndGroupsResponse,
 * refills the shared list with one PortalResponce per portal and notifies the adapter. The fetch
 * runs from onActivityCreated and on each swipe. onResume builds a fresh adapter on the same list
 * and registers a receiver for "BCRGEGROUP_RECIEVER", which onPause and onDestroy unregister.
 */
package com.norlanix.Fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Adapters.PortalListAdapter;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.DataModels.Team.PortalResponce;
import com.norlanix.ServiceResponseModels.GetTeamAndGroupsResponse;

import java.util.HashMap;
import java.util.Map;

public class FragmentPortals extends Fragment implements PortalListAdapter.OnItemInteraction {


    /**
     * Bundle keys under which newInstance stores its two strings.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public Context context;
    PortalListAdapter groupListAdapter;
    GridView grid_groups;
    Map parameters;
    SwipeRefreshLayout mSwipeRefreshLayout;
    boolean isTaskActivity=false;
    /**
     * Bundle key for the flag that newinstance stores.
     */
    public static String KEY_IS_TASK_ACTIVITY = "KEY_IS_TASK_ACTIVITY";
    public static FragmentPortals newInstance(String param1, String param2) {
        FragmentPortals fragment = new FragmentPortals();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Bundle.putBoolean takes a primitive, so a null Boolean passed here is unboxed and throws a
     * NullPointerException.
     */
    public static FragmentPortals newinstance(Boolean isTaskActivity){
        FragmentPortals fragment =new FragmentPortals();
        Bundle args=new Bundle();
        args.putBoolean(KEY_IS_TASK_ACTIVITY,isTaskActivity);
        fragment.setArguments(args);
        return fragment;
    }
    public FragmentPortals() {
        // Required empty public constructor

	}
	@Override
	public void onResume()
	{
		super.onResume();
        // Registered on each resume, paired with the unregister in onPause.
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(getUserTeam, new IntentFilter("BCRGEGROUP_RECIEVER"));
		// A new adapter over the same shared list replaces the one from onCreateView, so portals
		// loaded while paused show on return.
		groupListAdapter = new PortalListAdapter(getActivity(), ConstantVars.clientPortalList);
        groupListAdapter.setOnItemInteraction(this);
		// Two overloads: the first registers this fragment as the item listener, the second passes
		// a true flag to the adapter.
		groupListAdapter.setOnItemInteraction(true);
		grid_groups.setAdapter(groupListAdapter);
	}
    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(getUserTeam);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // After onPause has run, this second unregister finds nothing registered and has no
        // effect.
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(getUserTeam);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {

        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so groupListAdapter exists when the response calls
        // notifyDataSetChanged.
        callServiceToGetPortals();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ((BaseActivityNew) getActivity()).CartGone();
        context=getActivity();
        View v= inflater.inflate(R.layout.fragment_groups, container, false);
        grid_groups = (GridView)v.findViewById(R.id.gridView_group);
        mSwipeRefreshLayout = (SwipeRefreshLayout)v.findViewById(R.id.groupsSwiprRefreshLayout);

        // Built on the shared list, so portals from an earlier fetch appear at once, before this
        // fragment's own request returns.
        groupListAdapter = new PortalListAdapter(getActivity(), ConstantVars.clientPortalList);
        groupListAdapter.setOnItemInteraction(this);
        groupListAdapter.setOnItemInteraction(true);
        grid_groups.setAdapter(groupListAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once instead of when the response arrives, and the
                // grid updates later.
                mSwipeRefreshLayout.setRefreshing(false);
                callServiceToGetPortals();
            }
        });
        return v;
    }
    @Override
    public void onClick(String str) {
    }
    private BroadcastReceiver getUserTeam = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };
	
	public void callServiceToGetPortals()
	{
        // The query is built by string concatenation from the business id, the user id and a fixed
        // requiredLevel of 4.
        String url=CommunicationConstants.KWebServiceGetUserTeamAndGroups+"?businessId="+CommonFunctions.GetBusinessId()+"&userId="+CommonFunctions.getUserId()+"&requiredLevel=4";
        StringRequest  stringRequest = new StringRequest(
                Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String Resp = response.toString();
                        Log.i("ResponcePortals", Resp);
                        // A body that is not a JSON object makes getAsJsonObject throw here,
                        // before the shared list is touched.
                        JsonObject tradeElement = new JsonParser().parse(Resp).getAsJsonObject();
                        Gson gson = new Gson();
                        GetTeamAndGroupsResponse model = new GetTeamAndGroupsResponse();
                        model = gson.fromJson(tradeElement, GetTeamAndGroupsResponse.class);

                        // The list is cleared before refilling. If portals is null, the loop
                        // throws right after this clear and leaves the list empty.
                        ConstantVars.clientPortalList.clear();
                        for (int i = 0; i < model.portals.length; i++) {
                            // Each portal is copied field by field into a new PortalResponce
                            // before it is added to the shared list.
                            PortalResponce pr = new PortalResponce();
                            pr.setLogedInUser(model.portals[i].getLogedInUser());
                            pr.setGroupMember(model.portals[i].getGroupMember());

                            pr.setID(model.portals[i].getID());
                            pr.setGroupId(model.portals[i].getGroupId());
                            pr.setGroupDescription(model.portals[i].getGroupDescription());
                            pr.setGroupName(model.portals[i].getGroupName());
                            pr.setGroupNameComplete(model.portals[i].getGroupNameComplete());
                            pr.setCreatedBy(model.portals[i].getCreatedBy());
                            pr.setCreateDate(model.portals[i].getCreateDate());
                            pr.setDeleted(model.portals[i].isDeleted());
                            pr.setHasExternalMember(model.portals[i].isHasExternalMember());

                            pr.setGroupBackgroundImage(model.portals[i].getGroupBackgroundImage());
                            pr.setGroupType(model.portals[i].getGroupType());
                            pr.setAssociateId(model.portals[i].getAssociateId());

                            pr.setBlink(model.portals[i].isBlink());
                            pr.setAlreadyGetHistory(model.portals[i].isAlreadyGetHistory());
                            pr.setMessageLimitReached(model.portals[i].isMessageLimitReached());
                            pr.setGroupMessageList(model.portals[i].getGroupMessageList());
                            pr.setGroupMemberDetails(model.portals[i].getGroupMemberDetails());

                            Log.i("portalModel",""+pr);
                            ConstantVars.clientPortalList.add(pr);
                        }
                        // Needed because the adapter displays the same list object that was just
                        // refilled.
                        groupListAdapter.notifyDataSetChanged();

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors are only logged; the shared list and the grid keep their previous
                        // contents.
                        Log.i("ErrorResponce","GettingError");
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String>  params = new HashMap<String, String>();
                params.put("Authorization","Bearer "+ CommonFunctions.GetAppToken());
                return params;
            }
        };
        // Queued on the application-wide request queue, so the request is not tied to this
        // fragment's lifecycle.
        SMEAppController.getInstance().getcRequestQueue().add(stringRequest);


    }

}
