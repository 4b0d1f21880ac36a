/*
 * Holds a change to one task, which is picked by taskId. Status and severity each have a name
 * field and an id field. Assignees can go as the single assignedTo text, as the assignees array,
 * or as both. Every setter only assigns, so a caller fills in just the values it changes.
 */
package com.norlanix.serviceRequestModels.Tasks;

import com.google.gson.annotations.SerializedName;
import com.norlanix.serviceRequestModels.BaseRequest;

/**
 * Values a screen does not set stay null and are left out of the body, so the server keeps them.
 */
public class EditUpdateTasksRequest extends BaseRequest {
    /**
     * taskId is a primitive int, so it is always in the body, as 0 when setTaskId is never called.
     * The other fields are object types and can be null.
     */
    @SerializedName("taskId")
    public int taskId;

    /**
     * As an Integer, projectId can stay null, which an int field could not.
     */
    @SerializedName("projectId")
    public Integer projectId;

    @SerializedName("taskName")
    public String taskName;

    @SerializedName("taskDescription")
    public String taskDescription;

    @SerializedName("assignedTo")
    public String assignedTo;

    @SerializedName("assignees")
    public String[] assignees;

    @SerializedName("status")
    public String status;

    @SerializedName("statusId")
    public String statusId;

    @SerializedName("severity")
    public String severity;

    @SerializedName("severityId")
    public String severityId;

    /**
     * Dates travel as plain strings, and nothing here checks their format.
     */
    @SerializedName("startDate")
    public String startDate;

    @SerializedName("dueDate")
    public String dueDate;

    /**
     * startTimeSet and dueTimeSet are Boolean objects, so each has three states: null, true or
     * false.
     */
    @SerializedName("startTimeSet")
    public Boolean startTimeSet;

    @SerializedName("dueTimeSet")
    public Boolean dueTimeSet;

    /**
     * taskProgress has no range check here, so any value a caller sets goes out as it is.
     */
    @SerializedName("taskProgress")
    public Integer taskProgress;

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskDescription(String taskDescription) {
        this.taskDescription = taskDescription;
    }

    public void setAssignedTo(String assignedTo) {
        this.assignedTo = assignedTo;
    }

    /**
     * The array is kept by reference, so changing it before the request is serialized changes what
     * is sent.
     */
    public void setAssignees(String[] assignees) {
        this.assignees = assignees;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public void setSeverity(String severity) {
        this.severity = severity;
    }

    public void setSeverityId(String severityId) {
        this.severityId = severityId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setStartTimeSet(Boolean startTimeSet) {
        this.startTimeSet = startTimeSet;
    }

    public void setDueTimeSet(Boolean dueTimeSet) {
        this.dueTimeSet = dueTimeSet;
    }

    public void setTaskProgress(Integer taskProgress) {
        this.taskProgress = taskProgress;
    }
}
