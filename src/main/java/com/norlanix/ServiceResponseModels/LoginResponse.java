/*
 * Groups everything a sign-in reply returns into one object that Gson parses: the token, the
 * user's details, team members, groups, business and locations, left-menu sections, portals, a
 * background value and app versions. Gson parses each nested type into its own model, so this
 * class only holds them together. Any key missing from the reply leaves its field null.
 */
package com.norlanix.ServiceResponseModels;

import com.google.gson.annotations.SerializedName;
import com.norlanix.ServiceResponseModels.Team.PortalResponce;

public class LoginResponse extends BaseResponse {

    /**
     * Kept exactly as sent; this class neither checks nor refreshes it.
     */
    @SerializedName("token")
    public String token;

    @SerializedName("userDetail")
    public UserResponse userDetail;

    /**
     * Gson sizes each array here to match the JSON array. An empty array in the reply gives length
     * zero, while a missing key gives null.
     */
    @SerializedName("teamMemberModelList")
    public TeamMemberModelResponse[] teamMembers;

    @SerializedName("groupAndItsUserList")
    public GroupResponse[] groupAndMembers;

    @SerializedName("businessAndItsLocation")
    public BusinessesAndLocationsResponse businessAndLocations;

    /**
     * Elements keep the order of the JSON array.
     */
    @SerializedName("leftMenuSectionList")
    public LeftMenuSectionResponse[] leftMenuItems;

    @SerializedName("portalAndItsUserList")
    public PortalResponce[] portals;

    /**
     * Read from the businessBackground key; only the Java name differs.
     */
    @SerializedName("businessBackground")
    public String appBackground;

    @SerializedName("appVersions")
    public AppVersions[] appVersions;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAppBackground() {
        return appBackground;
    }

    public void setAppBackground(String appBackground) {
        this.appBackground = appBackground;
    }

    public UserResponse getUserDetail() {
        return userDetail;
    }

    public void setUserDetail(UserResponse userDetail) {
        this.userDetail = userDetail;
    }

    public TeamMemberModelResponse[] getTeamMembers() {
        return teamMembers;
    }

    public void setTeamMembers(TeamMemberModelResponse[] teamMembers) {
        this.teamMembers = teamMembers;
    }

    public GroupResponse[] getGroupAndMembers() {
        return groupAndMembers;
    }

    public void setGroupAndMembers(GroupResponse[] groupAndMembers) {
        this.groupAndMembers = groupAndMembers;
    }

    public BusinessesAndLocationsResponse getBusinessAndLocations() {
        return businessAndLocations;
    }

    public void setBusinessAndLocations(BusinessesAndLocationsResponse businessAndLocations) {
        this.businessAndLocations = businessAndLocations;
    }

    public LeftMenuSectionResponse[] getLeftMenuItems() {
        return leftMenuItems;
    }

    public void setLeftMenuItems(LeftMenuSectionResponse[] leftMenuItems) {
        this.leftMenuItems = leftMenuItems;
    }

    public PortalResponce[] getPortals() {
        return portals;
    }

    public void setPortals(PortalResponce[] portals) {
        this.portals = portals;
    }

    public AppVersions[] getAppVersions() {
        return appVersions;
    }

    public void setAppVersions(AppVersions[] appVersions) {
        this.appVersions = appVersions;
    }
}
