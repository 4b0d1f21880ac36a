/*
 * Gson model of one task: ids and ordering numbers, name and description, assignment and creator
 * fields, dates as strings, status and severity by name and id, two time-set flags and the
 * attached assets. Every getter returns its field unchanged. Nothing here parses the dates or
 * checks that the name and id pairs agree.
 */
package com.norlanix.ServiceResponseModels.Tasks;

import com.google.gson.annotations.SerializedName;
import com.norlanix.DataModels.Tasks.TaskAssetsModel;

import java.util.ArrayList;

/**
 * A task as the task services return it. Dates are "yyyy-MM-dd'T'HH:mm:ss"; taskAssets and assigneesList
 * are null when the reply leaves them out.
 */
public class TMTasksModelResponse {
    @SerializedName("projectId")
    public int projectId;

    @SerializedName("taskId")
    public int taskId;

    /**
     * Every int id defaults to 0 when its key is absent or null, so a 0 parentTaskId reads the
     * same as a reply with no parent key.
     */
    @SerializedName("parentTaskId")
    public int parentTaskId;

    @SerializedName("assetId")
    public int assetId;

    @SerializedName("taskOrderNumber")
    public int taskOrderNumber;

    @SerializedName("taskName")
    public String taskName;

    @SerializedName("taskDescription")
    public String taskDescription;

    @SerializedName("businessId")
    public String businessId;

    @SerializedName("color")
    public String color;

    @SerializedName("assignedBy")
    public String assignedBy;

    /**
     * assignedTo, assignedToName and assignedToPicture describe one assignee, while assigneesList
     * holds a list of strings. Nothing here keeps the two in step.
     */
    @SerializedName("assignedTo")
    public String assignedTo;

    @SerializedName("assignedToName")
    public String assignedToName;

    @SerializedName("assignedToPicture")
    public String assignedToPicture;

    @SerializedName("assigneesList")
    public ArrayList<String> assigneesList;

    /**
     * createdBy and createdById are separate keys, and the getter for createdBy is getCreeatedBy.
     */
    @SerializedName("createdBy")
    public String createdBy;

    @SerializedName("createdById")
    public String createdById;

    @SerializedName("createDate")
    public String createDate;

    @SerializedName("modifiedDate")
    public String modifiedDate;

    @SerializedName("startDate")
    public String startDate;

    @SerializedName("dueDate")
    public String dueDate;

    @SerializedName("completedDate")
    public String completedDate;

    @SerializedName("status")
    public String status;

    /**
     * Status and severity each come as a name and a String id. The ids have the same String type
     * as TMStatus.id and TMSeverity.id.
     */
    @SerializedName("statusId")
    public String statusId;

    @SerializedName("severity")
    public String severity;

    @SerializedName("severityId")
    public String severityId;

    /**
     * These flags come from "isDueTimeSet" and "isStartTimeSet" and are false when absent, the
     * same as an explicit false.
     */
    @SerializedName("isDueTimeSet")
    public boolean dueTimeSet;

    @SerializedName("isStartTimeSet")
    public boolean startTimeSet;

    @SerializedName("taskAssets")
    public ArrayList<TaskAssetsModel> taskAssets;

    public int getProjectId() {
        return projectId;
    }

    public int getTaskId() {
        return taskId;
    }

    public int getParentTaskId() {
        return parentTaskId;
    }

    public int getAssetId() {
        return assetId;
    }

    public int getTaskOrderNumber() {
        return taskOrderNumber;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskDescription() {
        return taskDescription;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getColor() {
        return color;
    }

    public String getAssignedBy() {
        return assignedBy;
    }

    public String getAssignedTo() {
        return assignedTo;
    }

    public String getAssignedToName() {
        return assignedToName;
    }

    public String getAssignedToPicture() {
        return assignedToPicture;
    }

    public ArrayList<String> getAssigneesList() {
        return assigneesList;
    }

    /**
     * Reads createdBy, not createdById; a caller that needs the id should use getCreatedById.
     */
    public String getCreeatedBy() {
        return createdBy;
    }

    public String getCreatedById() {
        return createdById;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getCompletedDate() {
        return completedDate;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusId() {
        return statusId;
    }

    public String getSeverity() {
        return severity;
    }

    public String getSeverityId() {
        return severityId;
    }

    public boolean isDueTimeSet() {
        return dueTimeSet;
    }

    public boolean isStartTimeSet() {
        return startTimeSet;
    }

    /**
     * Returns the live list, so edits a caller makes to it change this task as well.
     */
    public ArrayList<TaskAssetsModel> getTaskAssets() {
        return taskAssets;
    }
}
