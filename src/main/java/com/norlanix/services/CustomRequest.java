/*
 * Sends authenticated, form-encoded Volley requests and turns each JSON reply into app state:
 * database rows through SMEAppController.getDBAdapter(), static lists and fields in ConstantVars,
 * and values kept by CommonFunctions and CommonPrefrences. Volley asks the request for its
 * headers, params and content type, parses the body into a JSONObject off the main thread, and
 * passes that object to deliverResponse, which branches on the service code copied at
 * construction. Some branches also read ConstantVars.locationId or groupChatAssociatedId when the
 * reply arrives, so those statics must still hold the right values at that moment. Three helpers
 * join group name parts, check a team and groups reply before any table is emptied, and store
 * nested section items.
 */
package com.norlanix.services;

import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.CommonPrefrences;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.DataModels.Business;
import com.norlanix.DataModels.BusinessLocations;
import com.norlanix.DataModels.FeedComments;
import com.norlanix.DataModels.FeedImages;
import com.norlanix.DataModels.GroupMemberDetail;
import com.norlanix.DataModels.Groups;
import com.norlanix.DataModels.LocationMembers;
import com.norlanix.DataModels.TasksComments;
import com.norlanix.DataModels.Team.PortalResponce;
import com.norlanix.DataModels.UserDetails;
import com.norlanix.DataModels.UserFeed;
import com.norlanix.DataModels.UserSectionDetail;
import com.norlanix.DataModels.UserSections;
import com.norlanix.ServiceResponseModels.AddBusinessResponse;
import com.norlanix.ServiceResponseModels.BusinessLocationsResponse;
import com.norlanix.ServiceResponseModels.ChangePasswordResponse;
import com.norlanix.ServiceResponseModels.Chat.ChatMessageModel;
import com.norlanix.ServiceResponseModels.FeedCommentsResponse;
import com.norlanix.ServiceResponseModels.GetAllUserSectionsDetailResponse;
import com.norlanix.ServiceResponseModels.GetAllUserSectionsResponse;
import com.norlanix.ServiceResponseModels.GetChatAssociationIdResponse;
import com.norlanix.ServiceResponseModels.GetChatHistoryResponse;
import com.norlanix.ServiceResponseModels.GetTeamAndGroupsResponse;
import com.norlanix.ServiceResponseModels.GetUserFeedsResponse;
import com.norlanix.ServiceResponseModels.GetUserSectionDetailResponse;
import com.norlanix.ServiceResponseModels.GroupResponse;
import com.norlanix.ServiceResponseModels.ListOfMembersResponse;
import com.norlanix.ServiceResponseModels.LoginResponse;
import com.norlanix.ServiceResponseModels.SignUpResponse;
import com.norlanix.ServiceResponseModels.Tasks.GetTaskCommentsResponse;
import com.norlanix.ServiceResponseModels.TeamMemberModelResponse;
import com.norlanix.ServiceResponseModels.UserResponse;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is a Volley request whose body is parsed into a JSONObject. deliverResponse then stores it
 * in the database or in static lists, chosen by ConstantVars.serviceCalled as it stood when the
 * request was built, and announces the
 * result through local broadcasts.
 */
public class CustomRequest extends Request<JSONObject> {

    /**
     * Form fields for the request body, returned unchanged by getParams. It stays null when the
     * three-argument constructor is used, and then Volley's default getBody produces no body at
     * all.
     */
    private Map<String, String> params;

    // The service code as it stood when this request was constructed.
    private final int serviceCalled = ConstantVars.serviceCalled;

    /**
     * Fixes the method to GET. Volley's stack writes a body only for methods such as POST and PUT,
     * so a params map given here is kept on the request but never sent.
     */
    public CustomRequest(String url, Map<String, String> params,
                         Response.Listener<JSONObject> reponseListener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.params = params;
    }

    /**
     * Lets the caller pick the HTTP method from Volley's Method constants. With POST or PUT, the
     * params map becomes the url-encoded body described by getBodyContentType.
     */
    public CustomRequest(int method, String url, Map<String, String> params,
                         Response.Listener<JSONObject> reponseListener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.params = params;
    }


    /**
     * Volley calls this from getBody while it builds a POST or PUT body. A null or empty map makes
     * getBody return null, so no body and no body content type go out.
     */
    @Override

    protected Map<String, String> getParams() throws AuthFailureError {

        return params;

    }


    /**
     * Builds a request without params, so getParams returns null and Volley sends no body, even
     * when the method is POST.
     */
    public CustomRequest(int method, String url, Response.ErrorListener listener) {
        super(method, url, listener);
    }

    /**
     * Replaces Volley's default headers with a fresh map that holds only the bearer token. Volley
     * asks for headers while it performs the request, and again on each retry, so the token comes
     * from CommonFunctions.GetAppToken at send time, not at construction.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        // String concatenation turns a null token into the text "Bearer null"; the header is still
        // added rather than left out.
        params.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
        return params;
    }

    /**
     * Runs on a Volley worker thread before delivery. The raw bytes are decoded with the charset
     * named in the Content-Type header, or Volley's default charset when none is named, and the
     * text must then form a JSON object; either failure becomes a ParseError, which Volley routes
     * to deliverError instead of deliverResponse.
     */
    @Override

    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {

        try {

            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

            // The cache entry is built from the response headers, so whether Volley may later
            // serve this reply from its cache follows the server's caching headers.
            return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));

        } catch (UnsupportedEncodingException e) {

            // Reached only when the header names a charset the Java runtime does not support.
            return Response.error(new ParseError(e));

        } catch (JSONException je) {

            // Covers bodies that are empty, not JSON, or JSON whose top level is an array or a
            // plain value rather than an object.
            return Response.error(new ParseError(je));

        }

    }


    @Override
    public void deliverError(VolleyError error) {
        // Logs the error text under a fixed tag, then lets Request hand the error to the error
        // listener given at construction. Unlike the success path, this path sends no local
        // broadcast.
        Log.i("errorhai", error.toString());
        super.deliverError(error);
    }

    /**
     * Runs on Volley's delivery thread, the main thread by default, so every database write and
     * list update below happens there. No branch calls a response listener; results reach other
     * code through LocalBroadcastManager intents named per service, and some branches send none.
     */
    @Override

    public void deliverResponse(JSONObject response) {

        // The org.json object is written back to text and parsed again into a Gson JsonObject
        // because the Gson fromJson calls below take a Gson tree, not an org.json object.
        String jString = response.toString();
        JsonObject m = new JsonParser().parse(jString).getAsJsonObject();
        // The branch is chosen by ConstantVars.serviceCalled as it stood when this request was
        // constructed, not as it stands when the response arrives. Callers must set it before
        // building the request. Any exception in a branch, such as a missing array, a short name array
        // or a null field, is caught at the end and logged. The rest of that branch is skipped,
        // including its broadcast.
        try {
            // Login reply. Status 1 rebuilds local state from the reply, status 19 or 20 means the
            // credentials were rejected, and any other status is reported as a login exception.
            if (serviceCalled == 1) {
                Gson gson = new Gson();
                LoginResponse loginResponse = new LoginResponse();
                // Gson fills fields by matching JSON names and replaces the empty object made on
                // the line above. Fields absent from the JSON stay null, which is why userDetail
                // is checked before use below.
                loginResponse = gson.fromJson(m, LoginResponse.class);

                if (loginResponse.getStatus() == 1) {
                    // appBackground is read without a null check, so a reply that lacks it throws
                    // here, before anything is deleted or stored.
                    CommonFunctions.SetAppBackground(loginResponse.appBackground.toString());
                    // The stored team members and their online flags are read before
                    // DeleteAllRecordsFromDatabase runs below. That order lets the member loop
                    // further down copy each member's online, web, mobile and desktop flags onto
                    // the fresh rows; reading after the delete would find nothing to copy.
                    ConstantVars.onlineUserList = SMEAppController.getDBAdapter().getAllTeamMembers();
                    // Only a reply that carries userDetail wipes the stored records first. Without
                    // it nothing is deleted here, the team member and group rows below are added
                    // to those already stored, and only the portal table is still truncated
                    // further down.
                    if (loginResponse.userDetail != null) {
                        // Placed after the team members were read above and before the new user
                        // row is added, so the user row written next is not removed by this wipe.
                        CommonFunctions.DeleteAllRecordsFromDatabase();
                        UserDetails userdetails = new UserDetails();
                        userdetails.setCellNumber(loginResponse.userDetail.getCellNumber());
                        userdetails.setFirstName(loginResponse.userDetail.getFirstName());
                        userdetails.setLastName(loginResponse.userDetail.getLastName());
                        userdetails.setMood(loginResponse.userDetail.getMood());
                        userdetails.setJobTitle(loginResponse.userDetail.getJobTitle());
                        userdetails.setProfilePicture(loginResponse.userDetail.getProfilePicture());
                        userdetails.setReportsTo(loginResponse.userDetail.getReportsTo());
                        userdetails.setUserType(loginResponse.userDetail.getUserType());
                        userdetails.setSelvesDescription(loginResponse.userDetail.getSelfDescription());
                        userdetails.setManagementDescription(loginResponse.userDetail.getManagementDescription());
                        userdetails.setAddressLine1(loginResponse.userDetail.getAddressLine1());
                        userdetails.setAddressLine2(loginResponse.userDetail.getAddressLine2());
                        userdetails.setContactNumber(loginResponse.userDetail.getContactNumber());
                        userdetails.setCountry(loginResponse.userDetail.getCountry());
                        userdetails.setEmailAddress(loginResponse.userDetail.getEmailAddress());
                        userdetails.setLoginedUserId(loginResponse.userDetail.getLoginedUserId());
                        userdetails.setBusinessSelected(loginResponse.userDetail.getBusinessSelected());
                        SMEAppController.getDBAdapter().addUser(userdetails);

                        ConstantVars.LoginedUserDetail = userdetails;

                        CommonFunctions.SetUserType(loginResponse.userDetail.getUserType());
                        CommonFunctions.SetUserId(loginResponse.userDetail.getLoginedUserId());
                    }
                    // Each team member is copied field by field into a new model. The three reply
                    // booleans pass through ConvertBoolToInt for the integer setters, and
                    // employeeName supplies both names from its entries 0 and 1, so ["A","B"]
                    // gives first name "A" and last name "B".
                    for (int i = 0; i < loginResponse.teamMembers.length; i++) {
                        TeamMemberModelResponse teamMembersDetail = new TeamMemberModelResponse();


                        teamMembersDetail.setUserId(loginResponse.teamMembers[i].getUserId());
                        teamMembersDetail.setUserEmail(loginResponse.teamMembers[i].getUserEmail());
                        teamMembersDetail.setContactNumber(loginResponse.teamMembers[i].getContactNumber());
                        teamMembersDetail.setSelvesDescription(loginResponse.teamMembers[i].getSelvesDescription());
                        teamMembersDetail.setCountry(loginResponse.teamMembers[i].getCountry());
                        teamMembersDetail.setCellNumber(loginResponse.teamMembers[i].getCellNumber());
                        teamMembersDetail.setMood(loginResponse.teamMembers[i].getMood());
                        teamMembersDetail.setConfirmed(loginResponse.teamMembers[i].getConfirmed());
                        teamMembersDetail.setNameInitials(loginResponse.teamMembers[i].getNameInitials());
                        teamMembersDetail.setProfilePicture(loginResponse.teamMembers[i].getProfilePicture());
                        teamMembersDetail.setReportsTo(loginResponse.teamMembers[i].getReportsTo());
                        teamMembersDetail.setManagementDescription(loginResponse.teamMembers[i].getManagementDescription());
                        teamMembersDetail.setJobTitle(loginResponse.teamMembers[i].getJobTitle());
                        teamMembersDetail.setUserType(loginResponse.teamMembers[i].getUserType());
                        teamMembersDetail.setUserNameComplete(loginResponse.teamMembers[i].getUserNameComplete());
                        teamMembersDetail.setAddress(loginResponse.teamMembers[i].getAddress());
                        teamMembersDetail.setBusinessId(loginResponse.teamMembers[i].getBusinessId());
                        teamMembersDetail.setLocationId(loginResponse.teamMembers[i].getLocationId());
                        teamMembersDetail.setConnectionID(loginResponse.teamMembers[i].getConnectionID());
                        teamMembersDetail.setAssociateId(loginResponse.teamMembers[i].getAssociateId());
                        teamMembersDetail.setIsBlink(CommonFunctions.ConvertBoolToInt(loginResponse.teamMembers[i].getBlink()));
                        teamMembersDetail.setIsAlreadyGetHistory(CommonFunctions.ConvertBoolToInt(loginResponse.teamMembers[i].getAlreadyGetHistory()));
                        teamMembersDetail.setIsAlreadyShared(CommonFunctions.ConvertBoolToInt(loginResponse.teamMembers[i].getAlreadyShared()));
                        teamMembersDetail.setUserFirstName(loginResponse.teamMembers[i].getEmployeeName()[0]);
                        teamMembersDetail.setUserLastName(loginResponse.teamMembers[i].getEmployeeName()[1]);

                        // Matches the new member against the rows read before the wipe by user id,
                        // ignoring case, so "AB12" matches "ab12". When several rows match, the
                        // last one's flags win; when none match, the online fields keep whatever
                        // the new model starts with. A null user id in the reply throws here.
                        for (int j = 0; j < ConstantVars.onlineUserList.size(); j++) {
                            if (teamMembersDetail.getUserId().equalsIgnoreCase(ConstantVars.onlineUserList.get(j).getUserId())) {
                                teamMembersDetail.setIsOnline(ConstantVars.onlineUserList.get(j).getIsOnline());
                                teamMembersDetail.setIsWeb(ConstantVars.onlineUserList.get(j).getIsWeb());
                                teamMembersDetail.setIsMobile(ConstantVars.onlineUserList.get(j).getIsMobile());
                                teamMembersDetail.setIsDesktop(ConstantVars.onlineUserList.get(j).getIsDesktop());
                            }
                        }
                        SMEAppController.getDBAdapter().addTeamMembers(teamMembersDetail);
                    }
                    // Groups are ordered by the first entry of their name array, ignoring case,
                    // before they are stored, so "beta" comes before "Gamma". Arrays.sort on
                    // objects is stable, so groups with equal first entries keep the server's
                    // order. With at least two groups, a null or empty name array throws inside
                    // the comparator.
                    Arrays.sort(loginResponse.groupAndMembers, new Comparator<GroupResponse>() {
                        @Override
                        public int compare(GroupResponse lhs, GroupResponse rhs) {
                            return lhs.getGroupName()[0].compareToIgnoreCase(rhs.getGroupName()[0]);
                        }
                    });
                    for (int i = 0; i < loginResponse.groupAndMembers.length; i++) {
                        Groups groupsMember = new Groups();
                        groupsMember.setGroupId(loginResponse.groupAndMembers[i].getGroupId());
                        groupsMember.setBackgroundImage(loginResponse.groupAndMembers[i].getGroupBackgroundImage());
                        groupsMember.setGroupDescription(loginResponse.groupAndMembers[i].getGroupDescription());
                        // The stored name joins every non-null entry of the name array through
                        // groupNameFirst, not just the single entry used for sorting.
                        groupsMember.setGroupName(groupNameFirst(loginResponse.groupAndMembers[i].getGroupName()).toString());

                        groupsMember.setAssociateId(loginResponse.groupAndMembers[i].getAssociateId());
                        groupsMember.setCreatedBy(loginResponse.groupAndMembers[i].getCreatedBy());
                        int memberSize = 0;
                        // Group members go to their own table, each keeping the group id given in
                        // the reply, and only entry 0 of each member's name array is stored.
                        for (int j = 0; j < loginResponse.groupAndMembers[i].getGroupMembers().length; j++) {
                            GroupMemberDetail groupMemberDetail = new GroupMemberDetail();
                            groupMemberDetail.setGroupId(loginResponse.groupAndMembers[i].getGroupMembers()[j].getGroupId());
                            groupMemberDetail.setGroupMemberId(loginResponse.groupAndMembers[i].getGroupMembers()[j].getGroupMemberId());
                            groupMemberDetail.setProfilePicture(loginResponse.groupAndMembers[i].getGroupMembers()[j].getProfilePicture());
                            groupMemberDetail.setGroupMemberName(loginResponse.groupAndMembers[i].getGroupMembers()[j].getGroupMemberName()[0]);
                            groupMemberDetail.setGroupMemberNameInitials(loginResponse.groupAndMembers[i].getGroupMembers()[j].getGroupMemberNameInitials());
                            groupMemberDetail.setJobTitle(loginResponse.groupAndMembers[i].getGroupMembers()[j].getJobTitle());
                            SMEAppController.getDBAdapter().addGroupMembers(groupMemberDetail);
                            memberSize = j;
                        }
                        groupsMember.setTotalMembers(memberSize + "");
                        SMEAppController.getDBAdapter().addGroups(groupsMember);
                    }
                    Log.i("Group Member Detail", "group member Detail saved in DB");

                    // The static portal list and the portal table are both emptied before the
                    // loop, so after it they hold exactly the portals of this reply, in reply
                    // order.
                    ConstantVars.clientPortalList.clear();
                    SMEAppController.getDBAdapter().TruncateClientPortal();
                    for (int i = 0; i < loginResponse.portals.length; i++) {
                        PortalResponce portalResponce = new PortalResponce();
                        portalResponce.setLogedInUser(loginResponse.portals[i].getLogedInUser());
                        portalResponce.setGroupMember(loginResponse.portals[i].getGroupMember());
                        portalResponce.setID(loginResponse.portals[i].getID());
                        portalResponce.setGroupId(loginResponse.portals[i].getGroupId());
                        portalResponce.setGroupDescription(loginResponse.portals[i].getGroupDescription());
                        portalResponce.setGroupName(loginResponse.portals[i].getGroupName());
                        portalResponce.setGroupNameComplete(loginResponse.portals[i].getGroupNameComplete());
                        portalResponce.setCreatedBy(loginResponse.portals[i].getCreatedBy());
                        portalResponce.setCreateDate(loginResponse.portals[i].getCreateDate());
                        portalResponce.setDeleted(loginResponse.portals[i].isDeleted());
                        portalResponce.setHasExternalMember(loginResponse.portals[i].isHasExternalMember());
                        portalResponce.setGroupBackgroundImage(loginResponse.portals[i].getGroupBackgroundImage());
                        portalResponce.setGroupType(loginResponse.portals[i].getGroupType());
                        portalResponce.setAssociateId(loginResponse.portals[i].getAssociateId());
                        portalResponce.setBlink(loginResponse.portals[i].isBlink());
                        portalResponce.setAlreadyGetHistory(loginResponse.portals[i].isAlreadyGetHistory());
                        portalResponce.setMessageLimitReached(loginResponse.portals[i].isMessageLimitReached());
                        portalResponce.setGroupMessageList(loginResponse.portals[i].getGroupMessageList());
                        portalResponce.setGroupMemberDetails(loginResponse.portals[i].getGroupMemberDetails());
                        Log.i("portalModel", "" + portalResponce);
                        ConstantVars.clientPortalList.add(portalResponce);
                        SMEAppController.getDBAdapter().addClientPortalDetail(portalResponce);

                        // Runs on every pass but always picks entry 0, so the stored client id
                        // ends as the first portal's group id. With no portals the loop never runs
                        // and any earlier client id is kept.
                        if (ConstantVars.clientPortalList != null && ConstantVars.clientPortalList.size() > 0)
                            CommonPrefrences.setClientId(ConstantVars.clientPortalList.get(0).getGroupId());
                    }
                    Log.i("clientsList", "" + ConstantVars.clientPortalList);

                    // Only the version at index 1 is used, and only when the array has at least
                    // two entries; with one entry or none, the stored app version stays as it was.
                    if (loginResponse.getAppVersions() != null && loginResponse.getAppVersions().length > 1) {
                        CommonFunctions.setAppVersion(loginResponse.getAppVersions()[1].getVersion());
                    }

                    // Sent on every successful login, including one made only to refresh data.
                    LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("TeamGroupPortal"));

                    // loginCalledToRefresh acts as a one-shot flag. When it is 1, LoginSuccessful
                    // is skipped and the flag goes back to 0, so the next login announces success
                    // again unless the flag is set anew.
                    if (ConstantVars.loginCalledToRefresh != 1) {
                        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("LoginSuccessful"));
                    } else {
                        ConstantVars.loginCalledToRefresh = 0;
                    }
                } else if (loginResponse.getStatus() == 20 || loginResponse.getStatus() == 19) {
                    LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("InvalidUserNameOrPassword"));
                } else {
                    LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("LoginException"));
                }
                // Sent after every login status, success or not, as long as nothing above threw.
                LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("BCRAPPUPATES_RECIEVER"));
            } else if (serviceCalled == 3) {
                // User detail refresh that replaces the stored user row. Unlike the login branch,
                // country, email, address lines and login id are not set on the row; the login id
                // goes only to CommonFunctions.SetUserId.
                Gson gson = new Gson();
                UserResponse userResponse = new UserResponse();
                userResponse = gson.fromJson(m, UserResponse.class);
                if (userResponse != null) {
                    SMEAppController.getDBAdapter().TruncateUserDetailTable();
                    UserDetails userdetails = new UserDetails();
                    userdetails.setFirstName(userResponse.getFirstName());
                    userdetails.setLastName(userResponse.getLastName());
                    userdetails.setJobTitle(userResponse.getJobTitle());
                    userdetails.setMood(userResponse.getMood());
                    userdetails.setProfilePicture(userResponse.getProfilePicture());
                    userdetails.setReportsTo(userResponse.getReportsTo());
                    userdetails.setCellNumber(userResponse.getCellNumber());
                    userdetails.setUserType(userResponse.getUserType());
                    userdetails.setManagementDescription(userResponse.getManagementDescription());
                    userdetails.setSelfDescription(userResponse.getSelfDescription());
                    SMEAppController.getDBAdapter().addUser(userdetails);
                    CommonFunctions.SetUserType(userResponse.getUserType());
                    CommonFunctions.SetUserId(userResponse.getLoginedUserId());

                }
                // Sent whether or not a reply object was produced, since it sits outside the null
                // check.
                LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("UserDetailUpdatedSuccessful"));

            } else if (serviceCalled == 2) {
                // Fills a new ConstantVars.userDetails object in memory only, with no database
                // write and no broadcast. Because a new object is assigned, code still holding the
                // previous object keeps its old values.
                Gson gson = new Gson();
                UserResponse userResponse = new UserResponse();
                userResponse = gson.fromJson(m, UserResponse.class);
                if (userResponse != null) {
                    ConstantVars.userDetails = new UserDetails();
                    ConstantVars.userDetails.setReportsTo(userResponse.getReportsTo());
                    ConstantVars.userDetails.setUserType(userResponse.getUserType());
                    ConstantVars.userDetails.setLastName(userResponse.getLastName());
                    ConstantVars.userDetails.setProfilePicture(userResponse.getProfilePicture());
                    ConstantVars.userDetails.setJobTitle(userResponse.getJobTitle());
                    ConstantVars.userDetails.setMood(userResponse.getMood());
                    ConstantVars.userDetails.setCellNumber(userResponse.getCellNumber());
                    ConstantVars.userDetails.setCountry(userResponse.getCountry());
                    ConstantVars.userDetails.setAddressLine1(userResponse.getAddressLine1());
                    ConstantVars.userDetails.setAddressLine2(userResponse.getAddressLine2());
                    ConstantVars.userDetails.setFirstName(userResponse.getFirstName());
                    ConstantVars.userDetails.setManagementDescription(userResponse.getManagementDescription());
                    ConstantVars.userDetails.setSelvesDescription(userResponse.getSelfDescription());
                    ConstantVars.userDetails.setEmailAddress(userResponse.getEmailAddress());
                }

            } else if (serviceCalled == 4) {
                // Members of one location. The location id stored on each row is read from
                // ConstantVars.locationId at delivery, not from the reply, so that static must
                // still name the location that was asked for.
                Gson gson = new Gson();
                ListOfMembersResponse listOfMembersResponse = new ListOfMembersResponse();
                listOfMembersResponse = gson.fromJson(m, ListOfMembersResponse.class);
                Log.i("Members By Locations", listOfMembersResponse.toString());
                if (listOfMembersResponse != null) {
                    // The table holds the members of the last location asked for.
                    SMEAppController.getDBAdapter().TruncateLocationMembersTable();
                    for (int i = 0; i < listOfMembersResponse.getMembersByLocationsResponse().length; i++) {
                        LocationMembers locationMembers = new LocationMembers();
                        locationMembers.setAddress(listOfMembersResponse.getMembersByLocationsResponse()[i].getAddress());
                        locationMembers.setCellNumber(listOfMembersResponse.getMembersByLocationsResponse()[i].getCellNumber());
                        locationMembers.setContactNumber(listOfMembersResponse.getMembersByLocationsResponse()[i].getContactNumber());
                        locationMembers.setEmployeeId(listOfMembersResponse.getMembersByLocationsResponse()[i].getEmployeeId());
                        locationMembers.setUserName(listOfMembersResponse.getMembersByLocationsResponse()[i].getUserName());
                        locationMembers.setEmployeeName(listOfMembersResponse.getMembersByLocationsResponse()[i].getEmployeeName());
                        locationMembers.setJobTitle(listOfMembersResponse.getMembersByLocationsResponse()[i].getJobTitle());
                        locationMembers.setMood(listOfMembersResponse.getMembersByLocationsResponse()[i].getMood());
                        locationMembers.setProfilePicture(listOfMembersResponse.getMembersByLocationsResponse()[i].getProfilePicture());
                        locationMembers.setLocationId(ConstantVars.locationId);
                        SMEAppController.getDBAdapter().addLocationMembers(locationMembers);
                        Log.i("Location Members", listOfMembersResponse.getMembersByLocationsResponse()[i].getEmployeeName().toString());
                    }
                    LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("MembersByLocationsSuccessful"));
                }

            } else if (serviceCalled == 5) {
                // New business reply. Only status 1 stores the business and makes its id the
                // current ConstantVars.businessId; any other status stores nothing and sends no
                // broadcast.
                Gson gson = new Gson();
                AddBusinessResponse AddBusinessResponse = new AddBusinessResponse();
                AddBusinessResponse = gson.fromJson(m, AddBusinessResponse.class);
                if (AddBusinessResponse != null) {

                    if (AddBusinessResponse.getStatus() == 1) {
                        Business business = new Business();
                        business.setBusinessID(AddBusinessResponse.getBusinessID());
                        business.setCreateDate(AddBusinessResponse.getCreateDate());
                        business.setIsDeleted(AddBusinessResponse.getIsDeleted());
                        business.setOwnerID(AddBusinessResponse.getOwnerID());
                        business.setBusinessName(AddBusinessResponse.getBusinessName());
                        business.setDescription(AddBusinessResponse.getDescription());
                        business.setBusinessLogo(AddBusinessResponse.getBusinessLogo());
                        business.setUserId(AddBusinessResponse.getUserID());
                        business.setWebAddress(AddBusinessResponse.getWebAddress());
                        SMEAppController.getDBAdapter().addBusiness(business);
                        ConstantVars.businessId = business.getBusinessID();

                        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("AddBusinessSuccessful"));

                    }
                }
            } else if (serviceCalled == 6) {
                // New location reply, stored with no status check. Both the current business id
                // and location id switch to it, so a later members reply is tagged with this
                // location unless locationId changes again first.
                Gson gson = new Gson();
                BusinessLocationsResponse AddLocationResponse = new BusinessLocationsResponse();
                AddLocationResponse = gson.fromJson(m, BusinessLocationsResponse.class);
                if (AddLocationResponse != null) {
                    BusinessLocations bLocations = new BusinessLocations();
                    bLocations.setAddress(AddLocationResponse.getAddress());
                    bLocations.setBusinessID(AddLocationResponse.getBusinessID());
                    bLocations.setCreateDate(AddLocationResponse.getCreateDate());
                    bLocations.setLongitude(AddLocationResponse.getLongitude());
                    bLocations.setLatitude(AddLocationResponse.getLatitude());
                    bLocations.setContactNumber(AddLocationResponse.getContactNumber());
                    bLocations.setContactEmail(AddLocationResponse.getContactEmail());
                    bLocations.setLocationID(AddLocationResponse.getLocationID());
                    bLocations.setLocationName(AddLocationResponse.getLocationName());
                    bLocations.setIsDeleted(AddLocationResponse.getIsDeleted());
                    bLocations.setIsPublic(AddLocationResponse.getIsPublic());

                    SMEAppController.getDBAdapter().addBusinessLocations(bLocations);

                    ConstantVars.businessId = bLocations.getBusinessID();
                    ConstantVars.locationId = bLocations.getLocationID();
                    LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("AddLocationSuccessful"));
                }
            } else if (serviceCalled == 7) {
                // Business update reply, applied to the stored row whose id matches the reply's
                // business id; no status is checked before the update.
                Gson gson = new Gson();
                AddBusinessResponse UpdateBusinessResponse = new AddBusinessResponse();
                UpdateBusinessResponse = gson.fromJson(m, AddBusinessResponse.class);
                if (UpdateBusinessResponse != null) {
                    Business bLocations = new Business();
                    bLocations.setBusinessID(UpdateBusinessResponse.getBusinessID());
                    bLocations.setDescription(UpdateBusinessResponse.getDescription());
                    bLocations.setOwnerID(UpdateBusinessResponse.getOwnerID());
                    bLocations.setWebAddress(UpdateBusinessResponse.getWebAddress());
                    bLocations.setBusinessLogo(UpdateBusinessResponse.getBusinessLogo());
                    bLocations.setBusinessName(UpdateBusinessResponse.getBusinessName());
                    bLocations.setUserId(UpdateBusinessResponse.getUserID());

                    SMEAppController.getDBAdapter().updateBusiness(bLocations, bLocations.getBusinessID());
                    LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("UpdateBusinessSuccessful"));
                }
            } else if (serviceCalled == 8) {
                // Location update reply, applied to the stored row matching the reply's location
                // id. Unlike the add branch, country is copied, while create date and the deleted
                // and public flags are not set on the model.
                Gson gson = new Gson();
                BusinessLocationsResponse UpdateBusinessResponse = new BusinessLocationsResponse();
                UpdateBusinessResponse = gson.fromJson(m, BusinessLocationsResponse.class);
                if (UpdateBusinessResponse != null) {
                    BusinessLocations businessLocations = new BusinessLocations();
                    businessLocations.setAddress(UpdateBusinessResponse.getAddress());
                    businessLocations.setBusinessID(UpdateBusinessResponse.getBusinessID());
                    businessLocations.setLongitude(UpdateBusinessResponse.getLongitude());
                    businessLocations.setLatitude(UpdateBusinessResponse.getLatitude());
                    businessLocations.setContactNumber(UpdateBusinessResponse.getContactNumber());
                    businessLocations.setContactEmail(UpdateBusinessResponse.getContactEmail());
                    businessLocations.setLocationID(UpdateBusinessResponse.getLocationID());
                    businessLocations.setLocationName(UpdateBusinessResponse.getLocationName());
                    businessLocations.setCountry(UpdateBusinessResponse.getCountry());

                    SMEAppController.getDBAdapter().updateBusinessLocations(businessLocations, businessLocations.getLocationID());
                    LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("UpdateLocationSuccessful"));
                }
            } else if (serviceCalled == 12) {
                // Announces that a member was added; the reply body is not read.
                LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("AddNewTeamMember"));
            } else if (serviceCalled == 9) {
                // Sections reply. The table is emptied first, then own sections and shared
                // sections both go into it, and either array may be missing since each loop is
                // guarded by a null check. Shared entries do not copy the favourite flag, so they
                // keep the model's starting value.
                Gson gson = new Gson();
                GetAllUserSectionsResponse getAllUserSectionsResponse = new GetAllUserSectionsResponse();
                getAllUserSectionsResponse = gson.fromJson(m, GetAllUserSectionsResponse.class);
                if (getAllUserSectionsResponse != null) {
                    SMEAppController.getDBAdapter().TruncateUserSectionsTable();
                    if (getAllUserSectionsResponse.getUserSectionsResponse() != null) {
                        for (int i = 0; i < getAllUserSectionsResponse.getUserSectionsResponse().length; i++) {
                            UserSections userSections = new UserSections();
                            userSections.setSectionName(getAllUserSectionsResponse.getUserSectionsResponse()[i].getSectionName());
                            userSections.setSectionID(getAllUserSectionsResponse.getUserSectionsResponse()[i].getSectionID());
                            userSections.setCreateDate(getAllUserSectionsResponse.getUserSectionsResponse()[i].getCreateDate());
                            userSections.setFormattedDateTime(getAllUserSectionsResponse.getUserSectionsResponse()[i].getFormattedDateTime());
                            userSections.setSectionColor(getAllUserSectionsResponse.getUserSectionsResponse()[i].getSectionColor());
                            userSections.setSectionDescription(getAllUserSectionsResponse.getUserSectionsResponse()[i].getSectionDescription());
                            userSections.setFoldersCount(getAllUserSectionsResponse.getUserSectionsResponse()[i].getTotalFolders());
                            userSections.setFilesCount(getAllUserSectionsResponse.getUserSectionsResponse()[i].getTotalFiles());
                            userSections.setIsShared(getAllUserSectionsResponse.getUserSectionsResponse()[i].isShared());
                            userSections.setIsFavourite(getAllUserSectionsResponse.getUserSectionsResponse()[i].isFavourite());
                            SMEAppController.getDBAdapter().addUserSections(userSections);
                        }
                    }

                    if (getAllUserSectionsResponse.getUserSharedSections() != null) {
                        for (int j = 0; j < getAllUserSectionsResponse.getUserSharedSections().length; j++) {
                            UserSections userSections = new UserSections();
                            userSections.setSectionName(getAllUserSectionsResponse.getUserSharedSections()[j].getSectionName());
                            userSections.setSectionID(getAllUserSectionsResponse.getUserSharedSections()[j].getSectionID());
                            userSections.setCreateDate(getAllUserSectionsResponse.getUserSharedSections()[j].getCreateDate());
                            userSections.setFormattedDateTime(getAllUserSectionsResponse.getUserSharedSections()[j].getFormattedDateTime());
                            userSections.setSectionColor(getAllUserSectionsResponse.getUserSharedSections()[j].getSectionColor());
                            userSections.setSectionDescription(getAllUserSectionsResponse.getUserSharedSections()[j].getSectionDescription());
                            userSections.setFoldersCount(getAllUserSectionsResponse.getUserSharedSections()[j].getTotalFolders());
                            userSections.setFilesCount(getAllUserSectionsResponse.getUserSharedSections()[j].getTotalFiles());
                            userSections.setIsShared(getAllUserSectionsResponse.getUserSharedSections()[j].isShared());
                            SMEAppController.getDBAdapter().addUserSections(userSections);
                        }
                    }
                    // Sent once after both arrays are written, so listeners see the whole table.
                    LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("GetAllUserSections"));
                }
            } else if (serviceCalled == 10) {
                Gson gson = new Gson();
                ChangePasswordResponse changePasswordResponse = new ChangePasswordResponse();
                changePasswordResponse = gson.fromJson(m, ChangePasswordResponse.class);
                changePasswordResponse.getStatus();

            }
            else if (serviceCalled == 11) {
                // Sign-up reply. Only status 1 is announced; any other status produces no
                // broadcast.
                SignUpResponse signUpResponse = new SignUpResponse();
                Gson gson = new Gson();
                signUpResponse = gson.fromJson(m, SignUpResponse.class);
                int statuscode = signUpResponse.getStatus();
                if (statuscode == 1) {
                    LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("SignUpSuccessful"));

                }
            } else if (serviceCalled == 13) {
                // Section tree reply. Each top-level item is stored by addSusection together with
                // its nested items. A missing top-level array throws after the table has been
                // emptied, leaving it empty and sending no broadcast.
                Gson gson = new Gson();
                GetAllUserSectionsDetailResponse userSectionsDetailResponse = new GetAllUserSectionsDetailResponse();
                userSectionsDetailResponse = gson.fromJson(m, GetAllUserSectionsDetailResponse.class);
                if (userSectionsDetailResponse != null) {

                    SMEAppController.getDBAdapter().TruncateUserSectionsDetailTable();
                    for (int i = 0; i < userSectionsDetailResponse.getUserSectionsResponse().length; i++) {
                        addSusection(userSectionsDetailResponse.getUserSectionsResponse()[i]);
                    }
                    LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("GetAllUserSectionsDetails"));
                }

            } else if (serviceCalled == 14) {
                // Feed reply. Both feed tables are emptied before the reply is read, so a reply
                // without a feed array leaves them empty and sends no broadcast.
                Gson gson = new Gson();
                GetUserFeedsResponse getUserFeedsResponse = new GetUserFeedsResponse();
                getUserFeedsResponse = gson.fromJson(m, GetUserFeedsResponse.class);
                SMEAppController.getDBAdapter().TruncateFeedTable();
                SMEAppController.getDBAdapter().TruncateFeedImagesTable();
                Log.i("Iimage1111111", "" + getUserFeedsResponse);

                for (int i = 0; i < getUserFeedsResponse.getUserFeedResponse().length; i++) {
                    UserFeed userFeed = new UserFeed();
                    userFeed.setFeedIndex(getUserFeedsResponse.getUserFeedResponse()[i].getFeedIndex());
                    userFeed.setProfileImage(getUserFeedsResponse.getUserFeedResponse()[i].getProfileImage());
                    userFeed.setNameInitials(getUserFeedsResponse.getUserFeedResponse()[i].getNameInitials());
                    userFeed.setCatogoryColor(getUserFeedsResponse.getUserFeedResponse()[i].getCatogoryColor());
                    userFeed.setCategory(getUserFeedsResponse.getUserFeedResponse()[i].getCategory());
                    userFeed.setPostedBy(getUserFeedsResponse.getUserFeedResponse()[i].getPostedBy());
                    userFeed.setPostedById(getUserFeedsResponse.getUserFeedResponse()[i].getPostedById());
                    userFeed.setFormattedTime(getUserFeedsResponse.getUserFeedResponse()[i].getFormattedTime());
                    userFeed.setCreatedDate(getUserFeedsResponse.getUserFeedResponse()[i].getCreatedDate());
                    userFeed.setDayCount(getUserFeedsResponse.getUserFeedResponse()[i].getDayCount());
                    userFeed.setMessage(getUserFeedsResponse.getUserFeedResponse()[i].getMessage());
                    userFeed.setCommentCount(getUserFeedsResponse.getUserFeedResponse()[i].getCommentCount());
                    userFeed.setFeedID(getUserFeedsResponse.getUserFeedResponse()[i].getFeedID());
                    userFeed.setSeenBy(getUserFeedsResponse.getUserFeedResponse()[i].getSeenBy());
                    userFeed.setFeedTtile(getUserFeedsResponse.getUserFeedResponse()[i].getFeedTitle());

                    // Joins the shared group names with " , " between them and nothing before the
                    // first, so ["A","B","C"] becomes "A , B , C" and an empty array gives an
                    // empty string.
                    String sharedGroups = "";

                    for (int j = 0; j < getUserFeedsResponse.getUserFeedResponse()[i].getSharedGroups().length; j++) {
                        if (j != 0) {
                            sharedGroups = sharedGroups + " , " +
                                    getUserFeedsResponse.getUserFeedResponse()[i].getSharedGroups()[j];
                        } else if (j == 0) {
                            sharedGroups = sharedGroups +
                                    getUserFeedsResponse.getUserFeedResponse()[i].getSharedGroups()[j];
                        }
                        Log.i("Shared Groups ::::::: ", sharedGroups);
                    }
                    userFeed.setSharedGroups(sharedGroups);

                    SMEAppController.getDBAdapter().AddUserFeed(userFeed);
                    // Each image row carries its feed's id, which ties it to the feed row stored
                    // just above.
                    for (int k = 0; k < getUserFeedsResponse.getUserFeedResponse()[i].getFeedImagesList().length; k++) {
                        FeedImages feedImages = new FeedImages();
                        feedImages.setFeedID(getUserFeedsResponse.getUserFeedResponse()[i].getFeedID());
                        feedImages.setImagesUrl(getUserFeedsResponse.getUserFeedResponse()[i].getFeedImagesList()[k].getImageUrl());
                        SMEAppController.getDBAdapter().AddFeedImages(feedImages);
                    }
                }
                // Sent once after every feed and its images are stored.
                LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("GetUserFeeds"));

            } else if (serviceCalled == 16) {
                // Comments for one feed are kept in the static ConstantVars.feedComments, cleared
                // first, rather than in the database. The broadcast below goes out even when no
                // reply object exists.
                Gson gson = new Gson();
                FeedCommentsResponse feedCommentsResponse = new FeedCommentsResponse();
                feedCommentsResponse = gson.fromJson(m, FeedCommentsResponse.class);
                if (feedCommentsResponse != null) {
                    ConstantVars.feedComments.clear();
                    for (int i = 0; i < feedCommentsResponse.getFeedCommentList().length; i++) {
                        FeedComments feedComments = new FeedComments();
                        feedComments.setFeedID(feedCommentsResponse.getFeedCommentList()[i].getFeedID());
                        feedComments.setFeedMessage(feedCommentsResponse.getFeedCommentList()[i].getFeedComment());
                        feedComments.setRepliedBy(feedCommentsResponse.getFeedCommentList()[i].getRepliedBy());
                        feedComments.setUserNameInitials(feedCommentsResponse.getFeedCommentList()[i].getUserNameInitials());
                        feedComments.setUserProfilePicture(feedCommentsResponse.getFeedCommentList()[i].getUserProfilePicture());
                        feedComments.setPostedBy(feedCommentsResponse.getFeedCommentList()[i].getNameOfSender());
                        feedComments.setCreateDate(feedCommentsResponse.getFeedCommentList()[i].getCreateDate());
                        feedComments.setFormattedTime(feedCommentsResponse.getFeedCommentList()[i].getFormattedTime());
                        ConstantVars.feedComments.add(feedComments);
                    }
                }
                LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("GetFeedComments"));

            } else if (serviceCalled == 15) {
                // Announces that the password email was sent for any reply that parses; the parsed
                // status is not checked.
                Gson gson = new Gson();
                ChangePasswordResponse changePasswordResponse = new ChangePasswordResponse();
                changePasswordResponse = gson.fromJson(m, ChangePasswordResponse.class);
                LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("ChangePasswordEmailSent"));
            } else if (serviceCalled == 1119) {
                // Task comments replace the static ConstantVars.tasksComments list, and the
                // username fills both the initials and the posted-by fields. This branch sends no
                // broadcast.
                Gson gson = new Gson();
                GetTaskCommentsResponse getTaskCommentResponse = new GetTaskCommentsResponse();
                getTaskCommentResponse = gson.fromJson(m, GetTaskCommentsResponse.class);
                if (getTaskCommentResponse != null) {
                    ConstantVars.tasksComments.clear();
                    for (int i = 0; i < getTaskCommentResponse.getTaskComments().length; i++) {
                        TasksComments tasksComments = new TasksComments();
                        tasksComments.setCommentID(getTaskCommentResponse.getTaskComments()[i].getCommentId());
                        tasksComments.setCommentMessage(getTaskCommentResponse.getTaskComments()[i].getMessage());
                        tasksComments.setUserNameInitials(getTaskCommentResponse.getTaskComments()[i].getUsername());
                        tasksComments.setPostedBy(getTaskCommentResponse.getTaskComments()[i].getUsername());
                        tasksComments.setUserProfilePicture(getTaskCommentResponse.getTaskComments()[i].getProfilePicture());
                        ConstantVars.tasksComments.add(tasksComments);
                    }
                }

            } else if (serviceCalled == 119) {
                Log.i("Test123", "postsomment");
                // Announces with GETTASKCOMMENT; the reply body is not read.
                LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("GETTASKCOMMENT"));
            } else if (serviceCalled == 18) {
                // The body is parsed and checked before the three tables are emptied, so a
                // response with a missing array or a short name array leaves them as they were.
                Gson gson = new Gson();
                // Compared with the login branch, team members here copy online status and the
                // three flags as given, with no ConvertBoolToInt and no merge with stored online
                // rows, and only the three team and group tables are emptied instead of every
                // stored record.
                GetTeamAndGroupsResponse getTeamAndGroupsResponse = new GetTeamAndGroupsResponse();
                getTeamAndGroupsResponse = gson.fromJson(m, GetTeamAndGroupsResponse.class);
                requireTeamAndGroups(getTeamAndGroupsResponse);
                // Sorting also runs before the tables are emptied, so an empty group name array,
                // which the check above lets through, throws here with the tables intact whenever
                // there are at least two groups to compare.
                Arrays.sort(getTeamAndGroupsResponse.groupAndMembers, new Comparator<GroupResponse>() {
                    @Override
                    public int compare(GroupResponse lhs, GroupResponse rhs) {
                        return lhs.getGroupName()[0].compareToIgnoreCase(rhs.getGroupName()[0]);
                    }
                });
                SMEAppController.getDBAdapter().TruncateTeamMembersDetailTable();
                SMEAppController.getDBAdapter().TruncateGroupTable();
                SMEAppController.getDBAdapter().TruncateGroupMembersDetailTable();
                for (int i = 0; i < getTeamAndGroupsResponse.teamMembers.length; i++) {
                    TeamMemberModelResponse teamMembersDetail = new TeamMemberModelResponse();
                    teamMembersDetail.setUserId(getTeamAndGroupsResponse.teamMembers[i].getUserId());
                    teamMembersDetail.setUserEmail(getTeamAndGroupsResponse.teamMembers[i].getUserEmail());
                    teamMembersDetail.setContactNumber(getTeamAndGroupsResponse.teamMembers[i].getContactNumber());
                    teamMembersDetail.setSelvesDescription(getTeamAndGroupsResponse.teamMembers[i].getSelvesDescription());
                    teamMembersDetail.setCountry(getTeamAndGroupsResponse.teamMembers[i].getCountry());
                    teamMembersDetail.setCellNumber(getTeamAndGroupsResponse.teamMembers[i].getCellNumber());
                    teamMembersDetail.setMood(getTeamAndGroupsResponse.teamMembers[i].getMood());
                    teamMembersDetail.setConfirmed(getTeamAndGroupsResponse.teamMembers[i].getConfirmed());
                    teamMembersDetail.setNameInitials(getTeamAndGroupsResponse.teamMembers[i].getNameInitials());
                    teamMembersDetail.setProfilePicture(getTeamAndGroupsResponse.teamMembers[i].getProfilePicture());
                    teamMembersDetail.setReportsTo(getTeamAndGroupsResponse.teamMembers[i].getReportsTo());
                    teamMembersDetail.setManagementDescription(getTeamAndGroupsResponse.teamMembers[i].getManagementDescription());
                    teamMembersDetail.setJobTitle(getTeamAndGroupsResponse.teamMembers[i].getJobTitle());
                    teamMembersDetail.setUserType(getTeamAndGroupsResponse.teamMembers[i].getUserType());
                    teamMembersDetail.setUserNameComplete(getTeamAndGroupsResponse.teamMembers[i].getUserNameComplete());
                    teamMembersDetail.setAddress(getTeamAndGroupsResponse.teamMembers[i].getAddress());
                    teamMembersDetail.setBusinessId(getTeamAndGroupsResponse.teamMembers[i].getBusinessId());
                    teamMembersDetail.setLocationId(getTeamAndGroupsResponse.teamMembers[i].getLocationId());
                    teamMembersDetail.setConnectionID(getTeamAndGroupsResponse.teamMembers[i].getConnectionID());
                    teamMembersDetail.setOnlineStatus(getTeamAndGroupsResponse.teamMembers[i].getOnlineStatus());
                    teamMembersDetail.setAssociateId(getTeamAndGroupsResponse.teamMembers[i].getAssociateId());
                    teamMembersDetail.setBlink(getTeamAndGroupsResponse.teamMembers[i].getBlink());
                    teamMembersDetail.setAlreadyGetHistory(getTeamAndGroupsResponse.teamMembers[i].getAlreadyGetHistory());
                    teamMembersDetail.setAlreadyShared(getTeamAndGroupsResponse.teamMembers[i].getAlreadyShared());
                    teamMembersDetail.setUserFirstName(getTeamAndGroupsResponse.teamMembers[i].getEmployeeName()[0]);
                    teamMembersDetail.setUserLastName(getTeamAndGroupsResponse.teamMembers[i].getEmployeeName()[1]);
                    SMEAppController.getDBAdapter().addTeamMembers(teamMembersDetail);
                }
                Log.i("Team Members", "Team Members saved in DB");
                for (int i = 0; i < getTeamAndGroupsResponse.groupAndMembers.length; i++) {
                    Groups groupsMember = new Groups();
                    groupsMember.setGroupId(getTeamAndGroupsResponse.groupAndMembers[i].getGroupId());
                    groupsMember.setBackgroundImage(getTeamAndGroupsResponse.groupAndMembers[i].getGroupBackgroundImage());
                    groupsMember.setGroupDescription(getTeamAndGroupsResponse.groupAndMembers[i].getGroupDescription());
                    groupsMember.setGroupName(groupNameFirst(getTeamAndGroupsResponse.groupAndMembers[i].getGroupName()).toString());

                    groupsMember.setAssociateId(getTeamAndGroupsResponse.groupAndMembers[i].getAssociateId());
                    groupsMember.setCreatedBy(getTeamAndGroupsResponse.groupAndMembers[i].getCreatedBy());
                    int memberSize = 0;
                    for (int j = 0; j < getTeamAndGroupsResponse.groupAndMembers[i].getGroupMembers().length; j++) {
                        GroupMemberDetail groupMemberDetail = new GroupMemberDetail();
                        groupMemberDetail.setGroupId(getTeamAndGroupsResponse.groupAndMembers[i].getGroupMembers()[j].getGroupId());
                        groupMemberDetail.setGroupMemberId(getTeamAndGroupsResponse.groupAndMembers[i].getGroupMembers()[j].getGroupMemberId());
                        groupMemberDetail.setProfilePicture(getTeamAndGroupsResponse.groupAndMembers[i].getGroupMembers()[j].getProfilePicture());
                        groupMemberDetail.setGroupMemberName(getTeamAndGroupsResponse.groupAndMembers[i].getGroupMembers()[j].getGroupMemberName()[0]);
                        groupMemberDetail.setGroupMemberNameInitials(getTeamAndGroupsResponse.groupAndMembers[i].getGroupMembers()[j].getGroupMemberNameInitials());
                        groupMemberDetail.setJobTitle(getTeamAndGroupsResponse.groupAndMembers[i].getGroupMembers()[j].getJobTitle());
                        SMEAppController.getDBAdapter().addGroupMembers(groupMemberDetail);
                        memberSize = j;
                    }
                    groupsMember.setTotalMembers(memberSize + "");
                    SMEAppController.getDBAdapter().addGroups(groupsMember);
                }
                Log.i("Group Member Detail", "group member Detail saved in DB");
                // Sent only after all team members, groups and group members are stored.
                LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("GETUSERTEAMANDFEED"));
            } else if (serviceCalled == 19) {
                LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("PostFeedComments"));
            }
            else if (serviceCalled == 20) {
                // nothing to handle for this service
            }
            else if (serviceCalled == 100) {
                // Keeps the chat association id in a static field; nothing is stored in the
                // database and nothing is broadcast.
                Gson gson = new Gson();
                GetChatAssociationIdResponse getChatAssociationIdResponse = new GetChatAssociationIdResponse();
                getChatAssociationIdResponse = gson.fromJson(m, GetChatAssociationIdResponse.class);
                ConstantVars.chatAssociationID = getChatAssociationIdResponse.getChatAssociationId();
            }
            else if (serviceCalled == 101) {
                // First page of chat history. The static message list is cleared and refilled in
                // reply order, and the count extra holds the number of messages received, so a
                // listener can tell an empty page, count 0, from a full one.
                Gson gson = new Gson();
                GetChatHistoryResponse geChatHistoryResponse = new GetChatHistoryResponse();
                geChatHistoryResponse = gson.fromJson(m, GetChatHistoryResponse.class);

                ConstantVars.chatMessageModel.clear();
                int totalCount = geChatHistoryResponse.chatHistoryList.length;
                for (int i = 0; i < geChatHistoryResponse.chatHistoryList.length; i++) {

                    ChatMessageModel chatMessageModel = new ChatMessageModel();

                    chatMessageModel.setMessage(geChatHistoryResponse.chatHistoryList[i].getMessage());
                    chatMessageModel.setMessageType(geChatHistoryResponse.chatHistoryList[i].getMessageType());
                    chatMessageModel.setFrom(geChatHistoryResponse.chatHistoryList[i].getFrom());
                    chatMessageModel.setDate(geChatHistoryResponse.chatHistoryList[i].getDate());
                    // History messages are marked as fully loaded, with progress 100.
                    chatMessageModel.setImageProgress(100);
                    ConstantVars.chatMessageModel.add(chatMessageModel);
                }
                Intent intent = new Intent("GetChatHistory");
                intent.putExtra("count", totalCount);
                LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(intent);

            }
            else if (serviceCalled == 22) {
                Gson gson = new Gson();
                GetChatHistoryResponse geChatHistoryResponse = new GetChatHistoryResponse();
                geChatHistoryResponse = gson.fromJson(m, GetChatHistoryResponse.class);

                // older messages are prepended to the current list
                int totalCount = geChatHistoryResponse.chatHistoryList.length;
                // Walking the page from last to first and inserting each message at index 0 keeps
                // the reply's order ahead of the current list: with current [x] and page [m1, m2],
                // m2 goes in first giving [m2, x], then m1 giving [m1, m2, x].
                for (int i = geChatHistoryResponse.chatHistoryList.length - 1; i >= 0; i--) {

                    ChatMessageModel chatMessageModel = new ChatMessageModel();

                    chatMessageModel.setMessage(geChatHistoryResponse.chatHistoryList[i].getMessage());
                    chatMessageModel.setMessageType(geChatHistoryResponse.chatHistoryList[i].getMessageType());
                    chatMessageModel.setFrom(geChatHistoryResponse.chatHistoryList[i].getFrom());
                    chatMessageModel.setDate(geChatHistoryResponse.chatHistoryList[i].getDate());
                    chatMessageModel.setImageProgress(100);
                    ConstantVars.chatMessageModel.add(0, chatMessageModel);
                }
                Intent intent = new Intent("GetChatHistory");
                intent.putExtra("count", totalCount);
                LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(intent);

            }

            else if (serviceCalled == 1001) {
                // Gives the same result as the first-page branch: the static list is cleared and
                // refilled in reply order, with the count of received messages in the broadcast.
                Gson gson = new Gson();
                GetChatHistoryResponse geChatHistoryResponse = new GetChatHistoryResponse();
                geChatHistoryResponse = gson.fromJson(m, GetChatHistoryResponse.class);

                int totalCount = geChatHistoryResponse.chatHistoryList.length;
                ConstantVars.chatMessageModel.clear();
                for (int i = 0; i < geChatHistoryResponse.chatHistoryList.length; i++) {

                    ChatMessageModel chatMessageModel = new ChatMessageModel();

                    chatMessageModel.setMessage(geChatHistoryResponse.chatHistoryList[i].getMessage());
                    chatMessageModel.setFrom(geChatHistoryResponse.chatHistoryList[i].getFrom());
                    chatMessageModel.setDate(geChatHistoryResponse.chatHistoryList[i].getDate());
                    chatMessageModel.setMessageType(geChatHistoryResponse.chatHistoryList[i].getMessageType());
                    chatMessageModel.setImageProgress(100);
                    ConstantVars.chatMessageModel.add(chatMessageModel);
                }

                Intent intent = new Intent("GetChatHistory");
                intent.putExtra("count", totalCount);
                LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(intent);

            }

            else if (serviceCalled == 23) {
                // Deletes the stored messages of the chat named by
                // ConstantVars.groupChatAssociatedId before the reply is parsed, so a reply
                // without a history array leaves that chat with no stored messages and sends no
                // broadcast.
                SMEAppController.getDBAdapter().DeleteChatMessage(ConstantVars.groupChatAssociatedId);
                Gson gson = new Gson();
                GetChatHistoryResponse geChatHistoryResponse = new GetChatHistoryResponse();
                geChatHistoryResponse = gson.fromJson(m, GetChatHistoryResponse.class);

                int totalCount = geChatHistoryResponse.chatHistoryList.length;
                for (int i = 0; i < geChatHistoryResponse.chatHistoryList.length; i++) {
                    // Unlike the in-memory branches, each stored row also keeps the server's
                    // message id.
                    ChatMessageModel chatMessageModel = new ChatMessageModel();
                    chatMessageModel.setMessage(geChatHistoryResponse.chatHistoryList[i].getMessage());
                    chatMessageModel.setMessageType(geChatHistoryResponse.chatHistoryList[i].getMessageType());
                    chatMessageModel.setFrom(geChatHistoryResponse.chatHistoryList[i].getFrom());
                    chatMessageModel.setDate(geChatHistoryResponse.chatHistoryList[i].getDate());
                    chatMessageModel.setMessageId(geChatHistoryResponse.chatHistoryList[i].getMessageId());
                    chatMessageModel.setPending("false");
                    chatMessageModel.setImageProgress(100);
                    SMEAppController.getDBAdapter().addChatMessage(chatMessageModel);
                }

                Intent intent = new Intent("GetChatHistory");
                intent.putExtra("count", totalCount);
                LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(intent);
            }

            else if (serviceCalled == 102) {
                Log.i("Response 123456:",""+"jdkjfskjksflslfklsdfjslkjflksl");
                // Flags that the last chat message came from this user; nothing in this class sets
                // it back.
                ConstantVars.chatMessageByMe = 1;

                LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("PostChatMessage"));
            }
        // Runs after whichever branch ran, only if that branch did not throw. org.json's getString
        // throws when the key is absent; the catch below then logs it, and since the branch has
        // already finished, only the share url is left unchanged.
        CommonFunctions.setAppShareUrl(response.getString("businessInviteLink"));
        }
        catch (Exception exp)
        {
            // Every failure in a branch ends here with only its message logged: nothing is
            // rethrown and the error listener is not called. Rows written before the failure stay
            // in place, so a branch can leave a table partly filled.
            Log.i("Exception",""+exp.getMessage());
        }

    }

    /**
     * Joins every non-null entry of a group name array, each followed by one space, so ["Sales",
     * null, "East"] gives "Sales East " with a trailing space, and an empty array gives an empty
     * string. A null array throws when the loop starts.
     */
    private String groupNameFirst(String[] groupNames)
    {
        String newGroupName ="";
        for ( String currName : groupNames )
        {
            if(currName!=null) {
               newGroupName = newGroupName + currName+" ";
                   }
        }
        return newGroupName;
    }

    /**
     * This reads every array and name entry that the team and groups branch uses, so a missing
     * array or a short name array throws before any table is emptied.
     */
    private void requireTeamAndGroups(GetTeamAndGroupsResponse r) {
        // A team member needs at least two name entries, since first and last names come from
        // indexes 0 and 1. A null teamMembers array or null name array throws a
        // NullPointerException here, which also stops the branch before any table is emptied.
        for (int i = 0; i < r.teamMembers.length; i++) {
            if (r.teamMembers[i].getEmployeeName().length < 2)
                throw new IllegalStateException("Incomplete team member name");
        }
        // Group names are only checked for null here; an empty name array is left for the sort in
        // the calling branch.
        for (int i = 0; i < r.groupAndMembers.length; i++) {
            if (r.groupAndMembers[i].getGroupName() == null)
                throw new IllegalStateException("Missing group name");
            for (int j = 0; j < r.groupAndMembers[i].getGroupMembers().length; j++) {
                // Each group member needs one name entry, since only entry 0 is stored. A null
                // member array throws here as well.
                if (r.groupAndMembers[i].getGroupMembers()[j].getGroupMemberName().length < 1)
                    throw new IllegalStateException("Missing group member name");
            }
        }
    }


    /**
     * Stores one section item and then, depth first, every item nested under it, parent before
     * children: a root with children c1 and c2, where c1 holds g, is stored in the order root, c1,
     * g, c2. Optional fields are converted with toString only when present and are otherwise left
     * unset.
     */
    public void addSusection(GetUserSectionDetailResponse detailResponse)
    {
        UserSectionDetail userSectionDetail = new UserSectionDetail();

        if (detailResponse.getItemId() != null)
            userSectionDetail.setItemId(detailResponse.getItemId().toString());

        // The item name is the one field read without a null check, so an item without a name
        // throws; items already stored stay in the table and the calling branch stops before its
        // broadcast.
        userSectionDetail.setItemName(detailResponse.getItemName().toString());
        if (detailResponse.getItemDescription() != null)
            userSectionDetail.setItemDescription(detailResponse.getItemDescription().toString());

        if (detailResponse.getType() != null)
            userSectionDetail.setType(detailResponse.getType().toString());

        if (detailResponse.getParentId() != null)
            userSectionDetail.setParentId(detailResponse.getParentId().toString());

        if (detailResponse.getFileURL() != null)
            userSectionDetail.setFileURL(detailResponse.getFileURL().toString());

        if (detailResponse.getHtmlString() != null)
            userSectionDetail.setHtmlString(detailResponse.getHtmlString().toString());

        if (detailResponse.getIsImage() != null)
            userSectionDetail.setIsImage(detailResponse.getIsImage().toString());

        if (detailResponse.getCreateDate() != null)
            userSectionDetail.setCreateDate(detailResponse.getCreateDate().toString());

        if (detailResponse.getModifiedDate() != null)
            userSectionDetail.setModifiedDate(detailResponse.getModifiedDate().toString());

        SMEAppController.getDBAdapter().addUserSectionDetails(userSectionDetail);

        // store nested items recursively
        if (detailResponse.getChildList() != null) {
            for (int j = 0; j < detailResponse.getChildList().length; j++) {
                // Each level of nesting adds one call to the stack, so recursion depth equals the
                // depth of the item tree.
                addSusection(detailResponse.childList[j]);
            }
        }
    }


    /**
     * Matches the url-encoded body that Volley's getBody builds from getParams, which encodes in
     * UTF-8 by default.
     */
    @Override

    public String getBodyContentType() {

        return "application/x-www-form-urlencoded; charset=utf-8";

    }

}
