/*
 * Returns a project's groups and group members as two separate arrays, from keys "groupsList" and
 * "groupUsers". Nothing in this class links a member to a group, and either array is null if its
 * key is absent.
 */
package com.norlanix.ServiceResponseModels.Tasks;

import com.google.gson.annotations.SerializedName;

public class GetTaskProjectGroupAndMember {

    @SerializedName("groupsList")
    public TMGroupListResponce[] groupsList;

    @SerializedName("groupUsers")
    public TMMemberModelResponse[] groupUsers;

    public TMGroupListResponce[] getGroupsList() {
        return groupsList;
    }

    public void setGroupsList(TMGroupListResponce[] groupsList) {
        this.groupsList = groupsList;
    }

    public TMMemberModelResponse[] getGroupUsers() {
        return groupUsers;
    }

    public void setGroupUsers(TMMemberModelResponse[] groupUsers) {
        this.groupUsers = groupUsers;
    }
}
