/*
 * Gson model of a project's group entry with a setter for every field, so an entry can be built or
 * edited in code as well as parsed. TMGroupListResponce extends it unchanged.
 */
package com.norlanix.ServiceResponseModels.Tasks;

import com.google.gson.annotations.SerializedName;

/**
 * A group a project is shared with.
 */
public class TMTasksGroupsListResponse {
    /**
     * id is this entry's own int key, separate from the int projectId and from the String groupId.
     */
    @SerializedName("id")
    public int id;

    @SerializedName("projectId")
    public int projectId;

    @SerializedName("groupId")
    public String groupId;

    @SerializedName("groupName")
    public String groupName;

    @SerializedName("createDate")
    public String createDate;

    /**
     * Read from "isDeleted", and false when the key is absent.
     */
    @SerializedName("isDeleted")
    public boolean deleted;

    public int getId() {
        return id;
    }

    /**
     * Setters only assign and do no checks, so any value, including a negative id, is kept as
     * given.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
}
