/*
 * Shows the user's client portals in a list, loaded from a team-and-groups web service. onResume
 * starts a fetch and registers one receiver for three local broadcasts, and each broadcast runs
 * the fetch again while the fragment is attached. The response is parsed with Gson, and the user
 * type picks the adapter: a portal-only list, or a combined list that also holds recent chats,
 * groups and team members from the local database. The fetched portals are also kept for the
 * toolbar search built by setSearchView. Picking a search result stores the chat target in static
 * fields before opening the group chat.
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
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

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
import com.norlanix.Adapters.AllChatListAdapter;
import com.norlanix.Adapters.ClientPortalListAdapter;
import com.norlanix.Adapters.ClientPortalSearchViewAdapter;
import com.norlanix.ChatCommons.ChatManager;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.CommonPrefrences;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.CustomControls.CustomTopToolbar;
import com.norlanix.DataModels.Chat.RecentChats;
import com.norlanix.DataModels.Groups;
import com.norlanix.ServiceResponseModels.GetTeamAndGroupsResponse;
import com.norlanix.ServiceResponseModels.Team.PortalResponce;
import com.norlanix.ServiceResponseModels.TeamMemberModelResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class FragmentClientPortal extends Fragment {

    /**
     * Assigned in initViews during onCreateView; the response handler writes its adapter here.
     */
    ListView listView;

    /**
     * Replaced with a new list on every successful response. Reassigning the field does not change
     * a list already handed to a search adapter, so setSearchView must be called again to search
     * newer data.
     */
    ArrayList<PortalResponce> portalResponse = new ArrayList<>();

    /**
     * Starts empty in initViews and is overwritten from the database only in the user-type "4"
     * branch.
     */
    ArrayList<Groups> Grouplist;
    private ArrayList<TeamMemberModelResponse> TeamList;
    private ArrayList<RecentChats> RecentList;

    private ClientPortalSearchViewAdapter clientPortalSearchViewAdapter;
    private CustomTopToolbar customTopToolbar;
    private AllChatListAdapter allChatListAdapter;
    ClientPortalListAdapter clientPortalListAdapter;

    /**
     * The toolbar is kept only in a field, not in the fragment's arguments Bundle, so it is
     * present only on instances built here or given one through setCustomTopToolbar.
     */
    public static FragmentClientPortal newInstance(CustomTopToolbar toolbar) {
        FragmentClientPortal portal = new FragmentClientPortal();
        portal.setCustomTopToolbar(toolbar);
        return portal;
    }

    public void setCustomTopToolbar(CustomTopToolbar customTopToolbar) {
        this.customTopToolbar = customTopToolbar;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_list_view, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fetch runs on every resume. The same receiver is registered under three actions, and
        // all of them lead to the same refetch.
        callServiceToGetCLientPortal();
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(UpdateListData,
                new IntentFilter("TeamGroupPortal"));
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(UpdateListData,
                new IntentFilter("BCR_UNREAD_MSG_RECIEVER"));
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(UpdateListData,
                new IntentFilter("UpdateRecentChatsBroadcast"));

    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here stops broadcast-driven refetches while the fragment is not resumed,
        // which pairs with the registration in onResume.
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(UpdateListData);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(UpdateListData);

    }

    public void initViews(View view) {
        listView = (ListView) view.findViewById(R.id.listView);
        Grouplist = new ArrayList<>();
    }

    /**
     * Builds the search adapter from whatever portals are held at call time. Any failure, such as
     * a missing toolbar, is swallowed and leaves the search unset.
     */
    public void setSearchView() {
        try {

            clientPortalSearchViewAdapter = new ClientPortalSearchViewAdapter(getActivity(), R.layout.file_search_view_layout, portalResponse);

            customTopToolbar.getSearchViewControl().setAdapter(clientPortalSearchViewAdapter);

            customTopToolbar.getSearchViewControl().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // The position comes from the search adapter, so the item is read from
                        // that adapter rather than from the field this local variable shadows.
                        PortalResponce portalResponse = clientPortalSearchViewAdapter.getItem(position);

                        // Only the first group name is used; an empty array throws, the catch
                        // swallows it, and no chat opens.
                        ConstantVars.chatWithName = portalResponse.getGroupName()[0];
                        ConstantVars.chatWithProfilePicture = portalResponse.getGroupBackgroundImage();
                        ConstantVars.groupChatAssociatedId = portalResponse.getAssociateId() + "";
                        ConstantVars.chatGroupId = portalResponse.getGroupId();
                        ChatManager.associateId = portalResponse.getAssociateId() + "";
                        // The new fragment gets no arguments, so the chat target reaches it only
                        // through the static fields set above.
                        AppCompatActivity activity = (AppCompatActivity) view.getContext();
                        FragmentGroupChat myFragment = new FragmentGroupChat();
                        // The four animations are enter, exit, pop-enter and pop-exit; an exit of
                        // 0 leaves the outgoing view unanimated.
                        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left, R.anim.slide_in_right, 0, R.anim.slide_in_right);
                        BaseActivityNew.controlLayout.setVisibility(View.GONE);
                        // Added on top of the current content rather than replacing it, and named
                        // "ChatFragment" on the back stack so Back returns here.
                        transaction.add(R.id.newContentFrame, myFragment).addToBackStack("ChatFragment").commit();
                    } catch (Exception exe) {

                    }
                }
            });

        } catch (Exception e) {

        }

    }

    public void callServiceToGetCLientPortal() {
        // For example, business 12 and user 7 give "...?businessId=12&userId=7&requiredLevel=4";
        // the level is always 4 here.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, CommunicationConstants.KWebServiceGetUserTeamAndGroups + "?businessId=" + CommonFunctions.GetBusinessId() + "&userId=" + CommonFunctions.getUserId() + "&requiredLevel=" + 4,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            String jsonString = response.toString();

                            // A body that is not a JSON object throws here, and the catch below
                            // only logs it, so the list keeps its previous adapter.
                            JsonObject asJsonObject = new JsonParser().parse(jsonString).getAsJsonObject();
                            Gson gson = new Gson();
                            GetTeamAndGroupsResponse getTeamAndGroupsResponse = new GetTeamAndGroupsResponse();

                            getTeamAndGroupsResponse = gson.fromJson(asJsonObject, GetTeamAndGroupsResponse.class);

                            // Users whose type is not "4" see only the portals.
                            if (!isPortal()) {
                                clientPortalListAdapter = new ClientPortalListAdapter(getActivity(), getTeamAndGroupsResponse.getPortals());
                                listView.setAdapter(clientPortalListAdapter);
                                clientPortalListAdapter.notifyDataSetChanged();

                            } else {
                                // The combined list joins the locally stored recent chats, groups
                                // and team members with the portals just fetched.
                                RecentList = SMEAppController.getDBAdapter().getChatRecentList();
                                Grouplist = SMEAppController.getDBAdapter().getGroups();
                                TeamList = SMEAppController.getDBAdapter().getAllTeamMembers();
                                allChatListAdapter = new AllChatListAdapter(getActivity(), RecentList, Grouplist, TeamList, getTeamAndGroupsResponse.getPortals());
                                listView.setAdapter(allChatListAdapter);
                            }

                            // Arrays.asList gives a fixed-size view, so it is copied into an
                            // ArrayList for the search adapter.
                            portalResponse = new ArrayList<>(Arrays.asList(getTeamAndGroupsResponse.getPortals()));

                            Log.i("ResponceGroups", jsonString);

                            isPortal();
                            // The first portal's group id is saved as the client id; an empty
                            // portal array leaves the stored value as it was.
                            if (getTeamAndGroupsResponse.getPortals().length > 0) {
                                CommonPrefrences.setClientId(getTeamAndGroupsResponse.getPortals()[0].getGroupId());
                            }
                        } catch (Exception e) {
                            Log.e("ResponceGroups", "Failed to handle portal response", e);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged, with no retry and no change to the list.
                Log.i("ErrorResponce", "GettingError");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<String, String>();
                header.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return header;
            }
        };
        // Volley sends the request on the app-wide queue and delivers the listeners on the main
        // thread.
        SMEAppController.getInstance().getcRequestQueue().add(stringRequest);


    }

    /**
     * Joins the non-null names, each followed by a space. For example, {"A", null, "B"} gives "A B
     * " with a trailing space, and an empty array gives "".
     */
    private static String groupNameFirst(String[] groupNames) {
        String groupName = "";
        for (String group : groupNames) {
            if (group != null) {
                groupName = groupName + group + " ";
            }
        }
        return groupName;
    }

    /**
     * A fetch runs only while the fragment has an activity, and any exception is swallowed.
     */
    BroadcastReceiver UpdateListData = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (getActivity() != null) {
                    callServiceToGetCLientPortal();
                }
            } catch (Exception e) {

            }
        }
    };

    /**
     * True only when the stored user type is exactly the string "4".
     */
    private boolean isPortal() {
        if (CommonFunctions.getUserType().equals("4")) {
            return true;
        }
        return false;
    }
}
