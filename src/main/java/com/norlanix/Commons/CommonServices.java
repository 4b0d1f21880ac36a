/*
 * Issues authenticated Volley GET requests and turns their JSON replies into app state. One
 * request fetches a file's location, keeps it in a shared pinned-item list and in static fields,
 * then opens an image viewer or an activity chosen by file extension. Two requests call the same
 * team-and-groups endpoint at different levels, clear the matching local database tables, refill
 * them from the response and send a local broadcast when done. Every request adds a bearer token
 * header and goes onto the application controller's request queue, so every callback runs after
 * the calling method has returned.
 */
package com.norlanix.Commons;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Activities.Files.ActivityFilesDetail;
import com.norlanix.Activities.WebViewActivity;
import com.norlanix.Adapters.TeamMembersListAdapter;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.DataModels.GroupMemberDetail;
import com.norlanix.DataModels.Groups;
import com.norlanix.ServiceResponseModels.GetTeamAndGroupsResponse;
import com.norlanix.ServiceResponseModels.Pin_item.Get_Pin_Item_URL;
import com.norlanix.ServiceResponseModels.TeamMemberModelResponse;

import java.util.HashMap;
import java.util.Map;

public class CommonServices {

    /**
     * FileExtension, HTMLstring and fileURL are public static and are overwritten by each
     * successful file-URL response; they stay null until the first one, and other code reads
     * whatever the last response left.
     */
    public static String FileExtension = null;
    public static String HTMLstring = null;
    public static String fileURL = null;

    /**
     * Fetches the location of item strItemid and opens it; nothing happens until the response
     * arrives, and con must still be usable then because it starts the activity or shows the error
     * toast.
     */
    public static void CallServicetoGetFileURl(final Context con, final String strItemid) {

        // The item id is appended to the query string as given, without URL encoding.
        StringRequest postRequest = new StringRequest(Request.Method.GET,
                CommunicationConstants.KWebServicesGetFileURL + "?itemId=" + strItemid,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String responceGetFileURl = response.toString();
                        Log.i("recponceGetFileURl", responceGetFileURl);
                        // A reply body that is not a JSON object makes this line throw inside the
                        // success callback rather than reaching the error listener.
                        JsonObject jsonObjectBeats = new JsonParser().parse(responceGetFileURl).getAsJsonObject();
                        Gson gsonBeats = new Gson();
                        Get_Pin_Item_URL getPinItemURL = gsonBeats.fromJson(jsonObjectBeats, Get_Pin_Item_URL.class);
                        if (getPinItemURL != null) {
                            // The response model is copied field by field into the DashBoard_Home
                            // model, which is the type appended to the shared pinned-item list.
                            com.norlanix.DataModels.DashBoard_Home.Get_Pin_Item_URL getPinItemURL1 = new com.norlanix.DataModels.DashBoard_Home.Get_Pin_Item_URL();
                            getPinItemURL1.setFileUrl(getPinItemURL.getFileUrl());
                            getPinItemURL1.setFileExtension(getPinItemURL.getFileExtension());
                            getPinItemURL1.setFileHtmlString(getPinItemURL.getFileHtmlString());
                            getPinItemURL1.setEditable(getPinItemURL.isEditable());
                            // The shared list is only appended to here and never cleared, so it
                            // grows by one entry per successful call.
                            ConstantVars.Get_Pinned_Item_URL.add(getPinItemURL1);
                        }

                        // Each pass overwrites the three static fields, so afterwards they hold
                        // the last list entry, which is the one just appended; with three stored
                        // entries only index 2 survives.
                        for (int i = 0; i < ConstantVars.Get_Pinned_Item_URL.size(); i++) {
                            HTMLstring = ConstantVars.Get_Pinned_Item_URL.get(i).getFileHtmlString();
                            FileExtension = ConstantVars.Get_Pinned_Item_URL.get(i).getFileExtension();
                            fileURL = ConstantVars.Get_Pinned_Item_URL.get(i).getFileUrl();


                        }

                        // Extension matching is exact and case-sensitive: ".jpg", ".png" and
                        // ".PNG" open the image viewer with fileURL, while ".JPG" or ".jpeg" fall
                        // through to the last branch and open the web view.
                        if (FileExtension.equals(".jpg") || FileExtension.equals(".PNG") || FileExtension.equals(".png")) {

                            Uri fileUri = Uri.parse(fileURL);
                            CommonFunctions.imageViewer(con, fileUri);
                        } else if (FileExtension.equals("")) {

                            // An empty extension opens the file detail activity with no extras, so
                            // that screen receives nothing about this item through the intent.
                            Intent intent = new Intent(con, ActivityFilesDetail.class);
                            con.startActivity(intent);


                        } else if (FileExtension.equals(".Rtf") || FileExtension.equals("RTF")) {

                            // Only ".Rtf" and "RTF" (the second without a dot) send HTMLstring as
                            // the "url" extra, so the web view receives the HTML string instead of
                            // the file address.
                            Intent intent = new Intent(con, WebViewActivity.class);
                            intent.putExtra("url", HTMLstring);
                            intent.putExtra("type", FileExtension);
                            con.startActivity(intent);
                        } else {

                            // Every other extension, for example ".pdf" or ".docx", passes fileURL
                            // as "url" and the extension as "type".
                            Intent intent = new Intent(con, WebViewActivity.class);
                            intent.putExtra("url", fileURL);
                            intent.putExtra("type", FileExtension);
                            con.startActivity(intent);

                        }
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure, such as a timeout or a non-2xx status, only shows a toast on
                // con and prints the stack trace; no activity is opened.
                Toast.makeText(con, "Some thing went wrong", Toast.LENGTH_SHORT).show();
                error.printStackTrace();
            }

        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        //creating and setting retry policy
        int socketTimeout = DefaultRetryPolicy.DEFAULT_TIMEOUT_MS;
        // The library's default timeout is used so a stalled request ends with an error.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest.setRetryPolicy(policy);
        // add only queues the request, so this method returns at once and the listeners run later.
        SMEAppController.getInstance().getcRequestQueue().add(postRequest);
    }

    /**
     * Asks the same endpoint as callServiceToGetTeamMembers with requiredLevel=2 and reads only
     * groupAndMembers from the reply; business id, user id and token all come from
     * CommonFunctions.
     */
    public static void callServiceToGetGroups() {

        StringRequest getGroups = new StringRequest(Request.Method.GET,
                CommunicationConstants.KWebServiceGetUserTeamAndGroups
                        + "?businessId=" + CommonFunctions.GetBusinessId() + "&userId=" + CommonFunctions.getUserId() + "&requiredLevel=2",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {


                        String ResponceGroups = response.toString();

                        JsonObject groupsJson = new JsonParser().parse(ResponceGroups).getAsJsonObject();
                        Gson gson = new Gson();
                        GetTeamAndGroupsResponse obj = new GetTeamAndGroupsResponse();
                        obj = gson.fromJson(groupsJson, GetTeamAndGroupsResponse.class);
                        // Both tables are emptied only after the reply has parsed, so a malformed
                        // body leaves the old rows in place; after that point the tables are
                        // refilled solely from this response.
                        SMEAppController.getDBAdapter().TruncateGroupTable();
                        SMEAppController.getDBAdapter().TruncateGroupMembersDetailTable();
                        for (int i = 0; i < obj.groupAndMembers.length; i++) {
                            Groups groups = new Groups();
                            groups.setGroupId(obj.groupAndMembers[i].getGroupId());
                            groups.setBackgroundImage(obj.groupAndMembers[i].getGroupBackgroundImage());
                            groups.setGroupDescription(obj.groupAndMembers[i].getGroupDescription());
                            // The name arrives as a string array, and groupNameFirst joins its
                            // non-null parts.
                            groups.setGroupName(groupNameFirst(obj.groupAndMembers[i].getGroupName()).toString());
                            groups.setAssociateId(obj.groupAndMembers[i].getAssociateId());
                            groups.setCreatedBy(obj.groupAndMembers[i].getCreatedBy());
                            // totalmembers stays "0" for a group with no members; otherwise the
                            // loop leaves it at the last index, so a group with three members
                            // stores "2".
                            String totalmembers = "0";

                            for (int j = 0; j < obj.groupAndMembers[i].getGroupMembers().length; j++) {
                                GroupMemberDetail groupmem = new GroupMemberDetail();
                                groupmem.setGroupId(obj.groupAndMembers[i].getGroupMembers()[j].getGroupId());
                                groupmem.setGroupMemberId(obj.groupAndMembers[i].getGroupMembers()[j].getGroupMemberId());
                                groupmem.setProfilePicture(obj.groupAndMembers[i].getGroupMembers()[j].getProfilePicture());
                                // Only the first element of the member name array is stored, so
                                // that array must be non-empty.
                                groupmem.setGroupMemberName(obj.groupAndMembers[i].getGroupMembers()[j].getGroupMemberName()[0]);
                                groupmem.setGroupMemberNameInitials(obj.groupAndMembers[i].getGroupMembers()[j].getGroupMemberNameInitials());
                                groupmem.setJobTitle(obj.groupAndMembers[i].getGroupMembers()[j].getJobTitle());
                                groupmem.setIsDeleted(obj.groupAndMembers[i].getGroupMembers()[j].getGroupMemberId());
                                // Each member row is written as soon as it is built, before its
                                // group row is added below.
                                SMEAppController.getDBAdapter().addGroupMembers(groupmem);

                                totalmembers = "" + j;
                            }
                            groups.setTotalMembers(totalmembers);
                            SMEAppController.getDBAdapter().addGroups(groups);
                        }

                        // The broadcast is sent only after every row is written, so listeners for
                        // this action can reload from the tables.
                        Intent intent = new Intent("BCRGEGROUP_RECIEVER");
                        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(intent);
                        Log.i("ResponceGroups", ResponceGroups);

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the tables are left untouched and no broadcast is sent, so nothing
                // tells listeners to reload.
                Log.i("ErrorResponce", "GettingError");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        SMEAppController.getInstance().getcRequestQueue().add(getGroups);

    }

    /**
     * Concatenates the non-null entries, each followed by one space, so ["Sales", null, "Team"]
     * gives "Sales Team " with a trailing space, and an empty or all-null array gives an empty
     * string.
     */
    private static String groupNameFirst(String[] groupNameFirst) {
        String groupName = "";
        for (String group : groupNameFirst) {
            if (group != null) {

                groupName = groupName + group + " ";

            }
        }
        return groupName;
    }

    /**
     * Refreshes the team-member table from the same endpoint with requiredLevel=1, reading only
     * teamMembers from the reply, then broadcasts BCRGETTEAM_RECIEVER.
     */
    public static void callServiceToGetTeamMembers() {

        StringRequest getTeamMembers = new StringRequest(Request.Method.GET,
                CommunicationConstants.KWebServiceGetUserTeamAndGroups
                        + "?businessId=" + CommonFunctions.GetBusinessId() + "&userId=" + CommonFunctions.getUserId() + "&requiredLevel=1",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        String ResponceGroups = response.toString();
                        Log.i("ResponceGroups", ResponceGroups);
                        JsonObject groupsJson = new JsonParser().parse(ResponceGroups).getAsJsonObject();
                        Gson gson = new Gson();
                        GetTeamAndGroupsResponse obj = new GetTeamAndGroupsResponse();
                        obj = gson.fromJson(groupsJson, GetTeamAndGroupsResponse.class);
                        // Only the team-member table is cleared, and only after parsing succeeds,
                        // so group data stored by callServiceToGetGroups is unaffected.
                        SMEAppController.getDBAdapter().TruncateTeamMembersDetailTable();
                        for (int i= 0; i < obj.teamMembers.length; i++) {
                            TeamMemberModelResponse teamMemberModelResponse = new TeamMemberModelResponse();

                            teamMemberModelResponse.setUserId(obj.teamMembers[i].getUserId());
                            teamMemberModelResponse.setUserEmail(obj.teamMembers[i].getUserEmail());
                            teamMemberModelResponse.setContactNumber(obj.teamMembers[i].getContactNumber());
                            teamMemberModelResponse.setSelvesDescription(obj.teamMembers[i].getSelvesDescription());
                            teamMemberModelResponse.setCountry(obj.teamMembers[i].getCountry());
                            teamMemberModelResponse.setCellNumber(obj.teamMembers[i].getCellNumber());
                            teamMemberModelResponse.setMood(obj.teamMembers[i].getMood());
                            teamMemberModelResponse.setConfirmed(obj.teamMembers[i].getConfirmed());
                            teamMemberModelResponse.setNameInitials(obj.teamMembers[i].getNameInitials());
                            teamMemberModelResponse.setProfilePicture(obj.teamMembers[i].getProfilePicture());

                            teamMemberModelResponse.setReportsTo(obj.teamMembers[i].getReportsTo());
                            teamMemberModelResponse.setManagementDescription(obj.teamMembers[i].getManagementDescription());
                            teamMemberModelResponse.setJobTitle(obj.teamMembers[i].getJobTitle());
                            teamMemberModelResponse.setUserType(obj.teamMembers[i].getUserType());
                            teamMemberModelResponse.setUserNameComplete(obj.teamMembers[i].getUserNameComplete());
                            teamMemberModelResponse.setAddress(obj.teamMembers[i].getAddress());
                            teamMemberModelResponse.setBusinessId(obj.teamMembers[i].getBusinessId());
                            teamMemberModelResponse.setLocationId(obj.teamMembers[i].getLocationId());
                            teamMemberModelResponse.setConnectionID(obj.teamMembers[i].getConnectionID());
                            teamMemberModelResponse.setOnlineStatus(obj.teamMembers[i].getOnlineStatus());
                            teamMemberModelResponse.setAssociateId(obj.teamMembers[i].getAssociateId());
                            teamMemberModelResponse.setBlink(obj.teamMembers[i].getBlink());

                            teamMemberModelResponse.setAlreadyGetHistory(obj.teamMembers[i].getAlreadyGetHistory());
                            teamMemberModelResponse.setAlreadyShared(obj.teamMembers[i].getAlreadyShared());

                            // employeeName must hold at least two elements: index 0 becomes the
                            // first name and index 1 the last name, and a shorter array throws
                            // ArrayIndexOutOfBoundsException, leaving the already truncated table
                            // partly filled.
                            teamMemberModelResponse.setUserFirstName(obj.teamMembers[i].getEmployeeName()[0]);
                            teamMemberModelResponse.setUserLastName(obj.teamMembers[i].getEmployeeName()[1]);

                            SMEAppController.getDBAdapter().addTeamMembers(teamMemberModelResponse);

                        }
                        TeamMembersListAdapter teamMembersListAdapter = new TeamMembersListAdapter(SMEAppController.getInstance());
                        teamMembersListAdapter.notifyDataSetChanged();
                        // The broadcast goes out after every row is stored, so listeners that read
                        // the table see the whole new list.
                        Intent intent = new Intent("BCRGETTEAM_RECIEVER");
                        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(intent);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure only logs, so the existing rows stay and no broadcast is sent.
                Log.i("ErrorResponce", "GettingError");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        SMEAppController.getInstance().getcRequestQueue().add(getTeamMembers);

    }

}
