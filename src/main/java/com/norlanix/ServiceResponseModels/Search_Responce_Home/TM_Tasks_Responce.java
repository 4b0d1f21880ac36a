/*
 * Holds one task item from a task search result, mapped by Gson from JSON keys that match the
 * field names exactly. The class only stores values: accessors read and write fields without
 * checks, and the task links to a project only through the ProjectId string.
 */
package com.norlanix.ServiceResponseModels.Search_Responce_Home;

import com.google.gson.annotations.SerializedName;

public class TM_Tasks_Responce {
    /**
     * Fields are public and annotated, so Gson sets them directly and the getters and setters
     * serve only Java callers.
     */
    @SerializedName("ProjectId")
    public String ProjectId;
    @SerializedName("TaskId")
    public String TaskId;
    @SerializedName("TaskName")
    public String TaskName;
    @SerializedName("TaskDescription")
    public String TaskDescription;
    /**
     * Tags arrives as one string, not a list, so any splitting into separate tags is left to the
     * caller.
     */
    @SerializedName("Tags")
    public String Tags;
    @SerializedName("CreatedBy")
    public String CreatedBy;
    /**
     * AssignedBy and AssignedTo hold whatever string the server sends, and nothing here resolves
     * them to user objects.
     */
    @SerializedName("AssignedBy")
    public String AssignedBy;
    @SerializedName("AssignedTo")
    public String AssignedTo;
    /**
     * All five dates stay raw strings, so comparing them, for example DueDate against EndDate,
     * needs parsing in the server's format first.
     */
    @SerializedName("CreateDate")
    public String CreateDate;
    @SerializedName("StartDate")
    public String StartDate;
    @SerializedName("EndDate")
    public String EndDate;
    @SerializedName("DueDate")
    public String DueDate;
    @SerializedName("ModifiedDate")
    public String ModifiedDate;
    /**
     * A key missing from the JSON leaves these flags false, so an absent IsCompleted looks the
     * same as an incomplete task.
     */
    @SerializedName("IsDeleted")
    public boolean IsDeleted;
    @SerializedName("IsCompleted")
    public boolean IsCompleted;
    @SerializedName("IsArchived")
    public boolean IsArchived;
    /**
     * Status and Severity are free strings here, not TaskDropDownOptions objects, so matching them
     * against an option list means comparing text.
     */
    @SerializedName("Status")
    public String Status;
    @SerializedName("Severity")
    public String Severity;

    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String projectId) {
        ProjectId = projectId;
    }

    public String getTaskId() {
        return TaskId;
    }

    public void setTaskId(String taskId) {
        TaskId = taskId;
    }

    public String getTaskName() {
        return TaskName;
    }

    public void setTaskName(String taskName) {
        TaskName = taskName;
    }

    public String getTaskDescription() {
        return TaskDescription;
    }

    public void setTaskDescription(String taskDescription) {
        TaskDescription = taskDescription;
    }

    public String getTags() {
        return Tags;
    }

    public void setTags(String tags) {
        Tags = tags;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getAssignedBy() {
        return AssignedBy;
    }

    public void setAssignedBy(String assignedBy) {
        AssignedBy = assignedBy;
    }

    public String getAssignedTo() {
        return AssignedTo;
    }

    public void setAssignedTo(String assignedTo) {
        AssignedTo = assignedTo;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getDueDate() {
        return DueDate;
    }

    public void setDueDate(String dueDate) {
        DueDate = dueDate;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    /**
     * The flag accessors drop the Is prefix, so isCompleted reads IsCompleted and setCompleted
     * writes it.
     */
    public boolean isDeleted() {
        return IsDeleted;
    }

    public void setDeleted(boolean deleted) {
        IsDeleted = deleted;
    }

    public boolean isCompleted() {
        return IsCompleted;
    }

    public void setCompleted(boolean completed) {
        IsCompleted = completed;
    }

    public boolean isArchived() {
        return IsArchived;
    }

    public void setArchived(boolean archived) {
        IsArchived = archived;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getSeverity() {
        return Severity;
    }

    public void setSeverity(String severity) {
        Severity = severity;
    }
}
