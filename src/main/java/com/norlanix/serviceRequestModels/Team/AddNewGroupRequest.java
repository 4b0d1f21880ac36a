/*
 * Holds a group's business id, id, name, description and a list of new members as strings, for
 * Gson. Unlike the task requests, it does not extend BaseRequest.
 */
package com.norlanix.serviceRequestModels.Team;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AddNewGroupRequest {
    /**
     * The field is businessID but the key is businessId, and Gson writes the annotated key.
     */
    @SerializedName("businessId")
    public String businessID;

    @SerializedName("groupId")
    public String groupId;

    @SerializedName("groupName")
    public String groupName;

    @SerializedName("groupDescription")
    public String groupDescription;

    /**
     * The ArrayList is stored as given, not copied, so later changes to the caller's list show up
     * in the body.
     */
    @SerializedName("addNewMemberList")
    public ArrayList<String> addNewMemberList;

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupDescription(String groupDescription) {
        this.groupDescription = groupDescription;
    }

    public void setAddNewMemberList(ArrayList<String> addNewMemberList) {
        this.addNewMemberList = addNewMemberList;
    }
}
