/*
 * Holds a comment on a task: the task and project IDs, the business ID, the comment text, the
 * mentioned user and group IDs, and a list of attached assets. It does not extend BaseRequest, and
 * the accessors simply pass through to the public fields.
 */
package com.norlanix.serviceRequestModels.Tasks;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.json.JSONArray;

public class PostFileCommentModelRequest {

    /**
     * taskId and projectId are primitive ints, so an unset value is sent as 0.
     */
    @SerializedName("taskId")
    public int taskId;

    @SerializedName("projectId")
    public int projectId;

    @SerializedName("businessId")
    public String businessId;

    @SerializedName("taskComment")
    public String taskComment;

    /**
     * mentionedUserIds and mentionedGroupIds are org.json JSONArray values rather than Java lists.
     * The setters store the array they are given.
     */
    @SerializedName("mentionedUserIds")
    public JSONArray mentionedUserIds;

    @SerializedName("mentionedGroupIds")
    public JSONArray mentionedGroupIds;

    /**
     * Attached files go under the key "CommentFiles", each as a TaskAssetsModelRequest. The field
     * and its accessors use the longer name taskAssetsModelRequests.
     */
    @SerializedName("CommentFiles")
    public ArrayList<TaskAssetsModelRequest> taskAssetsModelRequests;

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getTaskComment() {
        return taskComment;
    }

    public void setTaskComment(String taskComment) {
        this.taskComment = taskComment;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public JSONArray getMentionedUserIds() {
        return mentionedUserIds;
    }

    public void setMentionedUserIds(JSONArray mentionedUserIds) {
        this.mentionedUserIds = mentionedUserIds;
    }

    public JSONArray getMentionedGroupIds() {
        return mentionedGroupIds;
    }

    public void setMentionedGroupIds(JSONArray mentionedGroupIds) {
        this.mentionedGroupIds = mentionedGroupIds;
    }

    public ArrayList<TaskAssetsModelRequest> getTaskAssetsModelRequests() {
        return taskAssetsModelRequests;
    }

    public void setTaskAssetsModelRequests(ArrayList<TaskAssetsModelRequest> taskAssetsModelRequests) {
        this.taskAssetsModelRequests = taskAssetsModelRequests;
    }
}
