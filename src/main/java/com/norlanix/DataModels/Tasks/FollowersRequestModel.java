/*
 * Gson request body naming one task by TaskId and the follower ids to attach to it. Both fields
 * use the exact JSON keys given in @SerializedName.
 */
package com.norlanix.DataModels.Tasks;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FollowersRequestModel {

    @SerializedName("TaskId")
    public String TaskId;
    @SerializedName("FollowerIds")
    public ArrayList<String> FollowerIds;
    public FollowersRequestModel() {
    }

    public String getTaskId() {
        return TaskId;
    }

    public void setTaskId(String taskId) {
        TaskId = taskId;
    }


    /**
     * Returns the list itself, not a copy, so callers that change it also change this request.
     */
    public ArrayList<String> getFollowerIds() {
        return FollowerIds;
    }

    public void setFollowerIds(ArrayList<String> followerIds) {
        FollowerIds = followerIds;
    }
}
