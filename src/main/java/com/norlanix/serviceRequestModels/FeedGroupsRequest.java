/*
 * One entry of CreateFeedRequest's "listOfGroupIds" array, written as an object with "groupId" and
 * "groupName".
 */
package com.norlanix.serviceRequestModels;

import com.google.gson.annotations.SerializedName;

public class FeedGroupsRequest{
    @SerializedName("groupId")
    public String feedGroupID;
    @SerializedName("groupName")
    public String groupName;

    public String getFeedGroupID() {
        return feedGroupID;
    }

    public void setFeedGroupID(String feedGroupID) {
        this.feedGroupID = feedGroupID;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }
}
