package com.norlanix.ServiceResponseModels;

import com.google.gson.annotations.SerializedName;
import com.norlanix.ServiceResponseModels.Team.PortalResponce;

/**
 * Same keys as the login reply; the service fills the list that the requiredLevel asked for.
 */
public class GetTeamAndGroupsResponse {
    @SerializedName("teamMemberModelList")
    public TeamMemberModelResponse[] teamMembers;

    @SerializedName("groupAndItsUserList")
    public GroupResponse[] groupAndMembers;

    @SerializedName("portalAndItsUserList")
    public PortalResponce[] portals;

    public PortalResponce[] getPortals() {
        return portals;
    }
}
