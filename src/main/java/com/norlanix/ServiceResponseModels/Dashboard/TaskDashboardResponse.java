/*
 * One task entry of the dashboard reply, read by Gson with getters only. Ids are ints, defaulting
 * to 0 when absent. Names, status and dates stay as reply text.
 */
package com.norlanix.ServiceResponseModels.Dashboard;

import com.google.gson.annotations.SerializedName;

public class TaskDashboardResponse {
    @SerializedName("id")
    public int id;

    @SerializedName("type")
    public int type;

    @SerializedName("name")
    public String name;

    @SerializedName("projectId")
    public int projectId;

    @SerializedName("projectName")
    public String projectName;

    @SerializedName("description")
    public String description;

    /**
     * status is free text from the reply, compared as a String; completed carries the separate
     * flag.
     */
    @SerializedName("status")
    public String status;

    @SerializedName("assignedTo")
    public String assignedTo;

    @SerializedName("createdBy")
    public String createdBy;

    @SerializedName("url")
    public String url;

    @SerializedName("createDate")
    public String createDate;

    @SerializedName("formatedCreatedDate")
    public String formatedCreatedDate;

    @SerializedName("modifiedDate")
    public String modifiedDate;

    @SerializedName("formatedModifiedDate")
    public String formatedModifiedDate;

    /**
     * A Boolean object, not a primitive: a missing or null value stays null, so callers must check
     * it before unboxing or the unboxing throws a NullPointerException.
     */
    @SerializedName("completed")
    public Boolean completed;

    /**
     * Kept as a String even though it is a count; convert it before doing any arithmetic.
     */
    @SerializedName("commentCount")
    public String commentCount;

    /**
     * A primitive, so a missing key gives false, unlike completed.
     */
    @SerializedName("isFvrt")
    public boolean fvrt;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public String getAssignedTo() {
        return assignedTo;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getUrl() {
        return url;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getFormatedCreatedDate() {
        return formatedCreatedDate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public String getFormatedModifiedDate() {
        return formatedModifiedDate;
    }

    public Boolean getCompleted() {
        return completed;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public boolean getFvrt() {
        return fvrt;
    }
}
